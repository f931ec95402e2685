/*
 * Shows game categories as cells with an image and a name, for the square's category grid.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_TitleBean;

public class H_GameClassifyAdapter extends BaseQuickAdapter<H_TitleBean.ResultBean.IndexTypeBean, BaseViewHolder> {
    public H_GameClassifyAdapter() {
        // Starts with no data; the fragment fills it later through setNewData.
        super(R.layout.h_item_accompany_game_classify, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_TitleBean.ResultBean.IndexTypeBean item) {
        H_ImageLoadUtils.setPhoto(helper.itemView.getContext(), item.getImage(), (ImageView) helper.getView(R.id.im_avatar));
        helper.setText(R.id.tv_name, item.getName());
        // Tags the item view with its bean so the fragment's click listener can read the
        // category's id and name from the view.
        helper.itemView.setTag(item);
    }
}
