package com.aliyun.alink.page.soundbox.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.bluetooth.music.BluetoothDeviceBusiness;
import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;
import com.aliyun.alink.page.soundbox.bluetooth.music.MusicPlaybackService;
import com.aliyun.alink.pal.business.ALinkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.BluetoothSpeechManager;
import unnamed.MusicTaskController;

@RunWith(RobolectricTestRunner.class)
public class BluetoothSpeechTest {
    private static final String SPEAKER = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothSpeechManager manager = BluetoothSpeechManager.getInstance();
    private ServiceController<SpeechService> speech;

    @Before
    public void freshManager() {
        // a new process: the manager (one per process) may hold what an earlier test's device home started
        for (String field : new String[] {"context", "bluetoothReceiver", "thread", "handler"}) {
            ReflectionHelpers.setField(manager, field, null);
        }
    }

    @After
    public void tearDown() {
        if (speech != null) {
            speech.destroy();
        }
    }

    /** The next service started of the given class (the device home starts others too). */
    private Intent started(Class<?> service) {
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent() != null && service.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(service.getName() + " not started");
    }

    /** The device home opens (it posts its open on the bus): the speech service starts, and it starts the music service. */
    private void startServices() throws Exception {
        AlinkApplication.postBroadcast(new Intent("com.aliyun.alink.device.activity.onCreate"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = started(SpeechService.class);
        speech = Robolectric.buildService(SpeechService.class, started).create().startCommand(0, 1);
        Robolectric.buildService(MusicPlaybackService.class, started(MusicPlaybackService.class)).create();

        // a client hands the service the account's speakers
        Message msg = Message.obtain(null, 101);
        Bundle data = new Bundle();
        data.putString("token", "user-token");
        data.putString("data", "[{\"mac\":\"" + SPEAKER + "\",\"model\":\"ALINKTEST_ATALK\",\"sn\":\"SN-1\"}]");
        msg.setData(data);
        new Messenger(speech.get().onBind(started)).send(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void headset(String address, int state) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setProfileConnectionState(1, state);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        app.sendBroadcast(new Intent("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(BluetoothSpeechManager.getHandler(manager).getLooper()).idle();
    }

    private void pressPlay() {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(BluetoothSpeechManager.getHandler(manager).getLooper()).idle();
    }

    @Test
    public void aSpeakerOfTheAccountConnectsAndItsPlayButtonStartsAndEndsListening() throws Exception {
        startServices();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        headset(SPEAKER, BluetoothAdapter.STATE_CONNECTED);
        assertTrue(ALinkManager.getInstance().isALinkStart());

        pressPlay();
        assertTrue(manager.isStartRecognize());
        assertTrue(audio.isBluetoothScoOn());
        pressPlay();
        assertFalse(manager.isStartRecognize());
        assertFalse(audio.isBluetoothScoOn());

        headset(SPEAKER, BluetoothAdapter.STATE_DISCONNECTED);
        assertFalse(ALinkManager.getInstance().isALinkStart());
        // without a speaker the button does nothing
        pressPlay();
        assertFalse(manager.isStartRecognize());
    }

    @Test
    public void aHeadsetThatIsNoSpeakerOfTheAccountStartsNothing() throws Exception {
        startServices();
        headset("66:77:88:99:AA:BB", BluetoothAdapter.STATE_CONNECTED);
        assertFalse(ALinkManager.getInstance().isALinkStart());
    }

    @Test
    public void theSpeakersVolumeOfFiftySetsHalfTheMusicStream() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        BluetoothDeviceBusiness business = new BluetoothDeviceBusiness();
        business.setAudioManager(audio);
        business.receiveDeviceCommand("{\"attrSet\":[\"SoundVolume\"],\"SoundVolume\":{\"value\":\"50\"}}");
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theLastOfSeveralSeeksFromTheSpeakerSetsTheMusicPosition() {
        String song = "http://music.example/song.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ServiceController<MusicPlaybackService> music = Robolectric.buildService(MusicPlaybackService.class).create();
        BluetoothDeviceBusiness business = new BluetoothDeviceBusiness();
        business.setMusicPlaybackService(music.get());
        MusicTaskController commander = ReflectionHelpers.getField(music.get(), "commander");
        MediaPlayerController controller = ReflectionHelpers.getField(music.get(), "controller");
        Looper task = ((HandlerThread) ReflectionHelpers.getField(commander, "thread")).getLooper();

        music.get().playMusic(song);
        shadowOf(task).idle();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(task).idle();
        // the speaker's user drags its progress bar: three seeks arrive before the task thread runs
        shadowOf(task).pause();
        for (String seconds : new String[] {"10", "20", "30"}) {
            business.receiveDeviceCommand("{\"attrSet\":[\"SeekProgressTime\"],\"SeekProgressTime\":{\"value\":\"" + seconds + "\"}}");
        }
        shadowOf(task).idle();
        assertEquals(30000, MediaPlayerController.getMusicPlayer(controller).getCurrentPosition());
        music.destroy();
    }
}
