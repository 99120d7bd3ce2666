/*
 * Downloads a file for a chat message or a bare URL over HttpChannel, writes the bytes to the
 * target folder and name, and reports through an IWxCallback. For a message, the download runs on
 * the caller's thread, and the message's progress, download state and read state are updated and
 * saved to the database. This step needs the account set through setCurrentAccount beforehand. A
 * plain URL download runs on the WXThreadPoolMgr pool instead.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.WXFileTools;

public class FileDownloader2 extends FileDownloader{
	/**
	 * Gives the account id used to pick the database for message updates; it must be set before a
	 * message download reaches either database write.
	 */
	private LoginAccount currentAccount;
	public void setCurrentAccount(LoginAccount currentAccount) {
		this.currentAccount = currentAccount;
	}

	@Override
	public void downloadFile(YWMessage message, String targetFilePath, String taregetFileName,
			IWxCallback callback) {
		// Error code 6 covers a missing message, folder or file name; nothing is downloaded and
		// the message is left untouched.
		if (message == null || TextUtils.isEmpty(targetFilePath)
				|| TextUtils.isEmpty(taregetFileName)) {
			if (callback != null) {
				callback.onError(6,
						"message 或者 targetFilePath 或者 taregetFileName 为空");
			}
		} else {
			final Message msg = (Message) message;
			msg.setDownloadProgress(0);
			String downloadUrl = null;
			// Subtype 1 downloads from the image preview URL; every other subtype treats the
			// message content as the URL.
			if(msg.getSubType() == 1){
				downloadUrl = msg.getImagePreUrl();
			}else{
				downloadUrl = msg.getContent();
			}
			if (TextUtils.isEmpty(downloadUrl)) {
				if (callback != null) {
					callback.onError(0, "文件地址为空");
				}
			} else {
				final String url = downloadUrl;
				final IWxCallback callback2 = callback;
				// syncGetRequest blocks this thread until the body arrives, so the steps below run
				// only after the transfer ends. The wrapper copies each progress value onto the
				// message before forwarding it and reports HTTP errors to the caller with code 1.
				final byte[] data = HttpChannel.getInstance().syncGetRequest(url, new IWxCallback() {

					@Override
					public void onSuccess(Object... result) {
						if (callback2 != null) {
							callback2.onSuccess(result);
						}
					}

					@Override
					public void onProgress(int progress) {
						msg.setDownloadProgress(progress);
						if (callback2 != null) {
							callback2.onProgress(progress);
						}
					}

					@Override
					public void onError(int errCode, String description) {
						if (callback2 != null) {
							callback2.onError(1, description);
						}
					}
				});
				if (data != null) {
					WXFileTools.writeFile(targetFilePath, taregetFileName, data);
					msg.setHasDownload(YWMessageType.DownloadState.success);
					// Messages of subtype 2 keep their read state; all others count as read once
					// downloaded.
					if(msg.getSubType() != 2){
						msg.setHasRead(YWMessageType.ReadState.read);
					}
					// The row is matched on message id, author id and conversation id together,
					// and all of the message's content values are written back.
					DataBaseUtils.updateValue(
							IMChannel.getApplication(),
							Constract.g.a, currentAccount.getLid(), "messageId=? and sendId=? and conversationId=?",
							new String[] { String.valueOf(msg.getMsgId()), msg.getAuthorId(),msg.getConversationId() }, msg.getContentValues());
					msg.setDownloadProgress(100);
					if (callback != null) {
						callback.onSuccess();
					}
				} else {
					// A null body is stored as a failed download and reported with code 8.
					msg.setHasDownload(YWMessageType.DownloadState.fail);
					DataBaseUtils.updateValue(
							IMChannel.getApplication(),
							Constract.g.a, currentAccount.getLid(), "messageId=? and sendId=? and conversationId=?",
							new String[] { String.valueOf(msg.getMsgId()), msg.getAuthorId(),msg.getConversationId() }, msg.getContentValues());
					if (callback != null) {
						callback.onError(8, "下载文件失败");
					}
				}
			}
		}
	}
	
	@Override
	public void downloadFile(final String url, final String targetFilePath,
							 final String taregetFileName, final IWxCallback callback) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(targetFilePath)
				|| TextUtils.isEmpty(taregetFileName)) {
			if (callback != null) {
				callback.onError(6,
						"url 或者 targetFilePath 或者 taregetFileName 为空");
			}
		} else {
			WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
				@Override
				public void run() {
					// The caller's callback goes straight to the HTTP layer, so progress and
					// errors reach it unchanged before the code 8 failure or the final success
					// below.
					byte[] data = HttpChannel.getInstance().syncGetRequest(url, callback);
					if (data != null) {
						WXFileTools.writeFile(targetFilePath, taregetFileName, data);
						if (callback != null) {
							callback.onSuccess();
						}
					} else {
						if (callback != null) {
							callback.onError(8, "下载文件失败");
						}
					}
				}
			});
		}
	}
	
}
