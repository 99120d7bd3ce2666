/*
 * Wraps an Ixnera provisioning library as a network-configuration strategy. startConfig checks
 * that the library class can be found, accepts any params, and starts provisioning with the SSID
 * and password through a new IxneraUtil built on the stored Context. The library's success string
 * is parsed as a JSON object and passed to onSuccess. A library failure, a parse error or an
 * exception at start becomes a failure callback. stopConfig builds its own IxneraUtil, whose
 * callback only logs, and calls stopProvision on it.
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

public class XKConfigStrategy implements IConfigCheckValid, IConfigStrategy {
  private final String className = "com.ixnera.kalilib.IxneraUtil";
  private Context context;

  public XKConfigStrategy(Context context) {
    this.context = context;
  }

  @Override
  public boolean isSupportCheck(IConfigCallback callback) {
    if (!AlinkHelper.isClassExist(className)) {
      AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_CLASS_NOT_FOUND());
      return false;
    } else {
      return true;
    }
  }

  @Override
  public boolean isParamsVaild(IConfigCallback callback, ConfigParams configParams) {
    // No checks are made; a null configParams then throws at the provisioning call and is reported
    // through the catch as CONFIG_ERROR.
    return true;
  }

  @Override
  public void startConfig(final IConfigCallback callback, final ConfigParams configParams) {
    ALog.d("AlinkDC_XKConfigStrategy", "startConfig(),call,params=" + configParams);
    if (isSupportCheck(callback) == false) {
      return;
    }

    if (isParamsVaild(callback, configParams) == false) {
      return;
    }

    try {
      IProvisionCallback provisionCallback = new IProvisionCallback() {
        @Override
        public void success(String data) {
          ALog.d("AlinkDC_XKConfigStrategy", "config success: " + data);
          try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (callback != null) {
              // The parsed JSONObject itself is handed to onSuccess, with no flattening; text that
              // is not a JSON object goes to the catch below.
              callback.onSuccess(jsonObject);
            }
          } catch (Exception e) {
            ALog.d("AlinkDC_XKConfigStrategy", "startConfig(),success, parse data fail" + e);
            e.printStackTrace();
            AlinkHelper
                .onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("XK succ, data parse error" + e));
          }

        }

        @Override
        public void fail(String error) {
          ALog.e("AlinkDC_XKConfigStrategy", "startConfig failed. " + error);
          // A failure reported by the library maps to CONFIG_FAILURE, kept apart from the
          // CONFIG_ERROR used for parse and start exceptions.
          AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE().setMsg("XK fail:" + error));
        }
      };

      new IxneraUtil(this.context, provisionCallback).startProvision(configParams.ssid, configParams.password,
          this.context);

    } catch (Exception e) {
      ALog.d("AlinkDC_XKConfigStrategy", "startConfig(),error," + e);
      e.printStackTrace();
      // Provisioning is stopped before the failure is reported, so a partly started run is asked
      // to end.
      stopConfig();
      AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("XK config error," + e));
    }
  }

  @Override
  public void stopConfig() {
    ALog.d("AlinkDC_XKConfigStrategy", "stopConfig(),call");
    try {
      IProvisionCallback callback = new IProvisionCallback() {
        @Override
        public void success(String message) {
          ALog.i("AlinkDC_XKConfigStrategy", "stop config succeed. " + message);
        }

        @Override
        public void fail(String message) {
          ALog.e("AlinkDC_XKConfigStrategy", "stop config failed. " + message);
        }
      };
      // A fresh IxneraUtil is built here because startConfig keeps no instance; the outcome is
      // only logged, and any exception is logged instead of thrown.
      new IxneraUtil(context, callback).stopProvision(context);
    } catch (Exception e) {
      e.printStackTrace();
      ALog.e("AlinkDC_XKConfigStrategy", "stopConfig(),error," + e);
    }

  }
}
