/*
 * Shows the signed-in user's profile from the "sp_userinfo" shared preferences and lets each field
 * be edited on its own: birthday, home province and city, avatar, a short voice clip and a grid of
 * photos. Every edit is sent as a multipart request through apiService. When the reply has status
 * "1", the new value is written back to preferences and event 1048617 is posted. The voice clip is
 * recorded while imYuYin is held, accepted only at 5 to 15 seconds, then uploaded in two steps:
 * the file first, then its server path with the duration. Photos live in photoData, which ends
 * with a type "-1" add tile. Saving uploads local files first, then submits local and remote URLs
 * together.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.JsonSyntaxException;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_UrlInfo;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_entity.ReportPhotoInfo;
import com.teldavex.yuyin.h_entity.UploadImage;
import com.teldavex.yuyin.h_interfaces.H_PublishPopListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_BitmapUtils;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.H_UriUtils;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_tools.find.dongtai.H_PublishPop;
import com.teldavex.yuyin.h_tools.home.H_RequestBodyUttils;
import com.teldavex.yuyin.h_tools.my.Voiceplay;
import com.teldavex.yuyin.h_tools.my.select_smoth.H_SelectBirthdayPopupWindow;
import com.teldavex.yuyin.h_ui.h_adapter.MUPAdapter;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.zc.RecordDemo.Mp3AudioRecorder;
import com.zc.RecordDemo.OnAudioStatusUpdateListener;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description:个人信息界面
 */
public class H_Activity_UserSeting extends BaseActivity {

    @BindView(R.id.imHead)
    ImageView imHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvPos)
    TextView tvPos;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.imYuYin)
    ImageView imYuYin;
    /**
     * Shows the running recording time while recording, or the accepted clip's length, always as
     * "00:" plus two digits.
     */
    @BindView(R.id.tvYuYinTitme)
    TextView tvYuYinTitme;
    /**
     * This and tvYuYinWC are visible only while a clip is accepted: setFinishView shows them and
     * setDeleView hides them. Their clicks delete or upload the clip in doClick.
     */
    @BindView(R.id.tvYuYinCZ)
    TextView tvYuYinCZ;
    @BindView(R.id.tvYuYinWC)
    TextView tvYuYinWC;

    @BindView(R.id.mRv)
    RecyclerView mRv;

    /**
     * Dimmed backdrop that slides in when the birthday or avatar popup opens and slides out in
     * each popup's overridden dismiss.
     */
    @BindView(R.id.popBack)
    View popBack;

    /**
     * Full-screen overlay used during voice upload and gallery image compression; tvProgressBar
     * holds its message.
     */
    @BindView(R.id.rlProgressBar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.tvProgressBar)
    TextView tvProgressBar;
    @BindView(R.id.ll_self_activity)
    RelativeLayout ll_self_activity;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private PopupWindow sex_PopWindow;
    /**
     * Birthday picker; its own dismiss override refers back to this field to set the exit
     * animation, so it must be assigned before the popup can close.
     */
    private H_SelectBirthdayPopupWindow sbp;
    private PopupWindow head_PopWindow;
    /**
     * Request code for the multi-image selector; onActivityResult reads its "select_result" path
     * list.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * Target file for the camera app's full-size output, used by the 1006 and 1011 results. It is
     * kept across recreation through onSaveInstanceState, because the activity can be recreated
     * while the camera is in front.
     */
    private File file;
    /**
     * Output of the crop intent (request 1008); it is scaled, saved back in place and uploaded as
     * the avatar.
     */
    private File fileCrop;

    private CityPickerView mPicker;

    private String nickname;
    private String head_pic;
    private String sex = "";
    private String birthday;
    private String province;
    private String city;
    private String voice_url;
    private String voice_time;
    private String user_id;
    private String friendship;
    /**
     * Decides what pressing imYuYin does: "0" starts the recorder, "1" plays the kept clip. Only
     * luyinFinish sets "1" and only the delayed reset in deleLuYin sets "0".
     */
    private String YuYinStatus = "0"; //状态判断 0 未录音  1 录音完成
    /**
     * Filled at load from the stored user_photos string and rebuilt from photoData in upImgs.
     * Entries containing "http:" are treated as already uploaded; any other entry is treated as a
     * local file path.
     */
    private List<String> img_url;//本地选择图片的url字符串数组

    private Mp3AudioRecorder mAudioRecoderUtils;
    /**
     * Player for the accepted clip; initVoice rebuilds it, while deleLuYin and onDestroy stop its
     * thread and clear it.
     */
    private Voiceplay voiceplay;

    private MUPAdapter photoAdapter;
    /**
     * Backing list of the photo grid. Type "1" items are real photos, and one type "-1" item is
     * meant to stay last as the add tile. Grid clicks report "-1" to add and "-2" to delete.
     */
    private List<ReportPhotoInfo> photoData;
    /**
     * Whole seconds of the current recording as a string, written by onUpdate, cleared by the
     * reset in deleLuYin and checked on ACTION_UP.
     */
    private String maxTime;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048577:
                nickname = H_SharedPreferencesTools.getSP( mContext, "sp_userinfo", "nickname");
                tvName.setText(nickname);
                H_EventBusUtil.sendEvent(new H_Event(1048617));
                break;
            case 1048856:
                friendship = H_SharedPreferencesTools.getSP( mContext, "sp_userinfo", "friendship");
                tvSign.setText(friendship);
                H_EventBusUtil.sendEvent(new H_Event(1048617));
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On a restart the camera path comes back before anything else runs, so a 1006 or 1011
        // result still finds its file. On a first launch the bundle is null and file stays unset.
        if (null != savedInstanceState) {
            file = (File) savedInstanceState.getSerializable("FilePath");
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("FilePath", file);
    }
    @Override
    protected int initLayout() {
        return R.layout.h_activity_user_data;
    }
    @Override
    protected void initData() {

        mPicker = new CityPickerView();
        mPicker.init(this);

        tvTitle.setText("编辑");

        getSpData();
        setView();
        setListener();
    }
    /**
     * description:从sp中获取用户信息
     */
    private void getSpData() {
        user_id = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        head_pic = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "head_pic");
        sex = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "sex");
        nickname = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "nickname");
        birthday = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "birthday");
        province = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "province");
        city = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "city");
        voice_url = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "voice_url");
        voice_time = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "voice_time");
        friendship = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "friendship");

        // user_photos is stored in list toString form, for example "[a.jpg, b.jpg]". Square
        // brackets are stripped and the rest is split on ", ", which gives the two paths a.jpg and
        // b.jpg. An empty value, or "[]", leaves img_url untouched, so it may stay null.
        String str = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_photos");
        if (null != str) {
            if (!str.equals("")) {
                try {
                    String photo = str.replaceAll("]", "");
                    String photo2 = photo.replaceAll("\\[", "");
                    if (!photo2.equals("")) {
                        String[] photos = photo2.split(", ");
                        if (null != photos) {
                            if (null == img_url) {
                                img_url = new ArrayList<>();
                            }
                            img_url.clear();
                            List<String> photoList = Arrays.asList(photos);
                            img_url.addAll(photoList);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * description:初始化页面
     */
    private void setView() {
        H_ImageLoadUtils.setCirclePerchPhoto(this, head_pic, imHead);
        tvName.setText(nickname);
        // Only "1" and "2" get a label; any other stored value leaves tvSex as laid out.
        if ("1".equals (sex)) {
            tvSex.setText("男");
        } else if ("2".equals (sex)) {
            tvSex.setText("女");
        }
        tvAge.setText(birthday);
        tvPos.setText(province + " " + city);
        // A saved clip is restored only when both the URL and the duration are non-empty.
        // luyinFinish then parses voice_time as a long in setFinishView, so the stored duration
        // must be numeric.
        if (voice_url != null && !voice_url.equals("") && voice_time != null && !voice_time.equals("")) {
            luyinFinish ();
        } else {
            deleLuYin ();
        }
        tvSign.setText (friendship + "");
        setAdapter ();
    }

    /**
     * description:设置录音和按键监听
     */
    @SuppressLint ("ClickableViewAccessibility")
    private void setListener() {
        //录音方法
        if (!H_Check.isSimulator(this)) {
            mAudioRecoderUtils = new Mp3AudioRecorder();
            mAudioRecoderUtils.onStart();
            mAudioRecoderUtils.setOnAudioStatusUpdateListener(new OnAudioStatusUpdateListener() {
                @Override
                public void onUpdate(double db, long time) {
                    //        录音中....db为声音分贝，time为录音时长ms
                    long time_s = time / 1000;
                    String minute = new Formatter().format("%02d", time_s).toString();
                    tvYuYinTitme.setText("00:" + minute);
                    maxTime = time_s + "";
                }
                @Override
                public void onStop(String filePath) {
                    //      录音结束，filePath为保存路径
                    voice_url = filePath;
                }
            });
        }
        imYuYin.setOnTouchListener((view, event) -> {
            // Stops a scrolling parent from taking over the gesture mid-hold, which would send
            // ACTION_CANCEL instead of the ACTION_UP that ends the recording.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: { //按下
                    //隐藏键盘
                    H_SoftKeyboardUtils.hideSoftKeyboard(this);
                    // While isFloatingWindow reports true, a press neither records nor plays.
                    if (!H_Check.isFloatingWindow(application)) {
                        if (YuYinStatus.equals("0")) {
                            //未录音
                            imYuYin.setImageResource(R.drawable.lu_lyz);
                            try {
                                mAudioRecoderUtils.startRecord();
                            } catch (Exception e) {
                                H_ToastUtil.show("录音异常请联系客服");
                            }
                        } else if (YuYinStatus.equals("1")) {//播放录音
                            // Playing needs both a URL and a built player. The player appears only
                            // one second after luyinFinish, so a press sooner than that does
                            // nothing.
                            if (null != voice_url && !voice_url.equals("") && null != voiceplay) {
                                voiceplay.startPlayMusic();
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: { //抬起
                    // Release only matters in state "0"; in state "1" lifting the finger does
                    // nothing. Lengths from 5 to 15 seconds inclusive are accepted: 4 is rejected
                    // as too short, 16 is rejected with a toast shown one second later, and 10
                    // becomes voice_time. A null maxTime, as after a quick tap before any update,
                    // counts as too short.
                    if (YuYinStatus.equals("0")) {//录音结束判断
                        if (null != maxTime && !maxTime.equals("")) {
                            int etime = Integer.parseInt(maxTime);
                            if (etime < 5) {
                                H_ToastUtil.show("录音时长至少5秒，请重录");
                                deleLuYin();
                            } else if (etime > 15) {
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(() -> H_ToastUtil.show("录音时长不能超过15秒，请重录"), 1000);
                                deleLuYin();
                            } else {
                                voice_time = maxTime;
                                this.luyinFinish();
                            }
                        } else {
                            H_ToastUtil.show("录音时长至少5秒，请重录");
                            deleLuYin();
                        }
                    }
                    break;
                }
            }
            // Consuming every event keeps the gesture on this view, so ACTION_UP arrives here.
            return true;
        });
    }

    /**
     * @param play_url 录音路径
     * description:初始化播放器
     */
    private void initVoice(String play_url) {
        // Any previous player's thread is stopped before a new one is built. If the constructor
        // throws, the exception is only logged and voiceplay stays null, so presses in state "1"
        // then play nothing.
        try {
            if (null != voiceplay) {
                voiceplay.stopThread();
                voiceplay = null;
            }
            voiceplay = new Voiceplay(mContext, imYuYin, tvYuYinTitme, play_url, "SellerGameHomePagerActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * description:删除录音
     */
    public void deleLuYin() {
        // Recording and playback stop at once, but the fields and the view are reset only inside
        // the posted task. The wait is 1000 ms if the player was playing and 100 ms otherwise, and
        // until it runs YuYinStatus keeps its old value.
        if (mAudioRecoderUtils != null) {
            mAudioRecoderUtils.stopRecord();
        }
        boolean is_start_vice_play = false;
        if (voiceplay != null) {
            is_start_vice_play = voiceplay.isPlayVoice;
            voiceplay.stopThread();
            voiceplay = null;
        }
        int delete_time = is_start_vice_play ? 1000 : 100;
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            maxTime = null;
            voice_time = "";
            voice_url = "";
            YuYinStatus = "0";
            setDeleView();
        }, delete_time);
    }
    /**
     * description:录音结束提交
     */
    public void luyinFinish() {
        // The state switches to "1" and the finished view shows at once, but the player is built
        // one second later from whatever voice_url holds by then. voice_time must already be
        // numeric, because setFinishView parses it.
        if (mAudioRecoderUtils != null) {
            mAudioRecoderUtils.stopRecord();
        }
        YuYinStatus = "1";
        this.setFinishView();
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> initVoice(voice_url), 1000);
    }
    /**
     * description:录音结束
     */
    public void setFinishView() {
        tvYuYinCZ.setVisibility(View.VISIBLE);
        tvYuYinWC.setVisibility(View.VISIBLE);
        imYuYin.setImageResource(R.drawable.lu_wcly);
        // voice_time "9" is formatted as "09", so the label shows "00:09". A non-numeric value
        // throws NumberFormatException.
        String minute = new Formatter().format("%02d", Long.parseLong(voice_time)).toString();
        tvYuYinTitme.setText("00:" + minute);
    }

    /**
     * description:删除录音
     */
    public void setDeleView() {
        tvYuYinCZ.setVisibility(View.GONE);
        tvYuYinWC.setVisibility(View.GONE);
        imYuYin.setImageResource(R.drawable.lu_wly);
        tvYuYinTitme.setText("00:00");
    }


    /**
     * description:控件点击
     */
    public void doClick(View view) {
        // Name and sign editing open separate activities with the user id and current text. Other
        // rows either act here or call the helper for that field.
        switch (view.getId()) {
            case R.id.imBaoCun:
                this.upImgs();
                break;
            case R.id.rlBack://返回
                finish();
                break;
            case R.id.rlHead://头像
                this.clickHead();
                break;
            case R.id.rlName: {//昵称
                Intent intent = new Intent(this, H_Activity_NickName.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("name", nickname);
                startActivity(intent);
                break;
            }
            case R.id.rlAge://生日
                this.clickAge();
                break;
            case R.id.rlPos://家乡
                this.clickPosition();
                break;
            case R.id.rlSign: {
                Intent intent1 = new Intent(this, Activity_my_sign.class);
                intent1.putExtra("user_id", user_id);
                intent1.putExtra("name", friendship);
                startActivity(intent1);
                break;
            }
            case R.id.tvYuYinCZ://删除语音
                this.deleLuYin();
                break;
            case R.id.tvYuYinWC://上传语音
                if (voice_url != null && !voice_url.equals("")) {
                    try {
                        // Only the first "/raw" is removed, so "/x/raw/a.mp3" becomes "/x/a.mp3".
                        // If that file does not exist, nothing is uploaded and no message is
                        // shown.
                        String path = voice_url.replaceFirst("/raw", "");
                        File voice = new File(path);
                        if (voice.exists()) {
                            sendVideoandVoiceHttp("voice_file", ".mp3", voice); //上传音频
                        }
                    } catch (Exception e) {
                        H_ToastUtil.show("语音连接错误");
                        e.printStackTrace();
                    }

                } else {
                    H_ToastUtil.show("请上传语音");
                }
                break;
        }
    }

    /**
     * @param fileKeyValue 图片或视频或语音的关键字
     * @param type         传递的资源類型
     * @param file_file    文件
     * description:上传语音
     */
    public void sendVideoandVoiceHttp(String fileKeyValue, String type, File file_file) {
        // A null click listener still makes the overlay clickable, so taps behind it are taken
        // while the upload runs. The overlay is hidden again in both callbacks.
        rlProgressBar.setVisibility(View.VISIBLE);
        rlProgressBar.setOnClickListener(null);
        Uri audioUri = Uri.fromFile(file_file);
        HashMap<String, String> map = new HashMap<>();
        // Reads user_id from preferences again into a local, which shadows the field of the same
        // name.
        String user_id = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        map.put("user_id", user_id);


        MultipartBody multipartBody = HttpEncrypt.sendArgumentStringAndImg(map, fileKeyValue, String.valueOf(audioUri), RequestBody.create(MediaType.parse(type), file_file), this);

        Call<H_UrlInfo> call = apiService.upLoadVoice(multipartBody);
        tvProgressBar.setText("语音正在上传请稍后...");
        call.enqueue(new Callback<H_UrlInfo>() {
            @Override
            public void onResponse(Call<H_UrlInfo> call, Response<H_UrlInfo> response) {
                if (response.isSuccessful()) {
                    // Status "1" chains to sendHttpYuYin with the server's path and the accepted
                    // duration. The voice settings are stored only after that second request also
                    // succeeds.
                    if (response.body().status.equals("1")) {

                        H_ToastUtil.show("语音上传成功");
                        try {
                            sendHttpYuYin(voice_time, response.body().result.path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                    call.cancel();
                    rlProgressBar.setVisibility(View.GONE);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    rlProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<H_UrlInfo> call, Throwable t) {
                rlProgressBar.setVisibility(View.GONE);
                H_ToastUtil.show("上传失败");
                call.cancel();
            }
        });
    }

    /**
     * Sends the duration and the server path through putSex. On status "1" it stores the server
     * path, not the local recording path, as voice_url, so a later load restores the remote clip.
     */
    private void sendHttpYuYin(String voice_times, String voice_urls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("voice_time", voice_times);
        map.put("voice_url", voice_urls);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);

        //上传
        Call<H_UserEntity> call = apiService.putSex(multipartBody);
        call.enqueue(new Callback <H_UserEntity>() {
            @Override
            public void onResponse(Call <H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "voice_time", voice_times);
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "voice_url", voice_urls);
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call <H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }

    /**
     * description:家乡选择
     */
    private void clickPosition() {
        // The wheel opens at the configured default province and city, shows province and city
        // only, and includes the extra regions setShowGAT enables.
        CityConfig cityConfig = new CityConfig.Builder()
                .province("山东省")
                .city("青岛市")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setShowGAT(true)
                .build();

        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The label changes as soon as a choice is made, before the server replies;
                // preferences change only if commit_position gets status "1".
                tvPos.setText(province.getName() + " " + city.getName());
                commit_position(province.getName(), city.getName());
            }

            @Override
            public void onCancel() {
            }
        });
        mPicker.showCityPicker();
    }

    /**
     * description:修改地址
     */
    private void commit_position(String s_pro, String city) {
        // Province and city go through putbirthday. The server's text is shown whatever the
        // status, and the stored values and event 1048617 follow only on status "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("province", s_pro);
        map.put("city", city);
        map.put("user_id", user_id);

        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        //上传
        Call<H_UserEntity> call = apiService.putbirthday(multipartBody);
        call.enqueue(new Callback <H_UserEntity>() {
            @Override
            public void onResponse(Call <H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "province", s_pro);
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "city", city);
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call <H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }
    /**
     * description:封面上传 (图片)
     */
    private void upImgs() {
        // img_url is rebuilt from every item that is not the "-1" tile. A size of 1 or less means
        // only the tile is left, so an empty list is submitted. For example, photoData [http:a,
        // /sd/b, tile] gives files [/sd/b]; sendHttpPost uploads it, and its reply ["p"] reaches
        // sendHttpTJ, which sends "http:a,p".
        if (null == img_url) {
            img_url = new ArrayList<>();
        }
        img_url.clear();
        if (null != photoData) {
            if (photoData.size() > 1) {
                for (int i = 0; i < photoData.size(); i++) {
                    ReportPhotoInfo reportPhotoInfo = photoData.get(i);
                    if (!reportPhotoInfo.type.equals("-1")) {
                        img_url.add(reportPhotoInfo.url + "");
                    }
                }
                if (img_url.size() != 0) {
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < img_url.size(); i++) {
                        // Any entry without "http:" is taken as a local path and uploaded. Those
                        // that already have "http:" are left for sendHttpTJ to include as they
                        // are.
                        if (!img_url.get(i).contains("http:")) {
                            //本地图片
                            File f = new File(img_url.get(i));
                            files.add(f);
                        }
                    }
                    if (files.size() > 0) {
                        this.sendHttpPost(files); //开始上传图片文件
                    } else {
                        this.sendHttpTJ(null);
                    }
                } else {
                    this.sendHttpTJ(null);
                }
            } else {
                this.sendHttpTJ(null);
            }
        } else {
            this.sendHttpTJ(null);
        }
    }
    /**
     * @param list 上传的图片的url
     * description:处理图片url 并提交
     */
    private void sendHttpTJ(List<String> list) {
        // Builds a comma-separated list: first each img_url entry containing "http:", then every
        // server path in list, in that order. With nothing on either side the request carries an
        // empty img_urls.
        showProgress();
        //网络图片
        String img_url_files = "";
        if (null != img_url) {
            if (img_url.size() > 0) {
                for (int i = 0; i < img_url.size(); i++) {
                    if (img_url.get(i).contains("http:")) {
                        if (img_url_files.equals("")) {
                            img_url_files = img_url_files + img_url.get(i);
                        } else {
                            img_url_files = img_url_files + "," + img_url.get(i);
                        }
                    }
                }
            }
        }
        //本地选择图片
        if (null != list) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (img_url_files.equals("")) {
                        img_url_files = img_url_files + list.get(i);
                    } else {
                        img_url_files = img_url_files + "," + list.get(i);
                    }
                }
            }
        }

        HashMap<String, String> map = new HashMap<>();
        // Appending "" keeps the value a String; the list has already been joined above.
        map.put("img_urls", img_url_files + "");
        showProgress();

        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, mContext);
        Call<H_UserEntity> call = apiService.upload(multipartBody);
        call.enqueue(new Callback <H_UserEntity>() {
            @Override
            public void onResponse(Call <H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    // Only the event is posted on success; user_photos in preferences is not
                    // rewritten here.
                    if (response.body().status.equals("1")) {
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call <H_UserEntity> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }
    private static List<MultipartBody.Part> uploadFileMap(List<File> files) {
        // Each file becomes its own form part named "file" + i + "1", so index 0 is "file01",
        // index 1 is "file11" and index 10 is "file101". Each part keeps the file's own name.
        List<MultipartBody.Part> bodyPartList = new ArrayList<>(files.size());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
            bodyPartList.add(MultipartBody.Part.createFormData("file" + i + "1", file.getName(), requestBody));
        }
        return bodyPartList;
    }

    private void sendHttpPost(List<File> files) {
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        String id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        map.put("user_id", id);
        // user_id travels as a plain form field next to the file parts, converted by
        // H_RequestBodyUttils.getMapBody.
        Map<String, RequestBody> fileRequestBodyMap = H_RequestBodyUttils.getMapBody(map);
        List<MultipartBody.Part> filesPartList = uploadFileMap(files);
        Call<UploadImage> call = apiService.uploadImage(fileRequestBodyMap, filesPartList);
        call.enqueue(new Callback <UploadImage>() {
            @Override
            public void onResponse(Call <UploadImage> call, Response<UploadImage> response) {

                if (response.isSuccessful()) {
                    // Only status "1" goes on to the final submit, using the server's result paths
                    // for the local files. On any other reply or a failure the profile is not
                    // submitted.
                    if (response.body().getStatus().equals("1")) {
                        H_ToastUtil.show(response.body().getText());
                        List<String> path = response.body().getResult();
                        sendHttpTJ(path);
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call <UploadImage> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * description:设置列表的一些适配器
     */
    private void setAdapter() {
        // The list is created once and then filled with one type "1" item per img_url entry. The
        // "-1" add tile is appended last, and the grid shows three columns.
        if (null == photoData) {
            photoData = new ArrayList<>();
            photoData.clear();
        }
        if (null != img_url) {
            if (img_url.size() > 0) {
                for (int i = 0; i < img_url.size(); i++) {
                    ReportPhotoInfo reportPhotoInfo = new ReportPhotoInfo();
                    reportPhotoInfo.type = "1";
                    reportPhotoInfo.url = img_url.get(i) + "";
                    photoData.add(reportPhotoInfo);
                }
            }
        }
        ReportPhotoInfo reportPhotoInfo = new ReportPhotoInfo();
        reportPhotoInfo.type = "-1";
        photoData.add(reportPhotoInfo);

        photoAdapter = new MUPAdapter(mContext, photoData);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        mRv.setLayoutManager(gridLayoutManager);
        mRv.setAdapter(photoAdapter);
        photoAdapter.setmOnItemClickListerer((view, position, type) -> {
            if (type.equals("-1")) {//图片选择

                int num = 0;
                // Up to 10 photos are allowed, so the selector receives the remaining room.
                // photoData of size 1, just the tile, allows 10; size 5, four photos plus the
                // tile, allows 6; ten photos allow 0.
                if (photoData.size() == 1) {
                    num = 10;
                } else if (photoData.size() > 1) {
                    num = 10 - (photoData.size() - 1);
                }
                this.selectImge(num);

            } else if (type.equals("-2")) {//图片删除

                // A position reported with "-2" is removed; the list never goes back to img_url
                // until upImgs runs.
                photoData.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * @param size 选择图片数量
     * description:调起图片
     */
    public void selectImge(int size) {
        // Without both camera and storage permission it only requests them, and the user must tap
        // again. Camera capture uses request 1011, which adds to the grid. The album opens the
        // selector in multi-select mode, limited to size images.
        if (H_Check.checkCameraPermission(mContext) && H_Check.storagePermission(mContext)) {
            // 相机和相册权限
            H_SoftKeyboardUtils.hideSoftKeyboard(this);
            H_PublishPop.coverAvaterPop(mContext, "上传图片", "拍照", "相册选择", ll_self_activity, new H_PublishPopListener() {
                @Override
                public void checkOne() {
                    takePhoto(1011);
                }

                @Override
                public void checkTow() {
                    ImageSelectorUtils.openPhoto(H_Activity_UserSeting.this, REQUEST_CODE, false, size);    //打开相册
                }
            });
        } else {
            permission();
        }
    }
    /**
     * description:所有权限申请
     */
    private void permission() {
        // Asks for audio, camera and storage at once. Both outcomes are only logged, so no action
        // is retried afterwards.
        H_DMPermission.with(this)
                .setNeedPermissionMsg("火山语音需要相机、外部储存、录音等权限才能正常工作")
                .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存、录音等权限")
                .setPermissionAndRequest(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new H_DMPermission.OnListener() {
                    @Override
                    public void onFail() {
                        H_LogUtil.E("头像选择权限获取权限失败");
                    }

                    @Override
                    public void onSuccess() {
                        H_LogUtil.E("头像选择权限获取权限成功");
                    }
                });
    }
    /**
     * description: 生日选择
     */
    private void clickAge() {

        // The backdrop animates in here and out in the popup's dismiss override below, which keeps
        // the two in step however the popup closes.
        popBack.setAnimation(AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter));
        popBack.setVisibility(View.VISIBLE);

        sbp = new H_SelectBirthdayPopupWindow(this, new H_SelectBirthdayPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String date) {

                // A null date falls back to today in yyyy-MM-dd form. Either way the label and the
                // birthday field change before commit_birthday_service sends the value.
                if (null != date) {
                    tvAge.setText(date);
                    birthday = date;
                } else {
                    Date data = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    tvAge.setText(simpleDateFormat.format(data));
                    birthday = simpleDateFormat.format(data);
                }
                commit_birthday_service();
            }
        }) {
            @Override
            public void dismiss() {
                popBack.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit));
                popBack.setVisibility(View.GONE);
                sbp.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };
        sbp.showAtLocation((View) findViewById(R.id.ll_self_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * description:修改生日
     */
    private void commit_birthday_service() {

        // Sends the birthday field as set by the picker. The server text is shown whatever the
        // status, and preferences and event 1048617 follow only on status "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("birthday", birthday);
        map.put("user_id", user_id);

        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        //上传
        Call<H_UserEntity> call = apiService.putbirthday(multipartBody);
        call.enqueue(new Callback <H_UserEntity>() {
            @Override
            public void onResponse(Call <H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "birthday", birthday);
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call <H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }
    /**
     * description:头像选择
     */
    private void clickHead() {
        //  相机和相册权限
        if (H_Check.checkCameraPermission(this) && H_Check.storagePermission(this)) {

            popBack.setAnimation(AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter));
            popBack.setVisibility(View.VISIBLE);

            View contentView = LayoutInflater.from(this).inflate(R.layout.h_pop_avater, null);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            head_PopWindow = new PopupWindow(contentView, width, height, true) {
                @Override
                public void dismiss() {
                    popBack.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit));
                    popBack.setVisibility(View.GONE);
                    head_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                    super.dismiss();
                }
            };

            head_PopWindow.setContentView(contentView);
            contentView.findViewById(R.id.rl_avaterpop_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto(1006);
                    head_PopWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.rl_avaterpop_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                        startActivityForResult(albumIntent, 1007);
                        head_PopWindow.dismiss();
                    } catch (Exception e) {
                        H_ToastUtil.show("打开本地相册异常");
                        e.printStackTrace();
                    }
                }
            });
            contentView.findViewById(R.id.rl_avaterpop_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    head_PopWindow.dismiss();
                }
            });
            View rootview = getWindow().getDecorView();
            head_PopWindow.setAnimationStyle(R.anim.h_push_bottom_in);
            head_PopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);


        } else {
            permission();
        }
    }
    /**
     * description:激活相机
     */
    private void takePhoto(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //7.0调用
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri uri = FileProvider.getUriForFile(this, "com.teldavex.yuyin.takephoto.fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent2, requestCode);
            } catch (Exception e) {
                H_ToastUtil.show("调用相机失败，请与客服联系技术修复");
                e.printStackTrace();
            }
        }
    }
    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回intent
     * description:返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Selector results are processed whenever data is present, without checking resultCode.
        // Tiny compresses the paths as one batch. On failure or a null output the overlay is
        // hidden and the grid is left as it was.
        if ((requestCode == REQUEST_CODE) && (data != null)) {

            List<String> files = data.getStringArrayListExtra ("select_result");
            if (null != files) {
                if (files.size() > 0) {
                    rlProgressBar.setVisibility(View.VISIBLE);
                    tvProgressBar.setText("图片正在加载请稍后");
                    String[] paths = files.toArray(new String[files.size()]);
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    Tiny.getInstance().source(paths).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                            rlProgressBar.setVisibility(View.GONE);
                            if (!isSuccess || outfile == null) {
                                return;
                            }
                            List<String> urlSs = Arrays.asList(outfile);

                            // Before appending, items of type "-1" are dropped from the list.
                            // After the new type "1" items, one fresh tile is re-added so it ends
                            // up last.
                            for (int ig = 0; ig < photoData.size(); ig++) {
                                ReportPhotoInfo photoInfo = photoData.get(ig);
                                if (photoInfo.type.equals("-1")) {
                                    photoData.remove(ig);
                                }
                            }
                            for (int i = 0; i < urlSs.size(); i++) {
                                ReportPhotoInfo reportPhotoInfo = new ReportPhotoInfo();
                                reportPhotoInfo.type = "1";
                                reportPhotoInfo.url = urlSs.get(i);
                                photoData.add(reportPhotoInfo);
                            }
                            ReportPhotoInfo reportPhotoInfo = new ReportPhotoInfo();
                            reportPhotoInfo.type = "-1";
                            photoData.add(reportPhotoInfo);
                            photoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

        } else if (requestCode == 1006 && resultCode == RESULT_OK) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.teldavex.yuyin.takephoto.fileprovider", file);
            this.setCROP(contentUri, "paizhao");  //图片剪切
        } else if (requestCode == 1011) {

            if (file.exists()) {
                if (file.length() == 0) {
                    return;
                }
            } else {
                return;
            }
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(file.getPath()).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    if (!isSuccess || outfile == null) {
                        return;
                    }
                    // return the compressed file path
                    for (int ig = 0; ig < photoData.size(); ig++) {
                        ReportPhotoInfo photoInfo = photoData.get(ig);
                        if (photoInfo.type.equals("-1")) {
                            photoData.remove(ig);
                        }
                    }
                    ReportPhotoInfo reportPhotoInfo = new ReportPhotoInfo();
                    reportPhotoInfo.type = "1";
                    reportPhotoInfo.url = outfile;
                    photoData.add(reportPhotoInfo);


                    ReportPhotoInfo reportPhotoInfo2 = new ReportPhotoInfo();
                    reportPhotoInfo2.type = "-1";
                    photoData.add(reportPhotoInfo2);
                    photoAdapter.notifyDataSetChanged();

                }
            });

        } else if (requestCode == 1008) {  //相机或相册剪切成功

            // Reads the crop output, scales it with getZoomImage at 300 and saves it back over
            // fileCrop. If saving throws FileNotFoundException the exception is only logged and
            // the unscaled crop is uploaded.
            if (data != null) {
                if (null == fileCrop || null == fileCrop.getPath()) {
                    H_ToastUtil.show("未找到压缩后的图片文件");
                    return;
                }
                Bitmap bm = H_BitmapUtils.loadBitmap(fileCrop.getPath());

                if (bm == null) {
                    H_ToastUtil.show("获取图片失败请重新上传头像");
                    return;
                }
                Bitmap head_Image = H_BitmapUtils.getZoomImage(bm, 300);   //压缩图片
                try {
                    if (null == fileCrop || null == head_Image) {
                        H_ToastUtil.show("图片选择异常");
                    } else {
                        H_BitmapUtils.saveBitmap(head_Image, fileCrop);   //用指定的路径将头像图片保存下来
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                avatar_commit_service(Uri.fromFile(fileCrop));
            }
        } else if (requestCode == 1007) { //在相册获取图片后 进行剪切
            if (data != null) {
                if (null != data) {
                    try {
                        String path = H_UriUtils.getPath(this, data.getData());
                        setCROP(Uri.fromFile(new File(path)), "huoqubendi");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The base class is called after every branch except the early returns in the 1008 case.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * @param imgPath 图片路径
     * @param cutType 拿到本地图片剪切 还是拿到新的照片剪切
     * description:剪切
     */
    public void setCROP(Uri imgPath, String cutType) {
        // Every crop writes to a new timestamped file under /temp, and fileCrop points at it so
        // that the 1008 result can find it.
        fileCrop = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!fileCrop.getParentFile().exists()) {
            fileCrop.getParentFile().mkdirs();
        }
        Uri outputUri = Uri.fromFile(fileCrop); //修改文件存储位置路径
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        // Only gallery images on Android N and later are passed by their MediaStore content URI;
        // camera images already arrive as a FileProvider URI. The crop is square (aspectX and
        // aspectY of 1), scaled, saved as JPEG to outputUri and returned with request 1008.
        if (cutType.equals("huoqubendi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = uri2File(imgPath);
            Uri uri = getImageContentUri(file);
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setDataAndType(imgPath, "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 图片格式
        intent.putExtra("noFaceDetection", true); // 取消人脸识别
        startActivityForResult(intent, 1008);
    }

    /**
     * @param file File
     * description:转换为contentprovider模式
     */
    private Uri getImageContentUri(File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the URI's provider for the file path column. A null cursor falls back to the URI's
        // own path.
        Cursor actualimagecursor = this.managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }
    /**
     * @param uri uri
     * description:上传头像并更新用户的头像url
     */
    private void avatar_commit_service(Uri uri) {
        // Sends the cropped file as the "avatar" part along with user_id, source and the app
        // version. On status "1" it shows the local crop in imHead as a circle and stores that
        // local URI string, not a server URL, as head_pic.
        H_ToastUtil.show("正在上传头像请稍后");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("source", "android");
        map.put("version", H_GetPar.getLocalVersion(this) + "");

        MultipartBody multipartBody = HttpEncrypt.sendArgumentStringAndImg(map, "avatar", String.valueOf(uri), RequestBody.create(MediaType.parse("image/*"), fileCrop), this);

        //上传
        Call<H_UserEntity> call = apiService.upload(multipartBody);
        call.enqueue(new Callback <H_UserEntity>() {
            @Override
            public void onResponse(Call <H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);

                    if (response.body().status.equals("1")) {

                        try {
                            Glide.with((Context) mContext).load(uri).error(R.drawable.avatar_cat_h).placeholder(R.drawable.avatar_cat_h).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(imHead);    //替换图片
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "head_pic", String.valueOf(uri));
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call <H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recording is cancelled and stopped before the recorder is destroyed, and the player
        // thread is stopped, so neither outlives the activity.
        if (mAudioRecoderUtils != null) {
            mAudioRecoderUtils.cancelRecord();
            mAudioRecoderUtils.stopRecord();

            mAudioRecoderUtils.onDestroy();
            mAudioRecoderUtils = null;
        }
        if (null != voiceplay) {
            voiceplay.stopThread();
            voiceplay = null;
        }

    }
}
