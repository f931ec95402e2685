/* Stand-in for Tiny (com.zxy.tiny.callback.FileBatchCallback): told the paths of the compressed
 * files, in the order of the sources. */
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
