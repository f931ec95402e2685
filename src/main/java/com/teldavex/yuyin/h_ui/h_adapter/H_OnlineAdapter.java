/*
 * Lists the users in a chat room as RecyclerView rows, with avatar, level icon, nickname and an
 * owner or admin tag. A non-empty manage string switches on a management mode that shows a check
 * icon on each row and stops row taps on owners and admins from reaching the listener. Without
 * that mode every row tap is forwarded. Row state comes from each ResultBean's admin type, and the
 * list passed in is the one read at bind and count time.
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
import com.teldavex.yuyin.h_entity.H_ChatOnlineUserList;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class H_OnlineAdapter extends RecyclerView.Adapter<H_OnlineAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor's argument, so a null list passed in makes getItemCount throw.
     */
    private List<H_ChatOnlineUserList.ResultBean> resultBeanList = new ArrayList<>();
    private ViewGroup.LayoutParams params;
    private float dp, scale;
    private int px;
    private HashMap<Integer, ImageView>mapImageView = new HashMap<>();
    /**
     * Empty or null means normal mode. Any other text turns on the check icons and the owner/admin
     * tap filter.
     */
    private String manage = "";
    public OnItemClickListener mOnItemClickListerer;

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    public void setOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public H_OnlineAdapter(Context context, List<H_ChatOnlineUserList.ResultBean> resultBeanList, String manage){
        this.context = context;
        this.resultBeanList = resultBeanList;
        this.manage = manage;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public H_OnlineAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_online, parent, false);
        H_OnlineAdapter.MyViewHolder holder = new H_OnlineAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final H_OnlineAdapter.MyViewHolder holder, final int position) {
        mapImageView.put(position, holder.iv_check);
        dp = 40f;
        scale = context.getResources().getDisplayMetrics().density;
        // Converts 40dp to pixels, rounding by adding 0.5 before truncating. Example: density 3.0
        // gives 40 × 3.0 + 0.5 = 120.5, which becomes 120 px for both width and height of the
        // avatar.
        px = (int) (dp * scale + 0.5f);
        params = holder.iv_icon.getLayoutParams();
        params.width = params.height = px;
        holder.iv_icon.setLayoutParams(params);
        H_ImageLoadUtils.setCirclePhoto(context, resultBeanList.get(position).getHead_pic(), holder.iv_icon);
        // The level icon falls back to the grey shape drawable when loading fails.
        H_ImageLoadUtils.setPhotoError(context, resultBeanList.get(position).getIcon(), R.drawable.shape_rec_gray_type3, holder.iv_class);
        holder.tv_name.setText(resultBeanList.get(position).getNickname());
        // Admin type "1" is tagged as owner and "2" as admin. Both get the grey check icon, and
        // any other type hides the tag and gets the normal check icon.
        if (resultBeanList.get(position).getAdmin_type().equals("1")){
            holder.tv_house.setText("房主");
            holder.tv_house.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_dui_gray, holder.iv_check);
        }else if (resultBeanList.get(position).getAdmin_type().equals("2")){
            holder.tv_house.setText("管理员");
            holder.tv_house.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_dui_gray, holder.iv_check);
        }else {
            holder.tv_house.setVisibility(View.GONE);
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_dui, holder.iv_check);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In management mode a tap first swaps the check icon to the selected drawable on
                // every row, owners and admins included. It forwards the tap only for other users.
                if (manage != null && !manage.equals("")){
                    H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_invest_money_select, holder.iv_check);
                    if (resultBeanList.get(position).getAdmin_type().equals("1") || resultBeanList.get(position).getAdmin_type()
                            .equals("2")){
                        //房主 管理员
                    }else {
                        mOnItemClickListerer.onItemClick(position);
                    }
                }else {
                    mOnItemClickListerer.onItemClick(position);
                }
            }
        });
        // The check icon shows only in management mode. This is set on each bind, so recycled rows
        // follow the current mode.
        if (manage == null || manage.equals("")){
            holder.iv_check.setVisibility(View.GONE);
        }else {
            holder.iv_check.setVisibility(View.VISIBLE);
        }
        // The extra view is shown only on the last row, comparing the bound position with the list
        // size.
        if (position == resultBeanList.size() - 1){
            holder.view.setVisibility(View.VISIBLE);
        }else {
            holder.view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Read from the list each time, so the caller must call a notify method after changing the
        // list for the rows to follow.
        return resultBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon, iv_class, iv_check;
        TextView tv_name, tv_house;
        View view;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            iv_class = view.findViewById(R.id.iv_class);
            tv_name = view.findViewById(R.id.tv_name);
            tv_house = view.findViewById(R.id.tv_house);
            this.view = view.findViewById(R.id.view);
            iv_check = view.findViewById(R.id.iv_check);
        }
    }
}
