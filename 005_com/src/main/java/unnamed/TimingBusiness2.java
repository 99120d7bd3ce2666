/*
 * Sends timing-case requests (add, update, delete, get one and list) through its own MTopBusiness
 * and turns each reply into a TimingBusinessResultEvent tagged with businessType. The public
 * request methods guard their input and call the matching builder, which fills an MTOP request
 * object and hands it to mtopBusiness. Add, update and delete pass their TimingData as request
 * context, while get and list pass null. The inner listener runs on the UI thread, dispatches on
 * the API name in the reply, and uses the two static converters to parse get and list results.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.page.timing.business.TimingData;
import com.aliyun.alink.page.timing.data.DeviceInfo;
import com.aliyun.alink.page.timing.event.TimingBusinessResultEvent;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseAddRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseGetRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseQueryRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseUpdateRequest;

/**
 * 业务逻辑基类
 */
public class TimingBusiness2 extends MTopBusiness {

    private ALinkBusiness.IListener listener = null;
    /**
     * Every request in this class goes through this instance, which is built in the constructor
     * with the inner listener.
     */
    private MTopBusiness mtopBusiness = null;
    /**
     * Copied into every TimingBusinessResultEvent this class posts.
     */
    private int businessType = -1;


    public TimingBusiness2(int businessType) {
        this.businessType = businessType;
        mtopBusiness = new MTopBusiness(new TimingBusinessMTopListener());
    }

    public void requestRemove(TimingData timingData) {
        if (timingData != null) {
            removeCase(timingData);
        }
    }

    /**
     * Does nothing when DeviceInfo.getDeviceInfo() is null. Otherwise it lists cases of type
     * "device_time" for the current device's uuid and scene group.
     */
    public void requestTimingList(String templateId) {
        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo();
        if (deviceInfo != null) {
            queryListTemplateCase(templateId, deviceInfo.uuid, deviceInfo.sceneGroup, "device_time");
        }
    }

    public void requestTiming(String id, String creator) {
        // There is no check here; queryTemplateCase itself drops an empty id or creator.
        queryTemplateCase(id, creator);
    }

    public void requestAddTimingData(TimingData timingData) {

        ALog.d("TimingBusiness", "requestAddTimingData()");
        if (timingData != null) {
            addTemplateCase(timingData);
        }

    }

    public void requestUpdateTimingData(TimingData timingData) {
        ALog.d("TimingBusiness", "requestUpdateTimingData()");
        if (timingData != null) {
            updateTemplateCase(timingData);
        }
    }


    /**
     * 添加scene
     *
     * @param timingData
     */
    public void addTemplateCase(final TimingData timingData) {
        // Requires templateId and sceneGroup. The state is always sent as "1", and jsonValues are
        // serialized with fastjson.
        if (timingData == null
                || TextUtils.isEmpty(timingData.templateId)
                || TextUtils.isEmpty(timingData.sceneGroup)) {
            return;
        }

        MtopAlinkCaseTemplateCaseAddRequest request = new MtopAlinkCaseTemplateCaseAddRequest();
        request.setSceneGroup(timingData.sceneGroup);
        request.setTemplateId(timingData.templateId);
        request.setState("1");
        request.setJsonValues(JSON.toJSONString(timingData.jsonValues));
        // The TimingData goes in as request context, and onSuccess casts response.reqContext back
        // to TimingData for this API.
        mtopBusiness.request(request, timingData);
    }

    /**
     * 更新
     *
     * @param timingData
     */
    public void updateTemplateCase(TimingData timingData) {
        // Only templateId is checked. jsonValues must be non-null, because its toString() text is
        // what gets sent.
        if (timingData == null || TextUtils.isEmpty(timingData.templateId)) {
            return;
        }
        MtopAlinkCaseTemplateCaseUpdateRequest request = new MtopAlinkCaseTemplateCaseUpdateRequest();
        request.setCreator(timingData.creator);
        request.setId(timingData.id);
        request.setState(timingData.state);
        request.setJsonValues(timingData.jsonValues.toString());

        mtopBusiness.request(request, timingData);
    }

    /**
     * 删除
     *
     * @param timingData
     */
    public void removeCase(TimingData timingData) {
        // Deletes through the case action API with the action "delete". The request is keyed by
        // the case id and its creator, and both are required.
        if (timingData == null
                || TextUtils.isEmpty(timingData.id)
                || TextUtils.isEmpty(timingData.creator)) {
            return;
        }
        // mtop.alink.case.case.action
        MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
        request.setCreator(timingData.creator);
        request.setAction("delete");
        request.setSceneId(timingData.id);
        mtopBusiness.request(request, timingData);
    }

    /**
     * 返回一项场景或者scene
     *
     * @param id
     * @param creator
     */
    public void queryTemplateCase(String id, String creator) {
        if (TextUtils.isEmpty(id)
                || TextUtils.isEmpty(creator)) {

            return;
        }
        MtopAlinkCaseTemplateCaseGetRequest request = new MtopAlinkCaseTemplateCaseGetRequest();
        request.setId(id);
        request.setCreator(creator);
        // No request context is passed; convertResponse2Timing parses the reply instead.
        mtopBusiness.request(request, null);
    }


    /**
     * 批量返回场景或scene
     *
     * @param templateId
     * @param deviceUuid
     * @param sceneGroup
     * @param type
     */
    public void queryListTemplateCase(final String templateId, final String deviceUuid,
                                      final String sceneGroup, final String type) {
        // Only deviceUuid and type are required. templateId and sceneGroup may be empty and are
        // sent as given.
        if (TextUtils.isEmpty(deviceUuid)
                || TextUtils.isEmpty(type)) {
            return;
        }
        MtopAlinkCaseTemplateCaseQueryRequest request = new MtopAlinkCaseTemplateCaseQueryRequest();

        request.setTemplateId(templateId);
        request.setDeviceUuid(deviceUuid);
        request.setSceneGroup(sceneGroup);
        request.setType(type);

        mtopBusiness.request(request, null);
    }

    /**
     * parse query single template case response to TimingData
     *
     * @param response
     * @return
     */
    public static TimingData convertResponse2Timing(MTopResponse response) {
        // Returns null only for a null response or a code other than "1000". Otherwise it returns
        // a parsed TimingData, or an empty one if parsing fails or yields null. A non-null
        // response must carry non-null data, because data.code is read without a check.
        TimingData timingData = null;
        do {
            if (null == response) {
                break;
            }

            // get the mtop response data
            MTopResponseData data = (MTopResponseData) response.getData();
            if (!"1000".equals(data.code)) {
                break;
            }

            // parse response data to TimingData
            try {
                // data.data is serialized back to JSON text so fastjson can bind it to TimingData.
                timingData = JSON.parseObject(JSON.toJSONString(data.data), TimingData.class);
            } catch (Exception e) {
                ALog.e("TimingBusiness", "parseQueryTemplateCaseResponse()", e);
            }
            if (null == timingData) {
                timingData = new TimingData();// avoid crash
            }
        } while (false);

        return timingData;
    }

    /**
     * parse query template case list response to TimingData list
     *
     * @param response
     * @return
     */
    public static List<TimingData> convertResponse2TimingList(MTopResponse response) {
        // Never returns null. A null response, a code other than "1000", null data, a parse error
        // or a missing sceneList all end as an empty list.
        List<TimingData> listTimingData = null;
        do {
            // check the response
            if (null == response) {
                break;
            }

            MTopResponseData data = (MTopResponseData) response.getData();
            if (!"1000".equals(data.code)) {
                break;
            }

            if (data.data == null) {
                break;
            }

            // parse to mtop response data to TimingData list
            try {
                // sceneList is read as JSON text from the data object and then bound as a
                // TimingData array.
                JSONObject responseData = JSON.parseObject(JSONObject.toJSONString(data.data));
                String sceneList = responseData != null ? responseData.getString("sceneList") : null;
                if (TextUtils.isEmpty(sceneList)) {
                    listTimingData = new ArrayList<>();
                } else {
                    listTimingData = JSON.parseArray(sceneList, TimingData.class);
                }
            } catch (Exception e) {
                ALog.e("TimingBusiness", "convertResponse2TimingList()", e);
            }
        } while (false);

        if (null == listTimingData) {
            listTimingData = new ArrayList<TimingData>();
        }
        return listTimingData;
    }

    /**
     * Business 逻辑处理的监听
     */
    class TimingBusinessMTopListener implements MTopBusiness.IListener {
        @Override
        public boolean needUISafety() {
            // True, so replies to this class's requests are asked for on the UI thread.
            return true;
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            // Posts at most one event per reply, chosen by response.getApi(). A reply for any
            // other API, or one with a null request or response, posts nothing.
            do {
                if (null == request || null == response) {
                    ALog.d("TimingActivity_TimingBusinessMTopListener", "onSuccess():  (null == request || null == response)");
                    break;
                }
                // Copies code, msg, description and data from response.data, which must be
                // non-null here, into the Result that every event carries.
                ALinkResponse.Result result = new ALinkResponse.Result();
                // 在不同的业务响应逻辑中，需要把返回的部分数据对应起来
                result.code = response.data.code;
                result.msg = response.data.msg;
                result.description = response.data.description;
                result.data = response.data.data;
                String method = response.getApi();
                // Add, action and update answer with the request's own TimingData taken from
                // reqContext. Query and get answer with the parsed list or the parsed single item.
                if ("mtop.alink.case.template.case.add".equals(method)) {
                    TimingBusinessResultEvent.post(businessType, method, (TimingData) response.reqContext, result);

                } else if ("mtop.alink.case.case.action".equals(method)) {
                    TimingBusinessResultEvent.post(businessType, method, (TimingData) response.reqContext, result);

                } else if ("mtop.alink.case.template.case.update".equals(method)) {
                    TimingBusinessResultEvent.post(businessType, method, (TimingData) response.reqContext, result);

                } else if ("mtop.alink.case.template.case.query".equals(method)) {
                    // convertResponse2TimingList never returns null, so query receivers always get
                    // a list, possibly an empty one.
                    TimingBusinessResultEvent.post(businessType, method, convertResponse2TimingList(response), result);

                } else if ("mtop.alink.case.template.case.get".equals(method)) {
                    // May be null when the code is not "1000"; otherwise it is at least an empty
                    // TimingData.
                    TimingBusinessResultEvent.post(businessType, method, convertResponse2Timing(response), result);

                }
            } while (false);
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            do {
                // Uses the same null guard as onSuccess. For each of the five APIs the event
                // carries a null payload and a Result copied from response.data, which must be
                // non-null.
                if (null == request || null == response) {
                    ALog.d("TimingActivity_TimingBusinessMTopListener", "onFailed():  (null == request || null == response)");
                    break;
                }
                String method = response.getApi();
                ALog.d("TimingActivity_TimingBusinessMTopListener", "onFailed(): method: " + method);
                ALinkResponse.Result result = new ALinkResponse.Result();
                result.code = response.data.code;
                result.msg = response.data.msg;
                result.description = response.data.description;
                result.data = response.data.data;

                if (null != result) {
                    ALog.d("TimingActivity_TimingBusinessMTopListener", "onFailed(): result code: " + result.code);
                    ALog.d("TimingActivity_TimingBusinessMTopListener", "onFailed(): result msg: " + result.msg);
                }

                if ("mtop.alink.case.template.case.add".equals(method)) {
                    TimingBusinessResultEvent.post(businessType, method, null, result);
                } else if ("mtop.alink.case.case.action".equals(method)) {
                    TimingBusinessResultEvent.post(businessType, method, null, result);
                } else if ("mtop.alink.case.template.case.update".equals(method)) {
                    TimingBusinessResultEvent.post(businessType, method, null, result);
                } else if ("mtop.alink.case.template.case.get".equals(method)) {
                    TimingBusinessResultEvent.post(businessType, method, null, result);
                } else if ("mtop.alink.case.template.case.query".equals(method)) {
                    TimingBusinessResultEvent.post(businessType, method, null, result);
                }
            } while (false);
        }
    }
}
