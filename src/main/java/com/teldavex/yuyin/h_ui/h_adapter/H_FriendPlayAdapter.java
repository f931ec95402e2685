/*
 * Shows cards for friends' current play: nickname, a fixed "正在玩" label, the type text, a tinted
 * type icon, a rounded room image and a round avatar. Each card tap goes to the
 * OnItemClickListener set through setmOnItemClickListerer, with the position and an empty type
 * string. What a tap does is left to that listener.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_Friendplay;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * 类描述：好友在玩
 */

public class H_FriendPlayAdapter extends RecyclerView.Adapter<H_FriendPlayAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<H_Friendplay.ResultBean.ListBean> resultBeanList;
    /**
     * Receives every card tap; the click handler calls it directly, so it must be set before any
     * card can be tapped.
     */
    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener onItemClickListerer) {
        mOnItemClickListerer = onItemClickListerer;
    }

    public interface OnItemClickListener {
        /**
         * This adapter always passes type as "".
         */
        void onItemClick(int position, String type);
    }


    public H_FriendPlayAdapter(Context context, List<H_Friendplay.ResultBean.ListBean> resultBeanList) {
        this.resultBeanList = resultBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.h_adapter_friend_play, parent, false);
        MyViewHolder holder = new MyViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_name.setText(resultBeanList.get(position).getNickname() + "");
        holder.tv_play.setText("正在玩");
        holder.tv_type.setText(resultBeanList.get(position).getType() + "");
        // The tint is applied only for a non-empty color string, and that string must be a format
        // Color.parseColor accepts, such as "#FF8800" or "red", or the call throws
        // IllegalArgumentException.
        if (resultBeanList.get(position).getColor() != null && !resultBeanList.get(position).getColor().equals("")) {
            holder.iv_type.setColorFilter(Color.parseColor(resultBeanList.get(position).getColor()));
        }
        // The room image is drawn with rounded corners using the argument 8; the avatar is cropped
        // to a circle.
        H_ImageLoadUtils.setFilletPhoto(context, resultBeanList.get(position).getRoom_img(), holder.iv_bg, 8);
        H_ImageLoadUtils.setCirclePhoto(context, resultBeanList.get(position).getHead_pic(), holder.iv_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when the card was bound.
                mOnItemClickListerer.onItemClick(position,"");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since size() is called on it
        // directly.
        return resultBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_type;
        private ImageView iv_bg;
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_play;
        private TextView tv_type;

        public MyViewHolder(View v) {
            super(v);
            iv_type = (ImageView) v.findViewById(R.id.iv_type);
            iv_bg = (ImageView) v.findViewById(R.id.iv_bg);
            iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_play = (TextView) v.findViewById(R.id.tv_play);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
        }
    }

}
