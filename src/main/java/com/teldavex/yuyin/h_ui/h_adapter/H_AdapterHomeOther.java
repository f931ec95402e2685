/*
 * Binds a list of room entries from H_RoomList to cards that show a square icon, an optional
 * coloured type badge, the type name, room name, room number and member count. A tap on a card
 * passes through H_Check.isFastClick and a non-empty room_id check before the room id goes to the
 * listener. The no-argument constructor sets no fields, so only the three-argument constructor
 * gives an adapter that can inflate and bind rows.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_RoomList;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_AdapterHomeOther extends RecyclerView.Adapter<H_AdapterHomeOther.MyViewHolder> {

        private List<H_RoomList.ResultBean.RoomListBean.ListBean> roomListBeans=null;
        private Context context;
        private LayoutInflater inflater;

        /**
         * Given by the caller and used as both the width and the height of each icon container, in
         * pixels.
         */
        private int screenWidth;

        public H_AdapterHomeOther(){

        }

        public H_AdapterHomeOther(Context context, List<H_RoomList.ResultBean.RoomListBean.ListBean> roomListBeans, int screenWidth) {
            this.roomListBeans = roomListBeans;
            this.context = context;
            this.screenWidth = screenWidth;
            inflater = LayoutInflater.from(context);
        }

        public interface OnItemClickListener{
            void onItemClick(String room_id);
        }

        /**
         * Must be set before a card with a room id is tapped, because the click handler calls it
         * without a null check.
         */
        public H_AdapterHomeOther.OnItemClickListener mOnItemClickListerer;
        public void setmOnItemClickListerer(H_AdapterHomeOther.OnItemClickListener mOnItemClickListerer) {
            this.mOnItemClickListerer = mOnItemClickListerer;
        }

        @Override
        public H_AdapterHomeOther.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.h_adapter_home_other_item,parent,false);
            MyViewHolder myViewHolder = new H_AdapterHomeOther.MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(H_AdapterHomeOther.MyViewHolder holder, final int position) {

            // Both dimensions get the same value, which makes the icon area square; for example,
            // 360 gives a 360 by 360 pixel box.
            ViewGroup.LayoutParams layoutParams = holder.rl_icon.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth;
            holder.rl_icon.setLayoutParams(layoutParams);

            H_ImageLoadUtils.setFilletPhoto(context,roomListBeans.get(position).getIcon(),holder.iv_icon,10,0);

            // A null or empty colour hides the badge. Any other value goes to Color.parseColor,
            // which throws IllegalArgumentException for strings it cannot parse.
            if (roomListBeans.get(position).getColor() == null || roomListBeans.get(position).getColor().equals("")){
                holder.iv_type.setVisibility(View.GONE);
            } else {
                holder.iv_type.setVisibility(View.VISIBLE);
                holder.iv_type.setColorFilter(Color.parseColor(roomListBeans.get(position).getColor()));
            }

            // The empty-string concatenations turn non-string values into text and show null
            // fields as "null".
            holder.tv_type.setText(""+roomListBeans.get(position).getType_name());
            holder.tv_room_name.setText(""+roomListBeans.get(position).getName());
            // The room number is shown after an ID prefix with a full-width colon.
            holder.tv_room_id.setText("ID："+roomListBeans.get(position).getRoomNum());
            holder.tv_online.setText(""+roomListBeans.get(position).getMemberCount());

            holder.linearLayout_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tap is ignored whenever H_Check.isFastClick() returns false.
                    if (!H_Check.isFastClick()) {
                        return;
                    }

                    // A null or empty room id does nothing, so the listener only ever receives
                    // non-empty ids.
                    if (roomListBeans.get(position).getRoom_id() == null || roomListBeans.get(position).getRoom_id().equals("")) {

                    }else {
                        mOnItemClickListerer.onItemClick(roomListBeans.get(position).getRoom_id());
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return roomListBeans.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_icon;
            TextView tv_type;
            TextView tv_room_name;
            TextView tv_room_id;
            TextView tv_online;
            ImageView iv_type;
            LinearLayout linearLayout_all;
            RelativeLayout rl_icon;

            public MyViewHolder(View itemView) {
                super(itemView);

                iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_room_name = (TextView) itemView.findViewById(R.id.tv_room_name);
                tv_room_id = (TextView) itemView.findViewById(R.id.tv_room_id);
                tv_online = (TextView) itemView.findViewById(R.id.tv_online);
                iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
                linearLayout_all = (LinearLayout) itemView.findViewById(R.id.linearLayout_all);
                rl_icon = (RelativeLayout) itemView.findViewById(R.id.rl_icon);

            }
        }
    }
