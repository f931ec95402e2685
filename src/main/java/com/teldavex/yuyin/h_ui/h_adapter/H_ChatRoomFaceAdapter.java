/*
 * Builds the expression picker grid. Each cell shows an expression's name and icon, and a tap
 * reports the cell view and its position to the registered listener. Icons for two specific ids
 * come from bundled drawables. Every other id is resolved by H_ChatRoomTools.setFaceImageView.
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
import com.teldavex.yuyin.h_entity.H_ExpressionInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;

import java.util.List;

public class H_ChatRoomFaceAdapter extends RecyclerView.Adapter<H_ChatRoomFaceAdapter.MyViewHolder> {

    private Context context;
    private List<H_ExpressionInfo.resultInfo> list;
    private LayoutInflater inflater;

    public H_ChatRoomFaceAdapter(Context context, List<H_ExpressionInfo.resultInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    public interface OnItemClickListener {
        //点击
        void onItemClick(View view, int position);
    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_chatroom_adapter_face, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        H_ExpressionInfo.resultInfo resultInfo = list.get(position);
        holder.tvName.setText(resultInfo.name);
        // Ids "14" and "15" load fixed local drawables through setThisPhoto, and any other id is
        // delegated. The comparisons are string equals calls on id, so id must not be null.
        if (resultInfo.id.equals("14")) {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_face_zhadan_1, holder.imIcon);
        } else if (resultInfo.id.equals("15")) {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_face_shaizi_1, holder.imIcon);
        } else {
            H_ChatRoomTools.setFaceImageView(context, holder.imIcon, resultInfo.id);
        }
        //点击回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the bind that set this listener. mOnItemClickListerer is
                // invoked directly, so it must be set before the first tap.
                mOnItemClickListerer.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid simply shows nothing.
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imIcon;
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.imIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

}
