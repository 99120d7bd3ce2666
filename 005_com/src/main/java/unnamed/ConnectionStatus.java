package unnamed;

/**
 * 类说明：长连接状态
 */
public class ConnectionStatus {

    /**
     * Eagerly created single instance; the field is public and not final, so callers can replace
     * it.
     */
    public static ConnectionStatus instance = new ConnectionStatus();

    private volatile int status = 0;

    public static ConnectionStatus getInstance() {
        return instance;
    }

    /**
     * Writes are synchronized; the field is volatile, so a reader on another thread sees the
     * latest status.
     */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public boolean isLogined() {
        // Status codes are compared as raw numbers: 5 means logged in, 4 means login failed.
        return status == 5;
    }

    public boolean isLoginFail() {
        return status == 4;
    }

    public boolean isChannelConnected() {
        // Any status of 3 or more counts as connected, so the logged-in (5) and login-failed (4)
        // states also pass.
        return status >= 3;
    }

    public int getStatus() {
        return status;
    }
}
