/*
 * Drives press-to-talk voice for the device identified by uuid. Pressing the button shows the
 * recording animation, requests a dialogue session when the connection status calls for one, and
 * starts sending; releasing stops the send. DialogueRequestListener handles the server reply and
 * reconfigures voiceConnect, and VolumeUpdateCallback posts throttled volume levels. handleMessage
 * turns messages arriving on messageHandler into button, text and animation updates.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.asranim.AsrAnimView;
import com.aliyun.alink.page.ipc.mplayer.audio.SSPClientParams;
import com.aliyun.alink.page.ipc.mplayer.audio.VoiceClientConfig;
import com.aliyun.alink.page.ipc.mplayer.audio.VoiceConnect;
import com.aliyun.alink.utils.ALog;

public class VoiceTalkController implements View.OnTouchListener, CommonHandler.MessageHandler {

    /**
     * Built on the main looper with this controller as its message handler. It is handed to every
     * VoiceConnect and used by VolumeUpdateCallback.
     */
    CommonHandler messageHandler;
    VoiceConnect voiceConnect;

    /**
     * Used both in the SSP client params and in the dialogue request.
     */
    String uuid;

    public final int stateDisconnected = 1;
    public final int stateReady = 2;
    public final int stateConnecting = 3;
    /**
     * Changed only by setStatus, which accepts just the three state constants.
     */
    int status;

    String disconnectedHint;
    String pressToTalkHint;
    String connectingHint;

    private View button;
    private TextView statusText;
    private AsrAnimView animView;

    /**
     * Set when a send ends without a release (results 6 and 15). The next ACTION_UP is then
     * ignored and clears it.
     */
    private boolean timedOut;
    /**
     * Time in ms of the last volume message posted by VolumeUpdateCallback; 0 means none yet.
     */
    long lastVolumeUpdateTime;

    public VoiceTalkController(View button, TextView statusText, AsrAnimView animView, String uuid) {
        this.status = stateDisconnected;
        this.disconnectedHint = "语音对讲连接断开(点击重连)";
        this.pressToTalkHint = "按住说话";
        this.connectingHint = "语音对讲正在连接...";
        this.timedOut = false;
        this.lastVolumeUpdateTime = 0;
        this.voiceConnect = null;
        this.button = button;
        this.statusText = statusText;
        this.animView = animView;
        this.uuid = uuid;

        // onTouch reads the connect status on every press, so a VoiceConnect is created here with
        // fixed values. DialogueRequestListener later reloads it with the server's host and token.
        setupVoiceConnect();
    }

    private void setupVoiceConnect() {
        messageHandler = new CommonHandler(Looper.getMainLooper(), this);
        SSPClientParams sspClientParams = new SSPClientParams("abcdefg", "app", uuid);
        VoiceClientConfig voiceClientConfig = new VoiceClientConfig("abcdefg", 8009, 5 * 1000, sspClientParams);
        // -4 is also one of the statuses for which onTouch requests a new session.
        voiceConnect = new VoiceConnect(voiceClientConfig, messageHandler, -4);
    }

    public void initStatus(boolean isVoiceDisConnected) {
        // true shows the hold-to-talk prompt and enables the button. false closes all voice
        // resources and leaves the button as it is.
        if (isVoiceDisConnected) {
            statusText.setText("按住说话");
            setValid(true);
        } else {
            stopVoiceDialogueSession();
        }
    }

    public void setValid(boolean canUse) {
        button.setClickable(canUse);
        button.setEnabled(canUse);
    }

    public void setStatus(int status) {
        // Values other than the three state constants change nothing.
        if (status == stateDisconnected) {
            this.status = status;
            statusText.setText(disconnectedHint);
        }
        if (status == stateReady) {
            this.status = status;
            statusText.setText(pressToTalkHint);
        }
        if (status == stateConnecting) {
            this.status = status;
            statusText.setText(connectingHint);
        }
    }

    public void dealAsynVoiceSendResult(int result) {
        switch (result) {
            // 15 and 6 end a send without a button release: they hide the animation, clear the
            // pressed look and set timedOut so the coming ACTION_UP is skipped. Only 15 re-enables
            // the button here.
            case 15:
                animView.setVisibility(View.INVISIBLE);
                timedOut = true;

                button.setPressed(false);
                statusText.setText(AlinkApplication.getInstance().getString(ResourceIds.StringIds.ipc_voicediag_holdtalk));
                setValid(true);
                break;
            case 5:
                Toast.makeText(AlinkApplication.getInstance(), "语音参数不支持，发送失败", Toast.LENGTH_SHORT).show();
                setValid(true);
                break;
            case 6:
                animView.setVisibility(View.INVISIBLE);
                Toast.makeText(AlinkApplication.getInstance(), "语音时间超过1分钟，即将截断发送", Toast.LENGTH_SHORT).show();
                timedOut = true;

                button.setPressed(false);
                statusText.setText(AlinkApplication.getInstance().getString(ResourceIds.StringIds.ipc_voicediag_holdtalk));
                break;
            case 7:
                Toast.makeText(AlinkApplication.getInstance(), "麦克风权限不足或被占用", Toast.LENGTH_SHORT).show();
                setValid(true);
                break;
            case 8:
                Toast.makeText(AlinkApplication.getInstance(), "说话时间太短", Toast.LENGTH_SHORT).show();
                setValid(true);
                break;
            case 9:
                Toast.makeText(AlinkApplication.getInstance(), "语音服务器连接失败", Toast.LENGTH_SHORT).show();
                setValid(true);
                break;
            case 10:
                Toast.makeText(AlinkApplication.getInstance(), "语音网络连接失败,请重试", Toast.LENGTH_SHORT).show();
                setValid(true);
                break;
            case 11:
                Toast.makeText(AlinkApplication.getInstance(), "发生未知错误", Toast.LENGTH_SHORT).show();
                setValid(true);
                break;
            // 12 re-enables the button without a message; unlisted codes are ignored.
            case 12:
                setValid(true);
                break;
            case 13:
                Toast.makeText(AlinkApplication.getInstance(), "失败,已有用户占用语音连接", Toast.LENGTH_SHORT).show();
                setValid(true);
                break;
            case 14:
                Toast.makeText(AlinkApplication.getInstance(), "语音发送失败", Toast.LENGTH_SHORT).show();
                setValid(true);
                break;
            default:
                break;
        }
    }

    public void setTextShow(String text) {
        statusText.setText(text);
    }

    public void startVoiceDialogueSession() {
        // The request is asynchronous, and dialogueListener receives the reply.
        IpcCameraRequests.startVoiceDialogue(uuid, dialogueListener);
    }

    public void stopVoiceDialogueSession() {
        if (voiceConnect != null) {
            voiceConnect.closeAllResource();
        }
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist before
     * setupVoiceConnect runs.
     */
    ALinkBusiness.IListener dialogueListener = new DialogueRequestListener(this);

    VoiceConnect.AudioVolumeCallback volumeCallback = new VolumeUpdateCallback(this);

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                animView.setVisibility(View.VISIBLE);
                animView.setCurrentStatus(AsrAnimView.AsrAnimStatus.STATUS_WAITRECORD);
                statusText.setText("松开发送");

                boolean needStartVoiceTalk = true;
                // Only statuses -3 and -4 request a new session; any other status reuses the
                // current connection.
                switch (this.voiceConnect.getConnectStatus()) {
                    case -3:
                    case -4:
                        break;
                    default:
                        needStartVoiceTalk = false;
                        break;
                }

                if (needStartVoiceTalk) {
                    startVoiceDialogueSession();
                }
                ALog.i("voicelog", "此次录音发送流程的连接状态:" + this.voiceConnect.getConnectStatus());

                // Sending starts right away, without waiting for the session reply to reload the
                // connection.
                this.voiceConnect.startVoiceSendTask();
                ALog.i("voicelog", "ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                animView.setVisibility(View.INVISIBLE);
                statusText.setText("按住说话");
                ALog.i("voicelog", "ACTION_UP");

                // 已因超时自动发送过的，按钮弹起时不再处理
                if (timedOut) {
                    ALog.i("voicelog", "检测到已经发送后的按钮弹起，无需任何动作");
                    timedOut = false;
                    break;
                }

                // The button stays disabled until a result code or one of the error branches below
                // re-enables it.
                setValid(false);

                if (null == this.voiceConnect) {
                    Toast.makeText(AlinkApplication.getInstance(), "语音发送连接建立失败", Toast.LENGTH_SHORT).show();
                    setValid(true);
                    break;
                }

                // Only VS_RET_EXCEPTION_ERR is handled here; for other return values, re-enabling
                // is left to later result messages.
                int stopResult = this.voiceConnect.stopVoiceSendTask();
                if (stopResult == VoiceConnect.VS_RET_EXCEPTION_ERR) {
                    Toast.makeText(AlinkApplication.getInstance(), "语音发送意外错误", Toast.LENGTH_SHORT).show();
                    setValid(true);
                    break;
                }

                break;
            }
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    @Override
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
                // Codes 5 to 15 are passed unchanged to dealAsynVoiceSendResult. 101 carries a
                // volume level in arg1 from VolumeUpdateCallback.
                dealAsynVoiceSendResult(msg.what);
                break;
            case 101:
                if (animView != null) {
                    int volume = msg.arg1;

                    animView.setCurrentStatus(AsrAnimView.AsrAnimStatus.STATUS_RECORDING);
                    animView.setVolume(volume);
                }
                break;
            default:
                break;
        }
    }

}
