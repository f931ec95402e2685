/*
 * Stand-in for Umeng push: the activity a vendor push channel opens on a notification click. It is
 * a plain Activity; as no push channel delivers here, onMessage is called only by subclasses.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {
    public void onMessage(Intent intent) {
    }
}
