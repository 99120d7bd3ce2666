/*
 * Downloads a file either for a chat message or for a bare URL and writes the bytes under the
 * given directory and name. The message path fetches on the calling thread through a progress
 * wrapper. It then records success or failure on the message and persists the message row using
 * the current account. The URL path only validates its input and hands the work to a thread-pool
 * task.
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

public class FileDownloadChannel extends FileDownloader {
    /**
     * Its lid selects the store in both database updates. setCurrentAccount must therefore run
     * before a message download gets past the URL check.
     */
    private AccountImpl account;

    public void setCurrentAccount(AccountImpl account) {
        this.account = account;
    }

    @Override
    public void downloadFile(YWMessage message, String targetFilePath, String taregetFileName, IWxCallback callback) {
        // Invalid arguments are reported with code 6 and nothing is fetched. The message's
        // progress is left untouched.
        if (message == null || TextUtils.isEmpty(targetFilePath) || TextUtils.isEmpty(taregetFileName)) {
            if (callback != null) {
                callback.onError(6, "message \u6216\u8005 targetFilePath \u6216\u8005 taregetFileName \u4e3a\u7a7a");
            }
            return;
        }
        Message fileMsg = (Message) message;
        fileMsg.setDownloadProgress(0);
        String fileUrl;
        // For sub-type 1 the file comes from the image preview URL. For every other sub-type it
        // comes from the message content.
        if (fileMsg.getSubType() == 1) {
            fileUrl = fileMsg.getImagePreUrl();
        } else {
            fileUrl = fileMsg.getContent();
        }
        if (TextUtils.isEmpty(fileUrl)) {
            if (callback != null) {
                callback.onError(0, "\u6587\u4ef6\u5730\u5740\u4e3a\u7a7a");
            }
            return;
        }
        // A null result is treated as failure. Progress reported during the fetch lands on fileMsg
        // through the wrapper.
        byte[] data = HttpChannel.getInstance().syncGetRequest(fileUrl, new DownloadProgressCallback(this, callback, fileMsg));
        if (data != null) {
            WXFileTools.writeFile(targetFilePath, taregetFileName, data);
            fileMsg.setHasDownload(YWMessageType.DownloadState.success);
            // Sub-type 2 keeps its read state after downloading. All other sub-types are marked
            // read.
            if (fileMsg.getSubType() != 2) {
                fileMsg.setHasRead(YWMessageType.ReadState.read);
            }
            // Matches the row by message id, author id and conversation id, then overwrites it
            // with the message's current content values.
            DataBaseUtils.updateValue(IMChannel.getApplication(), Constract.g.a, this.account.getLid(), "messageId=? and sendId=? and conversationId=?", new String[]{String.valueOf(fileMsg.getMsgId()), fileMsg.getAuthorId(), fileMsg.getConversationId()}, fileMsg.getContentValues());
            // Progress reaches 100 only after the file is written and the row is saved.
            fileMsg.setDownloadProgress(100);
            if (callback != null) {
                callback.onSuccess();
                return;
            }
            return;
        }
        // On failure the download state is still persisted, so the stored row shows the failed
        // attempt. The callback then gets code 8.
        fileMsg.setHasDownload(YWMessageType.DownloadState.fail);
        DataBaseUtils.updateValue(IMChannel.getApplication(), Constract.g.a, this.account.getLid(), "messageId=? and sendId=? and conversationId=?", new String[]{String.valueOf(fileMsg.getMsgId()), fileMsg.getAuthorId(), fileMsg.getConversationId()}, fileMsg.getContentValues());
        if (callback != null) {
            callback.onError(8, "\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25");
        }
    }

    @Override
    public void downloadFile(String url, String targetFilePath, String taregetFileName, IWxCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(targetFilePath) || TextUtils.isEmpty(taregetFileName)) {
            if (callback != null) {
                callback.onError(6, "url \u6216\u8005 targetFilePath \u6216\u8005 taregetFileName \u4e3a\u7a7a");
                return;
            }
            return;
        }
        // Returns at once. The fetch, the file write and every callback run on a pool thread.
        WXThreadPoolMgr.getInstance().doAsyncRun(new UrlDownloadTask(this, url, callback, targetFilePath, taregetFileName));
    }
}
