package com.aliyun.alink.page.health;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.page.health.services.dataattribution.DataAttributionActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 007's data attribution page: nothing in the app opens it, so the test starts it by intent over the home. */
@RunWith(RobolectricTestRunner.class)
public class HealthAttributionTest {

    @Test
    public void devicesListedAPhoneRowOpensTheMemberPanelAndTheLastRowExplains() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        driver.start(new Intent().setClassName(driver.app(), DataAttributionActivity.class.getName()));
        assertEquals(DataAttributionActivity.class, driver.activity().getClass());
        RecyclerView devices = (RecyclerView) driver.find("recyclerView_health_data_attribution");
        await(driver, () -> devices.getAdapter().getItemCount() > 0 && driver.find("小明的手机") != null);
        // the phone's own row: its data goes to a member (no "no one" header)
        driver.tap("小明的手机");
        DataAttributionActivity page = (DataAttributionActivity) driver.activity();
        assertEquals(View.VISIBLE, page.panelBelong.getVisibility());
        assertEquals("数据归属", text(driver, "textview_health_belong_device_text"));
        driver.tap("button_cancel");
        assertEquals(View.GONE, page.panelBelong.getVisibility());

        driver.tap("什么是自动归属 >");
        assertNotNull(driver.dialog());
        driver.tap("closeButton");
        assertNull(driver.dialog());
    }
}
