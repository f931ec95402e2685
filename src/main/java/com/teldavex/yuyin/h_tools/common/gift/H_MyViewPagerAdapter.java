/*
 * Pages over a fixed list of prebuilt views, adding a page's view to the container when it is
 * instantiated and removing it when it is destroyed. The view itself serves as the page key, so
 * isViewFromObject compares by identity. A null list counts as zero pages.
 */
package com.teldavex.yuyin.h_tools.common.gift;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class H_MyViewPagerAdapter extends PagerAdapter {
    private List<View> viewLists;

    public H_MyViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public int getCount() {
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
