/*
 * Turns one MTOP reply into a polling loop on behalf of a wrapped DefaultMtopCallback. When a
 * successful reply carries m-async 22, it reads a task id, a try limit and a delay from the
 * response data. It then uses a Handler to send, after that delay, a new request to the same API
 * with this object as listener, so each poll reply comes back through onFinished. Other statuses
 * and failed replies go straight to the wrapped callback. A reply goes there as an internal error
 * response when polling cannot be scheduled. setOriginalRequest, setTtid and setCallback must be
 * called before the first reply arrives, and cancelPolling stops further delivery.
 */
package mtopsdk.mtop.intf.async4j;

import android.os.Handler;

import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.DefaultMtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONObject;

import unnamed.ClassRefAnchor;

public class Async4jInterceptor extends DefaultMtopCallback {
    /** 轮询间隔默认为2秒*/
    private static final int DEFAULT_TIME_INTERVAL = 2000;
    /** 轮询次数默认为5次*/
    private static final int MAX_POLL_COUNT = 5;

    /**
     * 请求类型：10为交易详情异步化
     */
    public static final String ASYNC4J_REQUEST_TRADE = "10";
    /**
     * 请求类型：11为一般MTOP请求的异步化
     */
    public static final String ASYNC4J_REQUEST_MTOP = "11";
    /**
     * 请求类型：12为轮询
     */
    public static final String ASYNC4J_REQUEST_POLL = "12";
    /**
     * 异步化response状态返回码：20为成功
     */
    public static final int ASYNC4J_RESPONSE_SUCCESS = 20;
    /**
     * 异步化response状态返回码：21为等待
     */
    public static final int ASYNC4J_RESPONSE_PUSH = 21;
    /**
     * 异步化response状态返回码：22为轮询
     */
    public static final int ASYNC4J_RESPONSE_POLL = 22;
    /**
     * 请求头中传递m-async的header key
     */
    public static final String ASYNC4J_HEADER_KEY = "m-async";

    /** 原始请求对象，异步化轮询请求就是用当前原始请求对象构建*/
    private MtopRequest originalRequest;
    /** 轮询请求使用的ttid，需要传入*/
    private String ttid;
    /** 标记取消请求*/
    private boolean cancel = false;
    /** 异步4j的监听器接口*/
    private DefaultMtopCallback callback;
    /** 标记轮询结束*/
    private boolean finished = false;
    /** 轮询次数统计*/
    private int count = 0;
    /** handler用于轮询等待*/
    private Handler handler = new Handler();
    /** 轮询请求的task id*/
    private String taskId;

    public Async4jInterceptor() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public void onFinished(MtopFinishEvent event, Object handler) {
        // After cancelPolling, every reply is dropped, including one for a poll already sent, and
        // the wrapped callback is never called.
        if (cancel) {
            return;
        }
        if (event.getMtopResponse().isApiSuccess()) {
            onSuccess(event, handler);
        } else {
            onFailure(event, handler);
        }
    }

    private void onSuccess(MtopFinishEvent event, Object handler) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        MtopResponse response = event.getMtopResponse();
        // Stays 0 when the header is missing, which falls to the default branch and delivers the
        // reply unchanged.
        int asyncResponseStatus = 0;
        Map<String, List<String>> headers = response.getHeaderFields();
        if (headers != null) {
            List<String> async = headers.get(ASYNC4J_HEADER_KEY);
            if(async != null && !async.isEmpty()){
                // Only the first header value is read.
                asyncResponseStatus  = Integer.valueOf(async.get(0)).intValue();
            }
        }
        try {
            switch (asyncResponseStatus) {
            case ASYNC4J_RESPONSE_POLL:
                // Counted before scheduling, so the first poll sends count 1 and the limit check
                // sees the number of polls including this one.
                count++;
                if(!scheduleNextPolling(response)){
                    setResponseAsync4jInternalError(event);
                    callbackOnFinished(event, handler);
                }
                break;
            case ASYNC4J_RESPONSE_SUCCESS:
            // Both 20 (success) and 21 (push), as well as any unknown status, deliver the reply as
            // it is.
            default:
                callbackOnFinished(event, handler);
                break;
            }
        } catch (Throwable e) {
            setResponseAsync4jInternalError(event);
            callbackOnFinished(event, handler);
        }
    }

    private void onFailure(MtopFinishEvent event, Object handler) {
        callbackOnFinished(event, handler);
    }

    private boolean scheduleNextPolling(MtopResponse response) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        JSONObject dataJsonObject = response.getDataJsonObject();
        // optString yields an empty string when rtId is absent, which makes the check below stop
        // polling.
        taskId = dataJsonObject.optString("rtId");
        int tryTime = dataJsonObject.optInt("tryTime");
        long interval = dataJsonObject.optInt("tkStartTime");
        tryTime = (tryTime > 0? tryTime: MAX_POLL_COUNT);
        interval = (interval > 0? interval : DEFAULT_TIME_INTERVAL);
        // With no tryTime the limit is 5, so polls go out for counts 1 to 5; the sixth poll status
        // reply gives count 6 and ends in the internal error. Missing tkStartTime gives a 2000 ms
        // delay.
        if (count <= tryTime && !taskId.isEmpty()) { 
            handler.postDelayed(runnable, interval);
            return true;
        }
        return false;
    }

    /**
     * Kept in a field so cancelPolling can remove the same pending task from the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startPolling();
        }
    };

    /**
     * The poll copies only the API name, version and the ecode and session flags from the original
     * request; its data holds only the task id and count.
     */
    final void startPolling() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        MtopRequest tkRequest = new MtopRequest();
        tkRequest.setApiName(originalRequest.getApiName());
        tkRequest.setVersion(originalRequest.getVersion());
        tkRequest.setNeedEcode(originalRequest.isNeedEcode());
        tkRequest.setNeedSession(originalRequest.isNeedSession());
        //构造轮询请求的参数
        String requestParam = String.format("{\"rtId\":\"%s\",\"count\":\"%s\"}", taskId, count);
        tkRequest.setData(requestParam);
        //为了明确标识轮询请求，特在headers中加上m-async=12标志
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(ASYNC4J_HEADER_KEY, ASYNC4J_REQUEST_POLL);
        MtopBuilder builder = Mtop.instance(null).build(tkRequest, ttid);
        builder.headers(headers);
        builder.addListener(this);
        builder.asyncRequest();
    }

    private void setResponseAsync4jInternalError(MtopFinishEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        MtopResponse oriMR = event.getMtopResponse();
        MtopResponse internalER = new MtopResponse();
        //只有该几项填充即可
        internalER.setApi(oriMR.getApi());
        internalER.setV(oriMR.getV());
        internalER.setRetCode("ANDROID_SYS_ASYNC4J_INTERNAL_ERROR");
        internalER.setRetMsg("交易异步化内部错误");
        // The event now carries a fresh response that keeps only API and version, so headers and
        // data of the polled reply are gone.
        event.mtopResponse = internalER;
    }

    private void callbackOnFinished(MtopFinishEvent event, Object handler) {
        // Set before delivery, so cancelPolling called afterwards does nothing.
        finished = true;
        callback.onFinished(event, handler);
    }

    /**
     * 可以取消轮询
     */
    public void cancelPolling() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Before the end, it both marks the object cancelled, so a reply in flight is ignored, and
        // drops any poll still waiting on the handler.
        if (!finished) {
            cancel = true;
            handler.removeCallbacks(runnable);
        }
    }

    public void setOriginalRequest(MtopRequest originalRequest) {
        this.originalRequest = originalRequest;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public void setCallback(DefaultMtopCallback callback) {
        this.callback = callback;
    }
}
