package com.aliyun.alink.page.health;

import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.spec.HealthDataHistoryActivity;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.HealthTargetActivity;
import com.aliyun.alink.page.health.spec.HealthSpecDetailActivity;
import com.aliyun.alink.page.health.spec.PickSpecListActivity;
import com.aliyun.alink.page.health.spec.views.CalendarItemView;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** The health spec pages: nothing in the app opens them yet, so the tests start them by intent. */
@RunWith(RobolectricTestRunner.class)
public class HealthSpecTest {

    @Test
    public void specDetailShowsTheTitleItIsGiven() throws Exception {
        AppDriver driver = new AppDriver().agreed();
        driver.start(new Intent().setClassName(driver.app(), HealthSpecDetailActivity.class.getName())
                .putExtra("title", "体重"));
        assertEquals(HealthSpecDetailActivity.class, driver.activity().getClass());
        assertEquals("体重", text(driver, "textview_atopbar_title"));
    }

    @Test
    public void specDetailWithoutATitleKeepsTheDefault() throws Exception {
        AppDriver driver = new AppDriver().agreed();
        driver.start(new Intent().setClassName(driver.app(), HealthSpecDetailActivity.class.getName()));
        assertEquals("健康指标", text(driver, "textview_atopbar_title"));
    }

    @Test
    public void historyShowsThisWeekFromMondayAndItsRows() throws Exception {
        AppDriver driver = new AppDriver().agreed();
        driver.start(new Intent().setClassName(driver.app(), HealthDataHistoryActivity.class.getName()));
        assertEquals(HealthDataHistoryActivity.class, driver.activity().getClass());
        assertEquals("历史数据", text(driver, "textview_atopbar_title"));
        Calendar monday = Calendar.getInstance();
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            monday.add(Calendar.DAY_OF_MONTH, -1);
        }
        // three week rows in turn, each from a Monday: this week, the next, the one after
        java.util.Set<String> expected = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) {
            expected.add(new SimpleDateFormat("dd").format(monday.getTime()));
            monday.add(Calendar.DAY_OF_MONTH, 7);
        }
        ViewGroup pager = (ViewGroup) driver.find("viewpager_health_data_history_7_days");
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup week = (ViewGroup) pager.getChildAt(i);
            assertEquals(7, week.getChildCount());
            shown.add(day((CalendarItemView) week.getChildAt(0)));
        }
        assertEquals(expected, shown);
        assertTrue(((RecyclerView) driver.find("recyclerView_health_data_history_list")).getAdapter().getItemCount() == 6);
    }

    @Test
    public void pickListGroupsTheKindsTheHomeLoadedAndSendsTheCheckedOnes() throws Exception {
        JSONArray kinds = new JSONArray()
                .put(new JSONObject().put("indexCode", "weight").put("name", "体重").put("unit", "kg").put("type", "1"))
                .put(new JSONObject().put("indexCode", "HeartRate").put("name", "心率").put("unit", "次/分").put("type", "2.0"))
                .put(new JSONObject().put("indexCode", "steps").put("name", "步数").put("unit", "步").put("type", "3"));
        AppDriver driver = HealthHomeTest.home(kinds);
        driver.start(new Intent().setClassName(driver.app(), PickSpecListActivity.class.getName())
                .putStringArrayListExtra("concerned", new ArrayList<>(Arrays.asList("weight"))));
        assertEquals(PickSpecListActivity.class, driver.activity().getClass());
        // body measures, then vital signs; steps is neither
        assertNotNull(driver.find("身体测量"));
        assertNotNull(driver.find("主要体征"));
        assertNull(driver.find("步数"));

        driver.tap("心率");
        driver.tap("button_health_pick_spec_list_confirm");
        driver.until(() -> driver.activity() instanceof HealthHomePageActivity);
        JSONObject sent = (JSONObject) HealthHomeTest.cloud("mtop.alink.app.health.getuserkpi", new JSONObject());
        assertEquals("weight,HeartRate", sent.getString("indexCodeList"));
    }

    @Test
    public void targetFromTheHomeSetsTheWeightGoalTheHomeShows() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        driver.tap("textview_health_target");
        driver.until(() -> driver.activity() instanceof HealthTargetActivity
                && "65.0 公斤".equals(text(driver, "textview_health_target_current_weight")));
        assertEquals(HealthTargetActivity.class, driver.activity().getClass());
        assertEquals("65.0 公斤", text(driver, "textview_health_target_current_weight"));

        // the turned wheels settle: the page advises the steps for a gain and their kcal (6 * 0.525 * 65)
        driver.pick("numberpickerview_pick_weight", "66.5");
        assertEquals("66.5kg", HealthFamilyTest.value(driver, "numberpickerview_pick_weight"));
        assertEquals("6000", text(driver, "textview_health_target_adviceStep"));
        assertEquals("204", text(driver, "textview_health_target_adviceCal"));
        driver.tap("button_health_info_next");
        driver.until(() -> driver.activity() instanceof HealthHomePageActivity
                && "目标体重66.5kg".equals(text(driver, "textview_health_target")));
        assertEquals("目标体重66.5kg", text(driver, "textview_health_target"));
        JSONObject saved = (JSONObject) HealthHomeTest.cloud("mtop.alink.dc.walk.goal.get", new JSONObject());
        assertEquals(6000, saved.getInt("goal"));
        assertEquals(204, saved.getInt("dailyKcal"));
    }

    private static String day(CalendarItemView day) {
        return ((android.widget.TextView) day.findViewById(unnamed.R.id.calendar_item_text)).getText().toString();
    }
}
