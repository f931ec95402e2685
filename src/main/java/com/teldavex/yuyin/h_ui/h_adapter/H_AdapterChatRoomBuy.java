/*
 * Presents the purchase options of an H_RenewInfo result as a single-choice list, where each row
 * shows a title and a check image. A tap resets every check image recorded in imageViewMap to the
 * unchecked drawable and marks the tapped row. It then stores selectedPosition and reports the
 * position and the item's id to the listener. Binding redraws the mark from selectedPosition, so
 * row 0 shows as chosen before any tap, but the listener hears of a choice only after a tap.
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
import com.teldavex.yuyin.h_entity.H_RenewInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Pay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H_AdapterChatRoomBuy extends RecyclerView.Adapter<H_AdapterChatRoomBuy.MyViewHolder> {

    private Context context;
    private List<H_RenewInfo.ResultBean.BuyListBean> list=null;
    private LayoutInflater mInflater;
    /**
     * Maps each bound position to the check ImageView last bound there; the click handler walks
     * every value to clear old marks. A position's entry is overwritten on rebind and never
     * removed.
     */
    private HashMap<Integer,ImageView> imageViewMap = new HashMap<>();
    private int selectedPosition = 0;

    /**
     * The pay activity is stored only as a Context, for inflation and image loading.
     */
    public H_AdapterChatRoomBuy(H_Activity_ChatRoom_Pay context, List<H_RenewInfo.ResultBean.BuyListBean> list) {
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
        // Without a listener, rows get no click handler, so the selection stays at row 0.
        if (mOnItemClickListerer != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all recorded views first leaves only the tapped row's image marked
                    // on screen.
                    for (Map.Entry<Integer,ImageView> entry : imageViewMap.entrySet()){
                        H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_dui_false,entry.getValue());
                    }
                    H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_invest_money_select,holder.iv_dui);
                    // Example: tapping row 2 sets this to 2, so when row 2 is bound again it is
                    // drawn marked and row 0 is drawn unmarked.
                    selectedPosition = position;
                    // The id comes from the list entry at this row's position as captured at bind
                    // time.
                    mOnItemClickListerer.onItemClick(position, list.get(position).getId());
                }
            });
        }

        // Each bind marks only the selected position (0 until a row is tapped), so rebinding a
        // row keeps the tapped choice.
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
