/* Stand-in for SuperTextView (com.coorchice.library.SuperTextView): a TextView with a solid,
 * rounded background and a "state" drawable (e.g. a tab's underline) shown on demand. The solid
 * colour is drawn as a GradientDrawable background (setSolid changes it); the layout's
 * stv_solid, stv_corner and stv_state_drawable (and stv_state_drawable_width/height) attributes
 * are honoured when present. The state drawable is drawn centred along the bottom edge while
 * setShowState(true). setUrlImage loads nothing: no network here. */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private boolean mShowState = false;
    private Drawable mStateDrawable;
    private int mStateWidth = -1;
    private int mStateHeight = -1;
    private float mCorner = 0f;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Integer solid = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("stv_solid".equals(name)) {
                    solid = readColor(attrs, i);
                } else if ("stv_corner".equals(name)) {
                    mCorner = readDimension(attrs, i, 0);
                } else if ("stv_state_drawable".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        mStateDrawable = context.getResources().getDrawable(res, context.getTheme());
                    }
                } else if ("stv_state_drawable_width".equals(name)) {
                    mStateWidth = (int) readDimension(attrs, i, -1);
                } else if ("stv_state_drawable_height".equals(name)) {
                    mStateHeight = (int) readDimension(attrs, i, -1);
                } else if ("stv_isShowState".equals(name)) {
                    mShowState = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(mCorner);
            background.setColor(solid == null ? Color.TRANSPARENT : solid);
            setBackground(background);
        } else if (solid != null) {
            setSolid(solid);
        }
    }

    private Integer readColor(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return getContext().getResources().getColor(res, getContext().getTheme());
        }
        try {
            return Color.parseColor(attrs.getAttributeValue(index));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private float readDimension(AttributeSet attrs, int index, float fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return getContext().getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(index);
        if (value == null) {
            return fallback;
        }
        String[][] units = {{"dip", "" + TypedValue.COMPLEX_UNIT_DIP}, {"dp", "" + TypedValue.COMPLEX_UNIT_DIP},
                {"sp", "" + TypedValue.COMPLEX_UNIT_SP}, {"px", "" + TypedValue.COMPLEX_UNIT_PX}};
        for (String[] unit : units) {
            if (value.endsWith(unit[0])) {
                try {
                    float number = Float.parseFloat(value.substring(0, value.length() - unit[0].length()));
                    return TypedValue.applyDimension(Integer.parseInt(unit[1]), number,
                            getContext().getResources().getDisplayMetrics());
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    /** Fills the background with color (keeping its rounded corners). */
    public SuperTextView setSolid(int color) {
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            GradientDrawable solid = new GradientDrawable();
            solid.setCornerRadius(mCorner);
            solid.setColor(color);
            setBackground(solid);
        }
        invalidate();
        return this;
    }

    /** Shows or hides the state drawable. */
    public SuperTextView setShowState(boolean isShow) {
        mShowState = isShow;
        invalidate();
        return this;
    }

    /** Would load an image from url (as background or state drawable); nothing is fetched here. */
    public SuperTextView setUrlImage(String url, boolean asBackground) {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowState && mStateDrawable != null) {
            int width = mStateWidth >= 0 ? mStateWidth : mStateDrawable.getIntrinsicWidth();
            int height = mStateHeight >= 0 ? mStateHeight : mStateDrawable.getIntrinsicHeight();
            if (width < 0) {
                width = getWidth();
            }
            if (height < 0) {
                height = getHeight();
            }
            int left = getScrollX() + (getWidth() - width) / 2;
            int top = getScrollY() + getHeight() - height;
            mStateDrawable.setBounds(left, top, left + width, top + height);
            mStateDrawable.draw(canvas);
        }
    }
}
