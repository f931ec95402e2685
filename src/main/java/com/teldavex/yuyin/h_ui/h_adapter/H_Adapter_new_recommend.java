/*
 * Shows recommended users in a refreshable list, with a round avatar, the nickname, the
 * registration time and an online or offline label. Tapping a row starts H_Activity_UserHome
 * directly, passing that row's user id as "seller_id".
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewRecom;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;

import java.util.List;

public class H_Adapter_new_recommend extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private final List<H_NewRecom.ResultBean> list;
    private final LayoutInflater mInflater;
    private Context mContext;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * mInflater is built once from the given context and reused for every row.
     */
    public H_Adapter_new_recommend(Context mContext, List<H_NewRecom.ResultBean> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.h_item_new_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Each bind reads the list at the given position; the list is kept by reference, so the
        // caller's changes show after a notify.
        H_ImageLoadUtils.setCirclePhoto(mContext, list.get(position).getHead_pic(), ((ViewHolder) holder).imHead);
        ((ViewHolder) holder).tvName.setText(list.get(position).getNickname());
        ((ViewHolder) holder).tvTime.setText(list.get(position).getReg_time());
        String online_status = list.get(position).getOnline_status();
        // Only the exact string "2" counts as online (green "▪在线"); null or any other value shows
        // offline ("▪离线") in gray.
        if (online_status != null && online_status.equals("2")) {
            ((ViewHolder) holder).tvStatus.setText("▪在线");
            ((ViewHolder) holder).tvStatus.setTextColor(Color.parseColor("#00B38B"));
        } else {
            ((ViewHolder) holder).tvStatus.setText("▪离线");
            ((ViewHolder) holder).tvStatus.setTextColor(Color.parseColor("#666666"));
        }
        ((ViewHolder) holder).itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, H_Activity_UserHome.class);
            intent.putExtra("seller_id", list.get(position).getUser_id());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Static holder that looks up the four views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        ImageView imHead;

        TextView tvName;

        TextView tvTime;

        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            imHead = (ImageView) itemView.findViewById(R.id.imHead);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
