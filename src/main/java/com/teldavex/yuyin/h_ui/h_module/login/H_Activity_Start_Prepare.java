/*
 * Plays a video over the window and, when playback completes, opens the launch screen with a fade
 * transition and closes itself.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.login.H_MyVideoView;

public class H_Activity_Start_Prepare extends BaseActivity {


    @BindView(R.id.videoView)
    H_MyVideoView videoview;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_start_prepare;
    }

    @Override
    protected void initData() {
        setVideo();
    }

    /**
     * Playback is set up and started again when the activity comes back from stopped, because
     * onStop stops the player.
     */
    @Override
    protected void onRestart() {
        setVideo();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // Stopping here releases playback whenever the screen is no longer visible; onRestart
        // starts it again.
        videoview.stopPlayback();   //停止播放
        super.onStop();
    }

    //开始引导页视频播放
    private void setVideo() {
        //置于窗口最上层
        videoview.setZOrderOnTop(true);
        String uriStr = "android.resource://" + getPackageName() + "/";
        videoview.setVideoURI(Uri.parse(uriStr));
        videoview.start();  //开始
        // The completion listener is the only path to H_Activity_Start here; the fade animations
        // are applied right after the new activity is started, and then this one finishes.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startActivity(new Intent(H_Activity_Start_Prepare.this.mContext, H_Activity_Start.class));
                H_Activity_Start_Prepare.this.overridePendingTransition(R.anim.h_anim_fade_in, R.anim.h_anim_fade_out);
                finish();
            }
        });
        // The prepared listener is set but does nothing.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });

    }
}
