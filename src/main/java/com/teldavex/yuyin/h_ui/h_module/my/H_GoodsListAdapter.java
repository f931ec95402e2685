/*
 * Shows a list of named choices with one row marked as selected and reports taps to a listener.
 * Each bind records the row's background and tick views by position. A tap resets every recorded
 * view, highlights the tapped row, stores its position and passes the position and item id to the
 * listener. Row 0 starts out selected.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_LocationListInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H_GoodsListAdapter extends RecyclerView.Adapter<H_GoodsListAdapter.GoodsListHolder> {

    private final LayoutInflater mInflater;
    private Context context;
    private List<H_LocationListInfo.Goodslist> list;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Maps from position to view, used to clear the old highlight on a tap. Because holders are
     * recycled, several positions may point at the same view and entries are never removed.
     * Resetting them all is harmless because the tapped row is styled afterwards.
     */
    private HashMap<Integer,ImageView > mapBack=new HashMap<>();
    private HashMap<Integer,ImageView > mapIvSelect=new HashMap<>();
    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected before any
     * tap.
     */
    private int mSelectedPosition = 0;

    /**
     * 注册点击事件
     */
    public void setmOnItemClickListerer(OnItemClickListener listerer) {
        mOnItemClickListerer = listerer;

    }

    public H_GoodsListAdapter(Context context, List<H_LocationListInfo.Goodslist> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public GoodsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.h_item_screening, parent, false);
        return new GoodsListHolder(view);
    }

    @Override
    public void onBindViewHolder(final GoodsListHolder holder, final int position) {
        holder.tv_context.setText(list.get(position).name);
        mapBack.put(position,holder.iv_background);
        mapIvSelect.put(position,holder.iv_dui);
        // The click listener is attached only while a listener is set, so setmOnItemClickListerer
        // must be called before rows are bound. Rows bound earlier do not respond to taps until
        // they are bound again.
        if (mOnItemClickListerer != null) {
            holder.itemView.setOnClickListener(v -> {
                for (Map.Entry<Integer,ImageView> entry :mapBack.entrySet()) {
                    ImageView value = entry.getValue();
                    value.setImageResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
                }
                for (Map.Entry<Integer, ImageView> entry:mapIvSelect.entrySet()){
                    ImageView value = entry.getValue();
                    value.setVisibility(View.GONE);
                }
                //重新设置背景
                holder.iv_background.setImageResource(R.drawable.daoyuanjiao_mian_item_touming_shape_black);
                holder.iv_dui.setVisibility(View.VISIBLE);
                mSelectedPosition = position;
                mOnItemClickListerer.onItemClick(position,list.get(position).id);
            });
        }
        // On every bind, the selected row (row 0 until a tap) is highlighted and every other row is
        // grey.
        if (position == mSelectedPosition){
            holder.iv_dui.setVisibility(View.VISIBLE);
            holder.iv_background.setImageResource(R.drawable.daoyuanjiao_mian_item_touming_shape_black);
        }else{
            holder.iv_dui.setVisibility(View.GONE);
            holder.iv_background.setImageResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
        }
    }



    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    class GoodsListHolder extends RecyclerView.ViewHolder {
        TextView tv_context;
        ImageView iv_dui;
        ImageView iv_background;
        public GoodsListHolder(View itemView) {
            super(itemView);
            tv_context = itemView.findViewById(R.id.tv_context);
            iv_dui = itemView.findViewById(R.id.iv_select_screening);
            iv_background = itemView.findViewById(R.id.iv_background);
        }
    }

    //定义的监听接口
    public interface OnItemClickListener {
       void onItemClick(int position,String id);
    }
}
