/*
 * Screen for picking and controlling accompaniment music that is mixed into the room's shared
 * RtcEngine. initData reads the room info from the intent, marks the user as gagged when their id
 * is in gag_list, then loads the room background, builds the song list, syncs the control bar with
 * the play status held by application, and restores the saved mixing volume. Playing, pausing and
 * resuming go through the engine and write status "1" or "2", plus song name and url, back to
 * application, so setView and clickStart both depend on that shared state. EventBus events rebuild
 * the list, refresh the bar or re-check the gag list.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_Music;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.agora.H_RtcEngineTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ScanMusic;
import com.teldavex.yuyin.h_ui.h_adapter.H_MusicAdapter;
import com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar.H_VerticalSeekBar;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtc.RtcEngine;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class H_Activity_ChatRoom_Accompany extends BaseActivity {

    @BindView(R.id.imVolume)
    ImageView imVolume;

    @BindView(R.id.mRv)
    RecyclerView mRv;

    @BindView(R.id.tvMusicName)//当前音乐名
            TextView tvMusicName;

    @BindView(R.id.rlVolume)
    RelativeLayout rlVolume;
    @BindView(R.id.verticalSeekBar)
    H_VerticalSeekBar verticalSeekBar;

    @BindView(R.id.rlMusicSet)//底部音乐控制
            RelativeLayout rlMusicSet;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.musicAnimator)
    ImageView musicAnimator;

    @BindView(R.id.rlNo)
    RelativeLayout rlNo;

    @BindView(R.id.imChatRoomBack)
    SVGAImageView imChatRoomBack;




    /**
     * Scanned songs filtered by setMusic; adapter click positions index straight into this list.
     */
    private List<H_Music> musicFile;
    /**
     * Song most recently started from the list.
     */
    private H_Music music;

    private SVGAParser parser;

    /**
     * Compared with each gag_list entry to decide isGag.
     */
    private String userId;

    private boolean isGag=false;//是否被禁言
    private ObjectAnimator objectAnimator;//音乐旋转图片动画
    /**
     * Engine taken from application; every use is guarded by a null check, so a missing engine
     * makes play, pause and volume changes do nothing.
     */
    private RtcEngine mRtcEngine;

    /**
     * Room data from the "RoomInfo" intent extra; its gag_list sets isGag and openMaiF selects how
     * music is mixed with the microphone.
     */
    private H_CalculateIndentPriceInfoChatRoomInfo roomInfo;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_room_accompany;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048721://添加音乐
                setMusic();
                break;
            case 1048723://音乐状态变化
                // Status "0" hides the bar directly, because setView only acts on "1" and "2".
                if(application.getMusicStatus().equals("0")){
                    rlMusicSet.setVisibility(View.GONE);
                }else{
                    setView();
                }
                break;
            case 1048726://禁言列表变化
                H_CalculateIndentPriceInfoChatRoomInfo info = (H_CalculateIndentPriceInfoChatRoomInfo) event.getData();
                // Reset before the scan so that a user taken off the list can play again. This
                // branch only hides the bar; setView shows it again when the status is "1" and
                // the user is no longer muted.
                isGag = false;
                if(info.list.gag_list!=null&&info.list.gag_list.size()>0){
                    for(int i=0;i<info.list.gag_list.size();i++){
                        if (info.list.gag_list.get(i).equals(userId)) {
                            isGag = true;
                        }
                    }
                }
                if(isGag){
                    rlMusicSet.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Rescans the device and keeps only songs whose url is a key in "sp_music" mapped to exactly
     * their own name, and whose name is not empty.
     */
    private void setMusic() {
        if (musicFile != null) {
            musicFile.clear();
        }
        musicFile = H_ScanMusic.getMusicFile(this);
        if (musicFile != null && musicFile.size() > 0) {
            for (int i = 0; i < musicFile.size(); i++) {
                String url = musicFile.get(i).getUrl();
                String name = musicFile.get(i).getName();
                if(!H_SharedPreferencesTools.getSP(mContext,"sp_music", url).equals(name) || name.equals("")){
                    // Decrementing i after removal re-checks the same index: for [a, b, c] with b
                    // failing at i=1, c slides to index 1 and is checked next.
                    musicFile.remove(i);
                    i--;
                }
            }
        }
        // setAdapter still runs for an empty list, so the empty placeholder rlNo is shown.
        if (musicFile != null) {
            setAdapter();
        }
    }

    @Override
    protected void initData() {
        mRtcEngine = application.getAgora();
        // userId and roomInfo must be set before the gag scan below, and isGag before setView, so
        // a gagged user's bar stays hidden.
        userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        roomInfo = (H_CalculateIndentPriceInfoChatRoomInfo) getIntent().getSerializableExtra("RoomInfo");

        if(roomInfo.list.gag_list!=null&&roomInfo.list.gag_list.size()>0){
            for(int i=0;i<roomInfo.list.gag_list.size();i++){
                if (roomInfo.list.gag_list.get(i).equals(userId)) {
                    isGag = true;
                }
            }
        }
        if(isGag){
            rlMusicSet.setVisibility(View.GONE);
        }

        setChatRoomBack();

        setMusic();
        setView();
        initSeekBar();
    }

    /**
     * A background url containing ".svga" is parsed and animated; any other url is loaded as an
     * image with h_chatroomback as the fallback. A null url leaves the view unchanged, and parse
     * errors or a malformed URL only leave the background unset.
     */
    private void setChatRoomBack() {
        if (roomInfo.list.room_info.bg_img != null) {
            if (roomInfo.list.room_info.bg_img.contains(".svga")) {
                parser = new SVGAParser(this);
                try {
                    parser.parse(new URL(roomInfo.list.room_info.bg_img), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            imChatRoomBack.setImageDrawable(drawable);
                            imChatRoomBack.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } else {
                H_ImageLoadUtils.setPhotoError(mContext, roomInfo.list.room_info.bg_img, R.drawable.h_chatroomback, imChatRoomBack);
            }
        }
    }

    /**
     * Each call builds a new adapter and layout manager over the current musicFile and swaps the
     * list against the empty placeholder.
     */
    private void setAdapter() {
        if (musicFile != null && musicFile.size() >= 1) {
            rlNo.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {
            rlNo.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
        H_MusicAdapter adapter = new H_MusicAdapter(musicFile, mContext, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new H_MusicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Gagged users get a toast and nothing plays.
                if (isGag) {
                    H_ToastUtil.show("你已被禁言");
                    return;
                }
                music = musicFile.get(position);
                if (mRtcEngine != null) {
                    try {
                        mRtcEngine.resumeAudioMixing();
                        // With openMaiF "1" the file is mixed with the microphone (replace false);
                        // otherwise it replaces the microphone (replace true). Both play once, and
                        // the fourth status argument records which mode was used.
                        if(roomInfo.openMaiF.equals("1")){
                            mRtcEngine.startAudioMixing(music.getUrl(), false, false, 1);
                            H_RtcEngineTools.openMai(mRtcEngine);
                            application.setMusicStatus("1", music.getName(), music.getUrl(),"1");
                        }else{
                            mRtcEngine.startAudioMixing(music.getUrl(), false, true, 1);
                            H_RtcEngineTools.openMai(mRtcEngine);
                            application.setMusicStatus("1", music.getName(), music.getUrl(),"0");
                        }
                        setView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Removing the url key makes that song fail setMusic's filter, so the rescan drops it from
        // the list.
        adapter.setOnCloseClickListener(new H_MusicAdapter.OnCloseClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                H_Music music = musicFile.get(position);
                SharedPreferences sp = getSharedPreferences("sp_music", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.remove(music.getUrl());
                edit.commit();
                setMusic();
            }
        });
    }

    private void setView() {
        String musicStatus = application.getMusicStatus();
        String musicName = application.getMusicName();
        // "1" means playing: the bar is shown, unless the user is muted, with the pause icon and the
        // disc spins. "2" means paused. Any other value leaves the views as they are.
        if (musicStatus.equals("1")) {
            rlMusicSet.setVisibility(isGag ? View.GONE : View.VISIBLE);
            tvMusicName.setText(musicName);
            imStart.setBackgroundResource(R.drawable.h_record_pause);
            AnimatorResume();
        } else if (musicStatus.equals("2")) {
            imStart.setBackgroundResource(R.drawable.h_record_start);
            AnimatorPause();
        }

    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack://返回
                finish();
                break;
            case R.id.imStart://播放暂停
                clickStart();
                break;
            case R.id.imVolume://音量大小
                onClickVoice();
                break;
            case R.id.imVolumeClose://关闭音量面板
                rlVolume.setVisibility(View.GONE);
                isShowVolume = false;
                break;
            case R.id.tvAdd://添加音乐
                Intent intent = new Intent(mContext, H_Activity_ChatRoom_MyMusicList.class);
                // String concatenation turns a null bg_img into the text "null".
                intent.putExtra("bg_img",""+roomInfo.list.room_info.bg_img);
                startActivity(intent);
                break;
        }
    }


    /**
     * Toggles between playing ("1") and paused ("2"); any other status does nothing. Pausing keeps
     * the microphone open only when openMaiF is "1". Resuming always opens it first and records
     * the same openMaiF mode.
     */
    private void clickStart() {
        if (isGag) {
            H_ToastUtil.show("你已被禁言");
            return;
        }
        String musicStatus = application.getMusicStatus();
        if (musicStatus.equals("1")) {
            if (mRtcEngine != null) {
                mRtcEngine.pauseAudioMixing();
                imStart.setBackgroundResource(R.drawable.h_record_start);
                AnimatorPause();
                if(roomInfo.openMaiF.equals("1")){
                    H_RtcEngineTools.openMai(mRtcEngine);
                    application.setMusicStatus("2", application.getMusicName(),application.getMusicUrl(),"1");
                }else{
                    H_RtcEngineTools.offMai(mRtcEngine);
                    application.setMusicStatus("2", application.getMusicName(),application.getMusicUrl(),"0");
                }
            }
        } else if (musicStatus.equals("2")) {
            if (mRtcEngine != null) {
                H_RtcEngineTools.openMai(mRtcEngine);
                mRtcEngine.resumeAudioMixing();
                imStart.setBackgroundResource(R.drawable.h_record_pause);
                AnimatorResume();
                if(roomInfo.openMaiF.equals("1")){
                    application.setMusicStatus("1", application.getMusicName(),application.getMusicUrl(),"1");
                }else{
                    application.setMusicStatus("1", application.getMusicName(),application.getMusicUrl(),"0");
                }
            }
        }
    }

    /**
     * Mirrors rlVolume's visibility; onClickVoice flips it and the close button clears it.
     */
    private boolean isShowVolume = false;

    /**
     * Animator pause and resume exist only from KITKAT (API 19), so on older versions the disc
     * never rotates.
     */
    public void AnimatorPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (objectAnimator != null) {
                objectAnimator.pause();
            }
        }
    }

    /**
     * First call creates a 10-second, linear, endlessly repeating 0 to 360 degree rotation; later
     * calls resume the paused one.
     */
    public void AnimatorResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (objectAnimator == null) {
                objectAnimator = ObjectAnimator.ofFloat(musicAnimator, "rotation", 0F, 360F);
                objectAnimator.setDuration(10000);// 动画持续时间
                objectAnimator.setInterpolator(new LinearInterpolator());// 匀速线性插值器
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);// 重复次數_無限次;
                objectAnimator.start();
            } else {
                objectAnimator.resume();
            }
        }
    }

    /**
     * Mixing volume is stored as text under "banzhouvolume"; an empty value means 50. A saved "0"
     * shows the muted icon. On release, a progress of 37 sets volume 37 and saves "37", while
     * anything below 1 sends 0 and shows the muted icon. The value is saved only when the engine
     * exists.
     */
    private void initSeekBar() {
        String signSP = H_SharedPreferencesTools.getSignSP(mContext, "banzhouvolume");
        if (signSP.equals("")) {
            signSP = "50";
        }
        if (mRtcEngine != null)
            mRtcEngine.adjustAudioMixingVolume(Integer.parseInt(signSP));
        if (signSP.equals("0")) {
            imVolume.setBackgroundResource(R.drawable.h_chatroom_volume_no);
            verticalSeekBar.setProgress(0);
        } else {
            imVolume.setBackgroundResource(R.drawable.banzhou_value_h);
            verticalSeekBar.setProgress(Integer.parseInt(signSP));
        }
        verticalSeekBar.setmInnerProgressWidth(4);
        verticalSeekBar.setOnSlideChangeListener(new H_VerticalSeekBar.SlideChangeListener() {
            @Override
            public void onStart(H_VerticalSeekBar slideView, int progress) {

            }

            @Override
            public void onProgress(H_VerticalSeekBar slideView, int progress) {
            }

            @Override
            public void onStop(H_VerticalSeekBar slideView, int progress) {
                if (mRtcEngine != null) {
                    if (progress < 1) {
                        imVolume.setBackgroundResource(R.drawable.h_chatroom_volume_no);
                        mRtcEngine.adjustAudioMixingVolume(0);
                    } else {
                        imVolume.setBackgroundResource(R.drawable.banzhou_value_h);
                        mRtcEngine.adjustAudioMixingVolume(progress);
                    }

                    H_SharedPreferencesTools.saveSignSP(mContext, "banzhouvolume", progress + "");
                }

            }
        });
    }

    /**
     * Toggles the volume panel and keeps isShowVolume in step.
     */
    private void onClickVoice() {
        if (isShowVolume) {
            rlVolume.setVisibility(View.GONE);
            isShowVolume = false;
        } else {
            rlVolume.setVisibility(View.VISIBLE);
            isShowVolume = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the endless rotation before the activity goes away and drops the reference so
        // nothing keeps the view alive.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator.clone();
            objectAnimator = null;
        }
        super.onDestroy();
    }
}
