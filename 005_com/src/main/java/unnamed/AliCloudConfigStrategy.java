/*
 * Adapts ACloudProvisionEngine to the IConfigStrategy contract. startConfig first runs
 * isSupportCheck and isParamsVaild. It then registers a new listener that turns the engine's
 * success string into a JSONObject for the caller's callback and turns its failures into
 * CONFIG_FAILURE. Finally it starts provisioning with the params' ssid, password and model. The
 * engine singleton is fetched once and kept in a field, so stopConfig stops that same instance;
 * any exception while starting stops the engine and reports CONFIG_ERROR.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCheckValid;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.ACloudProvisionEngine;
import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.IProvisionListner;
import com.aliyun.alink.utils.ALog;

/**
 * @说明：阿里云配网策略
 */
public class AliCloudConfigStrategy implements IConfigCheckValid, IConfigStrategy {
    /**
     * Kept from construction and passed to the engine on every startProvision call.
     */
    private Context context;
    /**
     * Rebuilt on each startConfig, so it reports to the callback of the most recent call.
     */
    private IProvisionListner listener = null;
    /**
     * Null until the first startConfig, so stopConfig leaves the engine alone before then.
     */
    private ACloudProvisionEngine engine = null;

    public AliCloudConfigStrategy(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupportCheck(IConfigCallback callback) {
        boolean checkOK = true;
        //检测依赖是否已集成
        if (!AlinkHelper.isClassExist("com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.ACloudProvisionEngine")) {
            checkOK = false;
            AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_CLASS_NOT_FOUND());
        }
        return checkOK;
    }

    @Override
    public boolean isParamsVaild(IConfigCallback callback, ConfigParams params) {
        // Accepts any params. A params object that is not an AlibabaConfigParams only fails at the
        // cast in startConfig, which is caught there and reported as CONFIG_ERROR.
        return true;
    }

    @Override
    public void startConfig(final IConfigCallback callback, ConfigParams params) {
        ALog.d("AlinkDC_AliCloudConfigStrategy", "startConfig(),call,params=" + params);
        if (isSupportCheck(callback) && isParamsVaild(callback, params)) {
            try {
                listener = null;
                if (listener == null) {
                    listener = new IProvisionListner() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // Malformed data throws here, and the catch below turns it into
                                // CONFIG_ERROR instead of passing it to the caller as success.
                                JSONObject json = JSON.parseObject(data);
                                //将配网回调的数据转换成json
                                if (callback != null) {
                                    callback.onSuccess(json);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AlinkHelper.onFailCallbck(callback,
                                        DCErrorCode.CONFIG_ERROR().setMsg("ACP succ, data parse error" + ex));
                            }

                        }

                        @Override
                        public void onFail(String errMsg) {
                            ALog.e("AlinkDC_AliCloudConfigStrategy", "startConfig failed. " + errMsg);
                            AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE()
                                    .setMsg("ACP fail:" + errMsg));
                        }
                    };
                }

                if (engine == null) {
                    engine = ACloudProvisionEngine.getInstance();
                }
                // The listener is attached before startProvision so that results from this run
                // reach this call's callback.
                engine.setListner(listener);
                // The cast requires params to be AlibabaConfigParams; a ClassCastException goes to
                // the catch below.
                engine.startProvision(context, params.ssid, params.password, ((AlibabaConfigParams) params).model);
            } catch (Exception ex) {
                ALog.d("AlinkDC_AliCloudConfigStrategy", "startConfig(),error,"
                        + ex);
                ex.printStackTrace();
                // Stops the engine before reporting, so a half-started provision does not keep
                // running after the caller has been told it failed.
                stopConfig();
                AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("ACP config error," + ex));
            }
        }
    }

    @Override
    public void stopConfig() {
        ALog.d("AlinkDC_AliCloudConfigStrategy", "stopConfig(),call");
        try {
            if (engine != null) {
                engine.stopProvision();
            }
            ALog.d("AlinkDC_AliCloudConfigStrategy", "config stopped success.");
        } catch (Exception ex) {
            ex.printStackTrace();
            ALog.e("AlinkDC_AliCloudConfigStrategy", "stopConfig(),error,"
                    + ex);
        }
    }
}
