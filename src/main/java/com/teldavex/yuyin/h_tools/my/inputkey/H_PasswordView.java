/*
 * Builds a payment-password panel entirely in code: a title bar with a close button, an amount
 * line, a fee line, six bordered digit cells and a built-in keypad, stacked top to bottom in the
 * order they are added. Each keypad button calls back into onKey, which appends a digit to the
 * shared password buffer or deletes the last one, then redraws the cells as dots. When an appended
 * digit fills the sixth cell, the whole password string goes to the listener set with
 * setOnFinishInput. getCancel and getVirtualKeyboardView expose the close button and the keypad;
 * no click listener is attached to the close button or to the keypad's collapse key here.
 */
package com.teldavex.yuyin.h_tools.my.inputkey;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.h_interfaces.H_OnPasswordInputFinish;

/**
 * 支付密码输入框：标题栏（关闭）、金额、支付方式、6位密码格子和自带的数字键盘。
 * 输满6位时把密码交给H_OnPasswordInputFinish。
 */
public class H_PasswordView extends LinearLayout {

    /**
     * Sets both the number of cells and the maximum buffer length; the finish callback fires only
     * when the buffer reaches exactly this length.
     */
    private static final int PASSWORD_LENGTH = 6;

    private TextView tvCancel;
    private TextView tvAmount;
    private TextView tvShouxuFei;
    /**
     * One cell per digit; cell i shows a dot while i is less than the buffer length.
     */
    private TextView[] tvPass = new TextView[PASSWORD_LENGTH];
    private VirtualKeyboardView virtualKeyboardView;
    /**
     * The typed digits in order, never longer than PASSWORD_LENGTH; after the callback the buffer
     * stays full, so more digits are ignored until delete is pressed.
     */
    private StringBuilder password = new StringBuilder();
    /**
     * May stay null; onKey then only updates the cells.
     */
    private H_OnPasswordInputFinish passwordInputFinish;

    public H_PasswordView(Context context) {
        super(context);
        init(context);
    }

    public H_PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H_PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(context);
        // The close button sits at the left of the title bar, and the title is centred over the
        // whole bar.
        tvCancel = text(context, "×", 22, Color.parseColor("#FF999999"));
        tvCancel.setPadding(dp(16), 0, dp(16), 0);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(tvCancel, cancelParams);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(text(context, "请输入支付密码", 16, Color.parseColor("#FF333333")), titleParams);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        tvAmount = text(context, "", 24, Color.parseColor("#FF333333"));
        addView(tvAmount, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        tvShouxuFei = text(context, "", 13, Color.parseColor("#FF999999"));
        addView(tvShouxuFei, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(24)));

        LinearLayout passLayout = new LinearLayout(context);
        passLayout.setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), Color.parseColor("#FFDDDDDD"));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            tvPass[i] = text(context, "", 20, Color.parseColor("#FF333333"));
            // Each cell gets its own drawable made from the border's constant state, so the six
            // backgrounds are separate objects.
            tvPass[i].setBackground(border.getConstantState().newDrawable());
            // Width 0 with weight 1 splits the row equally among the six cells.
            passLayout.addView(tvPass[i], new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        LayoutParams passParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        passParams.setMargins(dp(24), dp(16), dp(24), dp(24));
        addView(passLayout, passParams);

        // The keypad is given this view so it can reach onKey, text and dp.
        virtualKeyboardView = new VirtualKeyboardView(context, this);
        addView(virtualKeyboardView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAmount(String amount) {
        tvAmount.setText("¥" + amount);
    }

    public void setShouxuFei(String shouxuFei) {
        tvShouxuFei.setText(shouxuFei);
    }

    public void setOnFinishInput(H_OnPasswordInputFinish passwordInputFinish) {
        this.passwordInputFinish = passwordInputFinish;
    }

    /**
     * 关闭按钮
     */
    public View getCancel() {
        return tvCancel;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }

    /**
     * A null key means delete. Example: buffer "123" and key "4" give "1234" with cells 0 to 3
     * showing dots; delete on an empty buffer changes nothing but still redraws.
     */
    private void onKey(String key) {
        if (key == null) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PASSWORD_LENGTH) {
            password.append(key);
        } else {
            // Buffer already full: no redraw and no callback.
            return;
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            tvPass[i].setText(i < password.length() ? "●" : "");
        }
        // The callback fires only on the append that makes the sixth digit.
        if (key != null && password.length() == PASSWORD_LENGTH && passwordInputFinish != null) {
            passwordInputFinish.inputFinish(password.toString());
        }
    }

    /**
     * Shared helper for a centred TextView sized in sp; the keypad uses it too.
     */
    private TextView text(Context context, String text, int sizeSp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounding to nearest; at density 1.5, dp(1) is 1.5 + 0.5 = 2.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 数字键盘：顶部一行收起键（getLayoutBack），下面1-9、0和删除键。
     */
    public static class VirtualKeyboardView extends LinearLayout {

        /**
         * The collapse row at the top of the keypad, handed out by getLayoutBack.
         */
        private TextView layoutBack;

        VirtualKeyboardView(Context context, final H_PasswordView passwordView) {
            super(context);
            setOrientation(VERTICAL);
            // This grey shows through the 1-pixel margins between keys and draws the divider
            // lines.
            setBackgroundColor(Color.parseColor("#FFDDDDDD"));
            layoutBack = passwordView.text(context, "︾", 18, Color.parseColor("#FF666666"));
            layoutBack.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            addView(layoutBack, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, passwordView.dp(36)));
            // Twelve labels make four rows of three; the empty label is a blank filler left of 0,
            // and "⌫" deletes.
            String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
            LinearLayout row = null;
            for (int i = 0; i < keys.length; i++) {
                // A new row starts at i = 0, 3, 6 and 9.
                if (i % 3 == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(HORIZONTAL);
                    LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, passwordView.dp(52));
                    // Raw pixels, not dp, so the divider stays one pixel thick on any screen.
                    rowParams.topMargin = 1;
                    addView(row, rowParams);
                }
                final String key = keys[i];
                TextView tvKey = passwordView.text(context, key, 22, Color.parseColor("#FF333333"));
                LayoutParams keyParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // The first key in each row has no left margin, so the row starts flush with the
                // edge.
                keyParams.leftMargin = i % 3 == 0 ? 0 : 1;
                row.addView(tvKey, keyParams);
                // The blank cell gets a grey background and no click listener.
                if (key.isEmpty()) {
                    tvKey.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
                    continue;
                }
                tvKey.setBackgroundColor(Color.WHITE);
                tvKey.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete key sends null, which onKey treats as delete; digits send
                        // their own label.
                        passwordView.onKey("⌫".equals(key) ? null : key);
                    }
                });
            }
        }

        /**
         * 收起键盘的按键
         */
        public View getLayoutBack() {
            return layoutBack;
        }
    }
}
