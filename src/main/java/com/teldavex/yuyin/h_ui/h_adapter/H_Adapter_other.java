/*
 * Lists H_NewGoodsListInfo.Online entries in a plain RecyclerView. Each row shows the avatar,
 * name, age, monthly order count, price, last login, rank, type name, status badge, sex icon,
 * real-name badge, star rating and the first attribute tag. onBindViewHolder fills the basic text
 * and loads the avatar, then setData handles the status-driven visibility and the click. The first
 * row also shows a divider header, marked by writing isDivideTitle on the first element of the
 * shared list. Row taps go to the listener set through setmOnItemClickListerer, with the position
 * and that row's skill_video.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewGoodsListInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class H_Adapter_other extends RecyclerView.Adapter<H_Adapter_other.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Holder that looks up the row's views once per inflation, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_icon,iv_sex;
        RelativeLayout rl_all;
        RatingBar ratingBar;
        TextView tv_age,tv_ratingBar,tv_name,tv_sales,tv_money,tv_time,tv_rest,tv_mf;
        LinearLayout ll_divide,rl_sex_bg;
        TextView tv_true_name,tv_item_findseller_level;
        RelativeLayout rl_duanwei;
        TextView tag_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_ratingBar = itemView.findViewById(R.id.tv_ratingBar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sales = itemView.findViewById(R.id.tv_sales);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tv_rest = itemView.findViewById(R.id.tv_rest);
            tv_mf = itemView.findViewById(R.id.tv_mf);
            rl_sex_bg = itemView.findViewById(R.id.rl_sex_bg);
            tv_true_name = itemView.findViewById(R.id.tv_true_name);
            ll_divide = itemView.findViewById(R.id.ll_divide);
            rl_all = itemView.findViewById(R.id.rl_all);
            rl_duanwei = itemView.findViewById(R.id.rl_duanwei);
            tv_item_findseller_level = itemView.findViewById(R.id.tv_item_findseller_level);
            tag_view = itemView.findViewById(R.id.tag_view);

        }
    }

    /**
     * Starts empty, so the no-arg constructor gives zero rows; the two-arg constructor swaps in
     * the caller's list.
     */
    private List<H_NewGoodsListInfo.Online> other = new ArrayList<>();
    /**
     * Leaves context and inflater unset; onCreateViewHolder and the Glide load need them, so rows
     * can only be created after the two-arg constructor.
     */
    public H_Adapter_other(){}
    public H_Adapter_other(Context context, List<H_NewGoodsListInfo.Online> other) {
        this.context = context;
        this.other = other;
        inflater = LayoutInflater.from(context);
    }
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_item_online, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_name.setText(other.get(position).nickname);
        holder.tv_age.setText(other.get(position).age);
        // Builds "月售N单" (N orders this month) and "N钻石" (N diamonds) by string concatenation.
        holder.tv_sales.setText("月售"+other.get(position).number+"单");
        holder.tv_money.setText(other.get(position).shop_price+"钻石");
        holder.tv_time.setText(other.get(position).login_time);

        String cate_level = other.get(position).cate_level;
        // A null or empty cate_level hides the whole rank block; otherwise its text goes into
        // tv_mf.
        if (TextUtils.isEmpty(cate_level)){
            holder.rl_duanwei.setVisibility(View.GONE);
        }else {
            holder.rl_duanwei.setVisibility(View.VISIBLE);
            holder.tv_mf.setText(cate_level);
        }

        // Loads the avatar with radius-9 rounded corners on every side and no margin, and falls
        // back to h_default_cover if loading fails.
        Glide.with(context)
                .load(other.get(position).head_pic)
                .bitmapTransform(new RoundedCornersTransformation(context, 9, 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .error(R.drawable.h_default_cover)
                .into(holder.iv_icon);
        // The fields that depend on status strings and the click handler are set in setData.
        setData(position,holder);
    }

    @Override
    public int getItemCount() {
        return other.size();
    }

    /**
     * position is final so the click listener can capture it.
     */
    private void setData(final int position, MyViewHolder holder) {
        holder.tv_item_findseller_level.setText(other.get(position).type_name);
        // "3" shows an orange "接单中" (taking orders) badge, "1" shows a gray "休息中" (resting) badge,
        // and any other status hides the badge.
        if (other.get(position).online_status.equals("3")){
            holder.tv_rest.setVisibility(View.VISIBLE);
            holder.tv_rest.setText("接单中");
            holder.tv_rest.setBackgroundResource(R.drawable.daoyuanjiao_touming_radar_shape_bottom_orange);
        }else if(other.get(position).online_status.equals("1")){
            holder.tv_rest.setVisibility(View.VISIBLE);
            holder.tv_rest.setText("休息中");
            holder.tv_rest.setBackgroundResource(R.drawable.daoyuanjiao_touming_radar_shape_bottom_gray);
        } else{
            holder.tv_rest.setVisibility(View.GONE);
        }

        // 第一项显示分隔标题
        if(other!=null && other.size()>0)
        other.get(0).isDivideTitle=true;
        if (other.get(position).isDivideTitle==true) {
            holder.ll_divide.setVisibility(View.VISIBLE);
        } else {
            holder.ll_divide.setVisibility(View.GONE);
        }
        //设置性别
        if (other.get(position).sex.equals("女")) {
            // "女" gets the woman icon and "男" the man icon; any other value sets nothing, so the
            // icon from the view's earlier row stays.
            holder.iv_sex.setImageResource(R.drawable.woman);
        } else if (other.get(position).sex.equals("男")) {
            holder.iv_sex.setImageResource(R.drawable.h_man);
        }
        // 是否展示实名认证标志
        if (other.get(position).real_name.equals("true")) {
            // The badge shows only when real_name is the exact string "true".
            holder.tv_true_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_true_name.setVisibility(View.GONE);
        }
        // star_rank is a numeric string, shown as text and, once parsed to float, as the rating.
        holder.tv_ratingBar.setText(other.get(position).star_rank);
        holder.ratingBar.setRating(Float.parseFloat(other.get(position).star_rank));
        // Makes the bar display-only, so the user can't change the rating.
        holder.ratingBar.setIsIndicator(true);

        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time and that row's skill_video.
                mOnItemClickListerer.onItemClick(position,other.get(position).skill_video);
            }
        });

        // Hidden first so a recycled row never keeps an old tag; it shows only when attribute is
        // non-null and non-empty and its first element is not "".
        holder.tag_view.setVisibility(View.GONE);
        if (other.get(position).attribute!=null) {
            if(!(other.get(position).attribute.size()==0)){
                if (!other.get(position).attribute.get(0).equals("")) {
                    holder.tag_view.setVisibility(View.VISIBLE);
                    holder.tag_view.setText(other.get(position).attribute.get(0));
                }else {
                    holder.tag_view.setVisibility(View.GONE);
                }
            }
        }

    }
    public interface OnItemClickListener {
        void onItemClick(int position,String skill_video);
    }

}
