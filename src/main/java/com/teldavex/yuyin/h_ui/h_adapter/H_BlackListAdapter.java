/*
 * Lists blocked users with a name, a round avatar and a delete button, built on the refresh
 * library's BaseRecyclerAdapter. That base class drives the isItem variants of create and bind,
 * and counts rows with getAdapterItemCount. A tap on delete is only reported through
 * onSwipeListener.onDel; the adapter removes nothing itself, so the listener's owner must edit the
 * list and notify. onTop is declared but never called here.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_BlackListEntity;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_BlackListAdapter extends BaseRecyclerAdapter<H_BlackListAdapter.MyHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<H_BlackListEntity.ResultBean.ListBean> list;


    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }

    private onSwipeListener mOnSwipeListener;

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    public H_BlackListAdapter(Context context, List<H_BlackListEntity.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
        // With a null context, mInflater stays null, so a non-null context is required before
        // onCreateViewHolder runs.
        if (context != null) {
            mInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public MyHolder getViewHolder(View view) {
        // Wraps a view that is already inflated, without inflating the item layout.
        return new MyHolder(view);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = mInflater.inflate(R.layout.h_adapter_black_list, parent, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position, boolean isItem) {
        holder.tv_name.setText(list.get(position).getNickname());
        H_ImageLoadUtils.setCirclePhoto(context, list.get(position).getHead_pic(), holder.iv_icon);
        holder.btnDelete.setVisibility(View.VISIBLE);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    // The position is read at click time through getAdapterPosition, not taken
                    // from the bind. It therefore stays correct after earlier rows are removed
                    // with item-level notifications. It can be RecyclerView.NO_POSITION (-1) while
                    // the row is detached.
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }
            }
        });
        // The fenjiexian divider is hidden only on the last row. With 3 entries, rows 0 and 1 show
        // it and row 2 does not. The else branch restores it on recycled holders.
        if (position == list.size() - 1) {
            holder.fenjiexian.setVisibility(View.GONE);
        } else {
            holder.fenjiexian.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, fenjiexian;
        private ImageView iv_icon;
        Button btnDelete;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            fenjiexian = itemView.findViewById(R.id.fenjiexian);
        }
    }
}
