/*
 * Plays the video named by the "url" extra in a JZVideoPlayerStandard as soon as initData runs.
 * Back is offered to the player first, and all videos are released when the screen pauses, so
 * leaving the screen stops playback.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;

/**
 * 播放一个视频：extra url 为网络地址或本地文件路径，进入即播放
 */
public class H_Activity_Video_Play extends BaseActivity {
    @BindView(R.id.jzVideo)
    JZVideoPlayerStandard jzVideo;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_video_play_one;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Normal window mode with an empty title.
        jzVideo.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        jzVideo.startVideo();
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // True means the player used the back press itself, so the screen stays.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The release is static, so it stops every player, not only this screen's.
        JZVideoPlayer.releaseAllVideos();
    }
}
