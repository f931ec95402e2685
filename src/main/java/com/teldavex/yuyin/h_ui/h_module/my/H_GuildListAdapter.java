/*
 * Fills guild rows from H_GuildListBean.ResultBean items through BaseQuickAdapter with the name,
 * id, a round thumbnail and a button whose text and state follow the item's status. The item is
 * stored as the button's tag, and button clicks are reported through the adapter's child-click
 * listener.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_GuildListBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

public class H_GuildListAdapter extends BaseQuickAdapter<H_GuildListBean.ResultBean, BaseViewHolder> {

    public H_GuildListAdapter() {
        super(R.layout.h_item_guild_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_GuildListBean.ResultBean item) {
        helper.setText(R.id.tv_guild, item.getGuild_name());
        helper.setText(R.id.tv_guild_id, "公会ID:" + item.getGuild_id());

        // Image errors are printed and dropped, so one bad thumbnail does not stop the row from
        // binding.
        try {
            H_ImageLoadUtils.setCirclePhoto(helper.itemView.getContext(), item.getThumb(), (ImageView) helper.getView(R.id.im_guild));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Visibility is reset to true on each bind because a recycled row may have been hidden by
        // the last branch. Status 2 enables the button, 0 disables it, and any other value hides
        // it.
        helper.setVisible(R.id.bt_ensure, true);
        if (item.getStatus() == 2) { //未申请
            helper.setText(R.id.bt_ensure, "申请加入");
            helper.setEnabled(R.id.bt_ensure, true);
        } else if (item.getStatus() == 0) {//已经申请
            helper.setText(R.id.bt_ensure, "已经申请");
            helper.setEnabled(R.id.bt_ensure, false);
        } else {//已经加入
            helper.setVisible(R.id.bt_ensure, false);
            helper.setText(R.id.bt_ensure, "已经加入");
            helper.setEnabled(R.id.bt_ensure, false);
        }

        helper.getView(R.id.bt_ensure).setTag(item);
        helper.addOnClickListener(R.id.bt_ensure);
        helper.addOnClickListener(R.id.bt_ensure);
    }
}
