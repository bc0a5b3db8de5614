// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry serves: only the members this app calls.
package com.qiniu.android.common;

/** Storage region. The stand-in uploads to one configured URL, so a zone carries nothing. */
public abstract class Zone {
}
