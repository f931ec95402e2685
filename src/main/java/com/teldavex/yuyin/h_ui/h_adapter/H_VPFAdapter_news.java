package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v4.app.FragmentManager;

import com.teldavex.yuyin.h_common.h_base.BaseFragment;

import java.util.List;

/**
 * Tab pages of the follow/fans and order screens; same behaviour as H_VPFAdapter_order.
 */
public class H_VPFAdapter_news extends H_VPFAdapter_order {

    public H_VPFAdapter_news(FragmentManager fm, List<BaseFragment> list) {
        super(fm, list);
    }
}
