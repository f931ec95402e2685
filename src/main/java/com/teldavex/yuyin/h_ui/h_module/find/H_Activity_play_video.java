/*
 * Full-screen, vertically paged video player for the find section. A pager layout manager reports
 * page events, and each report starts the video in the newly shown page; reaching the last page
 * asks the server for the next page and appends it to the shared list. The list mDatas is read
 * from shared preferences at start and backs the adapter, while commitPosition, set on every item
 * click, picks which entry the like, follow, share and comment requests refer to. Comments open in
 * a bottom sheet filled by a paged request, with a text and emoji input bar whose bottom padding
 * follows the keyboard or emoji panel height. Playback is resumed and released with the activity
 * lifecycle, and back presses go to the player first.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AddComment;
import com.teldavex.yuyin.h_entity.H_AddLike;
import com.teldavex.yuyin.h_entity.H_CommentList;
import com.teldavex.yuyin.h_entity.H_FindInfo;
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
import com.teldavex.yuyin.h_tools.find.H_VideoSendGift;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FindUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_video_commit;
import com.teldavex.yuyin.h_ui.h_adapter.H_VideoAdapter;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发现页的视频播放页
 */
public class H_Activity_play_video extends BaseActivity {

    /**
     * Public, and a click on this mask calls videoSendGift.goneGift(), which is wired in
     * setListener.
     */
    @BindView(R.id.tv_shapeVideo)
    public TextView tv_shapeVideo;//发送礼物遮罩
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.commit)
    View commit;
    @BindView(R.id.tv_shape)
    TextView tv_shape;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.recyclerViewCommit)
    RecyclerView recyclerViewCommit;
    @BindView(R.id.tv_commitCount)
    TextView tv_commitCount;//评论个数
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.iv_face_dialog)
    ImageView iv_face_dialog;//底下的表情按钮
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.face)
    View textFace;
    @BindView(R.id.iv_face)
    ImageView iv_face;//表情
    @BindView(R.id.et_context)
    EditText et_context;//输入框
    @BindView(R.id.tv_send)
    TextView tv_send;//发送
    @BindView(R.id.tv_shape2)
    TextView tv_shape2;//发送按钮的遮罩
    @BindView(R.id.rlBigGiftAnimator)
    public RelativeLayout rlBigGiftAnimator;//礼物动画的最底层的rl
    @BindView(R.id.iv_hint)
    ImageView iv_hint;//引导图
    /**
     * Shown only on the first visit; setHint decides this from a stored flag.
     */
    @BindView(R.id.video_hint)
    RelativeLayout video_hint;//引导层


    private H_PagerLayoutManager mLayoutManager;
    /**
     * Player inside the page last passed to playVideo. It is null until the pager's first
     * onInitComplete, and the lifecycle and back handlers check for that before touching the
     * player.
     */
    private H_MyVideoPlayer jzVideo;//要播放的视频
    /**
     * Video entries shown by the pager. They are loaded from shared preferences in setAdapter and
     * grow through sendHttp when the last page is reached; every index into this list comes from
     * an adapter position.
     */
    private List<H_FindInfo.ResultBean.VideoListBean.ListBean> mDatas;
    private H_VideoAdapter mAdapter;
    /**
     * Starts as the 'position' intent extra, then follows the selected page on each page change.
     */
    private int positionClick=0;//点击跳转到哪一个视频
    private AnimationDrawable animationDrawable;
    /**
     * The same list instance is handed to commitAdapter, so it is cleared and refilled in place
     * rather than replaced; replacing it would leave the adapter showing the old rows.
     */
    private List<H_CommentList.ResultBean.ListBean> commmitList;//评论数据
    private Animation showAction;//创建动画
    /**
     * Index into mDatas of the item last clicked. Every per-video request reads the id or user id
     * at this index, so it must be set before those requests run.
     */
    private int commitPosition=0;//当前评论的视频位置
    /**
     * 1-based. Resetting it to 1 makes the next response replace the list instead of appending to
     * it.
     */
    private int commitPage=1;//评论的页数
    /**
     * Total from the server, kept as a string and parsed with Integer.valueOf when deciding
     * whether more pages exist.
     */
    private String commitCount="";//评论的数量
    /**
     * Incremented before each sendHttp, so the first extra request asks for page 2.
     */
    private int page=1;//视频的页数
    public String toUserId="";//视频上传会员id
    private H_Adapter_video_commit commitAdapter;//评论的adapter
    private H_FaceUtils faceUtils;
    private H_SoftKeyBoardListener softKeyBoardListener;
    /**
     * Converted once in setSoftKeyBoardListener; until then faceHeightpx stays 0.
     */
    private int faceHeightdp=210;//弹出的表情区域高度dp
    private int faceHeightpx=0;//弹出的表情区域高度px
    private H_VideoSendGift videoSendGift;//礼物发送
    public String video_id="";//视频id

    /**
     * Cleared while the comment sheet is open and set back to true by both close handlers; it is
     * public so code outside this class can read it.
     */
    public boolean isScroll=true;//是否可以滑动

    @Override
    protected int initLayout() {
        return R.layout.h_activity_play_video;
    }

    @Override
    protected boolean isRegisterEventBus(){
        return true;
    }
    @Override
    protected void receiveEvent(H_Event event) {
        // Only one event code is handled, and only when the gift helper exists. Any other code is
        // ignored.
        switch (event.getCode()) {
            case 1048644://增加余额
                if (videoSendGift != null) {
                    videoSendGift.setYue();
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // jzVideo stays null until the first page is initialised, so resume and pause do nothing
        // before a video was ever set up. The calls are static and are not bound to the jzVideo
        // instance.
        if (null!=jzVideo){
            H_MyVideoPlayer.goOnPlayOnResume();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (null!=jzVideo){
            H_MyVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void initData() {
        // Created before setAdapter, so the comment callbacks always have a list to fill.
        commmitList=new ArrayList<>();
        // Built before setListener, because the gift mask's click handler calls into it;
        // receiveEvent null-checks it.
        videoSendGift=new H_VideoSendGift(H_Activity_play_video.this);

        setHint();//设置引导图
        setListener();//设置礼物遮罩的点击事件

        setAdapter();//设置viewpager显示数据
        // Runs in initData, before any emoji button can be tapped, and computes faceHeightpx,
        // which those buttons apply as bottom padding.
        setSoftKeyBoardListener();//底部按钮属性点击事件
    }

    /**
     * 设置引导图
     */
    private void setHint(){
        // A non-empty stored value means the guide was shown before, so it stays hidden. Otherwise
        // the flag is saved first, so the guide appears on this first visit only.
        String VideoHint=H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","VideoHint");
        if (VideoHint!=null &&!VideoHint.equals("")){
            video_hint.setVisibility(View.GONE);
        }else {
            H_SharedPreferencesTools.saveSignUserSP(mContext,"sp_userinfo","VideoHint","VideoHint");
            video_hint.setVisibility(View.VISIBLE);
            iv_hint.setImageResource(R.drawable.video_hint);
            ((AnimationDrawable) iv_hint.getDrawable()).start();
            video_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    video_hint.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 设置礼物遮罩的点击事件
     */
    private void setListener() {
        tv_shapeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSendGift.goneGift();
            }
        });
    }

    /**
     * 设置viewpager显示数据
     */
    private void setAdapter() {
        // The 'position' extra arrives as a string and is parsed here; it picks the page the pager
        // opens on.
        positionClick=Integer.valueOf(getIntent().getStringExtra("position"));
        mLayoutManager = new H_PagerLayoutManager(this, OrientationHelper.VERTICAL);
        mDatas = new ArrayList<>();
        // Replaces the empty list made one line above with the list stored under
        // sp_video/videoList. The adapter is built on this instance, so later addAll calls appear
        // after notifyDataSetChanged.
        mDatas=H_SharedPreferencesTools.getVideoSP(H_Activity_play_video.this,"sp_video","videoList");
        mAdapter = new H_VideoAdapter(this, mDatas);
        recyclerView.setLayoutManager(mLayoutManager);
        // The scroll is requested before the adapter is attached, so the first layout opens on
        // positionClick.
        moveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(),positionClick);
        recyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListerer(new H_VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, final String type, View animatation,View tv_like,View iv_like) {
                // Each click first records the item's position, uploader id and video id, so the
                // branches below and the requests they start all refer to this item.
                commitPosition=pos;
                toUserId=mDatas.get(commitPosition).getUser_id();
                video_id =mDatas.get(commitPosition).getId();
                if (type.equals("back")){//返回
                    // If the player consumes the back press (backPress returns true), the screen
                    // stays open; otherwise it finishes.
                    if(H_MyVideoPlayer.backPress()){
                        return;
                    }
                    finish();
                }else if (type.equals("commit")){//评论
                    commitPage=1;
                    sendHttpGetCommitList();
                }else if (type.equals("like")){//点赞
                    sendHttpLike((TextView) tv_like,(ImageView)iv_like);
                }else if (type.equals("doubleLike")){//双击点赞
                    // A double tap can only like. If the item is already liked (is_like not "0"),
                    // nothing is sent, whereas the single "like" branch toggles the like.
                    if (!mDatas.get(commitPosition).getIs_like().equals("0")){
                    return;
                    }
                    sendHttpLike((TextView) tv_like,(ImageView)iv_like);
                }else if (type.equals("follow")){//关注
                    addRemoveGuanZhu((ImageView) animatation);
                }else if (type.equals("userHome")){//用户主页
                    // Clicking the current player's start button toggles its playback before the
                    // uploader's home screen opens.
                    jzVideo.startButton.performClick();
                    Intent intent=new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id",mDatas.get(commitPosition).getUser_id());
                    intent.putExtra("type","3");
                    mContext.startActivity(intent);
                }else if (type.equals("userRoom")){//直播间
                    jzVideo.startButton.performClick();
                    String room_id=mDatas.get(commitPosition).getRoom_id();
                    // A null, empty or "0" room id opens nothing; any other value starts the chat
                    // room with that id.
                    if (room_id==null||room_id.equals("")){
                    }else if (room_id.equals("0")){
                    }else {
                        H_ChatRoomTools.startChatRoomActivity(H_Activity_play_video.this,null,room_id);
                    }
                }else if (type.equals("sendGift")){//打开礼物
                    videoSendGift.setGift();
                }else if (type.equals("shareVideo")){//分享

                    sendHttpShare();
                }else if (type.equals("showPause")){//显示or隐藏暂停键
                    // For this type the adapter passes the player view itself in the animatation
                    // argument.
                    JZVideoPlayerStandard jzv = (JZVideoPlayerStandard) animatation;
                    // The start button icon follows the player state: the play icon while paused,
                    // the pause icon in every other state.
                    if (jzv.currentState== JZVideoPlayer.CURRENT_STATE_PAUSE){//暂停状态
                        jzv.startButton.setImageResource(R.drawable.jz_click_play_selector);
                    }else{
                        jzv.startButton.setImageResource(R.drawable.jz_click_pause_selector);
                    }
                    // The full controls and the thin bottom progress bar swap. If the bar is
                    // showing, the start button and the top and bottom containers appear and the
                    // bar hides; otherwise the reverse happens.
                    if (jzv.bottomProgressBar.getVisibility()==View.VISIBLE){
                        jzv.startButton.setVisibility(View.VISIBLE);
                        jzv.bottomContainer.setVisibility(View.VISIBLE);
                        jzv.topContainer.setVisibility(View.VISIBLE);
                        jzv.bottomProgressBar.setVisibility(View.GONE);
                    }else {
                        jzv.startButton.setVisibility(View.GONE);
                        jzv.bottomContainer.setVisibility(View.GONE);
                        jzv.topContainer.setVisibility(View.GONE);
                        jzv.bottomProgressBar.setVisibility(View.VISIBLE);
                    }


                }


            }
        });
        // Pager callbacks drive playback. The first laid-out page plays with type "0", each newly
        // selected page plays with type "1", and a page that leaves the screen goes to
        // releaseVideo.
        mLayoutManager.setOnViewPagerListener(new H_OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {
                playVideo(itemView,false,"0");
            }
            @Override
            public void onPageRelease(boolean isNext,int index, View itemView) {
                releaseVideo(itemView);//释放掉
            }
            @Override
            public void onPageSelected(int position,boolean isBottom, View itemView) {
                // Keeps positionClick on the page now visible.
                positionClick=position;
                playVideo(itemView, isBottom,"1");//播放
            }
        });
    }

    /**
     * 播放视频
     * @param view
     * @param isBottom 是否滑到最后一条数据
     * @param type 0初始化，1换页
     */
    private void playVideo(View view, boolean isBottom,String type){
        // A null view means no page is laid out, so nothing plays and jzVideo keeps its previous
        // value.
        if(view == null) return;
        // From here on, jzVideo points at the player in this page, and the lifecycle and back
        // handling act on it.
        jzVideo= (H_MyVideoPlayer) view.findViewById(R.id.jzVideo);
        // Turning off saved progress stops a stored position from overriding the zero seek set
        // next, so a page seen earlier starts from the beginning.
        H_MyVideoPlayer.SAVE_PROGRESS=false;
        jzVideo.seekToInAdvance=0;//跳到xxxx毫秒使用  切换后从头播放当前数据
        if (jzVideo.currentState!=JZVideoPlayer.CURRENT_STATE_PLAYING){//非播放状态时开始播放
            jzVideo.startVideo();
        }
        // isBottom comes from the pager when the last item is selected. The next video page is
        // then requested and appended to mDatas.
        if (isBottom){
            page++;
            sendHttp();
        }

        // The player's own click callback restarts playback with startVideo. Each call to
        // playVideo installs a new listener on that player.
        jzVideo.setmOnItemClickListerer(new H_MyVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick() {
                jzVideo.startVideo();
            }
        });
    }
    private void releaseVideo(View view){

    }
    /**
     * 获取数据
     */
    private void sendHttp() {
        // Sends the user id and tag id from shared preferences, the current page and a fixed type
        // "1". HttpEncrypt.sendArgumentString turns the map into the multipart body.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id"));
        map.put("page", page + "");
        map.put("type","1");
        map.put("tag_id",H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","tag_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getFindInfo(body).enqueue(new Callback<H_FindInfo>() {
            @Override
            public void onResponse(Call<H_FindInfo> call, Response<H_FindInfo> response) {
                // This shape recurs in the request methods below. On HTTP success with status "1"
                // the result is applied; any other status toasts the server's text; an HTTP error
                // shows a fixed message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {//成功
                        if (response.body().getResult()!=null){
                            // New videos go to the end of the shared list, so the positions of
                            // pages already shown do not change.
                            mDatas.addAll(response.body().getResult().getVideo_list().getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                call.cancel();//取消网络连接
            }
            @Override
            public void onFailure(Call<H_FindInfo> call, Throwable t) {
                call.cancel();//取消网络连接
            }
        });
    }


    /**
     * 网络获取评论数据
     */
    private void sendHttpGetCommitList() {
        // The progress indicator stays up until the response or the failure arrives; both paths
        // call hideProgress.
        showProgress();
        HashMap<String, String> map = new HashMap();
        // Reads the video at commitPosition, so the comments follow the item last clicked.
        map.put("video_id", mDatas.get(commitPosition).getId());
        map.put("page", "" + commitPage);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getCommentList(body).enqueue(new Callback<H_CommentList>() {
            @Override
            public void onResponse(Call<H_CommentList> call, Response<H_CommentList> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {//成功
                        if (response.body().getResult()!=null){
                            // Page 1 replaces the list, stores the total and opens or refreshes
                            // the sheet. Later pages only append and notify commitAdapter, which
                            // showCommitDialog created when page 1 arrived.
                            if (commitPage==1){
                                commmitList.clear();
                                commmitList.addAll(response.body().getResult().getList());
                                commitCount=response.body().getResult().getCount();
                                showCommitDialog();
                            }else {//加载更多
                                commmitList.addAll(response.body().getResult().getList());
                                commitAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                call.cancel();//取消网络连接
                hideProgress();
            }
            @Override
            public void onFailure(Call<H_CommentList> call, Throwable t) {
                call.cancel();//取消网络连接
                hideProgress();
            }
        });

    }
    public void showCommitDialog(){
        tv_commitCount.setText("全部评论("+commitCount+")");//设置评论数
        // The slide-in animation is loaded once and reused on later openings.
        if (showAction==null){//加载动画
            showAction= AnimationUtils.loadAnimation(
                    mContext, R.anim.h_actionsheet_dialog_in);
        }
        // The animation plays only when the sheet changes from hidden to visible. A refresh while
        // it is open, such as after posting, just updates the data.
        if (commit.getVisibility()==View.GONE){//显示动画
            commit.startAnimation(showAction);
            commit.setVisibility(View.VISIBLE);
            tv_shape.setVisibility(View.VISIBLE);
        }

        // The adapter and the scroll listener are set up on the first opening only. The adapter
        // wraps commmitList, so later openings just notify it.
        if (commitAdapter==null){//初始化Adapter
            commitAdapter=new H_Adapter_video_commit(mContext,commmitList);
            recyclerViewCommit.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewCommit.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // At the bottom, another page is requested only while the parsed total exceeds
                    // the loaded count. With a total of 25 and 20 loaded, the next page is asked
                    // for; with 20 of 20 it stops.
                    if (isSlideToBottom(recyclerView)) {//判断是否滑到底部
                        int count=Integer.valueOf(commitCount);//评论总数
                        if (count>commmitList.size()){
                            commitPage++;
                            sendHttpGetCommitList();
                            return;
                        }
                        return;
                    }
                }
            });
            recyclerViewCommit.setAdapter(commitAdapter);
        }else {
            commitAdapter.notifyDataSetChanged();
        }

        // The click listeners below are set again on every call. Each setter replaces the earlier
        // listener, so handlers do not pile up across openings.
        isScroll=false;

        //关闭评论弹窗
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit.setVisibility(View.GONE);
                tv_shape.setVisibility(View.GONE);
                isScroll=true;
            }
        });
        // Tapping the dim mask closes the sheet the same way the cancel row does, and also hides
        // the keyboard.
        tv_shape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit.setVisibility(View.GONE);
                tv_shape.setVisibility(View.GONE);
                isScroll=true;
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video.this);
            }
        });


        // Tapping the placeholder text shows the input bar and its mask, and toggles the keyboard
        // through H_FindUtils.
        tv_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_shape2.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
                H_FindUtils.getInstance().HideShowSoftKey(mContext);
            }
        });
        // Opens the input bar with the emoji panel instead of the keyboard. The bar is padded by
        // faceHeightpx so it sits above the panel, and the keyboard is hidden.
        iv_face_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_shape2.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
                if (faceUtils==null){
                    faceUtils =new H_FaceUtils();
                }
                faceUtils.FaceShow(mContext,textFace, getSupportFragmentManager(),et_context);
                textFace.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = rl_bottom.getLayoutParams();
                rl_bottom.setPadding(0,0,0,faceHeightpx);
                rl_bottom.setLayoutParams(params);
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video.this);

            }
        });
        // Does the same as the bottom emoji button, except that it leaves the bar and its mask as
        // they are.
        iv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faceUtils==null){
                    faceUtils =new H_FaceUtils();
                }
                faceUtils.FaceShow(mContext,textFace, getSupportFragmentManager(),et_context);
                textFace.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = rl_bottom.getLayoutParams();
                rl_bottom.setPadding(0,0,0,faceHeightpx);
                rl_bottom.setLayoutParams(params);
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video.this);

            }
        });
        // Tapping the mask over the video closes the input bar, the emoji panel and the keyboard
        // together.
        tv_shape2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_shape2.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                textFace.setVisibility(View.GONE);
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video.this);


            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHttpCommit();//发送评论
            }
        });
    }


    /**
     * 判断是否滑动到底部
     * @param recyclerView
     * @return
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        // The bottom is reached when the visible extent plus the scroll offset covers the whole
        // range. For example, extent 800 + offset 1200 >= range 2000 gives true, while offset 1100
        // gives false. A list shorter than the view has offset 0 and extent equal to range, so it
        // also counts as being at the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 设置键盘监听
     */
    private void setSoftKeyBoardListener() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Rounds to the nearest pixel. At density 3.0, 210 * 3 + 0.5 = 630.5, which is cast to 630
        // px.
        faceHeightpx= (int)(faceHeightdp * dm.density + 0.5f);

        softKeyBoardListener=new H_SoftKeyBoardListener(this);

        //监听底部软键盘弹起
        softKeyBoardListener.setListener(new H_SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // When the keyboard opens, the bar is padded by the keyboard height so it sits
                // above it, and the input field gets focus and a visible cursor.
                ViewGroup.LayoutParams params = rl_bottom.getLayoutParams();
                rl_bottom.setPadding(0,0,0,height);
                rl_bottom.setLayoutParams(params);
                et_context.setFocusable(true);
                et_context.setFocusableInTouchMode(true);
                et_context.setCursorVisible(true);
                et_context.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
        et_context.setOnTouchListener(new View.OnTouchListener() {
            // The counter acts on every second touch event, since a tap normally delivers a down
            // and then an up. Each tap therefore re-enables focus and the cursor and hides the
            // emoji panel. Returning false leaves normal touch handling to the field.
            int flag=0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flag++;
                if (flag==2){
                    flag=0;
                    et_context.setFocusable(true);
                    et_context.setFocusableInTouchMode(true);
                    et_context.setCursorVisible(true);
                    textFace.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * 点赞/取消点赞
     *
     */
    private void sendHttpLike(final TextView tv_like,final ImageView iv_like) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id"));
        // The request carries no like or unlike flag. The local is_like value at commitPosition
        // decides which way the screen changes when the response comes back.
        map.put("video_id", mDatas.get(commitPosition).getId());

        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getAddLike(body).enqueue(new Callback<H_AddLike>() {
            @Override
            public void onResponse(Call<H_AddLike> call, Response<H_AddLike> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {//成功
                        if (response.body().getResult()!=null){
                            // If is_like is "0", the item becomes liked and the heart animation
                            // plays; otherwise it becomes unliked. Either way the shown count is
                            // the server's count, and the local flag is flipped to match.
                            if (mDatas.get(commitPosition).getIs_like().equals("0")){//点赞
                                iv_like.setBackgroundResource(R.drawable.video_heart);
                                // Kept in a field so onDestroy can stop it.
                                animationDrawable=(AnimationDrawable)iv_like.getBackground();
                                if (animationDrawable!=null&&!animationDrawable.isRunning()){
                                    animationDrawable.start();
                                }
                                tv_like.setText(""+response.body().getResult().getCount());
                                mDatas.get(commitPosition).setIs_like("1");
                            }else {//取消点赞
                                iv_like.setBackgroundResource(R.drawable.icon_video_heart);
                                tv_like.setText(""+response.body().getResult().getCount());
                                mDatas.get(commitPosition).setIs_like("0");
                            }
                            if (response.body().getText()!=null&&!response.body().getText().equals("")){
                            }
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                call.cancel();//取消网络连接
            }
            @Override
            public void onFailure(Call<H_AddLike> call, Throwable t) {
                call.cancel();//取消网络连接
            }
        });
    }

    /**
     * 网络发表评论
     */
    private void sendHttpCommit() {
        HashMap<String, String> map = new HashMap();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id"));
        map.put("video_id", mDatas.get(commitPosition).getId());
        // The text is sent exactly as typed, and to_user_id is the uploader of the video at
        // commitPosition.
        map.put("content", et_context.getText().toString());
        map.put("to_user_id", mDatas.get(commitPosition).getUser_id());
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getAddComment(body).enqueue(new Callback<H_AddComment>() {
            @Override
            public void onResponse(Call<H_AddComment> call, Response<H_AddComment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {//成功
                        // On success the input UI closes, the field is cleared and page 1 is
                        // reloaded, so the sheet shows the new comment and the updated total.
                        if (response.body().getResult()!=null){
                            H_ToastUtil.show(response.body().getText());
                            H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_play_video.this);
                            textFace.setVisibility(View.GONE);//关闭表情显示界面
                            rl_bottom.setVisibility(View.GONE);//关闭聊天输入框
                            tv_shape2.setVisibility(View.GONE);
                            et_context.setText("");//清空
                            commitPage=1;
                            sendHttpGetCommitList();
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                call.cancel();//取消网络连接
            }
            @Override
            public void onFailure(Call<H_AddComment> call, Throwable t) {
                call.cancel();//取消网络连接
            }
        });
    }

    /**
     * 网络分享视频
     */
    private void sendHttpShare() {
        showProgress();
        HashMap<String, String> map = new HashMap();
        // Only the video id is sent. On success the server's image, title, content and URL are
        // passed to the share dialog.
        map.put("video_id", mDatas.get(commitPosition).getId());
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getShareVideo(body).enqueue(new Callback<H_ShareVideo>() {
            @Override
            public void onResponse(Call<H_ShareVideo> call, Response<H_ShareVideo> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {//成功
                        H_ShareVideo.ResultBean data=response.body().getResult();
                        H_DialogUtil.getInstance().showShareDialog(mContext,data.getImage(),data.getTitle(),data.getContent(),data.getUrl());
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                call.cancel();//取消网络连接
                hideProgress();
            }
            @Override
            public void onFailure(Call<H_ShareVideo> call, Throwable t) {
                call.cancel();//取消网络连接
                hideProgress();
            }
        });
    }


    /**
     * 添加/取消关注
     *
     */
    private void addRemoveGuanZhu(final ImageView iv_follow) {
        showProgress();
        HashMap<String, String> map=new HashMap<>();
        map.put("user_id",H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id"));
        map.put("seller_id",mDatas.get(commitPosition).getUser_id());
        // Sends type "0" when the uploader is already followed and "1" otherwise. On status "1"
        // the icon and is_follow flip the same way.
        if (mDatas.get(commitPosition).getIs_follow().equals("1")){
            map.put("type","0");
        }else {
            map.put("type","1");
        }
        MultipartBody body= HttpEncrypt.sendArgumentString(map,H_Activity_play_video.this);
        apiService.getRemoveFollow(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()){
                    // Unlike the other requests, the server text is shown on any HTTP success, and
                    // a failure also shows the fixed message.
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")){
                        if (mDatas.get(commitPosition).getIs_follow().equals("1")){
                            H_ImageLoadUtils.setThisPhoto(mContext,R.drawable.icon_video_follow_no,iv_follow);
                            mDatas.get(commitPosition).setIs_follow("0");
                        }else {
                            H_ImageLoadUtils.setThisPhoto(mContext,R.drawable.icon_video_follow_yes,iv_follow);
                            mDatas.get(commitPosition).setIs_follow("1");
                        }
                    }
                }else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
                H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
            }
        });
    }

    /**
     * MyRecyclerView跳转到某个item
     *
     * @param linearLayoutManager
     * @param n
     */
    public void moveToPosition(LinearLayoutManager linearLayoutManager, int n) {
        // Places item n at the top edge with zero offset, then sets the layout to stack from the
        // end.
        linearLayoutManager.scrollToPositionWithOffset(n,0);
        linearLayoutManager.setStackFromEnd(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the like animation, if one was started, when the screen is destroyed.
        if (animationDrawable!=null)
            animationDrawable.stop();
    }
    @Override
    public void onBackPressed() {
        // A back press goes to the player first when one exists. The activity handles it only if
        // the player does not consume it.
        if (jzVideo!=null){
            if (H_MyVideoPlayer.backPress())
                return;
        }
        super.onBackPressed();
    }
}
