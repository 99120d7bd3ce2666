/*
 * Runnable that calls startPush on the given OfflineMsgPusher when run.
 */
package unnamed;

class FlushTask implements Runnable {
	final OfflineMsgPusher owner;
	
	FlushTask(OfflineMsgPusher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.startPush();
	}
}
