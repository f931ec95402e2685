/*
 * Shows a list of order-cancel reasons as rows with a checkbox and lets at most one of them be
 * selected at a time. The constructor fills the isSelected map with false for each index, and
 * onBindViewHolder sets each checkbox from that map. A tap on either the row or its checkbox flips
 * that index, clears all others and redraws the list. After each tap beSelectedData holds the one
 * chosen reason or nothing, and the listener receives the reason id, the position and the new
 * state.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_FastOrderCancelReasonInfo;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 取消订单原因adapter
 */

public class H_FastOrderCancelReasonAdapter extends RecyclerView.Adapter<H_FastOrderCancelReasonAdapter.FastOrderCancelReasonViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<H_FastOrderCancelReasonInfo.Result> result;
    /**
     * Keyed by list index from 0 to size minus one; after any tap at most one value is true.
     */
    private Map<Integer, Boolean> isSelected;
    /**
     * Shared by both click handlers; holds the state just written for the tapped index.
     */
    private boolean newSelectState;//记录刚刚被选中(true)/取消选中(false)
    /**
     * Holds either zero or one reason, because it is cleared and refilled on every tap.
     */
    private List beSelectedData = new ArrayList();//已经被选中数据

    public H_FastOrderCancelReasonAdapter(Context context, List<H_FastOrderCancelReasonInfo.Result> result) {

        // result.size() is read here, so the list must be non-null when the adapter is built.
        H_LogUtil.E("取消订单页面适配器FastOrderCancelReasonAdapter.size()" + result.size());
        this.context = context;
        this.result = result;
        inflater = LayoutInflater.from(context);

        initCheck();
    }

    private void initCheck() {
        // For an empty or null list the map is not created, so there are no rows to bind or tap.
        if (result != null && result.size() != 0) {  //不能result.size() == 0
            if (this.isSelected != null) {
                this.isSelected = null;
            }
            this.isSelected = new HashMap<>();
            for (int i = 0; i < result.size(); i++) {
                this.isSelected.put(i, false);
            }
            if (this.beSelectedData.size() > 0) {
                this.beSelectedData.clear();  //清除已经被选中的
            }
        }
    }

    public OnItemClickListener onItemClickListener;

    /**
     * Must be set before the first tap, because both click handlers call the listener without
     * checking it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }
    @Override
    public H_FastOrderCancelReasonAdapter.FastOrderCancelReasonViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.h_item_cancel_reason, parent, false);
        FastOrderCancelReasonViewHolder fastOrderCancelReasonViewHolder = new FastOrderCancelReasonViewHolder(view);
        return fastOrderCancelReasonViewHolder;
    }

    @Override
    public void onBindViewHolder(final H_FastOrderCancelReasonAdapter.FastOrderCancelReasonViewHolder holder, final int position) {

        holder.tv_fastCancelReason_name.setText(result.get(position).reason.toString());

        H_LogUtil.E("订单取消适配器onBindViewHolder:result.get(position).reason=" + result.get(position).reason);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with rows 0 to 2 and row 1 selected, tapping row 1 gives false, so
                // nothing stays selected. Tapping row 2 gives true, and row 2 becomes the only
                // selection.
                newSelectState = !isSelected.get(position);

                //清除上一次记录
                for (Integer key : isSelected.keySet()) {
                    isSelected.put(key, false);
                }

                //添加新选中的
                isSelected.put(position, newSelectState);

                // Rebinding every row is what unchecks the previously selected checkbox on screen.
                notifyDataSetChanged();

                //清除以前的记录
                beSelectedData.clear();

                // A tap that deselects leaves beSelectedData empty.
                if (newSelectState) {
                    beSelectedData.add(result.get(position));
                }

                H_LogUtil.E("订单取消适配器点击事件：result.get(position).id=" + result.get(position).id + "; position=" + position+  ";isSelected.get(position)=" + isSelected.get(position));
                // The reported state is read back from the map, so it equals newSelectState.
                onItemClickListener.onItemClick(v, result.get(position).id, position, isSelected.get(position));

            }
        });
        // Set from the map on each bind so that recycled views show the stored state rather than
        // the one they last displayed.
        holder.cb_item_fastCancelReason.setChecked(isSelected.get(position));
        // Repeats the row handler so that a tap on the checkbox itself follows the same
        // single-selection rules.
        holder.cb_item_fastCancelReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                newSelectState = !isSelected.get(position);

                //清除上一次记录
                for (Integer key : isSelected.keySet()) {
                    isSelected.put(key, false);
                }

                //添加新选中的
                isSelected.put(position, newSelectState);

                notifyDataSetChanged();

                //清除以前的记录
                beSelectedData.clear();

                if (newSelectState) {
                    beSelectedData.add(result.get(position));
                }

                H_LogUtil.E("订单取消适配器点击事件：result.get(position).id=" + result.get(position).id + "; position=" + position+  ";isSelected.get(position)=" + isSelected.get(position));

                onItemClickListener.onItemClick(v, result.get(position).id, position, isSelected.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        H_LogUtil.E("取消订单适配器getItemCount.size()" + result.size());
        return result.size();
    }

    class FastOrderCancelReasonViewHolder extends RecyclerView.ViewHolder {

        TextView tv_fastCancelReason_name;
        CheckBox cb_item_fastCancelReason;

        public FastOrderCancelReasonViewHolder(View itemView) {
            super(itemView);
            tv_fastCancelReason_name = (TextView) itemView.findViewById(R.id.tv_fastCancelReason_name);
            cb_item_fastCancelReason = (CheckBox) itemView.findViewById(R.id.cb_item_fastCancelReason);
        }
    }

    //点击条目时回调原因id、位置和选中状态
    public interface OnItemClickListener {
        void onItemClick(View view, String id, int position, Boolean isSelectedGift);
    }
}
