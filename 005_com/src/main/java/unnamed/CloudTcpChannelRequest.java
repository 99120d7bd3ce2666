/*
 * Sends a cloud request over the socket channel by logging the parameter and issuing a common
 * command whose result reaches the caller through a CommonCmdCallback wrapper.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class CloudTcpChannelRequest {
	public static void request(ImAccountSession aliIMSession, IWxCallback callback, int requestType, String reqParam) {
		LogUploader2.v("CloudTcpChannelSocket", "漫游请求参数：reqParam = " + reqParam);
		CommonCmdCallback callback0 = new CommonCmdCallback(callback);
		SocketChannelApi.getInstance().reqCommonCmd(aliIMSession, callback0, 1, requestType, reqParam);
	}
}
