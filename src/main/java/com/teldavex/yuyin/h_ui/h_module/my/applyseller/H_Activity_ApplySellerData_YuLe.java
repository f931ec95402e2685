/*
 * Edits a seller's application for an entertainment skill: reads an H_ApplySellerDataInfo from the
 * launch intent, loads the server record through H_ApplySellerTools, and fills the banner, avatar,
 * voice clip and remark box according to entertType. The user can record a 5–15 second clip in a
 * bottom popup, preview it, upload it, take or pick a new avatar, and then submit everything as
 * one multipart request. gameResult holds the loaded record and is also updated here with cat_id,
 * goods_id and speech_time. skill_speech and aliyun_jobids hold the uploaded voice, and imgFile
 * with outPutImgFileUri hold the chosen cover. submitHttp reads gameResult, so the load callback
 * must have filled it first; entertType "3" blocks every edit action.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ApplySellerDataInfo;
import com.teldavex.yuyin.h_entity.H_GameRegionInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_UrlInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_BitmapUtils;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.H_UriUtils;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_tools.my.H_ApplySellerTools;
import com.teldavex.yuyin.h_tools.my.H_AudioRecoderUtils;
import com.teldavex.yuyin.h_tools.my.H_VoiceplayTool;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.zc.RecordDemo.Mp3AudioRecorder;
import com.zc.RecordDemo.RecorderInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Voice and cover uploads run as separate requests before submit; only their results (a server
 * path, or a local file) are stored in fields and then sent by submitHttp.
 */
public class H_Activity_ApplySellerData_YuLe extends BaseActivity {

    @BindView(R.id.rlBanner)
    RelativeLayout rlBanner;
    @BindView(R.id.tvBannerContent)
    TextView tvBannerContent;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rlProgressBar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.tvProgressBar)
    TextView tvProgressBar;
    private File imgFile;//保存拍照原图
    /**
     * Set only after a picked or shot image has been decoded, scaled and saved; submitHttp treats
     * a non-null value, together with imgFile, as "send a new cover file".
     */
    private Uri outPutImgFileUri;//拍照照片的URI
    /**
     * Server path of the uploaded voice; an empty string means no voice, which makes submitHttp
     * refuse to send.
     */
    private String skill_speech;
    private String head_pic;
    private String aliyun_jobids;
    private H_ApplySellerDataInfo dataInfo;
    private H_GameRegionInfo.Result gameResult;
    private RecorderInterface mAudioRecoderUtils;
    private PopupWindow pop_song;
    /**
     * Local file path the recorder reports in its onStop callback; used for both preview and
     * upload.
     */
    private String songUrl;
    private PopupWindow pop_corver;
    /**
     * Latest recorded length in whole seconds, as text; checked when the record button is released
     * and copied into gameResult.speech_time after a successful upload.
     */
    private String maxTime;
    /**
     * At most one preview player is kept here, so it can be released before a replay, on
     * completion, or in onDestroy.
     */
    private MediaPlayer previewPlayer;

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // The caller must supply this extra under "ApplySellerDataInfo"; every method here reads
        // dataInfo without a null check.
        dataInfo = (H_ApplySellerDataInfo) intent.getSerializableExtra("ApplySellerDataInfo");

        tvTitle.setText(dataInfo.cat_name + "");

        //拉取下数据
        sendHttp();

        // The watcher is attached before the load finishes, so the et.setText in setView also
        // refreshes the counter.
        setEd();
    }

    //设置输入框
    private void setEd() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the current text into the content field; submitHttp reads et directly
                // instead.
                content = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit of 40 is only shown here; this watcher does not trim the text.
                tvNum.setText(et.getText().length() + "/40");
            }
        });
    }

    public void sendHttp() {

        // When showProgress() returns false, no request is made and the page stays unfilled.
        if (!showProgress())
            return;

        // If info is null, only the spinner is hidden: gameResult stays null and setView is not
        // called.
        H_ApplySellerTools.getGameRegion(this, dataInfo.cat_id, dataInfo.goods_id, info -> {
            hideProgress();
            if (info != null) {
                gameResult = info.result;

                // The ids are copied onto gameResult because submitHttp builds its form from
                // gameResult, not from dataInfo.
                gameResult.cat_id = dataInfo.cat_id;
                gameResult.goods_id = dataInfo.goods_id;

                //设置界面
                setView();
            }
        });
    }

    private void setView() {
        //设置界面
        if (dataInfo.entertType.equals("0")) {
            rlBanner.setVisibility(View.VISIBLE);
            ImBanner.setVisibility(View.GONE);
            tvBannerContent.setText(Html.fromHtml(gameResult.msg));
        } else if (dataInfo.entertType.equals("1")) {
            rlBanner.setVisibility(View.GONE);//重新编辑什么都不显示
        } else if (dataInfo.entertType.equals("3")) {
            rlBanner.setVisibility(View.VISIBLE);
            tvBannerContent.setText(Html.fromHtml("<font color='#FFAA00'>正在审核中</font>"));
            tvBannercont1.setVisibility(View.VISIBLE);
            tvBannercont1.setText("" + gameResult.msg);
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
        } else {
            rlBanner.setVisibility(View.VISIBLE);
            tvBannerContent.setText(Html.fromHtml("<font color='#FF5050'>您发布的技能被拒绝上架</font>"));
            tvBannerContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zhuyi, 0, 0, 0);
            tvBannerContent.setCompoundDrawablePadding(5);
            tvBannercont1.setVisibility(View.VISIBLE);
            tvBannercont1.setText("" + gameResult.msg);
            tvBannercont2.setVisibility(View.VISIBLE);
            tvBannercont2.setText("请修改技能重新提交");
        }

        // imEge shows the server image, while imHead shows the avatar from saved user info; that
        // same head_pic is sent as img_path when no new cover was chosen.
        H_ImageLoadUtils.setCirclePhoto(mContext, gameResult.expimg_url, imEge);
        head_pic = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "head_pic");
        H_ImageLoadUtils.setCirclePhoto(mContext, head_pic, imHead);

        // A non-empty saved voice path switches to the playback view; otherwise the voice state is
        // reset to the recording view.
        if (gameResult.skill_speech != null && !gameResult.skill_speech.equals("")) {
            setVioceView(gameResult.skill_speech, gameResult.aliyun_jobids);
        } else {
            deleVoiceView();
        }

        if (gameResult.goods_remark != null && !gameResult.goods_remark.equals("")) {
            et.setText(gameResult.goods_remark);
        }

    }

    /**
     * Clears every trace of a voice: the flag, the path and the job ids (so submit asks for a
     * voice again), and the player tool, whose thread is stopped first.
     */
    public void deleVoiceView() {
        isHavaVoice = false;
        skill_speech = "";
        aliyun_jobids = "";
        imBoF.setImageResource(0);
        imBoF.setVisibility(View.GONE);
        rlBoF.setVisibility(View.GONE);
        imLuZhi.setVisibility(View.VISIBLE);
        tvShanChu.setVisibility(View.GONE);

        //如果播放或者循环可以先停掉
        if (voiceGameHomePageTool != null) {
            voiceGameHomePageTool.stopThread();
            voiceGameHomePageTool = null;
        }
    }

    //设置语音的界面
    private void setVioceView(String skill_speech, String aliyun_jobids) {
        // Called both with the loaded record and with a fresh upload result; tvTime reads
        // gameResult.speech_time, so that value must be set before this call.
        isHavaVoice = true;
        this.skill_speech = skill_speech;
        this.aliyun_jobids = aliyun_jobids;
        imLuZhi.setVisibility(View.GONE);
        imBoF.setVisibility(View.VISIBLE);
        rlBoF.setVisibility(View.VISIBLE);
        tvTime.setText(gameResult.speech_time + "''");
        imBoF.setImageResource(R.drawable.yule_luzhi_finish);
        tvShanChu.setVisibility(View.VISIBLE);

        //初始化语音播放工具
        initVoice(this.skill_speech);
    }

    private H_VoiceplayTool voiceGameHomePageTool;
    @BindView(R.id.popBack)
    View popBack;
    /**
     * Stops and drops any earlier player tool before building a new one, so only one playback
     * thread is alive; if the constructor throws, the field stays null.
     */
    private void initVoice(String speech) {
        try {
            if (voiceGameHomePageTool != null) {
                voiceGameHomePageTool.stopThread();
                voiceGameHomePageTool = null;
            }
            voiceGameHomePageTool = new H_VoiceplayTool(mContext, imLuZhi ,imBoF, rlBoF, tvTime, speech,"SellerGameHomePagerActivity");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Decides whether the record button plays the saved clip or opens the recorder.
     */
    private boolean isHavaVoice = false;

    /**
     * Every edit action (avatar, record, submit, delete voice) returns at once when entertType is
     * "3", matching the locked text box set in setView.
     */
    public void doClick(View view) {
        switch (view.getId()) {

            case R.id.rlBack://返回
                finish();
                break;

            case R.id.rlBanner://顶部banner

                if(dataInfo.entertType.equals("0")){

                }

                break;

            case R.id.imHead://头像
                if (dataInfo.entertType.equals("3")) {
                    return;
                }
                H_SoftKeyboardUtils.hideSoftKeyboard(this);

                // Camera and storage permission are both needed for the avatar sheet; otherwise
                // all three permissions are requested and the user must tap again, since
                // permission() only logs the result.
                if (H_Check.checkCameraPermission(this) && H_Check.storagePermission(this)) {
                    coverAvaterPop("更新头像","拍照","相册选择","图片");
                } else {
                    permission();
                }

                break;

            case R.id.flLuZhi://录音
                if (dataInfo.entertType.equals("3")) {
                    return;
                }
                H_SoftKeyboardUtils.hideSoftKeyboard(this);

                // The tap is ignored when H_Check.isFloatingWindow reports true for the
                // application.
                if (H_Check.isFloatingWindow(application)) return;

                // Recording needs the permission checked by isHasPermission plus storage; if
                // either is missing, it falls back to the shared permission request.
                if (!H_Check.isHasPermission(this) || !H_Check.storagePermission(this)) {
                    permission();
                    return;
                }
                if (isHavaVoice) {//如果是有语音的，则开始播放
                    if (skill_speech != null && !skill_speech.equals(""))
                        voiceGameHomePageTool.startPlayMusic();
                } else {//没有

                    // The recorder opens only when no voice path is held.
                    if (skill_speech != null && !skill_speech.equals(""))
                        return;

                    coverSongPop();

                }
                break;

            case R.id.bt://提交
                if (dataInfo.entertType.equals("3")) {
                    return;
                }
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                submitHttp();
                break;

            case R.id.tvShanChu://删除语音
                if (dataInfo.entertType.equals("3")) {
                    return;
                }
                H_SoftKeyboardUtils.hideSoftKeyboard(this);

                // A callback type of 1 clears the voice; any other type leaves it in place.
                new H_MyDialog(mContext, null, "确定要删除么？", "取消", "删除", new H_MyDialogListener() {
                    @Override
                    public void onClick(int type) {
                        switch (type) {
                            case 1:
                                deleVoiceView();
                                break;
                        }
                    }
                });

                break;
        }
    }

    /**
     * Checks run before showProgress, so a missing remark or voice shows a toast without a
     * spinner. The form carries user_id, goods_id, cat_id, goods_remark, skill_speech,
     * aliyun_jobids and speech_time, plus either a cover file or img_path.
     */
    private void submitHttp() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("goods_id", gameResult.goods_id + "");
        map.put("cat_id", gameResult.cat_id + "");


        String content = et.getText().toString() + "";
        // Only an empty string is rejected; text made only of spaces passes, since it is not
        // trimmed.
        if(content.equals("")){
            H_ToastUtil.show("请填写接单说明");
            return;
        }

        map.put("goods_remark", content);//描述


        if (skill_speech !=null && !skill_speech.equals("")) {
            map.put("skill_speech", skill_speech + "");//url
            map.put("aliyun_jobids", aliyun_jobids + "");
        } else {
            H_ToastUtil.show("请上传语音");
            return;
        }
        // speech_time is the loaded value, or maxTime after a new upload, e.g. "12" for a
        // 12-second clip.
        map.put("speech_time", gameResult.speech_time + "");

        MultipartBody bodyPart;
        // Both values are set together only in onActivityResult, after a new image was saved;
        // otherwise the existing head_pic URL is sent as img_path.
        if (outPutImgFileUri != null && imgFile != null) {
            bodyPart = HttpEncrypt.sendArgumentStringAndImg(map, "cover_img", String.valueOf(outPutImgFileUri), RequestBody.create(MediaType.parse("image/*"), imgFile), mContext);
        } else {
            map.put("img_path", head_pic + "");//url
            bodyPart = HttpEncrypt.sendArgumentString(map, mContext);
        }

        if (!showProgress())
            return;

        Call<H_PublicInfo> call = apiService.applyServiceInfo(bodyPart);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                // The server text is always shown. Status "1" posts two events and then either
                // opens the success screen (new application, entertType "0") or just closes; any
                // other status keeps the page open for correction.
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        H_EventBusUtil.sendEvent(new H_Event<>(1048626));
                        H_EventBusUtil.sendEvent(new H_Event<>(1048617));


                        if (dataInfo.entertType.equals("0")) {
                            startActivity(new Intent(mContext, H_Activity_SubmitSuccess.class));
                            finish();
                        } else {
                            finish();
                        }

                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The spinner is hidden after any HTTP response; onFailure also hides it, but
                // shows no message.
                hideProgress();
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();

            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_apply_seller_data_yule;
    }

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.tvShanChu)
    public TextView tvShanChu;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvNum)
    public TextView tvNum;
    @BindView(R.id.rlBoF)
    public RelativeLayout rlBoF;
    @BindView(R.id.imHead)
    public ImageView imHead;

    @BindView(R.id.imBoF)
    public ImageView imBoF;

    @BindView(R.id.imEge)
    public ImageView imEge;

    @BindView(R.id.imLuZhi)
    public ImageView imLuZhi;
    @BindView(R.id.ImBanner)
    ImageView ImBanner;
    @BindView(R.id.tvBannercont1)
    TextView tvBannercont1;
    @BindView(R.id.tvBannercont2)
    TextView tvBannercont2;
    @BindView(R.id.et)
    public EditText et;
    private String content;

    //录音弹窗
    @SuppressLint("ClickableViewAccessibility")
    private void coverSongPop() {

        // popBack is the dimming layer behind the sheet; the dismiss listener fades it out again.
        popBack.setAnimation(AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter));
        popBack.setVisibility(View.VISIBLE);

        View view = LayoutInflater.from(mContext).inflate(R.layout.h_pop_song, null);
        pop_song = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // This local tvTitle is the popup's own title and hides the activity's tvTitle field
        // inside this method.
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        ImageView imSong = view.findViewById(R.id.imSong);

        // A new recorder is made each time the popup opens and started with onStart; dismissing
        // the popup calls its onDestroy, and the activity's onDestroy cleans up the last one held.
        mAudioRecoderUtils = new Mp3AudioRecorder();
        mAudioRecoderUtils.onStart();
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new H_AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // Milliseconds become whole seconds by integer division, e.g. 7999 ms gives 7, so
                // the display and the length check both count only completed seconds.
                long l = time / 1000;
                tvTitle.setText("录音中  " + l + "s");
                maxTime = l + "";
            }

            @Override
            public void onStop(String filePath) {
                songUrl = filePath;
            }
        });

        // Press-and-hold recording: ACTION_DOWN starts and ACTION_UP checks the length. Returning
        // true consumes the gesture so the UP event still arrives.
        imSong.setOnTouchListener((v, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tvTitle.setText("录音中...");
                    imSong.setImageResource(R.drawable.h_dsgroup);
                    try {
                        //开始录音
                        mAudioRecoderUtils.startRecord();
                    } catch (Exception e) {
                        H_ToastUtil.show("录音异常请联系客服");
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    tvTitle.setText("按住说话");
                    imSong.setImageResource(R.drawable.sgroup);
                    // Length rule on release: under 5 s (e.g. "3") or over 15 s (e.g. "16") stops
                    // the recording, clears maxTime and keeps the popup for a retry; 5 to 15
                    // inclusive (e.g. "12") stops it and moves on to the confirm sheet titled with
                    // "(12)".
                    if (maxTime != null && !maxTime.equals("")) {
                        int itime = Integer.parseInt(maxTime);

                        if (itime < 5) {
                            H_ToastUtil.show("录音时长至少5秒，请重录");
                            mAudioRecoderUtils.stopRecord();
                            maxTime = null;
                            break;
                        } else if (itime > 15) {
                            // This toast is posted 1000 ms later through a Handler on the current
                            // thread's looper, while the stop happens at once.
                            new Handler().postDelayed(() -> H_ToastUtil.show("录音时长不能超过15秒，请重录"), 1000);
                            mAudioRecoderUtils.stopRecord();
                            maxTime = null;
                            break;
                        } else {
                            mAudioRecoderUtils.stopRecord();
                        }

                        // Dismissing runs the popup's dismiss listener, which destroys this
                        // recorder before the confirm sheet opens.
                        pop_song.dismiss();
                        //弹出提交框
                        coverAvaterPop("录音时长:  "+"("+maxTime+")","试听","上传","语音");

                    } else {
                        // If no update ever set maxTime, the press counts as too short.
                        H_ToastUtil.show("录音时长至少5秒，请重录");
                        mAudioRecoderUtils.stopRecord();
                    }
                    break;
            }
            return true;
        });

        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        pop_song.setBackgroundDrawable(colorDrawable);

        // Both sheets are anchored to the bottom of rlRoot at full width.
        pop_song.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);// 需要指定Gravity，默认情况是center.

        pop_song.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //让背景变回来
                popBack.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.h_anim_sex_select_exit));
                popBack.setVisibility(View.GONE);

                //销毁工具
                mAudioRecoderUtils.onDestroy();
            }
        });


    }

    //这里共用，弹窗为这样
    private void coverAvaterPop(String titile, String firstOption, String secondOption,String type) {

        popBack.setAnimation(AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter));
        popBack.setVisibility(View.VISIBLE);

        View view = LayoutInflater.from(mContext).inflate(R.layout.h_pop_corver_voice, null);
        pop_corver = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView tv_cover_title = view.findViewById(R.id.tv_cover_title);
        TextView tv_cover_one = view.findViewById(R.id.tv_cover_one);
        TextView tv_cover_two = view.findViewById(R.id.tv_cover_two);

        tv_cover_title.setText(titile);
        tv_cover_one.setText(firstOption);
        tv_cover_two.setText(secondOption);

        //第一个按钮一个效果，如果是图片弹窗拍照，如果是语音弹窗试听
        view.findViewById(R.id.rl_cover_one).setOnClickListener(v -> {

            if(type.equals("图片")){
                takePhoto();
                pop_corver.dismiss();
            }else if(type.equals("语音")){
                // Preview keeps the sheet open, so the label can switch between playing and "试听".
                if(tv_cover_one != null)
                statMedia(tv_cover_one);
            }

        });

        //第二个按钮一个效果，如果是图片弹窗相册，如果是语音弹窗上传语音
        view.findViewById(R.id.rl_cover_two).setOnClickListener(v -> {

            if(type.equals("图片")){
                /**
                 * 从图库获取图片
                 */
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                // Request code 1012 is handled by the gallery branch of onActivityResult.
                startActivityForResult(intent, 1012);

                pop_corver.dismiss();
            }else if(type.equals("语音")){

                try {
                    // The first "/raw" is removed from the recorder path before the file is
                    // opened. If the file is missing, the sheet closes with no upload and no
                    // message; a null songUrl throws and lands in the catch with the error toast.
                    String replace = songUrl.replaceFirst("/raw", "");
                    File file = new File(replace);
                    if (file.exists()) {
                        sendVideoandVoiceHttp("voice_file", ".mp3",file );
                    }
                    pop_corver.dismiss();
                } catch (Exception e) {
                    H_ToastUtil.show("语音连接错误");
                    e.printStackTrace();
                }
            }

        });

        //取消键
        view.findViewById(R.id.rl_cover_cancel).setOnClickListener(v -> pop_corver.dismiss());

        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        pop_corver.setBackgroundDrawable(colorDrawable);

        pop_corver.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);// 需要指定Gravity，默认情况是center.

        // Only the dim layer is restored here; this sheet holds no recorder to release.
        pop_corver.setOnDismissListener(() -> {
            //让背景变回来
            popBack.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.h_anim_sex_select_exit));
            popBack.setVisibility(View.GONE);
        });


    }

    //试听语音方法
    private void statMedia(TextView tv_cover_one) {
        // Any earlier preview player is released first, so repeated taps never stack players;
        // prepare() is synchronous and runs on the calling thread.
        if (songUrl == null) {
            H_ToastUtil.show("音频地址有误");
            return;
        }

        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }
        MediaPlayer player;
        try {
            player = new MediaPlayer();
            previewPlayer = player;

            player.setDataSource(songUrl);
            player.prepare();
            player.start();//开始播放

            if (player.isPlaying()) {
                tv_cover_one.setText("播放中...");
            }

            //播放完成时触发
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    tv_cover_one.setText("试听");
                    mediaPlayer.release();
                    // The field is cleared only if it still points at this player, so a newer
                    // preview started later is not lost.
                    if (previewPlayer == mediaPlayer) {
                        previewPlayer = null;
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException from setDataSource or prepare, the half-built player is released
            // and the label stays unchanged.
            if (previewPlayer != null) {
                previewPlayer.release();
                previewPlayer = null;
            }
        }

    }


    //权限判断
    private void permission() {
        // Record-audio, camera and storage are requested together for both avatar and voice; the
        // listener only logs, so the action that asked must be tapped again.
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

    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!imgFile.getParentFile().exists()) {
                imgFile.getParentFile().mkdirs();
            }

            Uri uri = FileProvider.getUriForFile(this, "com.teldavex.yuyin.takephoto.fileprovider", imgFile);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1010);
        } else {
            imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
            startActivityForResult(intent, 1010);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1010 is the camera request started in takePhoto, and 1012 is the gallery pick started
        // from the sheet.
        if (requestCode == 1010) {
            // When the camera is cancelled after an earlier image was accepted, imgFile is pointed
            // back at that saved image, so the cover sent on submit stays the earlier one.
            if (resultCode != RESULT_OK && outPutImgFileUri != null) {
                imgFile = new File(outPutImgFileUri.getPath());
                return;
            }
            try {
                // The shot is decoded from imgFile, scaled with a limit of 800, shown round
                // through Glide from PNG bytes, and saved back over the same file before
                // outPutImgFileUri marks it ready for submit.
                Bitmap bitmap = H_BitmapUtils.loadBitmap(imgFile.getPath());
                if (bitmap != null) {

                    //获取压缩后尺寸的图片
                    Bitmap zoomImage = H_BitmapUtils.getZoomImage(bitmap, 800);
                    //将bitmap转成字节，用于显示
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        zoomImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bytes1 = baos.toByteArray();
                        Glide.with(mContext).load(bytes1).bitmapTransform(new CropCircleTransformation(mContext)).error(R.drawable.avatar_cat_h).dontAnimate().into(imHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                        H_ToastUtil.show("设置图片失败");
                    }
                    try {
                        //保存到sd卡里面
                        H_BitmapUtils.saveBitmap(zoomImage, imgFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    outPutImgFileUri = Uri.fromFile(imgFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 1012) {
            // A cancelled pick, or one with no data, changes nothing.
            if (resultCode != RESULT_OK || data == null) {
                return;
            }

            // A new temp file receives the scaled copy, so the gallery original is never
            // overwritten; imgFile is replaced before the decode, whether or not it succeeds.
            imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            try {
                //从图库返回的data里面获取图片路径
                Bitmap bitmap = H_BitmapUtils.loadBitmap(H_UriUtils.getPath(this, data.getData()));
                if (bitmap != null) {
                    //获取压缩后尺寸的图片
                    Bitmap zoomImage = H_BitmapUtils.getZoomImage(bitmap, 800);
                    //得到的bitmap直接显示
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        zoomImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bytes1 = baos.toByteArray();
                        Glide.with(mContext).load(bytes1).bitmapTransform(new CropCircleTransformation(mContext)).error(R.drawable.avatar_cat_h).dontAnimate().into(imHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                        H_ToastUtil.show("设置图片失败");
                    }
                    try {
                        //保存到sd卡里面
                        H_BitmapUtils.saveBitmap(zoomImage, imgFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    outPutImgFileUri = Uri.fromFile(imgFile);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Uploads one file as a multipart part named by parameter, along with user_id, and on status
     * "1" switches the page to the returned voice path and job ids.
     */
    public void sendVideoandVoiceHttp(String parameter,String meditype, File file) {

        rlProgressBar.setVisibility(View.VISIBLE);
        // Setting a listener, even null, makes the overlay clickable, so taps do not reach the
        // views beneath it during the upload.
        rlProgressBar.setOnClickListener(null);

        Uri uri = Uri.fromFile(file);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentStringAndImg(map, parameter, String.valueOf(uri), RequestBody.create(MediaType.parse(meditype), file), this);

        Call<H_UrlInfo> videocall = apiService.upLoadVoice(body);
        tvProgressBar.setText("语音正在上传请稍后...");
        videocall.enqueue(new Callback<H_UrlInfo>() {
            @Override
            public void onResponse(Call<H_UrlInfo> call, Response<H_UrlInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show("语音上传成功");

                        //赋值给全局
                        gameResult.speech_time = maxTime;
                        setVioceView(response.body().result.path,response.body().result.aliyun_jobids);

                    } else {
                        // A non-"1" status shows the server text and keeps the previous voice
                        // state.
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
                // A network failure hides the overlay and toasts; the recording stays in songUrl,
                // so the upload can be tried again from the sheet.
                rlProgressBar.setVisibility(View.GONE);
                H_ToastUtil.show("上传失败");
                call.cancel();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Recording is cancelled, stopped and destroyed, and the preview player and playback
        // thread are released, so none of them outlive the activity.
        super.onDestroy();
        if (mAudioRecoderUtils != null) {
            // 停止录音,清空录音对象
            mAudioRecoderUtils.cancelRecord();
            mAudioRecoderUtils.stopRecord();
            mAudioRecoderUtils.onDestroy();
            mAudioRecoderUtils = null;
        }
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }
        //如果播放或者循环可以先停掉
        if (voiceGameHomePageTool != null) {
            voiceGameHomePageTool.stopThread();
            voiceGameHomePageTool = null;
        }
    }
}
