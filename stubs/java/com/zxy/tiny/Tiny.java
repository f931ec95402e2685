/* Stand-in for Tiny (com.zxy.tiny.Tiny), an image compressor: decodes each source image with
 * BitmapFactory (sampled down by powers of two while its longer side stays at least 1280 px),
 * writes it as a JPEG (quality 76) to a new file under the app's cache dir ("tiny/"), and hands
 * the path(s) to the callback, posted to the main thread as the library does. */
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 76;
    private static final Tiny INSTANCE = new Tiny();

    private Application mApplication;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Source source(String path) {
        return new Source(new String[]{path});
    }

    public Source source(String[] paths) {
        return new Source(paths);
    }

    /** Options of a compression to file; the defaults are used. */
    public static class FileCompressOptions {
    }

    public class Source {
        private final String[] mPaths;

        Source(String[] paths) {
            mPaths = paths;
        }

        public FileJob asFile() {
            return new FileJob(mPaths[0]);
        }

        public BatchFileJob batchAsFile() {
            return new BatchFileJob(mPaths);
        }
    }

    public class FileJob {
        private final String mPath;

        FileJob(String path) {
            mPath = path;
        }

        /**
         * Options are ignored here; Tiny applies their quality, size and output settings.
         */
        public FileJob withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(final FileCallback callback) {
            String out = null;
            Throwable error = null;
            try {
                // Compression runs on the calling thread here before the callback is posted; Tiny
                // does it on a background thread.
                out = compressFile(mPath);
            } catch (Exception e) {
                error = e;
            }
            final String outfile = out;
            final Throwable t = error;
            mMainHandler.post(() -> {
                if (callback != null) {
                    callback.callback(t == null, outfile, t);
                }
            });
        }
    }

    public class BatchFileJob {
        private final String[] mPaths;

        BatchFileJob(String[] paths) {
            mPaths = paths;
        }

        /**
         * Ignored here too, unlike Tiny.
         */
        public BatchFileJob withOptions(FileCompressOptions options) {
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            String[] out = new String[mPaths == null ? 0 : mPaths.length];
            Throwable error = null;
            try {
                for (int i = 0; i < out.length; i++) {
                    out[i] = compressFile(mPaths[i]);
                }
            } catch (Exception e) {
                error = e;
                out = null;
            }
            final String[] outfiles = out;
            final Throwable t = error;
            mMainHandler.post(() -> {
                if (callback != null) {
                    callback.callback(t == null, outfiles, t);
                }
            });
        }
    }

    private String compressFile(String path) throws IOException {
        if (mApplication == null) {
            throw new IllegalStateException("Tiny.init(Application) was not called");
        }
        if (path == null) {
            throw new IOException("no source path");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + path);
        }
        File dir = new File(mApplication.getCacheDir(), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File outfile = new File(dir, "tiny-" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(outfile)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot write " + outfile);
            }
        } finally {
            bitmap.recycle();
        }
        return outfile.getAbsolutePath();
    }
}
