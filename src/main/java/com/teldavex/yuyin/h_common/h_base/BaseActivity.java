/*
 * Base for screens that share an API client, a Gson instance, a loading dialog and optional
 * EventBus delivery. Each instance registers with AppManager while it lives. onDestroy undoes what
 * onCreate set up: it closes the dialog, unsubscribes if it subscribed, and leaves the AppManager
 * stack. Subclasses plug in through initLayout, initData, isRegisterEventBus and the two receive
 * hooks. BaseFragment forwards its dialog calls to the host activity, so fragments share that
 * activity's single dialog.
 */
package com.teldavex.yuyin.h_common.h_base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldavex.yuyin.h_common.h_manage.AppManager;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_myview.progress.H_CustomDialog;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类：
 * onCreate 中 setContentView(initLayout())、绑定 ButterKnife、入栈 AppManager，
 * isRegisterEventBus() 为 true 时注册 EventBus，最后调用 initData()
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds this activity and is set in onCreate, so it is null before onCreate runs.
     */
    protected Context mContext;
    public ApiService apiService;
    public MyApplication application;
    public Gson mGson;
    /**
     * Created on the first showProgress that passes the network check, then reused for the rest of
     * the activity's life.
     */
    private H_CustomDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        apiService = Api.getApiService();
        application = (MyApplication) getApplication();
        mGson = new Gson();
        // Registering before the layout is inflated means AppManager.currentActivity already
        // returns this activity while initData runs.
        AppManager.getAppManager().addActivity(this);
        setContentView(initLayout());
        // Binding must follow setContentView, because ButterKnife looks up its views in the layout
        // that call inflated.
        ButterKnife.bind(this);
        // isRegisterEventBus is checked again in onDestroy. It must return the same value both
        // times, or register and unregister calls won't pair up.
        if (isRegisterEventBus()) {
            H_EventBusUtil.register(this);
        }
        // Called last, so subclasses can rely on bound views, apiService, mGson and an active
        // subscription.
        initData();
    }

    /**
     * 布局 id
     */
    protected abstract int initLayout();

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

    /**
     * Delivered on the main thread, so receiveEvent overrides may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(H_Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * sticky = true makes EventBus deliver the latest sticky H_Event at register time, which is
     * during onCreate and before initData. The method also receives normal posts like any
     * subscriber, so a plain post reaches both receive hooks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(H_Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 接收到分发的事件
     */
    protected void receiveEvent(H_Event event) {
    }

    /**
     * 接收到分发的粘性事件
     */
    protected void receiveStickyEvent(H_Event event) {
    }

    /**
     * 显示加载框。
     * 无网络时提示并返回 false；否则显示加载框（已在显示时保持显示）并返回 true，
     * 调用方此时才发请求，结束后 hideProgress()
     */
    public boolean showProgress() {
        // The network check comes first. With no connection, no dialog is created or shown, and
        // the false return tells the caller to skip its request.
        if (!H_Check.isNetworkConnected(this)) {
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
            return false;
        }
        if (progressDialog == null) {
            progressDialog = H_CustomDialog.instance(this);
        }
        // Repeated calls leave one dialog showing. Nothing counts the calls, so a single
        // hideProgress closes it even after several showProgress calls.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return true;
    }

    /**
     * 隐藏加载框
     */
    public void hideProgress() {
        // Does nothing when the dialog was never created or is already closed. This lets
        // completion callbacks and onDestroy call it without checking first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissDialog() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog while the window still exists, so the dialog does not outlive the
        // activity.
        hideProgress();
        if (isRegisterEventBus()) {
            H_EventBusUtil.unregister(this);
        }
        // Mirrors addActivity in onCreate. After this, AppManager no longer lists or returns this
        // instance.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
