/*
 * Wraps the Android WifiManager in a bound Service that scans for access points, connects to one
 * with a password and switches wifi on or off, reporting each outcome through a BindCallBack.
 * Public requests are checked on the caller's thread and, if valid, posted as tasks to a single
 * background HandlerThread. A broadcast receiver handles system wifi broadcasts and two private
 * alarm-timeout actions, delivers results to the stored callbacks and calls notify on the shared
 * lock object. The flags scanning, connecting and wifiStateChanging and their callbacks form the
 * shared state; static accessors expose it to code outside the class, and the clean methods reset
 * it. onCreate must run first to register the receiver and start the thread, and onUnbind releases
 * both.
 */
package com.branoro.ai.binddevice.sdk.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.utility.SecurityType;

import java.util.Calendar;
import java.util.List;

import unnamed.Utils;
import unnamed.Logger2;
import unnamed.WifiConnectTask;
import unnamed.WifiEnableTask;
import unnamed.WifiScanTask;

public class WifiManagerService extends Service implements IWifiManagerService {

  private static final String TAG = "WifiManagerService";
  /**
   * Both custom actions are in the receiver's filter and are fired only by AlarmManager through
   * startAlarm.
   */
  private static final String WIFI_CONNECT_TIMEOUT_ACTION = "wifi_connect_timeout.action";
  private static final String WIFI_SCAN_TIMEOUT_ACTION = "wifi_scan_timeout.action";
  /**
   * In milliseconds; startAlarm adds it to the current wall-clock time.
   */
  private static final int CONNECT_ALARM_TIME = 30 * 1000; // 30s
  /**
   * retryConnect fails once retryCount reaches this value: with 2, counts 0 and 1 each trigger a
   * new attempt and count 2 reports CONNECT_AP_TIMEOUT.
   */
  private static final int CONNECT_RETRY_COUNT = 2;
  /**
   * The two alarms use different request codes, and cancelAlarm must pass the same action and code
   * as startAlarm to match the pending alarm.
   */
  private static final int CONNECT_TIME_OUT_ALARM_REQUEST_CODE = 123;
  private static final int SCAN_TIME_OUT_ALARM_REQUEST_CODE = 124;
  private final HandlerThread handlerThread = new HandlerThread("WifiManagerService.Interface");
  /**
   * Monitor that guards the request flags and callbacks; each completed result calls notify on it,
   * which wakes at most one thread waiting on it.
   */
  private final Object lock = new Object();
  private Handler mInterfaceHandler; // 获取scan信息和连接信息所使用 Handler
  /**
   * Raised through incrementCallCount and lowered by each clean method; notifyWaiters uses it as
   * the number of notify calls.
   */
  private int callCount; // 未完成的接口调用次数
  private WifiManager wifiManager; // WifiManager 类
  private ConnectivityManager connectivityManager; // ConnectivityManager类
  boolean scanning; // 是否正在扫描附近无线接入点
  BindCallBack<List<ScanResult>> scanCallBack; // 扫描wifi接入点的结果回调
  boolean connecting; // 是否正在连接 wifi
  BindCallBack<Void> connectCallBack; // 连接wifi的结果回调
  ScanResult connectResult; // 连接wifi中的参数
  private String password; // 连接wifi中的参数
  private int retryCount; // 自动重连wifi的次数
  boolean wifiStateChanging; // wifi是否正在改变状态
  boolean expectedWifiEnabled; // 期待wifi达到的状态
  BindCallBack<Void> wifiStateCallBack; // wifi改变状态的结果回调
  /**
   * Runs on the main thread and turns system broadcasts into callback results for whichever
   * request flag is set.
   */
  private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();

      // 返回扫描结果时的广播
      if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
        // handleScanResults ignores the broadcast unless scanning is set, so scans started
        // elsewhere never reach a callback.
        handleScanResults();
      }

      // wifi连接状态改变的广播
      else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && isWifiConnected()) {
        Logger2.i(TAG, "WIFI connected");
        synchronized (lock) {
          if (connecting) {
            WifiInfo mWifiInfo = getConnectInfo();
            Logger2.d(TAG, "is connect to :" + ((mWifiInfo == null) ? "invalid!" : mWifiInfo.getSSID()));
            // Joining a different network, or having no connection info, counts as a failed
            // attempt, and retryConnect either tries again or reports a timeout.
            if (mWifiInfo != null
                && Utils.getSSIDFromWifiInfo(mWifiInfo).equals(connectResult.SSID)) {
              Logger2.d(TAG, "connect ap success ssid = " + connectResult.SSID);
              if (connectCallBack != null) {
                connectCallBack.onSuccess(null);
              }
              lock.notify();
            } else {
              retryConnect();
            }
          }
        }
      }

      // wifi状态改变的广播
      else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
        // A missing extra yields 0, which is not WIFI_STATE_ENABLED, so it counts as disabled.
        boolean isWifiEnable = (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
            == WifiManager.WIFI_STATE_ENABLED);
        Logger2.d(TAG, "wifi state changed : isWifiEnable = " + isWifiEnable);
        synchronized (lock) {
          // Any state other than enabled counts as false, so a disable request completes on the
          // first broadcast that is not WIFI_STATE_ENABLED.
          if (wifiStateChanging && isWifiEnable == expectedWifiEnabled) {
            if (wifiStateCallBack != null) {
              wifiStateCallBack.onSuccess(null);
            }
            lock.notify();
          }
        }
        // Turning wifi off fails a pending scan and a pending connect with WIFI_DISABLED.
        if (!isWifiEnable) {
          synchronized (lock) {
            if (scanning) {
              Logger2.e(TAG, "scan interrupt by wifi disabled");
              Utils.callOnFailure(scanCallBack, BindErrorCode.WIFI_DISABLED);
              lock.notify();
            }
            if (connecting) {
              Logger2.e(TAG, "connect ap interrupt by wifi disabled");
              Utils.callOnFailure(connectCallBack, BindErrorCode.WIFI_DISABLED);
              lock.notify();
            }
          }
        }
      }

      // 连接状态改变的广播
      else if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
        SupplicantState newState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
        Logger2.d(TAG, "get SUPPLICANT_STATE_CHANGED_ACTION");
        // Only broadcasts that carry an error extra, arrive while a connect is in progress and
        // have a valid state are examined; an authentication error ends the connect as a wrong
        // password.
        if (SupplicantState.isValidState(newState) && intent.hasExtra(
            WifiManager.EXTRA_SUPPLICANT_ERROR) && connecting) {
          if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR,
              WifiManager.ERROR_AUTHENTICATING) == WifiManager.ERROR_AUTHENTICATING) {
            synchronized (lock) {
              Logger2.e(TAG, "connect password is invalid ! ");
              Utils.callOnFailure(connectCallBack, BindErrorCode.CONNECT_AP_PASSWORD_INVALID);
              lock.notify();
            }
          }
        }
      }

      // 连接超时的广播
      else if (action.equals(WIFI_CONNECT_TIMEOUT_ACTION)) {
        Logger2.e(TAG, "connect time out !");
        // Fired by the alarm started in connectToNetwork or retryConnect; each timeout uses up one
        // retry.
        if (connecting) {
          retryConnect();
        }
      }

      // 扫描超时的广播
      else if (action.equals(WIFI_SCAN_TIMEOUT_ACTION)) {
        Logger2.e(TAG, "scan time out !");
        synchronized (lock) {
          // The alarm for this action is started through startAlarmFor, and cleanScanInfo cancels
          // it.
          if (scanning) {
            Utils.callOnFailure(scanCallBack, BindErrorCode.SCAN_AP_TIMEOUT);
            lock.notify();
          }
        }
      }
    }
  };

  // 供后台任务访问服务内部状态的方法
  public static ScanResult setConnectResult(WifiManagerService service, ScanResult connectResult) {
    service.connectResult = connectResult;
    return connectResult;
  }

  public static BindCallBack<Void> setConnectCallBack(WifiManagerService service,
      BindCallBack<Void> connectCallBack) {
    service.connectCallBack = connectCallBack;
    return connectCallBack;
  }

  /**
   * Gives outside code the same monitor that the receiver notifies, so waiting and notifying pair
   * up.
   */
  public static Object getLock(WifiManagerService service) {
    return service.lock;
  }

  public static String setPassword(WifiManagerService service, String password) {
    service.password = password;
    return password;
  }

  public static void startAlarmFor(WifiManagerService service, String action, int requestCode,
      int delayTime) {
    service.startAlarm(action, requestCode, delayTime);
  }

  public static boolean connectToNetworkFor(WifiManagerService service, ScanResult scanResult,
      String packagePwd) {
    return service.connectToNetwork(scanResult, packagePwd);
  }

  public static boolean setConnecting(WifiManagerService service, boolean connecting) {
    service.connecting = connecting;
    return connecting;
  }

  // 返回自增前的调用次数
  public static int incrementCallCount(WifiManagerService service) {
    return service.callCount++;
  }

  public static BindCallBack<List<ScanResult>> setScanCallBack(WifiManagerService service,
      BindCallBack<List<ScanResult>> scanCallBack) {
    service.scanCallBack = scanCallBack;
    return scanCallBack;
  }

  public static boolean setScanning(WifiManagerService service, boolean scanning) {
    service.scanning = scanning;
    return scanning;
  }

  public static BindCallBack<Void> setWifiStateCallBack(WifiManagerService service,
      BindCallBack<Void> wifiStateCallBack) {
    service.wifiStateCallBack = wifiStateCallBack;
    return wifiStateCallBack;
  }

  /**
   * Each clean method lowers callCount by one, so it should run once for each incrementCallCount.
   */
  public static void cleanConnectInfoOf(WifiManagerService service) {
    service.cleanConnectInfo();
  }

  public static boolean setWifiStateChanging(WifiManagerService service, boolean wifiStateChanging) {
    service.wifiStateChanging = wifiStateChanging;
    return wifiStateChanging;
  }

  public static WifiManager getWifiManager(WifiManagerService service) {
    return service.wifiManager;
  }

  public static boolean setExpectedWifiEnabled(WifiManagerService service,
      boolean expectedWifiEnabled) {
    service.expectedWifiEnabled = expectedWifiEnabled;
    return expectedWifiEnabled;
  }

  public static void cleanScanInfoOf(WifiManagerService service) {
    service.cleanScanInfo();
  }

  public static void cleanWifiStateInfoOf(WifiManagerService service) {
    service.cleanWifiStateInfo();
  }

  /**
   * Each bind returns a new local Binder whose getService hands out this instance directly.
   */
  @Override public IBinder onBind(Intent intent) {
    Logger2.d(TAG, "onBind");
    return new WifiManagerServiceBinder();
  }

  @Override public boolean onUnbind(Intent intent) {
    Logger2.d(TAG, "onUnbind");
    // Unbinding tears everything down: the receiver is unregistered, waiters are woken and the
    // thread quits.
    release();
    return super.onUnbind(intent);
  }

  @Override public void onCreate() {
    super.onCreate();
    Logger2.d(TAG, "onCreate");
    initComponents();
  }

  private void initComponents() {
    wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    IntentFilter mIntentFilter = new IntentFilter();
    mIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
    mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    mIntentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
    mIntentFilter.addAction(WIFI_CONNECT_TIMEOUT_ACTION);
    mIntentFilter.addAction(WIFI_SCAN_TIMEOUT_ACTION);
    // The receiver is registered before any request can be posted, so no result broadcast is
    // missed.
    registerReceiver(wifiReceiver, mIntentFilter);
    handlerThread.start();
    mInterfaceHandler = new Handler(handlerThread.getLooper());
    connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override public boolean isWifiEnabled() {
    return wifiManager.isWifiEnabled();
  }

  @Override public WifiInfo getConnectInfo() {
    // Null unless wifi is both enabled and the active connected network.
    return (isWifiEnabled() && isWifiConnected()) ? wifiManager.getConnectionInfo() : null;
  }

  @Override public void connectAP(ScanResult scanResult, String password,
      BindCallBack<Void> callBack) {
    // Invalid input and disabled wifi are reported synchronously on the caller's thread; only a
    // valid request reaches the background handler.
    Utils.notNull(callBack, "getScanResult: callBack");
    if (scanResult == null || password == null) {
      Logger2.e(TAG, "connect ap failed : " + BindErrorCode.CONNECT_AP_PARAMS_INVALID);
      Utils.callOnFailure(callBack, BindErrorCode.CONNECT_AP_PARAMS_INVALID);
      return;
    }
    if (!isWifiEnabled()) {
      Logger2.e(TAG, "connect ap failed : " + BindErrorCode.WIFI_DISABLED);
      Utils.callOnFailure(callBack, BindErrorCode.WIFI_DISABLED);
      return;
    }
    mInterfaceHandler.post(new WifiConnectTask(this, callBack, scanResult, password));
  }

  @Override public void getScanResult(BindCallBack<List<ScanResult>> callBack) {
    Utils.notNull(callBack, "getScanResult: callBack");
    if (!isWifiEnabled()) {
      Logger2.e(TAG, "connect ap failed : " + BindErrorCode.WIFI_DISABLED);
      Utils.callOnFailure(callBack, BindErrorCode.WIFI_DISABLED);
      return;
    }
    mInterfaceHandler.post(new WifiScanTask(this, callBack));
  }

  @Override public void setWifiEnabled(boolean enable, BindCallBack<Void> callBack) {
    Utils.notNull(callBack, "set wifi enabled : callBack");
    // When wifi is already in the requested state, success is reported at once and no task is
    // posted.
    if (enable != isWifiEnabled()) {
      mInterfaceHandler.post(new WifiEnableTask(this, enable, callBack));
      return;
    }
    Utils.callOnSuccess(callBack, null);
  }

  @Override public boolean isScanResultEncrypt(ScanResult scanResult) {
    if (scanResult == null) {
      return false;
    }
    SecurityType secType = Utils.getScanResultSecurity(scanResult);
    // Only WPA and WEP count as encrypted; any other security type, and a null result, return
    // false.
    return secType.equals(SecurityType.WPA) || secType.equals(SecurityType.WEP);
  }

  @Override public boolean isPasswordConformToTheFormat(ScanResult scanResult, String password) {
    if (scanResult == null || password == null) {
      return false;
    }
    SecurityType secType = Utils.getScanResultSecurity(scanResult);
    switch (secType) {
      // As written, a WEP key passes if it is 5 alphanumeric characters, any 13 characters, or 10
      // or 26 hex digits: "abc12" and "A1B2C3D4E5" pass, "abc1" fails.
      case WEP:
        // WEP密码长度为5、10、13或26个字符
        return ((password.matches("^[0-9a-zA-Z]+$") && password.length() == 5) ||
            password.length() == 13) || (password.matches("^[0-9A-Fa-f]+$") && (password.length() == 10
            || password.length() == 26));

      case WPA:
        // 无线接口密码8字符长度起步
        return password.length() >= 8;

      default:
        // Networks that are neither WEP nor WPA accept only an empty password.
        return password.equalsIgnoreCase("");
    }
  }

  @Override public boolean isWifiConnected() {
    if (!isWifiEnabled()) {
      return false;
    }
    // The active network must itself be wifi and connected, so a device that is merely associated
    // with wifi while another network is active returns false.
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null
        && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
        && activeNetworkInfo.isConnected();
  }

  @Override public void release() {
    // The receiver is set to null after unregistering, so a second release skips
    // unregisterReceiver.
    if (wifiReceiver != null) {
      unregisterReceiver(wifiReceiver);
      wifiReceiver = null;
    }
    reset(null);
    connectivityManager = null;
    // quitSafely lets messages that are already due run before the looper stops.
    handlerThread.quitSafely();
    Logger2.d(TAG, " release complete");
  }

  /**
   * Wakes waiters without clearing the flags, then reports success if a callback is given; release
   * passes null.
   */
  @Override public void reset(BindCallBack<Void> callBack) {
    notifyWaiters();
    if (callBack != null) {
      callBack.onSuccess(null);
    }
  }

  // 唤醒所有等待线程所需要锁，该线程结束
  private void notifyWaiters() {
    synchronized (lock) {
      Logger2.d(TAG, "start clean : mNumberOfCalls = " + callCount);
      // One notify per outstanding call: with callCount 3 up to three waiting threads wake, and
      // with 0 nothing happens.
      for (int i = 0; i < callCount; i++) {
        lock.notify();
      }
    }
    Logger2.d(TAG, "all info has been cleaned");
  }

  private void cleanScanInfo() {
    callCount--;
    scanning = false;
    scanCallBack = null;
    cancelAlarm(WIFI_SCAN_TIMEOUT_ACTION, SCAN_TIME_OUT_ALARM_REQUEST_CODE);
    Logger2.d(TAG, "clean get scanResult info");
  }

  private void cleanConnectInfo() {
    callCount--;
    connecting = false;
    connectCallBack = null;
    // Resetting retryCount gives the next connect request its full number of retries.
    retryCount = 0;
    connectResult = null;
    password = null;
    cancelAlarm(WIFI_CONNECT_TIMEOUT_ACTION, CONNECT_TIME_OUT_ALARM_REQUEST_CODE);
    Logger2.d(TAG, "clean connect ap info");
  }

  private void cleanWifiStateInfo() {
    callCount--;
    wifiStateChanging = false;
    wifiStateCallBack = null;
    Logger2.d(TAG, "clean change wifi state info");
  }

  // 处理扫描结果，并回调结果
  final void handleScanResults() {
    // The lock keeps the scanning check, the callback and notify atomic against the other receiver
    // branches and the clean methods.
    synchronized (lock) {
      if (scanning) {
        Logger2.d(TAG, " start handle scan result ");
        List<ScanResult> list = wifiManager.getScanResults();
        for (ScanResult result : list) {
          Logger2.d(TAG, "get scan result : " + Utils.covertScanResultToString(result));
        }
        Utils.callOnSuccess(scanCallBack, list);
        lock.notify();
      }
    }
  }

  private void startAlarm(String action, int requestCode, int delayTime) {
    Logger2.d(TAG, "start alarm time : " + action);
    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(action);
    PendingIntent sender =
        PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    alarmManager.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + delayTime,
        sender);
  }

  private void cancelAlarm(String action, int requestCode) {
    Logger2.d(TAG, "cancel alarm time : " + action);
    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(action);
    // Rebuilds the intent with the same action and request code so AlarmManager.cancel matches the
    // alarm set by startAlarm.
    PendingIntent sender =
        PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    alarmManager.cancel(sender);
  }

  // 联网操作
  private boolean connectToNetwork(ScanResult scanResult, String packagePwd) {
    // True only when the configuration was added and enabled; the timeout alarm is started only in
    // that case.
    boolean newIdAdd = false;
    if (scanResult != null && packagePwd != null) {
      // 先移除已经设置连接
      removeConfiguredNetwork(scanResult.SSID);
      SecurityType securityType = Utils.getScanResultSecurity(scanResult);
      WifiConfiguration wifiConfig =
          createConfiguration(scanResult.SSID, packagePwd, securityType);
      if (wifiConfig == null) {
        Logger2.e(TAG, "end connect null！");
      } else {
        // 连接配置
        int netId = wifiManager.addNetwork(wifiConfig);
        // addNetwork returns -1 when the configuration is rejected.
        if (netId != -1) {
          newIdAdd = wifiManager.enableNetwork(netId, true);
          Logger2.i(TAG, "end connect bRet : " + newIdAdd);
          if (newIdAdd) {
            // 添加定时器
            startAlarm(WIFI_CONNECT_TIMEOUT_ACTION, CONNECT_TIME_OUT_ALARM_REQUEST_CODE,
                CONNECT_ALARM_TIME);
          }
        } else {
          Logger2.e(TAG, "end connect false!");
        }
      }
    }
    return newIdAdd;
  }

  private void removeConfiguredNetwork(String ssid) {
    List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
    if (existingConfigs != null) {
      for (WifiConfiguration existingConfig : existingConfigs) {
        // Saved configurations keep the SSID in quotes, so "MyAp" is compared with the string
        // "\"MyAp\"".
        if (("\"" + ssid + "\"").equals(existingConfig.SSID)) {
          wifiManager.removeNetwork(existingConfig.networkId);
        }
      }
    }
  }

  // 重连接wifi
  final void retryConnect() {
    // Out of retries: the connect fails with CONNECT_AP_TIMEOUT and one waiter is woken.
    if (retryCount >= CONNECT_RETRY_COUNT) {
      synchronized (lock) {
        Logger2.e(TAG, "connect ap retry but failed : " + BindErrorCode.CONNECT_AP_TIMEOUT);
        Utils.callOnFailure(connectCallBack, BindErrorCode.CONNECT_AP_TIMEOUT);
        lock.notify();
      }
    } else {
      synchronized (lock) {
        // The old timeout is cancelled before the new attempt so that only the new attempt's alarm
        // can fire.
        cancelAlarm(WIFI_CONNECT_TIMEOUT_ACTION, CONNECT_TIME_OUT_ALARM_REQUEST_CODE);
        retryCount++;
        Logger2.d(TAG,
            "start retry to connect :" + ((connectResult == null) ? "null" : Utils.covertScanResultToString(connectResult)) + "\n"
                + "password = " + ((password == null) ? "null" : "******") + "\n" +
                "times = " + retryCount);
        if (!connectToNetwork(connectResult, password)) {
          // A failed attempt still gets a timeout, so the next retry or the final failure follows.
          startAlarm(WIFI_CONNECT_TIMEOUT_ACTION, CONNECT_TIME_OUT_ALARM_REQUEST_CODE,
              CONNECT_ALARM_TIME);
        }
      }
    }
  }

  /**
   * Returns null for security types other than NONE, WEP and WPA, which makes connectToNetwork
   * return false.
   */
  private WifiConfiguration createConfiguration(String ssid, String packagePwd, SecurityType verifyMode) {
    WifiConfiguration wifiConfig = new WifiConfiguration();
    wifiConfig.allowedAuthAlgorithms.clear();
    wifiConfig.allowedGroupCiphers.clear();
    wifiConfig.allowedKeyManagement.clear();
    wifiConfig.allowedPairwiseCiphers.clear();
    wifiConfig.allowedProtocols.clear();
    // Quoting marks the SSID as an ASCII name, the same form removeConfiguredNetwork compares
    // against.
    wifiConfig.SSID = "\"" + ssid + "\"";
    switch (verifyMode) {
      case NONE:
        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        break;
      case WEP:
        // Hex keys (10 or 26 digits) are stored as they are; ASCII keys are quoted.
        wifiConfig.wepKeys[0] = (packagePwd.matches("^[0-9A-Fa-f]+$")
            && (packagePwd.length() == 10 || packagePwd.length() == 26))
            ? packagePwd : "\"" + packagePwd + "\"";
        wifiConfig.hiddenSSID = true;
        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiConfig.wepTxKeyIndex = 0;
        break;
      //for WPA/WPA2
      case WPA:
        // Quoted, the pre-shared key is treated as an ASCII passphrase rather than a hex key.
        wifiConfig.preSharedKey = "\"" + packagePwd + "\"";
        wifiConfig.hiddenSSID = false;
        wifiConfig.status = WifiConfiguration.Status.ENABLED;
        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        break;
      default:
        wifiConfig = null;
        break;
    }
    return wifiConfig;
  }

  /**
   * Local binder: clients in the same process call getService to get the service object and use
   * its methods directly.
   */
  public class WifiManagerServiceBinder extends Binder {
    public WifiManagerService getService() {
      return WifiManagerService.this;
    }
  }
}
