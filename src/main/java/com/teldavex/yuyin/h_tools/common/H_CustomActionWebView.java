/*
 * Replaces the WebView's text-selection action menu with the titles from setActionList. Both
 * startActionMode overloads pass through resolveActionMode, which installs the titles and their
 * click handlers. A click runs a script that reads the page selection and calls the bridge added
 * by linkJSInterface, which then reports to the listener on the UI thread. linkJSInterface must
 * have been called for clicks to reach the listener.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.teldavex.yuyin.h_interfaces.H_ActionSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按选中文字时弹出自定义菜单（setActionList）的 WebView；
 * 点击菜单项后通过 JS 取得选中的文字，回调 H_ActionSelectListener.onClick(菜单标题, 选中文字)
 */
public class H_CustomActionWebView extends WebView {
    private static final String JS_INTERFACE_NAME = "JSInterface";

    private ActionMode mActionMode;
    /**
     * Starts empty, so without setActionList the menu is cleared and left with no items;
     * setActionList keeps the caller's list reference.
     */
    private List<String> mActionList = new ArrayList<>();
    private H_ActionSelectListener mActionSelectListener;

    public H_CustomActionWebView(Context context) {
        super(context);
    }

    public H_CustomActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_CustomActionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置弹出菜单的选项
     */
    public void setActionList(List<String> actionList) {
        mActionList = actionList;
    }

    /**
     * 设置菜单点击回调
     */
    public void setActionSelectListener(H_ActionSelectListener actionSelectListener) {
        mActionSelectListener = actionSelectListener;
    }

    /**
     * 注册供 JS 回传选中文字的接口
     */
    public void linkJSInterface() {
        addJavascriptInterface(new ActionSelectInterface(), JS_INTERFACE_NAME);
    }

    /**
     * 关闭菜单
     */
    public void dismissAction() {
        releaseAction();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode actionMode = super.startActionMode(callback);
        // Both overloads funnel into resolveActionMode, so the custom menu appears whichever one
        // the system uses.
        return resolveActionMode(actionMode);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode actionMode = super.startActionMode(callback, type);
        return resolveActionMode(actionMode);
    }

    private ActionMode resolveActionMode(ActionMode actionMode) {
        if (actionMode != null) {
            final Menu menu = actionMode.getMenu();
            mActionMode = actionMode;
            // Clearing drops the system items such as copy, leaving only the custom titles in list
            // order.
            menu.clear();
            for (int i = 0; i < mActionList.size(); i++) {
                menu.add(mActionList.get(i));
            }
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                // Returning true consumes the click, so the default item handling does not run.
                menuItem.setOnMenuItemClickListener(item -> {
                    getSelectedData((String) item.getTitle());
                    releaseAction();
                    return true;
                });
            }
        }
        // Stored even when null, so a failed start also clears the old reference.
        mActionMode = actionMode;
        return actionMode;
    }

    private void releaseAction() {
        if (mActionMode != null) {
            // The field is nulled after finish, so a second call does nothing.
            mActionMode.finish();
            mActionMode = null;
        }
    }

    /**
     * 通过 JS 取得选中的文字，回传给 JSInterface.callback
     */
    private void getSelectedData(String title) {
        // Backslashes are escaped before double quotes so the added escape backslashes are not
        // doubled, keeping the title a valid double-quoted script string: a title a"b is written
        // as a\"b.
        String js = "(function getSelectedText() {" +
                "var txt = window.getSelection().toString();" +
                "var title = \"" + title.replace("\\", "\\\\").replace("\"", "\\\"") + "\";" +
                JS_INTERFACE_NAME + ".callback(txt, title);" +
                "})()";
        // The result callback is null because the text comes back through the bridge, not as the
        // script's return value.
        evaluateJavascript("javascript:" + js, null);
    }

    private class ActionSelectInterface {
        @JavascriptInterface
        public void callback(final String value, final String title) {
            // Bridge methods are called off the UI thread, so post moves the listener call there;
            // the listener receives the title first, then the selected text.
            post(() -> {
                if (mActionSelectListener != null) {
                    mActionSelectListener.onClick(title, value);
                }
            });
        }
    }
}
