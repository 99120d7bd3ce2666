/*
 * Handles the device detail query sent when the settings page opens, and fills in the network type
 * row. The response data is parsed as JSON. The row's description is set only when netType is
 * present and non-empty and the row exists; in every other case the row keeps its current text.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

class DeviceDetailListener implements MTopBusiness.IListener {

    final SecSettingPresenter page;

    DeviceDetailListener(SecSettingPresenter secSettingPresenter) {
        this.page = secSettingPresenter;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        JSONObject deviceDetail = JSONObject.parseObject(mTopResponse.data.data.toString());
        if ((deviceDetail.containsKey("netType") && !TextUtils.isEmpty(deviceDetail.getString("netType")))) {
            if (page.netTypeItem != null) {
                page.netTypeItem.setDesc(deviceDetail.getString("netType"));
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        // A failed detail query only leaves the network type blank.
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
