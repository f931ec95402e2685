/*
 * Shows video tags as rows, each with a name and a check box that mirrors the entry's isCheck
 * flag. A row tap flips the flag on the entry and updates the check box in place, then reports the
 * position. The owner can therefore read the selection from the same list objects it passed in.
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
import com.teldavex.yuyin.h_entity.H_VideoTagListInfo;

import java.util.List;

public class H_Adapter_VideoTagList extends RecyclerView.Adapter<H_Adapter_VideoTagList.MyViewHolder> {

    private List<H_VideoTagListInfo.ResultBean> list;

    private LayoutInflater inflater;

    public H_Adapter_VideoTagList(Context context, List<H_VideoTagListInfo.ResultBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_videotaglist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Final so the click listener below can change this same entry object.
        final H_VideoTagListInfo.ResultBean resultBean = list.get(position);
        holder.tv.setText(resultBean.getTag_name());
        // Setting the box from the flag on every bind stops a recycled holder from showing the
        // previous row's check state.
        if (resultBean.getIsCheck()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle happens only while a listener is registered, so without one both the
                // flag and the box stay as they are. Example: an entry with isCheck false becomes
                // true and its box gets checked, then onClick(position) runs; a second tap
                // reverses both.
                if (mOnClickListerer != null) {
                    if (resultBean.getIsCheck()) {
                        resultBean.setIsCheck(false);
                        // The box is changed directly rather than through a notify call, so the
                        // row keeps its holder and is not rebound.
                        holder.cb.setChecked(false);
                    } else {
                        resultBean.setIsCheck(true);
                        holder.cb.setChecked(true);
                    }
                    mOnClickListerer.onClick(position);//该位置属于哪一条数据
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows the entry's flag; on a row tap the click listener sets the box together with the
         * flag.
         */
        private CheckBox cb;
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.cb);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public OnClickListener mOnClickListerer;

    public void setOnClickListerer(OnClickListener mOnClickListerer) {
        this.mOnClickListerer = mOnClickListerer;
    }

}
