/*
 * Shows a seller's orders as five swipeable pages, with a row of five tab labels kept in step with
 * the pager. Each page is a child fragment that receives its index as a "position" string
 * argument. Tab clicks and page swipes both write the shared position field, move the pager and
 * restyle the tabs through setCheckView. An event with code 1048832 brings a seller info object;
 * it fills the banner text and supplies the URL that the banner button opens. initData builds the
 * pages before wiring listeners, because the last step of wiring simulates a tap on the first tab.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_SellerReternInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_VPFAdapter_order;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家订单
 *
 */
public class H_Fragment_SellerOrder extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.tvUnderway)
    TextView tvUnderway;
    @BindView(R.id.tvCompleted)
    TextView tvCompleted;
    @BindView(R.id.tvCanceled)
    TextView tvCanceled;
    @BindView(R.id.mVP)
    ViewPager mVP;
    /**
     * Holds the five child pages in tab order, so index i here is tab i in setCheckView and
     * onClick.
     */
    private List<BaseFragment> mBaseFragment;
    /**
     * Index of the selected page, 0 to 4, shared by the click handler and the page-change
     * listener. It starts at 0, so the pager first opens on the "all" page.
     */
    private int position = 0;
    @BindView(R.id.rlBanner)
    FrameLayout rlBanner;
    @BindView(R.id.tvBanner)
    TextView tvBanner;
    @BindView(R.id.btBanner)
    Button btBanner;
    /**
     * Last seller info received; it is only set in receiveEvent. While it is null, the banner
     * keeps its layout text and the banner button shows a failure toast.
     */
    private H_SellerReternInfo data;

    @Override
    protected void receiveEvent(H_Event event) {
        // Only events with this code are handled, and their payload is cast to H_SellerReternInfo.
        // Every other event is ignored.
        if (event.getCode() == 1048832) {
            data = (H_SellerReternInfo) event.getData();
            setBanner();
        }
    }

    /**
     * Copies the received order text into the banner.
     */
    private void setBanner() {
        if (data != null) {
            // A null or empty order_text leaves the current banner text in place instead of
            // blanking it.
            if (data.order_text != null && !data.order_text.equals("")) {
                tvBanner.setText(data.order_text);
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.g_fragment_order_seller;
    }

    @Override
    protected void initData() {
        // The pager must have its adapter before setListener runs, since that method ends with
        // tvAll.callOnClick(), which moves the pager to page 0.
        initView();
        setListener();
    }

    private void setListener() {
        btBanner.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvWait.setOnClickListener(this);
        tvUnderway.setOnClickListener(this);
        tvCompleted.setOnClickListener(this);
        tvCanceled.setOnClickListener(this);

        // Runs the tvAll branch of onClick so page 0 is shown and its tab is highlighted on start.
        // Without it, no tab looks selected until the user swipes or taps.
        tvAll.callOnClick();
    }

    private void initView() {
        mBaseFragment = new ArrayList<>();
        // Five pages, one per tab. Each child gets its index as a string, e.g. i = 3 gives "3",
        // which matches tvCompleted.
        for (int i = 0; i < 5; i++) {
            H_Fragment_SellerOrder_Child fragment = new H_Fragment_SellerOrder_Child();
            Bundle bundle = new Bundle();
            bundle.putString("position", i + "");
            fragment.setArguments(bundle);
            mBaseFragment.add(fragment);
        }
        setAdapter();
    }

    private void setAdapter() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        H_VPFAdapter_order adapter = new H_VPFAdapter_order(getChildFragmentManager(), mBaseFragment);
        mVP.setAdapter(adapter);
        // On the first build position is still 0, so this opens the first page.
        mVP.setCurrentItem(position);
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the shared field, so a later tap and this listener agree on the
                // current page.
                H_Fragment_SellerOrder.this.position = position;
                // The pager is already on this page when onPageSelected fires, so this asks for
                // the current page again.
                mVP.setCurrentItem(H_Fragment_SellerOrder.this.position);
                // Keeps the tab highlight in step with swipes, not only with taps.
                setCheckView(H_Fragment_SellerOrder.this.position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Highlights the tab at the given index with the theme colour, bold type and an underline
     * drawable. It resets the other four tabs to grey, normal type and no drawable. For example,
     * position 2 highlights tvUnderway and clears tvAll, tvWait, tvCompleted and tvCanceled. Any
     * index outside 0 to 4 matches no branch and changes nothing.
     */
    private void setCheckView(int position) {
        if (position == 0) {
            tvAll.setTextColor(getResources().getColor(R.color.theme_color));
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The four arguments are the left, top, right and bottom drawables, and 0 means none,
            // so only the bottom edge gets the underline.
            tvAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.theme_underline);
            tvWait.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvUnderway.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvUnderway.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvUnderway.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCompleted.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCompleted.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCanceled.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvCanceled.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCanceled.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (position == 1) {
            tvAll.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvWait.setTextColor(getResources().getColor(R.color.theme_color));
            tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.theme_underline);
            tvUnderway.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvUnderway.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvUnderway.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCompleted.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCompleted.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCanceled.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvCanceled.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCanceled.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (position == 2) {
            tvAll.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvWait.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvUnderway.setTextColor(getResources().getColor(R.color.theme_color));
            tvUnderway.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvUnderway.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.theme_underline);
            tvCompleted.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCompleted.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCanceled.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvCanceled.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCanceled.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (position == 3) {
            tvAll.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvWait.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvUnderway.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvUnderway.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvUnderway.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCompleted.setTextColor(getResources().getColor(R.color.theme_color));
            tvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvCompleted.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.theme_underline);
            tvCanceled.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvCanceled.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCanceled.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (position == 4) {
            tvAll.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvWait.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvWait.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvUnderway.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvUnderway.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvUnderway.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCompleted.setTextColor(getResources().getColor(R.color.colerTextHui));
            tvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCompleted.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCanceled.setTextColor(getResources().getColor(R.color.theme_color));
            tvCanceled.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvCanceled.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.theme_underline);
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab case sets position, moves the pager and restyles the tabs. If the page actually
        // changes, onPageSelected also fires and restyles with the same index, so both paths give
        // the same look.
        switch (view.getId()) {
            case R.id.tvAll:
                position = 0;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            case R.id.tvWait:
                position = 1;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            case R.id.tvUnderway:
                position = 2;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            case R.id.tvCompleted:
                position = 3;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            case R.id.tvCanceled:
                position = 4;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            case R.id.btBanner:
                // Opens the statistics page only when seller info has arrived and its
                // statistics_url is non-null and non-empty. Otherwise it shows a toast saying the
                // data failed to load.
                if (data != null && data.statistics_url != null && !data.statistics_url.equals("")) {
                    H_SetEncrypt.setH5Page(mContext, data.statistics_url, "0");
                } else {
                    H_ToastUtil.show("加载数据失败");
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true to opt into the event bus. receiveEvent is the only place data and the
        // banner text are set.
        return true;
    }
}
