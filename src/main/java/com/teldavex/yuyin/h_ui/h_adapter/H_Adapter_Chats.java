/*
 * Adapter that shows a list of chat contacts, one row per ChatSInfo.Result. Each row has a round
 * avatar, a nickname, a friendship text, an online/offline label and an optional room icon.
 * onCreateViewHolder inflates h_item_chats into a MyViewHolder that caches the row's views, and
 * onBindViewHolder fills them from the list entry at that position. Binding also sets two click
 * paths: the room icon enters that chat room through the fragment given to the constructor, and
 * the whole row opens H_Activity_UserHome for the contact. Listeners are set again on every bind
 * because holders are recycled between positions.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.ChatSInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;

import java.util.List;

public class H_Adapter_Chats extends RecyclerView.Adapter<H_Adapter_Chats.MyViewHolder> {
    private Context context;
    private List<ChatSInfo.Result> list;                //数据集合
    private LayoutInflater inflater;
    /**
     * Passed to H_ChatRoomTools.startChatRoomFollow when a room icon is tapped; every row's room
     * listener reads this same fragment.
     */
    private final BaseFragment fragment;

    public H_Adapter_Chats(Context context, List<ChatSInfo.Result> list, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.list = list;

        inflater = LayoutInflater.from(context);

    }

    //自定义的item点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    //定义一个item点击事件的属性
    public OnItemClickListener mOnItemClickListerer;

    /**
     * 定义set方法
     */
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    //设置Item样式
    @Override
    public H_Adapter_Chats.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflater引用这个布局
        View view = inflater.inflate(R.layout.h_item_chats, parent, false);

        H_Adapter_Chats.MyViewHolder myViewHolder = new H_Adapter_Chats.MyViewHolder(view);
        return myViewHolder;

    }

    //对view进行初始化绑定
    @Override
    public void onBindViewHolder(final H_Adapter_Chats.MyViewHolder holder, final int position) {
        //绑定数据
        ChatSInfo.Result result = list.get(position);
        // Appending "" turns a null field into the text "null" instead of passing null on; the
        // nickname and friendship texts below behave the same way.
        H_ImageLoadUtils.setCirclePerchPhoto(context, result.head_pic + "", holder.imLoge);
        holder.tvNickname.setText(result.nickname + "");
        holder.tvFriendship.setText(result.friendship + "");

        // room_id is reduced to a string, with null becoming "", so one test can treat empty and
        // "0" alike as no room: "0" hides the icon, while "15" shows it and sets up the tap.
        final String room_id = result.room_id == null ? "" : result.room_id + "";
        if (room_id == null || room_id.equals("") || room_id.equals("0")) {
            holder.imRoom.setVisibility(View.GONE);
        } else {
            holder.imRoom.setVisibility(View.VISIBLE);
            holder.imRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The room is entered only when a network is available; otherwise a toast is
                    // shown and nothing else happens.
                    if (H_Check.isNetworkConnected(context)) {
                        H_MessageBean.giveUserinfo user = new H_MessageBean.giveUserinfo();
                        // The user info sent with the room request carries fixed theme and
                        // category labels rather than values taken from the row.
                        user.theme = "无主题";
                        user.category = "搜索栏";
                        H_ChatRoomTools.startChatRoomFollow(fragment, null, String.valueOf(room_id), user);
                    } else {
                        H_ToastUtil.show("请检查网络");
                    }
                }
            });
        }


        String online_status = result.online_status;
        // Only the exact value "2" counts as online; null, "1" or any other value shows the
        // offline label.
        if (online_status != null && online_status.equals("2")) {
            holder.tvZX.setText("在线");
        } else {
            holder.tvZX.setText("离线");
        }

        final String user_id = result.user_id;
        final String seller_id = result.seller_id;
        String seller_idGo = "";
        // seller_id, when non-empty, overrides user_id: user_id "5" with seller_id "9" gives "9",
        // user_id "5" with seller_id "" gives "5", and both empty leaves "".
        if (user_id != null && !user_id.equals("")) {
            seller_idGo = user_id;
        }
        if (seller_id != null && !seller_id.equals("")) {
            seller_idGo = seller_id;
        }
        final String finalId = seller_idGo;
        //点击进入用户主页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finalId starts as "" so it is never null; an empty id makes the row tap do
                // nothing.
                if (finalId != null && !finalId.equals("")) {
                    Intent intent = new Intent(context, H_Activity_UserHome.class);
                    // Whichever id was chosen is sent under the "seller_id" key, with isRoom set
                    // to "0".
                    intent.putExtra("seller_id", finalId);
                    intent.putExtra("isRoom", "0");
                    context.startActivity(intent);
                }
            }
        });

    }

    //在RecyclerView中有多少条数据
    @Override
    public int getItemCount() {
        // The list is used as given with no null check, so the constructor must receive a non-null
        // list.
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imLoge;
        ImageView imRoom;
        TextView tvNickname;
        TextView tvFriendship;
        TextView tvZX;

        public MyViewHolder(View view) {
            super(view);
            imLoge = (ImageView) view.findViewById(R.id.imLoge);
            imRoom = (ImageView) view.findViewById(R.id.imRoom);
            tvNickname = (TextView) view.findViewById(R.id.tv1);
            tvFriendship = (TextView) view.findViewById(R.id.tv2);
            tvZX = (TextView) view.findViewById(R.id.tvZX);

        }
    }

}
