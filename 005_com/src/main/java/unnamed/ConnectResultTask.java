/*
 * Delivers one connection result to that connection's listener as a Runnable, so the callback can
 * be posted to another thread such as the UI thread.
 */
package unnamed;

import com.aliyun.alink.sdk.net.anet.AConnect;

public class ConnectResultTask implements Runnable {
    private AConnect connect = null;
    private byte resultType = 0;
    private String message = null;

    public ConnectResultTask(AConnect connect, byte resultType, String message) {
        this.connect = connect;
        this.resultType = resultType;
        this.message = message;
    }

    @Override
    public void run() {
        if(this.connect != null && this.connect.listener != null) {
            // Type 1 reports success with the stored response, 2 reports failure with the message,
            // and 3 reports a bad network. Any other type, or a null connection or listener, does
            // nothing.
            switch(this.resultType) {
                case 1:
                    this.connect.listener.onSuccess(this.connect.request, this.connect.response);
                    break;
                case 2:
                    this.connect.listener.onFailed(this.connect.request, this.message);
                    break;
                case 3:
                    this.connect.listener.onBadNetwork(this.connect.request);
            }
        }

    }
}
