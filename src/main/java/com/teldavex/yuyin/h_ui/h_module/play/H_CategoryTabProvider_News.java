/*
 * Builds the tab views SmartTabLayout asks for, inflating one view per position from a given
 * layout and setting its tab_text TextView to the name of the matching category. A text size other
 * than zero replaces the layout's size. Two static factories return providers over fixed label
 * lists built from NoIdCategory, whose id is always "-1", and only the second sets a size.
 */
package com.teldavex.yuyin.h_ui.h_module.play;

import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.Arrays;
import java.util.List;

public class H_CategoryTabProvider_News implements SmartTabLayout.TabProvider {

    private int textSize = 0;
    /**
     * Layout resource inflated for every tab; it must hold a TextView with id tab_text or the cast
     * target is null and setText throws.
     */
    private final int RES_ID;
    private List<? extends H_ICategory> categories;

    public H_CategoryTabProvider_News(List<? extends H_ICategory> categories,
                                 // category字段列表
                                 @LayoutRes int res_id // 自定义的item_view layout的id
    ) {
        // Kept by reference and read on each createTabView call, so its size must cover every
        // pager position.
        this.categories = categories;
        RES_ID = res_id;
    }


    public H_CategoryTabProvider_News(List<? extends H_ICategory> categories,
                                 // category字段列表
                                 @LayoutRes int res_id, // 自定义的item_view layout的id
                                 int textsize
    ) {
        this.categories = categories;
        RES_ID = res_id;
        textSize = textsize;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Passing the container as parent with attachToRoot false gives the view correct layout
        // params without adding it; SmartTabLayout adds it.
        View itemView = LayoutInflater.from(container.getContext()).inflate(RES_ID, container, false);
        final TextView titleView = (TextView) itemView.findViewById(R.id.tab_text);
        titleView.setText(categories.get(position).getName());
        // Zero leaves the inflated text size as is; any other value is applied in sp.
        if (textSize != 0) {
            titleView.setTextSize(textSize);
        }
        return itemView;
    }

    public static H_CategoryTabProvider_News getRankTagProvider() {
        // Arrays.asList gives a fixed-size list, so these label sets cannot grow or shrink.
        List<H_ICategory> categories_rank = Arrays.asList(
                new H_CategoryTabProvider_News.NoIdCategory("富豪榜"),
                new H_CategoryTabProvider_News.NoIdCategory("魅力榜"),
                new H_CategoryTabProvider_News.NoIdCategory("房间榜"),
                new H_CategoryTabProvider_News.NoIdCategory("礼物广场")
        );
        return new H_CategoryTabProvider_News(categories_rank, R.layout.h_tab_layout_4);
    }

    public static H_CategoryTabProvider_News getRankSecondaryTagProvider() {
        List<H_ICategory> categories_rank = Arrays.asList(
                new H_CategoryTabProvider_News.NoIdCategory("日榜"),
                new H_CategoryTabProvider_News.NoIdCategory("周榜"),
                new H_CategoryTabProvider_News.NoIdCategory("总榜")
        );
        // Same layout as the four-tab provider but with text forced to 13 sp.
        return new H_CategoryTabProvider_News(categories_rank, R.layout.h_tab_layout_4, 13);
    }


    /**
     * 匿名的category类, id=-1
     */
    static class NoIdCategory implements H_ICategory {
        private final String name;

        NoIdCategory(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getId() {
            // Constant id shared by all instances, so lookups by id cannot separate them.
            return "-1";
        }
    }
}
