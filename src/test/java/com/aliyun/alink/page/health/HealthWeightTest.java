package com.aliyun.alink.page.health;

import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.services.loseweight.HealthTargetActivity;
import com.aliyun.alink.page.health.services.loseweight.WeightRecordActivity;
import com.aliyun.alink.page.health.view.PickerViewDateTime;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 007's weight pages: nothing in the app opens them, so the tests start them by intent over the home. */
@RunWith(RobolectricTestRunner.class)
public class HealthWeightTest {

    @Test
    public void targetPageSetsTheGoalPickedAndAdvisesStepsByTheLoss() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        driver.start(new Intent().setClassName(driver.app(), HealthTargetActivity.class.getName()));
        driver.until(() -> driver.activity() instanceof HealthTargetActivity
                && "65.0 公斤".equals(text(driver, "textview_health_target_current_weight")));
        HealthTargetActivity page = (HealthTargetActivity) driver.activity();
        // from 65 kg: under 1 kg to lose, under 2, under 3, more
        assertEquals(6000, HealthTargetActivity.computeStepTarget(page, 64.5f));
        assertEquals(8000, HealthTargetActivity.computeStepTarget(page, 63.5f));
        assertEquals(9000, HealthTargetActivity.computeStepTarget(page, 62.5f));
        assertEquals(10000, HealthTargetActivity.computeStepTarget(page, 58f));

        driver.pick("numberpickerview_pick_weight", "58.0");
        driver.tap("button_health_info_next");
        driver.until(() -> "目标设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject goal = (JSONObject) HealthHomeTest.cloud("mtop.alink.dc.walk.goal.get", new JSONObject().put("goalType", 2));
        assertEquals(58.0, goal.getDouble("targetWeight"), 0.01);
    }

    @Test
    public void targetPagesResumeWithNoWeightWhenTheShownMemberIsGone() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        String own = FamilyGroup.currentID;
        float weight = FamilyGroup.currentWeight;
        // as in a new process whose kept member was deleted elsewhere: no weight, no such member
        FamilyGroup.currentWeight = -1;
        FamilyGroup.currentID = "deleted-member";
        try {
            for (Class<?> page : new Class<?>[] {com.aliyun.alink.page.health.main.HealthTargetActivity.class, HealthTargetActivity.class}) {
                driver.start(new Intent().setClassName(driver.app(), page.getName()));
                driver.until(() -> page.isInstance(driver.activity())
                        && "--".equals(text(driver, "textview_health_target_current_weight")));
            }
        } finally {
            FamilyGroup.currentID = own;
            FamilyGroup.currentWeight = weight;
        }
    }

    @Test
    public void weightRecordJoinsTheWeightsAndAFutureTimeIsRefused() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        driver.start(new Intent().setClassName(driver.app(), WeightRecordActivity.class.getName()));
        assertEquals(WeightRecordActivity.class, driver.activity().getClass());
        driver.pick("numberpickerview_pick_date", "2100-01-01").pick("numberpickerview_pick_time", "08:30")
                .pick("numberpickerview_pick_weight", "63.5").tap("保存");
        assertEquals("记录时间不能晚于现在", ShadowToast.getTextOfLatestToast());

        driver.pick("numberpickerview_pick_date", "2026-01-02").tap("保存");
        driver.until(() -> driver.activity() instanceof HealthHomePageActivity);
        JSONArray weights = (JSONArray) HealthHomeTest.cloud("mtop.alink.dc.bodyweiht.latest.get", new JSONObject());
        JSONObject last = weights.getJSONObject(weights.length() - 1);
        assertEquals(63.5, last.getDouble("indexValue"), 0.01);
        assertEquals("2026-01-02", last.getString("when"));
    }

    @Test
    public void weightRecordDateOpenedAfterTheTimeClosesTheTime() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        driver.start(new Intent().setClassName(driver.app(), WeightRecordActivity.class.getName()));
        driver.tap("时间").tap("日期");
        assertTrue(((PickerViewDateTime) driver.find("numberpickerview_pick_date")).isExpand());
        assertFalse(((PickerViewDateTime) driver.find("numberpickerview_pick_time")).isExpand());
    }
}
