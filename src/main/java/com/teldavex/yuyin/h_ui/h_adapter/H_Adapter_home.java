/*
 * Builds a home page of exactly two rows: an advertisement banner at position 0 and, at position
 * 1, a nested two-column grid of rooms backed by H_AdapterHomeOther. getAdapterItemViewType picks
 * the type by position, onCreateViewHolder inflates the matching layout and onBindViewHolder sends
 * each holder to its setter. Room taps from the nested grid are passed on to this adapter's
 * listener with a position of -1 and the room id.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_RoomList;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;

import java.util.List;

public class H_Adapter_home extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * View types: 0 for the banner row and 1 for the room grid.
     */
    private final int type_zero = 0, type_one = 1;
    private List<H_RoomList.ResultBean.RoomListBean.ListBean> listBeans;
    private H_RoomList.ResultBean.AdImageBean adImageBean;
    private int screenWidth;

    /**
     * The ad bean and room list are held by reference, so later changes show only after the row is
     * bound again.
     */
    public H_Adapter_home(Context context, H_RoomList.ResultBean.AdImageBean bodyBean, List<H_RoomList.ResultBean.RoomListBean.ListBean> listBeans, int screenWidth) {
        this.context = context;
        adImageBean = bodyBean;
        this.listBeans = listBeans;
        this.screenWidth = screenWidth;
    }

    private H_AdapterHomeOther adapterHomeOther;

    public H_Adapter_home.OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String room_id);
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Views handed over by the base adapter are wrapped as room-grid holders, not banner
        // holders.
        return new H_Adapter_home.MyViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footerView) {
        if (viewType == type_zero) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_adapter_home_one, parent, false);
            return new ZeroViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_adapter_home_other, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean footerView) {
        // The holder's own view type decides the cast, matching the holder onCreateViewHolder
        // built for that type.
        if (holder.getItemViewType() == type_zero) {
            setZeroViewHolder((ZeroViewHolder) holder);
        } else {
            setMyViewHolder((MyViewHolder) holder);
        }
    }


    //广告的viewholder
    class ZeroViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ad;

        public ZeroViewHolder(View itemView) {
            super(itemView);
            iv_ad = (ImageView) itemView.findViewById(R.id.iv_ad);
        }
    }

    private void setZeroViewHolder(ZeroViewHolder holder) {
        //判断有无广告
        ViewGroup.LayoutParams lp = holder.iv_ad.getLayoutParams();

        // Without an image code or a link the banner collapses to 0 by 0, so the row takes no
        // space.
        if (adImageBean == null || adImageBean.getAd_code() == null || adImageBean.getAd_link() == null) {
            lp.height = 0;
            lp.width = 0;
        } else {
            // Converts 100 dp to pixels, rounded to nearest: at density 3.0 this is 100 * 3 + 0.5
            // = 300.5, cast to 300.
            lp.height = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //加载图片
            H_ImageLoadUtils.setFilletPhoto(context, adImageBean.getAd_code(), holder.iv_ad, 10, 10);
            holder.iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    H_SetEncrypt.setH5Page(context, adImageBean.getAd_link(), "0");
                }
            });

        }
        // Params are set back in both branches, so a row whose ad later disappears shrinks again.
        holder.iv_ad.setLayoutParams(lp);


    }


    private void setMyViewHolder(MyViewHolder holder) {
        // Each bind creates a new inner adapter over the same room list, so binding this row again
        // reloads the grid from listBeans.
        adapterHomeOther = new H_AdapterHomeOther(context, listBeans, screenWidth);
        holder.rv_room.setLayoutManager(new GridLayoutManager(context, 2));
        // Nested scrolling is turned off so the inner grid does not take scroll gestures from the
        // outer list.
        holder.rv_room.setNestedScrollingEnabled(false);
        ((DefaultItemAnimator) holder.rv_room.getItemAnimator()).setSupportsChangeAnimations(false);
        holder.rv_room.setAdapter(adapterHomeOther);
        adapterHomeOther.setmOnItemClickListerer(new H_AdapterHomeOther.OnItemClickListener() {
            @Override
            public void onItemClick(String room_id) {
                // Grid taps report only a room id, so the outer listener always gets -1 as the
                // position; mOnItemClickListerer must be set before any tap.
                mOnItemClickListerer.onItemClick(-1, room_id);
            }
        });
    }


    @Override
    public int getAdapterItemCount() {
        // Always two rows whatever the size of listBeans; the room count lives in the nested
        // adapter.
        return 2;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        if (position == 0) {
            return type_zero;
        } else {
            return type_one;
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_room;

        public MyViewHolder(View itemView) {
            super(itemView);
            rv_room = (RecyclerView) itemView.findViewById(R.id.rv_room);
        }
    }

}
