/* Stand-in for SuperTextView (com.coorchice.library.SuperTextView): a TextView whose solid colour
 * is drawn as its background. Without a background from the layout it gets a GradientDrawable
 * (transparent until setSolid), so callers can recolour it through getBackground(); setSolid fills
 * the GradientDrawable background with the colour. setShowState keeps whether the "state"
 * decoration is on (none is configured here, so nothing extra is drawn). setUrlImage loads
 * nothing: there is no network here. */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private boolean mShowState = false;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.TRANSPARENT);
            setBackground(background);
        }
    }

    /** Fills the background with color. */
    public SuperTextView setSolid(int color) {
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            GradientDrawable solid = new GradientDrawable();
            solid.setColor(color);
            setBackground(solid);
        }
        invalidate();
        return this;
    }

    /** Turns the state decoration on or off. */
    public SuperTextView setShowState(boolean isShow) {
        mShowState = isShow;
        invalidate();
        return this;
    }

    /** Would load an image from url (as background or state drawable); nothing is fetched here. */
    public SuperTextView setUrlImage(String url, boolean asBackground) {
        return this;
    }
}
