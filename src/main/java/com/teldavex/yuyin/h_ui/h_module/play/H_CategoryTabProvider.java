/*
 * Supplies SmartTabLayout with tab views: each tab is inflated from the layout id given at
 * construction and titled with the name of the category at the same position. The inflated layout
 * must contain a TextView with id tab_text. An optional text size overrides the layout's own size.
 * Static factories build fixed lists of labels whose categories all report id "-1".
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

public class H_CategoryTabProvider implements SmartTabLayout.TabProvider {

    /**
     * Zero means the layout's own text size is kept.
     */
    private int textSize = 0;
    private final int RES_ID;
    private List<? extends H_ICategory> categories;

    public H_CategoryTabProvider(List<? extends H_ICategory> categories,
                                 // category字段列表
                                 @LayoutRes int res_id // 自定义的item_view layout的id
    ) {
        // The list is held by reference, so later changes to it affect tabs created afterwards.
        this.categories = categories;
        RES_ID = res_id;
    }


    public H_CategoryTabProvider(List<? extends H_ICategory> categories,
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
        // attachToRoot is false so the tab layout adds the view itself while the container still
        // supplies layout params.
        View itemView = LayoutInflater.from(container.getContext()).inflate(RES_ID, container, false);
        final TextView titleView = (TextView) itemView.findViewById(R.id.tab_text);
        // position comes from the pager adapter, so the list needs at least as many entries as the
        // adapter has pages, or get throws IndexOutOfBoundsException.
        titleView.setText(categories.get(position).getName());
        if (textSize != 0) {
            // The one-argument setTextSize reads the value as sp.
            titleView.setTextSize(textSize);
        }
        return itemView;
    }

    public static H_CategoryTabProvider getRankTagProvider() {
        // Four fixed labels, with no size override.
        List<H_ICategory> categories_rank = Arrays.asList(
                new H_CategoryTabProvider.NoIdCategory("富豪榜"),
                new H_CategoryTabProvider.NoIdCategory("魅力榜"),
                new H_CategoryTabProvider.NoIdCategory("房间榜"),
                new H_CategoryTabProvider.NoIdCategory("礼物广场")
        );
        return new H_CategoryTabProvider(categories_rank, R.layout.h_tab_layout_4);
    }

    public static H_CategoryTabProvider getRankSecondaryTagProvider() {
        List<H_ICategory> categories_rank = Arrays.asList(
                new H_CategoryTabProvider.NoIdCategory("日榜"),
                new H_CategoryTabProvider.NoIdCategory("周榜"),
                new H_CategoryTabProvider.NoIdCategory("总榜")
        );
        // Three fixed labels shown at 13 sp.
        return new H_CategoryTabProvider(categories_rank, R.layout.h_tab_layout_4, 13);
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
            // Every instance returns the same id, so these categories can only be told apart by
            // position or name.
            return "-1";
        }
    }
}
