/*
 * Shows payment methods as selectable rows, each with an icon, a name and a check mark taken from
 * the item's isClick flag. Taps go, with the view and position, to the listener set by
 * setmOnItemClickListerer, which must be set before any tap. The adapter never changes isClick
 * itself, so a new selection shows only after the flags change and the rows are rebound.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_Monelist;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_Adapter_pay extends RecyclerView.Adapter<H_Adapter_pay.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<H_Monelist.ResultBean.PayListBean> result;
    public OnItemClickListener mOnItemClickListerer;

    public H_Adapter_pay(Context context, List<H_Monelist.ResultBean.PayListBean> result) {
        this.context = context;
        this.result = result;
        this.inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_pay, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        H_Monelist.ResultBean.PayListBean payListBean = result.get(position);
        // isClick chooses between the selected and unselected icons, so the selection state lives
        // in the data items, not in the views.
        if (payListBean.getIsClick()) {
            holder.imType.setImageResource(R.drawable.h_invest_money_select);
        } else {
            holder.imType.setImageResource(R.drawable.unselector_sex);
        }
        // Appending "" turns a null icon into the string "null" before the loader gets it.
        H_ImageLoadUtils.setNoErrorPhoto(context, payListBean.getIcon() + "", holder.imHead);
        // pay_name comes first; name is used only when pay_name is null.
        if (payListBean.getPay_name() != null) {
            holder.tvName.setText(payListBean.getPay_name() + "");
        } else {
            holder.tvName.setText( payListBean.getName() + "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tapped item view along with the position it was bound at.
                mOnItemClickListerer.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // result must be non-null, since its size is read directly.
        return result.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imHead, imType;
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);

            imHead = (ImageView) itemView.findViewById(R.id.imHead);
            tvName=(TextView)itemView.findViewById(R.id.tvName);
            imType=(ImageView)itemView.findViewById(R.id.imType);
        }
    }
}
