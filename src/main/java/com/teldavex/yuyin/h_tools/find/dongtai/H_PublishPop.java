/*
 * Builds a bottom action sheet in code: a full-window PopupWindow whose dimmed root holds a grey
 * column with a title, two options and a cancel row. Rows are white 50dp TextViews separated by
 * margins through which the grey shows, and every way of leaving the sheet goes through
 * pop.dismiss().
 */
package com.teldavex.yuyin.h_tools.find.dongtai;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldavex.yuyin.h_interfaces.H_PublishPopListener;

/**
 * 底部选择弹框：标题、两个选项（如拍照/相册选择）和取消。
 */
public class H_PublishPop {

    /**
     * Shows the sheet at the bottom of parent's window. A tap on an option closes the sheet, then
     * calls checkOne or checkTow; cancel or a tap outside only closes it.
     */
    public static void coverAvaterPop(Context context, String title, String one, String two, View parent, final H_PublishPopListener listener) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity pushes the sheet down; the rest of the full-screen root shows the
        // translucent black background as a dim layer.
        root.setGravity(Gravity.BOTTOM);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Focusable, with a background set, so the back key also closes the popup.
        final PopupWindow pop = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0x66000000));
        pop.setOutsideTouchable(true);

        TextView tvTitle = item(context, sheet, title, Color.parseColor("#FF999999"), 13, 1);
        // Clickable so a tap on the title is consumed and does not reach root's listener, which
        // would close the sheet.
        tvTitle.setClickable(true);
        item(context, sheet, one, Color.parseColor("#FF333333"), 16, 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before checkOne runs, so whatever the callback opens is not
                // shown beneath it.
                pop.dismiss();
                listener.checkOne();
            }
        });
        // The 8dp gap sets cancel apart from the two options.
        item(context, sheet, two, Color.parseColor("#FF333333"), 16, 8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                listener.checkTow();
            }
        });
        item(context, sheet, "取消", Color.parseColor("#FF333333"), 16, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Taps on the dim area, and on the gaps between rows, reach root and close the sheet.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * One white row of the sheet, followed by a gap of gapDp.
     */
    private static TextView item(Context context, LinearLayout sheet, String text, int color, int sizeSp, int gapDp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        // The gap is a bottom margin, so the grey sheet background shows through it as a divider
        // line.
        lp.bottomMargin = dp(context, gapDp);
        sheet.addView(tv, lp);
        return tv;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, truncated to
        // 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
