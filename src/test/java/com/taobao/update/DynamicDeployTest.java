package com.taobao.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.taobao.atlas.wrapper.BaselineInfoManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.start.AppDriver;
import com.taobao.update.bundle.BundleUpdateData;
import com.taobao.update.bundle.BundleUpdateFlowController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Scanner;

import unnamed.BundleDownloadProcessor;
import unnamed.UpdateResult;
import unnamed.UpdateUtils;

/** The app's own update: a dynamic deployment from its update info to the installed bundles and the restart. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDeployTest {
    private static int packages;

    /** Publishes a package of the OTA bundle for the running app version; spec's other keys as the server takes them. */
    private static String publish(JSONObject spec) throws Exception {
        spec.put("version", "1.0." + (100 + ++packages)).put("bundles", new JSONArray().put("com.aliyun.alink.page.ota"));
        if (!spec.has("baseVersion")) {
            spec.put("baseVersion", UpdateUtils.getVersionName());
        }
        return LocalUpdateServer.publish(spec);
    }

    /** The message of the alert on top; null for none or another dialog (the scan's own). */
    private static String message(AppDriver driver) {
        TextView message = driver.dialog() == null ? null : driver.dialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void aScannedDeployCodeDownloadsAndInstallsTheUpdateThenRestarts() throws Exception {
        AppDriver driver = new AppDriver().signIn("deploy@example.com").wifi("HomeWiFi", "secret123")
                .step("allow:" + Manifest.permission.CAMERA);
        String info = publish(new JSONObject());
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=" + "https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html"));
        driver.tap("relativelayout_devicesentry_scan");
        driver.camera(new JSONObject().put("dynamicdeploy", new JSONObject().put("url", info)).toString());

        driver.until(() -> message(driver) != null && message(driver).startsWith("发现新的动态部署版本"));
        String version = JSON.parseObject(read(info)).getString("version");
        assertEquals("发现新的动态部署版本 " + version + "，是否立即更新？", message(driver));
        driver.tap("确定");
        driver.until(() -> "动态部署成功，请杀死进程生效".equals(message(driver)));
        assertEquals("动态部署成功，请杀死进程生效", message(driver));
        assertEquals(version, BaselineInfoManager.instance().getBaselineVersion());
        assertEquals("com.aliyun.alink.page.ota", BaselineInfoManager.instance().getBaselineBundles());
        // the code is a deployment's, not a device's: no product is looked up for it ("该二维码不属于任何设备")
        assertNull(driver.find("我知道了"));

        ShadowProcess.clearKilledProcesses();
        driver.tap("确定").settle(6000);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    private static String read(String url) throws Exception {
        return new Scanner(BundleDownloadProcessor.open(url), "UTF-8").useDelimiter("\\A").next();
    }

    private static UpdateResult update(String info) throws Exception {
        return new BundleUpdateFlowController().execute(JSON.parseObject(read(info), BundleUpdateData.class), false, "test");
    }

    @Test
    public void aPackageThatFailsItsChecksIsNotInstalled() throws Exception {
        new AppDriver();
        String installed = BaselineInfoManager.instance().getBaselineVersion();

        UpdateResult badChecksum = update(publish(new JSONObject().put("md5", "0123456789abcdef0123456789abcdef")));
        assertFalse(badChecksum.success);
        assertEquals(-20, badChecksum.errorCode);

        UpdateResult notServed = update(publish(new JSONObject().put("withdrawn", true)));
        assertFalse(notServed.success);
        assertEquals(-19, notServed.errorCode);

        UpdateResult otherBase = update(publish(new JSONObject().put("baseVersion", "0.0.1")));
        assertFalse(otherBase.success);
        assertEquals(-45, otherBase.errorCode);
        assertEquals(installed, BaselineInfoManager.instance().getBaselineVersion());
    }

    @Test
    public void aSecondUpdateIsRefusedOnceOneIsInstalled() throws Exception {
        new AppDriver();
        assertTrue(update(publish(new JSONObject())).success);
        UpdateResult again = update(publish(new JSONObject()));
        assertFalse(again.success);
        assertEquals("动态部署已经部署过了", again.message);
    }

    @Test
    public void afterAnUpdateTheAlarmEndsTheAppOnlyWhileItStaysInTheBackground() throws Exception {
        AppDriver driver = new AppDriver();
        assertTrue(update(publish(new JSONObject())).success);
        Intent exit = new Intent("com.taobao.update.bundle.action.BUNDLEINSTALLED_EXIT_APP").setPackage(driver.app().getPackageName());
        ShadowProcess.clearKilledProcesses();
        UpdateManager.alarmRegistered = false; // set once a process: an earlier test's app may have set it

        UpdateManager.onAppForeground();
        driver.app().sendBroadcast(exit);
        driver.settle(6000);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        UpdateManager.onAppInBackground();
        AlarmManager alarms = (AlarmManager) driver.app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(5 * 60 * 1000, shadowOf(alarms).getNextScheduledAlarm().interval);
        driver.app().sendBroadcast(exit);
        driver.settle(6000);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
