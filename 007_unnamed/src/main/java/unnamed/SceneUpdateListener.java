/*
 * Callback for the update request that saveScene sends when the slot already has a scene id. It
 * only logs success or failure and leaves the controller's state unchanged. It returns false from
 * needUISafety.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

class SceneUpdateListener implements MTopBusiness.IListener {
    final SceneTimeController controller;

    SceneUpdateListener(SceneTimeController controller1) {
        controller = controller1;
    }

    public void onSuccess(IMTopRequest request, MTopResponse response) {
        ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest success");
    }

    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest fail");
    }

    public boolean needUISafety() {
        return false;
    }
}
