package com.teldavex.yuyin.h_interfaces;

public interface H_ActionSelectListener {
    /**
     * Receives the tapped menu item's title and the text selected in the page.
     */
    public abstract void onClick(String title, String selectText);
}
