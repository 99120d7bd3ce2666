package com.galsaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.SeekBar;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import com.galsaza.service.dlna.IDlnaQueryListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import unnamed.AvTransportActions;
import unnamed.DeviceRegistry;
import unnamed.OtaManager;
import unnamed.UpdateManager;
import unnamed.UpnpDevice;

/** The speakers on the network: found through the update channel's UPnP search, then played and paused. */
@RunWith(RobolectricTestRunner.class)
public class DlnaControlTest {

    /** An action's answer: its output, or the failure. */
    static Object call(BiConsumer<UpnpDevice, IDlnaQueryListener> action, UpnpDevice device) throws Exception {
        final Object[] answer = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        action.accept(device, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map map) {
                answer[0] = map;
                done.countDown();
            }

            @Override
            public void onFailure(Throwable throwable) {
                answer[0] = throwable;
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return answer[0];
    }

    static String state(UpnpDevice device) throws Exception {
        return (String) ((Map) call(AvTransportActions::GetTransportInfo, device)).get("CurrentTransportState");
    }

    @Test
    public void updateChannelFindsTheSpeakerAndControlsItsPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OtaManager.getInstance().getOTAChannel("ixbenix").init(app);
        DeviceItem item = null;
        for (int i = 0; i < 100 && (item == null || item.Name == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            item = DeviceRegistry.me().getDeviceItemByuuid("uuid:speaker-0001");
        }
        assertNotNull(item);
        assertEquals("客厅音箱", item.Name);
        assertEquals("master", item.pendSlave);
        UpnpDevice speaker = UpdateManager.upnpService.getRegistry().getDevices().iterator().next();

        assertTrue(call(AvTransportActions::Play, speaker) instanceof IllegalStateException);
        call((d, l) -> AvTransportActions.SetAVTransportURI("http://127.0.0.1/a.mp3,http://127.0.0.1/b.mp3", "", d, l), speaker);
        call(AvTransportActions::Play, speaker);
        assertEquals("PLAYING", state(speaker));
        call(AvTransportActions::Pause, speaker);
        assertEquals("PAUSED_PLAYBACK", state(speaker));
        call((d, l) -> AvTransportActions.Seek("00:01:30", d, l), speaker);
        assertEquals("00:01:30", ((Map) call(AvTransportActions::GetPositionInfo, speaker)).get("RelTime"));
        call(AvTransportActions::Next, speaker);
        assertEquals("http://127.0.0.1/b.mp3", ((Map) call(AvTransportActions::GetPositionInfo, speaker)).get("TrackURI"));
        call(AvTransportActions::Previous, speaker);
        assertEquals("http://127.0.0.1/a.mp3", ((Map) call(AvTransportActions::GetPositionInfo, speaker)).get("TrackURI"));
        call(AvTransportActions::Stop, speaker);
        assertEquals("STOPPED", state(speaker));
    }

    @Test
    public void volumeIsSentOnceTheDragEndsAndAJumpIsUndone() throws Exception {
        final List<Integer> sent = new ArrayList<Integer>();
        final CountDownLatch done = new CountDownLatch(1);
        VolumeSeekListenerImpl volume = new VolumeSeekListenerImpl(new ISendVolumeListener() {
            @Override
            public void sendVolume(int v) {
                sent.add(v);
                done.countDown();
            }

            @Override
            public void onSeekStart() {
            }

            @Override
            public void onSeekChanged() {
            }

            @Override
            public void onSeekStop() {
            }
        });
        SeekBar bar = new SeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(100);
        bar.setProgress(30);
        volume.onStartTrackingTouch(bar);
        bar.setProgress(70);
        volume.onProgressChanged(bar, 70, true);
        assertEquals(30, bar.getProgress());
        volume.onStopTrackingTouch(bar);
        assertEquals(30, bar.getProgress());

        volume.onStartTrackingTouch(bar);
        bar.setProgress(42);
        volume.onProgressChanged(bar, 42, true);
        volume.onStopTrackingTouch(bar);
        assertTrue(done.await(3, TimeUnit.SECONDS));
        assertEquals(42, (int) sent.get(sent.size() - 1));
        assertEquals(42, volume.getVolume());
    }
}
