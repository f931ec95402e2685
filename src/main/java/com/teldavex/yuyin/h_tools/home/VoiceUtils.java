/*
 * Plays one voice clip through a MediaPlayer and shows its state on a background layout and a
 * seconds label. The constructor starts an asynchronous prepare of the URL and parses the clip
 * length in seconds. startPlayMusic toggles between start and pause. Starting launches a ticker
 * thread that posts message 0 to mHandler every 500 ms, and the handler writes the remaining whole
 * seconds to tvTime. isPlayVoice records whether playback is on, and the volatile mWorking tells
 * the ticker when to stop. After onDestroyThread, mMediaPlayer is null, so the methods that call
 * it without a null check must not be used.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;

import java.io.IOException;

public class VoiceUtils implements MediaPlayer.OnPreparedListener {
    public MediaPlayer mMediaPlayer = new MediaPlayer();
    public LinearLayout iv_voice_bg;
    public Thread MediaPlayerThread;
    public boolean isPlayVoice = false;
    /**
     * Written on the calling thread and read by the ticker loop; clearing it ends the loop after
     * the current sleep.
     */
    public volatile boolean mWorking = false;
    private TextView tvTime;
    /**
     * Clip length in milliseconds, used by the countdown. It stays 0 when the text is not a
     * positive integer, and then the handler shows elapsed time instead.
     */
    private int audioDuration;
    private String totalDuration;

    Context context;

    public VoiceUtils(Context context, LinearLayout iv_voice_bg, TextView tvTime, String voiceurl, String audioDuration) {
        this.context = context;
        this.tvTime = tvTime;
        this.iv_voice_bg = iv_voice_bg;
        this.totalDuration = audioDuration;
        // iv_voice_bg must already be assigned here, because initMediaPlayer sets its background
        // first.
        initMediaPlayer(voiceurl);
        initTime(audioDuration);
    }

    private void initTime(String audioDuration) {
        try {
            Integer duration = Integer.valueOf(audioDuration);
            // Example: "15" gives 15000, "0" or "-3" give 0, and "abc" throws, so the field keeps
            // its default of 0.
            this.audioDuration = duration > 0 ? duration * 1000 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化构造MediaPlayer
     */
    public void initMediaPlayer(String voiceurl) {
        iv_voice_bg.setBackgroundResource(R.drawable.personal_homepage_voice_playback);
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
            }
            //音频播放
            mMediaPlayer.setDataSource(voiceurl);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 音频播放完毕的监听器
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // isPlayVoice is cleared before stopView so that stopView puts totalDuration back
                // into the label.
                isPlayVoice = false;
                stopView();
                mWorking = false;
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    /**
     * 开启播放音频,并且自定义开启动画
     */
    public void startPlayMusic() {
        if (!isPlayVoice) {
            if (MediaPlayerThread != null) {
                // Interrupting wakes the previous ticker from its sleep and ends its loop.
                MediaPlayerThread.interrupt();
                MediaPlayerThread = null;
            }
            // Clearing the flag first makes any older ticker loop exit, even if it missed the
            // interrupt.
            mWorking = false;
            mMediaPlayer.start();
            // Flags are set and the ticker starts only if the player really entered the playing
            // state; otherwise the state stays stopped.
            if (mMediaPlayer.isPlaying()) {
                mWorking = true;
                startThread();
                startView();
                isPlayVoice = true;
            }
        } else {
            // stopView runs while isPlayVoice is still true, so a pause leaves the last countdown
            // value in the label instead of the total.
            stopView();
            mMediaPlayer.pause();
            mWorking = false;
            isPlayVoice = false;
        }
    }

    /**
     * 控制音频剩余时间
     */
    public void startThread() {
        MediaPlayerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs until mWorking is cleared or the thread is interrupted. The loop only posts
                // message 0, and the handler's thread touches the views.
                while (mWorking) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        break;
                    } catch (Exception e) {
                        H_LogUtil.E("获取异常");
                    }
                    // One more tick may arrive after a pause, but the handler only writes while
                    // isPlayVoice is true.
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
        MediaPlayerThread.start();
    }

    /**
     * 停止音频，并且停止动画
     */
    public void stopThread() {
        // Does nothing unless the player is currently playing.
        if (mMediaPlayer.isPlaying()) {
            stopView();
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
            mWorking = false;
            isPlayVoice = false;
        }
    }

    public void onDestroyThread() {
        stopView();
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        mWorking = false;
        isPlayVoice = false;

        if (mMediaPlayer != null) {
            // Nulling the player makes any tick still queued return early in the handler.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds
     * VoiceUtils. The label updates run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mMediaPlayer == null || tvTime == null) {
                        return;
                    } else {
                        int time;
                        // Example: audioDuration 15000 and position 3200 give 11800 ms, which is
                        // 11 seconds, so the label shows 11''. With audioDuration 0, the elapsed
                        // seconds are shown.
                        int currentPosition = audioDuration > 0 ? audioDuration - mMediaPlayer.getCurrentPosition() : mMediaPlayer.getCurrentPosition();
                        time = currentPosition / 1000;
                        // In the last second (under 1000 ms left), time is 0, so the previous text
                        // stays.
                        if (time > 0 && isPlayVoice) {
                            tvTime.setText(time + "''");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 定义音频播放开始动画
     */

    private void startView() {
        iv_voice_bg.setBackgroundResource(R.drawable.personal_homepage_pause);
    }

    /**
     * 定义音频播放停止动画
     */
    private void stopView() {
        if (!isPlayVoice) {
            tvTime.setText(totalDuration + "''");
        }
        iv_voice_bg.setBackgroundResource(R.drawable.personal_homepage_voice_playback);
    }

}
