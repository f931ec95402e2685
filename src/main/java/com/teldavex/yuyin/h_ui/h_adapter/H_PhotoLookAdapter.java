package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the photo viewer, one fragment per picture, in list order.
 */
public class H_PhotoLookAdapter extends H_BaseFragmentAdapter<Fragment> {

    public H_PhotoLookAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
