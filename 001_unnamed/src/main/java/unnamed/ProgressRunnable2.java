/*
 * Forwards a progress value to OnlineStatusCallback2's wrapped callback when run from the
 * manager's mainHandler; a null callback is ignored.
 */
package unnamed;

class ProgressRunnable2  implements Runnable  {
	final OnlineStatusCallback2 parent;
	final int progress;
	
	ProgressRunnable2(OnlineStatusCallback2 parent, int progress) {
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
