/*
 * Builds and sends router-management calls (device status, remote services, subdevice lists, push
 * and app-monitor settings, child plans, app black/white lists, backups) for one router whose id
 * is read from the shared static RouterUtils.uuid at each call, so that value must be set before
 * any method here runs. Each operation comes twice: a @Deprecated ALink form that names the remote
 * method as a string and fills a params map, and a Mtop form that fills a typed request object,
 * turning arrays, lists and objects into JSON strings first. No method returns a result. Answers
 * reach the listener held by the business object, and the getResponseDataJson helpers pull the
 * data out of a success response. Sample plan, child and weekly-history data builders sit at the
 * end.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.data.CommonData;
import com.aliyun.alink.page.router.common.data.NetworkHistory7dayData;
import com.aliyun.alink.page.router.common.data.PlanData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkAppCoreDeviceGetInfoRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkAppCoreDevicePrivatedataBackupRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkAppCoreDevicePrivatedataRetrieveRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkAppCoreDeviceRequestremoteserviceRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkAppCoreDeviceSetStatusRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkCaseCaseStateUpdateRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkCaseTemplateCaseAddRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkCaseTemplateCaseQueryRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkMessageConfigRouterGetRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkMessageConfigRouterSetRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterAllsubdeviceListRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanApplicationAddRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanApplicationDeleteRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanApplicationQueryRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanApplicationUpdateRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanCreateRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanDeleteRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanDetailQueryRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanDeviceAddRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanDeviceRemoveRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanEyeprotectUpdateRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanMemberQueryRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanQueryRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanSurfingtimeAddRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanTaskAddRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanTaskDeleteRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanTaskPerformRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanTaskUpdateRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanTimingstateUpdateRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanUpdateRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterDefendListRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterDlspeedgraphQueryRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterMonitorappswitchstateGetRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterMonitorappswitchstateSetRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterSubdeviceListRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterSubdevicenicknameSetRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterSurfingrecordtodayQueryRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkRouterUimodeGetRequest;

/**
 * Static-only helper with no fields of its own. Every request method builds one request, fills it
 * from its arguments and the current RouterUtils.uuid, and hands it to the given business object,
 * which delivers the result to its listener.
 */
public class RouterMtopApi {
    /**
     * 获取接口返回结果中的数据部分
     *
     * @param response
     * @return
     */
    @Deprecated
    public static String getResponseDataJson(ALinkResponse response) {
        // Stays null unless every check below passes: response present, result present, code
        // "1000", data present and a non-empty serialized form. A failed or empty reply therefore
        // reaches the caller as null, not as an exception.
        String dataJson = null;
        if (response != null) {
            ALinkResponse.Result result = response.getResult();
            if (result != null) {
                // The literal comes first, so a result with a null code simply fails the check
                // instead of throwing.
                if ("1000".equals(result.code)) {
                    if (result.data != null) {
                        // The data object is serialized back to text with fastjson, so callers get
                        // a JSON string whatever shape the data had (map, list or bean) and can
                        // parse it into their own type.
                        String resultJson = JSONObject.toJSONString(result.data);
                        if (!TextUtils.isEmpty(resultJson)) {
                            dataJson = resultJson;
                        }
                    }
                }
            }
        }
        return dataJson;
    }

    /**
     * Mtop counterpart of getResponseDataJson with the same rules, reading code and data from
     * response.data. It returns null for a null response, a missing data block, any code other
     * than "1000" or null data.
     */
    public static String getResponseDataJsonMtop(MTopResponse response) {
        String dataJson = null;
        if (response != null) {
            MTopResponseData responseData = response.data;
            if (responseData != null) {
                if ("1000".equals(responseData.code)) {
                    if (responseData.data != null) {
                        String resultJson = JSONObject.toJSONString(responseData.data);
                        if (!TextUtils.isEmpty(resultJson)) {
                            dataJson = resultJson;
                        }
                    }
                }
            }
        }
        return dataJson;
    }

    @Deprecated
    public static void requestUIModel(ALinkBusiness business, String uuid) {
        // The ALink form carries the method name as a string and the uuid in a plain string map.
        // The uuid comes from the argument, not from RouterUtils.uuid.
        ALinkRequest request = new ALinkRequest("app.router.get.uimode");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Like the ALink version, this sends the uuid the caller passes in.
     */
    public static void requestUIModelMtop(MTopBusiness business, String uuid) {
        MtopAlinkRouterUimodeGetRequest request = new MtopAlinkRouterUimodeGetRequest();
        request.setUuid(uuid);
        // The second argument is null here as in most Mtop calls in this class. Only the two
        // map-based status updates pass request.getAPI_NAME() instead.
        business.request(request, null);
    }

    @Deprecated
    public static void requestRouterStatus(ALinkBusiness business, String... attrSet) {
        // Queries the router itself. The attrSet varargs array goes into the params map as an
        // array, not as a JSON string.
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("attrSet", attrSet);
        request.setParams(params);
        business.request(request);
    }

    public static void requestRouterStatusMtop(MTopBusiness business, String... attrSet) {
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        request.setUuid(RouterUtils.uuid);
        // The Mtop request takes attrSet as one string, so the varargs are serialized first: ("a",
        // "b") becomes ["a","b"], and a call with no attributes sends [].
        request.setAttrSet(JSON.toJSONString(attrSet));
        business.request(request, null);
    }

    @Deprecated
    public static void requestSubdeviceStatus(ALinkBusiness business, String deviceUuid, String... attrSet) {
        // An empty or null deviceUuid sends nothing, so no listener callback follows either.
        if (!TextUtils.isEmpty(deviceUuid)) {
            ALinkRequest request = new ALinkRequest("getDeviceStatus");
            // The request goes to the router through the top-level "target" field, while "uuid" in
            // the params names the subdevice whose attributes are read.
            request.getRequest().put("target", RouterUtils.uuid);
            HashMap<String, Object> params = new HashMap<>();
            params.put("uuid", deviceUuid);
            params.put("attrSet", attrSet);
            request.setParams(params);
            business.request(request);
        }
    }

    public static void requestSubdeviceStatusMtop(MTopBusiness business, String deviceUuid, String... attrSet) {
        if (!TextUtils.isEmpty(deviceUuid)) {
            MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
            request.setUuid(deviceUuid);
            // Serialized the same way as in requestRouterStatusMtop, e.g. ("online") becomes
            // ["online"].
            request.setAttrSet(JSONObject.toJSONString(attrSet));
            business.request(request, null);
        }
    }

    /**
     * Sends every entry of statusMap in one set-status call on the router. The keys form attrSet
     * and each key's value is also placed flat beside it in the same JSON object.
     */
    public static void updateRouterStatus(MTopBusiness business, Map<String, Object> statusMap) {
        MtopAlinkAppCoreDeviceSetStatusRequest request = new MtopAlinkAppCoreDeviceSetStatusRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        // attrSet is the map's key set and is serialized as a JSON array of attribute names, so it
        // always lists exactly the keys that follow.
        params.put("attrSet", statusMap.keySet());
        // Each status entry goes in after "uuid" and "attrSet", so a status key named "uuid" or
        // "attrSet" would overwrite those fields. For {"x": {...}} the payload is
        // {"uuid":<router>, "attrSet":["x"], "x":{...}}.
        for (Map.Entry<String, Object> entry : statusMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        request.setUuid(RouterUtils.uuid);
        // The same JSON text goes into both the set params and the request context, so both carry
        // the full payload.
        request.setSetParams(JSON.toJSONString(params));
        request.setRequestContext(JSON.toJSONString(params));

        business.request(request, request.getAPI_NAME());
    }

    /**
     * Wraps a single value the way the status call expects. Key "x" with value "1" becomes {"x":
     * {"value":"1", "when":"<current ms>"}} and then goes through the map overload.
     */
    public static void updateRouterStatus(MTopBusiness business, String key, Object value) {
        HashMap<String, Object> status = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("value", value);
        // "when" is the current epoch time in milliseconds, turned into a string by concatenation.
        data.put("when", System.currentTimeMillis() + "");
        status.put(key, data);
        updateRouterStatus(business, status);
    }

    /**
     * Subdevice form of the map update. "uuid" is the subdevice and "target" is the router, and
     * status keys named "uuid", "attrSet" or "target" would overwrite those fields because the
     * loop runs after them.
     */
    public static void updateSubdeviceStatus(MTopBusiness business, String deviceUuid, Map<String, Object> statusMap) {
        MtopAlinkAppCoreDeviceSetStatusRequest request = new MtopAlinkAppCoreDeviceSetStatusRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", deviceUuid);
        params.put("attrSet", statusMap.keySet());
        params.put("target", RouterUtils.uuid);
        for (Map.Entry<String, Object> entry : statusMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        // Unlike the router overload, only the set params are filled here. No request context is
        // set.
        request.setSetParams(JSON.toJSONString(params));
        request.setUuid(deviceUuid);
        business.request(request, request.getAPI_NAME());
    }

    /**
     * 更新子设备状态
     *
     * @param business
     * @param deviceUuid
     * @param key
     * @param value
     */
    public static void updateSubdeviceStatus(MTopBusiness business, String deviceUuid, String key, Object value) {
        Map<String, Object> status = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("value", value);
        // The timestamp is taken when this wrapper runs, so a status built once and sent later
        // carries its build time.
        data.put("when", System.currentTimeMillis() + "");
        status.put(key, data);
        updateSubdeviceStatus(business, deviceUuid, status);
    }

    @Deprecated
    public static void requestRouterService(ALinkBusiness business, String service) {
        // Calls a named service on the router with no arguments. "{}" is an empty JSON object
        // passed as a string.
        ALinkRequest request = new ALinkRequest("requestRemoteService");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("service", service);
        params.put("args", "{}");
        request.setParams(params);
        business.request(request);
    }

    public static void requestRouterServiceMtop(MTopBusiness business, String service) {
        MtopAlinkAppCoreDeviceRequestremoteserviceRequest request = new MtopAlinkAppCoreDeviceRequestremoteserviceRequest();
        request.setUuid(RouterUtils.uuid);
        request.setService(service);
        // The Mtop form also sends the empty-object string "{}" as the args text.
        request.setArgs("{}");
        business.request(request, null);
    }

    @Deprecated
    public static void requestRouterService(ALinkBusiness business, String service, Object args) {
        ALinkRequest request = new ALinkRequest("requestRemoteService");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("service", service);
        // args goes into the map as the object itself and is serialized by the ALink layer, not
        // here.
        params.put("args", args);
        request.setParams(params);
        business.request(request);
    }

    public static void requestRouterServiceMtop(MTopBusiness business, String service, Object args) {
        MtopAlinkAppCoreDeviceRequestremoteserviceRequest request = new MtopAlinkAppCoreDeviceRequestremoteserviceRequest();
        request.setUuid(RouterUtils.uuid);
        request.setService(service);
        // args is serialized with fastjson, so a map {"a":1} becomes {"a":1}. A String passed in
        // would be sent as a quoted JSON string literal, so pass an object or map, not JSON text.
        request.setArgs(JSONObject.toJSONString(args));
        business.request(request, null);
    }

    @Deprecated
    public static void requestDeviceList(ALinkBusiness business) {
        // Lists the router's subdevices by the router uuid, under the key "deviceUuid".
        ALinkRequest request = new ALinkRequest("app.router.query.subdevice.list");
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    public static void requestDeviceListMtop(MTopBusiness business) {
        MtopAlinkRouterSubdeviceListRequest request = new MtopAlinkRouterSubdeviceListRequest();
        request.setDeviceUuid(RouterUtils.uuid);
        business.request(request, null);
    }

    @Deprecated
    public static void requestAllDeviceList(ALinkBusiness business) {
        // Same key as the subdevice list but a different remote method, with no paging parameters.
        ALinkRequest request = new ALinkRequest("app.router.query.allsubdevicelist");
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    @Deprecated
    public static void requestAllDeviceListMtop(MTopBusiness business) {
        MtopAlinkRouterAllsubdeviceListRequest request = new MtopAlinkRouterAllsubdeviceListRequest();
        request.setDeviceUuid(RouterUtils.uuid);
        business.request(request, null);
    }

    @Deprecated
    public static void requestAllDeviceList(ALinkBusiness business, int pageIndex, int pageSize) {
        ALinkRequest request = new ALinkRequest("app.router.query.allsubdevicelist");
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        // Paging values are sent as decimal strings, e.g. pageIndex 2 becomes "2".
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        request.setParams(params);
        business.request(request);
    }

    public static void requestAllDeviceListMtop(MTopBusiness business, int pageIndex, int pageSize) {
        MtopAlinkRouterAllsubdeviceListRequest request = new MtopAlinkRouterAllsubdeviceListRequest();
        request.setDeviceUuid(RouterUtils.uuid);
        // Page size and index are strings here too. Their valid range and whether counting starts
        // at 0 or 1 are decided by the remote side.
        request.setPageSize(String.valueOf(pageSize));
        request.setPageIndex(String.valueOf(pageIndex));
        business.request(request, null);
    }

    @Deprecated
    public static void requestSpeedGraph(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router_queryDlSpeedGraph");
        HashMap<String, Object> params = new HashMap<>();
        // Speed-graph data is requested only by the router uuid. No time range is sent.
        params.put("deviceUuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    public static void requestSpeedGraphMtop(MTopBusiness business) {
        MtopAlinkRouterDlspeedgraphQueryRequest request = new MtopAlinkRouterDlspeedgraphQueryRequest();
        request.setDeviceUuid(RouterUtils.uuid);
        business.request(request, null);
    }

    @Deprecated
    public static void requestDefenseList(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router_queryDefendList");
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        // The window covers the last three days up to now. oneDay is 24 × 3600 × 1000 = 86,400,000
        // ms, which still fits in int before widening, and 3 × oneDay = 259,200,000 ms is computed
        // as long.
        long current = System.currentTimeMillis();
        long oneDay = 24 * 3600 * 1000;
        params.put("startTime", (current - 3 * oneDay) + "");
        params.put("endTime", current + "");
        request.setParams(params);
        business.request(request);
    }

    public static void requestDefenseListMtop(MTopBusiness business) {
        MtopAlinkRouterDefendListRequest request = new MtopAlinkRouterDefendListRequest();
        request.setDeviceUuid(RouterUtils.uuid);
        long current = System.currentTimeMillis();
        // Same three-day window as the ALink form. Both bounds are epoch milliseconds sent as
        // strings, with startTime 259,200,000 ms before endTime.
        long oneDay = 24 * 3600 * 1000;
        request.setEndTime(String.valueOf(current));
        request.setStartTime(String.valueOf(current - 3 * oneDay));
        business.request(request, null);
    }

    @Deprecated
    public static void requestSubdevicePushConfig(ALinkBusiness business, String deviceUuid) {
        ALinkRequest request = new ALinkRequest("msgcenter/getRouterPushConfig");
        // Routed through the router via "target", while the config itself is looked up by the
        // composite id built below.
        request.getRequest().put("target", RouterUtils.uuid);
        HashMap<String, String> params = new HashMap<>();
        // The push-config id joins router and subdevice with an underscore, so router "R1" and
        // device "D7" give "R1_D7".
        params.put("uuid", RouterUtils.uuid + "_" + deviceUuid);
        params.put("push_type", "online_push");
        request.setParams(params);
        business.request(request);
    }

    public static void requestSubdevicePushConfigMtop(MTopBusiness business, String deviceUuid) {
        MtopAlinkMessageConfigRouterGetRequest request = new MtopAlinkMessageConfigRouterGetRequest();
        // Uses the same composite id as the ALink form, so both read the same stored config.
        request.setUuid(RouterUtils.uuid + "_" + deviceUuid);
        request.setPush_type("online_push");
        business.request(request, null);
    }

    /**
     * 更新子设备上下线通知配置
     *
     * @param business
     * @param deviceUuid
     * @param isOpen
     */
    @Deprecated
    public static void updateSubdevicePushConfig(ALinkBusiness business,
                                                 String deviceUuid, boolean isOpen) {
        ALinkRequest request = new ALinkRequest("msgcenter/postRouterPushConfig");
        request.getRequest().put("target", RouterUtils.uuid);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid + "_" + deviceUuid);
        params.put("push_type", "online_push");
        // The flag is inverted: isOpen true sends push_disable "0", false sends "1".
        params.put("push_disable", isOpen ? "0" : "1");
        request.setParams(params);
        business.request(request);
    }

    public static void updateSubdevicePushConfigMtop(MTopBusiness business, String deviceUuid, boolean isOpen) {
        MtopAlinkMessageConfigRouterSetRequest request = new MtopAlinkMessageConfigRouterSetRequest();
        request.setUuid(RouterUtils.uuid + "_" + deviceUuid);
        request.setPush_type("online_push");
        // The same inversion as the ALink form: opening notifications clears the disable flag.
        request.setPush_disable(isOpen ? "0" : "1");
        business.request(request, null);
    }

    /**
     * 配置app监控
     *
     * @param business
     * @param subDevUuid
     * @param isOpen
     */
    @Deprecated
    public static void updateSubdeviceAppMonitorConfig(ALinkBusiness business,
                                                       String subDevUuid, boolean isOpen) {
        ALinkRequest request = new ALinkRequest("app.router.set.monitorappswitchstate");
        HashMap<String, Object> params = new HashMap<>();
        params.put("mainDevUuid", RouterUtils.uuid);
        params.put("subDevUuid", subDevUuid);
        // Polarity here is the reverse of the push config: isOpen true sends switchState "1".
        params.put("switchState", isOpen ? "1" : "0");
        request.setParams(params);
        business.request(request);
    }

    public static void updateSubdeviceAppMonitorConfigMtop(MTopBusiness business, String subDevUuid, boolean isOpen) {
        MtopAlinkRouterMonitorappswitchstateSetRequest request = new MtopAlinkRouterMonitorappswitchstateSetRequest();
        request.setMainDevUuid(RouterUtils.uuid);
        request.setSubDevUuid(subDevUuid);
        // "1" turns monitoring on and "0" turns it off, matching the ALink form.
        request.setSwitchState(isOpen ? "1" : "0");
        business.request(request, null);
    }

    /**
     * 获取app监控配置
     *
     * @param business
     * @param subDevUuid
     */
    @Deprecated
    public static void requestSubdeviceAppMonitorConfig(ALinkBusiness business,
                                                        String subDevUuid) {
        ALinkRequest request = new ALinkRequest("app.router.get.monitorappswitchstate");
        HashMap<String, Object> params = new HashMap<>();
        // Reads the monitor switch for one subdevice, identified by the router (mainDevUuid) plus
        // the subdevice.
        params.put("mainDevUuid", RouterUtils.uuid);
        params.put("subDevUuid", subDevUuid);
        request.setParams(params);
        business.request(request);
    }

    public static void requestSubdeviceAppMonitorConfigMtop(MTopBusiness business, String subDevUuid) {
        MtopAlinkRouterMonitorappswitchstateGetRequest request = new MtopAlinkRouterMonitorappswitchstateGetRequest();
        request.setMainDevUuid(RouterUtils.uuid);
        request.setSubDevUuid(subDevUuid);
        business.request(request, null);
    }

    public static void requestTemplateListMtop(MTopBusiness business,String templateId,String deviceUuid,String sceneGroup){
        MtopAlinkCaseTemplateCaseQueryRequest request = new MtopAlinkCaseTemplateCaseQueryRequest();
        request.setTemplateId(templateId);
        request.setDeviceUuid(deviceUuid);
        request.setSceneGroup(sceneGroup);
        // The query type is always "device_time". Callers choose only the template, device and
        // scene group.
        request.setType("device_time");
        business.request(request,null);
    }

    public static void addTemplateCaseMtop(MTopBusiness business,Object obj,String templateId,String sceneGroup){
        MtopAlinkCaseTemplateCaseAddRequest request = new MtopAlinkCaseTemplateCaseAddRequest();
        request.setSceneGroup(sceneGroup);
        request.setTemplateId(templateId);
        // obj is serialized with fastjson into the jsonValues text, so a map or bean with the
        // template's fields is expected, not a prebuilt JSON string.
        request.setJsonValues(JSON.toJSONString(obj));
        business.request(request,null);
    }

    /**
     * 更改子设备名字
     *
     * @param business
     * @param name
     */
    @Deprecated
    public static void updateSubdeviceNickname(ALinkBusiness business, String deviceUuid, String name) {
        ALinkRequest request = new ALinkRequest("app.router_setSubDeviceNickName");
        // The rename is routed through the router as "target", while deviceUuid names the
        // subdevice being renamed.
        request.getRequest().put("target", RouterUtils.uuid);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceUuid", deviceUuid);
        params.put("nickName", name);
        request.setParams(params);
        business.request(request);
    }

    public static void updateSubdeviceNicknameMtop(MTopBusiness business, String deviceUuid, String name) {
        MtopAlinkRouterSubdevicenicknameSetRequest request = new MtopAlinkRouterSubdevicenicknameSetRequest();
        // The Mtop form carries only the subdevice uuid and the new name.
        request.setDeviceUuid(deviceUuid);
        request.setNickName(name);
        business.request(request, null);
    }

    public static void updateCaseStatesMtop(MTopBusiness business, List<String> ids, List<String> creator, String states) {
        // Joins the ids with commas: ["a","b","c"] gives "a,b,c", a single id stays as it is, and
        // an empty list sends "". A null list throws before any request is built.
        String id = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i == 0) {
                id = ids.get(i);
            } else {
                id = id + "," + ids.get(i);
            }
        }
        // Creators are joined the same way but on their own. The two lists are not checked against
        // each other, so their positions only line up if the caller keeps them in the same order
        // and length.
        String creators = "";
        for (int i = 0; i < creator.size(); i++) {
            if (i == 0) {
                creators = creator.get(i);
            } else {
                creators = creators + "," + creator.get(i);
            }
        }
        MtopAlinkCaseCaseStateUpdateRequest request = new MtopAlinkCaseCaseStateUpdateRequest();
        request.setId(id);
        request.setCreator(creators);
        request.setState(states);
        business.request(request, null);

    }

    /**
     * Same call for callers that already have comma-joined id and creator strings.
     */
    public static void updateCaseStatesMtop(MTopBusiness business, String ids, String creators, String states) {
        MtopAlinkCaseCaseStateUpdateRequest request = new MtopAlinkCaseCaseStateUpdateRequest();
        request.setId(ids);
        request.setCreator(creators);
        request.setState(states);
        business.request(request, null);
    }


    /**
     * 释放子设备
     *
     * @param business
     */
    public static void releaseSubdeviceStatus(MTopBusiness business, String deviceUuid) {
        // Releases a subdevice by setting its internetSwitchState to "1" through the map-based
        // subdevice update.
        Map<String, Object> statusMap = new HashMap<>();
        CommonData one = new CommonData();
        one.value = "1";
        // A CommonData with only its value set here is used instead of the {"value","when"} map
        // that the key/value overload builds.
        statusMap.put("internetSwitchState", one);
        updateSubdeviceStatus(business, deviceUuid, statusMap);
    }

    /**
     * 备份数据
     *
     * @param business
     */
    @Deprecated
    public static void updateBackupData(ALinkBusiness business, String dataKey, String dataString) {
        // Stores dataString on the backend under dataKey, scoped to the current router uuid.
        ALinkRequest request = new ALinkRequest("backupDeviceData");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("dataKey", dataKey);
        params.put("dataString", dataString);
        request.setParams(params);
        business.request(request);
    }

    /**
     * The Mtop backup uses the same router-plus-key scope, so requestBackupDataMtop with the same
     * dataKey reads this value back.
     */
    public static void updateBackupDataMtop(MTopBusiness business, String dataKey, String dataString) {
        MtopAlinkAppCoreDevicePrivatedataBackupRequest request = new MtopAlinkAppCoreDevicePrivatedataBackupRequest();
        request.setUuid(RouterUtils.uuid);
        request.setDataKey(dataKey);
        request.setDataString(dataString);
        business.request(request, null);
    }

    /**
     * 请求备份的数据
     *
     * @param business
     * @param dataKey
     */
    @Deprecated
    public static void requestBackupData(ALinkBusiness business, String dataKey) {
        // Retrieves what updateBackupData stored under this dataKey for the current router.
        ALinkRequest request = new ALinkRequest("retrieveDeviceData");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("dataKey", dataKey);
        request.setParams(params);
        business.request(request);
    }

    public static void requestBackupDataMtop(MTopBusiness business, String dataKey) {
        MtopAlinkAppCoreDevicePrivatedataRetrieveRequest request = new MtopAlinkAppCoreDevicePrivatedataRetrieveRequest();
        request.setUuid(RouterUtils.uuid);
        request.setDataKey(dataKey);
        business.request(request, null);
    }

    /**
     * 请求设备信息
     */
    @Deprecated
    public static void requestDeviceInfo(ALinkBusiness business, String... uuid) {
        ALinkRequest request = new ALinkRequest("app.queryDeviceInfo");
        Map<String, Object> params = new HashMap<>();
        // uuids go in as the raw varargs array under the plural key "uuids".
        params.put("uuids", uuid);
        request.setParams(params);
        business.request(request);
    }

    public static void requestDeviceInfoMtop(MTopBusiness business, String... uuid) {
        MtopAlinkAppCoreDeviceGetInfoRequest request = new MtopAlinkAppCoreDeviceGetInfoRequest();
        // The ids are sent as a JSON array string: ("a","b") becomes ["a","b"], and no arguments
        // gives [].
        request.setUuids(JSONObject.toJSONString(uuid));
        business.request(request, null);
    }

    @Deprecated
    public static void requestSubdeviceNetworkHistoryToday(ALinkBusiness business,
                                                           String deviceUuid) {
        ALinkRequest request = new ALinkRequest("app.router_surfingRecordToday");
        // The request goes through the router as "target", and deviceUuid picks the subdevice
        // whose records are read.
        request.getRequest().put("target", RouterUtils.uuid);
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", deviceUuid);
        request.setParams(params);
        business.request(request);
    }

    @Deprecated
    public static void requestSubdeviceNetworkHistoryToday(ALinkBusiness business,
                                                           String deviceUuid, int pageIndex, int pageSize) {
        ALinkRequest request = new ALinkRequest("app.router_surfingRecordToday");
        request.getRequest().put("target", RouterUtils.uuid);
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", deviceUuid);
        // Paging values are sent as strings, as in the other paged queries.
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        request.setParams(params);
        business.request(request);
    }

    public static void requestSubdeviceNetworkHistoryTodayMtop(MTopBusiness business,
                                                               String deviceUuid, int pageIndex, int pageSize) {
        MtopAlinkRouterSurfingrecordtodayQueryRequest request = new MtopAlinkRouterSurfingrecordtodayQueryRequest();
        // The Mtop form carries the subdevice uuid and paging only.
        request.setDeviceUuid(deviceUuid);
        request.setPageIndex(String.valueOf(pageIndex));
        request.setPageSize(String.valueOf(pageSize));
        business.request(request, null);
    }

    @Deprecated
    public static void requestSubdeviceNetworkHistory7day(ALinkBusiness business,
                                                          String deviceUuid) {
        ALinkRequest request = new ALinkRequest("app.router_surfingRecordWeek");
        request.getRequest().put("target", RouterUtils.uuid);
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", deviceUuid);
        // These params are what the listener sees on the request handed to it by notifySuccess,
        // since nothing is sent over the network.
        request.setParams(params);
        // answers locally with generated data instead of sending the request
        notifySuccess(business, request, mockNetworkHistory7day());
    }

    @Deprecated
    public static void requestBabyPlan(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.query");
        Map<String, Object> params = new HashMap<>();
        // Child plans are listed per router uuid. Later plan calls identify a plan by auid plus
        // planId, not by router.
        params.put("uuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    public static void requestBabyPlanMtop(MTopBusiness business) {
        MtopAlinkRouterChildplanQueryRequest request = new MtopAlinkRouterChildplanQueryRequest();
        request.setUuid(RouterUtils.uuid);
        business.request(request, null);
    }

    @Deprecated
    public static void deleteBabyPlan(ALinkBusiness business, String auid, String planId) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.delete");
        Map<String, Object> params = new HashMap<>();
        // auid and planId together name the plan. Neither is checked here before sending.
        params.put("auid", auid);
        params.put("planId", planId);
        request.setParams(params);
        business.request(request);
    }

    public static void deleteBabyPlanMtop(MTopBusiness business, String auid, String planId) {
        MtopAlinkRouterChildplanDeleteRequest request = new MtopAlinkRouterChildplanDeleteRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        business.request(request, null);
    }

    @Deprecated
    public static void requestPlanDetail(ALinkBusiness business, String auid, String planId, String... filter) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.querydetail");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        // filter goes into the map as the raw varargs array.
        params.put("filter", filter);
        request.setParams(params);
        business.request(request);
    }

    public static void requestPlanDetailMtop(MTopBusiness business, String auid, String planId, String... filter) {
        MtopAlinkRouterChildplanDetailQueryRequest request = new MtopAlinkRouterChildplanDetailQueryRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        // filter is sent as a JSON array string, e.g. ("devices","tasks") becomes
        // ["devices","tasks"].
        request.setFilter(JSONObject.toJSONString(filter));
        business.request(request, null);
    }

    @Deprecated
    public static void addPlanTime(ALinkBusiness business, String auid, String planId, String time) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.addsurfingtime");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        // Adds surfing time to a plan. The time string is passed through unchanged, so its unit
        // and format are set by the caller.
        params.put("surfingTime", time);
        request.setParams(params);
        business.request(request);
    }

    public static void addPlanTimeMtop(MTopBusiness business, String auid, String planId, String time) {
        MtopAlinkRouterChildplanSurfingtimeAddRequest request = new MtopAlinkRouterChildplanSurfingtimeAddRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setSurfingTime(time);
        business.request(request, null);
    }

    @Deprecated
    public static void updatePlanDeviceState(ALinkBusiness business, String auid, String planId, String deviceId, String state) {
        ALinkRequest request = new ALinkRequest("app.router.child.timing.updatestate");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        // Here "uuid" is the device inside the plan, not the router.
        params.put("uuid", deviceId);
        params.put("timingState", state);
        request.setParams(params);
        business.request(request);
    }

    public static void updatePlanDeviceStateMtop(MTopBusiness business, String auid, String planId, String deviceId, String state) {
        MtopAlinkRouterChildplanTimingstateUpdateRequest request = new MtopAlinkRouterChildplanTimingstateUpdateRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        // The device id goes into the uuid field, matching the ALink form.
        request.setUuid(deviceId);
        request.setTimingState(state);
        business.request(request, null);
    }

    @Deprecated
    public static void addPlanDevice(ALinkBusiness business, String auid, String planId, List<String> deviceId) {
        ALinkRequest request = new ALinkRequest("app.router.child.add.device");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        // Added devices come as a List and go into the map unchanged.
        params.put("uuids", deviceId);
        request.setParams(params);
        business.request(request);
    }

    public static void addPlanDeviceMtop(MTopBusiness business, String auid, String planId, List<String> deviceId) {
        MtopAlinkRouterChildplanDeviceAddRequest request = new MtopAlinkRouterChildplanDeviceAddRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        // The list is serialized to a JSON array string, e.g. ["d1","d2"]. An empty list sends [].
        request.setUuids(JSONObject.toJSONString(deviceId));
        business.request(request, null);
    }

    @Deprecated
    public static void deletePlanDevice(ALinkBusiness business, String auid, String planId, String... deviceId) {
        ALinkRequest request = new ALinkRequest("app.router.child.remove.device");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        // Removal takes varargs where addPlanDevice takes a List. Both end up as a JSON array of
        // uuids in the Mtop forms.
        params.put("uuids", deviceId);
        request.setParams(params);
        business.request(request);
    }

    public static void deletePlanDeviceMtop(MTopBusiness business, String auid, String planId, String... deviceId) {
        MtopAlinkRouterChildplanDeviceRemoveRequest request = new MtopAlinkRouterChildplanDeviceRemoveRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setUuids(JSONObject.toJSONString(deviceId));
        business.request(request, null);
    }

    @Deprecated
    public static void updatePlanTaskState(ALinkBusiness business, String auid, String planId, String taskId) {
        // Marks one task as performed through the "task.perform" method. Only auid, planId and
        // taskId are sent.
        ALinkRequest request = new ALinkRequest("app.router.child.task.perform");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("taskId", taskId);
        request.setParams(params);
        business.request(request);
    }

    public static void updatePlanTaskStateMtop(MTopBusiness business, String auid, String planId, String taskId) {
        MtopAlinkRouterChildplanTaskPerformRequest request = new MtopAlinkRouterChildplanTaskPerformRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setTaskId(taskId);
        business.request(request, null);
    }

    @Deprecated
    public static void updatePlanProtectMode(ALinkBusiness business, String auid, String planId, String state) {
        ALinkRequest request = new ALinkRequest("app.router.child.eyeprotect.update");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("protectEyeState", state);
        // The interval is fixed here. Callers choose only the on/off state.
        params.put("protectEyeInterval", String.valueOf(1800000));  // 30m
        request.setParams(params);
        business.request(request);
    }

    public static void updatePlanProtectModeMtop(MTopBusiness business, String auid, String planId, String state) {
        MtopAlinkRouterChildplanEyeprotectUpdateRequest request = new MtopAlinkRouterChildplanEyeprotectUpdateRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setProtectEyeState(state);
        // 1,800,000 ms is 30 × 60 × 1000, the same fixed interval as the ALink form.
        request.setProtectEyeInterval(String.valueOf(1800000));
        business.request(request, null);
    }

    @Deprecated
    public static void updatePlanTime(ALinkBusiness business, String auid, String planId, String time) {
        // Sets a plan's surfing time through "plan.update", unlike addPlanTime, which calls
        // "addsurfingtime" with the same field name.
        ALinkRequest request = new ALinkRequest("app.router.child.plan.update");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("surfingTime", time);
        request.setParams(params);
        business.request(request);
    }

    public static void updatePlanTimeMtop(MTopBusiness business, String auid, String planId, String time) {
        MtopAlinkRouterChildplanUpdateRequest request = new MtopAlinkRouterChildplanUpdateRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setSurfingTime(time);
        business.request(request, null);
    }

    @Deprecated
    public static void createBabyPlan(ALinkBusiness business, String auid, String time) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.create");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        // A new plan is tied to the current router uuid as well as the auid.
        params.put("uuid", RouterUtils.uuid);
        params.put("surfingTime", time);
        request.setParams(params);
        business.request(request);
    }

    public static void createBabyPlanMtop(MTopBusiness business, String auid, String time) {
        MtopAlinkRouterChildplanCreateRequest request = new MtopAlinkRouterChildplanCreateRequest();
        request.setAuid(auid);
        // The router uuid is read from RouterUtils at call time, so the plan belongs to whichever
        // router is current then.
        request.setUuid(RouterUtils.uuid);
        request.setSurfingTime(time);
        business.request(request, null);
    }

    @Deprecated
    public static void requestFamilyMember(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router.child.member.query");
        Map<String, Object> params = new HashMap<>();
        // Family members are looked up per router uuid.
        params.put("uuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    public static void requestFamilyMemberMtop(MTopBusiness business) {
        MtopAlinkRouterChildplanMemberQueryRequest request = new MtopAlinkRouterChildplanMemberQueryRequest();
        request.setUuid(RouterUtils.uuid);
        business.request(request, null);
    }

    @Deprecated
    public static void deletePlanTask(ALinkBusiness business, String auid, String planId, String taskId) {
        ALinkRequest request = new ALinkRequest("app.router.child.task.delete");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("taskId", taskId);
        request.setParams(params);
        business.request(request);
    }

    public static void deletePlanTaskMtop(MTopBusiness business, String auid, String planId, String taskId) {
        MtopAlinkRouterChildplanTaskDeleteRequest request = new MtopAlinkRouterChildplanTaskDeleteRequest();
        // Setter order has no effect. The request carries the same three fields as the ALink form.
        request.setPlanId(planId);
        request.setTaskId(taskId);
        request.setAuid(auid);
        business.request(request, null);
    }

    @Deprecated
    public static void addPlanTask(ALinkBusiness business, String auid, String planId, String taskName, String time) {
        ALinkRequest request = new ALinkRequest("app.router.child.task.add");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("taskName", taskName);
        // The task's reward goes in as "awardTime", passed through as the caller's string.
        params.put("awardTime", time);
        request.setParams(params);
        business.request(request);
    }

    public static void addPlanTaskMtop(MTopBusiness business, String auid, String planId, String taskName, String time) {
        MtopAlinkRouterChildplanTaskAddRequest request = new MtopAlinkRouterChildplanTaskAddRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setTaskName(taskName);
        request.setAwardTime(time);
        business.request(request, null);
    }

    @Deprecated
    public static void updatePlanTask(ALinkBusiness business, String auid, String planId, String taskId, String taskName, String time) {
        ALinkRequest request = new ALinkRequest("app.router.child.task.update");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        // Updates name and reward of an existing task, picked by taskId within the plan.
        params.put("taskId", taskId);
        params.put("taskName", taskName);
        params.put("awardTime", time);
        request.setParams(params);
        business.request(request);
    }

    public static void updatePlanTaskMtop(MTopBusiness business, String auid, String planId, String taskId, String taskName, String time) {
        MtopAlinkRouterChildplanTaskUpdateRequest request = new MtopAlinkRouterChildplanTaskUpdateRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setTaskId(taskId);
        request.setTaskName(taskName);
        request.setAwardTime(time);
        business.request(request, null);
    }

    @Deprecated
    public static void requestBlackWhite(ALinkBusiness business, String auid, String planId, String safeType, String appType) {
        ALinkRequest request = new ALinkRequest("app.router.child.application.query");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        // safeType and appType together pick which list is queried. Their allowed values are
        // defined by the remote side.
        params.put("safeType", safeType);
        params.put("appType", appType);
        request.setParams(params);
        business.request(request);
    }

    public static void requestBlackWhiteMtop(MTopBusiness business, String auid, String planId, String safeType, String appType) {
        MtopAlinkRouterChildplanApplicationQueryRequest request = new MtopAlinkRouterChildplanApplicationQueryRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setSafeType(safeType);
        request.setAppType(appType);
        business.request(request, null);
    }

    @Deprecated
    public static void updateBlackWhite(ALinkBusiness business, String auid, String planId, String appId, String appType, String safeType, String state) {
        ALinkRequest request = new ALinkRequest("app.router.child.application.update");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("appId", appId);
        params.put("appType", appType);
        // Changes the state of one app entry, named by appId, within the list picked by safeType
        // and appType.
        params.put("safeType", safeType);
        params.put("state", state);
        request.setParams(params);
        business.request(request);
    }

    public static void updateBlackWhiteMtop(MTopBusiness business, String auid, String planId, String appId, String appType, String safeType, String state) {
        MtopAlinkRouterChildplanApplicationUpdateRequest request = new MtopAlinkRouterChildplanApplicationUpdateRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setAppId(appId);
        request.setAppType(appType);
        request.setSafeType(safeType);
        request.setState(state);
        business.request(request, null);
    }

    @Deprecated
    public static void addBlackWhite(ALinkBusiness business, String auid, String planId, String safeType, String appType, String name, String url) {
        ALinkRequest request = new ALinkRequest("app.router.child.application.add");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("safeType", safeType);
        params.put("appType", appType);
        // New entries are given by name and url, not by appId.
        params.put("name", name);
        params.put("url", url);
        request.setParams(params);
        business.request(request);
    }

    public static void addBlackWhiteMtop(MTopBusiness business, String auid, String planId, String safeType, String appType, String name, String url) {
        MtopAlinkRouterChildplanApplicationAddRequest request = new MtopAlinkRouterChildplanApplicationAddRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setSafeType(safeType);
        request.setAppType(appType);
        request.setName(name);
        request.setUrl(url);
        business.request(request, null);
    }

    @Deprecated
    public static void deleteBlackWhite(ALinkBusiness business, String auid, String planId, String safeType, String appId, String appType) {
        ALinkRequest request = new ALinkRequest("app.router.child.application.delete");
        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("safeType", safeType);
        // Deletion picks an entry by appId together with safeType and appType.
        params.put("appId", appId);
        params.put("appType", appType);
        request.setParams(params);
        business.request(request);
    }

    public static void deleteBlackWhiteMtop(MTopBusiness business, String auid, String planId, String safeType, String appId, String appType) {
        MtopAlinkRouterChildplanApplicationDeleteRequest request = new MtopAlinkRouterChildplanApplicationDeleteRequest();
        request.setAuid(auid);
        request.setPlanId(planId);
        request.setSafeType(safeType);
        request.setAppId(appId);
        request.setAppType(appType);
        business.request(request, null);
    }

    public static void unBindDeviceByUuid(String uuid) {
        // Uses its own new ALinkBusiness, not one passed in by the caller. The caller gets no
        // handle to it, so the unbind result can't be observed through this method.
        ALinkBusiness mALinkBusiness = new ALinkBusiness();
        ALinkRequest aLinkRequest = new ALinkRequest("unbindDeviceByUser");
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        aLinkRequest.setParams(map);

        mALinkBusiness.request(aLinkRequest);
    }

    /**
     * Builds a success response in place of a network reply and passes it straight to the business
     * listener on the calling thread, before the caller's method returns.
     */
    private static void notifySuccess(ALinkBusiness business, ALinkRequest aLinkRequest, Object data) {
        ALinkResponse aLinkResponse = new ALinkResponse();
        ALinkResponse.Result result = new ALinkResponse.Result();
        // "1000" is the same success code that getResponseDataJson checks, so that helper returns
        // this data as JSON.
        result.code = "1000";
        result.data = data;
        aLinkResponse.setResult(result);
        // With a null business nothing is delivered and the built response is dropped.
        if (business != null) {
            business.getListener().onSuccess(aLinkRequest, aLinkResponse);
        }
    }

    /**
     * Returns a fixed PlanData built from literal values each time, with three devices and three
     * tasks. Each constructor takes its fields by position, so their meaning follows the PlanData
     * constructors.
     */
    public static PlanData mockPlan() {
        List<PlanData.DeviceData> mockDevices = new ArrayList<>();
        mockDevices.add(new PlanData.DeviceData(
                "1",
                "",
                "阿福的iPhone",
                "0",
                "1456471101000",
                "1",
                "100000",
                "1"
                ));
        mockDevices.add(new PlanData.DeviceData(
                "2",
                "",
                "阿福的小米",
                "1",
                "1456471111000",
                "0",
                "1000000",
                "0"
        ));
        mockDevices.add(new PlanData.DeviceData(
                "3",
                "",
                "阿福的阿福",
                "2",
                "1456470101000",
                "1",
                "2000000",
                "0"
        ));
        List<PlanData.TaskData> mockTasks = new ArrayList<>();
        mockTasks.add(new PlanData.TaskData(
                "",
                "帮助爸爸洗碗",
                "900000",
                "1"
        ));
        mockTasks.add(new PlanData.TaskData(
                "",
                "打扫房间",
                "600000",
                "0"
        ));
        mockTasks.add(new PlanData.TaskData(
                "",
                "按时完成作业",
                "900000",
                "0"
        ));
        // Top-level plan fields go in by position before the two lists built above.
        return new PlanData(
                "1000000",
                "200000",
                "1",
                mockDevices,
                mockTasks
        );
    }

    /**
     * Returns a new list of seven fixed ChildData entries on each call, each with an id, an empty
     * second field, an image address and a display name.
     */
    public static List<ChildData> mockChildren() {
        List<ChildData> mockChildren = new ArrayList<>();
        mockChildren.add(new ChildData(
                "1",
                "",
                "https://p1.qqyou.com/touxiang/uploadpic/2013-3/12/2013031212072023665.jpg",
                "小雨"
        ));
        mockChildren.add(new ChildData(
                "2",
                "",
                "https://g.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=c0f3efc1f6246b607b5bba70dec8367a/8326cffc1e178a82c7fbce32f603738da877e859.jpg",
                "石头"
        ));
        mockChildren.add(new ChildData(
                "3",
                "",
                "https://imgsrc.baidu.com/forum/w%3D580/sign=792ae2061c178a82ce3c7fa8c602737f/05e761fbfbedab64f843550af536afc378311e2b.jpg",
                "青山"
        ));
        mockChildren.add(new ChildData(
                "4",
                "",
                "https://img4.duitang.com/uploads/item/201406/16/20140616160101_wZVCB.jpeg",
                "白云"
        ));
        mockChildren.add(new ChildData(
                "5",
                "",
                "https://www.2cto.com/uploadfile/2012/1202/20121202044528868.jpg",
                "阿福"
        ));
        mockChildren.add(new ChildData(
                "6",
                "",
                "https://g.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=e4d7ed147af40ad115b1cfe7621c3de9/b7fd5266d016092445b47837d50735fae6cd340d.jpg",
                "小川"
        ));
        mockChildren.add(new ChildData(
                "7",
                "",
                "https://www.qqya.com/userimg/1094/130921113510.jpg",
                "明月"
        ));
        return mockChildren;
    }

    /**
     * Generates weekly history data from Math.random, so every call gives different numbers. It
     * has three lists: hourly points, apps and category shares.
     */
    private static Object mockNetworkHistory7day() {
        NetworkHistory7dayData data = new NetworkHistory7dayData();
        data.timeList = new ArrayList<>();
        // Always 24 time points, each with a random value in 0..999 sent as a string.
        for (int i = 0; i < 24; i++) {
            NetworkHistory7dayData.TimeGraphData one = new NetworkHistory7dayData.TimeGraphData();
            one.time = (System.currentTimeMillis() - 1000) + "";
            one.value = (int) (Math.random() * 1000) + "";
            data.timeList.add(one);
        }
        data.appList = new ArrayList<>();
        // Math.random() × 11 truncated gives between 0 and 10 app entries, so the list may be
        // empty.
        int appCount = (int) (Math.random() * 11);
        for (int i = 0; i < appCount; i++) {
            NetworkHistory7dayData.AppGridData one = new NetworkHistory7dayData.AppGridData();
            one.appId = "110";
            one.appName = "支付宝";
            one.iconUrl = "https://cdn.example/appinfo_14000111";
            // Surfing time is a random count of milliseconds below 10 × 3600 × 1000 = 36,000,000,
            // which fits in int.
            one.surfingTime = (int) (Math.random() * 10 * 3600 * 1000) + "";
            data.appList.add(one);
        }
        data.categoryList = new ArrayList<>();
        // US symbols keep "." as the decimal separator, because the loop below parses these
        // strings back with Float.valueOf, which would reject a comma.
        DecimalFormat decimalFormat = new DecimalFormat("#0.000", DecimalFormatSymbols.getInstance(Locale.US));
        // Between 0 and 6 categories. With 0 the category list stays empty.
        int categoryCount = (int) (Math.random() * 7);
        for (int i = 0; i < categoryCount; i++) {
            NetworkHistory7dayData.CategoryGridData one = new NetworkHistory7dayData.CategoryGridData();
            one.categoryName = "游戏";
            one.categoryUrl = "https://cdn.example/appinfo_14000111";
            double value = 0;
            // value is the sum of the shares already added, read back from their formatted
            // strings, so rounding to three decimals carries forward.
            for (int j = 0; j < i; j++) {
                value += Float.valueOf(data.categoryList.get(j).surfingPercent);
            }
            // the last category takes the remaining share
            if (i != categoryCount - 1) {
                // Each category before the last takes a random part of what is left. With three
                // categories, i = 0 might take "0.400" and i = 1 then a random part of the
                // remaining 0.6, such as "0.300".
                one.surfingPercent = decimalFormat.format(Math.random() * (1 - value)) + "";
            } else {
                // The last category takes 1 − value, so the shares add up to 1 within rounding:
                // after "0.400" and "0.300" it gets "0.300". With one category that single entry
                // is "1.000".
                one.surfingPercent = decimalFormat.format(1 - value) + "";
            }
            data.categoryList.add(one);
        }
        return data;
    }

}
