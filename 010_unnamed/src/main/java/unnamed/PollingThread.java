/*
 * A daemon loop thread that asks its SocketClient to receive one command on each pass, so
 * receiveCommand runs back to back until the loop is stopped or the call throws.
 */
package unnamed;

import java.io.IOException;

public class PollingThread extends LoopThread {
    
    private SocketClient target;
    
    public PollingThread(SocketClient target) {
        this.target = target;
        // 设置为守护线程
        setDaemon(true);
    }
    
    @Override
    public void doWork() throws IOException {
        synchronized (this) {
            if (target != null) {
                target.receiveCommand();
            }
        }
    }
}
