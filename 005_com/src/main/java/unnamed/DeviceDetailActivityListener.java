/*
 * Receives replies for the device detail page from two request libraries and turns each reply into
 * a call on DeviceDetailActivity. MTop replies are dispatched by the API name from
 * response.getApi(), and ALink replies by the request's method name. The success and failure entry
 * points share the same dispatch, so every handler checks for success itself. Each handler except
 * handleDeviceLayout ends in an activity callback carrying either parsed data or a fallback of
 * null, false or an empty string. A failed layout query produces no callback, and unknown API or
 * method names are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.devicedetail.DeviceDetailActivity;
import com.aliyun.alink.page.devicedetail.data.DeviceHomeInfoData;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.devicedetail.data.DeviceLayoutDetail;
import com.aliyun.alink.page.devicedetail.data.DeviceUpdateInfoDetail;
import com.aliyun.alink.page.pageroutor.BoneV2Router;
import com.aliyun.alink.page.pageroutor.bean.SingleRouter;
import com.aliyun.alink.utils.ALog;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceDetailActivityListener implements ALinkBusiness.IListener, MTopBusiness.IListener {
    private DeviceDetailActivity activity;

    public DeviceDetailActivityListener(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Matching is on exact API name strings; a reply whose name matches none of them is
        // dropped silently.
        if ("mtop.alink.app.core.device.getdetail".equals(response.getApi())) {
            handleDeviceDetail(response);
        } else if ("mtop.alink.app.core.user.unbinddevice".equals(response.getApi())) {
            handleUnbind(response);
        } else if ("mtop.alink.app.core.devices.index.query".equals(response.getApi())) {
            // A layout query whose request context is "gotoDevicePanel" is handled with isOpenPage
            // true; any other context, including null, is handled with false.
            if ("gotoDevicePanel".equals(request.getRequestContext())) {
                handleDeviceLayout(response, true);
            } else {
                handleDeviceLayout(response, false);
            }
        } else if ("mtop.alink.app.support.isenabled".equals(response.getApi())) {
            handleSupportEnabled(response);
        } else if ("mtop.alink.home.device.info".equals(response.getApi())) {
            handleHomeInfo(response);
        } else if ("mtop.alink.alinkapp.dsir.get.router".equals(response.getApi())) {
            handleRouterResponse(response);
        }
    }

    /**
     * Decides whether the device has a panel. The v2 data wins when its routers map is non-empty,
     * and the answer is then true only if appConf.plugins is non-empty. Otherwise v1 is used: the
     * answer is true when some prefix entry's key equals item.prefix and its value is non-empty.
     * For example, item.prefix "a" with prefix {"a":"x"} gives true, while {"a":""} gives false.
     */
    private void handleRouterResponse(MTopResponse response) {
        if (response.isSuccess()) {
            try {
                //解析Json数据
                JSONObject routeIds = (JSONObject) response.data.data;
                JSONObject v2Routes = routeIds.getJSONObject("v2");
                JSONObject routers = v2Routes == null ? null : v2Routes.getJSONObject("routers");
                // Both v1 and v2 are read before branching; a missing object leaves its routers
                // null so the other version can still be used.
                JSONObject v1Routes = routeIds.getJSONObject("v1");
                JSONObject router = v1Routes == null ? null : v1Routes.getJSONObject("router");
                // Because this is an if/else-if, v2 data with routers but no plugins falls through
                // to false without trying v1.
                if (routers != null && routers.size() > 0) {
                    BoneV2Router.PluginConfigData pluginConfigData = JSON.parseObject(JSONObject.toJSONString(v2Routes), BoneV2Router.PluginConfigData.class);
                    if (pluginConfigData != null && pluginConfigData.appConf != null && pluginConfigData.appConf.plugins != null && !pluginConfigData.appConf.plugins.isEmpty()) {
                        activity.onQueryDevicePanel(true);
                        return;
                    }
                } else if (v1Routes != null) {
                    // If v1 has no "router" key, router is null and the NullPointerException is
                    // caught, ending in the false callback below.
                    SingleRouter singleRouter = JSONObject.parseObject(router.toJSONString(), SingleRouter.class);
                    if (singleRouter == null || singleRouter.item == null || singleRouter.prefix == null) {
                        activity.onQueryDevicePanel(false);
                        return;
                    }
                    Set<Map.Entry<String, Object>> prefix = singleRouter.prefix.entrySet();
                    boolean isHavePanel = false;
                    for (Map.Entry<String, Object> entry : prefix) {
                        // A null entry value throws here, and the exception is caught, which also
                        // ends in false.
                        if (TextUtils.equals(singleRouter.item.prefix, entry.getKey()) && !TextUtils.isEmpty(entry.getValue().toString())) {
                            isHavePanel = true;
                            break;
                        }
                    }
                    activity.onQueryDevicePanel(isHavePanel);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on a failed response, on any exception, when neither version applies, or when v2
        // has routers but no plugins.
        activity.onQueryDevicePanel(false);
    }

    private void handleSupportEnabled(MTopResponse response) {
        if (response.isSuccess()) {
            try {
                if (response.data != null) {
                    JSONObject jsonObj = (JSONObject) response.data.data;
                    if (jsonObj != null) {
                        // fastjson's getBoolean returns a Boolean, so a missing key unboxes to a
                        // NullPointerException, is caught, and reports false.
                        boolean isSupport = jsonObj.getBoolean("isSupportEnabled");
                        activity.onGetFeedBackEvent(isSupport);
                        return;
                    }
                }

            } catch (Exception e) {
            }

        }
        activity.onGetFeedBackEvent(false);
    }

    /**
     * Re-serializes response.data.data and parses the string into DeviceInfo. On failure it passes
     * null plus the filtered error text from extractErrorDescription.
     */
    private void handleDeviceDetail(MTopResponse response) {
        if (response.isSuccess()) {
            try {
                if (response.data != null) {
                    String jsonStr = JSONObject.toJSONString(response.data.data);
                    DeviceInfo deviceInfo = JSONObject.parseObject(jsonStr, DeviceInfo.class);
                    // A null parse result fails on toString() here; that is caught and reported
                    // through the null callback below.
                    ALog.i("DeviceDetailActivityListener", "device info:" + deviceInfo.toString());
                    activity.onGetDeviceInfo(deviceInfo, "");
                    return;
                }
            } catch (Exception e) {
                ALog.i("DeviceDetailActivityListener", "onMtopResponse_getDeviceDetailInfo(): parse json error:" + e.toString());
            }
        }
        activity.onGetDeviceInfo(null, extractErrorDescription(response));
    }

    /**
     * Unlike handleDeviceDetail, a failure passes the raw description through errorMessage without
     * filtering it.
     */
    private void handleUnbind(MTopResponse response) {
        if (response.isSuccess()) {
            activity.onUnbindDevice(true, "");
        } else {
            activity.onUnbindDevice(false, errorMessage(response));
        }
    }

    /**
     * Only the first element of the parsed list is used. A successful response with no data, empty
     * data or unparseable data passes null, while a failed response calls nothing on the activity.
     */
    private void handleDeviceLayout(MTopResponse response, boolean isOpenPage) {
        if (response.isSuccess()) {
            if (response.data != null) {
                try {
                    String jsonStr = JSONObject.toJSONString(response.data.data);
                    List<DeviceLayoutDetail> resultList = null;
                    if (!TextUtils.isEmpty(jsonStr)) {
                        resultList = JSONObject.parseArray(jsonStr, DeviceLayoutDetail.class);
                    }
                    if (resultList != null && resultList.size() > 0) {
                        activity.onGetDeviceLayoutId(resultList.get(0), isOpenPage);
                        return;
                    }
                } catch (Exception e) {
                    ALog.i("DeviceDetailActivityListener", "Parse DeviceLayoutData Json Error:" + e.toString());
                }
            }
            activity.onGetDeviceLayoutId(null, isOpenPage);
        }
    }

    /**
     * Unlike layouts, a failure reaches the activity too, as null, so the loader the page counted
     * for this request is released.
     */
    private void handleHomeInfo(MTopResponse response) {
        if (response.isSuccess()) {
            if (response.data != null) {
                try {
                    String jsonStr = JSONObject.toJSONString(response.data.data);
                    DeviceHomeInfoData deviceInfoData = null;
                    if (!TextUtils.isEmpty(jsonStr)) {
                        deviceInfoData = JSONObject.parseObject(jsonStr, DeviceHomeInfoData.class);
                        if (deviceInfoData != null) {
                            activity.onGetDeviceHomeInfoData(deviceInfoData);
                            return;
                        }
                    }
                } catch (Exception e) {
                    ALog.i("DeviceDetailActivityListener", "Parse DeviceLayoutData Json Error:" + e.toString());
                }
            }
        }
        activity.onGetDeviceHomeInfoData(null);
    }

    /**
     * Identical dispatch to the success path; the handlers tell the two cases apart through
     * response.isSuccess().
     */
    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if ("mtop.alink.app.core.device.getdetail".equals(response.getApi())) {
            handleDeviceDetail(response);
        } else if ("mtop.alink.app.core.user.unbinddevice".equals(response.getApi())) {
            handleUnbind(response);
        } else if ("mtop.alink.app.core.devices.index.query".equals(response.getApi())) {
            if ("gotoDevicePanel".equals(request.getRequestContext())) {
                handleDeviceLayout(response, true);
            } else {
                handleDeviceLayout(response, false);
            }
        } else if ("mtop.alink.app.support.isenabled".equals(response.getApi())) {
            handleSupportEnabled(response);
        } else if ("mtop.alink.home.device.info".equals(response.getApi())) {
            handleHomeInfo(response);
        } else if ("mtop.alink.alinkapp.dsir.get.router".equals(response.getApi())) {
            handleRouterResponse(response);
        }
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // ALink replies are told apart by the request's method name, not by anything in the
        // response.
        if ("ota/getDeviceUpgradeInfo".equals(request.getMethod())) {
            handleUpgradeInfo(response);
        } else if ("app.support.getMaintCall".equals(request.getMethod())) {
            handleMaintenanceCall(response);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        if ("ota/getDeviceUpgradeInfo".equals(request.getMethod())) {
            handleUpgradeInfo(response);
        } else if ("app.support.getMaintCall".equals(request.getMethod())) {
            handleMaintenanceCall(response);
        }
    }

    private void handleUpgradeInfo(ALinkResponse response) {
        ALinkResponse.Result result = response.getResult();
        // Result code "1000" is the only one treated as success; a null result or any other code
        // reports false with null data.
        if (result != null && "1000".equals(result.code)) {
            try {
                // The data is cast to JSONObject and serialized again so it can be parsed into
                // DeviceUpdateInfoDetail; a non-object value throws and is caught.
                String dataJsonStr = ((JSONObject) response.getResult().data).toJSONString();

                DeviceUpdateInfoDetail deviceUpdateInfoDetail = JSONObject.parseObject(dataJsonStr, DeviceUpdateInfoDetail.class);
                activity.onGetDeviceUpdateInfo(true, deviceUpdateInfoDetail);
                return;

            } catch (Exception e) {
                ALog.i("DeviceDetailActivityListener", "onAlinkResponse_otaUpdateInfo(): parse json error:" + e.toString());
            }
        }

        activity.onGetDeviceUpdateInfo(false, null);
    }

    private void handleMaintenanceCall(ALinkResponse response) {
        ALinkResponse.Result result = response.getResult();
        if (result != null && "1000".equals(result.code)) {
            try {
                // If maintenanceCall is absent, getString returns null and the activity receives
                // null rather than the empty-string fallback.
                JSONObject res = (JSONObject) response.getResult().data;
                String phone = res.getString("maintenanceCall");
                activity.onGetCustomerPhone(phone);
                return;

            } catch (Exception e) {
                ALog.i("DeviceDetailActivityListener", "onAlinkResponse_getPhone(): parse json error:" + e.toString());
            }
        }

        activity.onGetCustomerPhone("");
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * Returns an empty string only when the response or its data is null; otherwise returns the
     * description, which may itself be null.
     */
    private String errorMessage(MTopResponse response) {
        if (response == null || response.data == null) {
            return "";
        } else {
            return response.data.description;
        }
    }

    /**
     * Like errorMessage, but a description containing the fixed marker text is replaced by an
     * empty string before it reaches the activity.
     */
    private String extractErrorDescription(MTopResponse response) {
        if (response == null || response.data == null) {
            return "";
        } else {
            if (!TextUtils.isEmpty(response.data.description) && response.data.description.contains("业务问题")) {
                return "";
            } else {
                return response.data.description;
            }
        }
    }
}
