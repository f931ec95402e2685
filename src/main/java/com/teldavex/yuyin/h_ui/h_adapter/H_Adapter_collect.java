/*
 * Shows the user's collected chat rooms as rows with a rounded icon, the room name and an
 * "ID"-prefixed number. A tap on the row opens that room through H_ChatRoomTools, passing room_id
 * as a string. A tap on the rlCollect area passes the whole item to the listener set through
 * setmOnItemClickListerer. On a row tap the Context from the constructor is cast to BaseActivity,
 * so the adapter has to be built with such an activity.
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
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CollecInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;

import java.util.List;

public class H_Adapter_collect extends RecyclerView.Adapter<H_Adapter_collect.MyViewHolder> {

    private LayoutInflater inflater;
    private final List<H_CollecInfo.ListInfo> datas;
    private Context context;

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public H_Adapter_collect(Context context, List<H_CollecInfo.ListInfo> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_collect, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final H_CollecInfo.ListInfo result = datas.get(position);
        H_ImageLoadUtils.setFilletPhoto(context, result.icon, holder.iv_icon,18,0);
        // Appending "" shows the text "null" when the name is missing, rather than passing null.
        holder.tvName.setText(result.name + "");
        // A perfect_number of 8888 is shown as ID8888, with no separator.
        holder.tvChatRoomId.setText("ID" + result.perfect_number);
        // rlCollect is found inside the row and takes the touches that land on it, so those taps
        // reach this listener and not the row's.
        holder.rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListerer.onItemClick(result);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_ChatRoomTools.startChatRoomActivity((BaseActivity) context,null, result.room_id+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Finds the row's child views once per inflated row, so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tvType;
        TextView tvAdmin;
        TextView tvName;
        TextView tvChatRoomId;
        RelativeLayout rlCollect;
        ImageView imStar;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvAdmin = (TextView) view.findViewById(R.id.tvAdmin);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvChatRoomId = (TextView) view.findViewById(R.id.tvChatRoomId);
            rlCollect = (RelativeLayout) view.findViewById(R.id.rlCollect);
            imStar = (ImageView) view.findViewById(R.id.imStar);
        }
    }

    /**
     * Receives the full collected item, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(H_CollecInfo.ListInfo listInfo);
    }
}
