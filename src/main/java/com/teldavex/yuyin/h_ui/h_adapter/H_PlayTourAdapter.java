/*
 * Shows a list of gifts with name, price, icon and a selection image, and reports a tapped row's
 * gift id, position and selection image view to a listener. Each holder registers two local
 * broadcast receivers while its view is attached to the window and drops them on detach. Only
 * visible rows therefore react to broadcasts. Both receivers act only on the holder at adapter
 * position 1: one action restores its selected image and the other restores the plain gift image.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ApiGiftRewardList;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * 礼物列表
 */
public class H_PlayTourAdapter extends RecyclerView.Adapter<H_PlayTourAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and read directly by the item count, binding and clicks, so it must not be
     * null.
     */
    private List<H_ApiGiftRewardList.ResultBean.GiftListBean> listBeanList;

    public H_PlayTourAdapter(Context context, List<H_ApiGiftRewardList.ResultBean.GiftListBean> listBeanList) {
        this.context = context;
        this.listBeanList = listBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_play_tour, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_gift_name.setText(listBeanList.get(position).getName());
        holder.tv_gift_money.setText(listBeanList.get(position).getMoney());

        // Only the row at index 1 gets the selected image while binding; every other row is set
        // back to the unselected image.
        if (position == 1) {
            holder.iv_gift_click.setImageResource(R.drawable.icon_image_select);
        } else {
            holder.iv_gift_click.setImageResource(R.drawable.h_play_tour_gift);
        }
        H_ImageLoadUtils.setPerchPhoto(context, listBeanList.get(position).getIcon(), holder.iv_gift_icon);
        // The whole row is clickable, but the listener gets the selection image view, so the
        // handler can change that image directly. The listener is called with no null check, so it
        // must be set before a tap.
        holder.linearLayout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and the gift id are those of the row when last bound, not read again at
                // tap time.
                onItemClickListener.onItemClick(holder.iv_gift_click, listBeanList.get(position).getId(), position);
            }
        });


        //广播监听在 MyViewHolder 中随视图的 attach/detach 注册和注销

    }

    @Override
    public int getItemCount() {
        return listBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_gift_name;
        private TextView tv_gift_money;
        private ImageView iv_gift_icon;
        private LinearLayout linearLayout_all;
        private ImageView iv_gift_click;

        // On "UpdatePlayTourAdapterClick", the index 1 row is set back to the selected image. The
        // receiver reads the holder's current adapter position.
        private final BroadcastReceiver selectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getAdapterPosition is read when the broadcast arrives, so it reflects the
                // holder's current row. It returns NO_POSITION (-1) while a layout is pending, and
                // then the image is left unchanged.
                if (getAdapterPosition() == 1) {
                    iv_gift_click.setImageResource(R.drawable.icon_image_select);
                }
            }
        };

        /**
         * Does the reverse of selectReceiver for "UpdatePlayTourAdapter": the row at adapter
         * position 1 goes back to the plain gift image.
         */
        private final BroadcastReceiver giftReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getAdapterPosition() == 1) {
                    iv_gift_click.setImageResource(R.drawable.h_play_tour_gift);
                }
            }
        };

        public MyViewHolder(View view) {
            super(view);
            tv_gift_name = view.findViewById(R.id.tv_gift_name);
            tv_gift_money = view.findViewById(R.id.tv_gift_money);
            iv_gift_icon = view.findViewById(R.id.iv_gift_icon);
            linearLayout_all = view.findViewById(R.id.linearLayout_all);
            iv_gift_click = view.findViewById(R.id.iv_gift_click);
            //添加对广播的监听
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // context is the adapter's field, reachable because the holder is an inner
                    // class. LocalBroadcastManager delivers only within this app process.
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
                    // These action strings must match exactly the actions the senders broadcast,
                    // or the receivers never fire.
                    manager.registerReceiver(selectReceiver, new IntentFilter("UpdatePlayTourAdapterClick"));
                    manager.registerReceiver(giftReceiver, new IntentFilter("UpdatePlayTourAdapter"));
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
                    manager.unregisterReceiver(selectReceiver);
                    manager.unregisterReceiver(giftReceiver);
                }
            });
        }
    }

    // 点击监听
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Gets the row's selection ImageView rather than the whole row, plus the gift id and the
         * bound position.
         */
        public void onItemClick(ImageView iv_gift_click, String id, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
