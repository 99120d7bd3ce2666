/*
 * Executor with its own Looper thread: startLooper starts the thread and blocks until run has made
 * the Handler, execute posts work to that Handler, and requestStop posts a LooperQuitTask that
 * ends the loop. The lock passes the Handler and the looper thread id from the new thread to the
 * caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zalnolio.smartsdk.utils.Logger;

import java.util.concurrent.Executor;

public class LooperExecutor extends Thread
  implements Executor
{
	protected Logger logger = Logger.getInstance();

	private final Object lock = new Object();

	private Handler handler = null;

	private boolean started = false;

	private long looperThreadId;

	@Override
	public void run()
	{
		Looper.prepare();

		synchronized (this.lock)
		{
			this.logger.d("LooperExecutorLooper thread started.");

			this.handler = new Handler();

			this.looperThreadId = Thread.currentThread().getId();

			this.lock.notify();
		}

		Looper.loop();
	}

	public synchronized void startLooper()
	{
		if (this.started)
		{
			return;
		}

		this.started = true;

		this.handler = null;

		start();

		boolean interrupted = false;
		synchronized (this.lock)
		{
			// Looping on the null check guards against spurious wakeups; an interrupt is
			// remembered and raised again once the Handler exists, rather than ending the wait.
			while (this.handler == null)
			{
				try
				{
					this.lock.wait();
				} catch (InterruptedException e) {
					this.logger.e("LooperExecutorCan not start looper thread");
					interrupted = true;
				}
			}
		}
		if (interrupted)
		{
			Thread.currentThread().interrupt();
		}
	}

	public synchronized void requestStop()
	{
		if (!this.started)
		{
			return;
		}
		
		this.started = false;
		
		this.handler.post(new LooperQuitTask(this));
	}

	@Override
	public synchronized void execute(Runnable run)
	{
		if (this.started)
		{
			// Already on the looper thread: run directly instead of posting
			if (Thread.currentThread().getId() == this.looperThreadId)
			{
				run.run();
				return;
			}

			this.handler.post(run);
		}
		else
		{
			// A Runnable given before startLooper or after requestStop is only logged and is never
			// run.
			this.logger.e("LooperExecutorRunning looper executor without calling requestStart()");
		}
	}
}
