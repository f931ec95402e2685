/*
 * Plays one voice clip from a URL and keeps a play/pause control in step with it: a frame
 * animation on one image, a second image hidden while playing, and a label counting down the
 * seconds left. The constructor saves the label text, starts asynchronous preparation and converts
 * the clip length to milliseconds. startPlayMusic toggles playback; on start it launches a thread
 * that posts a tick every 500 ms to mHandler while the volatile mWorking flag is set, and mHandler
 * rewrites the label on the thread that built this object. onDestroyThread releases the player and
 * nulls it, so it must be the last call.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;

import java.io.IOException;

/**
 * 声音
 */

public class H_HomeVoiceUtils implements MediaPlayer.OnPreparedListener {
    Context context;
    public MediaPlayer mMediaPlayer=new MediaPlayer();
    private AnimationDrawable frameAnimation;
    private TextView tvTime;
    public ImageView iv_voice_bg;
    private ImageView iv_voice_bg2;
    public Thread MediaPlayerThread;
    public boolean isPlayVoice=false;
    public volatile boolean mWorking = false;
    private String totalDuration;
    /**
     * Clip length in milliseconds from initTime; 0 means unknown, and the label then counts
     * elapsed seconds up instead of down.
     */
    private int audioDuration;//音频总时间

    public H_HomeVoiceUtils(Context context,
                            ImageView iv_voice_bg,
                            ImageView iv_voice_bg2,
                            TextView tvTime, String playUrl,String time) {
        this.context = context;
this.tvTime=tvTime;
        this.iv_voice_bg=iv_voice_bg;
        this.iv_voice_bg2=iv_voice_bg2;
        // Taken before any tick changes the label; stopView writes it back each time playback
        // pauses or completes.
        totalDuration = tvTime.getText().toString();
        initMediaPlayer(playUrl);
        initTime(time);
    }

    /**
     * Reads the length as whole seconds, so "15" becomes 15000 ms; zero or negative gives 0, and
     * null or non-numeric text throws inside the try, leaving audioDuration at 0. Values above
     * 2147483 seconds overflow the int product.
     */
    private void initTime(String time) {
        //初始化 声音时间
        try {
            Integer duration = Integer.valueOf(time);
            if (duration > 0) {
                //时间转 毫秒
                audioDuration = duration * 1000;
            } else {
                audioDuration = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  public void initMediaPlayer(String playUrl){
        // getBackground returns the drawable just set from the resource, so the cast holds only
        // while that resource is a frame animation.
        iv_voice_bg.setBackgroundResource(R.drawable.animation_home_voice_h);
        frameAnimation = (AnimationDrawable) iv_voice_bg.getBackground();

      try {
          if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
              // 如果正在播放则停止
              mMediaPlayer.stop();
              mMediaPlayer.reset();//重置MediaPlayer
              mMediaPlayer.release();
          }
          mMediaPlayer.setDataSource(playUrl);
          mMediaPlayer.prepareAsync();

      } catch (IOException e) {
          e.printStackTrace();
      }

      // On natural end both flags clear, so the tick loop exits and the next startPlayMusic starts
      // playback instead of pausing.
      mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mMediaPlayer) {
              isPlayVoice = false;
              stopView();
              mWorking = false;
          }
      });

    }
    public void startPlayMusic() {
        if (!isPlayVoice){
            // Interrupting the previous tick thread, together with clearing mWorking, keeps a
            // single thread posting ticks.
            if (null!=MediaPlayerThread) {
                MediaPlayerThread.interrupt();
                MediaPlayerThread = null;
            }
            mWorking = false;
            mMediaPlayer.start();
           // If start did not leave the player playing, no thread or animation starts and
           // isPlayVoice stays false, so the next call tries start again.
           if( mMediaPlayer.isPlaying()){
               mWorking = true;
               startThread();
               startView();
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
                // The loop ends when mWorking is false or the thread is interrupted, and one more
                // tick may still be sent after stopping.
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
      * Does nothing unless playing; the tick thread is not interrupted and ends once it reads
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
                    if (mMediaPlayer!=null&&tvTime!=null){

                        int currentPosition;
                        if (audioDuration>0){
                            // Countdown: with audioDuration 15000 and position 4200 ms the label
                            // shows 10''; with no known length, position 4200 shows 4''.
                            currentPosition = audioDuration - mMediaPlayer.getCurrentPosition();
                        }else{
                            currentPosition = mMediaPlayer.getCurrentPosition();
                        }
                        currentPosition=currentPosition/1000;
                        // Under one second the result divides to 0 and is not written, so the
                        // label keeps its last value, such as 1'', until stopView restores it.
                        if (currentPosition>0){
                            tvTime.setText(currentPosition +"''");
                        }
                    }
                    break;
            }
        }
    };

    private void startView() {
        iv_voice_bg2.setVisibility(View.INVISIBLE);
        frameAnimation.start();
    }
    private void stopView() {
        tvTime.setText(totalDuration);
        iv_voice_bg2.setVisibility(View.VISIBLE);
        frameAnimation.stop();
    }
    private void pause() {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

}
