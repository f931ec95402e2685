/*
 * Adapter for choosing a coupon, built on the refresh library's BaseRecyclerAdapter, which calls
 * onCreateViewHolder for coupon rows and getViewHolder for other views. Each bound row shows the
 * amount, name, spending condition, deadline and category. It scales the amount text down for
 * large values and colors the card by whether the coupon has expired. A tap on the row goes to the
 * listener together with the row's corner CheckBox, and the listener handles the selection itself.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_UseCouponInfo;
import com.teldavex.yuyin.h_ui.h_myview.H_CouponView;

import java.util.HashSet;
import java.util.List;

/**
 * 优惠券选择
 */
public class H_Adapter_Coupon extends BaseRecyclerAdapter<H_Adapter_Coupon.MyViewHolder_main_coupon> {

    private Context context;
    private LayoutInflater mInflater;
    private List<H_UseCouponInfo.Coupon> list;

    private boolean isSetCheck;

    private HashSet<Integer> map = new HashSet<>();

    public H_Adapter_Coupon(Context context, List<H_UseCouponInfo.Coupon> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    //自定义的item点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    //定义一个item点击事件的属性
    public OnItemClickListener mOnItemClickListerer;

    //定义set方法
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list is reported as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public MyViewHolder_main_coupon getViewHolder(View view) {
        return new MyViewHolder_main_coupon(view);
    }

    // 视图的入口
    @Override
    public MyViewHolder_main_coupon onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.h_item_coupons, parent, false);
        // A coupon row keeps its layout's amount size, which each bind starts from; a footer
        // view (getViewHolder) has no amount.
        MyViewHolder_main_coupon holder = new MyViewHolder_main_coupon(view);
        holder.defaultNumSize = holder.tvCouponsNum.getTextSize();
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder_main_coupon holder, final int position, boolean isItem) {
        holder.tvCouponsNum.setText(list.get(position).money);

        // Resets to the size saved at creation first, since a recycled holder may still carry a
        // reduced size from a large amount.
        holder.tvCouponsNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultNumSize);
        // money must parse as a float; null or non-numeric text throws. Example: "12000" drops to
        // 25 and "150000" to 20. Both sizes are in sp, setTextSize's default unit, while the reset
        // size is in pixels.
        if (Float.valueOf(list.get(position).money) > 9999) {
            holder.tvCouponsNum.setTextSize(25);
            if (Float.valueOf(list.get(position).money) > 99999) {
                holder.tvCouponsNum.setTextSize(20);
            }
        }

        holder.tvName.setText(list.get(position).coupon_name);
        // With condition 100 the text reads 满100钻石可用; the deadline line wraps use_end_time in the
        // same way.
        holder.tvCondition.setText("满" + list.get(position).condition + "钻石可用");
        holder.tvTime.setText("限" + list.get(position).use_end_time + "前使用");
        holder.gameType.setText(list.get(position).condition_cat);

        // is_out 0 means unexpired. A non-empty bg_color is parsed by Color.parseColor, which
        // throws IllegalArgumentException on an unknown format, and the name turns dark gray. A
        // missing color gives a black card.
        if (list.get(position).is_out == 0) { //未过期
            if (list.get(position).bg_color != null && !list.get(position).bg_color.isEmpty())
            {
                holder.coupon_bg.setBackgroundColor(Color.parseColor(list.get(position).bg_color.toString()));
                holder.tvName.setTextColor(Color.parseColor("#FF333333"));
            } else if (list.get(position).bg_color == null || list.get(position).bg_color.isEmpty()) {
                holder.coupon_bg.setBackgroundColor(Color.parseColor("#000000"));
            }
        } else if (list.get(position).is_out == 1) {   //过期
            if (list.get(position).bg_color != "" && list.get(position).bg_color != null)
            {
                holder.coupon_bg.setBackgroundColor(Color.parseColor("#DDDDDD"));
                holder.coupon_bg.setBackgroundColor(Color.parseColor("#DDDDDD"));
            } else if (list.get(position).bg_color == "" || list.get(position).bg_color == null) {
                holder.coupon_bg.setBackgroundColor(Color.parseColor("#DDDDDD"));
            }
        }


        // The listener must be set before binding; rows bound without one get no tap handling.
        if (mOnItemClickListerer != null) {
            holder.rl_coupons_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the corner CheckBox rather than the tapped row as its
                    // view argument.
                    mOnItemClickListerer.onItemClick(holder.cb_coupons_corner, position);
                }
            });

            holder.cb_coupons_corner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }


    }

    public class MyViewHolder_main_coupon extends RecyclerView.ViewHolder {
        RelativeLayout rl_coupons_root;
        TextView tvCouponsNum;
        /**
         * Pixel size from TextView.getTextSize at creation, which each bind uses to undo earlier
         * scaling.
         */
        float defaultNumSize;
        TextView tvName;
        TextView tvCondition;
        TextView tvTime;
        H_CouponView coupon_bg;
        TextView gameType;
        CheckBox cb_coupons_corner;

        public MyViewHolder_main_coupon(View view) {
            super(view);
            rl_coupons_root = (RelativeLayout) view.findViewById(R.id.rl_coupons_root);

            tvCouponsNum = (TextView) view.findViewById(R.id.tv_coupons_num);
            tvName = (TextView) view.findViewById(R.id.tv_coupons_type);
            tvCondition = (TextView) view.findViewById(R.id.tv_coupons_condition);
            tvTime = (TextView) view.findViewById(R.id.tv_coupons_deadline);
            coupon_bg = (H_CouponView) view.findViewById(R.id.coupon_bg);
            gameType = (TextView) view.findViewById(R.id.gameType);
            cb_coupons_corner = (CheckBox) view.findViewById(R.id.cb_coupons_corner);
        }
    }
}
