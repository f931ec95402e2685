/*
 * Two-choice callback; the implementer reacts to whichever option was picked.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_PublishPopListener {
    //发布订单  发布撮合订单
    void checkOne();
    void checkTow();
}
