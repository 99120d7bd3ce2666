package com.aliyun.alink.page.ipc;

import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.aliyun.alink.page.ipc.view.SettingNoteActivity;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.page.web.internal.AlinkWebActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A camera's settings page, reached from its live page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CameraSettingsTest {

    @Test
    public void theSettingsShowTheCamerasAddressAndTurnItsPictureOver() throws Exception {
        AppDriver driver = LiveVideoTest.livePage();
        driver.tap("buyCancelButton").tap("setting");
        assertEquals(SettingPanelActivity.class, driver.activity().getClass());
        // the address the device list handed on in the camera's extra data
        assertEquals("192.168.1.20", text(driver, "ipc_device_ip_addr"));

        driver.tap("ipc_setting_revertCamera");
        driver.until(() -> {
            try {
                return "3".equals(LiveVideoTest.status("Pic_Revert"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("3", LiveVideoTest.status("Pic_Revert"));

        driver.tap("ipc_setting_noteContainer");
        assertEquals(SettingNoteActivity.class, driver.activity().getClass());
    }

    @Test
    public void theCameraSwitchShowsTheCameraOnAgainWhenTheDeviceSaysItIsOn() throws Exception {
        AppDriver driver = LiveVideoTest.livePage();
        // turned off here before; the camera (seed IPC_Close "0") is on now
        unnamed.SettingStore.setSwitchCamera(false, "CAMERA-1");
        driver.tap("buyCancelButton").tap("setting");
        assertEquals(SettingPanelActivity.class, driver.activity().getClass());
        driver.until(() -> ((CompoundButton) driver.find("ipc_setting_switchCamera")).isChecked());
        assertTrue(((CompoundButton) driver.find("ipc_setting_switchCamera")).isChecked());
    }

    @Test
    public void theCloudStorageOfferOpensItsWebPageForTheCamera() throws Exception {
        AppDriver driver = LiveVideoTest.livePage();
        driver.tap("buyConfirmButton");
        assertEquals(AlinkWebActivity.class, driver.activity().getClass());
        assertEquals("https://cdn.example/tms/video.html?uuid=CAMERA-1", driver.activity().getIntent().getDataString());
    }
}
