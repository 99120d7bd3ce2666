/*
 * Adds security-listener registration and removal to the asynchronous sender contract; subclasses
 * decide how listeners are kept and notified.
 */
package unnamed;

import com.alibaba.mobileim.conversation.IYWSecurityListener;

public abstract class SecureMessageSender extends MessageSender {

	/**
	 * 添加消息安全监听
	 * 
	 * @param listener
	 */
	public abstract void addSecurityListener(
			IYWSecurityListener listener);

	/**
	 * 移除消息安全监听
	 * 
	 * @param listener
	 */
	public abstract void removeSecurityListener(
			IYWSecurityListener listener);
}
