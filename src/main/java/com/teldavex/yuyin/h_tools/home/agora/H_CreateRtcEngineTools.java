/*
 * Creates the Agora RtcEngine with an event handler that forwards three event kinds to the thread
 * owning mHandler. Volume indications go as message 0, remote mute changes as message 1 carrying a
 * Bundle of strings, and last-mile delay from RTC stats as message 2. Each message reaches the
 * listener set through the matching setter and is dropped if that listener is null. When audio
 * mixing finishes, the handler keeps only scanned tracks whose name matches the name stored under
 * their URL in sp_music. It then starts the track after the current one, or clears the playing
 * state. closeThread empties and nulls mHandler, after which engine callbacks send nothing.
 */
package com.teldavex.yuyin.h_tools.home.agora;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_Music;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ScanMusic;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.List;

public class H_CreateRtcEngineTools {

    public OnClickListener mOnClickListerer;
    public OnUserChangeClickListener mUserChangeOnClickListerer;
    public OnNetWorkStatusClickListener mNetWorkStatusOnClickListerer;

    public H_CreateRtcEngineTools() {
    }

    /**
     * Engine callbacks arrive on an SDK thread, and routing them through this handler moves
     * listener calls onto the looper of the thread that built this object.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    IRtcEngineEventHandler.AudioVolumeInfo[] speakers = (IRtcEngineEventHandler.AudioVolumeInfo[]) msg.obj;
                    //设置回调
                    if (mOnClickListerer != null) {
                        mOnClickListerer.onClick(speakers);
                    }
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    if (mUserChangeOnClickListerer != null) {
                        mUserChangeOnClickListerer.onClick(bundle);
                    }
                    break;
                case 2:
                    // Unboxes the Integer that onRtcStats stored from lastmileDelay.
                    int delayTime = (int) msg.obj;
                    if (mNetWorkStatusOnClickListerer != null) {
                        mNetWorkStatusOnClickListerer.onClick(delayTime);
                    }
                    break;
            }
        }
    };

    public interface OnClickListener {
        void onClick(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);
    }

    public void setmOnClickListerer(OnClickListener onClickListerer) {
        mOnClickListerer = onClickListerer;
    }

    public interface OnUserChangeClickListener {
        void onClick(Bundle bundle);
    }

    public void setmUserChangeOnClickListerer(OnUserChangeClickListener onClickListerer) {
        mUserChangeOnClickListerer = onClickListerer;
    }

    public interface OnNetWorkStatusClickListener {
        void onClick(int delayTime);
    }

    public void setmNetWorkStatusOnClickListerer(OnNetWorkStatusClickListener onClickListerer) {
        mNetWorkStatusOnClickListerer = onClickListerer;
    }

    public RtcEngine createRtcEngine(final Context mContext) throws Exception {
        return RtcEngine.create(mContext,
                "YOUR_AGORA_APP_ID", new IRtcEngineEventHandler() {

                    @Override
                    public void onAudioRouteChanged(int routing) {
                    }

                    @Override
                    public void onError(int err) {
                    }

                    @Override
                    public void onAudioQuality(int uid, int quality, short delay, short lost) {
                    }

                    @Override
                    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    }

                    @Override
                    public void onLeaveChannel(RtcStats stats) {
                    }

                    @Override
                    public void onWarning(int warn) {
                    }

                    @Override
                    public void onRtcStats(RtcStats stats) {
                        Message msg = new Message();
                        msg.obj = stats.lastmileDelay;
                        msg.what = 2;
                        // Reading mHandler into a local before the null check keeps a concurrent
                        // closeThread from nulling it between check and send.
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onConnectionInterrupted() {
                    }

                    @Override
                    public void onConnectionLost() {
                    }

                    @Override
                    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    }

                    @Override
                    public void onUserOffline(int uid, int reason) {
                    }

                    @Override
                    public void onUserJoined(int uid, int elapsed) {
                    }

                    @Override
                    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                        Message msg = new Message();
                        msg.obj = speakers;
                        msg.what = 0;
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onUserMuteAudio(int uid, boolean muted) {
                        super.onUserMuteAudio(uid, muted);
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        // Both values travel as strings; uid 1234 with muted true gives "1234" and
                        // "true".
                        bundle.putString("uid", "" + uid);
                        bundle.putString("muted", "" + muted);
                        msg.setData(bundle);
                        msg.what = 1;
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onAudioMixingFinished() {
                        //判断本地音乐列表
                        //当前播放音乐名字
                        MyApplication myApplication = (MyApplication) MyApplication.getContext();
                        String musicUrl = myApplication.getMusicUrl();
                        List<H_Music> musicList = H_ScanMusic.getMusicFile(MyApplication.getContext());

                        //刷新本地音乐库
                        if (musicList != null && musicList.size() > 0) {
                            // Tracks whose stored name differs from the scanned name, or whose
                            // name is empty, are removed.
                            for (int i = 0; i < musicList.size(); i++) {
                                String url = musicList.get(i).getUrl();
                                String name = musicList.get(i).getName();
                                String nameUrl = H_SharedPreferencesTools.getSP(mContext, "sp_music", url);
                                if (!nameUrl.equals(name) || name.equals("")) {
                                    musicList.remove(i);
                                    // Stepping i back rechecks the element that shifted into the
                                    // removed slot. Example: in [A, B], removing A moves B to
                                    // index 0, and i returns to 0.
                                    i--;
                                }
                            }
                        }

                        //查找下一个音乐，已经是最后一个则播放第一个
                        H_Music nextMusic = null;
                        // The search finds the current URL. With three tracks and the current one
                        // at index 2, the next is index 0. If the URL is absent, nextMusic stays
                        // null.
                        for (int i = 0; i < musicList.size(); i++) {
                            if (musicUrl.equals(musicList.get(i).getUrl())) {
                                if ((i + 1) <= musicList.size() - 1) {
                                    nextMusic = musicList.get(i + 1);
                                    break;
                                } else {
                                    nextMusic = musicList.get(0);
                                    break;
                                }
                            }
                        }

                        //播放音乐
                        if (nextMusic == null) {//下一首为空
                            //清除播放状态
                            RtcEngine mRtcEngine = myApplication.getAgora();
                            // Keeps the name, URL and mic flag but marks status "0", then restores
                            // the role and mute state that match the mic flag.
                            myApplication.setMusicStatus("0", myApplication.getMusicName(), myApplication.getMusicUrl(), myApplication.getMusicIsOpenMai());
                            if (myApplication.getMusicIsOpenMai().equals("1")) {
                                H_RtcEngineTools.openMai(mRtcEngine);
                            } else {
                                H_RtcEngineTools.offMai(mRtcEngine);
                            }
                            H_EventBusUtil.sendEvent(new H_Event<>(1048723));//清除再播放的控件状态
                        } else {//下一首不为空
                            RtcEngine mRtcEngine = myApplication.getAgora();
                            if (mRtcEngine != null) {
                                try {
                                    mRtcEngine.resumeAudioMixing();
                                    if (myApplication.getMusicIsOpenMai().equals("1")) {//开麦
                                        // In Agora's startAudioMixing(path, loopback, replace,
                                        // cycle), replace false mixes the mic with the music,
                                        // while replace true in the branch below sends only the
                                        // music. Both play once.
                                        mRtcEngine.startAudioMixing(nextMusic.getUrl(), false, false, 1);
                                        // The fourth argument repeats the mic flag so the next
                                        // track-end follows the same branch.
                                        myApplication.setMusicStatus("1", nextMusic.getName(), nextMusic.getUrl(), "1");
                                    } else {//闭麦
                                        mRtcEngine.startAudioMixing(nextMusic.getUrl(), false, true, 1);
                                        myApplication.setMusicStatus("1", nextMusic.getName(), nextMusic.getUrl(), "0");
                                    }
                                    H_EventBusUtil.sendEvent(new H_Event<>(1048723));//清除再播放的控件状态
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * removeCallbacksAndMessages(null) drops every queued message, and nulling makes the engine
     * callbacks skip sending.
     */
    public void closeThread() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
