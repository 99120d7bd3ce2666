/*
 * Handles the query for the sub-devices under a gateway: on success the payload is parsed as a
 * JSON array and its size is passed to the callback. In DeviceCountCallback that size becomes the
 * device's online count and triggers a list refresh. Both outcomes log the request and response
 * data at debug level.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;
import com.aliyun.alink.utils.ALog;

public class SubDeviceCountListener implements MTopBusiness.IListener {

    final SecNetListPresenter presenter;
    final SecNetListPresenter.CallBack callback;

    public SubDeviceCountListener(SecNetListPresenter presenter, SecNetListPresenter.CallBack callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        ALog.d("SecNetListPresenter", "mtop.alink.app.core.subdevices.getbygateway success");
        ALog.d("SecNetListPresenter", "request:" + JSON.toJSONString(request));
        ALog.d("SecNetListPresenter", "request:" + JSON.toJSONString(response.data));
        if (response.getData() != null) {
            JSONArray array = JSON.parseArray(response.data.data.toString());
            // No count is reported when data is missing, the array parses to null or no callback
            // was given; otherwise the size goes through as is, e.g. three entries report 3 and an
            // empty array reports 0.
            if (array != null) {
                if (callback != null) {
                    callback.getDeviceCount(array.size());
                }
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.d("SecNetListPresenter", "mtop.alink.app.core.subdevices.getbygateway fail");
        ALog.d("SecNetListPresenter", "request:" + JSON.toJSONString(request));
        ALog.d("SecNetListPresenter", "request:" + JSON.toJSONString(response.data));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
