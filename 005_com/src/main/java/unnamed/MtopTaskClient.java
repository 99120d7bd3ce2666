/*
 * Sends three kinds of Mtop requests (a status query, a task query and a task-result upload)
 * through one shared instance that holds a Context and an optional ttid. Every request encrypts
 * the caller's data with LogUtils2.encrypt before it is attached. Each request picks its Mtop
 * instance the same way, based on whether ttid is set. The two query methods block on syncRequest
 * and return the string found at data.data in the JSON body, after passing it through
 * LogUtils2.decode. The upload is POSTed asynchronously, and its outcome goes to the caller's
 * listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.log.query.GetTaskRequest;
import com.taobao.tao.log.query.PutTaskResRequest;
import com.taobao.tao.log.query.TaskStatusRequest;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class MtopTaskClient {
    private static final String TAG = MtopTaskClient.class.getSimpleName();
    /**
     * Lazily created by getInstance and shared by all callers, so the Context and ttid stored in
     * it apply to every request.
     */
    private static MtopTaskClient instance;
    private Context context;
    private String ttid;

    private MtopTaskClient(Context context, String ttid) {
        this.context = context;
        this.ttid = ttid;
    }

    /**
     * Only the first call's context and ttid are stored. Later calls return the existing instance
     * and ignore their arguments, so setTTID is the only way to change ttid afterwards.
     */
    public static MtopTaskClient getInstance(Context context, String ttid) {
        if (instance == null) {
            instance = new MtopTaskClient(context, ttid);
        }

        return instance;
    }

    /**
     * Takes effect for requests built after this call, because each request method reads ttid when
     * it builds its request.
     */
    public void setTTID(String ttid) {
        this.ttid = ttid;
    }

    /**
     * Blocks until the response arrives. Returns the decoded data.data string when the API
     * succeeds. Returns null if the body or the inner data object is absent, or on any failure
     * response, which is only logged.
     */
    public String queryTraceStatusInfo(String appVersion, String appKey, String data) {
        String result = null;
        TaskStatusRequest request = new TaskStatusRequest();
        request.setAppVersion(appVersion);
        request.setAppKey(appKey);
        request.setData(LogUtils2.encrypt(data));
        MtopBuilder builder;
        // A null or empty ttid uses the default Mtop instance with the fixed "600000" argument.
        // Otherwise it uses the instance for ttid and passes ttid to build.
        if (TextUtils.isEmpty(this.ttid)) {
            builder = Mtop.instance(this.context).build(request, "600000");
        } else {
            builder = Mtop.instance(this.context, this.ttid).build(request, this.ttid);
        }

        builder.reqMethod(MethodEnum.GET);
        MtopResponse response = builder.syncRequest();
        if (response.isApiSuccess()) {
            // The raw bytes are turned into text with the platform default charset before JSON
            // parsing.
            JSONObject body = JSON.parseObject(new String(response.getBytedata()));
            if (body != null) {
                JSONObject dataObject = body.getJSONObject("data");
                if (dataObject != null) {
                    String encoded = dataObject.getString("data");
                    result = LogUtils2.decode(encoded);
                }
            }
        } else if (response.isSessionInvalid()) {
            Log.d(TAG, "response isSessionInvalid");
        } else if (!response.isSystemError() && !response.isNetworkError() && !response.isExpiredRequest() && !response.is41XResult() && !response.isApiLockedResult() && !response.isMtopSdkError()) {
            Log.d(TAG, "response unexpect wrong");
        } else {
            Log.d(TAG, "response result = wrong known");
        }

        return result;
    }

    /**
     * Follows the same flow as queryTraceStatusInfo with a GetTaskRequest, but any exception from
     * building, sending, parsing or decoding is caught and yields null. A session-invalid response
     * here is not logged.
     */
    public String queryTaskInfo(String appVersion, String appKey, String data) {
        try {
            GetTaskRequest request = new GetTaskRequest();
            request.setAppVersion(appVersion);
            request.setAppKey(appKey);
            request.setData(LogUtils2.encrypt(data));
            MtopBuilder builder;
            if (TextUtils.isEmpty(this.ttid)) {
                builder = Mtop.instance(this.context).build(request, "600000");
            } else {
                builder = Mtop.instance(this.context, this.ttid).build(request, this.ttid);
            }

            builder.reqMethod(MethodEnum.GET);
            MtopResponse response = builder.syncRequest();
            if (response.isApiSuccess()) {
                JSONObject body = JSON.parseObject(new String(response.getBytedata()));
                if (body != null) {
                    JSONObject dataObject = body.getJSONObject("data");
                    if (dataObject != null) {
                        String encoded = dataObject.getString("data");
                        return LogUtils2.decode(encoded);
                    }
                }
            } else if (!response.isSessionInvalid()) {
                if (!response.isSystemError() && !response.isNetworkError() && !response.isExpiredRequest() && !response.is41XResult() && !response.isApiLockedResult() && !response.isMtopSdkError()) {
                    Log.d(TAG, "response unexpect wrong");
                } else {
                    Log.d(TAG, "response result = wrong known");
                }
            }
        } catch (Exception e) {
            ;
        }

        return null;
    }

    /**
     * Returns at once without a result. The response reaches the listener that is registered
     * before asyncRequest starts the call.
     */
    public void responseTask(String appVersion, String key, String data, MtopCallback.MtopFinishListener listener) {
        PutTaskResRequest request = new PutTaskResRequest();
        request.setAppVersion(appVersion);
        request.setAppKey(key);
        request.setData(LogUtils2.encrypt(data));
        MtopBuilder builder;
        if (TextUtils.isEmpty(this.ttid)) {
            builder = Mtop.instance(this.context).build(request, "600000");
        } else {
            builder = Mtop.instance(this.context, this.ttid).build(request, this.ttid);
        }

        builder.reqMethod(MethodEnum.POST);
        builder.addListener(listener).asyncRequest();
    }
}
