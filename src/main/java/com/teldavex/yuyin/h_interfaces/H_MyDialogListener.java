/*
 * Callback reporting one int position through its onClick method.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_MyDialogListener {
    void onClick(int position);
}
