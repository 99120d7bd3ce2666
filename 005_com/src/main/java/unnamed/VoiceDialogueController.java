/*
 * Drives push-to-talk voice to a camera identified by uuid. Pressing the touch view asks the
 * server for a token, host and port when the connection status is -4 or -3, then starts a send
 * task; the reply listener points the VoiceConnect at that server and runs it on a new thread.
 * Releasing stops the send task and disables the view until a result code arrives as a handler
 * message on the main looper, which shows a toast and re-enables it. Volume samples are throttled
 * and posted to drive the animation, and autoSent links an early-finished send to the next
 * release.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.asranim.AsrAnimView;
import com.aliyun.alink.page.ipc.mplayer.audio.SSPClientParams;
import com.aliyun.alink.page.ipc.mplayer.audio.VoiceClientConfig;
import com.aliyun.alink.page.ipc.mplayer.audio.VoiceConnect;
import com.aliyun.alink.utils.ALog;

public class VoiceDialogueController implements View.OnTouchListener, CommonHandler.MessageHandler {
    private CommonHandler handler;
    private AsrAnimView animView;
    private TextView statusText;
    private View touchView;
    private String uuid;
    /**
     * Connection states shown in statusText; setStatus acts only on these three values.
     */
    public final int statusDisconnected = 1;
    public final int statusReady = 2;
    public final int statusConnecting = 3;
    int status = this.statusDisconnected;
    String disconnectedText = "语音对讲连接断开(点击重连)";
    String pressToTalkText = "按住说话";
    String connectingText = "语音对讲正在连接...";
    /**
     * Set when a send finishes before the user lifts the finger (result codes 6 and 15), so the
     * next up or cancel event is skipped instead of stopping a send task again.
     */
    private boolean autoSent = false;
    /**
     * Time of the last forwarded volume sample in milliseconds; 0 means none yet.
     */
    private long lastVolumeTime = 0;
    /**
     * Created in the constructor and reconfigured in place by reloadParams when the server returns
     * connection details.
     */
    private VoiceConnect voiceConnect = null;

    /**
     * Receives the reply to startVoiceDialogue; needUISafety returns true for this listener.
     */
    MTopBusiness.IListener requestListener = new MTopBusiness.IListener() {
        int timeoutMs = 5000;

        @Override // com.aliyun.alink.business.mtop.MTopBusiness.IListener
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            try {
                // Round-trips response.data.data through JSON text so that whatever object it
                // holds can be read as a JSONObject.
                JSONObject dataObj = JSON.parseObject(JSON.toJSONString(response.data.data));
                String ipAddress = null;
                String port = "0";
                String token = null;
                if (dataObj != null) {
                    token = dataObj.getString("token");
                }
                if (dataObj != null) {
                    ipAddress = dataObj.getString("host");
                }
                if (dataObj != null) {
                    port = dataObj.getString("port");
                }
                // parseInt runs before the null check, so a non-numeric port throws
                // NumberFormatException and ends in the catch with the connection-failure toast.
                int port_int = (port != null) ? Integer.parseInt(port) : 0;
                // A missing token or host, or a null data object, shows the fetch-failed toast and
                // leaves the current connection as it is.
                if (token == null || ipAddress == null || port == null) {
                    Toast.makeText(AlinkApplication.getInstance(), "获取语音对讲信息失败，无法语音通话", Toast.LENGTH_SHORT).show();
                    return;
                }
                ALog.i("voicelog", "uuid:" + VoiceDialogueController.this.uuid);
                ALog.i("voicelog", "host:" + ipAddress + " port:" + port_int);
                ALog.i("voicelog", "token: ***");
                SSPClientParams sspClientParams = new SSPClientParams(token, "app", VoiceDialogueController.this.uuid);
                VoiceClientConfig voiceClientConfig = new VoiceClientConfig(ipAddress, port_int, this.timeoutMs, sspClientParams);
                // The existing connection's resources are closed before reloadParams points it at
                // the new host, port and token.
                if (VoiceDialogueController.this.voiceConnect != null) {
                    VoiceDialogueController.this.voiceConnect.closeConnectResource();
                    VoiceDialogueController.this.voiceConnect.reloadParams(voiceClientConfig, VoiceDialogueController.this.handler, -1);
                } else {
                    VoiceDialogueController.this.voiceConnect = new VoiceConnect(voiceClientConfig, VoiceDialogueController.this.handler, -1);
                }
                VoiceDialogueController.this.voiceConnect.setAudioVolumeCallback(VoiceDialogueController.this.volumeCallback);
                // The connection runs on a new thread each time details arrive, and its results
                // come back through handler as messages 5 to 15.
                new Thread(VoiceDialogueController.this.voiceConnect).start();
            } catch (Exception e) {
                Toast.makeText(AlinkApplication.getInstance(), "连接语音服务器失败，无法语音通话", Toast.LENGTH_SHORT).show();
                ALog.i("voicelog", "onSuccess exception: " + e.toString());
            }
        }

        @Override // com.aliyun.alink.business.mtop.MTopBusiness.IListener
        public boolean needUISafety() {
            return true;
        }

        @Override // com.aliyun.alink.business.mtop.MTopBusiness.IListener
        public void onFailed(IMTopRequest request, MTopResponse response) {
            String errMsg = "语音连接失败";
            // Any exception while reading the message, such as a null response, keeps the default
            // text.
            try {
                String msg = response.data.msg;
                if (msg != null) {
                    errMsg = msg;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Toast.makeText(AlinkApplication.getInstance(), errMsg, Toast.LENGTH_SHORT).show();
                // Stops the send task that onTouch started on press, since no server connection
                // will be made for it.
                VoiceDialogueController.this.voiceConnect.stopVoiceSendTask();
            }
        }
    };
    private VoiceConnect.AudioVolumeCallback volumeCallback = new VoiceConnect.AudioVolumeCallback() {
        @Override // com.aliyun.alink.page.ipc.mplayer.audio.VoiceConnect.AudioVolumeCallback
        public void onAudioVolume(double volume) {
            long now = System.currentTimeMillis();
            // The first sample only starts the clock, so the first message goes out once more than
            // 300 ms have passed; after that at most one message is sent per 300 ms.
            if (VoiceDialogueController.this.lastVolumeTime == 0) {
                VoiceDialogueController.this.lastVolumeTime = now;
            }
            if (now - VoiceDialogueController.this.lastVolumeTime > 300) {
                Message msg = Message.obtain();
                msg.what = 101;
                // Volume is truncated to int and posted as message 101, so handleMessage updates
                // the animation on the main looper.
                msg.arg1 = (int) volume;
                VoiceDialogueController.this.handler.sendMessage(msg);
                VoiceDialogueController.this.lastVolumeTime = now;
            }
        }
    };

    /**
     * Builds the handler and an initial connection right away, so voiceConnect is set before any
     * other method can run.
     */
    public VoiceDialogueController(View touchView, TextView statusText, AsrAnimView animView, String uuid) {
        this.touchView = touchView;
        this.statusText = statusText;
        this.animView = animView;
        this.uuid = uuid;
        initVoiceConnect();
    }

    private void initVoiceConnect() {
        this.handler = new CommonHandler(Looper.getMainLooper(), this);
        // The initial connection uses a fixed config and -4 as its last argument; onTouch requests
        // server details whenever getConnectStatus reports -4 or -3.
        SSPClientParams sspClientParams = new SSPClientParams("abcdefg", "app", this.uuid);
        VoiceClientConfig voiceClientConfig = new VoiceClientConfig("abcdefg", 8009, 5000, sspClientParams);
        this.voiceConnect = new VoiceConnect(voiceClientConfig, this.handler, -4);
    }

    /**
     * Online enables the view and shows the press-to-talk text; offline closes all connection
     * resources and leaves the view's enabled state and text unchanged.
     */
    public void initStatus(boolean isOnLine) {
        if (isOnLine) {
            this.statusText.setText(this.pressToTalkText);
            setValid(true);
            return;
        }
        stopVoiceDialogueSession();
    }

    /**
     * Disabled between release and the asynchronous send result, so a new press cannot start while
     * the previous send is finishing.
     */
    public void setValid(boolean isValid) {
        this.touchView.setClickable(isValid);
        this.touchView.setEnabled(isValid);
    }

    /**
     * Each branch checks the argument, so a value other than 1, 2 or 3 changes neither status nor
     * text.
     */
    public void setStatus(int status) {
        if (status == this.statusDisconnected) {
            this.status = status;
            this.statusText.setText(this.disconnectedText);
        }
        if (status == this.statusReady) {
            this.status = status;
            this.statusText.setText(this.pressToTalkText);
        }
        if (status == this.statusConnecting) {
            this.status = status;
            this.statusText.setText(this.connectingText);
        }
    }

    /**
     * Result codes arrive from handleMessage. Most show a toast and re-enable the view that
     * onTouch disabled on release; 12 re-enables it silently.
     */
    public void dealAsynVoiceSendResult(int result) {
        switch (result) {
            case 5:
                Toast.makeText(AlinkApplication.getInstance(), "语音参数不支持，发送失败", Toast.LENGTH_SHORT).show();
                setValid(true);
                return;
            // Code 6 means the recording passed one minute and is being cut off: the view is shown
            // as released, autoSent makes the user's later lift do nothing, and the view is not
            // re-enabled here.
            case 6:
                this.animView.setVisibility(View.INVISIBLE);
                Toast.makeText(AlinkApplication.getInstance(), "语音时间超过1分钟，即将截断发送", Toast.LENGTH_SHORT).show();
                this.autoSent = true;
                this.touchView.setPressed(false);
                this.statusText.setText(AlinkApplication.getInstance().getString(ResourceIds.StringIds.ipc_voicediag_holdtalk));
                return;
            case 7:
                Toast.makeText(AlinkApplication.getInstance(), "麦克风权限不足或被占用", Toast.LENGTH_SHORT).show();
                setValid(true);
                return;
            case 8:
                Toast.makeText(AlinkApplication.getInstance(), "说话时间太短", Toast.LENGTH_SHORT).show();
                setValid(true);
                return;
            case 9:
                Toast.makeText(AlinkApplication.getInstance(), "语音服务器连接失败", Toast.LENGTH_SHORT).show();
                setValid(true);
                return;
            case 10:
                Toast.makeText(AlinkApplication.getInstance(), "语音网络连接失败,请重试", Toast.LENGTH_SHORT).show();
                setValid(true);
                return;
            case 11:
                Toast.makeText(AlinkApplication.getInstance(), "发生未知错误", Toast.LENGTH_SHORT).show();
                setValid(true);
                return;
            case 12:
                setValid(true);
                return;
            case 13:
                Toast.makeText(AlinkApplication.getInstance(), "失败,已有用户占用语音连接", Toast.LENGTH_SHORT).show();
                setValid(true);
                return;
            case 14:
                Toast.makeText(AlinkApplication.getInstance(), "语音发送失败", Toast.LENGTH_SHORT).show();
                setValid(true);
                return;
            // Code 15 resets the UI as code 6 does, without a toast, and also re-enables the view.
            case 15:
                this.animView.setVisibility(View.INVISIBLE);
                this.autoSent = true;
                this.touchView.setPressed(false);
                this.statusText.setText(AlinkApplication.getInstance().getString(ResourceIds.StringIds.ipc_voicediag_holdtalk));
                setValid(true);
                return;
            default:
                return;
        }
    }

    public void setTextShow(String text) {
        this.statusText.setText(text);
    }

    /**
     * The reply arrives in requestListener, which configures and starts voiceConnect.
     */
    public void startVoiceDialogueSession() {
        IpcDeviceCommands.startVoiceDialogue(this.uuid, this.requestListener);
    }

    /**
     * Closes every resource of the connection but keeps the object for reuse.
     */
    public void stopVoiceDialogueSession() {
        if (this.voiceConnect != null) {
            this.voiceConnect.closeAllResource();
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN: show the animation, request connection details if the
            // status is -4 or -3, then start the send task at once without waiting for the
            // request's reply.
            case 0:
                this.animView.setVisibility(View.VISIBLE);
                this.animView.setCurrentStatus(AsrAnimView.AsrAnimStatus.STATUS_WAITRECORD);
                this.statusText.setText("松开发送");
                int status = this.voiceConnect.getConnectStatus();
                switch (status) {
                    case -4:
                        startVoiceDialogueSession();
                        break;
                    case -3:
                        startVoiceDialogueSession();
                        break;
                }
                ALog.i("voicelog", "此次录音发送流程的连接状态:" + this.voiceConnect.getConnectStatus());
                this.voiceConnect.startVoiceSendTask();
                ALog.i("voicelog", "ACTION_DOWN");
                break;
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL, handled the same way.
            case 1:
            case 3:
                this.animView.setVisibility(View.INVISIBLE);
                this.statusText.setText(this.pressToTalkText);
                ALog.i("voicelog", "ACTION_UP");
                if (this.autoSent) {
                    ALog.i("voicelog", "检测到已经发送后的按钮弹起，无需任何动作");
                    this.autoSent = false;
                    break;
                } else {
                    // The view stays disabled until a result message re-enables it, unless one of
                    // the immediate errors below re-enables it first.
                    setValid(false);
                    if (this.voiceConnect == null) {
                        Toast.makeText(AlinkApplication.getInstance(), "语音发送连接建立失败", Toast.LENGTH_SHORT).show();
                        setValid(true);
                        break;
                    } else {
                        int ret = this.voiceConnect.stopVoiceSendTask();
                        // On VS_RET_SUCCESS nothing more happens here; the outcome comes later
                        // through handleMessage.
                        if (ret == VoiceConnect.VS_RET_EXCEPTION_ERR) {
                            Toast.makeText(AlinkApplication.getInstance(), "语音发送意外错误", Toast.LENGTH_SHORT).show();
                            setValid(true);
                            break;
                        } else if (ret == VoiceConnect.VS_RET_SUCCESS) {
                        }
                    }
                }
                break;
        }
        return false;
    }

    @Override // com.aliyun.alink.page.common.tools.CommonHandler.MessageHandler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                dealAsynVoiceSendResult(msg.what);
                return;
            // 101 carries the throttled volume in arg1 and switches the animation to its recording
            // state.
            case 101:
                if (this.animView != null) {
                    int volume = msg.arg1;
                    this.animView.setCurrentStatus(AsrAnimView.AsrAnimStatus.STATUS_RECORDING);
                    this.animView.setVolume(volume);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
