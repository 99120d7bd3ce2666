package com.aliyun.alink.page.health;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.health.family.HealthProfileActivity;
import com.aliyun.alink.page.health.family.HealthWelcomeCompleteActivity;
import com.aliyun.alink.page.health.family.PickMemberActivity;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.request.HealthJudge;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.aliyun.alink.page.health.services.event.UserInfoChangedEvent;
import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

/** 007's health welcome page and the judge that routes the health entry: started by intent, as nothing in the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class HealthWelcomeTest {

    private static AppDriver welcome(String service) throws Exception {
        AppDriver driver = HealthHomeTest.signedIn();
        driver.start(new Intent().setClassName(driver.app(), HealthWelcomeCompleteActivity.class.getName())
                .putExtra("service", service));
        assertEquals(HealthWelcomeCompleteActivity.class, driver.activity().getClass());
        return driver;
    }

    @Test
    public void welcomeGreetsAndItsButtonOpensTheProfileForTheServiceAsked() throws Exception {
        AppDriver driver = welcome("2");
        assertEquals("欢迎", text(driver, "textview_atopbar_title"));
        assertEquals(AppUtils.getTopDataGreeting(driver.app()), text(driver, "textview_health_welcome"));
        driver.tap("button_health_info_next");
        assertEquals(HealthProfileActivity.class, driver.activity().getClass());
        assertEquals(RunLoseWeightActivity.class.getName(), driver.activity().getIntent().getStringExtra("toActivity"));
    }

    @Test
    public void judgeSendsAUserWithAFullProfileToThePageTheServiceAsks() throws Exception {
        // "1" walking, "2" running, anything else the home
        assertEquals(WalkRecordActivity.class, HealthJudge.getTargetActivity("1"));
        assertEquals(RunLoseWeightActivity.class, HealthJudge.getTargetActivity("2"));
        assertEquals(HealthHomePageActivity.class, HealthJudge.getTargetActivity("7"));

        AppDriver driver = welcome("2");
        HealthHomeTest.profile("小明", 170, 65f);
        FamilyGroup.forceRefresh = true;
        AlinkApplication.postBroadcastEvent(new UserInfoChangedEvent(null));
        await(driver, () -> driver.activity() instanceof RunLoseWeightActivity);
        assertEquals(RunLoseWeightActivity.class, driver.activity().getClass());
    }

    @Test
    public void judgeKeepsTheMemberPickedBefore() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        String own = FamilyGroup.currentID;
        JSONObject made = (JSONObject) HealthHomeTest.cloud("mtop.alink.uc.friend.create", new JSONObject().put("name", "小红")
                .put("friendData", new JSONObject().put("User_Nickname", "小红").toString()));
        FamilyGroup.forceRefresh = true;
        driver.start(new Intent().setClassName(driver.app(), PickMemberActivity.class.getName()));
        await(driver, () -> driver.find("小红") != null);
        try {
            driver.tap("小红");
            driver.start(new Intent().setClassName(driver.app(), HealthWelcomeCompleteActivity.class.getName()).putExtra("service", "2"));
            FamilyGroup.forceRefresh = true;
            AlinkApplication.postBroadcastEvent(new UserInfoChangedEvent(null));
            await(driver, () -> driver.activity() instanceof RunLoseWeightActivity);
            assertEquals(made.getString("friendid"), FamilyGroup.currentID);
        } finally {
            HealthHomeTest.cloud("mtop.alink.uc.friend.delete", new JSONObject().put("friendid", made.getString("friendid")));
            FamilyGroup.currentID = own;
            FamilyGroup.saveCurrentSelectMember(driver.app(), own);
            FamilyGroup.forceRefresh = true;
        }
    }
}
