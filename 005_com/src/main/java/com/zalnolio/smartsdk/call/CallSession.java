/*
 * Runs one peer-to-peer WebRTC call: it checks the required permissions, requests session
 * information from an ICE server on a background LooperExecutor, then builds a PeerConnection and
 * exchanges SDP offers, answers and ICE candidates through a CallListener that does the actual
 * sending. Every PeerConnection callback, incoming signal and error is turned into a Message for
 * one Handler, so state such as peerConnection, iceConnected and the cached remote SDP and
 * candidates is changed on the thread that created the session. Callers start with startCall, pass
 * received signaling text to onWebSocketMessage, and end with disconnect, which sends a leave
 * signal and releases the connection and audio manager. Once ICE connects, periodic stats are
 * turned into text for the listener.
 */
package com.zalnolio.smartsdk.call;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnolio.cloudcc.utils.NativeRSAUtils;
import com.zalnolio.smartsdk.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.voiceengine.WebRtcAudioErrorCallBack;

import unnamed.LooperExecutor;
import unnamed.CpuMonitor;
import unnamed.ServerJsonBuilder;
import unnamed.ServerUrls;
import unnamed.SmartLog;

/**
 * - 建立一个点对点通信连接.
 * - 处理p2p.
 * - 提供音频控制.
 * - 收集PeerConnection统计数据.
 *
 */

public class CallSession implements PeerConnectionClient.PeerConnectionEvents {

    /** 系统最必须具备的权限，用于音频资源调用**/
    private static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest
            .permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest
            .permission.INTERNET};

    /**
     * Used for permission checks, toasts, the audio manager and creating the PeerConnection
     * factory.
     */
    private final Context context;
    /** 发送信号动作的监听器，实际发送交由外部处理，因为有可能会区分2种请求.**/
    private CallListener listener;

    /**
     * Background looper started in the constructor; connectSocket and onSessionInfoReady run on
     * it, and disconnect asks it to stop.
     */
    private final LooperExecutor executor;    //请求线程执行者

    /**
     * Set in handleIceConnected and cleared in disconnect; it gates stats reporting and
     * requestAudioFocus.
     */
    private boolean iceConnected;             //记录ICE连接状态
    /**
     * Copied from the session info in onSessionInfoReady and false until then; it decides which
     * remote SDP type onWebSocketMessage accepts and whether sendSignal goes to sendToCaller or
     * sendToReceiver.
     */
    private boolean initiator;                //是否为发起方
    /**
     * Set to true by the first reportError and never set back in this class, so afterwards
     * onWebSocketMessage and handleStats drop all input.
     */
    private boolean iceFailed;                //ICE断开或出错

    /**
     * Built by validateCallParams, so it stays null unless startCall passes the permission check;
     * read when the factory is created and when stats are enabled.
     */
    private PeerConnectionClient.PeerConnectionParameters callParams;

    /**
     * Last toast shown, kept so showToast can cancel it before showing the next.
     */
    private Toast toast;
    /**
     * Sampled on each reportStats call to fill the CPU part of the stats title.
     */
    private final CpuMonitor cpuMonitor = new CpuMonitor();

    protected Logger logger = Logger.getInstance();

    /**
     * Null until setupPeerConnection runs and again after disconnect; while null, remote SDP and
     * candidates are cached instead of applied.
     */
    private PeerConnectionClient peerConnection = null;
    private CallAudioManager audioManager = null;

    /**
     * Set in setupPeerConnection; sendSessionDescription reads its isInitiator flag to pick offer
     * or answer.
     */
    private CallSignaling.SessionInfo sessionInfo;
    /** 开始拨打的时间，用于计算延迟 **/
    private long callStartTime = 0;

    /**
     * Holds only the latest remote SDP received before the PeerConnection exists; a later one
     * replaces an earlier one.
     */
    private SessionDescription pendingRemoteDescription;
    /**
     * Remote ICE candidates that arrived before the PeerConnection existed, applied in arrival
     * order by setupPeerConnection on the non-initiator side.
     */
    private List<IceCandidate> pendingCandidates = new ArrayList<IceCandidate>();


    /** 信令类型 **/

    enum SignalType {
        /**
         * Carries SDP or ICE payloads; sendSignal wraps them with cmd send.
         */
        MESSAGE,       //video control:SDP,ICE
        /**
         * Ends the call; sendSignal ignores the passed data for this type and builds a bye message
         * itself.
         */
        LEAVE,
    }

    /**
     * Outgoing side of the session: the listener does the real transport and receives connection,
     * stats, permission and error events.
     */
    public interface CallListener {
        void onError2(String description);

        void onPermissionDenied(String permission);

        void onRoomReady(String roomName);

        void sendToCaller(String json);

        void sendToReceiver(String json);

        void onConnected();

        void onStatsUpdate(String msgTitle, String msgDesc);

        void onDisconnected();

        void onAudioError(int errorType, String errorMsg);
    }

    /***
     * 创建会话并启动请求线程.
     * @param context
     * @param listener
     */

    public CallSession(Context context, CallListener listener) {
        // The Handler field is already initialised before these lines run; the executor's looper
        // is started so connectSocket can be queued later, and the audio error listener stays
        // installed until disconnect clears it.
        this.context = context;
        this.listener = listener;
        executor = new LooperExecutor();
        executor.startLooper();
        initWebRtcErrorListener();
    }


    /**
     * <p>当视频聊天出错的时候，disconnect之后，传递error信息
     * </p>
     *
     * @param description
     */

    private void handleError(String description) {
        // Disconnecting first means the leave signal goes out and resources are released before
        // the listener learns of the error.
        disconnect();
        listener.onError2(description);
    }

    /**
     * <p>把本地生成的SDP信息发送给对方.
     * </p>
     *
     * @param sdp
     */

    private void sendSessionDescription(final SessionDescription sdp) {
        // Delay since startCall, e.g. startCall at 10000 ms and a local SDP ready at 10350 ms logs
        // delay=350ms.
        long span = System.currentTimeMillis() - callStartTime;
        logger.d("Sending " + sdp.type + ", delay=" + span + "ms");

        JSONObject json = new JSONObject();
        putJson(json, "sdp", sdp.description);

        // The type follows the role from the session info: the initiator sends an offer and the
        // other side an answer, which is what onWebSocketMessage on the far side accepts for each
        // role.
        if (sessionInfo.isInitiator) {
            putJson(json, "type", "offer");
        } else {
            putJson(json, "type", "answer");
        }
        sendSignal(SignalType.MESSAGE, json.toString());
    }

    /**
     * peerconnection生成ICE信息.
     *
     * @param candidate
     */

    private void sendIceCandidate(final IceCandidate candidate) {
        JSONObject json = new JSONObject();

        // Builds an inner message such as
        // {"type":"candidate","label":0,"id":"audio","candidate":"..."}; sendSignal then embeds it
        // as a string under msg, and onWebSocketMessage reads the same keys back.
        putJson(json, "type", "candidate");
        putJson(json, "label", candidate.sdpMLineIndex);
        putJson(json, "id", candidate.sdpMid);
        putJson(json, "candidate", candidate.sdp);
        sendSignal(SignalType.MESSAGE, json.toString());
    }

    /**
     * ICE连接成功后，切换标志位并通知监听器
     */

    private void handleIceConnected() {
        long span = System.currentTimeMillis() - callStartTime;
        logger.d("ICE connected, delay=" + span + "ms");
        // The flag is set before handleCallConnected so stats reports arriving from then on pass
        // the check in handleStats.
        iceConnected = true;
        handleCallConnected();
        listener.onConnected();
    }

    private void handleIceDisconnected() {
        logger.d("ICE disconnected");
        // Unlike an error, an ICE disconnect ends the call without setting iceFailed.
        disconnect();
        listener.onDisconnected();
    }

    /**
     * 接收连接统计信息，ICE已连接且未出错时上报.
     *
     * @param reports
     */

    private void handleStats(final StatsReport[] reports) {
        // Stats are dropped after any reported error and before ICE connects, so the listener only
        // sees stats of a live connection.
        if (iceFailed) {
            return;
        }

        if (!iceConnected) {
            return;
        }
        reportStats(reports);
    }

    /**
     * 收到对方的SDP后设置为远端描述，非发起方则创建answer.
     *
     * @param sdp
     */

    private void handleRemoteDescription(SessionDescription sdp) {
        long span = System.currentTimeMillis() - callStartTime;

        // Remote SDP can arrive before session info has produced a PeerConnection; it is cached
        // and applied later by setupPeerConnection.
        if (peerConnection == null) {
            logger.e("Received remote SDP for non-initilized peer connection.");
            pendingRemoteDescription = sdp;
        } else {
            logger.d("Received remote " + sdp.type + ", delay=" + span + "ms");
            peerConnection.setRemoteDescription(sdp);
            // Only the non-initiator answers; the initiator just applies the remote answer.
            if (!sessionInfo.isInitiator) {
                logger.d("Creating ANSWER...");
                peerConnection.createAnswer();
            }
        }
    }

    /**
     * <p>收到对方的ICE候选，PeerConnection尚未建立时先缓存起来.
     * </p>
     *
     * @param candidate
     */

    private void handleRemoteCandidate(final IceCandidate candidate) {
        // Same caching rule as remote SDP: candidates that arrive early are kept in order for
        // setupPeerConnection.
        if (peerConnection == null) {
            logger.e("Received ICE candidate for non-initilized peer connection.");
            pendingCandidates.add(candidate);
        } else {
            peerConnection.addRemoteIceCandidate(candidate);
        }
    }

    /**
     * <p>远程收到hangup请求后，与对方视频通话socket终结.
     * </p>
     */

    private void handleRemoteHangup() {
        logger.d("Remote end hung up; dropping PeerConnection");
        // A bye from the peer goes through the same teardown as a local hangup, including sending
        // a leave signal back through the listener.
        disconnect();
        listener.onDisconnected();
    }

    /**
     * <p>初始化和校验变量.
     * </p>
     *
     * @param loopback
     * @param videoWidth
     * @param socketPort
     * @param tracing
     * @param useCamera2
     */

    public void startCall(boolean loopback, int videoWidth, String socketPort,
                          boolean tracing, boolean useCamera2) {

        // Recorded before validation so all later delay logs are measured from this call.
        callStartTime = System.currentTimeMillis();

        boolean validCall = validateCallParams(loopback, videoWidth, socketPort,
                tracing, useCamera2);

        // Work continues only when all permissions are granted; the ICE server request runs on the
        // executor while the audio manager is started on the calling thread.
        if (validCall) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    connectSocket();
                }
            });
            startAudioManager();
        }
    }

    /**
     * <p>发送离开信令，结束此次PeerConnection并释放音频管理器.
     * </p>
     */

    public void disconnect() {
        // Stopping the executor first keeps queued connect work from running after teardown.
        if (executor != null) {
            executor.requestStop();
        }

        // Sent before the PeerConnection is closed; the listener method is chosen by the current
        // initiator flag.
        sendSignal(SignalType.LEAVE, null);

        if (peerConnection != null) {
            peerConnection.close();
            // Nulling the reference makes later remote SDP and candidates be cached instead of
            // reaching a closed connection, and lets setupPeerConnection create a factory again.
            peerConnection = null;
        }

        if (audioManager != null) {
            audioManager.close();
            audioManager = null;
        }

        // Clears the shared callback's listener, so audio errors no longer reach this session's
        // listener.
        WebRtcAudioErrorCallBack.getInstance().setAudioErrorListener(null);

        // Only iceConnected is reset here; iceFailed keeps its value.
        iceConnected = false;
    }

    /**
     * local音频打开/关闭
     *
     * @param enable
     */

    public void setLocalAudioEnabled(final boolean enable) {
        // Before the PeerConnection exists or after disconnect the call does nothing.
        if (peerConnection != null) {
            peerConnection.setAudioEnabled(enable);
        }
    }

    /**
     * <p>解析信令通道收到的消息.
     * </p>
     *
     * @param data
     */

    public void onWebSocketMessage(final String data) {
        // After the first reported error every incoming message is ignored.
        if (iceFailed) {
            logger.e("Ice was disconnected or occur error.");
            return;
        } else {
            logger.d("Parse message : " + data);
        }
        try {
            // Expects an outer object whose msg value is itself JSON text holding a type field; a
            // missing msg key throws and is reported as a parse error.
            JSONObject jin = new JSONObject(data);
            String msg = jin.getString("msg");
            // optString returns an empty string when error is absent, so errmsg is never null
            // here.
            String errmsg = jin.optString("error");

            if (msg.length() > 0) {
                JSONObject jmsg = new JSONObject(msg);
                String type = jmsg.optString("type");

                // Each recognised type is posted to the handler rather than handled here, so the
                // PeerConnection is only touched on the handler thread.
                if (type.equals("candidate")) {
                    postRemoteCandidate(new IceCandidate(jmsg.getString("id"), jmsg
                            .getInt("label"), jmsg.getString("candidate")));
                } else if (type.equals("answer")) {
                    // Role check: an answer is accepted only by the initiator and an offer only by
                    // the other side; a mismatch goes to reportError, which ends the call.
                    if (initiator) {
                        postRemoteDescription(new SessionDescription(SessionDescription.Type
                                .fromCanonicalForm(type), jmsg.getString("sdp")));
                    } else {
                        reportError("Received answer for call initiator: " + data);
                    }
                } else if (type.equals("offer")) {
                    if (!initiator) {
                        postRemoteDescription(new SessionDescription(SessionDescription.Type
                                .fromCanonicalForm(type), jmsg.getString("sdp")));
                    } else {
                        reportError("Received offer for call receiver: " + data);
                    }
                } else if (type.equals("bye")) {
                    postHangup();
                } else {
                    reportError("Unexpected WebSocket message: " + data);
                }

            } else {
                // An empty msg is treated as an error either way; the server's error text is used
                // when present.
                if (errmsg != null && errmsg.length() > 0) {
                    reportError("WebSocket error message: " + errmsg);
                } else {
                    reportError("Unexpected WebSocket message: " + data);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON, missing keys or a non-integer label all end up here and end the
            // call.
            reportError("WebSocket message JSON parsing error: " + e.toString());
        }
    }

    private void handleCallConnected() {
        long span = System.currentTimeMillis() - callStartTime;
        logger.d("Call connected: delay=" + span + "ms");
        // Stats events start only once the call is connected, with 1000 passed as the reporting
        // period; callParams.statsEnabled decides whether they are turned on.
        peerConnection.enableStatsEvents(callParams.statsEnabled, 1000);
    }

    /**
     * Ready callback handed to CallAudioManager.create; it takes no action.
     */
    private void onAudioManagerReady() {
    }

    private void connectSocket() {
        // Runs on the executor, queued by startCall.
        String url = ServerUrls.iceServerUrl;

        logger.d("Connect to : " + url);

        // Whatever thread delivers the result, session info is moved back onto the executor, and
        // errors go to reportError, which posts to the handler.
        IceServerRequest.Events callBack = new IceServerRequest.Events() {
            @Override
            public void onRequestError(String description) {
                reportError(description);
            }

            @Override
            public void onSessionInfoReady(final CallSignaling.SessionInfo info) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        CallSession.this.onSessionInfoReady(info);
                    }
                });
            }
        };

        String params = ServerJsonBuilder.buildIceServerParams();
        // The built ICE server params are passed through native_encrypt with the argument 2, and
        // that result is what IceServerRequest is given.
        final String encrypt = NativeRSAUtils.native_encrypt(params, 2);

        IceServerRequest iceServer = new IceServerRequest(url, encrypt, callBack);
        iceServer.start();
    }

    /**
     * <p>拿到会话信息后创建PeerConnection，发起方开始创建offer.
     * </p>
     *
     * @param info
     */

    private void setupPeerConnection(CallSignaling.SessionInfo info) {
        long span = System.currentTimeMillis() - callStartTime;

        // Stored first because sendSessionDescription reads its role later.
        this.sessionInfo = info;
        if (sessionInfo.isInitiator) {
            // Only the initiator reports the room as ready, passing the ICE server address from
            // the session info.
            listener.onRoomReady(sessionInfo
                    .iceServerUrl);
        }
        // The factory is created only while no PeerConnection is held, registering this session as
        // the receiver of its events; createPeerConnection below runs in either case.
        if (peerConnection == null) {
            logger.d("Creating peer connection factory, delay=" + span + "ms");
            peerConnection = PeerConnectionClient.getInstance();
            peerConnection.createPeerConnectionFactory(context, callParams, this);
        }
        peerConnection.createPeerConnection(sessionInfo);

        if (sessionInfo.isInitiator) {
            // PeerConnection创建完毕，邀请方是initiator角色，收集本地的sdp信息.
            logger.d("AA Creating OFFER...");
            // The resulting SDP is sent only once it reaches onLocalDescription and then
            // sendSessionDescription.
            peerConnection.createOffer();
        } else {
            // 被邀请方：应用之前缓存的远端SDP并创建answer.
            if (pendingRemoteDescription != null) {
                // Applies SDP cached by handleRemoteDescription; when none was cached, the answer
                // is created later, when the offer arrives.
                peerConnection.setRemoteDescription(pendingRemoteDescription);
                logger.d("AA Creating ANSWER...");
                peerConnection.createAnswer();
            }
            // 被邀请方：应用之前缓存的远端ICE候选.
            if (pendingCandidates != null && pendingCandidates.size() > 0) {
                // Cached candidates are applied after the remote SDP, in arrival order.
                for (IceCandidate candidate : pendingCandidates) {
                    peerConnection.addRemoteIceCandidate(candidate);
                }
            }
        }
    }

    private boolean validateCallParams(boolean loopback, int videoWidth,
                                       String socket, boolean tracing, boolean
                                               i420) {

        // Permissions are checked in array order; the first missing one shows a toast, notifies
        // the listener and returns false, so callParams stays unset and nothing else starts.
        for (String permission : REQUIRED_PERMISSIONS) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager
                    .PERMISSION_GRANTED) {
                showToast("Permission " + permission + " is not granted");
                listener.onPermissionDenied(permission);
                return false;
            }
        }

        // Arguments are passed positionally: width, the socket string, loopback, tracing and the
        // last flag, which startCall fills from useCamera2.
        callParams = new PeerConnectionClient.PeerConnectionParameters(videoWidth, socket, loopback,
                tracing, i420);
        return true;
    }

    private void startAudioManager() {
        // The audio manager is created and initialised on the thread calling startCall, and closed
        // again by disconnect.
        audioManager = CallAudioManager.create(context, new Runnable() {
            @Override
            public void run() {
                onAudioManagerReady();
            }
        });
        logger.d("Initializing the audio manager...");
        audioManager.init();
    }

    private void onSessionInfoReady(CallSignaling.SessionInfo info) {
        logger.d("Request ice server address connection completed.");
        // Runs on the executor; initiator is set before postSessionInfo so sendSignal and
        // onWebSocketMessage use the right role once setup begins.
        this.initiator = info.isInitiator;
        postSessionInfo(info);
    }

    /**
     * <p>记录错误，首次出错时通知主线程断开连接.
     * </p>
     *
     * @param description
     */

    private void reportError(final String description) {
        logger.e(description);
        // Only the first error posts ERROR, so handleError and disconnect run once and later
        // errors are only logged.
        if (!iceFailed) {
            iceFailed = true;
            // Message.obtain(handler) targets the handler, so sendToTarget queues the message on
            // the handler's thread.
            Message msg = Message.obtain(handler);
            msg.what = MessageType.ERROR_MessageType;
            msg.obj = description;
            msg.sendToTarget();
        }
    }

    private void showToast(String msg) {
        logger.d(msg);
        // Cancelling the previous toast keeps messages from piling up one after another.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void postSessionInfo(CallSignaling.SessionInfo info) {
        Message msg = Message.obtain(handler);
        msg.what = MessageType.SESSION_INFO_MessageType;
        msg.obj = info;
        msg.sendToTarget();
    }

    /**
     * <p>向JSONObject写入键值，出错时抛出运行时异常.
     * </p>
     *
     * @param json
     * @param key
     * @param value
     */
    private static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ex) {
            // A failed put becomes an unchecked exception, aborting the calling send instead of
            // sending a partial message.
            throw new RuntimeException(ex);
        }
    }

    /** 关于p2p协商SDP,ICE等传递方式交由外部处理 **/
    private void sendSignal(SignalType type, String data) {
        logger.d("C->GAE: " + data);
        // MESSAGE gives {"cmd":"send","msg":"<inner json text>"} and LEAVE gives cmd leave with
        // msg holding a bye object, the type onWebSocketMessage turns into postHangup; a JSON
        // error is reported and nothing is sent.
        if (type == SignalType.LEAVE) {

            JSONObject json = new JSONObject();
            try {
                json.put("cmd", "leave");
                json.put("msg", "{\"type\": \"bye\"}");
                data = json.toString();
                logger.d("C->WSS: " + data);

            } catch (JSONException ex) {
                reportError("Socket send JSON error: " + ex.getMessage());
                return;
            }
        } else if (type == SignalType.MESSAGE) {
            JSONObject json = new JSONObject();
            try {
                json.put("cmd", "send");
                json.put("msg", data);
                data = json.toString();
                logger.d("C->WSS: " + data);

            } catch (JSONException ex) {
                reportError("Socket send JSON error: " + ex.getMessage());
                return;
            }
        }

        // The initiator's signals go to sendToCaller, the other side's to sendToReceiver.
        if (initiator) {
            listener.sendToCaller(data);
        } else {
            listener.sendToReceiver(data);
        }

    }

    private Map<String, String> statsToMap(StatsReport report) {
        // Later values with the same name overwrite earlier ones.
        Map<String, String> reportMap = new HashMap<String, String>();
        for (StatsReport.Value value : report.values) {
            reportMap.put(value.name, value.value);
        }
        return reportMap;
    }

    /**
     * Statistics display helper.
     *
     * @param reports
     */
    public void reportStats(final StatsReport[] reports) {
        StringBuilder msgTitle = new StringBuilder(128);
        StringBuilder msgDesc = new StringBuilder();

        for (StatsReport report : reports) {
            // Only the candidate pair whose googActiveConnection is true is described; e.g. a
            // value googRtt=12 is written as Rtt=12 under the report id.
            if (report.type.equals("googCandidatePair")) {
                Map<String, String> reportMap = statsToMap(report);
                String activeConnection = reportMap.get("googActiveConnection");
                if (activeConnection != null && activeConnection.equals("true")) {
                    msgDesc.append(report.id).append("\n");
                    for (StatsReport.Value value : report.values) {
                        String name = value.name.replace("goog", "");
                        msgDesc.append(name).append("=").append(value.value).append("\n");
                    }
                }
            }
        }

        // The CPU title is filled only when sampling succeeds, e.g. CPU%: 12/10/8 for current
        // usage, short average and long average; otherwise the listener gets an empty title.
        if (cpuMonitor.sampleCpuUsage()) {
            msgTitle.append("CPU%: ").append(cpuMonitor.getCurrentUsage()).append("/")
                    .append(cpuMonitor.getShortAverage()).append("/").append(cpuMonitor.getLongAverage());
        }
        listener.onStatsUpdate(msgTitle.toString(), msgDesc.toString());

    }

    private void postRemoteDescription(SessionDescription sdp) {
        Message msg = Message.obtain(handler);
        msg.what = MessageType.REMOTE_DESCRIBE_MessageType;
        msg.obj = sdp;
        msg.sendToTarget();
    }

    private void postRemoteCandidate(IceCandidate candidate) {
        Message msg = Message.obtain(handler);
        msg.what = MessageType.REMOTE_CANDIDATE_MessageType;
        msg.obj = candidate;
        msg.sendToTarget();
    }

    private void postHangup() {
        Message msg = Message.obtain(handler);
        msg.what = MessageType.REMOTE_HANGUP_MessageType;
        msg.sendToTarget();
    }

    /** 主线程Handler处理的消息类型 **/
    private static final class MessageType {
        /**
         * Used as Message.what; each code must stay unique and have a case in the handler, where
         * unknown codes are ignored.
         */
        static final int ERROR_MessageType = 0;
        static final int SESSION_INFO_MessageType = 1;
        static final int LOCAL_DESCRIBE_MessageType = 2;
        static final int LOCAL_CANDIDATE_MessageType = 3;
        static final int ICE_CONNECT_MessageType = 4;
        static final int ICE_DISCONNECT_MessageType = 5;
        static final int STATS_FEEDBACK_MessageType = 6;
        static final int REMOTE_DESCRIBE_MessageType = 7;
        static final int REMOTE_CANDIDATE_MessageType = 8;
        static final int REMOTE_HANGUP_MessageType = 9;
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the session; every handle method above runs there, one message at a time.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageType.SESSION_INFO_MessageType:
                    // Each case casts msg.obj to the type its poster stored; error posts carry a
                    // String, while hangup and ICE state posts carry nothing.
                    setupPeerConnection((CallSignaling.SessionInfo) msg.obj);
                    break;
                case MessageType.ERROR_MessageType:
                    handleError((String) msg.obj);
                    break;
                case MessageType.LOCAL_DESCRIBE_MessageType:
                    sendSessionDescription((SessionDescription) msg.obj);
                    break;
                case MessageType.LOCAL_CANDIDATE_MessageType:
                    sendIceCandidate((IceCandidate) msg.obj);
                    break;
                case MessageType.ICE_CONNECT_MessageType:
                    handleIceConnected();
                    break;
                case MessageType.ICE_DISCONNECT_MessageType:
                    handleIceDisconnected();
                    break;
                case MessageType.STATS_FEEDBACK_MessageType:
                    handleStats((StatsReport[]) msg.obj);
                    break;

                case MessageType.REMOTE_DESCRIBE_MessageType:
                    handleRemoteDescription((SessionDescription) msg.obj);
                    break;
                case MessageType.REMOTE_CANDIDATE_MessageType:
                    handleRemoteCandidate((IceCandidate) msg.obj);
                    break;
                case MessageType.REMOTE_HANGUP_MessageType:
                    handleRemoteHangup();
                    break;
                default:
                    break;
            }
        }
    };

    private void initWebRtcErrorListener() {
        WebRtcAudioErrorCallBack.getInstance().setAudioErrorListener(new
                                                                             WebRtcAudioErrorCallBack.OnAudioErrorListener() {
                                                                                 @Override
                                                                                 public void onError(int errorCode, java.lang.String message) {
                                                                                     // Builds text of the form [WebRTC], the error's
                                                                                     // name, a colon, the code, then ,ErrorMsg: and the
                                                                                     // message; it is logged under the smartsdk tag and
                                                                                     // passed to the listener directly, not through the
                                                                                     // handler.
                                                                                     StringBuffer errorMsg = new StringBuffer();

                                                                                     errorMsg
                                                                                             .append("[WebRTC]");
                                                                                     errorMsg
                                                                                             .append(WebRtcAudioErrorCallBack
                                                                                                     .getErrorName
                                                                                                             (errorCode));
                                                                                     errorMsg
                                                                                             .append(":");
                                                                                     errorMsg
                                                                                             .append(errorCode);
                                                                                     errorMsg
                                                                                             .append(",ErrorMsg:");
                                                                                     errorMsg
                                                                                             .append(message);
                                                                                     SmartLog.logErrorWithTag
                                                                                             ("smartsdk", "WebRtcAudioErrorCallBack===>>" + errorMsg
                                                                                                     .toString());
                                                                                     listener
                                                                                             .onAudioError(errorCode, errorMsg
                                                                                                     .toString());
                                                                                 }
                                                                             });
    }

    // --------------------------------------------------------------------
    // PeerConnectionClient.PeerConnectionEvents interface implementation.

    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        // PeerConnection callbacks only post messages, so the actual work happens on the handler
        // thread.
        Message msg = Message.obtain(handler);
        msg.what = MessageType.LOCAL_DESCRIBE_MessageType;
        msg.obj = sdp;
        msg.sendToTarget();
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        Message msg = Message.obtain(handler);
        msg.what = MessageType.LOCAL_CANDIDATE_MessageType;
        msg.obj = candidate;
        msg.sendToTarget();
    }

    @Override
    public void onIceConnected() {
        Message msg = Message.obtain(handler);
        msg.what = MessageType.ICE_CONNECT_MessageType;
        msg.sendToTarget();
    }

    @Override
    public void onIceDisconnected() {
        Message msg = Message.obtain(handler);
        msg.what = MessageType.ICE_DISCONNECT_MessageType;
        msg.sendToTarget();
    }

    @Override
    public void onPeerReady() {
    }

    @Override
    public void onStatsReport(final StatsReport[] reports) {
        // The reports array is passed as is to handleStats, which decides whether they are shown.
        Message msg = Message.obtain(handler);
        msg.what = MessageType.STATS_FEEDBACK_MessageType;
        msg.obj = reports;
        msg.sendToTarget();
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        // Errors from the PeerConnection take the same first-error-only path as signaling errors.
        reportError(errorMessage);
    }

    /**
     * <p>ICE已连接时请求音频焦点，音频被占用时requestAudioFocus=false.
     * </p>
     */
    public void requestAudioFocus() {

        // Focus is requested only while the audio manager exists and ICE is connected; otherwise
        // nothing happens.
        if (audioManager != null && iceConnected) {
            boolean flag = audioManager.requestFocus();
            logger.d("request audioFocus is failed" + flag);
        }
    }
}
