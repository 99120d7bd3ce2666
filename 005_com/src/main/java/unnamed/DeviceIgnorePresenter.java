/*
 * Fetches the list of ignored devices from the server over MTop and restores a chosen device,
 * reporting each outcome to the IDeviceIgnoreFragment given at construction. Each method builds
 * its own MTopBusiness and request, attaches a listener with needUISafety true, and sends the
 * request. Results reach the view only through those listener callbacks. The view is the only
 * shared state, and the two methods need no call order.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.iviews.IDeviceIgnoreFragment;
import com.aliyun.alink.page.adddevice.models.IgnoreDeviceModel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.uc.enrollee.MtopAlinkUcEnrolleeIgnoreRestoreRequest;
import cyvolor.mtop.alink.uc.enrollee.MtopAlinkUcEnrolleeIgnorelistGetRequest;

public class DeviceIgnorePresenter {
    private IDeviceIgnoreFragment view;

    public DeviceIgnorePresenter(IDeviceIgnoreFragment view) {
        this.view = view;
    }

    /**
     * 从服务器获取忽略设备列表
     */
    public void loadData() {
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkUcEnrolleeIgnorelistGetRequest mtopRequest = new MtopAlinkUcEnrolleeIgnorelistGetRequest();

        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest IMTopRequest, MTopResponse mTopResponse) {
                ALog.d("DeviceIgnorePresenter", "onSuccess: ");
                try {
                    // The cast expects the payload to be a JSONArray; any other type, or a null
                    // data, throws into the catch, which still reports success with a null list.
                    JSONArray list = (JSONArray) mTopResponse.data.data;
                    // An empty or null list is reported as success with null rather than an empty
                    // list, so the view must read null as nothing ignored.
                    if (list != null && list.size() > 0) {
                        List<IgnoreDeviceModel> devices = new ArrayList<>();
                        for (int index = 0; index < list.size(); index++) {
                            JSONObject obj = list.getJSONObject(index);
                            // Entries are parsed in server order; one bad entry throws, and the
                            // whole load falls to the catch, dropping entries already parsed.
                            IgnoreDeviceModel model = IgnoreDeviceModel.parse(obj);
                            devices.add(model);
                        }
                        view.loadListResult(true, devices);
                    } else {
                        view.loadListResult(true, null);
                    }
                } catch (Exception e) {
                    ALog.d("DeviceIgnorePresenter", "onSuccess: parse error" + e);
                    //表示ignore list为空，但mtop返回成功
                    view.loadListResult(true, null);
                }
            }

            @Override
            public void onFailed(IMTopRequest IMTopRequest, MTopResponse mTopResponse) {
                ALog.d("DeviceIgnorePresenter", "onFailed: code=" + mTopResponse.data.code + ", msg=" + mTopResponse.data.msg);
                view.loadListResult(false, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mTopBusiness.request(mtopRequest, null);
    }

    /**
     * 将设备恢复
     */
    public void restoreDevice(final String mac, final String sn, final String model) {

        // Needs a model plus at least one of mac or sn: model "X" with empty mac and sn "123"
        // passes, while model "X" with both empty returns with no request and no view callback.
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d("DeviceIgnorePresenter", "restoreDevice: empty");
            return;
        }

        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkUcEnrolleeIgnoreRestoreRequest mtopRequest = new MtopAlinkUcEnrolleeIgnoreRestoreRequest();

        // Builds a one-element array of {mac?, sn?, model} and serializes it for setDeviceList;
        // empty identifiers are left out rather than sent blank.
        JSONObject obj = new JSONObject();
        //mac和sn不能同时为空
        if (!TextUtils.isEmpty(mac))
            obj.put("mac", mac);

        if (!TextUtils.isEmpty(sn))
            obj.put("sn", sn);

        obj.put("model", model);
        JSONArray list = new JSONArray();
        list.add(obj);
        mtopRequest.setDeviceList(list.toJSONString());

        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                // Echoes the identifiers passed in so the view can tell which device came back;
                // failure passes nulls instead.
                view.restoreResult(true, mac, sn, model);
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                view.restoreResult(false, null, null, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mTopBusiness.request(mtopRequest, null);
    }
}
