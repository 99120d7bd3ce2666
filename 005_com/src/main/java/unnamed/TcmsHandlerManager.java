/*
 * Singleton that lazily starts a "TCMS_Handler" HandlerThread with a Handler on its looper; quit()
 * drops the handler, so the next getHandler call starts a fresh thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class TcmsHandlerManager {
	
	private static TcmsHandlerManager instance = new TcmsHandlerManager();
	private HandlerThread thread;
	private Handler handler;
	
	public static TcmsHandlerManager getInstance(){
		return instance;
	};
	
	public void initHandler(){
		thread = new HandlerThread("TCMS_Handler");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	public synchronized Handler getHandler() {
		if(handler == null){
			initHandler();
		}
		return handler;
	}

	public void quit() {
		if(thread != null){
			thread.quit();
			handler = null;
		}
	}
	
	

}
