package com.aliyun.alink.page.room;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.page.room.editroomname.EditRoomNameActivity;
import com.aliyun.alink.page.room.room.RoomActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeGroupStore;

@RunWith(RobolectricTestRunner.class)
public class RoomPagesTest {

    /** Signed in, on the room list of the demo home (客厅 with its speaker, 卧室 with another). */
    private static AppDriver roomList() throws Exception {
        AppDriver driver = signedIn();
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.until(() -> HomeGroupStore.groupList != null);
        driver.tap("home3_homebaritem_room_list");
        driver.until(() -> driver.find("客厅") != null);
        return driver;
    }

    @Test
    public void aRoomOfTheListOpensWithItsOwnDevices() throws Exception {
        AppDriver driver = roomList();

        driver.tap("客厅");
        driver.until(() -> driver.find("客厅音箱") != null);

        assertEquals(RoomActivity.class, driver.activity().getClass());
        assertEquals("客厅", text(driver, "room_textview_room_name"));
        assertNotNull(driver.find("卧室音箱")); // the next room, which the pager keeps ready
        assertNull(driver.find("书房音箱")); // in no room
    }

    @Test
    public void aRoomIsRenamedFromItsMenuAndAnEmptyNameIsRefused() throws Exception {
        AppDriver driver = roomList();
        driver.tap("客厅");
        driver.until(() -> driver.find("客厅音箱") != null);

        driver.tap("room_imageview_more").tap("修改名称");
        assertEquals(EditRoomNameActivity.class, driver.activity().getClass());
        driver.type("edit_room_name_edittext_room_name", "").tap("edit_room_name_textview_save");
        assertEquals(EditRoomNameActivity.class, driver.activity().getClass());

        driver.type("edit_room_name_edittext_room_name", "影音室").tap("edit_room_name_textview_save");
        driver.until(() -> driver.activity() instanceof RoomActivity && "影音室".equals(text(driver, "room_textview_room_name")));
        assertEquals("影音室", ((JSONObject) cloud("mtop.alink.home.room.get", new JSONObject().put("roomId", "9001"))).getString("roomName"));
    }
}
