/*
 * Switches an engine between broadcaster with local audio unmuted (openMai) and audience with
 * local audio muted (offMai), retrying when the mute call returns a negative code. openMai retries
 * once at once. offMai retries after 1 second and again 2 seconds later, so it makes up to three
 * attempts.
 */
package com.teldavex.yuyin.h_tools.home.agora;

import android.os.Handler;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

public class H_RtcEngineTools {
    public static void openMai(RtcEngine rtcEngine) {
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        //取消静音失败时重试一次
        if (rtcEngine.muteLocalAudioStream(false) < 0) {
            rtcEngine.muteLocalAudioStream(false);
        }
    }

    public static void offMai(final RtcEngine mRtcEngine) {
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        //静音失败时延时重试
        if(mRtcEngine.muteLocalAudioStream(true) < 0){
            // new Handler() binds to the calling thread's looper, so offMai must run on a looper
            // thread whenever the first mute fails.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mRtcEngine.muteLocalAudioStream(true) < 0){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRtcEngine.muteLocalAudioStream(true);
                            }
                        },2000);
                    }
                }
            },1000);
        }
    }
}
