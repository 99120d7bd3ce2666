/*
 * Handles the response of a device status request. Both outcomes are logged with the request and
 * the response data as JSON. On success, the nested data is parsed into a JSON object and handed
 * to the presenter's parsePowerValue. A non-empty result is then passed to the callback.
 * needUISafety returns true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;
import com.aliyun.alink.utils.ALog;

public class DeviceStatusListener2 implements MTopBusiness.IListener {
    final SecDeviceListPresenter presenter;
    final SecDeviceListPresenter.CallBack callBack;

    public DeviceStatusListener2(
            SecDeviceListPresenter presenter,
            SecDeviceListPresenter.CallBack callBack) {
        this.presenter = presenter;
        this.callBack = callBack;
    }

    public boolean needUISafety() {
        return true;
    }

    public void onFailed(IMTopRequest request,
                         MTopResponse response) {
        ALog.d("SecDeviceListPresenter","mtop.alink.app.core.device.get.status fail");
        ALog.d("SecDeviceListPresenter","request:" + JSON.toJSONString(request));
        ALog.d("SecDeviceListPresenter","request:" + JSON.toJSONString(response.data));
    }

    public void onSuccess(IMTopRequest request,
                          MTopResponse response) {
        ALog.d("SecDeviceListPresenter","mtop.alink.app.core.device.get.status success");
        ALog.d("SecDeviceListPresenter","request:" + JSON.toJSONString(request));
        ALog.d("SecDeviceListPresenter","request:" + JSON.toJSONString(response.data));
        // The nested data is turned into a string and reparsed, so its text must be a JSON object.
        if (response.getData() != null) {
            JSONObject statusObject =
                    JSONObject.parseObject(response.data.data.toString());
            String str =
                    SecDeviceListPresenter.parsePowerValue(this.presenter, statusObject);
            // Null or empty power strings are dropped, so the callback never receives an empty
            // value.
            if (!TextUtils.isEmpty(str))
                this.callBack.callback(str);
        }
    }
}
