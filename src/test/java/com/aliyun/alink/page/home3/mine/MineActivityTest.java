package com.aliyun.alink.page.home3.mine;

import static com.aliyun.alink.page.home3.device.DeviceActivityTest.waitFor;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.home.AddHomeActivity;
import com.aliyun.alink.page.home3.mine.permission.PermissionSettingActivity;
import com.aliyun.alink.page.home3.view.HomeBarItemView;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pages the home's bottom bar and its URLs open. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void theBottomBarsMineTabOpensTheMinePageWithTheUser() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.tap("home3_homebaritem_market");

        assertEquals(MineActivity.class, driver.activity().getClass());
        assertTrue(((HomeBarItemView) driver.find("home3_homebaritem_market")).getSelected());
        waitFor(driver, () -> LoginBusiness.getNick().equals(text(driver, "textview_user_nick")));
        assertEquals(LoginBusiness.getNick(), text(driver, "textview_user_nick"));

        driver.tap("home3_homebaritem_device");
        assertEquals(DeviceActivity.class, driver.activity().getClass());
    }

    @Test
    public void anAddedHomeShowsTheHomeItWasGiven() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/home4/addhome_success?groupId=g9&groupIdName=新家");

        assertEquals(AddHomeActivity.class, driver.activity().getClass());
        assertEquals("您获得\"新家\"的所有权限", text(driver, "addhome_home_info_tv"));
    }

    @Test
    public void thePermissionsPageShowsWhetherLocationAndBluetoothAreAllowed() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.tap("home3_homebaritem_market").tap("系统权限设置");
        assertEquals(PermissionSettingActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("permission_setting_item_loction_no_tv"));
        assertNotNull(driver.find("permission_setting_item_ble_no_tv"));

        driver.tap("permission_setting_btn");
        // only coarse location allowed: location still counts as not allowed
        shadowOf(driver.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH);
        driver.tap("系统权限设置");
        assertNotNull(driver.find("permission_setting_item_loction_no_tv"));
        assertNotNull(driver.find("permission_setting_item_ble_yes_view"));

        driver.tap("permission_setting_btn");
        shadowOf(driver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        driver.tap("系统权限设置");
        assertNotNull(driver.find("permission_setting_item_loction_yes_view"));
    }

    @Test
    public void theFirmwareItemShowsItsBadgeUntilEveryDeviceRunsItsNewFirmware() throws Exception {
        AppDriver driver = signedIn();
        // three of the four devices with firmware waiting updated themselves and report it
        for (String uuid : new String[] {"SPEAKER-2", "SPEAKER-3", "ROBOT-1"}) {
            cloud("mtop.alink.app.device.version.update", new JSONObject().put("uuid", uuid).put("version", uuid.startsWith("ROBOT") ? "1.2.0" : "1.1.0"));
        }
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.tap("home3_homebaritem_market");
        waitFor(driver, () -> driver.find("framelayout_red_circle_container") != null);
        assertNotNull(driver.find("framelayout_red_circle_container"));

        // SPEAKER-1's 1.1.0 upgraded from its firmware page, then back on 我的
        driver.step("open:https://ota.example/market/nav_ota.php?uuid=SPEAKER-1");
        waitFor(driver, () -> driver.tap("relativelayout_ota_update").dialog() != null);
        waitFor(driver, () -> "设备升级成功...".equals(text(driver, "textview_ota_status")));
        driver.tap("button_ota_cancel").back();
        waitFor(driver, () -> driver.find("framelayout_red_circle_container") == null);
        assertEquals(MineActivity.class, driver.activity().getClass());
        assertNull(driver.find("framelayout_red_circle_container"));
    }
}
