/*
 * Forwards an error code and message to the wrapped callback when AppOnlineStatusCallback's posted
 * task runs on the manager's mainHandler; a null callback makes it do nothing.
 */
package unnamed;

class AppErrorRunnable implements Runnable {
	final AppOnlineStatusCallback parent;
	final int code;
	final String message;
	
	AppErrorRunnable(AppOnlineStatusCallback parent, int code, String message) {
		this.parent = parent;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		if (parent.callback != null) {
    			parent.callback.onError(code, message);
    		}
	}
	
}
