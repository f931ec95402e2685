/*
 * Gives the recorder's status-callback interface a local name; it adds no methods of its own.
 */
package com.teldavex.yuyin.h_tools.my;

/**
 * 录音状态回调的名字；录音本身由com.zc.RecordDemo.Mp3AudioRecorder完成，
 * 这里的接口就是它的OnAudioStatusUpdateListener（onUpdate(double db, long time)、onStop(String filePath)）。
 */
public class H_AudioRecoderUtils {

    public interface OnAudioStatusUpdateListener extends com.zc.RecordDemo.OnAudioStatusUpdateListener {
    }
}
