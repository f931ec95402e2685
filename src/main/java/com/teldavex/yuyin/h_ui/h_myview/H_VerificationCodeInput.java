/*
 * Builds a row of four one-character numeric boxes in code and moves focus between them as the
 * user types or deletes. Each box's text watcher jumps to the next box after a character is
 * entered, then checks whether all four hold one. Each box's key listener handles delete in an
 * empty box by clearing the previous box and focusing it. The code is the four boxes joined, and
 * the completion listener gets it once its length is four.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码/密码输入：一排4个单字格，输入一位后跳到下一格，空格里按删除回到上一格；
 * 4格填满时回调OnCompleteListener，getTypeText()取已输入的内容。
 */
public class H_VerificationCodeInput extends LinearLayout {

    private static final int BOX_COUNT = 4;

    /**
     * init fills this array in order, so index i is the i-th box from the left.
     */
    private final EditText[] boxes = new EditText[BOX_COUNT];
    private OnCompleteListener onCompleteListener;

    public H_VerificationCodeInput(Context context) {
        super(context);
        init(context);
    }

    public H_VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H_VerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(48);
        for (int i = 0; i < BOX_COUNT; i++) {
            // Copied into a final local so each anonymous listener knows which box it belongs to.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#FF333333"));
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each box holds at most one character, so four characters in total means every box is
            // filled.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setPadding(0, 0, 0, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(4));
            bg.setStroke(dp(1), Color.parseColor("#FFCCCCCC"));
            box.setBackground(bg);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text comes from a delete or from the setText("") below, and focus is
                    // not moved then.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box has no next box, so typing there only triggers the completion
                    // check.
                    if (index < BOX_COUNT - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    checkComplete();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete in an empty box other than the first removes the previous box's digit
                    // and moves there, so one press steps back and erases. Returning true consumes
                    // the key.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = dp(8);
            lp.rightMargin = dp(8);
            addView(box, lp);
            boxes[i] = box;
        }
    }

    private void checkComplete() {
        String text = getTypeText();
        // Fires for each character entered while all four boxes are filled, never for fewer than
        // four. With no listener set nothing happens.
        if (text.length() == BOX_COUNT && onCompleteListener != null) {
            onCompleteListener.onComplete(text);
        }
    }

    /**
     * 已输入的内容
     */
    public String getTypeText() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText().toString());
        }
        return sb.toString();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 48 dp at density 3 gives 144 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnCompleteListener {
        void onComplete(String content);
    }
}
