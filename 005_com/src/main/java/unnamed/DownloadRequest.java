/*
 * Runs one download on a worker thread and relays its callbacks to the caller's listener on the
 * main thread. createTask stores the caller's listener and returns a Runnable. When run, it builds
 * a DownloadWorker, publishes it under this request's lock, and then either reports Cancelled or
 * starts the download. The worker reports to an inner forwarding listener that only posts messages
 * to a main-looper Handler, and that Handler's callback invokes the caller's listener. cancel and
 * the task share the cancelled flag and the worker field, both guarded by the same monitor.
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
 * A handle for one download. The worker exists only once the task has started running, so until
 * then the getters return defaults: Waiting status and error code 0 (no error).
 */
public class DownloadRequest {
    /**
     * Read by the getters without locking; volatile makes the worker published by the task visible
     * to them on any thread.
     */
    volatile DownloadWorker worker;
    /**
     * The caller's listener, set by createTask; while it is null the handler callback leaves every
     * message unhandled.
     */
    DownloadListener listener;
    Handler handler;
    /**
     * Guarded by this object's monitor; written by cancel and checked by the task once its worker
     * is published.
     */
    private boolean cancelled;

    private static final int MESSAGE_STATUS_CHANGED = 1;
    /**
     * Progress messages carry finished in arg1 and total in arg2; status messages carry the
     * DownloadStatus in obj.
     */
    private static final int MESSAGE_PROGRESS_CHANGED = 2;

    public DownloadRequest() {
        // Bound to the main looper, so callbacks are delivered on the main thread whichever thread
        // built the request.
        handler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback());
    }

    public void cancel() {
        // Sharing this lock with the task's run means one of two orders always holds: the worker
        // is already set and gets cancelled here, or the flag is seen by run before any download
        // starts.
        synchronized (this) {
            cancelled = true;
            if (null != worker) {
                worker.cancel();
            }
        }
    }

    public String getUrl() {
        return (null != this.worker) ? this.worker.getUrl() : "";
    }

    public String getLocalPath() {
        return (null != this.worker) ? this.worker.getLocalPath() : "";
    }

    public DownloadStatus getStatus() {
        return (null != this.worker) ? this.worker.getStatus() : DownloadStatus.Waiting;
    }

    public DownloadListener getDownloadListener() {
        return (null != this.worker) ? this.worker.getDownloadListener() : null;
    }

    public int getErrorCode() {
        return (null != this.worker) ? this.worker.getErrorCode() : 0;
    }

    public String getErrorMessage() {
        return (null != this.worker) ? this.worker.getErrorMessage() : "";
    }

    public Exception getErrorException() {
        return (null != this.worker) ? this.worker.getErrorException() : null;
    }

    /**
     * Forwarding listener used when the caller's listener does not take progress; it only posts
     * status messages.
     */
    class StatusListener implements DownloadListener {
        @Override
        public void onDownloadStatusChanged(DownloadStatus status) {
            handler.obtainMessage(MESSAGE_STATUS_CHANGED, status).sendToTarget();
        }
    }

    /**
     * Forwarding listener used when the caller's listener implements DownloadProgressListener; it
     * posts both progress and status messages.
     */
    class ProgressListener implements DownloadProgressListener {
        @Override
        public void onDownloadProgressChangedListener(int finished, int total) {
            handler.obtainMessage(MESSAGE_PROGRESS_CHANGED, finished, total).sendToTarget();
        }

        @Override
        public void onDownloadStatusChanged(DownloadStatus status) {
            handler.obtainMessage(MESSAGE_STATUS_CHANGED, status).sendToTarget();
        }
    }

    class DownloadTask2 implements Runnable {
        Context context;
        String url;
        String localPath;
        DownloadListener listener;

        @Override
        public void run() {
            // Assigned on the pool thread; a cancel made before this point is applied here.
            DownloadWorker w = new DownloadWorker(url, localPath, this.listener);
            synchronized (DownloadRequest.this) {
                worker = w;
                if (cancelled) {
                    // The cancelled worker is still passed to notifyStatus with the forwarding
                    // listener, so the caller receives Cancelled through the Handler like any
                    // other status.
                    w.status = DownloadStatus.Cancelled;
                    DownloadWorker.notifyStatus(w.status, this.listener);
                    return;
                }
            }
            // Runs outside the lock, so cancel can still reach the worker during a long download.
            w.download(context);
        }
    }

    class MessageHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = false;
            if (null == listener) {
                return false;
            }
            switch (msg.what) {
                case MESSAGE_STATUS_CHANGED:
                    // A listener exception is printed rather than rethrown, so it does not
                    // propagate into the main looper's dispatch.
                    try {
                        listener.onDownloadStatusChanged((DownloadStatus) msg.obj);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    result = true;
                    break;
                // The cast holds because progress messages come only from ProgressListener, which
                // createTask picks only when the caller's listener is a DownloadProgressListener.
                case MESSAGE_PROGRESS_CHANGED:
                    try {
                        ((DownloadProgressListener) listener).onDownloadProgressChangedListener(msg.arg1, msg.arg2);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    result = true;
                    break;
            }
            return result;
        }

    }

    Runnable createTask(Context context, String url, String localPath, DownloadListener listner) {

        this.listener = listner;

        StatusListener statusListener = new StatusListener();

        // For example, a plain DownloadListener gets a StatusListener and never sees progress,
        // while a DownloadProgressListener gets a ProgressListener forwarding both kinds of
        // message.
        DownloadListener downloadListener = (listner instanceof DownloadProgressListener) ? new ProgressListener() : statusListener;
        DownloadTask2 task = new DownloadTask2();
        task.context = context;
        task.url = url;
        task.localPath = localPath;
        task.listener = downloadListener;
        return task;
    }

}
