/*
 * Shows one seller's listing for a single goods item, filling the profile, price, sales, rating,
 * voice clip, video cover, tags and comments from one home-page request. initData reads seller_id,
 * goods_id and an optional isRoom from the launching Intent, plus the stored user id, then calls
 * sendHttp. When a page-1 response with goodsInfo arrives, setUserData, setService, setCommit,
 * setVoiceTags and setHttpListener run in that order, all reading the shared resultData field.
 * Click listeners that read resultData either check it for null first or are only attached once it
 * has loaded. Follow, share and block each send their own request, and three event-bus codes
 * reload the whole screen from page 1.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ApplySellerDataInfo;
import com.teldavex.yuyin.h_entity.H_NewHomePageInfo;
import com.teldavex.yuyin.h_entity.H_PayOrderInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ShareIndex;
import com.teldavex.yuyin.h_entity.H_SubmitOrderInfo;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_DanMuUtils;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;
import com.teldavex.yuyin.h_tools.home.H_HomeVoiceUtils;
import com.teldavex.yuyin.h_ui.h_adapter.H_GameHomeAdapter;
import com.teldavex.yuyin.h_ui.h_adapter.H_SellerGameTagsCommentAdapter;
import com.teldavex.yuyin.h_ui.h_adapter.H_SellerGameUserCommentAdapter;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_BigImage;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Video_Play;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_ApplySellerData;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_ApplySellerData_YuLe;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_PayOrder;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MyGuild;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 游戏首页
 */
public class H_Activity_SellerGameHome extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_meili)
    TextView tv_meili;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.iv_v)
    ImageView iv_v;
    @BindView(R.id.iv_nobility)
    ImageView iv_nobility;
    @BindView(R.id.rl_more)
    LinearLayout rl_more;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_renzheng1)
    TextView tv_renzheng1;
    @BindView(R.id.iv_tag1)
    ImageView iv_tag1;
    @BindView(R.id.rl_voice)
    FrameLayout rl_voice;
    @BindView(R.id.iv_play_voice_bg2)
    ImageView iv_play_voice_bg2;
    @BindView(R.id.iv_play_voice_bg)
    ImageView iv_play_voice_bg;
    @BindView(R.id.tv_voice_time)
    TextView tv_voice_time;
    @BindView(R.id.iv_game_video)
    ImageView iv_game_video;
    @BindView(R.id.iv_play_video)
    ImageView iv_play_video;
    @BindView(R.id.ll_game_icon)
    View ll_game_icon;
    @BindView(R.id.iv_game_icon)
    ImageView iv_game_icon;

    @BindView(R.id.tv_renzheng2)
    TextView tv_renzheng2;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.iv_tag2)
    ImageView iv_tag2;
    @BindView(R.id.tv_renzheng3)
    TextView tv_renzheng3;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.iv_tag3)
    ImageView iv_tag3;

    @BindView(R.id.ll_homepage_bottom)
    LinearLayout ll_homepage_bottom;

    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.imBigLoge)
    ImageView imBigLoge;

    @BindView(R.id.tv_zongxiaoliang)
    TextView tv_zongxiaoliang;
    @BindView(R.id.tv_yuexiaoliang)
    TextView tv_yuexiaoliang;

    @BindView(R.id.tv_ratingBar)
    TextView tv_ratingBar;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.rv_gameHome)
    RecyclerView rv_gameHome;

    @BindView(R.id.tv_serve)
    TextView tv_serve;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.tvGuanming)
    TextView tvGuanming;

    @BindView(R.id.iv_lv)
    ImageView iv_lv;//魅力等级

    @BindView(R.id.tv_goHome)
    TextView tv_goHome;

    /**
     * Field named ll_share but bound to the ll_serve view; setService hides it, together with the
     * game list and game icon, whenever the listing is not a game listing.
     */
    @BindView(R.id.ll_serve)
    View ll_share;

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_u)
    TextView tv_u;

    @BindView(R.id.tv_uid)
    TextView tv_uid;

    @BindView(R.id.iv_gonghui)
    ImageView iv_gonghui;
    @BindView(R.id.rl_gonghuiRoom)
    RelativeLayout rl_gonghuiRoom;
    @BindView(R.id.iv_sVip)
    ImageView iv_sVip;

    @BindView(R.id.includeDanMu)
    View includeDanMu;
    /**
     * Built in initData with the included danmu view and refreshed whenever receiveEvent gets code
     * 1048704.
     */
    private H_DanMuUtils danMuUtils;

    /**
     * Flow container that setVoiceTags fills with one inflated TextView per voice tag; it is only
     * used for entertainment listings (is_yule "1").
     */
    @BindView(R.id.rv_sound_feature)
    H_FlowLayout rv_guru;

    @BindView(R.id.tv_explain)
    TextView tv_explain;

    @BindView(R.id.bottomInclude)
    View bottomInclude;

    @BindView(R.id.rl_transmit)
    LinearLayout rl_transmit;

    @BindView(R.id.include_game_guru)
    View inclueGameGuru;

    @BindView(R.id.tv_sendGift)
    TextView tv_sendGift;
    @BindView(R.id.tv_sendMessage)
    TextView tv_sendMessage;

    @BindView(R.id.rv_homepage_evaluation)
    RecyclerView rv_homepage_evaluation;//标签评论
    /**
     * Both adapters are created anew on every page-1 bind in setCommit, so they always hold the
     * lists from the latest response.
     */
    private H_SellerGameTagsCommentAdapter tagsAdapter;
    private H_SellerGameUserCommentAdapter commentAdapter;

    @BindView(R.id.ll_NoComment)
    LinearLayout ll_NoComment;

    @BindView(R.id.tv_KaiHei)
    TextView tv_KaiHei;

    /**
     * Created in setService only for game listings, over goodsInfo.attrs.
     */
    private H_GameHomeAdapter gameHomeAdapter;

    /**
     * Logged-in user's id from the "sp_userinfo" preferences; sent with each request and compared
     * with seller_id in setUserData to pick the owner layout or the visitor layout.
     */
    private String userId;
    /**
     * Stays null until a listing with a non-empty skill_speech is bound, and is replaced on every
     * such bind; the back button stops it and onDestroy releases it.
     */
    private H_HomeVoiceUtils homeVoiceUtils;
    /**
     * Both are overwritten by the Intent extras in initData before the first request, and are
     * reused unchanged for the follow, report, guild and order actions.
     */
    private String seller_id = "", goods_id = "";
    /**
     * Stays "" unless the Intent carries an isRoom extra; the values "1" and "2" block video and
     * voice playback with a toast, and the value is also passed through to IntoChatTools.
     */
    private String isRoom = "";
    /**
     * Null until the first successful page-1 response; every setX method and most click handlers
     * read it, and the follow request writes is_follow back into it.
     */
    public H_NewHomePageInfo.Result resultData;
    /**
     * Sent as the "page" parameter; only a response requested with page 1 is bound to the views,
     * and the comment adapter's load-more click raises it by one.
     */
    private int page = 1;
    /**
     * Replaced by an empty bean at the start of each share request and then by the server result
     * when the status is "1".
     */
    private H_ShareIndex.ResultBean resultShare;

    /**
     * Starts the screen with seller_id and goods_id only, so a screen opened this way always has
     * isRoom "" and its playback and chat actions are not limited by room state.
     */
    public static void launch(Context context,String seller_id,String goods_id){
        Intent intent = new Intent(context, H_Activity_SellerGameHome.class);
        intent.putExtra("seller_id",seller_id);
        intent.putExtra("goods_id",goods_id);
        context.startActivity(intent);
    }

    /**
     * Called by the base activity for bus events, which it receives because isRegisterEventBus
     * returns true.
     */
    @Override
    protected void receiveEvent(H_Event event) {
        // Any code not listed here is ignored.
        switch (event.getCode()) {
            case 1048704://更新弹幕
                if (danMuUtils != null) {
                    danMuUtils.setDanMu();
                }
                break;
            case 1048578:
                // These three events restart from page 1 and rebuild the whole screen.
                page = 1;
                sendHttp();
                break;
            case 1048600:
                page = 1;
                sendHttp();
                break;
            case 1048664:
                page = 1;
                sendHttp();
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base activity deliver bus events to receiveEvent.
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_sellergamehomepage;
    }

    @Override
    protected void initData() {
        danMuUtils = new H_DanMuUtils(H_Activity_SellerGameHome.this, includeDanMu, "");
        danMuUtils.setDanMu();

        userId = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        Intent intent = getIntent();
        seller_id = intent.getStringExtra("seller_id");
        goods_id = intent.getStringExtra("goods_id");
        // The null check keeps isRoom at "" when the extra is absent, so the later isRoom.equals
        // calls in the click handlers have a string to work on.
        if (intent.getStringExtra("isRoom") != null) {
            isRoom = intent.getStringExtra("isRoom");
        }
        sendHttp();
        setListener();
    }

    /**
     * @method : 按钮设置监听事件
     */
    private void setListener() {
        tv_sendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses perfect_number from the loaded profile, so until a sendHttp has
                // succeeded the tap does nothing. The third argument is "1" for the gift entry and
                // "0" for the message entry.
                if (resultData != null) {
                    IntoChatTools.goChat(mContext,resultData.userInfo.perfect_number,"1",isRoom);
                }
            }
        });
        tv_sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultData != null) {
                    IntoChatTools.goChat(mContext,resultData.userInfo.perfect_number,"0",isRoom);
                }
            }
        });
        // This bar is only visible when the viewer owns the listing (see setUserData); it forwards
        // the listing's category and goods ids to the seller application screen with entertType
        // "1".
        ll_homepage_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultData == null) {
                    return;
                }
                H_ApplySellerDataInfo applySellerDataInfo = new H_ApplySellerDataInfo();
                applySellerDataInfo.entertType = "1";
                applySellerDataInfo.cat_id = resultData.goodsInfo.cat_id;
                applySellerDataInfo.cat_name = resultData.goodsInfo.name;
                applySellerDataInfo.goods_id = resultData.goodsInfo.goods_id;
                // An is_yule of "1" opens the entertainment application screen; null or any other
                // value opens the game one.
                if (resultData.goodsInfo.is_yule != null && resultData.goodsInfo.is_yule.equals("1")) {//娱乐伙伴
                    startActivity(new Intent(mContext, H_Activity_ApplySellerData_YuLe.class)
                            .putExtra("ApplySellerDataInfo", applySellerDataInfo));
                } else {//游戏达人
                    startActivity(new Intent(mContext, H_Activity_ApplySellerData.class)
                            .putExtra("ApplySellerDataInfo", applySellerDataInfo));
                }
            }
        });
        //分享
        rl_transmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultData != null) {
                    sendHttpShare();
                }
            }
        });
        //更多
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H_DialogUtil.getInstance().showMoreDialog(mContext, new H_DialogListener() {
                    @Override
                    public void Listener(Dialog dialog, String msg) {
                        if (msg.equals("0")) {
                            sendHttpAddBlack();
                        } else if (msg.equals("1")) {
                            startActivity(new Intent(H_Activity_SellerGameHome.this, H_Activity_Report.class).putExtra("seller_id", seller_id));
                        }
                    }
                });
            }
        });

        //点击进接单人主页
        tv_goHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", seller_id);
                startActivity(intent);
            }
        });
        //返回
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeVoiceUtils != null) {
                    homeVoiceUtils.stopThread();
                }
                finish();
            }
        });
    }

    /**
     * @method : 接口请求-请求首页
     */
    private void sendHttp() {
        // showProgress is paired with hideProgress on both the response path and the failure path.
        // The request sends the viewer, seller, goods, the fixed type "new" and the current page,
        // packed by HttpEncrypt into a multipart body.
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", userId);
        hashMap.put("seller_id", seller_id);
        hashMap.put("goods_id", goods_id);
        hashMap.put("type", "new");
        hashMap.put("page", String.valueOf(page));
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, this);
        apiService.getNewHomePageData(body).enqueue(new retrofit2.Callback<H_NewHomePageInfo>() {
            @Override
            public void onResponse(final Call<H_NewHomePageInfo> call, final Response<H_NewHomePageInfo> response) {
                // A non-2xx reply or an empty body gets the generic server toast; a body whose
                // status is not "1" shows the server's own text.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().status.equals("1")) {
                        // Responses for pages above 1 are accepted but nothing is done with them.
                        if (page == 1) {
                            resultData = response.body().result;
                            // Without goodsInfo no view is filled and setHttpListener never runs,
                            // so the listeners it attaches stay unset.
                            if (resultData.goodsInfo != null) {
                                setUserData();       //设置用户信息
                                setService();
                                setCommit();
                                setVoiceTags();
                                setHttpListener();
                            }
                        }
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The call is cancelled once it has been handled and the spinner is hidden on
                // every response branch.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_NewHomePageInfo> call, Throwable t) {
                // A network failure only hides the spinner, without any toast.
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * @method : 用户信息部分
     */
    private void setUserData() {
        // Owner check by plain string comparison, e.g. userId "100" with seller_id "100" shows the
        // application bar and hides the chat/gift bar and the more menu; any other id gives the
        // visitor layout.
        if (seller_id.equals(userId)) {
            ll_homepage_bottom.setVisibility(View.VISIBLE);
            bottomInclude.setVisibility(View.GONE);
            rl_more.setVisibility(View.GONE);
        } else {
            ll_homepage_bottom.setVisibility(View.GONE);
            bottomInclude.setVisibility(View.VISIBLE);
            rl_more.setVisibility(View.VISIBLE);
        }
        if (resultData == null) {
            H_ToastUtil.show("数据异常，请重新打开此界面");
            finish();
            return;
        }
        // The guild entry is shown only when guild and hurl are present and hurl is not "0"; the
        // picture itself comes from guild.head_pic.
        if (resultData.guild != null && resultData.guild.hurl != null && !resultData.guild.hurl.equals("0")) {
            H_ImageLoadUtils.setCirclePhoto(mContext, resultData.guild.head_pic, iv_gonghui);
            rl_gonghuiRoom.setVisibility(View.VISIBLE);
        } else {
            rl_gonghuiRoom.setVisibility(View.GONE);
        }
        if (resultData.userInfo.nickname != null) {
            tvName1.setText(resultData.userInfo.nickname);
        }
        if (resultData.userInfo.user_id != null) {
            // The label shows perfect_number, the same value that the chat and order screens
            // receive.
            tv_uid.setText("ID：" + resultData.userInfo.perfect_number);
        }
        //粉丝
        if (resultData.userInfo.user_follows != null) {
            // Appending "" turns the value into the text shown; sendHttpAddRemoveFollow later
            // parses this text back as an integer to adjust it by one.
            tv_fans.setText(resultData.userInfo.user_follows + "");
        }
        //头像
        H_ImageLoadUtils.setPhotoError(mContext, resultData.userInfo.head_pic, R.drawable.h_default_cover, imBigLoge);
        //性别
        if (resultData.userInfo.sex != null && resultData.userInfo.sex.equals("2")) {    //女
            // Only "2" and "1" set an icon; any other sex value leaves the icon as it was in the
            // layout or from an earlier bind.
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_woman_circle, iv_sex);
        } else if (resultData.userInfo.sex != null && resultData.userInfo.sex.equals("1")) {//男
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_man_circle, iv_sex);
        }
        //关注
        if (resultData.userInfo.is_follow.equals("1")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_personal_homepage_likes_already_point, iv_follow);
        } else {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_personal_homepage_likes_not_yet, iv_follow);
        }
        //魅力
        tv_meili.setText(resultData.userInfo.charm_money + "  魅力值");
        //标签展示
        if (resultData.userInfo.tags == null || resultData.userInfo.tags.size() == 0) {
        } else if (resultData.userInfo.tags.size() == 1) {
            if (resultData.userInfo.tags.get(0) != null) {
                tv_tag1.setText(resultData.userInfo.tags.get(0));
                tv_tag1.setVisibility(View.VISIBLE);
            } else {
                tv_tag1.setVisibility(View.GONE);
            }
        } else {
            if (resultData.userInfo.tags.get(0) != null) {
                tv_tag1.setText(resultData.userInfo.tags.get(0));
                tv_tag1.setVisibility(View.VISIBLE);
            } else {
                tv_tag1.setVisibility(View.GONE);
            }
            if (resultData.userInfo.tags.get(1) != null) {
                tv_tag2.setText(resultData.userInfo.tags.get(1));
                tv_tag2.setVisibility(View.VISIBLE);
            } else {
                tv_tag2.setVisibility(View.GONE);
            }
        }
        //V认证
        if (resultData.userInfo.icon != null) {
            H_ImageLoadUtils.setNoErrorPhoto(mContext, resultData.userInfo.icon, iv_v);
            iv_v.setVisibility(View.VISIBLE);
        } else {
            iv_v.setVisibility(View.GONE);
        }
        //贵族
        if (resultData.userInfo.svip_icon != null) {
            H_ImageLoadUtils.setNoErrorPhoto(mContext, resultData.userInfo.svip_icon, iv_sVip);
            iv_sVip.setVisibility(View.VISIBLE);
        } else {
            iv_sVip.setVisibility(View.GONE);
        }
        //贵族等级
        if (resultData.userInfo.nobility_img != null) {
            H_ImageLoadUtils.setNoErrorPhoto(mContext, resultData.userInfo.nobility_img, iv_nobility);
            iv_nobility.setVisibility(View.VISIBLE);
        } else {
            iv_nobility.setVisibility(View.GONE);
        }
        //等级
        if (resultData.userInfo.el_icon != null) {
            H_ImageLoadUtils.setNoErrorPhoto(mContext, resultData.userInfo.el_icon, iv_lv);
            iv_lv.setVisibility(View.VISIBLE);
        } else {
            iv_lv.setVisibility(View.GONE);
        }
        //官名
        if (resultData.userInfo.crown_name != null && !resultData.userInfo.crown_name.equals("")) {
            tvGuanming.setText(resultData.userInfo.crown_name);
            tvGuanming.setVisibility(View.VISIBLE);
        } else {
            tvGuanming.setVisibility(View.GONE);
        }
        //游戏视频封面
        if (!resultData.goodsInfo.skill_video.equals("")) {
            H_ImageLoadUtils.setPhotoError(mContext, resultData.goodsInfo.video_image,
                    R.drawable.h_default_cover, iv_game_video);
            iv_play_video.setVisibility(View.VISIBLE);
            iv_game_video.setVisibility(View.VISIBLE);
        } else {
            iv_play_video.setVisibility(View.GONE);
            iv_game_video.setVisibility(View.GONE);
        }
        //游戏语音
        if (!resultData.goodsInfo.skill_speech.equals("")) {
            // A new player is built on each page-1 bind; the previous one is released first, before
            // the label is set, because its stopView puts back its own duration text.
            if (homeVoiceUtils != null) {
                homeVoiceUtils.onDestroyThread();
            }
            // Shows the length with a double-prime mark, e.g. speech_time "15" displays as 15''.
            tv_voice_time.setText(resultData.goodsInfo.speech_time + "''");
            // The player is handed both background images and the time label so it can animate
            // them and restore the label while playing.
            homeVoiceUtils = new H_HomeVoiceUtils(mContext, iv_play_voice_bg, iv_play_voice_bg2,
                    tv_voice_time, resultData.goodsInfo.skill_speech, resultData.goodsInfo.speech_time);
            rl_voice.setVisibility(View.VISIBLE);
        } else {
            rl_voice.setVisibility(View.GONE);
        }
    }

    /**
     * @method : 监听
     */
    private void setHttpListener() {
        iv_game_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A network check comes first; with a connection, an empty cover_img gives a toast
                // instead of opening the full-size image.
                if (H_Check.isNetworkConnected(H_Activity_SellerGameHome.this)) {
                    if (iv_game_icon != null && !resultData.goodsInfo.cover_img.equals("")) {
                        startActivity(new Intent(H_Activity_SellerGameHome.this, H_Activity_BigImage.class)
                                .putExtra("url", resultData.goodsInfo.cover_img));
                    } else {
                        H_ToastUtil.show("服务器没有示例图");
                    }
                } else {
                    H_ToastUtil.show("网络连接异常");
                }
            }
        });
        // The video handler is attached only when setUserData has shown the play icon, that is,
        // when skill_video is non-empty.
        if (iv_play_video.getVisibility() != View.GONE) {
            iv_play_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the floating window is up, the tap is ignored without any message.
                    if (H_Check.isFloatingWindow(application)) {
                        return;
                    }
                    // isRoom "2" and "1" each block playback with their own toast; any other
                    // value, "" included, opens the player with skill_video.
                    if (isRoom.equals("2")) {
                        H_ToastUtil.show("你已经在开黑房间里，暂时不能进行此操作");
                    } else if (isRoom.equals("1")) {
                        H_ToastUtil.show("你已经在派单大厅里，暂时不能进行此操作");
                    } else {
                        startActivity(new Intent(mContext, H_Activity_Video_Play.class).putExtra("url", resultData.goodsInfo.skill_video));
                    }
                }
            });
        }
        tv_KaiHei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order takes goods_id from the Intent, while the category, name and
                // perfect_number come from the loaded listing.
                H_PayOrderInfo payOrderInfo = new H_PayOrderInfo();
                payOrderInfo.sellerId = seller_id;
                payOrderInfo.cat_id = resultData.goodsInfo.cat_id;
                payOrderInfo.goods_id = goods_id;
                payOrderInfo.goodname = resultData.goodsInfo.name;
                payOrderInfo.perfect_number=resultData.userInfo.perfect_number;
                startActivity(new Intent(mContext, H_Activity_PayOrder.class).putExtra("PayOrderInfo", payOrderInfo));
            }
        });
        rl_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same floating-window and room guards as the video, with the same toast
                // for both room values; playback starts only once a player has been built.
                if (H_Check.isFloatingWindow(application)) {
                    return;
                }
                if (isRoom.equals("2")) {
                    H_ToastUtil.show("正在使用聊天室，请稍后再试~");
                } else if (isRoom.equals("1")) {
                    H_ToastUtil.show("正在使用聊天室，请稍后再试~");
                } else {
                    if (homeVoiceUtils != null) {
                        homeVoiceUtils.startPlayMusic();
                    }
                }
            }
        });
        //关注
        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle direction is decided inside the request from the current is_follow
                // value.
                sendHttpAddRemoveFollow();
            }
        });
        rl_gonghuiRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the guild screen for the seller being viewed, not for the logged-in user.
                H_Activity_MyGuild.launch(H_Activity_SellerGameHome.this,seller_id);
            }
        });
    }

    /**
     * @method : 服务
     */
    private void setService() {
        // Sales counts and the price fields are shown as received, with only the labels added.
        tv_yuexiaoliang.setText("月销量：" + resultData.goodsInfo.month_count);
        tv_zongxiaoliang.setText("总销量：" + resultData.goodsInfo.all_count);
        if (resultData.goodsInfo.star_num != null) {
            // star_num is parsed for the rating bar and then padded for display, e.g. "4" shows 4
            // stars and the text "4.0", while "4.5" is left as it is; the padding is written back
            // into resultData.
            ratingBar.setRating(Float.parseFloat(resultData.goodsInfo.star_num));
            ratingBar.setIsIndicator(true);
            if (!resultData.goodsInfo.star_num.contains(".")) {
                resultData.goodsInfo.star_num = resultData.goodsInfo.star_num + ".0";
            }
            tv_ratingBar.setText(resultData.goodsInfo.star_num);
        }
        tv_money.setText(resultData.goodsInfo.shop_price);
        tv_u.setText("/" + resultData.goodsInfo.unit);
        // The total-reviews label is shown only when the returned comment list is non-empty, and
        // it then shows comments_count from the server.
        if (resultData.comments.comments.size() != 0) {
            tv_commit.setText("全部评价（" + resultData.comments.comments_count + "条）");
            tv_commit.setVisibility(View.VISIBLE);
        } else {
            tv_commit.setVisibility(View.GONE);
        }
        // The game sections appear only when is_yule is present and is not "1"; a null is_yule
        // falls into the else branch and hides them, the same as an entertainment listing.
        if (resultData.goodsInfo.is_yule != null && !resultData.goodsInfo.is_yule.equals("1")) {
            gameHomeAdapter = new H_GameHomeAdapter(mContext, resultData.goodsInfo.attrs);
            rv_gameHome.setNestedScrollingEnabled(false);
            rv_gameHome.setLayoutManager(new LinearLayoutManager(mContext));
            rv_gameHome.setAdapter(gameHomeAdapter);
            tv_serve.setText(resultData.goodsInfo.goods_remark);
            H_ImageLoadUtils.setPhotoError(mContext, resultData.goodsInfo.cover_img, R.drawable.h_default_cover, iv_game_icon);
        } else {
            rv_gameHome.setVisibility(View.GONE);
            ll_share.setVisibility(View.GONE);
            ll_game_icon.setVisibility(View.GONE);
        }
        //认证标签
        if (resultData.protocol != null && resultData.protocol.size() == 3) {
            //标签图标
            H_ImageLoadUtils.setPhotoError(mContext, resultData.protocol.get(0).image, R.drawable.h_game_v, iv_tag1);
            H_ImageLoadUtils.setPhotoError(mContext, resultData.protocol.get(1).image, R.drawable.h_game_tui, iv_tag2);
            H_ImageLoadUtils.setPhotoError(mContext, resultData.protocol.get(2).image, R.drawable.h_game_mian, iv_tag3);
            //标签右文字
            tv_renzheng1.setText(resultData.protocol.get(0).title.replace("/n", "\n"));
            tv_renzheng2.setText(resultData.protocol.get(1).title.replace("/n", "\n"));
            tv_renzheng3.setText(resultData.protocol.get(2).title.replace("/n", "\n"));
        }
    }

    /**
     * @method : voiceTags
     */
    public void setVoiceTags() {
        // Only entertainment listings (is_yule "1") change anything here: the order button's
        // background, the tag section and the order-notes text.
        if (resultData.goodsInfo.is_yule != null && resultData.goodsInfo.is_yule.equals("1")) {
            tv_KaiHei.setBackgroundResource(R.drawable.h_entertainment_skills_page_order_at_once);
            inclueGameGuru.setVisibility(View.VISIBLE);
            List<H_NewHomePageInfo.VoiceTag> tags = resultData.goodsInfo.tags;
            if (tags != null && tags.size() > 0) {
                for (H_NewHomePageInfo.VoiceTag voiceTag : tags) {
                    // Inflated against rv_guru for its layout params but not attached, so the
                    // explicit addView below is the only place each tag joins the container.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.h_adapter_sound_feature, rv_guru, false);
                    if (voiceTag.color != null) {
                        // Color.parseColor accepts #RRGGBB or #AARRGGBB forms, and throws
                        // IllegalArgumentException for anything else.
                        tv.setTextColor(Color.parseColor(voiceTag.color));
                    }
                    tv.setText(voiceTag.tag_name);
                    if (voiceTag.color != null) {
                        // The background from the tag layout is mutated, so that it no longer
                        // shares its state with the other tags, cast to GradientDrawable and
                        // recoloured. Tinting one tag leaves the others unchanged.
                        GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground().mutate();
                        // 在 # 后插入透明度，得到半透明背景色
                        StringBuilder stringBuilder = new StringBuilder(voiceTag.color);
                        // Inserting at index 1 puts the two alpha digits right after '#', e.g.
                        // "#FF6600" becomes "#4DFF6600"; this gives a valid colour only when the
                        // tag colour is in the six-digit #RRGGBB form.
                        stringBuilder.insert(1, "4D");
                        gradientDrawable.setColor(Color.parseColor(stringBuilder.toString()));
                    }
                    rv_guru.addView(tv);
                }
            }
            // The label "接单说明:" is five characters, so the first span (0 to 5) colours the label
            // up to and including the colon, and the second span colours the space and the remark
            // that follow.
            String txt = "接单说明: " + resultData.goodsInfo.goods_remark;
            SpannableString spannableString = new SpannableString(txt);
            int start = 0;
            int end = 5;
            int color = ContextCompat.getColor(this, R.color.black_first_level); //应该黑色
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int instructionColor = ContextCompat.getColor(this, R.color.black_instruction);
            spannableString.setSpan(new ForegroundColorSpan(instructionColor), 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_explain.setText(spannableString);
        }
    }

    /**
     * @method : 评价
     */
    public void setCommit() {
        // Both lists use a one-column grid, which stacks the items vertically, and nested
        // scrolling is turned off on each list.
        tagsAdapter = new H_SellerGameTagsCommentAdapter(mContext, resultData.comments.tag);
        rv_homepage_evaluation.setLayoutManager(new GridLayoutManager(mContext,1));
        rv_homepage_evaluation.setNestedScrollingEnabled(false);
        rv_homepage_evaluation.setAdapter(tagsAdapter);

        commentAdapter = new H_SellerGameUserCommentAdapter(mContext, resultData.comments.comments);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,1));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setmOnItemClickListerer(new H_SellerGameUserCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View finView, int position, String type, TextView textView) {
                // Only the row's label and the page counter change in this handler; clicks of any
                // other type are ignored.
                if (type.equals("sendHttpFindHot")) {    //加载更多
                    textView.setText("正在加载中...");
                    page = page + 1;
                }
            }
        });
    }

    private void sendHttpShare() {
        // user_id is read fresh from preferences, and seller_id comes from the loaded userInfo
        // rather than the Intent.
        resultShare = new H_ShareIndex.ResultBean();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        hashMap.put("seller_id", "" + resultData.userInfo.user_id);
        hashMap.put("goods_id", resultData.goodsInfo.goods_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, this);
        apiService.shareIndex(body).enqueue(new retrofit2.Callback<H_ShareIndex>() {
            @Override
            public void onResponse(Call<H_ShareIndex> call, retrofit2.Response<H_ShareIndex> response) {
                if (response.isSuccessful()) {
                    // On status "1" the share dialog opens with the image, title, content and url
                    // from the result; any other status shows the server text.
                    if (response.body().getStatus().equals("1")) {
                        resultShare = response.body().getResult();
                        H_DialogUtil.getInstance().showShareDialog(mContext, resultShare.getImage(),
                                resultShare.getTitle(), resultShare.getContent(), resultShare.getUrl());
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ShareIndex> call, Throwable t) {
                // Unlike the home-page request, a failed share request shows a toast.
                H_ToastUtil.show("请求网络失败");
                call.cancel();
            }
        });
    }

    /**
     * @method : 关注取消关注
     */
    private void sendHttpAddRemoveFollow() {
        // Sends type "0" (unfollow) when is_follow is currently "1" and type "1" otherwise.
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", userId);
        hashMap.put("seller_id", seller_id);
        if (resultData.userInfo.is_follow.equals("1")) {        //取消关注
            hashMap.put("type", "0");
        } else {                                            //关注
            hashMap.put("type", "1");
        }
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, this);
        apiService.getRemoveFollow(body).enqueue(new retrofit2.Callback<H_PublicInfo>() {
            @Override
            public void onResponse(final Call<H_PublicInfo> call, final Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    // Only status "1" changes the view: the icon flips, the fan count moves by one
                    // from its displayed value (e.g. "12" becomes "11" on unfollow) and is_follow
                    // is updated.
                    if (response.body().status.equals("1")) {
                        if (resultData.userInfo.is_follow.equals("1")) {        //取消关注
                            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_personal_homepage_likes_not_yet, iv_follow);
                            tv_fans.setText(Integer.valueOf(tv_fans.getText().toString()) - 1 + "");
                            resultData.userInfo.is_follow = "0";
                        } else {
                            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_personal_homepage_likes_already_point, iv_follow);
                            tv_fans.setText(Integer.valueOf(tv_fans.getText().toString()) + 1 + "");
                            resultData.userInfo.is_follow = "1";
                        }
                    }
                    // Both bus events go out on every successful HTTP reply, even when the status
                    // is not "1"; the second carries the is_follow value as it stands after any
                    // update.
                    H_EventBusUtil.sendEvent(new H_Event(1048617));
                    H_EventBusUtil.sendEvent(new H_Event(1048632, resultData.userInfo.is_follow));
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

    /**
     * @method : 拉黑
     */
    private void sendHttpAddBlack() {
        // Blocks the seller by sending their id as member_id; the outcome is only shown as the
        // server text in a toast, and the screen stays as it is.
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        hashMap.put("member_id", seller_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, mContext);
        apiService.addblack(body).enqueue(new retrofit2.Callback<H_SubmitOrderInfo>() {
            @Override
            public void onResponse(Call<H_SubmitOrderInfo> call, Response<H_SubmitOrderInfo> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_SubmitOrderInfo> call, Throwable t) {
                // A failure only hides the spinner, with no toast.
                call.cancel();
                hideProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the voice player, if one was built, when the screen is destroyed; the back
        // button only stops it.
        super.onDestroy();
        if (homeVoiceUtils != null) {
            homeVoiceUtils.onDestroyThread();
        }
    }
}
