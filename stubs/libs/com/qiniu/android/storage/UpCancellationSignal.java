// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry serves: only the members this app calls.
package com.qiniu.android.storage;

/** Polled while uploading; returning true stops the upload. */
public interface UpCancellationSignal {
    boolean isCancelled();
}
