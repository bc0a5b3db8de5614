// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry serves: only the members this app calls.
package com.qiniu.android.storage;

/** Upload progress, called on the main thread. */
public interface UpProgressHandler {
    /** percent goes from 0.0 to 1.0. */
    void progress(String key, double percent);
}
