package com.aliyun.alink.page.home3.roomlist;

import static com.aliyun.alink.page.home3.device.DeviceActivityTest.waitFor;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeGroupStore;

@RunWith(RobolectricTestRunner.class)
public class RoomListActivityTest {

    private static void room(String id, String group, String name) throws Exception {
        cloud("mtop.alink.home.room.update", new JSONObject().put("id", id).put("roomId", id)
                .put("groupId", group).put("roomName", name).put("online", "1"));
    }

    @Test
    public void theRoomTabShowsTheCurrentHomesRoomsFromTheCloud() throws Exception {
        AppDriver driver = signedIn();
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        waitFor(driver, () -> HomeGroupStore.groupList != null);
        assertEquals(DeviceActivity.class, driver.activity().getClass());
        String home = HomeGroupStore.groupId;
        room("r1", home, "客厅");
        room("r2", home, "主卧");
        room("r3", home + "-other", "别人家的厨房");

        driver.tap("home3_homebaritem_room_list");
        waitFor(driver, () -> driver.find("客厅") != null && driver.find("主卧") != null);

        assertEquals(RoomListActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("客厅"));
        assertNotNull(driver.find("主卧"));
        assertNull(driver.find("别人家的厨房"));
    }

    @Test
    public void aListNamingAHomeAnswersOnlyThatHomesRooms() throws Exception {
        signedIn();
        room("r1", "g1", "客厅");
        room("r3", "g9", "厨房");

        JSONArray rooms = (JSONArray) cloud("mtop.alink.home.room.list", new JSONObject().put("groupId", "g1"));
        assertEquals(1, rooms.length());
        assertEquals("客厅", rooms.getJSONObject(0).getString("roomName"));
        assertEquals(0, ((JSONArray) cloud("mtop.alink.home.room.list", new JSONObject().put("groupId", "g5"))).length());
    }
}
