/*
 * Shows mini-game entries in a refreshable list as single images. Tapping an entry opens its link
 * as an H5 page through H_SetEncrypt.setH5Page; entries without a link show their image but ignore
 * taps.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_PlayInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;

import java.util.List;

public class H_Adapter_play_smallgame extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {


    private final List<H_PlayInfo.ResultBean.GameIndexBean> list;
    private final LayoutInflater mInflater;
    private Context mContext;

    public H_Adapter_play_smallgame(Context mContext, List<H_PlayInfo.ResultBean.GameIndexBean> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps a given view in the same holder type that onCreateViewHolder makes.
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.h_item_play_smallgame, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The bean is fetched once per bind and captured by the click listener, so a tap uses this
        // row's link.
        H_PlayInfo.ResultBean.GameIndexBean gameIndexBean = list.get(position);

        H_ImageLoadUtils.setNoErrorPhoto(mContext, gameIndexBean.getImage_url(), ((ViewHolder) holder).imLoge);
        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link_url makes the tap do nothing; otherwise the link goes to
                // setH5Page together with the "0" argument.
                if (gameIndexBean.getLink_url() != null && !gameIndexBean.getLink_url().equals("")) {
                    H_SetEncrypt.setH5Page(mContext, gameIndexBean.getLink_url(), "0");
                }
            }
        });

    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the single image view, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imLoge;

        public ViewHolder(View itemView) {
            super(itemView);
            imLoge = (ImageView) itemView.findViewById(R.id.imLoge);
        }
    }
}
