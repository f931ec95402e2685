/*
 * Lists nearby users. Each row shows a rounded avatar, a sex icon, an optional crown name, the
 * nickname, and a line joining the constellation with either the distance or the city. A row click
 * starts H_Activity_UserHome from the bound context and passes the user's id under the extra key
 * seller_id. The list is held by reference, so the owner changes it and notifies the adapter to
 * refresh.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NearLis;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;

import java.util.List;

public class H_Adapter_Nearby extends RecyclerView.Adapter<H_Adapter_Nearby.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<H_NearLis.ResultBean.ListBean> resultList;

    public H_Adapter_Nearby(Context context, List<H_NearLis.ResultBean.ListBean> resultList) {
        this.context = context;
        this.resultList = resultList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_nearby, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        H_ImageLoadUtils.setFilletPhoto(context, resultList.get(position).getHead_pic(), holder.iv_icon, 10);
        // Only the string "2" picks the woman icon; any other value, including an empty string,
        // gets the man icon. getSex() must not return null, since equals is called on its result.
        if (resultList.get(position).getSex().equals("2")) {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.icon_woman_circle, holder.iv_sex);
        } else {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.icon_man_circle, holder.iv_sex);
        }
        // The crown label shows only for a non-null, non-empty name and is hidden otherwise.
        // Because both branches set visibility, a recycled row never keeps the previous user's
        // crown.
        if (resultList.get(position).getCrown_name() != null && !resultList.get(position).getCrown_name().equals("")) {
            holder.tv_naming.setVisibility(View.VISIBLE);
            holder.tv_naming.setText(resultList.get(position).getCrown_name());
        } else {
            holder.tv_naming.setVisibility(View.GONE);
        }

        holder.tv_name.setText(resultList.get(position).getNickname());
        // Distance wins over city when it is present. Example: constellation "Leo" with distance
        // "1.2km" shows "Leo | 1.2km". With a null or empty distance it shows "Leo | " followed by
        // the city. A null constellation or city prints as "null" through string concatenation.
        if (resultList.get(position).getDistance() != null && !resultList.get(position).getDistance().equals("")) {
            holder.tv_nearby.setText(resultList.get(position).getConstellation() + " | " + resultList.get(position).getDistance());
        } else {
            holder.tv_nearby.setText(resultList.get(position).getConstellation() + " | " + resultList.get(position).getCity());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id travels under the key seller_id, not a user id key, so the receiving
                // screen has to read seller_id. The position is the one captured at bind time.
                Intent intent = new Intent(context, H_Activity_UserHome.class);
                intent.putExtra("seller_id",resultList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Requires the constructor to have been given a non-null list.
        return resultList.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binds only set content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;

        ImageView iv_sex;

        TextView tv_nearby;

        TextView tv_guanMing;

        TextView tv_name;

        TextView tv_naming;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            iv_sex = view.findViewById(R.id.iv_sex);
            tv_nearby = view.findViewById(R.id.tv_nearby);
            tv_guanMing = view.findViewById(R.id.tv_guanMing);
            tv_name = view.findViewById(R.id.tv_name);
            tv_naming = view.findViewById(R.id.tv_naming);
        }
    }


public interface OnItemClickListener{
    void onItemClick(View v,int position,String callName,String userId);
}

public OnItemClickListener mOnItemClickListerer;

public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
        }

}
