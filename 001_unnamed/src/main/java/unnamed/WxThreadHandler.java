/*
 * Creates one background HandlerThread when the holder class is first initialised through
 * getInstance, and binds a Handler to its looper. Work posted through that handler runs on this
 * single thread, one message at a time, in post order.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class WxThreadHandler {
	private static String TAG = "WxThreadHandler";
	private Handler handler;
	
	public static WxThreadHandler getInstance(){
		return InstanceHolder.INSTANCE;			
	}
	
	private  WxThreadHandler(){
		initThread();		
	}
	
	public Handler getHandler(){
		return this.handler;		
	}
	
	public Looper getLooper(){
		return this.handler.getLooper();
	}
	
	private void initThread(){
		LogUploader2.d(TAG, "WxThreadHandler init");
		HandlerThread thread = new HandlerThread("WxThreadHandler");
		thread.start();
		handler = new Handler(thread.getLooper());		
	}
	
	/**
	 * 使用静态内部类实现lasy load
	 * 线程安全
	 */
	static class InstanceHolder {
		private static final WxThreadHandler INSTANCE = new WxThreadHandler();
		
	}
}
