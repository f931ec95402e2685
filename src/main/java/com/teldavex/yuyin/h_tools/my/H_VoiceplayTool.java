/*
 * Plays one voice clip through a MediaPlayer prepared asynchronously in the constructor, and swaps
 * the icon on each startPlayMusic call, which toggles between playing and paused. While the clip
 * plays, a background thread posts a message every 500 ms so that mHandler shows elapsed whole
 * seconds in tvTime. The flags isPrepared, isPlayVoice and mWorking link the prepare callback, the
 * toggle, the ticker loop and completion. onDestroyThread releases the player and must be the last
 * call.
 */
package com.teldavex.yuyin.h_tools.my;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;

import java.io.IOException;

public class H_VoiceplayTool implements MediaPlayer.OnPreparedListener {

    public MediaPlayer mMediaPlayer = new MediaPlayer();
    public boolean isPlayVoice = false;
    public boolean mWorking = false;
    private boolean isPrepared = false;
    public Thread MediaPlayerThread;
    private String fromActivity;
    private final ImageView imLuzhi, imBoF;
    private final RelativeLayout rlBoF;
    Context context;
    /**
     * Message 0 shows the playback position in whole seconds, so 3700 ms gives "3s"; it runs on
     * the thread that created this object.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mMediaPlayer != null && tvTime != null) {
                        int cur = mMediaPlayer.getCurrentPosition();
                        tvTime.setText(cur / 1000 + "s");
                    }
                    break;
            }
        }
    };
    private final TextView tvTime;

    public H_VoiceplayTool(Context context, ImageView imLuzhi, ImageView imBoF, RelativeLayout rlBoF, TextView tvTime, String voicePath, String fromActivity) {
        super();
        this.context = context;
        this.fromActivity = fromActivity;
        this.imLuzhi = imLuzhi;
        this.imBoF = imBoF;
        this.rlBoF = rlBoF;
        this.tvTime = tvTime;
        initMediaPlayer(voicePath);

    }

    public void initMediaPlayer(String mP3Path) {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
            }
            mMediaPlayer.setDataSource(mP3Path);
            mMediaPlayer.setOnPreparedListener(this);
            // prepareAsync returns at once; onPrepared later sets isPrepared, and until then
            // startPlayMusic cannot start playback.
            mMediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // On completion the flags are cleared, which ends the ticker loop, and the finished icon
        // is shown.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isPlayVoice = false;
                mWorking = false;
                imLuzhi.setVisibility(View.GONE);
                imBoF.setVisibility(View.VISIBLE);
                rlBoF.setVisibility(View.VISIBLE);
                imBoF.setImageResource(R.drawable.yule_luzhi_finish);
            }
        });
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPrepared = true;
        // Only these two fromActivity values start playback on their own. This does not set
        // isPlayVoice, so the next startPlayMusic call starts the ticker instead of pausing.
        if (fromActivity.equals("FindSellerActivity") || fromActivity.equals("FindSellerActivity_Title")) {
            mediaPlayer.start();
        }

    }

    public void startPlayMusic() {
        imLuzhi.setVisibility(View.GONE);
        rlBoF.setVisibility(View.VISIBLE);
        imBoF.setVisibility(View.VISIBLE);
        // isPlayVoice chooses the branch: false starts or resumes playback, and true pauses it.
        if (!isPlayVoice) {
            if (MediaPlayerThread != null) {
                MediaPlayerThread.interrupt();
                MediaPlayerThread = null;
            }
            mWorking = false;

            if (isPrepared) {
                mMediaPlayer.start();
            }
            // Flags and ticker are set only if the player is really playing, so a tap before
            // preparation leaves everything off and a later tap tries again.
            if (mMediaPlayer.isPlaying()) {
                mWorking = true;
                isPlayVoice = true;
                startThread();
                try {
                    Glide.with(context).load(R.drawable.xx_bofang).into(imBoF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                Glide.with(context).load(R.drawable.yule_luzhi_finish).into(imBoF);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.pause();
            // Clearing mWorking makes the ticker exit after its current 500 ms sleep.
            mWorking = false;
            isPlayVoice = false;
        }
    }

    public void startThread() {
        MediaPlayerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // mWorking is checked only between ticks, so one last update may be posted after
                // playback stops.
                while (mWorking) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        H_LogUtil.E("获取异常");
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
        MediaPlayerThread.start();
    }

    public void stopThread() {
        if (mMediaPlayer.isPlaying()) {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
            mWorking = false;
            isPlayVoice = false;
        }
    }

    /**
     * Pauses the player, clears the flags, then releases the player and sets mMediaPlayer to null,
     * so no other method that uses the player should run afterwards.
     */
    public void onDestroyThread() {

        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        mWorking = false;
        isPlayVoice = false;

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
