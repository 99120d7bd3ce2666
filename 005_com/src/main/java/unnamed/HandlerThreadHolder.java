/*
 * Holds one background HandlerThread for the process and a Handler bound to its looper. Both are
 * started by the first getHandler call. After quit clears the handler, the next getHandler starts
 * a new thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerThreadHolder {
    private static HandlerThreadHolder instance = new HandlerThreadHolder();
    private HandlerThread handlerThread;
    private Handler handler;

    public static HandlerThreadHolder getInstance(){
        return instance;
    }

    /**
     * Callers go through getHandler, which holds the lock; calling this directly starts another
     * thread and replaces the handler.
     */
    public void initHandler(){
        handlerThread = new HandlerThread("TCMS_Handler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public synchronized Handler getHandler(){
        // Lazy init under the instance lock, so only one thread is started.
        if(handler == null){

            initHandler();
        }
        return handler;
    }

    public void quit(){
        if(handlerThread != null){
            handlerThread.quit();
            // Clearing handler is what makes the next getHandler start a fresh thread.
            handler = null;
        }
    }

}
