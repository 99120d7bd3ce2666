/*
 * Wraps one shared native push client: each request method times a single client call, records a
 * tracking event with the returned code and elapsed milliseconds, and returns the code or a result
 * holding it. Device registration feeds both startPush and the tracking helper. An internal
 * listener relays pushes and status changes to one app-supplied listener, and a zero xpush status
 * triggers background registration of a default client id that is cached in persistent storage.
 * The singleton also answers dump requests by printing its state or uploading logs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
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
import com.alibaba.wxlib.log.LogUpload;
import com.alibaba.wxlib.store.PersistManager;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.PhoneInfo;
import com.alibaba.wxlib.util.SysUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public final class PushManager implements DumpCenter.IDumpListener {

	private static final String TAG = PushManager.class.getSimpleName();

	/**
	 * Default client id for appKey "1", written by regDefaultClientId (often on the handler
	 * thread) and printed by dump; null until a cached value or a registration fills it.
	 */
	public String clientId;

	/**
	 * Shared native client fetched once at class load and used by the request, start, stop and
	 * listener methods.
	 */
	private static TCMPush tcmPush = TCMPush.getInstance();

	// singleton
	private static final PushManager INSTANCE = new PushManager();

	private PushManager() {
		// Registers the singleton with DumpCenter so its dump method can receive dump requests.
		DumpCenter.addListener(this);
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 获取clientId(客户端标识)
	 * 
	 * @param appKey
	 * @param pushExtras
	 *            pushExtras可为null
	 */
	public TCMResult<String> getClientId(String appKey, Map<Integer, String> pushExtras) {
		TCMResult<String> result = new TCMResult<String>();
		int code;
		// Filled by the native call with the new client id; read only when the code is 0.
		StringBuffer outCid = new StringBuffer();
		long startTime = System.currentTimeMillis();
		// A null extras map is replaced by an empty one so the native call always receives a map.
		if (pushExtras == null) {
			pushExtras = new HashMap<Integer, String>();
		}

		String appName = SdkRegistry.getAppName(SysUtil.sApp, appKey);
		PushLog.d(TAG, "getClientIdV1, appKey:" + appKey + " appName:" + appName);
		// 0 means success; any other value is treated as failure and leaves the result without
		// data.
		code = tcmPush.getClientIdV1(appKey, appName,pushExtras, outCid);
		long endTime = System.currentTimeMillis();

		Properties properties = new Properties();
		properties.put("appKey", appKey);
		PushLog.d(TAG, "getClientIdV1 spent time:" + (endTime - startTime) + "ms code:" + code);
		result.setCode(code);
		if (code == 0) {
			// Success events are named getClientId while the failure event below uses
			// getClientIdV1, so event consumers see two names for one call.
			EventTrackManager.getEventTrack().commitLowEvent("10", null, "getClientId", code + "", endTime - startTime
					+ "", properties, false);
			PushLog.d(TAG, "getclientIdV1:" + outCid);
			result.setData(outCid.toString());
		} else {
			StringWriter sw = null;
			try {
				sw = new StringWriter();
				// The exception is never thrown; it only captures the current call stack as text,
				// which is attached to the failure event as its description.
				RuntimeException exception = new RuntimeException("getClientIdV1 error");
				exception.printStackTrace(new PrintWriter(sw));
				String des = sw.toString();
 
				EventTrackManager.getEventTrack().commitLowEvent("10", null, "getClientIdV1", code + "", endTime - startTime + "", properties, des, false);
			} catch (Exception e) {
				PushLog.e("crashHandler", e);
			} finally {
				try {
					sw.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * 在服务端绑定alias
	 * 
	 * @param appKey
	 * @param alias
	 */
	public int bindAlias(String appKey, String alias) {
		int code;

		long startTime = System.currentTimeMillis();
		code = tcmPush.bindAlias(appKey, alias);
		long endTime = System.currentTimeMillis();

		// The code is returned unchanged; the event records it as a string with the elapsed
		// wall-clock milliseconds, e.g. a 35 ms call returning 0 gives code "0" and time "35".
		EventTrackManager.getEventTrack().commitLowEvent("10", null, "bindAlias", code + "", endTime - startTime + "",
				null, false);
		PushLog.d(TAG, "bindAlias spent time:" + (endTime - startTime) + "ms");
		return code;
	}

	/**
	 * 在服务端别名解绑定
	 * 
	 * @param appKey
	 * @param alias
	 */
	public int unbindAlias(String appKey, String alias) {
		int code;
 
		long startTime = System.currentTimeMillis();
		code = tcmPush.unbindAlias(appKey, alias);
		long endTime = System.currentTimeMillis();

		EventTrackManager.getEventTrack().commitLowEvent("10", null, "unbindAlias", code + "", endTime - startTime
				+ "", null, false);
		PushLog.d(TAG, "unbindAlias spent time:" + (endTime - startTime) + "ms");
		return code;
	}

	/**
	 * 添加appKey tag
	 * 
	 * @param appKey
	 * @param tag
	 */
	public int setTag(String appKey, String tag) {
		int code;

		long startTime = System.currentTimeMillis();
		code = tcmPush.setTag(appKey, tag);
		long endTime = System.currentTimeMillis();

		EventTrackManager.getEventTrack().commitLowEvent("10", null, "setTag", code + "", endTime - startTime + "",
				null, false);
		PushLog.d(TAG, "setTag spent time:" + (endTime - startTime) + "ms with code:" + code);
		return code;
	}

	/**
	 * 删除appKey tag
	 * 
	 * @param appKey
	 * @param tag
	 */
	public int unsetTag(String appKey, String tag) {
		int code;

		long startTime = System.currentTimeMillis();
		code = tcmPush.unsetTag(appKey, tag);
		long endTime = System.currentTimeMillis();

		EventTrackManager.getEventTrack().commitLowEvent("10", null, "unsetTag", code + "", endTime - startTime + "",
				null, false);
		PushLog.d(TAG, "unsetTag spent time:" + (endTime - startTime) + "ms with code:" + code);
		return code;
	}

	/**
	 * 在服务端解除clientId的注册
	 * 
	 * @param clientId
	 */
	public int unregClientId(String clientId) {
		int code;

		long startTime = System.currentTimeMillis();
		code = tcmPush.unregClientId(clientId);
		long endTime = System.currentTimeMillis();

		PushLog.d(TAG, "unregClient:" + clientId + "spent time:" + (endTime - startTime) + "ms with code:" + code);
		EventTrackManager.getEventTrack().commitLowEvent("10", null, "unregClientId", code + "", endTime - startTime
				+ "", null, false);
		return code;
	}

	/**
	 * 启用/关闭消息
	 * 
	 * @param enable
	 */
	public int enableMsgPush(String appKey, boolean enable) {
		int code;

		// The native API takes an int flag, so true becomes 1 and false 0.
		int enableInt = enable ? 1 : 0;
		long startTime = System.currentTimeMillis();
		code = tcmPush.enableMsgPush(appKey, enableInt);
		long endTime = System.currentTimeMillis();

		// The event name reflects the requested direction, not whether the call succeeded.
		if (enable) {
			EventTrackManager.getEventTrack().commitLowEvent("10", null, "enableMsgPush", code + "", endTime
					- startTime + "", null, false);
		} else {
			EventTrackManager.getEventTrack().commitLowEvent("10", null, "disableMsgPush", code + "", endTime
					- startTime + "", null, false);
		}
		return code;
	}

	public static void setDebug(int debug) {
		PushLog.d(TAG, "setDebug, value:" + debug);

		CallJNI.setDebug(debug);
	}

	/**
	 * 获取设备信息标识
	 * 
	 * @param params
	 *            设备信息参数，如imei、imsi、androidid、sn、mac、model、brand、cpuid、os、osver
	 */
	public TCMResult<DeviceIdInfo> getDeviceId(Map<String, String> params) {
		TCMResult<DeviceIdInfo> result = new TCMResult<DeviceIdInfo>();
		int code;
		// Two out-buffers: the first receives the device id, the second extra data; both are read
		// only when the code is 0.
		StringBuffer getDeviceIdRetStr = new StringBuffer();
		StringBuffer deviceIdExtra = new StringBuffer();
		long startTime = System.currentTimeMillis();
		// The same fixed numeric string is passed to start in startPush.
		code = tcmPush.register(params, "14544871", getDeviceIdRetStr, deviceIdExtra);
		long endTime = System.currentTimeMillis();
		PushLog.d(TAG, "register device with code:" + code + "spent time:" + (endTime - startTime) + "ms");
		EventTrackManager.getEventTrack().commitLowEvent("10", null, "getDeviceId", code + "", endTime - startTime
				+ "", null, false);
		result.setCode(code);
		if (code == 0) {
			PushLog.d(TAG, "deviceId:" + getDeviceIdRetStr);
			DeviceIdInfo didInfo = new DeviceIdInfo();
			didInfo.deviceId = getDeviceIdRetStr.toString();
			didInfo.extra = deviceIdExtra.toString();

			// Publishes the new id to SdkBaseInfoHelper; on failure that helper is left unchanged
			// and the result carries only the code.
			SdkBaseInfoHelper.getInstance().setDeviceId(didInfo.deviceId);
			result.setData(didInfo);
		}
		return result;
	}

	/**获取设备信息标识（适用于不需要application提供外的其它参数）**/
	public TCMResult<DeviceIdInfo> getDeviceId(Context context) {
		PhoneInfo phoneInfo = new PhoneInfo();
		String imei = PhoneInfo.getOriginalImei(context);
		String imsi = PhoneInfo.getOriginalImsi(context);
		// This variable holds the local MAC address, which is sent below under the key mac.
		String adrId = PhoneInfo.getLocalMacAddress(context);
		String androidId = PhoneInfo.getAndroidId(context);
		String phoneModel = PhoneInfo.getPhoneModel();
		String brand = PhoneInfo.getBrand();
 
		String cpuInfo = phoneInfo.getCPUInfo();
		String sn = phoneInfo.getSerialNum();
		int build = phoneInfo.getOsVersion();

		// 调用统一的接口去请求did
		Map<String, String> params = new HashMap<String, String>();
		// imei, imsi and sn fall back to an empty string when null, while androidid, model, brand
		// and cpuid are put exactly as returned.
		params.put("imei", imei == null ? "" : imei);
		params.put("imsi", imsi == null ? "" : imsi);
		params.put("sn", sn == null ? "" : sn);
		params.put("androidid", androidId);
		params.put("model", phoneModel);
		params.put("brand", brand);
		params.put("cpuid", cpuInfo);
		params.put("os", "android");
		params.put("osver", build + "");
		// mac and signature are added only when non-empty, so the native side may receive a map
		// without those keys.
		if (!TextUtils.isEmpty(adrId))
			params.put("mac", adrId);

		if (!TextUtils.isEmpty(SysUtil.sSignature)) {
			params.put("signature", SysUtil.sSignature);
		}
 

		// Delegates to the map-based overload, which also logs, tracks and publishes the device
		// id.
		TCMResult<DeviceIdInfo> result = getDeviceId(params);
		if (result.isSuccess()) {
			DeviceIdInfo data = result.getData();
		}

		return result;
	}

	/**
	 * 获取长连接通道状态
	 */
	public int getChannelStatus() {
		return tcmPush.getTcmsStatus();
	}

	/**
	 * Same forwarding as the internal listener's onPushData but without logging; does nothing when
	 * no app listener is set.
	 */
	public void dispatchToApp(long channelId, String appKey, String data, String extra, boolean ack) {
		if (pushDataListener != null) {
			pushDataListener.onPushData(channelId, appKey, data, extra, ack);
		}
	}

	/**
	 * Internal bridge from the native client to the app listener; each callback checks for null,
	 * since setPushDataListener can store null.
	 */
	private ITCMPushListener pushListener = new ITCMPushListener() {

		@Override
		public void onPushData(long channelId, String appKey, String data, String extra, boolean ack) {
			PushLog.d(TAG, "onPushData----msgId:" + channelId + " appkey:" + appKey + " isOnline:" + ack + " data:"
					+ data);
			if (pushDataListener != null) {
				pushDataListener.onPushData(channelId, appKey, data, extra, ack);
			}
		}

		@Override
		public void onStatus(int code, String s) {
			PushLog.d(TAG, "TCMPushIO.onStatus, status:" + code + " data:" + s);
			if (pushDataListener != null) {
				pushDataListener.onStatus(code, s);
			}
		}

		@Override
		public void onXpushStatus(int code, String s) {
			PushLog.d(TAG, "TCMPushIO.onXpushStatus, status:" + code + " data:" + s);
			if (pushDataListener != null) {
				pushDataListener.onXpushStatus(code, s);
			}
			// 状态为0时更新默认clientid
			if (code == 0) {
				// Registration is posted to the handler's thread rather than run inside the
				// callback; if no handler exists, the default client id is not registered for this
				// status.
				Handler handler = TcmsHandlerManager.getInstance().getHandler();
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							regDefaultClientId(SysUtil.sApp);
						}
					});
				}
			}
		}

	};

	private PushDataListener pushDataListener;

	public void setPushDataListener(PushDataListener pushDataListener) {
		// The internal listener is attached to the native client only here, so no callbacks reach
		// this class before the first call; later calls replace the app listener and reattach the
		// same internal one.
		this.pushDataListener = pushDataListener;
		tcmPush.setListener(pushListener);
	}

	public void startPush(Context context) {
		String pkg = context.getPackageName();
		long start = System.currentTimeMillis();

		// The three environment lookups supply the address list, fallback address and allocation
		// URL passed to start.
		String ips = EnvManager.getInstance().getEnv(context).getIpList(context);
		String defaultIp = EnvManager.getInstance().getEnv(context).getDefaultIp();
		String allotUrl = EnvManager.getInstance().getEnv(context).getAllotUrl();

		// Device registration runs first and synchronously; if it fails, start still proceeds with
		// an empty device id.
		TCMResult<DeviceIdInfo> result = getDeviceId(context);
		String did = "";
		if (result.isSuccess()) {
			did = result.getData().deviceId;
		}

		tcmPush.start(allotUrl, ips, defaultIp, did, "14544871", SysUtil.getPrivateChannelNo());
		long end = System.currentTimeMillis();
		PushLog.d(TAG, "start push:" + pkg + " spent time:" + (end - start) + "ms with ips:" + ips);
	}

	public void stopPush() {
		tcmPush.stop();
	}

	public void startMonitor(Context context) {
	}

	public void stopMonitor() {
	}

	public void setHeartbeatInterval(String appKey, int interval) {
		// The third native argument is fixed to true for every caller.
		tcmPush.setHeartbeatInterval(appKey, interval, true);
	}

	/**
	 * 获取时间，当前返回本地时间
	 */
	public long getServiceTime() {
		long serviceTime = System.currentTimeMillis();
 
		return serviceTime;
	}

	public int report(String service, String body) {
		return report(service, 1, body);
	}

	public int report(String service, int version, String body) {
		return tcmPush.report(service, version, body);
	}

	/**
	 * 在设备上注册默认ClientId
	 * 
	 * @param context
	 */
	public void regDefaultClientId(Context context) {
		// 已保存则直接使用，否则去注册默认cid
		String defaultClientId = PersistManager.getInstance().getString(context, "push_tcms_client_id_key",
				"");
		// A cached id is used without any native call, so a new id is requested only after
		// unRegDefaultClientId has cleared the stored value.
		if (!TextUtils.isEmpty(defaultClientId)) {
			clientId = defaultClientId;
			PushLog.i(TAG, "default client id is:" + defaultClientId + " appkey:1");
		} else {
			// Uses appKey "1" with no extras; on failure nothing is persisted and clientId keeps
			// its previous value.
			TCMResult<String> result = getClientId("1", null);
			if (result.isSuccess()) {
				PersistManager.getInstance().putString(context, "push_tcms_client_id_key", result.getData());
				clientId = result.getData();
				PushLog.i(TAG, "default client id is:" + clientId + "appkey:1");
			}
		}
	}

	/**
	 * 在设备上取消注册默认ClientId
	 * 
	 * @param context
	 */
	public void unRegDefaultClientId(Context context) {
		// Only the persisted value is cleared; the in-memory clientId keeps its value and no
		// native call is made.
		PersistManager.getInstance().putString(context, "push_tcms_client_id_key", "");
	}

	@Override
	public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
		// args[1] selects the upload command and args[2] names the upload, e.g. arguments x
		// uploadLog abc upload a file named uploadLog_abc; with fewer than three arguments the
		// status dump is printed instead.
		if (args.length >= 3 && "uploadLog".equals(args[1])) {
			writer.println("uploadLog, fileName is uploadLog_" + args[2]);
			// File writing and upload run on a pool thread, and the method returns right after
			// printing the name, so the writer never reports the upload outcome.
			WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

				@Override
				public void run() {
					// A new formatter on each run, using the device's default locale, builds the
					// local file name from log_ plus a yyyyMMdd_HHmmss timestamp.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
					String timestamp = dateFormat.format(new Date());
					LogUpload.writeFileOfDumpAndLog(SysUtil.getLogPath() + "log_" + timestamp + ".txt");
					LogUpload.uploadLogFile("uploadLog_" + args[2]);
				}
			});
			return;
		}

		writer.println("TCMPush:");
		writer.println(" version:1.9.7");
		writer.println(" tcms version:14544871");
		writer.println(" commit:0d4c64be0c60fcbfeabe215ffbf1f93f6a898c7e");
		writer.println(" branch:release-a-bugfix-1.9.7");
		// This performs a full device registration on each dump; getData is null when
		// registration fails.
		DeviceIdInfo did = getDeviceId(SysUtil.sApp).getData();
		writer.println(" Did:" + (did == null ? null : did.deviceId));
		writer.println(" XpushCid:" + clientId);
		// Prints the raw integer status returned by the native client.
		writer.println(" Channel status:" + getChannelStatus());
		writer.println(" channel:" + SysUtil.getPrivateChannelNo());
	}
}
