/*
 * Shows each ListBean's exchange value as a text cell and keeps a single selection through the
 * beans' own isSelect flags. A tap clears the flag on every bean and sets it on the tapped one. It
 * then rebinds all rows so the colours follow and passes the tapped bean's value to the listener
 * given in the constructor. Because the selection is stored in the beans, it survives rebinding
 * and can be read by whoever owns the list.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.MyCharm;

import java.util.ArrayList;

/**
 * Charm amounts that can be exchanged for diamonds. One entry is selected at a time (its
 * isSelect flag); picking another moves the selection and reports the entry's exchange value.
 */
public class MyCharmAdapter extends RecyclerView.Adapter<MyCharmAdapter.MyViewHolder> {
    /**
     * May be null, which getItemCount counts as no rows.
     */
    private ArrayList<MyCharm.ListBean> data;
    private OnSelectListener mOnSelectListener;

    public MyCharmAdapter(ArrayList<MyCharm.ListBean> data, OnSelectListener listener) {
        this.data = data;
        this.mOnSelectListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h_item_my_charm, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MyCharm.ListBean bean = data.get(position);
        holder.tv_value.setText(bean.getExchange_value());
        // The selected entry is drawn pink, the others grey.
        if (bean.isSelect()) {
            holder.tv_value.setBackgroundColor(Color.parseColor("#FFFE657C"));
            holder.tv_value.setTextColor(Color.WHITE);
        } else {
            holder.tv_value.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            holder.tv_value.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting one keeps at most one bean selected.
                for (MyCharm.ListBean item : data) {
                    item.setSelect(false);
                }
                bean.setSelect(true);
                // A full rebind is needed so the previously selected cell is redrawn grey, not
                // just the tapped one.
                notifyDataSetChanged();
                if (mOnSelectListener != null) {
                    // The listener runs after the flags are updated; when it is null only the
                    // callback is skipped.
                    mOnSelectListener.onSelect(bean.getExchange_value());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_value;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }

    public interface OnSelectListener {
        void onSelect(String value);
    }
}
