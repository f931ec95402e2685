/*
 * Base for fragments. onCreate obtains the API service and optionally subscribes to EventBus.
 * onCreateView builds and binds the root view, onViewCreated calls initData, and onDestroy unbinds
 * and unsubscribes. The subscription spans onCreate to onDestroy, the fragment's whole life, not
 * each creation of its view. Loading-dialog calls go to the host activity only when that activity
 * is a BaseActivity.
 */
package com.teldavex.yuyin.h_common.h_base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：
 * initLayout() 返回布局 id 时加载该布局，否则（如 -1）使用 initLayoutView() 返回的根布局；
 * 绑定 ButterKnife 后调用 initData()
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach. onCreateView falls back to getActivity if it is still null.
     */
    protected Context mContext;
    protected ApiService apiService;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = Api.getApiService();
        // Pairs with the unregister in onDestroy, so isRegisterEventBus must return the same value
        // at both points.
        if (isRegisterEventBus()) {
            H_EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        View view;
        int layout = initLayout();
        // Any value above 0 is treated as a layout id. Zero or a negative value such as -1 selects
        // initLayoutView, which a subclass must then override to supply the root view.
        if (layout > 0) {
            view = inflater.inflate(layout, container, false);
        } else {
            view = initLayoutView();
        }
        // The Unbinder is kept so onDestroy can release the bindings. If the view is rebuilt,
        // binding runs again and replaces it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after onCreateView returns, so bound views exist. It runs again every time
        // the view is recreated.
        initData();
    }

    /**
     * 布局 id；返回 -1 时使用 initLayoutView()
     */
    protected abstract int initLayout();

    /**
     * 不用布局 id 时提供的根布局
     */
    protected View initLayoutView() {
        return null;
    }

    /**
     * 初始化数据、视图
     */
    protected abstract void initData();

    /**
     * 是否注册 EventBus，默认不注册
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(H_Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 接收到分发的事件
     */
    protected void receiveEvent(H_Event event) {
    }

    /**
     * 通过宿主 BaseActivity 显示加载框
     */
    public boolean showProgress() {
        // Returns false without showing anything when the fragment is detached (getActivity gives
        // null) or hosted by another kind of activity.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).showProgress();
        }
        return false;
    }

    /**
     * 通过宿主 BaseActivity 隐藏加载框
     */
    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        // 子类的 onDestroyView 在 super 之后仍用绑定的视图，故在此解绑
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field stops a later onDestroy path from unbinding twice.
            unbinder = null;
        }
        if (isRegisterEventBus()) {
            H_EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }
}
