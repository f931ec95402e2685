/*
 * Shows a caller-built view as a titleless dialog that spans the screen width with a transparent
 * window background, 25dp side padding and vertical centring; the returned Dialog is the caller's
 * handle for dismissing it.
 */
package com.teldavex.yuyin.h_ui.h_myview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar.H_DisplayUtils;

/**
 * 居中弹框：把传入的View放进一个透明背景、左右留25dp的对话框里显示。
 */
public class H_DialogTools {

    /**
     * 显示对话框；context不是还在运行的Activity时无法显示，返回null
     */
    public static Dialog show(Context context, View view) {
        // A dialog needs a live Activity window to attach to, so any other context, or an Activity
        // on its way out, gets no dialog and the caller must handle null.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return null;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // The layout is set after setContentView so the window spans the screen width; the
            // decor padding then leaves the 25dp side margins, which show the screen behind
            // because the background is transparent.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(H_DisplayUtils.dp2px(context, 25), 0, H_DisplayUtils.dp2px(context, 25), 0);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
        return dialog;
    }
}
