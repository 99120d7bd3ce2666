/*
 * Checks the push service manifest entries in debug builds, and starts, stops and unregisters the
 * push service through Intents. SdkRegistry supplies the ClientRegInfo whose appname chooses which
 * package's service or MonitorActivity gets the command. On API 23 and above, commands go through
 * MonitorActivity started as an activity; below that, TCMSService is started directly. Each
 * command travels in the "command" extra.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.tcms.client.ClientRegInfo;
import com.alibaba.tcms.service.MonitorActivity;
import com.alibaba.tcms.service.TCMSService;
import com.alibaba.tcms.utils.PushLog;
import com.alibaba.wxlib.util.SysUtil;

public class ServiceChooseHelper {

	/**
	 * 检查manifest
	 * 
	 * @param context
	 */
	public static void checkManifast(Context context) {
		// Every check runs only when SysUtil.isDebug() is true; release builds skip them.
		if (SysUtil.isDebug()) {
			ApplicationInfo info = context.getApplicationInfo();
			if (info.icon == 0) {
				throw new RuntimeException("plesase set application icon!!!");
			}

			ComponentName servicecom = new ComponentName(context,
					TCMSService.class);
			try {
				PackageManager pm = context.getPackageManager();

				// A service that is not declared makes getServiceInfo throw NameNotFoundException,
				// which is logged below rather than rethrown.
				ServiceInfo serviceInfo = pm.getServiceInfo(servicecom,
						PackageManager.GET_META_DATA);// 获取服务
				if (serviceInfo == null) {
					throw new RuntimeException("please set service for push!");
				}

				if (!serviceInfo.exported) {
					throw new RuntimeException("push service need export=true!");
				}

				String serviceProcessName = serviceInfo.processName;
				String appProcessName = serviceInfo.packageName;

				// The service's process name must be set and must differ from the package name,
				// which is the default process name, so the service runs in its own process.
				if (TextUtils.isEmpty(serviceProcessName)
						|| appProcessName.equals(serviceInfo.processName)) {
					throw new RuntimeException(
							"push service need set process name!");
				}
			} catch (PackageManager.NameNotFoundException e) {
				String serviceName = "packageName=" + context.getPackageName()
						+ " class=" + MonitorActivity.class.getName();
				Log.e("ServiceChooseHelper", "------------error:" + serviceName
						+ "----" + e.getMessage());
			}
		}
	}

	/**
	 * 选择服务
	 * 
	 * @param context
	 * @return
	 */
	public static ClientRegInfo chooseService(Context context, boolean addClient) {
		return SdkRegistry.chooseService(context, addClient);
	}

	/**
	 * 选择服务
	 * 
	 * @param context
	 * @return
	 */
	public static ClientRegInfo chooseService(Context context, boolean start,
			boolean addClient) {
		return SdkRegistry.chooseService(context, start, addClient);
	}

	/**
	 * 选择使用的服务，并注册之
	 * 
	 * @param context
	 */
	public static void checkServiceAndReg(Context context, String appKey) {
		ClientRegInfo clientRegInfo = new ClientRegInfo();
		// Only clientPriority and appKey are set before the info goes to SdkRegistry.regClient.
		clientRegInfo.clientPriority = 14544871;
		clientRegInfo.appKey = appKey;

		// 注册client信息
		SdkRegistry.regClient(context, clientRegInfo);
	}

	/**
	 * 启动服务
	 * 
	 * @param context
	 * @param channelKey
	 */
	public static void startService(Context context, String channelKey) {
		// 选择服务
		ClientRegInfo clientRegInfo = chooseService(context, true);
		// chooseService must not return null here, since its fields are read straight away.
		PushLog.i("ServiceChooseHelper", "ClientRegInfo, "
				+ clientRegInfo.appKey + " " + clientRegInfo.appname);
		boolean serviceIsExist = SysUtil
				.isTcmsServiceExist(clientRegInfo.appname);
		// The start intent goes out only when no TCMS service is found running for the chosen app;
		// withLogin is sent as 0.
		if (serviceIsExist) {
			PushLog.i("ServiceChooseHelper", "TcmsService already exist");
		} else {
			sendStartIntent(context, clientRegInfo.appname, 0, channelKey);
		}

	}

	/**
	 * 启动服务
	 * 
	 * @param context
	 * @param channelKey
	 */
	public static void startService(Context context, String channelKey,
			boolean startWithLogin) {
		// 选择服务
		ClientRegInfo clientRegInfo = chooseService(context, true,
				startWithLogin);
		PushLog.i("ServiceChooseHelper", "ClientRegInfo, "
				+ clientRegInfo.appKey + " " + clientRegInfo.appname);
		boolean serviceIsExist = SysUtil
				.isTcmsServiceExist(clientRegInfo.appname);
		if (serviceIsExist) {
			PushLog.i("ServiceChooseHelper", "TcmsService already exist");
		} else {
			sendStartIntent(context, clientRegInfo.appname, 0, channelKey);
		}

	}

	/**
	 * 启动服务，并登录
	 * 
	 * @param context
	 * @param channelKey
	 */
	public static void startServiceWithLogin(Context context, String channelKey) {
		// 选择服务
		ClientRegInfo clientRegInfo = chooseService(context, true);
		// Sends withLogin 1 with no check for an already running service.
		sendStartIntent(context, clientRegInfo.appname, 1, channelKey);
	}

	/**
	 * 生成intent
	 * 
	 * @param context
	 * @param appname
	 * @param code
	 */
	private static void sendStartIntent(Context context, String appname,
			int code, String pushChannelKey) {
		// A null channel key cancels the start, but an empty one still sends the intent without
		// the push_channel_key extra.
		if (context == null || appname == null || pushChannelKey == null) {
			return;
		}

		Intent intent = new Intent();
		intent.putExtra("command", "xpushnative://xpush/serviceStart");
		intent.putExtra("withLogin", code);
		// appName is the caller's own package, while the component below points at the chosen
		// appname, which may be another package.
		intent.putExtra("appName", context.getPackageName());
		if (!TextUtils.isEmpty(pushChannelKey)) {
			intent.putExtra("push_channel_key", pushChannelKey);
		}

		Class clsName = null;
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			clsName = MonitorActivity.class;
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			clsName = TCMSService.class;
		}

		PushLog.i("ServiceChooseHelper", "startService, "
				+ "xpushnative://xpush/serviceStart" + " code:"
				+ code + " conetxt.getPackageAppName:" + context.getPackageName()
				+ " appname:" + appname + " tcmsservicename:"
				+ clsName.getName());

		// Uses this SDK's class name inside the chosen package, so that app must declare the same
		// MonitorActivity or TCMSService class.
		intent.setComponent(new ComponentName(appname, clsName.getName()));

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				context.startActivity(intent);
			} else {
				context.startService(intent);
			}
		} catch (SecurityException e) {
			PushLog.e("ServiceChooseHelper", "startService err="
					+ e.getMessage() + " clsName=" + clsName.getName());
		}
	}

	/**
	 * 启动指定服务
	 * 
	 * @param context
	 * @param appname
	 * @param channelKey
	 */
	public static void startService(Context context, String appname, String channelKey) {
		// Targets the given appname directly, skipping service choice and the running-service
		// check.
		sendStartIntent(context, appname, 0, channelKey);
	}

	/**
	 * 停止服务
	 * 
	 * @param context
	 */
	public static void stopService(Context context) {
		// addClient is false, so the client is not added while the service to stop is looked up.
		ClientRegInfo info = ServiceChooseHelper.chooseService(context, false);
		String serviceName = info.appname;
		Log.d("ServiceChooseHelper", "stopService:" + info.appname);
		stopService(context, serviceName);
	}

	/**
	 * 停止服务
	 * 
	 * @param context
	 * @param serviceName
	 */
	public static void stopService(Context context, String serviceName) {
		Intent intent = new Intent();
		intent.putExtra("command", "xpushnative://xpush/serviceStop");
		// Same API 23 split as sendStartIntent. Neither branch catches exceptions, so a missing
		// target propagates.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			intent.setComponent(new ComponentName(serviceName,
					MonitorActivity.class.getName()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 通过MonitorActivity来停止服务
			context.startActivity(intent);
		} else {
			intent.setComponent(new ComponentName(serviceName,
					TCMSService.class.getName()));
			context.startService(intent);
		}
	}

	/**
	 * 退出推送服务
	 * 
	 * @param context
	 */
	public static void exitService(Context context) {
		// The stop command is sent only when SdkRegistry reports that this package was
		// unregistered.
		if (SdkRegistry.unRegClient(context, context.getPackageName())) {
			ServiceChooseHelper.stopService(context);
		}
	}
}
