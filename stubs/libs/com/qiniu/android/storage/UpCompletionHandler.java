// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry serves: only the members this app calls.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Called on the main thread when an upload ends. */
public interface UpCompletionHandler {
    /** response is the server's JSON answer, or null when there is none. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
