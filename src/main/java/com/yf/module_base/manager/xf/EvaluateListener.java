package com.yf.module_base.manager.xf;

/** Receives what the speech recognizer heard. */
public interface EvaluateListener {
    /** The recognized text of a finished utterance. */
    void onResult(String result);

    /** A recognizer error code. */
    void onError(int code);
}
