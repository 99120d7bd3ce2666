/*
 * Exposes three bridge actions to web pages under the name registered in register: binding a
 * device, unbinding it, and opening its control panel. Each action parses its JSON argument and
 * rejects a missing uuid at once by calling error and returning false. Otherwise it sends one
 * network request through a fresh MTopBusiness and returns true straight away, and the listener
 * later reports success or error on the same callback context. The panel action keeps uuid and
 * model in fields that navigateToDevicePage reads when it builds the page URL, so those fields
 * must be set before that method runs.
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
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreUserBinddeviceRequest;
import cyvolor.mtop.alink.devicedetail.MtopAlinkAppCoreUserUnbinddeviceRequest;

public class BindDevicePlugin extends PluginBase {

    /**
     * 设备UUID
     */
    private String deviceUuid;

    /**
     * 设备model
     */
    private String deviceModel;

    @Override
    public void register(PluginManager pluginManager) {
        pluginManager.registerPlugin("ALinkBindDevice", this);
    }

    /**
     * 绑定设备
     */
    public boolean executeBindDevice(String uri, final WVCallBackContext context) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        final MTopBusiness mTopBusiness = new MTopBusiness();
        // Despite its name, uri is parsed as JSON text and must hold an object with a uuid key.
        JSONObject jsonObject = JSON.parseObject(uri);
        String uuid = jsonObject.getString("uuid");
        // An empty or absent uuid is reported through error, and false is returned before any
        // request is built.
        if (TextUtils.isEmpty(uuid)) {
            context.error("uuid is empty");
            return false;
        }
        MtopAlinkAppCoreUserBinddeviceRequest request = new MtopAlinkAppCoreUserBinddeviceRequest();
        request.setUuid(uuid);
        // The listener outlives this call: the result reaches the page only through context in
        // onSuccess or onFailed, after true has already been returned.
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                ALog.d("ALinkBindDevice", "mtopBindDeviceByUser(),onSuccess");
                context.success();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                ALog.d("ALinkBindDevice", "mtopBindDeviceByUser(),onFail,code=" + response.data.code + " msg=" + response.data.msg);
                String code = response.data.code;
                String desc = response.data.description;
                // Code 3086 is reported to the page as success. Code 3204 carries extra data used
                // to build the message. Any other code is passed through as the code followed by
                // the description.
                if (code.equals("3086")) {
                    context.success();
                } else if (code.equals("3204")) {
                    try {
                        // If the payload is not a JSON object, or is null, the cast or the lookup
                        // throws, and the catch below still answers the page with a fixed error
                        // text.
                        JSONObject data = (JSONObject) response.data.data;
                        String mgrName = data.getString("mgrName");
                        String macAddr = data.getString("mac");
                        String deviceSn = data.getString("sn");
                        // The MAC and serial lines are appended only when present. For example,
                        // mgrName "A" with a mac and no sn gives "A", then a newline, then the MAC
                        // line.
                        String info = "";
                        if (!TextUtils.isEmpty(macAddr)) {
                            info += "\n设备MAC：" + macAddr;
                        }
                        if (!TextUtils.isEmpty(deviceSn)) {
                            info += "\n设备SN：" + deviceSn;
                        }
                        String msg = mgrName + info;
                        context.error(msg);
                    } catch (Exception e) {
                        ALog.d("ALinkBindDevice", "bindDeviceByUser,code =3204,get mgrName error");
                        e.printStackTrace();
                        context.error("code =3204,get mgrName error");
                    }
                } else {
                    // Code and description are joined with no separator, so code E1 with
                    // description fail gives E1fail.
                    context.error(code + desc);
                }
            }
        });
        // The listener is set first so it is in place when this request completes.
        mTopBusiness.request(request, null);
        return true;
    }

    /**
     * 解绑设备
     */
    public boolean executeUnBindDevice(String uri, final WVCallBackContext context) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        final MTopBusiness mTopBusiness = new MTopBusiness();
        JSONObject jsonObject = JSON.parseObject(uri);
        String uuid = jsonObject.getString("uuid");
        // groupId is optional, unlike uuid.
        String groupId = jsonObject.getString("groupId");
        if (TextUtils.isEmpty(uuid)) {
            context.error("uuid is empty");
            return false;
        }
        MtopAlinkAppCoreUserUnbinddeviceRequest request = new MtopAlinkAppCoreUserUnbinddeviceRequest();
        // Both an empty groupId and the literal string null leave the group unset, so only a real
        // id is sent.
        if (!TextUtils.isEmpty(groupId) && !"null".equals(groupId)) {
            request.setGroupId(groupId);
        }
        request.setUuid(uuid);
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                ALog.d("ALinkBindDevice", "mtopUnBind(),onSuccess");
                context.success();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                ALog.d("ALinkBindDevice", "mtopUnBind(),onFail,code=" + response.data.code + " msg=" + response.data.msg);
                String code = response.data.code;
                String desc = response.data.description;
                // Unlike binding, every failure code here is passed to the page as an error, with
                // code and description joined with no separator.
                context.error(code + desc);
            }
        });
        mTopBusiness.request(request, null);
        return true;
    }

    /**
     * 查询用户设备面板布局
     */
    public boolean executeNavigateToDevicePanel(String uri, final WVCallBackContext context) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        final MTopBusiness mTopBusiness = new MTopBusiness();
        JSONObject jsonObject = JSON.parseObject(uri);
        // The fields are overwritten before validation, so even a rejected call replaces the
        // values left by the previous one.
        deviceUuid = jsonObject.getString("uuid");
        deviceModel = jsonObject.getString("model");
        if (TextUtils.isEmpty(deviceUuid) || TextUtils.isEmpty(deviceModel)) {
            context.error("uuid or module is empty");
            return false;
        }
        // Final copies let the listener restore the fields to this request's values on success,
        // since another panel call on this instance may overwrite them while this one is in
        // flight.
        final String requestUuid = deviceUuid;
        final String requestModel = deviceModel;
        MtopAlinkAppCoreDevicesIndexQueryRequest request = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        // The request takes uuids as a JSON array string, so the single uuid is wrapped: abc
        // becomes ["abc"]. If serialising fails, the empty string is sent.
        List<String> uuidList = new ArrayList<>();
        uuidList.add(deviceUuid);
        String uuidStr = "";
        try {
            uuidStr = JSONArray.toJSONString(uuidList);
        } catch (Exception ex) {
            // ignore
        }
        request.setUuids(uuidStr);
        request.setChannel("SMARTBUILDINGS_17");
        request.setRequestContext(deviceUuid);
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                ALog.d("ALinkBindDevice", "executeNavigateToDevicePanel(),onSuccess");
                // Restores the fields before navigateToDevicePage reads them, so the URL carries
                // this request's uuid and model.
                deviceUuid = requestUuid;
                deviceModel = requestModel;
                navigateToDevicePage(response, context);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
                ALog.d("ALinkBindDevice", "executeNavigateToDevicePanel(),onFail,code="
                        + (response.data == null ? "" : response.data.data) + " msg="
                        + (response.data == null ? "" : response.data.msg));
                // Unlike the other actions, a null response.data is tolerated here and turns into
                // an empty error text.
                String code = response.data == null ? "" : response.data.code;
                String desc = response.data == null ? "" : response.data.description;
                context.error(code + desc);
            }
        });
        mTopBusiness.request(request, null);
        return true;
    }

    /**
     * 打开设备的控制面板
     */
    private void navigateToDevicePage(MTopResponse response, WVCallBackContext context) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        // Navigation happens only for a successful response with a payload. Otherwise the page
        // gets a fixed error and no page opens.
        if (response.isSuccess() && null != response.data && null != response.data.data) {
            // These defaults stay when the payload lacks a field: empty layout id and version, and
            // no extData. A parse failure therefore still navigates, with a URL built from empty
            // layout values.
            String layoutId = "";
            String layoutVersion = "";
            String extData = null;
            try {
                // Only the first array element is read. Its data object may hold layoutId,
                // layoutVersion and extData, and each is read only if its key exists.
                JSONArray array = (JSONArray) response.data.data;
                if (array.size() > 0) {
                    JSONObject detail = (JSONObject) array.get(0);
                    if (detail.containsKey("data")) {
                        JSONObject strs = detail.getJSONObject("data");
                        if (strs.containsKey("layoutId")) {
                            layoutId = strs.getString("layoutId");
                        }
                        if (strs.containsKey("layoutVersion")) {
                            layoutVersion = strs.getString("layoutVersion");
                        }
                        if (strs.containsKey("extData")) {
                            extData = strs.getString("extData");
                        }
                    }
                }
            } catch (Exception e) {
                ALog.i("ALinkBindDevice", "parse deviceLayoutDetail failed " + e.toString());
            }
            // ARouterUtil chooses the page URL from layout id and version. Then uuid and model
            // from the fields are added as parameters, and extData is added only when it is
            // non-empty.
            String devicePageUrl = ARouterUtil.getDevicePageUrlByLayout(layoutId, layoutVersion);
            ALog.i("ALinkBindDevice", "device page url is :" + devicePageUrl);
            URL url = new URL(devicePageUrl);
            url.addParameter("uuid", deviceUuid);
            url.addParameter("model", deviceModel);
            if (!TextUtils.isEmpty(extData)) {
                url.addParameter("extData", extData);
            }
            // Navigation uses the webview's context, and success is reported only after navigate
            // returns.
            ARouter.navigate(context.getWebview().getContext(), url.toString());
            context.success();
        } else {
            context.error("query device layout failed");
        }
    }

}
