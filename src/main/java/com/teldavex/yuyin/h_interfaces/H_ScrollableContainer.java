/*
 * Lets a container expose the one view that does its scrolling.
 */
package com.teldavex.yuyin.h_interfaces;

import android.view.View;

public interface H_ScrollableContainer {
    View getScrollableView();
}
