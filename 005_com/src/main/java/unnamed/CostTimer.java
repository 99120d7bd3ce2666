/*
 * Measures the elapsed wall-clock time of one operation: call begin, then end, which logs the cost
 * under a label tagged with the transport.
 */
package unnamed;

/**
 * 统计一次操作的耗时并打印日志
 *
 */
public class CostTimer {
	private long startTime;
	private String label;

	public CostTimer(String label, boolean useTcp) {
		this.label = label;
		if (useTcp) {
			this.label += " use tcp";
		} else {
			this.label += " use http";
		}
	}

	public void begin() {
		startTime = System.currentTimeMillis();
	}

	/**
	 *
	 * @return time cost millis.
	 */
	public long end() {
		// If begin was never called, startTime is 0 and the cost equals the current epoch
		// milliseconds.
		long cost = System.currentTimeMillis() - startTime;
		LogUploader2.i("CloudPref", label + " time cost(ms):" + cost);
		return cost;
	}
}
