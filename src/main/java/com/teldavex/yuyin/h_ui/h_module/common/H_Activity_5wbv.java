/*
 * Hosts a DCloud SDK page in webview mode for the URL passed in the intent's url extra. onCreate
 * builds an EntryProxy around an inflated root layout and an H_WebviewModeListener. The remaining
 * callbacks forward lifecycle, key, result and menu events to that proxy. Every forwarding method
 * except onConfigurationChanged assumes onCreate has already assigned the proxy.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.webview.H_WebviewModeListener;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.feature.internal.sdk.SDK;

public class H_Activity_5wbv extends FragmentActivity {
    /**
     * These fields stay package-visible because H_Activity_5wbv_ViewBinding, in the same package,
     * assigns and clears them directly.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.mRG)
    RadioGroup mRG;
    @BindView(R.id.include)
    View include;
    @BindView(R.id.include_noHttp)
    View include_noHttp;
    @BindView(R.id.includeDanMu)
    View includeDanMu;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private EntryProxy mEntryProxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A failure while preparing device paths and info is only printed; creation continues and
        // the proxy is still built.
        try {
            DeviceInfo.initPath(this);
            DeviceInfo.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = getIntent().getStringExtra("url");
        // The field is always null for a new instance, so one proxy is made per activity. The root
        // is inflated without a parent and handed to the listener with the URL. It is set as
        // content only after the proxy's onCreate has run.
        if (mEntryProxy == null) {
            RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.h_web_5wbv, null);
            mEntryProxy = EntryProxy.init(this, new H_WebviewModeListener(this, rootView, url));
            mEntryProxy.onCreate(savedInstanceState, SDK.IntegratedMode.WEBVIEW, null);
            setContentView(rootView);
        }

    }

    /**
     * Only the rlBack id finishes the activity; clicks from any other view are ignored.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mEntryProxy.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mEntryProxy.onResume(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mEntryProxy.onNewIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The proxy is told to stop only after the activity's own teardown.
        mEntryProxy.onStop(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the proxy reports the key as handled, true is returned; otherwise the default
        // Activity handling decides. onKeyUp and onKeyLongPress follow the same pattern.
        boolean ret = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyDown, new Object[]{keyCode, event});
        return !ret ? super.onKeyDown(keyCode, event) : ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyUp, new Object[]{keyCode, event});
        return !ret ? super.onKeyUp(keyCode, event) : ret;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean ret = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyLongPress, new Object[]{keyCode, event});
        return !ret ? super.onKeyLongPress(keyCode, event) : ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // Orientation is read from the current resources rather than from newConfig. Any
            // exception, including one from super, is printed and swallowed.
            int orient = this.getResources().getConfiguration().orientation;
            if (mEntryProxy != null) {
                mEntryProxy.onConfigurationChanged(this, orient);
            }
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the proxy alone, without the superclass call.
        mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The proxy's return value decides whether the options menu is shown.
        return mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onCreateOptionMenu, menu);
    }
}
