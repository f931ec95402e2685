/*
 * Uploads a video file with a cover image to Alibaba Cloud VOD using temporary credentials (access
 * key ID, secret, security token) and reports the result through OnUpFinishListener. upVideo runs
 * checkTime, which reuses the six credential values cached through
 * H_SharedPreferencesTools.getSignSP when all are present and not expired. Otherwise it calls
 * sendHttpPara to fetch, cache and use fresh ones. Both paths end in up, which finds a thumbnail
 * if no cover path was given, creates the upload client and starts the upload. Progress travels
 * through the shared progress field and the handler to tvProgressBar, and the failure paths call
 * closeProgressBar, which releases the client and hides rlProgressBar.
 */
package com.teldavex.yuyin.h_tools.find.dongtai;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.teldavex.yuyin.h_entity.H_VideotokenLnfo;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_AliVideoUpTools {
    private File videoFile;
    private String videoImUrl;
    private Context mContext;
    private View rlProgressBar;
    private TextView tvProgressBar;
    /**
     * Must be set through setOnUpFinishListener before an upload can succeed, because
     * onUploadSucceed calls it directly.
     */
    public OnUpFinishListener mOnUpFinishListerer;
    /**
     * A new client is created by each up call, and Cleansing sets this back to null, so a non-null
     * value marks an upload that has not been released.
     */
    private VODSVideoUploadClientImpl vodsVideoUploadClient;
    /**
     * The two views are only hidden or updated by this class: rlProgressBar is hidden on failure,
     * and tvProgressBar shows the percentage. A null or empty videoImUrl makes up derive a
     * thumbnail from the video.
     */
    public H_AliVideoUpTools(Context context, File videoFile, String videoImUrl, View rlProgressBar, TextView tvProgressBar) {
        this.mContext = context;
        this.videoFile = videoFile;
        this.videoImUrl = videoImUrl;
        this.rlProgressBar = rlProgressBar;
        this.tvProgressBar = tvProgressBar;

    }

    /**
     * The work may finish asynchronously, after the credentials request returns.
     */
    public void upVideo() {
        checkTime();
    }

    private void checkTime() {
        try {
            String AccessKeySecret = "" + H_SharedPreferencesTools.getSignSP(mContext, "AliVideoUp_AccessKeySecret");
            String AccessKeyId = "" + H_SharedPreferencesTools.getSignSP(mContext, "AliVideoUp_AccessKeyId");
            String Expiration = "" + H_SharedPreferencesTools.getSignSP(mContext, "AliVideoUp_Expiration");
            String SecurityToken = "" + H_SharedPreferencesTools.getSignSP(mContext, "AliVideoUp_SecurityToken");
            String Expiration_time = "" + H_SharedPreferencesTools.getSignSP(mContext, "AliVideoUp_Expiration_time");
            String RequestId = "" + H_SharedPreferencesTools.getSignSP(mContext, "AliVideoUp_RequestId");
            // A missing cached value, or an Expiration at or before now, forces a fresh
            // credentials request. Otherwise the cached set is used without a network call.
            if (AccessKeySecret.equals("") || AccessKeyId.equals("") || Expiration.equals("") || SecurityToken.equals("") || Expiration_time.equals("") || RequestId.equals("")
                    || !CompareTime(Expiration)) {
                sendHttpPara();
            } else {
                // The SDK session receives Expiration_time as its expiry, while Expiration only
                // drives the local freshness check.
                up(AccessKeySecret, AccessKeyId, Expiration_time, SecurityToken, RequestId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only while the current time is before Expiration, read as seconds since the
     * epoch. Example: "100" becomes 100000 ms, which the current clock is already past, so the
     * result is false.
     */
    private boolean CompareTime(String Expiration) {
        long c_time = 0;
        try {
            c_time = Long.parseLong(Expiration) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A value that is not a number also hides the progress view and releases any client.
            // checkTime then treats the credentials as stale and requests new ones.
            closeProgressBar();
            return false;
        }
        long nowTime = new Date().getTime();
        return nowTime < c_time;
    }

    private void sendHttpPara() {
        ApiService apiService = Api.getApiService();
        HashMap<String, String> stringHashMap = new HashMap<>();
        // The request carries only the user ID from the stored user info, packed by
        // HttpEncrypt.sendArgumentString.
        stringHashMap.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        Call<H_VideotokenLnfo> call = apiService.uploadvideotoken(HttpEncrypt.sendArgumentString(stringHashMap, mContext));
        if (call == null)
            return;
        call.enqueue(new Callback<H_VideotokenLnfo>() {
            @Override
            public void onResponse(Call<H_VideotokenLnfo> call, Response<H_VideotokenLnfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Status "1" marks success. The six values are cached under the same keys
                        // checkTime reads, so later uploads skip this request until Expiration
                        // passes.
                        if (response.body().status.equals("1")) {
                            H_SharedPreferencesTools.saveSignSP(mContext, "AliVideoUp_AccessKeySecret", response.body().result.Credentials.AccessKeySecret);
                            H_SharedPreferencesTools.saveSignSP(mContext, "AliVideoUp_AccessKeyId", response.body().result.Credentials.AccessKeyId);
                            H_SharedPreferencesTools.saveSignSP(mContext, "AliVideoUp_Expiration", response.body().result.Credentials.Expiration);
                            H_SharedPreferencesTools.saveSignSP(mContext, "AliVideoUp_SecurityToken", response.body().result.Credentials.SecurityToken);
                            H_SharedPreferencesTools.saveSignSP(mContext, "AliVideoUp_Expiration_time", response.body().result.Credentials.Expiration_time);
                            H_SharedPreferencesTools.saveSignSP(mContext, "AliVideoUp_RequestId", response.body().result.RequestId);
                            // The values just received are passed on directly, so an expiration the
                            // cache check rejects cannot start another credentials request.
                            up(response.body().result.Credentials.AccessKeySecret,
                                    response.body().result.Credentials.AccessKeyId,
                                    response.body().result.Credentials.Expiration_time,
                                    response.body().result.Credentials.SecurityToken,
                                    response.body().result.RequestId);
                        } else {
                            // Any other status ends the attempt and shows the server's text.
                            closeProgressBar();
                            H_ToastUtil.show(response.body().text);
                        }
                    }
                } else {
                    closeProgressBar();
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_VideotokenLnfo> call, Throwable t) {
                closeProgressBar();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    private long progress;

    private void up(String accessKeySecret,
                    String accessKeyId,
                    String expiration,
                    String securityToken,
                    String requestId) {
        // A missing cover path is filled from a thumbnail of the video file. The second check
        // stops before any client is created if that also yields nothing, since
        // uploadWithVideoAndImg is given both paths.
        if (videoImUrl == null || videoImUrl.equals("")) {
            videoImUrl = H_VideoUtils.getVideoThumbnail(videoFile.getPath());
        }
        if (videoImUrl == null || videoImUrl.equals("")) {
            H_ToastUtil.show("获取缩略图失败");
            closeProgressBar();
            return;
        }
        // A fresh client for each call. Cleansing pauses, cancels and releases it.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(mContext);
        //初始化上传SDK
        vodsVideoUploadClient.init();
        //设置网络重试的超时时间
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        //配置点播的视频信息
        SvideoInfo svideoInfo = new SvideoInfo();
        //标题
        svideoInfo.setTitle(videoFile.getName());
        //描述
        svideoInfo.setDesc("传一个视频");
        //分类ID
        svideoInfo.setCateId(1);


        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                //视频封面文件路径
                .setImagePath(videoImUrl)
                //视频文件路径
                .setVideoPath(videoFile.getPath())
                //临时AccessKeyId
                .setAccessKeyId(accessKeyId)
                //临时AccessKeySecret
                .setAccessKeySecret(accessKeySecret)
                //临时的SecurityToken
                .setSecurityToken(securityToken)
                //临时的过期时间
                .setExpriedTime(expiration)
                .setRequestID(requestId)
                //是否开启转码
                .setIsTranscode(true)
                //点播的视频信息
                .setSvideoInfo(svideoInfo)
                //设置参数
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoID, String imgUrl) {
                // Success leaves rlProgressBar visible and the client held. The listener gets the
                // cover URL first and the video ID second, matching onFinish(fileWebUrl, videoId).
                mOnUpFinishListerer.onFinish(imgUrl, videoID);
            }

            @Override
            public void onUploadFailed(String code, String msg) {
                closeProgressBar();
                H_ToastUtil.show("" + msg);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25. It is stored in
                // the field because the handler reads it only when the message is handled.
                progress = uploadedSize * 100 / totalSize;
                // The message is handled on the looper of the thread that created the handler,
                // where handleMessage writes the text.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onSTSTokenExpried() {
                // An expired token releases the client through closeProgressBar.
                closeProgressBar();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                //开始重试
            }

            @Override
            public void onUploadRetryResume() {
                //结束重试
            }
        });
    }
    /**
     * Bound to the looper of the thread that constructs this object. It ignores the message
     * contents and shows the latest progress value.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            tvProgressBar.setText("进度："+String.valueOf(progress) + "%");
        }
    };
    /**
     * Releases the upload client before hiding the view, so callers can use it both to abort an
     * upload and to tidy up after one.
     */
    public void closeProgressBar() {
        Cleansing();
        rlProgressBar.setVisibility(View.GONE);
    }

    /**
     * Clears the field after release, so further calls do nothing until up creates a new client.
     */
    public void Cleansing() {
        if (vodsVideoUploadClient != null) {
            //暂停视频上传
            vodsVideoUploadClient.pause();
            //取消上传请求
            vodsVideoUploadClient.cancel();
            //释放上传资源
            vodsVideoUploadClient.release();
            vodsVideoUploadClient = null;
        }
    }

    public void setOnUpFinishListener(OnUpFinishListener mOnUpFinishListerer) {
        this.mOnUpFinishListerer = mOnUpFinishListerer;
    }

    public interface OnUpFinishListener {
        void onFinish(String fileWebUrl, String videoId);
    }

}
