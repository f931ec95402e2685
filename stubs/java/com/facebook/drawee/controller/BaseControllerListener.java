/* Stand-in for Fresco (com.facebook.drawee.controller.BaseControllerListener), a plain one: a
 * ControllerListener that does nothing; override what you need. */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> implements ControllerListener<INFO> {

    @Override
    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }
}
