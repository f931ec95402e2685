/*
 * Fills the pay page's list with one row per entry in goodsLists, showing the payer's round
 * avatar, nickname, price, count, a discount marker and a sex icon. Rows are inflated in
 * onCreateViewHolder, and onBindViewHolder writes each field from the entry at the bound position.
 * A null list gives zero rows. A click listener can be stored through setOnItemClickListener, but
 * onBindViewHolder attaches no click handler to any view.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_FastConfirmInfo;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Function: 支付页面礼物列表适配器
 */
public class H_FastOrderPayAdapter extends RecyclerView.Adapter<H_FastOrderPayAdapter.FastConfirmHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached.
     */
    private List<H_FastConfirmInfo.GoodsList> goodsLists;

    public H_FastOrderPayAdapter(Context context, List<H_FastConfirmInfo.GoodsList> goodsLists) {

        this.goodsLists = goodsLists;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public H_FastOrderPayAdapter.OnItemClickListener onItemClickListener;

    /**
     * Stores the callback, whose interface below passes the clicked view and its position.
     */
    public void setOnItemClickListener(H_FastOrderPayAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public H_FastOrderPayAdapter.FastConfirmHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.h_item_fast_order_pay, parent, false);
        H_FastOrderPayAdapter.FastConfirmHolder fastProgressViewHolder = new H_FastOrderPayAdapter.FastConfirmHolder(view);
        return fastProgressViewHolder;
    }

    /**
     * Each bind rewrites the row. Glide loads head_pic into the avatar cropped to a circle, shows
     * the same cat drawable while loading and on error, and fades the image in over 1000 ms. Price
     * and count are shown with fixed prefixes, for example shop_price 50 becomes "钻石50" and timer
     * 3 becomes "x 3".
     */
    @Override
    public void onBindViewHolder(final H_FastOrderPayAdapter.FastConfirmHolder holder, final int position) {

        //支出人的头像
        Glide.with(context).load(goodsLists.get(position).head_pic)
                .error(R.drawable.avatar_cat_h)
                .placeholder(R.drawable.avatar_cat_h)
                .bitmapTransform(new CropCircleTransformation(context))
                .crossFade(1000)
                .into(holder.iv_item_fastConfirm_avatar);

        //支出人的昵称
        holder.tv_item_fastConfirm_nickname.setText(goodsLists.get(position).nickname);

        //礼物的价格
        holder.tv_item_fastConfirm_Price.setText("钻石" + goodsLists.get(position).shop_price);

        //礼物的数量
        holder.tv_item_fastConfirm_Count.setText("x " + goodsLists.get(position).timer);

        //是否有折扣
        if (goodsLists.get(position).is_discount != null && goodsLists.get(position).is_discount.equals("0")) {
            // The marker shows only when is_discount is exactly "0". A null value or any other
            // value hides it, so the marker's visibility is set on every bind.
            holder.tvIsDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsDiscount.setVisibility(View.GONE);
        }

        //性别
        if (goodsLists.get(position).sex.equals("1")) { //男性 :1 女性:2
            // sex must be non-null here. "1" and "2" each pick an icon, and any other value leaves
            // the image view as it was.
            holder.iv_item_fastConfirm_sex.setImageResource(R.drawable.h_nan);
        } else if (goodsLists.get(position).sex.equals("2")) {
            holder.iv_item_fastConfirm_sex.setImageResource(R.drawable.h_nv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created or bound.
        return goodsLists != null ? goodsLists.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    class FastConfirmHolder extends RecyclerView.ViewHolder {
        //支付人的头像
        ImageView iv_item_fastConfirm_avatar;
        //支付人的昵称
        TextView tv_item_fastConfirm_nickname;
        //支付人的价格
        TextView tv_item_fastConfirm_Price;
        //支付人的UID
        TextView tv_item_fastConfirm_uid;
        //支付礼物的数量
        TextView tv_item_fastConfirm_Count;
        //支付人的性别
        ImageView iv_item_fastConfirm_sex;
        //是否享受打折
        ImageView tvIsDiscount;

        public FastConfirmHolder(View itemView) {
            super(itemView);
            iv_item_fastConfirm_avatar = (ImageView) itemView.findViewById(R.id.iv_item_fastConfirm_avatar);
            tv_item_fastConfirm_nickname = (TextView) itemView.findViewById(R.id.tv_item_fastConfirm_nickname);
            tv_item_fastConfirm_Price = (TextView) itemView.findViewById(R.id.tv_item_fastConfirm_Price);
            tv_item_fastConfirm_uid = (TextView) itemView.findViewById(R.id.tv_item_fastConfirm_uid);
            tv_item_fastConfirm_Count = (TextView) itemView.findViewById(R.id.tv_item_fastConfirm_Count);
            iv_item_fastConfirm_sex = (ImageView) itemView.findViewById(R.id.iv_item_fastConfirm_sex);
            tvIsDiscount = (ImageView) itemView.findViewById(R.id.tvIsDiscount);
        }
    }

    //条目点击回调
    public interface OnItemClickListener {
        /**
         * position is the adapter index of the clicked row.
         */
        void onItemClick(View view, int position);
    }
}
