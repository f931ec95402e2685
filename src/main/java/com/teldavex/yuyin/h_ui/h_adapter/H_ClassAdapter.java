/*
 * A RecyclerView adapter that shows categories as a round image with a name, and routes a tap
 * according to the category id. An id of "-1" opens the entry's link as an H5 page through
 * H_SetEncrypt with the flag "0". An id of "-2" opens H_Activity_More. Any other id opens
 * H_Activity_Main_Game with the category's id and name attached. The caller's list is held by
 * reference and sets the item count.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_PlayInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Main_Game;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_More;

import java.util.List;

public class H_ClassAdapter extends RecyclerView.Adapter<H_ClassAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Read again when a tap happens, not copied at bind time. Each click handler looks up the
     * entry at its captured index when the tap occurs.
     */
    private List<H_PlayInfo.ResultBean.CatListBean> resultBeanList;

    public H_ClassAdapter(Context context, List<H_PlayInfo.ResultBean.CatListBean> resultBeanList) {
        this.resultBeanList = resultBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_class, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        H_ImageLoadUtils.setCirclePhoto(context, resultBeanList.get(position).getHomeimg_url(), holder.icon);
        holder.name.setText(resultBeanList.get(position).getCat_name());

        // The listener is attached to the row's ll_title layout, so only taps inside that layout
        // navigate.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two negative ids are special ones. For example, an entry with id "7" falls
                // to the last branch and starts the game screen with catId "7". getCat_id must
                // return non-null, or this comparison throws.
                if (resultBeanList.get(position).getCat_id().equals("-1")) {
                    H_SetEncrypt.setH5Page(context, resultBeanList.get(position).getLink_url(), "0");
                } else if (resultBeanList.get(position).getCat_id().equals("-2")) {
                    Intent intent = new Intent(context, H_Activity_More.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, H_Activity_Main_Game.class);
                    // catId is passed as the raw string id, unchanged, and catName is passed as
                    // the display name shown in this row.
                    intent.putExtra("catId", resultBeanList.get(position).getCat_id());
                    intent.putExtra("catName", resultBeanList.get(position).getCat_name());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private LinearLayout ll_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon=(ImageView) itemView.findViewById(R.id.iv_icon);
            name=(TextView)itemView.findViewById(R.id.tv_name);
            ll_title=(LinearLayout)itemView.findViewById(R.id.ll_title);
        }
    }
}
