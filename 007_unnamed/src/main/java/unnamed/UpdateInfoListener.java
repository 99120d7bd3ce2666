/*
 * Handles the reply to the update-info request that RenamePresenter.submitName sends when renaming
 * a gateway. A response code of exactly 1000 posts message 101 to the presenter's handler; any
 * other code, or a failed call, goes to notifyError.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

class UpdateInfoListener implements MTopBusiness.IListener {
    private static final String TAG = "SecSettingRenamePresenter";

    final RenamePresenter owner;

    UpdateInfoListener(RenamePresenter renamePresenter) {
        this.owner = renamePresenter;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse aLinkResponse) {
        ALog.d(TAG, "mtop.alink.app.core.device.update.info success");
        ALog.d(TAG, "request:" + JSON.toJSONString(request));
        ALog.d(TAG, "request:" + JSON.toJSONString(aLinkResponse.data));

        // The code is compared as a string: for example, "1000" succeeds, while "1001" or a null
        // code takes the error path.
        if (aLinkResponse.data.code != null && "1000".equals(aLinkResponse.data.code)) {
            if (owner.handler != null) {
                owner.handler.sendEmptyMessage(101);
            }
        } else {
            owner.notifyError();
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse aLinkResponse) {
        ALog.d(TAG, "mtop.alink.app.core.device.update.info fail");
        ALog.d(TAG, "request:" + JSON.toJSONString(request));
        ALog.d(TAG, "request:" + JSON.toJSONString(aLinkResponse.data));
        // A failed call is reported the same way as a bad code, so the user sees the failure toast
        // in both cases.
        owner.notifyError();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
