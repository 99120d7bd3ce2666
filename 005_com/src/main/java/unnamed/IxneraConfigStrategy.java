/*
 * Runs Wi-Fi provisioning through IxneraUtil with the SSID and password from ConfigParams. The
 * device reply is parsed as a JSON object and handed to the config callback. startConfig first
 * confirms that the IxneraUtil class can be found; the params are never checked. No IxneraUtil is
 * kept between calls: startConfig and stopConfig each build their own over the same Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCheckValid;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.utils.ALog;
import com.ixnera.kalilib.IProvisionCallback;
import com.ixnera.kalilib.IxneraUtil;

/**
 * Ixnera provisioning through IxneraUtil. The device's reply string must be a JSON object.
 */
public class IxneraConfigStrategy implements IConfigCheckValid, IConfigStrategy {
    private final static String TAG = "AlinkDC_XKConfigStrategy";
    private final String ixneraClassName = "com.ixnera.kalilib.IxneraUtil";

    public IxneraConfigStrategy(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupportCheck(IConfigCallback iOnConfigListener) {
        boolean isSupport = false;
        // When IxneraUtil cannot be found, the listener gets CONFIG_CLASS_NOT_FOUND and the method
        // returns false.
        if (!AlinkHelper.isClassExist(ixneraClassName)) {
            AlinkHelper.onFailCallbck(iOnConfigListener, DCErrorCode.CONFIG_CLASS_NOT_FOUND());
        } else {
            isSupport = true;
        }
        return isSupport;
    }

    @Override
    public boolean isParamsVaild(IConfigCallback iOnConfigListener, ConfigParams configParams) {
        return true;
    }

    @Override
    public void startConfig(final IConfigCallback callback, final ConfigParams configParams) {
        ALog.d(TAG, "startConfig(),call,params=" + configParams);
        if (!isSupportCheck(callback)) {
            return;
        }
        if (!isParamsVaild(callback, configParams)) {
            return;
        }

        try {
            IProvisionCallback provisionCallback = new IProvisionCallback() {
                @Override
                public void success(String msg) {
                    ALog.d(TAG, "config success: " + msg);
                    try {
                        // When the reply is not a JSON object, parseObject throws. A device
                        // success then reaches the caller as CONFIG_ERROR rather than onSuccess.
                        JSONObject object = JSONObject.parseObject(msg);
                        if (callback != null) {
                            callback.onSuccess(object);
                        }
                    } catch (Exception e) {
                        ALog.d(TAG, "startConfig(),success, parse data fail" + e);
                        e.printStackTrace();
                        AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("XK succ, data parse error" + e));
                    }
                }

                @Override
                public void fail(String msg) {
                    ALog.e(TAG, "startConfig failed. " + msg);
                    // The library's failure text is passed on as CONFIG_FAILURE, using the "XK"
                    // prefix that is shared with TAG.
                    AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE().setMsg("XK fail:" + msg));
                }
            };
            IxneraUtil ixneraUtil = new IxneraUtil(context, provisionCallback);
            // startProvision is called on the caller's thread, so any exception it throws
            // synchronously ends in the catch below.
            ixneraUtil.startProvision(configParams.ssid, configParams.password, context);

        } catch (Exception e) {
            ALog.d(TAG, "startConfig(),error," + e);
            e.printStackTrace();
            // stopProvision runs before the failure report, so the library is asked to stop even
            // when the start broke partway.
            stopConfig();
            AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("XK config error," + e));
        }
    }

    @Override
    public void stopConfig() {
        ALog.d(TAG, "stopConfig(),call");
        try {
            // Stop uses a fresh IxneraUtil with a callback that only logs. The caller's callback
            // gets no stop result.
            IProvisionCallback provisionCallback = new IProvisionCallback() {
                @Override
                public void success(String msg) {
                    ALog.i(TAG, "stop config succeed. " + msg);
                }

                @Override
                public void fail(String msg) {
                    ALog.e(TAG, "stop config failed. " + msg);
                }
            };
            IxneraUtil ixneraUtil = new IxneraUtil(context, provisionCallback);
            // Errors here are logged and not reported, so the caller never learns whether the stop
            // worked.
            ixneraUtil.stopProvision(context);
        } catch (Exception e) {
            e.printStackTrace();
            ALog.e(TAG, "stopConfig(),error," + e);
        }
    }

    /**
     * The Context given at construction. It is passed to each IxneraUtil and to its start and stop
     * calls.
     */
    private Context context;
}
