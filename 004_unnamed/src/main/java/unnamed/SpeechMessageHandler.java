/*
 * Dispatches messages to the shared speech manager. Message 101 carries a bundle whose token is
 * set first and whose "data" string is then added as Bluetooth devices. Message 102 starts the
 * speech operation only when arg1 is 101, and other message codes are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.soundbox.bluetooth.SpeechService;

public class SpeechMessageHandler extends Handler{
    final SpeechService speechService;

    public SpeechMessageHandler(SpeechService speechService){
        this.speechService = speechService;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                Bundle bundle = msg.getData();
                String sfsHeader = bundle.getString("data");
                String token = bundle.getString("token");
                BluetoothSpeechManager.getInstance().setUserToken(token);
                BluetoothSpeechManager.getInstance().addBluetoothDevices(sfsHeader);

                break;

            case 102:
                if (101 == msg.arg1) {
                    BluetoothSpeechManager.getInstance().operaSpeech();
                }
                break;
        }
    }
}
