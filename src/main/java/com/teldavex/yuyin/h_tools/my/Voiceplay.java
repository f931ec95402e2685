/*
 * Plays one voice clip with a single MediaPlayer, toggling play and pause from one button image
 * and showing elapsed seconds in a text view. The constructor starts asynchronous preparation, and
 * onPrepared marks the player ready and starts it at once only for two caller tags. While playing,
 * a background thread ticks every half second and a Handler on the creating thread's looper
 * refreshes the time text. The mWorking flag, shared by the click handler, the completion listener
 * and that thread, is what ends the ticking loop.
 */
package com.teldavex.yuyin.h_tools.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;

import java.io.IOException;
import java.util.Formatter;

/**
 * 
 * @说明 语音播放类
 */
public class Voiceplay implements MediaPlayer.OnPreparedListener {

	private final TextView tvTime;
	private final ImageView imBoF;
	public MediaPlayer mMediaPlayer = new MediaPlayer();
	public boolean isPlayVoice = false;
	Context context;
	private String fromActivity;
	/**
	 * Set true only in onPrepared; startPlayMusic calls start only after that, since MediaPlayer
	 * cannot start before preparation completes.
	 */
	private boolean isPrepared = false;

	public Voiceplay(Context context, ImageView imBoF, TextView tvTime, String dataSource, String fromActivity) {
		this.context = context;
		this.fromActivity = fromActivity;
		this.imBoF = imBoF;
		this.tvTime = tvTime;
		initMediaPlayer(dataSource);
	}

	public void initMediaPlayer(String dataSourceStr) {
		try {
			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				mMediaPlayer.reset();
				mMediaPlayer.release();
			}
			mMediaPlayer.setOnPreparedListener(this);
			mMediaPlayer.setDataSource(dataSourceStr);
			// Cleared before prepareAsync so a click arriving before onPrepared does not call
			// start.
			isPrepared = false;
			mMediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On natural end, both flags are cleared so the progress loop exits and the next click
		// takes the start branch, and the icon returns to its idle image.
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				isPlayVoice = false;
				mWorking = false;
				imBoF.setImageResource(R.drawable.lu_wcly);
			}
		});
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		isPrepared = true;
		// Only these two caller tags start playback on their own; any other caller waits for
		// startPlayMusic.
		if (fromActivity.equals("FindSellerActivity") || fromActivity.equals("FindSellerActivity_Title")) {
			mp.start();
		}
	}

	// 点击播放
	public void startPlayMusic() {
		imBoF.setVisibility(View.VISIBLE);
		if (isPlayVoice == false) {// 当前未播放
			if (MediaPlayerThread != null) {
				MediaPlayerThread.interrupt();
				MediaPlayerThread = null;
			}
			// The old thread reference is dropped above, and its loop checks only mWorking, so
			// clearing the flag here is what ends it.
			mWorking = false;
			if (isPrepared) {
				mMediaPlayer.start();
			}
			// Checks the player's real state rather than isPrepared, so a click before preparation
			// leaves the flags and the icon unchanged.
			if (mMediaPlayer.isPlaying()) {
				mWorking = true;
				isPlayVoice = true;
				startThread();// 开启一个子线程
				try {
					imBoF.setImageResource(R.drawable.lu_hf);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {// 暂停
			try {
				imBoF.setImageResource(R.drawable.lu_wcly);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mMediaPlayer.pause();
			mWorking = false;
			isPlayVoice = false;
		}
	}

	public boolean mWorking = false;// 控制音频进度线程是否在播放
	public Thread MediaPlayerThread;

	public void startThread() {
		MediaPlayerThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each pass sleeps 500 ms and then posts message 0, so the time text refreshes
				// about twice a second until mWorking turns false.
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

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (mMediaPlayer != null && tvTime != null) {
					int mCurrentPosition = mMediaPlayer.getCurrentPosition();// 获取当前进度
					// Milliseconds become whole seconds in two digits: 7300 ms gives 7, then "07",
					// shown as "00:07".
					String offsetTime = new Formatter().format("%02d", mCurrentPosition / 1000).toString();
					tvTime.setText("00:" + offsetTime);
				}
				break;
			}
		}
	};

	/**
	 * 停止播放
	 */
	public void stopThread() {
		// Does nothing while the player is not playing, so a paused or unprepared player keeps its
		// flags.
		if (mMediaPlayer.isPlaying()) {
			if (mMediaPlayer != null) {
				mMediaPlayer.pause();
			}
			mWorking = false;
			isPlayVoice = false;
		}
	}
}
