package com.aliyun.alink.page.room;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.page.room.room.RoomActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeGroupStore;

@RunWith(RobolectricTestRunner.class)
public class RoomPagesTest {

    /** Signed in, on the room list of the current home, which holds 客厅 (with a lamp) and 主卧. */
    private static AppDriver roomList() throws Exception {
        AppDriver driver = signedIn();
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.until(() -> HomeGroupStore.groupList != null);
        String home = HomeGroupStore.groupId;
        cloud("mtop.alink.home.room.update", new JSONObject().put("id", "101").put("roomId", "101")
                .put("groupId", home).put("roomName", "客厅").put("area", "30"));
        cloud("mtop.alink.home.room.update", new JSONObject().put("id", "102").put("roomId", "102")
                .put("groupId", home).put("roomName", "主卧"));
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "lamp-1")
                .put("nickname", "客厅灯").put("groupId", home).put("roomId", "101"));
        driver.tap("home3_homebaritem_room_list");
        driver.until(() -> driver.find("客厅") != null);
        return driver;
    }

    @Test
    public void aRoomOfTheListOpensWithItsOwnDevices() throws Exception {
        AppDriver driver = roomList();

        driver.tap("客厅");
        driver.until(() -> driver.find("客厅灯") != null);

        assertEquals(RoomActivity.class, driver.activity().getClass());
        assertEquals("客厅", text(driver, "room_textview_room_name"));
        assertNotNull(driver.find("客厅灯"));
        assertNull(driver.find("卧室音箱"));
    }
}
