/*
 * Handles the reply to case.local.deleteScene, the last step of the delete chain. It logs the
 * request and the result, then reads result.code from the response JSON. Only code 1000 marks the
 * presenter as unbound and posts message 101. That message hides the loading dialog, shows a
 * success toast and exits with the unbind result.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

class DeleteSceneResultListener implements ALinkBusiness.IListener {

    final SecSettingPresenter page;

    DeleteSceneResultListener(SecSettingPresenter secSettingPresenter) {
        this.page = secSettingPresenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSettingMorePresenter", "case.local.deleteScene success");
        ALog.d("SecSettingMorePresenter", "request:" + JSON.toJSONString(aLinkRequest));
        ALog.d("SecSettingMorePresenter", "request:" + JSON.toJSONString(aLinkResponse.getResult()));
        // flag stays false unless code 1000 is found, so any other code, a missing result object
        // or a parsing exception ends in notifyFailure.
        boolean flag = false;
        JSONObject result = ALinkResponse.getJSONObject(aLinkResponse);
        if (result != null) {
            try {
                int code = result.getJSONObject("result").getInteger("code");

                if (1000 == code) {//删除成功
                    flag = true;
                    // unbound is set before 101 is posted, because exitPage reads it to return
                    // unbind_success.
                    page.unbound = true;
                    if (page.handler != null) {
                        page.handler.sendEmptyMessage(101);
                    }
                }

            } catch (Exception e) {

            }
        }
        if (!flag) {
            page.notifyFailure();
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSettingMorePresenter", "case.local.deleteScene fail");
        ALog.d("SecSettingMorePresenter", "request:" + JSON.toJSONString(aLinkRequest));
        ALog.d("SecSettingMorePresenter", "request:" + JSON.toJSONString(aLinkResponse.getResult()));
        page.notifyFailure();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
