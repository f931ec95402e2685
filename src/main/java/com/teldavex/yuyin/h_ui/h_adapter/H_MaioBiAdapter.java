/*
 * Shows recharge amounts and keeps a single selection. A tap stores the row as selected, redraws
 * every row so only it is highlighted, then tells the optional listener. The listener gets the
 * position and looks the amount up in its own list.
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
import com.teldavex.yuyin.h_entity.H_MoneyList;

import java.util.List;

/**
 * Recharge amounts of the 喵币 screen. Each entry shows its amount in yuan; the tapped entry is drawn
 * selected and reported to the screen, which fills in the amount to pay.
 */
public class H_MaioBiAdapter extends RecyclerView.Adapter<H_MaioBiAdapter.MyViewHolder> {
    private List<H_MoneyList.ResultBean.ListBean> list;
    private LayoutInflater inflater;
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int selectPosition = -1;
    public OnItemClickListener mOnItemClickListerer;

    public H_MaioBiAdapter(Context context, List<H_MoneyList.ResultBean.ListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_miaobi, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Amount plus the 元 suffix, e.g. 30 shows as "30元".
        holder.tv_amount.setText(list.get(position).getAmount() + "元");
        // The selected entry is drawn pink, the others grey.
        if (position == selectPosition) {
            holder.tv_amount.setBackgroundColor(Color.parseColor("#FFFE657C"));
            holder.tv_amount.setTextColor(Color.WHITE);
        } else {
            holder.tv_amount.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            holder.tv_amount.setTextColor(Color.parseColor("#333333"));
        }
        // Both branches above set colours on every bind, so a recycled row never keeps another
        // row's highlight.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing the index before the full refresh makes the previously selected row
                // repaint unselected.
                selectPosition = position;
                notifyDataSetChanged();
                // Called after the redraw is requested, so the screen sees the new selection
                // already stored.
                if (mOnItemClickListerer != null) {
                    mOnItemClickListerer.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the amount view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_amount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_amount = itemView.findViewById(R.id.tv_amount);
        }
    }

    /**
     * Receives the tapped row's bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
