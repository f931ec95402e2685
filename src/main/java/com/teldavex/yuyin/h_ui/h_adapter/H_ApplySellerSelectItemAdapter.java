/*
 * Shows game region items as checkboxes labelled with each item's name. Each checkbox's checked
 * state is read from, and written back to, the item's isCheck field. Because that state lives on
 * the items, recycled rows show the correct check mark after scrolling. The caller reads the
 * selections from the list, or learns of each change through checkBoxClick.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_GameRegionInfo;

import java.util.List;

public class H_ApplySellerSelectItemAdapter extends RecyclerView.Adapter<H_ApplySellerSelectItemAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<H_GameRegionInfo.Item> list;

    public H_ApplySellerSelectItemAdapter(Context context, List<H_GameRegionInfo.Item> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemListener {
        void checkBoxClick(int position, CheckBox checkBox);
    }

    private H_ApplySellerSelectItemAdapter.OnItemListener mOnItemListener;

    public void setOnItemListener(H_ApplySellerSelectItemAdapter.OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    @NonNull
    @Override
    public H_ApplySellerSelectItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.h_fastordergamelayoutselectitem, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final H_ApplySellerSelectItemAdapter.MyViewHolder holder, final int position) {
        final H_GameRegionInfo.Item item = list.get(position);
        holder.cbSelect.setText(item.name);
        holder.cbSelect.setVisibility(View.VISIBLE);
        // The checked state is set before the new click listener is attached. A click listener,
        // unlike a change listener, does not fire on a programmatic setChecked, so binding never
        // writes back to the item.
        holder.cbSelect.setChecked(item.isCheck);
        //点击回调
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs, the CheckBox has already toggled itself, so isChecked()
                // returns the new state. That state is copied onto the item before the listener is
                // told. The position passed is the one captured at bind time, and mOnItemListener
                // must be set before the first tap.
                item.isCheck = holder.cbSelect.isChecked();
                mOnItemListener.checkBoxClick(position, holder.cbSelect);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The checkbox is found under the id tvCont.
            cbSelect = itemView.findViewById(R.id.tvCont);

        }
    }
}
