/*
 * Lets the signed-in user view and edit a profile: avatar, nickname, sex, birthday, province and
 * city, signature, a short voice clip and a photo album of up to ten images. Values start from the
 * "sp_userinfo" shared preferences. Each edit is posted through apiService with a body built by
 * HttpEncrypt. Only a status of "1" writes the new value back to those preferences and broadcasts
 * event 1048617. Camera, gallery, crop and multi-select results all return through
 * onActivityResult, told apart by request code. The album lives in photoData, with an add tile of
 * type "-1" kept as its last entry.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.teldavex.yuyin.h_tools.my.H_VoiceplayTool;
import com.teldavex.yuyin.h_tools.my.select_smoth.H_SelectBirthdayPopupWindow;
import com.teldavex.yuyin.h_ui.h_adapter.MUPAdapter;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
 * 设置个人资料
 */
public class Activity_UserSeting extends BaseActivity {
    /**
     * Grid of album thumbnails, driven by photoAdapter over photoData and set up once in
     * setAdapter.
     */
    @BindView(R.id.mRv)            //图片列表
            RecyclerView mRv;
    /**
     * Full-screen progress overlay and its message. It is shown while selected album images are
     * compressed and while a voice clip uploads.
     */
    @BindView(R.id.tvProgressBar)
    TextView tvProgressBar;
    @BindView(R.id.rlProgressBar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.imHead)      //头像
    ImageView imHead;

    @BindView(R.id.tvName)      //昵称
    TextView tvName;
    @BindView(R.id.tvSex)       //性别
    TextView tvSex;
    @BindView(R.id.tvAge)       //年纪
    TextView tvAge;
    @BindView(R.id.tvPos)      //城市
    TextView tvPos;
    @BindView(R.id.ll_self_activity)
    RelativeLayout ll_self_activity;
    /**
     * Play and record controls for the voice clip. setVioceView shows imBoF, rlBoF and tvShanChu
     * and hides imLuZhi; deleVoiceView does the reverse.
     */
    @BindView(R.id.imBoF)
    ImageView imBoF;
    @BindView(R.id.imLuZhi)
    ImageView imLuZhi;
    @BindView(R.id.tvShanChu)  //删除按钮
    public TextView tvShanChu;
    @BindView(R.id.rlBoF)
    public RelativeLayout rlBoF;     //，播放
    /**
     * Dim layer that fades in when a bottom popup opens and fades out from that popup's dismiss
     * path, so every way of closing restores the page.
     */
    @BindView(R.id.popBack)          //蒙层背景
            View popBack;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    //基本信息
    private String user_id, head_pic, sex = "", nickname, birthday, province, city, friendship;
    //语音
    private String voice_time, voice_url;
    //照片
    private List<String> img_url;
    /**
     * Album model for the grid. Entries of type "1" hold either a remote address or a local file
     * path, and one type "-1" entry at the end is the add tile. upImgs reads this list when the
     * user saves.
     */
    private List<ReportPhotoInfo> photoData;

    /**
     * Bottom popups for sex, avatar source, voice recording and the after-recording options. Each
     * one is rebuilt every time it opens.
     */
    private PopupWindow sex_PopWindow, head_PopWindow, pop_song, pop_corver;
    //图片选择请求码
    private static final int REQUEST_CODE = 17;
    /**
     * file is the camera's output target. It is kept across recreation through onSaveInstanceState
     * because onActivityResult reads it for request codes 1006 and 1011. fileCrop is where the
     * crop activity writes the cropped avatar.
     */
    private File file, fileCrop;
    //封面或者语音
    private String maxTime, songUrl;
    /**
     * Recorder for the voice popup, created in coverSongPop and released both when that popup is
     * dismissed and in onDestroy. maxTime holds the last reported length in whole seconds, and
     * songUrl holds the file path reported when recording stops.
     */
    private Mp3AudioRecorder mAudioRecoderUtils;
    /**
     * City wheel, initialised once in initData and reconfigured on each clickPosition.
     */
    private CityPickerView mPicker;
    /**
     * Birthday picker, held in a field so its overridden dismiss can refer to the popup itself.
     */
    private H_SelectBirthdayPopupWindow sbp;
    private MUPAdapter photoAdapter;
    /**
     * Address of the current voice clip, empty when there is none. doClick checks it together with
     * isHavaVoice to choose between playing and recording.
     */
    private String skill_speech;


    /**
     * Values edited on the nickname and signature pages are read back from shared preferences, not
     * from the event. Each refresh re-broadcasts 1048617, as the other edits on this page do after
     * a successful save.
     */
    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048577:    //修改昵称
                nickname = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "nickname");
                tvName.setText(nickname);
                H_EventBusUtil.sendEvent(new H_Event(1048617));
                break;
            case 1048856:    //修改签名
                friendship = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "friendship");
                tvSign.setText(friendship);
                H_EventBusUtil.sendEvent(new H_Event(1048617));
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets receiveEvent receive the nickname and signature events.
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_user_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the camera output path before anything else runs. A result for 1006 or 1011
        // that arrives after the activity was recreated can then still find its file.
        if (savedInstanceState != null)  //get S set file|取回保存路径
            file = (File) savedInstanceState.getSerializable("FilePath");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the camera target can travel in the state bundle.
        outState.putSerializable("FilePath", file);
    }

    @Override
    protected void initData() {
        // The wheel must be initialised with this activity before clickPosition can configure and
        // show it.
        mPicker = new CityPickerView();
        mPicker.init(this);

        tvTitle.setText("个人资料设置");

        // The fields must be loaded from preferences before setView copies them into the views.
        getSpData();
        setView();
    }

    /**
     * 获取sp数据
     */
    private void getSpData() {
        // Each value is read as a string from "sp_userinfo". user_id is reused by later requests
        // as the account key.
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
        // user_photos is stored as bracketed list text. The brackets are stripped and the rest is
        // split on comma plus space, so "[a.jpg, b.jpg]" becomes a.jpg and b.jpg. An empty "[]"
        // leaves img_url unset.
        String userPhotoStr = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_photos");
        if (userPhotoStr != null && !userPhotoStr.equals("")) {
            try {
                userPhotoStr = userPhotoStr.replaceAll("]", "").replaceAll("\\[", "");
                if (!userPhotoStr.equals("")) {
                    String[] photoArray = userPhotoStr.split(", ");
                    if (img_url == null) {
                        img_url = new ArrayList<>();
                    }
                    // The list is cleared before refilling, so calling this again does not
                    // duplicate entries.
                    img_url.clear();
                    List<String> photoList = Arrays.asList(photoArray);
                    img_url.addAll(photoList);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置数据
     */
    private void setView() {
        H_ImageLoadUtils.setCirclePerchPhoto(this, head_pic, imHead);
        tvName.setText(nickname);

        // Only "1" and "2" map to a label. Any other value leaves tvSex with its layout text.
        if ("1".equals(sex))
            tvSex.setText("男");
        else if ("2".equals(sex))
            tvSex.setText("女");

        tvAge.setText(birthday);
        tvPos.setText(province + " " + city);

        //语音相关
        if (voice_url != null && !voice_url.equals("")) {
            // A stored clip address switches the voice row to playback mode and starts a player
            // for it. Otherwise the record button is shown.
            setVioceView(voice_url);
        } else {
            deleVoiceView();
        }
        tvSign.setText("" + friendship);
        //设置相册
        setAdapter();
    }


    //删除语音后的界面状态
    public void deleVoiceView() {
        isHavaVoice = false;
        skill_speech = "";
        imBoF.setImageResource(0);
        imBoF.setVisibility(View.GONE);
        rlBoF.setVisibility(View.GONE);
        imLuZhi.setVisibility(View.VISIBLE);
        tvShanChu.setVisibility(View.GONE);
        if (voiceGameHomePageTool != null) {
            voiceGameHomePageTool.stopThread();
            voiceGameHomePageTool = null;
        }
    }

    /**
     * Callers must set voice_time first, because the length label is built from that field; for
     * example, "8" shows as 8''. The address is also kept in skill_speech for doClick.
     */
    private void setVioceView(String skill_speech1) {
        isHavaVoice = true;
        skill_speech = skill_speech1;

        imLuZhi.setVisibility(View.GONE);
        imBoF.setVisibility(View.VISIBLE);
        rlBoF.setVisibility(View.VISIBLE);
        tvTime.setText(voice_time + "''");
        imBoF.setImageResource(R.drawable.yule_luzhi_finish);
        tvShanChu.setVisibility(View.VISIBLE);

        initVoice(skill_speech);
    }

    /**
     * Player for the current clip. Only one is kept at a time, and it is stopped and dropped
     * whenever the clip changes, is deleted, or the activity is destroyed.
     */
    private H_VoiceplayTool voiceGameHomePageTool;

    //初始化语音相关工具
    private void initVoice(String voiceUrl) {
        // Any earlier player is stopped first, so two players never run together. If construction
        // throws, the error is printed and the field stays null.
        try {
            if (voiceGameHomePageTool != null) {
                voiceGameHomePageTool.stopThread();
                voiceGameHomePageTool = null;
            }

            voiceGameHomePageTool = new H_VoiceplayTool(mContext, imLuZhi, imBoF, rlBoF, tvTime, voiceUrl,
                    "SellerGameHomePagerActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while a clip exists. Only setVioceView and deleVoiceView change it.
     */
    private boolean isHavaVoice = false;

    /**
     * Click handler for the page's rows, routed by view id.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.flLuZhi: //录制语音
                // 隐藏软件盘
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                //是否悬浮窗
                if (H_Check.isFloatingWindow(application)) return;

                // 判断权限
                if (!H_Check.isHasPermission(this) || !H_Check.storagePermission(this)) {
                    // If either permission check fails, a request is started and this tap ends.
                    // The user has to tap again after granting.
                    permission();
                    return;
                }

                // With a clip, the tap plays it; without one, the recorder popup opens.
                // skill_speech is checked again so an empty address never reaches the player.
                if (isHavaVoice) {
                    if (skill_speech != null && !skill_speech.equals("")) {
                        voiceGameHomePageTool.startPlayMusic();//播放
                    }
                } else { //录音
                    if (skill_speech == null || skill_speech.equals(""))
                        coverSongPop();
                }
                break;
            case R.id.tvShanChu:/**删除 */
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                // The dialog reports choice 1 for the delete button, and only then is the server
                // asked to clear the clip.
                new H_MyDialog(mContext, null, "确定要删除么？", "取消", "删除", choice -> {
                    if (choice == 1)
                        deleVoiceHttp();
                });
                break;
            case R.id.rlBack:       //返回
                finish();
                break;
            case R.id.imBaoCun:   //保存
                // Saving sends only the album. Every other field is committed as soon as it is
                // picked.
                upImgs();
                break;
            case R.id.rlHead:   //头像
                clickHead();
                break;
            case R.id.rlName:   //昵称
                // The edited nickname is shown again when receiveEvent handles event 1048577.
                Intent it_nickname = new Intent(this, H_Activity_NickName.class);
                it_nickname.putExtra("user_id", user_id);
                it_nickname.putExtra("name", nickname);
                startActivity(it_nickname);
                break;
            case R.id.rlAge:  //年龄
                clickAge();
                break;

            case R.id.rlPos:   //地址
                clickPosition();
                break;

            case R.id.rlSign:  //签名
                // The edited signature is shown again when receiveEvent handles event 1048856.
                Intent it_freindsSign = new Intent(this, Activity_my_sign.class);
                it_freindsSign.putExtra("user_id", user_id);
                it_freindsSign.putExtra("name", friendship);
                startActivity(it_freindsSign);
                break;

        }
    }

    //删除和上传操作
    private void deleVoiceHttp() {
        // Clears the clip by posting empty voice_url and voice_time through the putSex endpoint.
        // The cached values and the voice row are cleared only after status "1".
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        map.put("voice_url", "");
        map.put("voice_time", "");
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, this);
        Call<H_UserEntity> cartCall = apiService.putSex(requestBody);
        cartCall.enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "voice_url", "");
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "voice_time", "");
                        //同步个个人中心的界面
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                        deleVoiceView();
                    } else
                        H_ToastUtil.show(response.body().text);
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");

                // Progress is hidden on every response, successful or not, and also in onFailure.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }


    //选择城市
    private void clickPosition() {
        // The wheel shows provinces and cities only and opens at the configured default province
        // and city. The district argument of onSelected is ignored.
        CityConfig cityConfig = new CityConfig.Builder().
                province("山东省").         //默认选中省份
                city("青岛市").           //默认选中城市
                setCityWheelType(CityConfig.WheelType.PRO_CITY).//只选择省市区中的"省份，城市"两项
                provinceCyclic(false).//省份循环滚动
                cityCyclic(false).//城市循环滚动
                districtCyclic(false).//区县循环滚动
                setShowGAT(true).//是否显示港澳台地区
                build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The label changes at once, before the server answers. Only the cached values
                // wait for status "1".
                tvPos.setText(province.getName() + " " + city.getName());
                commit_position(province.getName(), city.getName());
            }

            @Override
            public void onCancel() {
            }
        });
        mPicker.showCityPicker();
    }


    //上传图片
    private void upImgs() {
        if (img_url == null)
            img_url = new ArrayList<>();

        // img_url is rebuilt from photoData on every save, so photos removed in the grid drop out
        // of it.
        img_url.clear();   //先清空集合再添加

        String img = "";
        //先上传没有的
        if (photoData != null && photoData.size() > 1) {
            // A size above one means at least one photo exists besides the add tile.
            ReportPhotoInfo photoInfo;
            for (int i = 0; i < photoData.size(); i++) {
                photoInfo = photoData.get(i);
                if (!photoInfo.type.equals("-1")) {
                    img = photoInfo.url;
                    img_url.add(img + "");
                }
            }
        } else { //没有图片，直接提交修改
            // With only the add tile left, img_url has just been cleared. The album is therefore
            // submitted as an empty string.
            sendHttpTJ(null);
            return;
        }

        //如果有集合就提交，没有就下一步
        if (img_url.size() != 0) {
            List<File> finalImgs = new ArrayList<>();
            //把list里面的本地图片剔除出来上传
            for (int i = 0; i < img_url.size(); i++)
                if (!img_url.get(i).contains("http:"))
                    finalImgs.add(new File(img_url.get(i)));

            // When every photo is already remote, nothing is uploaded and the list goes straight
            // to sendHttpTJ.
            if (finalImgs.size() > 0)    //先上传
                sendHttpPost(finalImgs);
            else      //最后提交信息
                sendHttpTJ(null);
        } else     //最后提交信息
            sendHttpTJ(null);
    }

    //上传成功的图片最后提交 imgUrl 拼接的
    private void sendHttpTJ(List<String> finalImgUrl) {
        // Joins the remote entries of img_url, then the newly uploaded addresses, into one
        // comma-separated string and posts it as img_urls. Photos already on the server therefore
        // come first in the saved order.
        showProgress();

        //1，拼接图片
        String finalUrl = "";
        // Local paths are skipped here; after upload they are represented by the entries of
        // finalImgUrl.
        if (img_url != null && img_url.size() > 0) {
            for (int i = 0; i < img_url.size(); i++)
                if (img_url.get(i).contains("http:")) {
                    if (finalUrl.equals(""))
                        finalUrl = finalUrl + img_url.get(i);
                    else
                        finalUrl = finalUrl + "," + img_url.get(i);
                }
        }

        // finalImgUrl is null when nothing needed uploading.
        if (finalImgUrl != null && finalImgUrl.size() > 0)
            for (int i = 0; i < finalImgUrl.size(); i++) {
                if (finalUrl.equals(""))
                    finalUrl = finalUrl + finalImgUrl.get(i);
                else
                    finalUrl = finalUrl + "," + finalImgUrl.get(i);
            }
        HashMap<String, String> map = new HashMap<>();
        // An empty string is sent when no photo remains.
        map.put("img_urls", finalUrl + "");
        showProgress();
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, mContext);
        Call<H_UserEntity> cartCall = apiService.upload(requestBody);
        cartCall.enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    // The server text is shown whatever the status. Only status "1" broadcasts the
                    // refresh event.
                    if (response.body().status.equals("1")) {
                        //同步个个人中心的界面
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    }
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");

                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * 上传多个文件|图片
     */
    private static List<MultipartBody.Part> uploadFileMap(List<File> files) {
        // Builds one form part per file, named "file" followed by the index and then "1". The
        // first part is file01 and the third is file21, and each part carries the file's own name.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
            parts.add(MultipartBody.Part.createFormData("file" + i + "1", file.getName(), requestBody));
        }
        return parts;
    }

    // 上传图片
    private void sendHttpPost(List<File> finalImgs) {
        // user_id goes as a separate text part built by H_RequestBodyUttils, and the files follow
        // as the parts from uploadFileMap. The returned address list is passed to sendHttpTJ, so
        // only a successful upload leads to the final album save.
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));

        Map<String, RequestBody> requestBodyMap = H_RequestBodyUttils.getMapBody(params);
        List<MultipartBody.Part> requestBody = uploadFileMap(finalImgs);
        Call<UploadImage> cartCall = apiService.uploadImage(requestBodyMap, requestBody);
        cartCall.enqueue(new Callback<UploadImage>() {
            @Override
            public void onResponse(Call<UploadImage> call, Response<UploadImage> response) {
                if (response.isSuccessful()) {
                    // Status "1" is required before the result list is used.
                    if (response.body().getStatus().equals("1")) {
                        H_ToastUtil.show(response.body().getText());
                        List<String> finalImgUrlList = response.body().getResult();
                        sendHttpTJ(finalImgUrlList);
                    } else
                        H_ToastUtil.show(response.body().getText());
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<UploadImage> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    // 设置相册适配器
    private void setAdapter() {
        // Fills photoData with one type "1" entry per stored address, adds the add tile last, and
        // binds a three-column grid to it.
        if (photoData == null) {
            photoData = new ArrayList<>();
            photoData.clear();
        }

        //先把所有的用户图片写进来
        String img = "";
        if (img_url != null && img_url.size() > 0) {
            for (int i = 0; i < img_url.size(); i++) {
                ReportPhotoInfo photoInfo = new ReportPhotoInfo();
                img = img_url.get(i);
                photoInfo.type = "1";
                photoInfo.url = img + "";
                photoData.add(photoInfo);
            }
        }

        //最后写入特殊的
        ReportPhotoInfo photoInfo = new ReportPhotoInfo();
        // The add tile has no url and is reported back to the click listener with type "-1".
        photoInfo.type = "-1";
        photoData.add(photoInfo);

        photoAdapter = new MUPAdapter(mContext, photoData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Activity_UserSeting.this, 3);
        mRv.setLayoutManager(gridLayoutManager);
        mRv.setAdapter(photoAdapter);
        // The adapter reports a type with each click: "-1" means the add tile and "-2" means
        // delete.
        photoAdapter.setmOnItemClickListerer((view, pos, types) -> {
            //添加图片
            if (types.equals("-1")) {
                // At most ten photos in total. The add tile is counted in size, so one is
                // subtracted: with four photos the size is 5 and 10 - 4 = 6 more may be picked;
                // with ten photos, 0.
                int num = 0;
                if (photoData.size() == 1)
                    num = 10;
                else if (photoData.size() > 1)
                    num = 10 - (photoData.size() - 1);

                selectImge(num);
            }
            //删除图片
            else if (types.equals("-2")) {
                // Removal is local only. The server sees it on the next save.
                photoData.remove(pos);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    //选择图片
    public void selectImge(int num) {
        // Offers the camera or the gallery. The camera adds one image through request 1011; the
        // gallery opens the multi-picker under REQUEST_CODE, limited to num. Without camera and
        // storage permission, a permission request is started instead.
        if (H_Check.checkCameraPermission(mContext) && H_Check.storagePermission(mContext)) {
            // 隐藏软件盘
            H_SoftKeyboardUtils.hideSoftKeyboard(this);
            //上划列表
            H_PublishPop.coverAvaterPop(mContext, "上传图片", "拍照", "相册选择", ll_self_activity, new H_PublishPopListener() {
                @Override
                public void checkOne() {
                    takePhoto(1011);
                }

                @Override
                public void checkTow() {
                    // num is fixed when the popup opens, so the limit reflects the album size at
                    // that moment.
                    ImageSelectorUtils.openPhoto(Activity_UserSeting.this, REQUEST_CODE, false, num);   //最多还能选择的数量
                }
            });
        } else
            permission();
    }

    /**
     * Fades in the dim layer and opens the birthday picker at the bottom of the root layout. Its
     * dismiss override fades the layer out again.
     */
    private void clickAge() {
        //蒙层淡入
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter);
        popBack.setAnimation(animation);
        popBack.setVisibility(View.VISIBLE);

        sbp = new H_SelectBirthdayPopupWindow(this, new H_SelectBirthdayPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {
                // A null pick falls back to today's date formatted as yyyy-MM-dd. The birthday
                // field is set before commit_birthday_service, which reads it.
                if (str != null) {
                    tvAge.setText(str);
                    birthday = str;
                } else {
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    tvAge.setText(format.format(date));
                    birthday = format.format(date);
                }
                //成功后再提交服务器
                commit_birthday_service();
            }
        }) {
            @Override
            public void dismiss() {
                //蒙层淡出
                Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit);
                popBack.setAnimation(animationOut);
                popBack.setVisibility(View.GONE);
                sbp.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };
        sbp.showAtLocation((View) findViewById(R.id.ll_self_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //提交生日到服务器
    private void commit_birthday_service() {
        // Posts birthday with user_id. On status "1" it caches the new value and broadcasts the
        // refresh. The label was already changed by the picker before this request.
        HashMap<String, String> params = new HashMap<>();
        params.put("birthday", birthday);
        params.put("user_id", user_id);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
        Call<H_UserEntity> cartCall = apiService.putbirthday(requestBody);
        cartCall.enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        //同步个个人中心的界面
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "birthday", birthday);
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    }
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");

                // A failure only shows a toast; there is no retry.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }

    //省市上传到服务器
    private void commit_position(String province, String city) {
        // Posts province and city through the same putbirthday endpoint the birthday uses. The
        // names cached on status "1" are these parameters, taken straight from the picker.
        HashMap<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("user_id", user_id);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
        Call<H_UserEntity> cartCall = apiService.putbirthday(requestBody);
        cartCall.enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        //同步个个人中心的界面
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "province", province);
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "city", city);
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    }
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }


    /**
     * Bottom radio popup for sex, with the current value preselected from the sex field. Picking
     * an option stores "1" or "2", updates the label, closes the popup and commits right away.
     */
    private void clickSex() {
        //蒙层淡入
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter);
        popBack.setAnimation(animation);
        popBack.setVisibility(View.VISIBLE);
        //选择性别pop
        View contentViwe_pop = LayoutInflater.from(this).inflate(R.layout.h_pop_sex_select, null);
        sex_PopWindow = new PopupWindow(contentViwe_pop, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                //蒙层淡出
                Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit);
                popBack.setAnimation(animationOut);
                popBack.setVisibility(View.GONE);
                sex_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };
        sex_PopWindow.setContentView(contentViwe_pop);
        RadioGroup rg_sex_select_group = (RadioGroup) contentViwe_pop.findViewById(R.id.rg_sex_select);
        RadioButton rb_sex_select_man = (RadioButton) contentViwe_pop.findViewById(R.id.rb_sex_select_man);
        RadioButton rb_sex_select_woman = (RadioButton) contentViwe_pop.findViewById(R.id.rb_sex_select_woman);
        // Preselection happens before the listener is attached, so setChecked here does not
        // trigger a commit.
        if ("1".equals(sex))
            rb_sex_select_man.setChecked(true);
        else if ("2".equals(sex))
            rb_sex_select_woman.setChecked(true);
        rg_sex_select_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                // dismiss runs the override above, which also fades the dim layer out.
                switch (radioButtonId) {
                    case R.id.rb_sex_select_man://男
                        sex = "1";
                        tvSex.setText("男");
                        //蒙层淡出
                        Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit);
                        popBack.setAnimation(animationOut);
                        popBack.setVisibility(View.GONE);
                        sex_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                        sex_PopWindow.dismiss();
                        break;
                    case R.id.rb_sex_select_woman://女
                        sex = "2";
                        tvSex.setText("女");
                        //蒙层淡出
                        Animation animationOut1 = AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit);
                        popBack.setAnimation(animationOut1);
                        popBack.setVisibility(View.GONE);
                        sex_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                        sex_PopWindow.dismiss();
                        break;
                }
                //性别选择提交
                commit_service();
            }
        });
        View view = getWindow().getDecorView();
        // The popup enters from the bottom of the window's decor view.
        sex_PopWindow.setAnimationStyle(R.anim.h_push_bottom_in);
        sex_PopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //提交性别
    private void commit_service() {
        // On status "1" it caches sex and also resets the cached user_taglist to "[]".
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("sex", sex);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
        Call<H_UserEntity> cartCall = apiService.putSex(requestBody);
        cartCall.enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "sex", sex);
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "user_taglist", "[]");
                        //同步个个人中心的界面
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    } else
                        H_ToastUtil.show(response.body().text);
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");

                call.cancel();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }


    //选择头像
    private void clickHead() {
        // Avatar flow: the camera saves to file under request 1006, and a gallery pick uses 1007.
        // Both then pass through setCROP, which returns as 1008, and the cropped file is uploaded
        // by avatar_commit_service. Camera and storage permission must both be granted first.
        if (!H_Check.checkCameraPermission(this) || !H_Check.storagePermission(this)) {
            permission();
            return;
        }

        //蒙层淡入
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter);
        popBack.setAnimation(animation);
        popBack.setVisibility(View.VISIBLE);

        //选择头像popwindow
        View contentViwe_pop = LayoutInflater.from(this).inflate(R.layout.h_pop_avater, null);
        head_PopWindow = new PopupWindow(contentViwe_pop, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                //蒙层淡出
                Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit);
                popBack.setAnimation(animationOut);
                popBack.setVisibility(View.GONE);
                head_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };
        head_PopWindow.setContentView(contentViwe_pop);
        contentViwe_pop.findViewById(R.id.rl_avaterpop_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(1006);
                head_PopWindow.dismiss();
            }
        });
        contentViwe_pop.findViewById(R.id.rl_avaterpop_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_PICK over MediaStore images. If no app handles it,
                    // startActivityForResult throws and the catch below shows a toast.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                    startActivityForResult(intent, 1007);
                    head_PopWindow.dismiss();
                } catch (Exception e) {
                    H_ToastUtil.show("打开本地相册异常");
                    e.printStackTrace();
                }
            }
        });
        contentViwe_pop.findViewById(R.id.rl_avaterpop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                head_PopWindow.dismiss();
            }
        });
        View view = getWindow().getDecorView();
        head_PopWindow.setAnimationStyle(R.anim.h_push_bottom_in);
        head_PopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //权限
    private void permission() {
        // Requests audio, camera and storage together. The listener only logs the outcome, so the
        // action that needed the permissions does not resume by itself.
        H_DMPermission.with(this)
                .setNeedPermissionMsg("火山语音需要相机、外部储存、录音等权限才能正常工作")
                .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存、录音等权限")
                .setPermissionAndRequest(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new H_DMPermission.OnListener() {
                    @Override
                    public void onSuccess() {
                        H_LogUtil.E("头像选择权限获取权限成功");
                    }

                    @Override
                    public void onFail() {
                        H_LogUtil.E("头像选择权限获取权限失败");
                    }
                });
    }

    /**
     * The request code tells onActivityResult which flow the shot belongs to, for example 1006 for
     * the avatar and 1011 for the album. Each shot gets a new jpg named by the current
     * milliseconds under temp on external storage, held in file.
     */
    private void takePhoto(int photoRequstCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            // The temp folder is created if it does not exist yet.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            // getUriForFile throws IllegalArgumentException if this authority or the file's
            // location is not configured for a provider.
            Uri imageUri = FileProvider.getUriForFile(this, "com.teldavex.yuyin.takephoto.fileprovider", file);
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            it.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(it, photoRequstCode);
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            try {
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(it, photoRequstCode);
            } catch (Exception e) {
                H_ToastUtil.show("调用相机失败，请与客服联系技术修复");
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes each result by request code. REQUEST_CODE feeds the album from the multi-picker, 1011
     * feeds the album from the camera, 1006 and 1007 lead to cropping, and 1008 uploads the
     * avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen paths are compressed by Tiny in one batch while the overlay shows a loading
        // message.
        if (requestCode == REQUEST_CODE && data != null) {  //获取图片
            ArrayList<String> listInfo = data.getStringArrayListExtra
                    ("select_result");
            if (listInfo != null && listInfo.size() > 0) {
                rlProgressBar.setVisibility(View.VISIBLE);
                tvProgressBar.setText("图片正在加载请稍后");
                String[] paths = new String[listInfo.size()];
                paths = listInfo.toArray(paths);

                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(paths).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                        // The overlay is hidden first. On failure nothing is added to the album.
                        rlProgressBar.setVisibility(View.GONE);
                        if (!isSuccess || outfile == null)
                            return;
                        List<String> list = Arrays.asList(outfile);
                        // The add tile is taken out, the compressed files are appended, and a
                        // fresh tile is added, so the tile stays last. For example, [a, tile] plus
                        // b and c gives [a, b, c, tile].
                        for (int j = 0; j < photoData.size(); j++)
                            if (photoData.get(j).type.equals("-1"))
                                photoData.remove(j);


                        for (int i = 0; i < list.size(); i++) {
                            ReportPhotoInfo photoInfo = new ReportPhotoInfo();
                            photoInfo.type = "1";
                            photoInfo.url = list.get(i);
                            photoData.add(photoInfo);
                        }
                        ReportPhotoInfo photoInfo = new ReportPhotoInfo();
                        photoInfo.type = "-1";
                        photoData.add(photoInfo);
                        photoAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (requestCode == 1006 && resultCode == RESULT_OK) {   //拍照
            // Avatar camera shot: only RESULT_OK gets here. The saved file is wrapped in a
            // FileProvider Uri and cropped.
            Uri imageUri = FileProvider.getUriForFile(this, "com.teldavex.yuyin.takephoto.fileprovider", file);
            setCROP(imageUri, "paizhao");
        } else if (requestCode == 1011) {    //获取图片后压缩上传
            // Album camera shot: resultCode is not read. A missing or zero-length file means no
            // picture was taken, so nothing happens.
            if (!file.exists() || file.length() == 0)            //没有拍到照片时不处理
                return;

            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(file.getPath()).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    if (!isSuccess || outfile == null)
                        return;
                    for (int j = 0; j < photoData.size(); j++)
                        if (photoData.get(j).type.equals("-1"))
                            photoData.remove(j);

                    ReportPhotoInfo photoInfo = new ReportPhotoInfo();
                    photoInfo.type = "1";
                    photoInfo.url = outfile;
                    photoData.add(photoInfo);

                    photoInfo = new ReportPhotoInfo();
                    photoInfo.type = "-1";
                    photoData.add(photoInfo);

                    photoAdapter.notifyDataSetChanged();
                }
            });
        } else if (requestCode == 1008 && data != null) {   //裁剪完成
            // Crop result: the cropped bitmap is loaded, passed through H_BitmapUtils.getZoomImage
            // with 300, saved back over fileCrop and uploaded as the avatar. If saving throws
            // FileNotFoundException, the upload still goes ahead with the file the crop activity
            // wrote.
            if (fileCrop == null || fileCrop.getPath() == null) {
                H_ToastUtil.show("未找到压缩后的图片文件");
                return;
            }
            Bitmap bt = H_BitmapUtils.loadBitmap(fileCrop.getPath());// 加载图片
            if (bt != null) {
                Bitmap bt2 = H_BitmapUtils.getZoomImage(bt, 300);
                try {
                    if (fileCrop != null && bt2 != null)
                        H_BitmapUtils.saveBitmap(bt2, fileCrop);
                    else
                        H_ToastUtil.show("图片选择异常");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Uri headUri = Uri.fromFile(fileCrop);
                avatar_commit_service(headUri);
            } else {
                // A bitmap that fails to load ends the flow with a toast.
                H_ToastUtil.show("获取图片失败请重新上传头像");
                return;
            }
        } else if (requestCode == 1007 && data != null) {       //获取本地图片
            // Avatar gallery pick: the returned Uri is resolved to a file path and wrapped as a
            // file Uri for cropping. On N and later, setCROP turns it back into a MediaStore
            // content Uri.
            try {
                String path = H_UriUtils.getPath(this, data.getData());
                Uri headUri = Uri.fromFile(new File(path));
                setCROP(headUri, "huoqubendi");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // super runs after whichever branch matched, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //设置裁剪图片
    public void setCROP(Uri uri, String type) {
        //裁剪后的图片存储
        fileCrop = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // fileCrop is a new millisecond-named jpg under temp, and the crop output is written
        // there. The folder is created if it is missing.
        if (!fileCrop.getParentFile().exists())
            fileCrop.getParentFile().mkdirs();

        // 从文件中创建uri
        Uri outputUri = Uri.fromFile(fileCrop);

        // The crop result returns to onActivityResult under request code 1008.
        Intent it = new Intent("com.android.camera.action.CROP");
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Only gallery picks on N and later are converted. They arrive here as file Uris, which
        // cannot be shared with another app on those versions, so the matching MediaStore content
        // Uri is used. Camera shots already arrive as FileProvider Uris.
        if (type.equals("huoqubendi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = getImageContentUri(uri2File(uri));
            it.setDataAndType(contentUri, "image/*");
        } else
            it.setDataAndType(uri, "image/*");//设置类型：要处理的数据类型
        // Square crop: aspectX and aspectY are both 1, the image is scaled to fill, and JPEG
        // output goes to outputUri.
        it.putExtra("crop", "true");
        it.putExtra("aspectX", 1);
        it.putExtra("aspectY", 1);
        it.putExtra("scale", true);//设置为true 去黑边
        it.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        it.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        it.putExtra("noFaceDetection", true);// no face detection 不进行人脸检测
        startActivityForResult(it, 1008);
    }


    //通过文件获得content Uri
    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null)
                cursor.close();
            // With no matching row, an existing file is inserted into MediaStore and the Uri of
            // the new row is returned. A missing file yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else
                return null;
        }
    }

    /**
     * uri 转化 file
     */
    private File uri2File(Uri uri) {
        String img_path;

        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery leaves the cursor to the activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(uri, proj, null, null, null);

        if (cursor == null)
            img_path = uri.getPath();
        else {
            int colum_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            img_path = cursor.getString(colum_index);
        }
        return new File(img_path);
    }


    // 上传头像，向服务端提交
    private void avatar_commit_service(final Uri headUri) {
        // Uploads fileCrop as the avatar part together with user_id, a fixed source of android,
        // and the app version from H_GetPar. On status "1" the local Uri is drawn in imHead as a
        // circle and its string is cached as head_pic. The cached value is therefore the local
        // file Uri, not a server address.
        H_ToastUtil.show("正在上传头像请稍后");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("source", "android");
        params.put("version", String.valueOf(H_GetPar.getLocalVersion(this)));
        MultipartBody requestBody = HttpEncrypt.sendArgumentStringAndImg(params, "avatar", String.valueOf(headUri),
                RequestBody.create(MediaType.parse("image/*"), fileCrop), this);
        Call<H_UserEntity> cartCall = apiService.upload(requestBody);
        cartCall.enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        try {
                            // Glide errors are caught so a failed load cannot stop the cache
                            // update and broadcast below.
                            Glide.with((Context) mContext).load(headUri).error(R.drawable.avatar_cat_h).placeholder(R.drawable.avatar_cat_h).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(imHead);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "head_pic", String.valueOf(headUri));

                        H_EventBusUtil.sendEvent(new H_Event(1048617));

                    }
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();

            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }

    /**
     * 弹出录音界面
     */
    @SuppressLint("ClickableViewAccessibility")
    private void coverSongPop() {
        //蒙层淡入
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter);
        // Recording popup: the user holds imSong to record and releases to stop. A take is kept
        // only when it lasts 5 to 15 whole seconds. Only then does the options popup offer
        // playback and upload.
        popBack.setAnimation(animation);
        popBack.setVisibility(View.VISIBLE);
        //录音popwindow
        View contentViwe_pop = LayoutInflater.from(mContext).inflate(R.layout.h_pop_song, null);
        pop_song = new PopupWindow(contentViwe_pop, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //录音
        TextView tvTitle = (TextView) contentViwe_pop.findViewById(R.id.tvTitle);
        ImageView imSong = (ImageView) contentViwe_pop.findViewById(R.id.imSong);
        mAudioRecoderUtils = new Mp3AudioRecorder();
        // onStart prepares the recorder, and onDestroy in the dismiss listener releases it, so
        // each opening of the popup gets a fresh recorder.
        mAudioRecoderUtils.onStart();//初始化资源
        //设置音量监听
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new OnAudioStatusUpdateListener() {
            //录音中...
            @Override
            public void onUpdate(double db, long time) {
                // time arrives in milliseconds and is cut to whole seconds, so 7400 gives "7".
                // maxTime keeps the latest value for the check on release.
                tvTitle.setText("录音中  " + (time / 1000) + "s");
                long timelong = time / 1000;
                maxTime = "" + timelong;
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                songUrl = filePath;
            }
        });
        imSong.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tvTitle.setText("录音中...");
                    // Cleared on press so a length from an earlier take cannot pass the check.
                    maxTime = null;
                    imSong.setImageResource(R.drawable.h_dsgroup);
                    try {
                        mAudioRecoderUtils.startRecord();
                    } catch (Exception e) {
                        H_ToastUtil.show("录音异常请联系客服");
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP: // 当手松开时，松开，控件被释放
                    tvTitle.setText("按住说话");
                    imSong.setImageResource(R.drawable.sgroup);
                    // No update has arrived yet, so no length is known for this take.
                    if (maxTime == null || maxTime.equals("")) {
                        H_ToastUtil.show("录音时长至少5秒，请重录");
                        mAudioRecoderUtils.stopRecord();//结束录音
                        return true;
                    }
                    // Both limits are inclusive: 4 is rejected, 5 and 15 are accepted, and 16 is
                    // rejected. A rejected take resets maxTime and leaves the popup open for
                    // another try.
                    if (Integer.parseInt(maxTime) < 5) {
                        H_ToastUtil.show("录音时长至少5秒，请重录");
                        mAudioRecoderUtils.stopRecord();//结束录音
                        maxTime = null;
                    } else if (Integer.parseInt(maxTime) > 15) {
                        // The over-length toast is posted one second later through a Handler on
                        // the current thread's looper.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            H_ToastUtil.show("录音时长不能超过15秒，请重录");
                        }, 1000);
                        mAudioRecoderUtils.stopRecord();//结束录音
                        maxTime = null;
                    } else {
                        // An accepted take closes this popup and opens the voice options, with the
                        // length shown in the title.
                        mAudioRecoderUtils.stopRecord();//结束录音
                        pop_song.dismiss();
                        //保存操作
                        coverAvaterPop("录音时长:  (" + maxTime + ")", "试听", "上传", "语音");
                    }
                    break;
            }
            // Returning true consumes the gesture, so ACTION_UP reaches this listener after
            // ACTION_DOWN.
            return true;//必须加true
        });

        // Translucent black backdrop with alpha 0xB0 behind the popup content.
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        pop_song.setBackgroundDrawable(cd);
        pop_song.showAtLocation(ll_self_activity, Gravity.BOTTOM, 0, 0);
        pop_song.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //蒙层淡出
                Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit);
                popBack.setAnimation(animationOut);
                popBack.setVisibility(View.GONE);
                mAudioRecoderUtils.onDestroy();//消除资源
            }
        });
    }

    /**
     * 弹出语音界面选项
     */
    private void coverAvaterPop(String tittle, String firstOption, String secondOption, String type) {
        //蒙层淡入
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter);
        // Two-option bottom popup whose actions depend on type. For "语音", option one plays the
        // recording and option two uploads it.
        popBack.setAnimation(animation);
        popBack.setVisibility(View.VISIBLE);

        //基础数据选项
        View contentViwe_pop = LayoutInflater.from(mContext).inflate(R.layout.h_pop_corver_voice, null);
        pop_corver = new PopupWindow(contentViwe_pop, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView tvCoverTitle = (TextView) contentViwe_pop.findViewById(R.id.tv_cover_title);
        TextView tvCoverOne = (TextView) contentViwe_pop.findViewById(R.id.tv_cover_one);
        TextView tvCoverTwo = (TextView) contentViwe_pop.findViewById(R.id.tv_cover_two);
        tvCoverTitle.setText(tittle);
        tvCoverOne.setText(firstOption);
        tvCoverTwo.setText(secondOption);

        contentViwe_pop.findViewById(R.id.rl_cover_one).setOnClickListener(v -> {
            if (type.equals("图片")) {
                takePhoto(1010);
                pop_corver.dismiss();
            } else if (type.equals("语音")) {
                // Playback updates the option's own label, so tvCoverOne is passed in.
                if (tvCoverOne != null)
                    statMedia(tvCoverOne);
            }
        });
        contentViwe_pop.findViewById(R.id.rl_cover_two).setOnClickListener(v -> {
            if (type.equals("图片")) {
                Intent it = new Intent(Intent.ACTION_PICK, null);
                it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivityForResult(it, 1012);
                pop_corver.dismiss();
            } else if (type.equals("语音")) {
                try {
                    // The first "/raw" in the path is removed before the file is opened, so
                    // /a/raw/b.mp3 becomes /a/b.mp3. If that file does not exist, the popup closes
                    // without uploading. A null songUrl throws here and is reported as a toast.
                    String urlPath = songUrl.replaceFirst("/raw", "");
                    File file = new File(urlPath);
                    if (file.exists()) {
                        sendVideoandVoiceHttp("voice_file", ".mp3", file);
                    }
                    pop_corver.dismiss();
                } catch (Exception e) {
                    H_ToastUtil.show("语音连接错误");
                    e.printStackTrace();
                }
            }
        });
        contentViwe_pop.findViewById(R.id.rl_cover_cancel).setOnClickListener(v -> {
            pop_corver.dismiss();
        });
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        pop_corver.setBackgroundDrawable(cd);
        pop_corver.showAtLocation(ll_self_activity, Gravity.BOTTOM, 0, 0);
        // Dismissal by any button or by an outside tap fades the dim layer out.
        pop_corver.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //蒙层淡出
                Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit);
                popBack.setAnimation(animationOut);
                popBack.setVisibility(View.GONE);
            }
        });
    }

    //播放录音
    private void statMedia(TextView textView) {
        // Plays the recorded file with a new MediaPlayer each time. Without a recorded path, only
        // a toast is shown.
        if (songUrl == null) {
            H_ToastUtil.show("音频地址有误");
            return;
        }
        try {
            //加载音乐资源
            MediaPlayer mediaPlayer = new MediaPlayer();
            // prepare blocks until the file is ready. On completion the label goes back to 试听 and
            // the player is released. Only IOException is caught.
            mediaPlayer.setDataSource(songUrl);
            //准备阶段
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (mediaPlayer.isPlaying())
                textView.setText("播放中...");
            mediaPlayer.setOnCompletionListener(player -> {
                textView.setText("试听");
                player.release();
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //1.上传视频，语音
    public void sendVideoandVoiceHttp(String fileKey, String typeExtension, final File file) {
        // Uploads a recorded file as the part fileKey, with user_id, while the overlay shows.
        // typeExtension is passed to MediaType.parse as the part's type. On status "1" the
        // returned path becomes the current clip and is saved to the profile by sendHttpYuYin.
        rlProgressBar.setVisibility(View.VISIBLE);
        // setOnClickListener marks the view clickable even when given a null listener, so the
        // overlay absorbs taps meant for the views beneath it.
        rlProgressBar.setOnClickListener(null);
        final Uri uri = Uri.fromFile(file);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody requestBody = HttpEncrypt.sendArgumentStringAndImg(params, fileKey, String.valueOf(uri),
                RequestBody.create(MediaType.parse(typeExtension), file), this);
        Call<H_UrlInfo> cartCall = apiService.upLoadVoice(requestBody);
        tvProgressBar.setText("语音正在上传请稍后...");
        cartCall.enqueue(new Callback<H_UrlInfo>() {
            @Override
            public void onResponse(Call<H_UrlInfo> call, Response<H_UrlInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show("语音上传成功");
                        try {
                            // voice_time must be set before setVioceView, which reads it for the
                            // label. At this point maxTime still holds the accepted length.
                            voice_time = maxTime;
                            setVioceView(response.body().result.path);
                            sendHttpYuYin(voice_time, response.body().result.path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        H_ToastUtil.show(response.body().text);
                    call.cancel();
                    // The overlay is hidden on success, on a failed response and in onFailure
                    // alike.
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

    //上传语音 yuyin
    private void sendHttpYuYin(final String time, final String url) {
        // Saves the uploaded clip's address and length on the profile through the putSex endpoint,
        // then caches both on status "1". The views already show the clip, because the caller set
        // them before sending this request.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("voice_time", time);
        params.put("voice_url", url);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
        Call<H_UserEntity> cartCall = apiService.putSex(requestBody);
        cartCall.enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "voice_time", time);
                        H_SharedPreferencesTools.saveSignUserSP(
                                mContext, "sp_userinfo", "voice_url", url);

                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    } else
                        H_ToastUtil.show(response.body().text);
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");

                call.cancel();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The recorder is cancelled, stopped and released in that order, and the clip player
        // thread is stopped. Nothing keeps recording or playing after the page closes.
        super.onDestroy();

        if (mAudioRecoderUtils != null) {
            mAudioRecoderUtils.cancelRecord();//取消录音（删除录音文件）
            mAudioRecoderUtils.stopRecord();//结束录音
            mAudioRecoderUtils.onDestroy();
            mAudioRecoderUtils = null;
        }
        if (voiceGameHomePageTool != null) {
            voiceGameHomePageTool.stopThread();
            voiceGameHomePageTool = null;
        }
    }


}
