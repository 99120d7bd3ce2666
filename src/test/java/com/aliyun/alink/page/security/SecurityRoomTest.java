package com.aliyun.alink.page.security;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aliyun.alink.page.security.activity.SecCameraRelatedActivity;
import com.aliyun.alink.page.security.activity.SecChooseRoomActivity;
import com.aliyun.alink.page.security.activity.SecSelfDefineRoomActivity;
import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A security device's room and its linked camera; nothing in the app opens these pages, so each starts by its intent. */
@RunWith(RobolectricTestRunner.class)
public class SecurityRoomTest {

    /** The signed-in user owns home g1 with the rooms 客厅 and 卧室 and the door sensor DOOR-1 in it. */
    private AppDriver withRooms() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "DOOR-1").put("groupId", "g1"));
        cloud("mtop.alink.home.room.create", new JSONObject().put("roomName", "客厅").put("groupId", "g1"));
        cloud("mtop.alink.home.room.create", new JSONObject().put("roomName", "卧室").put("groupId", "g1"));
        return driver;
    }

    private static String roomOf(String uuid) throws Exception {
        JSONObject device = (JSONObject) cloud("mtop.alink.app.core.device.detail.get", new JSONObject().put("uuid", uuid));
        return device.optString("roomId");
    }

    /** Waits until the cloud holds DOOR-1 in a room. */
    private static void awaitRoom(AppDriver driver) {
        await(driver, () -> {
            try {
                return !roomOf("DOOR-1").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static String roomName(String roomId) throws Exception {
        return ((JSONObject) cloud("mtop.alink.home.room.get", new JSONObject().put("roomId", roomId))).optString("roomName");
    }

    @Test
    public void chooseRoomListsTheHomesRoomsAndPutsTheDeviceInTheChosenOne() throws Exception {
        AppDriver driver = withRooms().start(AppDriver.intentFrom("activity=" + SecChooseRoomActivity.class.getName() + ",uuid=DOOR-1"));
        await(driver, () -> driver.find("卧室") != null);
        driver.tap("卧室").tap("sec_choose_room_next");
        awaitRoom(driver);
        assertEquals("卧室", roomName(roomOf("DOOR-1")));
        await(driver, () -> !(driver.activity() instanceof SecChooseRoomActivity));
        assertTrue("the page closes once bound", !(driver.activity() instanceof SecChooseRoomActivity));
    }

    @Test
    public void nextWithNoRoomChosenBindsNothing() throws Exception {
        AppDriver driver = withRooms().start(AppDriver.intentFrom("activity=" + SecChooseRoomActivity.class.getName() + ",uuid=DOOR-1"));
        await(driver, () -> driver.find("客厅") != null);
        driver.tap("sec_choose_room_next").settle(1000);
        assertEquals("", roomOf("DOOR-1"));
        assertEquals(SecChooseRoomActivity.class, driver.activity().getClass());
    }

    @Test
    public void selfDefinedRoomIsMadeAndHoldsTheDevice() throws Exception {
        AppDriver driver = withRooms().start(AppDriver.intentFrom("activity=" + SecSelfDefineRoomActivity.class.getName()
                + ",uuid=DOOR-1,from=from_scene"));
        assertEquals("自定义房间", text(driver, "title_text"));
        driver.tap("sec_setting_rename_opera").settle(1000);
        assertEquals("an empty name sends nothing", "", roomOf("DOOR-1"));

        driver.type("sec_setting_rename", "阳台").tap("sec_setting_rename_opera");
        awaitRoom(driver);
        assertEquals("阳台", roomName(roomOf("DOOR-1")));
    }

    @Test
    public void cameraIsLinkedToTheGatewayOnce() throws Exception {
        AppDriver driver = signedIn();
        SecPlayerParams gateway = new SecPlayerParams();
        gateway.uuid = "GATEWAY-1";
        gateway.nickname = "网关";
        Intent intent = AppDriver.intentFrom("activity=" + SecCameraRelatedActivity.class.getName() + ",uuid=CAM-1,deviceName=客厅摄像头");
        intent.putExtra("sec_player_params", gateway);
        driver.start(intent);
        await(driver, () -> driver.find("sec_camera_related_opera") != null && driver.find("sec_camera_related_opera").isShown());
        assertEquals("关联摄像头", text(driver, "sec_camera_related_opera"));

        driver.tap("sec_camera_related_opera");
        await(driver, () -> "已关联".equals(text(driver, "sec_camera_related_opera")));
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        driver.tap("sec_camera_related_opera").settle(1000);
        JSONObject answer = (JSONObject) cloud("getDeviceProperty",
                new JSONObject().put("items", new JSONArray().put(new JSONObject().put("uuid", "GATEWAY-1"))));
        JSONArray linked = answer.getJSONArray("items").getJSONObject(0).getJSONObject("properties")
                .getJSONObject("associatedCameras").getJSONArray("value");
        assertEquals("a second tap links nothing more", "[\"CAM-1\"]", linked.toString());
    }
}
