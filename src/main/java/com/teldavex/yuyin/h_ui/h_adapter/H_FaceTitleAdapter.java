package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the emoji panel, one fragment per emoji page, in list order.
 */
public class H_FaceTitleAdapter extends H_BaseFragmentAdapter<Fragment> {

    public H_FaceTitleAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
