package com.aliyun.alink.page.health;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aliyun.alink.page.health.family.MemberListActivity;
import com.aliyun.alink.page.health.family.PickMemberActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 007's member picker: nothing in the app opens it, so the test starts it by intent over the home. */
@RunWith(RobolectricTestRunner.class)
public class HealthPickMemberTest {

    @Test
    public void pickerListsTheFamilyAndPickingAMemberMakesItTheOneShown() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        String own = FamilyGroup.currentID;
        JSONObject made = (JSONObject) HealthHomeTest.cloud("mtop.alink.uc.friend.create", new JSONObject().put("name", "小红")
                .put("friendData", new JSONObject().put("User_Nickname", "小红").put("Body_Height", 120).put("Body_Weight", 25).toString()));
        FamilyGroup.forceRefresh = true;
        driver.start(new Intent().setClassName(driver.app(), PickMemberActivity.class.getName()));
        await(driver, () -> driver.find("小红") != null && driver.find("小明") != null);

        try {
            driver.tap("小红");
            assertEquals(made.getString("friendid"), FamilyGroup.currentID);
            assertTrue(!own.equals(FamilyGroup.currentID));
            assertTrue(driver.activity() == null || !(driver.activity() instanceof PickMemberActivity));

            driver.start(new Intent().setClassName(driver.app(), PickMemberActivity.class.getName()));
            await(driver, () -> driver.find("小红") != null);
            driver.tap("btn_health_pickmember_bottom");
            assertEquals(MemberListActivity.class, driver.activity().getClass());
        } finally {
            // the cloud and the member shown outlive this test: the next tests' family is the user alone
            HealthHomeTest.cloud("mtop.alink.uc.friend.delete", new JSONObject().put("friendid", made.getString("friendid")));
            FamilyGroup.currentID = own;
            FamilyGroup.saveCurrentSelectMember(driver.app(), own);
            FamilyGroup.forceRefresh = true;
        }
    }
}
