/*
 * Builds the signed request that looks up the model of an accessory device from its physical ID
 * and device type. getParams encrypts the token and the physical ID in place and sets a new stamp.
 * getPostParams sends those stored values with sign(). setResponse hands the model string to the
 * BindCallBack or reports a failure.
 */
package unnamed;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdModelRequest extends SignedRequest {

    private String deviceType = "";
    private String physicalId = "";

    /**
     * 构造方法
     *
     * @param tokenParams  accessToken等token相关信息
     * @param physicalId 附属设备物理ID
     * @param accessoryDeviceType 附属设备设备类型
     */
    public ThirdModelRequest(TokenParams tokenParams, String physicalId,
                             String accessoryDeviceType) {
        super(tokenParams);

        this.physicalId = physicalId;
        deviceType = accessoryDeviceType;
    }

    @Override
    public void setResponse(String response, BindCallBack<Bundle> callBack) {
        Bundle data = new Bundle();
        try {
            JSONObject result = new JSONObject(response);
            // A reply missing errorCode, result or model throws JSONException and is reported as a
            // parse failure.
            String errorCode = result.getString("errorCode");
            if (errorCode.equals(BindErrorCode.OK.getContent())) {
                JSONObject result1 = new JSONObject(result.getString("result"));
                String model = result1.getString("model");
                data.putString("model", model);
                LogUtil3.debug(logTag, "request model success : model = " + model);
                callBack.onSuccess(data);
            } else {
                // Failures reported by the reply keep its own errorCode and msg, an empty msg if
                // absent, and go out as REQUEST_MODEL_FAILED.
                String msg = result.optString("msg");
                data.putString("errorCode", errorCode);
                data.putString("msg", msg);
                LogUtil3.error(logTag, "request model failed : errorCode = " + errorCode + " ; msg = " + msg);
                Utils.callOnFailure(callBack, BindErrorCode.REQUEST_MODEL_FAILED, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // errorCode "-1" marks a local parse failure; the exception text becomes msg.
            data.putString("errorCode", "-1");
            data.putString("msg", e.toString());
            Utils.callOnFailure(callBack, BindErrorCode.PARSE_HTTP_RESPONSE_FAILED, data);
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Each call overwrites the stored token and physical ID with their encrypted forms, so
        // getPostParams sends encrypted values only once this has run; deviceType stays plain.
        accessToken = encrypt(accessToken);
        params.put("accessToken", accessToken);
        params.put("appId", appId);
        stamp = createStamp();
        params.put("stamp", stamp);

        physicalId = encrypt(physicalId);
        params.put("physicalId", physicalId);
        params.put("deviceType", deviceType);
        return params;
    }

    @Override
    public RequestParams getPostParams() {
        RequestParams params = new RequestParams();
        // Field values here are whatever getParams last stored, sent alongside the signature.
        String sign = sign();

        params.put("accessToken", accessToken);
        params.put("appId", appId);
        params.put("stamp", stamp);
        params.put("physicalId", physicalId);
        params.put("deviceType", deviceType);
        params.put("sign", sign);
        LogUtil3.debug(logTag, "request : " + params.toString());
        return params;
    }

    @Override
    public String getHost() {
        return CloudEndpoints.getThirdModelGetHost();
    }

    @Override
    public String getURI() {
        return CloudEndpoints.getThirdModelGetURI();
    }

    @Override
    public String getURL() {
        return CloudEndpoints.getThirdModelGetURL();
    }

    @Override
    public String toString() {
        // physicalId shows the encrypted value once getParams has run.
        return super.toString() +
                "mEncryptSN='" + physicalId + '\'' +
                ", mDeviceType='" + deviceType;
    }
}
