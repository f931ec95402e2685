/*
 * Shows a chat-room ranking in a RecyclerView. Adapter position 0 is a single header row that
 * holds list entries 0 to 2, and each later position p shows entry p + 2. getItemViewType returns
 * a layout resource id, and onCreateViewHolder inflates that id directly and uses it to pick
 * TopViewHolder or MyViewHolder. Both bind paths report clicks through the shared
 * OnItemClickListener with the index into roomList, not the adapter position, so a caller can pass
 * it straight to roomList.get. The listener must be set before any row is clicked, because the
 * click handlers call it without a null check.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ChatRoomrank;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class FindRankRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<H_ChatRoomrank.ResultBean> roomList;
    private LayoutInflater inflater;
    /**
     * Reassigned on every list-row bind that has a colour; each such bind builds a new drawable,
     * so two rows never hold the same instance.
     */
    private GradientDrawable drawable;

    /**
     * i is the index into roomList: 0 to 2 for the header slots, and position + 2 for list rows.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener itemClickListerer) {
        this.mOnItemClickListerer = itemClickListerer;
    }

    /**
     * Keeps the caller's list reference rather than a copy; roomList is read again on every count
     * and bind, so the caller's later changes show up on the next refresh.
     */
    public FindRankRoomAdapter(Context context, List<H_ChatRoomrank.ResultBean> roomList) {
        this.context = context;
        this.roomList = roomList;
        inflater = LayoutInflater.from(context);
    }

    // The first three entries share one top row; every later entry gets its own row.
    @Override
    public int getItemCount() {
        // An empty list yields no rows, so setTopThree is not reached when there is nothing to
        // show.
        if (roomList.isEmpty()) {
            return roomList.size();
        } else if (roomList.size() < 3 || roomList.size() == 3) {
            return 1;
        }
        // With 5 entries this returns 3: the header, then rows 1 and 2, which bind entries 3 and
        // 4.
        return roomList.size() - 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id itself, as returned by getItemViewType, so no separate mapping
        // from type to layout is needed.
        View v = inflater.inflate(viewType, parent, false);
        if (viewType == R.layout.item_room_rank_top) {
            return new TopViewHolder(v);
        } else {
            return new MyViewHolder(v);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderR, final int position) {
        // Position 0 always gets the top layout from getItemViewType, so this cast matches the
        // holder that onCreateViewHolder built.
        if (position == 0) {
            setTopThree((TopViewHolder) holderR);
        } else {
            // Skips the two extra slots the header absorbs: row 1 reads entry 3 and row 2 reads
            // entry 4.
            H_ChatRoomrank.ResultBean main = roomList.get(position + 2);
            MyViewHolder holder = (MyViewHolder) holderR;
            holder.tv_name.setText(main.getRoom_name());
            H_ImageLoadUtils.setCirclePhoto(context, main.getRoom_img(), holder.iv_icon);
            holder.tv_room_id.setText("聊天室ID：" + main.getChat_number());
            holder.tv_money.setText(main.getRank_money());
            holder.tv_ranking.setText(main.getRank_num());
            // The category badge is restyled only when a colour string is present;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the value must be a colour such as #RRGGBB.
            if (main.getColor() != null && !main.getColor().equals("")) {
                drawable = new GradientDrawable();
                drawable.setCornerRadius(5f);
                // Outline and text use the entry's colour over a white fill, with a 1 px stroke
                // and 5 px corner radius.
                drawable.setStroke(1, Color.parseColor(main.getColor()));
                drawable.setColor(Color.parseColor("#FFFFFF"));
                holder.tv_type.setBackgroundDrawable(drawable);

                holder.tv_type.setTextColor(Color.parseColor(main.getColor()));
            }
            holder.tv_type.setText(main.getCat_name());
            // view1 is hidden on the first list row, the one directly under the header, and shown
            // on every other row; both branches are needed because holders are recycled.
            if (position == 1) {
                holder.view1.setVisibility(View.GONE);
            } else {
                holder.view1.setVisibility(View.VISIBLE);
            }

            // view is shown only on the row bound to the last entry; with 6 entries that is row 3,
            // since 3 + 2 == 5.
            if (position + 2 == roomList.size() - 1) {
                holder.view.setVisibility(View.VISIBLE);
            } else {
                holder.view.setVisibility(View.GONE);
            }

            holderR.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the roomList index, so the numbering the header uses for entries 0
                    // to 2 carries on here as 3, 4 and so on.
                    mOnItemClickListerer.onItemClick(view, position + 2);
                }
            });
        }

    }

    @SuppressLint("SetTextI18n")
    private void setTopThree(TopViewHolder holderR) {
        if (roomList.size() > 0) {//第一个数据
            H_ChatRoomrank.ResultBean beanFirst = roomList.get(0);
            H_ImageLoadUtils.setCirclePhoto(context, beanFirst.getRoom_img(), holderR.first_head_iv);
            holderR.first_room_name_tv.setText(beanFirst.getRoom_name());
            holderR.first_room_id_tv.setText("聊天室ID：" + beanFirst.getChat_number());
            holderR.first_value_tv.setText(beanFirst.getRank_money());
            // The whole slot container is clickable and reports index 0, which matches
            // roomList.get(0).
            holderR.first_head_cl.setOnClickListener(v -> {
                mOnItemClickListerer.onItemClick(holderR.first_head_cl, 0);
            });
        }

        if (roomList.size() > 1) {//第二个数据
            H_ChatRoomrank.ResultBean beanSecond = roomList.get(1);
            H_ImageLoadUtils.setCirclePhoto(context, beanSecond.getRoom_img(), holderR.second_head_iv);
            holderR.second_room_name_tv.setText(beanSecond.getRoom_name());
            holderR.second_room_id_tv.setText("聊天室ID：" + beanSecond.getChat_number());
            holderR.second_value_tv.setText(beanSecond.getRank_money());
            holderR.second_head_cl.setOnClickListener(v -> {
                mOnItemClickListerer.onItemClick(holderR.second_head_cl, 1);
            });
        }

        if (roomList.size() > 2) {//第三个数据
            H_ChatRoomrank.ResultBean beanThird = roomList.get(2);
            H_ImageLoadUtils.setCirclePhoto(context, beanThird.getRoom_img(), holderR.third_head_iv);
            holderR.third_room_name_tv.setText(beanThird.getRoom_name());
            holderR.third_room_id_tv.setText("聊天室ID：" + beanThird.getChat_number());
            holderR.third_value_tv.setText(beanThird.getRank_money());
            holderR.third_head_cl.setOnClickListener(v -> {
                mOnItemClickListerer.onItemClick(holderR.third_head_cl, 2);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value is also the layout resource that onCreateViewHolder inflates.
        if (position == 0) {
            return R.layout.item_room_rank_top;
        }
        return R.layout.adapter_find_rank_room;
    }

    /**
     * Holds the three header slots; each slot has an avatar, a name, a room ID, a value text and a
     * clickable container.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        private ImageView first_head_iv;
        private TextView first_room_name_tv;
        private TextView first_room_id_tv;
        private TextView first_value_tv;
        private ConstraintLayout first_head_cl;
        private ImageView second_head_iv;
        private TextView second_room_name_tv;
        private TextView second_room_id_tv;
        private TextView second_value_tv;
        private ConstraintLayout second_head_cl;
        private ImageView third_head_iv;
        private TextView third_room_name_tv;
        private TextView third_room_id_tv;
        private TextView third_value_tv;
        private ConstraintLayout third_head_cl;

        public TopViewHolder(View v) {
            super(v);
            first_head_iv = v.findViewById(R.id.first_head_iv);
            first_room_name_tv = v.findViewById(R.id.first_room_name_tv);
            first_room_id_tv = v.findViewById(R.id.first_room_id_tv);
            first_value_tv = v.findViewById(R.id.first_value_tv);

            second_head_iv = v.findViewById(R.id.second_head_iv);
            second_room_name_tv = v.findViewById(R.id.second_room_name_tv);
            second_room_id_tv = v.findViewById(R.id.second_room_id_tv);
            second_value_tv = v.findViewById(R.id.second_value_tv);

            third_head_iv = v.findViewById(R.id.third_head_iv);
            third_room_name_tv = v.findViewById(R.id.third_room_name_tv);
            third_room_id_tv = v.findViewById(R.id.third_room_id_tv);
            third_value_tv = v.findViewById(R.id.third_value_tv);

            first_head_cl = v.findViewById(R.id.first_head_cl);
            second_head_cl = v.findViewById(R.id.second_head_cl);
            third_head_cl = v.findViewById(R.id.third_head_cl);
        }
    }

    /**
     * Views for one ranked entry below the header; view and view1 are shown or hidden by position
     * in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ranking, tv_type, tv_name, tv_room_id, tv_money;
        ImageView iv_icon;
        View view, view1;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_ranking = itemView.findViewById(R.id.tv_ranking);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_room_id = itemView.findViewById(R.id.tv_room_id);
            tv_money = itemView.findViewById(R.id.tv_money);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            view = itemView.findViewById(R.id.view);
            view1 = itemView.findViewById(R.id.view1);
        }
    }

}
