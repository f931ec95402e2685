/*
 * Binds each player record into a grid cell. It fills the game name, rank, nickname and price,
 * loads the head picture with a default cover on error, and picks a gender icon. It then stores
 * the record as the cell's tag so that click handlers can read it back from the view.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_PlayersBean;

public class H_SquarePlayersAdapter extends BaseQuickAdapter<H_PlayersBean.ResultBean, BaseViewHolder> {

    public H_SquarePlayersAdapter() {
        super(R.layout.h_item_square_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_PlayersBean.ResultBean item) {
        helper.setText(R.id.tv_game_name,item.getCat_name());
        helper.setText(R.id.tv_star_level,item.getSee_rank());
        helper.setText(R.id.tv_player_name,item.getNickname());
        helper.setText(R.id.tv_player_price,item.getShop_price());
        H_ImageLoadUtils.setPhotoError(helper.itemView.getContext(), item.getHead_pic(), R.drawable.h_default_cover, (ImageView) helper.getView(R.id.im_cover));
        // Only the exact string "1" selects the man icon. Any other value, null included, selects
        // the other icon, because the constant is on the left of equals.
        helper.setImageResource(R.id.im_player_gender,"1".equals(item.getSex())?R.drawable.h_man:R.drawable.woman);

        // Activities cast this tag back to ResultBean on click, so the tag must stay the bound
        // item.
        helper.itemView.setTag(item);
    }
}
