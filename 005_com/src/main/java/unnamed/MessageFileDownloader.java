/*
 * Downloads a chat message's attached file, or a file at a plain URL, to a target directory and
 * file name, and reports the outcome through an IWxCallback. The message variant fetches on the
 * calling thread, mirrors progress into the message, and saves its new download and read state to
 * the database. The URL variant does the same fetch and write on a pooled background thread
 * without touching any message. setCurrentAccount must be called before a message download reaches
 * its database step, because both the success and failure paths read the account's lid.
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
import com.pnf.dex2jar2;

/**
 * 消息文件下载器
 */
public class MessageFileDownloader extends FileDownloader{

	/**
	 * Account whose lid selects the database that the message state is written to.
	 */
	private AccountImpl currentAccount;

	public void setCurrentAccount(AccountImpl currentAccount) {
		this.currentAccount = currentAccount;
	}
	
	@Override
	public void downloadFile(final YWMessage message, final String targetFilePath,
			final String targetFileName, final IWxCallback callback) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		// Error code 6 marks missing arguments, 0 an empty source URL, 1 an error relayed from the
		// HTTP layer, and 8 a fetch that returned no bytes.
		if(message == null || TextUtils.isEmpty(targetFilePath) || TextUtils.isEmpty(targetFileName)){
			if(callback != null){
				callback.onError(6, "message 或者 targetFilePath 或者 taregetFileName 为空");
			}
			return;
		}
		final Message msg = (Message)message;
		msg.setDownloadProgress(0); 
		String url;
		// Subtype 1 downloads from the image preview URL; every other subtype treats the message
		// content as the URL.
		if(msg.getSubType() == 1){
		    url = msg.getImagePreUrl();
		}else{
		    url = msg.getContent();
		}
		
		if(TextUtils.isEmpty(url)){
			if(callback != null){
				callback.onError(0, "文件地址为空");
			}
			return;
		}
		
		// The request blocks this thread. The wrapper copies each progress value into the message
		// before relaying it, and relays errors with the code replaced by 1.
		byte[] bytes = HttpChannel.getInstance().syncGetRequest(url, new IWxCallback(){

			@Override
			public void onSuccess(Object... result) {
				if(callback != null){
					callback.onSuccess(result);
				}
			}

			@Override
			public void onProgress(int progress) {
				msg.setDownloadProgress(progress);
				if(callback != null){
					callback.onProgress(progress);
				}
			}

			@Override
			public void onError(int code, String info) {
				dex2jar2.b(dex2jar2.a() ? 1 : 0);
				if(callback != null){
					callback.onError(1, info);
				}
			}
			
			
		});
		if(bytes != null){
			WXFileTools.writeFile(targetFilePath, targetFileName, bytes);
			msg.setHasDownload(YWMessageType.DownloadState.success);
            // Subtype 2 messages keep their read state after a download; all other subtypes are
            // marked read.
            if (msg.getSubType() != 2) {
                msg.setHasRead(YWMessageType.ReadState.read);
            }
            // The row is matched on message id, author id and conversation id together.
            DataBaseUtils.updateValue(IMChannel.getApplication(), Constract.g.a, currentAccount.getLid(), 
                    "messageId=? and sendId=? and conversationId=?", new String[]{String.valueOf(msg.getMsgId()), msg.getAuthorId(), msg.getConversationId()}, msg.getContentValues());
            msg.setDownloadProgress(100);
			if(callback != null){
				callback.onSuccess();
			}
		}else{
		    // A failed fetch is saved as well, so the stored state reads fail instead of keeping
		    // an earlier value.
		    msg.setHasDownload(YWMessageType.DownloadState.fail);
		    DataBaseUtils.updateValue(IMChannel.getApplication(), Constract.g.a, currentAccount.getLid(), 
                    "messageId=? and sendId=? and conversationId=?", new String[]{String.valueOf(msg.getMsgId()), msg.getAuthorId(), msg.getConversationId()}, msg.getContentValues());
			if(callback != null){
				callback.onError(8, "下载文件失败");
			}
		}
	}

	@Override
	public void downloadFile(final String url, final String targetFilePath,
			final String targetFileName, final IWxCallback callback) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		if(TextUtils.isEmpty(url) || TextUtils.isEmpty(targetFilePath) || TextUtils.isEmpty(targetFileName)){
			if(callback != null){
				callback.onError(6, "url 或者 targetFilePath 或者 taregetFileName 为空");
			}
			return;
		}
		WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable(){
			@Override
			public void run() {
				dex2jar2.b(dex2jar2.a() ? 1 : 0);
				// The caller's callback goes straight to the HTTP layer, so it receives raw
				// progress and error events as well as the final success or code 8 error below.
				byte[] bytes = HttpChannel.getInstance().syncGetRequest(url, callback);
				if(bytes != null){
			        WXFileTools.writeFile(targetFilePath, targetFileName, bytes);
					if(callback != null){
						callback.onSuccess();
					}
				}else{
					if(callback != null){
						callback.onError(8, "下载文件失败");
					}
				}
			}
			
		});
	}

}
