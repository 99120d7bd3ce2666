/*
 * Builds router-related requests for two client stacks and unwraps response payloads into JSON
 * strings: ALinkBusiness takes named ALinkRequest methods with parameter maps, and MTopBusiness
 * takes typed request objects. Many methods read the static RouterUtils.uuid as the router
 * identity, so it must be set before they are called. Subdevice calls usually add that id under
 * "target", while the subdevice's own uuid goes into the params. Single-attribute status updates
 * wrap the value with a millisecond "when" stamp and delegate to the map-based overloads. The
 * seven-day history call sends nothing; it hands locally built data in a "1000"-coded response
 * straight to the business listener, which getResponseDataJson would accept.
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
import cyvolor.mtop.alink.app.router.MtopAlinkAppCoreDeviceSetStatusRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkCaseCaseStateUpdateRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkCaseTemplateCaseAddRequest;
import cyvolor.mtop.alink.app.router.MtopAlinkCaseTemplateCaseQueryRequest;

/**
 * Has no fields and every method is static; each request method builds a new request object per
 * call, so calls share nothing except the static RouterUtils.uuid they read.
 */
public class RouterStatusApi {
    /**
     * Returns the fastjson serialization of result.data only when the response and its result are
     * non-null, the code is exactly "1000" and the data is non-null; every other case, including
     * an empty serialized string, falls through to null.
     */
    public static String getResponseDataJson(ALinkResponse response) {
        if (response != null) {
            ALinkResponse.Result result = response.getResult();
            // Calling equals on the literal keeps a null code from throwing; it simply fails the
            // check.
            if (result != null && "1000".equals(result.code)) {
                if (result.data != null) {
                    String dataJson = JSONObject.toJSONString(result.data);
                    // TextUtils.isEmpty treats both null and "" as empty, so neither is ever
                    // returned.
                    if (!TextUtils.isEmpty(dataJson)) {
                        return dataJson;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same checks as getResponseDataJson, applied to the MTop response: its data wrapper carries
     * both the code and the payload.
     */
    public static String getResponseDataJsonMtop(MTopResponse response) {
        if (response != null) {
            MTopResponseData data = response.data;
            if (data != null && "1000".equals(data.code)) {
                if (data.data != null) {
                    String dataJson = JSONObject.toJSONString(data.data);
                    if (!TextUtils.isEmpty(dataJson)) {
                        return dataJson;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The subdevice uuid goes straight into params as "uuid", and no router "target" entry is
     * added.
     */
    public static void requestUIModel(ALinkBusiness business, String subdeviceUuid) {
        ALinkRequest request = new ALinkRequest("app.router.get.uimode");
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", subdeviceUuid);
        request.setParams(params);
        business.request(request);
    }

    /**
     * The varargs array is stored unconverted under "attrSet"; calling it with no attributes still
     * sends an empty array.
     */
    public static void requestRouterStatus(ALinkBusiness business, String... attrs) {
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("attrSet", attrs);
        request.setParams(params);
        business.request(request);
    }

    public static void requestRouterStatusMtop(MTopBusiness business, String... attrs) {
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        request.setUuid(RouterUtils.uuid);
        // The MTop request takes the attribute set as a string, so the array is serialized first,
        // e.g. attrs ("a", "b") becomes ["a","b"].
        request.setAttrSet(JSON.toJSONString(attrs));
        // The second argument is null here, while the set-status calls pass request.getAPI_NAME().
        business.request(request, null);
    }

    /**
     * Does nothing when subdeviceUuid is null or empty; no request is built or sent.
     */
    public static void requestSubdeviceStatus(ALinkBusiness business, String subdeviceUuid, String... attrs) {
        if (!TextUtils.isEmpty(subdeviceUuid)) {
            ALinkRequest request = new ALinkRequest("getDeviceStatus");
            // The router id goes into the top-level request map, not the params, while params.uuid
            // names the subdevice being queried.
            request.getRequest().put("target", RouterUtils.uuid);

            Map<String, Object> params = new HashMap<>();
            params.put("uuid", subdeviceUuid);
            params.put("attrSet", attrs);
            request.setParams(params);
            business.request(request);
        }
    }

    /**
     * Sends one set-status call with params holding the router uuid, the attribute names under
     * "attrSet", and then each attribute as its own top-level key.
     */
    public static void updateRouterStatus(MTopBusiness business, Map<String, Object> attrs) {
        MtopAlinkAppCoreDeviceSetStatusRequest request = new MtopAlinkAppCoreDeviceSetStatusRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        // keySet() is a view of attrs rather than a copy, but it is serialized at the setSetParams
        // call before anything else can change the map, so the names sent match the keys added
        // below.
        params.put("attrSet", attrs.keySet());

        // Attributes are put after "uuid" and "attrSet", so an attribute named either of those
        // would overwrite that entry.
        for (Map.Entry<String, Object> entry : attrs.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }

        request.setUuid(RouterUtils.uuid);
        // The same JSON string is used for both the set params and the request context.
        request.setSetParams(JSON.toJSONString(params));
        request.setRequestContext(JSON.toJSONString(params));
        business.request(request, request.getAPI_NAME());
    }

    /**
     * Example: attr "x" with value 1 becomes {"x": {"value": 1, "when": "<now in ms>"}}, which the
     * map overload then sends with "attrSet" ["x"].
     */
    public static void updateRouterStatus(MTopBusiness business, String attr, Object value) {
        Map<String, Object> attrs = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        // Appending "" turns the millisecond timestamp into a string before it is stored.
        map.put("when", System.currentTimeMillis() + "");
        attrs.put(attr, map);
        updateRouterStatus(business, attrs);
    }


    /**
     * Mirrors the router map overload, but params.uuid is the subdevice and the router id is added
     * as "target" inside params.
     */
    public static void updateSubdeviceStatus(MTopBusiness business, String subdeviceUuid, Map<String, Object> attrs) {
        MtopAlinkAppCoreDeviceSetStatusRequest request = new MtopAlinkAppCoreDeviceSetStatusRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", subdeviceUuid);
        params.put("attrSet", attrs.keySet());
        params.put("target", RouterUtils.uuid);
        // As in the router version, an attribute whose key is "uuid", "attrSet" or "target"
        // replaces that entry because the loop runs last.
        for (Map.Entry<String, Object> entry : attrs.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        // Only the set params are filled here; no request context is set before sending.
        request.setSetParams(JSON.toJSONString(params));
        request.setUuid(subdeviceUuid);
        business.request(request, request.getAPI_NAME());
    }

    /**
     * Wraps the value with a "when" stamp exactly as the router single-attribute overload does,
     * then delegates.
     */
    public static void updateSubdeviceStatus(MTopBusiness business, String subdeviceUuid, String attr, Object value) {
        Map<String, Object> attrs = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        map.put("when", System.currentTimeMillis() + "");
        attrs.put(attr, map);
        updateSubdeviceStatus(business, subdeviceUuid, attrs);
    }

    /**
     * With no value given, "args" is the literal two-character string "{}", not an empty map
     * object.
     */
    public static void requestRouterService(ALinkBusiness business, String attr) {
        ALinkRequest request = new ALinkRequest("requestRemoteService");

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("service", attr);
        params.put("args", "{}");
        request.setParams(params);
        business.request(request);
    }

    /**
     * The value is placed into params unconverted, so any serialization is left to the request
     * layer.
     */
    public static void requestRouterService(ALinkBusiness business, String attr, Object value) {

        ALinkRequest request = new ALinkRequest("requestRemoteService");

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("service", attr);
        params.put("args", value);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Only the router uuid is sent, under "deviceUuid" rather than "uuid".
     */
    public static void requestDeviceList(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router.query.subdevice.list");
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Same parameters as requestDeviceList but a different method name; this overload sends no
     * paging values.
     */
    public static void requestAllDeviceList(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router.query.allsubdevicelist");
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Page index and size go out as decimal strings, e.g. 2 and 20 become "2" and "20".
     */
    public static void requestAllDeviceList(ALinkBusiness business, int pageIndex, int pageSize) {
        ALinkRequest request = new ALinkRequest("app.router.query.allsubdevicelist");
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        request.setParams(params);
        business.request(request);
    }

    /**
     * Sends only the router id under "deviceUuid".
     */
    public static void requestSpeedGraph(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router_queryDlSpeedGraph");
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    public static void requestDefenseList(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router_queryDefendList");
        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", RouterUtils.uuid);
        // One timestamp is read once so both ends of the window derive from the same instant.
        long now = System.currentTimeMillis();
        // The window covers the last three days: 3 × 24 × 3600 × 1000 = 259200000 ms before now,
        // sent as a string.
        params.put("startTime", now - 259200000 + ""); //3天
        params.put("endTime", now + "");
        request.setParams(params);
        business.request(request);
    }

    /**
     * The push-config key joins the router and subdevice ids with an underscore, e.g. router "R"
     * and subdevice "S" give "R_S".
     */
    public static void requestSubdevicePushConfig(ALinkBusiness business, String subdeviceUuid) {
        ALinkRequest request = new ALinkRequest("msgcenter/getRouterPushConfig");
        // As with other subdevice calls, the router id also goes into the top-level "target".
        request.getRequest().put("target", RouterUtils.uuid);

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid + "_" + subdeviceUuid);
        params.put("push_type", "online_push");
        request.setParams(params);
        business.request(request);
    }

    public static void updateSubdevicePushConfig(ALinkBusiness business, String subdeviceUuid, boolean enabled) {
        ALinkRequest request = new ALinkRequest("msgcenter/postRouterPushConfig");
        request.getRequest().put("target", RouterUtils.uuid);

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid + "_" + subdeviceUuid);
        params.put("push_type", "online_push");
        // The flag is inverted: enabled true sends push_disable "0", false sends "1".
        params.put("push_disable", enabled ? "0" : "1");
        request.setParams(params);
        business.request(request);
    }

    /**
     * The router and subdevice ids go under their own keys here, not under uuid and target.
     */
    public static void updateSubdeviceAppMonitorConfig(ALinkBusiness business, String subdeviceUuid, boolean on) {
        ALinkRequest request = new ALinkRequest("app.router.set.monitorappswitchstate");

        Map<String, Object> params = new HashMap<>();
        params.put("mainDevUuid", RouterUtils.uuid);
        params.put("subDevUuid", subdeviceUuid);
        // on true sends "1", false sends "0".
        params.put("switchState", on ? "1" : "0");
        request.setParams(params);
        business.request(request);
    }

    /**
     * Reads the value that updateSubdeviceAppMonitorConfig writes, using the same two ids.
     */
    public static void requestSubdeviceAppMonitorConfig(ALinkBusiness business, String subdeviceUuid) {
        ALinkRequest request = new ALinkRequest("app.router.get.monitorappswitchstate");

        Map<String, Object> params = new HashMap<>();
        params.put("mainDevUuid", RouterUtils.uuid);
        params.put("subDevUuid", subdeviceUuid);
        request.setParams(params);
        business.request(request);
    }

    /**
     * The query type is always "device_time"; only template id, device uuid and scene group vary.
     */
    public static void requestTemplateListMtop(MTopBusiness business, String templateId, String deviceUuid, String sceneGroup) {
        MtopAlinkCaseTemplateCaseQueryRequest request = new MtopAlinkCaseTemplateCaseQueryRequest();
        request.setTemplateId(templateId);
        request.setDeviceUuid(deviceUuid);
        request.setSceneGroup(sceneGroup);
        request.setType("device_time");
        business.request(request, null);
    }

    public static void addTemplateCaseMtop(MTopBusiness business, Object jsonValues, String templateId, String sceneGroup) {
        MtopAlinkCaseTemplateCaseAddRequest request = new MtopAlinkCaseTemplateCaseAddRequest();
        request.setSceneGroup(sceneGroup);
        request.setTemplateId(templateId);
        // jsonValues can be any object; fastjson serializes it to a string before it is set.
        request.setJsonValues(JSON.toJSONString(jsonValues));
        business.request(request, null);
    }

    /**
     * The subdevice to rename is the deviceUuid argument; the router id travels as "target".
     */
    public static void updateSubdeviceNickname(ALinkBusiness business, String deviceUuid, String nickname) {
        ALinkRequest request = new ALinkRequest("app.router_setSubDeviceNickName");
        request.getRequest().put("target", RouterUtils.uuid);

        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", deviceUuid);
        params.put("nickName", nickname);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Joins each list into one comma-separated string, e.g. ids ["a","b","c"] become "a,b,c";
     * empty lists give "". The two lists are joined independently and their sizes are not
     * compared.
     */
    public static void updateCaseStatesMtop(MTopBusiness business, List<String> ids, List<String> creators, String state) {
        String strIds = "";
        for (int i = 0; i < ids.size(); i++) {
            // The first element is taken without a leading comma, and later ones are appended
            // after one.
            if (i == 0) {
                strIds = ids.get(i);
            } else {
                strIds = strIds + "," + ids.get(i);
            }
        }

        String strCreators = "";
        for (int i = 0; i < creators.size(); i++) {
            if (i == 0) {
                strCreators = creators.get(i);
            } else {
                strCreators = strCreators + "," + creators.get(i);
            }
        }

        MtopAlinkCaseCaseStateUpdateRequest request = new MtopAlinkCaseCaseStateUpdateRequest();
        request.setId(strIds);
        request.setCreator(strCreators);
        request.setState(state);
        business.request(request, null);
    }

    /**
     * Single-item form: id and creator are passed through as given, with no joining.
     */
    public static void updateCaseStatesMtop(MTopBusiness business, String id, String creator, String state) {
        MtopAlinkCaseCaseStateUpdateRequest request = new MtopAlinkCaseCaseStateUpdateRequest();
        request.setId(id);
        request.setCreator(creator);
        request.setState(state);
        business.request(request, null);
    }

    /**
     * Sets the subdevice's "internetSwitchState" to a CommonData whose value is "1". The map
     * overload is used directly, so no "when" stamp is added.
     */
    public static void releaseSubdeviceStatus(MTopBusiness business, String subdeviceUuid) {
        Map<String, Object> attrs = new HashMap<>();
        CommonData data = new CommonData();
        data.value = "1";
        attrs.put("internetSwitchState", data);
        updateSubdeviceStatus(business, subdeviceUuid, attrs);
    }

    /**
     * Stores a string under dataKey for the router; requestBackupData reads it back with the same
     * key.
     */
    public static void updateBackupData(ALinkBusiness business, String key, String data) {
        ALinkRequest request = new ALinkRequest("backupDeviceData");

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("dataKey", key);
        params.put("dataString", data);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Sends the router id and key only; the stored string arrives through the business response.
     */
    public static void requestBackupData(ALinkBusiness business, String key) {
        ALinkRequest request = new ALinkRequest("retrieveDeviceData");

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        params.put("dataKey", key);
        request.setParams(params);
        business.request(request);
    }

    /**
     * The uuids array is sent as-is and RouterUtils.uuid is not used, so any device ids can be
     * queried together.
     */
    public static void requestDeviceInfo(ALinkBusiness business, String... uuids) {
        ALinkRequest request = new ALinkRequest("app.queryDeviceInfo");

        Map<String, Object> params = new HashMap<>();
        params.put("uuids", uuids);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Router id as "target", subdevice as "deviceUuid"; this overload sends no paging values.
     */
    public static void requestSubdeviceNetworkHistoryToday(ALinkBusiness business, String subdeviceUuid) {
        ALinkRequest request = new ALinkRequest("app.router_surfingRecordToday");
        request.getRequest().put("target", RouterUtils.uuid);

        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", subdeviceUuid);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Adds page index and size as strings to the same request as the unpaged overload.
     */
    public static void requestSubdeviceNetworkHistoryToday(ALinkBusiness business, String subdeviceUuid, int pageIndex, int pageSize) {
        ALinkRequest request = new ALinkRequest("app.router_surfingRecordToday");
        request.getRequest().put("target", RouterUtils.uuid);

        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", subdeviceUuid);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        request.setParams(params);
        business.request(request);
    }

    /**
     * Builds the request like the today variants but never calls business.request.
     */
    public static void requestSubdeviceNetworkHistory7day(ALinkBusiness business, String subdeviceUuid) {
        ALinkRequest request = new ALinkRequest("app.router_surfingRecordWeek");
        request.getRequest().put("target", RouterUtils.uuid);

        Map<String, Object> params = new HashMap<>();
        params.put("deviceUuid", subdeviceUuid);
        request.setParams(params);
        // The request and locally generated data go to deliverMockResponse, so the listener's
        // onSuccess fires synchronously within this call.
        deliverMockResponse(business, request, buildMockHistory7day());
    }

    /**
     * Looks up plans by router uuid; the other plan calls below address a plan by auid and planId
     * instead.
     */
    public static void requestBabyPlan(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.query");
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    public static void deleteBabyPlan(ALinkBusiness business, String auid, String planId) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.delete");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);

        request.setParams(params);
        business.request(request);
    }

    /**
     * filter is a varargs array placed directly into params; with no filters it is an empty array.
     */
    public static void requestPlanDetail(ALinkBusiness business, String auid, String planId, String... filter) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.querydetail");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("filter", filter);

        request.setParams(params);
        business.request(request);
    }

    public static void addPlanTime(ALinkBusiness business, String auid, String planId, String time) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.addsurfingtime");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("surfingTime", time);

        request.setParams(params);
        business.request(request);
    }

    /**
     * deviceId is sent under "uuid" and openState under "timingState".
     */
    public static void updatePlanDeviceState(ALinkBusiness business, String auid, String planId, String deviceId, String openState) {
        ALinkRequest request = new ALinkRequest("app.router.child.timing.updatestate");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("uuid", deviceId);
        params.put("timingState", openState);

        request.setParams(params);
        business.request(request);
    }

    /**
     * Takes uuids as a List, while deletePlanDevice takes a varargs array; both go under "uuids"
     * unconverted.
     */
    public static void addPlanDevice(ALinkBusiness business, String auid, String planId, List<String> uuids) {
        ALinkRequest request = new ALinkRequest("app.router.child.add.device");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("uuids", uuids);

        request.setParams(params);
        business.request(request);
    }

    public static void deletePlanDevice(ALinkBusiness business, String auid, String planId, String... uuids) {
        ALinkRequest request = new ALinkRequest("app.router.child.remove.device");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("uuids", uuids);

        request.setParams(params);
        business.request(request);
    }

    public static void updatePlanTaskState(ALinkBusiness business, String auid, String planId, String taskId) {
        ALinkRequest request = new ALinkRequest("app.router.child.task.perform");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("taskId", taskId);

        request.setParams(params);
        business.request(request);
    }

    /**
     * Besides the given state, the interval is fixed at 1000 × 60 × 30 = 1800000 ms, i.e. 30
     * minutes, sent as a string.
     */
    public static void updatePlanProtectMode(ALinkBusiness business, String auid, String planId, String protectState) {
        ALinkRequest request = new ALinkRequest("app.router.child.eyeprotect.update");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("protectEyeState", protectState);
        params.put("protectEyeInterval", 1000 * 60 * 30 + "");

        request.setParams(params);
        business.request(request);
    }

    /**
     * Same parameters as addPlanTime, but a different method name on the request.
     */
    public static void updatePlanTime(ALinkBusiness business, String auid, String planId, String time) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.update");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("surfingTime", time);

        request.setParams(params);
        business.request(request);
    }

    /**
     * Unlike the other plan calls, creation takes no planId; it ties the plan to the auid and the
     * router uuid.
     */
    public static void createBabyPlan(ALinkBusiness business, String auid, String time) {
        ALinkRequest request = new ALinkRequest("app.router.child.plan.create");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("uuid", RouterUtils.uuid);
        params.put("surfingTime", time);

        request.setParams(params);
        business.request(request);
    }


    public static void requestFamilyMember(ALinkBusiness business) {
        ALinkRequest request = new ALinkRequest("app.router.child.member.query");
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", RouterUtils.uuid);
        request.setParams(params);
        business.request(request);
    }

    public static void deletePlanTask(ALinkBusiness business, String auid, String planId, String taskId) {
        ALinkRequest request = new ALinkRequest("app.router.child.task.delete");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("taskId", taskId);

        request.setParams(params);
        business.request(request);
    }

    /**
     * awardTime is passed through as a string with no conversion or checks.
     */
    public static void addPlanTask(ALinkBusiness business, String auid, String planId, String taskName, String awardTime) {
        ALinkRequest request = new ALinkRequest("app.router.child.task.add");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("taskName", taskName);
        params.put("awardTime", awardTime);

        request.setParams(params);
        business.request(request);
    }

    /**
     * Sends the full task fields (id, name, award time); nothing is merged locally with existing
     * values.
     */
    public static void updatePlanTask(ALinkBusiness business, String auid, String planId, String taskId, String taskName, String awardTime) {
        ALinkRequest request = new ALinkRequest("app.router.child.task.update");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("taskId", taskId);
        params.put("taskName", taskName);
        params.put("awardTime", awardTime);

        request.setParams(params);
        business.request(request);
    }

    /**
     * appSafeType is sent under "safeType" here.
     */
    public static void requestBlackWhite(ALinkBusiness business, String auid, String planId, String appSafeType, String appType) {
        ALinkRequest request = new ALinkRequest("app.router.child.application.query");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("safeType", appSafeType);
        params.put("appType", appType);

        request.setParams(params);
        business.request(request);
    }

    /**
     * Parameter names differ from the keys they fill: listSafeType goes to "safeType" and
     * appSafeType to "state".
     */
    public static void updateBlackWhite(ALinkBusiness business, String auid, String planId, String appId, String appType, String listSafeType, String appSafeType) {
        ALinkRequest request = new ALinkRequest("app.router.child.application.update");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("appId", appId);
        params.put("appType", appType);
        params.put("safeType", listSafeType);
        params.put("state", appSafeType);

        request.setParams(params);
        business.request(request);
    }

    /**
     * appSafeType fills "safeType" here, as in requestBlackWhite, not "state" as in
     * updateBlackWhite.
     */
    public static void addBlackWhite(ALinkBusiness business, String auid, String planId, String appSafeType, String appType, String name, String url) {
        ALinkRequest request = new ALinkRequest("app.router.child.application.add");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("safeType", appSafeType);
        params.put("appType", appType);
        params.put("name", name);
        params.put("url", url);

        request.setParams(params);
        business.request(request);
    }

    /**
     * listSafeType fills "safeType", matching updateBlackWhite's use of that argument.
     */
    public static void deleteBlackWhite(ALinkBusiness business, String auid, String planId, String listSafeType, String appId, String appType) {
        ALinkRequest request = new ALinkRequest("app.router.child.application.delete");

        Map<String, Object> params = new HashMap<>();
        params.put("auid", auid);
        params.put("planId", planId);
        params.put("safeType", listSafeType);
        params.put("appId", appId);
        params.put("appType", appType);

        request.setParams(params);
        business.request(request);
    }

    /**
     * 解绑设备
     */
    public static void unBindDeviceByUuid(String uuid) {

        // This is the only request method that creates its own ALinkBusiness instead of taking
        // one, and it uses the given uuid rather than RouterUtils.uuid.
        ALinkBusiness business = new ALinkBusiness();
        ALinkRequest request = new ALinkRequest("unbindDeviceByUser");

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        request.setParams(params);
        business.request(request);
    }

    ////////////////////////////////本地制造假数据的方法//////////////////////////////
    private static void deliverMockResponse(ALinkBusiness business, ALinkRequest request, Object data) {
        // Builds a response locally with code "1000" so it passes the check in
        // getResponseDataJson.
        ALinkResponse response = new ALinkResponse();
        ALinkResponse.Result result = new ALinkResponse.Result();
        result.code = "1000";

        result.data = data;

        response.setResult(result);

        // When business is null the data is dropped and no callback is made.
        if (business != null) {
            // The listener is fetched from business at call time; onSuccess receives the unsent
            // request paired with the built response.
            business.getListener().onSuccess(request, response);
        }
    }

    /**
     * Fills a NetworkHistory7dayData with random values: 24 time points, 0 to 10 app entries and 0
     * to 6 category entries whose percentages add up to 1.
     */
    private static Object buildMockHistory7day() {
        NetworkHistory7dayData history = new NetworkHistory7dayData();
        //24个时间点的速度数据
        history.timeList = new ArrayList<>();
        // Each of the 24 points gets a timestamp one second before the moment it is built, so all
        // are nearly equal, plus a random value from 0 to 999 stored as a string.
        for (int i = 0; i < 24; i++) {
            NetworkHistory7dayData.TimeGraphData timeGraph = new NetworkHistory7dayData.TimeGraphData();
            timeGraph.time = (System.currentTimeMillis() - 1000l) + ""; //1s前
            timeGraph.value = (int) (1000 * Math.random()) + "";
            history.timeList.add(timeGraph);
        }

        history.appList = new ArrayList<>();
        // (int)(11 * random) lies in 0..10 because Math.random() is below 1, so the app list may
        // be empty.
        int appCount = (int) (11 * Math.random());
        for (int i = 0; i < appCount; i++) {
            NetworkHistory7dayData.AppGridData app = new NetworkHistory7dayData.AppGridData();
            app.appId = "110";
            app.appName = "支付宝";
            app.iconUrl = "https://alinkappstore.alicdn.com/alinkdata_appinfo_id_14000111";
            // Random time below 10 × 3600 × 1000 = 36000000 ms, well within int range before the
            // string conversion.
            app.surfingTime = (int) (10 * Math.random() * 3600 * 1000) + ""; //3600s 1h
            history.appList.add(app);
        }

        history.categoryList = new ArrayList<>();

        // Locale.US forces '.' as the decimal separator, so the formatted strings parse back with
        // Float.valueOf below; "#0.000" keeps three decimals.
        DecimalFormat df = new DecimalFormat("#0.000", DecimalFormatSymbols.getInstance(Locale.US));
        // Category count ranges 0..6; with 0 the loop is skipped and the list stays empty.
        int categoryCount = (int) (7 * Math.random());
        for (int i = 0; i < categoryCount; i++) { //各分类占比之和为1，最后一项取剩余
            NetworkHistory7dayData.CategoryGridData category = new NetworkHistory7dayData.CategoryGridData();
            category.categoryName = "游戏";
            category.categoryUrl = "https://alinkappstore.alicdn.com/alinkdata_appinfo_id_14000111";
            double curWeight = 0;
            // Sums the percentages already added, reading back the rounded strings rather than the
            // raw doubles.
            for (int index = 0; index < i; index++) {
                curWeight += Float.valueOf(history.categoryList.get(index).surfingPercent);
            }
            // Each entry but the last takes a random share of what remains, and the last takes the
            // exact remainder. With 3 entries: 0.400, then 0.6 × r such as 0.300, then 1 − 0.700 =
            // 0.300, totalling 1.000. A single entry gets "1.000".
            if (i != categoryCount - 1) {
                category.surfingPercent = df.format((1 - curWeight) * Math.random()) + "";
            } else {
                category.surfingPercent = df.format(1 - curWeight) + "";
            }
            history.categoryList.add(category);
        }

        return history;
    }

    /**
     * Returns a fixed PlanData built in memory: three devices and three tasks, with no request
     * made.
     */
    public static PlanData mockPlan() {
        List<PlanData.DeviceData> devices = new ArrayList<>();
        devices.add(new PlanData.DeviceData("1", "", "小明的iPhone", "0", "1456471101000", "1", 100000 + "", "1"));
        devices.add(new PlanData.DeviceData("2", "", "小明的小米", "1", "1456471111000", "0", 1000000 + "", "0"));
        devices.add(new PlanData.DeviceData("3", "", "小明的小明", "2", "1456470101000", "1", 2000000 + "", "0"));
        List<PlanData.TaskData> tasks = new ArrayList<>();
        // Task times are written as minutes × 60 × 1000, e.g. 15 × 60 × 1000 = 900000 and 10 × 60
        // × 1000 = 600000, converted to strings.
        tasks.add(new PlanData.TaskData("", "帮助爸爸洗碗", 15 * 60 * 1000 + "", "1"));
        tasks.add(new PlanData.TaskData("", "打扫房间", 10 * 60 * 1000 + "", "0"));
        tasks.add(new PlanData.TaskData("", "按时完成作业", 15 * 60 * 1000 + "", "0"));

        return new PlanData(1000000 + "", 200000 + "", "1", devices, tasks);
    }

    /**
     * Returns a new list of seven fixed ChildData entries with ids "1" to "7", built locally on
     * each call.
     */
    public static List<ChildData> mockChildren() {
        List<ChildData> children = new ArrayList<>();
        children.add(new ChildData("1", "", "https://p1.qqyou.com/touxiang/uploadpic/2013-3/12/2013031212072023665.jpg", "小红"));
        children.add(new ChildData("2", "", "https://g.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=c0f3efc1f6246b607b5bba70dec8367a/8326cffc1e178a82c7fbce32f603738da877e859.jpg", "小刚"));
        children.add(new ChildData("3", "", "https://imgsrc.baidu.com/forum/w%3D580/sign=792ae2061c178a82ce3c7fa8c602737f/05e761fbfbedab64f843550af536afc378311e2b.jpg", "小丽"));
        children.add(new ChildData("4", "", "https://img4.duitang.com/uploads/item/201406/16/20140616160101_wZVCB.jpeg", "小强"));
        children.add(new ChildData("5", "", "https://www.2cto.com/uploadfile/2012/1202/20121202044528868.jpg", "小明"));
        children.add(new ChildData("6", "", "https://g.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=e4d7ed147af40ad115b1cfe7621c3de9/b7fd5266d016092445b47837d50735fae6cd340d.jpg", "小芳"));
        children.add(new ChildData("7", "", "https://www.qqya.com/userimg/1094/130921113510.jpg", "小华"));
        return children;
    }

}
