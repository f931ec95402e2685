/*
 * Renders one fresher gift per cell. Its image URL goes to H_ImageLoadUtils.setPhoto, and one text
 * view reads the name, an asterisk, the quantity and an optional unit.
 */
package com.teldavex.yuyin.h_ui.h_module.sign;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignBean;

import java.util.Locale;

public class H_FresherGiftAdapter extends BaseQuickAdapter<H_FresherSignBean.ResultBean.SignListBean.GiftListBean, BaseViewHolder> {

    public H_FresherGiftAdapter() {
        super(R.layout.h_vitem_fresher_gift);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_FresherSignBean.ResultBean.SignListBean.GiftListBean item) {
        H_ImageLoadUtils.setPhoto(helper.itemView.getContext(), item.getImage_url(), (ImageView) helper.getView(R.id.im_gift));
        String gift_name = item.getName();
        // Names over five characters get a newline so the quantity wraps: "abcdef" with num 3 and
        // no unit shows "abcdef" then "*3", while "abc" shows "abc*3".
        String gift_name_format = gift_name.length() > 5 ? gift_name + "\n" : gift_name;
        String gift_num_unit = item.getUnit() == null ? "" : item.getUnit();
        helper.setText(R.id.tv_gift_detail, String.format(Locale.CHINA, "%s*%s%s", gift_name_format, item.getNum(), gift_num_unit));
    }
}
