package com.aliyun.alink.page.livePlayer;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.aliyun.alink.page.livePlayer.view.GPPanelActivity;
import com.aliyun.alink.page.livePlayer.view.GPSettingActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** page.livePlayer's guard-period pages (started by intent: nothing in the app opens them). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GuardPeriodPagesTest {

    @Test
    public void theTimeAndRepeatPagesSetThePanelsPeriodAndTheCamerasRecordTime() throws Exception {
        AppDriver driver = signedIn();
        driver.start(new Intent(driver.app(), GPPanelActivity.class).putExtra("uuid", "CAMERA-1"));
        // the camera's guard period, read from its status (Record_Time, motion detection on)
        driver.until(() -> !"关闭".equals(text(driver, "period")));
        assertEquals("开始时间:08:00 结束时间:18:00 周二 周三 周四 周五 周六 ", text(driver, "period"));
        driver.tap("periodSettingContainer");
        assertEquals(GPSettingActivity.class, driver.activity().getClass());
        assertEquals("08 : 00", text(driver, "startTime"));
        // Sunday on, Saturday off: the repeat page hands back the days' bits
        driver.tap("repeatContainer").tap("perSundayContainer").tap("perSaturdayContainer").back();
        assertEquals("周二 周三 周四 周五 周日 ", text(driver, "repeat"));
        driver.tap("ipc_gp_whole_day");
        assertEquals("00 : 00", text(driver, "startTime"));
        assertEquals("23 : 59", text(driver, "stopTime"));
        driver.back();
        driver.until(() -> String.valueOf(text(driver, "period")).startsWith("开始时间:00:00"));
        assertEquals("开始时间:00:00 结束时间:23:59 周二 周三 周四 周五 周日 ", text(driver, "period"));
        JSONObject status = (JSONObject) cloud("mtop.alink.app.core.device.get.status", new JSONObject().put("uuid", "CAMERA-1"));
        JSONObject recordTime = status.getJSONObject("Record_Time").getJSONObject("value");
        assertEquals("00:00:00-23:59:00", recordTime.getString("time"));
        assertEquals("[2,3,4,5,7]", recordTime.getJSONArray("repeat").toString());
    }
}
