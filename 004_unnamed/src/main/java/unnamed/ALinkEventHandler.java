/*
 * Passes Bluetooth device events on to an ALinkManager. Messages and device status go straight
 * through, and TTS URL notices are ignored. A received token is stored on the manager and in the
 * SpeechSession singleton.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.bluetooth.music.BluetoothDeviceBusiness;
import com.aliyun.alink.pal.business.ALinkManager;

public class ALinkEventHandler implements BluetoothDeviceBusiness.onALinkStatusEventListener {
    final ALinkManager manager;

    public ALinkEventHandler(ALinkManager manager) {
        this.manager = manager;
    }

    @Override
    public void sendMsg(String msg) {
        this.manager.sendALinkMsg(msg);
    }

    @Override
    public void onDeviceStatusInfo(int status, String deviceInfo, String msg) {
        this.manager.postDeviceStatus(status, deviceInfo, msg);
    }

    @Override
    public void onTTSUrlReceive() {
    }

    @Override
    public void onReceivedToken(int expire_in, String token) {
        // The token is set on the manager first, then copied from it into SpeechSession.
        ALinkManager.setTokenOf(this.manager, token);
        SpeechSession.getInstance().setToken(ALinkManager.tokenOf(this.manager));
        // Schedule the token refresh once it expires
        if (ALinkManager.getMessageHandler(this.manager) != null && expire_in > 0) {
            // The delay is expire_in as given. Message 114 is posted only when a handler exists
            // and expire_in is positive, so a zero or negative expiry schedules nothing.
            ALinkManager.getMessageHandler(this.manager).sendEmptyMessageDelayed(114, expire_in);
        }
    }
}
