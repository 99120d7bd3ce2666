package com.aliyun.alink.page.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.container.web.wvplugin.globalplugins.sdk.Irobot.SDK.IRobotSDK;
import com.aliyun.alink.start.AppDriver;
import com.aliyun.alink.utils.ota.OTAHelper;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The firmware update page, opened by the navigation URL the app sends for a device. */
@RunWith(RobolectricTestRunner.class)
public class OTAActivityTest {
    private static AppDriver last;
    private static int users;

    /** Closes the pages a test left open, so their update channels stop listening. */
    @After
    public void closePages() {
        for (int i = 0; i < 10 && last != null && last.activity() != null; i++) {
            last.activity().finish();
            last.settle(250);
        }
    }

    /** The app with its SDKs set up (the agreement accepted) and a user signed in, on the firmware page of a device. */
    static AppDriver open(String uuid) {
        AppDriver driver = new AppDriver();
        last = driver;
        ((AlinkApplication) driver.app()).initAllSDK();
        // a new user each time: the cloud's demo devices as they start
        Mtop.instance(driver.app()).registerSessionInfo("sid-ota", "user-ota-" + (++users));
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,"
                + "url=https://ota.example/market/nav_ota.php?uuid=" + uuid));
        assertEquals(OTAActivity.class, driver.activity().getClass());
        return driver;
    }

    static final String ROBOT_MAC = "F0:5E:CD:00:00:01";

    /**
     * The robot ROBOT-1 switched on near the phone, connected by its panel (as the panel's script asks
     * the bridge), then the firmware page of the robot, whose update is started; {@code url} is where
     * the cloud says the firmware file lies on the release server; {@code robot}, if given, is the robot.
     */
    static AppDriver openRobot(String url, localnet.BleRobot... robot) throws Exception {
        // a new phone: no robot connected by an earlier test
        IRobotSDK.instances.clear();
        AppDriver driver = new AppDriver();
        last = driver;
        ((AlinkApplication) driver.app()).initAllSDK();
        String user = "user-ota-" + (++users);
        Mtop.instance(driver.app()).registerSessionInfo("sid-ota", user);
        LocalCloud.get().call("ota/updateDeviceUpgradeInfo", new JSONObject().put("uuid", "ROBOT-1").put("url", url), user);
        driver.robot(ROBOT_MAC);
        if (robot.length > 0) {
            driver.robots().set(0, robot[0]);
        }
        // its panel, opened as the device list opens a device
        driver.step("url:https://api.home-hub.example/common/router?model=BRAAVA-240&uuid=ROBOT-1&mac=" + ROBOT_MAC);
        driver.step("js:IRobotBridge.connectToRobot={\"mac\":\"" + ROBOT_MAC + "\",\"deviceUUID\":\"ROBOT-1\"}");
        driver.step("open:https://ota.example/market/nav_ota.php?uuid=ROBOT-1");
        assertEquals(OTAActivity.class, driver.activity().getClass());
        await(driver, () -> "新版本：1.2.0".equals(text(driver, "textview_ota_version")));
        update(driver);
        return driver;
    }

    @Test
    public void robotTakesItsFirmwareOverBluetooth() throws Exception {
        AppDriver driver = openRobot("/rom/braava-240-1.2.0.bin");
        // the robot's bootloader takes its time (its program restarts, the image is sent in 20-byte writes)
        driver.waitFor(6000);
        await(driver, () -> "设备升级成功...".equals(text(driver, "textview_ota_status")));
        assertEquals("100%", text(driver, "textview_ota_progress"));
        // the robot checks and flashes the image, then starts it
        await(driver, () -> "1.2.0".equals(driver.robots().get(0).firmware()));
        assertEquals("1.2.0", driver.robots().get(0).firmware());
        driver.tap("button_ota_cancel");
        await(driver, () -> driver.find("textview_ota_current_version") != null);
        assertEquals("当前版本：1.2.0", text(driver, "textview_ota_current_version"));
    }

    @Test
    public void robotRefusesFirmwareMadeForAnotherModel() throws Exception {
        AppDriver driver = openRobot("/rom/braava-380-1.2.0.bin");
        await(driver, () -> "烧录失败".equals(text(driver, "textview_ota_status")));
        assertEquals("5%", text(driver, "textview_ota_progress"));
        assertEquals("重试", text(driver, "button_ota_cancel"));
        assertEquals("1.0.0", driver.robots().get(0).firmware());
    }

    @Test
    public void robotOnALinkThatGarblesEveryBlockFailsItsUpdate() throws Exception {
        AppDriver driver = openRobot("/rom/braava-240-1.2.0.bin", new localnet.BleRobot(ROBOT_MAC, "BRAAVA-240", "1.0.0") {
            @Override
            public BluetoothGattCallback connection(BluetoothGattCallback app) {
                final BluetoothGattCallback robot = super.connection(app);
                return new BluetoothGattCallback() {
                    public void onConnectionStateChange(BluetoothGatt g, int s, int n) { robot.onConnectionStateChange(g, s, n); }
                    public void onServicesDiscovered(BluetoothGatt g, int s) { robot.onServicesDiscovered(g, s); }
                    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int s) { robot.onDescriptorWrite(g, d, s); }
                    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int s) { robot.onCharacteristicRead(g, c, s); }
                    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
                        // the robot gets zeros for the phone's data writes, so it asks for each block again
                        if (c.getUuid().toString().endsWith("c1")) {
                            c.setValue(new byte[c.getValue().length]);
                        }
                        robot.onCharacteristicWrite(g, c, s);
                    }
                };
            }
        });
        // each third failed try of a block waits longer between writes, until too slow
        await(driver, () -> "烧录失败".equals(text(driver, "textview_ota_status")));
        assertEquals("重试", text(driver, "button_ota_cancel"));
        assertEquals("1.0.0", driver.robots().get(0).firmware());
    }

    @Test
    public void robotFirmwareThatCannotBeDownloadedIsNotSent() throws Exception {
        AppDriver driver = openRobot("/rom/braava-240-9.9.9.bin");
        await(driver, () -> "下载失败".equals(text(driver, "textview_ota_status")));
        assertEquals("升级失败，请重试", text(driver, "textview_ota_notice"));
        assertEquals("1.0.0", driver.robots().get(0).firmware());
    }

    /**
     * Taps update until the update's dialog shows: the page refuses with a toast while the device's
     * info (its own cloud answer, after the firmware's) is not in yet, and a user taps again.
     */
    static void update(AppDriver driver) {
        android.widget.Toast[] seen = {ShadowToast.getLatestToast()};
        driver.tap("relativelayout_ota_update");
        await(driver, () -> {
            if (seen[0] != ShadowToast.getLatestToast() && "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast())) {
                seen[0] = ShadowToast.getLatestToast();
                driver.tap("relativelayout_ota_update");
            }
            return driver.dialog() != null;
        });
    }

    /** Lets the app run until the condition holds (the cloud answers from another thread). */
    static void await(AppDriver driver, BooleanSupplier condition) {
        driver.until(condition);
    }

    static String text(AppDriver driver, String name) {
        View v = driver.find(name);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void upgradeRunsOnTheDeviceAndTheDialogFollowsItToTheEnd() {
        AppDriver driver = open("SPEAKER-1");
        await(driver, () -> "新版本：1.1.0".equals(text(driver, "textview_ota_version")));
        assertEquals("提升播放稳定性，修复已知问题", text(driver, "textview_ota_des"));
        assertEquals("当前版本：1.0.3，查看新版本详情", text(driver, "textview_ota_current_version2"));

        update(driver);
        await(driver, () -> "设备升级成功...".equals(text(driver, "textview_ota_status")));
        assertEquals("100%", text(driver, "textview_ota_progress"));
        driver.tap("button_ota_cancel");
        await(driver, () -> driver.find("textview_ota_current_version") != null);
        assertEquals("当前版本：1.1.0", text(driver, "textview_ota_current_version"));
    }

    @Test
    public void ixbenixChannelFindsTheSpeakerAndItFetchesItsNewFirmware() {
        // the channel the URL names binds the UPnP service, which the phone runs as the manifest declares it,
        // and knows the speaker by the MAC that the speaker's HTTP API gives
        AppDriver driver = open("SPEAKER-1&channel=ixbenix");
        await(driver, () -> "新版本：1.1.0".equals(text(driver, "textview_ota_version")));
        await(driver, () -> unnamed.UpdateManager.deviceItems.containsKey("aa-bb-cc-00-00-01"));
        update(driver);
        // installed, the speaker restarts: the channel finds it again running 1.1.0
        await(driver, () -> "设备升级成功...".equals(text(driver, "textview_ota_status")));
        assertEquals("100%", text(driver, "textview_ota_progress"));
        driver.tap("button_ota_cancel");
        await(driver, () -> driver.find("textview_ota_current_version") != null);
        assertEquals("当前版本：1.1.0", text(driver, "textview_ota_current_version"));
    }

    @Test
    public void failedDownloadOffersRetry() {
        AppDriver driver = open("SPEAKER-3");
        await(driver, () -> driver.find("relativelayout_ota_update") != null);
        update(driver);
        await(driver, () -> "下载失败".equals(text(driver, "textview_ota_status")));
        assertEquals("下载失败", text(driver, "textview_ota_status"));
        assertEquals("升级失败，请重试", text(driver, "textview_ota_notice"));
        assertEquals("重试", text(driver, "button_ota_cancel"));
    }

    @Test
    public void offlineDeviceIsNotUpgraded() {
        AppDriver driver = open("SPEAKER-2");
        await(driver, () -> driver.find("relativelayout_ota_update") != null);
        update(driver);
        await(driver, () -> driver.find("请确认您的设备在线") != null);
        assertNotNull(driver.find("固件升级的过程中，您需要确保设备连接网络，并保持在线状态"));
    }

    @Test
    public void detailPageShowsTheNewFirmwaresNotes() {
        AppDriver driver = open("SPEAKER-1");
        await(driver, () -> driver.find("relativelayout_ota_go_detail") != null);
        driver.tap("relativelayout_ota_go_detail");
        await(driver, () -> "版本详情".equals(text(driver, "textview_atopbar_title")));
        assertEquals("新版本：1.1.0", text(driver, "textview_ota_version"));
        assertEquals("1. 提升网络播放的稳定性\n2. 修复闹钟偶尔不响的问题", text(driver, "textview_ota_des"));
    }

    @Test
    public void devicePagePromptsForNewFirmwareOnlyWhenThereIsSome() {
        AppDriver driver = open("LAMP-1");
        final OTAHelper helper = new OTAHelper();
        final boolean[] answered = new boolean[1];
        helper.checkOTA("LAMP-1", rom -> {
            helper.showDialog(driver.activity(), rom, "LAMP-1");
            answered[0] = true;
        });
        await(driver, () -> answered[0]);
        assertEquals(null, driver.dialog());
        helper.checkOTA("SPEAKER-1", rom -> helper.showDialog(driver.activity(), rom, "SPEAKER-1"));
        await(driver, () -> driver.dialog() != null);
        assertEquals("发现新固件", text(driver, "textview_dialog_title"));
        assertEquals("立即升级", text(driver, "button_dialog_positive"));
        driver.tap("以后再说");
        assertEquals(null, driver.dialog());
    }

    @Test
    public void upToDateDeviceShowsItsCurrentVersion() {
        AppDriver driver = open("LAMP-1");
        await(driver, () -> driver.find("textview_ota_current_version") != null);
        assertEquals("当前版本：2.0.1", text(driver, "textview_ota_current_version"));
        assertEquals("固件升级", text(driver, "textview_atopbar_title"));
    }

    @Test
    public void userWhoDoesNotManageTheDeviceSeesTheNonAdminPage() {
        AppDriver driver = open("SPEAKER-SHARED");
        await(driver, () -> driver.find("只有设备管理员才能升级固件") != null);
        assertNotNull(driver.find("只有设备管理员才能升级固件"));
        assertEquals("返回首页", text(driver, "button_aload_retry"));
    }
}
