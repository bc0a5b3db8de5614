/*
 * Keeps one shared OkHttp WebSocket to the chat push endpoint, passing each incoming text frame to
 * ChatPushMessageManager and sending outgoing text only while connected. The listener callbacks
 * set isConnected, and that flag decides whether heartbeat pings, sendMessage and reconnection
 * act. All delayed work, both pings and reconnect attempts, is posted to one main-looper Handler
 * so it can be cancelled together. A failure schedules a fresh initWebSocket after reconnectDelay,
 * and destroy tears down the socket, pending callbacks and the client's executor, then clears the
 * singleton.
 */
package com.example.infoxmed_android.service;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.manager.chat.ChatPushMessageManager;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.SystemUtil;
import com.yf.module_base.util.sp.SpzUtils;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    /**
     * Built once when the instance is created, so the token and session id in the query are the
     * values stored at that moment; picking up a new token needs destroy and a new instance.
     */
    private String url = Urls.host("https://api.service.example/") + "ws/endpoint2?token="+ URLEncoder.encode(SpzUtils.getString("token"))+"&sessionId="+ SystemUtil.getUUID(App.getContextObject());
    private static WebSocketManager instance;

    private WebSocket mWebSocket;

    /**
     * Set true only in onOpen and false in onClosing, onClosed and onFailure; heartbeat,
     * sendMessage and reconnect all check it before acting.
     */
    private boolean isConnected = false;
    private static final long HEARTBEAT_INTERVAL = 10_000;
    private static final long INITIAL_RECONNECT_DELAY = 3_000;
    private static final long MAX_RECONNECT_DELAY = 60_000;
    /**
     * Backoff sequence across repeated failures is 3000, 6000, 12000, 24000, 48000 ms, then held
     * at 60000 by MAX_RECONNECT_DELAY.
     */
    private long reconnectDelay = INITIAL_RECONNECT_DELAY;
    /**
     * Reposts itself every HEARTBEAT_INTERVAL while connected; once the flag is false it removes
     * any pending copy instead of rescheduling.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (isConnected && mWebSocket != null) {
                mWebSocket.send("ping");
                handler.postDelayed(this, HEARTBEAT_INTERVAL);
            } else {
                LogUtils.e("WebSocketManager", "Heartbeat stopped: WebSocket not connected");
                stopHeartbeat();
            }
        }
    };
    private Handler handler;

    /**
     * A read timeout of 0 means no timeout, so a socket that is open but quiet between server
     * pushes is not dropped for inactivity.
     */
    private OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    private WebSocketManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * The connection opens asynchronously and mWebSocket is assigned before onOpen runs, so
     * isConnected, not a null check, tells whether the socket can carry messages.
     */
    public void initWebSocket() {
        Request request = new Request.Builder().url(url).build();
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                // The flag must be set before startHeartbeat, which posts nothing unless
                // isConnected is already true.
                isConnected = true;
                resetReconnectDelay();
                startHeartbeat();
                LogUtils.d(TAG,"WebSocket 连接");
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                ChatPushMessageManager.getInstance().handleMessage(text);
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                // A server-initiated close only stops pings; reconnection is triggered from
                // onFailure alone.
                isConnected = false;
                stopHeartbeat();
                LogUtils.d(TAG,"WebSocket closing: " + reason);
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                isConnected = false;
                stopHeartbeat();
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
                isConnected = false;
                stopHeartbeat();
                reconnect();
            }

        });
    }

    /**
     * 启动心跳机制
     */
    private void startHeartbeat() {
        // The first ping goes out one interval after the connection opens, not immediately.
        if (isConnected && mWebSocket != null) {
            handler.postDelayed(heartBeatRunnable, HEARTBEAT_INTERVAL);
        }
    }

    /**
     * 停止心跳机制
     */
    private void stopHeartbeat() {
        handler.removeCallbacks(heartBeatRunnable);
    }

    /*
     * 关闭 WebSocket 连接
     * */
    public void closeWebSocket() {
        if (mWebSocket != null) {
            // Code 1000 is a normal closure; the resulting onClosing and onClosed callbacks clear
            // isConnected.
            mWebSocket.close(1000, "Client closed");
            stopHeartbeat();
        }
    }

    /*
     * WebSocket 重连机制
     * */
    private void reconnect() {
        if (!isConnected) {
            stopHeartbeat();
            // Uses the delay current at scheduling time and doubles it only after the new attempt
            // starts: the first failure waits 3 s, the next 6 s, and a successful onOpen resets it
            // to 3 s.
            handler.postDelayed(() -> {
                LogUtils.d(TAG, "Attempting to reconnect...");
                initWebSocket();
                reconnectDelay = Math.min(reconnectDelay * 2, MAX_RECONNECT_DELAY);
            }, reconnectDelay);
        }
    }

    private void resetReconnectDelay() {
        reconnectDelay = INITIAL_RECONNECT_DELAY;
    }

    /*
     * 发送消息
     * */
    public void sendMessage(String message) {
        // Text sent while disconnected is dropped, not queued.
        if (isConnected && mWebSocket != null) {
            mWebSocket.send(message);
        }
    }

    public void destroy() {
        closeWebSocket();
        // A null token removes every pending post, covering both the heartbeat and any scheduled
        // reconnect lambda.
        handler.removeCallbacksAndMessages(null);
        // After shutdown this client cannot run new calls, so the instance is cleared and the next
        // getInstance builds a new client.
        mClient.dispatcher().executorService().shutdown();
        instance = null;
    }
}
