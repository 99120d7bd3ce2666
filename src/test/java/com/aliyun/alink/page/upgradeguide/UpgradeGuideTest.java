package com.aliyun.alink.page.upgradeguide;

import static com.aliyun.alink.scene.SceneTestSupport.open;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.main.welcome.WelcomeActivity;
import com.aliyun.alink.page.upgradeguide.room.GuideRoomActivity;
import com.aliyun.alink.page.upgradeguide.room.devices.GuideDevicesActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;

@RunWith(RobolectricTestRunner.class)
public class UpgradeGuideTest {

    private static String text(AppDriver driver, String name) {
        return ((TextView) driver.find(name)).getText().toString();
    }

    @Test
    public void anAccountWithoutAHomeIsGuidedToCreateOneAndPutItsDevicesInItsRooms() throws Exception {
        AppDriver driver = new AppDriver();
        ((AlinkApplication) driver.app()).initAllSDK();
        driver.signIn("upgrade@example.com");
        String user = Mtop.instance(null).getUserId();
        // an account from before homes: its devices are in none
        LocalCloud.get().call("mtop.alink.home.house.delete", new JSONObject().put("groupId", "home-1"), user);

        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        // the name field shows once the cloud has answered that the account has no home
        driver.until(() -> driver.activity() instanceof UpgradeGuideActivity && driver.find("upgrade_guide_edittext_house_name") != null
                && driver.find("upgrade_guide_edittext_house_name").isShown());
        assertEquals("创建你的家", text(driver, "upgrade_guide_textview_guide_title"));

        driver.type("upgrade_guide_edittext_house_name", "");
        driver.tap("upgrade_guide_linearlayout_upgrade_guide_confirm");
        assertEquals(UpgradeGuideActivity.class, driver.activity().getClass());

        driver.type("upgrade_guide_edittext_house_name", "新家");
        driver.tap("upgrade_guide_linearlayout_upgrade_guide_confirm");
        driver.until(() -> driver.activity() instanceof GuideRoomActivity && driver.find("客厅") != null);
        int devices = ((JSONArray) LocalCloud.get().call("mtop.alink.home.device.findunallocated", new JSONObject(), user)).length();
        assertEquals("还有" + devices + "个设备没有放进房间", text(driver, "upgrade_guide_guide_room_tips"));

        driver.tap("客厅");
        assertEquals(GuideDevicesActivity.class, driver.activity().getClass());
        String first = text(driver, "list_item_upgrade_guide_device_name");
        driver.tap("list_item_upgrade_guide_device_sign_button");
        assertEquals("已放入1个设备", text(driver, "activity_upgrade_guide_devices_added_device"));
        driver.tap("activity_upgrade_guide_devices_save");
        driver.until(() -> driver.activity() instanceof GuideRoomActivity && driver.find("1个设备") != null);

        driver.tap("upgrade_guide_guide_room_confirm");
        driver.until(() -> driver.activity() instanceof DeviceActivity);
        assertEquals(DeviceActivity.class, driver.activity().getClass());

        // the device picked for the living room is in it, the others in the home's other room
        String groupId = unnamed.HomeGroupStore.groupId;
        JSONArray rooms = (JSONArray) LocalCloud.get().call("mtop.alink.home.room.list", new JSONObject().put("groupId", groupId), user);
        String livingRoom = null;
        for (int i = 0; i < rooms.length(); i++) {
            if ("客厅".equals(rooms.getJSONObject(i).getString("roomName"))) {
                livingRoom = rooms.getJSONObject(i).getString("roomId");
            }
        }
        JSONArray inLivingRoom = (JSONArray) LocalCloud.get().call("mtop.alink.app.core.devices.index.query",
                new JSONObject().put("groupId", groupId).put("roomId", livingRoom), user);
        assertEquals(1, inLivingRoom.length());
        assertEquals(first, inLivingRoom.getJSONObject(0).getString("nickName"));
        assertEquals(0, ((JSONArray) LocalCloud.get().call("mtop.alink.home.device.findunallocated", new JSONObject(), user)).length());
    }

    @Test
    public void onTheFirstLaunchTheWelcomeGuideOpensTheGuideForAnAccountNotYetInHomes() throws Exception {
        AppDriver driver = new AppDriver().signIn("first-launch@example.com");
        String user = Mtop.instance(null).getUserId();
        LocalCloud.get().call("mtop.alink.home.house.delete", new JSONObject().put("groupId", "home-1"), user);

        driver.start(null);
        assertEquals(WelcomeActivity.class, driver.activity().getClass());
        // the launch's home update check has been answered
        driver.until(() -> !driver.app().getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE)
                .getString("KEY_DATA_UPDATE_" + user, "").isEmpty());
        driver.tap("button_welcome_start");
        driver.until(() -> driver.activity() instanceof UpgradeGuideActivity);
        assertEquals(UpgradeGuideActivity.class, driver.activity().getClass());
    }
}
