/*
 * Answers requests that arrive from a wearable node over the wear message channel.
 * onMessageReceived dispatches each message by its path to one of five handlers. The asynchronous
 * handlers (ALink, image, Mtop) wrap the sender's node id and request id in a WearRequestContext
 * and hand it to the call. The callback then builds a JSON reply with WearResponseBuilder and
 * sends it through WearMessageSender on the matching response path. After init has been called,
 * login changes are also pushed to the watch without any request.
 */
package com.aliyun.alink.wear;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.login.ILoginListener;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.aliyun.alink.wear.connect.IWearMessageReceiver;
import com.torsazo.android.wearable.MessageEvent;
import com.pnf.dex2jar0;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

import unnamed.ClassRefAnchor;
import unnamed.ImageSuccessEvent;
import unnamed.ImageFailEvent;
import unnamed.ImageLoader3;
import unnamed.ThreadUtils;
import unnamed.WearMessage;
import unnamed.WearMessageSender;
import unnamed.WearResponseBuilder;

public class WearMessageReceiver implements IWearMessageReceiver {

    private static String TAG = "WearMessageReceiver";

    private ALinkBusiness business;

    /**
     * Filled from LoginBusiness and serialized into every loginResponse, whether it was requested
     * or pushed after a login change.
     */
    public static class LoginInfo {

        public boolean isLogin;
        public String nick;
        public String userId;

        public LoginInfo() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }
    }

    /**
     * Image reply payload. bitmapData holds PNG bytes on success and stays null when loading
     * failed, so the url alone tells the watch which image failed.
     */
    public static class ImageInfo {

        public byte[] bitmapData;
        public String url;

        public ImageInfo() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }
    }

    /**
     * Carries the requester's identity through an asynchronous call so the callback can address
     * its reply. It sends to sourceNodeId and echoes requestId, which lets the watch match the
     * reply to its request.
     */
    static class WearRequestContext {

        public final String sourceNodeId;
        public final int requestId;
        public final String path;
        public final byte[] data;

        public WearRequestContext(String sourceNodeId, int requestId, String path, byte[] data) {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            this.sourceNodeId = sourceNodeId;
            this.requestId = requestId;
            this.path = path;
            this.data = data;
        }
    }

    /**
     * One listener is shared by every request made through the single ALinkBusiness. Success and
     * failure take the same path, because the ALinkResponse itself carries the outcome to the
     * watch.
     */
    class ALinkCallbackListener implements ALinkBusiness.IListener {

        private ALinkCallbackListener() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            ALog.d(TAG, "onSuccess()");

            sendResponse(request, response);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            ALog.d(TAG, "onFailed()");

            sendResponse(request, response);
        }

        @Override
        public boolean needUISafety() {
            return false;
        }

        private void sendResponse(ALinkRequest request, ALinkResponse response) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            ALog.d(TAG, "onCompleted()");

            // The context is the one that handleAlinkRequest attached to the request.
            WearRequestContext context = (WearRequestContext) request.getContext();
            // A response is dropped unless its context exists and came from an alinkRequest. Only
            // those requests get an alinkResponse sent back to the watch.
            if (context == null ||
                !"/alibaba/alinkapp/wear/alinkRequest".equals(context.path)) {
                return;
            }

            String jsonStr = WearResponseBuilder.generateResponse(context.sourceNodeId, context.requestId, response);

            WearMessage messageInfo = new WearMessage();
            messageInfo.nodeId = context.sourceNodeId;
            messageInfo.path = "/alibaba/alinkapp/wear/alinkResponse";
            messageInfo.data = jsonStr.getBytes();

            WearMessageSender instance = WearMessageSender.getInstance();
            if (instance != null) {
                instance.sendWearMessage(messageInfo, null, false);
            }
        }
    }

    static class PhenixFailListener implements IPhenixListener<ImageFailEvent> {

        private final WearRequestContext context;

        public PhenixFailListener(WearRequestContext context) {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            this.context = context;
        }

        @Override
        public boolean onHappen(ImageFailEvent imageLoadEvent) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            boolean ret = false;

            ALog.d(TAG, "PhenixFailListener.onHappen()");

            if (imageLoadEvent != null) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.url = imageLoadEvent.getUrl();

                String jsonStr = WearResponseBuilder.generateResponse(context.sourceNodeId, context.requestId, imageInfo);

                WearMessage messageInfo = new WearMessage();
                messageInfo.nodeId = context.sourceNodeId;
                messageInfo.path = "/alibaba/alinkapp/wear/imageResponse";
                messageInfo.data = jsonStr.getBytes();

                WearMessageSender instance = WearMessageSender.getInstance();
                if (instance == null) {
                    ret = true;
                    return ret;
                }

                instance.sendWearMessage(messageInfo, null, false);

                ret = true;
            }

            return ret;
        }
    }

    static class PhenixSuccListener implements IPhenixListener<ImageSuccessEvent> {

        private final WearRequestContext context;

        public PhenixSuccListener(WearRequestContext context) {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            this.context = context;
        }

        @Override
        public boolean onHappen(ImageSuccessEvent imageEvent) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            boolean ret = false;

            ALog.d(TAG, "PhenixSuccListener.onHappen()");

            BitmapDrawable bitmapDrawable = null;
            if (imageEvent != null) {
                bitmapDrawable = imageEvent.getDrawable();
            }

            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality argument of 100 here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.url = imageEvent.getUrl();
                    imageInfo.bitmapData = bos.toByteArray();

                    String jsonStr = WearResponseBuilder.generateResponse(context.sourceNodeId, context.requestId, imageInfo);

                    WearMessage messageInfo = new WearMessage();
                    messageInfo.nodeId = context.sourceNodeId;
                    messageInfo.path = "/alibaba/alinkapp/wear/imageResponse";
                    messageInfo.data = jsonStr.getBytes();

                    // toByteArray has already copied the bytes into imageInfo, so closing the
                    // stream afterwards loses nothing. Closing a ByteArrayOutputStream has no
                    // effect anyway.
                    try {
                        bos.close();
                    } catch (Exception ex) {
                        ALog.e(TAG, "PhenixSuccListener.onHappen()", ex);
                    }

                    WearMessageSender instance = WearMessageSender.getInstance();
                    if (instance != null) {
                        instance.sendWearMessage(messageInfo, null, false);
                    }

                    ret = true;
                }
            }

            return ret;
        }
    }

    static class MtopListener implements MtopCallback.MtopFinishListener {

        MtopListener() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        @Override
        public void onFinished(MtopFinishEvent event, Object _context) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            MtopResponse mtopResponse = null;
            if (event != null) {
                mtopResponse = event.getMtopResponse();
            }

            if (mtopResponse != null) {
                ALog.d(TAG, "onMtopResponse() : " + mtopResponse.toString());

                WearRequestContext context = (WearRequestContext) _context;

                // Copies the response fields into a fastjson object, so the watch receives api,
                // retCode, retMsg, v, the parsed data, the headers and the HTTP response code in
                // one JSON reply.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("api", mtopResponse.getApi());
                jsonObject.put("retCode", mtopResponse.getRetCode());
                jsonObject.put("retMsg", mtopResponse.getRetMsg());
                jsonObject.put("v", mtopResponse.getV());

                // The org.json data object is re-parsed from its string so it nests as a real
                // fastjson object rather than as a quoted string. If that conversion fails, only
                // dataJsonObject is left out and the reply is still sent.
                try {
                    org.json.JSONObject dataJsonObject = mtopResponse.getDataJsonObject();
                    if (dataJsonObject != null) {
                        jsonObject.put("dataJsonObject", com.alibaba.fastjson.JSON.parseObject(dataJsonObject.toString()));
                    }
                } catch (Exception ex) {
                    ALog.e(TAG, "onFinished()", ex);
                }

                jsonObject.put("headerFields", mtopResponse.getHeaderFields());
                jsonObject.put("responseCode", mtopResponse.getResponseCode());

                String jsonStr = WearResponseBuilder.generateResponse(context.sourceNodeId, context.requestId, jsonObject);

                WearMessage messageInfo = new WearMessage();
                messageInfo.nodeId = context.sourceNodeId;
                messageInfo.path = "/alibaba/alinkapp/wear/mtopResponse";
                messageInfo.data = jsonStr.getBytes();

                WearMessageSender instance = WearMessageSender.getInstance();
                if (instance != null) {
                    instance.sendWearMessage(messageInfo, null, false);
                }
            }
        }
    }

    /**
     * Reads the image URL from the raw request bytes. handleImageRequest posts this task to the UI
     * thread, and the image loader is started from there.
     */
    static class LoadImageTask implements Runnable {

        public final String sourceNodeId;
        public final int requestId;
        public final byte[] data;

        public LoadImageTask(String sourceNodeId, int requestId, byte[] data) {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            this.sourceNodeId = sourceNodeId;
            this.requestId = requestId;
            this.data = data;
        }

        @Override
        public void run() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            ALog.d(TAG, "LoadImageTask.run()");

            // The context is tagged with the imageRequest path, and both image listeners reply on
            // imageResponse to the requesting node.
            WearRequestContext context = new WearRequestContext(sourceNodeId, requestId, "/alibaba/alinkapp/wear/imageRequest", data);

            // Decodes the bytes with the platform default charset, unlike the other handlers,
            // which decode with UTF-8.
            String imageUrl = new String(data);
            // The success and failure listeners share the same context, so exactly one of them
            // replies for a given request id, whichever event the loader raises.
            ImageLoader3.instance().with(AlinkApplication.getInstance())
                    .load(imageUrl)
                    .succListener(new PhenixSuccListener(context))
                    .failListener(new PhenixFailListener(context))
                    .fetch();

            ALog.d(TAG, "onImageRequest(): imageUrl: " + imageUrl);
        }
    }

    /**
     * Pushes the current login state after each login change. It re-reads LoginBusiness and
     * ignores the action and bundle it is passed.
     */
    static class LoginChangeListener implements ILoginListener {

        private LoginChangeListener() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        @Override
        public void onLoginChange(LoginAction loginAction, Map<String, Object> bundle) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            WearMessageReceiver.LoginInfo loginInfo = new WearMessageReceiver.LoginInfo();
            loginInfo.isLogin = LoginBusiness.isLogin();
            loginInfo.nick = LoginBusiness.getNick();
            loginInfo.userId = LoginBusiness.getUserId();

            WearMessage messageInfo = new WearMessage();
            // This push answers no request, so it sets no target node and uses request id 0 in the
            // built response.
            messageInfo.nodeId = null;
            messageInfo.path = "/alibaba/alinkapp/wear/loginResponse";
            messageInfo.data = WearResponseBuilder.generateResponse(null, 0, loginInfo).getBytes();

            WearMessageSender instance = WearMessageSender.getInstance();
            if (instance != null) {
                instance.sendWearMessage(messageInfo, null, false);
            }
        }
    }

    public WearMessageReceiver() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        // One ALinkBusiness and one callback listener serve every ALink request. Replies are
        // routed by the context attached to each request, not by the listener.
        business = new ALinkBusiness(new ALinkCallbackListener());
    }

    /**
     * Must be called for login changes to be pushed to the watch. Without it, the watch learns the
     * login state only from explicit loginRequest messages.
     */
    public void init() {
        LoginBusiness.registerListener(new LoginChangeListener(), false);
    }

    @Override
    public boolean filter(String messageReceiverName, String messagePath, int requestId) {
        return true;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The fastjson call serializes the whole event only to produce the log line.
        ALog.d(TAG, "onMessageReceived(): " + com.alibaba.fastjson.JSONObject.toJSONString(messageEvent));

        String sourceNodeId = messageEvent.getSourceNodeId();
        String path = messageEvent.getPath();
        int requestId = messageEvent.getRequestId();
        byte[] data = messageEvent.getData();
        // The try also covers the handlers. A UTF-8 decoding error, a null data array or a parse
        // failure in any handler is logged here and the message gets no reply.
        try {
            ALog.d(TAG, "onMessageReceived(): sourceNodeId: " + sourceNodeId);

            ALog.d(TAG, "onMessageReceived(): path: " + path);

            ALog.d(TAG, "onMessageReceived(): requestId: " + requestId);

            ALog.d(TAG, "onMessageReceived(): data: " + new String(data, "UTF-8"));

            // Dispatch compares the path exactly. An unknown path matches no branch and is
            // silently ignored.
            if ("/alibaba/alinkapp/wear/alinkRequest".equals(path)) { // ALink API
                handleAlinkRequest(sourceNodeId, requestId, data);
            } else if ("/alibaba/alinkapp/wear/imageRequest".equals(path)) { // 加载图片
                handleImageRequest(sourceNodeId, requestId, data);
            } else if ("/alibaba/alinkapp/wear/loginRequest".equals(path)) { // 读取登录信息
                handleLoginRequest(sourceNodeId, requestId, data);
            } else if ("/alibaba/alinkapp/wear/mtopRequest".equals(path)) {  // Mtop API
                handleMtopRequest(sourceNodeId, requestId, data);
            } else if ("/alibaba/alinkapp/wear/openOnPhone".equals(path)) { // 手机端拉起
                handleOpenOnPhone(sourceNodeId, requestId, data);
            }
        } catch (Exception ex) {
            ALog.e(TAG, "onMessageReceived()", ex);
        }
    }

    private void handleAlinkRequest(String sourceNodeId, int requestId, byte[] data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ALog.d(TAG, "onALinkRequest()");

        // The context carries the alinkRequest path, which ALinkCallbackListener.sendResponse
        // checks before it replies.
        WearRequestContext context = new WearRequestContext(sourceNodeId, requestId, "/alibaba/alinkapp/wear/alinkRequest", data);
        ALinkRequest originRequest;
        // The payload is the JSON form of an ALinkRequest. A parse failure is logged and returns
        // without sending anything to the watch.
        try {
            originRequest = ALinkRequest.parse(new String(data, "UTF-8"));
            originRequest.setContext(context);
            originRequest.force = true;
        } catch (Exception ex) {
            ALog.e(TAG, "onALinkRequest()", ex);
            return;
        }

        // A fresh request is built that copies only the method, params, context and force flag, so
        // any other fields parsed from the watch's JSON are not carried into the call.
        ALinkRequest request = new ALinkRequest(originRequest.getMethod());
        request.setParams(originRequest.getParams());
        request.setContext(context);
        // force was set to true just above, so every request from the watch is sent with force
        // set.
        request.force = originRequest.force;

        ALog.d(TAG, "onALinkRequest(): method: " + originRequest.getMethod());

        business.request(request);
    }

    private void handleImageRequest(String sourceNodeId, int requestId, byte[] data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ALog.d(TAG, "onImageRequest()");

        // Image loading is started on the UI thread. The reply comes later through the Phenix
        // listeners, not from this method.
        ThreadUtils.runOnUiThread(new LoadImageTask(sourceNodeId, requestId, data));
    }

    /**
     * Answers at once, with no asynchronous call. The reply goes to the requesting node and echoes
     * its request id.
     */
    private void handleLoginRequest(String sourceNodeId, int requestId, byte[] data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ALog.d(TAG, "onLoginRequest()");

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.isLogin = LoginBusiness.isLogin();
        loginInfo.nick = LoginBusiness.getNick();
        loginInfo.userId = LoginBusiness.getUserId();

        WearMessage messageInfo = new WearMessage();
        messageInfo.nodeId = sourceNodeId;
        messageInfo.path = "/alibaba/alinkapp/wear/loginResponse";
        messageInfo.data = WearResponseBuilder.generateResponse(sourceNodeId, requestId, loginInfo).getBytes();

        WearMessageSender instance = WearMessageSender.getInstance();
        if (instance != null) {
            instance.sendWearMessage(messageInfo, null, false);
        }
    }

    private void handleMtopRequest(String sourceNodeId, int requestId, byte[] data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        WearRequestContext context = new WearRequestContext(sourceNodeId, requestId, "/alibaba/alinkapp/wear/alinkRequest", data);

        MtopRequest mtopRequest;
        try {
            // The payload is an MtopRequest in JSON, decoded as UTF-8. Parse errors are logged and
            // return without a reply. A null result falls through both branches below, so nothing
            // is sent.
            mtopRequest = JSON.parseObject(new String(data, "UTF-8"), MtopRequest.class);
        } catch (Exception ex) {
            ALog.e(TAG, "onMtopRequest()", ex);
            return;
        }

        // When nobody is logged in, no network call is made. The watch instead gets a synthetic
        // reply with retCode FAIL_SYS_SESSION_EXPIRED and the request's api and version, the same
        // shape that MtopListener sends.
        if (!LoginBusiness.isLogin() && mtopRequest != null) { // 需要登录
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api", mtopRequest.getApiName());
            jsonObject.put("retCode", "FAIL_SYS_SESSION_EXPIRED");
            jsonObject.put("v", mtopRequest.getVersion());

            String jsonStr = WearResponseBuilder.generateResponse(sourceNodeId, requestId, jsonObject);

            WearMessage messageInfo = new WearMessage();
            messageInfo.nodeId = context.sourceNodeId;
            messageInfo.path = "/alibaba/alinkapp/wear/mtopResponse";
            messageInfo.data = jsonStr.getBytes();

            WearMessageSender instance = WearMessageSender.getInstance();
            if (instance != null) {
                instance.sendWearMessage(messageInfo, null, false);
            }
        } else if (mtopRequest != null) {
            ALog.d(TAG, "onMtopRequest() : " + mtopRequest.toString());

            // The request is built with the configured TTID. reqContext hands the context to
            // MtopListener.onFinished as its second argument, and that listener sends the reply.
            Mtop.instance(AlinkApplication.getInstance())
                    .build(mtopRequest, AConfigure.getTTID())
                    .reqContext(context)
                    .addListener(new MtopListener())
                    .asyncRequest();
        }
    }

    private void handleOpenOnPhone(String sourceNodeId, int requestId, byte[] data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The payload is a JSON object that describes a device. It is decoded with the default
        // charset. Malformed JSON, or a null result that later causes a NullPointerException,
        // throws out to onMessageReceived and is logged there.
        String content = new String(data);
        JSONObject deeplinkObj = JSON.parseObject(content);

        // The device page is looked up by layout and layoutVersion. If the lookup gives null or an
        // empty string, a fixed common router page is used instead.
        String pagePath = ARouterUtil.getDevicePageUrlByLayout(
                deeplinkObj.getString("layout"),
                deeplinkObj.getString("layoutVersion"));
        if (TextUtils.isEmpty(pagePath)) {
            pagePath = "https://api.iot-platform.example/common/router";
        }

        URL url = new URL(pagePath);
        // The device fields are always added as given. env comes from the phone's own
        // configuration, not from the watch.
        url.addParameter("model", deeplinkObj.getString("model"));
        url.addParameter("uuid", deeplinkObj.getString("uuid"));
        url.addParameter("mac", deeplinkObj.getString("mac"));
        url.addParameter("version", deeplinkObj.getString("version"));
        url.addParameter("sn", deeplinkObj.getString("sn"));
        url.addParameter("name", deeplinkObj.getString("name"));
        url.addParameter("nickname", deeplinkObj.getString("nickname"));
        url.addParameter("category", deeplinkObj.getString("category"));
        url.addParameter("displayName", deeplinkObj.getString("displayName"));
        url.addParameter("env", AConfigure.getH5Env());
        // layout is added only when it is non-empty and extData only when it is non-null, so the
        // target page can tell that these fields are absent.
        if (!TextUtils.isEmpty(deeplinkObj.getString("layout"))) {
            url.addParameter("layout", deeplinkObj.getString("layout"));
        }
        if (deeplinkObj.getString("extData") != null) {
            url.addParameter("extData", deeplinkObj.getString("extData"));
        }

        // Opens the page on the phone. No reply message is sent back to the watch for this
        // request.
        ARouter.navigate(AlinkApplication.getInstance(), url.toString());
    }
}
