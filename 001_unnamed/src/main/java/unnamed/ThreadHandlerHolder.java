/*
 * Process-wide holder of one background HandlerThread and its Handler, both created on the first
 * getHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadHandlerHolder {
    private static ThreadHandlerHolder instance = new ThreadHandlerHolder();

    private HandlerThread handlerThread;
    private Handler handler;

    public static ThreadHandlerHolder getInstance(){
        return instance;
    }

    public void initHandler(){
        handlerThread = new HandlerThread("TCMS_Handler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public synchronized Handler getHandler(){
        // Lazy creation runs under the instance lock so only one thread is started.
        if(handler == null){
            initHandler();
        }
        return handler;
    }

    /**
     * quit stops the looper and clears the handler, so the next getHandler starts a fresh thread;
     * messages still queued on the old looper are discarded by HandlerThread.quit.
     */
    public void quit(){
        if(handlerThread != null){
            handlerThread.quit();
            handler = null;
        }
    }
}
