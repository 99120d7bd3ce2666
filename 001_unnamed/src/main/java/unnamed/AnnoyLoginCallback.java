/*
 * Turns the server reply to an anonymous ("Annoy") account request into a login. When the reply's
 * retcode is 0, it saves the returned user id and password and has the feedback activity log in
 * with them. Any other outcome is reported to FeedbackApi.loginCallback, which is then cleared.
 * This covers a different retcode, unparsable JSON or a transport error.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.ui.FeedbackActvity;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnoyLoginCallback implements IWxCallback {

    final FeedbackActvity activity;
    public AnnoyLoginCallback(FeedbackActvity activity) {
        this.activity = activity;
    }
    public void onError(int code, String info) {
        // Codes below 100, including the 0 that onSuccess passes on failure, become the network
        // error 1008, and all other codes become 1009. Nulling loginCallback after reporting means
        // only the first failure reaches the caller.
        if (FeedbackApi.loginCallback != null && code < 100) {
            FeedbackApi.loginCallback.onError(1008, "失败了，请检查网络(8)");
            FeedbackApi.loginCallback = null;
        } else if(FeedbackApi.loginCallback != null) {
            FeedbackApi.loginCallback.onError(1009, "失败了，请重试(9)");
            FeedbackApi.loginCallback = null;
        }
    }

    public void onProgress(int i) {

    }

    public void onSuccess(Object... objects) {
        if (objects == null || objects.length <= 0 || !(objects[0] instanceof String)) {
            return;
        }

        String rst = (String)objects[0];
        Logger3.logDebug("Annoy", "annoy account response received");
        try {
            JSONObject jsonObject = new JSONObject(rst);
            // optInt gives 0 when retcode is absent, so a reply without that key takes the success
            // path.
            if (jsonObject.optInt("retcode") == 0) {
                String userId = jsonObject.optString("userid");
                String pwd = jsonObject.optString("password");
                //保存数据
                AppKeyUtil.saveAnnoyAccount(userId, pwd);

                //开始登录
                activity.doAnnoyLogin(userId,pwd);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for both a non-zero retcode and a JSON parse failure. The code 0 sends both to
        // the 1008 branch.
        onError(0, "");
    }
}
