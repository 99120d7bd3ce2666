/*
 * Runs either a supplied task or its own run loop on a shared cached thread pool. start submits
 * work only while running is false, and over clears running and wakes a sleeping loop. Each pass
 * of the loop asks getState: 2 waits on this object's monitor until wakeUp, 9 ends the loop, and
 * any other value goes straight to the next pass. The base getState returns 9, so the loop exits
 * at once unless a subclass overrides it.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.net.IResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Runner implements IResult, Runnable {

    private boolean sleeping = false;
    /**
     * volatile, so a call to over from another thread is seen by the loop.
     */
    private volatile boolean running = false;
    /**
     * Shared by every Runner instance; threads are created as needed and reused.
     */
    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    public Runner() {
    }

    public Runner(Runnable task) {
        this.task = task;
    }

    @Override
    public String toString() {
        StringBuffer stb = new StringBuffer();
        stb.append("Runner<")
                .append(",mRun:").append(running)
                .append(",mSleep:").append(sleeping)
                .append(super.toString())
                .append(">");
        return stb.toString();
    }

    // 2 puts the run loop to sleep, 9 ends it
    protected int getState() {
        return 9;
    }

    @Override
    public void run() {
        while (true && running) {
            try {
                int state = getState();
                if (state == 2) {
                    sleep();
                } else if (state == 9) {
                    break;
                }
            } catch (Exception e) {
            }
        }
        LogUtil3.debug("Runner", "run over mRun:" + running + " this:" + this);
        // Cleared on exit so that start can launch the loop again.
        running = false;
    }

    Runnable task = null;

    /**
     * A supplied task never clears running itself, so further start calls do nothing until over is
     * called.
     */
    public void start() {
        if (!running) {
            running = true;
            Runnable runnable = task != null ? task : this;
            threadPool.execute(runnable);
        }
    }

    public void over() {
        LogUtil3.debug("Runner", "over mRun:" + running + " this:" + this);
        running = false;
        // Wakes a loop blocked in sleep so it sees running as false and exits.
        wakeUp();
    }

    protected synchronized void wakeUp() {
        notify();
        sleeping = false;
    }

    /**
     * Checking running while holding the lock keeps sleep from waiting after over has run, because
     * wakeUp cannot notify until the wait has released the lock.
     */
    protected synchronized void sleep() {
        try {
            sleeping = true;
            if (running) {
                wait();
            }
            sleeping = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
