/*
 * Builds the signed request that binds an accessory Device to a given physical ID and reads back a
 * virtual ID. The constructor copies the accessory's serial, name, type and sub-type. getParams
 * encrypts the token and both IDs in place and sets a fresh stamp. getPostParams sends those
 * stored values together with sign(). setResponse turns the JSON reply into a Bundle for the
 * BindCallBack, on success or on failure.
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

public class ThirdBindRequest extends SignedRequest {

    private String referPhysicalId = "";
    private String physicalId = "";
    private String deviceName = "";
    private String deviceType = "";
    private String modelNumber = "";

    public ThirdBindRequest(TokenParams tokenParams, String physicalId, Device accessoryDeviceInfo) {
        super(tokenParams);

        // referPhysicalId holds the accessory's own serial, while physicalId is the ID passed in
        // by the caller; both are sent encrypted.
        referPhysicalId = accessoryDeviceInfo.getSn();
        this.physicalId = physicalId;
        deviceType = Utils.getDeviceType(accessoryDeviceInfo.getDeviceType());
        deviceName = accessoryDeviceInfo.getDeviceName();
        // The sub-type is sent as its String.valueOf text, so a sub-type of 12 becomes "12".
        modelNumber = String.valueOf(accessoryDeviceInfo.getDeviceSubType());
    }

    @Override
    public void setResponse(String response, BindCallBack<Bundle> callBack) {
        Bundle data = new Bundle();
        try {
            // A reply without errorCode throws JSONException, so it is reported as a parse
            // failure, not a request failure.
            JSONObject result = new JSONObject(response);
            String errorCode = result.getString("errorCode");
            if (errorCode.equals(BindErrorCode.OK.getContent())) {
                // result is fetched with getString and parsed again, which works whether the reply
                // nests it as an object or as JSON text; a missing virtualId also lands in the
                // parse-failure branch.
                JSONObject result1 = new JSONObject(result.getString("result"));
                String virtualId = result1.getString("virtualId");
                data.putString("virtualId", virtualId);
                LogUtil3.debug(logTag, "request bind success : virtualId = "
                        + virtualId);
                // thirdModel is optional; when it is absent, the Bundle carries only virtualId.
                if (result1.has("thirdModel")) {
                    String thirdModel = result1.getString("thirdModel");
                    data.putString("thirdModel", thirdModel);
                    LogUtil3.debug(logTag, "request bind success : thirdModel = " + thirdModel);
                }
                callBack.onSuccess(data);
            } else {
                // msg is read with optString, so a reply without it still reports the failure,
                // with an empty message.
                String msg = result.optString("msg");
                data.putString("errorCode", errorCode);
                data.putString("msg", msg);
                LogUtil3.error(logTag,
                        "request bind failed : errorCode = " + errorCode + " ; msg = "
                                + msg);
                Utils.callOnFailure(callBack, BindErrorCode.REQUEST_BIND_FAILED, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "parse json failed : " + e.toString());
            // errorCode "-1" marks a local parse failure, kept apart from any code the reply
            // carried.
            data.putString("errorCode", "-1");
            data.putString("msg", e.toString());
            Utils.callOnFailure(callBack, BindErrorCode.PARSE_HTTP_RESPONSE_FAILED, data);
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Each call replaces the stored token and IDs with their encrypted forms and sets a new
        // stamp. getPostParams reads these fields, so they hold encrypted values only after this
        // method has run, and each further call encrypts the stored values again.
        accessToken = encrypt(accessToken);
        params.put("accessToken", accessToken);
        params.put("appId", appId);
        stamp = createStamp();
        params.put("stamp", stamp);

        physicalId = encrypt(physicalId);
        params.put("physicalId", physicalId);
        referPhysicalId = encrypt(referPhysicalId);
        params.put("referPhysicalId", referPhysicalId);
        // modelNumber, deviceType and deviceName go out unencrypted.
        params.put("modelNumber", modelNumber);
        params.put("deviceType", deviceType);
        params.put("deviceName", deviceName);
        return params;
    }

    @Override
    public RequestParams getPostParams() {
        RequestParams params = new RequestParams();
        // The body carries the stamp and encrypted values that getParams last stored, next to the
        // signature.
        String sign = sign();

        params.put("accessToken", accessToken);
        params.put("appId", appId);
        params.put("stamp", stamp);
        params.put("physicalId", physicalId);
        params.put("referPhysicalId", referPhysicalId);
        params.put("modelNumber", modelNumber);
        params.put("deviceType", deviceType);
        params.put("deviceName", deviceName);
        params.put("sign", sign);
        LogUtil3.debug(logTag, "request : " + params.toString());
        return params;
    }

    @Override
    public String getHost() {
        return CloudEndpoints.getThirdBindRequestHost();
    }

    @Override
    public String getURI() {
        return CloudEndpoints.getThirdBindRequestURI();
    }

    @Override
    public String getURL() {
        return CloudEndpoints.getThirdBindRequestURL();
    }

    @Override
    public String toString() {
        // After getParams has run, both ID fields in this text show their encrypted values.
        return super.toString() +
                "mSN='" + referPhysicalId + '\'' +
                ", mEncryptSN='" + physicalId + '\'' +
                ", mDeviceType='" + deviceType + '\'' +
                ", mDeviceName='" + deviceName;
    }
}
