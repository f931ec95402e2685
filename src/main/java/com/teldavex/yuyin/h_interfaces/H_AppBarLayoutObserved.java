/*
 * Exposes one method returning an int status, whose values implementers define.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_AppBarLayoutObserved {
    public abstract int getAppBarLayoutStatus();
}
