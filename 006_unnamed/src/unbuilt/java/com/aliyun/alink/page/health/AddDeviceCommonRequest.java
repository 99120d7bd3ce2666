/*
 * Builds and sends two device requests: registerDeviceByUser, keyed by model plus mac and/or sn,
 * and bindDeviceByUser, keyed by uuid. Each method checks its inputs, logs, fills a parameter map
 * and hands an ALinkRequest to ALinkBusiness with a listener that wraps the caller's callback. On
 * invalid input a method only logs and returns, so the callback is not invoked in that case.
 */
package com.aliyun.alink.page.health;

import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.BindDeviceListener;
import unnamed.RegisterDeviceListener;

public class AddDeviceCommonRequest {

  private static String emptyString = "";

  public static void registerDeviceByUser(String deviceType, String mac, String sn, IRegisterDeviceByUser cb) {
    // Needs a model and at least one of mac or sn; e.g. an empty mac with sn set passes, while
    // both empty stops here.
    if (TextUtils.isEmpty(deviceType) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
      ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser, params empty");
      return;
    }

    ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser(),model=" + deviceType
        + " mac=" + mac + " sn=" + sn
    );
    ALinkRequest request = new ALinkRequest("registerDeviceByUser");
    Map<Object, Object> params = new HashMap<Object, Object>();
    params.put("model", deviceType);
    // Empty identifiers are left out of the map rather than sent as blanks.
    if (!TextUtils.isEmpty(mac))
      params.put("mac", mac);
    if (!TextUtils.isEmpty(sn))
      params.put("sn", sn);
    request.setParams(params);

    RegisterDeviceListener linster = new RegisterDeviceListener(cb);
    new ALinkBusiness(linster).request(request);
  }

  public static void bindDeviceByUser(String uuid, IBindDeviceByUser cb) {
    if (TextUtils.isEmpty(uuid)) {
      ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser, uuid empty");
      return;
    }

    ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser(),uuid=" + uuid);
    ALinkRequest request = new ALinkRequest("bindDeviceByUser");
    Map<Object, Object> params = new HashMap<Object, Object>();
    params.put("uuid", uuid);
    request.setParams(params);

    BindDeviceListener linster = new BindDeviceListener(cb);
    new ALinkBusiness(linster).request(request);
  }

  /**
   * Callback for registerDeviceByUser, which receives a uuid and a productKey.
   */
  public interface IRegisterDeviceByUser {
    void onResult(String uuid, String productKey);
  }

  public interface IBindDeviceByUser {
    void onResult(boolean isSuccess, ALinkResponse response);
  }

  public interface IBindDeviceByUserDetail {
    void onFail(String code, String msg);

    void onDevExistMgr(String iotId, String name);

    void onSuccess();
  }
}
