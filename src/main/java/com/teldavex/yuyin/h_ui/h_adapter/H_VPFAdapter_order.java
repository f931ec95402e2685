/*
 * Serves a caller-supplied list of BaseFragment pages to a ViewPager and leaves destroyItem empty,
 * so FragmentPagerAdapter's default removal of off-screen pages never runs.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.teldavex.yuyin.h_common.h_base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class H_VPFAdapter_order extends FragmentPagerAdapter {

    private List<BaseFragment> mList = new ArrayList<>();

    public H_VPFAdapter_order(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的 Fragment
    }
}
