package com.zalnolio.smartsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.aliyun.alink.start.AppDriver;
import com.zalnolio.smartsdk.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote-help SDK's receiver: the phone on a network again registers the install at the help desk, once. */
@RunWith(RobolectricTestRunner.class)
public class CCHelperReceiverTest {
    private final LocalHelpDesk desk = LocalHelpDesk.get();

    @Test
    public void backOnANetworkTheInstallRegistersOnceAndALostNetworkRegistersNothing() {
        AppDriver driver = new AppDriver().agreed();
        int before = desk.registered().size();
        // the phone loses its network, then joins the home Wi-Fi: the platform tells the app each time
        shadowOf((ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        driver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        driver.settle();
        driver.wifi("HomeWiFi").app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        driver.until(() -> SharedPreferencesUtils.getAutoRegister(driver.app()));
        assertTrue(SharedPreferencesUtils.getAutoRegister(driver.app()));
        assertEquals(before + 1, desk.registered().size());
        assertTrue(desk.registered().get(before), desk.registered().get(before).contains("check_key="));

        // registered: the next network change asks nothing
        driver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        driver.settle();
        assertEquals(before + 1, desk.registered().size());
    }
}
