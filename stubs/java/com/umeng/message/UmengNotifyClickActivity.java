/*
 * Stand-in for Umeng push: the activity a vendor push channel (Huawei, Xiaomi) opens on a
 * notification click. As the real one, it hands the channel's intent, whose "body" extra is the
 * message, to onMessage when it is created.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getStringExtra("body") != null) {
            onMessage(getIntent());
        }
    }

    public void onMessage(Intent intent) {
    }
}
