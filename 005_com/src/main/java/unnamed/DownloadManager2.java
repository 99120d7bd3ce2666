/*
 * Runs downloads on a shared thread pool: download wraps each request in a DownloadTask2, queues
 * the task's runnable and returns the task at once so the caller can poll or cancel it, while
 * shutdown stops the pool only once.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.sdk.downloader.listeners.DownloadListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 提供文件下载支持.
 */
public class DownloadManager2 {
    static DownloadManager2 instance;

    ThreadPoolExecutor executor = null;
    boolean closed = false;

    public static DownloadManager2 getInstance() {
        if (null == instance) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    private DownloadManager2() {
        // The queue is unbounded, so the pool never grows past its 3 core threads, and
        // allowCoreThreadTimeOut lets idle ones exit after 10 seconds.
        executor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public DownloadTask2 download(Context context, String url, String path, DownloadListener listener) {
        DownloadTask2 task = new DownloadTask2();
        Runnable runnable = task.createRunnable(context, url, path, listener);
        executor.execute(runnable);
        return task;
    }

    public void shutdown() {
        if (!closed) {
            closed = true;
            executor.shutdown();
        }
    }
}
