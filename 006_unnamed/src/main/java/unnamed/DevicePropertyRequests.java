/*
 * Builds the health module's device requests and turns their responses into callbacks.
 * registerAndBind starts a chain: register this phone, store the returned uuid in preferences,
 * bind it to the user, then set its default_assign_auid property to the user's own auid. Each step
 * hands the caller's ICallBack to the next callback class. The two getDeviceProperty overloads
 * query the stored uuid and differ only in the listener that receives the answer. parseDeviceList
 * turns such a response into Device objects.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.AddDeviceCommonRequest;
import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.FamilyGroup;

import java.util.ArrayList;
import java.util.List;

public class DevicePropertyRequests {
    public static void registerAndBind(Context context, ICallBack callBack) {
        // The model name depends on the server environment. The MAC address and serial identify
        // this phone. RegisterDeviceCallback receives the outcome and continues the chain.
        AddDeviceCommonRequest.registerDeviceByUser(DeviceInfoUtils.getDeviceModel(AConfigure.getMTopEnv()), DeviceInfoUtils.getMacAddress(context), DeviceInfoUtils.getDeviceSN(), new RegisterDeviceCallback(context, callBack));
    }

    static void bindDevice(Context context, String uuid, ICallBack callBack) {
        // BindDeviceCallback keeps the uuid so the following property step targets the same
        // device.
        AddDeviceCommonRequest.bindDeviceByUser(uuid, new BindDeviceCallback(uuid, context, callBack));
    }

    static void setSelfAuidProperty(Context context, String uuid, ICallBack callBack) {
        // SetPropertyCallback wraps the caller's callback so a failure also shows a toast; the
        // auid is the one FamilyGroup reports for the user.
        setDeviceProperty(context, FamilyGroup.getSelfAuid(), uuid, new SetPropertyCallback(callBack, context));
    }

    /**
     * Sends one item shaped as
     * {"items":[{"uuid":uuid,"properties":{"default_assign_auid":converted auid}}]}. The auid goes
     * through HealthUtils.convertJSONObjectForServer instead of being put as a plain string.
     */
    public static void setDeviceProperty(Context context, String auid, String uuid, ICallBack callBack) {
        ALinkRequest aLinkRequest = new ALinkRequest("setDeviceProperty");
        JSONObject j_params = new JSONObject();
        JSONArray j_items = new JSONArray();
        JSONObject j_item = new JSONObject();
        JSONObject j_properties = new JSONObject();
        j_properties.put("default_assign_auid", HealthUtils.convertJSONObjectForServer(auid));
        j_item.put("uuid", uuid);
        j_item.put("properties", (Object) j_properties);
        j_items.add(j_item);
        j_params.put("items", (Object) j_items);
        aLinkRequest.setParams(j_params);
        aLinkRequest.force = true;
        // SetPropertyListener reduces the answer to a flag and a fixed message before it reaches
        // the callback.
        new ALinkBusiness(new SetPropertyListener(callBack)).request(aLinkRequest);
    }

    /**
     * The uuid comes from preferences, where RegisterDeviceCallback saves it after a registration
     * that returns "1000". GetPropertyListener reports only the auid value of the first item.
     */
    public static void getDeviceProperty(Context context, ICallBack callBack) {
        ALinkRequest aLinkRequest = new ALinkRequest("getDeviceProperty");
        JSONObject j_params = new JSONObject();
        JSONArray j_items = new JSONArray();
        JSONObject j_item = new JSONObject();
        j_item.put("uuid", PreferenceUtils.getString(context, DeviceInfoUtils.uuidKey));
        j_items.add(j_item);
        j_params.put("items", (Object) j_items);
        aLinkRequest.setParams(j_params);
        new ALinkBusiness(new GetPropertyListener(callBack)).request(aLinkRequest);
    }

    /**
     * Same request body as the ICallBack overload; only the listener differs, so the answer
     * reaches a ResultCallBack through BusinessResultListener.
     */
    public static void getDeviceProperty(Context context, ResultCallBack callBack) {
        ALinkRequest aLinkRequest = new ALinkRequest("getDeviceProperty");
        JSONObject j_params = new JSONObject();
        JSONArray j_items = new JSONArray();
        JSONObject j_item = new JSONObject();
        j_item.put("uuid", PreferenceUtils.getString(context, DeviceInfoUtils.uuidKey));
        j_items.add(j_item);
        j_params.put("items", (Object) j_items);
        aLinkRequest.setParams(j_params);
        new ALinkBusiness(new BusinessResultListener(callBack)).request(aLinkRequest);
    }

    /**
     * Every failure passes the server's result code, except when the response, its result or its
     * data is missing. In that case "0000" is sent, because there is no code to pass on.
     */
    static void parseDeviceList(ALinkResponse response, ResultCallBack callBack) {
        if (response != null) {
            ALinkResponse.Result result = response.getResult();
            if (result != null && result.data != null) {
                // result.data is serialized and parsed again so it can be walked as a JSONObject
                // whatever type it holds.
                String dataJson = JSONObject.toJSONString(result.data);
                if (TextUtils.isEmpty(dataJson)) {
                    callBack.onFailure(response.getResult().code, "onFailed can't find data");
                    return;
                }

                JSONObject alinkj = JSONObject.parseObject(dataJson);
                if (alinkj == null || !alinkj.containsKey("items")) {
                    callBack.onFailure(response.getResult().code, "onFailed can't find items");
                    return;
                }

                JSONArray items = alinkj.getJSONArray("items");
                // An empty items array is a failure rather than an empty list. Items that are all
                // null still reach onSuccess as an empty list.
                if (items == null || items.size() < 1) {
                    callBack.onFailure(response.getResult().code, "onFailed item==null");
                    return;
                }
                List<Device> devices = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    JSONObject j_item = items.getJSONObject(i);
                    // Null items are skipped; an item without properties or
                    // default_assign_auid is listed with a null auid.
                    if (j_item != null) {
                        String uuid = j_item.getString("uuid");
                        JSONObject j_props = j_item.getJSONObject("properties");
                        // Example:
                        // {"uuid":"u1","properties":{"default_assign_auid":{"value":"a1"}}}
                        // becomes a Device with auid "a1" and deviceUUID "u1".
                        JSONObject j_assign = j_props == null ? null : j_props.getJSONObject("default_assign_auid");
                        String dataString = j_assign == null ? null : j_assign.getString("value");
                        Device device = new Device();
                        device.auid = dataString;
                        device.deviceUUID = uuid;
                        devices.add(device);
                    }
                }
                callBack.onSuccess(devices);
                return;
            }
        }
        callBack.onFailure("0000", "onFailed result==null");
    }
}
