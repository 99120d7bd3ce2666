package unnamed;

import com.aliyun.alink.sdk.net.anet.AConnect;

/**
 * Delivers an AConnect result on whatever thread runs it, which is the UI thread when posted by
 * ThreadUtils. Result type 1 is success, 2 is failure, 3 is bad network.
 */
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
        if(this.connect != null && this.connect.d != null) {
            switch(this.resultType) {
                case 1:
                    this.connect.d.onSuccess(this.connect.a, this.connect.b);
                    break;
                case 2:
                    this.connect.d.onFailed(this.connect.a, this.message);
                    break;
                case 3:
                    this.connect.d.onBadNetwork(this.connect.a);
            }
        }

    }
}
