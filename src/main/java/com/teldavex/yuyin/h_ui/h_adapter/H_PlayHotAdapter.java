/*
 * Shows hot chat-room entries, one row each with a rounded icon and a name, and sets no click
 * handling.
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
import com.teldavex.yuyin.h_entity.H_PlayInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * 热门列表
 */
public class H_PlayHotAdapter extends RecyclerView.Adapter<H_PlayHotAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the reference is kept, and the item count and binding read it directly, so it must not
     * be null.
     */
    private List<H_PlayInfo.ResultBean.ChatRoomBean.ListBean> hotList;

    public H_PlayHotAdapter(Context context, List<H_PlayInfo.ResultBean.ChatRoomBean.ListBean> hotList) {
        this.hotList = hotList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_play_hot, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Loads the icon through the helper's fillet variant, passing 10 and 10 through unchanged.
        H_ImageLoadUtils.setFilletPhoto(context, hotList.get(position).getIcon(), holder.icon, 10, 10);
        holder.name.setText(hotList.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return hotList.size();
    }

    /**
     * Caches the icon and name views so binding needs no further lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
