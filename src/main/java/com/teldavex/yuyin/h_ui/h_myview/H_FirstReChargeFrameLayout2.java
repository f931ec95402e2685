/*
 * A FrameLayout panel for a first-recharge offer. setView looks up its child views by ID, fills up
 * to three gift slots with an image and a name, makes the close button hide the panel, and makes
 * the submit button open H_Activity_My_ZuanShi. The panel then shows itself and turns clickable,
 * so taps on its background stop at the panel.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_FirstRechargeInfoBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;

import java.util.List;

/**
 * 全网首充view
 */
public class H_FirstReChargeFrameLayout2 extends FrameLayout {

    public H_FirstReChargeFrameLayout2(@NonNull Context context) {
        super(context);
    }

    public H_FirstReChargeFrameLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public H_FirstReChargeFrameLayout2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void show(@Nullable String bean) {

    }

    /**
     * bean and its gift list must be non-null. findViewById searches this view's children, so
     * every ID used here has to exist among the views placed inside this layout.
     */
    private void setView(H_FirstRechargeInfoBean.ResultBean bean) {
        List<H_FirstRechargeInfoBean.ResultBean.GiftListBean> giftList = bean.getGift_list();

        ImageView iv_first = findViewById(R.id.iv_first);
        ImageView iv_second = findViewById(R.id.iv_second);
        ImageView iv_thrid = findViewById(R.id.iv_thrid);
        TextView tv_first = findViewById(R.id.tv_first);
        TextView tv_second = findViewById(R.id.tv_second);
        TextView tv_thrid = findViewById(R.id.tv_thrid);
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the panel with GONE, so it takes no space until it is made visible again.
                setVisibility(View.GONE);
            }
        });
        List<H_FirstRechargeInfoBean.ResultBean.GiftListBean> gift_list = bean.getGift_list();
        // Slots fill in list order. With two gifts, the third slot's image and text keep whatever
        // they showed before, and gifts beyond the third are ignored.
        if (gift_list.size() > 0) {
            H_ImageLoadUtils.setNoErrorPhoto(getContext(), giftList.get(0).getImage(), iv_first);
            tv_first.setText(formatString(giftList.get(0).getGoods_name()));
        }
        if (gift_list.size() > 1) {
            H_ImageLoadUtils.setNoErrorPhoto(getContext(), giftList.get(1).getImage(), iv_second);
            tv_second.setText(formatString(giftList.get(1).getGoods_name()));
        }
        if (gift_list.size() > 2) {
            H_ImageLoadUtils.setNoErrorPhoto(getContext(), giftList.get(2).getImage(), iv_thrid);
            tv_thrid.setText(formatString(giftList.get(2).getGoods_name()));
        }

        setVisibility(View.VISIBLE);
        // A clickable view consumes touch events, so taps on the panel do not reach the views
        // underneath it.
        setClickable(true);

        findViewById(R.id.iv_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), H_Activity_My_ZuanShi.class);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Returns the name unchanged. A null name stays null, and setText(null) shows empty text.
     */
    private String formatString(String goods_name) {
        return goods_name;
    }


}
