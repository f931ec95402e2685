/*
 * Callback that reports a single string tag back to its caller.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_ShareListener {
    //回传区别字符转
    void Listener(String tag);

}
