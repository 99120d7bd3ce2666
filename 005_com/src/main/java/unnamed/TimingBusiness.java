/*
 * Sends create, update, delete, get and list requests for timed device cases and turns the replies
 * into TimingBusinessResultEvent posts. initialize creates one static instance bound to the
 * calling activity, and finish drops it. The static request helpers go through that instance, so
 * initialize must run first. Each request goes to an inner MTopBusiness whose TimingListener
 * copies the reply into an ALinkResponse.Result and posts an event on the activity's channel,
 * keyed by API name. Add, update and delete send their TimingData as request context so the reply
 * event carries it back, while get and list replies are parsed into a TimingData or a list.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.soundbox.timing.business.TimingData;
import com.aliyun.alink.page.soundbox.timing.data.DeviceInfo;
import com.aliyun.alink.page.soundbox.timing.event.TimingBusinessResultEvent;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseAddRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseGetRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseQueryRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseUpdateRequest;

public class TimingBusiness extends MTopBusiness {
    private MTopBusiness.IListener listener = null;
    /**
     * Sends every request and delivers its replies to a TimingListener bound to this instance.
     */
    private MTopBusiness business = null;
    /**
     * Supplies the channel id for every result event; it is the activity passed to the initialize
     * call that created the instance.
     */
    private AActivity activity = null;

    private TimingBusiness(AActivity activity) {
        this.activity = activity;
        this.business = new MTopBusiness(new TimingBusiness.TimingListener());
    }

    /**
     * Returns true only when this call created the instance; later calls keep the existing
     * instance and its activity and return false, even if a different activity is passed.
     */
    public static boolean initialize(AActivity activity) {
        boolean isNeedInitialize = false;

        if (null != INSTANCE) {
            isNeedInitialize = false;
        } else {
            INSTANCE = new TimingBusiness(activity);
            isNeedInitialize = true;
        }

        return isNeedInitialize;
    }

    public static boolean isInitialized() {
        return null != INSTANCE;
    }

    /**
     * Does nothing when no instance exists.
     */
    public static void finish() {
        if (null != INSTANCE) {
            // Clears the inner business's listener before dropping the instance so a reply arriving
            // after finish is not handed to the old listener.
            INSTANCE.business.setListener(null);
            INSTANCE = null;
        }
    }

    /**
     * Returns null before initialize or after finish.
     */
    public static TimingBusiness getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores a null argument; otherwise INSTANCE is used without a check, so initialize must have
     * run.
     */
    public static void requestRemove(TimingData timingData) {
        if (null != timingData) {
            INSTANCE.removeCase(timingData);
        }
    }

    /**
     * Does nothing when no DeviceInfo is available; the list is requested with type "device_time"
     * for that device's uuid and scene group.
     */
    public static void requestTimingList(String templateId) {
        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo();
        if (null != deviceInfo) {
            INSTANCE.queryListTemplateCase(templateId, deviceInfo.uuid, deviceInfo.sceneGroup, "device_time");
        }
    }

    /**
     * The arguments are not checked here; queryTemplateCase drops the call when either one is
     * empty.
     */
    public static void requestTiming(String id, String creator) {
        INSTANCE.queryTemplateCase(id, creator);
    }

    public static void requestAddTimingData(TimingData timingData) {
        ALog.d(TAG, "requestAddTimingData()");
        if (null != timingData) {
            INSTANCE.addTemplateCase(timingData);
        }
    }

    public static void requestUpdateTimingData(TimingData timingData) {
        ALog.d(TAG, "requestUpdateTimingData()");
        if (null != timingData) {
            INSTANCE.updateTemplateCase(timingData);
        }
    }

    public static void deleteScene(int channelId, String tplCaseId, String sceneGroup) {

    }

    /**
     * Sends nothing unless both templateId and sceneGroup are non-empty; new cases are created
     * with state "1".
     */
    public void addTemplateCase(TimingData timingData) {
        if (null != timingData) {
            if ((!TextUtils.isEmpty(timingData.templateId))
                    && (!TextUtils.isEmpty(timingData.sceneGroup))) {
                MtopAlinkCaseTemplateCaseAddRequest request = new MtopAlinkCaseTemplateCaseAddRequest();
                request.setSceneGroup(timingData.sceneGroup);
                request.setTemplateId(timingData.templateId);
                request.setState("1");
                // jsonValues is serialized with fastjson here, while updateTemplateCase uses its
                // toString().
                request.setJsonValues(JSON.toJSONString(timingData.jsonValues));
                request.setName(timingData.name);
                // The TimingData goes along as request context; TimingListener casts it back and
                // puts it on the add result event.
                this.business.request(request, timingData);
            }
        }
    }

    public void updateTemplateCase(TimingData timingData) {
        if (null != timingData) {
            // Only templateId is checked, though the request is built from id, creator, state,
            // jsonValues and name; jsonValues must be non-null because toString is called on it.
            if (!TextUtils.isEmpty(timingData.templateId)) {
                MtopAlinkCaseTemplateCaseUpdateRequest request = new MtopAlinkCaseTemplateCaseUpdateRequest();
                request.setCreator(timingData.creator);
                request.setId(timingData.id);
                request.setState(timingData.state);
                request.setJsonValues(timingData.jsonValues.toString());
                request.setName(timingData.name);
                this.business.request(request, timingData);
            }
        }
    }

    public void removeCase(TimingData timingData) {
        if (null != timingData) {
            // Deletion needs both the case id and its creator; the id is sent as the scene id with
            // action "delete".
            if (!TextUtils.isEmpty(timingData.id)
                    && !TextUtils.isEmpty(timingData.creator)) {
                MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
                request.setCreator(timingData.creator);
                request.setAction("delete");
                request.setSceneId(timingData.id);
                this.business.request(request, timingData);
            }
        }
    }

    public void queryTemplateCase(String id, String creator) {
        if ((!TextUtils.isEmpty(id))
                && (!TextUtils.isEmpty(creator))) {
            MtopAlinkCaseTemplateCaseGetRequest request = new MtopAlinkCaseTemplateCaseGetRequest();
            request.setId(id);
            request.setCreator(creator);
            // No request context is passed, because the get reply is parsed from the response
            // itself.
            this.business.request(request, null);
        }
    }

    public void queryListTemplateCase(String templateId, String deviceUuid, String sceneGroup, String type) {
        // templateId and sceneGroup may be empty; only the device uuid and the type are required.
        if ((!TextUtils.isEmpty(deviceUuid))
                && (!TextUtils.isEmpty(type))) {
            MtopAlinkCaseTemplateCaseQueryRequest request = new MtopAlinkCaseTemplateCaseQueryRequest();
            request.setTemplateId(templateId);
            request.setDeviceUuid(deviceUuid);
            request.setSceneGroup(sceneGroup);
            request.setType(type);
            this.business.request(request, null);
        }
    }

    /**
     * Returns null for a null response or a code other than "1000". For "1000" it returns the
     * parsed TimingData, or an empty one when parsing throws or yields nothing, so callers can
     * tell a server failure from an empty success.
     */
    public static TimingData convertResponse2Timing(MTopResponse response) {
        TimingData timingData = null;
        if (null != response) {
            MTopResponseData responseData = (MTopResponseData) response.getData();
            if (!"1000".equals(responseData.code)) {
                timingData = null;
            } else {
                try {
                    // The data object is written back to JSON text and read again so fastjson can
                    // map it onto TimingData fields.
                    String dataString = JSON.toJSONString(responseData.data);
                    timingData = JSON.parseObject(dataString, TimingData.class);
                } catch (Exception e) {
                    ALog.e(TAG, "parseQueryTemplateCaseResponse()", e);
                    timingData = null;
                }

                if (null == timingData) {
                    timingData = new TimingData();
                }
            }
        }
        return timingData;
    }

    /**
     * Never returns null: a null response, a code other than "1000", null data, a parse error, or
     * a missing or empty sceneList each give an empty list.
     */
    public static List<TimingData> convertResponse2TimingList(MTopResponse response) {
        List<TimingData> list = null;
        if (null != response) {
            MTopResponseData responseData = (MTopResponseData) response.getData();

            if ("1000".equals(responseData.code)) {
                if (null == responseData.data) {
                    list = null;
                } else {
                    try {
                        String dataString = JSONObject.toJSONString(responseData.data);
                        JSONObject json = JSON.parseObject(dataString);
                        String sceneList = null;
                        if (null != json) {
                            // sceneList is read as JSON text; for example, data holding
                            // {"sceneList":[{...},{...}]} yields the array text, which parseArray
                            // turns into two TimingData objects.
                            sceneList = json.getString("sceneList");
                        }

                        if (TextUtils.isEmpty(sceneList)) {
                            list = new ArrayList();
                        } else {
                            list = JSON.parseArray(sceneList, TimingData.class);
                        }

                    } catch (Exception e) {
                        ALog.e(TAG, "convertResponse2TimingList()", e);
                        list = null;
                    }
                }

            } else {
                list = null;
            }
        }

        if (null == list) {
            list = new ArrayList<TimingData>();
        }

        return list;
    }

    /**
     * The one shared instance; initialize sets it and finish clears it.
     */
    private static TimingBusiness INSTANCE = null;

    private static final String TAG = "TimingBusiness";

    /**
     * An inner class, so its callbacks can read the outer activity for the channel id.
     */
    class TimingListener implements MTopBusiness.IListener {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            if ((null == request)
                    || (null == response)) {
                ALog.d("TimingActivity_TimingBusinessMTopListener", "onSuccess():  (null == request || null == response)");
            } else {
                // response.data is read without a check, so any non-null response reaching this
                // branch must carry data.
                ALinkResponse.Result result = new ALinkResponse.Result();
                result.code = response.data.code;
                result.msg = response.data.msg;
                result.description = response.data.description;
                result.data = response.data.data;

                // The API name tells which request this reply belongs to; an API not listed below
                // posts no event.
                String reqTag = response.getApi();

                if ("mtop.alink.case.template.case.add".equals(reqTag)) {
                    // For add, delete and update, the payload is the TimingData passed as context
                    // when the request was sent.
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag,
                                                   (TimingData) response.reqContext, result);
                } else if ("mtop.alink.case.case.action".equals(reqTag)) {
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag,
                                                   (TimingData) response.reqContext, result);
                } else if ("mtop.alink.case.template.case.update".equals(reqTag)) {
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag,
                                                   (TimingData) response.reqContext, result);
                } else if ("mtop.alink.case.template.case.query".equals(reqTag)) {
                    // List replies carry a parsed list, which is empty rather than null on any
                    // failure.
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag,
                                                   convertResponse2TimingList(response), result);
                } else if ("mtop.alink.case.template.case.get".equals(reqTag)) {
                    // Get replies carry a TimingData, which is null when the code is not "1000".
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag,
                                                   convertResponse2Timing(response), result);
                }
            }
        }

        /**
         * Builds the same Result as onSuccess, but every event carries a null payload, so
         * subscribers learn of the failure only through the result code and message.
         */
        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            if ((null == request)
                    || (null == response)) {
                ALog.d("TimingActivity_TimingBusinessMTopListener", "onFailed():  (null == request || null == response)");
            } else {
                String reqTag = response.getApi();
                ALog.d("TimingActivity_TimingBusinessMTopListener", "onFailed(): method: " + reqTag);

                ALinkResponse.Result result = new ALinkResponse.Result();
                result.code = response.data.code;
                result.msg = response.data.msg;
                result.description = response.data.description;
                result.data = response.data.data;
                if (null != result) {
                    ALog.d("TimingActivity_TimingBusinessMTopListener", "onFailed(): result code: " + result.code);
                    ALog.d("TimingActivity_TimingBusinessMTopListener", "onFailed(): result msg: " + result.msg);
                }

                if ("mtop.alink.case.template.case.add".equals(reqTag)) {
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag, null, result);
                } else if ("mtop.alink.case.case.action".equals(reqTag)) {
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag, null, result);
                } else if ("mtop.alink.case.template.case.update".equals(reqTag)) {
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag, null, result);
                } else if ("mtop.alink.case.template.case.get".equals(reqTag)) {
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag, null, result);
                } else if ("mtop.alink.case.template.case.query".equals(reqTag)) {
                    TimingBusinessResultEvent.post(activity.getChannelID(), reqTag, null, result);
                }
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}
