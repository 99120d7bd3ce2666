/*
 * Tracks running byte totals and the times of the latest read and write for one client.
 * TcpClient's heartbeat reads the last write time to decide when to send.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class TrafficStats {

	private long lastReadTime;
	private long lastWriteTime;
	private final AtomicLong totalRead;
	private final AtomicLong totalWrite;

	/**
	 * 初次执行设为当前
	 */
	public TrafficStats() {
		// Starting both times at construction means elapsed-time checks count from creation until
		// the first read or write is recorded.
		this.lastReadTime = System.currentTimeMillis();
		this.lastWriteTime = System.currentTimeMillis();
		this.totalRead = new AtomicLong(0L);
		this.totalWrite = new AtomicLong(0L);
	}

    public void doWrite(int len) {
        this.lastWriteTime = System.currentTimeMillis();
        this.totalWrite.addAndGet(len);
    }

    public void doRead(int len) {
        this.lastReadTime = System.currentTimeMillis();
        this.totalRead.addAndGet(len);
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
