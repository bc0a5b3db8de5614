// Stand-in for Luban (top.zibin.luban), which no registry serves: only the members this app calls.
package top.zibin.luban;

import java.io.File;

/** Progress of Luban.launch(), all on the main thread. */
public interface OnCompressListener {
    void onStart();

    /** file is the copy written into the target dir. */
    void onSuccess(File file);

    void onError(Throwable e);
}
