package com.aliyun.alink.page;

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

import unnamed.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class BundleInitReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void post(String action) {
        // the actions DeviceActivity posts when it opens and closes, as a broadcast to the app
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next step service started (the device home starts the speaker's speech service too). */
    private Intent nextStepService() {
        Intent i = shadowOf(app).getNextStartedService();
        while (i != null && !"com.aliyun.alink.STEP_SERVICE".equals(i.getAction())) {
            i = shadowOf(app).getNextStartedService();
        }
        return i;
    }

    @Test
    public void deviceActivityStartsAndStopsTheStepServiceOnceHealthIsSetUp() {
        PreferenceUtils.setBoolean(app, "firstHealthTravel", false);
        post("com.aliyun.alink.device.activity.onCreate");
        Intent started = nextStepService();
        assertEquals("com.aliyun.alink.STEP_SERVICE", started.getAction());
        assertEquals(app.getPackageName(), started.getPackage());

        post("com.aliyun.alink.device.activity.onDestory");
        assertEquals("com.aliyun.alink.STEP_SERVICE", shadowOf(app).getNextStoppedService().getAction());
    }

    @Test
    public void withoutHealthTheStepServiceStaysOffAndIsNotStopped() {
        post("com.aliyun.alink.device.activity.onCreate");
        post("com.aliyun.alink.device.activity.onDestory");
        assertNull(nextStepService());
        assertNull(shadowOf(app).getNextStoppedService());
    }
}
