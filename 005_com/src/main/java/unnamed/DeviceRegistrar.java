/*
 * Registers this device, binds it to the logged-in user and sets which account it reports to, then
 * queries that assignment back. registerAndBind runs a chain of three asynchronous steps:
 * registering by model, MAC address and serial number, binding the returned uuid, and writing the
 * default_assign_auid property. Each step starts the next only inside its own success callback,
 * and any failure ends the chain with a false result. The uuid is kept in preferences under
 * DeviceInfoUtils.uuidKey; both getDeviceProperty overloads read it from there. One overload
 * returns a single auid to an ICallBack, the other returns a list of Device objects to a
 * ResultCallBack.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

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
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

public class DeviceRegistrar {

    /**
     * 注册设备并绑定
     *
     * @param context
     */
    public static void registerAndBind(final Context context, final ICallBack callBack) {
        // The model is chosen by AConfigure.getMTopEnv().
        AddDeviceCommonRequest.registerDeviceByUser(DeviceInfoUtils.getDeviceModel(AConfigure.getMTopEnv()), DeviceInfoUtils.getMacAddress(context), DeviceInfoUtils.getDeviceSN(),
                new AddDeviceCommonRequest.IRegisterDeviceByUser() {
                    @Override
                    public void onResult(String code, String uuid) {
                        ALog.d("RegisterDeviceHelper", "registerDeviceByUser,code = " + code);
                        // Only the code "1000" counts as success; any other code ends the chain
                        // with that code in both the callback message and a short toast.
                        if (code.equals("1000")) {
                            ALog.d("RegisterDeviceHelper", "uuid=" + uuid);
                            // Stored before binding, so the uuid survives even if the bind step
                            // fails.
                            PreferenceUtils.setString(context, DeviceInfoUtils.uuidKey, uuid);
                            // 绑定uuid
                            bindDeviceByUser(context, uuid, callBack);
                        } else {
                            callBack.onResult(false,"registerDeviceByUser error code: " + code);
                            Toast.makeText(context, "registerDeviceByUser error code: " + code, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 注册设备成功后，绑定设备到当前账号名下
     *
     * @param context 上下文
     * @param uuid    注册成功后获取的UUID
     */
    private static void bindDeviceByUser(final Context context, final String uuid, final ICallBack callBack) {
        AddDeviceCommonRequest.bindDeviceByUser(uuid, new AddDeviceCommonRequest.IBindDeviceByUser() {
            @Override
            public void onResult(boolean success, ALinkResponse response) {
                // Logged before the outcome is known, so this line appears on failure too.
                ALog.d("RegisterDeviceHelper", "success uuid=" + uuid);
                // A result code of "3086" on a failed bind is treated the same as success; any
                // other failure, or a null response or result, ends the chain.
                if (success) {
                    assignAuidToDevice(context,uuid,callBack);
                } else if (response != null && response.getResult() != null && "3086".equals(response.getResult().code)) {
                    // 3086 同样按绑定成功处理
                    assignAuidToDevice(context,uuid,callBack);
                } else {
                    callBack.onResult(false, "bindDeviceByUser Fail");
                }
            }
        });
    }

    private static void assignAuidToDevice(final Context context, final String uuid, final ICallBack callBack) {
        // Assigns the device to the account returned by FamilyGroup.getSelfAuid().
        setDeviceProperty(context, FamilyGroup.getSelfAuid(), uuid, new ICallBack() {
            @Override
            public void onResult(boolean success, String message) {
                // Only failures also show the message as a toast.
                if (success) {
                    callBack.onResult(true,message);
                } else {
                    callBack.onResult(false,message);
                    Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 指定设备上报到哪个账号名下
     */
    public static void setDeviceProperty(final Context context, String auid, String uuid, final ICallBack callBack) {
        // The request body is {"items":[{"uuid":uuid,"properties":{"default_assign_auid":...}}]};
        // getDeviceProperty reads the auid back from the "value" key of that property.
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject object = new JSONObject();
        JSONObject value = new JSONObject();
        value.put("default_assign_auid", HealthUtils.convertJSONObjectForServer(auid));
        object.put("uuid", uuid);
        object.put("properties", value);
        items.add(object);
        params.put("items", items);
        request.setParams(params);
        // Sets the request's force flag to true; the getDeviceProperty requests below leave it
        // unset.
        request.force = true;
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                // Success carries a fixed message, not the server response.
                callBack.onResult(true,"setDeviceProperty onSuccess");
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                callBack.onResult(false,"setDeviceProperty onFailed");
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(request);
    }


    /**
     * 查询某个设备上报到哪个账号下
     *
     * @param context
     */
    public static void getDeviceProperty(Context context, final ICallBack callBack) {
        // The uuid comes from preferences, so registerAndBind must have stored one first for this
        // query to refer to this device.
        ALinkRequest request = new ALinkRequest("getDeviceProperty");
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("uuid", PreferenceUtils.getString(context,DeviceInfoUtils.uuidKey));
        items.add(object);
        params.put("items", items);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                try {
                    if (aLinkResponse != null) {
                        ALinkResponse.Result result = aLinkResponse.getResult();
                        if (result != null && result.data != null) {
                            // result.data is turned into a JSON string and parsed again so that it
                            // can be read as a JSONObject whatever type it came in as.
                            String dataString = JSONObject.toJSONString(result.data);
                            if (TextUtils.isEmpty(dataString)) {
                                callBack.onResult(false,"onFailed can't find data");
                                return;
                            }
                            JSONObject data = JSONObject.parseObject(dataString);
                            // Walks data.items[0].properties.default_assign_auid.value; each
                            // missing level returns its own failure message and stops.
                            if (data != null && data.containsKey("items")) {
                                JSONArray item = data.getJSONArray("items");
                                // An empty items array fails rather than reporting no auid.
                                if ((item == null) || (item.size() < 1)) {
                                    callBack.onResult(false,"onFailed item==null");
                                    return;
                                }
                                // Only the first item is read; any further items are ignored.
                                JSONObject dataObject = item.getJSONObject(0);
                                if (dataObject != null && dataObject.containsKey("properties")) {
                                    JSONObject properties = dataObject.getJSONObject("properties");
                                    if (properties != null && properties.containsKey("default_assign_auid")) {
                                        JSONObject value = properties.getJSONObject("default_assign_auid");
                                        if (value != null && value.containsKey("value")) {
                                            String auid = value.getString("value");
                                            // A present but empty value is still a failure.
                                            if (TextUtils.isEmpty(auid)) {
                                                callBack.onResult(false,"onFailed value is empty");
                                                return;
                                            }
                                            // On success the message argument carries the auid
                                            // itself.
                                            callBack.onResult(true, auid);
                                            return;
                                        }
                                        callBack.onResult(false,"onFailed can't find value");
                                        return;
                                    }
                                    callBack.onResult(false,"onFailed can't find dataString");
                                    return;
                                }
                                callBack.onResult(false,"onFailed can't find properties");
                                return;
                            }
                            callBack.onResult(false,"onFailed can't find items");
                            return;
                        }
                    }
                    // Reached when the response, its result or result.data is null.
                    callBack.onResult(false,"onFailed result==null");
                } catch (Exception e) {
                    // Any exception during parsing, such as an item that is not an object, is
                    // turned into a failure result instead of escaping the listener.
                    callBack.onResult(false, "onFailed parse error: " + e.getMessage());
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                // With a null response or null result, onFailed reports a generic failure message.
                if (aLinkResponse != null && aLinkResponse.getResult() != null) {
                    // Unlike onSuccess, this path checks callBack for null before using it.
                    if (callBack != null) {
                        // Passes the server's description text as the failure message.
                        callBack.onResult(false, aLinkResponse.getResult().description);
                    }
                } else if (callBack != null) {
                    callBack.onResult(false, "onFailed result==null");
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * 查询某个设备上报到哪个账号下
     *
     * @param context
     */
    public static void getDeviceProperty(Context context, final ResultCallBack callBack) {
        // Same request as the ICallBack overload, but the response goes through parseDeviceList,
        // which returns every item as a Device.
        ALinkRequest request = new ALinkRequest("getDeviceProperty");
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("uuid", PreferenceUtils.getString(context,DeviceInfoUtils.uuidKey));
        items.add(object);
        params.put("items", items);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                parseDeviceList(aLinkResponse, callBack);
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                // "0000" is the code used when no server result is available.
                if(aLinkResponse == null || aLinkResponse.getResult() == null){
                    callBack.onFailure("0000","未知错误");
                }
                else{
                    // Both the response and getResult() are null-checked above.
                    callBack.onFailure(aLinkResponse.getResult().code, aLinkResponse.getResult().msg);
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * 解析设备数据
     *
     * @param aLinkResponse
     * @param callBack
     */
    private static void parseDeviceList(ALinkResponse aLinkResponse, ResultCallBack callBack) {
        // Failures carry the server result's code, or "0000" when there is no result at all.
        if (aLinkResponse != null) {
            ALinkResponse.Result result = aLinkResponse.getResult();
            if (result != null && result.data != null) {
                String dataString = JSONObject.toJSONString(result.data);
                if (TextUtils.isEmpty(dataString)) {
                    callBack.onFailure(aLinkResponse.getResult().code, "onFailed can't find data");
                    return;
                }
                JSONObject data = JSONObject.parseObject(dataString);
                if (data != null && data.containsKey("items")) {
                    JSONArray item = data.getJSONArray("items");
                    // An empty items array is a failure, not an empty device list.
                    if ((item == null) || (item.size() < 1)) {
                        callBack.onFailure(aLinkResponse.getResult().code, "onFailed item==null");
                        return;
                    }
                    // For example, items [{uuid:"a",properties:{default_assign_auid:{value:"x"}}},
                    // null, {uuid:"b"}] yields two devices, ("a","x") and ("b",null).
                    List<Device> devices = new ArrayList<Device>();
                    for (int i = 0; i < item.size(); i++) {
                        JSONObject dataObject = item.getJSONObject(i);
                        // Null elements are skipped, so the list can be shorter than items.
                        if (dataObject != null) {
                            String uuid = dataObject.getString("uuid");
                            // A missing properties or default_assign_auid object leaves auid null.
                            JSONObject properties = dataObject.getJSONObject("properties");
                            JSONObject assign = properties == null ? null : properties.getJSONObject("default_assign_auid");
                            String auid = assign == null ? null : assign.getString("value");
                            Device device = new Device();
                            device.auid = auid;
                            device.deviceUUID = uuid;
                            devices.add(device);
                        }
                    }

                    // Reports success when items is non-empty, even if every element was skipped
                    // and the list is empty.
                    callBack.onSuccess(devices);
                    return;
                }
                callBack.onFailure(aLinkResponse.getResult().code, "onFailed can't find items");
                return;
            }
        }

        callBack.onFailure("0000", "onFailed result==null");
    }
}
