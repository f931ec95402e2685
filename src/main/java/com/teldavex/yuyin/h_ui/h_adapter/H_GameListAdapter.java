package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseAdapter;
import com.teldavex.yuyin.h_entity.H_GameListInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * Categories a seller can apply for: background, icon and name; those already applied for
 * (isapply other than "0") are marked. Taps go to BaseAdapter's item listener.
 */
public class H_GameListAdapter extends BaseAdapter<H_GameListInfo.Result> {

    public H_GameListAdapter(Context context, List<H_GameListInfo.Result> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.h_item_game_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, H_GameListInfo.Result item, int position) {
        H_ImageLoadUtils.setNoErrorPhoto(mContext, item.bgimg_url, (ImageView) holder.getView(R.id.iv_bg));
        H_ImageLoadUtils.setNoErrorPhoto(mContext, item.img_url, (ImageView) holder.getView(R.id.iv_icon));
        ((TextView) holder.getView(R.id.tv_name)).setText(item.cat_name);
        holder.getView(R.id.tv_state).setVisibility("0".equals(item.isapply) ? View.GONE : View.VISIBLE);
    }
}
