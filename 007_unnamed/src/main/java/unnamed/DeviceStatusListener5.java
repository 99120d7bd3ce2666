/*
 * Handles the status reply for one sub-device. It asks the presenter's getPowerField to extract a
 * power value from the reply JSON and stores that value on the device when it is non-empty. It
 * then calls presenter.getDeviceRoom, which moves the device on to the location step. The failure
 * branch only logs and does not call getDeviceRoom.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.models.SecSubDevice;
import com.aliyun.alink.page.security.presenters.SecSubDeviceListPresenter;
import com.aliyun.alink.utils.ALog;

public class DeviceStatusListener5 implements MTopBusiness.IListener {
    private static final String TAG = "SecSubDeviceListPresenter";

    final SecSubDeviceListPresenter presenter;
    final SecSubDevice device;

    public DeviceStatusListener5(SecSubDeviceListPresenter securityStatusFragment, SecSubDevice device) {
        this.presenter = securityStatusFragment;
        this.device = device;
    }
    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse aLinkResponse) {
        ALog.d(TAG, "mtop.alink.app.core.device.get.status success");
        ALog.d(TAG, "request:" + JSON.toJSONString(iMTopRequest));
        ALog.d(TAG, "request:" + JSON.toJSONString(aLinkResponse.data));
        // A null data object skips the power update but still falls through to getDeviceRoom, so
        // the device keeps whatever power value it already had.
        if (aLinkResponse.getData() != null) {
            JSONObject JSONObject = com.alibaba.fastjson.JSONObject.parseObject(aLinkResponse.data.data.toString());
            String powerField = presenter.getPowerField(JSONObject);
            // An empty field leaves the device's existing power value untouched.
            if (!TextUtils.isEmpty(powerField)) {
                device.setPower(powerField);
            }
        }
        presenter.getDeviceRoom(device);
    }

    @Override
    public void onFailed(IMTopRequest aMtopRequest, MTopResponse aLinkResponse) {
        ALog.d(TAG, "mtop.alink.app.core.device.get.status fail");
        ALog.d(TAG, "request:" + JSON.toJSONString(aMtopRequest));
        ALog.d(TAG, "request:" + JSON.toJSONString(aLinkResponse.data));
    }
}
