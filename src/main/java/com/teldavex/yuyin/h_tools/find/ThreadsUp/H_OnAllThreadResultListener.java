/*
 * Callbacks reporting overall success or failure of a multi-thread upload.
 */
package com.teldavex.yuyin.h_tools.find.ThreadsUp;

public interface H_OnAllThreadResultListener {
      public void onSuccess();

      public void onFailed();

}
