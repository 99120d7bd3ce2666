/*
 * Runs doWork over and over on its own thread until stopLoop sets the flag or doWork throws an
 * IOException, which also stops the loop. Stopping is cooperative: a doWork call that is already
 * running finishes before the loop checks the flag again.
 */
package unnamed;

import com.zalnolio.smartsdk.utils.Logger;

import java.io.IOException;

public abstract  class LoopThread extends Thread {
    
    /**
     * Volatile so that a stopLoop call from another thread is seen by the loop at its next check.
     */
    protected volatile boolean stopped = false;
    protected Logger logger = Logger.getInstance();
    
    public void stopLoop() {
        stopped = true;
    }
    
    public boolean isStopped() {
        return stopped;
    }
    
    @Override
    public void run() {
        logger.d("Thread " + this.currentThread().getName() + " start");
        while (!stopped) {
            try {
                doWork();
            } catch (IOException e) {
                e.printStackTrace();
                stopLoop();
            }
        }
        logger.d(this.currentThread().getName() + " stop");
    }
    
    /**
     * 子类实现该方法作为主要的工作内容
     * 
     * @throws IOException
     */
    public abstract void doWork() throws IOException;
}
