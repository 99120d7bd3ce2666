package unnamed;

/**
 * Shared channel state as an int: 3 or above means connected, 4 login failed, 5 logged in.
 */
public class ConnectionStatus {

    public static ConnectionStatus instance = new ConnectionStatus();

    private volatile int status = 0;

    public static ConnectionStatus getInstance() {
        return instance;
    }

    /**
     * Only the setter is synchronized; the field is volatile, so reads see the latest value.
     */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public boolean isLogined() {
        return status == 5;
    }

    public boolean isLoginFail() {
        return status == 4;
    }

    public boolean isChannelConnected() {
        // True for 4 as well, so a failed login still counts as connected.
        return status >= 3;
    }

    public int getStatus() {
        return status;
    }
}
