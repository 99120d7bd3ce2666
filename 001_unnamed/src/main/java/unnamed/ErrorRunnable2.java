/*
 * Forwards an error code and message to OnlineStatusCallback2's wrapped callback when run from the
 * manager's mainHandler; it does nothing if that callback is null.
 */
package unnamed;

class ErrorRunnable2 implements Runnable {
	final OnlineStatusCallback2 parent;
	final int code;
	final String message;
	
	ErrorRunnable2(OnlineStatusCallback2 parent, int code, String message) {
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
