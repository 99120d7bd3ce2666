package com.aliyun.alink.page.room;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.aliyun.alink.page.room.editroomname.EditRoomNameActivity;
import com.aliyun.alink.page.room.room.RoomActivity;
import com.aliyun.alink.page.room.roomdetail.RoomDetailActivity;
import com.aliyun.alink.page.room.roommanage.RoomManageActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeGroupStore;
import unnamed.ResourceIds;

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
        driver.until(() -> driver.find("共1台设备，0台在线") != null); // 卧室: its speaker is offline
        assertNull(driver.find("书房音箱")); // in no room
    }

    @Test
    public void aTapOnARoomDevicesSwitchTurnsItsLoadingImage() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-9").put("nickname", "壁灯")
                .put("displayName", "壁灯").put("model", "LAMP_A1").put("roomId", "9001")
                .put("data", new JSONObject().put("cmd", new org.json.JSONArray().put(new JSONObject().put("vType", "HorizontalSwitch")
                        .put("vSwitch", "off").put("vCmd", "mtop.alink.app.core.device.status.set")))));
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.until(() -> HomeGroupStore.groupList != null);
        driver.tap("home3_homebaritem_room_list").tap("客厅");
        driver.until(() -> driver.find("room_deviceinfo_switchbtn") != null);

        // a finger taps the switch, and the screen is drawn a moment later
        View switchView = driver.find("room_deviceinfo_switchbtn");
        long now = android.os.SystemClock.uptimeMillis();
        switchView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        switchView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        driver.savePng(java.io.File.createTempFile("switch", ".png"));

        assertTrue(driver.find("room_device_view_switchoff_loading").getRotation() > 0);
    }

    /** On 客厅 of the room list, the entry of its "more" menu tapped. */
    private static AppDriver livingRoomMenu(String entry) throws Exception {
        AppDriver driver = roomList();
        driver.tap("客厅");
        driver.until(() -> driver.find("客厅音箱") != null);
        return driver.tap("room_imageview_more").tap(entry);
    }

    @Test
    public void aRoomIsRenamedFromItsMenuAndAnEmptyNameIsRefused() throws Exception {
        AppDriver driver = livingRoomMenu("修改名称");
        assertEquals(EditRoomNameActivity.class, driver.activity().getClass());
        driver.type("edit_room_name_edittext_room_name", "").tap("edit_room_name_textview_save");
        assertEquals(EditRoomNameActivity.class, driver.activity().getClass());

        driver.type("edit_room_name_edittext_room_name", "影音室").tap("edit_room_name_textview_save");
        driver.until(() -> driver.activity() instanceof RoomActivity && "影音室".equals(text(driver, "room_textview_room_name")));
        assertEquals("影音室", ((JSONObject) cloud("mtop.alink.home.room.get", new JSONObject().put("roomId", "9001"))).getString("roomName"));
    }

    /** The user taps the view with this id on the list row that shows this text. */
    private static void tapOnRow(AppDriver driver, String rowText, int id) {
        driver.until(() -> {
            // as a user scrolls the list to the row
            for (View list : new View[] {driver.find("room_detail_recyclerview"), driver.find("room_manager_recyclerview_room_list")}) {
                if (list != null && driver.find(rowText) == null) {
                    android.support.v7.widget.RecyclerView recycler = (android.support.v7.widget.RecyclerView) list;
                    for (int i = 0; i < recycler.getAdapter().getItemCount() && driver.find(rowText) == null; i++) {
                        recycler.scrollToPosition(i);
                        driver.settle(50);
                    }
                }
            }
            return driver.find(rowText) != null;
        });
        View v = driver.find(rowText);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        View target = v.findViewById(id);
        assertTrue("a disabled control", target.isEnabled());
        target.performClick();
        driver.settle();
    }

    /** The room the cloud keeps the device in ("" for none). */
    private static String roomOf(String uuid) {
        try {
            return ((JSONObject) cloud("mtop.alink.app.core.device.getdetail", new JSONObject().put("uuid", uuid))).optString("roomId");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aRoomsDetailTakesInADeviceAndAsksFirstWhenItIsInAnotherRoom() throws Exception {
        AppDriver driver = livingRoomMenu("房间详情");
        driver.until(() -> driver.activity() instanceof RoomDetailActivity && driver.find("书房音箱") != null);
        assertEquals("30㎡", text(driver, "room_detail_textview_room_area"));

        tapOnRow(driver, "书房音箱", ResourceIds.id.room_detail_view_device_item_selected); // in no room: taken in at once
        driver.until(() -> "9001".equals(roomOf("SPEAKER-3")));

        tapOnRow(driver, "卧室音箱", ResourceIds.id.room_detail_view_device_item_selected);
        assertNotNull(driver.find("该设备已关联到[卧室],确认要移动到当前房间吗?"));
        assertEquals("9002", roomOf("SPEAKER-2"));
        driver.tap("确定");
        driver.until(() -> "9001".equals(roomOf("SPEAKER-2")));
        driver.until(() -> "已添加3台设备".equals(text(driver, "room_detail_textview_room_device_count")));
    }

    @Test
    public void aDeviceTakenOutOfARoomOnItsDetailGoesToTheHomesOtherRoomAndLeavesTheRoom() throws Exception {
        AppDriver driver = livingRoomMenu("房间详情");
        driver.until(() -> driver.activity() instanceof RoomDetailActivity && driver.find("书房音箱") != null);
        assertNull(driver.find("客厅摄像头")); // a device of none of the user's homes

        tapOnRow(driver, "客厅音箱", ResourceIds.id.room_detail_view_device_item_selected);
        driver.until(() -> "9003".equals(roomOf("SPEAKER-1"))); // 其他, the demo home's other room
        driver.until(() -> "已添加0台设备".equals(text(driver, "room_detail_textview_room_device_count")));

        driver.back();
        driver.until(() -> driver.activity() instanceof RoomActivity && driver.find("room_linearlayout_add_device") != null);
        assertNull(driver.find("客厅音箱"));
    }

    @Test
    public void theManagePageDeletesARoomOnceConfirmedAndItsDevicesAreLeftInNoRoom() throws Exception {
        AppDriver driver = roomList();
        driver.tap("room_list_imageview_room_manage");
        driver.until(() -> driver.activity() instanceof RoomManageActivity && driver.find("卧室") != null);

        driver.tap("room_manager_textview_edit");
        tapOnRow(driver, "卧室", ResourceIds.id.room_manager_view_delete_room);
        driver.tap("删除房间");
        driver.until(() -> driver.find("卧室") == null);

        assertNotNull(driver.find("客厅"));
        assertTrue(((JSONObject) cloud("mtop.alink.home.room.get", new JSONObject().put("roomId", "9002"))).length() == 0);
        assertEquals("", roomOf("SPEAKER-2"));
    }

    @Test
    public void aRoomsAreaIsTurnedOnItsDetailsPickerAndSaved() throws Exception {
        AppDriver driver = livingRoomMenu("房间详情");
        driver.until(() -> driver.activity() instanceof RoomDetailActivity && "30㎡".equals(text(driver, "room_detail_textview_room_area")));
        driver.tap("room_detail_linearLayout_room_area");
        assertEquals(com.aliyun.alink.page.room.editroomarea.EditRoomAreaActivity.class, driver.activity().getClass());
        assertEquals("30㎡", text(driver, "edit_room_area_textview_room_area"));

        // the user turns the list of areas until 25 stands in the middle
        ((android.widget.ListView) driver.find("edit_room_area_listview_set_room_area")).setSelection(24);
        driver.settle();
        assertEquals("25㎡", text(driver, "edit_room_area_textview_room_area"));
        driver.tap("edit_room_area_textview_save");
        driver.until(() -> driver.activity() instanceof RoomDetailActivity && "25㎡".equals(text(driver, "room_detail_textview_room_area")));
        assertEquals("25", ((JSONObject) cloud("mtop.alink.home.room.get", new JSONObject().put("roomId", "9001"))).getString("area"));
    }
}
