/*
 * Contract for a tab category: a display name and a string id.
 */
package com.teldavex.yuyin.h_ui.h_module.play;

public interface H_ICategory {
    public String getName();

    public String getId();
}
