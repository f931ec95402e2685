/*
 * A RecyclerView adapter that lists users as a round head picture and a name, where the name is
 * taken from getCity. A room badge appears when the user's room id is not "0". Tapping the row
 * opens the user's home page with the user id as seller_id. Tapping the badge enters that chat
 * room through H_ChatRoomTools. Data is swapped in with setDatas.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CityBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;

import java.util.List;

public class H_FansAdapter extends RecyclerView.Adapter<H_FansAdapter.ViewHolder> {
    protected Context         mContext;
    protected List<H_CityBean> mDatas;
    protected LayoutInflater  mInflater;

    public H_FansAdapter(Context context, List<H_CityBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference only and does not notify. The caller must trigger a refresh. The
     * method returns this so that calls can be chained.
     */
    public H_FansAdapter setDatas(List<H_CityBean> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.h_item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // "0" marks a user with no room, so the badge is hidden. A null room id throws here.
        if (!mDatas.get(position).getRoom_id().equals("0")) {
            holder.rlRoom.setVisibility(View.VISIBLE);
        } else {
            holder.rlRoom.setVisibility(View.GONE);
        }
        H_ImageLoadUtils.setCirclePerchPhoto(mContext,mDatas.get(position).getHead_pic(),holder.imHead);
        holder.tvName.setText(mDatas.get(position).getCity());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", mDatas.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });

        holder.rlRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BaseActivity, or the cast throws ClassCastException.
                // Appending "" turns the room id into a String, including the text "null" when it
                // is null.
                H_ChatRoomTools.startChatRoomActivity(((BaseActivity) mContext), null, mDatas.get(position).getRoom_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView     imHead;
        TextView      tvName;
        RelativeLayout rlRoom;

        public ViewHolder(View itemView) {
            super(itemView);
            imHead = (ImageView) itemView.findViewById(R.id.imHead);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            rlRoom = (RelativeLayout) itemView.findViewById(R.id.rlRoom);
        }
    }


}
