/*
 * Inspects requests and adds parameters only for the login and logout methods. Both get an appid
 * from TaoLoginBusiness.getAppDeviceID when the caller gave none. Login also gets env_tag "1" when
 * AlinkConfig.envTag is "test". Other methods, and null or nameless requests, are left unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.IRequestWatcher;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

public class DefaultRequestWatcher implements IRequestWatcher {

    @Override
    public void onRequest(ALinkRequest request) {
        if (request == null) {
            return;
        }
        String method = request.getMethod();
        if (TextUtils.isEmpty(method)) {
            return;
        }
        if (ApiMethods.METHOD_LOGIN_USER.equals(method)) {
            handleLoginUser(request);
        } else if (ApiMethods.METHOD_LOGOUT_USER.equals(method)) {
            handleLogoutUser(request);
        }
    }

    protected void handleLoginUser(ALinkRequest request) {
        HashMap map;
        try {
            // A params object that isn't a HashMap makes this cast throw; the exception is logged
            // and the request is left as it was.
            map = (HashMap) request.getParams();
            if (map == null) {
                map = new HashMap<String, Object>();
            }
        } catch (Exception e) {
            ALog.e("DefaultRequestWatcher", "onLoginUser()", e);
            return;
        }

        if ("test".equals(AlinkConfig.envTag)) {//env
            map.put("env_tag", "1");
        }
        String appid = TaoLoginBusiness.getAppDeviceID();
        Object appidObj = map.get("appid");
        // A caller-supplied appid is never overwritten, even one that isn't a string, and an empty
        // device ID is not added.
        if (appidObj == null && !TextUtils.isEmpty(appid)) {
            map.put("appid", appid);
        }

        // Needed when params was null, since the new map is otherwise not attached to the request.
        request.setParams(map);
    }

    protected void handleLogoutUser(ALinkRequest request) {
        HashMap map;
        try {
            map = (HashMap) request.getParams();
            if (map == null) {
                map = new HashMap<String, Object>();
            }
        } catch (Exception e) {
            ALog.e("DefaultRequestWatcher", "onLogoutUser()", e);
            return;
        }

        // Same appid rule as login; logout never gets env_tag.
        String appid = TaoLoginBusiness.getAppDeviceID();
        Object appidObj = map.get("appid");
        if (appidObj == null && !TextUtils.isEmpty(appid)) {
            map.put("appid", appid);
        }

        request.setParams(map);
    }

}
