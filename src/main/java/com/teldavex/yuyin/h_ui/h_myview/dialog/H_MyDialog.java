/*
 * Builds and shows a one- or two-button confirm dialog from the h_dialog layout, with all the work
 * done in the constructor. The shorter constructors chain into the longest one and fill in default
 * colours. Each button reports its index, 0 or 1, to the listener and then dismisses the dialog.
 * dismiss() detaches the button listeners before closing.
 */
package com.teldavex.yuyin.h_ui.h_myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;

public class H_MyDialog {

    private TextView tvBt0, tvBt1;
    private Dialog dialog;

    public H_MyDialog(Context context, String title, String content, String bt0, String bt1,H_MyDialogListener listener) {
        this(context, title, content, bt0, bt1, listener, R.color.colorHei, R.color.theme_color, true);
    }

    public H_MyDialog(Context context, String title, String content, String bt0, String bt1,H_MyDialogListener listener,boolean can) {
        this(context, title, content, bt0, bt1, listener, R.color.colorHei, R.color.theme_color, can);
    }

    /**
     * Fixes the title and content colours and always shows the second button, because isDanji is
     * passed as false.
     */
    public H_MyDialog(Context context, String title, String content, String bt0, String bt1,H_MyDialogListener listener, int bt0Color, int bt1Color,boolean can) {
        this(context, title, content, bt0, bt1,listener, R.color.colorHei, R.color.colerTextHui, bt0Color, bt1Color, false,can);
    }

    /**
     * When isDanji is true, the btDevice view and the second button are hidden, which leaves one
     * button. The can flag decides whether the user can cancel the dialog.
     */
    public H_MyDialog(Context context, String title, String content, String bt0, String bt1,H_MyDialogListener listener, int tilColor, int contColor, int bt0Color, int bt1Color, boolean isDanji,boolean can) {

        View view = LayoutInflater.from(context).inflate(R.layout.h_dialog, null);
        dialog = H_DialogTools.show(context, view);
        // If show returns null, construction stops here and tvBt0 and tvBt1 stay null. dismiss()
        // then does nothing, because dialog is null.
        if (dialog == null) return;
        dialog.setCancelable(can);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvCont = view.findViewById(R.id.tvCont);
        View btDevice = view.findViewById(R.id.btDevice);
        tvBt0 = view.findViewById(R.id.tvBt0);
        tvBt1 = view.findViewById(R.id.tvBt1);

        if (title != null && !title.equals("")) {
            tvTitle.setText(title);
            tvTitle.setTextColor(context.getResources().getColor(tilColor));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // An empty or null content keeps the layout's own text and colour. This differs from an
        // empty title, which hides the title view.
        if (content != null && !content.equals("")) {
            tvCont.setText(content);
            tvCont.setTextColor(context.getResources().getColor(contColor));
        }
        // A null or empty first label falls back to a default text. bt0Color is applied in both
        // cases.
        if (bt0 != null && !bt0.equals("")) tvBt0.setText(bt0);
        else tvBt0.setText("确定");
        tvBt0.setTextColor(context.getResources().getColor(bt0Color));

        tvBt0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(0);
                dialog.dismiss();
            }
        });

        if (isDanji) {
            btDevice.setVisibility(View.GONE);
            tvBt1.setVisibility(View.GONE);
        } else {
            btDevice.setVisibility(View.VISIBLE);
            tvBt1.setVisibility(View.VISIBLE);
            // With no bt1 label, the second button keeps its layout text, and bt1Color is not
            // applied.
            if (bt1 != null && !bt1.equals("")) {
                tvBt1.setText(bt1);
                tvBt1.setTextColor(context.getResources().getColor(bt1Color));
            }
            tvBt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(1);
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Both listeners are cleared so the buttons stop holding the caller's listener. tvBt1 was
     * still looked up in single-button mode, so it is not null here.
     */
    public void dismiss() {
        if (dialog != null) {
            tvBt0.setOnClickListener(null);
            tvBt1.setOnClickListener(null);
            dialog.dismiss();
        }
    }

}
