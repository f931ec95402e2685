/*
 * Stand-in for Aliyun VOD short-video upload: the video and its cover go, with the temporary
 * credentials, as one multipart post to the backend stand-in ("vod/upload" under the base URL that
 * the system property yuyin.base_url names), which keeps them and answers the video id and the
 * cover's URL. Without that property nothing is sent and the upload fails. Results are reported on
 * the main looper.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VODSVideoUploadClientImpl {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Call call;

    public VODSVideoUploadClientImpl(Context context) {
    }

    /**
     * Does nothing, unlike the real client's init.
     */
    public void init() {
    }

    public void uploadWithVideoAndImg(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        cancelled = false;
        if (callback == null) {
            return;
        }
        String base = System.getProperty("yuyin.base_url");
        final File video = new File(info.getVideoPath());
        File image = new File(info.getImagePath());
        if (base == null || !video.isFile() || !image.isFile()) {
            report(callback, base == null ? "ConnectionError" : "FileNotExist",
                    base == null ? "upload service not reachable" : "file not found", null, null);
            return;
        }
        // Only the key id and token go with the files; the secret, video info and retry settings
        // are ignored, unlike in the real client.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("AccessKeyId", "" + info.getAccessKeyId())
                .addFormDataPart("SecurityToken", "" + info.getSecurityToken())
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video))
                .addFormDataPart("image", image.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image))
                .build();
        call = new OkHttpClient().newCall(new Request.Builder().url(base + "vod/upload").post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(callback, "ConnectionError", String.valueOf(e.getMessage()), null, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject o = new JSONObject(response.body().string());
                    if ("1".equals(o.optString("status"))) {
                        JSONObject r = o.getJSONObject("result");
                        report(callback, null, null, r.getString("VideoId"), r.getString("ImageURL"));
                    } else {
                        report(callback, o.optString("code"), o.optString("text"), null, null);
                    }
                } catch (Exception e) {
                    report(callback, "ServerError", String.valueOf(e.getMessage()), null, null);
                }
            }
        });
    }

    private void report(final VODSVideoUploadCallback callback, final String code, final String message,
                        final String videoId, final String imageUrl) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (videoId != null) {
                    // Progress comes once, as 1 of 1, just before success, unlike the real
                    // client's running progress; retry and token-expiry callbacks never fire.
                    callback.onUploadProgress(1, 1);
                    callback.onUploadSucceed(videoId, imageUrl);
                } else {
                    callback.onUploadFailed(code, message);
                }
            }
        });
    }

    /**
     * Pausing does nothing here, unlike the real client.
     */
    public void pause() {
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public void release() {
        cancel();
    }
}
