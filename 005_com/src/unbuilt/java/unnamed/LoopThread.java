/*
 * Runs the subclass's loop repeatedly on its own thread until terminate is called or loop throws
 * IOException, which also terminates it. The stopped flag is volatile, so a terminate from another
 * thread is seen by the running loop.
 */
package unnamed;

import com.zalnolio.smartsdk.utils.Logger;

import java.io.IOException;

public abstract class LoopThread extends Thread {
	protected volatile boolean stopped = false;
	protected Logger logger = Logger.getInstance();

	public LoopThread() {
	}

	public void terminate() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}

	@Override
	public void run() {
		logger.d("Thread " + Thread.currentThread().getName() + " start");
		while (!stopped) {
			try {
				loop();
			} catch (IOException e) {
				e.printStackTrace();
				terminate();
			}
		}
		logger.d(Thread.currentThread().getName() + " stop");
	}

	public abstract void loop() throws IOException;
}
