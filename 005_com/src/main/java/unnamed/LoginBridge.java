/*
 * Exposes login actions through the bridge: each exported method calls the static login business
 * layer and answers through the BoneCallback with a JSONObject. login, logout and isLogin reply
 * with a single "result" field, and getAccountInfo replies with four account fields. A
 * JSONException while building a reply becomes failed("4201", "INVOKE_UNKNOW").
 */
package unnamed;

import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录 jsbridge.
 */
public class LoginBridge extends AbstractBonePlugin {
    @MethodExported
    public void login(BoneCallback callback) {
        try {
            // The reply does not depend on anything showLogin returns: result is always true
            // unless building the JSON fails.
            TaoLoginBusiness.showLogin();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", true);
            callback.success(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
            callback.failed("4201", "INVOKE_UNKNOW");
        }
    }

    @MethodExported
    public void logout(BoneCallback callback) {
        try {
            TaoLoginBusiness.logout();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", true);
            callback.success(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
            callback.failed("4201", "INVOKE_UNKNOW");
        }
    }

    @MethodExported
    public void isLogin(BoneCallback callback) {
        try {
            boolean isLogin = TaoLoginBusiness.isLogin();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", isLogin);
            callback.success(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
            callback.failed("4201", "INVOKE_UNKNOW");
        }
    }

    @MethodExported
    public void getAccountInfo(BoneCallback callback) {
        // These values are read before the try block, so an exception from them is not turned into
        // a failed reply. Only auid defaults to an empty string; JSONObject.put with a null value
        // removes the key, so a null tbid, avatarUrl or nickName is left out of the reply.
        String auid = TaoLoginBusiness.getAuid();
        String tbid = TaoLoginBusiness.getTaobaoUserID();
        String avatarUrl = TaoLoginBusiness.getAvatarUrl();
        String nickName = TaoLoginBusiness.getTaobaoNick();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auid", auid == null ? "" : auid);
            jsonObject.put("tbid", tbid);
            jsonObject.put("avatarUrl", avatarUrl);
            jsonObject.put("nickName", nickName);
            callback.success(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
            callback.failed("4201", "INVOKE_UNKNOW");
        }
    }
}
