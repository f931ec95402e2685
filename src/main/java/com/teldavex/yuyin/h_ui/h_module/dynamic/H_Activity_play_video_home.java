/*
 * Shows home-feed videos as a full-screen vertical pager, starting from a list stored in shared
 * preferences and adding further pages from the server as the user reaches the end.
 * H_PagerLayoutManager reports page changes to playVideo, which starts the H_MyVideoPlayer inside
 * that page and, on the last page, requests the next page into mDatas. Taps on item buttons from
 * H_VideoHomeAdapter first set commitPosition, toUserId and video_id. The like, follow, share and
 * comment requests then all read the item at that shared commitPosition. The comment sheet, its
 * input bar and the emoji panel are overlay views shown and hidden by visibility, and isScroll is
 * false while the sheet is open.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AddComment;
import com.teldavex.yuyin.h_entity.H_AddLike;
import com.teldavex.yuyin.h_entity.H_CommentList;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ShareVideo;
import com.teldavex.yuyin.h_interfaces.H_OnViewPagerListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyBoardListener;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.find.H_MyVideoPlayer;
import com.teldavex.yuyin.h_tools.find.H_PagerLayoutManager;
import com.teldavex.yuyin.h_tools.find.H_VideoSendGiftHome;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FindUtils;
import com.teldavex.yuyin.h_tools.home.H_GetScreenWinth;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_video_commit;
import com.teldavex.yuyin.h_ui.h_adapter.H_VideoHomeAdapter;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义播放视频
 * 1.屏幕自动播放 （支持列表滚动），点击播放
 * 2.点赞
 * 3.评论
 * 4.送礼物
 * 5.分享
 * 6.关注
 */
public class H_Activity_play_video_home extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Feed items shared by the pager adapter and every per-item request; sendHttp only appends, so
     * indices already held in commitPosition keep pointing at the same items.
     */
    private List<H_HomeindexInfo.list> mDatas;

    /**
     * Height in dp kept free under the input bar while the emoji panel is open;
     * setSoftKeyBoardListener converts it into faceHeightpx.
     */
    private int faceHeightdp = 210;
    /**
     * Stays 0 until setSoftKeyBoardListener runs; initData calls that before any emoji button can
     * be tapped.
     */
    private int faceHeightpx = 0;
    private H_SoftKeyBoardListener softKeyBoardListener;
    /**
     * Feed page counter for sendHttp. The first items come from the stored list, so the first
     * load-more raises this to 2 before requesting.
     */
    private int page = 1;


    /**
     * Player of the most recently played page; null until playVideo first runs, which is why
     * onResume, onPause and onBackPressed check it.
     */
    private H_MyVideoPlayer jzVideo;
    private H_VideoHomeAdapter mAdapter;
    private H_PagerLayoutManager mLayoutManager;
    /**
     * Starts as the "position" intent extra and afterwards follows the page reported by
     * onPageSelected.
     */
    private int positionClick = 0;
    private AnimationDrawable animationDrawable;
    //评论
    @BindView(R.id.commit)
    View commit;
    private Animation showAction;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    //评论列表
    @BindView(R.id.recyclerViewCommit)
    RecyclerView recyclerViewCommit;
    /**
     * Comments of the video at commitPosition. commitAdapter holds this same instance, so it is
     * cleared and refilled, never replaced.
     */
    private List<H_CommentList.ResultBean.ListBean> commmitList;
    private H_Adapter_video_commit commitAdapter;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.tv_shape2)
    TextView tv_shape2;
    @BindView(R.id.tv_shape)
    TextView tv_shape;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;//输入框键盘之上的布局
    @BindView(R.id.iv_face_dialog)
    ImageView iv_face_dialog;
    @BindView(R.id.et_context)
    EditText et_context;//输入框
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.tv_shapeVideo)
    public TextView tv_shapeVideo;
    @BindView(R.id.face)
    View textFace;
    private H_FaceUtils faceUtils;

    /**
     * Index into mDatas of the item whose button was last tapped; all action requests and their
     * responses read mDatas at this index.
     */
    private int commitPosition = 0;
    /**
     * Total comment count taken only from a first-page response and shown in the sheet header.
     */
    private String commitCount = "";
    /**
     * Set back to 1 on each comment tap, so a fresh load replaces the list instead of appending to
     * it.
     */
    private int commitPage = 1;
    /**
     * Public; set to the tapped item's user_id on every adapter click, before the action runs.
     */
    public String toUserId = "";
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    private H_VideoSendGiftHome videoSendGift;
    /**
     * Optional "u_id" intent extra, sent as-is in each feed request; stays empty when the extra is
     * absent.
     */
    private String u_id = "";
    public String video_id = "";
    /**
     * Public; showCommitDialog sets it false, and closing the sheet through ll_cancel or the mask
     * sets it true again.
     */
    public boolean isScroll = true;

    @BindView(R.id.tv_commitCount)
    TextView tv_commitCount;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_play_video;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Only event code 1048644 is acted on; it makes the gift panel run setYue, if the panel
        // exists.
        if (event.getCode() == 1048644) {
            if (videoSendGift != null) {
                videoSendGift.setYue();
            }
        }
    }

    @Override
    protected void initData() {
        // Created before setAdapter wires the item clicks that later load comments into this list.
        commmitList = new ArrayList<>();
        videoSendGift = new H_VideoSendGiftHome(H_Activity_play_video_home.this);
        setAdapter();
        // Besides the keyboard listener, this computes faceHeightpx, which the emoji buttons in
        // the comment sheet use as padding.
        setSoftKeyBoardListener();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // goOnPlayOnResume is static; the null check only skips it when no video has been started
        // yet.
        if (jzVideo != null) {
            H_MyVideoPlayer.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses what onResume resumes.
        if (jzVideo != null) {
            H_MyVideoPlayer.goOnPlayOnPause();
        }
        // After pausing, requests transient audio focus on STREAM_MUSIC with a listener that does
        // nothing, so later focus changes are ignored.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); //关闭其他应用播放的音频
    }

    private void setListener() {
        tv_shapeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on tv_shapeVideo only hides the gift panel through goneGift.
                videoSendGift.goneGift();
            }
        });
    }

    private void setAdapter() {
        // The "position" extra is required: Integer.valueOf throws NumberFormatException when it
        // is null or not numeric.
        positionClick = Integer.valueOf(getIntent().getStringExtra("position"));
        if (getIntent().getStringExtra("u_id") != null) {
            u_id = getIntent().getStringExtra("u_id");
        }

        mLayoutManager = new H_PagerLayoutManager(this, OrientationHelper.VERTICAL);
        mDatas = new ArrayList<>();

        // Replaces the empty list with the stored one. The adapter receives this same instance, so
        // later addAll calls appear after notifyDataSetChanged.
        mDatas = H_SharedPreferencesTools.getHomeVideoSP(H_Activity_play_video_home.this, "sp_home_video", "homeVideoList");
        mAdapter = new H_VideoHomeAdapter(this, mDatas);
        recyclerView.setLayoutManager(mLayoutManager);
        // Runs before the adapter is attached; RecyclerView keeps the pending position and applies
        // it at the next layout.
        moveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), positionClick);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListerer(new H_VideoHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String type, View viewText, View viewText_gx, View viewImage) {
                // These fields are updated for every click type, "back" included, before the type
                // is dispatched.
                commitPosition = postion;
                toUserId = mDatas.get(commitPosition).user_id;
                video_id = mDatas.get(commitPosition).id;
                // Dispatch is by exact type string; any other string only updates the three fields
                // above.
                if (type.equals("back")) {//返回点击
                    // If the player handles the back press itself, the activity stays open.
                    if (H_MyVideoPlayer.backPress()) {
                        return;
                    }
                    finish();
                } else if (type.equals("commit")) {//评论
                    commitPage = 1;
                    sendHttpGetCommitList();
                } else if (type.equals("like")) {//点赞
                    sendHttpLike((TextView) viewText_gx, (ImageView) viewImage);
                } else if (type.equals("follow")) {//关注
                    // A follow flag of "0" sends a follow request; any other value sends an
                    // unfollow request.
                    if (mDatas.get(postion).is_follow.equals("0")) {
                        addGuanZhu((ImageView) viewText);
                    } else {
                        deleteGuanZhu((ImageView) viewText);
                    }
                } else if (type.equals("shareVideo")) {
                    sendHttpShare();
                } else if (type.equals("sendGift")) {//送礼物
                    videoSendGift.setGift();
                }
            }
        });
        //播放位置
        mLayoutManager.setOnViewPagerListener(new H_OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                // The first laid-out page plays with bottom false, so initial layout never
                // triggers a load-more.
                playVideo(view, false, "0");
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                releaseVideo(view);
            }

            @Override
            public void onPageSelected(int position, boolean bottom, View view) {
                // bottom is passed straight on; when it is true, playVideo also fetches the next
                // feed page.
                positionClick = position;
                playVideo(view, bottom, "1");
            }
        });
    }

    /**
     * 播放
     *
     * @param type 0表示初始化，1表示滚动
     */
    private void playVideo(View view, boolean bottom, String type) {
        // A null view is ignored, so jzVideo keeps pointing at the previous player.
        if (view == null) return;
        jzVideo = (H_MyVideoPlayer) view.findViewById(R.id.jzVideo);
        // Reset to 0 before each start so a value left on a recycled player does not carry over.
        jzVideo.seekToInAdvance = 0;
        jzVideo.startVideo();

        //加载更多
        if (bottom) {
            // Example: page is 1 and the last stored item is selected, so page becomes 2 and
            // sendHttp appends page 2 to mDatas.
            page++;
            sendHttp();
        }

        // A tap on the player itself restarts it through startVideo.
        jzVideo.setmOnItemClickListerer(new H_MyVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick() {
                jzVideo.startVideo();
            }
        });
    }

    /**
     * 释放
     */
    private void releaseVideo(View view) {
    }

    @Override
    public void onBackPressed() {
        // Back is offered to the player first, and only when a player exists.
        if (jzVideo != null && H_MyVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    //获取服务器数据
    private void sendHttp() {
        // Feed request: current user id from "sp_userinfo", u_id and page, packed into a multipart
        // body by HttpEncrypt.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this,
                "sp_userinfo", "user_id"));
        map.put("u_id", u_id);
        map.put("page", page + "");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.getHomeindex(body).enqueue(new Callback<H_HomeindexInfo>() {
            @Override
            public void onResponse(Call<H_HomeindexInfo> call, Response<H_HomeindexInfo> response) {
                if (response.isSuccessful()) {
                    // Status "1" means success; the new items go to the end of the shared list,
                    // otherwise the server text is shown.
                    if (response.body().status.equals("1")) {
                        mDatas.addAll(response.body().result.video_list.list);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }

                // Each branch, including failure, ends by cancelling the call and hiding the
                // progress indicator.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_HomeindexInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * 评论
     */
    //获取服务器数据
    private void sendHttpGetCommitList() {
        // Loads one page of comments for the item at commitPosition and opens or refreshes the
        // sheet on success.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", mDatas.get(commitPosition).id);
        map.put("page", commitPage + "");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getCommentList(body).enqueue(new Callback<H_CommentList>() {
            @Override
            public void onResponse(Call<H_CommentList> call, Response<H_CommentList> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        if (response.body().getResult() != null) {
                            // Page 1 replaces the list and the header count; later pages only
                            // append and keep the count.
                            if (commitPage == 1) {
                                commmitList.clear();
                                commmitList.addAll(response.body().getResult().getList());
                                commitCount = response.body().getResult().getCount();
                            } else {
                                commmitList.addAll(response.body().getResult().getList());
                            }
                            // Called after every successful load, so a reload after posting
                            // refreshes an already open sheet.
                            showCommitDialog();
                        }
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
            public void onFailure(Call<H_CommentList> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    public void showCommitDialog() {
        // Example: commitCount "12" gives the header 全部评论(12).
        tv_commitCount.setText("全部评论("+commitCount+")");
        if (showAction == null) {
            showAction = AnimationUtils.loadAnimation(mContext, R.anim.h_actionsheet_dialog_in);
        }
        // The slide-in animation and the mask only start when the sheet was hidden, so refreshing
        // an open sheet does not replay them.
        if (commit.getVisibility() == View.GONE) {
            commit.startAnimation(showAction);
            commit.setVisibility(View.VISIBLE);
            tv_shape.setVisibility(View.VISIBLE);
        }
        // The adapter is built over commmitList on the first show; later shows only notify it of
        // changes.
        if (commitAdapter == null) {
            commitAdapter = new H_Adapter_video_commit(mContext, commmitList);
            recyclerViewCommit.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewCommit.setAdapter(commitAdapter);
        }else {
            commitAdapter.notifyDataSetChanged();
        }
        isScroll = false;
        // Listeners are set again on every call, but setOnClickListener replaces the earlier one,
        // so each view keeps a single handler.
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit.setVisibility(View.GONE);
                tv_shape.setVisibility(View.GONE);
                isScroll = true;
            }
        });
        //点击遮罩关闭评论布局
        tv_shape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit.setVisibility(View.GONE);
                tv_shape.setVisibility(View.GONE);
                isScroll = true;
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video_home.this);
            }
        });
        tv_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_shape2 is a second mask behind the input bar; tapping it closes the bar
                // again.
                tv_shape2.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
                // Shows the input bar and its mask, then hands the keyboard to
                // H_FindUtils.HideShowSoftKey.
                H_FindUtils.getInstance().HideShowSoftKey(mContext);
            }
        });
        iv_face_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_shape2.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
                // Created lazily and shared with iv_face, so both buttons use the same
                // H_FaceUtils.
                if (faceUtils == null) {
                    faceUtils = new H_FaceUtils();
                }
                // Fills textFace for typing into et_context, then pads rl_bottom by faceHeightpx
                // so the bar sits above the panel, and hides the keyboard so the two do not
                // overlap.
                faceUtils.FaceShow(mContext, textFace, getSupportFragmentManager(), et_context);
                textFace.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams1 = rl_bottom.getLayoutParams();
                rl_bottom.setPadding(0, 0, 0, faceHeightpx);
                rl_bottom.setLayoutParams(layoutParams1);
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video_home.this);
            }
        });
        // Same steps as iv_face_dialog, but without changing tv_shape2 or rl_bottom.
        iv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faceUtils == null) {
                    faceUtils = new H_FaceUtils();
                }
                faceUtils.FaceShow(mContext, textFace, getSupportFragmentManager(), et_context);
                textFace.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams1 = rl_bottom.getLayoutParams();
                rl_bottom.setPadding(0, 0, 0, faceHeightpx);
                rl_bottom.setLayoutParams(layoutParams1);
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video_home.this);
            }
        });
        tv_shape2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the input bar, its mask, the emoji panel and the keyboard, but leaves the
                // comment sheet open.
                tv_shape2.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                textFace.setVisibility(View.GONE);
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video_home.this);
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHttpCommit();
            }
        });
    }


    /**
     * 软键盘的监听
     */
    private void setSoftKeyBoardListener() {
        // Converts dp to px with rounding: at density 2.0, 210 * 2.0 + 0.5 = 420.5, giving 420 px.
        float scale = getResources().getDisplayMetrics().density;
        faceHeightpx = (int) (faceHeightdp * scale + 0.5f);
        softKeyBoardListener = new H_SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new H_SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示
                ViewGroup.LayoutParams layoutParams1 = rl_bottom.getLayoutParams();
                // Pads rl_bottom by the reported keyboard height so the bar rests on top of the
                // keyboard, then moves focus and the cursor into et_context.
                rl_bottom.setPadding(0, 0, 0, height);
                rl_bottom.setLayoutParams(layoutParams1);

                et_context.setFocusable(true);
                et_context.setFocusableInTouchMode(true);
                et_context.setCursorVisible(true);
                et_context.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏
            }
        });

        // The counter belongs to this listener and survives between touches; every second event it
        // receives restores focus and the cursor and hides the emoji panel.
        et_context.setOnTouchListener(new View.OnTouchListener() {
            int flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int unm = ++flag;
                if (unm == 2) {
                    flag = 0;
                    et_context.setFocusable(true);
                    et_context.setFocusableInTouchMode(true);
                    et_context.setCursorVisible(true);
                    textFace.setVisibility(View.GONE);
                }
                // Returning false lets the EditText still handle the touch as usual.
                return false;
            }
        });
    }

    /**
     * 点赞
     */
    //获取服务器数据
    private void sendHttpLike(TextView viewText, ImageView viewImage) {
        // A single endpoint toggles the like; the local is_like flag decides which icon and new
        // flag to apply.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext,
                "sp_userinfo", "user_id"));
        map.put("video_id", mDatas.get(commitPosition).id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getAddLike(body).enqueue(new Callback<H_AddLike>() {
            @Override
            public void onResponse(Call<H_AddLike> call, Response<H_AddLike> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        if (response.body().getResult() != null) {

                            // Example: is_like "0" gives the animated heart and sets the flag to
                            // "1"; any other value shows the static heart and sets it to "0". Both
                            // cases show the count from the server.
                            if (mDatas.get(commitPosition).is_like.equals("0")) {
                                viewImage.setBackgroundResource(R.drawable.video_heart);
                                // The background is cast to AnimationDrawable and started only
                                // when it is not already running.
                                animationDrawable = (AnimationDrawable) viewImage.getBackground();
                                if (animationDrawable != null && !animationDrawable.isRunning()) {
                                    animationDrawable.start();
                                }
                                viewText.setText(response.body().getResult().getCount() + "");
                                mDatas.get(commitPosition).is_like = "1";
                            } else {
                                viewImage.setBackgroundResource(R.drawable.icon_video_heart);
                                viewText.setText(response.body().getResult().getCount() + "");
                                mDatas.get(commitPosition).is_like = "0";
                            }
                            if (response.body().getText() != null) {
                                response.body().getText().equals("");
                            }
                        }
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
            public void onFailure(Call<H_AddLike> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * 分享
     */
    private void sendHttpShare() {
        // On success, opens the share dialog with the image, title, content and url returned by
        // the server.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", mDatas.get(commitPosition).id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getShareVideo(body).enqueue(new Callback<H_ShareVideo>() {
            @Override
            public void onResponse(Call<H_ShareVideo> call, Response<H_ShareVideo> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        H_ShareVideo.ResultBean result = response.body().getResult();
                        H_DialogUtil.getInstance().showShareDialog(mContext, result.getImage(), result.getTitle(),
                                result.getContent(), result.getUrl());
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
            public void onFailure(Call<H_ShareVideo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    //发布评论
    private void sendHttpCommit() {
        // Posts the raw text of et_context as a comment addressed to the author of the item at
        // commitPosition; no progress indicator is shown or hidden.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext,
                "sp_userinfo", "user_id"));
        map.put("video_id", mDatas.get(commitPosition).id);
        map.put("content", et_context.getText().toString());
        map.put("to_user_id", mDatas.get(commitPosition).user_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getAddComment(body).enqueue(new Callback<H_AddComment>() {
            @Override
            public void onResponse(Call<H_AddComment> call, Response<H_AddComment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        // On success, closes the input bar, emoji panel and keyboard, clears the
                        // text and reloads comments. commitPage is still 1 from the tap, so the
                        // list and count are replaced.
                        if (response.body().getResult() != null) {
                            H_ToastUtil.show(response.body().getText());
                            H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video_home.this);
                            textFace.setVisibility(View.GONE);
                            rl_bottom.setVisibility(View.GONE);
                            tv_shape2.setVisibility(View.GONE);
                            et_context.setText("");
                            sendHttpGetCommitList();
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }

                call.cancel();
            }

            @Override
            public void onFailure(Call<H_AddComment> call, Throwable t) {
                call.cancel();
            }
        });
    }

    //添加关注
    private void addGuanZhu(ImageView iv_follow) {
        // Sends type "0" when the flag is "1" and "1" otherwise; the click handler only calls this
        // with a flag of "0", so it sends "1" from there.
        showProgress();
        final HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext,
                "sp_userinfo", "user_id"));
        map.put("seller_id", mDatas.get(commitPosition).user_id);
        if (mDatas.get(commitPosition).is_follow.equals("1")) {
            map.put("type", "0");
        } else {
            map.put("type", "1");
        }
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.getRemoveFollow(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // The server text is shown whatever the status; only status "1" changes the
                    // icon and flag.
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        // Flips the local flag and icon together, so the next tap on follow picks
                        // the opposite request.
                        if (mDatas.get(commitPosition).is_follow.equals("1")) {
                            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_video_follow_no, iv_follow);
                            mDatas.get(commitPosition).is_follow = "0";
                        } else {
                            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_video_follow_yes, iv_follow);
                            mDatas.get(commitPosition).is_follow = "1";
                        }
                    }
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
                // Unlike the other request failures here, this one also shows a toast.
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

    /**
     * Unfollows by to_user_id through a different endpoint than addGuanZhu, without a progress
     * indicator.
     */
    private void deleteGuanZhu(ImageView iv_follow) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext,
                "sp_userinfo", "user_id"));
        map.put("to_user_id", mDatas.get(commitPosition).user_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);

        apiService.getRemoveAttention(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    // Marks the author as not followed only when the status is "1".
                    if (response.body().status.equals("1")) {
                        mDatas.get(commitPosition).is_follow = "0";
                        H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_video_follow_no, iv_follow);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * 滚到position的位子
     *
     * @param manager
     * @param n
     */
    public void moveToPosition(LinearLayoutManager manager, int n) {
        // Puts item n at the top with offset 0 and sets stackFromEnd on the layout manager.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    /**
     * RecycleView滚到需要滚到的位子
     *
     * @param mRecyclerView
     * @param n
     */

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int n) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见之位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example with items 4 to 5 visible: n = 2 uses smoothScrollToPosition, n = 5 scrolls by
        // the screen height minus the status bar, and n = 8 uses smoothScrollToPosition again.
        if (n < firstItem) {
            // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 如果跳转位置已经显示在当前屏幕里，则滚动一屏高度（减去状态栏高度）
            mRecyclerView.smoothScrollBy(0, H_GetScreenWinth.getHeight(this) - Resources.getSystem()
                    .getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")));
        } else {
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(n);
        }
    }
}
