/*
 * Shows and hides the loading indicator around a list request, with the kind of indicator chosen
 * by the type code. Callers call isShowDialog before the request and isCloseDialog with the same
 * type afterwards. Only type 1 does anything on show, while types 1 to 3 each act on close.
 */
package com.teldavex.yuyin.http;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;

/**
 * 列表请求的加载状态：
 * type 0：无提示；1：加载框（所在 BaseActivity / BaseFragment 的）；2：下拉刷新；3：上拉加载更多
 */
public class HttpTools {

    /**
     * 请求前显示加载状态（下拉刷新、加载更多由 XRefreshView 自己显示）
     */
    public static void isShowDialog(int type, BaseActivity activity, BaseFragment fragment, XRefreshView xRefreshView) {
        if (type == 1) {
            // The activity is used when both hosts are passed; with neither, nothing is shown.
            if (activity != null) {
                activity.showProgress();
            } else if (fragment != null) {
                fragment.showProgress();
            }
        }
    }

    /**
     * 请求结束后关闭加载状态；success 为 false 表示请求失败
     */
    public static void isCloseDialog(int type, boolean success, BaseActivity activity, BaseFragment fragment, XRefreshView xRefreshView) {
        // Type 0 and any unknown code do nothing. The indicator closes the same way whatever
        // success holds, since this method does not read it.
        switch (type) {
            case 1:
                if (activity != null) {
                    activity.hideProgress();
                } else if (fragment != null) {
                    fragment.hideProgress();
                }
                break;
            case 2:
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                }
                break;
            case 3:
                if (xRefreshView != null) {
                    xRefreshView.stopLoadMore();
                }
                break;
        }
    }
}
