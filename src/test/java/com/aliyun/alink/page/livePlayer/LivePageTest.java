package com.aliyun.alink.page.livePlayer;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.aliyun.alink.R;
import com.aliyun.alink.page.livePlayer.player.ALiveVideoActivity;
import com.aliyun.alink.page.livePlayer.view.SettingPanelActivity;
import com.aliyun.alink.page.web.internal.AlinkWebActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DeviceInfoHolder;

/** page.livePlayer's live page (started by intent: nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LivePageTest {

    /** Whether the camera's status (as the cloud keeps it) holds that value. */
    private static boolean status(String key, String value) {
        try {
            JSONObject status = (JSONObject) cloud("mtop.alink.app.core.device.get.status", new JSONObject().put("uuid", "CAMERA-1"));
            return value.equals(status.getJSONObject(key).getString("value"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theCamerasSwitchQualityAndTurnOverAreSetAndTheMenuOpensItsPages() throws Exception {
        AppDriver driver = signedIn();
        driver.start(new Intent(driver.app(), ALiveVideoActivity.class).putExtra("uuid", "CAMERA-1").putExtra("ratio", "16:9"));
        // the first visit asks whether the camera's service is activated: it is not, so the offer shows
        await(driver, () -> driver.activity().findViewById(R.id.ipc_map_view).getVisibility() == View.VISIBLE);
        driver.back();
        assertEquals(View.GONE, driver.activity().findViewById(R.id.ipc_map_view).getVisibility());

        driver.tap("ipc_close_switch");
        // the page reads the camera's status again once the switch is set: its turn-over and quality go from that
        await(driver, () -> status("IPC_Close", "2") && DeviceInfoHolder.getInstance().getDeviceStatus() != null
                && "2".equals(DeviceInfoHolder.getInstance().getDeviceStatus().getIPC_Close().getValue()));
        assertTrue(((Switch) driver.find("ipc_close_switch")).isChecked());
        driver.tap("picture_revert_option").tap("quality_option");
        await(driver, () -> status("Pic_Revert", "3") && status("Video_Quality", "2"));

        assertEquals(View.GONE, driver.activity().findViewById(R.id.bottom_bar).getVisibility());
        driver.tap("more_option");
        assertEquals(View.VISIBLE, driver.activity().findViewById(R.id.bottom_bar).getVisibility());
        driver.tap("settings_option");
        assertEquals(SettingPanelActivity.class, driver.activity().getClass());
        driver.back().tap("more_option").tap("device_option");
        assertEquals(AlinkWebActivity.class, driver.activity().getClass());
        assertEquals("https://api.vendor.example/router/mydevice?uuid=CAMERA-1", driver.activity().getIntent().getStringExtra("URL"));
    }
}
