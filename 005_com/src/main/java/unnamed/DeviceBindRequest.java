/*
 * Builds and sends a device bind request and turns the server's JSON reply into a callback result.
 * The constructor copies the session credentials and device details, createSign runs buildParams,
 * which stamps the request and encrypts both serial numbers, and getPostParams then posts those
 * same values with the signature. setResponse reports either the new virtual id or an error code
 * with its message.
 */
package unnamed;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBindRequest extends SessionRequest {

  private String referSn;
  private String applianceSn;
  private String deviceType;
  private String deviceName;
  private String modelNumber;
  private String homeGroupId;

  /**
   * modelNumber is the device sub-type as text, for example sub-type 3 gives "3"; homeGroupId
   * comes from the config, not the device.
   */
  public DeviceBindRequest(RequestConfig requestConfig, String applianceSn, Device device) {
    super(requestConfig);
    this.homeGroupId = requestConfig.homeGroupId;
    this.referSn = device.getSn();
    this.applianceSn = applianceSn;
    this.deviceType = BindHelper.getDeviceType(device.getDeviceType());
    this.deviceName = device.getDeviceName();
    this.modelNumber = String.valueOf(device.getDeviceSubType());
    LogUtil.d(tag, "create : " + this.toString());
  }

  /**
   * Success needs errorCode to equal the OK code's content, and "result" to be a JSON string
   * holding "Id"; for example, result "{\"Id\":\"a1\"}" gives virtualId "a1".
   */
  @Override public void setResponse(String response, BindCallBack<Bundle> callback) {
    Bundle result = new Bundle();
    BindErrorCode bindErrorCode;
    try {
      JSONObject json = new JSONObject(response);
      String errorCode = json.getString("errorCode");
      if (errorCode.equals(BindErrorCode.OK.getContent())) {
        String id = new JSONObject(json.getString("result")).getString("Id");
        result.putString("virtualId", id);
        LogUtil.d(tag, "request bind success : virtualId = " + id);
        callback.onSuccess(result);
        return;
      }
      // A failure reply without "msg" still reports failure, with an empty message.
      {
        String msg = json.optString("msg");
        result.putString("errorCode", errorCode);
        result.putString("msg", msg);
        LogUtil.e(tag, "request bind failed : errorCode = " + errorCode + " ; msg = " + msg);
        bindErrorCode = BindErrorCode.REQUEST_BIND_FAILED;
        BindHelper.callOnFailure(callback, bindErrorCode, result);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      LogUtil.e(tag, "parse json failed : " + e.toString());
      result.putString("errorCode", "-1");
      result.putString("msg", e.toString());
      bindErrorCode = BindErrorCode.PARSE_HTTP_RESPONSE_FAILED;
      BindHelper.callOnFailure(callback, bindErrorCode, result);
    }
  }

  /**
   * The keys and values must match those posted in getPostParams, "homegroupId" spelling included,
   * since the signature is computed over this map without "sign".
   */
  @Override protected Map<String, String> buildParams() {
    Map<String, String> params = new HashMap<>();
    params.put("src", src);
    params.put("sessionId", sessionId);
    params.put("format", "2");
    stamp = createStamp();
    params.put("stamp", stamp);
    referSn = encrypt(referSn);
    params.put("referSn", referSn);
    applianceSn = encrypt(applianceSn);
    params.put("applianceSn", applianceSn);
    params.put("homegroupId", homeGroupId);
    params.put("applianceName", deviceName);
    params.put("applianceType", deviceType);
    params.put("modelNumber", modelNumber);
    return params;
  }

  @Override public RequestParams getPostParams() {
    RequestParams params = new RequestParams();
    // Signing comes first because it runs buildParams, which sets stamp and swaps both serials for
    // their encrypted forms before the puts below read them.
    String sign = createSign();
    params.put("src", src);
    params.put("sessionId", sessionId);
    params.put("format", "2");
    params.put("stamp", stamp);
    params.put("referSn", referSn);
    params.put("applianceSn", applianceSn);
    params.put("homegroupId", homeGroupId);
    params.put("applianceName", deviceName);
    params.put("applianceType", deviceType);
    params.put("modelNumber", modelNumber);
    params.put("sign", sign);
    LogUtil.d(tag, "request : " + params.toString());
    return params;
  }

  @Override public String getHost() {
    return BindUrls.getMideaBindRequestHost();
  }

  @Override public String getURI() {
    return BindUrls.getMideaBindRequestURI();
  }

  @Override public String getURL() {
    return BindUrls.getMideaBindRequestURL();
  }

  @Override public String toString() {
    return super.toString()
        + "mSN='"
        + referSn
        + '\''
        + ", mEncryptSN='"
        + applianceSn
        + '\''
        + ", mDeviceType='"
        + deviceType
        + '\''
        + ", mDeviceName='"
        + deviceName
        + '\''
        + ", mHomeGroupId='"
        + homeGroupId;
  }
}
