/*
 * Shows one fixed-layout row per list entry and passes a tapped row's index to an optional
 * listener. The entries' text is never read; only their count sets how many rows appear.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavex.yuyin.R;

import java.util.List;

/**
 * Game row of the private chat: one entry per game; a tap reports the entry so the chat can send
 * the game invitation.
 */
public class H_Adapter_chat_game extends RecyclerView.Adapter<H_Adapter_chat_game.MyViewHolder> {
    /**
     * Only its size matters: getItemCount uses it, onBindViewHolder never reads an entry.
     */
    private List<String> list;
    private LayoutInflater inflater;
    public OnItemClickListener mOnItemClickListerer;

    public H_Adapter_chat_game(Context context, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_chat_game, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The row's content comes from the layout itself; binding only attaches the tap handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListerer != null) {
                    // Reports the index captured at bind; a null listener makes the tap a no-op.
                    mOnItemClickListerer.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds no view references since nothing is filled in.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
