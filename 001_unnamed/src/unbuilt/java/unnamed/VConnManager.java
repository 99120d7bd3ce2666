/*
 * Process-wide singleton that sets up and drives the push service from the app's side. init
 * registers a state-change receiver and, only in the main process, starts tracking, registers and
 * starts the service and wraps the given listeners. Commands reach TCMSService as intents whose
 * "command" extra is the command URI, "?" and a parameter; startServiceCommand sends without
 * waiting, while callPushService blocks on a ServiceCaller until the reply or a 20-second timeout.
 * The channel number is cached in privateChannelNo after a successful fetch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.TCMSStateChangeBroadcastReceiver;
import com.alibaba.tcms.client.LocalReceiver;
import com.alibaba.tcms.client.ResultMessage;
import com.alibaba.tcms.client.ServiceReceiver;
import com.alibaba.tcms.env.TcmsEnvType;
import com.alibaba.tcms.service.TCMSService;
import com.alibaba.tcms.track.EventTrackManager;
import com.alibaba.tcms.utils.ProcessUtil;
import com.alibaba.tcms.utils.PushLog;
import com.alibaba.tcms.vconn.AppInstallListener;
import com.alibaba.tcms.vconn.ChannelConnectionListener;
import com.alibaba.tcms.vconn.IVConnManager;
import com.alibaba.wxlib.log.DumpCenter;
import com.alibaba.wxlib.util.SysUtil;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class VConnManager implements IVConnManager, DumpCenter.IDumpListener {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static VConnManager instance;
    /**
     * Listens for the TCMS_STATE_CHANGE_RECEIVER broadcast on the application context once init
     * has run.
     */
    private TCMSStateChangeBroadcastReceiver stateReceiver;
    /**
     * Last channel number fetched with code 0; null until then, and printed by dump.
     */
    private String privateChannelNo;
    /**
     * Bound to the main looper and handed to each ServiceReceiver built in
     * startServiceWithReceiver.
     */
    private Handler handler;
    /**
     * Action and extra name used by sendTcmsStatus; being public and mutable, a change redirects
     * later status broadcasts.
     */
    public static String netStatusAction = "com.alibaba.mobileim.TCMSNETWORKACTION";
    public static String netStatusExtra = "tcms_netstatus";
    /**
     * Static and overwritten by each init call, so the latest call's key is the one kept.
     */
    public static String appKey;

    /**
     * Registers with DumpCenter so dump(FileDescriptor, PrintWriter, String[]) can print this
     * manager's state.
     */
    private VConnManager() {
        this.handler = new Handler(Looper.getMainLooper());
        DumpCenter.addListener(this);
    }

    public static synchronized VConnManager getInstance() {
        if (instance == null) {
            instance = new VConnManager();
        }

        return instance;
    }

    @Override
    public void init(Context ctx, String appKey, ChannelConnectionListener channelConnectionListener, AppInstallListener appInstallListener) {
        VConnManager.appKey = appKey;
        stateReceiver = new TCMSStateChangeBroadcastReceiver();
        SysUtil.sApp.registerReceiver(stateReceiver, new IntentFilter("com.alibaba.tcms.TCMS_STATE_CHANGE_RECEIVER"));
        // The state receiver above is registered in every process; only the main process goes on
        // to start the service.
        String curProcess = ProcessUtil.getCurProcessName(ctx);
        String mainProcess = ProcessUtil.getMainProcessName(ctx);
        Log.i("VConnManager", "curProcessName:" + curProcess + "---main Process:" + mainProcess);
        // An empty current process name counts as not the main process.
        if (!TextUtils.isEmpty(curProcess) && curProcess.equals(mainProcess)) {
            EventTrackManager.init(ctx);
            ServiceController.checkServiceAndReg(SysUtil.sApp, appKey);
            // The listener's class name, or null without a listener, is passed to startService and
            // kept by ProcessAppInstallListener for later restarts.
            String clientProcessName = channelConnectionListener == null ? null : channelConnectionListener.getClass().getName();
            ServiceController.startService(ctx, clientProcessName, true);
            PushLog.i("VConnManager", "start service---");
            if (channelConnectionListener != null) {
                ConnectionListenerManager.getInstance().addChannelConnectionListener(channelConnectionListener);
            }

            if (appInstallListener != null) {
                // Wrapped so install events are filtered by ClientRegistry and restart the service
                // before reaching the caller's listener.
                ConnectionListenerManager.getInstance().addAppInstallListener(new ProcessAppInstallListener(this, appKey, clientProcessName, appInstallListener));
            }
        } else {
            PushLog.d("VConnManager", curProcess + " is not main process, don't init tcms.");
        }
    }

    public void startService() {
        ServiceController.startService(SysUtil.sApp, null);
    }

    public void stopService() {
        ServiceController.stopService(SysUtil.sApp);
    }

    /**
     * Only the main process switches; other processes just log and return.
     */
    public void switchEnv(TcmsEnvType envType) {
        String curProcess = ProcessUtil.getCurProcessName(SysUtil.sApp);
        String mainProcess = ProcessUtil.getMainProcessName(SysUtil.sApp);
        if (!TextUtils.isEmpty(curProcess) && curProcess.equals(mainProcess)) {
            // The enum ordinal is sent, so the third constant becomes "2"; the switch runs on a
            // new thread because callPushService blocks.
            int environment = envType.ordinal();
            (new Thread(new VConnEnvSwitchTask(this, environment))).start();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SysUtil.sApp).edit();
            // clear drops every entry in the default shared preferences, including the
            // push_client_id_key_ values, not only environment data.
            editor.clear();
            editor.commit();
        } else {
            PushLog.d("VConnManager", curProcess + " is not main process, don't init tcms.");
        }
    }

    /**
     * Sent without a receiver, so nothing comes back through this call.
     */
    public void requireTcmsStatus() {
        this.startServiceCommand("", "xpushnative://xpush/getConnectStatus");
    }

    /**
     * Always asks the service again, replacing the cache when the reply succeeds.
     */
    public synchronized String refreshPrivateChannelNo() {
        return this._getPrivateChannelNo(true);
    }

    /**
     * Returns the cached number when present, fetching only on the first successful call.
     */
    public synchronized String getPrivateChannelNo() {
        return this._getPrivateChannelNo(false);
    }

    /**
     * callPushService can block up to 20 seconds, and this rejects callers on the main thread. A
     * failed fetch (null message, empty data or non-zero code) returns "" and leaves the cache as
     * it was, so a later get tries again.
     */
    public synchronized String _getPrivateChannelNo(boolean reset) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("VConnManager must be invoked not in the main thread.");
        } else {
            TCMResult result;
            String channel;
            // Only code-0 replies are cached, so "" never is.
            if (!reset && this.privateChannelNo != null) {
                channel = this.privateChannelNo;
            } else {
                result = new TCMResult();
                ResultMessage message = this.callPushService("", "xpushnative://xpush/getChannelNo");
                if (message == null) {
                    channel = "";
                } else {
                    String data = message.getResult();
                    if (TextUtils.isEmpty(data)) {
                        channel = "";
                    } else {
                        TcmsResultConverter converter = new TcmsResultConverter(this);
                        // The reply string is unpacked into a TCMResult, whose data is then cast
                        // to String as the channel number.
                        result = converter.unPackData(data);
                        if (result.getCode() != 0) {
                            channel = "";
                        } else {
                            channel = (String) result.getData();
                            PushLog.i("VConnManager", "getPrivateChannelNo:" + channel);
                            this.privateChannelNo = channel;
                        }
                    }
                }
            }
            return channel;
        }
    }

    /**
     * Blocks like _getPrivateChannelNo; the option text becomes the command parameter and the
     * reply is discarded.
     */
    public synchronized void dump(String option) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("VConnManager must be invoked not in the main thread.");
        } else {
            this.callPushService(option, "xpushnative://xpush/dump");
        }
    }

    public void clearWearyCheck() {
        startServiceCommand("", "xpushnative://xpush/clearWearyCheck");
    }

    /**
     * Each call builds its own ServiceCaller, so concurrent calls share no lock or result; returns
     * null if the wait is interrupted, and null after a timeout with no reply.
     */
    public ResultMessage callPushService(String param, String command) {
        VConnManager.ServiceCaller fetcher = new VConnManager.ServiceCaller();
        return fetcher.fetch(param, command);
    }

    final void startServiceWithReceiver(String param, String command, LocalReceiver receiver) {
        ServiceReceiver serviceReceiver = new ServiceReceiver(this.handler);
        serviceReceiver.setReceiver(receiver);
        Intent intent = new Intent();
        intent.putExtra("receiver", serviceReceiver);
        intent.putExtra("command", command + "?" + param);
        String appName = ServiceController.chooseService(SysUtil.sApp, true).appname;
        intent.setComponent(new ComponentName(appName, TCMSService.class.getName()));
        SysUtil.sApp.startService(intent);
    }

    /**
     * Same intent as startServiceWithReceiver but with no receiver, and chooseService gets an
     * extra true flag.
     */
    private void startServiceCommand(String param, String command) {
        Intent intent = new Intent();
        intent.putExtra("command", command + "?" + param);
        String appName = ServiceController.chooseService(SysUtil.sApp, true, true).appname;
        intent.setComponent(new ComponentName(appName, TCMSService.class.getName()));
        SysUtil.sApp.startService(intent);
    }

    /**
     * Prints fixed build details and the cached channel number, which reads null before any
     * successful fetch.
     */
    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println("VConnManager:");
        writer.println("  version:1.9.7");
        writer.println("  tcms version:14544871");
        writer.println("  commit:0d4c64be0c60fcbfeabe215ffbf1f93f6a898c7e");
        writer.println("  branch:release-a-bugfix-1.9.7");
        writer.println("  channel:" + this.privateChannelNo);
    }

    /**
     * Skips the broadcast when the application context is not yet set.
     */
    public void sendHeartbeat() {
        Intent intent = new Intent("com.alibaba.tcms.TCMSHEARTBEATACTION");
        if (SysUtil.sApp == null) {
            PushLog.d("VConnManager", "sendHeartbeat, ctx == null, return.");
        } else {
            SysUtil.sApp.sendBroadcast(intent);
            PushLog.d("VConnManager", "sendHeartbeat ok.");
        }

    }

    /**
     * Broadcasts the status under netStatusAction and netStatusExtra, or only logs when the
     * application context is missing.
     */
    public void sendTcmsStatus(int status) {
        Intent intent = new Intent(netStatusAction);
        intent.putExtra(netStatusExtra, status);
        if (SysUtil.sApp == null) {
            PushLog.d("VConnManager", "sendTcmsStatus, ctx == null, return.");
        } else {
            SysUtil.sApp.sendBroadcast(intent);
            PushLog.d("VConnManager", "sendTcmsStatus ok. stauts:" + status);
        }

    }

    /**
     * One-shot holder for a single blocking call. fetch holds lock while starting the worker
     * thread and wait releases it, so ServiceFetchReceiver can only notify once fetch is waiting.
     */
    class ServiceCaller {
        final VConnManager owner = VConnManager.this;
        ResultMessage result = null;
        /**
         * Empty array used only as a monitor for wait and notify.
         */
        byte[] lock = new byte[0];

        ServiceCaller() {
        }

        // Starts the service call on another thread and waits up to 20 seconds for its result.
        public ResultMessage fetch(String param, String command) {
            synchronized (lock) {
                Thread t = new Thread(new ServiceFetchTask(this, param, command));
                t.start();

                try {
                    lock.wait(20000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // After a timeout this is whatever the receiver stored, null if no reply came.
            return this.result;
        }
    }
}
