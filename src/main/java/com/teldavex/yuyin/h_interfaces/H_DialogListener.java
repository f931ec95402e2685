package com.teldavex.yuyin.h_interfaces;

import android.app.Dialog;

public interface H_DialogListener {
    /**
     * Receives the Dialog itself, so the implementer can dismiss it, plus the dialog's value: the button
     * chosen or the text typed.
     */
    void Listener(Dialog dialog, String value);
}
