/*
 * Shows gift category names as selectable tabs, with the selected name white and the rest grey. A
 * click reports the position to the registered listener, stores it as the selection, greys every
 * name view this adapter has bound and whitens the clicked one. The colour change therefore
 * happens at once without rebinding, and later binds use selectedPosition to colour each name.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_GiftBean;

import java.util.ArrayList;
import java.util.List;

public class H_Adapter_gift_kind extends RecyclerView.Adapter<H_Adapter_gift_kind.MyViewHolder> {
    private LayoutInflater inflater;
    private List<H_GiftBean.giftListNamw> list;
    private List<TextView> listTv;
    /**
     * Starts at 0, so the first category is highlighted before any click.
     */
    private int selectedPosition = 0;

    public H_Adapter_gift_kind(Context context, List<H_GiftBean.giftListNamw> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        listTv = new ArrayList<>();
    }

    public H_Adapter_gift_kind.OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_item_gift, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).cat_name + "");
        if (position == selectedPosition) {
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#838284"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before any state changes and is not null-checked, so
                // setmOnItemClickListerer must be called before the first click.
                mOnItemClickListerer.onItemClick(position);
                selectedPosition = position;
                // listTv receives the name view on every bind, repeats included for recycled
                // holders, so greying all of them clears the old highlight wherever it is on
                // screen.
                for (int a = 0; a < listTv.size(); a++) {
                    listTv.get(a).setTextColor(Color.parseColor("#838284"));
                }
                holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));

            }
        });

        listTv.add(holder.tvName);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    //自定义ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
