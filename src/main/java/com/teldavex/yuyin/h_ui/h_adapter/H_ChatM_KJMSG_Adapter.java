/*
 * Shows each quick phrase as a row from a list held by reference. A tap on the phrase text hands
 * that text, not its index, to the optional listener. The adapter sends nothing itself.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;

import java.util.List;

/**
 * 快捷消息: the room's quick phrases (words_list) in a horizontal row; a tap hands the phrase to
 * the room chat to send.
 */
public class H_ChatM_KJMSG_Adapter extends RecyclerView.Adapter<H_ChatM_KJMSG_Adapter.MyViewHolder> {
    private List<String> list;
    private LayoutInflater inflater;
    public OnItemClickListener mOnItemClickListerer;

    public H_ChatM_KJMSG_Adapter(Context context, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_chatroom_quick_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click handler captures the phrase shown in this row.
        final String text = list.get(position);
        holder.tv_msg.setText(text);
        // The listener sits on the text view, so taps on the row outside tv_msg are not handled.
        holder.tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListerer != null) {
                    // Skipped while no listener is set.
                    mOnItemClickListerer.onItemClick(text);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_msg = itemView.findViewById(R.id.tv_msg);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the phrase string itself.
         */
        void onItemClick(String text);
    }
}
