/*
 * Builds the session-based bind request that links a Device, by its serial, to a given appliance
 * serial within the session's home group, and reads back a virtual ID. It sends the inherited src
 * and sessionId, the home group ID from SessionParams, and the Device's name, type and sub-type.
 * getParams encrypts both serials in place and sets a stamp. getPostParams resends the stored
 * values with sign(). setResponse reports through the BindCallBack.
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

public class VirtualBindRequest extends AesRequest {

    private String referSn = "";
    private String applianceSn = "";
    private String homeGroupId = "";
    private String deviceName = "";
    private String deviceType = "";
    private String modelNumber = "";

    public VirtualBindRequest(SessionParams sessionParams, String applianceSn, Device applianceInfo) {
        super(sessionParams);

        // homeGroupId is read straight from the session's mHomeGroupId and is sent unencrypted as
        // "homegroupId".
        homeGroupId = sessionParams.mHomeGroupId;
        referSn = applianceInfo.getSn();
        this.applianceSn = applianceSn;
        deviceType = Utils.getDeviceType(applianceInfo.getDeviceType());
        deviceName = applianceInfo.getDeviceName();
        modelNumber = String.valueOf(applianceInfo.getDeviceSubType());

        // This log runs before getParams, so both serials appear here in plain form.
        LogUtil3.debug(logTag, "create : " + this.toString());
    }

    @Override
    public void setResponse(String response, BindCallBack<Bundle> callBack) {
        Bundle data = new Bundle();
        try {
            JSONObject result = new JSONObject(response);
            String errorCode = result.getString("errorCode");
            if (errorCode.equals(BindErrorCode.OK.getContent())) {
                JSONObject result1 = new JSONObject(result.getString("result"));
                // The reply names the ID "Id", but the Bundle stores it as "virtualId", the same
                // key that ThirdBindRequest uses.
                String virtualId = result1.getString("Id");
                data.putString("virtualId", virtualId);
                LogUtil3.debug(logTag, "request bind success : virtualId = " + virtualId);
                callBack.onSuccess(data);
            } else {
                // Failures reported by the reply keep its errorCode and optional msg and go out as
                // REQUEST_BIND_FAILED.
                String msg = result.optString("msg");
                data.putString("errorCode", errorCode);
                data.putString("msg", msg);
                LogUtil3.error(logTag, "request bind failed : errorCode = " + errorCode + " ; msg = " + msg);
                Utils.callOnFailure(callBack, BindErrorCode.REQUEST_BIND_FAILED, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "parse json failed : " + e.toString());
            data.putString("errorCode", "-1");
            data.putString("msg", e.toString());
            Utils.callOnFailure(callBack, BindErrorCode.PARSE_HTTP_RESPONSE_FAILED, data);
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("src", src);
        params.put("sessionId", sessionId);
        // format is the constant "2", both in this map and in the post body.
        params.put("format", "2");
        stamp = createStamp();
        params.put("stamp", stamp);

        // Both serials are overwritten with their encrypted forms on every call, so the post body
        // carries encrypted serials only once this has run.
        referSn = encrypt(referSn);
        params.put("referSn", referSn);
        applianceSn = encrypt(applianceSn);
        params.put("applianceSn", applianceSn);

        params.put("homegroupId", homeGroupId);
        // The Device fields go out under appliance-prefixed keys, not the deviceName and
        // deviceType keys used by ThirdBindRequest.
        params.put("applianceName", deviceName);
        params.put("applianceType", deviceType);
        params.put("modelNumber", modelNumber);
        return params;
    }

    @Override
    public RequestParams getPostParams() {
        RequestParams params = new RequestParams();
        // The body resends the stamp and encrypted serials that getParams last stored, next to the
        // signature.
        String sign = sign();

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
        LogUtil3.debug(logTag, "request : " + params.toString());
        return params;
    }

    @Override
    public String getHost() {
        return CloudEndpoints.getMideaBindRequestHost();
    }

    @Override
    public String getURI() {
        return CloudEndpoints.getMideaBindRequestURI();
    }

    @Override
    public String getURL() {
        return CloudEndpoints.getMideaBindRequestURL();
    }

    @Override
    public String toString() {
        // After getParams has run, referSn and applianceSn in this text are encrypted.
        return super.toString() +
                "mSN='" + referSn + '\'' +
                ", mEncryptSN='" + applianceSn + '\'' +
                ", mDeviceType='" + deviceType + '\'' +
                ", mDeviceName='" + deviceName + '\'' +
                ", mHomeGroupId='" + homeGroupId ;
    }
}
