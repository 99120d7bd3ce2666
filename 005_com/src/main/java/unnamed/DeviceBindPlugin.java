/*
 * Serves three calls from web pages under the bridge name ALinkBindDevice: binding a device by
 * uuid, unbinding it, and opening a device's panel. Each call parses its JSON argument and rejects
 * an empty uuid at once with an error callback and false. Otherwise it sends one MTop request
 * whose listener later answers the page through the same WVCallBackContext, so a true return only
 * means the request went out. The panel call runs a device index query and hands the reply to
 * navigateToDevicePage, which builds the page URL from the returned layout plus the uuid and model
 * kept in the two fields.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.pageroutor.mtop.MtopAlinkAppCoreDevicesIndexQueryRequest;
import com.aliyun.alink.page.pageroutor.url.URL;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreUserBinddeviceRequest;
import cyvolor.mtop.alink.devicedetail.MtopAlinkAppCoreUserUnbinddeviceRequest;

public class DeviceBindPlugin extends PluginBase {
    /**
     * Set by executeNavigateToDevicePanel and reset from each request's own values in its reply,
     * just before navigateToDevicePage reads them.
     */
    private String deviceUuid;
    private String deviceModel;

    @Override
    public void register(PluginManager pluginManager) {
        pluginManager.registerPlugin("ALinkBindDevice", this);
    }

    /**
     * 绑定功能
     */
    public boolean executeBindDevice(String paramString, final WVCallBackContext callback) {
        // A fresh MTopBusiness is made on each call, so each listener stays tied to its own
        // callback and overlapping calls do not answer each other's page.
        MTopBusiness mTopBusiness = new MTopBusiness();
        JSONObject paramsObj = JSON.parseObject(paramString);
        String uuid = paramsObj.getString("uuid");
        // An empty or missing uuid ends the call synchronously: the page gets the error and
        // nothing is sent.
        if (TextUtils.isEmpty(uuid)) {
            callback.error("uuid is empty");
            return false;
        }
        final MtopAlinkAppCoreUserBinddeviceRequest bindRequest = new MtopAlinkAppCoreUserBinddeviceRequest();
        bindRequest.setUuid(uuid);

        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("ALinkBindDevice", "mtopBindDeviceByUser(),onSuccess");
                callback.success();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d("ALinkBindDevice", "mtopBindDeviceByUser(),onFail,code="
                        + response.data.code + " msg=" + response.data.msg);
                String errorCode = response.data.code;
                String message = response.data.description;
                // Failure code 3086 is answered as success, so the page sees the same result as
                // for a completed bind.
                if (errorCode.equals("3086")) {
                    callback.success();
                }else if (errorCode.equals("3204")) {
                    try {
                        JSONObject jsonObj = (JSONObject) response.data.data;
                        String mgrName = jsonObj.getString("mgrName");
                        String mac = jsonObj.getString("mac");
                        String sn = jsonObj.getString("sn");
                        String macInfo = "";
                        if (!TextUtils.isEmpty(mac)) {
                            macInfo = "\n设备MAC：" + mac;
                        }
                        String detail = !TextUtils.isEmpty(sn) ? macInfo + "\n设备SN：" + sn : macInfo;
                        callback.error(mgrName + detail);
                    } catch (Exception e) {
                        ALog.d("ALinkBindDevice", "bindDeviceByUser,code =3204,get mgrName error");
                        e.printStackTrace();
                        callback.error("code =3204,get mgrName error");
                    }
                } else {
                    // Any other failure passes the code and the description joined without a
                    // separator; for example "500" and "busy" become "500busy".
                    callback.error(errorCode + message);
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        // The second argument is passed as null; the result reaches the page only through the
        // listener set above.
        mTopBusiness.request(bindRequest, null);

        return true;
    }

    /**
     * 解绑功能
     */
    public boolean executeUnBindDevice(String paramString, final WVCallBackContext callback) {
        MTopBusiness mTopBusiness = new MTopBusiness();
        final MtopAlinkAppCoreUserUnbinddeviceRequest bindRequest = new MtopAlinkAppCoreUserUnbinddeviceRequest();
        JSONObject paramsObj = JSON.parseObject(paramString);
        String uuid = paramsObj.getString("uuid");
        String groupId = paramsObj.getString("groupId");
        if (TextUtils.isEmpty(uuid)) {
            callback.error("uuid is empty");
            return false;
        }
        bindRequest.setUuid(uuid);
        // groupId is sent only when it is present and is not the literal text "null", so that text
        // is treated the same as no group.
        if (!TextUtils.isEmpty(groupId) && !"null".equals(groupId)) {
            bindRequest.setGroupId(groupId);
        }

        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("ALinkBindDevice", "mtopUnBind(),onSuccess");
                callback.success();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d("ALinkBindDevice", "mtopUnBind(),onFail,code=" + response.data.code +
                        " msg=" + response.data.msg);
                String errorCode = response.data.code;
                String message = response.data.description;
                // Unlike binding, every failure code, including 3086 and 3204, goes back to the
                // page as an error.
                callback.error(errorCode + message);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        mTopBusiness.request(bindRequest, null);
        return true;
    }

    /**
     * 跳转到ldp面板
     */
    public boolean executeNavigateToDevicePanel(String paramString, final WVCallBackContext callback) {
        MTopBusiness mTopBusiness = new MTopBusiness();
        JSONObject paramsObj = JSON.parseObject(paramString);
        deviceUuid = paramsObj.getString("uuid");
        deviceModel = paramsObj.getString("model");
        // Both uuid and model are required, since the panel URL carries both.
        if (TextUtils.isEmpty(deviceUuid) || TextUtils.isEmpty(deviceModel)) {
            callback.error("uuid or module is empty");
            return false;
        }

        // These hold this call's values. The success listener copies them back into the fields
        // before navigating, because another call may have replaced the fields while this request
        // was in flight.
        final String requestUuid = deviceUuid;
        final String requestModel = deviceModel;
        MtopAlinkAppCoreDevicesIndexQueryRequest request = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        // The query takes a JSON array text of uuids, here holding a single one: uuid "abc"
        // becomes ["abc"]. If serialization throws, the empty string is sent instead.
        List<String> uuids = new ArrayList<String>();
        uuids.add(deviceUuid);
        String uuidsStr = "";
        try {
            uuidsStr = JSONArray.toJSONString(uuids);
        } catch (Exception e) {
        }
        request.setUuids(uuidsStr);
        request.setChannel("SMARTBUILDINGS_17");
        request.setRequestContext(deviceUuid);

        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("ALinkBindDevice", "executeNavigateToDevicePanel(),onSuccess");
                deviceUuid = requestUuid;
                deviceModel = requestModel;
                navigateToDevicePage(response, callback);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                // The log guards response.data against null, and so do the lines after it.
                ALog.d("ALinkBindDevice", "executeNavigateToDevicePanel(),onFail,code="
                        + (response.data == null ? "" : response.data.data) + " msg=" +
                        (response.data == null ? "" : response.data.msg));
                if (response.data == null) {
                    callback.error("response data is null");
                    return;
                }
                String errorCode = response.data.code;
                String message = response.data.description;
                callback.error(errorCode + message);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        mTopBusiness.request(request, null);

        return true;
    }

    /**
     * Navigates only when the response succeeded and carries data and then reports success;
     * otherwise the page gets an error callback.
     */
    private void navigateToDevicePage(MTopResponse response, WVCallBackContext callback) {
        // layoutId and layoutVersion default to empty strings and extData to null. A reply without
        // layout entries, or one that fails to parse, therefore still yields a URL from
        // getDevicePageUrlByLayout, built from empty layout values.
        String layoutId = "";
        String layoutVersion = "";
        String extData = null;

        if (response.isSuccess() && response.data != null
                && response.data.data != null) {
            try {
                // Expected shape: data.data is an array whose first element holds a "data" object
                // with layoutId, layoutVersion and extData. Only the first entry is read, and each
                // key is read only when present.
                JSONArray deviceLayoutDetailArray = (JSONArray) response.data.data;
                if (deviceLayoutDetailArray.size() > 0) {
                    JSONObject json = (JSONObject) deviceLayoutDetailArray.get(0);
                    if (json.containsKey("data")) {
                        json = json.getJSONObject("data");
                        if (json.containsKey("layoutId")) {
                            layoutId = json.getString("layoutId");
                        }
                        if (json.containsKey("layoutVersion")) {
                            layoutVersion = json.getString("layoutVersion");
                        }
                        if (json.containsKey("extData")) {
                            extData = json.getString("extData");
                        }
                    }
                }
            } catch (Exception e) {
                // A wrong element type raises ClassCastException and is only logged. Navigation
                // below still runs with whatever values were read before the failure.
                ALog.i("ALinkBindDevice", "parse deviceLayoutDetail failed " + e.toString());
            }

            String detailPageUrl = ARouterUtil.getDevicePageUrlByLayout(layoutId, layoutVersion);
            ALog.i("ALinkBindDevice", "device page url is :" + detailPageUrl);
            URL url = new URL(detailPageUrl);
            // uuid and model come from the fields, which the success listener has just set to this
            // request's values.
            url.addParameter("uuid", deviceUuid);
            url.addParameter("model", deviceModel);
            if (!TextUtils.isEmpty(extData)) {
                url.addParameter("extData", extData);
            }

            // Navigation starts from the web view's context, and success is reported only after
            // the navigate call returns.
            ARouter.navigate(callback.getWebview().getContext(), url.toString());
            callback.success();
        } else {
            callback.error("device layout data is empty");
        }
    }
}
