// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only the members this app calls.
package com.iflytek.cloud;

/** Told when a recognizer is ready; code 0 = success. */
public interface InitListener {
    void onInit(int code);
}
