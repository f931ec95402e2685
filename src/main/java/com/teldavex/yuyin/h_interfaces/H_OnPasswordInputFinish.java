/*
 * Callback receiving the entered password String once input finishes.
 */
package com.teldavex.yuyin.h_interfaces;

public interface H_OnPasswordInputFinish {
    public void inputFinish(String password);
}
