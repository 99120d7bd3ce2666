/*
 * Manages the push connection for the whole process. init registers a state receiver; then, only
 * in the app's main process, it starts event tracking, registers and starts the push service, and
 * wires connection and app-install listeners. Commands reach the service as Intents whose
 * "command" extra is the command URI, then "?", then a parameter. sendCommand sends with no reply,
 * sendCommandWithReceiver attaches a callback proxy, and callPushService blocks for up to 20
 * seconds. The channel number is cached under the instance's monitor and printed by the dump
 * listener.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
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

/**
 * 类说明：长连接管理
 */
public class VConnManager implements IVConnManager, DumpCenter.IDumpListener {

    /**
     * Created lazily by the synchronized getInstance. Its constructor registers it with
     * DumpCenter, so the registration happens once.
     */
    private static VConnManager instance;
    private TCMSStateChangeBroadcastReceiver stateReceiver;
    /**
     * Main-looper handler given to each ServiceReceiver proxy in sendCommandWithReceiver.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Cached result of _getPrivateChannelNo. It is null until the first successful fetch and is
     * replaced only when the service answers with code 0.
     */
    private String channelNo;

    /**
     * Static and overwritten by every init call, so the last app key passed wins.
     */
    public static String appKey;

    public static String networkAction = "com.alibaba.mobileim.TCMSNETWORKACTION";
    public static String netStatusKey = "tcms_netstatus";

    private VConnManager() {
        DumpCenter.addListener(this);
    }

    public synchronized static VConnManager getInstance() {
        if (instance == null) {
            instance = new VConnManager();
        }
        return instance;
    }

    @Override
    public void init(final Context context, final String appkey, final ChannelConnectionListener listener,
                     final AppInstallListener appInstallListener) {
        appKey = appkey;
        stateReceiver = new TCMSStateChangeBroadcastReceiver();
        // Registered before the process check, so every process that calls init gets the state
        // receiver. The rest of init runs only in the main process.
        SysUtil.sApp.registerReceiver(stateReceiver,
                new IntentFilter("com.alibaba.tcms.TCMS_STATE_CHANGE_RECEIVER"));
        // 区分主进程和子进程
        String curProcessName = ProcessUtil.getCurProcessName(context);
        String mainProcessName = ProcessUtil.getMainProcessName(context);
        Log.i("VConnManager", "curProcessName:" + curProcessName + "---main Process:" + mainProcessName);
        // A null or empty process name is treated as not main, so init stops here.
        if (TextUtils.isEmpty(curProcessName) || !curProcessName.equals(mainProcessName)) {
            PushLog.d("VConnManager", curProcessName + " is not main process, don't init tcms.");
            return;
        }

        EventTrackManager.init(context);
        ServiceChooseHelper.checkServiceAndReg(SysUtil.sApp, appkey);
        // The listener's class name is the key handed to startService; it is null when no listener
        // is given.
        final String listenkey = listener == null ? null : listener.getClass().getName();
        ServiceChooseHelper.startService(context, listenkey, true);
        PushLog.i("VConnManager", "start service---");

        if (listener != null) {
            ConnectionListenerManager.getInstance().addChannelConnectionListener(listener);
        }

        if (appInstallListener != null) {
            // The wrapper acts only for apps SdkRegistry already knows. On replace it re-registers
            // and restarts the service; on remove it unregisters and restarts. In both cases it
            // then forwards to the caller's listener.
            ConnectionListenerManager.getInstance().addAppInstallListener(new AppInstallListener() {

                @Override
                public void replaceApp(Context context, String app) {
                    if (SdkRegistry.getClient(context, app) != null) {
                        ServiceChooseHelper.checkServiceAndReg(context, appkey);
                        ServiceChooseHelper.startService(context, listenerKey);
                        if (appInstallListener != null) {
                            appInstallListener.replaceApp(context, app);
                        }

                    }

                }

                @Override
                public void removeApp(Context context, String app) {
                    if (SdkRegistry.getClient(context, app) != null) {
                        SdkRegistry.unRegClient(context, app);
                        ServiceChooseHelper.startService(context, listenerKey);
                        if (appInstallListener != null) {
                            appInstallListener.removeApp(context, app);
                        }
                    }

                }

                // Copies the final local, so both callbacks use the key computed when init ran.
                private String listenerKey = listenkey;
            });
        }

    }

    public void startService() {
        ServiceChooseHelper.startService(SysUtil.sApp, null);
    }

    public void stopService() {
        ServiceChooseHelper.stopService(SysUtil.sApp);
    }

    public void switchEnv(final TcmsEnvType envType) {
        String curProcessName = ProcessUtil.getCurProcessName(SysUtil.sApp);
        String mainProcessName = ProcessUtil.getMainProcessName(SysUtil.sApp);
        if (TextUtils.isEmpty(curProcessName) || !curProcessName.equals(mainProcessName)) {
            PushLog.d("VConnManager", curProcessName + " is not main process, don't init tcms.");
            return;
        }
        // The switch task receives the enum's ordinal, so reordering TcmsEnvType changes the value
        // sent.
        final int env = envType.ordinal();

        // The task runs on its own thread while the default preferences are cleared on this one,
        // so the two steps are not ordered against each other.
        new Thread(new VConnEnvSwitchTask(this, env)).start();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SysUtil.sApp);
        SharedPreferences.Editor edit = sp.edit();
        // Removes every entry in the default shared preferences and commits synchronously.
        edit.clear();
        edit.commit();

    }

    public void requireTcmsStatus() {
        final String command = "xpushnative://xpush/getConnectStatus";
        final String param = "";
        sendCommand(param, command);
    }

    /**
     * Both entry points lock the instance, so concurrent channel-number requests run one at a
     * time.
     */
    public synchronized String refreshPrivateChannelNo() {
        return _getPrivateChannelNo(true);
    }

    public synchronized String getPrivateChannelNo() {
        return _getPrivateChannelNo(false);
    }

    public synchronized String _getPrivateChannelNo(boolean force) {
        // Refused on the main thread because callPushService can block for up to 20 seconds.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("VConnManager must be invoked not in the main thread.");
        }
        // The cached value is reused unless forced. For example, with channelNo "abc" and force
        // false, "abc" is returned with no service call.
        if (force || channelNo == null) {
            final String command = "xpushnative://xpush/getChannelNo";
            final String param = "";

            TCMResult<String> result = new TCMResult<String>();
            ResultMessage resultMessage = callPushService(param, command);
            // A null reply, empty text or a non-zero code each return "" and leave channelNo
            // unchanged, so a later call fetches again.
            if (resultMessage == null) {
                return "";
            } else {
                String c = resultMessage.getResult();
                if (TextUtils.isEmpty(c)) {
                    return "";
                }
                result = new ResultParser() {

                    @Override
                    protected Object parseData(Object data) {
                        return convert(data);
                    }

                    protected String convert(Object data) {
                        if (data == null) {
                            return null;
                        }
                        return (String) data;
                    }
                }.unPackData(c);
                if (result.getCode() == 0) {
                    // A code-0 reply with null data stores null, so the next unforced call fetches
                    // again.
                    this.channelNo = result.getData();
                    PushLog.i("VConnManager", "getPrivateChannelNo:" + channelNo);
                } else {
                    return "";
                }
            }
        }
        return channelNo;
    }

    public synchronized void dump(String additionalService) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("VConnManager must be invoked not in the main thread.");
        }
        final String command = "xpushnative://xpush/dump";
        // Sent as the command's parameter. The reply is discarded, yet the call still blocks for
        // up to 20 seconds.
        final String param = additionalService;
        callPushService(param, command);
    }

    public void clearWearyCheck() {
        final String command = "xpushnative://xpush/clearWearyCheck";
        final String param = "";
        sendCommand(param, command);
    }

    public ResultMessage callPushService(String param, String command) {
        // A new ServiceCaller per call gives each request its own lock and result slot.
        ServiceCaller caller = new ServiceCaller();
        return caller.fetch(param, command);
    }

    class ServiceCaller {
        final VConnManager owner = VConnManager.this;
        byte[] lock = new byte[0];
        ResultMessage result = null;

        public ResultMessage fetch(final String param, final String command) {
            synchronized (lock) {
                // The thread starts while lock is held, so a notify from code synchronized on lock
                // cannot run until wait releases it. An early reply is therefore not missed.
                new Thread(new ServiceFetchTask(this, param, command)).start();

                try {
                    // Returns whatever result holds when the wait ends; if nothing set it within
                    // 20 seconds, that is null. An interrupt also returns null.
                    lock.wait(20 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
                return result;
            }
        }
    }

    void sendCommandWithReceiver(String param, String command, LocalReceiver receiver) {
        // Wraps the caller's LocalReceiver in a proxy built on the main-looper handler and sends
        // it as the "receiver" extra.
        ServiceReceiver receiverProxy = new ServiceReceiver(handler);
        receiverProxy.setReceiver(receiver);
        Intent intent = new Intent();
        intent.putExtra("receiver", receiverProxy);
        intent.putExtra("command", command + "?" + param);
        // The target package comes from ServiceChooseHelper, and the component is always
        // TCMSService inside that package.
        String appname = ServiceChooseHelper.chooseService(SysUtil.sApp, true).appname;
        intent.setComponent(new ComponentName(appname, TCMSService.class.getName()));
        SysUtil.sApp.startService(intent);
    }

    private void sendCommand(String param, String command) {
        Intent intent = new Intent();
        intent.putExtra("command", command + "?" + param);
        // No receiver is attached, so requireTcmsStatus and clearWearyCheck get no reply through
        // this path.
        String appname = ServiceChooseHelper.chooseService(SysUtil.sApp, true, true).appname;
        intent.setComponent(new ComponentName(appname, TCMSService.class.getName()));
        SysUtil.sApp.startService(intent);
    }

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Writes fixed build labels and the channel number as currently cached. It takes no lock,
        // so it may print a value another thread is replacing.
        writer.println("VConnManager:");
        writer.println("  version:1.9.7");
        writer.println("  tcms version:14544871");
        writer.println("  commit:0d4c64be0c60fcbfeabe215ffbf1f93f6a898c7e");
        writer.println("  branch:release-a-bugfix-1.9.7");
        writer.println("  channel:" + channelNo);
    }

    public void sendHeartbeat() {
        Intent intent = new Intent("com.alibaba.tcms.TCMSHEARTBEATACTION");
        Context ctx = SysUtil.sApp;
        // The Intent is built first, but nothing is sent when the application context is null;
        // only a debug log records it.
        if (ctx == null) {
            PushLog.d("VConnManager", "sendHeartbeat, ctx == null, return.");
            return;
        }
        ctx.sendBroadcast(intent);
        PushLog.d("VConnManager", "sendHeartbeat ok.");
    }

    public void sendTcmsStatus(int state) {
        Intent intent = new Intent(VConnManager.networkAction);
        intent.putExtra(VConnManager.netStatusKey, state);
        Context ctx = SysUtil.sApp;
        if (ctx == null) {
            PushLog.d("VConnManager", "sendTcmsStatus, ctx == null, return.");
            return;
        }
        ctx.sendBroadcast(intent);
        PushLog.d("VConnManager", "sendTcmsStatus ok. stauts:" + state);
    }

}
