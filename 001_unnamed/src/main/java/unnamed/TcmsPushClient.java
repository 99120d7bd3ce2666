/*
 * Singleton client around one shared native push object. Most operations time the native call,
 * record the elapsed milliseconds and result code as a tracking event, log it, and return the code
 * or a TCMResult. Device registration gathers phone identifiers into a map before calling
 * register, and startPush starts the channel with the resulting device id plus the environment's
 * server lists. Incoming pushes reach the app only after setPushDataListener installs the
 * forwarder. The instance also answers dump requests, either printing status or scheduling a log
 * upload.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.tcms.PushDataListener;
import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.env.EnvManager;
import com.alibaba.tcms.service.ITCMPushListener;
import com.alibaba.tcms.service.TCMPush;
import com.alibaba.tcms.track.EventTrackManager;
import com.alibaba.tcms.track.SdkBaseInfoHelper;
import com.alibaba.tcms.utils.PushLog;
import com.alibaba.wxlib.jnilib.CallJNI;
import com.alibaba.wxlib.log.DumpCenter;
import com.alibaba.wxlib.store.PersistManager;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.PhoneInfo;
import com.alibaba.wxlib.util.SysUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class TcmsPushClient implements DumpCenter.IDumpListener {

    final static String TAG = TcmsPushClient.class.getSimpleName();

    /**
     * Created eagerly during class initialization; its constructor registers it with DumpCenter.
     */
    private final static TcmsPushClient instance = new TcmsPushClient();

    /**
     * Set only by regDefaultClientId, from the persisted value or a fresh request, and null until
     * then; the dump output and LogUploadTask read it.
     */
    public String clientId;

    /**
     * Package-private so the forwarder can read it; while it is null, forwarded pushes and status
     * callbacks are dropped.
     */
    PushDataListener dataListener;

    /**
     * Assigned after instance in static initialization order, so the constructor and instance
     * field initializers must not use it.
     */
    private static TCMPush tcmPush = TCMPush.getInstance();

    /**
     * The forwarder holds a back reference to this client, but tcmPush receives it only in
     * setPushDataListener.
     */
    private ITCMPushListener pushListener = new TcmsPushForwarder(this);

    private TcmsPushClient() {
        DumpCenter.addListener(this);
    }

    public static TcmsPushClient getInstance() {
        return instance;
    }

    /**
     * Requests a client id for appKey. The native call writes the id into a buffer and returns a
     * status code: 0 sets the result data, and any other code leaves the data unset while still
     * recording the code. A null extInfo is replaced by an empty map.
     */
    public TCMResult<String> getClientId(String appKey, Map<Integer, String> extInfo) {
        TCMResult<String> result = new TCMResult<String>();
        StringBuffer clientId = new StringBuffer();
        long t = System.currentTimeMillis();

        int code;
        if (extInfo == null) {
            extInfo = new HashMap<Integer, String>();
        }
        // The app name looked up for this appKey is passed to the native call as the channel
        // number.
        String channelNo = ClientRegistry.getAppName(SysUtil.sApp, appKey);
        PushLog.d(TAG, "getClientIdV1, appKey:" + appKey + " appName:" + channelNo);
        code = tcmPush.getClientIdV1(appKey, channelNo, extInfo, clientId);
        long t2 = System.currentTimeMillis();
        // On both paths, the appKey travels with the tracking event as a property.
        Properties properties = new Properties();
        properties.put("appKey", appKey);
        PushLog.d(TAG, "getClientIdV1 spent time:" + (t2 - t) + "ms code:" + code);
        result.setCode(code);
        // The success event is named getClientId and carries the duration as text; for example,
        // t=1000 and t2=1250 give "250".
        if (code == 0) {
            EventTrackManager.getEventTrack().commitLowEvent("10", null
                    , "getClientId", "" + code, "" + (t2 - t), properties, false);

            PushLog.d(TAG, "getclientIdV1:" + clientId);
            result.setData(clientId.toString());
        } else {
            StringWriter writer = null;
            try {

                writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                // The exception is never thrown; it is printed only to capture the current call
                // stack as text for the failure event.
                new RuntimeException("getClientIdV1 error").printStackTrace(printWriter);
                String data = writer.toString();

                EventTrackManager.getEventTrack().commitLowEvent("10", null
                                , "getClientIdV1", "" + code, "" + (t2 - t)
                                , properties, data
                                , false);
            } catch (Exception e) {
                PushLog.e("crashHandler", e);
            } finally {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Wrapper pattern shared by the alias, tag and unregister methods: the native result code is
     * returned unchanged and tracked as an event named after the operation, with the elapsed
     * milliseconds and no properties.
     */
    public int bindAlias(String appKey, String alias) {
        int code;
        long t = System.currentTimeMillis();
        code = tcmPush.bindAlias(appKey, alias);
        long t2 = System.currentTimeMillis();
        EventTrackManager.getEventTrack().commitLowEvent("10", null
                , "bindAlias", "" + code, "" + (t2 - t)
                , null, false);
        PushLog.d(TAG, "bindAlias spent time:" + (t2 - t) + "ms");
        return code;
    }

    public int unbindAlias(String appkey, String alias) {
        int code;
        long t = System.currentTimeMillis();
        code = tcmPush.unbindAlias(appkey, alias);
        long t2 = System.currentTimeMillis();
        EventTrackManager.getEventTrack().commitLowEvent("10", null
                , "unbindAlias", "" + code, "" + (t2 - t)
                , null, false);
        PushLog.d(TAG, "unbindAlias spent time:" + (t2 - t) + "ms");
        return code;
    }

    public int setTag(String appKey, String tag) {
        int code;
        long t = System.currentTimeMillis();
        code = tcmPush.setTag(appKey, tag);
        long t2 = System.currentTimeMillis();
        EventTrackManager.getEventTrack().commitLowEvent("10", null
                , "setTag", "" + code, "" + (t2 - t)
                , null, false);

        PushLog.d(TAG, "setTag spent time:" + (t2 - t) + "ms with code:" + code);
        return code;
    }

    public int unsetTag(String appKey, String tag) {
        int code;
        long t = System.currentTimeMillis();
        code = tcmPush.unsetTag(appKey, tag);
        long t2 = System.currentTimeMillis();
        EventTrackManager.getEventTrack().commitLowEvent("10", null
                , "unsetTag", "" + code, "" + (t2 - t)
                , null, false);

        PushLog.d(TAG, "unsetTag spent time:" + (t2 - t) + "ms with code:" + code);
        return code;
    }

    /**
     * Unlike the other wrappers, this one logs the appKey before sending the tracking event.
     */
    public int unregClientId(String appKey) {
        int code;
        long t = System.currentTimeMillis();
        code = tcmPush.unregClientId(appKey);
        long t2 = System.currentTimeMillis();
        PushLog.d(TAG, "unregClient:" + appKey + "spent time:" + (t2 - t) + "ms with code:" + code);
        EventTrackManager.getEventTrack().commitLowEvent("10", null
                , "unregClientId", "" + code, "" + (t2 - t)
                , null, false);
        return code;
    }

    public int enableMsgPush(String packageName, boolean enable) {
        // The native layer takes 1 for enable and 0 for disable.
        int enableInt = enable == true ? 1 : 0;
        long t = System.currentTimeMillis();
        int ret = tcmPush.enableMsgPush(packageName, enableInt);
        long t2 = System.currentTimeMillis();
        // The event name depends on the direction, so enabling and disabling are counted
        // separately.
        if (enable) {
            EventTrackManager.getEventTrack().commitLowEvent("10", null
                    , "enableMsgPush", "" + ret, "" + (t2 - t)
                    , null, false);
        } else {
            EventTrackManager.getEventTrack().commitLowEvent("10", null
                    , "disableMsgPush", "" + ret, "" + (t2 - t)
                    , null, false);
        }
        return ret;
    }

    /**
     * Static and sent straight to JNI; it does not go through the native push object.
     */
    public static void setDebug(int value) {
        PushLog.d(TAG, "setDebug, value:" + value);
        CallJNI.setDebug(value);
    }

    /**
     * Registers the device with the given parameters and the SDK version string. The native call
     * fills the id and signature buffers. Only on code 0 is a DeviceIdResult built and the id
     * stored in SdkBaseInfoHelper; any other code returns the code without data.
     */
    public TCMResult<DeviceIdResult> getDeviceId(Map<String, String> params) {
        TCMResult<DeviceIdResult> result = new TCMResult<DeviceIdResult>();
        StringBuffer deviceId = new StringBuffer();
        StringBuffer sign = new StringBuffer();
        long t = System.currentTimeMillis();
        int code = tcmPush.register(params, BuildInfo2.TCMS_VERSION + "", deviceId, sign);
        long t2 = System.currentTimeMillis();
        PushLog.d(TAG, "register device with code:" + code + "spent time:" + (t2 - t) + "ms");
        EventTrackManager.getEventTrack().commitLowEvent("10", null
                , "getDeviceId", "" + code, "" + (t2 - t)
                , null, false);

        result.setCode(code);
        if (code == 0) {
            PushLog.d(TAG, "deviceId:" + deviceId);
            DeviceIdResult deviceIdResult = new DeviceIdResult();
            deviceIdResult.deviceId = deviceId.toString();
            deviceIdResult.deviceSign = sign.toString();
            SdkBaseInfoHelper.getInstance().setDeviceId(deviceId.toString());
            result.setData(deviceIdResult);
        }


        return result;

    }

    /**
     * Builds the registration parameter map from this device's identifiers and delegates to
     * getDeviceId(Map).
     */
    public TCMResult<DeviceIdResult> getDeviceId(Context mContext) {

        PhoneInfo phoneInfo = new PhoneInfo();
        String imei = PhoneInfo.getOriginalImei(mContext);
        String imsi = PhoneInfo.getOriginalImsi(mContext);
        String mac = phoneInfo.getLocalMacAddress(mContext);
        String androidId = phoneInfo.getAndroidId(mContext);
        String model = phoneInfo.getPhoneModel();
        String brand = phoneInfo.getBrand();
        String cpuid = phoneInfo.getCPUInfo();
        String sn = phoneInfo.getSerialNum();
        int osver = phoneInfo.getOsVersion();

        java.util.Map<String, String> params = new HashMap<String, String>();
        // Null imei, imsi and serial values become empty strings; androidid, model, brand and
        // cpuid are stored as returned.
        params.put("imei", imei == null ? "" : imei);
        params.put("imsi", imsi == null ? "" : imsi);
        params.put("sn", sn == null ? "" : sn);
        params.put("androidid", androidId);
        params.put("model", model);
        params.put("brand", brand);
        params.put("cpuid", cpuid);
        params.put("os", "android");
        params.put("osver", "" + osver);
        // The mac and signature keys are left out entirely when their values are null or empty.
        if (!TextUtils.isEmpty(mac)) {
            params.put("mac", mac);
        }
        if (!TextUtils.isEmpty(SysUtil.sSignature)) {
            params.put("signature", SysUtil.sSignature);
        }
        TCMResult<DeviceIdResult> deviceIdResult = getDeviceId(params);
        if (deviceIdResult.isSuccess()) {
            DeviceIdResult data = deviceIdResult.getData();
        }
        return deviceIdResult;
    }

    /**
     * Returns the native channel status as is.
     */
    public int getChannelStatus() {
        return tcmPush.getTcmsStatus();
    }

    /**
     * Delivers straight to the app listener, skipping the forwarder and its logging; the data is
     * dropped when no listener is set.
     */
    public void dispatchToApp(long id, String topic, String msg, String onewayMessageInfo, boolean bFirst) {
        if (dataListener != null) {
            dataListener.onPushData(id, topic, msg, onewayMessageInfo, bFirst);
        }
    }

    /**
     * Also installs the forwarder on the native object. Calling this with null still installs it,
     * and pushes are then dropped.
     */
    public void setPushDataListener(PushDataListener listener) {
        this.dataListener = listener;
        tcmPush.setListener(pushListener);
    }

    /**
     * Reads the server IP list, default server and allocation URL from the environment for this
     * context, registers the device, then starts the native channel. If registration fails, the
     * empty string is passed as the device id.
     */
    public void startPush(Context mContext) {
        String packageName = mContext.getPackageName();
        long t = System.currentTimeMillis();
        String ips = EnvManager.getInstance().getEnv(mContext).getIpList(mContext);
        String defaultServ = EnvManager.getInstance().getEnv(mContext).getDefaultIp();
        String allocUrl = EnvManager.getInstance().getEnv(mContext).getAllotUrl();
        TCMResult<DeviceIdResult> deviceIdResultTCMResult = getDeviceId(mContext);
        String id = "";
        if (deviceIdResultTCMResult.isSuccess()) {
            DeviceIdResult result = deviceIdResultTCMResult.getData();
            id = result.deviceId;
        }
        // The SDK version goes in as a decimal string, together with the private channel number.
        tcmPush.start(allocUrl, ips, defaultServ, id, BuildInfo2.TCMS_VERSION + "", SysUtil.getPrivateChannelNo());
        PushLog.d(TAG, "start push:" + packageName + " spent time:" + ((System.currentTimeMillis() - t)) + "ms" +
                " with ips:" + ips);
    }

    public void stopPush() {
        tcmPush.stop();
    }

    public void startMonitor(Context mContext) {

    }

    public void stopMonitor() {

    }

    public void setHeartbeatInterval(String packageName, int interval) {
        tcmPush.setHeartbeatInterval(packageName, interval, true);
    }

    /**
     * Returns the device clock in milliseconds; no server is asked.
     */
    public long getServiceTime() {
        return System.currentTimeMillis();
    }

    /**
     * Convenience overload that reports with a userId of 1.
     */
    public int report(String id, String add) {
        return report(id, 1, add);
    }

    public int report(String id, int userId, String add) {
        return tcmPush.report(id, userId, add);
    }

    /**
     * Loads the default client id from persistent storage, or requests one under app key "1". A
     * cached non-empty value is used without any native call. A successful request is persisted
     * and kept in clientId. A failed request leaves both clientId and storage unchanged, so the
     * next call tries again.
     */
    public void regDefaultClientId(Context appContext) {
        String longlinkDefaultCidKey = "push_tcms_client_id_key";
        String defaultClientId = "1";
        String cid = PersistManager.getInstance().getString(appContext, longlinkDefaultCidKey, "");
        if (!TextUtils.isEmpty(cid)) {
            clientId = cid;
            PushLog.i(TAG, "default client id is:" + cid + " appkey:" + defaultClientId);
        } else {
            TCMResult<String> tcmResult = getClientId(defaultClientId, null);
            if (tcmResult.isSuccess()) {
                PersistManager.getInstance().putString(appContext, longlinkDefaultCidKey, tcmResult.getData());
                clientId = tcmResult.getData();
                PushLog.i(TAG, "default client id is:" + clientId + "appkey:" + defaultClientId);
            }
        }
    }

    /**
     * Writes an empty string instead of removing the key; regDefaultClientId treats empty as
     * absent and requests a new id. The in-memory clientId keeps its value.
     */
    public void unRegDefaultClientId(Context context) {
        String longlinkDefaultCidKey = "push_tcms_client_id_key";
        PersistManager.getInstance().putString(context, longlinkDefaultCidKey, "");
    }

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Needs at least three args with args[1] equal to "uploadLog"; for example,
        // {"x","uploadLog","a"} uploads as uploadLog_a. Any other input prints status.
        if (args.length >= 3 && "uploadLog".equals(args[1])) {
            writer.println("uploadLog, fileName is uploadLog_" + args[2]);
            // The upload runs on the thread pool, so dump returns after writing one line.
            WXThreadPoolMgr.getInstance().doAsyncRun(new DumpUploadTask(this, args));
        } else {
            writer.println("TCMPush:");
            writer.println(" version:" + BuildInfo2.VERSION);
            writer.println(" tcms version:" + BuildInfo2.TCMS_VERSION);
            writer.println(" commit:" + BuildInfo2.GIT_COMMIT);
            writer.println(" branch:" + BuildInfo2.GIT_BRANCH);
            // Every status dump runs a native register through getDeviceId and records a tracking
            // event; if registration fails, did is null and "null" is printed.
            DeviceIdResult did = getDeviceId(SysUtil.sApp).getData();
            writer.println(" Did:" + (did == null ? null : did.deviceId));
            writer.println(" XpushCid:" + clientId);
            writer.println(" Channel status:" + getChannelStatus());
            writer.println(" channel:" + SysUtil.getPrivateChannelNo());
        }
    }
}
