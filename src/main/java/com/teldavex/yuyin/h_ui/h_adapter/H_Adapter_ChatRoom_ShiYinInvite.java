/*
 * Binds each option of the invitation form to a row from a list held by reference. The screen
 * changes an entry's valuename and refreshes, and the row then shows the new value. A tap passes
 * only the row index to the optional listener.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_SelectItem;

import java.util.List;

/**
 * Rows of the audition invitation form: the option's title and the value chosen so far (blank
 * until the user picks one). A tap reports the row so the screen can offer the choices.
 */
public class H_Adapter_ChatRoom_ShiYinInvite extends RecyclerView.Adapter<H_Adapter_ChatRoom_ShiYinInvite.MyViewHolder> {
    /**
     * Kept by reference; the screen writes chosen values into these items.
     */
    private List<H_SelectItem> list;
    private LayoutInflater inflater;
    /**
     * Optional; while null, taps are ignored.
     */
    private OnClickListener mOnClickListener;

    public H_Adapter_ChatRoom_ShiYinInvite(Context context, List<H_SelectItem> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setOnClickListerer(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_shiyin_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        H_SelectItem item = list.get(position);
        holder.tv_name.setText(item.name);
        // A null valuename shows as empty, which also clears text left on a recycled row.
        holder.tv_value.setText(item.valuename == null ? "" : item.valuename);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    // Only the index is passed; the listener reads the H_SelectItem from its own
                    // copy of the list.
                    mOnClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_value;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
