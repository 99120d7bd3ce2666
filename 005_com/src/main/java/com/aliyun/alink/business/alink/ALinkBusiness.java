/*
 * Sends requests asynchronously through WsfNetClient and turns each reply into a success or
 * failure callback on the listener. Before sending, the global watcher and then the instance
 * watcher are told about the request. ConnectWrapper reads the result code. Code 1000 is success,
 * with side effects for the time and login methods. Code 3002 triggers a login and then a resend,
 * 3071 triggers a time sync and then a resend, 3083/3084 flag a login refresh, and anything else
 * fails. Follow-up requests are RetryRequest objects that carry the original in context, so a
 * second failure ends the chain instead of looping.
 */
package com.aliyun.alink.business.alink;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.utils.ALog;

import unnamed.AlinkConfig;
import unnamed.ApiMethods;
import unnamed.DefaultRequestWatcher;
import unnamed.ThreadUtils;
import unnamed.WsfNetClient;

public class ALinkBusiness {

    /**
     * When needUISafety returns true, callbacks are posted through ThreadUtils.runOnUiThread;
     * otherwise they run on the thread delivering the reply.
     */
    public static interface IListener {
        void onSuccess(ALinkRequest request, ALinkResponse response);

        void onFailed(ALinkRequest request, ALinkResponse response);

        boolean needUISafety();
    }

    /**
     * Static and shared by every instance; it is always notified before the per-instance watcher.
     */
    private static IRequestWatcher globalRequestWatcher = new DefaultRequestWatcher();

    private IRequestWatcher requestWatcher = null;

    private IListener listener = null;

    private IWSFConnectWrapper wsfConnectWrapper = null;

    /**
     * With no listener, sendRequest passes a null callback, so the reply is never delivered.
     */
    public ALinkBusiness() {
        this(null);
    }

    public ALinkBusiness(IListener listener) {
        this.listener = listener;
        wsfConnectWrapper = new ConnectWrapper();
    }

    /**
     * A null request is ignored. Watchers see the request before it is serialized; the generated
     * payload becomes data, and the request's context travels with the ARequest.
     */
    public void request(ALinkRequest request) {
        ALog.d("ALinkBusiness", "request()");
        if (request == null) {
            return;
        }

        notifyRequestWatchers(request);

        ARequest aRequest = new ARequest();
        aRequest.data = request.generateRequest();
        aRequest.context = request.getContext();

        aRequest.force = request.force;

        sendRequest(aRequest);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public IListener getListener() {
        return this.listener;
    }

    public void setWSFConnectWrapper(IWSFConnectWrapper wsfConnectWrapper) {
        this.wsfConnectWrapper = wsfConnectWrapper;
    }

    public void setRequestWatcher(IRequestWatcher watcher) {
        requestWatcher = watcher;
    }

    public IRequestWatcher getRequestWatcher() {
        return requestWatcher;
    }

    public static void setGlobalRequestWatcher(IRequestWatcher watcher) {
        globalRequestWatcher = watcher;
    }

    public static IRequestWatcher getGlobalRequestWatcher() {
        return globalRequestWatcher;
    }

    private static ALinkRequest toALinkRequest(ARequest request) {
        ALinkRequest aLinkRequest = null;
        // Only String payloads are parsed; the context is copied back so the caller's object
        // survives the round trip.
        if (request != null && request.data != null && request.data instanceof String) {
            aLinkRequest = ALinkRequest.parse(request.data);
        }
        if (aLinkRequest != null) {
            aLinkRequest.setContext(request.context);
        }

        return aLinkRequest;
    }

    private static ALinkResponse toALinkResponse(AResponse response) {
        // A missing or non-String payload gives null, which onSuccess treats as a server error.
        return (response != null && response.data != null && response.data instanceof String) ? ALinkResponse.parse((String) response.data) : null;
    }

    private void sendRequest(ARequest request) {
        if (request != null) {
            // The callback is attached only when a listener is set at send time, but delivery
            // later reads getListener() again.
            WsfNetClient.getInstance().asyncSend(request, listener != null ? wsfConnectWrapper : null);
        }
    }

    /**
     * Each watcher call sits in its own try, so a throwing global watcher neither skips the
     * instance watcher nor stops the send.
     */
    private void notifyRequestWatchers(final ALinkRequest request) {
        try {
            if (globalRequestWatcher != null) {
                globalRequestWatcher.onRequest(request);
            }
        } catch (Exception e) {
            ALog.e("ALinkBusiness", "globalRequestWatcher.onRequest()", e);
        }
        try {
            if (requestWatcher != null) {
                requestWatcher.onRequest(request);
            }
        } catch (Exception e) {
            ALog.e("ALinkBusiness", "requestWatcher.onRequest()", e);
        }
    }

    /**
     * Inner, non-static class: it reads the enclosing instance's listener and reuses its request
     * and sendRequest for retries.
     */
    class ConnectWrapper implements IWSFConnectWrapper {
        private ConnectWrapper() {
        }

        @Override
        public void onSuccess(final ARequest request, final AResponse response) {
            ALog.d("ALinkConnectWrapper", "onSuccess(): request: " + (request != null ? request.data : "null"));
            ALog.d("ALinkConnectWrapper", "onSuccess(): response: " + (response != null ? response.data : "null"));

            final ALinkRequest _request = toALinkRequest(request);
            final ALinkResponse _response = toALinkResponse(response);
            final String method = _request != null ? _request.getMethod() : null;
            ALinkResponse.Result result = _response != null ? _response.getResult() : null;
            // A missing result or empty code is reported as a synthesized INVOKE_SERVER_ERROR
            // response.
            if (result == null || TextUtils.isEmpty(result.code)) {
                notifyFailed(_request, ALinkResponse.parse("{\"result\":{\"msg\": \"wsf response error.\",\"code\": \"INVOKE_SERVER_ERROR\", \"description\":\"\u7f51\u7edc\u4e0d\u7ed9\u529b\"}}"));
                return;
            }

            if ("1000".equals(result.code)) {
                if (ApiMethods.METHOD_GET_ALINK_TIME.equals(method)) {
                    updateUTCDiffWithServerTime2(_response);
                } else if (ApiMethods.METHOD_LOGIN_USER.equals(method)) {
                    //针对登录情况，拿到了auid注意保存起来
                    saveAuid(_response);
                }
                // A successful follow-up resends the original request kept in context; the
                // follow-up's own response is never reported, and the resend produces the
                // callback.
                if (request != null && request instanceof RetryRequest) {
                    //重试请求成功后，重新发送原请求
                    ALinkRequest raw = (ALinkRequest) request.context;
                    if (raw != null) {
                        request(raw);
                    }
                } else {
                    notifySuccess(_request, _response);
                }
            } else if ("3002".equals(result.code)) {
                if (request != null && request instanceof RetryRequest) {
                    //这里从登陆完毕后的重试
                    ALinkRequest raw = (ALinkRequest) request.context;
                    notifyFailed(raw, _response);
                    request.context = null;
                } else {
                    if (ApiMethods.METHOD_LOGIN_USER.equals(method)
                            || ApiMethods.METHOD_LOGOUT_USER.equals(method)) {
                        notifyFailed(_request, _response);
                    } else {
                        final ALinkRequest loginRequest = new ALinkRequest(ApiMethods.METHOD_LOGIN_USER);
                        loginRequest.force = request.force;

                        notifyRequestWatchers(loginRequest);

                        RetryRequest retry = new RetryRequest();
                        retry.data = loginRequest.generateRequest();
                        retry.context = _request;

                        retry.force = _request.force;

                        sendRequest(retry);
                    }

                }
            } else if ("3083".equals(result.code) || "3084".equals(result.code)) {

                // Codes 3083/3084 mark login info for refresh and then fail the request unchanged.
                TaoLoginBusiness.needRefreshLoginInfo();
                notifyFailed(_request, _response);
            } else if ("3071".equals(result.code)) {

                // Code 3071 mirrors the 3002 path with a time request. It is skipped when the
                // failing call is itself the time request, or when no user is logged in, because
                // both cases fail immediately.
                if (request != null && request instanceof RetryRequest) {
                    //这里从获取时间重试
                    ALinkRequest raw = (ALinkRequest) request.context;
                    notifyFailed(raw, _response);
                    request.context = null;
                } else {
                    if (ApiMethods.METHOD_GET_ALINK_TIME.equals(method)) {
                        //已经在重试请求中，就直接失败啦。
                        notifyFailed(_request, _response);
                    } else {
                        if (TaoLoginBusiness.isLogin() == false) {
                            //如果没有登录，无法请求到时间。
                            notifyFailed(_request, _response);
                        } else {
                            final ALinkRequest getTimeRequest = new ALinkRequest(ApiMethods.METHOD_GET_ALINK_TIME);
                            getTimeRequest.force = request.force;

                            notifyRequestWatchers(getTimeRequest);

                            RetryRequest retry = new RetryRequest();
                            retry.data = getTimeRequest.generateRequest();
                            retry.context = _request;

                            retry.force = _request.force;

                            sendRequest(retry);
                        }
                    }

                }
            } else {
                // Every other code, including unknown ones, is reported as a failure with the
                // server's response.
                notifyFailed(_request, _response);
            }
        }

        @Override
        public void onFailed(ARequest request, String error) {
            ALog.d("ALinkConnectWrapper", "onFailed()");
            notifyFailed(toALinkRequest(request), ALinkResponse.parse("{\"result\":{\"msg\": \"wsf response error.\",\"code\": \"INVOKE_SERVER_ERROR\", \"description\":\"\u7f51\u7edc\u4e0d\u7ed9\u529b\"}}"));
        }

        @Override
        public void onBadNetwork(ARequest request) {
            ALog.d("ALinkConnectWrapper", "onBadNetwork()");
            // Network loss is reported with code INVOKE_NET_ERROR, so listeners can tell it apart
            // from a server error.
            notifyFailed(toALinkRequest(request), ALinkResponse.parse("{\"result\":{\"msg\": \"\u7f51\u7edc\u8fde\u63a5\u5df2\u7ecf\u65ad\u5f00\",\"code\": \"INVOKE_NET_ERROR\"}}"));
        }

        @Override
        public boolean needUISafety() {
            // The wrapper itself never asks for UI dispatch; notifySuccess and notifyFailed apply
            // the listener's own flag instead.
            return false;
        }

        /**
         * The listener is looked up again inside the posted runnable, so a listener replaced
         * before it runs receives the call.
         */
        private void notifySuccess(final ALinkRequest request, final ALinkResponse response) {
            if (getListener() != null) {
                if (getListener().needUISafety()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public void run() {
                            getListener().onSuccess(request, response);
                        }
                    });
                } else {
                    getListener().onSuccess(request, response);
                }
            }
        }

        private void notifyFailed(final ALinkRequest request, final ALinkResponse response) {
            if (getListener() != null) {
                if (getListener().needUISafety()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public void run() {
                            getListener().onFailed(request, response);
                        }
                    });
                } else {
                    getListener().onFailed(request, response);
                }
            }
        }

        /**
         * Stores server time minus local epoch seconds, treating the server value as seconds.
         * Example: server "5000" and local 4,900,000 ms (4900 s) give an offset of 100. Malformed
         * data or a non-numeric time is caught and logged, leaving the old offset in place.
         */
        private void updateUTCDiffWithServerTime2(ALinkResponse response) {
            ALog.d("ALinkConnectWrapper", "updateUTCDiffWithServerTime()");

            try {
                if (response == null) {
                    return;
                }
                ALinkResponse.Result result = response.getResult();
                if (result == null || result.data == null) {
                    return;
                }
                // result.data is serialized and parsed again so that a JSONObject is obtained
                // whatever its runtime type.
                String data = JSONObject.toJSONString(result.data);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                JSONObject jobj = JSONObject.parseObject(data);
                if (jobj == null || !jobj.containsKey("time")) {
                    return;
                }
                String serverTime = jobj.getString("time");

                if (TextUtils.isEmpty(serverTime)) {
                    return;
                }

                ALog.d("ALinkConnectWrapper", "updateUTCDiffWithServerTime(): time: " + serverTime);

                synchronized (AlinkConfig.startTime) {
                    AlinkConfig.startTime = Long.parseLong(serverTime) - (Long.valueOf(System.currentTimeMillis()) / 1000);
                }

                ALog.d("ALinkConnectWrapper", "updateUTCDiffWithServerTime(): diff: " + AlinkConfig.startTime);
            } catch (Exception e) {
                ALog.e("ALinkConnectWrapper", "updateUTCDiffWithServerTime()", e);
            }
        }

        /*
         * 保存登陆得到的auid
         */
        void saveAuid(ALinkResponse response) {
            // Only a 1000 result is used; the "auid" string from its data is handed to
            // LoginBusiness.setAuid.
            ALinkResponse.Result result = response.getResult();
            if (result != null && result.code != null && result.code.equals("1000")) {
                String data = null;
                JSONObject object = null;

                data = JSONObject.toJSONString(response.getResult().data);
                if (!TextUtils.isEmpty(data)) {
                    object = JSONObject.parseObject(data);
                    LoginBusiness.setAuid(object.getString("auid"));
                }
            }
        }
    }

    /**
     * Marker type: instanceof checks in onSuccess tell follow-up login or time requests apart from
     * originals. The private constructor means only code inside ALinkBusiness can create one.
     */
    static class RetryRequest extends ARequest {
        private RetryRequest() {

        }
    }
}
