/*
 * Performs one blocking HTTP or HTTPS download into a local file and reports each state change to
 * a listener on the calling thread. download checks the URL, the scheme, the path, file creation
 * and connectivity in that order, and each failure sets an error code, a message and Failed. It
 * then streams the response, gunzipped when marked so, into the file, and reports progress when
 * the listener is a progress listener. The volatile status field is the only channel for
 * cancellation: cancel changes it and the copy loops poll it between reads.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.alink.sdk.downloader.DownloadStatus;
import com.aliyun.alink.sdk.downloader.listeners.DownloadListener;
import com.aliyun.alink.sdk.downloader.listeners.DownloadProgressListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class DownloadWorker {
    String url;
    String localPath;
    /**
     * Starts at Waiting; download moves it to Downloading and then to Success, Failed or
     * Cancelled.
     */
    volatile DownloadStatus status = DownloadStatus.Waiting;
    DownloadListener listener;

    /**
     * Stays 0 unless download fails: 1 empty URL or non-HTTP scheme, 2 empty path, 3 file not
     * created, 4 offline, 5 non-200 response, 6 any exception during the transfer.
     */
    int errorCode;
    String errorMessage;
    Exception errorException;

    public DownloadWorker(String url, String localPath, DownloadListener listener) {
        this.url = url;
        this.localPath = localPath;
        this.listener = listener;
    }

    /**
     * 获取下载到文件的本地路径.
     */
    public String getLocalPath() {
        return this.localPath;
    }

    /**
     * 获取下文件载状态.
     */
    public DownloadStatus getStatus() {
        return this.status;
    }

    /**
     * @return 远程路径
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return listener
     */
    public DownloadListener getDownloadListener() {
        return this.listener;
    }

    /**
     * Only a worker that is currently Downloading is switched to Cancelled; in any other state the
     * call does nothing, and the copy loop notices the change at its next iteration.
     */
    public void cancel() {
        if (DownloadStatus.Downloading == status
                || DownloadStatus.Downloading == status) {
            this.status = DownloadStatus.Cancelled;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Exception getErrorException() {
        return errorException;
    }

    public void download(Context context) {
        // Downloading is reported before any checks, so for bad input a listener sees Downloading
        // and then Failed.
        this.status = DownloadStatus.Downloading;
        notifyStatus(this.status, this.listener);
        if (TextUtils.isEmpty(url)) {
            this.errorCode = 1;
            this.errorMessage = "url is empty";
            this.status = DownloadStatus.Failed;
            notifyStatus(this.status, this.listener);
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            this.errorCode = 1;
            this.errorMessage = "unsupported scheme";
            this.status = DownloadStatus.Failed;
            notifyStatus(this.status, this.listener);
            return;
        }
        if (TextUtils.isEmpty(localPath)) {
            this.errorCode = 2;
            this.errorMessage = "path is empty";
            this.status = DownloadStatus.Failed;
            notifyStatus(this.status, this.listener);
            return;
        }
        File file = new File(this.localPath);
        boolean exist = file.exists();
        // An existing file is kept and later truncated by FileOutputStream. A missing file is
        // created first, and success is judged by whether it exists afterwards, with any thrown
        // exception kept in errorException.
        if (!exist) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                errorException = e;
            }
            if (!file.exists()) {
                this.errorCode = 3;
                this.errorMessage = "failed to create file";
                this.status = DownloadStatus.Failed;
                notifyStatus(this.status, this.listener);
                return;
            }
        }
        if (!isNetworkAvailable(context)) {
            this.errorCode = 4;
            this.errorMessage = "device if offline";
            this.status = DownloadStatus.Failed;
            notifyStatus(this.status, this.listener);
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            // Replaces the process-wide default cookie handler with a new accept-all manager on
            // every download, which affects every URL connection in the process.
            CookieManager cm = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cm);
            URLConnection connection = new URL(this.url).openConnection();
            // The connect timeout is 3 s. The 1 s read timeout applies to each read, and a longer
            // stall throws into the catch below as code 6.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(1000);
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.connect();
            int code = 0;
            if (connection instanceof HttpURLConnection) {
                code = ((HttpURLConnection) connection).getResponseCode();
                // Any status other than 200, including other 2xx codes, fails with code 5.
                if (HttpURLConnection.HTTP_OK != code) {
                    ((HttpURLConnection) connection).disconnect();
                    this.errorCode = 5;
                    this.errorMessage = "response code error";
                    this.status = DownloadStatus.Failed;
                    notifyStatus(this.status, this.listener);
                    return;
                }
            } else if (connection instanceof HttpsURLConnection) {
                code = ((HttpsURLConnection) connection).getResponseCode();
                if (HttpsURLConnection.HTTP_OK != code) {
                    this.errorCode = 5;
                    this.errorMessage = "response code error";
                    this.status = DownloadStatus.Failed;
                    notifyStatus(this.status, this.listener);
                    return;
                }
            }
            in = connection.getInputStream();
            String encoding = connection.getContentEncoding();
            if ("gzip".equalsIgnoreCase(encoding)) {
                in = new GZIPInputStream(in);
            }
            out = new BufferedOutputStream(new FileOutputStream(this.localPath));
            byte[] buf = new byte[1024];
            // getContentLength returns -1 when the server sends no length, which selects the
            // second loop that reads until end of stream.
            int totalLen = connection.getContentLength();
            boolean isProgressEvent = this.listener instanceof DownloadProgressListener;
            if (totalLen > 0) {
                // Known length: reads until curLength reaches totalLen. For example, totalLen 2500
                // with full 1024-byte reads reports progress at 1024, 2048 and 2500.
                int curLength = 0;
                while (curLength < totalLen && DownloadStatus.Cancelled != status) {
                    int c = in.read(buf);
                    out.write(buf, 0, c);
                    curLength += c;
                    if (isProgressEvent) {
                        notifyProgress(curLength, totalLen, (DownloadProgressListener) this.listener);
                    }
                }
            } else {
                // Unknown length: progress reports carry the non-positive totalLen, so only
                // curLength in them is meaningful.
                int curLength = 0;
                int c = in.read(buf);
                while (c != -1 && DownloadStatus.Cancelled != status) {
                    out.write(buf, 0, c);
                    curLength += c;
                    c = in.read(buf);
                    if (isProgressEvent) {
                        notifyProgress(curLength, totalLen, (DownloadProgressListener) this.listener);
                    }
                }
            }
            // A status still at Downloading means the loop ended normally, so it becomes Success;
            // a cancel is reported here once.
            if (DownloadStatus.Downloading == this.status) {
                this.status = DownloadStatus.Success;
                notifyStatus(this.status, this.listener);
            } else if (DownloadStatus.Cancelled == this.status) {
                notifyStatus(this.status, this.listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.errorCode = 6;
            this.errorMessage = e.getMessage();
            this.errorException = e;
            this.status = DownloadStatus.Failed;
            notifyStatus(this.status, this.listener);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != out) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断是否有网络
     *
     * @param mContext 上下文对象
     * @return 是否有网络<br/>true 有网络<br/>false 无网络
     */
    static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = connectivity.getActiveNetworkInfo();
        if (netWorkInfo != null && netWorkInfo.isAvailable()
                && netWorkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls the listener on the caller's thread and swallows its exceptions, so a failing listener
     * cannot abort the download or its cleanup.
     */
    static void notifyStatus(DownloadStatus status, DownloadListener listener) {
        if (null != listener) {
            try {
                listener.onDownloadStatusChanged(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same contract as notifyStatus, for progress callbacks.
     */
    static void notifyProgress(int curLength, int totalLength, DownloadProgressListener listener) {
        if (null != listener) {
            try {
                listener.onDownloadProgressChangedListener(curLength, totalLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
