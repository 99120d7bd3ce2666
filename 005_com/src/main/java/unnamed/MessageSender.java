package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

/**
 * Sends a message asynchronously; outcome is reported through the callback, not the return.
 */
public abstract class MessageSender {

	/**
	 * 异步发送消息
	 * 
	 * @param message
	 *            待发送消息
	 * @param msgTimeout 消息发送超时时间
	 * @param callback
	 *            发送消息的回调
	 */
    public abstract void sendMessage(YWMessage message, long msgTimeout,
											IWxCallback callback);

}
