/*
 * Shows one row per visitor from a list held by reference: round avatar, nickname and visit time.
 * A tap goes to the optional listener with the bind-time position and the visitor's id. Nothing is
 * fetched or changed here; the hosting screen decides what the tap opens.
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
import com.teldavex.yuyin.h_entity.H_RelationInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * 访客列表: each visitor with avatar, nickname and visit time. A tap reports the visitor's
 * user_id; visitor rows carry no other id, so it is passed as both callId and sellerId.
 */
public class H_Adapter_Caller extends RecyclerView.Adapter<H_Adapter_Caller.MyViewHolder> {
    private Context context;
    private List<H_RelationInfo.Result> list;
    private LayoutInflater inflater;
    /**
     * Optional; while null, row taps do nothing.
     */
    public OnItemClickListener mOnItemClickListerer;

    public H_Adapter_Caller(Context context, List<H_RelationInfo.Result> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_caller, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Final so the click handler below reads this row's entry when tapped.
        final H_RelationInfo.Result result = list.get(position);
        // Uses the loader with a placeholder image for the avatar.
        H_ImageLoadUtils.setCirclePerchPhoto(context, result.head_pic, holder.iv_head);
        holder.tv_name.setText(result.nickname);
        holder.tv_time.setText(result.visit_time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListerer != null) {
                    // position is the index the row had when bound, not looked up again at tap
                    // time.
                    mOnItemClickListerer.onItemClick(view, position, result.user_id, result.user_id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the three views each bind fills.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_name, tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Set through setmOnItemClickListerer by the screen hosting the list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String callId, String sellerId);
    }
}
