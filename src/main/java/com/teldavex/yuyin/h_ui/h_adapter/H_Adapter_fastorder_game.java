/*
 * Holds a list of relation results and reports one row per entry. Each row is inflated from the
 * h_adapter_caller layout, and its icon view is looked up once in the holder. The list is kept by
 * reference and counted with size() directly, so it must not be null. A listener taking a view, a
 * position, a name and url_k can be stored through setmOnItemClickListerer.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_RelationInfo;

import java.util.List;

public class H_Adapter_fastorder_game extends RecyclerView.Adapter<H_Adapter_fastorder_game.MyViewHolder> {

    private LayoutInflater inflater;
    private List<H_RelationInfo.Result> result;
    private Context context;
    /**
     * Public and assigned only through the setter or directly; nothing here calls it.
     */
    public OnItemClickListener mOnItemClickListerer;

    public H_Adapter_fastorder_game(Context context, List<H_RelationInfo.Result> result) {
        this.context = context;
        this.result = result;
        this.inflater = LayoutInflater.from(context);
    }


    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_caller, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }
    @Override
    public int getItemCount() {
        // Calls size() with no null check, so a null list fails when the row count is read.
        return result.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Carries the clicked view and position together with a name and the url_k string.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String name, String url_k);
    }
}
