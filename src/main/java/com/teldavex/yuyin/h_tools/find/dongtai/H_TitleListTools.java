/*
 * Turns a list of strings into MagicIndicator tabs tied to a ViewPager. setTitle builds one
 * colour-transition title view per string, hands that fixed list to a CommonNavigator adapter
 * together with a rounded line indicator, and binds the indicator to the pager so scrolling drives
 * the colours and the line. When selected and unselected sizes differ, a page listener also
 * resizes the stored title views; this works because the adapter returns those same view objects
 * rather than new ones.
 */
package com.teldavex.yuyin.h_tools.find.dongtai;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏：把一组标题做成MagicIndicator的标签，和ViewPager联动（点击标题切页，滑动时标题变色、下划线跟随）。
 */
public class H_TitleListTools {

    private Context mContext;
    private MagicIndicator magicIndicator;
    /**
     * "1": light titles for the rank screens, which lie on a dark picture; any other value: dark
     * titles on a light bar.
     */
    private String type;

    public H_TitleListTools(Context context, MagicIndicator magicIndicator, String type) {
        this.mContext = context;
        this.magicIndicator = magicIndicator;
        this.type = type;
    }

    /**
     * 房间榜单标题
     */
    public void setTitleRoomRank(List<String> titles, ViewPager viewPager) {
        // Equal sizes, so no page listener is added and only the colours change.
        setTitle(titles, viewPager, 16, 16);
    }

    /**
     * 榜单标题：未选中的标题textSize sp，选中的selectedTextSize sp
     */
    public void setTitleRank(List<String> titles, ViewPager viewPager, int textSize, int selectedTextSize) {
        setTitle(titles, viewPager, textSize, selectedTextSize);
    }

    private void setTitle(final List<String> titles, final ViewPager viewPager, final int textSize, final int selectedTextSize) {
        // Colours are picked once per call from type, and the indicator line reuses the selected
        // title colour.
        final boolean light = "1".equals(type);
        final int normalColor = light ? Color.parseColor("#99FFFFFF") : Color.parseColor("#FF666666");
        final int selectedColor = light ? Color.WHITE : Color.parseColor("#FF333333");
        final List<SimplePagerTitleView> titleViews = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(mContext);
            titleView.setNormalColor(normalColor);
            titleView.setSelectedColor(selectedColor);
            titleView.setText(titles.get(i));
            // Starting sizes follow the pager's current item, so a pager opened on page 2 shows
            // that title large from the first draw.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == viewPager.getCurrentItem() ? selectedTextSize : textSize);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is a per-iteration copy; the changing loop variable could not be
                    // captured by the listener.
                    viewPager.setCurrentItem(index);
                }
            });
            titleViews.add(titleView);
        }
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleViews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return titleViews.get(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // WRAP_CONTENT makes the line as wide as the selected title's text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // An accelerating start and a strongly decelerating end make the line stretch
                // toward the next tab and then pull its tail in behind.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3f));
                indicator.setColors(selectedColor);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, which drives the
        // colour transition and the line position.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // E.g. sizes 14 and 18: selecting page 1 sets title 1 to 18 sp and every other title to 14
        // sp.
        if (textSize != selectedTextSize) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < titleViews.size(); i++) {
                        titleViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
                    }
                }
            });
        }
    }
}
