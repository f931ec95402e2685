/*
 * Shows buyer orders and seller orders as two ViewPager pages, each with a tab label above it. The
 * intent extra "type" picks the start page: "sellerorder" opens page 1, and any other value or no
 * extra opens page 0. Swiping and tapping a tab both update the shared position field and call
 * setCheckView, so tab styling follows the shown page.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_ui.h_adapter.H_VPFAdapter_news;

import java.util.ArrayList;
import java.util.List;

public class H_Activity_Order extends BaseActivity {

    @BindView(R.id.tvBuyOrder)
    SuperTextView tvBuyOrder;
    @BindView(R.id.tvSellerOrder)
    SuperTextView tvSellerOrder;
    @BindView(R.id.mVP)
    ViewPager mVP;

    private String type;
    /**
     * Index of the shown page: 0 is buyer orders and 1 is seller orders, matching the order
     * fragments are added in initData.
     */
    private int position = 0;
    private List<BaseFragment> mBaseFragment;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_order;
    }


    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("sellerorder")) {
            position = 1;
        } else {
            position = 0;
        }


        mBaseFragment = new ArrayList<>();
        // Order matters: position values and setCheckView assume index 0 is the buy fragment and
        // index 1 is the seller fragment.
        mBaseFragment.add(new H_Fragment_BuyOrder());
        mBaseFragment.add(new H_Fragment_SellerOrder());

        setAdapter();
    }

    private void setAdapter() {
        H_VPFAdapter_news myAdapter = new H_VPFAdapter_news(getSupportFragmentManager(), mBaseFragment);
        mVP.setAdapter(myAdapter);
        mVP.setCurrentItem(position);

        // The listener is added only after this call, so the start page is styled here rather than
        // by onPageSelected.
        setCheckView(position);

        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records a swipe; setCurrentItem with the already selected page leaves the pager
                // where it is.
                position = i;
                mVP.setCurrentItem(position);
                setCheckView(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The selected tab gets colorHei, bold, and setShowState(true), and the other gets
     * colerTextHui, normal, and false. Any pos other than 0 or 1 changes nothing.
     */
    private void setCheckView(int pos) {

        if (pos == 0) {
            tvBuyOrder.setTextColor(getResources().getColor(R.color.colorHei));
            tvSellerOrder.setTextColor(getResources().getColor(R.color.colerTextHui));

            tvBuyOrder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvSellerOrder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvBuyOrder.setShowState(true);
            tvSellerOrder.setShowState(false);

        } else if (pos == 1) {
            tvBuyOrder.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvSellerOrder.setTextColor(getResources().getColor(R.color.colorHei));

            tvBuyOrder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvSellerOrder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvBuyOrder.setShowState(false);
            tvSellerOrder.setShowState(true);
        }

    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;

            // If the page actually changes, onPageSelected also fires and repeats the same styling
            // for the same position.
            case R.id.tvBuyOrder:
                position = 0;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            case R.id.tvSellerOrder:
                position = 1;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;


        }
    }
}
