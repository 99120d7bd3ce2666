/*
 * Receives the result of a case template update request and logs whether it succeeded or failed.
 * Neither outcome changes SceneTimeController or its views, and the returned data is not read.
 * needUISafety returns false, as in SceneCaseAddListener.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

class SceneCaseTemplateUpdateListener implements MTopBusiness.IListener {

    final SceneTimeController presenter;

    SceneCaseTemplateUpdateListener(SceneTimeController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest success");
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest fail");
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
