/*
 * Shows the purchase options of an H_ChatChatCate result as a single-choice list, where each row
 * has a title and a check image. A tap sets every image recorded in imageViewMap to the unchecked
 * drawable and then marks the tapped row. It also saves selectedPosition and passes the position
 * and item id to the listener. Binding draws the mark from selectedPosition, so row 0 looks chosen
 * before any tap, while the listener is called only on taps.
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
import com.teldavex.yuyin.h_entity.H_ChatChatCate;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H_AdapterCreateChatRoomBuy extends RecyclerView.Adapter<H_AdapterCreateChatRoomBuy.MyViewHolder> {

    private Context context;
    private List<H_ChatChatCate.ResultBean.BuyListBean> list=null;
    private LayoutInflater mInflater;
    /**
     * Holds the check ImageView last bound at each position so a tap can clear every mark; a
     * position's entry is replaced on rebind and never removed.
     */
    private HashMap<Integer,ImageView> imageViewMap = new HashMap<>();
    private int selectedPosition = 0;

    public H_AdapterCreateChatRoomBuy(Context context, List<H_ChatChatCate.ResultBean.BuyListBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener{
        void onItemClick(int pos,String id);
    }

    public OnItemClickListener mOnItemClickListerer;
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.h_adapter_create_chat_room_buy,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_context.setText(list.get(position).getTitle());
        imageViewMap.put(position,holder.iv_dui);
        H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dui_false,holder.iv_dui);
        // Rows are clickable only if a listener was set before binding.
        if (mOnItemClickListerer != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting every recorded image before marking the tapped one keeps at most
                    // one visible mark among the recorded rows.
                    for (Map.Entry<Integer,ImageView> entry : imageViewMap.entrySet()){
                        H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dui_false,entry.getValue());
                    }
                    H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_invest_money_select,holder.iv_dui);
                    // Example: tapping row 1 stores 1, so a later bind marks row 1 and unmarks row
                    // 0.
                    selectedPosition = position;
                    mOnItemClickListerer.onItemClick(position, list.get(position).getId());
                }
            });
        }

        // Binding marks the selected position (0 until a row is tapped) and unmarks the rest, so a
        // rebound row keeps the selection made by tapping.
        if (position == selectedPosition){
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_invest_money_select,holder.iv_dui);
        } else {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dui_false,holder.iv_dui);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_context;
        ImageView iv_dui;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            iv_dui = (ImageView) itemView.findViewById(R.id.iv_dui);

        }
    }
}
