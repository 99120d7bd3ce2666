/*
 * Singleton entry point for device provisioning and authentication. prepareDeviceConfig accepts
 * only Alibaba broadcast mode at version 1 or 2 and installs an Alibaba strategy.
 * startDeviceConfig checks its params, builds the strategy for params.type and runs it through the
 * shared ConfigStrategyContext; stopDeviceConfig stops it and drops the context. authDevice runs a
 * DeviceAuthBusiness against the stored ip and port of a locally known device, guarded by
 * authInProgress. Errors reach callbacks as DCErrorCode values through AlinkHelper.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.aliyun.alink.business.devicecenter.IDeviceCenterBiz;
import com.aliyun.alink.business.devicecenter.deviceauth.DeviceAuthBusiness;
import com.aliyun.alink.business.devicecenter.deviceauth.IDeviceAuthListener;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.business.devicecenter.deviceconfig.IPrepareCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.AlinkDeviceConfigBiz;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;
import com.aliyun.alink.utils.ALog;

public class DeviceCenterBiz implements IDeviceCenterBiz {

	private static DeviceCenterBiz instance = null;

	/**
	 * Created on demand by prepare or start and set to null by stop, so a later call builds a
	 * fresh one.
	 */
	private ConfigStrategyContext configContext = null;
	/**
	 * Kept across calls; each recognised type replaces it.
	 */
	private IConfigStrategy strategy = null;
	private DeviceAuthBusiness authBusiness = null;
	/**
	 * Set when authentication starts and cleared only in stopDeviceConfig.
	 */
	private boolean authInProgress = false;

	private DeviceCenterBiz() {
	}

	/**
	 * Double-checked creation: the lock is taken only while instance is still null.
	 */
	public static DeviceCenterBiz getInstance() {
		if (instance == null) {
			synchronized (DeviceCenterBiz.class) {
				if (instance == null) {
					instance = new DeviceCenterBiz();
				}
			}
		}
		return instance;
	}

	/**
	 * 配网预准备
	 * 
	 * @param context 上下文
	 * @param params 准备参数
	 * @param callback 回调
	 */
	@Override
	public void prepareDeviceConfig(Context context, PrepareParams params, IPrepareCallback callback) {
		ALog.d("AlinkDC_DeviceCenterBiz", "prepareDeviceConfig(),call," + params);

		// A null params or any mismatching field fails with PARAMS_ERROR before anything is
		// prepared; for example, type Alibaba, mode Broadcast and version 3 is rejected.
		if (params == null || !params.type.equals(DCType.Alibaba) || !params.mode.equals(DCAliMode.Broadcast) || !(params.version == 1 || params.version == 2)) {
			AlinkHelper.onFailCallbck(callback, DCErrorCode.PARAMS_ERROR());
			return;
		}

		try {
			// If this throws, no strategy is installed and the callback gets SYSTEM_ERROR with the
			// exception text instead of onSuccess.
			AlinkDeviceConfigBiz.getInstance().prepareDeviceProvosion(context, params, callback);

			if (configContext == null) {
				configContext = new ConfigStrategyContext();
			}
			// Built without a context; startDeviceConfig replaces it with a strategy built from
			// its own context.
			configContext.setStrategy(new AlibabaConfigStrategy());

			if (callback != null) {
				callback.onSuccess();
			}

		} catch (Exception e) {
			ALog.d("AlinkDC_DeviceCenterBiz", "prepareDeviceConfig(),error" + e);
			AlinkHelper.onFailCallbck(callback, DCErrorCode.SYSTEM_ERROR().setMsg(e.toString()));

		}
	}


	/**
	 * 开始配网
	 * 
	 * @param context 上下文
	 * @param params 配网参数
	 * @param confCallback 回调
	 */
	@Override
	public void startDeviceConfig(Context context, ConfigParams params, IConfigCallback confCallback) {
		ALog.d("AlinkDC_DeviceCenterBiz", "startDeviceConfig(),call," + params);
		// Checks run in the order params, context, type, ssid; the first missing value is reported
		// as PARAMS_ERROR with its own message.
		if (params == null) {
			AlinkHelper.onFailCallbck(confCallback, DCErrorCode.PARAMS_ERROR().setMsg("params is empty"));
			return;
		}
		if (context == null) {
			AlinkHelper.onFailCallbck(confCallback, DCErrorCode.PARAMS_ERROR().setMsg("context is empty"));
			return;
		}

		if (params.type == null) {
			AlinkHelper.onFailCallbck(confCallback, DCErrorCode.PARAMS_ERROR().setMsg("type of ConfigParams is empty"));
			return;
		}
		if (params.ssid == null) {
			AlinkHelper.onFailCallbck(confCallback, DCErrorCode.PARAMS_ERROR().setMsg("ssid of ConfigParams is empty"));
			return;
		}

		if (configContext == null) {
			configContext = new ConfigStrategyContext();
		}

		// Picks the strategy class by params.type; every case except BeldeRix passes the context.
		switch (params.type) {
			case Alibaba:
				strategy = new AlibabaConfigStrategy(context);
				break;
			case BeldeRix:
				strategy = new BelderixConfigStrategy();
				break;
			case HF:
				strategy = new HFConfigStrategy(context);
				break;
			case XK:
				strategy = new XKConfigStrategy(context);
				break;
			case DL:
				strategy = new DLConfigStrategy(context);
				break;
			case Midea:
				strategy = new MideaConfigStrategy(context);
				break;
			case Ixbenix:
				strategy = new IxbenixConfigStrategy(context);
				break;

			case Opple:
				strategy = new OppleConfigStrategy(context);
				break;
			case ACP:
				strategy = new AliCloudConfigStrategy(context);
				break;
			default:
				break;
		}
		configContext.setStrategy(strategy);

		// Exceptions thrown by the strategy during the call become SYSTEM_ERROR with the exception
		// text.
		try {
			configContext.startConfig(confCallback, params);
		} catch (Exception e) {
			ALog.d("AlinkDC_DeviceCenterBiz", "startDeviceConfig(),error," + e);
			e.printStackTrace();
			AlinkHelper.onFailCallbck(confCallback, DCErrorCode.SYSTEM_ERROR().setMsg("startConfig()," + e));
		}
	}

	/**
	 * 停止配网
	 */
	@Override
	public void stopDeviceConfig() {
		ALog.d("AlinkDC_DeviceCenterBiz", "stopDeviceConfig(),call");
		if (configContext != null) {
			configContext.stopConfig();
			// Dropping the context means a later prepare or start builds a new one.
			configContext = null;
		}
		// A running authentication is cancelled, so authDevice can run again.
		if (authInProgress && this.authBusiness != null) {
			this.authBusiness.cancel();
			this.authInProgress = false;
		}

	}

	/**
	 * 开始认证
	 * 
	 * @param deviceId 设备id
	 * @param productModel 产品模型
	 * @param authListener 设备认证监听
	 */
	public void authDevice(String deviceId, String productModel, IDeviceAuthListener authListener) {
		Log.d("AlinkDC_DeviceCenterBiz", "authDevice: call,flag = " + authInProgress);
		// A second call while one is running is ignored with no callback to its listener; one that
		// has ended (success, failure or cancel) no longer counts.
		if (authInProgress && !authBusiness.isDestroyed()) {
			return;
		}
		// The device's ip and port come from LocalDeviceManager's record for deviceId.
		DeviceInfo2 devInfo = LocalDeviceManager.getInstance().getLocalDeviceWithId(deviceId);
		authBusiness = new DeviceAuthBusiness(devInfo.ip, devInfo.port);
		// The flag is set before start, so a call made while this session runs is turned away by
		// the check above.
		authInProgress = true;
		authBusiness.setProductModel(productModel);
		authBusiness.setDeviceAuthListener(authListener, true);
		authBusiness.start();

	}

}
