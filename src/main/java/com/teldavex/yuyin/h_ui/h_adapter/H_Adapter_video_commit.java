/*
 * Shows a list of comments as rows with a circular avatar, nickname, time and body text. Bodies
 * that carry face markup are drawn through H_FaceUtils; all others are set as plain text. The
 * adapter keeps the caller's list rather than a copy of it, so row count and binding follow that
 * list's contents at the moment RecyclerView asks. The caller must notify the adapter after
 * changing the list. A click listener can be stored, but binding here never registers or calls it.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_CommentList;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;

import java.util.List;

public class H_Adapter_video_commit extends RecyclerView.Adapter<H_Adapter_video_commit.MyViewHolder> {

    private Context context;
    private List<H_CommentList.ResultBean.ListBean> commmitList;
    private LayoutInflater inflater;
    /**
     * One H_FaceUtils instance is created with the adapter and reused for every row that is bound.
     */
    private H_FaceUtils faceUtils = new H_FaceUtils();

    public H_Adapter_video_commit(Context context, List<H_CommentList.ResultBean.ListBean> list) {
        this.context = context;
        this.commmitList = list;
        inflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String content);
    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.h_item_video_commit, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        H_ImageLoadUtils.setCirclePhoto(context, commmitList.get(position).getHead_pic(), holder.iv_icon);
        holder.tv_name.setText(commmitList.get(position).getNickname());
        holder.tv_time.setText(commmitList.get(position).getAdd_time());
        // Only the final row shows shadeView. The else branch matters because recycled holders
        // would otherwise keep VISIBLE from an earlier last-row bind. With 5 comments, position 4
        // shows it and positions 0 to 3 hide it.
        if (position == commmitList.size() - 1) {
            holder.shadeView.setVisibility(View.VISIBLE);
        }else{
            holder.shadeView.setVisibility(View.GONE);
        }
        // The face path is taken only when the content contains both "[face:" and "]" anywhere in
        // it. For example, "hi [face:3]" goes to addFacesToTextViewCommit, while "hi ]" or
        // "[face:3" is set as plain text. getContent() must not be null here.
        if (!(commmitList.get(position).getContent().contains("[face:") && commmitList.get(position).getContent().contains("]"))) {
            holder.tv_context.setText(commmitList.get(position).getContent());
        } else {
            // The H_FaceListener passed here has an empty body, so anything H_FaceUtils reports
            // through it is ignored by this adapter.
            faceUtils.addFacesToTextViewCommit(context, holder.tv_context, commmitList.get(position).getContent(), new H_FaceListener() {
                @Override
                public void Listener(int position) {
                }
            },"comment");
        }
    }

    @Override
    public int getItemCount() {
        return commmitList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time, tv_context;
        ImageView iv_icon;
        View shadeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, so each bind reuses these references.
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_context = itemView.findViewById(R.id.tv_context);
            shadeView = itemView.findViewById(R.id.shadeView);
        }
    }
}
