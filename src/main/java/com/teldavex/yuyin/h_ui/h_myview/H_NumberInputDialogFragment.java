/*
 * Shows a dialog for typing a positive whole number, such as a custom gift count. showDialog
 * stores the two listeners on a new instance and shows it, and onCreateView wires the two buttons.
 * Confirm parses the trimmed text and, if it is not a positive int, shows a toast and leaves the
 * dialog open. Otherwise it puts the number as a String tag on the clicked view, dismisses the
 * dialog and calls confirmListener with that view. Cancel dismisses the dialog and calls
 * cancelListener.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;

/**
 * 输入自定义数量的弹窗（礼物数量）。
 * 确定时把输入的数量放进确定按钮的 tag 再回调 confirmListener；取消回调 cancelListener
 */
public class H_NumberInputDialogFragment extends DialogFragment {
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    /**
     * The listeners are plain fields set before show. Either may be null, and then that button
     * only dismisses.
     */
    public static void showDialog(BaseActivity activity, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        H_NumberInputDialogFragment fragment = new H_NumberInputDialogFragment();
        fragment.confirmListener = confirmListener;
        fragment.cancelListener = cancelListener;
        fragment.show(activity.getSupportFragmentManager(), "H_NumberInputDialogFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h_dialog_number_input, container, false);
        final EditText etNumber = (EditText) view.findViewById(R.id.etNumber);
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = etNumber.getText().toString().trim();
                int num;
                // Non-digits, an empty box or a value beyond int range all throw here and become
                // 0, which the check below rejects. "007" passes as 7.
                try {
                    num = Integer.parseInt(number);
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (num <= 0) {
                    H_ToastUtil.show("请输入正确的数量");
                    return;
                }
                // The count reaches confirmListener only as this String tag on the confirm view,
                // e.g. "7".
                v.setTag(String.valueOf(num));
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        return view;
    }
}
