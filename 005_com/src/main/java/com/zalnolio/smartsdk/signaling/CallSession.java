/*
 * Runs the signaling side of one WebRTC call and routes every event through one Handler so that
 * call state changes one step at a time. connect checks permissions and builds the peer
 * parameters, then fetches a session config from the server on a LooperExecutor thread. The
 * config's ready flag sets the role: the ready side becomes initiator and creates an offer, and
 * the other side waits for a remote offer and answers it. Remote SDP and candidates that arrive
 * before the peer exists are buffered and then applied in startPeer. Outgoing SDP, candidates and
 * leave are wrapped as JSON commands for the CallListener, and the first error sets a flag that
 * ends the session.
 */
package com.zalnolio.smartsdk.signaling;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnolio.cloudcc.utils.NativeRSAUtils;
import com.zalnolio.smartsdk.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.voiceengine.WebRtcAudioErrorCallBack;

import unnamed.ConnectPayload;
import unnamed.CpuMonitor;
import unnamed.LogUtil;
import unnamed.LooperExecutor;
import unnamed.ServerConfig;

public class CallSession implements PeerWrapper.PeerObserver {

  /**
   * checkPermissions checks each entry in order, and the first one not granted stops connect
   * before the server is contacted.
   */
  private static final String[] REQUIRED_PERMISSIONS = {
      Manifest.permission.MODIFY_AUDIO_SETTINGS,
      Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET};

  /**
   * Outgoing signaling strings leave through sendAsCaller or sendAsCallee, and sendToServer picks
   * one by isInitiator; the other callbacks report room, connection, stats and error state to the
   * app.
   */
  public interface CallListener {

    void sendAsCaller(String message);

    void sendAsCallee(String message);

    void onRoomId(String roomId);

    void onConnected();

    void onDisconnected();

    void onFailure(String message);

    void onWarning(String message);

    void onStats(String info1, String info2);

    void onAudioError(int errorCode, String errorMessage);
  }

  /**
   * MESSAGE wraps the given payload in a "send" command; LEAVE ignores the payload and builds a
   * fixed "leave" command carrying a bye message.
   */
  enum SignalType {
    MESSAGE, LEAVE
  }

  private final Context context;
  protected Logger logger;
  private final CpuMonitor cpuMonitor;
  private CallListener listener;
  private final LooperExecutor executor;

  /**
   * Set on ICE connect and cleared by disconnect; stats and audio focus requests are ignored while
   * it is false.
   */
  private boolean isConnected;
  /**
   * Copied from the session config's ready flag in onServerSessionInfo; it decides which offer or
   * answer is accepted and which listener send method is used.
   */
  private boolean isInitiator;
  /**
   * Latched by reportError and never reset here, so after the first error every later signaling
   * message and stats report is dropped.
   */
  private boolean hasError;

  /**
   * Set by connect; each logged delay is the milliseconds elapsed since then.
   */
  private long startTime;
  private Toast toast;
  /**
   * Set in startPeer; its ready flag decides whether this side creates an offer or an answer, and
   * the type field of each SDP that is sent.
   */
  private RoomSession.SessionConfig currentSession;

  /**
   * Built by checkPermissions only after all permissions pass; startPeer needs it to create the
   * factory, and onCallConnected reads statsEnabled from it.
   */
  private PeerWrapper.PeerParams pendingParams;
  private PeerWrapper peer;
  private AudioController audioController;

  /**
   * Candidates that arrive while peer is null, replayed in arrival order by startPeer.
   */
  private List<IceCandidate> pendingCandidates;
  /**
   * Only one buffered description is kept; a second one that arrives before the peer exists
   * replaces the first.
   */
  private SessionDescription pendingRemoteDescription;

  // Moves signaling and peer events onto the main thread.
  @SuppressLint("HandlerLeak")
  private final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Codes 0 and 1 come from reportError and postSessionInfo, 2 to 6 from the PeerObserver
      // callbacks, and 7 to 9 from onSignalMessage; any other code is ignored.
      switch (msg.what) {
        case 0:
          CallSession.this.onFatalError((String) msg.obj);
          break;
        case 1:
          CallSession.this.startPeer((RoomSession.SessionConfig) msg.obj);
          break;
        case 2:
          CallSession.this.sendSessionDescription((SessionDescription) msg.obj);
          break;
        case 3:
          CallSession.this.sendIceCandidate((IceCandidate) msg.obj);
          break;
        case 4:
          CallSession.this.onIceConnected();
          break;
        case 5:
          CallSession.this.onIceDisconnected();
          break;
        case 6:
          CallSession.this.handleStats((StatsReport[]) msg.obj);
          break;
        case 7:
          CallSession.this.handleRemoteDescription((SessionDescription) msg.obj);
          break;
        case 8:
          CallSession.this.handleRemoteCandidate((IceCandidate) msg.obj);
          break;
        case 9:
          CallSession.this.onRemoteHangup();
      }
    }
  };

  /**
   * The Handler is bound to the looper of the constructing thread. The executor is started here,
   * so connect can queue work at once, and the audio error listener is set before any call begins.
   */
  public CallSession(Context context, CallListener listener) {
    this.logger = Logger.getInstance();
    this.cpuMonitor = new CpuMonitor();

    this.peer = null;
    this.audioController = null;
    this.startTime = 0L;
    this.pendingCandidates = new ArrayList();
    this.context = context;
    this.listener = listener;
    this.executor = new LooperExecutor();
    this.executor.requestStart();
    this.registerAudioErrorListener();
  }

  /**
   * Tearing down first means the peer and audio are released before the app receives onFailure.
   */
  private void onFatalError(String errorMessage) {
    this.disconnect();
    this.listener.onFailure(errorMessage);
  }

  /**
   * The type field follows currentSession.ready, not sdp.type. For example, startTime 1000 and now
   * 1350 log delay=350ms, and a ready session sends type "offer".
   */
  private void sendSessionDescription(SessionDescription sdp) {
    long delay = System.currentTimeMillis() - this.startTime;
    this.logger.d("Sending " + sdp.type + ", delay=" + delay + "ms");

    JSONObject json = new JSONObject();
    putJsonField(json, "sdp", sdp.description);
    if (this.currentSession.ready) {
      putJsonField(json, "type", "offer");
    } else {
      putJsonField(json, "type", "answer");
    }

    this.sendToServer(SignalType.MESSAGE, json.toString());
  }

  /**
   * label carries sdpMLineIndex, id carries sdpMid and candidate carries the SDP line;
   * onSignalMessage reads the same keys back into an IceCandidate.
   */
  private void sendIceCandidate(IceCandidate candidate) {
    JSONObject jMessage = new JSONObject();
    putJsonField(jMessage, "type", "candidate");
    putJsonField(jMessage, "label", candidate.sdpMLineIndex);
    putJsonField(jMessage, "id", candidate.sdpMid);
    putJsonField(jMessage, "candidate", candidate.sdp);
    this.sendToServer(SignalType.MESSAGE, jMessage.toString());
  }

  /**
   * isConnected is set before onCallConnected turns on stats, so handleStats accepts reports once
   * they arrive.
   */
  private void onIceConnected() {
    long delay = System.currentTimeMillis() - this.startTime;
    this.logger.d("ICE connected, delay=" + delay + "ms");
    this.isConnected = true;
    this.onCallConnected();
    this.listener.onConnected();
  }

  /**
   * Losing ICE ends the whole session rather than waiting for a reconnect.
   */
  private void onIceDisconnected() {
    this.logger.d("ICE disconnected");
    this.disconnect();
    this.listener.onDisconnected();
  }

  /**
   * Reports are dropped after an error and outside a connected call.
   */
  private void handleStats(StatsReport[] stats) {
    if (!this.hasError && this.isConnected) {
      this.reportStats(stats);
    }

  }

  /**
   * With no peer yet, the description is stored for startPeer. The non-ready side answers after
   * applying a remote offer, while the ready side only applies the remote answer.
   */
  private void handleRemoteDescription(SessionDescription sdp) {
    long delay = System.currentTimeMillis() - this.startTime;
    if (this.peer == null) {
      this.logger.e("Received remote SDP for non-initilized peer connection.");
      this.pendingRemoteDescription = sdp;
    } else {
      this.logger.d("Received remote " + sdp.type + ", delay=" + delay + "ms");
      this.peer.setRemoteDescription(sdp);
      if (!this.currentSession.ready) {
        this.logger.d("Creating ANSWER...");
        this.peer.createAnswer();
      }
    }

  }

  /**
   * Candidates received before the peer exists are queued instead of lost.
   */
  private void handleRemoteCandidate(IceCandidate candidate) {
    if (this.peer == null) {
      this.logger.e("Received ICE candidate for non-initilized peer connection.");
      this.pendingCandidates.add(candidate);
    } else {
      this.peer.addRemoteIceCandidate(candidate);
    }

  }

  private void onRemoteHangup() {
    this.logger.d("Remote end hung up; dropping PeerConnection");
    this.disconnect();
    this.listener.onDisconnected();
  }

  /**
   * startTime is reset first so that every logged delay counts from this call. If any permission
   * is missing nothing else happens; otherwise connectToServer runs on the executor while the
   * audio controller is set up on the calling thread. The arguments are only used to build
   * PeerParams.
   */
  public void connect(boolean cameraEnabled, int sendResolution, String codecType, boolean useDataChannel,
                      boolean openSLEnabled) {
    this.startTime = System.currentTimeMillis();

    boolean result = this.checkPermissions(cameraEnabled, sendResolution, codecType, useDataChannel, openSLEnabled);
    if (result) {
      this.executor.execute(new Runnable() {
        public void run() {
          CallSession.this.connectToServer();
        }
      });
      this.initAudioController();
    }

  }

  /**
   * Sends leave through the listener even if no peer was ever created. The null checks mean a
   * repeated call only stops the executor again and sends another leave. It also clears the shared
   * audio error listener set in the constructor.
   */
  public void disconnect() {
    if (this.executor != null) {
      this.executor.requestStop();
    }

    this.sendToServer(SignalType.LEAVE, null);
    if (this.peer != null) {
      this.peer.close();
      this.peer = null;
    }

    if (this.audioController != null) {
      this.audioController.close();
      this.audioController = null;
    }

    WebRtcAudioErrorCallBack.getInstance().setAudioErrorListener(null);
    this.isConnected = false;
  }

  /**
   * Does nothing until startPeer has created the peer.
   */
  public void setMuted(boolean state) {
    if (this.peer != null) {
      this.peer.setMuted(state);
    }

  }

  /**
   * Expects a JSON object whose required "msg" string holds a second JSON object. A missing "msg"
   * key throws, and the catch reports a parse error. For example, {"msg":"{\"type\":\"bye\"}"}
   * posts a hangup, and an empty msg with error "x" reports "WebSocket error message: x". An
   * answer is accepted only by the initiator and an offer only by the other side; a mismatch is
   * reported as an error, which ends the session. Parsed results are posted to the handler, not
   * applied on the calling thread.
   */
  public void onSignalMessage(String message) {
    if (this.hasError) {
      this.logger.e("Ice was disconnected or occur error.");
    } else {
      this.logger.d("Parse message : " + message);

      try {
        JSONObject json = new JSONObject(message);
        String callback = json.getString("msg");
        // type first holds the error text, which is used when msg is empty; otherwise it is
        // overwritten by the payload's type.
        String type = json.optString("error");
        if (callback.length() > 0) {
          JSONObject payload = new JSONObject(callback);
          type = payload.optString("type");
          if (type.equals("candidate")) {
            // The IceCandidate arguments are sdpMid, sdpMLineIndex and the SDP line, matching the
            // keys written by sendIceCandidate.
            IceCandidate candidate = new IceCandidate(payload.getString("id"), payload.getInt("label"), payload.getString("candidate"));
            this.postRemoteCandidate(candidate);
          } else if (type.equals("answer")) {
            if (this.isInitiator) {
              SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), payload.getString("sdp"));
              this.postRemoteDescription(sdp);
            } else {
              this.reportError("Received answer for call initiator: " + message);
            }
          } else if (type.equals("offer")) {
            if (!this.isInitiator) {
              SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), payload.getString("sdp"));
              this.postRemoteDescription(sdp);
            } else {
              this.reportError("Received offer for call receiver: " + message);
            }
          } else if (type.equals("bye")) {
            this.postRemoteHangup();
          } else {
            this.reportError("Unexpected WebSocket message: " + message);
          }
        } else {
          if (type == null || type.length() <= 0) {
            this.reportError("Unexpected WebSocket message: " + message);
            return;
          }

          this.reportError("WebSocket error message: " + type);
        }
      } catch (JSONException ex) {
        this.reportError("WebSocket message JSON parsing error: " + ex.toString());
      }
    }

  }

  /**
   * Needs both peer and pendingParams set; stats then arrive every 1000 ms if enabled and are
   * filtered by handleStats.
   */
  private void onCallConnected() {
    long delay = System.currentTimeMillis() - this.startTime;
    this.logger.d("Call connected: delay=" + delay + "ms");
    this.peer.enableStatsEvents(this.pendingParams.statsEnabled, 1000);
  }

  private void onAudioEvent() {
  }

  /**
   * Runs on the executor thread. A successful reply is queued back onto the executor, and
   * onServerSessionInfo then forwards it to the handler, while errors go straight to reportError.
   * The connect payload is encrypted with native_encrypt before being sent.
   */
  private void connectToServer() {
    String url = ServerConfig.connectUrl;
    this.logger.d("Connect to : " + url);

    RoomConnector.ConnectListener listener = new RoomConnector.ConnectListener() {
      @Override
      public void onSuccess(final RoomSession.SessionConfig config) {
        CallSession.this.executor.execute(new Runnable() {
          public void run() {
            CallSession.this.onServerSessionInfo(config);
          }
        });
      }

      @Override
      public void onError(String errorMessage) {
        CallSession.this.reportError(errorMessage);
      }
    };
    String encrypted = NativeRSAUtils.native_encrypt(ConnectPayload.build(), 2);
    new RoomConnector(url, encrypted, listener)
        .connect();
  }

  /**
   * The ready side reports config.response as the room id before anything else. The factory is
   * created once, with this object as observer, and a new peer connection is made for each config.
   * The ready side creates an offer; the other side applies any buffered remote offer, answers it,
   * and then replays the buffered candidates.
   */
  private void startPeer(final RoomSession.SessionConfig config) {
    long delay = System.currentTimeMillis() - this.startTime;
    this.currentSession = config;
    if (this.currentSession.ready) {
      this.listener.onRoomId(this.currentSession.response);
    }

    if (this.peer == null) {
      this.logger.d("Creating peer connection factory, delay=" + delay + "ms");
      this.peer = PeerWrapper.getInstance();
      this.peer.createPeerConnectionFactory(this.context, this.pendingParams, this);
    }

    this.peer.createPeerConnection(this.currentSession);
    if (this.currentSession.ready) {
      this.logger.d("AA Creating OFFER...");
      this.peer.createOffer();
    } else {
      if (this.pendingRemoteDescription != null) {
        this.peer.setRemoteDescription(this.pendingRemoteDescription);
        this.logger.d("AA Creating ANSWER...");
        this.peer.createAnswer();
      }

      if (this.pendingCandidates != null && this.pendingCandidates.size() > 0) {
        Iterator iterator = this.pendingCandidates.iterator();

        while (iterator.hasNext()) {
          IceCandidate candidate = (IceCandidate) iterator.next();
          this.peer.addRemoteIceCandidate(candidate);
        }
      }
    }

  }

  /**
   * A result of 0 is PackageManager.PERMISSION_GRANTED. At the first denied permission it shows a
   * toast, passes the permission name to onWarning and returns false, leaving pendingParams unset.
   */
  private boolean checkPermissions(boolean cameraEnabled, int sendResolution, String codecType, boolean useDataChannel,
                                   boolean openSLEnabled) {
    String[] permissions = REQUIRED_PERMISSIONS;
    int permissionCount = permissions.length;

    for (int index = 0; index < permissionCount; ++index) {
      String permission = permissions[index];
      if (this.context.checkCallingOrSelfPermission(permission) != 0) {
        this.showToast("Permission " + permission + " is not granted");
        this.listener.onWarning(permission);
        return false;
      }
    }

    this.pendingParams = new PeerWrapper.PeerParams(sendResolution, codecType, cameraEnabled, useDataChannel, openSLEnabled);
    return true;
  }

  /**
   * The controller is created with a callback to onAudioEvent and must be initialized before use.
   */
  private void initAudioController() {
    this.audioController = AudioController.create(this.context, new Runnable() {
      public void run() {
        CallSession.this.onAudioEvent();
      }
    });
    this.logger.d("Initializing the audio manager...");
    this.audioController.init();
  }

  /**
   * isInitiator is set before the config reaches the handler, so the routing in sendToServer is
   * already fixed when the offer or answer is sent.
   */
  private void onServerSessionInfo(RoomSession.SessionConfig config) {
    this.logger.d("Request ice server address connection completed.");
    this.isInitiator = config.ready;
    this.postSessionInfo(config);
  }

  /**
   * Every error is logged, but only the first one posts code 0. Posting lets callers on any thread
   * use this method.
   */
  private void reportError(String errMessage) {
    this.logger.e(errMessage);
    if (!this.hasError) {
      this.hasError = true;
      Message message = Message.obtain(this.handler);
      message.what = 0;
      message.obj = errMessage;
      message.sendToTarget();
    }

  }

  /**
   * Logs the text as well, so the message survives after the toast disappears.
   */
  private void showToast(String message) {
    this.logger.d(message);
    if (this.toast != null) {
      this.toast.cancel();
    }

    // Cancelling the previous toast keeps messages from piling up.
    this.toast = Toast.makeText(this.context, message, Toast.LENGTH_SHORT);
    this.toast.show();
  }

  private void postSessionInfo(RoomSession.SessionConfig config) {
    Message message = Message.obtain(this.handler);
    message.what = 1;
    message.obj = config;
    message.sendToTarget();
  }

  /**
   * Turns the checked JSONException into an unchecked RuntimeException, so a failed put propagates
   * instead of going through reportError.
   */
  private static void putJsonField(JSONObject object, String key, Object value) {
    try {
      object.put(key, value);
    } catch (JSONException ex) {
      throw new RuntimeException(ex);
    }
  }

  // Wraps the payload in a signaling command and hands it to the listener by call role.
  private void sendToServer(SignalType type, String payload) {
    this.logger.d("C->GAE: " + payload);
    // Leave always produces {"cmd":"leave","msg":"{\"type\": \"bye\"}"}; the null payload passed
    // by disconnect is only logged.
    if (type == SignalType.LEAVE) {
      JSONObject json = new JSONObject();

      try {
        json.put("cmd", "leave");
        json.put("msg", "{\"type\": \"bye\"}");
        payload = json.toString();
        this.logger.d("C->WSS: " + payload);
      } catch (JSONException ex) {
        this.reportError("Socket send JSON error: " + ex.getMessage());
        return;
      }
    } else if (type == SignalType.MESSAGE) {
      // The payload is stored as a string under msg, so its JSON is escaped again; onSignalMessage
      // undoes this by parsing msg a second time.
      JSONObject json = new JSONObject();

      try {
        json.put("cmd", "send");
        json.put("msg", payload);
        payload = json.toString();
        this.logger.d("C->WSS: " + payload);
      } catch (JSONException ex) {
        this.reportError("Socket send JSON error: " + ex.getMessage());
        return;
      }
    }

    // An initiator sends through sendAsCallee and any other side through sendAsCaller.
    if (this.isInitiator) {
      this.listener.sendAsCallee(payload);
    } else {
      this.listener.sendAsCaller(payload);
    }

  }

  /**
   * If a report repeats a value name, the later value overwrites the earlier one.
   */
  private Map<String, String> statsToMap(StatsReport report) {
    HashMap reportMap = new HashMap();
    StatsReport.Value[] values = report.values;
    int valueCount = values.length;

    for (int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
      StatsReport.Value value = values[valueIndex];
      reportMap.put(value.name, value.value);
    }

    return reportMap;
  }

  /**
   * The first string is CPU usage as current/average/average-all, or empty when sample() returns
   * false. The second lists only candidate pairs whose googActiveConnection is "true": the report
   * id, then each value with "goog" removed from its name, so googRtt=45 becomes Rtt=45.
   */
  public void reportStats(StatsReport[] reports) {
    StringBuilder encodeBuilder = new StringBuilder(128);
    StringBuilder candidateBuilder = new StringBuilder();
    StatsReport[] allReports = reports;
    int reportCount = reports.length;

    for (int reportIndex = 0; reportIndex < reportCount; ++reportIndex) {
      StatsReport report = allReports[reportIndex];
      Map reportMap;
      String activeConnection;
      if (report.type.equals("googCandidatePair")) {
        reportMap = this.statsToMap(report);
        activeConnection = (String) reportMap.get("googActiveConnection");
        if (activeConnection != null && activeConnection.equals("true")) {
          candidateBuilder.append(report.id).append("\n");
          StatsReport.Value[] values = report.values;
          int valueCount = values.length;

          for (int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
            StatsReport.Value value = values[valueIndex];
            candidateBuilder.append(value.name.replace("goog", "")).append("=").append(value.value).append("\n");
          }
        }
      }
    }

    if (this.cpuMonitor.sample()) {
      encodeBuilder.append("CPU%: ").append(this.cpuMonitor.getCurrent()).append("/")
          .append(this.cpuMonitor.getAverage()).append("/").append(this.cpuMonitor.getAverageAll());
    }

    this.listener.onStats(encodeBuilder.toString(), candidateBuilder.toString());
  }

  /**
   * Posting keeps remote descriptions in order with the handler's other events.
   */
  private void postRemoteDescription(SessionDescription sdp) {
    Message message = Message.obtain(this.handler);
    message.what = 7;
    message.obj = sdp;
    message.sendToTarget();
  }

  /**
   * Candidates are posted one at a time and handled in arrival order.
   */
  private void postRemoteCandidate(IceCandidate candidate) {
    Message message = Message.obtain(this.handler);
    message.what = 8;
    message.obj = candidate;
    message.sendToTarget();
  }

  /**
   * Carries no object; the handler treats code 9 as a remote hangup.
   */
  private void postRemoteHangup() {
    Message message = Message.obtain(this.handler);
    message.what = 9;
    message.sendToTarget();
  }

  /**
   * Formats the error as "[WebRTC]<name>:<code>,ErrorMsg:<message>" and passes it to onAudioError
   * on the thread the callback fires on, not through the handler.
   */
  private void registerAudioErrorListener() {
    WebRtcAudioErrorCallBack.getInstance().setAudioErrorListener(new WebRtcAudioErrorCallBack.OnAudioErrorListener() {
      public void onError(int errorCode, String errorMessage) {
        StringBuffer sb = new StringBuffer();
        sb.append("[WebRTC]");
        sb.append(WebRtcAudioErrorCallBack.getErrorName(errorCode));
        sb.append(":");
        sb.append(errorCode);
        sb.append(",ErrorMsg:");
        sb.append(errorMessage);
        LogUtil.log("smartsdk", "WebRtcAudioErrorCallBack===>>" + sb.toString());
        CallSession.this.listener.onAudioError(errorCode, sb.toString());
      }
    });
  }

  /**
   * Each PeerObserver callback below posts a handler code, so peer events are handled in order
   * with signaling events.
   */
  @Override
  public void onLocalDescription(SessionDescription sdp) {
    Message message = Message.obtain(this.handler);
    message.what = 2;
    message.obj = sdp;
    message.sendToTarget();
  }

  @Override
  public void onIceCandidate(IceCandidate candidate) {
    Message message = Message.obtain(this.handler);
    message.what = 3;
    message.obj = candidate;
    message.sendToTarget();
  }

  @Override
  public void onIceConnectedSignal() {
    Message message = Message.obtain(this.handler);
    message.what = 4;
    message.sendToTarget();
  }

  @Override
  public void onIceDisconnectedSignal() {
    Message message = Message.obtain(this.handler);
    message.what = 5;
    message.sendToTarget();
  }

  @Override
  public void onPeerReady() {
  }

  @Override
  public void onStatsReport(StatsReport[] report) {
    Message message = Message.obtain(this.handler);
    message.what = 6;
    message.obj = report;
    message.sendToTarget();
  }

  /**
   * Goes through reportError, so a peer error shares the first-error flag with signaling errors.
   */
  @Override
  public void onPeerConnectionError(String errorMessage) {
    this.reportError(errorMessage);
  }

  /**
   * Only acts during a connected call with a live audio controller; the log records the focus
   * request's result.
   */
  public void requestAudioFocus() {
    if (this.audioController != null && this.isConnected) {
      boolean result = this.audioController.requestFocus();
      this.logger.d("request audioFocus is failed" + result);
    }

  }
}
