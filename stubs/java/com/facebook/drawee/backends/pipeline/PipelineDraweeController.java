/* Stand-in for Fresco (com.facebook.drawee.backends.pipeline.PipelineDraweeController), a plain
 * one: an image to show (uri) and who to tell how loading it ended. */
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Unlike Fresco's controller, it fetches nothing; it only holds the uri, the autoplay flag and the
 * listener under ids counted up from "0".
 */
public class PipelineDraweeController implements DraweeController {

    private static int sNextId;

    private final String mId;
    private final String mUri;
    private final boolean mAutoPlayAnimations;
    private final ControllerListener<? super ImageInfo> mControllerListener;

    PipelineDraweeController(String uri, boolean autoPlayAnimations, ControllerListener<? super ImageInfo> listener) {
        mId = String.valueOf(sNextId++);
        mUri = uri;
        mAutoPlayAnimations = autoPlayAnimations;
        mControllerListener = listener;
    }

    public String getId() {
        return mId;
    }

    public String getUri() {
        return mUri;
    }

    public ControllerListener<? super ImageInfo> getControllerListener() {
        return mControllerListener;
    }

    @Override
    public String toString() {
        return "PipelineDraweeController{id=" + mId + ", uri=" + mUri + ", autoPlay=" + mAutoPlayAnimations + "}";
    }
}
