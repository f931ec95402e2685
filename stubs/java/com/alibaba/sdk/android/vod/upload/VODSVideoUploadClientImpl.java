/*
 * Stand-in for Aliyun VOD short-video upload: the VOD service cannot be reached from here, so an
 * upload fails at once (reported on the main looper) and nothing leaves the process.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public class VODSVideoUploadClientImpl {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean cancelled;

    public VODSVideoUploadClientImpl(Context context) {
    }

    public void init() {
    }

    public void uploadWithVideoAndImg(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        cancelled = false;
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callback.onUploadFailed("ConnectionError", "upload service not reachable");
                }
            }
        });
    }

    public void pause() {
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
    }
}
