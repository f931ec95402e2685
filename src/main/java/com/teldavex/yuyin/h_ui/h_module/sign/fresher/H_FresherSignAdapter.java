/*
 * Binds each gift of a check-in day into an h_item_fresher_sign row: the image is loaded from its
 * url, the label reads name*num followed by the unit, and a signed tip is shown or hidden.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.fresher;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignBean;

import java.util.Locale;

public class H_FresherSignAdapter extends BaseQuickAdapter<H_FresherSignBean.ResultBean.SignListBean.GiftListBean, BaseViewHolder> {
    public H_FresherSignAdapter() {
        super(R.layout.h_item_fresher_sign);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_FresherSignBean.ResultBean.SignListBean.GiftListBean item) {
        H_ImageLoadUtils.setPhoto(helper.itemView.getContext(), item.getImage_url(), (ImageView) helper.getView(R.id.im_gift));
        helper.setText(R.id.tv_gift_detail, String.format(Locale.CHINA, "%s*%s%s", item.getName(), item.getNum(), item.getUnit() == null ? "" : item.getUnit()));
        // The tip shows only for sign_status 1, which the sign screen copies from the day onto
        // each gift; any other value hides it.
        helper.setVisible(R.id.im_signed_tip, item.getSign_status() == 1 ? true : false);
    }
}
