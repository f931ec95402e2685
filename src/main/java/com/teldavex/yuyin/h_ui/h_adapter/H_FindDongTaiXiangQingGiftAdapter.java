/*
 * Lists the users who sent gifts to a record, one GiftListBean per row. Each row shows the
 * nickname, a count written as "X" plus num (num 3 shows "X3"), a circular avatar from head_pic
 * and the gift image. A tap anywhere on rl_all reports the bound position to OnItemClickListener,
 * which must be set before rows are tapped.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_RecordRecordInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_FindDongTaiXiangQingGiftAdapter extends RecyclerView.Adapter<H_FindDongTaiXiangQingGiftAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference and read directly by getItemCount, so the list passed to the constructor
     * must not be null.
     */
    private List<H_RecordRecordInfo.ResultBean.GiftListBean> data;
    private LayoutInflater inflater;
    public OnItemClickListener mOnItemClickListerer;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public H_FindDongTaiXiangQingGiftAdapter(Context context, List<H_RecordRecordInfo.ResultBean.GiftListBean> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_giftNum;
        ImageView iv_icon,iv_giftIcon;
        RelativeLayout rl_all;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_giftIcon = itemView.findViewById(R.id.iv_giftIcon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_giftNum = itemView.findViewById(R.id.tv_giftNum);
            rl_all = itemView.findViewById(R.id.rl_all);
        }
    }

    @Override
    public H_FindDongTaiXiangQingGiftAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_find_gift, parent, false);
        H_FindDongTaiXiangQingGiftAdapter.MyViewHolder holder = new H_FindDongTaiXiangQingGiftAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(H_FindDongTaiXiangQingGiftAdapter.MyViewHolder holder, final int position) {
        holder.tv_name.setText(data.get(position).getNickname());

        holder.tv_giftNum.setText("X"+data.get(position).getNum());
        // The avatar goes through the circle-cropping loader, and the gift image through the plain
        // one.
        H_ImageLoadUtils.setCirclePhoto(context, data.get(position).getHead_pic(), holder.iv_icon);
        H_ImageLoadUtils.setPhoto(context, data.get(position).getGift_image(), holder.iv_giftIcon);
        // A new listener is set on each bind, replacing the one from the holder's previous row. It
        // calls mOnItemClickListerer without a null check.
        holder.rl_all.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mOnItemClickListerer.onItemClick(v,position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
