/*
 * Passes both loading-state calls unchanged to HttpTools, adding no logic of its own.
 */
package com.teldavex.yuyin.h_tools.common;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.http.HttpTools;

/**
 * 列表请求的加载状态，同 HttpTools
 */
public class H_RefreshTools {

    public static void isShowDialog(int type, BaseActivity activity, BaseFragment fragment, XRefreshView xRefreshView) {
        HttpTools.isShowDialog(type, activity, fragment, xRefreshView);
    }

    public static void isCloseDialog(int type, boolean success, BaseActivity activity, BaseFragment fragment, XRefreshView xRefreshView) {
        HttpTools.isCloseDialog(type, success, activity, fragment, xRefreshView);
    }
}
