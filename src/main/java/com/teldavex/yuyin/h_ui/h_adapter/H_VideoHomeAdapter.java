/*
 * Binds home-feed video entries to the same item layout that H_VideoAdapter uses, with a smaller
 * set of actions. onBindViewHolder sets the video URL, hides the player's fullscreen and back
 * buttons, fills the item through setView inside a try/catch, and attaches back, like, comment and
 * gift handlers. setView adds the follow and share handlers. Every handler forwards a string tag
 * and the bound position to the single OnItemClickListener set by setOnItemClickListerer. Unlike
 * H_VideoAdapter, this adapter has no gesture detector, live marker or user-area click, and it
 * does not hide the player's bottom container.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_play_video_home;

import java.util.List;

/**
 * 视频播放列表
 */
public class H_VideoHomeAdapter extends RecyclerView.Adapter<H_VideoHomeAdapter.ViewHolder> {

    private H_Activity_play_video_home mContext;
    /**
     * Entries are read through public fields rather than getters, and the list is kept by
     * reference.
     */
    private List<H_HomeindexInfo.list> mDatas;
    public H_VideoHomeAdapter.OnItemClickListener mOnItemClickListerer;
    private H_FaceUtils faceUtils = new H_FaceUtils();

    public H_VideoHomeAdapter(H_Activity_play_video_home mContext,List<H_HomeindexInfo.list> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    //item监听
    public void setOnItemClickListerer(H_VideoHomeAdapter.OnItemClickListener listerer) {
        this.mOnItemClickListerer = listerer;
    }

    public interface OnItemClickListener {
        /**
         * The tag names the action. The three views are the clicked view three times, except for
         * "like", which passes heart, like count and heart so the host can update them.
         */
        void onItemClick(int position, String tag, View colView, View view, View view1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same layout as H_VideoAdapter, so both holders look up the same view ids.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.h_adapter_play_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull H_VideoHomeAdapter.ViewHolder holder, final int position) {
        //设置url
        holder.jzVideo.setUp(mDatas.get(position).video
                , JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        holder.jzVideo.fullscreenButton.setVisibility(View.GONE);
        holder.jzVideo.backButton.setVisibility(View.GONE);
        // An exception from setView is printed and binding continues, so the back, like, comment
        // and gift handlers below are still attached. Fields after the failing step keep whatever
        // a recycled holder last showed, and the follow and share handlers inside setView are not
        // set for this bind.
        try {
            setView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each handler captures this bind's position and replaces the one set by an earlier bind
        // of the holder.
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
    }

    //绑定数据
    private void setView(@NonNull H_VideoHomeAdapter.ViewHolder holder, final int position) {
        // The + "" turns a null head_pic into the text "null" before it reaches the image loader.
        H_ImageLoadUtils.setCirclePhoto(mContext, mDatas.get(position).head_pic + "", holder.iv_icon);
        holder.tv_like.setText(mDatas.get(position).like_count + "");
        holder.tv_name.setText(mDatas.get(position).nickname + "");
        // Face markup is parsed only when the text has both "[face:" and "]". Null content clears
        // tv_context.
        if (mDatas.get(position).content != null) {
            if (mDatas.get(position).content.contains("[face:") && mDatas.get(position).content.contains("]")) {
                faceUtils.addFacesToTextViewCommit(mContext, holder.tv_context, mDatas.get(position).content, new H_FaceListener() {
                    @Override
                    public void Listener(int value) {
                    }
                }, "comment");
            } else {
                // content is non-null here, so + "" leaves it unchanged.
                holder.tv_context.setText(mDatas.get(position).content + "");
            }
        } else {
            holder.tv_context.setText("");
        }

        holder.tv_commitNum.setText(mDatas.get(position).comment_num + "");
        // "0" shows the not-followed icon and any other value shows the followed one; the like
        // icon below uses the same rule.
        if (mDatas.get(position).is_follow.equals("0")) {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_video_follow_no, holder.iv_follow);
        } else {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_video_follow_yes, holder.iv_follow);
        }
        if (mDatas.get(position).is_like.equals("0")) {
            holder.iv_heart.setBackgroundResource(R.drawable.icon_video_heart);
        } else {
            holder.iv_heart.setBackgroundResource(R.drawable.icon_video_heart_red);
        }
        // These two handlers are set inside setView, so they are attached only when every earlier
        // step of setView succeeds.
        holder.iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(position, "follow", view, view, view);
            }
        });
        //分享按钮
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(position, "shareVideo", view, view, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looks up child views once; this holder has no fields for the user area or live marker
         * that H_VideoAdapter binds.
         */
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
        ImageView iv_share;
        TextView tv_commitNum;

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
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_commitNum = itemView.findViewById(R.id.tv_commitNum);
        }
    }
}
