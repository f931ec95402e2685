/*
 * Shows one posted record: its author header, text, pictures or video, likes, comments, gifts and
 * an optional shared room or game card. It also lets the viewer like, comment, reply, gift, share
 * and delete. initData reads the intent in setView and then starts sendHttp. Each status "1"
 * response stores resultBean and runs setAdapter, which fills the header, can rebuild media, both
 * lists and the share card through setImage, and re-attaches listeners in setLinstener. Comment,
 * reply and comment deletion reload through sendHttp when the server returns status "1", and a
 * like reloads once H_FindUtils calls back. The field type drives a one-time auto-open from the
 * intent and is cleared once used, while pinglunID and pinglunUserID carry the comment being
 * replied to or deleted.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.andview.refreshview.XRefreshView;
import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_RecordAddComment;
import com.teldavex.yuyin.h_entity.H_RecordDelRecord;
import com.teldavex.yuyin.h_entity.H_RecordDelRecordComment;
import com.teldavex.yuyin.h_entity.H_RecordLikeRecord;
import com.teldavex.yuyin.h_entity.H_RecordRecordInfo;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_interfaces.H_DianZanListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DTSendGift;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FindUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_FindDongTaiXiangQingCommentAdapter;
import com.teldavex.yuyin.h_ui.h_adapter.H_FindDongTaiXiangQingGiftAdapter;
import com.teldavex.yuyin.h_ui.h_adapter.H_FindDongtaiAdapter;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited members used below without being declared here: mContext, apiService,
 * application, hideProgress, and the initLayout, initData, receiveEvent and isRegisterEventBus
 * hooks.
 */
public class  H_Activity_DongTaiXiangQing extends BaseActivity {
    //评论
    private Handler handler;

    @BindView(R.id.rl_game)    RelativeLayout rl_game;
    @BindView(R.id.iv_game_icon)    ImageView iv_game_icon;
    @BindView(R.id.tv_game_title)    TextView tv_game_title;

    //头像
    @BindView(R.id.iv_icon)    ImageView iv_icon;
    @BindView(R.id.iv_level)    ImageView iv_level;
    @BindView(R.id.ivIcon)    ImageView ivIcon;
    @BindView(R.id.iv_nobility)    ImageView iv_nobility;
    @BindView(R.id.tv_name)    TextView tv_name;
    @BindView(R.id.iv_sex)    ImageView iv_sex;
    @BindView(R.id.sex_age_constellation_tv)    TextView sex_age_constellation_tv;
    @BindView(R.id.sex_background_ll)    LinearLayout sex_background_ll;
    @BindView(R.id.tv_time)    TextView tv_time;
    @BindView(R.id.tv_distance)    TextView tv_distance;
    @BindView(R.id.tv_naming)    TextView tv_naming;
    @BindView(R.id.tv_delete)    TextView tv_delete;

    //文字
    @BindView(R.id.tv_context)    TextView tv_context;

    //九宫格
    @BindView(R.id.rv_image)    RecyclerView rv_image;

    //一张图
    @BindView(R.id.iv_only_one)    ImageView iv_only_one;

    //四张图
    @BindView(R.id.rl_only_fore)    RelativeLayout rl_only_fore;
    @BindView(R.id.iv_one)    ImageView iv_one;
    @BindView(R.id.iv_two)    ImageView iv_two;
    @BindView(R.id.iv_three)    ImageView iv_three;
    @BindView(R.id.iv_fore)    ImageView iv_fore;

    //分享点赞评论礼物
    @BindView(R.id.rl_more)    RelativeLayout rl_more;
    @BindView(R.id.ll_zan)    LinearLayout ll_zan;
    @BindView(R.id.iv_zan)    ImageView iv_zan;
    @BindView(R.id.ll_comment)    LinearLayout ll_comment;
    @BindView(R.id.ll_gift)    LinearLayout ll_gift;
    @BindView(R.id.btn_more)    LinearLayout btn_more;

    //评论列表
    @BindView(R.id.rv_comment)    RecyclerView rv_comment;

    //礼物列表
    @BindView(R.id.rv_gift)    RecyclerView rv_gift;

    //点赞列表
    @BindView(R.id.flowLayout)     H_FlowLayout flowLayout;

    //回复
    @BindView(R.id.rl_huifu)    RelativeLayout rl_huifu;
    @BindView(R.id.et_context)    EditText et_context;
    @BindView(R.id.tv_send_message)    TextView tv_send_message;
    /**
     * Found with findViewById in setView rather than bound. It is shown whenever the reply bar
     * opens, and a tap on it closes the keyboard, reply bar, face panel and gift panel together.
     */
    public TextView view_hui;

    private String dongtairenID = "";//动态人的ID
    /**
     * Comment targeted by the next send or delete. The delete path writes only this field, while
     * the reply path and ll_comment write it together with pinglunUserID, so whichever was touched
     * last decides what goes out.
     */
    private String pinglunID = "0";//评论的ID
    private String pinglunUserID = "0";//评论人的ID
    /**
     * Holds the intent's type until setLinstener or setImage acts on it, then is set back to "" so
     * that reloads do not repeat the action. "comment", "gift" and "xiaoshipin" are handled
     * specially, and any other non-empty value is used as a name in the reply hint.
     */
    private String type = "";//跳转到评论或赠送礼物
    public  String dongtaiID = "";//动态的ID
    //通知传值
    private String getPinglunID = "";//评论的ID
    private String getPinglunRenID = "";//评论人的ID

    @BindView(R.id.title)    TextView title;
    @BindView(R.id.title_back)     LinearLayout title_back;
    @BindView(R.id.xRefreshView)    XRefreshView xRefreshView;
    @BindView(R.id.xScrollView)    ScrollView xScrollView;
    @BindView(R.id.rl_all)    RelativeLayout rl_all;

    private Intent intent;
    private String userId = "";//自己的ID
    /**
     * Index of this record in the list screen that opened it. It is sent back as an int after a
     * successful deletion.
     */
    private String position = "";
    /**
     * Names the opening list screen. "hotFragment", "nearbyFragment" and "GameHomePage" each
     * select a different event after deletion, and any other value posts no event.
     */
    private String skip = "";//跳转查询
    /**
     * Sent as comment_id in every load request. It stays "0" unless the intent carries a non-null
     * comment_id.
     */
    private String comment_id = "0";

    /**
     * Latest record from a status "1" load, and null before one. Click listeners read it at tap
     * time, so they always see the newest load.
     */
    private H_RecordRecordInfo.ResultBean resultBean;
    /**
     * true while the icon shows the not-liked state. Each load sets it from if_like, and each tap
     * on ll_zan flips it.
     */
    private boolean notLiked = true;//点赞

    //直播房间
    @BindView(R.id.rl_lobby)    RelativeLayout rl_lobby;
    @BindView(R.id.iv_lobby_icon)    ImageView iv_lobby_icon;
    @BindView(R.id.tv_lobby_title)    TextView tv_lobby_title;
    @BindView(R.id.tv_lobby_name)    TextView tv_lobby_name;
    @BindView(R.id.tv_lobby_type)    TextView tv_lobby_type;
    @BindView(R.id.tv_lobby_online)    TextView tv_lobby_online;
    @BindView(R.id.tv_lobby_go)     SuperTextView tv_lobby_go;

    private H_FindDongTaiXiangQingCommentAdapter adapter;
    private H_FindDongTaiXiangQingGiftAdapter giftAdapter;

    @BindView(R.id.ll_name_tag)    LinearLayout ll_name_tag;

    private H_FaceUtils faceUtils = new H_FaceUtils();
    @BindView(R.id.face)    View face;
    @BindView(R.id.iv_faceIcon)    ImageView iv_faceIcon;
    @BindView(R.id.iv_face_gone)    ImageView iv_face_gone;
    public H_DTSendGift dtSendGift;
    @BindView(R.id.user_head_cl)    ConstraintLayout user_head_cl;
    @BindView(R.id.in_live_iv)    ImageView in_live_iv;

    /**
     * Set to the record's user_id after every status "1" load, once setAdapter has run or thrown.
     */
    public  String toUserId = "";

    //防止输入表情
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // Android calls filter for each edit. Returning "" drops the whole inserted text, and
        // returning null keeps it as typed. The matcher searches all of source rather than only
        // start to end, and a single match rejects the entire insertion and shows a toast.
        // Example: pasting ten characters with one matching character in the middle inserts
        // nothing at all.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                H_ToastUtil.show("暂不支持输入表情");
                return "";
            }
            return null;
        }
    };
    /**
     * Events arrive because isRegisterEventBus returns true. For code 1048644 dtSendGift refreshes
     * through setYue. The null check covers an event that arrives before initData has created
     * dtSendGift.
     */
    @Override
    protected void receiveEvent(H_Event event) {
        if (event.getCode() == 1048644){//赠送礼物
            if (dtSendGift != null)dtSendGift.setYue();//账户余额
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // setView must run first: it fills userId, dongtaiID and comment_id, which sendHttp sends,
        // and it creates handler and view_hui, which the load callback uses. The first load passes
        // biaoQing true, so face codes in the text are rendered.
        setView();
        sendHttp(0, false, true, true);
        // setGift and the view_hui listener call dtSendGift, so it has to be set before any
        // listener attached by setLinstener fires.
        dtSendGift = new H_DTSendGift(this);
    }


    /**
     * 初始化布局
     */
    @Override
    protected int initLayout() {
        return R.layout.h_activity_dongtaixiangqing;
    }

    private JZVideoPlayerStandard xiaoshipin;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    private void setView() {
        // userId is read once here and sent only in load requests. The comment, delete and reply
        // requests read the stored user_id again.
        userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        // Stays hidden until a status "1" response makes it visible, so a failed first load leaves
        // the detail area empty.
        xScrollView.setVisibility(View.GONE);
        dongtairenID = getIntent().getStringExtra("dongtairenID");
        dongtaiID = getIntent().getStringExtra("dongtaiID");
        // Each of these string extras replaces its field's default only when it is non-empty.
        // comment_id below needs only to be non-null.
        if (!(getIntent().getStringExtra("type").equals(""))) {//跳转到礼物列表和评论列表及直接回复动态
            type = getIntent().getStringExtra("type");
        }
        if (!(getIntent().getStringExtra("pingLunID").equals(""))) {//跳转到礼物列表和评论列表及直接回复动态
            getPinglunID = getIntent().getStringExtra("pingLunID");
        }
        if (!(getIntent().getStringExtra("pingLunRenID").equals(""))) {//跳转到礼物列表和评论列表及直接回复动态
            getPinglunRenID = getIntent().getStringExtra("pingLunRenID");
        }
        if (!(getIntent().getStringExtra("position").equals(""))) {//跳转到礼物列表和评论列表及直接回复动态
            position = getIntent().getStringExtra("position");
        }
        if (!(getIntent().getStringExtra("skip").equals(""))) {//跳转
            skip = getIntent().getStringExtra("skip");
        }
        if (getIntent().getStringExtra("comment_id") !=null) {
            comment_id = getIntent().getStringExtra("comment_id");
        }
        view_hui = (TextView) findViewById(R.id.view_hui);

        xiaoshipin = (JZVideoPlayerStandard) findViewById(R.id.xiaoVideo);
        btn_more.setVisibility(View.GONE);

        title.setText("动态详情");
        // 设置下拉刷新时的样式
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveForHorizontal(true);

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull refresh uses mode 2 with biaoQing false, so face text is not re-rendered.
                // dianzanHou stays true, so media, the comment and gift adapters and the share
                // card are rebuilt.
                sendHttp(2, false, false, true);
            }
        });
        handler = new Handler();
    }

    /**
     * 网络访问
     */
    public void sendHttp(int type, final boolean goneZan,
                         final boolean biaoQing, final boolean dianzanHou) {

        // The int parameter type shadows the field type, so the field is not read or changed here.
        // The value, 0 or 2 in this activity, is passed only to HttpTools to choose how progress
        // is shown and closed around xRefreshView.
        HttpTools.isShowDialog(type, this, null, xRefreshView);

        // The request carries the stored user, the record id and the comment_id from the intent,
        // encoded into a multipart body by HttpEncrypt.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId);
        map.put("record_id", dongtaiID);
        map.put("comment_id", comment_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);

        Call<H_RecordRecordInfo> call = apiService.loadRecordInfo(body);
        call.enqueue(new Callback<H_RecordRecordInfo>() {
            @Override
            public void onResponse(Call<H_RecordRecordInfo> call, Response<H_RecordRecordInfo> response) {
                if (response.isSuccessful()) {
                    // Only status "1" replaces resultBean and redraws. Any other status toasts the
                    // server text and leaves the previous screen as it was.
                    if (response.body().getStatus().equals("1")) {
                        resultBean = response.body().getResult();
                        xScrollView.setVisibility(View.VISIBLE);
                        // An exception while filling views is caught and shown as a toast. The
                        // screen may then be partly filled, and toUserId is still updated after
                        // it.
                        try {
                            setAdapter(goneZan, biaoQing,  dianzanHou);

                        } catch (Exception e) {
                            H_ToastUtil.show("展示错误");
                            e.printStackTrace();
                        }

                        toUserId = resultBean.getUser_id();

                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // cancel, hideProgress and isCloseDialog run on every response branch. The failure
                // path below does the same, passing false instead of true as the success flag.
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, true, H_Activity_DongTaiXiangQing.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_RecordRecordInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, false, H_Activity_DongTaiXiangQing.this, null, xRefreshView);
            }
        });
    }

    /**
     * 设置Adapter
     */
    private void setAdapter(boolean goneZan, boolean biaoQing, boolean dianzanHou) {

        tv_time.setText(resultBean.getAdd_time());
        tv_name.setText(resultBean.getNickname());

        if (resultBean.getContent() == null || resultBean.getContent().equals("")) {
            tv_context.setVisibility(View.GONE);
        } else {
            tv_context.setVisibility(View.VISIBLE);
            tv_context.setVisibility(View.VISIBLE);
            // Text containing both "[face:" and "]" goes through faceUtils only when biaoQing is
            // true, which is the first load. Later loads leave tv_context as it was, so the
            // earlier rendering stays. Plain text is set again on every load.
            if (resultBean.getContent().contains("[face:") && resultBean.getContent().contains("]")) {
                if (biaoQing) {
                    faceUtils.addFacesToTextView(mContext, tv_context, resultBean.getContent(), null,"");
                }
            } else {
                tv_context.setText(resultBean.getContent());
            }
        }
        H_ImageLoadUtils.setCirclePhoto(mContext, resultBean.getHead_pic(), iv_icon);
        // The level and nobility images are shown for any non-null value, even an empty one. The
        // official icon also needs a non-empty string.
        if (resultBean.getLevel() != null) {
            H_ImageLoadUtils.setNoErrorPhoto(mContext, resultBean.getLevel(), iv_level);
            iv_level.setVisibility(View.VISIBLE);
        } else {
            iv_level.setVisibility(View.GONE);
        }
        if (resultBean.getOfficial_icon() != null && !resultBean.getOfficial_icon().equals("")) {
            H_ImageLoadUtils.setNoErrorPhoto(mContext, resultBean.getOfficial_icon(), ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        if (resultBean.getNobility_img() != null) {
            H_ImageLoadUtils.setNoErrorPhoto(mContext, resultBean.getNobility_img(), iv_nobility);
            iv_nobility.setVisibility(View.VISIBLE);
        } else {
            iv_nobility.setVisibility(View.GONE);
        }
        // Sex "2" selects the girl icon and background, and every other value, including an empty
        // one, selects the boy pair.
        if (resultBean.getSex().equals("2")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.girl_ic, iv_sex);
            sex_background_ll.setBackgroundResource(R.drawable.girl_background_ic);
        } else {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.boy_ic, iv_sex);
            sex_background_ll.setBackgroundResource(R.drawable.boy_background_ic);
        }

        // Age and constellation are joined with one space, for example "22" and a constellation
        // name give "22 " followed by that name.
        sex_age_constellation_tv.setText(resultBean.getAge() + " " + resultBean.getConstellation());

        if (resultBean.getCrown_name() == null || resultBean.getCrown_name().equals("")) {
            tv_naming.setVisibility(View.GONE);
        } else {
            tv_naming.setText("" + resultBean.getCrown_name());
            tv_naming.setVisibility(View.VISIBLE);
        }
        //距离
        if (resultBean.getJuli() != null && !resultBean.getJuli().equals("")) {
            tv_distance.setText(resultBean.getJuli());
        } else {
            if (resultBean.getCity() != null){
                tv_distance.setText(resultBean.getCity());
            }
        }
        // When the stored user_id equals the record's user_id, the viewer owns the record: the
        // delete button is shown and gifting is hidden. Otherwise the reverse applies.
        if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id").equals(resultBean.getUser_id())) {
            tv_delete.setVisibility(View.VISIBLE);
            ll_gift.setVisibility(View.GONE);
        } else {
            tv_delete.setVisibility(View.GONE);
            ll_gift.setVisibility(View.VISIBLE);
        }
        // if_like "0" means not liked and any other non-null value means liked. A null value
        // leaves notLiked and the icon as they were.
        if (resultBean.getIf_like() != null) {
            if (resultBean.getIf_like().equals("0")) {
                notLiked = true;
                iv_zan.setImageResource(R.drawable.assist_h);
            } else {
                notLiked = false;
                iv_zan.setImageResource(R.drawable.assist_select_h);
            }
        }
        //点赞
        if (resultBean.getLike_user().size() != 0) {
            H_FindUtils.getInstance().setLikeUserXiangQing(mContext, flowLayout, resultBean.getLike_user());
        }
        if (goneZan) {
            flowLayout.setVisibility(View.GONE);
        }

        // After a like reload, dianzanHou is false and setImage is skipped. Pictures, video, the
        // comment and gift adapters and the share card keep their previous state, and only the
        // header and likes change.
        if (dianzanHou) {//判断是不是从表情点赞过来
            setImage();
        }

        // Runs after setImage so that a freshly built comment adapter exists when its click
        // listener is attached. Each load re-attaches every listener, and each new listener
        // replaces the one before it.
        setLinstener();
    }

    private void setLinstener() {
        // The filter array is replaced on every load, so et_context holds only this single filter.
        et_context.setFilters(new InputFilter[]{inputFilter});//设置输入禁止表情
        view_hui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
                rl_huifu.setVisibility(View.GONE);
                view_hui.setVisibility(View.GONE);
                face.setVisibility(View.GONE);
                iv_faceIcon.setVisibility(View.VISIBLE);
                iv_face_gone.setVisibility(View.GONE);
                // Besides closing the reply UI, this tap also closes dtSendGift's gift panel.
                dtSendGift.goneGift();
            }
        });
        //点击删除动态
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDongTaiDialog();
            }
        });

        /**评论列表点击监听**/
        if (adapter != null) {
            adapter.setmOnItemClickListerer(new H_FindDongTaiXiangQingCommentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String type, String pinglunID, String pinglunUserId, String nameStr) {
                    // The comment adapter reports one of three item types. delete_comment stores
                    // only pinglunID and asks for confirmation. huifu_comment stores both ids and
                    // opens the reply bar with the name in the hint. dashenORuser opens the tapped
                    // user's home.
                    if (type.equals("delete_comment")) {//删除评论
                        H_Activity_DongTaiXiangQing.this.pinglunID = pinglunID;
                        showFindDialog();
                    } else if (type.equals("huifu_comment")) {//回复动态
                        H_Activity_DongTaiXiangQing.this.pinglunID = pinglunID;
                        H_Activity_DongTaiXiangQing.this.pinglunUserID = pinglunUserId;
                        rl_huifu.setVisibility(View.VISIBLE);
                        view_hui.setVisibility(View.VISIBLE);
                        H_FindUtils.getInstance().HideShowSoftKey(mContext);
                        et_context.setHint("回复：" + nameStr);
                        et_context.setText("");
                        et_context.setFocusable(true);
                        et_context.setFocusableInTouchMode(true);
                        et_context.requestFocus();
                    }else if (type.equals("dashenORuser")){
                        intent = new Intent(mContext, H_Activity_UserHome.class);
                        intent.putExtra("seller_id", pinglunUserId + "");
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * 点击了发送按钮
         */
        tv_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored when H_Check.isFastClick() returns false, which keeps a
                // double tap from sending twice.
                if (!H_Check.isFastClick()) {
                    return;
                }
                // Only an exactly empty field is refused locally. Whitespace-only text is passed
                // on to sendHuiFuComment unchanged.
                if (!et_context.getText().toString().equals("")) {
                    sendHuiFuComment();
                } else {
                    H_ToastUtil.show("请输入评论内容");
                }
            }
        });

        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting both ids to "0" makes the next send use the same defaults the fields
                // start with, even after an earlier reply had set them.
                H_Activity_DongTaiXiangQing.this.pinglunID = "0";
                H_Activity_DongTaiXiangQing.this.pinglunUserID = "0";
                setComment(1);
            }
        });

        ll_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Check.isFastClick()) {
                    return;
                }
                setGift();
            }
        });

        // This intent-driven auto-open runs on each load but acts only once, because every branch
        // clears type. "xiaoshipin" is left for setImage. Example: with type "gift", the first
        // load calls setGift, which clears type, so a later pull refresh opens nothing.
        if (!type.equals("") && !type.equals("xiaoshipin")) {
            if (type.equals("comment")) {//评论
                setComment(0);
            } else if (type.equals("gift")) { //礼物
                setGift();
            } else { //点赞
                // Any other non-empty type is taken as a name and shown after 回复： in the hint. The
                // intent's ids become the reply target only when both are present; otherwise the
                // target keeps its current values.
                if (!(getPinglunID.equals("")) && !(getPinglunRenID.equals(""))) {
                    pinglunID = getPinglunID;
                    pinglunUserID = getPinglunRenID;
                }
                rl_huifu.setVisibility(View.VISIBLE);
                view_hui.setVisibility(View.VISIBLE);
                et_context.setHint("回复：" + type);
                et_context.setText("");
                et_context.setFocusable(true);
                et_context.setFocusableInTouchMode(true);
                et_context.requestFocus();
                type = "";
            }
        }


        /**
         * 点击了Icon
         */
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", resultBean.getUser_id());
                startActivity(intent);
            }
        });
        /**
         * 点击了头像
         */
        user_head_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", resultBean.getUser_id());
                startActivity(intent);
            }
        });
        /**
         * 点击标签
         */
        ll_name_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", resultBean.getUser_id());
                startActivity(intent);
            }
        });
        /**
         * 点击分享
         */
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share image, title, text and url come from the latest resultBean when the tap
                // happens.
                H_DialogUtil.getInstance()
                        .showShareDialog(mContext,
                                resultBean.getShare_image(),
                                resultBean.getShare_title(),
                                resultBean.getShare_content(),
                                resultBean.getShare_url());
            }
        });

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips at once, before the server answers. The refresh afterwards
                // re-reads if_like and sets notLiked and the icon from the server's value.
                if (notLiked) {
                    notLiked = false;
                    iv_zan.setImageResource(R.drawable.assist_select_h);
                } else {
                    notLiked = true;
                    iv_zan.setImageResource(R.drawable.assist_h);
                }
                iv_zan.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.h_dianzan_anim));
                // The like request goes through H_FindUtils together with flowLayout. When its
                // listener fires, sendHttp reloads in mode 2 with dianzanHou false, so only the
                // header, like icon and like list are redrawn.
                H_FindUtils.getInstance().sendHttp(mContext, resultBean.getRecord_id(), flowLayout, apiService, new H_DianZanListener() {
                    @Override
                    public void Listener(String type, List<H_RecordLikeRecord.ResultBean> like_user) {
                        sendHttp(2, false, false, false);
                    }
                });
            }
        });

        /**表情**/
        iv_faceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before faceUtils opens the face panel tied to et_context,
                // and iv_faceIcon swaps with iv_face_gone. The iv_face_gone listener below
                // reverses the swap and brings the keyboard back.
                H_FindUtils.getInstance().hideKeyboard(H_Activity_DongTaiXiangQing.this);
                faceUtils.FaceShow(mContext, face, getSupportFragmentManager(), et_context);
                rl_huifu.setVisibility(View.VISIBLE);
                iv_faceIcon.setVisibility(View.GONE);
                iv_face_gone.setVisibility(View.VISIBLE);
            }
        });
        /**
         * 删除笑脸并显示键盘
         */
        iv_face_gone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_face_gone.setVisibility(View.GONE);
                iv_faceIcon.setVisibility(View.VISIBLE);
                face.setVisibility(View.GONE);
                H_FindUtils.getInstance().HideShowSoftKey(mContext);
            }
        });
        et_context.setOnTouchListener(new View.OnTouchListener() {
            // Counts every touch event the field receives and acts on every second one. A plain
            // tap (down, then up) reaches 2 on its up event, closes the face panel and shows the
            // cursor. Move events in between shift the count.
            int flag = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                flag++;
                if (flag == 2) {
                    flag = 0;
                    face.setVisibility(View.GONE);
                    et_context.setCursorVisible(true);
                    iv_faceIcon.setVisibility(View.VISIBLE);
                    iv_face_gone.setVisibility(View.GONE);
                }
                // Returning false lets the EditText still handle the touch itself for focus and
                // cursor placement.
                return false;
            }
        });
    }

    /**
     * Shows the gift list instead of the comment list and the like list, opens dtSendGift's panel,
     * and clears type so that an intent's gift request is not repeated on reload.
     */
    private void setGift() {
        dtSendGift.setGift();
        rv_gift.setVisibility(View.VISIBLE);
        rv_comment.setVisibility(View.GONE);
        flowLayout.setVisibility(View.GONE);
        type = "";
    }

    /**
     * Opens the comment bar with the comment list and like list visible. commentType 0 is the
     * intent-driven open and posts the keyboard call 300 ms later through handler. 1 is a tap on
     * ll_comment and shows the keyboard at once. Any other value sets neither hint nor keyboard.
     */
    private void setComment(int commentType) {
        rl_huifu.setVisibility(View.VISIBLE);
        view_hui.setVisibility(View.VISIBLE);
        rv_gift.setVisibility(View.GONE);
        rv_comment.setVisibility(View.VISIBLE);
        flowLayout.setVisibility(View.VISIBLE);
        et_context.setText("");
        type = "";

        et_context.setFocusable(true);
        et_context.setFocusableInTouchMode(true);
        et_context.requestFocus();

        if (commentType == 0) {
            et_context.setHint("评论");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    H_FindUtils.getInstance().HideShowSoftKey(mContext);
                }
            }, 300);
        } else if (commentType == 1) {
            et_context.setHint("评论");
            H_FindUtils.getInstance().HideShowSoftKey(mContext);
        }
    }

    /**
     * 评论评论
     */
    private void sendHuiFuComment() {
        HashMap<String, String> map = new HashMap<>();
        map.put("record_id", dongtaiID);
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("comment_id", pinglunID);
        map.put("to_user_id", pinglunUserID);
        map.put("content", et_context.getText().toString());
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        Call<H_RecordAddComment> call = apiService.getRecordAddComment(body);
        call.enqueue(new Callback<H_RecordAddComment>() {
            @Override
            public void onResponse(Call<H_RecordAddComment> call, Response<H_RecordAddComment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        rl_huifu.setVisibility(View.GONE);
                        view_hui.setVisibility(View.GONE);
                        face.setVisibility(View.GONE);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rl_all.getWindowToken(), 0);//隐藏键盘
                        sendHttp(0, false, false, true);
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // cancel and hideProgress run on success, on error status and on failure alike.
                // Only status "1" closes the reply UI.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_RecordAddComment> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * Chooses the media layout, then rebuilds the comment and gift adapters and the share card.
     * setAdapter calls it only when dianzanHou is true.
     */
    private void setImage() {
        // All media views are hidden first, so a layout left from an earlier load cannot stay
        // visible.
        iv_only_one.setVisibility(View.GONE);
        rl_only_fore.setVisibility(View.GONE);
        rv_image.setVisibility(View.GONE);
        xiaoshipin.setVisibility(View.GONE);

        // One picture uses the single image view, exactly four use the two-by-two block, and any
        // other count uses a three-column grid. putStringArrayListExtra below requires getPic_url()
        // to return an ArrayList.
        if (resultBean.getPic_url() != null && resultBean.getPic_url().size() != 0) {
            if (resultBean.getPic_url().size() == 1) {
                H_ImageLoadUtils.setPhoto(mContext, resultBean.getPic_url().get(0), iv_only_one);
                iv_only_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", resultBean.getPic_url())
                                .putExtra("position", "0"));
                    }
                });
                iv_only_one.setVisibility(View.VISIBLE);
                rv_image.setVisibility(View.GONE);
                rl_only_fore.setVisibility(View.GONE);
            } else if (resultBean.getPic_url().size() == 4) {
                H_ImageLoadUtils.setPhotoError(mContext, resultBean.getPic_url().get(0), R.drawable.h_cat_error_circle, iv_one);
                H_ImageLoadUtils.setPhotoError(mContext, resultBean.getPic_url().get(1), R.drawable.h_cat_error_circle, iv_two);
                H_ImageLoadUtils.setPhotoError(mContext, resultBean.getPic_url().get(2), R.drawable.h_cat_error_circle, iv_three);
                H_ImageLoadUtils.setPhotoError(mContext, resultBean.getPic_url().get(3), R.drawable.h_cat_error_circle, iv_fore);
                iv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", resultBean.getPic_url())
                                .putExtra("position", "0"));
                    }
                });
                iv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", resultBean.getPic_url())
                                .putExtra("position", "1"));
                    }
                });
                iv_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", resultBean.getPic_url())
                                .putExtra("position", "2"));
                    }
                });
                iv_fore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", resultBean.getPic_url())
                                .putExtra("position", "3"));
                    }
                });

                rl_only_fore.setVisibility(View.VISIBLE);
                iv_only_one.setVisibility(View.GONE);
                rv_image.setVisibility(View.GONE);
            } else {
                // Example: five pictures fill the three-column grid as two rows, three and then
                // two. Two or three pictures fill a single row.
                H_FindDongtaiAdapter adapter = new H_FindDongtaiAdapter(mContext, resultBean.getPic_url());
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 3));
                rv_image.getItemAnimator().setChangeDuration(0);
                rv_image.setAdapter(adapter);
                rv_image.setVisibility(View.VISIBLE);
                rl_only_fore.setVisibility(View.GONE);
                iv_only_one.setVisibility(View.GONE);
            }
        }

        // A non-empty video_url takes over the media area. The picture views chosen above are
        // hidden again, so a record with both pictures and a video shows only the video.
        if (!(resultBean.getVideo_url().equals(""))) {
            xiaoshipin.setVisibility(View.VISIBLE);
            iv_only_one.setVisibility(View.GONE);
            rl_only_fore.setVisibility(View.GONE);
            rv_image.setVisibility(View.GONE);
            // The player is set up in normal window mode with an empty title. The thumbnail below
            // is loaded into the player's thumbImageView.
            xiaoshipin.setUp(resultBean.getVideo_url(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");

            // The video autoplays only when the intent's type is "xiaoshipin", and not while
            // H_Check.isFloatingWindow reports a floating window. type is then cleared, so later
            // reloads neither restart the video nor skip the adapters below.
            if (type.equals("xiaoshipin")) {
                if (resultBean.getVideo_image() != null && !resultBean.getVideo_image().equals("")) {
                    Picasso.with(mContext).load(resultBean.getVideo_image()).into(xiaoshipin.thumbImageView);
                }
                //查询是否有悬浮窗，如果有就不播放
                if (!H_Check.isFloatingWindow(application)) xiaoshipin.startVideo();
                type = "";
            } else {
                if (resultBean.getVideo_image() != null && !resultBean.getVideo_image().equals("")) {
                    Picasso.with(mContext).load(resultBean.getVideo_image()).into(xiaoshipin.thumbImageView);
                }
            }
        } else {
            xiaoshipin.setVisibility(View.GONE);
        }

        /**
         * 评论Adapter
         */
        adapter = new H_FindDongTaiXiangQingCommentAdapter(mContext, resultBean.getRecord_comment(), resultBean.getRecord_id());
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        rv_comment.getItemAnimator().setChangeDuration(0);
        rv_comment.setNestedScrollingEnabled(false);
        rv_comment.setAdapter(adapter);

        /**
         * 礼物Adapter
         *
         */
        giftAdapter = new H_FindDongTaiXiangQingGiftAdapter(mContext, resultBean.getGift_list());
        rv_gift.setLayoutManager(new LinearLayoutManager(mContext));
        rv_gift.getItemAnimator().setChangeDuration(0);
        rv_gift.setNestedScrollingEnabled(false);
        rv_gift.setAdapter(giftAdapter);
        // A gift row tap opens the home of the user at that position in resultBean's gift list,
        // read at tap time.
        giftAdapter.setmOnItemClickListerer(new H_FindDongTaiXiangQingGiftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", resultBean.getGift_list().get(position).getUser_id());
                startActivity(intent);
            }

        });

        //直播房间
        if (resultBean.getShareBean() !=null && resultBean.getShareBean().getType() != null) {
            final H_RecordRecordInfo.ShareBean shareBean = resultBean.getShareBean();
            if (shareBean.getType().equals("1")){
                rl_lobby.setVisibility(View.VISIBLE);
                rl_game.setVisibility(View.GONE);
                tv_lobby_title.setText(shareBean.getShare_text());
                tv_lobby_name.setText(shareBean.getChat_name());
                tv_lobby_type.setText(shareBean.getCat_name());
                // The member count is followed by 人在玩, so a count of 12 shows "12人在玩".
                tv_lobby_online.setText(shareBean.getMember_count() + "人在玩");
                H_ImageLoadUtils.setCirclePhoto(mContext, shareBean.getImage(), iv_lobby_icon);
                rl_lobby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        H_ChatRoomTools.startChatRoomActivity(H_Activity_DongTaiXiangQing.this,null,shareBean.getRoom_id());
                    }
                });
            }else {
                rl_game.setVisibility(View.VISIBLE);
                rl_lobby.setVisibility(View.GONE);
                H_ImageLoadUtils.setCirclePhoto(mContext, shareBean.getImage(), iv_game_icon);
                tv_game_title.setText(shareBean.getShare_text());
            }
        } else {
            rl_lobby.setVisibility(View.GONE);
            rl_game.setVisibility(View.GONE);
        }


    }
    /**
     * 评论-删除评论
     */
    public void showFindDialog() {
        H_DialogUtil.getInstance().showOneTextDialog(mContext, "删除我的评论", "删除", "取消", new H_DialogListener() {
            @Override
            public void Listener(Dialog dialog, String str) {
                if (str.equals("1")) {
                    sendDeleteCommentHttp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /*
        删除评论HTTP
     */
    private void sendDeleteCommentHttp() {
        String userID = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", userID);
        map.put("comment_id", pinglunID);
        map.put("record_id", dongtaiID);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);

        Call<H_RecordDelRecordComment> call = apiService.getRecordDelRecordComment(body);
        call.enqueue(new Callback<H_RecordDelRecordComment>() {
            @Override
            public void onResponse(Call<H_RecordDelRecordComment> call, Response<H_RecordDelRecordComment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        H_ToastUtil.show(response.body().getText());
                        sendHttp(0, false, false, true);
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
            public void onFailure(Call<H_RecordDelRecordComment> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }
    /**
     * 删除动态
     */
    public void showDeleteDongTaiDialog() {
        H_DialogUtil.getInstance().showOneTextDialog(
                mContext, "确定要删除该条动态吗？", "删除", "取消", new H_DialogListener() {

                    @Override
                    public void Listener(Dialog dialog, String str) {
                        if (str.equals("1")) {
                            sendDeleteDonTaiHttp();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
    }



    /**
     * Deletes by resultBean's record id, so a record must already be loaded; tv_delete gets its
     * listener only after a load. On success this screen closes instead of reloading.
     */
    private void sendDeleteDonTaiHttp() {
        String userID = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", userID);
        map.put("record_id", resultBean.getRecord_id());
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        Call<H_RecordDelRecord> call = apiService.deleteTheRecode(body);
        call.enqueue(new Callback<H_RecordDelRecord>() {
            @Override
            public void onResponse(Call<H_RecordDelRecord> call, Response<H_RecordDelRecord> response) {
                if (response.isSuccessful()) {
                    // The server text is toasted for every status, before the status is checked.
                    H_ToastUtil.show(response.body().getText());
                    // When the status is "1", the list screen named by skip is told which item to
                    // drop, and then this screen closes. When skip matches, position
                    // must hold a decimal index, since Integer.parseInt throws otherwise.
                    if (response.body().getStatus().equals("1")) {
                        if (skip.equals("hotFragment")) {//发现
                            H_EventBusUtil.sendEvent(new H_Event<>(1048660, Integer.parseInt(position)));
                        } else if (skip.equals("nearbyFragment")) {//附近
                            H_EventBusUtil.sendEvent(new H_Event<>(1048661, Integer.parseInt(position)));
                        } else if (skip.equals("GameHomePage")) {
                            H_EventBusUtil.sendEvent(new H_Event<>(1048662, Integer.parseInt(position)));
                        }
                        finish();
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_RecordDelRecord> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has consumed the press, for example to leave full
        // screen. The activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every video player whenever the screen pauses, so playback does not
        // continue in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the player's saved position for this record's video, so a later open starts from
        // the beginning.
        if (resultBean != null){
            if (resultBean.getVideo_url() != null){
                JZVideoPlayer.clearSavedProgress(mContext, resultBean.getVideo_url());
            }
        }

        // Detaches both adapters' item listeners, which refer to this activity, before the screen
        // goes away.
        if (adapter != null) {
            adapter.setmOnItemClickListerer(null);
        }

        if (giftAdapter != null) {
            giftAdapter.setmOnItemClickListerer(null);
        }

        // faceUtils gets its own cleanup call, since it was handed the fragment manager and face
        // panel in the face icon listener.
        faceUtils.onDestroy();
    }


}
