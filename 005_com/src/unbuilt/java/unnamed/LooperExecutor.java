package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zalnolio.smartsdk.utils.Logger;

import java.util.concurrent.Executor;

public class LooperExecutor extends Thread implements Executor {
	// Object used to signal that looper thread has started and Handler instance
	// associated with looper thread has been allocated.
	private final Object lock = new Object();
	private Handler handler = null;
	private boolean running = false;
	private long threadId;

	protected Logger logger = Logger.getInstance();


	@Override
	public void run() {
		Looper.prepare();
		synchronized (lock) {
			logger.d("LooperExecutorLooper thread started.");
			handler = new Handler();
			threadId = Thread.currentThread().getId();
			lock.notify(); // Wake up waiting main thread.
		}
		Looper.loop(); // Will not return until quit() is called.
	}

	// Requests looper thread termination. Can be called from any thread.
	public synchronized void requestStop() {
		if (!running) {
			return;
		}
		running = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				Looper.myLooper().quit();
				logger.d("LooperExecutorLooper thread finished.");
			}
		});
	}

	// Starts the looper thread and waits until its handler has been created.
	public synchronized void startLooper() {
		if (running) {
			return;
		}
		running = true;
		handler = null;
		start();
		boolean interrupted = false;
		synchronized (lock) {
			while (handler == null) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					SmartLog.logError("LooperExecutorCan not start looper thread");
					interrupted = true;
				}
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public synchronized void execute(Runnable runnable) {
		if (!running) {
			logger.e("LooperExecutorRunning looper executor without calling requestStart()");
			return;
		}

		if (Thread.currentThread().getId() == threadId) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}
}
