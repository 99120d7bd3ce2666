/*
 * Receives the result of a case add request for SceneTimeController and only writes a log line for
 * success or failure, leaving the controller's state and views as they are. Unlike the listeners
 * that update views, needUISafety returns false.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

class SceneCaseAddListener implements MTopBusiness.IListener {

    final SceneTimeController presenter;

    SceneCaseAddListener(SceneTimeController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        ALog.i("MtopAlinkCaseTemplateCaseAddRequest", "MtopAlinkCaseTemplateCaseAddRequest success");
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.i("MtopAlinkCaseTemplateCaseAddRequest", "MtopAlinkCaseTemplateCaseAddRequest fail");
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
