/*
 * Binds each room entry into a grid cell: hides the two first-type labels, loads the icon, shows
 * the nickname and stores ids and names as view tags that H_Activity_home_detail's click handler
 * reads back.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_HomeMoreBean;

public class H_HomeMoreAdapter extends BaseQuickAdapter<H_HomeMoreBean.DataBean, BaseViewHolder> {
    H_HomeMoreAdapter(String title) {
        super(R.layout.h_item_play_recommend_more, null);
        // Kept so every bound item view can carry the page title as a tag.
        this.title=title;
    }
    private String title;
    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_HomeMoreBean.DataBean item) {
        helper.setVisible(R.id.tv_first_type, false);
        helper.setVisible(R.id.tv_first_num, false);
        H_ImageLoadUtils.setPhoto(helper.itemView.getContext(), item.getIcon(), (ImageView) helper.getView(R.id.im_first));
        helper.setText(R.id.tv_first_name, item.getNickname() );
        helper.itemView.setTag(R.id.home_user_nick_name,title);
        helper.itemView.setTag(R.id.home_report_name,item.getNickname());
        // Tags are written on every bind so a recycled view never keeps the previous entry's ids.
        if("people".equals(item.getChat_type())||item.getUser_id()!=0){
            helper.itemView.setTag(R.id.home_user_id,item.getUser_id());
        }else{
            helper.itemView.setTag(R.id.home_user_id,0);
        }
        helper.itemView.setTag(R.id.home_room_id,item.getRoom_id());

    }
}
