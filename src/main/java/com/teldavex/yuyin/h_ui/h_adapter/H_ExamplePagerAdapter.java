package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the room ranking screen (contribution and charm lists), in list order.
 */
public class H_ExamplePagerAdapter extends H_BaseFragmentAdapter<Fragment> {

    public H_ExamplePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
