/*
 * Builds a full-screen popup entirely in code: a dimmed root that dismisses on tap, holding a
 * bottom-aligned column with an optional title, one row per list entry separated by dividers, and
 * a bottom button. The constructor shows it at once. Item and bottom clicks only call the given
 * listeners, so dismissing after a choice is the caller's job.
 */
package com.teldavex.yuyin.h_tools.common.bottom_Pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 底部弹出的选项列表：可选的说明文字、选项列表、底部按钮（如“取消”）。创建后即显示在 parent 底部
 */
public class H_ListPopWindow extends PopupWindow {
    /**
     * Used to create the views and to convert dp to pixels.
     */
    private final Activity activity;

    public H_ListPopWindow(Activity activity, final OnPopItemClickListener onPopItemClickListener,
                           final OnBottomTextviewClickListener onBottomTextviewClickListener,
                           RelativeLayout parent, ArrayList<String> list, String bottomText, String title) {
        super(activity);
        this.activity = activity;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity pushes the content column to the bottom of the full-screen root.
        root.setGravity(Gravity.BOTTOM);
        // The 66 alpha byte makes this a translucent black dim over the screen.
        root.setBackgroundColor(Color.parseColor("#66000000"));
        root.setOnClickListener(v -> dismiss());

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Being clickable, the column consumes taps on its gaps and dividers, so they do not reach
        // the root and dismiss the popup.
        content.setClickable(true);

        // The title row appears only for a non-empty title, in smaller grey text.
        if (title != null && !title.equals("")) {
            TextView tvTitle = createText(title, 13, Color.parseColor("#999999"));
            content.addView(tvTitle);
            content.addView(createDivider());
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The index is captured per row, so it matches the list index and ignores the
                // title row: tapping the second entry reports 1.
                final int position = i;
                TextView item = createText(list.get(i), 16, Color.parseColor("#333333"));
                item.setOnClickListener(v -> {
                    if (onPopItemClickListener != null) {
                        onPopItemClickListener.onPopItemClick(v, position);
                    }
                });
                content.addView(item);
                content.addView(createDivider());
            }
        }
        // The bottom button is always added, whatever bottomText is.
        TextView tvBottom = createText(bottomText, 16, Color.parseColor("#333333"));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // The 8 dp gap shows the column's grey background as a separator above the button.
        bottomParams.topMargin = dp(8);
        tvBottom.setLayoutParams(bottomParams);
        tvBottom.setOnClickListener(v -> {
            if (onBottomTextviewClickListener != null) {
                onBottomTextviewClickListener.onBottomClick();
            }
        });
        content.addView(tvBottom);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions lets the root cover the screen, so taps outside
        // the column reach its dismiss listener.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // parent only supplies the window to show in; the popup is placed with Gravity.BOTTOM and
        // zero offsets.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private TextView createText(String text, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return tv;
    }

    private View createDivider() {
        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider height is 1 raw pixel, not 1 dp.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    private int dp(float dp) {
        // For density 3, dp(50) is 150 px; the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    public interface OnPopItemClickListener {
        void onPopItemClick(View v, int position);
    }

    public interface OnBottomTextviewClickListener {
        void onBottomClick();
    }
}
