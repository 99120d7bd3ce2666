/*
 * Runs on a worker thread to fetch a URL and write the bytes to the target file. It then reports
 * success or a failure with code 8. Unlike the message download, it records no state and updates
 * no database row. Progress goes straight to the caller's callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.WXFileTools;

class UrlDownloadTask implements Runnable {
    final FileDownloadChannel owner;
    final String url;
    final IWxCallback callback;
    final String targetFilePath;
    final String targetFileName;

    UrlDownloadTask(FileDownloadChannel owner, String url, IWxCallback callback, String targetFilePath, String targetFileName) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
        this.targetFilePath = targetFilePath;
        this.targetFileName = targetFileName;
    }

    @Override
    public void run() {
        // The caller's callback is passed as the progress listener without wrapping, so it may be
        // null here.
        byte[] data = HttpChannel.getInstance().syncGetRequest(this.url, this.callback);
        if (data != null) {
            WXFileTools.writeFile(this.targetFilePath, this.targetFileName, data);
            if (this.callback != null) {
                this.callback.onSuccess();
                return;
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onError(8, "\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25");
        }
    }
}
