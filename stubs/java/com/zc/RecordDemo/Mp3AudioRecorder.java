/*
 * Stand-in for the MP3 recorder module on a device with no microphone input: while recording it
 * reports silence (0 dB) and the elapsed time every 100 ms on the main looper; stopRecord ends the
 * recording and reports an empty .mp3 file it creates in the app's cache directory.
 */
package com.zc.RecordDemo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class Mp3AudioRecorder implements RecorderInterface {
    private static final long UPDATE_INTERVAL_MS = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnAudioStatusUpdateListener listener;
    private boolean recording;
    private long startTime;
    private File file;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                if (listener != null) {
                    listener.onUpdate(0, SystemClock.elapsedRealtime() - startTime);
                }
                main.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public Mp3AudioRecorder() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void startRecord() {
        if (recording) {
            return;
        }
        file = new File(cacheDir(), "record_" + System.currentTimeMillis() + ".mp3");
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        main.postDelayed(update, UPDATE_INTERVAL_MS);
    }

    @Override
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        main.removeCallbacks(update);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onStop(file.getAbsolutePath());
        }
    }

    /** Drops the recording in progress; no onStop follows. */
    @Override
    public void cancelRecord() {
        recording = false;
        main.removeCallbacks(update);
        if (file != null) {
            file.delete();
        }
    }

    @Override
    public void onDestroy() {
        recording = false;
        main.removeCallbacks(update);
        listener = null;
    }

    private static File cacheDir() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app.getCacheDir();
            }
        } catch (Exception e) {
            // no application object: fall back to the temp directory
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
