/*
 * Counts down on a chat-room choice button. Each tick writes the remaining whole seconds under the
 * label, and finishing restores the plain label and notifies the listener. The button and the
 * listener may each be null.
 */
package com.teldavex.yuyin.h_tools.common.time;

import android.os.CountDownTimer;
import android.widget.RadioButton;

import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;

/**
 * 聊天室“心动选择”倒计时：剩余秒数显示在按钮上，结束时回调 H_TimeCountListener
 */
public class H_ChatRoomLoveTimeCount extends CountDownTimer {
    private final RadioButton radioButton;
    private final H_TimeCountListener listener;

    public H_ChatRoomLoveTimeCount(long millisInFuture, int countDownInterval, RadioButton radioButton, H_TimeCountListener listener) {
        super(millisInFuture, countDownInterval);
        this.radioButton = radioButton;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (radioButton != null) {
            // Integer division truncates, so 9999 ms left shows 9s.
            radioButton.setText("心动选择\n" + millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        if (radioButton != null) {
            // Removes the seconds line, leaving the label alone.
            radioButton.setText("心动选择");
        }
        if (listener != null) {
            listener.onListenerFinish();
        }
    }
}
