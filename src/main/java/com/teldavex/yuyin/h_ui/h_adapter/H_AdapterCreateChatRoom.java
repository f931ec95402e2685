/*
 * Lists room categories from H_ChatChatCate as a single-choice picker for room creation. A
 * selected row has dark text (#FF333333), a visible check image and a white rounded background. An
 * unselected row has grey text (#FF666666), a hidden check image and a grey rounded background.
 * Three maps record each position's views so a tap can first restyle every recorded row as
 * unselected and then style the tapped one. The tap also stores selectedPosition and reports the
 * position and the category id. Binding applies the same two styles from selectedPosition, so row
 * 0 appears chosen until a tap.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ChatChatCate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H_AdapterCreateChatRoom extends RecyclerView.Adapter<H_AdapterCreateChatRoom.MyViewHolder> {

    private Context context;
    private List<H_ChatChatCate.ResultBean.CatListBean> list=null;
    private LayoutInflater mInflater;
    /**
     * Label views by bound position; the click handler greys all of them. An entry is replaced
     * when its position is bound again.
     */
    private HashMap<Integer,TextView> textViewMap = new HashMap<>();
    /**
     * Check images by bound position; the click handler hides all of them.
     */
    private HashMap<Integer,ImageView> imageViewMap = new HashMap<>();
    /**
     * Row backgrounds by bound position; the click handler resets all of them to the grey shape.
     */
    private HashMap<Integer,LinearLayout> linearLayoutHashMap = new HashMap<>();
    private int selectedPosition = 0;

    public H_AdapterCreateChatRoom(Context context, List<H_ChatChatCate.ResultBean.CatListBean> list) {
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
        View view = mInflater.inflate(R.layout.h_adapter_create_chat_room,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_context.setText(list.get(position).getName());
        textViewMap.put(position,holder.tv_context);
        imageViewMap.put(position,holder.iv_dui);
        linearLayoutHashMap.put(position,holder.ll_all);
        // No listener means no click handler, so the initial selection of row 0 cannot change.
        if (mOnItemClickListerer != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three loops must run before the tapped row is styled; otherwise the
                    // previously chosen row would keep its selected look.
                    for (Map.Entry<Integer,TextView> entry : textViewMap.entrySet()){
                        entry.getValue().setTextColor(Color.parseColor("#FF666666"));
                    }
                    for (Map.Entry<Integer,ImageView> entry : imageViewMap.entrySet()){
                        entry.getValue().setVisibility(View.GONE);
                    }
                    for (Map.Entry<Integer,LinearLayout> entry : linearLayoutHashMap.entrySet()){
                        entry.getValue().setBackgroundResource(R.drawable.shape_gray_rec_fillet3);
                    }
                    holder.tv_context.setTextColor(Color.parseColor("#FF333333"));
                    holder.iv_dui.setVisibility(View.VISIBLE);
                    holder.ll_all.setBackgroundResource(R.drawable.shape_white_rec_fillet2);
                    // Recording the tap here lets later binds redraw it. For example, after
                    // tapping row 3, row 3 is bound with the selected style and row 0 with the
                    // unselected one.
                    selectedPosition = position;
                    // The reported id is the category id at the captured position.
                    mOnItemClickListerer.onItemClick(position, list.get(position).getId());
                }
            });
        }

        // On bind, the selected position (0 until a row is tapped) is styled as selected and all
        // other rows as unselected. These colors and backgrounds must stay in step with the ones
        // used in the click handler.
        if (position == selectedPosition){
            holder.tv_context.setTextColor(Color.parseColor("#FF333333"));
            holder.iv_dui.setVisibility(View.VISIBLE);
            holder.ll_all.setBackgroundResource(R.drawable.shape_white_rec_fillet2);
        } else {
            holder.tv_context.setTextColor(Color.parseColor("#FF666666"));
            holder.iv_dui.setVisibility(View.GONE);
            holder.ll_all.setBackgroundResource(R.drawable.shape_gray_rec_fillet3);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_context;
        ImageView iv_dui;
        LinearLayout ll_all;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            iv_dui = (ImageView) itemView.findViewById(R.id.iv_dui);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);

        }
    }
}
