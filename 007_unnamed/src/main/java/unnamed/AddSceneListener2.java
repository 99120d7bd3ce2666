/*
 * Handles the reply to a scene-list request made while binding a target to a scene. On result code
 * 1000 it parses the returned list into the shared SecHome. If no scenes exist, it hands off to
 * saveScene with the same target, uuid, name and callback. Otherwise it writes mainUuid, name and
 * model into the home's scene parameters, finishes the bind with status 103 and runs the callback.
 * Any other code, a null body, an exception while reading, or a failed request finishes the bind
 * with status 101. parseSceneList must run before mSceneMap is checked, because the check reads
 * the freshly parsed map.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;

import java.util.HashMap;

public class AddSceneListener2 implements ALinkBusiness.IListener {
    private final SecHome home;
    private final Object bindTarget;
    private final String uuid;
    private final String name;
    private final SecHome.AddSceneCallback callback;
    private final String model;

    public AddSceneListener2(SecHome home, Object bindTarget, String uuid, String name, SecHome.AddSceneCallback callback, String model) {
        this.home = home;
        this.bindTarget = bindTarget;
        this.uuid = uuid;
        this.name = name;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        JSONObject data = ALinkResponse.getJSONObject(aLinkResponse);
        if (data != null) {
            try {
                // A missing result object or code throws inside the try and is reported through
                // the catch with 101, so it never escapes the listener.
                if (1000 == data.getJSONObject("result").getInteger("code").intValue()) {
                    home.parseSceneList(data.getJSONObject("result").getJSONArray("data"));
                    // For example, an empty data array leaves the map empty after parsing, which
                    // sends control to saveScene instead of finishing the bind here.
                    if (home.mSceneMap == null || home.mSceneMap.size() < 1) {
                        //需要添加场景再绑定
                        home.saveScene(bindTarget, uuid, name, callback);
                    } else {
                        //绑定
                        if (home.mSceneParams == null)
                            home.mSceneParams = new HashMap<>();
                        // mSceneParams is created on first use, and these three keys overwrite
                        // whatever an earlier bind stored under them.
                        home.mSceneParams.put("mainUuid", uuid);
                        home.mSceneParams.put("name", name);
                        home.mSceneParams.put("model", model);
                        home.bindSceneFinish(bindTarget, 103);
                        callback.callback();
                    }
                    // Returning here skips the fallback 101 below, which runs only when data is
                    // null or the code is not 1000.
                    return;
                }
            } catch (Exception e) {
                // A caught exception is reported with 101 here, and control returns without
                // reaching the call below.
                home.bindSceneFinish(bindTarget, 101);
                return;
            }
        }
        home.bindSceneFinish(bindTarget, 101);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        home.bindSceneFinish(bindTarget, 101);
    }
}
