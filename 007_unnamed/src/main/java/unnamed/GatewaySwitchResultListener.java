/*
 * Handles the outcome of the gateway switch sent by GatewaySwitchDialogListener. On success it
 * makes the switched row's uuid the presenter's current one and puts the device's uuid and name as
 * uuid and deviceName extras on the activity's intent, kept in resultIntent. It then empties
 * netList and calls initData. On failure it logs the payload, or null when there is none, and
 * shows a toast.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

class GatewaySwitchResultListener implements MTopBusiness.IListener {

    final GatewaySwitchDialogListener parentDialog;


    GatewaySwitchResultListener(GatewaySwitchDialogListener parentDialog) {
        this.parentDialog = parentDialog;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // A success whose data is null changes nothing and shows no message.
        if (response.data != null) {
            parentDialog.presenter.mUuid = parentDialog.presenter.netList.get(parentDialog.position).getUuid();

            parentDialog.presenter.resultIntent = parentDialog.presenter.mContext.getIntent();
            parentDialog.presenter.resultIntent.putExtra("uuid", parentDialog.device.getUuid());
            parentDialog.presenter.resultIntent.putExtra("deviceName", parentDialog.device.getName());
            parentDialog.presenter.netList.clear();
            parentDialog.presenter.initData();
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.i("SecNetListPresenter", "fail: " + (response != null && response.data != null ? JSON.toJSONString(response.data.data) : null));
        new ToastHelper().toast(parentDialog.presenter.mContext, "切换网关失败");
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
