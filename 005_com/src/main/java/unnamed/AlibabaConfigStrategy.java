/*
 * Checks and forwards provisioning to AlinkDeviceConfigBiz. startConfig checks that
 * AlinkDeviceConfigBiz is on the classpath and then validates the params, reporting the first
 * problem through the callback. Only when both pass does it hand context, params and callback to
 * the AlinkDeviceConfigBiz singleton. stopConfig stops and then destroys that singleton, and logs
 * any error instead of throwing it.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCheckValid;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.AlinkDeviceConfigBiz;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.utils.ALog;

public class AlibabaConfigStrategy implements IConfigCheckValid, IConfigStrategy {
    private final String configClassName = "com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.AlinkDeviceConfigBiz";
    private Context context = null;

    /**
     * Leaves context null, and startConfig passes that null on.
     */
    public AlibabaConfigStrategy() {

    }
    public AlibabaConfigStrategy(Context context) {
        this.context = context;
    }
    @Override
    public boolean isSupportCheck(IConfigCallback callback) {
        boolean checkOK = true;
        //检测依赖是否已集成
        if (!AlinkHelper.isClassExist(configClassName)) {
            checkOK = false;
            AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_CLASS_NOT_FOUND());
        }
        return checkOK;
    }

    @Override
    public boolean isParamsVaild(IConfigCallback callback, ConfigParams params) {
        boolean checkOK = true;
        // instanceof is also false for null, so null params are reported here as PARAMS_ERROR.
        if (!(params instanceof AlibabaConfigParams)) {
            checkOK = false;
            AlinkHelper.onFailCallbck(callback, DCErrorCode.PARAMS_ERROR()
                    .setMsg("params is not DCAlibabaConfigParams type"));
        } else {
            AlibabaConfigParams cParams = (AlibabaConfigParams) params;
            if (cParams.aliMode == null) {
                checkOK = false;
                AlinkHelper.onFailCallbck(callback, DCErrorCode.PARAMS_ERROR()
                        .setMsg("aliMode is null"));
            } else {
                // Only Broadcast limits the version. For example, aliMode Broadcast with
                // aliVersion 0 fails, while any other mode passes with any version.
                if (cParams.aliMode == DCAliMode.Broadcast) {
                    if (cParams.aliVersion != 1 && cParams.aliVersion != 2) {
                        checkOK = false;
                        AlinkHelper.onFailCallbck(callback, DCErrorCode.PARAMS_ERROR()
                                .setMsg("aliVersion should set to 1 or 2. when mode = Broadcast"));
                    }
                }
            }
        }
        return checkOK;
    }

    @Override
    public void startConfig(final IConfigCallback callback, ConfigParams params) {
        ALog.d("AlinkDC_AlibabaConfigStrategy", "startConfig(),call,params=" + params);
        // The && short-circuits, so when the class is missing the params are not checked and the
        // callback gets a single failure.
        if (isSupportCheck(callback) && isParamsVaild(callback, params)) {
            try {
                AlibabaConfigParams alibabaParams = (AlibabaConfigParams) params;
                AlinkDeviceConfigBiz.getInstance().startConfig(context,alibabaParams,callback);

            } catch (Exception ex) {
                // Only exceptions thrown synchronously while starting are reported here, as
                // CONFIG_ERROR with the exception text.
                AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("ali config error," + ex));
            }
        }
    }

    @Override
    public void stopConfig() {
        ALog.d("AlinkDC_AlibabaConfigStrategy", "stopConfig(),call");
        try {
            // Stop runs before destroy. If stopConfig throws, destroy is skipped and the exception
            // is only logged.
            AlinkDeviceConfigBiz.getInstance().stopConfig();
            AlinkDeviceConfigBiz.getInstance().destroy();
        } catch (Exception ex) {
            ALog.e("AlinkDC_AlibabaConfigStrategy", "stopConfig(),error,"
                    + ex);
        }
    }
}
