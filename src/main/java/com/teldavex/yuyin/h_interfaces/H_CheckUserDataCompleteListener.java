/*
 * Callback passing a boxed Boolean, and unboxing a null value would throw.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_CheckUserDataCompleteListener {
    void Complete(Boolean isAllowed);
}
