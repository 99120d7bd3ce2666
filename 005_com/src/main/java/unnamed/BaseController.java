/*
 * Base for controllers that own a socket connection and a receive worker thread; stop ends the
 * worker first and then releases the connection.
 */
package unnamed;

import android.content.Context;

import com.zalnolio.smartsdk.utils.Logger;

public abstract class BaseController {
	protected SocketClient connection;

	protected ReceiveThread worker;

	protected Context context;

	protected Logger logger = Logger.getInstance();


	protected abstract void onStart();


	public void stop() {
		stopWorker();
		if (connection != null) {
			connection.release();
		}
	}

	protected void stopWorker() {
		if (worker != null && worker.isAlive() && !worker.isStopped()) {
			worker.terminate();
		}
		worker=null;
	}
}
