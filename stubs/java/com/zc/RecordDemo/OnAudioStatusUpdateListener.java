/* Stand-in for the MP3 recorder module: recording progress and end. */
package com.zc.RecordDemo;

public interface OnAudioStatusUpdateListener {
    /** db: sound level; time: milliseconds recorded so far. */
    void onUpdate(double db, long time);

    /** Recording ended; filePath is the recorded file. */
    void onStop(String filePath);
}
