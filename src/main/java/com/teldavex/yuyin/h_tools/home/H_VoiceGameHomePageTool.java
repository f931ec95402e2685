/*
 * Plays one voice clip from a URL and swaps icon images to match, choosing images by the
 * fromActivity string, which must not be null because onPrepared calls equals on it. The
 * constructor registers this object as the prepared listener and starts asynchronous preparation;
 * for the two FindSeller values onPrepared starts playback at once. startPlayMusic toggles play
 * and pause and, on start, launches a thread that posts a tick every 500 ms while the volatile
 * mWorking flag is set, and mHandler then shows elapsed seconds. onDestroyThread releases the
 * player and nulls it, so it must be the last call.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;

import java.io.IOException;

/**
 * 声音工具类
 */

public class H_VoiceGameHomePageTool implements MediaPlayer.OnPreparedListener {
    Context context;
    public MediaPlayer mMediaPlayer = new MediaPlayer();
    private TextView tvTime;
    public ImageView iv_homepage_mp3_bg;
    public ImageView iv_homepage_mp3;
    private String fromActivity;

    public ImageView iv_item_findseller_speech_last;
    RelativeLayout rlVoice;
    public Thread MediaPlayerThread;
    public boolean isPlayVoice = false;
    public volatile boolean mWorking = false;

    public H_VoiceGameHomePageTool (
            Context context,
            RelativeLayout rlVoice,
            ImageView iv_item_findseller_speech_last,
            ImageView iv_homepage_mp3,
            ImageView iv_homepage_mp3_bg,
            TextView tvTime,
            String playUrl,
            String fromActivity) {
        this.context = context;
        this.fromActivity = fromActivity;
        // Null views are skipped, leaving the field null; the handler checks tvTime and the view
        // methods check iv_homepage_mp3, but for SellerGameHomePagerActivity iv_homepage_mp3_bg is
        // then used without a check, so it must be given.
        if (null != tvTime) {
            this.tvTime = tvTime;
        }
        if (null != iv_homepage_mp3) {
            this.iv_item_findseller_speech_last = iv_item_findseller_speech_last;
        }
        if (null != iv_homepage_mp3_bg) {
            this.iv_homepage_mp3_bg = iv_homepage_mp3_bg;
        }
        if (null != iv_homepage_mp3) {
            this.iv_homepage_mp3 = iv_homepage_mp3;
        }
        if (null != rlVoice) {
            this.rlVoice = rlVoice;
        }
        initMediaPlayer(playUrl);
    }
    public void initMediaPlayer(String playUrl){
      try {

          if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
              // 如果正在播放则停止
              mMediaPlayer.stop();
              mMediaPlayer.reset();//重置MediaPlayer
              mMediaPlayer.release();
          }
          mMediaPlayer.setDataSource(playUrl);
          // The listener is set before prepareAsync so a fast preparation cannot finish before it
          // is registered.
          mMediaPlayer.setOnPreparedListener(this);
          mMediaPlayer.prepareAsync();

      } catch (IOException e) {
          e.printStackTrace();
      }

       // For the two FindSeller values the first icon already matches PlayingView, in step with
       // the auto-start in onPrepared; for SellerGameHomePagerActivity it shows the idle
       // background, as stopView does.
       initView();
        // On natural end both flags clear, so the tick loop exits and the next startPlayMusic
        // starts playback instead of pausing.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mMediaPlayer) {
                isPlayVoice = false;
                stopView();
                mWorking = false;
            }
        });

    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // This start bypasses startPlayMusic, so isPlayVoice stays false and no tick thread runs;
        // the first startPlayMusic then finds the player playing and sets up ticks and playing
        // icons rather than pausing.
        if (fromActivity.equals("FindSellerActivity")||fromActivity.equals("FindSellerActivity_Title")){
            mp.start();
        }
    }


    public void startPlayMusic() {
        if (!isPlayVoice){
            // Interrupting the old thread and clearing mWorking keep a single ticker running.
            if (null!=MediaPlayerThread) {
                MediaPlayerThread.interrupt();
                MediaPlayerThread = null;
            }
            mWorking = false;
            mMediaPlayer.start();
           // If start did not leave the player playing, state stays idle and the next call tries
           // start again.
           if( mMediaPlayer.isPlaying()){
               mWorking = true;
               startThread();
               PlayingView();
               isPlayVoice=true;
           }
        }else{
            stopView();
            mMediaPlayer.pause();
            mWorking = false;
            isPlayVoice=false;
        }
    }
    public void startThread() {
        MediaPlayerThread = new Thread(new Runnable() {
            public void run() {
                // Polls every 500 ms until mWorking is false or the thread is interrupted.
                while (mWorking) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        break;
                    } catch (Exception e) {
                        H_LogUtil.E("获取异常");
                    }
                    //发送消息
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
        MediaPlayerThread.start();
    }
     /**
      * Does nothing unless playing; the tick thread is not interrupted and stops once it reads
      * mWorking false.
      */
     public void stopThread() {
        if (mMediaPlayer.isPlaying()){
            stopView();
            if (null != mMediaPlayer) {
                mMediaPlayer.pause();
            }
            mWorking = false;
            isPlayVoice=false;
        }
    }
   public void onDestroyThread() {
        stopView();
        if (mMediaPlayer!=null){
            mMediaPlayer.pause();
        }
        mWorking = false;
        isPlayVoice=false;
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mMediaPlayer!=null&&tvTime!=null) {
                        // Elapsed time rounded down: position 4200 ms shows 4s, and the first
                        // tick, about 500 ms in, shows 0s.
                        int currentPosition = mMediaPlayer.getCurrentPosition();
                        tvTime.setText(currentPosition / 1000 + "s");
                    }
                    break;
            }
        }
    };

    private void initView() {
        if (null!=iv_homepage_mp3){
            if (fromActivity.equals("SellerGameHomePagerActivity")) {
                iv_homepage_mp3.setImageResource(R.drawable.h_play_voice);
                iv_homepage_mp3_bg.setImageResource(R.drawable.h_play_voice_bg);
            }else if (fromActivity.equals("FindSellerActivity")){
                iv_homepage_mp3.setImageResource(R.drawable.h_voice_findseller_select);
            }else if (fromActivity.equals("FindSellerActivity_Title")){
                iv_homepage_mp3.setImageResource(R.drawable.h_voice_findseller_recommend_select);
            }
        }

    }
    private void PlayingView() {
        if (null!=iv_homepage_mp3){
            if (fromActivity.equals("SellerGameHomePagerActivity")){
                iv_homepage_mp3.setImageResource(R.drawable.h_play_voice);
                iv_homepage_mp3_bg.setImageResource(R.drawable.h_play_voice_click_bg);
            }else if (fromActivity.equals("FindSellerActivity")){
                iv_homepage_mp3.setImageResource(R.drawable.h_voice_findseller_select);
            }else if (fromActivity.equals("FindSellerActivity_Title")){
                iv_homepage_mp3.setImageResource(R.drawable.h_voice_findseller_recommend_select);
            }

        }

    }
    /**
     * The elapsed label is not reset here, so it keeps the last second shown; a fromActivity
     * matching no branch leaves the icons unchanged.
     */
    private void stopView() {
        if (null!=iv_homepage_mp3){
            if (fromActivity.equals("SellerGameHomePagerActivity")){
                iv_homepage_mp3.setImageResource(R.drawable.h_play_voice);
                iv_homepage_mp3_bg.setImageResource(R.drawable.h_play_voice_bg);
            }else if (fromActivity.equals("FindSellerActivity")){
                iv_homepage_mp3.setImageResource(R.drawable.h_voice_findseller);
            }else if (fromActivity.equals("FindSellerActivity_Title")){
                iv_homepage_mp3.setImageResource(R.drawable.h_voice_findseller_recommend);
            }
        }
    }

}
