package unnamed;

import android.content.Context;

import com.zalnolio.smartsdk.utils.Logger;

/**
 * Base for managers that hold a connection and a polling receiveThread; subclasses supply initialize().
 */
public abstract class BrokerBaseManager
{
	protected SocketClient connection;
	
	protected PollingThread receiveThread;
	
	protected Logger logger;
	
	protected Context context;
	
	public BrokerBaseManager()
	{
		this.logger = Logger.getInstance();
	}

	protected abstract void startReceiveThread();

	/**
	 * The receiveThread is stopped before the connection is released. Either one may be null.
	 */
	public void stop()
	{
		stopReceiveThread();
		
		if (this.connection != null)
			this.connection.release();
	}
	
	protected void stopReceiveThread()
	{
		if (this.receiveThread != null)
		{
			if ((this.receiveThread.isAlive()) && (!this.receiveThread.isStopped()))
			{
				this.receiveThread.stopLoop();
			}

			// Cleared even when the receiveThread had already ended, so a repeated stop() does nothing.
			this.receiveThread = null;
		}
	}
}
