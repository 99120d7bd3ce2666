/*
 * Downloads a message's attached file into IMConstants.rootPath under the MD5 name of its URL, and
 * records the message's download state in memory and in the database. The background step either
 * finds the file already present, rejects the URL, or starts the file manager download with this
 * object as callback. onPostExecute and the callbacks then set the state, write it only when it
 * changed, and post an adapter refresh to the main looper. Callers mark URLs in the static
 * loadingPaths set through isPathInLoading; removal happens in onDownloadFinished or in the
 * download callbacks.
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
 * 下载消息文件并在完成后刷新适配器的任务
 */
public class FileDownloadTask extends AsyncTask<String, Integer, Boolean> implements IWxCallback {

	/**
	 * Shared by every task; entries are added by isPathInLoading and removed on the main looper.
	 */
	protected static Set<String> loadingPaths = new HashSet<String>(8);

	protected static int maxConcurrent = 10;

	protected BaseAdapter adapter;
	/**
	 * Posts adapter refreshes and loadingPaths removals onto the main looper, whatever thread the
	 * download callbacks run on.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set only when the download is handed to the file manager; onDownloadFinished then leaves
	 * removing the URL to onSuccess or onError.
	 */
	private boolean downloadStarted;

	protected String fileName;

	protected String fileUrl;
	
	protected Message message;

	private static final String logTag = FileDownloadTask.class.getSimpleName();

	public FileDownloadTask(BaseAdapter adapter, Message message) {
		this.adapter = adapter;
		this.message = message;
	}

	/*
	 * @param params An array containing only one String, the URL of the file
	 * to download
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		return doDownload(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onDownloadFinished(result);
	}

	/**
	 * Returns true only when the file already exists on mounted storage. A wrong argument count,
	 * an invalid URL or a started download all return false, and a started download finishes
	 * through the callbacks.
	 */
	protected Boolean doDownload(String... params) {
		if (params == null || params.length != 1) {
			return false;
		}
		fileUrl = params[0];
		FileNameUtil.getFileName(fileUrl);
		fileName = FileNameUtil.getMD5FileName(fileUrl);
		// The cached copy is checked before URL validation, so a file already on disk counts as
		// done even for a URL that URLUtil would reject.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& new File(IMConstants.rootPath, fileName).exists()) {
			return true;
		}
		if (!URLUtil.isValidUrl(fileUrl)) {
			return false;
		}
		// With storage not mounted nothing starts and downloadStarted stays false, so
		// onDownloadFinished frees the URL.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ) {
			downloadStarted = true;
			WXAPI.getInstance().getFileManager().downloadFile(fileUrl, IMConstants.rootPath, fileName, this);
		}
		return false;//这里返回false,之后再回调success或者error
	}

	@Override
	public void onSuccess(Object... arg0) {
		releasePath();
		// The prior state is captured so the row, matched by message id, sender and conversation,
		// is rewritten only if setting success changed it.
		YWMessageType.DownloadState downloadState = message.getDownloadState();
		message.setHasDownload(YWMessageType.DownloadState.success);
		if (downloadState != message.getDownloadState()) {
			DataBaseUtils.updateValue(IMChannel.getApplication(),
					Constract.g.a,
					WXAPI.getInstance().getLoginUserId(),
					"messageId=? and sendId=? and conversationId=?",
					new String[] {
						String.valueOf(message.getMsgId()), message.getAuthorUserId(),
						message.getConversationId() }, message);
		}

		if (adapter != null) {
			mainHandler.post(new NotifyAdapterAfterSuccess(this));
		}
	}

	@Override
	public void onError(int code, String errorMessage) {
		releasePath();
		YWMessageType.DownloadState downloadState = message.getDownloadState();
		// Only a message still in init is marked failed; any other state is left alone and, being
		// unchanged, not written.
		if (downloadState == YWMessageType.DownloadState.init) {
			message.setHasDownload(YWMessageType.DownloadState.fail);
		}
		if (downloadState != message.getDownloadState()) {
			DataBaseUtils.updateValue(IMChannel.getApplication(),
					Constract.g.a,
					WXAPI.getInstance().getLoginUserId(),
					"messageId=? and sendId=? and conversationId=?",
					new String[] {
						String.valueOf(message.getMsgId()), message.getAuthorUserId(),
						message.getConversationId() }, message);
		}

		if (adapter != null) {
			mainHandler.post(new NotifyAdapterAfterError(this));
		}
	}

	@Override
	public void onProgress(int progress) {
		publishProgress(progress);
	}

	protected void onDownloadFinished(final Boolean result) {
		// Runs on the main thread as part of onPostExecute; a false result changes no state here.
		super.onPostExecute(result);
		// A started download releases the path from its callbacks instead.
		if (!downloadStarted) {
			loadingPaths.remove(fileUrl);
		}

        YWMessageType.DownloadState downloadState = message.getDownloadState();
        if (result) {

			message.setHasDownload(YWMessageType.DownloadState.success);

			if(adapter != null) {
                mainHandler.post(new NotifyAdapterAfterLoad(this));
            }

		}
        if (downloadState != message.getDownloadState()) {
            DataBaseUtils.updateValue(IMChannel.getApplication(),
                    Constract.g.a, WXAPI.getInstance().getLoginUserId(),
                    "messageId=? and sendId=? and conversationId=?",
                    new String[]{String.valueOf(message.getMsgId()),
                            message.getAuthorUserId(), message.getConversationId()}, message);
        }
	}

	private void releasePath() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				loadingPaths.remove(fileUrl);
			}
		});
	}

	/**
	 * Check and mark in one call: returns true if the URL is already loading, otherwise adds it
	 * and returns false so the caller proceeds.
	 */
	public static boolean isPathInLoading(String filePath) {
		if (loadingPaths.contains(filePath)) {
			return true;
		} else {
			loadingPaths.add(filePath);
			return false;
		}
	}

}
