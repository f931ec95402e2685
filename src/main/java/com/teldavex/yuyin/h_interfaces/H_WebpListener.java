/*
 * Callback with no arguments, invoked through finish() when work completes.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_WebpListener {
     void finish();
}
