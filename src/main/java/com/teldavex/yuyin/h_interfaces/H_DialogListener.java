package com.teldavex.yuyin.h_interfaces;

import android.app.Dialog;

public interface H_DialogListener {
    /**
     * Receives the Dialog itself, so the implementer can dismiss it, plus room_id.
     */
    void Listener(Dialog dialog, String room_id);
}
