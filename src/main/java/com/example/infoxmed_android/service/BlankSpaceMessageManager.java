/*
 * Gathers websocket response messages into a map keyed by message type, where a type-28 message's
 * string attachment is stored under "keyWords", and reports progress through a NotifyCallback. The
 * first message, and the first one after the timer stops, starts a five-minute CountDownTimer on
 * the UI thread. Once key "25" is present, each message posts a sticky EventBus event with the map
 * as JSON and sends a page notice. When all seven keys are present, notifyData gets the first
 * stored message carrying that JSON, and the instance stops its timer and leaves the bus. On
 * timeout, notifyFailurePage gets that first message instead.
 */
package com.example.infoxmed_android.service;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.WSResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlankSpaceMessageManager {

  private String TAG = BlankSpaceMessageManager.class.getSimpleName();
  /**
   * The presence of key "25" alone triggers the sticky event and the page notice.
   */
  private static final String KEY_TO_CHECK = String.valueOf(25); // 替换为您要检查的键名
  /**
   * 300000 ms is five minutes; the 1000 ms ticks do nothing.
   */
  private static final int TIMEOUT_DURATION = 300000; // 超时时间（毫秒）
  private CountDownTimer timer;
  /** Set when the timer is asked for (on the socket thread), cleared by stopTimer, so one run starts one timer. */
  private volatile boolean timing;
  /**
   * Keeps messages in arrival order, but only index 0 is ever read, as the carrier of the JSON.
   */
  private List<WSResponseBean> receivedMessages = new ArrayList<>();

  /**
   * A later message of the same type overwrites the earlier value, so each key holds the latest
   * content.
   */
  private HashMap<String,Object> hashMap = new HashMap<>();
  /**
   * "keyWords" is filled only by type-28 messages, so a type-28 message is needed before
   * notifyData can fire.
   */
  String[] keysToCheck = new String[]{"25", "26", "27","keyWords","31","32","33"};
  private BlankSpaceMessageManager.NotifyCallback mNotifyCallback;

  public BlankSpaceMessageManager() {
    EventBus.getDefault().register(this);
  }

  /**
   * Only the first notice after key 25 appears says "跳转"; every later one says "不跳转".
   */
  boolean isSend = true;

  public void onMessageReceived(WSResponseBean message) {
    // Store the received message
    receivedMessages.add(message);
    if(message.getMessageType()== 28){
      // 检查并输出 message.getAttachment() 的值
      if (message != null && message.getAttachment() instanceof String) {
        String attachmentString = (String) message.getAttachment();
        hashMap.put("keyWords", attachmentString);
      }
    } else{
      // The numeric type becomes the key, e.g. type 26 is stored under "26".
      hashMap.put(message.getMessageType() + "",message.getContent());
    }

    // Start the timeout timer
    if (!timing) {
      timing = true;
      try {
        startTimer();
      } catch (Exception e) {
        LogUtils.e("MessageHandler", "Error starting timer: " + e.getMessage());
      }
    }

    // Check if the HashMap contains the key
    if (containsKey25()) {
      String json = new Gson().toJson(hashMap);
      // The event id is the type of the message that just arrived.
      EventMessageBean ev = new EventMessageBean(message.getMessageType(), EventBusCode.AI_CHAT_BLANK_POINT_MINING_MESSAGE);
      ev.setObject(json);
      EventBus.getDefault().postSticky(ev);
      if (isSend){
        isSend = false;
        notifySucces("跳转");
      }
      else{
        notifySucces("不跳转");
      }
    }
    if (containsAllKeys() && mNotifyCallback != null && hashMap.size() > 0) {
      //  全部收到，才返回
      String json = new Gson().toJson(hashMap);
      if ((receivedMessages.size() > 0)) {
        WSResponseBean wsResponseBean = receivedMessages.get(0);
        // Overwrites the first message's attachment with the JSON of the whole map.
        wsResponseBean.setAttachment(json);
        mNotifyCallback.notifyData(wsResponseBean,json);
        // Stop the timer if all messages are received; the run is over, so leave the bus
        stopTimer();
        EventBus.getDefault().unregister(this);
      }
    }
  }

  private void startTimer() {
    // The timing check inside the posted block drops the start if stopTimer ran before it
    // executed.
    ViewUtils.runOnUiThread(() -> {
      if (!timing) {
        return;
      }
      timer = new CountDownTimer(TIMEOUT_DURATION, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Ignore ticks
        }

        @Override
        public void onFinish() {
          // Timeout reached, handle the case where not all messages were received within the time
          notifyFailure("超时未接收到所有消息");
          // Reset the timer; the run is over, so leave the bus
          stopTimer();
          EventBus.getDefault().unregister(BlankSpaceMessageManager.this);
        }
      };
      timer.start(); // 显式启动计时器
    });
  }

  /**
   * Clearing timing lets the next incoming message start a fresh timer.
   */
  private  void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    timing = false;
  }





  private void notifySucces(String des) {
    // A notice needs a callback, at least one map entry and at least one stored message.
    if (mNotifyCallback != null && hashMap.size() > 0) {
      String json = new Gson().toJson(hashMap);
      if ((receivedMessages.size() > 0)) {
        WSResponseBean wsResponseBean = receivedMessages.get(0);
        wsResponseBean.setAttachment(json);
        mNotifyCallback.notifySuccesPage(des,wsResponseBean,json);
      }
    }
  }

  private void notifyFailure(String des) {

    LogUtils.d(TAG,"------------------" + des);
    // Unlike the success path, the first message is passed without its attachment being replaced.
    if (mNotifyCallback != null && ((receivedMessages.size() > 0))) {
      WSResponseBean receivedMessage = receivedMessages.get(0);
      mNotifyCallback.notifyFailurePage(receivedMessage);
    }
  }

  public boolean containsKey25() {
    return hashMap.containsKey(KEY_TO_CHECK);
  }

  public boolean containsAllKeys() {
    for (String key : keysToCheck) {
      if (!hashMap.containsKey(key)) {
        return false;
      }
    }
    return true;
  }

  /**
   * STOP_COUNTING_DOWN only stops the timer without notifying, and the next message starts a new
   * one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void update(EventMessageBean messageEvent) {
    switch (messageEvent.getId()) {
      case EventBusCode.STOP_COUNTING_DOWN:
        stopTimer();
        break;
      default:
        break;
    }
  }

  public void setNotifyCallback(BlankSpaceMessageManager.NotifyCallback notifyCallback) {
    this.mNotifyCallback = notifyCallback;
  }

  public interface  NotifyCallback {

    void notifySuccesPage(String message, WSResponseBean wsResponseBean, String data);
    void notifyFailurePage(WSResponseBean wsResponseBean);
    void notifyData(WSResponseBean bean,String data);

  }
}
