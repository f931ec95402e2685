/*
 * An immutable pair of a display name and an int resource ID, both fixed when the object is built.
 */
package com.teldavex.yuyin.h_ui.h_myview;

public class H_AnimationItem {
    private final String mName;
    private final int mResourceId;

    public H_AnimationItem(String name, int resourceId) {
        mName = name;
        mResourceId = resourceId;
    }

    // Getters
    public String getName() { return mName; }
    public int getResourceId() { return mResourceId; }
}
