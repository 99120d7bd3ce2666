/*
 * Exposes two bridge methods, registered under "BoneRequest", that turn a call into an
 * asynchronous Mtop request. send validates its inputs, rewrites the API prefix for the active
 * environment and builds the MtopRequest. It also builds an ALink request context, embeds it in
 * the request data and fires the call. sendMtop does the same without the boneContext check, the
 * prefix rewrite or the context. In both methods the first failed check breaks out of a
 * do/while(false) block, and the error is reported once through the callback; responses come back
 * through MtopRequestListener.
 */
package com.aliyun.alink.sdk.bone.plugins.request;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;
import com.aliyun.alink.utils.ALog;

import java.util.concurrent.atomic.AtomicLong;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONObject;

import unnamed.AbstractBonePlugin;
import unnamed.ApiEnvironment;
import unnamed.BonePluginRegistry;
import unnamed.ServerConstants;
import unnamed.ThreadUtils;

public class BoneRequestPlugin extends AbstractBonePlugin {
    private static final String TAG = "BoneRequestPlugin";
    /**
     * Shared by all instances in the process; it supplies requestId values 0, 1, 2 and so on
     * whenever opts gives none.
     */
    private static final AtomicLong requestIdCounter = new AtomicLong();

    /**
     * Maps the name "BoneRequest" to this class in the registry; unregister removes the same name.
     */
    public static void register() {
        BonePluginRegistry.register("BoneRequest", BoneRequestPlugin.class);
    }

    public static void unregister() {
        BonePluginRegistry.unregister("BoneRequest");
    }

    @MethodExported
    public void send(String method, JSONObject args, JSONObject boneContext, JSONObject opts, BoneCallback callback) {
        Exception exception = null;
        do {
            final String LOG_PREFIX = "send(): ";
            // An empty string counts the same as null. Error messages are JSON-like strings with
            // single quotes: 4300 for an empty parameter, 4301 for a bad method, 4302 for a bad
            // parameter and 4304 for other failures.
            if (null == method || 0 >= method.length()) {
                exception = new Exception(String.format(
                    "{ 'code':'4300', 'message':'参数为空', 'extra':{'type':'EMPTY_PARAMETER', 'parameter':'%s'}}", "method"));
                break;
            }

            // length() counts keys, so an empty object {} is rejected like null.
            if (null == boneContext || 0 >= boneContext.length()) {
                exception = new Exception(String.format(
                    "{ 'code':'4300', 'message':'参数为空', 'extra':{'type':'EMPTY_PARAMETER', 'parameter':'%s'}}", "boneContext"));
                break;
            }

            if (null == opts || 0 >= opts.length()) {
                exception =
                    new Exception(String.format("{ 'code':'4300', 'message':'参数为空', 'extra':{'type':'EMPTY_PARAMETER', 'parameter':'%s'}}", "opts"));
                break;
            }

            // org.json's isNull is true both when "v" is absent and when it holds JSON null.
            if (opts.isNull("v")) {
                exception = new Exception(String
                    .format("{ 'code':'4302', 'message':'非法参数', 'extra':{'type':'BAD_PARAMETER', 'parameter':'%s'}}", "opts.v is empty"));
                break;
            }

            // Switches the prefix to match the environment. Example: with useOpenAlink false,
            // "mtop.openalink.a.b" becomes "mtop.alink.a.b"; with it true, "mtop.alink.a.b"
            // becomes "mtop.openalink.a.b". A name with neither prefix fails with 4301 and carries
            // the name.
            final boolean IS_INTERNAL_VISION = ApiEnvironment.useOpenAlink;
            if (method.startsWith("mtop.openalink.")) {
                if (!IS_INTERNAL_VISION) {
                    method = method.replaceFirst("mtop.openalink.", "mtop.alink.");
                }
            } else if (true == method.startsWith("mtop.alink.")) {
                if (true == IS_INTERNAL_VISION) {
                    method = method.replaceFirst("mtop.alink.", "mtop.openalink.");
                }
            } else {
                exception = new Exception(String.format(
                    "{ 'code':'4301', 'message':'非法 method', 'extra':{'type':'BAD_METHOD', 'parameter':'%s'}}", "" + method));
                break;
            }

            final MtopRequest mtopRequest = buildMtopRequest(method, opts);
            if (null == mtopRequest) {
                exception =
                    new Exception(
                        String.format(
                            "{ 'code':'4304', 'message':'未知错误', 'extra':{'type':'ERROR_UNKNOWN', 'parameter':'%s'}}",
                            "Generate Mtop Request Failed"));
                break;
            }

            final JSONObject requestContext = buildRequestContext(opts);
            if (null == requestContext) {
                exception = new Exception(String.format(
                    "{ 'code':'4304', 'message':'未知错误', 'extra':{'type':'ERROR_UNKNOWN', 'parameter':'%s'}}", "Generate ALink Request Context Failed"));
                break;
            }

            // Both objects have keys at this point, so the returned context is requestContext
            // itself.
            JSONObject context = signRequestContext(requestContext, boneContext);
            if (null == requestContext) {
                exception = new Exception(String
                    .format("{ 'code':'4304', 'message':'未知错误', 'extra':{'type':'ERROR_UNKNOWN', 'parameter':'%s'}}", "Sign ALink Request Context Failed"));
                break;
            }

            // A null args is replaced so the context can still be attached. The context travels as
            // a JSON string under "requestContext", not as a nested object, and a failed put is
            // only printed before sending goes on.
            if (null == args) {
                args = new JSONObject();
            }
            try {
                args.put("requestContext", context.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            ALog.d(TAG, LOG_PREFIX + "args: " + args.toString());

            mtopRequest.setData(args.toString());
            // The builder gets the request and ServerConstants.overrideServerUrl; without a
            // callback no listener is added, so this class delivers the response nowhere.
            MtopBuilder mtopBuilder = Mtop.instance(null).build(mtopRequest, ServerConstants.overrideServerUrl);
            if (null != callback) {
                mtopBuilder.addListener(new MtopRequestListener(callback));
            }
            // POST is chosen only when opts.post reads as "1"; optString turns a number 1 into "1"
            // as well, and any other or missing value selects GET.
            mtopBuilder.reqMethod((opts.has("post") && "1".equals(opts.optString("post"))) ? MethodEnum.POST : MethodEnum.GET);
            // Returns without waiting; the result reaches the callback through
            // MtopRequestListener.
            mtopBuilder.asyncRequest();

            exception = null;
        } while (false);

        // Validation errors reach the callback with the message as the first argument of failed
        // and null as the second.
        if (null != exception && null != callback) {
            callback.failed(exception.getMessage(), null);
        }
    }

    /**
     * Uses the method name as given, with no prefix rewrite and no boneContext, and puts no
     * requestContext in the data; a null args is sent as "{}".
     */
    @MethodExported
    public void sendMtop(String method, JSONObject args, JSONObject opts, BoneCallback callback) {
        Exception exception = null;
        do {
            if (null == method || 0 >= method.length()) {
                exception = new Exception(String.format(
                    "{ 'code':'4300', 'message':'参数为空', 'extra':{'type':'EMPTY_PARAMETER', 'parameter':'%s'}}", "method"));
                break;
            }

            if (null == opts || 0 >= opts.length()) {
                exception =
                    new Exception(String.format("{ 'code':'4300', 'message':'参数为空', 'extra':{'type':'EMPTY_PARAMETER', 'parameter':'%s'}}", "opts"));
                break;
            }

            if (opts.isNull("v")) {
                exception = new Exception(String
                    .format("{ 'code':'4302', 'message':'非法参数', 'extra':{'type':'BAD_PARAMETER', 'parameter':'%s'}}", "opts.v is empty"));
                break;
            }

            final MtopRequest mtopRequest = buildMtopRequest(method, opts);
            if (null == mtopRequest) {
                exception =
                    new Exception(
                        String.format(
                            "{ 'code':'4304', 'message':'未知错误', 'extra':{'type':'ERROR_UNKNOWN', 'parameter':'%s'}}",
                            "Generate Mtop Request Failed"));
                break;
            }

            mtopRequest.setData(null == args ? new JSONObject().toString() : args.toString());
            MtopBuilder mtopBuilder = Mtop.instance(null).build(mtopRequest, ServerConstants.overrideServerUrl);
            if (null != callback) {
                mtopBuilder.addListener(new MtopRequestListener(callback));
            }
            mtopBuilder.reqMethod((opts.has("post") && "1".equals(opts.optString("post"))) ? MethodEnum.POST : MethodEnum.GET);
            mtopBuilder.asyncRequest();

            exception = null;
        } while (false);

        // validation errors are reported to the callback here
        if (null != exception && null != callback) {
            // Here the message is the second argument, after null, the reverse of the order in
            // send.
            callback.failed(null, exception.getMessage());
        }
    }

    /**
     * Missing keys fall back to version "1.0" and to true for both the eCode and session flags;
     * optBoolean also accepts the strings "true" and "false".
     */
    private final MtopRequest buildMtopRequest(String method, JSONObject opts) {
        MtopRequest mtopRequest = new MtopRequest();
        mtopRequest.setApiName(method);
        mtopRequest.setVersion((null != opts) && opts.has("v") ? opts.optString("v") : "1.0");
        mtopRequest.setNeedEcode((null != opts) && opts.has("eCode") ? opts.optBoolean("eCode") : true);
        mtopRequest.setNeedSession((null != opts) && opts.has("session") ? opts.optBoolean("session") : true);
        return mtopRequest;
    }

    /**
     * Each field comes from opts when present and otherwise from a default: alink "1.0", a counter
     * value for requestId, the current milliseconds for requestTime, jsonrpc "2.0" and lang "en".
     * Example: opts {"v":"1.0"} on the first call gives requestId "0". The counter advances only
     * when its branch runs, so a caller-supplied requestId leaves it unchanged.
     */
    private final JSONObject buildRequestContext(JSONObject opts) {
        JSONObject requestContext = new JSONObject();
        try {
            final boolean shouldUseDefaultVal = ((null == opts) || (opts.length() == 0));
            requestContext.put("alink", ((shouldUseDefaultVal) ? "1.0" : ((opts.has("alink")) ? opts.optString("alink") : "1.0")));
            requestContext.put("requestId",
                ((shouldUseDefaultVal) ? requestIdCounter.getAndIncrement() : ((opts.has("requestId")) ? opts.optString("requestId") : requestIdCounter.getAndIncrement())) + "");
            requestContext
                .put("requestTime", ((shouldUseDefaultVal) ? (System.currentTimeMillis() + "") : ((opts.has("time")) ? opts.optString("time") : System.currentTimeMillis() + "")) + "");
            requestContext.put("jsonrpc", ((shouldUseDefaultVal) ? "2.0" : ((opts.has("jsonrpc")) ? opts.optString("jsonrpc") : "2.0")));
            requestContext.put("lang", ((shouldUseDefaultVal) ? "en" : ((opts.has("lang")) ? opts.optString("lang") : "en")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestContext;
    }

    /**
     * Returns the same requestContext object unchanged when both arguments have keys, and null
     * when either is null or empty.
     */
    private final JSONObject signRequestContext(JSONObject requestContext, JSONObject boneContext) {
        do {
            if ((null == requestContext) || (0 == requestContext.length())) {
                break;
            }
            if ((null == boneContext) || (0 == boneContext.length())) {
                break;
            }
            // the signing fields are read but not applied to the context
            boneContext.optString("BoneJSSDKVersion");
            boneContext.optString("timestamp");
            boneContext.optString("token");
            boneContext.optString("invoker");
            return requestContext;
        } while (false);
        return null;
    }

    static class MtopRequestListener implements MtopCallback.MtopFinishListener {
        final BoneCallback callback;

        public MtopRequestListener(BoneCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFinished(final MtopFinishEvent event, final Object obj) {
            if (null != callback) {
                // The callback runs from a task submitted to ThreadUtils, not on the thread that
                // delivered onFinished.
                ThreadUtils.submitTask(new Runnable() {
                    @Override
                    public void run() {
                        invokeCallback(event, obj);
                    }
                }, false);
            }
        }

        private void invokeCallback(MtopFinishEvent event, Object obj) {
            final String LOG_PREFIX = "invokeCallback(): ";
            // A response body counts as success even when it does not parse; in that case success
            // receives an object whose errorMessage holds a 4304 string.
            if (null != event && null != event.mtopResponse && null != event.mtopResponse.getBytedata()) {
                JSONObject ret = null;
                try {
                    // new String(bytes) decodes with the platform default charset, which is UTF-8
                    // on Android.
                    String retStr = new String(event.mtopResponse.getBytedata());
                    ALog.d(TAG, LOG_PREFIX + retStr);
                    ret = new JSONObject(retStr);
                } catch (Exception e) {
                    ALog.e(TAG, "invokeCallback()", e);
                    ret = null;
                    try {
                        ret = new JSONObject();
                        ret.put("errorMessage", String
                            .format("{ 'code':'4304', 'message':'未知错误', 'extra':{'type':'ERROR_UNKNOWN', 'parameter':'%s'}}", "parser the response failed"));
                    } catch (Exception e1) {
                        ALog.e(TAG, "invokeCallback()", e1);
                    }
                }
                // Exceptions thrown by the callback are logged rather than passed on into the
                // task.
                try {
                    if (null != callback) {
                        callback.success(ret);
                    }
                } catch (Exception e) {
                    ALog.e(TAG, "invokeCallback()", e);
                }
            } else {
                // Without a body, failed gets the response's retCode and retMsg, or two empty
                // strings when there is no event or no response.
                String errorCode = "";
                String errorDesp = "";
                if (null != event && null != event.mtopResponse) {
                    errorCode = event.mtopResponse.getRetCode();
                    errorDesp = event.mtopResponse.getRetMsg();
                }
                callback.failed(errorCode, errorDesp);
            }
        }
    }

}
