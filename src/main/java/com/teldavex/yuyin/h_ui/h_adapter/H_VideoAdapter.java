/*
 * Binds each video entry to a full-item player view and forwards every user action to one host
 * listener. onBindViewHolder loads the entry's video URL into the player, hides its fullscreen,
 * back and bottom controls, and calls setView to fill the author, counts, caption, follow, like
 * and live indicators. It then attaches click handlers and a gesture detector. Each handler calls
 * OnItemClickListener.onItemClick with the bound position and a string tag such as "like",
 * "follow" or "userHome", so the host decides what each action does. The listener is called
 * without a null check, so setOnItemClickListerer has to be called before the first tap.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_FindInfo;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_play_video;

import java.util.List;

/**
 * 视频播放列表
 */
public class H_VideoAdapter extends RecyclerView.Adapter<H_VideoAdapter.ViewHolder> {

    /**
     * Held as the concrete play activity, but used here only as a Context for inflation, the
     * gesture detector and image loading.
     */
    private H_Activity_play_video mContext;
    /**
     * Kept by reference, not copied, so changes the host makes to this list show up once it
     * notifies the adapter.
     */
    private List<H_FindInfo.ResultBean.VideoListBean.ListBean> mDatas;
    public H_VideoAdapter.OnItemClickListener mOnItemClickListerer;
    private H_FaceUtils faceUtils = new H_FaceUtils();
    /**
     * Thresholds for onFling: the finger must travel more than 10 along x, in MotionEvent pixel
     * units. Because the velocity limit is 0, any nonzero horizontal speed passes.
     */
    private int FLING_MIN_DISTANCE = 10, FLING_MIN_VELOCITY = 0;

    public H_VideoAdapter(H_Activity_play_video mContext,List<H_FindInfo.ResultBean.VideoListBean.ListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    //item监听
    public void setOnItemClickListerer(H_VideoAdapter.OnItemClickListener listerer) {
        this.mOnItemClickListerer = listerer;
    }

    /**
     * One callback serves all actions. The tag names the action. The three views are the clicked
     * view three times for most tags, but heart, like count and heart for "like" and "doubleLike",
     * so the host can update both in place.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String tag, View colView, View view, View view1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so its layout params apply, but not attached, since
        // RecyclerView attaches item views itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.h_adapter_play_video, parent, false));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull H_VideoAdapter.ViewHolder holder, final int position) {
        //设置url
        holder.jzVideo.setUp(mDatas.get(position).getVideo()
                , JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // These player controls are hidden again on every bind, so a recycled holder does not show
        // them for the new entry.
        holder.jzVideo.fullscreenButton.setVisibility(View.GONE);
        holder.jzVideo.backButton.setVisibility(View.GONE);
        holder.jzVideo.bottomContainer.setVisibility(View.GONE);
        setView(holder, position);
        // Each listener captures the position passed to this bind, and setOnClickListener replaces
        // the listener from any earlier bind of this holder.
        holder.ll_back.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(position, "back", view, view, view);
            }
        });
        holder.iv_heart.setOnClickListener(new View.OnClickListener() {//点赞
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(position, "like", holder.iv_heart, holder.tv_like, holder.iv_heart);
            }
        });
        holder.iv_commit.setOnClickListener(new View.OnClickListener() {//评论
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(position, "commit", view, view, view);
            }
        });
        holder.iv_gift.setOnClickListener(new View.OnClickListener() {//打赏
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(position, "sendGift", view, view, view);
            }
        });
        // A new detector is built on each bind so it captures this holder and position. The old
        // one is dropped when the touch listener below is replaced.
        final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap, confirmed not to be part of a double tap, sends "showPause" with
                // the player and its bottom and top containers, so the host can toggle those
                // controls.
                mOnItemClickListerer.onItemClick(position, "showPause", holder.jzVideo, holder.jzVideo.bottomContainer, holder.jzVideo.topContainer);//显示并隐藏播放按钮
                return super.onSingleTapConfirmed(e);
            }

            //双击点赞
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap reports the same views as the heart button but with the tag
                // "doubleLike", so the host can treat it differently from a plain like.
                mOnItemClickListerer.onItemClick(position, "doubleLike", holder.iv_heart, holder.tv_like, holder.iv_heart);
                return super.onDoubleTap(e);
            }

            //滑动
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // 当前坐标 - 按下时坐标（左滑时 x2 < x1  右滑时 x2 > x1, 即左右的绝对值和滑动的速度）
                float x = e1.getX() - e2.getX();
                // Example: press at x=300 and lift at x=180 with velocityX=-900 gives x=120 > 10
                // and |-900| > 0, so a left fling sends "userHome". Pressing at 180 and lifting at
                // 300 gives x2=120 and falls into the empty right-fling branch.
                float x2 = e2.getX() - e1.getX();
                if (x > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // 左滑
                    mOnItemClickListerer.onItemClick(position, "userHome", holder.jzVideo, holder.jzVideo, holder.jzVideo);
                } else if (x2 > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // 右滑，不处理
                }
                // The fling is always reported as not consumed, whichever branch ran.
                return false;
            }
        });
        //为播放器添加滑动监听
        holder.jzVideo.textureViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //只管触摸，不用关心其他的
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    //绑定数据
    private void setView(@NonNull H_VideoAdapter.ViewHolder holder, final int position) {
        // Every field is read from the entry at this position, and counts are turned into text
        // with + "".
        H_ImageLoadUtils.setCirclePhoto(mContext, mDatas.get(position).getHead_pic(), holder.iv_icon);
        holder.tv_like.setText(mDatas.get(position).getLike_count() + "");
        holder.tv_name.setText(mDatas.get(position).getNickname() + "");
        if (mDatas.get(position).getContent() != null) {
            // Face markup is parsed only when the text contains both "[face:" and "]". Otherwise
            // it is set as plain text. Null content clears the text instead.
            if (mDatas.get(position).getContent() != null && mDatas.get(position).getContent().contains("[face:") && mDatas.get(position).getContent().contains("]")) {
                faceUtils.addFacesToTextViewCommit(mContext, holder.tv_context, mDatas.get(position).getContent(), new H_FaceListener() {
                    @Override
                    public void Listener(int value) {
                    }
                }, "comment");
            } else {
                holder.tv_context.setText(mDatas.get(position).getContent());
            }
        } else {
            holder.tv_context.setText("");
        }

        holder.tv_commitNum.setText(mDatas.get(position).getComment_num() + "");
        // Only "0" shows the not-followed icon; any other value shows the followed one.
        if (mDatas.get(position).getIs_follow().equals("0")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_video_follow_no, holder.iv_follow);
        } else {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_video_follow_yes, holder.iv_follow);
        }
        String roomid = mDatas.get(position).getRoom_id();
        // An entry counts as in a room only when room_id is non-null, non-empty and not "0".
        // INVISIBLE keeps the marker's space in the layout, unlike GONE.
        if (roomid != null && !roomid.equals("") && !roomid.equals("0")) {
            holder.imLive.setVisibility(View.VISIBLE);
        } else {
            holder.imLive.setVisibility(View.INVISIBLE);
        }
        // Same rule as follow: "0" shows the plain heart, and any other value shows the red heart.
        if (mDatas.get(position).getIs_like().equals("0")) {
            holder.iv_heart.setBackgroundResource(R.drawable.icon_video_heart);
        } else {
            holder.iv_heart.setBackgroundResource(R.drawable.icon_video_heart_red);
        }
        holder.iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(position, "follow", view, view, view);
            }
        });

        holder.rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The room id is read again at click time, using the same test as the live marker.
                // For example, "12" sends "userRoom", while null, "" or "0" sends "userHome".
                String roomId = mDatas.get(position).getRoom_id();
                if (roomId != null && !roomId.equals("") && !roomId.equals("0")) {
                    mOnItemClickListerer.onItemClick(position, "userRoom", view, view, view);
                } else {
                    mOnItemClickListerer.onItemClick(position, "userHome", view, view, view);
                }
            }
        });
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(position, "shareVideo", view, view, view);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return mDatas.size();
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public JZVideoPlayerStandard jzVideo;
        ImageView iv_gift;
        TextView tv_like;
        LinearLayout ll_back;
        ImageView iv_icon;
        ImageView iv_heart;
        TextView tv_name;
        TextView tv_context;
        ImageView iv_follow;
        ImageView iv_commit;
        TextView tv_commitNum;
        RelativeLayout rl_user;
        ImageView iv_share;
        ImageView imLive;

        public ViewHolder(View itemView) {
            super(itemView);
            jzVideo = itemView.findViewById(R.id.jzVideo);
            iv_gift = itemView.findViewById(R.id.iv_gift);
            tv_like = itemView.findViewById(R.id.tv_like);
            ll_back = itemView.findViewById(R.id.ll_back);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_heart = itemView.findViewById(R.id.iv_heart);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_context = itemView.findViewById(R.id.tv_context);
            iv_follow = itemView.findViewById(R.id.iv_follow);
            iv_commit = itemView.findViewById(R.id.iv_commit);
            tv_commitNum = itemView.findViewById(R.id.tv_commitNum);
            rl_user = itemView.findViewById(R.id.rl_user);
            iv_share = itemView.findViewById(R.id.iv_share);
            imLive = itemView.findViewById(R.id.imLive);
        }
    }
}
