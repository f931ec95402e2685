/*
 * A popup menu built entirely in code and shown as soon as it is constructed. The constructor
 * stacks one fixed-size TextView per string on a rounded dark background and wires each item to
 * report its index. It then sets the window up so it can be dismissed from outside and shows it
 * near the top end of parent. dp converts all sizes using the activity's display density.
 */
package com.teldavex.yuyin.h_tools.common.top_Pop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.h_common.h_base.BaseActivity;

import java.util.ArrayList;

/**
 * 右上角弹出的菜单列表。创建后即显示在 parent 右上方（标题栏下）
 */
public class H_TopPopWindow extends PopupWindow {
    private final BaseActivity activity;

    public H_TopPopWindow(BaseActivity activity, final OnPopItemClickListener onPopItemClickListener,
                          RelativeLayout parent, ArrayList<String> list) {
        super(activity);
        this.activity = activity;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        // Sizes go through dp, so corners and items keep the same physical size on every screen
        // density.
        background.setCornerRadius(dp(6));
        content.setBackground(background);
        content.setPadding(0, dp(4), 0, dp(4));

        // A null list still shows the popup, as an empty rounded box with only its padding.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // A final copy of the loop index, so the click lambda can capture it.
                final int position = i;
                TextView item = new TextView(activity);
                item.setText(list.get(i));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setTextColor(Color.WHITE);
                item.setGravity(Gravity.CENTER);
                item.setLayoutParams(new LinearLayout.LayoutParams(dp(120), dp(44)));
                item.setOnClickListener(v -> {
                    if (onPopItemClickListener != null) {
                        // Tapping an item does not close the popup; the listener gets the tapped
                        // TextView and its index in list.
                        onPopItemClickListener.onPopItemClick(v, position);
                    }
                });
                content.addView(item);
            }
        }

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable, together with the transparent background drawable, let
        // a tap outside or the back key dismiss the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // TOP | END gravity measures the offsets from the top and end edges: 10 dp in from the end
        // and 70 dp down.
        showAtLocation(parent, Gravity.TOP | Gravity.END, dp(10), dp(70));
    }

    private int dp(float dp) {
        // Example: at density 2.0, dp(44) gives 88 px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    public interface OnPopItemClickListener {
        void onPopItemClick(View v, int position);
    }
}
