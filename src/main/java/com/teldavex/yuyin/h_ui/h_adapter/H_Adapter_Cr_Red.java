/*
 * Adapter for a small list of red-packet types. Each row shows an image chosen by red_type_id and
 * the amount joined to its unit. Its button sends taps to the listener with the row's position.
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
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;

import java.util.List;

/**
 * 红包 小数据
 */
public class H_Adapter_Cr_Red extends RecyclerView.Adapter<H_Adapter_Cr_Red.MyViewHolder> {

    private Context context;
    private List<H_CalculateIndentPriceInfoChatRoomInfo.RedTypeList> list;               //数据集合
    private LayoutInflater inflater;

    public H_Adapter_Cr_Red(Context context, List<H_CalculateIndentPriceInfoChatRoomInfo.RedTypeList> list) {
        this.context = context;
        this.list = list;

        inflater = LayoutInflater.from(context);

    }

    //自定义的item点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    //定义一个item点击事件的属性
    public OnItemClickListener mOnItemClickListerer;

    /**
     * 定义set方法
     */
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    //设置Item样式
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_item_cr_red, parent, false);                       //引用这个布局

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    //对view进行初始化绑定
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //绑定数据
        H_CalculateIndentPriceInfoChatRoomInfo.RedTypeList obj = list.get(position);

        // red_type_id must be non-null. "1" to "3" pick the three little red-packet images, and
        // any other value leaves whatever image the holder showed before.
        if (obj.red_type_id.equals("1")) {
            holder.imBack.setImageResource(R.drawable.h_red_packet_little1);
        } else if (obj.red_type_id.equals("2")) {
            holder.imBack.setImageResource(R.drawable.h_red_packet_little2);
        } else if (obj.red_type_id.equals("3")) {
            holder.imBack.setImageResource(R.drawable.h_red_packet_little3);
        }

        // The listener is called with no null check, so it must be set before any button is
        // tapped.
        holder.imBt.setOnClickListener(v -> {
            mOnItemClickListerer.onItemClick(v,position);
        });

        // money and unit are joined with no separator between them.
        holder.tvNum.setText(obj.money + obj.unit);


    }

    //在RecyclerView中有多少条数据
    @Override
    public int getItemCount() {
        // The list is used without a null check, so it must be non-null.
        return list.size();
    }


    /**
     * Caches the background image, the tappable button image and the amount text of one row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imBack;
        ImageView imBt;
        TextView tvNum;

        public MyViewHolder(View view) {
            super(view);
            imBack = (ImageView) view.findViewById(R.id.imBack);
            imBt = (ImageView) view.findViewById(R.id.imBt);
            tvNum = (TextView) view.findViewById(R.id.tvNum);
        }
    }

}
