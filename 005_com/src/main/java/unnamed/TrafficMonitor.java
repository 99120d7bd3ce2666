/*
 * Keeps the time of the latest write and read and running byte totals for the session client,
 * whose heartbeat uses the last write time to decide when it is due.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 端到端流量的监控
 */
public class TrafficMonitor {
	
	/**
	 * Both times start at construction, so the first heartbeat waits a full interval.
	 */
	private long lastReadTime = System.currentTimeMillis();
	private long lastWriteTime = System.currentTimeMillis();
	private final AtomicLong totalRead = new AtomicLong(0);
	private final AtomicLong totalWrite = new AtomicLong(0);
	
	public void doWrite(int len) {
		lastWriteTime = System.currentTimeMillis();
		totalWrite.addAndGet(len);
	}
	
	public void doRead(int len){
		lastReadTime = System.currentTimeMillis();
		totalRead.addAndGet(len);
	}

	public long getLastReadTime() {
		return lastReadTime;
	}

	public long getLastWriteTime() {
		return lastWriteTime;
	}

	public AtomicLong getTotalRead() {
		return totalRead;
	}

	public AtomicLong getTotalWrite() {
		return totalWrite;
	}

}
