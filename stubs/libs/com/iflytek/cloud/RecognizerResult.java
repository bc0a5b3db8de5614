// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only the members this app calls.
package com.iflytek.cloud;

/** One piece of a recognition result: a JSON text (see SpeechRecognizer for its shape). */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
