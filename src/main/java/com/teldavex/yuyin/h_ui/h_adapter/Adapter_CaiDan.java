/*
 * Builds a RecyclerView of chat-room menu buttons from a list of title strings. Each button is a
 * TextView with a drawable above its text. For the effects and charm-value entries, the label and
 * icon are picked at bind time from the hosting H_Activity_ChatRoom's room settings, so a row
 * reflects those settings as of its last bind. A tap sends the label currently shown, not the
 * original title, to the registered OnItemClickListener. The listener therefore has to match the
 * on/off label texts rather than the bare titles.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

import java.util.List;

public class Adapter_CaiDan extends RecyclerView.Adapter<Adapter_CaiDan.MyViewHolder> {

    private LayoutInflater inflater;
    private List<String> list;
    /**
     * Kept only so that binding can read the RoomInfo flags that decide the effects and
     * charm-value labels.
     */
    private H_Activity_ChatRoom activity;

    public Adapter_CaiDan(H_Activity_ChatRoom activity, List<String> list) {
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Must be set through setmOnItemClickListerer before any row is tapped, because every row's
     * click lambda calls it directly.
     */
    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.adapter_cr_caidan, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // Only six titles are matched here; any other title leaves tvGN with the text and icon the
        // holder had from its previous bind.
        String title = list.get(i);
        if (title.equals("房间管理")) {
            myViewHolder.tvGN.setText("房间管理");
            setImage(myViewHolder.tvGN, R.drawable.hs_room_gl);
        } else if (title.equals("贵族")) {
            myViewHolder.tvGN.setText("贵族");
            setImage(myViewHolder.tvGN, R.drawable.hs_noble);
        } else if (title.equals("特效")) {
            // Example: a flag of "1" shows 关闭特效 (turn off effects) with the h_chatroom_texiao_no
            // icon, while null or any other value shows 打开特效 (turn on effects).
            String show_gift_effects = activity.RoomInfo.title_purview_list.show_gift_effects;
            if (show_gift_effects != null && show_gift_effects.equals("1")) {
                myViewHolder.tvGN.setText("关闭特效");
                setImage(myViewHolder.tvGN, R.drawable.h_chatroom_texiao_no);
            } else {
                myViewHolder.tvGN.setText("打开特效");
                setImage(myViewHolder.tvGN, R.drawable.h_chatroom_texiao_yes);
            }
        } else if (title.equals("魅力值")) {
            // The charm flag comes from room_info under RoomInfo.list rather than from
            // title_purview_list, but it follows the same rule: "1" offers to switch it off, and
            // anything else, including null, offers to switch it on.
            String show_charm = activity.RoomInfo.list.room_info.show_charm;
            if (show_charm != null && show_charm.equals("1")) {
                myViewHolder.tvGN.setText("关闭魅力值");
                setImage(myViewHolder.tvGN, R.drawable.off_charm_value);
            } else {
                myViewHolder.tvGN.setText("开启魅力值");
                setImage(myViewHolder.tvGN, R.drawable.open_charm_value);
            }
        } else if (title.equals("清空魅力值")) {
            myViewHolder.tvGN.setText("清空魅力值");
            setImage(myViewHolder.tvGN, R.drawable.h_chatroom_texiao_qkmlz);
        } else if (title.equals("播放伴奏")) {
            myViewHolder.tvGN.setText("播放伴奏");
            setImage(myViewHolder.tvGN, R.drawable.hs_banzhou);
        }

        // The text is read when the tap happens, so for the effects row the listener receives 关闭特效
        // or 打开特效 and never 特效.
        myViewHolder.itemView.setOnClickListener(view -> mOnItemClickListerer.onItemClick(myViewHolder.tvGN.getText().toString()));
    }

    //设置图片
    public void setImage(TextView TV, int img) {
        // The second argument is the top slot, so the icon sits above the label at its intrinsic
        // size. The zeros leave the left, right and bottom slots empty.
        TV.setCompoundDrawablesWithIntrinsicBounds(0, img, 0, 0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGN;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGN = itemView.findViewById(R.id.tvGN);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String name);
    }
}
