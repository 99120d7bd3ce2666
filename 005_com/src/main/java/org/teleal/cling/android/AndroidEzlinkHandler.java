/*
 * Process-wide observable for device-online events: notifyDeviceOnline wraps the caller's string
 * map in a NotifyMessage tagged DEVICE_ON_LINE and pushes it to every registered Observer. The
 * single instance comes from me() and is created lazily through the holder class.
 */
package org.teleal.cling.android;

import java.util.Map;
import java.util.Observable;

public class AndroidEzlinkHandler extends Observable{
	public enum NotifyType {
		DEVICE_ON_LINE
	}
	public static class NotifyMessage{
		
		public NotifyMessage(NotifyType type, Map<String,String> message) {
			super();
			this.type = type;
			this.message = message;
		}

		NotifyType type = NotifyType.DEVICE_ON_LINE;
		Map<String, String> message;

		public NotifyType getType() {
			return type;
		}
		public Map<String, String> getMessage() {
			return message;
		}
		
	}
	
	// 声明一个静态的对象,外部类加载时内部类不会主动加载该对象
	static class SingletonHolder {
		// 静态对象
		public static AndroidEzlinkHandler INSTANCE = new AndroidEzlinkHandler();
	}

	// 私有构造
	private AndroidEzlinkHandler() {
	}

	// 用的时候再加载
	public static AndroidEzlinkHandler me() {
		return SingletonHolder.INSTANCE;
	}
	
	public void notifyDeviceOnline(Map<String,String> message){
		// Observable.notifyObservers does nothing unless the changed flag is set first, and it
		// clears the flag afterwards.
		this.setChanged();
		this.notifyObservers(new NotifyMessage(NotifyType.DEVICE_ON_LINE,message));
	}

}
