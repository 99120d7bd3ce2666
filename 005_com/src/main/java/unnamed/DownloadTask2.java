/*
 * Handle for one download that exists before its worker does: createRunnable picks a listener
 * adapter and builds a runnable, and only when that runnable runs on a pool thread is the
 * DownloadWorker created and published in the volatile worker field. Until then each getter
 * returns a placeholder such as an empty string, Waiting, null or 0. Worker callbacks arrive on
 * the pool thread, the adapters turn them into Handler messages, and MessageCallback delivers them
 * to the caller's listener on the main looper. The task's monitor orders cancel against worker
 * creation.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.sdk.downloader.DownloadStatus;
import com.aliyun.alink.sdk.downloader.listeners.DownloadListener;
import com.aliyun.alink.sdk.downloader.listeners.DownloadProgressListener;

/**
 * 代表一个下载任务.
 */
public class DownloadTask2 {
    volatile DownloadWorker worker;
    DownloadListener listener;
    private boolean cancelled;
    /**
     * Bound to the main looper, so every listener callback that goes through it runs on the UI
     * thread, whichever thread created the task.
     */
    Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());

    /**
     * A task cancelled before it starts running reports Cancelled and downloads nothing.
     */
    public synchronized void cancel() {
        cancelled = true;
        // If the worker exists, cancellation is forwarded to it; otherwise only the flag is set,
        // and DownloadRunnable.run reads it under this same lock.
        if (null != worker) {
            worker.cancel();
        }
    }

    public String getUrl() {
        if (null != worker) {
            return worker.getUrl();
        }
        return "";
    }

    /**
     * @return 文件路径
     */
    public String getLocalPath() {
        if (null != worker) {
            return worker.getLocalPath();
        }
        return "";
    }

    /**
     * @return 下载状态
     */
    public DownloadStatus getStatus() {
        if (null != worker) {
            return worker.getStatus();
        }
        return DownloadStatus.Waiting;
    }

    public DownloadListener getDownloadListener() {
        if (null != worker) {
            return worker.getDownloadListener();
        }
        return null;
    }

    public int getErrorCode() {
        if (null != worker) {
            return worker.getErrorCode();
        }
        // 0 is the code DownloadWorker uses when no error occurred.
        return 0;
    }

    public String getErrorMessage() {
        if (null != worker) {
            return worker.getErrorMessage();
        }
        return "";
    }

    public Exception getErrorException() {
        if (null != worker) {
            return worker.getErrorException();
        }
        return null;
    }

    Runnable createRunnable(Context context, String url, String path, DownloadListener listener) {
        this.listener = listener;
        StatusListenerAdapter statusListenerAdapter = new StatusListenerAdapter();
        // A DownloadProgressListener gets ProgressListenerAdapter so progress messages are
        // produced; any other listener, including null, gets StatusListenerAdapter, which the
        // worker does not treat as a progress listener, so no progress is ever sent.
        DownloadListener dlListener = (this.listener instanceof DownloadProgressListener) ? new ProgressListenerAdapter() : statusListenerAdapter;
        DownloadRunnable downloadRunnable = new DownloadRunnable();
        downloadRunnable.context = context;
        downloadRunnable.url = url;
        downloadRunnable.localPath = path;
        downloadRunnable.listener = dlListener;
        return downloadRunnable;
    }

    class DownloadRunnable implements Runnable {
        Context context;
        String url;
        String localPath;
        DownloadListener listener;

        @Override
        public void run() {
            DownloadWorker w = new DownloadWorker(url, localPath, listener);
            // Publishing the worker and reading the flag share the task lock with cancel, so a
            // cancel made before this block is seen here and the transfer is never started.
            synchronized (DownloadTask2.this) {
                worker = w;
                if (cancelled) {
                    w.status = DownloadStatus.Cancelled;
                    DownloadWorker.notifyStatus(w.status, listener);
                    return;
                }
            }
            // The transfer runs on this pool thread outside the lock, so cancel can still take the
            // lock and reach the worker.
            w.download(context);
        }
    }

    class ProgressListenerAdapter implements DownloadProgressListener {
        @Override
        public void onDownloadProgressChangedListener(int curLength, int totalLength) {
            // Progress is sent as what 2 with the current and total lengths in arg1 and arg2;
            // status changes are sent as what 1 with the status in obj.
            handler.obtainMessage(2, curLength, totalLength).sendToTarget();
        }

        @Override
        public void onDownloadStatusChanged(DownloadStatus downloadStatus) {
            handler.obtainMessage(1, downloadStatus).sendToTarget();
        }
    }

    class StatusListenerAdapter implements DownloadListener {
        @Override
        public void onDownloadStatusChanged(DownloadStatus downloadStatus) {
            handler.obtainMessage(1, downloadStatus).sendToTarget();
        }
    }

    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            boolean ret = false;
            // With a null listener nothing is delivered and false is returned. The cast in case 2
            // holds because only ProgressListenerAdapter sends what 2. Listener exceptions are
            // caught and printed so they do not propagate out of the main-thread handler.
            if (null != DownloadTask2.this.listener) {
                // 1: status change, 2: progress change
                switch (message.what) {
                    case 1: {
                        try {
                            listener.onDownloadStatusChanged((DownloadStatus) message.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ret = true;
                    }
                    break;
                    case 2: {
                        try {
                            ((DownloadProgressListener) listener).onDownloadProgressChangedListener(message.arg1, message.arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ret = true;
                    }
                    break;
                }
            }
            return ret;
        }
    }
}
