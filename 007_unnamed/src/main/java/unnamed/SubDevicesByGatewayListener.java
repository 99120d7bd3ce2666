/*
 * Handles the reply to the subdevices-by-gateway request. Each element of the returned array is
 * parsed into a SecSubDevice and passed to presenter.getPower, which starts that device's own
 * chain of further calls on the presenter. Devices are handed over one at a time inside the loop,
 * so the presenter receives one getPower call per array element, in array order.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.models.SecSubDevice;
import com.aliyun.alink.page.security.presenters.SecSubDeviceListPresenter;
import com.aliyun.alink.utils.ALog;

public class SubDevicesByGatewayListener implements MTopBusiness.IListener {
    private static final String TAG = "SecSubDeviceListPresenter";

    final SecSubDeviceListPresenter presenter;

    public SubDevicesByGatewayListener(SecSubDeviceListPresenter securityStatusFragment) {
        this.presenter = securityStatusFragment;
    }
    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse aLinkResponse) {
        ALog.d(TAG, "mtop.alink.app.core.subdevices.getbygateway success");
        ALog.d(TAG, "request:" + JSON.toJSONString(iMTopRequest));
        ALog.d(TAG, "request:" + JSON.toJSONString(aLinkResponse.data));
        // A null data object skips parsing, and this listener calls nothing further on the
        // presenter.
        if (aLinkResponse.getData() != null) {
            JSONArray jsonArray = JSON.parseArray(aLinkResponse.data.data.toString());
            // A null or empty array ends the step here with no getPower call.
            if (jsonArray != null && jsonArray.size() != 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each element is turned back into a string and parsed again, so fastjson maps
                    // its fields onto a new SecSubDevice.
                    SecSubDevice secSubDevice = JSON.parseObject(jsonArray.get(i).toString(), SecSubDevice.class);
                    presenter.getPower(secSubDevice);
                }
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest aMtopRequest, MTopResponse aLinkResponse) {
        ALog.d(TAG, "mtop.alink.app.core.subdevices.getbygateway fail");
        ALog.d(TAG, "request:" + JSON.toJSONString(aMtopRequest));
        ALog.d(TAG, "request:" + JSON.toJSONString(aLinkResponse.data));
    }
}
