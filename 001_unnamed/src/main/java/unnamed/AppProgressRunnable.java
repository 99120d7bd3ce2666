/*
 * Forwards a progress value to the wrapped callback when run from the manager's mainHandler; a
 * null callback is ignored.
 */
package unnamed;

class AppProgressRunnable  implements Runnable  {
	final AppOnlineStatusCallback parent;
	final int progress;
	
	AppProgressRunnable(AppOnlineStatusCallback parent, int progress) {
		this.parent = parent;
		this.progress = progress;
	}

	@Override
	public void run() {
		if (parent.callback != null) {
    			parent.callback.onProgress(progress);
    		}
	}
}
