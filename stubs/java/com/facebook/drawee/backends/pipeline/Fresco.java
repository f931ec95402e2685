/* Stand-in for Fresco (com.facebook.drawee.backends.pipeline.Fresco), a plain one: there is no
 * image pipeline (its native code cannot load here), so initialize does nothing and the builders
 * make plain controllers. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
