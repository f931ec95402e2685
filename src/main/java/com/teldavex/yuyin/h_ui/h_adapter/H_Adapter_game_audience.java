/*
 * Inflates one game-audience row for each string in the list. Binding applies no data from the
 * list, so every row shows its layout as inflated, and a null list counts as zero rows.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;

import java.util.List;

public class H_Adapter_game_audience extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<String> list;
    private Context mContext;

    public H_Adapter_game_audience(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footerView) {
        // The inflater is built once in the constructor; passing false for attachToRoot lets
        // RecyclerView add the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.h_item_game_audience, parent, false));
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean footerView) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imHead;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imHead = itemView.findViewById(R.id.imHead);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
