package com.aliyun.alink.page.ipc;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;
import com.aliyun.alink.page.ipc.view.GPPanelActivity;
import com.aliyun.alink.page.ipc.view.GPRepeatActivity;
import com.aliyun.alink.page.ipc.view.GPSettingActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;

import unnamed.HomeGroupStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A camera's pages, opened from the home's device list as the app opens a camera model's page (its route from the cloud). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LiveVideoTest {

    static AppDriver livePage() throws Exception {
        AppDriver driver = signedIn();
        // the camera is in the home 我的家, the one the user chose last
        HomeGroupStore.groupList = null;
        HomeGroupStore.groupId = "g1";
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        await(driver, () -> driver.find("客厅摄像头") != null);
        return driver.tap("客厅摄像头");
    }

    /** One status attribute's value of the camera, as the cloud keeps it. */
    static String status(String attribute) throws Exception {
        JSONObject status = (JSONObject) cloud("mtop.alink.app.core.device.get.status", new JSONObject().put("uuid", "CAMERA-1"));
        return status.getJSONObject(attribute).getString("value");
    }

    @Test
    public void theCameraOfTheHomeOpensItsLivePage() throws Exception {
        AppDriver driver = livePage();
        assertEquals(ALiveVideoActivity.class, driver.activity().getClass());
        await(driver, () -> "客厅摄像头".equals(text(driver, "ipcName")));
        // the cloud says the camera's storage is not activated: the purchase hint shows
        await(driver, () -> driver.find("buyHintContainer").getVisibility() == View.VISIBLE);
        assertEquals("高清", text(driver, "videoQuality"));
    }

    @Test
    public void theGuardPeriodPanelShowsTheCamerasScheduleAndTurnsMessagesOn() throws Exception {
        AppDriver driver = livePage();
        driver.tap("buyCancelButton").tap("guardPeriod");
        assertEquals(GPPanelActivity.class, driver.activity().getClass());
        await(driver, () -> text(driver, "period").startsWith("开始时间:08:00 结束时间:18:00"));
        assertNull(driver.find("alarmIntervalContainer"));

        driver.tap("messaging");
        await(driver, () -> driver.find("alarmIntervalContainer") != null);
        driver.until(() -> {
            try {
                return "0".equals(((JSONObject) cloud("msgcenter/getUserPushConfig",
                        new JSONObject().put("uuid", "CAMERA-1"))).optString("push_disable"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("1分钟", text(driver, "alarmIntervalText"));
    }

    @Test
    public void theRepeatDaysChosenShowOnTheTimePageAndAreSavedWithThePeriod() throws Exception {
        AppDriver driver = livePage();
        driver.tap("buyCancelButton").tap("guardPeriod").tap("periodSettingContainer").tap("repeatContainer");
        assertEquals(GPRepeatActivity.class, driver.activity().getClass());
        // the camera's period repeats 周二 to 周六: 周一 and 周日 are added, 周三 is taken off
        driver.tap("perMondayContainer").tap("perSundayContainer").tap("perWednesdayContainer").back();
        assertEquals(GPSettingActivity.class, driver.activity().getClass());
        assertEquals("周一 周二 周四 周五 周六 周日", text(driver, "repeat").trim());

        driver.back();
        await(driver, () -> {
            try {
                return "[1,2,4,5,6,7]".equals(new JSONObject(status("Record_Time")).getJSONArray("repeat").toString());
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("[1,2,4,5,6,7]", new JSONObject(status("Record_Time")).getJSONArray("repeat").toString());
    }

    @Test
    public void theFullScreenButtonTurnsThePhoneToLandscapeAndASecondTapOrBackTurnsItUpright() throws Exception {
        AppDriver driver = livePage();
        driver.tap("buyCancelButton");
        fullScreenButton(driver).tap("changeSize");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, driver.activity().getResources().getConfiguration().orientation);
        // the player fills the screen; the entries are hidden
        View player = driver.find("playerFragmentContainer");
        assertEquals(driver.activity().getWindow().getDecorView().getWidth(), player.getWidth());
        assertEquals(driver.activity().getWindow().getDecorView().getHeight(), player.getHeight());
        assertNull(driver.find("myPicture"));
        assertEquals("退出全屏", text(fullScreenButton(driver), "changeSize"));

        driver.tap("changeSize");
        assertEquals(Configuration.ORIENTATION_PORTRAIT, driver.activity().getResources().getConfiguration().orientation);
        assertNotNull(driver.find("myPicture"));
        assertEquals("全屏", text(fullScreenButton(driver), "changeSize"));

        fullScreenButton(driver).tap("changeSize").back();
        assertEquals(ALiveVideoActivity.class, driver.activity().getClass());
        assertEquals(Configuration.ORIENTATION_PORTRAIT, driver.activity().getResources().getConfiguration().orientation);
        assertNotNull(driver.find("myPicture"));
    }

    @Test
    public void withoutACameraTheLivePageClosesAtOnce() throws Exception {
        AppDriver driver = signedIn();
        driver.start(new Intent(driver.app(), ALiveVideoActivity.class).putExtra("title", "客厅摄像头"));
        assertNull(driver.activity());
    }

    /** The player's controls hide a while after they show: a tap on the picture shows them. */
    private static AppDriver fullScreenButton(AppDriver driver) {
        return null == driver.find("changeSize") ? driver.tap("ipcPlayerView") : driver;
    }
}
