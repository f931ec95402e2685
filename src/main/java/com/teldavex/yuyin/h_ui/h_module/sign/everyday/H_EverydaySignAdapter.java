/*
 * Binds each daily sign-in gift cell: the coin amount with a plus sign, a day label, a signed mark
 * and the icon image. The icon is enlarged for the final-day type.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.everyday;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.play.utils.H_WidgetUtils;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_EveryDaySignBean;

public class H_EverydaySignAdapter extends BaseMultiItemQuickAdapter<H_EveryDaySignBean.ResultBean.GiftListBean, BaseViewHolder> {
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_FINAL_DAY = 2;
    final String[] days = {"第一天", "第二天", "第三天", "第四天", "第五天", "第六天", "第七天",};

    public H_EverydaySignAdapter() {
        // Starts with no data. Both types share one layout, so the type only changes the icon size
        // in convert.
        super(null);
        addItemType(TYPE_NORMAL, R.layout.h_item_everyday_sign);
        addItemType(TYPE_FINAL_DAY, R.layout.h_item_everyday_sign);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H_EveryDaySignBean.ResultBean.GiftListBean item) {
        helper.setText(R.id.tv_coin, "+" + item.getNum());
        helper.setText(R.id.tv_days, getDays(item.getDay()));
        helper.setVisible(R.id.im_signed, item.getIs_sign() == 1);
        if (item.getItemType() == TYPE_FINAL_DAY) {
            ImageView imageView = (ImageView) helper.getView(R.id.im_icon);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // 36dp, truncated to whole pixels, for example 94 at density 2.625.
            layoutParams.width = H_WidgetUtils.dpToPixel(36);
            layoutParams.height = H_WidgetUtils.dpToPixel(36);
            imageView.setLayoutParams(layoutParams);
        }
        // Passes a coin drawable as the fallback alongside the item's image URL.
        H_ImageLoadUtils.setPhotoError(helper.itemView.getContext(), item.getImage_url(), R.drawable.h_ic_coin_award_single, (ImageView) helper.getView(R.id.im_icon));
    }

    private String getDays(int day) {
        // Wraps by seven, so day 9 gives index 2 and the third-day label.
        int index = day % 7;
        return days[index];
    }
}
