/*
 * Hosts a DCloud SDK web view inside a caller-supplied layout and reports its progress and title.
 * onCoreReady initialises the SDK and requests its features. onCoreInitEnd creates the web view
 * for the stored url, attaches it hidden to the content container, and shows it once loading
 * completes, while progress and title callbacks update the bar and title views. The webview field
 * is shared by the layout listener, the load callback and the JavaScript bridge, and it stays null
 * until onCoreInitEnd assigns it. Pages call the bridge's click method to open an app H5 page or
 * to load another URL.
 */
package com.teldavex.yuyin.h_tools.webview;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_H5Info;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.home.H_H5Utils;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

public class H_WebviewModeListener implements ICore.ICoreStatusListener {
    private String url;      //内嵌页面地址
    /**
     * Assigned only in onCoreInitEnd, which is why the layout listener and the load callback test
     * it for null.
     */
    IWebview webview = null;
    FragmentActivity activity = null;
    RelativeLayout mRootView = null;

    private TextView tvTitle;
    private RelativeLayout rlContent;
    private ProgressBar progressBar;

    /**
     * The layout must contain tvTitle, rlContent and progressBar, and rlContent becomes the
     * container the web view is attached to.
     */
    public H_WebviewModeListener(FragmentActivity activity, RelativeLayout relativeLayout, String url) {
        this.activity = activity;
        this.url = url;

        tvTitle =  relativeLayout.findViewById(R.id.tvTitle);
        rlContent = (RelativeLayout) relativeLayout.findViewById(R.id.rlContent);
        progressBar = (ProgressBar) relativeLayout.findViewById(R.id.progressBar);

        //mRootView的作用时为webview提供容器辅助事件的响应和分发，此处可替换为自己的视图
        mRootView = rlContent;
        //此处时webview扩展位置，可根据自己应用有点进行修改，此处放代码主要时解决软键盘顶起后的webview兼容性
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes can happen before onCoreInitEnd has created the web view, so they
                // are skipped until it exists.
                if (webview != null) {
                    webview.onRootViewGlobalLayout(mRootView);
                }
            }
        });
    }

    @Override
    public void onCoreInitEnd(ICore iCore) {

        //创建webview对象
        webview = SDK.createWebview(activity, "" + url, "test1", new IWebviewStateListener() {
            @Override
            public Object onCallBack(int pType, Object pArgs) {
                switch (pType) {
                    case -1:
                        //webview创建显示进行显示，此时没具体显示
                        IWebview webView = (IWebview) pArgs;
                        webView.obtainFrameView().obtainMainView().setVisibility(View.INVISIBLE);
                        SDK.attach(mRootView, webView);
                        break;
                    case 1:
                        //页面内容加载显示完成，用于关闭页面loading方便在开启后再关闭
                        H_LogUtil.I("加载完成");
                        // The field is set only after createWebview returns, so a completion
                        // callback that arrives earlier is skipped here.
                        if (webview != null) {
                            webview.obtainFrameView().obtainMainView().setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        //监听加载进度
                        try {
                            // For example, "45" sets the bar to 45, while non-numeric text prints
                            // a trace and leaves the bar unchanged. At 100 the bar is hidden, and
                            // nothing in this code shows it again.
                            int progress = Integer.parseInt(pArgs.toString());
                            progressBar.setProgress(progress);
                            if (progress == 100) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        //监听标题
                        tvTitle.setText("" + pArgs.toString());
                        break;
                    default:
                        break;
                }
                return null;
            }
        });
        WebView webviewInstance = webview.obtainWebview();
        webviewInstance.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Back is consumed only while the page has history to return to; otherwise it
                // returns false and the key goes on to the activity.
                if (i == KeyEvent.KEYCODE_BACK) {
                    if (webviewInstance.canGoBack()) {
                        webviewInstance.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

//        web页面交互
        webviewInstance.getSettings().setJavaScriptEnabled(true);
        // Pages reach click() through the JavaScript object named "androidnativeclick".
        webviewInstance.addJavascriptInterface(new JSInterface(), "androidnativeclick");

        webview.checkIfNeedLoadOriginalUrl();
    }

    @Override
    public void onCoreReady(ICore iCore) {
        try {
            // Failures are printed and swallowed, so the listener carries on even if
            // initialisation threw.
            SDK.initSDK(iCore);
            SDK.requestAllFeature();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }

    private final class JSInterface {
        @JavascriptInterface
        public void click(String msg) {// 该msg参数代表网页中js代码处传过来的参数
            if (msg.contains("teldavex://webview?")) {
                String data = msg.replace("teldavex://webview?", "");
                H_H5Utils h5Utils = new H_H5Utils();
                H_H5Info h5Info;
                h5Info = H_H5Utils.parseLink(new Gson(), data);
                h5Utils.setH5Page(activity, h5Info);
            } else {
                // Any other message is treated as a URL and loaded in this same web view.
                webview.loadUrl(msg);
            }
        }

    }
}
