/*
 * Handles the reply to the case.local.saveScene call that RenamePresenter.submitName makes for
 * scenes. It treats the call as a success only when result.code in the response JSON equals 1000,
 * and then posts message 101 to the presenter's handler. A failed call, a null JSON, a missing
 * result or code, or any other code all end in notifyError.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

class SaveSceneListener2 implements ALinkBusiness.IListener {
    private static final String TAG = "SecSettingRenamePresenter";

    final RenamePresenter owner;

    SaveSceneListener2(RenamePresenter renamePresenter) {
        this.owner = renamePresenter;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        ALog.d(TAG, "case.local.saveScene sucesss");
        ALog.d(TAG, "request:" + JSON.toJSONString(request));
        ALog.d(TAG, "request:" + JSON.toJSONString(response.getResult()));

        JSONObject jsonData = ALinkResponse.getJSONObject(response);
        if (jsonData != null) {
            try {
                JSONObject result = jsonData.getJSONObject("result");
                // getInteger returns an Integer, so a missing code makes the unboxing throw; the
                // empty catch then falls through to notifyError, as a missing result object does
                // too.
                int code = result.getInteger("code");

                if (1000 == code) {
                    if (owner.handler != null) {
                        owner.handler.sendEmptyMessage(101);
                    }
                    // The return keeps a success from also reaching notifyError below.
                    return;
                }
            } catch (Exception e) {
            }
        }
        owner.notifyError();
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        ALog.d(TAG, "case.local.saveScene fail");
        ALog.d(TAG, "request:" + JSON.toJSONString(request));
        ALog.d(TAG, "request:" + JSON.toJSONString(response.getResult()));
        owner.notifyError();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
