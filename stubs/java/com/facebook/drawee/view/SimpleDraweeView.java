/* Stand-in for Fresco (com.facebook.drawee.view.SimpleDraweeView), a plain one: an ImageView that
 * keeps its controller. There is no image pipeline and no network here, so a controller's image
 * never loads: its listener is told onFailure, on the main thread, unless the controller has been
 * replaced by then. */
package com.facebook.drawee.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.IOException;

public class SimpleDraweeView extends ImageView {

    private DraweeController mController;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DraweeController getController() {
        return mController;
    }

    public void setController(final DraweeController controller) {
        mController = controller;
        if (!(controller instanceof PipelineDraweeController)) {
            return;
        }
        final PipelineDraweeController pipelineController = (PipelineDraweeController) controller;
        mMainHandler.post(() -> {
            ControllerListener<?> listener = pipelineController.getControllerListener();
            if (mController == controller && listener != null) {
                listener.onFailure(pipelineController.getId(),
                        new IOException("cannot load " + pipelineController.getUri() + ": no image pipeline here"));
            }
        });
    }
}
