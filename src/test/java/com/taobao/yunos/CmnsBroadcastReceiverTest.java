package com.taobao.yunos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CmnsBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent forwarded(String body) {
        Intent message = new Intent("com.yunos.cmns.MESSAGE").setClass(app, CmnsBroadcastReceiver.class)
                .putExtra("id", "m1").putExtra("agooType", "notice").putExtra("body", body);
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void aMessageForThisAppGoesToThePushMessageServiceWithItsType() {
        Intent intent = forwarded("{\"title\":\"hi\"}");
        assertEquals("com.aliyun.alink.TaobaoIntentService", intent.getComponent().getClassName());
        assertEquals("notice", intent.getStringExtra("type"));
        assertEquals("{\"title\":\"hi\"}", intent.getStringExtra("body"));
        assertEquals("cmns", intent.getStringExtra("channel"));
    }

    @Test
    public void aMessageWithoutBodyIsDropped() {
        assertNull(forwarded(""));
    }
}
