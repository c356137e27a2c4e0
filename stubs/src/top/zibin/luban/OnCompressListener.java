/* Stand-in for Luban 1.1.x (top.zibin.luban), not served on Maven Central: told on the UI thread
 * when a compression starts, and of its file or error. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
