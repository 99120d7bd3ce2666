// Stand-in for the web container's wait/notify lock: only the members this project calls.
package android.taobao.windvane.thread;

/** A reader waits on it until the writer notifies; result holds the writer's outcome (-1: failed). */
public class LockObject {
    public int result;
    private boolean notified;

    public synchronized void lwait() {
        while (!notified) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public synchronized void lnotify() {
        notified = true;
        notifyAll();
    }
}
