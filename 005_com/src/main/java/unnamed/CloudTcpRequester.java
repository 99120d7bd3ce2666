/*
 * Sends a cloud command's parameter string through the shared socket API, with the caller's
 * callback wrapped in a CommonCmdCallback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * 发送所有的Cloud包
 *
 */
public class CloudTcpRequester {
	public static void request(ImAccountSession channel, IWxCallback callback, int cmd, String param) {
		LogUploader2.v("CloudTcpChannelSocket", "漫游请求参数：reqParam = " + param);
		CommonCmdCallback requestCallback = new CommonCmdCallback(callback);
		SocketChannelApi.getInstance().reqCommonCmd(channel, requestCallback, 1, cmd, param);
	}
}
