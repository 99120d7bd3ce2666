/*
 * Runnable that reports a finished connection to the connection's listener, picking the listener
 * method from a result code.
 */
package unnamed;

import com.aliyun.alink.sdk.net.anet.AConnect;

/**
 * Delivers a connection result to the connection's callback.
 */
public class ConnectCallbackTask implements Runnable {

    private AConnect connection = null;
    private byte code = 0;
    private String message = null;

    public ConnectCallbackTask(AConnect connection, byte code, String message) {
        this.connection = connection;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Callback operation
        if (connection != null && connection.listener != null) {
            // Code 1 passes the request and response to onSuccess, 2 passes message to onFailed,
            // and 3 calls onBadNetwork. Any other code, or a null connection or listener, does
            // nothing.
            switch (code) {
                case 1:
                    connection.listener.onSuccess(connection.request, connection.response);
                    break;
                case 2:
                    connection.listener.onFailed(connection.request, message);
                    break;
                case 3:
                    connection.listener.onBadNetwork(connection.request);
                    break;
            }
        }
    }

}
