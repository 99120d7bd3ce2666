package com.alipay.mobilesecuritysdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;

import unnamed.PackageChangeTask;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The apps list once the task that the broadcast started has written it as expected (or after 30 s: threads lag on a loaded machine). */
    private String appsAfter(String action, String pkg, boolean listed) throws Exception {
        // the system's broadcast, handed to the receiver that the manifest registered (Robolectric's
        // manifest filters drop the data scheme that the system matches)
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof PackageChangeReceiver
                    && registered.intentFilter.hasAction(action)) {
                registered.broadcastReceiver.onReceive(app, new Intent(action, Uri.parse("package:" + pkg)));
            }
        }
        String apps = "";
        for (int i = 0; i < 1500 && (!apps.contains("apps") || apps.contains(pkg) != listed); i++) {
            Thread.sleep(20);
            File file = PackageChangeTask.appsFile(app);
            apps = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
        }
        return apps;
    }

    @Test
    public void anInstalledAppIsListedWithItsKeyHashAndLeavesTheListWhenRemoved() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.shop";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        shadowOf(app.getPackageManager()).installPackage(info);

        String apps = appsAfter(Intent.ACTION_PACKAGE_ADDED, "com.example.shop", true);
        // SHA-1 of the bytes 01 02 03
        assertTrue(apps, apps.contains("<appitem n=\"com.example.shop\" h=\"7037807198c22a7d2b0807371d763779a84fdfcf\""));

        shadowOf(app.getPackageManager()).removePackage("com.example.shop");
        apps = appsAfter(Intent.ACTION_PACKAGE_REMOVED, "com.example.shop", false);
        assertFalse(apps, apps.contains("com.example.shop"));
        assertTrue(apps, apps.contains("<apps"));
    }
}
