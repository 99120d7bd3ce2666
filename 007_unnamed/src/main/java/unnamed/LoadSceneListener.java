/*
 * Handles the reply to a scene-list load for the security activity. On result code 1000 it parses
 * the list into the SecHome singleton, sends empty message 101 to the activity's handler if there
 * is one, and runs the optional refresh callback. Any other code, a null body, an exception while
 * reading, or a failed request falls through to SecurityActivity.refreshSceneList.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.page.security.models.SecHome;

public class LoadSceneListener implements ALinkBusiness.IListener {
    private final SecurityActivity activity;
    private final SecurityActivity.LoadSceneCallBack callback;
    public LoadSceneListener(SecurityActivity activity, SecurityActivity.LoadSceneCallBack callback) {
        this.activity = activity;
        this.callback = callback;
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
                // Parsing happens before the handler message and the callback, so both act on the
                // new scene list.
                if (1000 == data.getJSONObject("result").getInteger("code").intValue()) {
                    SecHome.getInstance().parseSceneList(data.getJSONObject("result").getJSONArray("data"));
                    if (SecurityActivity.getHandler(activity) != null) {
                        SecurityActivity.getHandler(activity).sendEmptyMessage(101);
                    }
                    //刷新场景
                    if(callback != null) {
                        callback.callback();
                    }
                    // Returning here keeps a successful load from also calling refreshSceneList
                    // below.
                    return;
                }
            } catch (Exception e) {}
        }
        SecurityActivity.refreshSceneList(activity);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        SecurityActivity.refreshSceneList(activity);
    }
}
