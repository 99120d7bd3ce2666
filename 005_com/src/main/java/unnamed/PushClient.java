/*
 * Wraps the native push object in one process-wide singleton. Each account call (client id, alias,
 * tag, push toggle, device register) times the native call, commits a tracking event with the
 * result code and elapsed milliseconds, and returns the code or a result that carries it. Device
 * details are gathered from phone info into a map and registered natively, and the returned id
 * goes to start together with the environment's allot URL and IP lists. Native callbacks pass
 * through one inner listener to the app's data listener, and a channel status of 0 schedules
 * registration of the default client id on a handler thread. The instance also answers debug dumps
 * with version, device and channel state, or with a log upload.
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

/**
 * 消息推送客户端类
 * 
 */
public final class PushClient implements DumpCenter.IDumpListener {

	private static final String TAG = PushClient.class.getSimpleName();

	/**
	 * Created eagerly when the class loads, so the constructor's dump registration happens once.
	 */
	private static final PushClient instance = new PushClient();

	/** Push 对象 */
	private static TCMPush push = TCMPush.getInstance();

	/** Push ID */
	public String clientId;

	/** 消息推送数据监听器 */
	private PushDataListener dataListener;

	private PushClient() {
		// 在debug日志的dump的时候记录longLink的状态
		DumpCenter.addListener(this);
	}

	public static PushClient getInstance() {
		return instance;
	}

	/**
	 * Asks the native layer for a client id for the app key, which it writes into the buffer; a
	 * null properties map is replaced by an empty one. On a nonzero code the result carries only
	 * the code and a low event with a stack trace is committed; on 0 the buffer text becomes the
	 * data.
	 */
	public TCMResult<String> getClientId(final String appKey,
			Map<Integer, String> properties) {
		TCMResult<String> result = new TCMResult<String>();

		StringBuffer stringBuffer = new StringBuffer();
		long start = System.currentTimeMillis();

        Map<Integer, String> props = null;

        if(null == properties){
            props = new HashMap<Integer, String>();
        }else{
            props = properties;
        }

		// The app name is resolved from the app key against the application context held in
		// SysUtil.
		final String appName = SdkRegistry.getAppName(SysUtil.sApp, appKey);

		PushLog.d(TAG, "getClientIdV1, appKey:" + appKey + " appName:"
				+ appName);
		int code = push.getClientIdV1(appKey, appName, props, stringBuffer);
		long end = System.currentTimeMillis();
		
		// Passed to the tracking event in both branches so the event records which app key was
		// requested.
		Properties props_ = new Properties();
		props_.put("appKey", appKey);

		PushLog.d(TAG, "getClientIdV1 spent time:" + (end - start) + "ms code:"
				+ code);
		result.setCode(code);

		if (code != 0) {
			StringWriter sw = null;
			try {
				sw = new StringWriter();
				// The exception is never thrown; it only captures the current call stack as text
				// for the failure event.
				new RuntimeException("getClientIdV1 error").printStackTrace(new PrintWriter(sw));
				String stacktrace = sw.toString();

				EventTrackManager.getEventTrack().commitLowEvent(
						"10",
						null, "getClientIdV1", "" + code,
						"" + (end - start), props_, stacktrace, false);
			}  catch (Exception e) {
				PushLog.e("crashHandler", e);
			} finally {
			      // Any IOException from closing the writer is swallowed so the failure path still
			      // returns the result.
			      try {
					  if(sw != null)
			              sw.close();
			          } catch (IOException e) {
			        }
			}

		} else {
			EventTrackManager.getEventTrack().commitLowEvent(
					"10",
					null, "getClientId", "" + code,
					"" + (end - start), props_, false);

			PushLog.d(TAG, "getclientIdV1:" + stringBuffer);
			result.setData(stringBuffer.toString());
		}

		return result;
	}

	/**
	 * 绑定Alias
	 * 
	 * @param appKey
	 *            应用识别码
	 * @param alias
	 *            要绑定的Alias
	 * @return 错误码，0表示成功
	 */
	public int bindAlias(String appKey, String alias) {

		// Elapsed time around the native call goes to the tracking event and the log; the native
		// code is returned unchanged, 0 meaning success.
		long start = System.currentTimeMillis();
		int code = push.bindAlias(appKey, alias);
		long end = System.currentTimeMillis();

		EventTrackManager.getEventTrack().commitLowEvent(
				"10",
				null, "bindAlias", "" + code,
				"" + (end - start), null, false);

		PushLog.d(TAG, "bindAlias spent time:" + (end - start) + "ms");

		return code;
	}

	/**
	 * 解绑Alias
	 * 
	 * @param appKey
	 *            应用识别码
	 * @param alias
	 *            已绑定的Alias
	 * @return 错误码，0表示成功
	 */
	public int unbindAlias(String appKey, String alias) {

		long start = System.currentTimeMillis();
		int code = push.unbindAlias(appKey, alias);
		long end = System.currentTimeMillis();

		EventTrackManager.getEventTrack().commitLowEvent(
				"10",
				null, "unbindAlias", "" + code,
				"" + (end - start), null, false);

		PushLog.d(TAG, "unbindAlias spent time:" + (end - start) + "ms");

		return code;
	}

	/**
	 * 设置tag
	 * 
	 * @param appKey
	 *            应用识别码
	 * @param tag
	 *            要设置的tag
	 * @return 错误码，0表示成功
	 */
	public int setTag(String appKey, String tag) {

		long start = System.currentTimeMillis();

		int code = push.setTag(appKey, tag);
		long end = System.currentTimeMillis();

		EventTrackManager.getEventTrack().commitLowEvent(
				"10",
				null, "setTag", "" + code, "" + (end - start),
				null, false);

		PushLog.d(TAG, "setTag spent time:" + (end - start) + "ms with code:"
				+ code);

		return code;
	}

	/**
	 * 删除tag
	 * 
	 * @param appKey
	 *            应用识别码
	 * @param tag
	 *            已设置的tag
	 * @return 错误码，0表示成功
	 */
	public int unsetTag(String appKey, String tag) {

		long start = System.currentTimeMillis();

		int code = push.unsetTag(appKey, tag);
		long end = System.currentTimeMillis();

		EventTrackManager.getEventTrack().commitLowEvent(
				"10",
				null, "unsetTag", "" + code, "" + (end - start),
				null, false);

		PushLog.d(TAG, "unsetTag spent time:" + (end - start) + "ms with code:"
				+ code);

		return code;
	}

	// unreg client id
	public int unregClientId(String appKey) {

		// Only the native registration for this app key is removed; the stored default client id
		// is cleared separately by unRegDefaultClientId.
		long start = System.currentTimeMillis();

		int code = push.unregClientId(appKey);

		long end = System.currentTimeMillis();

		PushLog.d(TAG, "unregClient:" + appKey + "spent time:"
				+ (end - start) + "ms with code:" + code);

		EventTrackManager.getEventTrack().commitLowEvent(
				"10",
				null, "unregClientId", "" + code, ""
						+ (end - start), null, false);

		return code;
	}

	/**
	 * 打开或关闭指定应用的消息推送功能
	 * 
	 * @param appKey
	 *            应用识别码
	 * @param enabled
	 *            指定是否开启消息推送功能
	 * @return 错误码，0表示成功
	 */
	public int enableMsgPush(String appKey, boolean enabled) {

		// The native call takes the flag as an int, 1 to enable and 0 to disable; the tracking
		// event name also follows the flag.
		int enable = enabled ? 1 : 0;

		long start = System.currentTimeMillis();
		int code = push.enableMsgPush(appKey, enable);
		long end = System.currentTimeMillis();

		if (enabled) {

			EventTrackManager.getEventTrack().commitLowEvent(
					"10",
					null, "enableMsgPush", "" + code,
					"" + (end - start), null, false);
		} else {

			EventTrackManager.getEventTrack().commitLowEvent(
					"10",
					null, "disableMsgPush", "" + code,
					"" + (end - start), null, false);
		}

		return code;
	}

	/**
	 * 设置日志级别
	 * 
	 * @param value
	 *            传给底层的调试级别
	 */
	public static void setDebug(int value) {

		PushLog.d(TAG, "setDebug, value:" + value);

		// The level goes straight to the native library; nothing is kept on the Java side.
		CallJNI.setDebug(value);
	}

	/**
	 * Registers the device described by info, passing the TCMS version as a decimal string; the
	 * native call fills the id and token buffers. Data is set and the id stored in
	 * SdkBaseInfoHelper only on code 0, so callers must check isSuccess before getData.
	 */
	public TCMResult<DeviceIdResult> getDeviceId(Map<String, String> info) {
		TCMResult<DeviceIdResult> result = new TCMResult<DeviceIdResult>();

		final StringBuffer did = new StringBuffer();
		StringBuffer token = new StringBuffer();

		// 获取did
		long s = System.currentTimeMillis();

		int code = push.register(info, "" + VersionInfo.TCMS_VERSION, did,
				token);
		long e = System.currentTimeMillis();

		PushLog.d(TAG, "register device with code:" + code + "spent time:"
				+ (e - s) + "ms");
		EventTrackManager.getEventTrack().commitLowEvent(
				"10",
				null, "getDeviceId", "" + code, ""
						+ (e - s), null, false);

		result.setCode(code);

		if (code == 0) {

			PushLog.d(TAG, "deviceId:" + did);

			DeviceIdResult didResult = new DeviceIdResult();
			didResult.deviceId = did.toString();
			// The native token buffer is kept as the device sign.
			didResult.deviceSign = token.toString();
			
			SdkBaseInfoHelper.getInstance().setDeviceId(did.toString());

			result.setData(didResult);
		}

		return result;
	}

	/**
	 * Builds the info map from phone data: imei, imsi and sn fall back to empty strings when null,
	 * while mac and signature are left out when empty. Each call registers the device again,
	 * including the call made from dump.
	 */
	public TCMResult<DeviceIdResult> getDeviceId(Context context) {

		PhoneInfo phoneInfo = new PhoneInfo();
		String imei = phoneInfo.getOriginalImei(context);

		if (imei == null)
			imei = "";

		String imsi = phoneInfo.getOriginalImsi(context);

		if (imsi == null)
			imsi = "";

		String mac = phoneInfo.getLocalMacAddress(context);
		String androidId = phoneInfo.getAndroidId(context);
		String model = phoneInfo.getPhoneModel();
		String brand = phoneInfo.getBrand();
		String cpuId = phoneInfo.getCPUInfo();
		String sn = phoneInfo.getSerialNum();

		if (sn == null)
			sn = "";

		int osver = phoneInfo.getOsVersion();

		Map<String, String> info = new HashMap<String, String>();

		info.put("imei", imei);
		info.put("imsi", imsi);
		info.put("sn", sn);
		info.put("androidid", androidId);
		info.put("model", model);
		info.put("brand", brand);
		info.put("cpuid", cpuId);
		info.put("os", "android");
		info.put("osver", "" + osver);

		if (!TextUtils.isEmpty(mac)) {
			info.put("mac", mac);
		}

		if (!TextUtils.isEmpty(SysUtil.sSignature)) {
			info.put("signature", SysUtil.sSignature);
		}

		TCMResult<DeviceIdResult> result = getDeviceId(info);

		if (result.isSuccess()) {
			DeviceIdResult didResult = result.getData();
		}

		return result;
	}

	// 来自XPush的获取状态
	public int getChannelStatus() {
		return push.getTcmsStatus();
	}

	/**
	 * 将PUSH数据分发到APP
	 * 
	 * @param msgId
	 *            消息ID
	 * @param appkey
	 *            AppKey
	 * @param plain
	 *            消息内容
	 * @param property
	 *            消息属性
	 * @param reserved
	 *            是否在线
	 */
	public void dispatchToApp(long msgId, String appkey, String plain,
			String property, boolean reserved) {
		// Hands push data to the app listener directly, without the native callback path; nothing
		// happens until setPushDataListener has set a listener.
		if (null != dataListener) {
			dataListener.onPushData(msgId, appkey, plain, property, reserved);
		}
	}

	/**
	 * The single bridge registered with the native push object. Each callback logs and then
	 * forwards to dataListener, which is read at call time, so a later setPushDataListener takes
	 * effect.
	 */
	private ITCMPushListener pushListener = new ITCMPushListener() {

		@Override
		public void onPushData(long msgId, String appkey, String plain,
				String property, boolean reserved) {
			PushLog.d(TAG, "onPushData----msgId:" + msgId + " appkey:" + appkey
					+ " isOnline:" + reserved + " data:" + plain);

			if (null != dataListener) {
				dataListener.onPushData(msgId, appkey, plain, property,
						reserved);
			}
		}

		@Override
		public void onStatus(int status, String data) {

			PushLog.d(TAG, "TCMPushIO.onStatus, status:" + status + " data:"
					+ data);
			if (null != dataListener) {
				dataListener.onStatus(status, data);
			}
		}

		@Override
		public void onXpushStatus(int status, String data) {

			PushLog.d(TAG, "TCMPushIO.onXpushStatus, status:" + status
					+ " data:" + data);

			if (null != dataListener) {
				dataListener.onXpushStatus(status, data);
			}

			// 连接成功后注册默认的 client id
			if (status == 0) {
				// Default registration is posted to the shared handler thread instead of running
				// on the callback's thread; if the holder has no handler, the step is skipped for
				// this status event.
				Handler handler = HandlerThreadHolder.getInstance().getHandler();
				if(handler != null)
				{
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

	/**
	 * 设置消息推送功能事件监听器
	 * 
	 * @param dataListeners
	 *            数据监听器
	 */
	public void setPushDataListener(PushDataListener dataListeners) {
		// Replaces any earlier listener; passing null stops forwarding, but the native listener
		// stays registered.
		this.dataListener = dataListeners;
		/*
		 * 向底层注册监听器
		 */
		push.setListener(pushListener);
	}

	/**
	 * 启动TCMS
	 * 
	 * @param context
	 */
	public void startPush(Context context) {
		String packageName = context.getPackageName();

		long start = System.currentTimeMillis();

		String ip_list = EnvManager.getInstance().getEnv(context)
				.getIpList(context);
		String default_ip = EnvManager.getInstance().getEnv(context)
				.getDefaultIp();
		String allot_url = EnvManager.getInstance().getEnv(context)
				.getAllotUrl();

		// Device registration runs first because its id is an argument to start; if it fails,
		// start still runs with an empty id.
		TCMResult<DeviceIdResult> tcmResult = getDeviceId(context);

		String deviceId = "";

		if (tcmResult.isSuccess()) {
			DeviceIdResult result = tcmResult.getData();
			deviceId = result.deviceId;
		}

		// SDK启动
		push.start(allot_url, ip_list, default_ip, deviceId, ""
				+ VersionInfo.TCMS_VERSION, SysUtil.getPrivateChannelNo());

		long end = System.currentTimeMillis();
		PushLog.d(TAG, "start push:" + packageName + " spent time:"
				+ (end - start) + "ms with ips:" + ip_list);
	}

	public void stopPush() {
		// SDK停止
		push.stop();
	}

	public void startMonitor(Context context) {

	}

	public void stopMonitor() {

	}

	/**
	 * 设置心跳间隔
	 * 
	 * @param appKey
	 *            应用识别码
	 * @param interval
	 *            心跳间隔
	 */
	public void setHeartbeatInterval(String appKey, int interval) {
		push.setHeartbeatInterval(appKey, interval, true);
	}

	// 返回本地当前时间
	public long getServiceTime() {
		// Returns device clock time, not a value obtained from the server.
		return System.currentTimeMillis();
	}

	/**
	 * 上报消息
	 * 
	 * @param appKey
	 *            应用识别码
	 * @param content
	 *            消息内容
	 * @return 底层返回的结果码
	 */
	public int report(String appKey, String content) {
		// Uses priority 1 by default.
		return report(appKey, 1, content);
	}

	public int report(String appKey, int pri, String content) {
		return push.report(appKey, pri, content);
	}

	public void regDefaultClientId(Context context) {
		// The same key is cleared by unRegDefaultClientId, so both methods must use the same
		// string.
		String tmpPrefix = "push_tcms_client_id_key";

		String clientId = PersistManager.getInstance().getString(context,
				tmpPrefix, "");

		// A stored id is reused without a native call. Only an empty value triggers getClientId
		// with app key "1", and only a successful result is persisted, so after a failure clientId
		// keeps its old value and the next status-0 event tries again.
		if (!TextUtils.isEmpty(clientId)) {
			this.clientId = clientId;
			PushLog.i(TAG, "default client id is:" + clientId + " appkey:1");
		} else {
			TCMResult<String> result = this.getClientId("1", null);

			if (result.isSuccess()) {
				PersistManager.getInstance().putString(context, tmpPrefix,
						result.getData());
				this.clientId = result.getData();

				PushLog.i(TAG, "default client id is:" + this.clientId
						+ "appkey:1");
			}
		}
	}

	public void unRegDefaultClientId(Context context) {
		String tmpPrefix = "push_tcms_client_id_key";
		// Storing an empty string makes the next regDefaultClientId request a fresh id; the
		// in-memory clientId is left as it was.
		PersistManager.getInstance().putString(context, tmpPrefix, "");
	}

	@Override
	public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
		// A dump with a second argument of uploadLog and a third argument writes dump and log to a
		// timestamped file, then uploads on a pool thread. For example, args {x, "uploadLog",
		// "abc"} uploads as uploadLog_abc. Any other args print status instead.
		if (args.length >= 3 && "uploadLog".equals(args[1])) {
			writer.println("uploadLog, fileName is uploadLog_"
					+ args[2]);
			WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

				@Override
				public void run() {
					String time = new SimpleDateFormat("yyyyMMdd_HHmmss",
							Locale.getDefault()).format(new Date());
					LogUpload.writeFileOfDumpAndLog(SysUtil.getLogPath()
							+ "log_" + time + ".txt");

					LogUpload.uploadLogFile("uploadLog_" + args[2]);
				}
			});

		} else {
			writer.println("TCMPush:");
			writer.println(" version:" + VersionInfo.VERSION);
			writer.println(" tcms version:"
					+ VersionInfo.TCMS_VERSION);
			writer.println(" commit:"
					+ VersionInfo.GIT_COMMIT);
			writer.println(" branch:"
					+ VersionInfo.GIT_BRANCH);
			// This registers the device natively again just to print the id; if that fails, Did
			// prints null.
			DeviceIdResult did = getDeviceId(SysUtil.sApp).getData();
			writer.println(" Did:" + (did == null ? null : did.deviceId));
			writer.println(" XpushCid:" + clientId);

			writer
					.println(" Channel status:" + getChannelStatus());

			writer.println(" channel:"
					+ SysUtil.getPrivateChannelNo());
		}
	}
}
