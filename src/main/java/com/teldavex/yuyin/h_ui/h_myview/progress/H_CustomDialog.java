/*
 * A full-screen, cancelable loading dialog. The static factory inflates one of two progress
 * layouts chosen by platform version and applies the `loading_dialog` style.
 */
package com.teldavex.yuyin.h_ui.h_myview.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.teldavex.yuyin.R;

public class H_CustomDialog extends Dialog {
    public H_CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static H_CustomDialog instance(Context mContext) {
        View view = null;
        // Only API 23 and above, which is newer than `LOLLIPOP_MR1`, use the `_6` layout; API 22
        // and older get the other one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            view = View.inflate(mContext, R.layout.h_progress_view_6, null);
        } else {
            view = View.inflate(mContext, R.layout.h_progress_view, null);
        }
        H_CustomDialog dialog = new H_CustomDialog(mContext, R.style.loading_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cancelable, so the back key dismisses the loading dialog.
        dialog.setCancelable(true);
        return dialog;
    }
}
