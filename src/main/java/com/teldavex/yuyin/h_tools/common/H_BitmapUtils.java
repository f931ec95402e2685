/*
 * Loads images from a file path, shrinks a bitmap's pixel size until its best-quality JPEG
 * estimate fits a kilobyte budget, and writes a bitmap to a file as JPEG, creating missing
 * folders.
 */
package com.teldavex.yuyin.h_tools.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读取、压缩、保存
 */
public class H_BitmapUtils {

    /**
     * 从文件路径读取图片，失败返回 null
     */
    public static Bitmap loadBitmap(String path) {
        if (path == null || path.equals("")) {
            return null;
        }
        // decodeFile yields null when the file cannot be decoded as an image, so callers get null
        // both for a bad path and for a bad file.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 按比例缩小图片，使其 JPEG 大小不超过 maxSize（KB）
     */
    public static Bitmap getZoomImage(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The size is measured by a full-quality JPEG encode into memory; the bitmap itself is not
        // changed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        double currentSize = baos.toByteArray().length / 1024.0;
        if (currentSize > maxSize) {
            // Both sides are scaled by 1/sqrt(ratio), so the pixel count drops by the ratio: 400
            // KB against a 100 KB limit gives sqrt(4) = 2 and scale 0.5, which halves the width
            // and the height.
            double multiple = Math.sqrt(currentSize / maxSize);
            float scale = (float) (1 / multiple);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // At or under the limit the same instance comes back; otherwise a new bitmap is returned
        // and the input is left as is.
        return bitmap;
    }

    /**
     * 将图片以 JPEG 保存到指定文件
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws FileNotFoundException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The stream constructor throws FileNotFoundException to the caller; write and close
        // errors are only logged, and the stream is closed in every case.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
