// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry serves: only the members this app calls.
package com.qiniu.android.common;

/** "Pick the region automatically"; nothing to pick in the stand-in. */
public class AutoZone extends Zone {
    public AutoZone() {
    }
}
