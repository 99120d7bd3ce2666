/*
 * Runs a device binding-authorization handshake over UDP and a cloud request, and reports
 * progress, success or failure to one listener. start() puts a receive loop and a repeating
 * getUuid sender on a shared executor, and schedules a 10 s uuid timeout and a 20 s overall
 * timeout. A uuid reply triggers an MTop authtoken request. The token it returns is resent to the
 * device every second until the device confirms, under a 3.1 s timeout. Success comes either as a
 * UDP notifyBindingResult with the same uuid or as a cloud push with the same authToken. When a
 * listener is set, the first outcome notifies it and tears everything down, and a later start()
 * only reports an error.
 */
package com.aliyun.alink.business.devicecenter.deviceauth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cyvolor.mtop.alink.uc.binding.MtopAlinkUcBindingAuthtokenGetRequest;

import unnamed.DCErrorCode;
import unnamed.WsfNetClient;

public class DeviceAuthBusiness {

    private static final String TAG = "DeviceAuthBusiness";

    /**
     * Message codes for MainThreadHandler. Each message carries a MessageHolder whose payload is a
     * STATUS, the udid String or a DCErrorCode, in that order.
     */
    private static final int MSG_STATUS_CHANGE = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAIL = 3;

    // 监听下行的绑定信息
    private DownstreamCommandListener commandListener = null;

    // udp请求执行器
    private DeviceAuthUDPExecutor udpExecutor = null;

    /**
     * Runs the receive loop, the send loops, the acknowledgements and all timeouts. destroy2 sets
     * it to null and uses that null as its own already-done check.
     */
    private ScheduledThreadPoolExecutor executor = null;

    /**
     * The receive loop and the overall timeout are never cancelled one by one. They end only
     * through shutdownNow in destroy2.
     */
    private Future<?> recvFuture = null;
    private Future<?> overallTimeoutFuture = null;

    /**
     * Kept so that handleUuidResult and handleBindResult can cancel a sender loop together with
     * its timeout. cancel(true) interrupts the loop's sleep, which ends the loop.
     */
    private Future<?> acquireFuture = null;
    private Future<?> acquireTimeoutFuture = null;

    private Future<?> sendTokenFuture = null;
    private Future<?> sendTokenTimeoutFuture = null;

    // 绑定进行中
    private STATUS status = STATUS.AcquireUUID;

    private String productModel = null;

    /**
     * authToken is matched against cloud pushes. uuid is matched against UDP notifyBindingResult
     * messages, and is also reported as the udid when the cloud says a binding already exists.
     * udid holds the value passed to onSuccess.
     */
    private String authToken = null;
    private String uuid = null;
    private String udid = null;

    /**
     * Set once in destroy2 and never cleared. start, the outcome methods and the receive listener
     * all check it.
     */
    private boolean destroyed = false;

    // 回调接口
    private IDeviceAuthListener listener = null;

    // 是否需要切换到主线程
    private boolean useHandler = true;
    /**
     * Posts callbacks to the main looper. destroy2 sets it to null, so start() builds a new
     * handler to report its destroyed error.
     */
    private MainThreadHandler handler = null;


    /**
     * The steps in the order updateStatus moves through them. handleUuidResult and
     * handleNotifyResult read the current step to drop replies that arrive out of turn.
     */
    public enum STATUS {
        AcquireUUID, // 获取uuid
        RequestToken, // 请求token
        SendToken, // 发送token
        WaitResult // 等待绑定结果
    }


    /**
     * The push listener is registered before the UDP arguments are checked. If the host or port is
     * rejected, udpExecutor stays null, every UDP task does nothing, and once started the 10 s
     * uuid timeout ends the attempt.
     */
    public DeviceAuthBusiness(String host, int port) {
        ALog.d(TAG, "DeviceAuthBusiness(),host=" + host + ", port=" + port);

        // Six core threads. The receive loop and a send loop each hold a thread for long stretches
        // while the timeouts and acknowledgement tasks run beside them.
        executor = new ScheduledThreadPoolExecutor(6);

        commandListener = new DownstreamCommandListener();
        handler = new MainThreadHandler();

        WsfNetClient.getInstance().registerDownstreamCommandListener(commandListener, false);

        try {
            udpExecutor = new DeviceAuthUDPExecutor(host, port);
        } catch (Exception e) {
            ALog.d(TAG, "init device auth error, " + e);
            udpExecutor = null;
        }

    }


    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }


    /**
     * 设置是否切换到主线程
     *
     * @param listener
     * @param useHandler: 切换到主线程 or 不切换。true:切换，false:不切换
     */
    public void setDeviceAuthListener(final IDeviceAuthListener listener, final boolean useHandler) {
        // The listener is read at each callback, not copied, so set it before start() if timeouts
        // and results should be reported. With no listener, failAndDestroy and succeedAndDestroy
        // also skip the teardown.
        this.listener = listener;
        this.useHandler = useHandler;
    }


    public void start() {
        if (destroyed) {
            DCErrorCode error = DCErrorCode.AUTH_ERROR().setMsg("auth business is destroy");
            ALog.d(TAG, "start()," + error.toString());
            if (listener != null) {
                if (useHandler) {
                    // destroy2 left handler null, so a new main-thread handler carries this
                    // failure.
                    new MainThreadHandler().sendMessage(MSG_FAIL, error);
                } else {
                    listener.onFail(error);
                }
            }
            return;
        }

        // Each call submits a new receive loop and uuid sender. Both use the UDP executor's
        // socket, which whichever task runs first creates.
        recvFuture = executor.submit(new RecvDataTask());
        acquireFuture = executor.submit(new AcquireUuidTask());

        // handleUuidResult cancels this once a uuid arrives. Otherwise it fails with
        // AUTH_ACQUIRE_UUID_TIMEOUT after 10 s.
        acquireTimeoutFuture = executor.schedule(new Runnable() {

            @Override
            public void run() {
                ALog.d(TAG, "AcquireUUID,10s timeout");
                failAndDestroy(DCErrorCode.AUTH_ACQUIRE_UUID_TIMEOUT());
            }
        }, 10, TimeUnit.SECONDS);

        // Progress does not cancel this. Even after the token is sent, having no result 20 s after
        // start fails with AUTH_TIMEOUT. After an earlier outcome, shutdownNow in destroy2 drops
        // it before it runs.
        overallTimeoutFuture = executor.schedule(new Runnable() {

            @Override
            public void run() {
                ALog.d(TAG, "auth 整体 20s超时");
                failAndDestroy(DCErrorCode.AUTH_TIMEOUT());
            }
        }, 20, TimeUnit.SECONDS);

    }


    /**
     * Does nothing after teardown, and never notifies the listener.
     */
    public void cancel() {
        ALog.d(TAG, "cancel");
        if (!destroyed) {
            destroy2();
        }
    }


    /**
     * Clearing executor makes this idempotent. shutdownNow interrupts the sleeping send loops and
     * cancels all pending timeouts in one step; the binding push listener is unregistered.
     */
    private synchronized void destroy2() {
        if (executor != null) {
            ALog.d(TAG, "destroy()");
            destroyed = true;

            WsfNetClient.getInstance().unregisterDownstreamCommandListener(commandListener);
            executor.shutdownNow();

            executor = null;
            handler = null;
        }
    }


    public synchronized boolean isDestroyed() {
        return destroyed;
    }


    /**
     * Called from executor threads and from the MTop callback. The status is stored even after
     * teardown, but the listener only hears of it before teardown. With useHandler, the change
     * reaches the main thread 10 ms later.
     */
    private synchronized void updateStatus(STATUS status) {
        this.status = status;
        if (listener != null && !destroyed) {
            if (useHandler) {
                handler.sendMessage(MSG_STATUS_CHANGE, status);
            } else {
                listener.onStatusChange(status);
            }
        }
    }


    /**
     * Synchronized with destroy2 and succeedAndDestroy, so only the first outcome is reported. The
     * destroyed check turns later timeouts and replies into no-ops.
     */
    private synchronized void failAndDestroy(DCErrorCode error) {
        ALog.d(TAG, "authFailAndDestory()," + error.toString());
        if (listener != null && !destroyed) {
            if (useHandler) {
                handler.sendMessage(MSG_FAIL, error);
            } else {
                listener.onFail(error);
            }
            destroy2();
        }
    }


    /**
     * Works like failAndDestroy. The udid is the pushed udid, the matching uuid from the device,
     * or the stored uuid when the cloud reports an existing binding.
     */
    private synchronized void succeedAndDestroy(String udid) {
        ALog.d(TAG, "authSuccAndDestory()");
        if (listener != null && !destroyed) {
            if (useHandler) {
                handler.sendMessage(MSG_SUCCESS, udid);
            } else {
                listener.onSuccess(udid);
            }
            destroy2();
        }
    }


    /**
     * Sends the uuid, and the product model when one is set, as an MTop authtoken request. The
     * response listener runs the next step, since this method returns nothing.
     */
    private void requestAuthToken2(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            throw new RuntimeException("requestAuthToken,uuid is empty");
        }

        ALog.d(TAG, "requestAuthToken(),uuid=" + uuid);
        MtopAlinkUcBindingAuthtokenGetRequest request = new MtopAlinkUcBindingAuthtokenGetRequest();
        request.setUdid(uuid);

        if (!TextUtils.isEmpty(productModel)) {
            request.setProductModel(productModel);
        }

        new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                try {
                    ALog.d(TAG, "requestAuthToken(),onSuccess,rsp=" + (response.data != null ? response.data
                            .toString() : " empty data"));
                    // Missing data, or a payload that is not an object, throws here and is
                    // reported by the catch below as a parse error.
                    String token = ((JSONObject) response.data.data).getString("authToken");
                    authToken = token;
                    updateStatus(STATUS.SendToken);

                    // The task resends the token every second until handleBindResult cancels it.
                    // With the 3100 ms timeout this allows about four sends (at 0, 1, 2 and 3 s)
                    // before AUTH_SEND_AUTHCODE_TIMEOUT.
                    sendTokenFuture = executor.submit(new SendAuthTokenTask(authToken));
                    sendTokenTimeoutFuture = executor.schedule(new Runnable() {

                        @Override
                        public void run() {
                            ALog.d(TAG, "SendToken,timeout");
                            failAndDestroy(DCErrorCode.AUTH_SEND_AUTHCODE_TIMEOUT());
                        }
                    }, 3100, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    ALog.d(TAG, "requestAuthToken,onSucc, error," + e);
                    failAndDestroy(DCErrorCode.AUTH_ERROR().setMsg("requestAuthToken succ,but parse error"));
                }
            }


            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d(TAG, "requestAuthToken(),onFailed,rsp=" + (response.data != null ? response.data.toString() :
                        " empty data"));
                if (response.data != null && "3086".equals(response.data.code)) {
                    // 3086错误表明uuid已绑定成功,
                    // 像收到绑定广播一样处理
                    ALog.d(TAG, "requestAuthToken(),onFailed, 已有绑定关系");
                    succeedAndDestroy(DeviceAuthBusiness.this.uuid);
                } else {
                    // Every other failure, including one with no response data, becomes the error
                    // that DCErrorCode derives from the MTop response.
                    failAndDestroy(DCErrorCode.parseMtopRsp(response));
                }
            }


            @Override
            public boolean needUISafety() {
                return false;
            }
        }).request(request, null);
    }


    /**
     * Runs the blocking UDP receive loop on one executor thread for the whole handshake, and
     * dispatches each datagram by its method field. All three handlers run on this thread, so the
     * next datagram waits until a handler returns.
     */
    class RecvDataTask implements Runnable {

        private RecvDataTask() {
        }

        @Override
        public void run() {
            if (udpExecutor != null) {
                udpExecutor.recvData(new DeviceAuthUDPExecutor.IDeviceAuthUDPRecvListener() {
                    @Override
                    public void onReceive(String data) {
                        ALog.d(TAG, "recvTask,onRecv," + data);

                        // Checked for each datagram, because the loop can still deliver one
                        // between teardown and its interruption.
                        if (destroyed) {
                            return;
                        }

                        // Bad JSON, a non-object reply, or an exception in a handler is logged and
                        // dropped, and the loop keeps listening. Unknown method values are
                        // ignored.
                        try {
                            // 去除"\n"和" "
                            String msg = data.replace("\n", "").replace(" ", "");
                            JSONObject jo = JSON.parseObject(msg);
                            if (jo != null) {
                                String method = jo.getString("method");
                                if ("getUuidResult".equals(method)) {
                                    handleUuidResult(jo);
                                } else if ("setBindingAuthTokenResult".equals(method)) {
                                    handleBindResult(jo);
                                } else if ("notifyBindingResult".equals(method)) {
                                    handleNotifyResult(jo);
                                }
                            }
                        } catch (Exception e) {
                            ALog.d(TAG, "onRecv,parse error" + e);
                        }
                    }
                });
            }
        }


        /**
         * Acts only during AcquireUUID. The status moves on before the cancels, so repeated
         * getUuidResult replies to the once-a-second requests start no further token requests. An
         * empty uuid is only logged, and the sender keeps retrying until the 10 s timeout.
         */
        private void handleUuidResult(JSONObject jo) {
            if (status == STATUS.AcquireUUID) {
                String uuid = jo.getString("uuid");
                if (!TextUtils.isEmpty(uuid)) {
                    DeviceAuthBusiness.this.uuid = uuid;
                    updateStatus(STATUS.RequestToken);

                    // Both cancels interrupt. The pending timeout is dropped, and the getUuid
                    // sender's sleep throws, which ends its loop.
                    acquireTimeoutFuture.cancel(true);
                    acquireFuture.cancel(true);

                    requestAuthToken2(uuid);
                } else {
                    ALog.d(TAG, "getUuidResult(),code=" + jo.getString("code") + ",desc=" + jo.getString("desc"));
                }
            }
        }


        /**
         * Only code "0" counts; any other code leaves the token sender running until its 3.1 s
         * timeout. The status is not checked, so a late duplicate just repeats the cancels and the
         * WaitResult update.
         */
        private void handleBindResult(JSONObject jo) {
            if ("0".equals(jo.getString("code"))) {
                // 下发authToken成功
                sendTokenFuture.cancel(true);
                sendTokenTimeoutFuture.cancel(true);
                updateStatus(STATUS.WaitResult);
            }
        }


        /**
         * The acknowledgement is queued before any check, so the device gets an answer even for a
         * result that is then ignored. A result counts only during SendToken or WaitResult and
         * only if its uuid equals the acquired one. Code "0" then succeeds with that uuid as udid,
         * "3204" fails, and any other code is ignored, which leaves the outcome to the timeouts.
         */
        private void handleNotifyResult(JSONObject jo) {
            executor.execute(new AckBindResultTask());

            String code = jo.getString("code");
            String uuid = jo.getString("uuid");
            if (status != STATUS.SendToken && status != STATUS.WaitResult) {
                ALog.d(TAG, "notifyBindingResult ignored, status=" + status);
                return;
            }
            if (TextUtils.isEmpty(uuid) || !uuid.equals(DeviceAuthBusiness.this.uuid)) {
                ALog.d(TAG, "notifyBindingResult ignored, uuid mismatch");
                return;
            }
            if ("0".equals(code)) { // 0是绑定ok
                ALog.d(TAG, "success");
                udid = uuid;
                succeedAndDestroy(udid);
            } else if ("3204".equals(code)) {
                DCErrorCode err = DCErrorCode.SERVER_FAIL();
                // Keeps the code as the error id and the whole message as extra, so the listener
                // sees the device's own result.
                err.id = 3204;
                err.extra = jo.toJSONString();
                failAndDestroy(err);
            }
        }
    }

    /**
     * Reports AcquireUUID before sending, even though that is already the initial status. It then
     * sends getUuid until its future is cancelled.
     */
    class AcquireUuidTask implements Runnable {

        private AcquireUuidTask() {
        }

        @Override
        public void run() {
            if (udpExecutor != null) {
                updateStatus(STATUS.AcquireUUID);
                udpExecutor.acquireUUID();
            }
        }
    }


    /**
     * Holds the token given at submission, so the loop keeps sending that value even if the outer
     * field changes later.
     */
    class SendAuthTokenTask implements Runnable {
        private String authToken = null;


        public SendAuthTokenTask(String authToken) {
            this.authToken = authToken;
        }


        @Override
        public void run() {
            if (udpExecutor != null) {
                udpExecutor.sendBindAuthToken(authToken);
            }
        }
    }


    /**
     * Runs on its own executor thread, so the acknowledgement's 100 ms pause does not hold up the
     * receive loop.
     */
    class AckBindResultTask implements Runnable {

        private AckBindResultTask() {
        }

        @Override
        public void run() {
            if (udpExecutor != null) {
                udpExecutor.ackBindResul();
            }
        }
    }


    // 监听绑定广播
    class DownstreamCommandListener implements IWSFNetDownstreamCommandListener {

        private DownstreamCommandListener() {
        }

        /**
         * Stays registered until teardown and only receives uc.bindingAuthorizedPush. Success
         * needs a non-empty udid and an authToken equal to the one requestAuthToken2 stored. A
         * push that arrives before a token is fetched, or that carries another token, is ignored.
         * Missing params throw and are only logged.
         */
        @Override
        public void onCommand(String data) {
            String udid = "", authToken = "";
            try {
                ALog.d(TAG, "onCommand,data=" + data);
                udid = JSON.parseObject(data).getJSONObject("params").getString("udid");
                authToken = JSON.parseObject(data).getJSONObject("params").getString("authToken");

                // 判断是否鉴权成功
                if (!TextUtils.isEmpty(udid)) {
                    if (!TextUtils.isEmpty(authToken)) {
                        if (authToken.equals(DeviceAuthBusiness.this.authToken)) {
                            ALog.d(TAG, "onCommand, auth succ");
                            DeviceAuthBusiness.this.udid = udid;
                            succeedAndDestroy(udid);
                            return;
                        }
                    }
                }

            } catch (Exception e) {
                ALog.d(TAG, "auth push error" + e);
            }

        }


        @Override
        public boolean filter(String s) {
            return "uc.bindingAuthorizedPush".equals(s);
        }
    }


    /**
     * Delivers the three message kinds to the listener on the main looper, and drops messages
     * whose obj is not a MessageHolder. The listener is read when a message is handled, not when
     * it is posted.
     */
    class MainThreadHandler extends Handler {

        public MainThreadHandler() {
            super(Looper.getMainLooper());
        }


        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.obj != null && (msg.obj instanceof MessageHolder)) {
                    if (listener != null) {
                        MessageHolder holder = (MessageHolder) msg.obj;
                        switch (msg.what) {
                            case MSG_STATUS_CHANGE: {
                                listener.onStatusChange((STATUS) (holder.payload));
                                break;
                            }
                            case MSG_SUCCESS: {
                                listener.onSuccess((String) (holder.payload));
                                break;
                            }
                            case MSG_FAIL: {
                                listener.onFail((DCErrorCode) (holder.payload));
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
            }
        }


        /**
         * Wraps the payload in a MessageHolder, which handleMessage requires, and posts the
         * message 10 ms later.
         */
        public void sendMessage(int what, Object payload) {
            Message msg = obtainMessage();
            msg.what = what;
            msg.obj = new MessageHolder(payload);
            sendMessageDelayed(msg, 10);
        }

        public class MessageHolder {
            public Object payload;


            public MessageHolder(Object payload) {
                this.payload = payload;
            }
        }
    }

}
