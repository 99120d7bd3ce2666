package com.example.smartlinkforalibaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static AppDriver sample(AppDriver driver) {
        return driver.start(AppDriver.intentFrom("activity=com.example.smartlinkforalibaba.MainActivity"));
    }

    @Test
    public void startSendsThePasswordAndShowsTheModuleThatAnswered() {
        AppDriver driver = new AppDriver().wifi("HomeWiFi", "secret123").module("HF_LPB100");
        sample(driver).type("smartlink_sample_password", " secret123 ").tap("smartlink_sample_start");
        driver.until(() -> driver.modules().get(0).acked() && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HF_LPB100"));

        assertEquals("secret123", driver.modules().get(0).heardPassword());
        assertTrue(driver.modules().get(0).acked());
        String result = ShadowToast.getTextOfLatestToast();
        assertTrue(result, result.contains("\"mac\":\"ACCF23000001\"") && result.contains("\"model\":\"HF_LPB100\""));
    }

    @Test
    public void withoutWifiStartFails() {
        AppDriver driver = sample(new AppDriver());
        driver.type("smartlink_sample_password", "secret123").tap("smartlink_sample_start")
                .until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no Wi-Fi network"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no Wi-Fi network"));
    }

    @Test
    public void leavingWhileStartRunsIsNoCrashWhenTheModuleAnswers() {
        AppDriver driver = new AppDriver().wifi("HomeWiFi", "secret123").module("HF_LPB100");
        sample(driver).type("smartlink_sample_password", "secret123").tap("smartlink_sample_start").back();
        driver.until(() -> driver.modules().get(0).acked()).waitFor(1000);
        assertTrue(driver.modules().get(0).acked());
    }
}
