package com.aliyun.alink.scene;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.timing.TimingActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A device's timers (alink://local/timing.html), opened as a device panel opens them. */
@RunWith(RobolectricTestRunner.class)
public class TimingTest {
    /** The device as a lamp's panel describes it to the timer pages. */
    private static final String DEVICE = "{\"uuid\":\"LAMP-1\",\"sceneGroup\":\"g1\",\"type\":[\"on\",\"off\"],"
            + "\"actions\":{\"on\":{\"Switch\":\"1\"},\"off\":{\"Switch\":\"0\"}}}";
    /** The lamp as its panel describes it to the delay pages. */
    private static final String DELAYS = "{\"uuid\":\"LAMP-1\",\"sceneGroup\":\"g1\",\"type\":[\"delay_on\",\"delay_off\"],"
            + "\"actions\":{\"delay_on\":{\"Switch\":\"1\"},\"delay_off\":{\"Switch\":\"0\"}}}";

    @Test
    public void anEmptyTimerListSaysSoAndANewTimerIsSavedInTheCloud() throws Exception {
        AppDriver driver = signedIn();
        Bundle device = new Bundle();
        device.putString("KEY_DEVICE_INFO", DEVICE);
        ARouter.putExtras(device).navigate(driver.app(),
                "alink://local/timing.html?KEY_MODE=KEY_MODE_TIMING&KEY_OPTION=KEY_OPTION_LIST");
        await(driver, () -> driver.activity() instanceof TimingActivity);
        assertEquals(TimingActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("还没有定时") != null);
        assertEquals("定时", text(driver, "textview_atopbar_title"));

        driver.tap("button_timinglist_add");
        driver.pick("timepicker_timingdetail_start", "07:30");
        assertEquals("上午  07:30", text(driver, "textview_timingdetail_starttime"));
        driver.tap("button_timingdetail_save");
        await(driver, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // back on the list, which shows it
        await(driver, () -> driver.find("仅一次") != null);
        assertEquals(TimingActivity.class, driver.activity().getClass());
        assertEquals("07:30", text(driver, "textview_timing_timinglabel_time"));
        JSONArray cases = (JSONArray) cloud("mtop.alink.case.template.case.query", new JSONObject());
        assertEquals(1, cases.length());
        assertEquals("1000201", cases.getJSONObject(0).getString("templateId"));
        JSONObject values = new JSONObject(cases.getJSONObject(0).getString("jsonValues"));
        assertEquals(7, values.getInt("hour"));
        assertEquals(30, values.getInt("minute"));
    }

    @Test
    public void aPanelsDelayAppointmentOpensTheDelayTimersThroughTheRoutersTimingInterceptorAndASavedDelayCountsDown()
            throws Exception {
        AppDriver driver = signedIn();
        Bundle panel = new Bundle();
        panel.putString("extraParams", DELAYS);
        ARouter.putExtras(panel).navigate(driver.app(), "alink://p.aliplus.com/appoint_delay");
        await(driver, () -> driver.activity() instanceof TimingActivity);
        assertEquals(TimingActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("button_timinglist_add") != null);
        assertEquals("延时", text(driver, "textview_atopbar_title"));
        assertEquals("添加延时", text(driver, "button_timinglist_add"));

        // a new delay has no time yet: it can't be saved
        driver.tap("button_timinglist_add");
        assertEquals("未设置", text(driver, "textview_timing_delaydetail_time"));
        assertFalse(driver.find("button_timing_delaydetail_save").isEnabled());
        driver.tap("button_timing_delaydetail_save");
        assertEquals("未设置", text(driver, "textview_timing_delaydetail_time"));

        // saved switched on, it is listed counting down from 1:30; switched off, it shows its 1:30
        driver.pick("timepicker_timing_delaydetail_time", "01:30");
        driver.tap("button_timing_delaydetail_save");
        await(driver, () -> driver.find("到时开启") != null);
        assertTrue(text(driver, "textview_timing_delaylabel_time"),
                text(driver, "textview_timing_delaylabel_time").matches("1小时(29分钟\\d+|30分钟0)秒"));
        driver.tap("checkbox_timinglistitem_enable");
        await(driver, () -> "1小时30分钟0秒".equals(text(driver, "textview_timing_delaylabel_time")));
    }
}
