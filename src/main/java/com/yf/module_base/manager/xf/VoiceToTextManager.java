/*
 * Turns speech into text through a cloud speech recognizer held in one shared instance, and hands
 * the text so far to a single EvaluateListener. getInstance builds the recognizer once and sets
 * its dictation options through setParam. startRecognize opens a session and clears the pieces
 * left from the last one. Each result goes to printResult, which keeps the pieces by sequence
 * number, drops any earlier pieces a result replaces, and reports all the pieces joined.
 * stopListening or cancelListening clears the busy flag so that startRecognize can open a new
 * session.
 */
package com.yf.module_base.manager.xf;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.yf.module_base.util.json.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音转成文字
 */
public class VoiceToTextManager {
    private static final String TAG = "VoiceToTextManager";
    private volatile static VoiceToTextManager instance;
    private EvaluateListener evaluateListener;
    private Context mContext;
    private SpeechRecognizer speechRecognizer;
    /**
     * Keeps startRecognize from opening a second session. Only stopListening and cancelListening
     * set it back to false.
     */
    private Boolean isRecognizing = false;
    /** The pieces of the current session by sequence number (sn), in the order they came. */
    private final Map<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * The utility is created before the recognizer, and setParam runs only once the recognizer
     * field is set; if that field is null, setParam just logs.
     */
    private VoiceToTextManager(Context context) {
        this.mContext = context;
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
        speechRecognizer = SpeechRecognizer.createRecognizer(context, mInitListener);
        setParam();
    }

    /**
     * Only the first caller's context is used. Later calls get the same instance whatever context
     * they pass.
     */
    public static VoiceToTextManager getInstance(Context context) {
        // 防止调用getInstance的时候没有初始化引擎
        if (instance == null) {
            // 使用 ApplicationContext 防止内存泄漏
            instance = new VoiceToTextManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setEvaluateListener(EvaluateListener listener) {
        this.evaluateListener = listener;
    }

    /** Drops the listener if it is still {@code listener}, so a closed screen is not kept. */
    public void removeEvaluateListener(EvaluateListener listener) {
        if (evaluateListener == listener) {
            evaluateListener = null;
        }
    }

    /**
     * A nonzero init code is only logged; the recognizer field keeps whatever createRecognizer
     * returned.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int sdkError) {
            if (sdkError != 0) {
                LogUtils.e(TAG, "SpeechRecognizer init() code = 初始化失败，错误码：" + sdkError);
            }

        }
    };

    public void setParam() {
        if (speechRecognizer != null) {
            //设置听写参数
            speechRecognizer.setParameter("engine_type", "cloud");
            speechRecognizer.setParameter("result_type", "json");
            // 设置语言
            speechRecognizer.setParameter("language", "zh_cn");
            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            speechRecognizer.setParameter("vad_bos", "10000");
            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            speechRecognizer.setParameter("vad_eos", "10000");
            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            speechRecognizer.setParameter("asr_ptt", "0");
            // 设置音频保存格式和路径
            speechRecognizer.setParameter("audio_format", "wav");
            // The audio file goes under the app's external files directory, in msc/iat.wav.
            speechRecognizer.setParameter("asr_audio_path", mContext.getExternalFilesDir("msc").getAbsolutePath() + "/iat.wav");
        } else {
            LogUtils.d(TAG, "为null");
        }

    }

    public void startRecognize() {
        // A call made while a session is open does nothing.
        if (!isRecognizing && speechRecognizer != null) {
            isRecognizing = true;
            // Clearing here keeps the pieces of the last session out of the new text.
            mIatResults.clear();
            // 开始识别并进行监听
            speechRecognizer.startListening(new RecognizerListener() {

                // 开始识别
                @Override
                public void onBeginOfSpeech() {
                    // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
                    LogUtils.d(TAG, " onBeginOfSpeech：sdk内部录音机已经准备好了，用户可以开始语音输入");

                }

                // 结束说话
                @Override
                public void onEndOfSpeech() {
                    // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
                    LogUtils.d(TAG, " onEndOfSpeech：结束说话");
                }

                // 识别获得结果
                @Override
                public void onResult(RecognizerResult results, boolean isLast) {
                    LogUtils.d(TAG, "onResult: 录音回调");
                    // Runs for every partial result, not only the last, so the listener can
                    // receive the session's text several times, each time all of it so far.
                    printResult(results);

                }

                // 检测到音量大小
                @Override
                public void onVolumeChanged(int volume, byte[] data) {
                }

                // 错误回调
                @Override
                public void onError(SpeechError error) {
                    // The busy flag stays set after an error, until stopListening or
                    // cancelListening is called.
                    LogUtils.d(TAG, "speechError" + error.getErrorCode());
                }

                // 相关回调
                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                }
            });


        }

    }

    public void stopListening() {
        if (speechRecognizer != null) {
            isRecognizing = false;
            speechRecognizer.stopListening();
        }
    }

    public void cancelListening() {
        if (speechRecognizer != null) {
            isRecognizing = false;
            speechRecognizer.cancel();
        }
    }

    public Boolean isRecognizing() {
        return isRecognizing;
    }

    //在onResult中printResult();
    private void printResult(RecognizerResult results) {
        // The text and the sn, pgs and rg fields below are all read from the same result string.
        String text = JsonParser.parseIatResult(results.getResultString());
        //识别结果序号
        String sn = null;
        //听写结果动态修正，取值为"apd"时表示该片结果是追加到前面的结果；取值为"rpl"时表示对前面的结果替换，需要替换sn字段的结果
        String pgs = null;
        //替换的结果序号范围
        String rg = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns "" for a missing key, so a result with no pgs skips the replace
            // branch and is simply added.
            sn = resultJson.optString("sn");
            pgs = resultJson.optString("pgs");
            rg = resultJson.optString("rg");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: the map holds {1:"a", 2:"b", 3:"c"} and a result comes with sn 4, pgs "rpl" and
        // rg "[2,3]". The rg string becomes "2" and "3", so keys 2 and 3 are removed. Key 4 is
        // then added, and the joined text is "a" followed by the new piece.
        if (pgs.equals("rpl")) {
            String[] strings = rg.replace("[", "")
                    .replace("]", "")
                    .split(",");

            int begin = Integer.parseInt(strings[0]);
            int end = Integer.parseInt(strings[1]);
            for (int i = begin; i <= end; i++) {
                mIatResults.remove("" + i);
            }
        }
        //把识别结果存起来，由于讯飞是边说边识别的所以要对结果单独处理。
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // The pieces are joined in the order their keys were first added.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        //打印识别结果
        if (!StringUtils.isEmpty(resultBuffer)) {
            LogUtils.d(TAG, "resultBuffer" + resultBuffer.toString());
        }
        //把识别结果回调给布局转换
        if (evaluateListener != null && !StringUtils.isEmpty(resultBuffer)) {
            evaluateListener.onResult(resultBuffer.toString());
        }
    }
}
