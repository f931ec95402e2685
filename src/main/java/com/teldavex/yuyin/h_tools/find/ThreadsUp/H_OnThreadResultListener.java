/*
 * Callbacks for one upload thread: response text, percent progress, interruption.
 */
package com.teldavex.yuyin.h_tools.find.ThreadsUp;

public interface H_OnThreadResultListener {
      public void onFinish(String result);

      public void onProgressChange(int up_progress);

      public void onInterrupted();

}
