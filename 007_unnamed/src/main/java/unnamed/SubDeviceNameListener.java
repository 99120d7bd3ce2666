/*
 * Handles the response of a sub-devices-by-gateway request. Both outcomes are logged. On success,
 * the nested data is parsed as a JSON array and each entry is converted to SecSubDevice. For every
 * entry whose uuid equals the one given at construction, a display name is sent to the callback,
 * preferring name and falling back to devName.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.models.SecSubDevice;
import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;
import com.aliyun.alink.utils.ALog;

public class SubDeviceNameListener implements MTopBusiness.IListener {
    final SecDeviceListPresenter presenter;
    final SecDeviceListPresenter.CallBack callBack;
    final String uuid;

    public SubDeviceNameListener(
            SecDeviceListPresenter presenter,
            String uuid, SecDeviceListPresenter.CallBack callBack) {
        this.presenter = presenter;
        this.uuid = uuid;
        this.callBack = callBack;
    }

    public boolean needUISafety() {
        return true;
    }

    public void onFailed(IMTopRequest request,
                         MTopResponse response) {
        ALog.d("SecDeviceListPresenter","mtop.alink.app.core.subdevices.getbygateway fail");
        ALog.d("SecDeviceListPresenter","request:" + JSON.toJSONString(request));
        ALog.d("SecDeviceListPresenter","request:" + JSON.toJSONString(response.data));
    }

    public void onSuccess(IMTopRequest request,
                          MTopResponse response) {
        ALog.d("SecDeviceListPresenter","mtop.alink.app.core.subdevices.getbygateway success");
        ALog.d("SecDeviceListPresenter","request:" + JSON.toJSONString(request));
        ALog.d("SecDeviceListPresenter","request:" + JSON.toJSONString(response.data));
        if (response.getData() != null) {
            // The nested data is converted to text and reparsed, so it must hold a JSON array.
            JSONArray deviceArray =
                    JSON.parseArray(response.data.data.toString());
            // A null or empty array leads to no callback.
            if (deviceArray != null && deviceArray.size() != 0)
                for (int i = 0; i < deviceArray.size(); i++) {
                    SecSubDevice subDevice =
                            JSON.parseObject(deviceArray.get(i).toString(), SecSubDevice.class);
                    // Comparing from this.uuid means a sub-device with a null uuid just fails to
                    // match; a null callback skips the entry.
                    if ((this.uuid.equals(subDevice.getUuid()))
                            && (this.callBack != null))
                        if (!TextUtils.isEmpty(subDevice.getName()))
                            this.callBack.callback(subDevice.getName());
                        else if (!TextUtils.isEmpty(subDevice.getDevName()))
                            this.callBack.callback(subDevice.getDevName());
                }
        }
    }
}
