/*
 * Drives device network setup as a step machine: runStep dispatches on the current step, each step
 * starts an asynchronous wifi, broadcast-scan or device-send operation, and that operation's
 * callback object sets the next step and calls runStep again. Callbacks call notifyStepSuccess
 * before changing step, because it reports the step field as the finished step together with
 * deviceInfo. A failing step may call retryStep, which reruns the current step with one counter
 * shared by all steps and reset on each success. notifyFailure ends the run and resets this
 * manager together with the TCP and broadcast singletons.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.BroadcastDevice;
import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyDevGetInformationRequest;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetAssignDevIDRequest;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetConfigWifiRequest;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetSwitchWifiModeRequest;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;
import com.branoro.ai.binddevice.sdk.managers.IConfigureManager;

public class ConfigureManager
        implements IConfigureManager {

    private static final String TAG = "ConfigureManager";

    // 重试次数
    private int retryCount;

    // 配网步骤
    ConfigureStep step;

    // 设备热点
    private ScanResult deviceScan;

    // 路由器热点
    private ScanResult routerScan;

    // 路由器密码
    private String routerPassword;

    // 响应回调
    private BindCallBack<Bundle> callback;

    // 设备信息
    BroadcastDevice device;

    /**
     * Sent with every step-success bundle and null until assigned; cleanInfo clears it.
     */
    Device deviceInfo;


    @Override
    public void startConfigure(ScanResult deviceScan, ScanResult routerScan, String routerPassword, BindCallBack<Bundle> callback) {
        // A null callback is rejected first; bad parameters are then reported through that
        // callback instead of thrown.
        Utils.notNull(callback, "startConfigure callBack");

        if (deviceScan == null || routerScan == null || routerPassword == null) {
            LogUtil3.error(TAG, "start configure failed : " + BindErrorCode.START_CONFIGURE_PARAMS_INVALID);
            Utils.callOnFailure(callback, BindErrorCode.START_CONFIGURE_PARAMS_INVALID);
        } else {
            this.deviceScan = deviceScan;
            this.routerScan = routerScan;
            this.routerPassword = routerPassword;
            this.callback = callback;
            // Every run starts at ENABLE_WIFI; retryCount is not reset here, only by
            // notifyStepSuccess and cleanInfo.
            this.step = ConfigureStep.ENABLE_WIFI;
            runStep();
        }
    }

    /**
     * 按照配网步骤执行连接
     */
    final void runStep() {
        // Each case only starts work and returns; the next step is chosen by the callback the step
        // passes along, not here.
        switch (step) {
            // 打开wifi
            case ENABLE_WIFI:
                enableWifi();
                break;
            // 连接热点ap
            case CONNECT_MIDEA_AP:
                connectMideaAp();
                break;
            // 获取设备基础信息
            case GET_BASE_INFORMATION:
                getBaseInformation();
                break;
            // 写设备deviceId
            case WRITE_DEVICE_ID:
                writeDeviceId();
                break;
            // 获取设备A0信息
            case GET_AO_INFORMATION:
                getAoInformation();
                break;
            // 写设备wifi配置
            case WRITE_WIFI_CONFIGURE:
                writeWifiConfigure();
                break;
            // 切换ap热点模式到sta模式
            case SWIFT_AP_TO_STA:
                switchApToSta();
                break;
            // 连接路由器
            case CONNECT_ROUTER_AP:
                connectRouterAp();
                break;
            // 在路由器查找设备
            case FIND_DEVICE_IN_ROUTER:
                findDeviceInRouter();
                break;

            // Any other step does nothing, which leaves the run with no operation pending.
            default:

                break;
        }
    }

    private void enableWifi() {
        LogUtil3.info(TAG, "start connect enable wifi");
        BindWifiManager.getInstance().setWifiEnabled(true, new EnableWifiCallback(this));
    }

    private void connectMideaAp() {
        LogUtil3.info(TAG, "start connect midea ap");

        ScanResultFilter filter = new ScanResultFilter();
        // Matches the device hotspot by BSSID rather than SSID and joins it with a fixed password.
        filter.addRules("BSSID", deviceScan.BSSID);

        BindWifiManager.getInstance().connect(filter, "12345678", false,
                new ConnectMideaApCallback(this));
    }

    private void getBaseInformation() {
        LogUtil3.info(TAG, "start get base information");

        BroadcastFilter filter = new BroadcastFilter();
        // Scans 5 rounds, 2000 ms apart, keeping only replies whose SSID matches the device
        // hotspot; BaseInfoScanCallback takes the first match.
        filter.addRules("SSID", deviceScan.SSID);

        BroadcastManager.getInstance().startScan(new BaseInfoScanCallback(this), 5, 2000, filter);
    }

    private void writeDeviceId() {
        // Only a device still reporting the id that Utils.getDeviceId(null, null) yields gets a
        // new id; otherwise the step succeeds at once and moves on synchronously to
        // GET_AO_INFORMATION.
        LogUtil3.info(TAG, "start write deviceID");
        // 设备的deviceId仍为默认值时，需写入设备deviceId
        if (device.mDeviceId.equals(Utils.getDeviceId(null, null))) {
            TcpManagerImpl.getInstance().send(device.mIP, device.mPort, 5000,
                    buildAssignIdMessage(device.mDeviceType, device.mSSID, device.mSN), new WriteDeviceIdCallback(this));
        } else {
            LogUtil3.debug(TAG, "no need to write deviceId : " + device.mDeviceId);
            notifyStepSuccess();
            step = ConfigureStep.GET_AO_INFORMATION;
            runStep();
        }
    }

    private void getAoInformation() {
        LogUtil3.info(TAG, "start get a0 information");

        // These send steps all target the IP and port that the scan step stored in device, so
        // device must be set before WRITE_DEVICE_ID runs.
        TcpManagerImpl.getInstance().send(device.mIP, device.mPort, 5000, buildGetInfoMessage(), new GetDeviceInfoCallback(this));
    }

    private void writeWifiConfigure() {
        LogUtil3.info(TAG, "start write wifi configure");
        TcpManagerImpl.getInstance().send(device.mIP, device.mPort, 5000, buildWifiConfigMessage(), new WriteWifiConfigureCallback(this));
    }

    private void switchApToSta() {
        LogUtil3.info(TAG, "start swift ap to sta");
        TcpManagerImpl.getInstance().send(device.mIP, device.mPort, 5000, buildSwitchModeMessage(), new SwitchWifiModeCallback(this));
    }

    private void connectRouterAp() {
        LogUtil3.info(TAG, "start connect router ap");
        ScanResultFilter filter = new ScanResultFilter();
        filter.addRules("BSSID", routerScan.BSSID);
        // Joins the router by BSSID with the password given to startConfigure.
        BindWifiManager.getInstance().connect(filter, routerPassword, true, new ConnectRouterApCallback(this));
    }

    private void findDeviceInRouter() {
        LogUtil3.info(TAG, "start find device in router");
        BroadcastFilter filter = new BroadcastFilter();
        filter.addRules("SSID", deviceScan.SSID);
        // Runs twice as many rounds as the first scan, 10 at 2000 ms, about 20 s, to find the
        // device after it has joined the router.
        BroadcastManager.getInstance().startScan(new FindDeviceInRouterCallback(this), 10, 2000, filter);

    }


    private DataMessageAppliances buildAssignIdMessage(byte deviceType, String SSID, String SN) {
        DataBodyNetAssignDevIDRequest body = new DataBodyNetAssignDevIDRequest();
        // The new id is derived from SSID and serial number, while the header below still carries
        // the id the device currently answers to.
        body.mDeviceID = Utils.getDeviceId(SSID, SN);
        body.mDeviceSN = SN;

        DataMessageAppliances message = new DataMessageAppliances(deviceType,
                Utils.getDeviceId(null, null),
                (byte) 0, (short) 0, (short) 0x43);
        message.mDataBody = body;
        return message;
    }

    private DataMessageAppliances buildGetInfoMessage() {
        DataMessageAppliances message = new DataMessageAppliances(device.mDeviceType, device.mDeviceId,
                device.mProtocolVersion, device.mDeviceSubType, (short) 0x20);
        DataBodyDevGetInformationRequest body = new DataBodyDevGetInformationRequest();
        message.mDataBody = body;
        return message;
    }

    private DataMessageAppliances buildWifiConfigMessage() {
        DataMessageAppliances message = new DataMessageAppliances(device.mDeviceType, device.mDeviceId,
                device.mProtocolVersion, device.mDeviceSubType, (short) 0x68);
        DataBodyNetConfigWifiRequest body = new DataBodyNetConfigWifiRequest();
        // encryptMode is the enum ordinal from Utils.getScanResultSecurity, so reordering that
        // enum changes the byte sent.
        body.encryptMode = (byte) Utils.getScanResultSecurity(routerScan).ordinal();
        // Lengths are byte counts in the platform default charset narrowed to a byte; a 200-byte
        // value is sent as -56.
        body.ssidLenght = (byte) routerScan.SSID.getBytes().length;
        body.ssidContent = routerScan.SSID;
        body.passwordLenght = (byte) routerPassword.getBytes().length;
        body.passwordContent = routerPassword;

        message.mDataBody = body;
        return message;
    }

    private DataMessageAppliances buildSwitchModeMessage() {
        DataMessageAppliances message = new DataMessageAppliances(device.mDeviceType, device.mDeviceId,
                device.mProtocolVersion, device.mDeviceSubType, (short) 0x81);
        DataBodyNetSwitchWifiModeRequest body = new DataBodyNetSwitchWifiModeRequest();
        body.mode = (byte) 2;
        message.mDataBody = body;
        return message;
    }


    /**
     * 步骤执行成功，返回回调
     */
    final void notifyStepSuccess() {
        // Clears the retry counter so every step gets its own three retries.
        retryCount = 0;
        if (callback != null) {
            Bundle bundle = new Bundle();
            // step still names the step that just finished, since callbacks change it only after
            // this call.
            bundle.putSerializable("step", step);
            bundle.putSerializable("device", deviceInfo);
            callback.onSuccess(bundle);
        }
    }

    /**
     * 步骤执行失败，返回回调
     *
     * @param errorCode 错误码
     */
    final void notifyFailure(int errorCode) {
        // The callback is told before reset, because reset's cleanInfo sets callback to null.
        Utils.callOnFailure(callback, errorCode);
        reset(null);
    }

    /**
     * 重试当前步骤直到重试次数达上限
     *
     * @param errorCode errorCode
     */
    final void retryStep(int errorCode) {
        // retryCount counts retries, not attempts: failures at counts 0, 1 and 2 rerun the step,
        // and the fourth failure at count 3 ends the run, so a step runs at most four times.
        if (retryCount >= 3) {
            // 超过重试次数直接返回错误码
            notifyFailure(errorCode);
        } else {
            // 重试当前步骤
            retryCount++;
            LogUtil3.info(TAG, "retry :" + step.getContent() + "  times:" + retryCount);
            runStep();
        }
    }


    private void cleanInfo() {
        deviceScan = null;
        routerScan = null;
        routerPassword = null;
        callback = null;
        retryCount = 0;
        deviceInfo = null;
        device = null;

        LogUtil3.debug(TAG, "clean info");
    }

    @Override
    public void release() {
        reset(null);
        // Releases the shared TCP and broadcast singletons; BroadcastManager.getInstance then
        // returns null, so scan steps need BroadcastManager.create to run again.
        TcpManagerImpl.getInstance().release();
        BroadcastManager.getInstance().release();

        LogUtil3.debug(TAG, "release success");
    }

    @Override
    public void reset(BindCallBack<Void> callBack) {
        // With callback cleared, operations still in flight can no longer deliver success reports
        // through notifyStepSuccess.
        cleanInfo();
        TcpManagerImpl.getInstance().reset(null);
        BroadcastManager.getInstance().reset(null);
        if (callBack != null) {
            callBack.onSuccess(null);
        }
        LogUtil3.debug(TAG, "reset success");
    }
}
