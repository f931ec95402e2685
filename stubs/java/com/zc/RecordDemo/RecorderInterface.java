/* Stand-in for the MP3 recorder module: the recorder's calls. */
package com.zc.RecordDemo;

public interface RecorderInterface {
    void onStart();

    void startRecord();

    void stopRecord();

    void cancelRecord();

    void onDestroy();

    void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener);
}
