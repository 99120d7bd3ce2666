package unnamed;

import android.content.Context;

import com.zalnolio.smartsdk.utils.Logger;

/**
 * Base for managers that hold a channel and a polling worker; subclasses supply initialize().
 */
public abstract class BrokerBaseManager
{
	protected BrokerConnection channel;
	
	protected PollingThread worker;
	
	protected Logger logger;
	
	protected Context context;
	
	public BrokerBaseManager()
	{
		this.logger = Logger.getInstance();
	}

	protected abstract void initialize();

	/**
	 * The worker is stopped before the channel is released. Either one may be null.
	 */
	public void stop()
	{
		stopWorker();
		
		if (this.channel != null)
			this.channel.release();
	}
	
	protected void stopWorker()
	{
		if (this.worker != null)
		{
			if ((this.worker.isAlive()) && (!this.worker.isStopped()))
			{
				this.worker.shutdown();
			}

			// Cleared even when the worker had already ended, so a repeated stop() does nothing.
			this.worker = null;
		}
	}
}
