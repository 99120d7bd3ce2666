/*
 * Receives MTop callbacks for scene actions and reports the outcome to whichever of two activities
 * the listener was built with. Both success and failure callbacks forward only the case-action
 * API, passing isSuccess, the caller-set operation string and a filtered error message.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.activity.MySceneListActivity;
import com.aliyun.alink.scene.activity.SceneMoreActivity;
import com.aliyun.alink.utils.ALog;

public class SceneOperateListener implements MTopBusiness.IListener {
    private SceneMoreActivity moreActivity;
    private MySceneListActivity listActivity;
    /**
     * Set by the caller before the request; it is handed back unchanged so the activity knows
     * which action the result belongs to.
     */
    public String operation;


    public SceneOperateListener(SceneMoreActivity activity) {
        this.moreActivity = activity;
    }

    public SceneOperateListener(MySceneListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null)
            return;
        ALog.i("CreateSceneListener", "onSuccess():"
                + (response == null ? "null" : response.data));

        String api = response.getApi();
        if ("mtop.alink.case.case.action".equals(api)) {
            handleOperateResponse(response);
        }
    }

    /**
     * Each constructor sets only one of the two activities, so at most one branch runs;
     * moreActivity is checked first.
     */
    private void handleOperateResponse(MTopResponse response) {
        if(moreActivity != null) {
            moreActivity.onOperateScene(response.isSuccess(), operation, getErrorMessage(response));
        } else if(listActivity != null){
            listActivity.onOperateScene(response.isSuccess(), operation, getErrorMessage(response));
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null)
            return;

        ALog.i("CreateSceneListener", "onFailed():"
                + (response == null ? "null" : response.data));

        String api = response.getApi();
        if ("mtop.alink.case.case.action".equals(api)) {
            handleOperateResponse(response);
        }
    }

    /**
     * Same rule as the scene-creation listener: "" for no data or a description containing the
     * marker text, otherwise the description itself, which may be null.
     */
    private String getErrorMessage(MTopResponse response) {
        String errorMsg = "";
        if (response != null && response.data != null) {
            if (!TextUtils.isEmpty(response.data.description)
                    && response.data.description.contains("业务问题")) {
                errorMsg = "";
            } else {
                errorMsg = response.data.description;
            }
        }
        return errorMsg;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
