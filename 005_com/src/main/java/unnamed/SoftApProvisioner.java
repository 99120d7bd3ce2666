/*
 * Moves the phone's Wi-Fi onto a device's open soft AP, sends it the chosen router SSID, BSSID and
 * password over TCP, then rejoins the original network. startProvision starts a worker thread that
 * repeatedly scans with connectToAp2 until a matching open network is joined. It then polls
 * readiness, escalating from reconnectAp to a Wi-Fi power cycle, and reports each stage through
 * the AlinkDeviceConfigBiz callback. Finally it rejoins the router via restoreWifi and starts
 * RouterReceiver. The volatile flags are shared between that thread and stopProvision, which ends
 * the loops from any thread.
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
 * 切换设备AP模组的状态机
 */
public class SoftApProvisioner {


    /**
     * Single shared instance created on the first getInstance call; every run reuses its fields,
     * so state from one run stays until the next start resets it.
     */
    private static SoftApProvisioner instance=null;

    private Context context=null;
    private Timer timer=null;
    private WifiScanHelper wifiHelper=null;
    private String apSsid = null;//AP(soft AP模组)的名字
    private String targetSsid = null;//目标的AP ssid
    private String targetPassword = null;//目标的AP密码
    public final String emptyValue = "";//soft AP不需要加密
    /**
     * Host the TCP payload is sent to once the phone is on the soft AP.
     */
    public final String softApHost="172.31.254.250";//soft ap 模式下的host
    /**
     * When null or empty, connectToAp2 falls back to its built-in prefix.
     */
    private String ssidPrefix=null;

    /**
     * Volatile because the worker thread reads these flags while stopProvision may change them
     * from another thread.
     */
    private volatile boolean running=false;//状态机是否正在运行
    private volatile boolean cancelled=false;//是否撤销,此时不需要执行后续动作
    private volatile boolean apFound=false;//soft AP 是否已经搜索到
    /**
     * Microseconds since boot, the same unit as ScanResult.timestamp; -1 means no baseline, which
     * turns the stale-scan filter off.
     */
    private long startTime=-1;//start timestamp in system up
    /**
     * Incremented before the check in connectToAp2, so scans 1 to 4 are time-filtered and scan 5
     * onward accepts any match.
     */
    private int attemptCount=0;//扫描次数,>=5之后 不根据timestamp过滤
    private WifiConfiguration savedConfig=null;//状态机开始之前的WIFI,运行结束后要恢复

    /**
     * Reused across callbacks; the payload-sent report only overwrites the keys of the previous
     * report rather than clearing them.
     */
    private Map<String,Object> resultData=new HashMap<>();//回调给用户的data
    private SoftApProvisioner(){}
    public static SoftApProvisioner getInstance(){
        if (instance==null)instance=new SoftApProvisioner();
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_MR1)
    public void startProvision(final Context context, final String ssid, final String password, final String ssidPrefix) {
        // A call made while a run is active is ignored, so parameters are never swapped mid-run.
        if (!running) {
            // Created once with the application context and kept for later runs.
            if (wifiHelper==null) {
                wifiHelper = new WifiScanHelper(context.getApplicationContext());
            }

            this.context=context;
            running = true;
            apFound = false;
            cancelled = false;
            targetSsid = ssid;
            targetPassword = password;
            this.ssidPrefix=ssidPrefix;

            timer = new Timer();
            // Reset so the filter stays off until the worker thread records a fresh baseline.
            startTime = -1;//start timestamp
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Default name, truncated to the 32-character SSID limit; connectToAp2
                    // replaces it with the SSID actually matched.
                    apSsid = "alink_" + AlinkDeviceConfigBiz.getInstance().getModel();
                    if (apSsid.length() > 32) apSsid = apSsid.substring(0, 32);
                    //切换前WIFI硬件状态
                    wifiHelper.updateWifi();
                    //将用户选中的ssid 密码,发送到AP上
                    final Map<String, Object> data = new HashMap<String, Object>();
                    data.put("ssid", targetSsid);
                    // Read before switching, so the BSSID is that of the network the phone is on
                    // at this moment.
                    String targetBssid = wifiHelper.getCurrWifiInfo().getBSSID();
                    data.put("bssid", targetBssid);
                    data.put("passwd", targetPassword);
                    //保存当前WIFI配置,后续process需要恢复之
                    savedConfig = wifiHelper.getCurWifiConfig(targetSsid);

                    ALog.d("AlinkDC_AlinkSoftAPProvision", "zoro test1");

                    //一直循环,直到soft AP被连接上
                    ALog.d("AlinkDC_AlinkSoftAPProvision", "准备切换至soft AP");
                    wifiHelper.logWifiConfig();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_MR1) {
                        // Nanoseconds divided by 1000 give microseconds, e.g. 5,000,000,000 ns
                        // becomes 5,000,000 µs.
                        startTime=SystemClock.elapsedRealtimeNanos()/1000;
                        ALog.d("AlinkDC_AlinkSoftAPProvision", "cur timestamp (since booted)=" + startTime);
                    }
                    attemptCount = 0; //前5次舆论扫描WIFI过滤需要加上timestamp算法
                    // No timeout: scans roughly once a second until a match or a stop; an
                    // exception skips the sleep, so the next scan starts at once.
                    while (running && !cancelled && !apFound) {
                        try {
                            connectToAp2();
                            Thread.sleep(1000);
                        } catch (Exception e) {//连接AP出错
                            e.printStackTrace();
                            ALog.d("AlinkDC_AlinkSoftAPProvision", "connect ap error," + e);
                        }
                    }

                    // stopProvision also tries to rejoin the original network.
                    if (cancelled || !running) {
                        stopProvision();
                        return;
                    }

                    //================搞定soft AP成功连接==================
                    ALog.d("AlinkDC_AlinkSoftAPProvision", "等待soft ap 连接ok,ssid=" + apSsid);
                    try {
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        ALog.d("AlinkDC_AlinkSoftAPProvision", "wait connect to soft ap,Error," + e);
                        e.printStackTrace();
                    }
                    //不断检测是否与soft AP建立好了WIFI连接
                    int apNetworkReady = 0;
                    Boolean succ = wifiHelper.isAPNetworkReady(apSsid);
                    int times = 0;
                    // After every 7 failed polls the escalation alternates: first reconnectAp,
                    // then a Wi-Fi off/on cycle, then the pattern repeats. Each failed poll also
                    // calls reconnectAp.
                    while (!succ && !cancelled && running) {
                        if (times == 7) {
                            apNetworkReady += 1;
                            try {
                                if (apNetworkReady == 2) {
                                    ALog.d("AlinkDC_AlinkSoftAPProvision", "close wifi");
                                    wifiHelper.wifiManager.setWifiEnabled(false);
                                    Thread.sleep(1000);
                                    ALog.d("AlinkDC_AlinkSoftAPProvision", "open wifi");
                                    wifiHelper.wifiManager.setWifiEnabled(true);
                                    Thread.sleep(1000);
                                    apNetworkReady = 0;
                                } else {
                                    reconnectAp();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Skipping the reset keeps times at 7, so escalation is attempted
                                // again on the next pass.
                                continue;
                            }
                            times = 0;
                        }

                        try {
                            Thread.sleep(2000);//不宜过早认定进入AP模式下
                            succ = wifiHelper.isAPNetworkReady(apSsid);
                            if (!succ) {
                                reconnectAp();
                            }
                            times += 1;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (cancelled || !running) {
                        stopProvision();
                        return;
                    }
                    ALog.d("AlinkDC_AlinkSoftAPProvision", "soft ap 连接ok!");
                    // Cleared so only this stage's keys reach the callback.
                    resultData.clear();
                    resultData.put("state", "CONNECTED_SOFTAP");
                    resultData.put("msg", "已切换至SoftAP WIFI");
                    AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(resultData);
                    //==============WIFI已经切换至soft ap=================
                    //发送payload
                    try {
                        // Any failure here ends the run through stopProvision, so the restore
                        // stage and its callback never happen.
                        SoftApTcpClient client = new SoftApTcpClient(softApHost, data);
                        client.connect();
                        resultData.put("state", "SOFTAP_SENDDATA");
                        resultData.put("msg", "soft AP tcp发送数据完成,设备已收到ssid psw");
                        AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(resultData);
                    } catch (Exception e) {
                        ALog.d("AlinkDC_AlinkSoftAPProvision", "TCP error," + e);
                        e.printStackTrace();
                        stopProvision();
                        return;
                    }
                    //============发送payload完成=======================
                    restoreWifi();
                    if (!running || cancelled) {
                        return;
                    }
                    //===============准备恢复WIFI==================
                    //不断检测是否与原WIFI建立好了连接
                    ALog.d("AlinkDC_AlinkSoftAPProvision", "success");
                    times = 0;
                    succ = wifiHelper.isAPNetworkReady(targetSsid);
                    // Each failed poll calls restoreWifi again; after 10 failures, about 10
                    // seconds, Wi-Fi is power-cycled and the count restarts.
                    while (!succ && !cancelled && running) {
                        if (times == 10) {
                            try {
                                ALog.d("AlinkDC_AlinkSoftAPProvision", "close wifi");
                                wifiHelper.wifiManager.setWifiEnabled(false);
                                Thread.sleep(1000);
                                ALog.d("AlinkDC_AlinkSoftAPProvision", "open wifi");
                                wifiHelper.wifiManager.setWifiEnabled(true);
                                Thread.sleep(1000);
                                times = 0;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        try {
                            succ = wifiHelper.isAPNetworkReady(targetSsid);
                            if (!succ) {
                                restoreWifi();
                            }
                            Thread.sleep(1000);
                            times += 1;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Success is reported and RouterReceiver started only when the run was not
                    // stopped during the wait.
                    if (!cancelled && running) {
                        ALog.d("AlinkDC_AlinkSoftAPProvision", "已恢复");
                        resultData.clear();
                        resultData.put("state", "SOFTAP_RESTOREWIFI");
                        resultData.put("msg", "soft AP 恢复wifi");
                        AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(resultData);
                        //===============恢复WIFI成功====================
                        RouterReceiver.getInstance().startReceiving(context);
                    }
                }
            }).start();
        }
    }

    /**
     * Clearing running lets the worker loops exit at their next check; the Wi-Fi restore runs
     * synchronously on the calling thread.
     */
    public void stopProvision() {
        running = false;
        restoreWifi();
    }

//===================核心===========================
    /*
   *尝试连接soft ap,如果成功,令apFound=true
   * */
    @TargetApi(Build.VERSION_CODES.JELLY_MR1)
    private void connectToAp2() {
        attemptCount += 1;
        ALog.d("AlinkDC_AlinkSoftAPProvision", "connectToAp()" + attemptCount);
        final List<ScanResult> results = wifiHelper.startScanWifi();
        // Reset on every scan, so only a match in the current results ends the scan loop.
        apFound=false;
        String apssidPrefix="";
        if (!TextUtils.isEmpty(ssidPrefix)){
            apssidPrefix=ssidPrefix;
        }else apssidPrefix="alink_";

        // The loop also stops early if running is cleared mid-scan.
        for (int i = 0; i < results.size() && running; i++) {
            String ssid = results.get(i).SSID;
            String sec = results.get(i).capabilities;
            ALog.d("AlinkDC_AlinkSoftAPProvision", "ssid=" + ssid+" capabilities = "+sec);
            boolean timeOk = true;
            // A result older than the start is skipped. Example: startTime 5,000,000 and result
            // timestamp 4,900,000 give -100,000, which is marked stale.
            if (attemptCount < 5) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_MR1 && startTime != -1) {
                    long softApTimestamp = results.get(i).timestamp;
                    ALog.d("AlinkDC_AlinkSoftAPProvision", "cur SSID timestamp=" + softApTimestamp);
                    if (softApTimestamp - startTime < 0) {//需要二次确认这块代码
                        ALog.d("AlinkDC_AlinkSoftAPProvision", "cur scan is old");
                        timeOk = false;
                    }
                }
            }
            // Only open networks match: capabilities must hold no WPA or WEP in either case.
            // "[ESS]" passes and "[WPA2-PSK-CCMP][ESS]" fails. The first match wins because of the
            // break.
            if (ssid.startsWith(apssidPrefix) && timeOk && !sec.contains("WPA") && !sec.contains("wpa")&&!sec.contains("WEP")&&!sec.contains("wep")) {//soft ap 开放型
                apFound = true;
                //得到软AP启动的名字
                apSsid = ssid;

                if (running) {
                    // Joins the AP with an open configuration and an empty password.
                    WifiConfiguration config = wifiHelper.getWifiConfiguration(apSsid, "", WifiScanHelper.WIFI_TYPE_OPEN);
                    wifiHelper.addWifi(config);
                }
                break;
            }
        }
    }
//=====================核心,建立soft ap 连接

    private void reconnectAp() {
        ALog.d("AlinkDC_AlinkSoftAPProvision", "connectAgain()");
        // Relies on the configuration connectToAp2 added for apSsid; if it is missing, this only
        // logs.
        WifiConfiguration config = wifiHelper.isWifiExist(apSsid);
        if (config != null) {
            wifiHelper.addWifi(config);
        } else {
            ALog.d("AlinkDC_AlinkSoftAPProvision", "cannot found config for SSID=" + apSsid);
        }
    }

    /**
     * 将wifimanger的current wifi恢复到 产品人员指定的ssid所在的wifi
     *
     */
    public void restoreWifi() {
        ALog.d("AlinkDC_AlinkSoftAPProvision", "restoreWifi()");
        // Nothing is done when the phone is already on the target network.
        if (needRestoreWifi()) {
            // Prefers the configuration saved before switching and falls back to a lookup by
            // target SSID.
            WifiConfiguration config=this.savedConfig!=null?savedConfig:wifiHelper.isWifiExist(targetSsid);
            if (config != null) {
                wifiHelper.addWifi(config);
            } else {
                ALog.d("AlinkDC_AlinkSoftAPProvision", "cannot found config for SSID=" + targetSsid);
            }
        }
    }

    /**
     * 查看是否需要恢复WiFi(除了软AP)
     */
    public Boolean needRestoreWifi() {
        ALog.d("AlinkDC_AlinkSoftAPProvision", "needRestoreWifi()");
        wifiHelper.updateWifi();
        // The reported SSID may be wrapped in quotes, so both forms are compared. For target Home,
        // both "\"Home\"" and Home count as connected.
        String ssid = wifiHelper.getCurrWifiInfo().getSSID();
        // A null SSID counts as not connected, so a restore is requested.
        if (ssid != null && (ssid.equals("\"" + targetSsid + "\"") || ssid.equals(targetSsid))) {
            ALog.d("AlinkDC_AlinkSoftAPProvision", "dont need");
            return false;
        } else {
            ALog.d("AlinkDC_AlinkSoftAPProvision", "need");
            return true;
        }
    }


}
