/*
 * Renders discovery entries as rows, each with a name, a text line and an image. The image is
 * loaded through H_ImageLoadUtils.setPhotoError, with star_find_icon passed alongside the entry's
 * URL. The list is held by reference, so the owner changes it and then notifies the adapter. A row
 * click reports only its bound position to the listener set through setmOnItemClickListerer.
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
import com.teldavex.yuyin.h_entity.H_FindIndex;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_Adapter_Fragment_find extends RecyclerView.Adapter<H_Adapter_Fragment_find.MyViewHolder> {
    /**
     * Kept because the image loader needs a context on every bind.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private List<H_FindIndex.ResultBean> resultBeanList;

    public H_Adapter_Fragment_find(Context context, List<H_FindIndex.ResultBean> resultBeanList) {
        this.resultBeanList = resultBeanList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_text.setText(resultBeanList.get(position).getName());
        holder.tv_context.setText(resultBeanList.get(position).getText());
        // star_find_icon is the drawable argument given to setPhotoError together with this
        // entry's image URL and target view.
        H_ImageLoadUtils.setPhotoError(mContext, resultBeanList.get(position).getImage_url(), R.drawable.star_find_icon, holder.iv_icon);
        // The listener gets the position captured at bind time. The owner's list must still match
        // the rows, with a notify call after each change, for that index to point at the right
        // entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setmOnItemClickListerer is called are ignored.
                if (mOnItemClickListerer != null) {
                    mOnItemClickListerer.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count is read straight from the held list, so the constructor must be given a
        // non-null list.
        return resultBeanList.size();
    }

    /**
     * Caches the three row views once, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_text;

        TextView tv_context;

        ImageView iv_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_context = itemView.findViewById(R.id.tv_context);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

}
