package com.teldavex.yuyin.h_tools.find.ThreadsUp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads a batch of files, one H_UploadFile thread each, and reports every thread and the whole
 * batch through H_OnUploadListener on the main thread (the listener touches views).
 */
public class H_UploadUtil {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private H_OnUploadListener uploadListener;
    /**
     * Set by shutDownNow; nothing is reported after it.
     */
    private volatile boolean isShutDown;

    public void setOnUploadListener(H_OnUploadListener listener) {
        this.uploadListener = listener;
    }

    /**
     * Thread numbers follow the order of the list. H_UploadFile counts successLatch down when its
     * post returned; endLatch here counts every thread that ended either way, after its own
     * report, so the batch result always comes after the last thread's report.
     */
    public void submitAll(List<File> files) {
        isShutDown = false;
        executor = Executors.newCachedThreadPool();
        final int count = files.size();
        final CountDownLatch successLatch = new CountDownLatch(count);
        final CountDownLatch endLatch = new CountDownLatch(count);
        for (int i = 0; i < count; i++) {
            final int threadNo = i;
            executor.submit(new H_UploadFile(successLatch, files.get(i), new H_OnThreadResultListener() {
                @Override
                public void onFinish(final String result) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            uploadListener.onThreadFinish(threadNo, result);
                        }
                    });
                    endLatch.countDown();
                }

                @Override
                public void onProgressChange(final int up_progress) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            uploadListener.onThreadProgressChange(threadNo, up_progress);
                        }
                    });
                }

                @Override
                public void onInterrupted() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            uploadListener.onThreadInterrupted(threadNo);
                        }
                    });
                    endLatch.countDown();
                }
            }));
        }
        final H_OnAllThreadResultListener allListener = new H_OnAllThreadResultListener() {
            @Override
            public void onSuccess() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadListener.onAllSuccess();
                    }
                });
            }

            @Override
            public void onFailed() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadListener.onAllFailed();
                    }
                });
            }
        };
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    endLatch.await();
                } catch (InterruptedException e) {
                    // shutDownNow: the batch was given up, nothing more to report.
                    return;
                }
                if (successLatch.getCount() == 0) {
                    allListener.onSuccess();
                } else {
                    allListener.onFailed();
                }
            }
        });
    }

    /**
     * Stops the running threads and drops every report not yet delivered.
     */
    public void shutDownNow() {
        isShutDown = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    private void post(final Runnable report) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isShutDown && uploadListener != null) {
                    report.run();
                }
            }
        });
    }
}
