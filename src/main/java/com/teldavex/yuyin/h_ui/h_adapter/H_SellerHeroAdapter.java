package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the hero picker, one fragment per hero position, in list order.
 */
public class H_SellerHeroAdapter extends H_BaseFragmentAdapter<Fragment> {

    public H_SellerHeroAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
