package com.aliyun.alink.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PreferenceUtils;
import unnamed.SharedPreferencesUtils2;

@RunWith(RobolectricTestRunner.class)
public class BundleInitReceiverTest {

    @Before
    public void freshPreferences() {
        // a new process: the preference helpers keep the file they first opened (an earlier test's)
        ReflectionHelpers.setStaticField(SharedPreferencesUtils2.class, "preferences", null);
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "preferences", null);
    }

    /** The next step service stopped. */
    private static Intent nextStoppedStepService(Application app) {
        Intent i = shadowOf(app).getNextStoppedService();
        while (i != null && !"com.aliyun.alink.STEP_SERVICE".equals(i.getAction())) {
            i = shadowOf(app).getNextStoppedService();
        }
        return i;
    }

    @Test
    public void theDeviceHomeStartsTheStepServiceOnceHealthIsSetUpAndStopsItWhenItCloses() {
        AppDriver driver = new AppDriver();
        Application app = driver.app();
        PreferenceUtils.setBoolean(app, "firstHealthTravel", false);
        driver.start(null).tap("textview_agreement_agree").tap("button_welcome_start");
        assertEquals(DeviceActivity.class, driver.activity().getClass());

        // the home's open reaches the receiver a few seconds on; the step service it starts runs its first start
        driver.until(() -> !SharedPreferencesUtils2.getBoolean(app, "tagTryAginRegisterUUID", true)
                && driver.find("还没有设备，点击添加") != null);
        driver.back();
        Intent[] stopped = new Intent[1];
        driver.until(() -> null != (stopped[0] = nextStoppedStepService(app)));
        assertEquals(app.getPackageName(), stopped[0].getPackage());
    }

    @Test
    public void withoutHealthTheStepServiceStaysOffAndIsNotStopped() {
        Application app = AlinkApplication.getInstance();
        // health not set up, in this test's preferences (the local bus hands its receivers the JVM's first
        // application, so the preference helper is opened here, on this one)
        PreferenceUtils.setBoolean(app, "firstHealthTravel", true);
        AlinkApplication.postBroadcast(new Intent("com.aliyun.alink.device.activity.onCreate"));
        AlinkApplication.postBroadcast(new Intent("com.aliyun.alink.device.activity.onDestory"));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            assertNotEquals("com.aliyun.alink.STEP_SERVICE", i.getAction());
        }
        assertNull(nextStoppedStepService(app));
    }
}
