/*
 * Builds the swipeable gift pages of one category and tracks which gift cell is highlighted.
 * initData takes this category out of the serialized H_GiftBean in the arguments and splits its
 * list into pages of eight. Each page is a four-column GridView driven by H_MyGridViewAdapter,
 * placed in the vpGift ViewPager. A tap clears the previous highlight, marks the tapped cell, and
 * passes the gift's position and this category's index to the listener.
 */
package com.teldavex.yuyin.h_tools.common.gift;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_GiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板中一个分类的礼物：每页 8 个（4 列 2 行）的表格，左右翻页。
 * 参数：data 整个 H_GiftBean，selectpos 本分类的序号（字符串），gift_cat 分类 id。
 * 点击礼物时标出选中项，并把礼物在分类内的位置和分类序号交给 H_GiftView
 */
public class H_Fragment_gift extends BaseFragment {
    /**
     * Gifts per page; with four columns this makes two rows.
     */
    private static final int PAGER_SIZE = 8;

    /**
     * The category index, parsed from the "selectpos" argument. It picks the entry in giftList and
     * is sent back with every click.
     */
    private int selectpos;
    private List<H_GiftBean.giftListData> listData;
    /**
     * 当前标为选中的礼物格子，deleSelected 时清除
     */
    private LinearLayout selectedView;
    private OnGiftClickListener giftClickListener;

    public interface OnGiftClickListener {
        void onGiftClick(int position, int categoryIndex);
    }

    public void setGiftClickListerer(OnGiftClickListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_gift_page;
    }

    @Override
    protected void initData() {
        H_GiftBean giftBean = (H_GiftBean) getArguments().getSerializable("data");
        // Requires arguments holding "data" and a numeric "selectpos"; a non-numeric string throws
        // NumberFormatException.
        selectpos = Integer.parseInt(getArguments().getString("selectpos"));
        listData = giftBean.result.giftList.get(selectpos).list;
        if (listData == null) {
            listData = new ArrayList<>();
        }
        ViewPager vpGift = (ViewPager) getView().findViewById(R.id.vpGift);
        // Rounds up so a partial page still gets its own grid. For example, 17 gifts give
        // ceil(2.125) = 3 pages, and an empty list gives none.
        int pageCount = (int) Math.ceil(listData.size() * 1.0 / PAGER_SIZE);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(mContext);
            gridView.setNumColumns(4);
            // Every page's adapter receives the whole list, together with its page index i and
            // PAGER_SIZE.
            H_MyGridViewAdapter adapter = new H_MyGridViewAdapter(mContext, listData, i, PAGER_SIZE, selectpos);
            adapter.setmOnItemClickListerer(new H_MyGridViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String name, LinearLayout llSelect, TextView tvMyNum, String id) {
                    // Clearing first keeps at most one highlighted cell in this category, even
                    // when the new tap is on another page.
                    deleSelected();
                    selectedView = llSelect;
                    selectedView.setBackgroundColor(Color.parseColor("#33FFAA00"));
                    if (giftClickListener != null) {
                        giftClickListener.onGiftClick(position, selectpos);
                    }
                }
            });
            gridView.setAdapter(adapter);
            views.add(gridView);
        }
        vpGift.setAdapter(new H_MyViewPagerAdapter(views));
    }

    /**
     * 清除本分类中的选中标记（选中了其他分类的礼物时由 H_GiftView 调用）
     */
    public void deleSelected() {
        // The null check makes repeated calls harmless.
        if (selectedView != null) {
            selectedView.setBackgroundColor(Color.TRANSPARENT);
            selectedView = null;
        }
    }
}
