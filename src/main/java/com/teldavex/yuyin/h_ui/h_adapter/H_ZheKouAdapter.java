/*
 * Shows discount cards and marks the one whose id matches the checkId given to the constructor.
 * Each bind loads the card's background image, colors the validity text from the entry's color
 * string, and chooses the price label and background by type. It also splits the discount into a
 * whole part and a one-digit decimal part. Clicks go to the OnItemClickListener with the item view
 * and position. The adapter has no method to change checkId, so the mark moves only when a new
 * adapter is built.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.ZheKouListInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_ZheKouKa;

import java.util.List;

/**
 * 折扣卡-adapter
 */
public class H_ZheKouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ZheKouListInfo.Result> list;
    private H_Activity_ZheKouKa activity;//上下文
    private LayoutInflater inflater;
    public OnItemClickListener onItemClickListerer;//用来接收item的监听
    /**
     * Compared with each entry's id; a null checkId matches no entry.
     */
    private String checkId;//选中的id

    public H_ZheKouAdapter(List<ZheKouListInfo.Result> listResultList, H_Activity_ZheKouKa activity,String checkId) {

        this.list = listResultList;
        this.activity = activity;
        this.checkId = checkId;
        // The inflater is created once from the activity and reused for every item.
        inflater = LayoutInflater.from(activity);
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);

    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListerer = listener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.h_item_zhekou, parent, false);

        // The adapter is typed to the base ViewHolder, so onBindViewHolder casts each holder to
        // ZheKouHolder.
        return new ZheKouHolder(view);

    }

    //holder
    class ZheKouHolder extends RecyclerView.ViewHolder {

        ImageView imBack,imDui;//背景
        TextView num1, num2,tvTime,tvPrice;

        public ZheKouHolder(View itemView) {
            super(itemView);
            imBack = itemView.findViewById(R.id.imBack);
            num1 = itemView.findViewById(R.id.num1);
            num2 = itemView.findViewById(R.id.num2);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            imDui = itemView.findViewById(R.id.imDui);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        final ZheKouListInfo.Result result = list.get(position);
        H_ImageLoadUtils.setNoErrorPhoto(activity, result.image, ((ZheKouHolder) holder).imBack);
        ((ZheKouHolder) holder).tvTime.setText(result.discount_time);
        ((ZheKouHolder) holder).tvTime.setTextColor(Color.parseColor(result.color));
        ((ZheKouHolder) holder).tvPrice.setVisibility(View.VISIBLE);
        // Type "1" hides the price, uses the zhekoubg background, and shows "永久" when
        // discount_time is empty. Types "2" and "3" use the white background with "已购买" or the
        // price.
        if (result.type.equals("1")){
            ((ZheKouHolder) holder).tvPrice.setVisibility(View.GONE);
            ((ZheKouHolder) holder).tvTime.setBackgroundResource(R.drawable.zhekoubg);
            if (result.discount_time.equals("")){
                ((ZheKouHolder) holder).tvTime.setText("永久");
            }
        }else if (result.type.equals("2")){//已购买
            ((ZheKouHolder) holder).tvPrice.setText("已购买");
            ((ZheKouHolder) holder).tvTime.setBackgroundResource(R.drawable.zhekoubgwhite);
        }else if (result.type.equals("3")){//未购买
            ((ZheKouHolder) holder).tvPrice.setText("￥ " + result.price);
            ((ZheKouHolder) holder).tvTime.setBackgroundResource(R.drawable.zhekoubgwhite);
        }
        String dis = result.discount;
        // "8.5" gives num1 "8" and num2 ".5". "8." gives num1 "8" and an empty num2. "9", "10" or
        // "8.55" go whole into num1, with num2 empty.
        if (dis.length() == 3 && dis.contains(".")){
            ((ZheKouHolder) holder).num1.setText(dis.substring(0,dis.indexOf(".")));
            ((ZheKouHolder) holder).num2.setText("." + dis.substring(dis.length() - 1,dis.length()));
        }else if (dis.length() == 2 && dis.contains(".")){
            ((ZheKouHolder) holder).num1.setText(dis.substring(0,dis.indexOf(".")));
            ((ZheKouHolder) holder).num2.setText("");
        }else {
            ((ZheKouHolder) holder).num1.setText(dis);
            ((ZheKouHolder) holder).num2.setText("");
        }
        ((ZheKouHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item view and the position captured at bind time.
                onItemClickListerer.onItemClick(((ZheKouHolder) holder).itemView, position);
            }
        });
        // The selected-state icon goes only on the entry whose id equals checkId; every other
        // entry gets h_dui, which also resets recycled holders.
        if (result.id.equals(checkId)){
            ((ZheKouHolder) holder).imDui.setImageResource(R.drawable.h_invest_money_select);
        }else {
            ((ZheKouHolder) holder).imDui.setImageResource(R.drawable.h_dui);
        }
    }

    @Override
    public int getItemCount() {

        return list.size();

    }
}
