/*
 * Shared integer connection status, set under a lock and read without one; 5 means logged in, 4
 * login failed, and 3 or higher a connected channel.
 */
package unnamed;

public class ConnectionState {

	public static ConnectionState INSTANCE = new ConnectionState();

	private int status = 0;

	public static ConnectionState getInstance() {
		return INSTANCE;
	}

	public synchronized void setStatus(int status) {
		this.status = status;
	}

	public boolean isLogined() {
		return status == 5;
	}

	public boolean isLoginFail() {
		return status == 4;
	}

	/**
	 * 判断通道是否已经连接，状态>=3表示通道已经连接好了
	 */
	public boolean isChannelConnected() {
		return status >= 3;
	}

	public int getStatus() {
		return status;
	}

}
