/*
 * Runs a form where the user fills in, or reviews, a service profile for one game category: a
 * skill level, heroes and positions for some categories, a screenshot, a voice clip and an
 * optional video. initData reads the H_ApplySellerDataInfo passed in the intent, then sendHttp
 * loads the saved server data into gameResult, and setView copies it into the id and path fields
 * and the views. Clicks in doClick, popups, other screens and EventBus events change those fields.
 * Recordings and videos are uploaded as soon as they are chosen, and the server paths that come
 * back are stored. submitHttp checks the fields in a fixed order and posts them, with a newly
 * taken screenshot attached as a file, while dataInfo.entertType switches the page between
 * editable and view-only behaviour.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.teldavex.yuyin.h_interfaces.H_ApplySelleManySelectListener;
import com.teldavex.yuyin.h_interfaces.H_ApplySellerSingleSelectListener;
import com.teldavex.yuyin.h_interfaces.H_GetGameRegionListener;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_BitmapUtils;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.H_UriUtils;
import com.teldavex.yuyin.h_tools.common.IntMySet;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_tools.common.time.H_AgeUtils;
import com.teldavex.yuyin.h_tools.home.H_VoiceGameHomePageTool;
import com.teldavex.yuyin.h_tools.my.H_ApplySellerTools;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Video_Play;
import com.teldavex.yuyin.h_ui.h_module.find.H_MadeVideoActivity;
import com.teldavex.yuyin.h_ui.h_myview.H_ReboundScrollView;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.zc.RecordDemo.Mp3AudioRecorder;
import com.zc.RecordDemo.OnAudioStatusUpdateListener;
import com.zc.RecordDemo.RecorderInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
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

public class H_Activity_ApplySellerData extends BaseActivity{

    @BindView(R.id.ImBanner)
    ImageView ImBanner;
    @BindView(R.id.tvBannerContent)
    TextView tvBannerContent;
    @BindView(R.id.rlBanner)
    RelativeLayout rlBanner;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mScv)
    H_ReboundScrollView mScv;
    @BindView(R.id.imHead)
    ImageView imHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.imSex)
    ImageView imSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvBannercont1)
    TextView tvBannercont1;
    @BindView(R.id.tvBannercont2)
    TextView tvBannercont2;
    @BindView(R.id.imEg)
    ImageView imEg;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvCont1)
    TextView tvCont1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.imCont2_1)
    ImageView imCont2_1;
    @BindView(R.id.imCont2_2)
    ImageView imCont2_2;
    @BindView(R.id.imCont2_3)
    ImageView imCont2_3;
    @BindView(R.id.tvCont2)
    TextView tvCont2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.tvTitle3)
    TextView tvTitle3;
    @BindView(R.id.tvCont3)
    TextView tvCont3;
    @BindView(R.id.imUpIm)
    ImageView imUpIm;
    @BindView(R.id.rlDeleIm)
    RelativeLayout rlDeleIm;
    @BindView(R.id.edIntroduce)
    EditText edIntroduce;
    @BindView(R.id.btPublish)
    Button btPublish;
    @BindView(R.id.popBack)
    View popBack;
    @BindView(R.id.rlDeleVoice)
    RelativeLayout rlDeleVoice;
    @BindView(R.id.rlStartVoice)
    RelativeLayout rlStartVoice;
    @BindView(R.id.imVoiceBack)
    ImageView imVoiceBack;
    @BindView(R.id.imMp3)
    ImageView imMp3;
    @BindView(R.id.tvVoiceTime)
    TextView tvVoiceTime;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    @BindView(R.id.tvVoicehint)
    TextView tvVoicehint;
    @BindView(R.id.tvVoicehintChange)
    TextView tvVoicehintChange;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.cardVoice)
    CardView cardVoice;
    @BindView(R.id.imVoice)
    ImageView imVoice;
    @BindView(R.id.tvCont)
    TextView tvCont;
    @BindView(R.id.imNovideo)
    ImageView imNovideo;
    @BindView(R.id.rlDeleVideo)
    RelativeLayout rlDeleVideo;
    @BindView(R.id.imVideo)
    ImageView imVideo;
    @BindView(R.id.imVideoStart)
    ImageView imVideoStart;
    @BindView(R.id.flvideo)
    FrameLayout flvideo;
    @BindView(R.id.rlProgressBar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.tvProgressBar)
    TextView tvProgressBar;
    /**
     * The id and path strings below are what submitHttp sends, and an empty string means nothing
     * is chosen or uploaded. skillId holds either a level id or a level name (see setView). heroId
     * and locationId are joined id strings built by H_ApplySellerTools.getJointId.
     */
    private String skillId = "";
    private String heroId = "";
    private String locationId = "";
    /**
     * Server URL of a screenshot that is already saved. A screenshot counts as present when either
     * this is non-empty or outPutImgFileUri is set, and deleting the image clears both.
     */
    private String cover_img = "";
    /**
     * skill_speech and skill_video hold server paths, either loaded in setView or returned by
     * sendVideoandVoiceHttp. Each is paired with the id string that comes from the same source,
     * and the two are always set or cleared together.
     */
    private String skill_speech = "";
    private String aliyun_jobids = "";
    private String skill_video = "";
    private String aliyun_videoids = "";
    /**
     * Created fresh by each coverSongPop call and destroyed when that popup is dismissed, as well
     * as in onDestroy.
     */
    public RecorderInterface mAudioRecoderUtils;
    /**
     * Recorded seconds as a decimal string, rewritten on every recorder update and set to null
     * when a take is rejected. setVoiceView copies it into gameResult.speech_time, which
     * submitHttp sends.
     */
    public String maxTime;
    /**
     * Set only by the recorder's onStop callback. statMedia plays this path, and the voice upload
     * derives the file to send from it.
     */
    public String songUrl;
    private PopupWindow pop_song,pop_corver;
    /**
     * Local JPEG written by the camera, or by the scaled copy of a gallery image. submitHttp
     * attaches it only when outPutImgFileUri is also non-null.
     */
    private File imgFile;
    private Uri outPutImgFileUri;
    /**
     * The video most recently handed to an upload. setVideoView takes its thumbnail from this
     * file, so the field must be set before a video upload succeeds.
     */
    private File videoFile;
    private H_ApplySellerDataInfo dataInfo;
    private H_GameRegionInfo.Result gameResult;
    private H_ApplySellerTools applySellerTools;
    private H_VoiceGameHomePageTool voiceGameHomePageTool;
    /**
     * Example prompts shown above the voice recorder. voiceEgPos is the index currently shown and
     * is advanced cyclically by setVoiceEg.
     */
    private List<String> voiceEgList;
    private int voiceEgPos;
    /**
     * Player for listening to a fresh recording before it is uploaded. Only one is held at a time,
     * and statMedia releases the old one before creating the next.
     */
    private MediaPlayer listenPlayer;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_apply_seller_data;
    }

    @Override
    protected void initData() {
        // The "ApplySellerDataInfo" extra is required: dataInfo is dereferenced on the next lines
        // and throughout the class for entertType, cat_id and goods_id.
        dataInfo = (H_ApplySellerDataInfo) getIntent().getSerializableExtra("ApplySellerDataInfo");
        applySellerTools = new H_ApplySellerTools();
        tvTitle.setText(dataInfo.cat_name);
        mScv.smoothScrollTo(0, 20);
        // initView fills the header from stored preferences without waiting for the network.
        // sendHttp then fills the form once the server replies.
        initView();
        sendHttp();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver events to receiveEvent. The hero and
        // manual-skill screens reach this activity only through those events.
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Only these three codes are handled, and any other event code is ignored.
        switch (event.getCode()) {
            case 1048645://重新加载界面
                // Re-running both steps overwrites skillId, heroId, locationId and the media paths
                // with the server's values, so local choices that were not submitted are replaced.
                initView();
                sendHttp();
                break;
            case 1048627://英雄选择结果
                // Only a non-empty hero list replaces the stored one, so an empty or null payload
                // keeps the previous heroes. gameResult must already be loaded, because the list
                // is written into it.
                H_GameRegionInfo.Result baseInfo = (H_GameRegionInfo.Result) event.getData();
                if (baseInfo != null) {
                    if (baseInfo.hero_list != null) {
                        if (baseInfo.hero_list.size() > 0) {
                            gameResult.hero_list = baseInfo.hero_list;//更新英雄列表
                            heroId = H_ApplySellerTools.getJointId(gameResult.hero_list);
                            setHeroView();
                        }
                    }

                }
                break;
            case 1048629://手动输入的技能
                // The payload becomes skillId directly, so typed text is what submitHttp sends as
                // skill_level. Concatenating with "" turns a null payload into the text "null".
                String skill_id = (String) event.getData();
                skillId = skill_id + "";
                tvCont1.setText("" + skill_id);
                break;
        }
    }

    public void sendHttp() {
        // The request is made only when showProgress returns true. hideProgress runs in Complete
        // whatever info holds, but a null info leaves gameResult and the form unchanged.
        if (showProgress()) {
            H_ApplySellerTools.getGameRegion(this, dataInfo.cat_id, dataInfo.goods_id, new H_GetGameRegionListener() {
                @Override
                public void Complete(H_GameRegionInfo info) {
                    hideProgress();
                    if (info != null) {
                        gameResult = info.result;
                        // cat_id and goods_id are copied into the result because submitHttp reads
                        // them from gameResult, and the hero screen receives gameResult as a
                        // whole.
                        gameResult.cat_id = dataInfo.cat_id;
                        gameResult.goods_id = dataInfo.goods_id;
                        setView();

                    }
                }
            });
        }
    }

    private void setView() {
        if (dataInfo.entertType.equals("0") || dataInfo.entertType.equals("1")) {


        } else if (dataInfo.entertType.equals("3")) {
        }
        //展示实例
        H_ImageLoadUtils.setNoErrorPhoto(mContext, gameResult.expimg_url, imEg);
        // skill_info is dereferenced without a check here, so the server result must always
        // include it.
        tvTitle1.setText(gameResult.skill_info.skill_title);

        // Chooses the value submitted for the skill. A non-empty id other than "0" is used as it
        // is. An id of "0" falls back to the level name, so id "0" with name "A" gives skillId
        // "A". A null or empty id, or no level at all, clears both the field and the label.
        if (gameResult.skill_level != null) {
            if (gameResult.skill_level.id != null) {
                if (!gameResult.skill_level.id.equals("")) {

                    if (gameResult.skill_level.id != null && !gameResult.skill_level.id.equals("") && !gameResult.skill_level.id.equals("0")) {
                        skillId = gameResult.skill_level.id;
                    } else {
                        skillId = gameResult.skill_level.name;
                    }
                    tvCont1.setText(gameResult.skill_level.name);
                } else {
                    skillId = "";
                    tvCont1.setText("");
                }
            } else {
                skillId = "";
                tvCont1.setText("");
            }
        } else {
            skillId = "";
            tvCont1.setText("");
        }


        // isLoadLayout decides whether the hero and position rows apply to this category. When it
        // returns false, heroId and locationId keep their earlier values ("" unless an event set
        // them), and submitHttp skips their checks.
        if (H_ApplySellerTools.isLoadLayout(dataInfo.cat_id)) {
            rl2.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.VISIBLE);
            // A non-empty hero list gives both the joined id and the icons. Otherwise the prompt
            // text is shown instead of icons.
            if (gameResult.hero_list != null) {
                if (gameResult.hero_list.size() > 0) {
                    heroId = H_ApplySellerTools.getJointId(gameResult.hero_list);
                    setHeroView();
                    tvCont2.setVisibility(View.GONE);
                } else {
                    heroId = "";
                    tvCont2.setText("请选择3个擅长英雄");
                    tvCont2.setVisibility(View.VISIBLE);
                }
            } else {
                heroId = "";
                tvCont2.setText("请选择3个擅长英雄");
                tvCont2.setVisibility(View.VISIBLE);
            }

            // Positions are shown as the joined names from getJointLocation, while the joined ids
            // go into locationId for submission.
            if (gameResult.location_list != null) {
                if (gameResult.location_list.size() > 0) {
                    locationId = H_ApplySellerTools.getJointId(gameResult.location_list);
                    String name = H_ApplySellerTools.getJointLocation(gameResult.location_list);
                    tvCont3.setText(name);
                } else {
                    locationId = "";
                    tvCont3.setText("请选择2个擅长位置");
                }
            } else {
                locationId = "";
                tvCont3.setText("请选择2个擅长位置");
            }

        } else {
            rl2.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
        }

        //显示截图
        if (gameResult.cover_img != null && !gameResult.cover_img.equals("")) {

            // Image loading errors are caught, so a bad cover URL still leaves cover_img set and
            // the screenshot counting as present.
            try {
                Glide.with(mContext).load(gameResult.cover_img).into(imUpIm);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cover_img = gameResult.cover_img;

        } else {
            cover_img = "";
            rlDeleIm.setVisibility(View.GONE);
        }

        //显示语音
        if (gameResult.skill_speech != null && !gameResult.skill_speech.equals("")) {
            skill_speech = gameResult.skill_speech;
            aliyun_jobids = gameResult.aliyun_jobids;
            imVoice.setVisibility(View.GONE);
            cardVoice.setVisibility(View.VISIBLE);
            tvVoiceTime.setText(gameResult.speech_time+"s");
            initVoice(skill_speech);
        } else {
            skill_speech = "";
            aliyun_jobids = "";
            imVoice.setVisibility(View.VISIBLE);
            cardVoice.setVisibility(View.GONE);
            rlDeleVoice.setVisibility(View.GONE);
        }

        //显示视频
        if (gameResult.skill_video != null && !gameResult.skill_video.equals("")) {
            skill_video = gameResult.skill_video;
            aliyun_videoids = gameResult.aliyun_videoids;
            applySellerTools.showImVideo(gameResult.skill_video, imVideo);
            imVideoStart.setVisibility(View.VISIBLE);
            flvideo.setVisibility(View.VISIBLE);
            imNovideo.setVisibility(View.INVISIBLE);
        } else {
            skill_video = "";
            aliyun_videoids = "";
            imVideoStart.setVisibility(View.GONE);
            rlDeleVideo.setVisibility(View.GONE);
            flvideo.setVisibility(View.GONE);
            imNovideo.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {

        //提交按钮
        if (dataInfo.entertType.equals("1")) {
            btPublish.setText("更新资料");
            btPublish.setBackgroundResource(R.drawable.shape_huang);
        } else if (dataInfo.entertType.equals("3")) {
            btPublish.setText("提交");
            btPublish.setBackgroundResource(R.drawable.shape_hui);
        } else {
            btPublish.setText("提交");
            btPublish.setBackgroundResource(R.drawable.shape_huang);
        }


        //用户头像
        String head_pic = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "head_pic");
        Glide.with(mContext)
                .load(head_pic)
                .placeholder(R.drawable.avatar_cat_h)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .crossFade(1000)
                .into(imHead);
        //用户名
        String nickname = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "nickname");
        tvUserName.setText(nickname);
        //用户性别
        String sex = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "sex");
        if (sex.equals("1")) {
            imSex.setImageResource(R.drawable.h_nan1);
            ll_sex.setBackgroundResource(R.drawable.search_backgroud_blue);
        } else {
            imSex.setImageResource(R.drawable.h_nv1);
            ll_sex.setBackgroundResource(R.drawable.daoyuanjiao_shape_seller_sex);
        }
        //用户出生日期
        String birthday = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "birthday");
        if (!birthday.equals("")) {
            // The age shown is one less than what getAgeFromBirthTime returns, so a result of 25
            // displays as 24. An empty birthday leaves tvAge untouched.
            int age = H_AgeUtils.getAgeFromBirthTime(birthday) - 1;
            tvAge.setText("" + age);
        }

        // The list is rebuilt on every initView, including the reload event, and the position
        // resets to the first example.
        voiceEgList = new ArrayList<>();
        voiceEgList.add("例：hello~我是火山语音的xxx~技术高，\n心态好，还会说段子逗你开心哦~ ");
        voiceEgList.add("例：老板大大，吉利服、医疗箱、98k统统都给你~\n一起吃鸡鸭！");
        voiceEgList.add("例：我是火山语音的xxx，技术流，\n人狠话不多~主打野、中单、adc ");
        voiceEgList.add("例：我是火山语音的xxx，话多不高冷，\n位置全能~上分找我没错");
        voiceEgList.add("例：小哥哥小姐姐们好，我是xxx，\n是你的专属小太阳，聊天唱歌都ok的哦~ ");
        voiceEgPos = 0;
        tvVoicehint.setText(voiceEgList.get(voiceEgPos));
        tvVoicehintChange.setText("换一个");
        // OR-ing keeps the paint's existing flags and only adds underlining.
        tvVoicehintChange.getPaint().setFlags(tvVoicehintChange.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Dispatches clicks by view id. With entertType "3", every branch except back and the banner
     * returns early, which makes the page view-only.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
               finish();
                break;
            case R.id.rlUserData:
                if (dataInfo.entertType.equals("3")) return;
                IntMySet.start(this);
                break;
            case R.id.imEg://
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                try {
                    // A bad example-image URL throws inside showBigImg, and the error is caught
                    // and shown as a toast.
                    H_ApplySellerTools.showBigImg(mContext, gameResult.expimg_url);
                } catch (Exception e) {
                    H_ToastUtil.show("实例图地址错误");
                    e.printStackTrace();
                }
                break;
            case R.id.rlBanner:
                // The banner opens gameResult.priceurl only for entertType "0". For other modes
                // the click does nothing.
                if (dataInfo.entertType.equals("0")) {
                    H_SetEncrypt.setH5Page(mContext,gameResult.priceurl, "0");
                }
                break;
            case R.id.cardVoice:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                if (H_Check.isFloatingWindow(application)) {
                    return;
                }
                // Plays through the tool built in initVoice. If no voice was ever loaded, the tool
                // is null, and the resulting exception is caught.
                if (skill_speech != null && !skill_speech.equals("")) {
                    try {
                        voiceGameHomePageTool.startPlayMusic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rl1://技能单选
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                // In update mode ("1") the skill level cannot be changed here, and the user only
                // gets a toast.
                if (dataInfo.entertType.equals("1")) {
                    H_ToastUtil.show("请联系陪练管理修改该项内容");
                    return;
                }
                // A non-empty skill list opens a single-choice popup whose callback sets both
                // skillId and the label. With no list, a free-text screen opens, and the typed
                // value reaches skillId only through receiveEvent's manual-skill branch.
                if (gameResult != null) {
                    if (gameResult.skill_info != null) {

                        if (gameResult.skill_info.skill_list != null) {
                            if (gameResult.skill_info.skill_list.size() > 0) {
                                H_ApplySellerTools.showSingleSelect(mContext, rlRoot, gameResult.skill_info.skill_list, new H_ApplySellerSingleSelectListener() {
                                    @Override
                                    public void Complete(H_GameRegionInfo.Item item) {
                                        skillId = item.id;
                                        tvCont1.setText(item.name);
                                    }
                                });

                            } else {
                                startActivity(new Intent(mContext, H_Activity_ApplySellerInput.class).putExtra("title", gameResult.skill_info.skill_title));
                            }
                        } else {
                            startActivity(new Intent(mContext, H_Activity_ApplySellerInput.class).putExtra("title", gameResult.skill_info.skill_title));
                        }
                    } else {
                        H_ToastUtil.show("数据异常，请退出此界面重新加载试试");
                    }
                }
                break;
            case R.id.rl2://选择英雄
            H_SoftKeyboardUtils.hideSoftKeyboard(this);
            if (dataInfo.entertType.equals("3")) return;
            // Passes the whole gameResult, including the current hero_list, under the "herolist"
            // key. heroId changes only when receiveEvent handles the hero event.
            startActivity(new Intent(mContext, H_Activity_SellerHero.class).putExtra("herolist", gameResult));
            break;
            case R.id.rl3://位置多选
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                // The multi-select callback returns the joined ids and the display text together,
                // and they replace locationId and the label.
                applySellerTools.showManySelect(mContext, gameResult.locationlist, new H_ApplySelleManySelectListener() {
                    @Override
                    public void Complete(String id, String cont) {
                        locationId = id;
                        tvCont3.setText(cont);
                    }
                });
                break;
            // The delete buttons act only when something is present. deleData then asks for
            // confirmation before clearing anything.
            case R.id.rlDeleIm:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                if (outPutImgFileUri != null || (cover_img != null && !cover_img.equals(""))) {
                    deleData("img");
                }
                break;
            case R.id.rlDeleVoice:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                if (skill_speech != null && !skill_speech.equals("")) {
                    deleData("voice");
                }
                break;
            case R.id.rlDeleVideo:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                if (skill_video != null && !skill_video.equals("")) {
                    deleData("video");
                }
                break;
            case R.id.imVideoStart:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                if (H_Check.isFloatingWindow(application)) {
                    return;
                }
                if (skill_video != null && !skill_video.equals("")) {
                    // Plays the stored server path in the shared video player screen.
                    startActivity(new Intent(mContext, H_Activity_Video_Play.class).putExtra("url", skill_video));
                }
                break;
            case R.id.tvVoicehintChange://切换语音示例

                H_SoftKeyboardUtils.hideSoftKeyboard(this);

                if (dataInfo.entertType.equals("3")) return;
                setVoiceEg();
                break;
            case R.id.rlUpVoice://上传语音
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                //显示悬浮窗禁止使用软件
                if (H_Check.isFloatingWindow(application)) {
                    return;
                }
                if (skill_speech != null && !skill_speech.equals("")) {
                    //若已有语音则点击事件无效
                } else {
                    // Recording needs both the audio check and the storage check to pass.
                    // Otherwise permission() asks for them, and the user must tap again
                    // afterwards.
                    if (H_Check.isHasPermission(this) && H_Check.storagePermission(this)) {
                        coverSongPop();//点击去录音
                    } else {
                        permission();//获取录音权限
                    }
                }
                break;
            case R.id.btPublish:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                //先判断资料是否准备好
                submitHttp();
                break;
            case R.id.imUpIm://上传图片
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                if (dataInfo.entertType.equals("3")) return;
                // Three cases: with no image at all, the source popup opens. With a server image,
                // the URL is shown enlarged. With only a local image, its file path is shown.
                if (outPutImgFileUri == null && (cover_img == null || cover_img.equals(""))) {
                    if (H_Check.checkCameraPermission(this) && H_Check.storagePermission(this)) {
                        coverAvaterPop("上传您的段位截图（需包含个人ID）", "拍照", "相册选择", "封面");
                    } else {
                        permission();
                    }
                } else if (cover_img != null && !cover_img.equals("")) {
                    H_ApplySellerTools.showBigImg(mContext,cover_img);
                } else {
                    H_ApplySellerTools.showBigImg(mContext,outPutImgFileUri.getPath());
                }
                break;
            case R.id.imNovideo://
            H_SoftKeyboardUtils.hideSoftKeyboard(this);
            if (dataInfo.entertType.equals("3")) return;
            //若悬浮窗显示中则点击事件无效
            if (H_Check.isFloatingWindow(application)) {
                return;
            }
            // The video popup opens only when no video is stored, so a stored video must be
            // deleted first.
            if (skill_video != null && !skill_video.equals("")) {

            } else {
                if (H_Check.checkCameraPermission(this) && H_Check.storagePermission(this)) {
                    coverAvaterPop("请上传服务视频，时长不能超过15秒，不超过20M，格式为MP4", "录视频", "手机上传", "视频");
                } else {
                    permission();
                }
            }
            break;
        }
    }

    /**
     * 循环切换语音示例提示语
     */
    private void setVoiceEg() {
        try {
            // Wraps to the first example after the last. With five entries, position 4 goes to 0
            // and position 2 goes to 3.
            int size = voiceEgList.size();

            if (voiceEgPos >= size - 1) {
                voiceEgPos = 0;
            } else {
                voiceEgPos = voiceEgPos + 1;
            }

            tvVoicehint.setText(voiceEgList.get(voiceEgPos));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * url is a server URL when called from setView and a local file path after a successful voice
     * upload. The tool drives the play button, animation views and time label passed in.
     */
    private void initVoice(String url) {

        try {
            // Stops and releases the old player before replacing it, so only one clip plays.
            if (voiceGameHomePageTool != null) {
                voiceGameHomePageTool.onDestroyThread();
                voiceGameHomePageTool = null;
            }
            voiceGameHomePageTool = new H_VoiceGameHomePageTool(mContext, rlStartVoice, imMp3, imMp3, imVoiceBack, tvVoiceTime, url, "SellerGameHomePagerActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void deleData(final String type) {

        // Only position 1 clears anything. Deleting changes local state only: nothing reaches the
        // server until submitHttp, which rejects a missing screenshot or voice but sends an empty
        // video path.
        new H_MyDialog(mContext, null, "确定要删除么？", "取消", "删除", new H_MyDialogListener() {
            @Override
            public void onClick(int position) {
                if (position == 1) {
                    if (type.equals("img")) {
                        cover_img = "";
                        outPutImgFileUri = null;
                        imUpIm.setImageDrawable(null);
                        rlDeleIm.setVisibility(View.GONE);

                    } else if (type.equals("voice")) {
                        skill_speech = "";
                        aliyun_jobids = "";
                        cardVoice.setVisibility(View.GONE);
                        imVoice.setVisibility(View.VISIBLE);
                        rlDeleVoice.setVisibility(View.GONE);
                    } else if (type.equals("video")) {
                        skill_video = "";
                        aliyun_videoids = "";
                        imVideoStart.setVisibility(View.GONE);
                        imVideo.setImageDrawable(null);
                        rlDeleVideo.setVisibility(View.GONE);
                        flvideo.setVisibility(View.GONE);
                        imNovideo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * 匹配设置英雄
     *
     */
    private void setHeroView() {
        // Reads the first three heroes by index. With only two heroes, the third get throws, the
        // exception is caught, the first two icons stay loaded and tvCont2 is not hidden.
        try {
            H_ImageLoadUtils.setFilletErrorPhoto(mContext, gameResult.hero_list.get(0).hero_icon, imCont2_1, R.drawable.h_default_cover, 10, 0);
            H_ImageLoadUtils.setFilletErrorPhoto(mContext, gameResult.hero_list.get(1).hero_icon, imCont2_2, R.drawable.h_default_cover, 10, 0);
            H_ImageLoadUtils.setFilletErrorPhoto(mContext, gameResult.hero_list.get(2).hero_icon, imCont2_3, R.drawable.h_default_cover, 10, 0);
            tvCont2.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新认证数据
    private void submitHttp() {

        // Validation stops at the first missing item, with a toast, in this order: skill, heroes
        // and positions (only when isLoadLayout holds), screenshot, then voice. The video is
        // optional.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("goods_id", gameResult.goods_id+"");
        map.put("cat_id", gameResult.cat_id+"");
        // An empty skillId shows the server's skill title as the prompt, and no request is sent.
        if (skillId != null) {
            if (!skillId.equals("")) {
                map.put("skill_level",skillId+"");
            } else {
                H_ToastUtil.show("请"+gameResult.skill_info.skill_title);
                return;
            }
        } else {
            H_ToastUtil.show("请"+gameResult.skill_info.skill_title);
            return;
        }

        if (H_ApplySellerTools.isLoadLayout(dataInfo.cat_id)) {
            if (heroId != null) {
                if (!heroId.equals("")) {

                } else {
                    H_ToastUtil.show("你选择的英雄不能为空");
                    return;
                }
            } else {
                H_ToastUtil.show("你选择的英雄不能为空");
                return;
            }

            if (locationId != null) {
                if (!locationId.equals("")) {

                } else {
                    H_ToastUtil.show("你选择的位置不能为空");
                    return;
                }
            } else {
                H_ToastUtil.show("你选择的位置不能为空");
                return;
            }
        }

        // A newly taken image (both outPutImgFileUri and imgFile set) is sent later as a file
        // part, so img_path is left out. Otherwise the saved cover_img URL must exist and is sent
        // as img_path.
        if (outPutImgFileUri == null || imgFile == null) {
            if (cover_img == null || cover_img.equals("")) {
                H_ToastUtil.show("请上传截图");
                return;
            } else {
                map.put("img_path", cover_img + "");
            }
        }

        // Heroes and positions are always sent, as empty strings for categories where isLoadLayout
        // is false.
        map.put("location_list", locationId + "");

        map.put("hero_list", heroId + "");

        if (skill_speech == null || skill_speech.equals("")) {
            H_ToastUtil.show("请上传语音");
            return;
        } else {
            map.put("skill_speech", skill_speech + "");
            map.put("aliyun_jobids", aliyun_jobids + "");
            // speech_time comes from gameResult, which setVoiceView updates after a new recording
            // is uploaded.
            map.put("speech_time", gameResult.speech_time + "");
        }

        map.put("skill_video", skill_video + "");
        map.put("aliyun_videoids", aliyun_videoids + "");


        MultipartBody requestBody = null;

        // Uses a multipart body with the image part "cover_img" only when a local image exists.
        // Otherwise the body carries only the string fields.
        if (outPutImgFileUri != null && imgFile != null) {
            requestBody = HttpEncrypt.sendArgumentStringAndImg(map, "cover_img", String.valueOf(outPutImgFileUri), RequestBody.create(MediaType.parse("image/*"), imgFile), mContext);
        } else {
            requestBody = HttpEncrypt.sendArgumentString(map, mContext);
        }

        if (showProgress()) {
            apiService.applyServiceInfo(requestBody).enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    if (response.isSuccessful()) {
                        H_ToastUtil.show(response.body().text);
                        // Status "1" means success. The two events are broadcast first, and then
                        // the activity closes, with the first-application mode ("0") opening the
                        // success screen before closing. Any other status only shows the server's
                        // text.
                        if (response.body().status.equals("1")) {
                            H_EventBusUtil.sendEvent(new H_Event<>(1048626));
                            H_EventBusUtil.sendEvent(new H_Event<>(1048617));
                            if (dataInfo.entertType.equals("0")) {
                                //提交成功界面
                                startActivity(new Intent(mContext, H_Activity_SubmitSuccess.class));
                                finish();
                            } else {
                                finish();
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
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


    }

    @SuppressLint("ClickableViewAccessibility")
    public void coverSongPop() {

        // popBack dims the page behind the popup and is hidden again in onDismiss.
        popBack.setAnimation(AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter));
        popBack.setVisibility(View.VISIBLE);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.h_pop_song, null);
        pop_song = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.tvTitle);
        ImageView imSong = (ImageView) popupView.findViewById(R.id.imSong);
        // Each call makes a new recorder. Its listener stores the elapsed whole seconds in maxTime
        // and the finished file path in songUrl.
        mAudioRecoderUtils = new Mp3AudioRecorder();
        mAudioRecoderUtils.onStart();
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // Milliseconds become whole seconds by integer division, so 4999 ms reads as 4 s.
                long seconds = time / 1000;
                tvTitle.setText("录音中  " + seconds + "s");
                maxTime = seconds + "";
            }

            @Override
            public void onStop(String filePath) {
                songUrl = filePath;
            }
        });
        imSong.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                // Pressing starts recording and releasing judges the take by maxTime. Fewer than 5
                // seconds or more than 15 seconds stops it and clears maxTime for a retake. For
                // example, 12 seconds is accepted.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tvTitle.setText("录音中...");
                        imSong.setImageResource(R.drawable.h_dsgroup);
                        try {
                            mAudioRecoderUtils.startRecord();
                        } catch (Exception e) {
                            H_ToastUtil.show("录音异常请联系客服");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        tvTitle.setText("按住录音");
                        imSong.setImageResource(R.drawable.sgroup);
                        if (maxTime != null && !maxTime.equals("")) {
                            if (Integer.parseInt(maxTime) < 5) {
                                H_ToastUtil.show("录音时长至少5秒请重录");
                                mAudioRecoderUtils.stopRecord();
                                maxTime = null;
                            } else if (Integer.parseInt(maxTime) > 15) {
                                // This toast is posted 1000 ms later rather than shown at once.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        H_ToastUtil.show("录音时长不能超过15秒，请重录");
                                    }
                                },1000);
                                mAudioRecoderUtils.stopRecord();
                                maxTime = null;
                            } else {
                                mAudioRecoderUtils.stopRecord();
                                // Dismissing runs the dismiss listener below, which destroys the
                                // recorder. The confirmation popup then offers listening and
                                // upload for the take.
                                pop_song.dismiss();
                                coverAvaterPop("录音时长:  (" + maxTime + ")", "试听", "上传", "语音");
                            }
                        } else {
                            H_ToastUtil.show("录音时长至少5秒，请重录");
                            mAudioRecoderUtils.stopRecord();
                        }
                        break;
                }
                // Returning true claims the gesture, so ACTION_UP is delivered to this listener
                // after ACTION_DOWN.
                return true;
            }
        });

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop_song.setBackgroundDrawable(dw);
        pop_song.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        pop_song.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popBack.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit));
                popBack.setVisibility(View.GONE);
                // The recorder is destroyed whenever the popup closes, whether after an accepted
                // take or on cancel.
                if (mAudioRecoderUtils != null) {
                    mAudioRecoderUtils.onDestroy();
                }
            }
        });
    }

    /**
     * Serves three flows chosen by the type tag: cover screenshot, video and voice. Each flow has
     * its own meaning for the two options, and the cancel row only dismisses.
     */
    private void coverAvaterPop(String title, String firstOption, String secondOption, final String type) {

        popBack.setAnimation(AnimationUtils.loadAnimation(this, R.anim.h_anim_sex_select_enter));
        popBack.setVisibility(View.VISIBLE);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.h_pop_corver_voice, null);
        pop_corver = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_cover_title = (TextView) popupView.findViewById(R.id.tv_cover_title);
        final TextView tv_cover_one = (TextView) popupView.findViewById(R.id.tv_cover_one);
        TextView tv_cover_two = (TextView) popupView.findViewById(R.id.tv_cover_two);
        tv_cover_title.setText(title);
        tv_cover_one.setText(firstOption);
        tv_cover_two.setText(secondOption);
        popupView.findViewById(R.id.rl_cover_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("封面")) {
                    takePhoto();
                    pop_corver.dismiss();
                } else if (type.equals("视频")) {
                    takeVideo();
                    pop_corver.dismiss();
                } else if (type.equals("语音")) {//试听录音
                    if (tv_cover_one != null) {
                        statMedia(tv_cover_one);
                    }
                }
            }
        });
        popupView.findViewById(R.id.rl_cover_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("封面")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                    // Request codes 1012 (image picker) and 1014 (video picker) are the ones
                    // onActivityResult uses to decide how to handle the result.
                    startActivityForResult(intent, 1012);
                    pop_corver.dismiss();
                } else if (type.equals("视频")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setType("video/*");
                    startActivityForResult(intent, 1014);
                    pop_corver.dismiss();
                } else if (type.equals("语音")) {
                    //提交到服务器
                    try {
                        // replaceFirst removes the first "/raw" in the path, so "/a/raw/b.mp3"
                        // becomes "/a/b.mp3". Only an existing file is uploaded, and the popup
                        // closes either way.
                        String path = songUrl.replaceFirst("/raw", "");
                        File file = new File(path);
                        H_LogUtil.I("X_Activity_ApplySellerData录音文件地址" + file.getAbsolutePath());
                        H_LogUtil.I("X_Activity_ApplySellerData录音文件大小" + file.length() / 1024);
                        if (file.exists()) {
                            sendVideoandVoiceHttp("voice_file", ".mp3", file);
                        }
                        pop_corver.dismiss();
                    } catch (Exception e) {
                        H_ToastUtil.show("语音连接错误");
                        e.printStackTrace();
                    }
                }
            }
        });
        popupView.findViewById(R.id.rl_cover_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_corver.dismiss();
            }
        });
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop_corver.setBackgroundDrawable(dw);
        pop_corver.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        pop_corver.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                popBack.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit));
                popBack.setVisibility(View.GONE);
            }
        });
    }

    private void permission() {
        // Requests audio, camera and storage together. Both listener outcomes only log, so the
        // action that needed the permission must be tapped again.
        H_DMPermission.with(this)
                .setNeedPermissionMsg("火山语音需要相机、外部储存、录音等权限才能正常工作")
                .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存、录音等权限")
                .setPermissionAndRequest(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The photo path is kept in imgFile, so that onActivityResult for request 1010 can
            // read the photo back from the same file.
            imgFile = new File(Environment
                    .getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!imgFile.getParentFile().exists())
                imgFile.getParentFile().mkdirs();
            Uri uriForFile = FileProvider.getUriForFile(this, "com.teldavex.yuyin.takephoto.fileprovider", imgFile);
            //通过FileProvider创建一个content类型的Uri
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            startActivityForResult(intent, 1010);
        } else {
            // Older versions pass the file Uri directly.
            imgFile = new File(Environment
                    .getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
            startActivityForResult(intentCamera, 1010);
        }
    }

    private void takeVideo() {
        if (H_Check.checkCameraPermission(this) && H_Check.storagePermission(this)) {
            // Request 1013 expects H_MadeVideoActivity to return a "type" of "finish" with a
            // "path" extra.
            startActivityForResult(new Intent(this, H_MadeVideoActivity.class), 1013);
        } else {
            permission();
        }
    }

    private void statMedia(final TextView tv_cover_one) {
        if (songUrl == null) {
            H_ToastUtil.show("音频地址有误");
            return;
        }

        try {
            // Releases any earlier listening player, so only one plays and none is leaked.
            if (listenPlayer != null) {
                listenPlayer.release();
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            listenPlayer = mediaPlayer;
            mediaPlayer.setDataSource(songUrl);
            // prepare() is synchronous and throws IOException for an unreadable path. The catch
            // then releases the new player and clears the field.
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (mediaPlayer.isPlaying()) {
                tv_cover_one.setText("播放中...");
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    tv_cover_one.setText("试听");
                    mediaPlayer.release();
                    // The field is cleared only if it still points at this player, so that a newer
                    // player started in the meantime is kept.
                    if (listenPlayer == mediaPlayer) {
                        listenPlayer = null;
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            if (listenPlayer != null) {
                listenPlayer.release();
                listenPlayer = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the captured file is loaded, scaled with getZoomImage(…, 800) and written
        // back over imgFile, so the scaled version is what submitHttp uploads. Setting
        // outPutImgFileUri marks the local image as present.
        if (requestCode == 1010) {
            try {
                Bitmap bitmap = H_BitmapUtils.loadBitmap(imgFile.getPath());
                if (bitmap != null) {
                    bitmap = H_BitmapUtils.getZoomImage(bitmap, 800);
                    imUpIm.setImageBitmap(bitmap);
                    try {
                        H_BitmapUtils.saveBitmap(bitmap, imgFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    outPutImgFileUri = Uri.fromFile(imgFile);
                    rlDeleIm.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1012) {
            // A gallery image stays where it is, so a new temp file is created and the scaled copy
            // is saved into it. That copy becomes imgFile for submission.
            imgFile = new File(Environment
                    .getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            try {
                Bitmap bitmap = H_BitmapUtils.loadBitmap(H_UriUtils.getPath(this, data.getData()));
                if (bitmap != null) {
                    bitmap = H_BitmapUtils.getZoomImage(bitmap, 800);
                    imUpIm.setImageBitmap(bitmap);
                    try {
                        H_BitmapUtils.saveBitmap(bitmap, imgFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    outPutImgFileUri = Uri.fromFile(imgFile);
                    rlDeleIm.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1013) {
            // Recorded video is uploaded only when the recorder screen reports "finish". Any other
            // result leaves everything unchanged.
            if (data != null) {
                if (data.getStringExtra("type") != null) {
                    if (data.getStringExtra("type").equals("finish")) {
                        String path = data.getStringExtra("path");
                        videoFile = new File(path);
                        sendVideoandVoiceHttp("video_file", ".mp4", videoFile);
                        return;
                    }
                }
            }
        } else if (requestCode == 1014) {
            if (data == null) return;
            String url = H_UriUtils.getPath(this, data.getData());
            File file = new File(url);
            if (file.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    // Size in whole megabytes by integer division, so 20.9 MB gives 20 and passes,
                    // while 21 MB is rejected.
                    final long fileSize = fis.available() / 1024 / 1024;
                    if (fileSize > 20) {
                        H_ToastUtil.show("视频文件大于20M，请从新选择视频文件");
                    } else {
                        videoFile = file;
                        sendVideoandVoiceHttp("video_file", ".mp4", videoFile);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                H_ToastUtil.show("未找到视频文件");
            }
        }
    }

    /**
     * 上传语音或视频
     *
     * @param Httpkey 键
     * @param file    文件
     */
    public void sendVideoandVoiceHttp(final String Httpkey, String type, File file) {
        // The overlay stays visible during the upload. Calling setOnClickListener makes the view
        // clickable even with a null listener, so the overlay consumes touches meant for the form
        // beneath it.
        rlProgressBar.setVisibility(View.VISIBLE);
        rlProgressBar.setOnClickListener(null);
        Uri fileUri = Uri.fromFile(file);
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        // The map carries only user_id, and the file goes in a part named by Httpkey.
        MultipartBody requestBody = HttpEncrypt.sendArgumentStringAndImg(map, Httpkey, String.valueOf(fileUri), RequestBody.create(MediaType.parse(type), file), this);

        Call<H_UrlInfo> voice = null;
        if (Httpkey.equals("video_file")) {
            tvProgressBar.setText("视频正在上传请稍后...");
            voice = apiService.upLoadVideo(requestBody);
        } else if (Httpkey.equals("voice_file")) {
            voice = apiService.upLoadVoice(requestBody);
            tvProgressBar.setText("语音正在上传请稍后...");
        }

        voice.enqueue(new Callback<H_UrlInfo>() {
            @Override
            public void onResponse(final Call<H_UrlInfo> call, Response<H_UrlInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // On status "1", the returned path and ids replace the stored ones. A
                        // video then takes its thumbnail from videoFile. A voice updates the card
                        // and duration from maxTime and rebuilds the player on the local file.
                        if (Httpkey.equals("video_file")) {
                            H_ToastUtil.show("视频上传成功");
                            skill_video = response.body().result.path;
                            aliyun_videoids = response.body().result.aliyun_videoids;
                            setVideoView();
                        } else if (Httpkey.equals("voice_file")) {
                            H_ToastUtil.show("语音上传成功");
                            skill_speech = response.body().result.path;
                            aliyun_jobids = response.body().result.aliyun_jobids;
                            setVoiceView();
                            initVoice(file.getPath());
                        }
                    } else {
                        // A non-"1" status shows the server's text and keeps the previous media
                        // fields.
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

    private void setVoiceView() {
        imVoice.setVisibility(View.GONE);
        cardVoice.setVisibility(View.VISIBLE);
        tvVoiceTime.setText(maxTime + "s");
        // The new duration is written into gameResult, so submitHttp sends the length of this
        // recording.
        gameResult.speech_time = maxTime;
        rlDeleVoice.setVisibility(View.VISIBLE);
    }


    public void setVideoView() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            // getFrameAtTime() with no arguments returns a representative frame of the file. The
            // retriever is released in finally, even when reading fails.
            retriever.setDataSource(Uri.fromFile(videoFile).getPath());
            bitmap = retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imVideo.setImageBitmap(bitmap);
        imVideoStart.setVisibility(View.VISIBLE);
        rlDeleVideo.setVisibility(View.VISIBLE);
        flvideo.setVisibility(View.VISIBLE);
        imNovideo.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder, the playback tool and the listening player, so nothing keeps
        // recording or playing after the screen is gone.
        applySellerTools = null;

        if (mAudioRecoderUtils != null) {
            mAudioRecoderUtils.cancelRecord();
            mAudioRecoderUtils.stopRecord();
            mAudioRecoderUtils.onDestroy();
            mAudioRecoderUtils = null;
        }
        if (voiceGameHomePageTool != null) {
            voiceGameHomePageTool.onDestroyThread();
            voiceGameHomePageTool = null;
        }
        if (listenPlayer != null) {
            listenPlayer.release();
            listenPlayer = null;
        }
    }
}
