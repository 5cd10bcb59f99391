/*
 * Stand-in for top.zibin.luban.OnCompressListener (Luban), which no registry here serves. Called on the
 * main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
