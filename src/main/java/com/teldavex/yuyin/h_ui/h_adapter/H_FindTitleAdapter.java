/*
 * Shows a list of ranking-entry tiles, each with an icon and a name, from RankListBean items, and
 * routes each tap by the item's type string. Type "1" opens H_Activity_Rank with argument 1. Type
 * "2" passes the item's URL to H_SetEncrypt.setH5Page. Type "3" goes to the optional
 * OnClickListener registered through setOnClickListerer, and any other type does nothing.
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
import com.teldavex.yuyin.h_entity.H_FindInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_ui.h_module.chatroom.rank.H_Activity_Rank;

import java.util.List;

public class H_FindTitleAdapter extends RecyclerView.Adapter<H_FindTitleAdapter.MyViewHolder> {

    /**
     * Callback for type "3" taps; while it is null, those taps are ignored.
     */
    public OnClickListener mOnClickListerer;
    private Context context;
    private LayoutInflater inflater;
    private List<H_FindInfo.ResultBean.RankListBean> rankList;

    public void setOnClickListerer(OnClickListener onClickListerer) {
        mOnClickListerer = onClickListerer;
    }

    /**
     * Takes no arguments, so the handler for a type "3" tile gets no item or position from the
     * adapter.
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in binding and in getItemCount.
     */
    public H_FindTitleAdapter(Context context, List<H_FindInfo.ResultBean.RankListBean> rankList) {
        this.rankList = rankList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.h_adapter_find_title, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        H_ImageLoadUtils.setPhoto(context, rankList.get(position).getImg_url(), holder.icon);
        holder.name.setText(rankList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types are compared as exact strings, so a type such as "01" or " 1" matches no
                // branch and the tap is ignored.
                if (rankList.get(position).getType().equals("1")) {
                    H_Activity_Rank.launch(context, 1);
                } else if (rankList.get(position).getType().equals("2")) {
                    H_SetEncrypt.setH5Page(context, rankList.get(position).getUrl(), "0");
                } else if (rankList.get(position).getType().equals("3")) {
                    if (mOnClickListerer != null) {
                        mOnClickListerer.onClick();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since size() is called on it
        // directly.
        return rankList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        public MyViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv_icon);
            name = (TextView) v.findViewById(R.id.tv_name);
        }
    }

}
