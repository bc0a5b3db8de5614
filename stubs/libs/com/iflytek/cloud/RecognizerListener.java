// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only the members this app calls.
package com.iflytek.cloud;

import android.os.Bundle;

/** Events of one listening session (all on the main thread). */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    /** isLast is true for the final piece of the session. */
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
