/*
 * Requests an access token for a third-party user ID, signing the call with appId, src, a fresh
 * stamp and the encrypted user ID. getParams stores the encrypted ID and the stamp, and
 * getPostParams then sends them next to sign(). setResponse decrypts the returned token before
 * passing it to the BindCallBack.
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

/**
 * 第三方设备绑定，获取token接口
 */
public class ThirdTokenRequest extends SignedRequest {

    private String thirdUid = "";

    public ThirdTokenRequest(TokenParams tokenParams, String thirdUid) {
        super(tokenParams);
        this.thirdUid = thirdUid;
    }

    @Override
    protected Map<String, String> getParams() {
        // Unlike the bind and model requests, no accessToken is sent here; src is sent instead.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("src", src);
        stamp = createStamp();
        params.put("stamp", stamp);
        // thirdUid is overwritten by its encrypted form on every call, so getPostParams sends the
        // encrypted value only once this has run.
        thirdUid = encrypt(thirdUid);
        // The key is spelled "thirdUId" in both maps, so a rename has to change both places.
        params.put("thirdUId", thirdUid);
        return params;
    }

    @Override
    public RequestParams getPostParams() {
        RequestParams params = new RequestParams();
        String sign = sign();

        params.put("appId", appId);
        params.put("src", src);
        params.put("stamp", stamp);
        params.put("thirdUId", thirdUid);
        params.put("sign", sign);
        LogUtil3.info(logTag, "request : " + params.toString());
        return params;
    }

    @Override
    public String getHost() {
        return CloudEndpoints.getThirdRequestTokenHost();
    }

    @Override
    public String getURI() {
        return CloudEndpoints.getThirdRequestTokenURI();
    }

    @Override
    public String getURL() {
        return CloudEndpoints.getThirdRequestTokenURL();
    }

    @Override
    public void setResponse(String response, BindCallBack<Bundle> callBack) {
        LogUtil3.debug(logTag, "get response ： " + response);
        Bundle data = new Bundle();
        try {
            JSONObject result = new JSONObject(response);
            String errorCode = result.getString("errorCode");
            if (errorCode.equals(BindErrorCode.OK.getContent())) {
                // result is fetched as a string and parsed again; a missing key throws
                // JSONException and ends in the parse-failure branch.
                JSONObject result1 = new JSONObject(result.getString("result"));
                String tokenSign = result1.getString("accessToken");
                LogUtil3.debug(logTag, "request token success");
                // The token arrives encrypted and is decrypted before the callback sees it, so
                // consumers receive the plain value under "accessToken".
                data.putString("accessToken", decrypt(tokenSign));
                callBack.onSuccess(data);
            } else {
                String msg = result.optString("msg");
                data.putString("errorCode", errorCode);
                data.putString("msg", msg);
                LogUtil3.error(logTag,
                        "request token failed : errorCode = " + errorCode + " ; msg = "
                                + msg);
                Utils.callOnFailure(callBack, BindErrorCode.REQUEST_TOKEN_FAILED, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil3.error(logTag, "parse json failed : " + e.toString());
            // errorCode "-1" marks a local parse failure, with the exception text as msg.
            data.putString("errorCode", "-1");
            data.putString("msg", e.toString());
            Utils.callOnFailure(callBack, BindErrorCode.PARSE_HTTP_RESPONSE_FAILED, data);
        }
    }

    @Override
    public String toString() {
        return super.toString() +
                "mThirdUid='" + thirdUid;
    }
}
