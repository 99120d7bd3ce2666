package com.aliyun.alink.sdk.abus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ABusTest {
    static class Listener {
        final List<Object> got = new ArrayList<>();

        void onText(String text) {
            got.add(text);
        }

        void onNumber(Integer number) {
            got.add(number);
        }
    }

    @Test
    public void blockedChannelHoldsEventsUntilUnblocked() {
        ABus bus = new ABus();
        Listener listener = new Listener();
        bus.attachListener(7, listener, "onText", String.class);
        bus.blockChannel(7, true);
        bus.postEvent(7, "held");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listener.got.size());

        bus.blockChannel(7, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("held"), listener.got);
    }

    @Test
    public void eventsReachOnlyTheirChannelAndClassAndDetachByClass() {
        ABus bus = new ABus();
        Listener listener = new Listener();
        bus.attachListener(1, listener, "onText", String.class);
        bus.attachListener(1, listener, "onNumber", Integer.class);
        bus.postEvent(2, "other channel");
        bus.postEvent(1, 5);
        shadowOf(Looper.getMainLooper()).idle();
        bus.detachListener(1, listener, Integer.class);
        bus.postEvent(1, 6);
        bus.postEvent(1, "text");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(5, "text"), listener.got);
    }
}
