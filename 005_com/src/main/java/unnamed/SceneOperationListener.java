/*
 * Reports the outcome of the scene action API to whichever screen built the listener, a
 * SceneMoreActivity or a MySceneListActivity. Each constructor sets only its own activity, so
 * handleOperationResult calls exactly one of them; the caller sets the public op field beforehand
 * so it travels back with the result. Null requests or responses are ignored, and other APIs are
 * skipped.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.activity.MySceneListActivity;
import com.aliyun.alink.scene.activity.SceneMoreActivity;
import com.aliyun.alink.utils.ALog;

public class SceneOperationListener  implements MTopBusiness.IListener  {

    private SceneMoreActivity moreActivity;

    private MySceneListActivity listActivity;

    /**
     * Read when the result arrives, not when the request is sent, so it must not change while a
     * request is pending.
     */
    public String op;


    public SceneOperationListener(SceneMoreActivity moreActivity) {
        this.moreActivity = moreActivity;
    }

    public SceneOperationListener(MySceneListActivity listActivity) {
        this.listActivity = listActivity;
    }


    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {

        if (request == null || response == null) {
            return;
        }

        ALog.i("CreateSceneListener", "onSuccess():" + (response == null ? "null" : response.data + ""));
        String apiName = response.getApi();
        if ("mtop.alink.case.case.action".equals(apiName)) {
            handleOperationResult(response);
        }
    }

    private void handleOperationResult(MTopResponse response) {
        // The more-screen activity is checked first; with either constructor the other field stays
        // null.
        if (moreActivity != null) {
            moreActivity.onOperateScene(response.isSuccess(), op, extractDescription(response));
        } else if (listActivity != null) {
            listActivity.onOperateScene(response.isSuccess(), op, extractDescription(response));
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null) {
            return;
        }

        ALog.i("CreateSceneListener", "onFailed():" + (response == null ? "null" : response.data + ""));
        String apiName = response.getApi();
        if ("mtop.alink.case.case.action".equals(apiName)) {
            handleOperationResult(response);
        }
    }

    /**
     * Empty string when response or data is missing or the description contains 业务问题; a null
     * description stays null.
     */
    private String extractDescription(MTopResponse response) {
        String result = "";
        if (response != null && response.data != null) {
            result = response.data.description;
            if (!TextUtils.isEmpty(result) && result.contains("业务问题")) {
                result = "";
            }
        }
        return result;
    }


    @Override
    public boolean needUISafety() {
        return true;
    }
}
