// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry serves: only the members this app calls.
package com.qiniu.android.http;

/** Outcome of an upload. */
public final class ResponseInfo {
    /** The request never got an HTTP answer (network error). */
    public static final int NetworkError = -1;
    /** The upload was cancelled through UpCancellationSignal. */
    public static final int Cancelled = -2;
    /** Bad arguments (missing file, empty token). */
    public static final int InvalidArgument = -3;

    /** HTTP status, or one of the negative codes above. */
    public final int statusCode;
    /** null when OK, otherwise a message (response body or exception text). */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** true when the server answered with a 2xx status. */
    public boolean isOK() {
        return statusCode >= 200 && statusCode < 300;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
