/*
 * Runs soft-AP provisioning as a singleton, with one background worker thread per run. The worker
 * records the phone's current network, scans until it joins an open AP whose name has the prefix,
 * and waits for it with reconnects and Wi-Fi restarts. It then sends ssid, BSSID and password as
 * JSON over TCP to softApIp. After that it rejoins the original network, waits for it the same
 * way, and starts ProvisionReceiver. Each stage is reported to AlinkDeviceConfigBiz's callback as
 * a state/msg map, and the volatile running flag lets stopProvision end every loop.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.AlinkDeviceConfigBiz;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * @说明：soft AP 配网的引擎
 */
public class SoftApProvision {
    public final String blank = "";
    /**
     * Address the worker connects to over TCP once the phone has joined the device's soft AP.
     */
    public final String softApIp = "172.31.254.250";
    private static SoftApProvision instance = null;
    private Context context;
    private NetworkUtils2 wifiHelper;
    private String ssid;
    private String passwd;

    /**
     * One map reused for every progress report. It is cleared before CONNECTED_SOFTAP and before
     * SOFTAP_RESTOREWIFI, and every callback receives this same instance.
     */
    private Map<String, Object> resultData;

    /**
     * Starts as the model-based name and is replaced by the SSID that connectToAp2 actually finds;
     * the readiness checks and reconnectAp use it.
     */
    private String apSsid;
    private boolean apFound;
    private boolean connected;// soft ap 是否连接 ok
    /**
     * Written by stopProvision on the caller's thread and read by the worker, hence volatile.
     */
    private volatile boolean running;
    private Timer timer;
    /**
     * Scan start time in microseconds since boot, the unit of ScanResult.timestamp; -1 means
     * unknown and turns off the stale-result filter.
     */
    private long scanStartTime = -1;
    private String ssidPrefix;

    /**
     * Configuration of the original network, captured before leaving it; restoreWifi prefers it
     * over a lookup by ssid.
     */
    private WifiConfiguration savedWifiConfig = null;
    /**
     * Counts the scans in this run; the timestamp filter applies only to the first four.
     */
    private int connectAttempts = 0;

    private SoftApProvision() {
        apFound = false;
        connected = false;
        running = false;
        scanStartTime = -1;
        connectAttempts = 0;
        savedWifiConfig = null;
        resultData = new HashMap<String, Object>();
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, so all state
     * fields are shared across runs.
     */
    public static SoftApProvision getInstance() {
        if (instance == null) {
            instance = new SoftApProvision();
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void startProvision(final Context context, String ssid, String password, String ssidPrefix) {
        // A second call while a run is active is ignored, and its arguments are not applied.
        if (running) {
            return;
        }
        if (wifiHelper == null) {
            wifiHelper = new NetworkUtils2(context.getApplicationContext());
        }
        this.context = context;
        this.running = true;
        this.apFound = false;
        this.connected = false;
        this.ssid = ssid;
        this.passwd = password;
        this.ssidPrefix = ssidPrefix;
        timer = new Timer();
        // Cleared so that no timestamp from a previous run filters new scan results before the
        // worker records a fresh one.
        scanStartTime = -1;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Default soft-AP name built from the model, cut to 32 characters to fit the SSID
                // length limit; a 40-character name keeps its first 32.
                apSsid = "alink_" + AlinkDeviceConfigBiz.getInstance().getModel();
                if (apSsid.length() > 32) {
                    apSsid = apSsid.substring(0, 32);
                }

                // Refreshes the current connection before its BSSID is read, so the data sent
                // describes the network the phone is on now.
                wifiHelper.updateWifi();
                //先存起来要发送的数据
                final HashMap<String, Object> send2Device = new HashMap<String, Object>();
                send2Device.put("ssid", SoftApProvision.this.ssid);
                send2Device.put("bssid", wifiHelper.getCurrWifiInfo().getBSSID());
                send2Device.put("passwd", passwd);

                //2，设置配置被保存
                savedWifiConfig = wifiHelper.getCurWifiConfig(SoftApProvision.this.ssid);

                ALog.d("AlinkDC_AlinkSoftAPProvision", "zoro test1");

                ALog.d("AlinkDC_AlinkSoftAPProvision", "准备切换至soft AP");
                wifiHelper.logWifiConfig();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Converts nanoseconds to microseconds: 5,000,000,000 ns since boot becomes
                    // 5,000,000 µs, which can be compared with ScanResult.timestamp.
                    scanStartTime = SystemClock.elapsedRealtimeNanos() / 1000;
                    ALog.d("AlinkDC_AlinkSoftAPProvision",
                            "cur timestamp (since booted)=" + scanStartTime);
                }

                connectAttempts = 0;
                // Scans about once a second until connectToAp2 finds and joins a matching AP or
                // the run is stopped. An exception in one pass is logged and the next pass runs.
                while (running && !connected && !apFound) {
                    try {
                        //3。通过扫描开头是alink的AP的ssid，并连接之
                        connectToAp2();

                        //4。等待1s后再次扫描
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ALog.d("AlinkDC_AlinkSoftAPProvision",
                                "connect ap error," + e);
                    }
                }

                // Reached with running still true only after an AP was found; a stop during
                // scanning goes to the final else, which restores Wi-Fi.
                if (!connected && running) {
                    ////检测设备的wifi是否已经切换
                    ALog.d("AlinkDC_AlinkSoftAPProvision",
                            "等待soft ap 连接ok,ssid=" + apSsid);
                    try {
                        //留点时间给系统广播出事件
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ALog.d("AlinkDC_AlinkSoftAPProvision",
                                "wait connect to soft ap,Error," + ex);
                        ex.printStackTrace();
                    }
                    Boolean ssidConnected = wifiHelper
                            .isAPNetworkReady(apSsid);

                    int checkCount = 0;//检测次数
                    int checkCount2 = 0;//检测次数2
                    // Polls every 2 s and re-adds the AP whenever it is not ready. After 7 polls
                    // (about 14 s), the first timeout only reconnects, the second restarts Wi-Fi
                    // with 1 s pauses, and the cycle repeats. Only InterruptedException is caught
                    // here.
                    while (!ssidConnected && !connected && running) {
                        try {
                            if (checkCount == 7)//每7次检测（约14s）视为超时
                            {
                                checkCount2++;
                                if (checkCount2 == 2)//第2次超时则重启wifi
                                {
                                    ALog.d("AlinkDC_AlinkSoftAPProvision",
                                            "close wifi");
                                    wifiHelper.wifiManager.setWifiEnabled(false);
                                    Thread.sleep(1000);
                                    ALog.d("AlinkDC_AlinkSoftAPProvision",
                                            "open wifi");
                                    wifiHelper.wifiManager.setWifiEnabled(true);
                                    Thread.sleep(1000);
                                    checkCount2 = 0;
                                } else {
                                    //超时先重连一次
                                    reconnectAp();
                                }

                                checkCount = 0;
                            }
                            Thread.sleep(2000);
                            ssidConnected = wifiHelper.isAPNetworkReady(apSsid);

                            if (!ssidConnected) {
                                //再设置一次，防止出现掉线情况
                                reconnectAp();
                            }

                            checkCount += 1;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (!connected && running) {
                        ALog.d("AlinkDC_AlinkSoftAPProvision",
                                "soft ap 连接ok!");

                        resultData.clear();
                        resultData.put("state", "CONNECTED_SOFTAP");
                        resultData.put("msg", "已切换至SoftAP WIFI");
                        AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(resultData);

                        //5,tcp发送ssid，psw
                        try {
                            // send2Device holds the ssid, bssid and passwd captured before leaving
                            // the original network.
                            SoftApTcpClient softApTCPClient = new SoftApTcpClient(softApIp, send2Device);
                            softApTCPClient.connect();
                            // Overwrites the same two keys in the shared map. The reply string
                            // from connect is not inspected; only an exception counts as failure.
                            resultData.put("state", "SOFTAP_SENDDATA");
                            resultData.put("msg", "soft AP tcp发送数据完成,设备已收到ssid psw");
                            AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(resultData);

                        } catch (Exception ex) {
                            ALog.d("AlinkDC_AlinkSoftAPProvision",
                                    "TCP error," + ex);
                            ex.printStackTrace();
                            // A TCP failure ends the run. restoreWifi below still runs, and the
                            // later stage is skipped because running is now false.
                            running = false;
                        }
                        //6,tcp发送数据完成后，重连回来
                        //连接目标AP
                        restoreWifi();

                        //7.检测手机是否已经重新连接上目标AP
                        if (running && !connected) {
                            ALog.d("AlinkDC_AlinkSoftAPProvision",
                                    "success");
                            Boolean ssidConnected2 = wifiHelper
                                    .isAPNetworkReady(SoftApProvision.this.ssid);

                            checkCount = 0;
                            // Polls about once a second for the original network, re-adds its
                            // configuration whenever it is not ready, and restarts Wi-Fi after
                            // every 10 polls.
                            while (!ssidConnected2 && !connected && running) {
                                try {
                                    if (checkCount == 10)//轮询10次，约10s
                                    {

                                        ALog.d("AlinkDC_AlinkSoftAPProvision",
                                                "close wifi");
                                        wifiHelper.wifiManager.setWifiEnabled(false);
                                        Thread.sleep(1000);
                                        ALog.d("AlinkDC_AlinkSoftAPProvision",
                                                "open wifi");
                                        wifiHelper.wifiManager.setWifiEnabled(true);
                                        Thread.sleep(1000);
                                        checkCount = 0;
                                    }
                                    ssidConnected2 = wifiHelper
                                            .isAPNetworkReady(SoftApProvision.this.ssid);

                                    if (!ssidConnected2) {
                                        //再设置一次，防止出现掉线情况
                                        restoreWifi();
                                    }

                                    Thread.sleep(1000);
                                    checkCount += 1;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!connected && running) {
                                ALog.d("AlinkDC_AlinkSoftAPProvision",
                                        "已恢复");
                                resultData.clear();
                                resultData.put("state", "SOFTAP_RESTOREWIFI");
                                resultData.put("msg", "soft AP 恢复wifi");
                                // Only after the phone is back on the original network is
                                // ProvisionReceiver started, with the context from startProvision.
                                AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(resultData);
                                //8,启动ProvisionReceiver接收
                                ProvisionReceiver.getInstance().startReceiving(context);

                            }
                        }
                    } else {
                        //已停止配网
                        stopProvision();
                    }
                } else {
                    //已停止配网
                    stopProvision();
                }
            }
        }).start();
    }

    /**
     * Clears running first so the worker's loops stop, then rejoins the original network if the
     * phone is on another one.
     */
    public void stopProvision() {
        running = false;
        restoreWifi();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void connectToAp2() {
        // Counted per call, so after four scans the timestamp filter is skipped and older cached
        // results are accepted as well.
        connectAttempts++;
        ALog.d("AlinkDC_AlinkSoftAPProvision",
                "connectToAp()" + connectAttempts);
        List<ScanResult> testResults = wifiHelper.startScanWifi();
        apFound = false;

        String head = "alink_";
        // An empty or null ssidPrefix falls back to the alink_ prefix.
        if (!TextUtils.isEmpty(ssidPrefix)) {
            head = ssidPrefix;
        }

        for (int i = 0; i < testResults.size() && running; i++) {
            String ssid = testResults.get(i).SSID;
            String capabilities = testResults.get(i).capabilities;
            ALog.d("AlinkDC_AlinkSoftAPProvision",
                    "ssid=" + ssid + " capabilities = " + capabilities);

            boolean validScanRes = true;
            // Applies only to attempts 1 to 4, on API 17 or newer, once scanStartTime is known; a
            // result whose timestamp is earlier than the scan start is ignored.
            if ((connectAttempts < 5) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    && (scanStartTime != -1)) {
                long curAPTime = testResults.get(i).timestamp;
                ALog.d("AlinkDC_AlinkSoftAPProvision",
                        "cur SSID timestamp=" + curAPTime);
                if ((curAPTime - scanStartTime) < 0) {
                    validScanRes = false; // scan result is older than the provisioning start
                    ALog.d("AlinkDC_AlinkSoftAPProvision",
                            "cur scan is old");
                }
            }

            /*暂时只支持开放加密的soft*/
            if (ssid.startsWith(head) && validScanRes && !capabilities.contains("WPA")
                    && !capabilities.contains("wpa") && !capabilities.contains("WEP")
                    && !capabilities.contains("wep")) {
                // The first open match wins: its SSID replaces apSsid and a configuration without
                // a password is added. Results whose capabilities contain WPA or WEP, in either
                // case, are skipped.
                apFound = true;
                apSsid = ssid;

                if (running) {
                    WifiConfiguration softApAPConfig = wifiHelper.getWifiConfiguration(apSsid, "", NetworkUtils2.WIFICIPHER_NOPASS);
                    //连接指定ssid
                    wifiHelper.addWifi(softApAPConfig);
                }
                break;
            }
        }
    }

    /**
     * Re-adds the saved configuration for apSsid to move the phone back onto the soft AP; if none
     * is saved, it only logs.
     */
    private void reconnectAp() {
        ALog.d("AlinkDC_AlinkSoftAPProvision",
                "connectAgain()");
        // 主动连接指定ssid
        WifiConfiguration config = wifiHelper.isWifiExist(apSsid);
        if (config != null) {
            wifiHelper.addWifi(config);
        } else {
            ALog.d("AlinkDC_AlinkSoftAPProvision",
                    "cannot found config for SSID=" + apSsid);
        }


    }

    public void restoreWifi() {
        ALog.d("AlinkDC_AlinkSoftAPProvision", "restoreWifi()");
        // Does nothing when the phone is already on the target ssid.
        if (needRestoreWifi()) {
            WifiConfiguration config = null;
            // Uses the configuration saved at the start first, otherwise looks one up by ssid; if
            // neither exists, only a log line is written.
            if (savedWifiConfig != null) {
                config = savedWifiConfig;
            } else {
                config = wifiHelper.isWifiExist(ssid);
            }

            if (config != null) {
                wifiHelper.addWifi(config);
            } else {
                ALog.d("AlinkDC_AlinkSoftAPProvision",
                        "cannot found config for SSID=" + ssid);
            }
        }

    }

    /**
     * Returns true when no SSID is reported, or when it differs from ssid in both its quoted and
     * bare forms. WifiInfo usually reports the name in double quotes, so target Home matches
     * "Home" or Home.
     */
    public Boolean needRestoreWifi() {
        ALog.d("AlinkDC_AlinkSoftAPProvision", "needRestoreWifi()");

        Boolean result = false;
        wifiHelper.updateWifi();
        String connectedSSID = wifiHelper.getCurrWifiInfo().getSSID();
        // 当前连接的ap不是目标ssid时需要恢复
        if (null == connectedSSID || (!connectedSSID.equals("\"" + ssid + "\"") && !connectedSSID.equals(ssid))) {
            ALog.d("AlinkDC_AlinkSoftAPProvision", "need");
            result = true;
        } else {
            ALog.d("AlinkDC_AlinkSoftAPProvision", "dont need");
        }
        return result;
    }
}
