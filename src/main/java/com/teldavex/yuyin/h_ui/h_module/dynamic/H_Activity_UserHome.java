/*
 * Shows one user's profile page. On creation it reads the viewed user's id and options from the
 * launching intent, requests the profile, and fills the header views, tag chips, voice clip player
 * and a four-tab pager from the returned result. That result is shared state: the follow, share,
 * message, more-menu and guild handlers read it. Follow toggling, whether from the button's
 * request or from a bus event, rewrites its is_follow flag and shifts the fan count text in place.
 * When the viewer owns the profile, a background button runs a camera or gallery pick, compresses
 * the image, uploads it and then saves the returned URLs as the show image; the voice player is
 * stopped on onStop and released on reload or destroy.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ShareIndex;
import com.teldavex.yuyin.h_entity.H_SubmitOrderInfo;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_entity.UploadImage;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_DanMuUtils;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.H_UriUtils;
import com.teldavex.yuyin.h_tools.common.IntMySet;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;
import com.teldavex.yuyin.h_tools.home.H_RequestBodyUttils;
import com.teldavex.yuyin.h_tools.home.VoiceUtils;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人主页界面
 */
public class H_Activity_UserHome extends BaseActivity {

    private static final int REQUEST_CODE = 17;
    /**
     * Built anew on every tap of the background button; its overridden dismiss also hides popBack,
     * so every way of closing the popup runs the exit animation.
     */
    private PopupWindow head_PopWindow;
    @BindView(R.id.rl_back)
    View rl_back;
    @BindView(R.id.rl_more)
    View rl_more;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.follows_tv)
    TextView follows_tv;
    @BindView(R.id.imBigLoge)
    ImageView imBigLoge;
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tv_uid)
    TextView tv_uid;
    @BindView(R.id.user_pic_iv)
    ImageView user_pic_iv;
    @BindView(R.id.personalized_signature_tv)
    TextView personalized_signature_tv;
    @BindView(R.id.tv_sendMessage)
    TextView tv_sendMessage;
    @BindView(R.id.iv_follow)
    SuperTextView iv_follow;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tvGuanming)
    TextView tvGuanming;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.iv_nobility)
    ImageView iv_nobility;
    @BindView(R.id.iv_v)
    ImageView iv_v;
    @BindView(R.id.iv_sVip)
    ImageView iv_sVip;
    @BindView(R.id.iv_lv)
    ImageView iv_lv;
    @BindView(R.id.flTag)
    H_FlowLayout flTag;
    @BindView(R.id.iv_gonghui)
    ImageView iv_gonghui;
    @BindView(R.id.rl_gonghuiRoom)
    RelativeLayout rl_gonghuiRoom;
    @BindView(R.id.rlProgressBar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.tvProgressBar)
    TextView tvProgressBar;
    @BindView(R.id.up_background_iv)
    ImageView up_background_iv;
    @BindView(R.id.rl_giftChat)
    View rl_giftChat;
    @BindView(R.id.rl_transmit)
    View rl_transmit;
    @BindView(R.id.iv_transmit)
    ImageView iv_transmit;
    @BindView(R.id.btSubmit)
    ImageView btSubmit;
    @BindView(R.id.voice_time_tv)
    TextView voice_time_tv;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.play_video_background_ll)
    LinearLayout play_video_background_ll;
    @BindView(R.id.includeDanMu)
    View includeDanMu;
    @BindView(R.id.user_home_layout)
    FrameLayout user_home_layout;
    /**
     * Tab titles; its size sets the adapter's page count and the styling loop, so it has to stay
     * in step with fragments, which holds four pages in the same order.
     */
    private List<String> mDataList;//标题数据
    @BindView(R.id.popBack)
    View popBack;

    //弹幕相关
    private H_DanMuUtils danMuUtils;
    /**
     * Target of the camera capture. It is kept as a field and written to the saved state because
     * onActivityResult needs the same path for request code 1006 after the camera app returns.
     */
    private File file;
    private File fileCrop;
    private Intent mIntent;

    /**
     * The logged-in user's id from shared preferences; it is compared with u_id to pick the owner
     * or visitor layout.
     */
    private String userId = "";
    /**
     * The viewed user's id; it stays "" unless the intent carries a non-empty seller_id, and it is
     * then sent as see_id, seller_id and member_id in the requests below.
     */
    private String u_id = "";
    /**
     * Passed through unchanged to the chat screen and the data fragment.
     */
    private String isRoom = "";
    /**
     * Scratch reference that setTitle styles; every caller first points it at the text view of the
     * tab being styled.
     */
    private SuperTextView superTextView; //自定义Tab样式
    private TabLayout.Tab myTab;
    /**
     * Never changed in this class, so every profile request asks for page 1.
     */
    private int page = 1;
    /**
     * Guards against overlapping share requests: set false when one starts and back to true in
     * both callbacks.
     */
    private boolean isShare = true;
    /**
     * "3" opens the pager on the album tab (index 2); any other value opens on index 0.
     */
    private String fragmentType = "1";//1.资料，3.相册位置进来默认选择。
    /**
     * Null until the first successful profile response. The follow and share handlers are attached
     * in setHttpListener only after it is set, and the send-message handler checks it for null
     * itself.
     */
    private H_HomeindexInfo.Result result;
    /**
     * Reused across reloads; setTitleData clears it before adding the four pages again.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private H_ShareIndex.ResultBean resultShare;
    /**
     * Player for the user's voice intro; setUserData replaces it on each load after releasing the
     * old one.
     */
    private VoiceUtils homeVoiceUtils;


    public H_Activity_UserHome() {
    }

    /**
     * Bus events: for 1048632 the data is a String, where "1" marks the viewed user as followed
     * and adds one to the shown fan count, and any other string marks them unfollowed and
     * subtracts one. For 1048706 the whole profile is fetched again.
     */
    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048632:
                // Skipped before the first profile load, because result.user_info would not exist
                // yet.
                if (event.getData() != null && result != null) {
                    if (((String) event.getData()).equals("1")) {
                        iv_follow.setBackground(ContextCompat.getDrawable(this, R.drawable.personal_homepage_followed));
                        // The count is parsed back from the TextView, so it must hold a plain
                        // integer: "12" becomes "13" here, or "11" in the branch below.
                        tv_fans.setText("" + (Integer.valueOf(tv_fans.getText().toString()) + 1));
                        result.user_info.is_follow = "1";
                    } else {
                        iv_follow.setBackground(ContextCompat.getDrawable(this, R.drawable.personal_homepage_follow));
                        tv_fans.setText("" + (Integer.valueOf(tv_fans.getText().toString()) - 1));
                        result.user_info.is_follow = "0";
                    }
                }
                break;
            case 1048706:
                // A reload runs setAdapter again, which rebuilds the header, the voice player and
                // the pager pages.
                sendHttp();
                break;

            default:
                break;
        }
    }

    /**
     * The intent extras are read before sendHttp because the request body uses u_id. Listeners
     * that do not need the profile are attached right away, while those that do wait for
     * setHttpListener after the response.
     */
    @Override
    protected void initData() {

        //初始化弹幕
        danMuUtils = new H_DanMuUtils(this, includeDanMu, "");
        // Sets up the bullet-comment overlay inside includeDanMu with an empty third argument.
        danMuUtils.setDanMu();

        userId = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");

        // An empty or absent seller_id leaves u_id as "", and the owner check at the end of this
        // method then compares userId with "".
        if (getIntent().getStringExtra("seller_id") != null && !getIntent().getStringExtra("seller_id").equals("")) {
            u_id = getIntent().getStringExtra("seller_id");
        }
        if (getIntent().getStringExtra("isRoom") != null) {
            isRoom = getIntent().getStringExtra("isRoom");
        }
        if (getIntent().getStringExtra("type") != null) {
            fragmentType = getIntent().getStringExtra("type");
        }



        iv_transmit.setImageResource(R.drawable.h_personal_homepage_forward);

        // Asynchronous; the views are filled later in onResponse, and only if the server reports
        // status "1".
        sendHttp();

        setListener();

        // The background-upload button is shown only when the viewer is looking at their own
        // profile.
        if (u_id.equals(userId)) {
            up_background_iv.setVisibility(View.VISIBLE);
        } else {
            up_background_iv.setVisibility(View.GONE);
        }

    }


    @Override
    protected int initLayout() {

        return R.layout.h_activity_user_home;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Posts user_id, see_id and page as a body built by HttpEncrypt.sendArgumentString. On status
     * "1" it stores the result and calls setAdapter; any other status toasts the server's text,
     * and an unsuccessful HTTP code toasts a fixed message. hideProgress runs on every outcome.
     */
    private void sendHttp() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("see_id", u_id);
        map.put("page", page + "");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);

        apiService.getHomeindex(body).enqueue(new Callback<H_HomeindexInfo>() {
            @Override
            public void onResponse(Call<H_HomeindexInfo> call, Response<H_HomeindexInfo> response) {
                if (response.isSuccessful()) {
                    // Status "1" is the success marker checked by this and the other requests here
                    // that inspect status.
                    if (response.body().status.equals("1")) {
                        //赋值
                        result = response.body().result;
                        setAdapter();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The call has already completed; it is cancelled before the progress indicator is
                // hidden.
                call.cancel();
                hideProgress();

            }

            @Override
            public void onFailure(Call<H_HomeindexInfo> call, Throwable e) {
                e.printStackTrace();
                call.cancel();
                hideProgress();

            }
        });

    }

    /**
     * User data comes first, then the pages, then the listeners; all three read result, so this is
     * only called once result is set.
     */
    private void setAdapter() {

        setUserData();
        setTitleData();
        setHttpListener();
    }

    /**
     * Both handlers read result.user_info, which is why they are attached here rather than in
     * setListener. Calling this again on reload replaces the earlier listeners, because
     * setOnClickListener keeps only one.
     */
    private void setHttpListener() {
        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHttpAddRemoveFollow();
            }
        });
        rl_transmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share request is sent only when a network connection is reported; otherwise
                // a toast asks the user to check the network.
                if (H_Check.isNetworkConnected(mContext)) {
                    sendHttpShare();
                } else {
                    H_ToastUtil.show("请检查网络");
                }

            }
        });

    }

    /**
     * The owner layout hides the more menu, the gift/chat bar and the follow button and shows
     * btSubmit. The visitor layout shows the first two and hides btSubmit, leaving the follow
     * button's visibility as the layout set it.
     */
    private void setUserData() {

        if (userId.equals(u_id)) {
            rl_more.setVisibility(View.GONE);
            rl_giftChat.setVisibility(View.GONE);
            btSubmit.setVisibility(View.VISIBLE);
            iv_follow.setVisibility(View.GONE);
        } else {
            rl_more.setVisibility(View.VISIBLE);
            rl_giftChat.setVisibility(View.VISIBLE);
            btSubmit.setVisibility(View.GONE);
        }


        if (result.user_info.nickname != null) {
            tvName1.setText(result.user_info.nickname);//名称
        }

        // The ID line shows perfect_number, the same value the send-message handler uses as the
        // chat target.
        if (result.user_info.user_id != null) {
            tv_uid.setText("ID：" + result.user_info.perfect_number);//id

        }
        if (result.user_info.user_follows != null) {
            // This text is the fan count that receiveEvent and the follow request later parse and
            // adjust by one.
            tv_fans.setText(result.user_info.user_follows + "");//粉丝数量
        }
        if (result.user_info.my_follow != null && !"".equals(result.user_info.my_follow)) {
            follows_tv.setText(result.user_info.my_follow);//我关注
        }


        H_ImageLoadUtils.setPhoto(mContext, result.user_info.show_url, imBigLoge);//大头贴
        H_ImageLoadUtils.setCirclePerchPhoto(mContext, result.user_info.head_pic, user_pic_iv);//用户头像

        // Sex "2" and "1" each pick an icon; null or any other value leaves iv_sex unchanged.
        if (result.user_info.sex != null && result.user_info.sex.equals("2")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_login_nv_no, iv_sex);//性别
        } else if (result.user_info.sex != null && result.user_info.sex.equals("1")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.h_login_nan_no, iv_sex);//性别
        }

        // is_follow "1" shows the followed background and any other value the follow background;
        // the flag is later flipped locally without refetching.
        if (result.user_info.is_follow.equals("1")) {
            iv_follow.setBackground(ContextCompat.getDrawable(this, R.drawable.personal_homepage_followed));
        } else {
            iv_follow.setBackground(ContextCompat.getDrawable(this, R.drawable.personal_homepage_follow));
        }


        if (result.user_info.crown_name != null && !result.user_info.crown_name.equals("")) {
            tvGuanming.setText(result.user_info.crown_name);
            tvGuanming.setVisibility(View.GONE);
        } else {
            tvGuanming.setVisibility(View.GONE);
        }
        // The official icon is loaded and shown only when its URL is non-empty.
        if (result.user_info.official_icon != null && !result.user_info.official_icon.equals("")) {
            H_ImageLoadUtils.setPhoto(mContext, result.user_info.official_icon, ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(result.user_info.nobility_img)) {
            H_ImageLoadUtils.setPhoto(mContext, result.user_info.nobility_img, iv_nobility);//爵位
            iv_nobility.setVisibility(View.VISIBLE);
        } else {
            iv_nobility.setVisibility(View.GONE);
        }

        if (result.user_info.icon != null && !result.user_info.icon.equals("")) {
            H_ImageLoadUtils.setPhoto(mContext, result.user_info.icon, iv_v);//认证
            iv_v.setVisibility(View.GONE);
        } else {
            iv_v.setVisibility(View.GONE);
        }
        if (result.user_info.svip_icon != null && !result.user_info.svip_icon.equals("")) {
            iv_sVip.setVisibility(View.GONE);
        } else {
            iv_sVip.setVisibility(View.GONE);
        }
        // The level icon follows the same rule: shown only for a non-empty URL.
        if (result.user_info.el_icon != null && !result.user_info.el_icon.equals("")) {
            H_ImageLoadUtils.setPhoto(mContext, result.user_info.el_icon, iv_lv);//等级
            iv_lv.setVisibility(View.VISIBLE);
        } else {
            iv_lv.setVisibility(View.GONE);
        }
        // Chips are rebuilt only for a non-empty list, so after a reload that returns no tags the
        // chips from the earlier load stay.
        if (result.user_info.tags != null && result.user_info.tags.size() > 0) {
            setTagAdapter(result.user_info.tags);
        }
        // The guild row appears only when guild_id is present and not "0"; the guild click handler
        // in setListener reads result.guild.hurl.
        if (result.guild != null && result.guild.guild_id != null && !result.guild.guild_id.equals("0")) {
            rl_gonghuiRoom.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setCirclePhoto(mContext, result.guild.head_pic, iv_gonghui);//公会头像
        } else {
            rl_gonghuiRoom.setVisibility(View.GONE);
        }

        //设置语音
        // A reload builds a new player, so the previous one is released first.
        if (homeVoiceUtils != null) {
            homeVoiceUtils.onDestroyThread();
        }
        // The player receives the clip's URL and duration; playback starts when
        // play_video_background_ll is tapped.
        homeVoiceUtils = new VoiceUtils(this, play_video_background_ll, voice_time_tv, result.user_info.voice_url, result.user_info.voice_time);

        // The duration is shown with two apostrophes appended, so a voice_time of 15 reads 15''.
        voice_time_tv.setText(result.user_info.voice_time + "''");

        //设置个签
        personalized_signature_tv.setText(result.user_info.friendship);

    }

    /**
     * Clears the flow layout, then inflates one h_item_home_tage TextView per tag, so three tags
     * give three chips. flTag is passed as the parent with attach false, so the chip gets layout
     * params from the flow layout before addView.
     */
    private void setTagAdapter(List<String> tags) {
        if (flTag != null) {
            flTag.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.h_item_home_tage, flTag, false);
                textView.setText("" + tags.get(i));
                flTag.addView(textView);
            }
        }
    }


    /**
     * Builds four titles and four fragments in matching order: data, feed, album and gifts. The
     * adapter looks up both lists by the same position, so title i labels fragments.get(i).
     */
    private void setTitleData() {
        mDataList = new ArrayList<>();
        mDataList.add("资料");
        mDataList.add("动态");
        mDataList.add("相册");
        mDataList.add("礼物");

        //添加Fragment到fragment集合
        fragments.clear();
        fragments.add(new H_Fragment_home_data(result.user_info.user_type, result.chat_info, result.gift_data, result.service_list, u_id, isRoom, result));
        fragments.add(new H_Fragment_home_dongtai(result.record_list.record_list, result.record_list.record_count, u_id, result));
        fragments.add(PhotoAlbumFragment.newInstance(result.user_photos));
        fragments.add(PersonalGiftFragment.newInstance(result.vehicle, result.gift_data));

        //创建fragment适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mDataList.get(position);
            }
        });

        // setupWithViewPager creates one tab per adapter page, titled through getPageTitle; the
        // custom views are set afterwards so they apply to those tabs.
        tabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mDataList.size(); i++) {
            // Each tab is first styled as unselected and then the start tab is styled as selected.
            // For example, with fragmentType "3", tab 2 gets 18sp dark text and the pager moves to
            // page 2; with any other value, tab 0 is highlighted.
            myTab = tabLayout.getTabAt(i);
            myTab.setCustomView(R.layout.h_home_tab_layout);
            superTextView = (SuperTextView) myTab.getCustomView().findViewById(R.id.tab_text);
            superTextView.setText(mDataList.get(i));
            setTitle(false);

            if (fragmentType.equals("3")) {
                if (i == 2) {
                    setTitle(true);
                    mViewPager.setCurrentItem(2);
                }
            } else {
                if (i == 0) {
                    setTitle(true);
                }
            }
        }
        // Keeps tab styling in step with selection: superTextView is re-pointed at the tab's text
        // view before each setTitle call, and reselecting a tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the selected callback checks that the custom view holds a tab_text view
                // before styling it and moving the pager.
                if (tab.getCustomView().findViewById(R.id.tab_text) != null) {
                    superTextView = (SuperTextView) tab.getCustomView().findViewById(R.id.tab_text);
                    setTitle(true);
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                superTextView = (SuperTextView) tab.getCustomView().findViewById(R.id.tab_text);
                setTitle(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Selected tabs get 18sp dark text and unselected tabs 14sp grey; both stay bold.
     */
    private void setTitle(boolean isState) {
        // Styles whichever view superTextView currently points at, so it must be set before each
        // call.
        if (isState) {
            superTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            superTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            superTextView.setTextColor(Color.parseColor("#FF333333"));
            superTextView.setShowState(true);

        } else {
            superTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            superTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            superTextView.setTextColor(Color.parseColor("#FF999999"));
            superTextView.setShowState(false);

        }
    }

    /**
     * Attaches the handlers that do not need the profile up front. The play handler and the
     * send-message handler check their own state before acting.
     */
    private void setListener() {

        up_background_iv.setOnClickListener(view -> {
            uploadBackground();
        });


        play_video_background_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first profile load there is no player yet, so a tap does nothing.
                if (homeVoiceUtils != null) {
                    homeVoiceUtils.startPlayMusic();
                }
            }
        });


        //发送消息
        tv_sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the profile arrives only shows a wait message.
                if (result == null) {
                    H_ToastUtil.show("正在请求网络请稍后...");
                    return;
                }

                if (result.user_info != null) {
                    // Opens chat with perfect_number as the target, "0" as the second argument,
                    // and the isRoom value from the intent.
                    IntoChatTools.goChat(mContext, result.user_info.perfect_number, "0", isRoom);
                }

            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports "0" to blacklist this user and "1" to open the report screen
                // for u_id; any other choice is ignored.
                H_DialogUtil.getInstance().showMoreDialog(mContext, new H_DialogListener() {
                    @Override
                    public void Listener(Dialog dialog, String choice) {
                        if (choice.equals("0")) {
                            sendHttpAddBlack();
                        } else if (choice.equals("1")) {
                            startActivity(new Intent(H_Activity_UserHome.this, H_Activity_Report.class).putExtra("seller_id", u_id));
                        }

                    }
                });
            }
        });


        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens IntMySet with this activity; btSubmit is visible only in the owner layout.
                IntMySet.start(H_Activity_UserHome.this);
            }
        });


        rl_gonghuiRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads result.guild.hurl; the row is made visible only after setUserData has
                // found a guild with a valid id.
                H_SetEncrypt.setH5Page(mContext, result.guild.hurl, "0");
            }
        });


    }

    /**
     * 关注/取消
     */
    private void sendHttpAddRemoveFollow() {
        // Sends type "0" to unfollow when the local flag says followed, and "1" to follow
        // otherwise. On status "1" it flips the flag, swaps the button background and moves the
        // fan count by one. The server's text is toasted for every successful HTTP response,
        // refusals included.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("seller_id", u_id);
        if (result.user_info.is_follow.equals("1")) {
            map.put("type", "0");
        } else {
            map.put("type", "1");
        }

        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);

        apiService.getRemoveFollow(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        // The local flag still holds the state from before the request, so "1"
                        // here means the unfollow just succeeded.
                        if (result.user_info.is_follow.equals("1")) {
                            //取消成功后
                            iv_follow.setBackground(ContextCompat.getDrawable(H_Activity_UserHome.this, R.drawable.personal_homepage_follow));
                            tv_fans.setText("" + (Integer.valueOf(tv_fans.getText().toString()) - 1));
                            result.user_info.is_follow = "0";
                        } else {
                            //关注成功后
                            iv_follow.setBackground(ContextCompat.getDrawable(H_Activity_UserHome.this, R.drawable.personal_homepage_followed));
                            tv_fans.setText("" + (Integer.valueOf(tv_fans.getText().toString()) + 1));
                            result.user_info.is_follow = "1";
                        }
                        // Posts event 1048617 with no data on the bus, after the local state has
                        // been updated.
                        H_EventBusUtil.sendEvent(new H_Event<>(1048617));

                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();

            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable e) {
                call.cancel();
                hideProgress();
                // Unlike sendHttp, a transport failure here also shows the fixed retry message.
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

    /**
     * 加入黑名单
     */
    private void sendHttpAddBlack() {
        // Posts user_id and member_id. The server's text is toasted whatever the status, and
        // nothing on this screen changes afterwards; a transport failure only hides the progress
        // indicator.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("member_id", u_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);

        apiService.addblack(body).enqueue(new Callback<H_SubmitOrderInfo>() {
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
            public void onFailure(Call<H_SubmitOrderInfo> call, Throwable e) {
                call.cancel();
                hideProgress();

            }
        });

    }


    /**
     * 分享
     */
    private void sendHttpShare() {
        // On a double tap, the first call sets the flag to false and the second returns here at
        // once until one of the callbacks resets it.
        if (!isShare) {
            return;
        }
        isShare = false;
        showProgress();
        // Placeholder that is replaced by the server's result on success.
        resultShare = new H_ShareIndex.ResultBean();
        HashMap<String, String> map = new HashMap<>();
        // The user id is read again from shared preferences here instead of from the userId field;
        // goods_id is always "0" for a profile share.
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        map.put("seller_id", result.user_info.user_id + "");
        map.put("goods_id", "0");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);

        apiService.shareIndex(body).enqueue(new Callback<H_ShareIndex>() {
            @Override
            public void onResponse(Call<H_ShareIndex> call, Response<H_ShareIndex> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        resultShare = response.body().getResult();

                        // The share dialog takes the image, title, content and link URL from the
                        // response.
                        H_DialogUtil.getInstance().showShareDialog(mContext, resultShare.getImage(), resultShare.getTitle(), resultShare.getContent(),
                                resultShare.getUrl());

                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
                isShare = true;
            }

            @Override
            public void onFailure(Call<H_ShareIndex> call, Throwable e) {
                H_ToastUtil.show("请求网络失败");
                call.cancel();
                hideProgress();
                isShare = true;
            }
        });
    }


    /**
     * Stops the voice playback thread when the page leaves the foreground; the player instance is
     * kept.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (homeVoiceUtils != null) {
            homeVoiceUtils.stopThread();
        }
    }

    /**
     * Releases the voice player's thread when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeVoiceUtils != null) {
            homeVoiceUtils.onDestroyThread();
        }
    }


    /**
     * Both the camera and the storage checks must pass before the picker opens. Otherwise
     * permission() only requests access, and the user has to tap the button again after granting
     * it.
     */
    private void uploadBackground() {

        if (H_Check.checkCameraPermission(this) && H_Check.storagePermission(this)) {

            //动画下拉窗口
            popBack.setAnimation(AnimationUtils.loadAnimation(H_Activity_UserHome.this, R.anim.h_anim_sex_select_enter));
            popBack.setVisibility(View.VISIBLE);
            View popView = LayoutInflater.from(H_Activity_UserHome.this).inflate(R.layout.h_pop_avater, null);
            // Full width and wrap-content height, created focusable; the overridden dismiss below
            // wraps every close.
            head_PopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                // Runs for the photo, gallery and cancel buttons alike, so popBack is hidden with
                // its exit animation whichever way the popup closes.
                @Override
                public void dismiss() {
                    //动画下拉窗口
                    head_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                    popBack.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.h_anim_sex_select_exit));
                    popBack.setVisibility(View.GONE);
                    super.dismiss();
                }
            };
            head_PopWindow.setContentView(popView);
            //弹出拍照窗口
            popView.findViewById(R.id.rl_avaterpop_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1006 sends the camera result to the compress-and-upload branch
                    // of onActivityResult that reads the file field.
                    takePhoto(1006);
                    head_PopWindow.dismiss();

                }
            });
            //弹出本地相册窗口
            popView.findViewById(R.id.rl_avaterpop_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                        // Request code 1007 sends the picked image's Uri to the gallery branch of
                        // onActivityResult.
                        startActivityForResult(intent, 1007);
                        head_PopWindow.dismiss();
                    } catch (Exception e) {
                        H_ToastUtil.show("打开本地相册异常");
                        e.printStackTrace();
                    }
                }
            });
            //弹出取消窗口
            popView.findViewById(R.id.rl_avaterpop_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    head_PopWindow.dismiss();
                }
            });
            View rootView = getWindow().getDecorView();
            head_PopWindow.setAnimationStyle(R.anim.h_push_bottom_in);
            // Anchored to the window's decor view and pinned to the bottom edge of the screen.
            head_PopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        } else {
            permission();
        }


    }

    /**
     * Stores the capture path under "img_file" so that, if the activity is recreated while the
     * camera is open, onActivityResult can still find the photo.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("img_file", file.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the key is absent, getString returns null and file keeps its current value.
        String path = savedInstanceState.getString("img_file");
        if (path != null) {
            file = new File(path);
        }
    }

    /**
     * 拍照
     *
     * @param requestCode 请求码
     */
    private void takePhoto(int requestCode) {
        //6、大于7.0代表使用7.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each capture gets a fresh millisecond-timestamped .jpg name inside a temp folder
            // under external storage, and the field keeps it for onActivityResult.
            file = new File(Environment.getExternalStorageDirectory(),
                    "/temp/" + System.currentTimeMillis() + ".jpg"); //7、创建File文件，并选定目录
            if (!file.getParentFile().exists()) {//8、判断文件所在的图片夹是否存在
                file.getParentFile().mkdirs(); //9、 创建图片文件夹
            }
            //10、使用FileProvider获取Uri对象，第二个参数就是我们在manifest配置的那个authorities字段
            Uri uri = FileProvider.getUriForFile(H_Activity_UserHome.this,
                    "com.teldavex.yuyin.takephoto.fileprovider", file);
            //11、创建Intent
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //12、设置intent携带的数据
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加权限
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT, the camera writes the full image into the given Uri, so
            // onActivityResult reads the file field rather than the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);
        } else {
            // Below API 24 a plain file Uri is handed to the camera; on API 24 and above sharing a
            // file Uri with another app throws, which is why the branch above goes through
            // FileProvider.
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                H_ToastUtil.show("调用相机失败，请与客服联系技术修复");
                e.printStackTrace();
            }
        }
    }


    /**
     * Code 1006 needs RESULT_OK and compresses the captured file; code 1007 only needs non-null
     * data and compresses the picked image's path. Both use Tiny's default file options and upload
     * a one-file list; a failed compression or a null output path silently stops the flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 设置图片大头贴图片
        if (requestCode == 1006 && resultCode == RESULT_OK) {

            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(file.getPath()).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    if (!isSuccess || outfile == null) {
                        return;
                    }
                    List<File> files = new ArrayList<>();
                    files.add(new File(outfile));
                    sendHttpPost(files);

                }

            });
        } else if (requestCode == 1007 && data != null) {
            try {
                // H_UriUtils turns the content Uri into a file path; any exception here is caught
                // and only logged.
                String outFilePath = H_UriUtils.getPath(H_Activity_UserHome.this, data.getData());
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(outFilePath).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        List<File> files = new ArrayList<>();
                        files.add(new File(outfile));
                        sendHttpPost(files);

                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every request code is still forwarded to the superclass after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests audio recording, camera and external storage access together, with a rationale
     * message and a denied message. Both callbacks only log, so the upload does not continue on
     * its own after a grant.
     */
    private void permission() {
        H_DMPermission.with(this).setNeedPermissionMsg("火山语音需要相机、外部储存、录音等权限才能正常工作").setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存、录音等权限").setPermissionAndRequest(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).setListener(new H_DMPermission.OnListener() {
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
     * Sends user_id as a text part together with the file parts. On status "1" it shows the local
     * compressed file in imBigLoge at once and passes the returned URLs to saveBackground, which
     * makes a second request to store them.
     */
    private void sendHttpPost(List<File> files) {
        showProgress();
        HashMap<String, Object> parms = new HashMap<>();//创建map类用来存储数据
        parms.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        Map<String, RequestBody> body = H_RequestBodyUttils.getMapBody(parms);
        List<MultipartBody.Part> part = uploadFileMap(files);
        apiService.uploadImage(body, part).enqueue(new Callback<UploadImage>() {
            @Override
            public void onResponse(Call<UploadImage> call, Response<UploadImage> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        H_ToastUtil.show(response.body().getText());
                        List<String> imgList = response.body().getResult();
                        // The local file is displayed rather than a returned URL, so the new
                        // picture appears without downloading it again.
                        H_ImageLoadUtils.setNoErrorPhoto(H_Activity_UserHome.this, files.get(0).getAbsolutePath(), imBigLoge);
                        saveBackground(imgList);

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
            public void onFailure(Call<UploadImage> call, Throwable e) {
                call.cancel();
                hideProgress();
            }
        });
    }


    /**
     * 保存背景图
     */
    private void saveBackground(List<String> imgList) {
        // Joins the returned URLs with commas, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; a null
        // or empty list sends show_url as "".
        String iconUrl = "";
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (iconUrl.equals("")) {
                    iconUrl += imgList.get(i);
                } else {
                    iconUrl += "," + imgList.get(i);
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("show_url", "" + iconUrl);

        showProgress();

        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.upload(body).enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    // The server's text is shown for any successful HTTP response, without
                    // checking status.
                    H_ToastUtil.show(response.body().text);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();

            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable e) {
                call.cancel();
                hideProgress();
            }
        });

    }

    /**
     * 添加文件集合的方法
     */
    private static List<MultipartBody.Part> uploadFileMap(List<File> files) {
        // Each file becomes a part named "file" + index + "1", so index 0 gives "file01" and index
        // 1 gives "file11". The part keeps the file's own name and is sent as multipart/form-data
        // with a utf-8 charset.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
            MultipartBody.Part formData = MultipartBody.Part.createFormData("file" + i + "1", file.getName(), requestBody);
            parts.add(formData);
        }
        return parts;
    }
}
