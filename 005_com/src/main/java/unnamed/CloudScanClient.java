/*
 * Sends signed POST requests for the security SDK through the Mtop instance held on
 * DeviceRiskChecker: fetching SMS configuration, cloud-scanning apps, reporting an uninstall and
 * reporting phishing URLs. Each network method first recreates DeviceRiskChecker.mtop and
 * DeviceRiskChecker.clientInfo if either is null, so any method can be called first. Client info
 * and the KgbRequest payload are serialized to JSON with fastjson. buildScanRequest turns AppInfo
 * records into the KgbRequest that cloudScan sends, and ScanResultParser turns responses into
 * results. API failures are logged and become null or false; cloudScan, reportUninstall and
 * reportPhishingUrls also catch exceptions.
 */
package unnamed;

import android.content.Context;

import com.ali.money.shield.mssdk.bean.AppInfo;
import com.ali.money.shield.mssdk.bean.AppParameter;
import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;
import com.ali.money.shield.mssdk.bean.Const$ScanType;
import com.ali.money.shield.mssdk.bean.KgbConfiguration;
import com.ali.money.shield.mssdk.bean.KgbRequest;
import com.ali.money.shield.mssdk.bean.UrlParameter;
import com.ali.money.shield.mssdk.pojo.MtopAppUninstallRequest;
import com.ali.money.shield.mssdk.pojo.MtopCloudScanRequest;
import com.ali.money.shield.mssdk.pojo.MtopPhishingRequest;
import com.ali.money.shield.mssdk.pojo.MtopSmsConfigRequest;
import com.ali.money.shield.mssdk.util.KGB;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class CloudScanClient {

	/**
	 * Needed to rebuild the Mtop instance and client info, and by cloudScan to open
	 * AppVirusDbHelper.
	 */
	private Context context;

	public CloudScanClient(Context context) {
		this.context = context;
	}

	public KgbConfiguration fetchSmsConfig() {
		KgbConfiguration config = null;
		// The rebuilt Mtop is stored on DeviceRiskChecker, so later calls from any method reuse it
		// instead of rebuilding.
		if (DeviceRiskChecker.mtop == null) {
			SdkLog.error("MS-SDK", "mtop init falied!!! reinit!!!");
			MtopSetting.setAppKeyIndex(KGB.b(context, "onlineIndex", 3),
					KGB.b(context, "dailyIndex", 1));
			DeviceRiskChecker.mtop = Mtop.instance(context);
		}

		if (DeviceRiskChecker.clientInfo == null) {
			DeviceRiskChecker.clientInfo = ClientInfoFactory.getClientInfo(context);
		}
		// create biz request
		MtopSmsConfigRequest bizRequest = new MtopSmsConfigRequest();
		bizRequest.client = JSONObject
				.toJSONString(DeviceRiskChecker.clientInfo);

		// syncRequest blocks the calling thread until the response arrives; this method has no
		// try, so an exception here reaches the caller.
		MtopResponse response = DeviceRiskChecker.mtop
				.build(bizRequest, KGB.a()).reqMethod(MethodEnum.POST)
				.syncRequest();
		SdkLog.debug("MS-SDK", response.toString());
		// On API failure config stays null, which is what the caller receives.
		if (!response.isApiSuccess()) {
			// fail, please check and output response.toString() for more
			SdkLog.error("MS-SDK", "request sms config failed,api failed");

		} else {
			// success
			SdkLog.debug("MS-SDK", "parse sms config data");
			KgbConfiguration ret = ScanResultParser.parseConfiguration(response
					.getDataJsonObject());
			// A parse failure also returns null, so callers cannot tell it apart from a failed
			// request.
			if (ret == null) {
				SdkLog.debug("MS-SDK", "parse sms config data error");
			} else {
				config = ret;
			}
		}

		return config;
	}

	/**
	 * Maps each AppInfo to one AppParameter in list order, with every entry tagged with the same
	 * scanType. The package name fills both id and pkgName, and the APK MD5 goes into data. A null
	 * list throws inside the try; the error is logged and the request comes back without apps
	 * assigned.
	 */
	public KgbRequest buildScanRequest(Const$ScanType scanType,
			List<AppInfo> appInfos) {
		KgbRequest kgbRequest = new KgbRequest();
		try {
			List<AppParameter> appParameters = new ArrayList<AppParameter>();
			for (AppInfo appinfo : appInfos) {
				AppParameter kgbParam = new AppParameter();
				kgbParam.type = scanType;
				kgbParam.data = appinfo.apkmd5;
				kgbParam.size = appinfo.size;
				kgbParam.id = appinfo.pkgname;
				kgbParam.pkgName = appinfo.pkgname;
				kgbParam.installTime = appinfo.installtime;
				kgbParam.version = appinfo.vername;
				kgbParam.certMd5 = appinfo.certmd5;
				kgbParam.appName = appinfo.appname;
				appParameters.add(kgbParam);
			}
			kgbRequest.apps = appParameters;
		} catch (Exception e) {
			SdkLog.error("MS-SDK", e.getLocalizedMessage());
		}
		return kgbRequest;
	}

	public List<AppVirusScanInfo> cloudScan(KgbRequest request) {
		List<AppVirusScanInfo> retList = null;

		if (DeviceRiskChecker.mtop == null) {
			SdkLog.error("MS-SDK", "mtop init falied!!! reinit!!!");
			MtopSetting.setAppKeyIndex(KGB.b(context, "onlineIndex", 3),
					KGB.b(context, "dailyIndex", 1));
			DeviceRiskChecker.mtop = Mtop.instance(context);
		}

		if (DeviceRiskChecker.clientInfo == null) {
			DeviceRiskChecker.clientInfo = ClientInfoFactory.getClientInfo(context);
		}

		try {
			String client = JSONObject
					.toJSONString(DeviceRiskChecker.clientInfo);
			SdkLog.debug("MS-SDK", "client info:" + client);

			// fullScan is true when the request covers at least as many apps as AppVirusDbHelper
			// lists as installed. For example, 40 apps sent against 40 recorded gives true, while
			// 12 against 40 gives false. A null apps list throws here, and the method returns
			// null.
			long allInstalledApps = AppVirusDbHelper.getInstance(context)
					.getAllInstalledApps().size();
			if (request.apps.size() >= allInstalledApps) {
				request.fullScan = true;
			} else {
				request.fullScan = false;
			}
			// Serialized only after fullScan is set, so the flag is part of the payload.
			String paramData = JSONObject.toJSONString(request);
			SdkLog.debug("MS-SDK", "paramData:" + paramData);

			// create biz request
			MtopCloudScanRequest bizRequest = new MtopCloudScanRequest();
			bizRequest.client = client;
			bizRequest.data = paramData;

			long startTime = System.currentTimeMillis();
			// mtop带签名的sync方式接口调用方法
			MtopResponse response = DeviceRiskChecker.mtop
					.build(bizRequest, KGB.a()).reqMethod(MethodEnum.POST)
					.syncRequest();
			long timecost = System.currentTimeMillis() - startTime;
			SdkLog.debug("MS-SDK", "cloud scan takes: " + timecost + " MS");
			SdkLog.debug("MS-SDK", response.toString());
			// These four checks only log. The returned value depends solely on isApiSuccess below.
			if (response.isSystemError()) {
				SdkLog.error("MS-SDK", "系统错误");
			}
			if (response.isMtopSdkError()) {
				SdkLog.error("MS-SDK", "MTopSDK错误");
			}
			if (response.isSessionInvalid()) {
				SdkLog.error("MS-SDK", "无效的Session");

			}
			if (response.isExpiredRequest()) {
				SdkLog.error("MS-SDK", "过期的请求");
			}

			// Null means the API failed or an exception was caught. Otherwise the list is whatever
			// parseScanResults returns.
			if (!response.isApiSuccess()) {
				retList = null;
				SdkLog.error("MS-SDK", "api调用失败");
			} else {
				retList = ScanResultParser.parseScanResults(response
						.getDataJsonObject());
			}

		} catch (Exception ex) {
			SdkLog.error("MS-SDK", ex.getMessage());
		}

		return retList;

	}

	/**
	 * Wraps one app in a KgbRequest and returns true only when the API call succeeds. A null app
	 * returns false without a request, though Mtop and client info may still be rebuilt first.
	 */
	public boolean reportUninstall(AppParameter app) {
		boolean ret = false;
		if (DeviceRiskChecker.mtop == null) {
			SdkLog.error("MS-SDK", "mtop init falied!!! reinit!!!");
			MtopSetting.setAppKeyIndex(KGB.b(context, "onlineIndex", 3),
					KGB.b(context, "dailyIndex", 1));
			DeviceRiskChecker.mtop = Mtop.instance(context);
		}

		if (DeviceRiskChecker.clientInfo == null) {
			DeviceRiskChecker.clientInfo = ClientInfoFactory.getClientInfo(context);
		}

		if (app != null) {
			try {
				KgbRequest kgbRequest = new KgbRequest();
				List<AppParameter> list = new ArrayList<AppParameter>();
				list.add(app);
				kgbRequest.apps = list;

				MtopAppUninstallRequest bizRequest = new MtopAppUninstallRequest();
				bizRequest.client = JSONObject
						.toJSONString(DeviceRiskChecker.clientInfo);
				bizRequest.data = JSONObject.toJSONString(kgbRequest);
				MtopResponse response = DeviceRiskChecker.mtop
						.build(bizRequest, KGB.a()).reqMethod(MethodEnum.POST)
						.syncRequest();

				SdkLog.debug("MS-SDK", response.toString());
				if (!response.isApiSuccess()) {
					ret = false;
				} else {
					ret = true;
				}

			} catch (Exception ex) {
				SdkLog.error("MS-SDK", ex.getLocalizedMessage());
			}
		}
		return ret;
	}

	public boolean reportPhishingUrls(String gps, List<UrlParameter> urls) {
		boolean ret = false;
		if (DeviceRiskChecker.mtop == null) {
			SdkLog.error("MS-SDK", "mtop init falied!!! reinit!!!");
			MtopSetting.setAppKeyIndex(KGB.b(context, "onlineIndex", 3),
					KGB.b(context, "dailyIndex", 1));
			DeviceRiskChecker.mtop = Mtop.instance(context);
		}

		if (DeviceRiskChecker.clientInfo == null) {
			DeviceRiskChecker.clientInfo = ClientInfoFactory.getClientInfo(context);
		}
		try {
			KgbRequest kgbRequest = new KgbRequest();
			// urls and gps go into the payload unchecked. An exception anywhere below is logged
			// and yields false.
			kgbRequest.urls = urls;
			kgbRequest.gps = gps;

			MtopPhishingRequest bizRequest = new MtopPhishingRequest();
			bizRequest.client = JSONObject
					.toJSONString(DeviceRiskChecker.clientInfo);
			bizRequest.data = JSONObject.toJSONString(kgbRequest);

			MtopResponse response = DeviceRiskChecker.mtop
					.build(bizRequest, KGB.a()).reqMethod(MethodEnum.POST)
					.syncRequest();

			SdkLog.debug("MS-SDK", response.toString());
			// get return code
			if (!response.isApiSuccess()) {
				SdkLog.error("MS-SDK", "post phishing url failed");
				ret = false;
			} else {
				ret = true;
			}

		} catch (Exception ex) {
			SdkLog.error("MS-SDK", ex.getLocalizedMessage());
		}
		return ret;
	}
}
