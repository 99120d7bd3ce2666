/*
 * Provides one background HandlerThread, started on the first getInstance call through a holder
 * class. Its Handler runs posted work in order, off the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class WxThreadHandler {

	private Handler handler;
	
	/**handler线程名称*/
	private static String handlerThreadName = "WxThreadHandler";
	
	
	private WxThreadHandler() {
		initHandler();
	}
	
	

	public static WxThreadHandler getInstance() {
		return InstanceHolder.INSTANCE;
	}
	
	static class InstanceHolder {
		private static final WxThreadHandler INSTANCE = new WxThreadHandler();
	}
	
	
	public Handler getHandler() {
		return handler;
	}
	
	public Looper getLooper() {
		return handler.getLooper();
	}
	
	/**
	 * 初始化workHandler
	 */
	private void initHandler() {
		LogUploader2.debug(handlerThreadName, "WxThreadHandler init");
		HandlerThread handlerThread = new HandlerThread("WxThreadHandler");
		handlerThread.start();
		// The Handler is bound to the new thread's looper, so posted tasks run there and not on
		// the thread that posts them.
		handler = new Handler(handlerThread.getLooper());
	}
}
