/*
 * Builds the shared Agora RtcEngine through H_CreateRtcEngineTools and joins a live-broadcast
 * channel as the stored user. It then leaves the user as a muted audience member, with volume
 * reports and last-mile testing on. Any exception is printed and swallowed, so the returned static
 * engine may be null or only partly set up.
 */
package com.teldavex.yuyin.h_tools.home.agora;

import android.content.Context;

import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

public class H_AgoraTools {
    public static RtcEngine mRtcEngine;

    public static RtcEngine initRtcEngine(H_CreateRtcEngineTools agoraTools, String channel, Context context, String token) {
        try {
            mRtcEngine = agoraTools.createRtcEngine(context);
            mRtcEngine.setAudioProfile(4, 3);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // The uid comes from the stored user_id. A non-numeric value throws before joining,
            // and the catch below swallows it.
            mRtcEngine.joinChannel(token, channel, "OpenVCall", Integer.parseInt(H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id")));
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(false);
            mRtcEngine.muteAllRemoteAudioStreams(true);
            H_RtcEngineTools.offMai(mRtcEngine);
            // Volume reports every 500 ms feed onAudioVolumeIndication in H_CreateRtcEngineTools.
            mRtcEngine.enableAudioVolumeIndication(500, 3, false);
            mRtcEngine.enableLastmileTest();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mRtcEngine;
    }
}
