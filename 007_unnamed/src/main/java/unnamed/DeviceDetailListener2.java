/*
 * Handles the reply to the device-detail request sent by RenamePresenter.loadDeviceDetail, and
 * writes the bind time into the presenter's bindTimeView when the reply carries one.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

class DeviceDetailListener2 implements MTopBusiness.IListener {
    final RenamePresenter owner;

    DeviceDetailListener2(RenamePresenter renamePresenter) {
        this.owner = renamePresenter;
    }

    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse aLinkResponse) {
        JSONObject jsonData = JSONObject.parseObject(aLinkResponse.data.data.toString());
        // Both checks are needed: a missing key and an empty string each leave the view's text as
        // it was.
        if (jsonData.containsKey("bindTime") && !TextUtils.isEmpty(jsonData.getString("bindTime"))) {
            owner.bindTimeView.setText("\u6ce8\u518c\u65f6\u95f4:" + jsonData.getString("bindTime"));
        }
    }

    /**
     * A failed detail load only leaves the bind time blank.
     */
    public void onFailed(IMTopRequest iMTopRequest, com.aliyun.alink.business.mtop.MTopResponse mTopResponse) {
    }

    /**
     * Answers true to the MTop business layer's UI-safety query.
     */
    public boolean needUISafety() {
        return true;
    }
}
