/*
 * Shows a service's price options as a single-choice list of rows. Each bind draws row 0 as
 * selected and colors every other row by whether its status is "1". Each bind also appends the
 * row's check image and text to two parallel lists. A tap on a row whose status is "1" walks both
 * lists to reset every recorded row, highlights the tapped one and reports its position. A tap on
 * any other row shows a toast instead.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ServiceListEntity;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class H_PriceAdapter extends RecyclerView.Adapter<H_PriceAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Price entries indexed by adapter position; getItemCount returns this list's size.
     */
    private List<H_ServiceListEntity.ResultBean.ListBean.PriceListInfo> list;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Every cbSelect bound so far, in bind order. Index i pairs with index i of textViews because
     * both are appended in the same bind.
     */
    private List<ImageView> checkBoxes;
    private List<TextView> textViews;
    private final H_ServiceListEntity.ResultBean.ListBean listBean;

    public H_PriceAdapter(Context context, H_ServiceListEntity.ResultBean.ListBean listBean) {
        this.listBean = listBean;
        this.list = listBean.getPrice_list();
        this.context = context;
        checkBoxes = new ArrayList<>();
        textViews = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_item_price, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final H_ServiceListEntity.ResultBean.ListBean.PriceListInfo daShangInfo = list.get(position);

        // Row 0 is highlighted on every bind, whatever its status. Other rows get #666666 when
        // status is "1" and the lighter #BBBBBB otherwise.
        if (position == 0) {
            holder.cbSelect.setBackgroundResource(R.drawable.button_price_yes);
            holder.tvCont.setTextColor(Color.parseColor("#FE657C"));
        } else {
            holder.cbSelect.setBackgroundResource(R.drawable.button_price_no);
            if (daShangInfo.getstatus().equals("1")) {
                holder.tvCont.setTextColor(Color.parseColor("#666666"));
            } else {
                holder.tvCont.setTextColor(Color.parseColor("#BBBBBB"));
            }
        }
        // Text is the price, a slash, then the parent service's unit, e.g. price "10" with unit
        // "h" shows as 10/h.
        holder.tvCont.setText(daShangInfo.getPrice() + "/" + listBean.getUnit());
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (daShangInfo.getstatus().equals("1")) {
                    // Resets every recorded row before highlighting the tapped one. The tag stored
                    // at bind time picks the grey to restore, with "1" getting the darker #666666.
                    for (int i = 0; i < checkBoxes.size(); i++) {
                        checkBoxes.get(i).setBackgroundResource(R.drawable.button_price_no);
                        TextView textView = textViews.get(i);
                        String tag = (String) textView.getTag();
                        if (tag.equals("1")) {
                            textView.setTextColor(Color.parseColor("#666666"));
                        } else {
                            textView.setTextColor(Color.parseColor("#BBBBBB"));
                        }
                    }
                    holder.cbSelect.setBackgroundResource(R.drawable.button_price_yes);
                    // There is no null check on the listener, so setmOnItemClickListerer must run
                    // before the first tap on an enabled row.
                    mOnItemClickListerer.onItemClick(position);
                    holder.tvCont.setTextColor(Color.parseColor("#FE657C"));
                } else {
                    holder.cbSelect.setBackgroundResource(R.drawable.button_price_no);
                    // For a status other than "1" the row stays unselected, and the toast gives
                    // this entry's min_num as the number of orders needed to unlock the price.
                    H_ToastUtil.show("需要接" + list.get(position).getMin_num() + "单解锁该价格");
                    holder.tvCont.setTextColor(Color.parseColor("#BBBBBB"));
                }
            }
        });
        // Appended on every bind, so a recycled holder can appear more than once; the reset loop
        // simply repaints it again.
        checkBoxes.add(holder.cbSelect);
        // Status is stored as the tag so the click loop can recolor rows without their entries.
        // The + "" makes it a String, which the loop's (String) cast expects.
        holder.tvCont.setTag(daShangInfo.getstatus() + "");
        textViews.add(holder.tvCont);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCont;
        ImageView cbSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCont = (TextView) itemView.findViewById(R.id.tvCont);
            cbSelect = (ImageView) itemView.findViewById(R.id.cbSelect);

        }
    }

    /**
     * Called only for taps on rows whose status is "1", with the bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
