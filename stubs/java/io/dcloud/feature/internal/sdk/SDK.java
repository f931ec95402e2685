/*
 * Stand-in for the DCloud 5+ SDK's web-view mode: createWebview gives an IWebview around an
 * android.webkit.WebView that loads the page's url and reports its progress, title and load end to
 * the state listener; attach puts the page's view into a container.
 */
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

public class SDK {
    public enum IntegratedMode {
        WEBAPP, WEBVIEW, RUNTIME
    }

    /**
     * Does nothing in this stub, unlike the DCloud SDK, whose initSDK starts its web host core
     * with the given ICore.
     */
    public static void initSDK(ICore core) {
    }

    /**
     * Does nothing in this stub, unlike the DCloud SDK, which loads its 5+ feature modules here.
     */
    public static void requestAllFeature() {
    }

    /** Creates the page; the listener hears -1 with the IWebview before this returns. */
    public static IWebview createWebview(Activity activity, String url, String id, IWebviewStateListener listener) {
        HostedWebview page = new HostedWebview(activity, url, listener);
        if (listener != null) {
            listener.onCallBack(-1, page);
        }
        return page;
    }

    public static void attach(ViewGroup container, IWebview webview) {
        View view = webview.obtainFrameView().obtainMainView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static final class HostedWebview implements IWebview, IFrameView {
        private final WebView webView;
        private final String url;
        private boolean loaded;

        HostedWebview(Activity activity, String url, final IWebviewStateListener listener) {
            this.url = url;
            webView = new WebView(activity);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String u) {
                    if (listener != null) {
                        listener.onCallBack(1, HostedWebview.this);
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (listener != null) {
                        listener.onCallBack(3, newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (listener != null) {
                        listener.onCallBack(4, title);
                    }
                }
            });
        }

        @Override
        public IFrameView obtainFrameView() {
            return this;
        }

        @Override
        public View obtainMainView() {
            return webView;
        }

        @Override
        public WebView obtainWebview() {
            return webView;
        }

        @Override
        public void onRootViewGlobalLayout(View rootView) {
        }

        @Override
        public void checkIfNeedLoadOriginalUrl() {
            if (!loaded) {
                loaded = true;
                webView.loadUrl(url);
            }
        }

        @Override
        public void loadUrl(String u) {
            loaded = true;
            webView.loadUrl(u);
        }
    }
}
