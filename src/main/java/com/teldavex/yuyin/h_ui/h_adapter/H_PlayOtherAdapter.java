/*
 * Binds chat-room entries to rows showing an icon, a name, a type label with an optionally tinted
 * type image, and a permission badge. Tapping the icon reports the room id and position to the
 * registered listener.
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
import com.teldavex.yuyin.h_entity.H_PlayInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * 其他列表
 */
public class H_PlayOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public H_PlayOtherAdapter(Context context, List<H_PlayInfo.ResultBean.ChatRoomBean.ListBean> otherList) {
        this.otherList = otherList;
        this.context = context;
    }

    /**
     * Held by reference and read directly by the item count and binding, so it must not be null.
     */
    private List<H_PlayInfo.ResultBean.ChatRoomBean.ListBean> otherList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored one. The stored context is
        // used only for image loading.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_adapter_play_other, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Uses the single-argument fillet overload of the helper, with 10 passed through
        // unchanged.
        H_ImageLoadUtils.setFilletPhoto(context, otherList.get(position).getIcon(), myViewHolder.icon, 10);
        myViewHolder.name.setText(otherList.get(position).getName());
        // A non-empty colour string goes to Color.parseColor, which accepts forms like "#RRGGBB"
        // and throws IllegalArgumentException on text it cannot parse. A null or empty colour
        // clears any filter a recycled row still carries.
        if (otherList.get(position).getColor() != null && !otherList.get(position).getColor().equals("")) {
            myViewHolder.iv_type.setColorFilter(Color.parseColor(otherList.get(position).getColor()));
        } else {
            myViewHolder.iv_type.clearColorFilter();
        }

        // Only the exact text "1" shows the permission badge; null or any other value hides it.
        if (otherList.get(position).getPermission() != null && otherList.get(position).getPermission().equals("1")) {
            myViewHolder.ivPermission.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.ivPermission.setVisibility(View.GONE);
        }
        myViewHolder.tv_type.setText(otherList.get(position).getType_name());
        // Only the icon, not the whole row, is clickable. The listener is called with no null
        // check, so it must be set before the first tap. position is the index captured at bind
        // time.
        myViewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, otherList.get(position).getRoom_id(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView iv_type;
        private TextView name;
        private TextView tv_type;
        private ImageView ivPermission;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            ivPermission = view.findViewById(R.id.ivPermission);
            iv_type = view.findViewById(R.id.iv_type);
            tv_type = view.findViewById(R.id.tv_type);
        }
    }

    // 点击监听
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, String id, int position);
    }

    /**
     * Can be set at any time, because the click handler reads the field when the tap happens.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
