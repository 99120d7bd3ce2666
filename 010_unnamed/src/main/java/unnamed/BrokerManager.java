/*
 * Runs one login round trip with a broker server and reports its outcome to one
 * ServerMessageListener. init creates the BrokerClient and registers this object for its
 * callbacks. startConnect stores the user id and token, connects, and starts a router info thread.
 * onConnected sends the login, starts the receive thread and arms a 60 second timeout. The first
 * reply, error, disconnect or timeout goes to the listener, and then stop clears the listener, so
 * later events are dropped until setBrokerListener is called again; error codes are 0 client
 * error, 1 timeout, 2 bad or unparsable reply and 3 disconnect.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.a.BrokerClient;
import com.zalnolio.smartsdk.a.ServerMessageListener;

public class BrokerManager extends BrokerBaseManager
        implements BrokerClient.BrokerListener
{

    /**
     * The timeout handler is built with no looper argument, so it runs on the looper of the thread
     * that first calls getInstance.
     */
    private BrokerManager()
    {
        userId = "";
        token = "";
        timeoutHandler = new BrokerTimeoutHandler(this);
    }

    /**
     * Static bridge that lets BrokerTimeoutHandler reach the private reportError; like every error
     * report, it also stops the manager.
     */
    static void notifyError(BrokerManager brokermanager, int i)
    {
        brokermanager.reportError(i);
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still get the
     * same object.
     */
    public static BrokerManager getInstance()
    {
        synchronized(BrokerManager.class)
        {
            if(instance == null)
                instance = new BrokerManager();
            return instance;
        }
    }

    public void init(Context context)
    {
        this.context = context;
        connection = new BrokerClient();
        ((BrokerClient)connection).setMessageListener(this);
    }

    /**
     * The client's listener is detached before stop so that no client callback reaches this object
     * during teardown; afterwards connection is null, so init must run again or startConnect
     * connects nothing.
     */
    public void release()
    {
        if(connection != null)
            ((BrokerClient)connection).setMessageListener((BrokerClient.BrokerListener)null);
        stop();
        context = null;
        connection = null;
        routerInfoThread = null;
    }

    public void setBrokerListener(ServerMessageListener brokercallback)
    {
        if(listener != brokercallback)
            listener = brokercallback;
    }

    private void startTimeout()
    {
        // Removing first keeps a single pending timeout: calling this again restarts the full
        // 60000 ms instead of queuing a second message.
        timeoutHandler.removeMessages(0);
        timeoutHandler.sendEmptyMessageDelayed(0, 60000L);
    }

    private void cancelTimeout()
    {
        if(timeoutHandler.hasMessages(0))
            timeoutHandler.removeMessages(0);
    }

    @Override
    public void stop()
    {
        cancelTimeout();
        listener = null;
        super.stop();
    }

    /**
     * s and i are the broker address and port, as the log shows; s1 and s2 are kept for the login
     * sent in onConnected. Without a connection no connect is attempted, but the router info
     * thread still starts.
     */
    public void startConnect(String s, int i, String s1, String s2)
    {
        userId = s1;
        token = s2;
        DebugLog.d((new StringBuilder()).append("Broker Manager startConnect brokerIp=").append(s).append(" brokerPort=").append(i).toString());
        if(connection != null)
            ((BrokerClient)connection).connect(s, i);
        startWifiRouterInfo(context);
    }

    private void startWifiRouterInfo(Context context)
    {
        logger.i("startgetWifiRouterInfoThread");
        routerInfoThread = new WifiRouterInfoThread(context);
        routerInfoThread.start();
    }

    @Override
    protected void startReceiveThread()
    {
        // Stops any previous receive thread before a new one is started on the same connection.
        stopReceiveThread();
        if(connection != null)
        {
            receiveThread = new BrokerReceiveThread(connection);
            receiveThread.start();
        }
    }

    @Override
    public void onDisconnected()
    {
        reportError(3);
    }

    @Override
    public void onJsonReceived(String s)
    {
        // Any reply, even a bad one, ends the timeout.
        cancelTimeout();
        try
        {
            BrokerReceiveServerBean brokerreceiveserverbean = BrokerReceiveServerBean.parse(s);
            // A null parse result or a result of 0 is reported as failure code 2.
            if(brokerreceiveserverbean == null || brokerreceiveserverbean.getResult() == 0)
            {
                reportError(2);
                return;
            }
            // the router info thread has to finish before the server data is handed on
            while(routerInfoThread != null && routerInfoThread.isAlive())
            {
                try
                {
                    Thread.sleep(50L);
                }
                catch(InterruptedException interruptedexception)
                {
                    interruptedexception.printStackTrace();
                }
            }
            logger.d("onReceiveServerData");
            deliverBean(brokerreceiveserverbean);
            // Stopping after delivery clears the listener, which ends the round trip.
            stop();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            reportError(2);
        }
    }

    @Override
    public void onConnected()
    {
        // The login needs both the client and a context; after release neither exists, and this
        // callback does nothing.
        if(connection != null && context != null)
        {
            ((BrokerClient)connection).sendLogin(context, userId, token);
            startReceiveThread();
            startTimeout();
        }
    }

    @Override
    public void onError()
    {
        reportError(0);
    }

    /**
     * The listener is told first, then stop cancels the timeout and clears the listener, so only
     * one outcome per round trip reaches it.
     */
    private void reportError(int i)
    {
        if(listener != null)
            listener.onBrokerError(i);
        stop();
    }

    private void deliverBean(BrokerReceiveServerBean brokerreceiveserverbean)
    {
        if(listener != null)
            listener.onServerMessage(brokerreceiveserverbean);
    }

    private static BrokerManager instance = null;
    private ServerMessageListener listener;
    private WifiRouterInfoThread routerInfoThread;
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler;
    private String token;
    private String userId;

}
