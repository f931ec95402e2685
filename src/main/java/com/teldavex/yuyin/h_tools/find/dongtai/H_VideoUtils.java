package com.teldavex.yuyin.h_tools.find.dongtai;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频工具
 */
public class H_VideoUtils {

    /**
     * Saves the first frame of the video as a JPEG in the app's cache and returns its path; "" when
     * the video can't be read.
     */
    public static String getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) {
                return "";
            }
            File file = new File(MyApplication.getContext().getCacheDir(), "video_thumb_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
