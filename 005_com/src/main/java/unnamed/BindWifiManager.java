/*
 * Process-wide Wi-Fi helper that scans for access points, caches the results and connects to one
 * chosen by a ScanResultFilter. create must run before getInstance returns anything. The
 * constructor sets up a main-looper handler and the cache, then binds WifiManagerService, whose
 * reference WifiServiceConnection fills in asynchronously. Every delegating call therefore needs
 * that binding to have completed first. startScan records a callback, filter and round count and
 * posts message 1. ScanResultCallBack refills the cache on each result and reschedules until the
 * count reaches zero. connect and getConnectedScanResult try the cache first and fall back to a
 * scan with their own callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.IBindWifiManager;
import com.branoro.ai.binddevice.sdk.managers.WifiManagerService;
import com.branoro.ai.binddevice.sdk.utility.CacheScanResultMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindWifiManager implements IBindWifiManager {


    private final static String TAG = "BindWifiManager";

    private static BindWifiManager instance;

    public static BindWifiManager getInstance() {
        return instance;
    }

    /**
     * Returns false only for a null context. A later call while an instance exists keeps the first
     * instance and its context.
     */
    public static boolean create(Context c) {
        if (c == null) {
            return false;
        }
        if (instance == null) {
            instance = new BindWifiManager(c);
        }
        return true;
    }

    private Context context;
    private ServiceConnection serviceConnection;

    private BindWifiManager(Context c) {
        LogUtil3.debug(TAG, "create bind device manager!");
        context = c;
        initialize();
    }

    private void initialize() {
        initHandlerAndCache();
        bindWifiService();
    }

    private void initHandlerAndCache() {
        // The handler is bound to the main looper, so scheduled scan messages are handled on the
        // main thread.
        handler = new WifiScanHandler(this, context.getMainLooper());
        scanResultCache = new CacheScanResultMap();
    }

    private void bindWifiService() {
        serviceConnection = new WifiServiceConnection(this);
        Intent intent = new Intent(context, WifiManagerService.class);
        // Binding is asynchronous: wifiManagerService stays null until
        // WifiServiceConnection.onServiceConnected runs. BIND_AUTO_CREATE starts the service if it
        // is not already running.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Assigned by WifiServiceConnection once the service connects. Methods that delegate to it
     * need that to have happened first.
     */
    WifiManagerService wifiManagerService;

    @Override
    public boolean isWifiEnabled() {
        return wifiManagerService.isWifiEnabled();
    }

    //扫描相关属性
    /**
     * 是否正在扫描
     */
    private boolean scanning;
    /**
     * 正在扫描时使用的过滤规则
     */
    ScanResultFilter scanFilter;
    /**
     * 按次数扫描的剩余次数，每次扫描成功减一；为0时不再继续扫描。之后如果还要扫，请重新开始startScan
     */
    int remainTimes;
    /**
     * 用于安排扫描，停止时清除已计划的消息
     */
    Handler handler;
    /**
     * 缓存扫描的结果
     */
    CacheScanResultMap scanResultCache;
    BindCallBack<Bundle> scanCallBack;         //扫描结果的回调函数，以及getConnectedScanResult的回调函数

    @Override
    public void startScan(BindCallBack<Bundle> callBack, int maxTimes, ScanResultFilter scanResultFilter) {
        Utils.notNull(callBack, "getScanResult callBack");

        // Any scan already scheduled, together with its callback and filter, is dropped first, so
        // a new scan replaces the old one rather than running alongside it.
        stopScan();
        scanning = true;

        // The count covers successful results. For example, 5 allows up to five rounds, while 1
        // gives a single round with no reschedule.
        this.remainTimes = maxTimes;
        this.scanFilter = scanResultFilter;
        scanCallBack = callBack;

        //第一次扫描立即发送，之后间隔5秒
        handler.sendEmptyMessage(1);
    }

    /**
     * 停止之前计划的扫描行为，立即生效
     */
    @Override
    public void stopScan() {
        LogUtil3.debug(TAG, "start stop scan AP");
        cleanScanInfo();
    }

    @Override
    public void setWifiEnabled(boolean enable, BindCallBack<Void> callBack) {
        wifiManagerService.setWifiEnabled(enable, callBack);
    }

    @Override
    public boolean isScanResultEncrypt(ScanResult scanResult) {
        return wifiManagerService.isScanResultEncrypt(scanResult);
    }

    @Override
    public boolean isPasswordConformToTheFormat(ScanResult scanResult, String password) {
        return wifiManagerService.isPasswordConformToTheFormat(scanResult, password);
    }

    @Override
    public void connect(ScanResultFilter filter, String password, boolean reconnectIfConnected,
                        BindCallBack<Void> callBack) {
        Utils.notNull(callBack, "connectAP callBack");

        // A null filter or password is reported through the callback rather than thrown.
        if (filter == null || password == null) {
            LogUtil3.error(TAG, "connectAP failed : " + BindErrorCode.CONNECT_AP_PARAMS_INVALID);
            Utils.callOnFailure(callBack, BindErrorCode.CONNECT_AP_PARAMS_INVALID);
            return;
        }

        //如果不需要重连且当前已连接到匹配的热点，就直接回调成功返回
        if (!reconnectIfConnected && isWifiConnected()) {
            LogUtil3.debug(TAG, "no need to reconnect,start compare connectInfo");
            WifiInfo connectInfo = wifiManagerService.getConnectInfo();
            HashMap<String, List<String>> map = filter.getRules();
            // Only BSSID and SSID rules are compared with the current connection, and a match on
            // either reports success without reconnecting. For example, a BSSID rule listing the
            // connected BSSID returns at once; any other rule key is ignored here.
            for (String rule : map.keySet()) {
                if (rule.equals("BSSID")) {
                    List<String> list = map.get(rule);
                    for (String s : list) {
                        if (s.equals(connectInfo.getBSSID())) {
                            LogUtil3.debug(TAG, "has already connected bssid : " + s);
                            callBack.onSuccess(null);
                            return;
                        }
                    }
                }
                if (rule.equals("SSID")) {
                    List<String> list = map.get(rule);
                    for (String s : list) {
                        if (s.equals(Utils.getSSIDFromWifiInfo(connectInfo))) {
                            LogUtil3.debug(TAG, "has already connected ssid : " + s);
                            callBack.onSuccess(null);
                            return;
                        }
                    }
                }
            }
        }

        //如果缓存中存在匹配的scanResult，就直接连接强度最高的
        if (scanResultCache.isCacheValid()) {
            LogUtil3.debug(TAG, "connectAP : cache is valid");
            List<ScanResult> scanResultList = scanResultCache.getList();
            List<ScanResult> filteredResultList = filter.filterResults(scanResultList);
            ScanResult scanResult = Utils.getMaxLevel(filteredResultList);
            // If the cache holds no match, control falls through to a fresh scan.
            if (scanResult != null) {
                LogUtil3.debug(TAG, "connectAP : find scanResult in cache");
                connectToScanResult(scanResult, password, callBack);
                return;
            }
        }

        //缓存中没有，则需要扫描，扫描结果中如果有了，则连接强度最高的，否则就失败
        LogUtil3.debug(TAG, "start to find scanResult for connect");
        // Up to 5 rounds are scanned. ScanForConnectCallBack connects on the first round whose
        // filtered list is non-empty and fails after the last empty round.
        startScan(new ScanForConnectCallBack(this, password, callBack), 5, filter);
    }


    @Override
    public void getConnectedScanResult(BindCallBack<ScanResult> callBack) {
        Utils.notNull(callBack, "getConnectedScanResult callBack");

        //获取当前连接的wifiInfo，并判断是否有连接
        WifiInfo connectInfo = wifiManagerService.getConnectInfo();
        if (connectInfo == null) {
            LogUtil3.error(TAG, "get connected scanResult failed :" +
                    BindErrorCode.WIFI_IS_NOT_CONNECTED);
            Utils.callOnFailure(callBack, BindErrorCode.WIFI_IS_NOT_CONNECTED);
            return;
        }
        LogUtil3.debug(TAG, "start get connected scanResult");
        ScanResultFilter scanResultFilter = new ScanResultFilter();
        // Filtering by the connected BSSID means only the access point currently joined can match.
        scanResultFilter.addRules("BSSID", connectInfo.getBSSID());

        //如果缓存中存在匹配的scanResult，那么就直接回调
        if (scanResultCache.isCacheValid()) {
            LogUtil3.debug(TAG, "cache valid");
            List<ScanResult> scanResultList = scanResultCache.getList();
            List<ScanResult> filteredResultList = scanResultFilter.filterResults(scanResultList);
            if (filteredResultList.size() > 0) {
                // When several cached entries match, the first one in the filtered list is
                // returned.
                callBack.onSuccess(filteredResultList.get(0));
                return;
            }
        }

        //缓存中没有，则扫描一次获取
        startScan(new ConnectedScanResultCallBack(this, callBack), 1, scanResultFilter);
    }


    @Override
    public boolean isWifiConnected() {
        return wifiManagerService.isWifiConnected();
    }

    final void connectToScanResult(ScanResult result, String password, BindCallBack<Void> callBack) {
        // ConnectResultCallBack forwards both outcomes of the connect attempt to callBack
        // unchanged.
        wifiManagerService.connectAP(result, password, new ConnectResultCallBack(this, callBack));
    }


    @Override
    public void release() {
        // reset gets a null callback, so nothing is notified. Clearing instance afterwards means
        // the next create builds a new manager and a new binding.
        reset(null);
        context.unbindService(serviceConnection);
        instance = null;
        LogUtil3.debug(TAG, "release");
    }

    @Override
    public void reset(BindCallBack<Void> callBack) {
        wifiManagerService.reset(null);

        // Removes every pending scan message; cleanAllInfo then also resets the scan fields.
        handler.removeCallbacksAndMessages(null);
        cleanAllInfo();

        if (callBack != null) {
            callBack.onSuccess(null);
        }
        LogUtil3.debug(TAG, "reset");
    }

    private void cleanAllInfo() {
        cleanScanInfo();
        LogUtil3.debug(TAG, "all info has been cleaned");
    }

    /**
     * After this, fetchScanResults does nothing because scanning is false, and ScanResultCallBack
     * finds no scanCallBack to notify.
     */
    private void cleanScanInfo() {
        handler.removeCallbacksAndMessages(null);

        scanning = false;
        scanCallBack = null;
        remainTimes = 0;
        scanFilter = null;

        LogUtil3.debug(TAG, "clean get scanResult info");
    }


    //获取扫描结果的相关辅助函数
    final Bundle buildResultBundle(ArrayList<ScanResult> scanResultList, int remainTimes) {
        // The keys resultList and remainTimes are read back by ScanForConnectCallBack and
        // ConnectedScanResultCallBack.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("resultList", scanResultList);
        bundle.putInt("remainTimes", remainTimes);
        return bundle;
    }

    final void fetchScanResults() {
        // This guard makes a scan request still queued after stopScan a no-op instead of querying
        // the service.
        if (scanning) {
            wifiManagerService.getScanResult(new ScanResultCallBack(this));
        }
    }
}
