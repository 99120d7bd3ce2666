/*
 * Runs one broker login exchange. init creates a BrokerClient that reports back here. startConnect
 * stores the account id and key, connects, and starts a Wi-Fi router info thread. onConnected
 * sends the login, starts a BrokerReceiveThread and arms a 60-second timeout. A JSON reply cancels
 * the timeout. A parsed reply with a nonzero result code is handed to the listener only after the
 * Wi-Fi thread has ended. Failures reach onBrokerError with a code: 0 disconnected, 1 timeout, 2
 * bad or rejected reply, 3 client error. Every outcome calls stop, which drops the listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.a.BrokerClient;
import com.zalnolio.smartsdk.a.BrokerClient.BrokerListener;
import com.zalnolio.smartsdk.a.ServerMessageListener;

/**
 * 管理Broker连接（wifi信息获取、登录等）
 */
public class BrokerManager extends BaseController implements BrokerListener {
    private WifiRouterInfoThread wifiRouterThread;
    private ServerMessageListener listener;
    private static BrokerManager instance;
    /**
     * Saved by startConnect and used by onConnected for the login, since the client connects
     * before they are needed.
     */
    private String accountId = "";
    private String accountKey = "";

    private static final int MSG_ERROR_TIMEOUT = 0;

    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ERROR_TIMEOUT:
                    notifyBrokerError(1);
                    break;
            }
        }
    };

    private BrokerManager() {
    }

    public static BrokerManager getInstance() {
        synchronized (BrokerManager.class) {
            if (null == instance) {
                instance = new BrokerManager();
            }
            return instance;
        }
    }

    public void init(Context context) {
        this.context = context;
        connection = new BrokerClient();
        ((BrokerClient) connection).setMessageListener(this);
    }

    /**
     * Detaches this object from the client before stopping, so late client events are not
     * delivered here; init must run again before reconnecting.
     */
    public void release() {
        if (null != connection) {
            ((BrokerClient) connection).setMessageListener((BrokerListener) null);
        }
        stop();
        context = null;
        connection = null;
        wifiRouterThread = null;
    }

    public void setListener(ServerMessageListener lis) {
        if (listener != lis) {
            listener = lis;
        }
    }

    private void scheduleTimeout() {
        timeoutHandler.removeMessages(MSG_ERROR_TIMEOUT);
        // Any pending timeout is replaced, so the 60,000 ms window always restarts from the latest
        // login.
        timeoutHandler.sendEmptyMessageDelayed(MSG_ERROR_TIMEOUT, 60 * 1000);
    }

    private void cancelTimeout() {
        if (timeoutHandler.hasMessages(MSG_ERROR_TIMEOUT)) {
            timeoutHandler.removeMessages(MSG_ERROR_TIMEOUT);
        }
    }

    @Override
    public void stop() {
        cancelTimeout();
        // The listener is cleared on every stop, so a new attempt needs setListener again.
        listener = null;
        super.stop();
    }

    public void startConnect(String brokerIp, int port, String id, String code) {
        accountId = id;
        accountKey = code;
        SmartLog.d("Broker Manager startConnect brokerIp=" + brokerIp + " brokerPort=" + port);
        if (connection != null) {
            ((BrokerClient) connection).connectTo(brokerIp, port);
        }
        // 开启wifi信息获取线程
        startWifiRouterInfo(context);
    }

    /**
     * 获取局域网信息
     */
    private void startWifiRouterInfo(Context context) {
        logger.i("startgetWifiRouterInfoThread");
        wifiRouterThread = new WifiRouterInfoThread(context);
        wifiRouterThread.start();
    }

    @Override
    protected void onStart() {
        // Stops any previous receive worker before starting a new one, so only one reads from the
        // connection.
        stopWorker();
        if (connection != null) {
            worker = new BrokerReceiveThread(connection);
            worker.start();
        }
    }

    @Override
    public void onError() {
        notifyBrokerError(3);
    }

    @Override
    public void onJsonReceived(String jsonString) {
        cancelTimeout();
        try {
            BrokerReceiveServerBean brokerBean = BrokerReceiveServerBean.parse(jsonString);
            // A null bean or result code 0 counts as a rejected reply and reports error 2.
            if (brokerBean != null && brokerBean.getResultCode() != 0) {
                // 等待wifi信息获取线程结束
                while (null != wifiRouterThread && wifiRouterThread.isAlive()) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                logger.d("onReceiveServerData");
                notifyServerData(brokerBean);
                stop();
            } else {
                notifyBrokerError(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyBrokerError(2);
        }
    }

    @Override
    public void onConnected() {
        if (connection != null && context != null) {
            ((BrokerClient) connection).sendLogin(context, accountId, accountKey);
            onStart();
            scheduleTimeout();
        }
    }

    @Override
    public void onDisconnected() {
        notifyBrokerError(0);
    }

    /**
     * Reports the code and then stops, and stop drops the listener, so at most one error reaches
     * the listener per attempt.
     */
    private void notifyBrokerError(int errorcode) {
        if (null != listener) {
            listener.onBrokerError(errorcode);
        }
        stop();
    }

    private void notifyServerData(BrokerReceiveServerBean bean) {
        if (null != listener) {
            listener.onServerMessage(bean);
        }
    }
}
