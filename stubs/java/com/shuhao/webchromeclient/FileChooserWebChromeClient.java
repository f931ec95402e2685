/* Stand-in for FileChooserWebChromeClient (com.shuhao.webchromeclient): a WebChromeClient that
 * answers a page's file input. When the page asks for a file it keeps the page's ValueCallback
 * and hands an intent to pick content (of the accepted types) to the ActivityCallBack, which
 * starts it for a result; the activity passes that result to getUploadMessage().onActivityResult,
 * which hands the picked file(s) (or null when nothing was picked) back to the page. */
package com.shuhao.webchromeclient;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FileChooserWebChromeClient extends WebChromeClient {

    public interface ActivityCallBack {
        void FileChooserBack(Intent intent);
    }

    /** Takes the picker's result back to the page that asked. */
    public class UploadMessage {
        private ValueCallback<Uri[]> mFilePathCallback;

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (mFilePathCallback == null) {
                return;
            }
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = clipData.getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    result = new Uri[]{data.getData()};
                }
            }
            ValueCallback<Uri[]> callback = mFilePathCallback;
            mFilePathCallback = null;
            callback.onReceiveValue(result);
        }
    }

    private final ActivityCallBack mActivityCallBack;
    private final UploadMessage mUploadMessage = new UploadMessage();

    private FileChooserWebChromeClient(ActivityCallBack activityCallBack) {
        mActivityCallBack = activityCallBack;
    }

    public static FileChooserWebChromeClient createBuild(ActivityCallBack activityCallBack) {
        return new FileChooserWebChromeClient(activityCallBack);
    }

    public UploadMessage getUploadMessage() {
        return mUploadMessage;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (mUploadMessage.mFilePathCallback != null) {
            // An earlier request that never got an answer gets none now.
            mUploadMessage.mFilePathCallback.onReceiveValue(null);
        }
        mUploadMessage.mFilePathCallback = filePathCallback;
        String type = "*/*";
        boolean multiple = false;
        if (fileChooserParams != null) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null) {
                for (String accept : acceptTypes) {
                    if (!TextUtils.isEmpty(accept)) {
                        type = accept.trim();
                        break;
                    }
                }
            }
            multiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        mActivityCallBack.FileChooserBack(intent);
        return true;
    }
}
