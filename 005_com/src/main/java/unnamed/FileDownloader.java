package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

/**
 * 文件下载控制接口
 *
 *
 */
public abstract class FileDownloader {

	/**
	 * 下载文件
	 *
	 * @param message 消息体
	 * @param downloadDir 下载路径
	 * @param fileName 文件名
	 * @param callback 结果回调函数
	 */
	public abstract void downloadFile(YWMessage message, String downloadDir,
                                      String fileName, IWxCallback callback);

	/**
	 * 下载文件
	 *
	 * @param msgId 消息id
	 * @param downloadDir 下载路径
	 * @param fileName 文件名
	 * @param callback 结果回调函数
	 */
	public abstract void downloadFile(String msgId,
			String downloadDir, String fileName, IWxCallback callback);

}
