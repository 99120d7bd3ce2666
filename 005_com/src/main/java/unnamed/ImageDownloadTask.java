/*
 * Downloads the file behind a message's URL into IMConstants.rootPath and keeps the message's
 * download state in step. doInBackground derives a local file name from the URL, then either finds
 * the file already present or hands the download to the file manager with this task as callback.
 * onPostExecute, onSuccess and onError each compare the message's download state before and after
 * their change, and write the message back through DataBaseUtils only when it changed. They then
 * refresh the adapter on the main thread. isPathInLoading lets a caller claim a URL in the shared
 * loadingPaths set, and the task releases that URL once it is done.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.utility.IMConstants;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 下载消息对应的文件
 */
public class ImageDownloadTask extends AsyncTask<String, Integer, Boolean> implements
        IWxCallback {
    private static final String TAG = ImageDownloadTask.class.getSimpleName();
    /**
     * Static and unsynchronized, so it is shared by every task. An entry is added by
     * isPathInLoading and removed in finishDownload, or on the main thread once a started
     * download reports through onSuccess or onError.
     */
    protected static Set<String> loadingPaths = new HashSet<>(8);
    protected static int progressThreshold = 10;
    protected String fileName;
    protected BaseAdapter adapter;
    protected String url;
    protected Message message;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean downloadStarted;
    
    /**
     * Keeps the adapter to refresh and the message whose download state is updated; with a null
     * adapter every refresh is skipped.
     */
    public ImageDownloadTask(BaseAdapter adapter, Message message) {
        super();
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // params must hold exactly one URL; with any other count no work is done and the result is
        // false.
        return checkAndDownload(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.finishDownload(result);
    }

    /**
     * Marks the message as downloaded. The database row is matched by message id, author and
     * conversation, and it is rewritten only when the state really changed, so a message that was
     * already success causes no write.
     */
    @Override
    public void onSuccess(Object... arg0) {
        releasePath();
        YWMessageType.DownloadState preDownloadState = message.getDownloadState();
        message.setHasDownload(YWMessageType.DownloadState.success);
        if (preDownloadState != message.getDownloadState()) {
            DataBaseUtils.updateValue(IMChannel.getApplication(),
                    Constract.g.a, WXAPI.getInstance().getLoginUserId(),
                    "messageId=? and sendId=? and conversationId=?",
                    new String[] { String.valueOf(message.getMsgId()),
                            message.getAuthorUserId(),
                            message.getConversationId() }, message);
        }
        if (adapter != null) {
            mainHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Only a message still in init moves to fail. A message in any other state keeps it, so the
     * before/after comparison finds no change and nothing is written.
     */
    @Override
    public void onError(int code, String info) {
        releasePath();
        YWMessageType.DownloadState preDownloadState = message.getDownloadState();
        if (preDownloadState == YWMessageType.DownloadState.init) {
            message.setHasDownload(YWMessageType.DownloadState.fail);
        }
        if (preDownloadState != message.getDownloadState()) {
            DataBaseUtils.updateValue(IMChannel.getApplication(),
                    Constract.g.a, WXAPI.getInstance().getLoginUserId(),
                    "messageId=? and sendId=? and conversationId=?",
                    new String[] { String.valueOf(message.getMsgId()),
                            message.getAuthorUserId(),
                            message.getConversationId() }, message);
        }
        if (adapter != null) {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onProgress(int arg0) {
        // Forwards file manager progress into AsyncTask's progress channel, which delivers it to
        // onProgressUpdate on the main thread.
        this.publishProgress(arg0);
    }

    protected Boolean checkAndDownload(String... params) {
        if (params != null && params.length == 1) {
            String downloadUrl = params[0];
            // Kept in a field because finishDownload and releasePath later remove exactly this
            // string from loadingPaths.
            url = downloadUrl;
            ProcessUtils.getFileName(downloadUrl);
            // The same derived name is used both to look for an existing copy and as the download
            // target, so a file downloaded earlier is found on the next run.
            fileName = ProcessUtils.getMD5FileName(downloadUrl);
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                File file = new File(IMConstants.rootPath, fileName);
                // A file already present counts as success without any download; downloadStarted
                // stays false, so finishDownload releases the URL itself.
                if (file.exists()){
                    return true;
                }
            }
            // With an invalid URL or unmounted storage nothing starts and the method falls through
            // to false; finishDownload then releases the URL and leaves the state unchanged.
            if (URLUtil.isValidUrl(downloadUrl)) {
                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())) {
                    // Set before the call so that finishDownload leaves the loadingPaths entry to
                    // be removed by onSuccess or onError.
                    downloadStarted = true;
                    WXAPI.getInstance().getFileManager().downloadFile(url, IMConstants.rootPath,
                            fileName, this);
                }
            }
        }
        // Also false after a download was started; that outcome arrives through onSuccess or
        // onError rather than through this result.
        return false;
    }

    /**
     * Runs on the main thread. Unless a download was started, the URL is removed from loadingPaths
     * before the state check, so a later isPathInLoading call can start that URL again. A started
     * download releases the URL from its callbacks.
     */
    protected void finishDownload(Boolean result) {
        super.onPostExecute(result);
        if (!downloadStarted) {
            loadingPaths.remove(url);
        }
        YWMessageType.DownloadState preDownloadState = message.getDownloadState();
        // True only when the file was found locally, so the state becomes success and the row is
        // written if it held a different state before.
        if (result) {
            message.setHasDownload(YWMessageType.DownloadState.success);
            if (adapter != null) {
                mainHandler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        if (preDownloadState != message.getDownloadState()) {
            DataBaseUtils.updateValue(IMChannel.getApplication(),
                    Constract.g.a, WXAPI.getInstance().getLoginUserId(),
                    "messageId=? and sendId=? and conversationId=?",
                    new String[] { String.valueOf(message.getMsgId()),
                            message.getAuthorUserId(),
                            message.getConversationId() }, message);
        }
    }

    /**
     * Check and add in one step: the first caller for a path gets false and the path is now
     * marked, and every later caller gets true until the path is removed.
     */
    public static boolean isPathInLoading(String path) {
        if (loadingPaths.contains(path)) {
            return true;
        }
        loadingPaths.add(path);
        return false;
    }

    /**
     * Posted rather than done directly, so the removal runs on the main thread like the one in
     * finishDownload.
     */
    private void releasePath() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                loadingPaths.remove(url);
            }
        });
    }

}
