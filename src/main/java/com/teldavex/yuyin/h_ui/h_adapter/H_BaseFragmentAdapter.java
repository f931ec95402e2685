/*
 * Abstract base for ViewPager adapters that serve fragments from a list supplied by the caller,
 * through FragmentStatePagerAdapter. A null list is treated as empty.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment适配器
 *
 */
public abstract class H_BaseFragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    //fragments集合
    protected List<T> fragments;

    public H_BaseFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null rather than throwing when the list is null or the position is past its end.
        // With 3 fragments, position 3 gives null.
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ?  fragments.size() : 0;
    }
}
