/*
 * Receives the result of a device-list request. On result code "1000" with non-null data, it
 * re-serialises the data to JSON, parses it into a list of DeviceViewData stored on the presenter,
 * and then sends message 201 to the presenter's handler. Failures are ignored, and UI safety is
 * not requested.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.data.DeviceViewData;
import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;

public class DeviceListFetchListener implements ALinkBusiness.IListener {
    final SecDeviceListPresenter presenter;

    public DeviceListFetchListener(SecDeviceListPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean needUISafety() {
        return false;
    }

    public void onFailed(ALinkRequest request, ALinkResponse response) {
    }

    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        ALinkResponse.Result result = response.getResult();
        // Any other code, or a missing result, leaves the presenter's list untouched.
        if ((result == null) || (!"1000".equals(result.code)))
            return;
        if (result.data == null)
            return;
        // The round trip through a JSON string turns whatever type data holds into typed
        // DeviceViewData objects.
        String str = JSONObject.toJSONString(result.data);
        if (TextUtils.isEmpty(str))
            return;
        SecDeviceListPresenter.setDeviceList(this.presenter, JSONObject.parseArray(str, DeviceViewData.class));
        // Message 201 goes out only when parsing produced at least one item and a handler exists,
        // so an empty list triggers nothing.
        if ((SecDeviceListPresenter.getDeviceList(this.presenter) != null) && (SecDeviceListPresenter.getDeviceList(this.presenter).size() > 0) && (SecDeviceListPresenter.getHandler(this.presenter) != null))
            SecDeviceListPresenter.getHandler(this.presenter).sendEmptyMessage(201);
    }
}
