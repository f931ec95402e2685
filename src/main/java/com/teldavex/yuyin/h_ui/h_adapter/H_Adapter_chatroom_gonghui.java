/*
 * Lists guild chat rooms as rows with the room picture, name and member count, hiding the divider
 * under the final row. The list is held by reference and counted as empty when null. A row tap
 * passes that room's room_id string to the listener set through setmOnItemClickListerer; the click
 * handler calls it directly, so it has to be set before a row is tapped.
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
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_Adapter_chatroom_gonghui extends RecyclerView.Adapter<H_Adapter_chatroom_gonghui.MyViewHolder> {

    private LayoutInflater inflater;
    private List<H_CalculateIndentPriceInfoChatRoomInfo.GuildChatList> list;
    private Context context;
    public OnItemClickListener mOnItemClickListerer;

    public H_Adapter_chatroom_gonghui(Context context, List<H_CalculateIndentPriceInfoChatRoomInfo.GuildChatList> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_item_chatroom_gonghui, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final H_CalculateIndentPriceInfoChatRoomInfo.GuildChatList annList = list.get(position);
        H_ImageLoadUtils.setCirclePerchPhoto(context, annList.room_img, holder.imGHHead);
        holder.tvGHCont.setText(annList.room_name);
        holder.tvGHRoomOnLineNum.setText(annList.member_count);
        // Both branches set the visibility because holders are recycled, and a holder that once
        // showed the last row would otherwise keep its divider hidden. With five rooms, position 4
        // hides the divider and positions 0 to 3 show it.
        try {
            // only the last item hides its divider
            if(position == list.size() - 1) {
                holder.tvGHDevice.setVisibility(View.GONE);
            } else {
                holder.tvGHDevice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the room id rather than the position, so it needs no access to
                // the list.
                mOnItemClickListerer.onItemClick(annList.room_id);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the picture, divider, name and member-count views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imGHHead;
        private TextView tvGHDevice;
        private TextView tvGHCont;
        private TextView tvGHRoomOnLineNum;

        public MyViewHolder(View view) {
            super(view);
            imGHHead = (ImageView) view.findViewById(R.id.imGHHead);
            tvGHDevice = (TextView) view.findViewById(R.id.tvGHDevice);
            tvGHCont = (TextView) view.findViewById(R.id.tvGHCont);
            tvGHRoomOnLineNum = (TextView) view.findViewById(R.id.tvGHRoomOnLineNum);
        }
    }

    /**
     * Receives the room_id of the tapped guild room.
     */
    public interface OnItemClickListener {
        void onItemClick(String room_id);
    }
}
