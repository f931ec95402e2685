/*
 * A title-less activity that, when started with type "teenager_time", shows a tip whose button
 * opens H_Activity_TeenagerModePasswordEnsure with intput_type "close". It listens on the event
 * bus from onCreate until onDestroy. It closes itself when an event with code 1048851 arrives
 * while H_Check.isTeenagerMode is false. Back never closes the page; a quick second press sends
 * the user to the home screen instead.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_TeenagerModePasswordEnsure;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H_Activity_TeenagerDialog extends Activity {
    private String type = "";
    private View view;
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A blank view is set first, so any type other than teenager_time leaves an empty window.
        view = new View(this);
        setContentView(view);
        type = getIntent().getStringExtra("type");
        H_EventBusUtil.register(this);
        if (type.equals("teenager_time")) {
            setContentView(R.layout.h_activity_teenager_time_tip_dialog);
            initTeenagerTimeView();
        }
    }

    private void initTeenagerTimeView() {
        findViewById(R.id.tv_ensure_teenager_time).setOnClickListener(view -> {
            Intent intent = new Intent(this, H_Activity_TeenagerModePasswordEnsure.class);
            intent.putExtra("intput_type", "close");
            startActivity(intent);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048851:
                // The event alone does not close the page; teenager mode must also be off.
                if (!H_Check.isTeenagerMode(this)) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication app = (MyApplication) MyApplication.getContext();
        // Clears the application's openActivity_TeenagerDialog flag when this page is destroyed.
        app.openActivity_TeenagerDialog = false;
        H_EventBusUtil.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the toast. A second press 1500
            // ms later goes to the home screen, while one 2500 ms later only toasts again and
            // restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                try {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                } catch (Exception exception) {
                    // If the home intent cannot be started, the page is closed instead.
                    this.finish();
                    exception.printStackTrace();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make every close, including the event-driven one, happen without a
        // transition.
        overridePendingTransition(0, 0);
    }

}
