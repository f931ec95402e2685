/* Stand-in for Fresco (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder), a
 * plain one: collects the uri and listener of a controller. */
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * build always makes a new controller, and setOldController ignores its argument, whereas Fresco
 * reuses the old controller it is given.
 */
public class PipelineDraweeControllerBuilder {

    private String mUri;
    private boolean mAutoPlayAnimations;
    private ControllerListener<? super ImageInfo> mControllerListener;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(String uriString) {
        mUri = uriString;
        return this;
    }

    /** The controller being replaced; nothing of it is reused here. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        mAutoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> controllerListener) {
        mControllerListener = controllerListener;
        return this;
    }

    public PipelineDraweeController build() {
        return new PipelineDraweeController(mUri, mAutoPlayAnimations, mControllerListener);
    }
}
