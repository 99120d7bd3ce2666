package com.aliyun.alink.start;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app from its launcher, or from the intent in
 * {@code -Dstart.intent}, then runs the steps in {@code -Dstart.steps} (separated by {@code ;}),
 * printing the screen and saving target/screens/NN.png after the start and after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Test
    public void run() throws Exception {
        Intent intent = AppDriver.intentFrom(System.getProperty("start.intent"));
        AppDriver driver = new AppDriver();
        if (null != intent) {
            // a page opened by its intent is one the app reaches after the agreement
            driver.agreed();
        }
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            driver.signIn(user);
            // signed in at the app's start: the add-device scan loads the makers' code marks then
            ((unnamed.AddDeviceScanPlugin) unnamed.ScanPluginManager.getInstance().getPlugin("AddDeviceScanPlugin")).setupPlugin();
        }
        driver.start(intent);
        show(driver, 0, "start");
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                driver.step(step.trim());
                awaitProgress(driver);
                show(driver, ++n, step.trim());
            }
        }
    }

    /** While a progress dialog shows, lets the app's background call finish (a few seconds of real time at most). */
    private static void awaitProgress(AppDriver driver) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (driver.dialog() instanceof android.app.ProgressDialog && System.currentTimeMillis() < end) {
            driver.settle(250);
            Thread.sleep(20);
        }
    }

    private static void show(AppDriver driver, int n, String what) throws Exception {
        File png = driver.savePng(new File(String.format("target/screens/%02d.png", n)));
        System.out.println("\n=== " + what + " -> " + png.getPath() + "\n" + driver.describe());
    }
}
