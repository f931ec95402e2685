/* Stand-in for the DCloud 5+ SDK: a web page hosted in an android.webkit.WebView. */
package io.dcloud.common.DHInterface;

import android.view.View;
import android.webkit.WebView;

public interface IWebview {
    IFrameView obtainFrameView();

    WebView obtainWebview();

    void onRootViewGlobalLayout(View rootView);

    /** Loads the url the page was created with, if it is not loaded yet. */
    void checkIfNeedLoadOriginalUrl();

    void loadUrl(String url);
}
