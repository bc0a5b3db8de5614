// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SpeechRecognizer), which no registry serves: only the members this app calls.
// NOTE: no microphone and no iFlytek cloud here, so no audio is ever captured or recognised. Every
// session ends with an EMPTY-TEXT result, built in the iFlytek dictation JSON shape the app parses.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Dictation recognizer stand-in. Parameters are stored. startListening reports onBeginOfSpeech;
 * stopListening (or the "vad_bos" silence timeout, default 4000 ms, since no speech ever comes)
 * reports onEndOfSpeech and then one final onResult whose JSON is
 * {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[]} - i.e. sn/pgs/rg as the app reads them and an empty
 * word list ("ws" of {"cw":[{"w":...}]} entries), so the recognised text is "". cancel ends the
 * session without a result. All callbacks run on the main thread.
 */
public class SpeechRecognizer {
    private static final String EMPTY_RESULT = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}";
    private static SpeechRecognizer instance;

    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;
    private final Runnable silenceTimeout = this::endSession;

    private SpeechRecognizer(InitListener initListener) {
        if (initListener != null) {
            main.post(() -> initListener.onInit(0));
        }
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        instance = new SpeechRecognizer(initListener);
        return instance;
    }

    /** Stores the parameter (a null value removes it); always true. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Starts a session; returns 0 (success). A running session is replaced. */
    public int startListening(RecognizerListener recognizerListener) {
        main.removeCallbacks(silenceTimeout);
        listener = recognizerListener;
        main.post(() -> {
            if (listener == recognizerListener && recognizerListener != null) {
                recognizerListener.onBeginOfSpeech();
            }
        });
        main.postDelayed(silenceTimeout, parseMillis(params.get("vad_bos"), 4000));
        return 0;
    }

    /** Ends the session: onEndOfSpeech, then the (empty-text) final result. */
    public void stopListening() {
        endSession();
    }

    /** Drops the session without a result. */
    public void cancel() {
        main.removeCallbacks(silenceTimeout);
        listener = null;
    }

    private void endSession() {
        main.removeCallbacks(silenceTimeout);
        final RecognizerListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        main.post(() -> {
            l.onEndOfSpeech();
            l.onResult(new RecognizerResult(EMPTY_RESULT), true);
        });
    }

    private static long parseMillis(String value, long fallback) {
        try {
            return value != null ? Long.parseLong(value.trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
