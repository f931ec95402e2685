/*
 * Upload callbacks keyed by thread number for each thread's finish, progress and interruption,
 * plus overall success and failure.
 */
package com.teldavex.yuyin.h_tools.find.ThreadsUp;

public interface H_OnUploadListener {
      public void onThreadFinish(int threadNo, String result);

      public void onThreadProgressChange(int threadNo, int up_progress);

      public void onThreadInterrupted(int threadNo);

      public void onAllSuccess();

      public void onAllFailed();

}
