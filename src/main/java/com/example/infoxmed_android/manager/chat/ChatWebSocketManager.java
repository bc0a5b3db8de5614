/*
 * Keeps a single chat WebSocket per process. The constructor builds the endpoint address from the
 * saved token and a fresh random session id, and initWebSocket opens the socket. Incoming text
 * goes to ChatPushMessageManager, and outgoing text arrives as EventBus events that are sent only
 * while the flag says connected. After open, a main-thread handler sends "ping" every 10 seconds
 * until a close or failure cancels it; a failure also schedules a new initWebSocket after a delay
 * that doubles up to 60 seconds. destroy releases the socket, the handler tasks, the bus
 * registration and the client threads, and clears the singleton so getInstance builds a new one.
 */
package com.example.infoxmed_android.manager.chat;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.net.Urls;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:  聊天websocket链接
 **/
public class ChatWebSocketManager {

    private static final String TAG = "ChatWebSocketManager";

    /**
     * Retry waits double from 3 s: 3, 6, 12, 24, 48, and after that every wait is capped at 60 s,
     * since 48 s doubled is 96 s, above the cap.
     */
    private static final long INITIAL_RECONNECT_DELAY = 3000; // 初始重连延迟3秒
    private static final long MAX_RECONNECT_DELAY = 60000; // 最大重连延迟60秒
    private static final long HEARTBEAT_INTERVAL = 10000; // 心跳间隔10秒
    private static ChatWebSocketManager instance;
    private Handler handler;
    private WebSocket mWebSocket;
    private OkHttpClient mClient;
    private String url;
    private volatile boolean isConnected = false;
    /**
     * Wait before the next reconnect attempt; only the posted retry doubles it, and onOpen resets
     * it to 3 s.
     */
    private long reconnectDelay = INITIAL_RECONNECT_DELAY;


    private ChatWebSocketManager() {
        // The token and session id are fixed here and nowhere else, so a new token or session
        // takes destroy plus a fresh getInstance; the UUID loses its dashes, leaving 32 lowercase
        // hex characters.
        url = Urls.host("https://api.medchat.example/") + "ws/endpoint2?token="+
                URLEncoder.encode(SpzUtils.getString("token"))
                +"&sessionId="
                + UUID.randomUUID().toString().replace("-",  "").toLowerCase();
        // 不输出包含token的完整地址
        LogUtils.d(TAG, "WebSocket url created");
        mClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS) // 连接超时时间
                .readTimeout(0, TimeUnit.SECONDS)  // 不设置读取超时，采用心跳机制
                .writeTimeout(5, TimeUnit.SECONDS) // 写入超时时间
                .retryOnConnectionFailure(true) // 自动重试
                .build();
        // Heartbeat and reconnect tasks run on the main thread, while the listener callbacks that
        // set isConnected run on OkHttp's threads; the flag is volatile so each sees the other's.
        handler = new Handler(Looper.getMainLooper());

        // Registration lets update receive bus events on the main thread; destroy must unregister,
        // or the bus keeps this instance reachable and still delivering.
        EventBus.getDefault().register(this);

    }


    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static ChatWebSocketManager getInstance() {
        if (instance == null) {
            synchronized (ChatWebSocketManager.class) {
                if (instance == null) {
                    instance = new ChatWebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call starts a new asynchronous connection and stores it in mWebSocket; the outcome
     * arrives only through the listener callbacks below, which run on OkHttp's threads.
     */
    public void initWebSocket() {
        Request request = new Request.Builder()
                .url(url)
                .build();

        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {

                // Must come before startHeartbeat, which posts nothing unless isConnected is
                // already true.
                isConnected = true;
                resetReconnectDelay();// 成功连接后重置重连延迟
                startHeartbeat();
                LogUtils.d(TAG, "WebSocket 连接");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Every text frame is handed on unparsed; this class neither filters nor answers
                // incoming frames.
                ChatPushMessageManager.getInstance().handleMessage(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Clearing the flag makes sendMessage drop text from here on; a close does not
                // schedule a reconnect, only onFailure does.
                isConnected = false;
                stopHeartbeat();
                LogUtils.d(TAG, "WebSocket closing: " + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                isConnected = false;
                stopHeartbeat();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Network loss and handshake errors end here, and this is the only path that
                // triggers reconnect.
                isConnected = false;
                stopHeartbeat();
                reconnect();
            }
        });
    }

    //启动心跳
    private void startHeartbeat() {
        if (isConnected && mWebSocket != null) {
            // The first ping goes out one full interval after opening, not at once.
            handler.postDelayed(heartBeatRunnable, HEARTBEAT_INTERVAL);
        }
    }

    //关闭心跳
    private void stopHeartbeat() {
        // Removes only pending heartbeat posts; a queued reconnect task stays scheduled.
        handler.removeCallbacks(heartBeatRunnable);
    }

    //关闭websocket
    public void closeWebSocket() {
        if (mWebSocket != null) {
            // Code 1000 is a normal closure; isConnected is not cleared here but by the listener
            // callbacks once the close goes through.
            mWebSocket.close(1000, "Client closed");
            stopHeartbeat();
        }
    }

    //重新链接
    private void reconnect() {
        // Each handled failure posts one retry; if that attempt fails too, its onFailure posts the
        // next one, which forms the backoff chain.
        if (!isConnected) { // 确保只有在未连接状态下才尝试重连
            stopHeartbeat();
            handler.postDelayed(() -> {
                LogUtils.d(TAG, "Attempting to reconnect...");
                initWebSocket(); // 尝试重新连接
                // Doubling happens after the attempt has started, so the wait just used was the
                // smaller value: the first retry waits 3 s, the second 6 s.
                reconnectDelay = Math.min(reconnectDelay * 2, MAX_RECONNECT_DELAY); // 指数退避策略
            }, reconnectDelay);
        }
    }


    private void resetReconnectDelay() {
        reconnectDelay = INITIAL_RECONNECT_DELAY; // 重置重连延迟
    }

    /**
     * While disconnected, text is dropped without notice; nothing queues it for a later send.
     */
    public void sendMessage(String text) {
        if (isConnected && mWebSocket != null) {
            mWebSocket.send(text);
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {

        // SEND_MESSAGE forwards the event's message text to sendMessage; CONNECTION_RECONNECT only
        // logs, and other ids are ignored.
        if (messageEvent.getId() == EventBusCode.SEND_MESSAGE) {
            LogUtils.d(TAG, "Sending message: " + messageEvent.getMessage());
            sendMessage(messageEvent.getMessage());
        }else if (messageEvent.getId() == EventBusCode.CONNECTION_RECONNECT) {
            LogUtils.d(TAG, "Reconnection check...");

        }
    }

    //回收所有资源
    public void destroy() {
        closeWebSocket(); // 确保WebSocket连接被关闭
        handler.removeCallbacksAndMessages(null); // 移除所有的消息
        EventBus.getDefault().unregister(this); // 取消注册事件总线
        // With the dispatcher's executor shut down, this client cannot start further calls, so the
        // whole manager is unusable afterwards and is dropped below.
        mClient.dispatcher().executorService().shutdown(); // 关闭OkHttpClient
        // The next getInstance builds a fresh manager with a new session id and the token saved at
        // that moment.
        instance = null; // 清除实例引用
    }


    //保持网络链接
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (isConnected && mWebSocket != null) {
                mWebSocket.send("ping");
                LogUtils.d(TAG, "Heartbeat sent: ping");
                handler.postDelayed(this, HEARTBEAT_INTERVAL); // 循环执行发送心跳
            } else {
                LogUtils.e(TAG, "Heartbeat stopped: WebSocket not connected");
                stopHeartbeat();
            }
        }
    };


}
