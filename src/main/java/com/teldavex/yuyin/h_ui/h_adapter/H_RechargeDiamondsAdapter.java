/*
 * Lists recharge packages. Each row shows the diamonds obtained, the price in yuan and a fixed
 * diamond icon. A badge icon and text appear only when the entry's is_pro is true. A click handler
 * is attached during bind only if a listener was set beforehand, and it reports the row view and
 * the bound position.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_RechargeInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_RechargeDiamondsAdapter extends RecyclerView.Adapter<H_RechargeDiamondsAdapter.RechargeHolder> {
    private Context context;
    /**
     * Recharge entries, one per row; give_amount is shown as is, and amount is parsed as a float
     * for display.
     */
    private List<H_RechargeInfo.Result> list;
    private LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListerer;

    public H_RechargeDiamondsAdapter(Context context, List<H_RechargeInfo.Result> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RechargeHolder holder, final int position) {
        //获取传递过来的数据
        holder.tv_recharge_rmb.setText(list.get(position).give_amount);//每个可获得的钻石数
        // Float.parseFloat normalizes the amount text, so "6" shows as 6.0元 and "6.50" as 6.5元.
        // Amount text that is not numeric throws NumberFormatException during bind.
        holder.tv_recharge_cat_money.setText(Float.parseFloat(list.get(position).amount) + "元");//充值金额
        H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_diamond_little, holder.iv_recharge_diamond);
        // Both visibility branches are set on every bind because holders are recycled; a holder
        // that showed the badge must hide it for an entry that is not pro.
        if (list.get(position).is_pro) {
            holder.iv_recharge_mark.setVisibility(View.VISIBLE);
            holder.tv_recharge_mark.setVisibility(View.VISIBLE);
        } else {
            holder.iv_recharge_mark.setVisibility(View.GONE);
            holder.tv_recharge_mark.setVisibility(View.GONE);
        }

        // Checked on each bind, so rows bound before setmOnItemClickListerer get no click handler
        // until they are bound again.
        if (mOnItemClickListerer != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound.
                    mOnItemClickListerer.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public RechargeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RechargeHolder viewHolder;
        View view = mInflater.inflate(R.layout.h_item_recharge, parent, false);
        viewHolder = new RechargeHolder(view);
        return viewHolder;
    }

    class RechargeHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_recharge;
        ImageView iv_recharge_mark, iv_recharge_background, iv_recharge_diamond;//mark为定额表示，background为背景图,diamond为引入的钻石
        TextView tv_recharge_mark, tv_recharge_rmb, tv_recharge_cat_money;//mark为文字表示

        public RechargeHolder(View itemView) {
            super(itemView);
            tv_recharge_rmb = (TextView) itemView.findViewById(R.id.tv_recharge_rmb);
            tv_recharge_cat_money = (TextView) itemView.findViewById(R.id.tv_recharge_cat_money);
            rl_recharge = (RelativeLayout) itemView.findViewById(R.id.rl_recharge);
            iv_recharge_mark = (ImageView) itemView.findViewById(R.id.iv_recharge_mark);
            tv_recharge_mark = (TextView) itemView.findViewById(R.id.tv_recharge_mark);
            iv_recharge_background = (ImageView) itemView.findViewById(R.id.iv_recharge_background);
            iv_recharge_diamond = (ImageView) itemView.findViewById(R.id.iv_recharge_diamond);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
