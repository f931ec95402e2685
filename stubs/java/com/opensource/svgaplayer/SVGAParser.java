/* Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser), a plain one: nothing is
 * downloaded or decoded. An animation from a URL reports onError (no network here); one from the
 * app's assets reports onComplete when the asset exists and onError otherwise. The result is
 * posted to the main thread, as the library delivers it. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context;
    }

    public void parse(URL url, final ParseCompletion callback) {
        mMainHandler.post(callback::onError);
    }

    public void parse(String assetsName, final ParseCompletion callback) {
        boolean found;
        try (InputStream in = mContext.getAssets().open(assetsName)) {
            found = in != null;
        } catch (IOException e) {
            found = false;
        }
        if (found) {
            final SVGAVideoEntity entity = new SVGAVideoEntity(assetsName);
            mMainHandler.post(() -> callback.onComplete(entity));
        } else {
            mMainHandler.post(callback::onError);
        }
    }
}
