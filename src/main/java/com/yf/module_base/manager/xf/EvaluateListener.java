package com.yf.module_base.manager.xf;

/** Receives what the speech recognizer heard. */
public interface EvaluateListener {
    /** All the text recognized so far in the current session; each call replaces the one before. */
    void onResult(String result);

    /** A recognizer error code. */
    void onError(int code);
}
