/*
 * Runs the device binding flow through one shared instance: create builds it along with the Wi-Fi,
 * HTTP, QR-code, configuration, TCP and broadcast helpers. Callers then request a token, request a
 * model, check the device by scanning for the access point named in its QR code, scan router
 * access points and bind. In most cases an operation validates its input, refuses with an error
 * code while a reset or the same operation is running, then hands an asynchronous helper a
 * callback object built with this manager. The static accessors near the end take that manager as
 * their argument. reset clears the flags and resets the helpers, and release tears everything
 * down.
 */
package com.branoro.ai.binddevice.sdk.managers;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.Device;

import java.util.List;

import unnamed.BaseBindInfo;
import unnamed.BindWifiManager;
import unnamed.BroadcastManager;
import unnamed.CheckServerManager;
import unnamed.CleanupCallback;
import unnamed.CloudEndpoints;
import unnamed.DeviceTypeManager;
import unnamed.ConfigureManager;
import unnamed.ConnectDeviceCallback;
import unnamed.ConnectedScanCallback;
import unnamed.FindApCallback;
import unnamed.HttpManagerImpl;
import unnamed.LogUtil3;
import unnamed.QRCodeResetCallback;
import unnamed.QrCodeManagerImpl;
import unnamed.ReconnectCallback;
import unnamed.ResetAfterBindCallback;
import unnamed.ScanResultFilter;
import unnamed.ScanRouterCallback;
import unnamed.ServerCheckResetCallback;
import unnamed.TcpManagerImpl;
import unnamed.ThirdModelRequest;
import unnamed.ThirdTokenRequest;
import unnamed.TokenParams;
import unnamed.Utils;
import unnamed.WifiResetCallback;

/**
 * Description :   设备配网总管理类
 */

public class BindDeviceManager implements IBindDeviceManager {
    /**
     * Reset with a WifiResetCallback during reset; released and then set to null by release.
     */
    private DeviceTypeManager wifiManager;
    /**
     * Sends both the token and the model requests; released and nulled in release and handed out
     * by getHttpManager.
     */
    private HttpManagerImpl httpManager;
    /**
     * Validates QR codes in requestModel and checkDevice and reads the device SSID from them;
     * reset during reset.
     */
    private QrCodeManagerImpl qrCodeManager;
    /**
     * Holds the ConfigureManager; getDeviceConfigurator returns this field and reset resets it.
     */
    private ConfigureManager serverChecker;
    //第三方用户ID:用来标记一个唯一的用户
    private String thirdUid;
    /**
     * Read from the QR code by checkDevice, readable through getEncryptedSn, and cleared by
     * cleanBindInfo.
     */
    private String encryptedSn;
    //appKey appId src 分别是识别不同第三方应用调用的判断标识
    private String appKey;
    /**
     * These fields, with thirdUid and tokenCallBack, are written only by requestToken while a
     * reset runs, and cleanPrepareRequestToken clears them.
     */
    private String appId;
    private String src;


    /**
     * Stored only by the router variant of bindDevice; cleared by cleanBindInfo and again by
     * reset.
     */
    private BindCallBack<Device> bindCallBack;
    private BaseBindInfo baseBindInfo;
    /**
     * Holds only the callback of a token request saved during a reset; reset clears it when it
     * starts.
     */
    private BindCallBack<Bundle> tokenCallBack;
    /**
     * Callback of the reset in progress, stored by reset and readable or replaceable through the
     * static accessors.
     */
    private BindCallBack<Void> resetCallBack;


    /**
     * Stored by the connected-network variant of bindDevice and cleared by cleanResetState.
     */
    private String bindKey;
    /**
     * No method of this class assigns it directly; only setRouterScanResult writes it and
     * cleanResetState clears it.
     */
    private ScanResult routerScanResult;
    /**
     * Must be non-null for either bindDevice variant to go ahead; written only through
     * setCheckedScanResult and cleared by cleanBindInfo.
     */
    private ScanResult checkedScanResult;
    /**
     * True after initialize and after cleanResetState; requestToken, checkDevice, scanRouterAP and
     * both bindDevice variants set it false, and reset reports success at once only while it is
     * true.
     */
    private boolean isIdle;
    /**
     * Set by reset and cleared only by cleanResetState.
     */
    private boolean isResetting;
    /**
     * Busy flags: an operation fails with a BEING_PROCESS error code while its own flag is true.
     * cleanTasks clears each of them except isPendingTokenRequest, which only
     * cleanPrepareRequestToken clears.
     */
    private boolean isRequestingToken;
    private boolean isRequestingModel;
    private boolean isPendingTokenRequest;
    private boolean isScanningRouter;
    private boolean isBindingDevice;
    private boolean isCheckingDevice;

    private Context context;
    /**
     * The single shared instance; null before create and again after release.
     */
    private static BindDeviceManager instance;
    /**
     * The CheckServerManager returned by getServerChecker.
     */
    private CheckServerManager configureManager;


    //----------------------------- main method ----------------------------------
    public static BindDeviceManager getInstance() {
        // Returns null until create succeeds, and again after release.
        return instance;
    }

    /**
     * Returns false only for a null context; a later call with another context keeps the first
     * instance and still returns true.
     */
    public static boolean create(Context context) {

        if (context == null) {
            return false;
        }

        if (instance == null) {
            instance = new BindDeviceManager(context);
        }

        return true;
    }




    //------------------------------ constructor  -------------------------------

    private BindDeviceManager(Context context) {
        LogUtil3.d("BindDeviceManager","create bind device manager!");
        this.context = context;
        initialize();
    }

    private void initialize() {
        LogUtil3.d("BindDeviceManager","start initialize");
        initWifiManager();
        wifiManager = new DeviceTypeManager(context);
        httpManager = new HttpManagerImpl();
        qrCodeManager = new QrCodeManagerImpl();
        serverChecker = new ConfigureManager();
        configureManager = new CheckServerManager();
        TcpManagerImpl.create(context);
        BroadcastManager.create(context);
        // Marks the manager idle, so a reset before any operation succeeds at once without
        // touching the helpers.
        isIdle = true;
    }

    private void initWifiManager() {
        // Creates the BindWifiManager singleton that checkDevice, scanRouterAP, bindDevice, reset
        // and release reach through getInstance.
        BindWifiManager.create(context);
        LogUtil3.d("BindDeviceManager","BindWifiManager initialized success");

    }

    //-------------------------- under line is override interface -------------------

    /**
     * 在其他操作前需要服务器需要获取这个token认证
     * @param appKey                 appKey (由服务方提供)
     * @param appId                  appId (由服务方提供)
     * @param thirdUid               第三方用户ID:用来标记一个唯一的用户
     * @param src                    主子应用id (由服务方提供)
     * @param tokenCallBack          请求token回调
     */
    @Override
    public void requestToken(String appKey, String appId, String thirdUid, String src, BindCallBack<Bundle> tokenCallBack) {

        // The callback is checked first, since every later failure is reported through it.
        Utils.notNull(tokenCallBack, "BindCallBack");


        // Each of the four strings must be non-null and non-empty; a single empty src already
        // yields REQUEST_TOKEN_PARAMS_INVALID.
        if (appId == null || appId.equals("")
                || appKey == null || appKey.equals("")
                || thirdUid== null || thirdUid.equals("")
                || src == null|| src.equals("")) {

            Utils.callOnFailure(tokenCallBack, BindErrorCode.REQUEST_TOKEN_PARAMS_INVALID);
            return;
        }


        // During a reset the request is saved rather than sent, and the callback is not called
        // here; a second request in the same reset overwrites the first, so only the latest is
        // kept.
        if (isResetting) {
            // 重置过程中请求token,先保存请求信息

            this.appKey = appKey;
            this.appId = appId;
            this.thirdUid = thirdUid;
            this.src = src;
            this.tokenCallBack = tokenCallBack;
            isPendingTokenRequest = true;
            LogUtil3.d("BindDeviceManager","request token while reset,save info for request token");

            return;
        }

        // Tested after the reset branch, so a request saved during a reset is never refused as
        // busy.
        if (isRequestingToken) {
            Utils.callOnFailure(tokenCallBack, BindErrorCode.BEING_PROCESS_REQUEST_TOKEN);
            return;
        }


        // isRequestingToken stays true until cleanRequestTokenFlag runs, through cleanTasks or
        // cleanRequestTokenFlagOf.
        isIdle = false;
        isRequestingToken = true;
        LogUtil3.i("BindDeviceManager","start request token : appKey = " + appKey + " ; appId = " + appId
                + " ; thirdUid = " + thirdUid + " ; src = " + src);

        TokenParams tokenParams = new TokenParams(appKey, appId, src);
        ThirdTokenRequest thirdTokenRequest = new ThirdTokenRequest(tokenParams, thirdUid);
        // The response goes to a ResetAfterBindCallback built with this manager and the caller's
        // callback.
        httpManager.post(thirdTokenRequest, new ResetAfterBindCallback(this, tokenCallBack));

    }

    /**
     * 通过认证的token去获取model
     *
     * @param encryptedQRcode 加密的二维码
     * @param callback     回调
     */
    @Override
    public void requestModel(BaseBindInfo baseBindInfo, String encryptedQRcode, BindCallBack<Bundle> callback) {
        Utils.notNull(callback, "BindCallBack");

        // baseBindInfo must be a TokenParams, because the request below casts it to that type.
        if (baseBindInfo == null
                || encryptedQRcode == null
                || encryptedQRcode.equals("")
                || !(baseBindInfo instanceof TokenParams)) {

            LogUtil3.d("BindDeviceManager","request model failed : " + BindErrorCode.REQUEST_MODEL_PARAMS_INVALID);
            Utils.callOnFailure(callback, BindErrorCode.REQUEST_MODEL_PARAMS_INVALID);
            return;
        }

        // QR validity is checked before the busy flag, so a bad code reports QRCODE_INVALID even
        // while a model request runs.
        if (!qrCodeManager.checkValid(encryptedQRcode)) {
            Utils.callOnFailure(callback, BindErrorCode.QRCODE_INVALID);
            return;
        }


        // This busy case reports BEING_PROCESS_REQUEST_TOKEN, the same code as a busy token
        // request.
        if (isRequestingModel) {
            LogUtil3.d("BindDeviceManager","request model failed : " + BindErrorCode.BEING_PROCESS_REQUEST_TOKEN);
            Utils.callOnFailure(callback, BindErrorCode.BEING_PROCESS_REQUEST_TOKEN);
            return;
        }

        // The serial and the device type both come from the QR string that checkValid has just
        // accepted.
        String encryptSn = Utils.getSNFromQRCode(encryptedQRcode);
        String deviceType = Utils.getDeviceTypeFromQRCode(encryptedQRcode);
        LogUtil3.d("BindDeviceManager","request model start : encryptSn = " + encryptSn + "  deviceType : "+ deviceType +"  baseBindInfo : " + baseBindInfo.toString() );

        /**
         * 发送请求，并获取结果
         */
        ThirdModelRequest thirdModelRequest = new ThirdModelRequest((TokenParams) baseBindInfo,encryptSn,deviceType);
        // The result is delivered to a CleanupCallback built with this manager and the caller's
        // callback.
        httpManager.post(thirdModelRequest,new CleanupCallback(this,callback));

    }

    /**
     * 校验二维码并扫描设备热点
     *
     * @param encrytedQRcode
     * @param callback
     */
    @Override
    public void checkDevice(String encrytedQRcode, BindCallBack<String> callback) {
        Utils.notNull(callback, "BindCallBack");

        // Checks run in the order reset, empty input, busy, QR validity; the first that fails
        // decides the error code.
        if (isResetting) {
            Utils.callOnFailure(callback, BindErrorCode.BEING_PROCESS_RESET);
            return;
        }

        if (encrytedQRcode == null || encrytedQRcode.equals("")) {
            Utils.callOnFailure(callback, BindErrorCode.CHECK_DEVICE_PARAMS_INVALID);
            return;
        }


        if (isCheckingDevice) {
            Utils.callOnFailure(callback, BindErrorCode.BEING_PROCESS_CHECK_DEVICE);
            return;
        }



        // 判断竟然是一个假二维码
        if (!qrCodeManager.checkValid(encrytedQRcode)) {
            Utils.callOnFailure(callback, BindErrorCode.QRCODE_INVALID);
            return;
        }






        LogUtil3.i("BindDeviceManager","check device : qrcode is valid");
        isIdle = false;
        isCheckingDevice = true;
        // Kept for getEncryptedSn until cleanBindInfo clears it.
        encryptedSn = Utils.getSNFromQRCode(encrytedQRcode);
        LogUtil3.i("BindDeviceManager","start check device : qrCode = "
                + encrytedQRcode + "\nencrypt SN； " + encryptedSn);


        // The device's access point is looked for by the SSID held in its QR code.
        String deviceSSID = qrCodeManager.getSSID(encrytedQRcode);
        LogUtil3.i("BindDeviceManager","check device : get ssid from qrCode " + " ssid = " + deviceSSID);

        ScanResultFilter filter = new ScanResultFilter();
        filter.addRules("SSID", deviceSSID);
        // 5 is the retryTimes argument of startScan; FindApCallback gets this manager and the
        // caller's callback.
        BindWifiManager.getInstance().startScan(new FindApCallback(this,callback), 5, filter);

    }

    /**
     * 扫描路由器热点列表
     *
     * @param callback
     */
    @Override
    public void scanRouterAP(BindCallBack<List<ScanResult>> callback) {
        Utils.notNull(callback, "scanRouterAP : BindCallBack");
        // A reset in progress is tested before the busy flag, so it wins when both hold.
        if (isResetting) {
            Utils.callOnFailure(callback, BindErrorCode.BEING_PROCESS_RESET);
            return;
        }

        if (isScanningRouter) {
            LogUtil3.e("BindDeviceManager","scanRouter ap : being process scan router");
            Utils.callOnFailure(callback, BindErrorCode.BEING_PROCESS_SCAN_ROUTER_AP);
            return;
        }

        isIdle = false;
        isScanningRouter = true;
        LogUtil3.i("BindDeviceManager","scanRouterAP : start scan");

        ScanResultFilter filter = new ScanResultFilter();
        filter.addRules("ROUTER", "");
        // Scans with a retryTimes of 1, against 5 for the device access point in checkDevice.
        BindWifiManager.getInstance().startScan(new ScanRouterCallback(this,callback), 1, filter);

    }


    /**
     * 连接路由器并绑定设备
     *
     * @param routerScanResult 路由器的scanResult
     * @param key              路由器的密码
     * @param baseBindInfo     认证信息
     * @param bindCallBack
     */
    @Override
    public void bindDevice(ScanResult routerScanResult, String key, BaseBindInfo baseBindInfo, BindCallBack<Device> bindCallBack) {
        Utils.notNull(bindCallBack, "bindDevice : BindCallBack");

        if (isResetting) {
            Utils.callOnFailure(bindCallBack, BindErrorCode.BEING_PROCESS_RESET);
            return;
        }

        // Tested before the arguments, so an unchecked device reports UNCHECKED_DEVICE even when
        // routerScanResult is null.
        if (this.checkedScanResult == null) {
            LogUtil3.e("BindDeviceManager","bindDevice failed : " + "unchecked device");
            Utils.callOnFailure(bindCallBack, BindErrorCode.UNCHECKED_DEVICE);
            return;
        }

        if (routerScanResult == null) {
            LogUtil3.e("BindDeviceManager","bindDevice failed : " + "routerScanResult invalid");
            Utils.callOnFailure(bindCallBack, BindErrorCode.BIND_DEVICE_PARAMS_INVALID);
            return;
        }

        if (baseBindInfo == null) {
            LogUtil3.e("BindDeviceManager","bindDevice failed : " + "baseBindInfo invalid");
            Utils.callOnFailure(bindCallBack, BindErrorCode.BIND_DEVICE_PARAMS_INVALID);
            return;
        }


        // accessToken, appId, appKey and src must all be non-null and non-empty.
        if (baseBindInfo.accessToken == null
                || baseBindInfo.accessToken.equals("")
                || baseBindInfo.appId == null
                || baseBindInfo.appId.equals("")
                || baseBindInfo.appKey == null
                || baseBindInfo.appKey.equals("")
                || baseBindInfo.src == null
                || baseBindInfo.src.equals("")) {
            LogUtil3.e("BindDeviceManager","bindDevice failed : " + "baseBindInfo params invalid");
            Utils.callOnFailure(bindCallBack, BindErrorCode.BIND_DEVICE_PARAMS_INVALID);
            return;
        }

        // The busy flag is tested last, only after every input has passed.
        if (isBindingDevice) {
            LogUtil3.e("BindDeviceManager","bindDevice failed : " + "being process bind device");
            Utils.callOnFailure(bindCallBack, BindErrorCode.BEING_PROCESS_BIND_DEVICE);
            return;
        }

        LogUtil3.i("BindDeviceManager","start bind device : ssid  = " + routerScanResult.SSID + " ; key = ******");

        isIdle = false;
        isBindingDevice = true;

        // Stored so they are readable through getBindCallBack and getBaseBindInfo;
        // routerScanResult and key are not stored but passed to ConnectDeviceCallback.
        this.bindCallBack = bindCallBack;
        this.baseBindInfo = baseBindInfo;

        // 按BSSID连接路由器
        ScanResultFilter filter = new ScanResultFilter();
        // The router is matched by BSSID, which names one access point even when several share an
        // SSID.
        filter.addRules("BSSID", routerScanResult.BSSID);
        // true is the onlyConnectedNetwork argument in the IBindWifiManager.connect signature.
        BindWifiManager.getInstance().connect(filter, key, true, new ConnectDeviceCallback(this,routerScanResult,key,bindCallBack));
    }

    /**
     * 获取当前已连接的Wifi信息并绑定设备
     *  @param bindKey
     * @param baseBindInfo
     * @param bindCallBack
     */
    @Override
    public void bindDevice(String bindKey, BaseBindInfo baseBindInfo, BindCallBack<Device> bindCallBack) {
        Utils.notNull(bindCallBack, "bindDevice : BindCallBack");

        if (isResetting) {
            LogUtil3.e("BindDeviceManager","bind device failed : errorCode :  " + BindErrorCode.BEING_PROCESS_RESET);
            Utils.callOnFailure(bindCallBack, BindErrorCode.BEING_PROCESS_RESET);
            return;
        }

        // Same rule as the router variant: a device must already be stored through
        // setCheckedScanResult.
        if (checkedScanResult == null) {
            LogUtil3.e("BindDeviceManager","bindDevice failed : " + "unchecked device");
            Utils.callOnFailure(bindCallBack, BindErrorCode.UNCHECKED_DEVICE);
            return;
        }

        // Same four-field rule as the router variant.
        if (baseBindInfo.accessToken == null
                || baseBindInfo.accessToken.equals("")
                || baseBindInfo.appId == null
                || baseBindInfo.appId.equals("")
                || baseBindInfo.appKey == null
                || baseBindInfo.appKey.equals("")
                || baseBindInfo.src == null
                || baseBindInfo.src.equals("")) {

            LogUtil3.e("BindDeviceManager","bindDevice failed : " + "baseBindInfo params invalid");
            Utils.callOnFailure(bindCallBack, BindErrorCode.BIND_DEVICE_PARAMS_INVALID);
            return;
        }


        // This variant leaves isBindingDevice unchanged and hands the callback and baseBindInfo to
        // ConnectedScanCallback rather than storing them; only bindKey is kept, for getBindKey.
        isIdle = false;
        LogUtil3.i("BindDeviceManager","start bind device : key = ******");
        this.bindKey = bindKey;
        BindWifiManager.getInstance().getConnectedScanResult(new ConnectedScanCallback(this,baseBindInfo, bindCallBack));

    }


    /**
     * 若接口调用过程中取消了操作，调用该接口
     */
    @Override
    public void reset(BindCallBack<Void> cancelCallBack) {
        // When idle nothing runs, so success is reported at once with null and no helper is reset;
        // a null callback is allowed in this branch.
        if (isIdle) {
            if (cancelCallBack != null) {
                cancelCallBack.onSuccess(null);
            }

            return;
        }

        // A second reset while one is running fails instead of restarting it.
        if (isResetting) {
            Utils.callOnFailure(cancelCallBack, BindErrorCode.BEING_PROCESS_RESET);
            return;
        }

        LogUtil3.d("BindDeviceManager","start reset");
        // Set before the helpers are reset, so until cleanResetState ends the reset, requestToken
        // saves its request and checkDevice, scanRouterAP and bindDevice refuse.
        isResetting = true;
        this.resetCallBack = cancelCallBack;

        // cleanTasks already clears bindCallBack through cleanBindInfo; tokenCallBack is cleared
        // here too, before any token request of this reset can be saved, so a request saved later
        // is kept.
        cleanTasks();
        bindCallBack = null;
        tokenCallBack = null;

        // Each helper reset gets its own callback object built with this manager; the null checks
        // matter once release has set these fields to null.
        if(wifiManager != null){
            wifiManager.reset(new WifiResetCallback(this));
        }

        if(qrCodeManager != null){
            qrCodeManager.reset(new QRCodeResetCallback(this));
        }

        if(serverChecker != null){
            serverChecker.reset(new ServerCheckResetCallback(this));
        }

        BindWifiManager.getInstance().reset(new ReconnectCallback(this));
    }

    /**
     * release
     */
    @Override
    public void release() {
        // Flags and bind data are cleared first, then each helper is released and its field
        // nulled.
        cleanTasks();
        BindWifiManager.getInstance().release();
        wifiManager.release();
        wifiManager = null;
        httpManager.release();
        httpManager = null;
        serverChecker.release();
        serverChecker = null;
        qrCodeManager.release();
        qrCodeManager = null;
        BroadcastManager.getInstance().release();
        TcpManagerImpl.getInstance().release();
        // Clearing instance lets a later create build a fresh manager; getInstance returns null
        // until then.
        instance = null;

    }


    //--------------------------------- private method -----------------------------------
    private void cleanTasks() {
        // Clears the busy flags and the bind data, but not isResetting, isIdle, bindKey,
        // routerScanResult or a saved token request; those belong to cleanResetState and
        // cleanPrepareRequestToken.
        cleanRequestTokenFlag();
        cleanCheckDeviceFlag();
        cleanScanRouterFlag();
        cleanBindInfo();
        cleanRequestModelFlag();
        LogUtil3.d("BindDeviceManager","clean tasks info");
    }

    private void cleanRequestTokenFlag() {
        isRequestingToken = false;
    }

    private void cleanCheckDeviceFlag() {
        isCheckingDevice = false;
    }

    /**
     * After this, either bindDevice fails with UNCHECKED_DEVICE until a checked device is stored
     * again through setCheckedScanResult.
     */
    private void cleanBindInfo() {
        encryptedSn = null;
        checkedScanResult = null;
        bindCallBack = null;
        baseBindInfo = null;
        isBindingDevice = false;
    }

    private void cleanScanRouterFlag() {
        isScanningRouter = false;
    }

    /**
     * Ends a reset; apart from initialize, this is the only place that makes the manager idle
     * again, so the next reset can report success at once.
     */
    private void cleanResetState() {
        isIdle = true;
        bindKey = null;
        routerScanResult = null;
        isResetting = false;
    }

    /**
     * Drops the token request saved during a reset; tokenCallBack itself is left in place.
     */
    private void cleanPrepareRequestToken() {
        LogUtil3.d("BindDeviceManager","clean prepare request token");
        appKey = null;
        appId = null;
        src = null;
        thirdUid = null;
        isPendingTokenRequest = false;

    }

    private void cleanRequestModelFlag(){
        isRequestingModel =false;
    }




    //--------------------- state read and changed by the steps' callbacks ---------------------
    public static ScanResult getRouterScanResult(BindDeviceManager m) { return m.routerScanResult; }
    /**
     * These static accessors take the manager as an argument and expose its private fields and
     * cleanup methods to the callback objects built with it.
     */
    public static void setRouterScanResult(BindDeviceManager m, ScanResult r) { m.routerScanResult = r; }
    public static ScanResult getCheckedScanResult(BindDeviceManager m) { return m.checkedScanResult; }
    public static void setCheckedScanResult(BindDeviceManager m, ScanResult r) { m.checkedScanResult = r; }
    public static BindCallBack<Void> getResetCallBack(BindDeviceManager m) { return m.resetCallBack; }
    public static void setResetCallBack(BindDeviceManager m, BindCallBack<Void> c) { m.resetCallBack = c; }
    public static boolean isResetting(BindDeviceManager m) { return m.isResetting; }
    /**
     * Ends the reset through cleanResetState, which makes the manager idle again.
     */
    public static void cleanResetStateOf(BindDeviceManager m) { m.cleanResetState(); }

    public static BindCallBack<Device> getBindCallBack(BindDeviceManager m) { return m.bindCallBack; }
    public static BaseBindInfo getBaseBindInfo(BindDeviceManager m) { return m.baseBindInfo; }
    public static String getBindKey(BindDeviceManager m) { return m.bindKey; }
    public static String getEncryptedSn(BindDeviceManager m) { return m.encryptedSn; }
    public static void cleanBindInfoOf(BindDeviceManager m) { m.cleanBindInfo(); }
    /**
     * Runs the same cleanup that reset performs as its first step.
     */
    public static void cleanTasks(BindDeviceManager m) { m.cleanTasks(); }

    /** The token request saved during a reset, sent when the reset ends. */
    public static boolean isPendingTokenRequest(BindDeviceManager m) { return m.isPendingTokenRequest; }
    public static String getAppKey(BindDeviceManager m) { return m.appKey; }
    public static String getAppId(BindDeviceManager m) { return m.appId; }
    public static String getThirdUid(BindDeviceManager m) { return m.thirdUid; }
    public static String getSrc(BindDeviceManager m) { return m.src; }
    public static BindCallBack<Bundle> getTokenCallBack(BindDeviceManager m) { return m.tokenCallBack; }
    public static void cleanRequestTokenFlagOf(BindDeviceManager m) { m.cleanRequestTokenFlag(); }
    public static void cleanPrepareRequestTokenOf(BindDeviceManager m) { m.cleanPrepareRequestToken(); }

    public static void cleanCheckDeviceFlagOf(BindDeviceManager m) { m.cleanCheckDeviceFlag(); }
    public static void cleanScanRouterFlagOf(BindDeviceManager m) { m.cleanScanRouterFlag(); }
    public static void cleanRequestModelFlagOf(BindDeviceManager m) { m.cleanRequestModelFlag(); }
    public static HttpManagerImpl getHttpManager(BindDeviceManager m) { return m.httpManager; }
    /**
     * Returns the CheckServerManager held in configureManager.
     */
    public static CheckServerManager getServerChecker(BindDeviceManager m) { return m.configureManager; }
    /**
     * Returns the ConfigureManager held in serverChecker.
     */
    public static ConfigureManager getDeviceConfigurator(BindDeviceManager m) { return m.serverChecker; }

    //--------------------------- under line is some need config param -------------------------
    /**
     * true 正式环境  false 测试环境
     * @param isPublic
     */
    public static void setPublic(boolean isPublic){
        // Static and independent of any instance, so it needs neither create nor an existing
        // manager.
        CloudEndpoints.setPublic(isPublic);
    }


}
