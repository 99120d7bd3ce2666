package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The add-device page's Bluetooth entry: its LE scan, and Bluetooth switched off under it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothEntryTest {
    @Test
    public void switchingBluetoothOffStopsTheScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        AppDriver driver = new AppDriver().signIn("adddevice@example.com").wifi("HomeWiFi", "secret123").bluetooth(true).start(
                AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=" + AddDevicesActivityTest.ADD_DEVICE_URL));
        driver.tap("relativelayout_devicesentry_ble").until(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertTrue(!shadowOf(adapter).getLeScanCallbacks().isEmpty());

        driver.bluetooth(false).until(() -> shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }
}
