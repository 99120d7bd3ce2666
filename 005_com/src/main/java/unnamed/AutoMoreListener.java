/*
 * Relays the result of a scene action request to either the list screen or the "more" screen. Each
 * constructor fills only one of the two activity fields, leaving the other null, so
 * handleOperateScene notifies just the activity the listener was built for. Success and failure
 * responses take the same path, and only response.isSuccess() is passed on.
 */
package unnamed;

import com.aliyun.alink.auto.activity.AutoListActivity;
import com.aliyun.alink.auto.activity.AutoMoreActivity;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

/**
 * @Description 情景更多activity 用到的mtop的回调
 */
public class AutoMoreListener implements MTopBusiness.IListener {
    private static final String TAG = "AutoMoreListener";

    private AutoListActivity listActivity;
    private AutoMoreActivity moreActivity;


    public AutoMoreListener(AutoListActivity activity) {
        this.listActivity = activity;
    }

    public AutoMoreListener(AutoMoreActivity acitivity) {
        this.moreActivity = acitivity;
    }


    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null) {
            return;
        }
        ALog.i(TAG, "onSuccess():" + (response == null ? "null" : response.data));
        String api = response.getApi();
        if ("mtop.alink.case.case.action".equals(api)) {
            handleOperateScene(response);
        }
    }

    /**
     * Both null checks are needed because exactly one field is set by the constructor used.
     */
    private void handleOperateScene(MTopResponse response) {
        if(listActivity != null){
            listActivity.onOperateScene(response.isSuccess());
        }
        if(moreActivity != null) {
            moreActivity.onOperateScene(response.isSuccess());
        }
    }


    /**
     * Same dispatch as onSuccess; the activity learns about the failure from isSuccess() being
     * false.
     */
    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null) {
            return;
        }
        ALog.i(TAG, "onFailed():" + (response == null ? "null" : response.data));
        String api = response.getApi();
        if ("mtop.alink.case.case.action".equals(api)) {
            handleOperateScene(response);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
