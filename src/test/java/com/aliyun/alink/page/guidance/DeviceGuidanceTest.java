package com.aliyun.alink.page.guidance;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.owner;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.page.guidance.housechoose.HouseChooseActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The device guidance the app opens after adding a device (alink://local/guide/device): the device's
 * name, its home and its rooms; a room tapped takes the device, the home row opens the home choice.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGuidanceTest {

    /** The signed-in user's speaker SPEAKER-1 in room 客厅 of home g1, which also has 卧室; the ids of the two rooms. */
    private static String[] speakerInHomeG1(AppDriver driver) throws Exception {
        String living = room("客厅");
        String bedroom = room("卧室");
        cloud("mtop.alink.uc.device.home.set", new JSONObject().put("uuid", "SPEAKER-1").put("groupId", "g1"));
        cloud("mtop.alink.home.device.room.change", new JSONObject().put("uuid", "SPEAKER-1").put("roomId", living));
        return new String[] {living, bedroom};
    }

    private static String room(String name) throws Exception {
        return ((JSONObject) cloud("mtop.alink.home.room.create",
                new JSONObject().put("groupId", "g1").put("roomName", name))).getString("roomId");
    }

    private static JSONObject speaker() {
        try {
            return (JSONObject) cloud("mtop.alink.app.core.device.getdetail", new JSONObject().put("uuid", "SPEAKER-1"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theGuidanceShowsTheDevicesHomeAndRoomsAndATappedRoomTakesTheDevice() throws Exception {
        AppDriver driver = signedIn();
        String[] rooms = speakerInHomeG1(driver);
        open(driver, "alink://local/guide/device?uuid=SPEAKER-1");
        assertEquals(DeviceGuidanceActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("卧室") != null);
        assertEquals("添加成功", text(driver, "textview_atopbar_title"));
        assertNotNull(driver.find("客厅音箱"));
        assertNotNull(driver.find("我的家"));
        DeviceGuidanceActivity page = (DeviceGuidanceActivity) driver.activity();
        assertEquals(rooms[0], page.guidanceData.getNewRoomId());

        driver.tap("卧室");
        await(driver, () -> rooms[1].equals(page.guidanceData.getNewRoomId()));
        assertEquals(rooms[1], speaker().getString("roomId"));
    }

    @Test
    public void withoutADeviceThePageSaysSoAndShowsNoList() throws Exception {
        AppDriver driver = open(signedIn(), "alink://local/guide/device");
        assertEquals(DeviceGuidanceActivity.class, driver.activity().getClass());
        assertEquals("UUID is empty", ShadowToast.getTextOfLatestToast());
        assertNull(driver.find("recyclerview_device_guidance"));
        assertNull(driver.find("device_guide_button_open_device"));
    }

    @Test
    public void theHomeRowOpensTheHomeChoiceAndARiskyMoveIsConfirmedFirst() throws Exception {
        AppDriver driver = signedIn();
        speakerInHomeG1(driver);
        cloud("mtop.alink.home.house.update", new JSONObject().put("groupId", "g2").put("ownerId", owner).put("locationName", "新家"));
        // a scene of home g1 acts on the speaker: moving it away is risky
        cloud("mtop.alink.case.case.add", new JSONObject().put("target", "g1").put("caseData", new JSONObject()
                .put("name", "回家").put("target", "g1").put("actions", new JSONArray().put(new JSONObject()
                        .put("deviceUuid", "SPEAKER-1").put("params", new JSONObject().put("Switch", "1")))).toString()));
        open(driver, "alink://local/guide/device?uuid=SPEAKER-1");
        await(driver, () -> driver.find("我的家") != null);

        driver.tap("我的家");
        assertEquals(HouseChooseActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("新家") != null);
        assertEquals("选择家", text(driver, "textview_atopbar_title"));
        assertNotNull(driver.find("新建家"));

        driver.tap("新家");
        await(driver, () -> driver.dialog() != null);
        assertEquals("g1", speaker().getString("groupId"));
        driver.tap("button_guidance_confirm");
        await(driver, () -> "g2".equals(speaker().optString("groupId")));
        assertEquals("g2", speaker().optString("groupId"));
        // the page has the move's answer (its loading hides, the chosen home becomes its result) before the user goes back
        await(driver, () -> driver.find("device_guide_aloadview_house_choose") == null);
        driver.back();
        assertEquals(DeviceGuidanceActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("新家") != null);
        assertNotNull(driver.find("新家"));
    }

    @Test
    public void theNameEditSavesTheDevicesNewNickname() throws Exception {
        AppDriver driver = signedIn();
        speakerInHomeG1(driver);
        driver.start(new android.content.Intent(driver.app(), DeviceNameEditActivity.class).putExtra("uuid", "SPEAKER-1")
                .putExtra("groupId", "g1").putExtra("EXTRA_DEVICE_NAME", "客厅音箱"));
        assertEquals("客厅音箱", text(driver, "device_guidance_edittext_name"));
        driver.type("device_guidance_edittext_name", " 音乐角 ").tap("完成");
        await(driver, () -> "音乐角".equals(speaker().optString("nickName")));
        assertEquals("音乐角", speaker().optString("nickName"));
        assertNull(driver.activity());
    }
}
