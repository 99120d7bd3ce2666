/*
 * Process-wide singleton holding the two flags that decide whether an alert is due.
 */
package unnamed;

public class DingdongState {
	/**
	 * 是否收到了消息
	 */
	private boolean receive = true;
	private boolean pcWWOnline;

	public boolean isPcWWOnline() {
		return pcWWOnline;
	}

	public void setPcWWOnline(boolean pcWWOnline) {
		this.pcWWOnline = pcWWOnline;
	}

	private static DingdongState instance = new DingdongState();

	public static DingdongState getInstance() {
		return instance;
	}

	public void setReceive(boolean receive) {
		this.receive = receive;
	}

	public boolean isReceive() {
		return this.receive;
	}

	/**
	 * 是否要提示
	 */
	public boolean isDingdong() {
		// Equivalent to !pcWWOnline || receive. With pcWWOnline false it is always true; otherwise
		// it follows receive, which starts as true.
		if (pcWWOnline == false) {
			return true;
		}

		if (receive && pcWWOnline) {

			return true;

		}

		return false;
	}

}
