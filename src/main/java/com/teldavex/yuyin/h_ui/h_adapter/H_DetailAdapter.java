/*
 * A list adapter, built on the refresh library's BaseRecyclerAdapter, that shows account history
 * rows. Each row has a time, a description and a signed amount. The amount field is chosen from
 * each entry by the adapter's type string.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_Detail;

import java.util.List;

public class H_DetailAdapter  extends BaseRecyclerAdapter<H_DetailAdapter.AccountHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<H_Detail.list> list;
    private String type;


    public H_DetailAdapter(Context context, List<H_Detail.list> list, String type) {
        super();
        this.context = context;
        this.list = list;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Wraps an already inflated view in the same holder class that onCreateViewHolder uses.
     */
    @Override
    public AccountHolder getViewHolder(View view) {
        return new AccountHolder(view);
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.h_item_detail, parent, false);
        AccountHolder holder = new AccountHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AccountHolder holder, final int position, boolean isItem) {
        holder.tv_account_date.setText(changTime(position));
        holder.tv_account_content.setText(list.get(position).desc);
        String num = "0";
        // Checked by substring in this order. For example, "UserIncome" reads wages_money, and
        // "ZuanShiLog" reads diamond_money. A type that matches none leaves "0", which shows as
        // "+0".
        if (type.contains("Income"))
            num = list.get(position).wages_money;
        else if (type.contains("Miaobi")){
            num = list.get(position).user_money;
        }else if (type.contains("ZuanShi")){
            num = list.get(position).diamond_money;
        }
        // A non-negative amount gets a "+" prefix. A negative one keeps the digits after its
        // leading character and re-adds "-", so "-12.5" shows as "-12.5" and "3" as "+3". Null or
        // non-numeric text throws, and the amount view is cleared.
        try {
            if (Float.parseFloat(num) >= 0)
                holder.tv_account_num.setText("+" + num);
            else
                holder.tv_account_num.setText("-" + num.substring(1));
        } catch (Exception e) {
            holder.tv_account_num.setText("");
        }

    }

    /**
     * Returns the stored change_time text as it is, with no reformatting.
     */
    private String changTime(int position) {
        return list.get(position).change_time;
    }

    /**
     * This count comes from the base adapter's item-count hook, taken from the caller's list, so
     * the list must be non-null.
     */
    @Override
    public int getAdapterItemCount() {
        return list.size();
    }
    class AccountHolder extends RecyclerView.ViewHolder {

        TextView tv_account_content;
        TextView tv_account_date;
        TextView tv_account_num;

        public AccountHolder(View itemView) {
            super(itemView);

            tv_account_content = (TextView) itemView.findViewById(R.id.tv_account_content);
            tv_account_date = (TextView) itemView.findViewById(R.id.tv_account_date);
            tv_account_num = (TextView) itemView.findViewById(R.id.tv_account_num);
        }
    }
}
