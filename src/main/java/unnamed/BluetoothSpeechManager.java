package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.bluetooth.SpeechService;
import com.aliyun.alink.page.soundbox.bluetooth.music.BluetoothConnectionReceiver;
import com.aliyun.alink.page.soundbox.bluetooth.music.MusicPlaybackService;
import com.aliyun.alink.pal.business.ALinkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Speech on a Bluetooth speaker: SpeechService hands it the user's token and the speakers of the
 * account; when one of them connects as headset or A2DP the phone starts alink for it (the music
 * service plays what the speaker is told), a disconnect or unplug stops it, and the headset's
 * play button starts or ends listening (music paused, Bluetooth SCO on) through the same handler.
 */
public class BluetoothSpeechManager {
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private int connectionState;
    private HandlerThread thread;
    private SpeechHandler handler;
    private BluetoothConnectionReceiver bluetoothReceiver;
    private String userToken;
    /** The account's speakers by Bluetooth address: model and serial number as alink needs them. */
    private final Map<String, JSONObject> devices = new HashMap<String, JSONObject>();
    private boolean startRecognize;

    static class InstanceHolder {
        static final BluetoothSpeechManager instance = new BluetoothSpeechManager();
    }

    public static BluetoothSpeechManager getInstance() {
        return InstanceHolder.instance;
    }

    public static BluetoothAdapter getBluetoothAdapter(BluetoothSpeechManager manager) {
        return manager.bluetoothAdapter;
    }

    public static void setBluetoothAdapter(BluetoothSpeechManager manager, BluetoothAdapter adapter) {
        manager.bluetoothAdapter = adapter;
    }

    public static void setConnectionState(BluetoothSpeechManager manager, int state) {
        manager.connectionState = state;
    }

    public static SpeechHandler getHandler(BluetoothSpeechManager manager) {
        return manager.handler;
    }

    /** Speech needs Bluetooth: the service starts only on a phone that has an adapter. */
    public void judgeStartSpeechService() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return;
        }
        Context app = AlinkApplication.getInstance();
        app.startService(new Intent(app, SpeechService.class));
    }

    public void initSpeech(Context context) {
        this.context = context.getApplicationContext();
        if (thread == null) {
            thread = new HandlerThread("BluetoothSpeech");
            thread.start();
            handler = new SpeechHandler(thread.getLooper());
        }
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        ALinkManager.getInstance().setAudioManager(audioManager);
        this.context.startService(new Intent(this.context, MusicPlaybackService.class));
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothConnectionReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            filter.addAction("android.intent.action.HEADSET_PLUG");
            this.context.registerReceiver(bluetoothReceiver, filter);
        }
    }

    public void destroySpeech() {
        if (context == null) {
            return;
        }
        if (bluetoothReceiver != null) {
            context.unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
        ALinkManager.getInstance().stopALink();
        context.stopService(new Intent(context, MusicPlaybackService.class));
        if (thread != null) {
            thread.quit();
            thread = null;
            handler = null;
        }
        startRecognize = false;
        connectionState = 0;
        bluetoothAdapter = null;
    }

    public void stopBlueSco() {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /** data: a JSON array of the account's speakers, each with its "mac", "model" and "sn". */
    public void addBluetoothDevices(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONArray array = JSONArray.parseArray(data);
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject device = array.getJSONObject(i);
            String mac = device == null ? null : device.getString("mac");
            if (!TextUtils.isEmpty(mac)) {
                devices.put(mac.toUpperCase(), device);
            }
        }
    }

    /** Starts alink for a connected speaker of the account after the given delay (ms). */
    public void connectBluetoothDevice(BluetoothDevice device, int what, int delay) {
        if (device == null || handler == null || !devices.containsKey(device.getAddress().toUpperCase())) {
            return;
        }
        handler.removeMessages(what);
        handler.sendMessageDelayed(handler.obtainMessage(what, device), delay);
    }

    public void sendReceiverMsg(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public boolean isStartRecognize() {
        return startRecognize;
    }

    /** Starts listening (music paused, the headset's microphone on) or ends it (music resumes). */
    public void operaSpeech() {
        if (context == null || connectionState == 0 || !ALinkManager.getInstance().isALinkStart()) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (!startRecognize) {
            startRecognize = true;
            ALinkManager.getInstance().pauseMusic();
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
        } else {
            startRecognize = false;
            stopBlueSco();
            if (!ALinkManager.getInstance().isRecToPause()) {
                ALinkManager.getInstance().startMusic(0);
            }
        }
    }

    public class SpeechHandler extends Handler {
        SpeechHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // the headset's play button
                    operaSpeech();
                    break;
                case 110:
                    // the speaker went away: alink stops with it
                    connectionState = 0;
                    startRecognize = false;
                    ALinkManager.getInstance().stopALink();
                    break;
                case 401:
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    JSONObject info = devices.get(device.getAddress().toUpperCase());
                    if (info != null) {
                        ALinkManager.getInstance().checkToken();
                        ALinkManager.getInstance().startALink(info.getString("model"), info.getString("sn"),
                                device.getAddress());
                    }
                    break;
            }
        }
    }
}
