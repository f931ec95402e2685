/*
 * Lists a room's managers, each row showing a circular avatar, the nickname and a remove control.
 * Tapping the remove control passes that manager's user id, not the row position, to the listener
 * set through setmOnItemClickListerer. Doing the removal and refreshing the list are left to the
 * listener's owner.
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
import com.teldavex.yuyin.h_entity.H_ChatChatSet;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class H_Adapter_RoomManage extends RecyclerView.Adapter<H_Adapter_RoomManage.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shows the
     * caller's own objects.
     */
    private List<H_ChatChatSet.ResultBean.ManagerBean> managerBean = new ArrayList<>();

    public H_Adapter_RoomManage(Context context, List<H_ChatChatSet.ResultBean.ManagerBean> managerBean) {
        this.context = context;
        this.managerBean = managerBean;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_room_manage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        H_ImageLoadUtils.setCirclePhoto(context, managerBean.get(position).getHead_pic(), holder.iv_icon);
        holder.tv_name.setText(managerBean.get(position).getNickname());
        // Only tv_remove reacts to taps; the rest of the row has no click handling here.
        holder.tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler calls the listener without a null check, so setmOnItemClickListerer
                // has to be called before rows can be tapped. The id is read at tap time from the
                // position captured at bind. After a removal the owner must notify the adapter so
                // the remaining rows rebind with current positions.
                mOnItemClickListerer.onItemClick(managerBean.get(position).getUser_id());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list from the constructor.
        return managerBean.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;

        TextView tv_name;

        TextView tv_remove;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_remove = itemView.findViewById(R.id.tv_remove);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }
}
