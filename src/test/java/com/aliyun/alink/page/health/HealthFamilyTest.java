package com.aliyun.alink.page.health;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.aliyun.alink.scene.SceneTestSupport.open;

import com.aliyun.alink.page.health.family.HealthProfileActivity;
import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.family.MemberListActivity;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The family pages, reached from the health home's member entry as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class HealthFamilyTest {

    /** The family list, opened from the health home of a user with a full profile. */
    private static AppDriver family() throws Exception {
        AppDriver driver = HealthHomeTest.home();
        driver.tap("textview_health_member");
        await(driver, () -> driver.activity() instanceof MemberListActivity
                && "小明".equals(text(driver, "textview_health_member_list_name")));
        assertEquals(MemberListActivity.class, driver.activity().getClass());
        return driver;
    }

    @Test
    public void aNewUserCompletesTheProfileFromTheWelcomeAndReachesTheHome() throws Exception {
        AppDriver driver = HealthHomeTest.signedIn("health-new-user");
        // as in a new process: no family kept from an earlier test's user
        FamilyGroup.forceRefresh = true;
        open(driver, "alink://router/health/index");
        await(driver, () -> driver.find("补充信息") != null);
        driver.tap("补充信息");
        assertEquals(HealthProfileActivity.class, driver.activity().getClass());

        driver.pick("numberpickerview_pick_malefemale", "1").pick("numberpickerview_pick_date", "1990-01-01")
                .pick("numberpickerview_pick_height", "182");
        driver.type("health_edittext_name", "小刚");
        assertFalse("no weight yet", driver.find("button_health_profile_next2").isEnabled());
        driver.pick("numberpickerview_pick_weight", "78.5").type("health_edittext_name", "小刚");
        assertTrue(driver.find("button_health_profile_next2").isEnabled());
        // the pickers show their values with units, the weight with its tenths
        assertEquals("182cm", value(driver, "numberpickerview_pick_height"));
        assertEquals("78.5kg", value(driver, "numberpickerview_pick_weight"));
        driver.tap("button_health_profile_next2");
        await(driver, () -> driver.activity() instanceof HealthHomePageActivity
                && "182cm 78.5kg".equals(text(driver, "textview_home_userinfo")));
        assertEquals("个人信息提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小刚", text(driver, "textview_home_nickname"));
        assertEquals("182cm 78.5kg", text(driver, "textview_home_userinfo"));
    }

    /** The value a health picker shows in its title row. */
    static String value(AppDriver driver, String picker) {
        return ((android.widget.TextView) driver.find(picker).findViewById(unnamed.R.id.text_value)).getText().toString();
    }

    @Test
    public void addRowAddsAMemberOnceTheFormIsComplete() throws Exception {
        AppDriver driver = family();
        driver.tap("添加家人");
        assertEquals(MemberEditActivity.class, driver.activity().getClass());

        driver.tap("button_health_profile_next");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        driver.type("health_edittext_name", "小红");
        driver.pick("numberpickerview_pick_malefemale", "0").pick("numberpickerview_pick_date", "2012-05-06")
                .pick("numberpickerview_pick_height", "120").pick("numberpickerview_pick_weight", "25.0");
        driver.tap("button_health_profile_next");
        await(driver, () -> driver.activity() instanceof MemberListActivity
                && driver.find("小红") != null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MemberListActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("小红"));
    }

    @Test
    public void holdingAMemberOffersDeleteWhichDeletesIt() throws Exception {
        HealthHomeTest.cloud("mtop.alink.uc.friend.create", new org.json.JSONObject().put("name", "小华")
                .put("friendData", new org.json.JSONObject().put("User_Nickname", "小华").put("User_Gender", 0)
                        .put("User_Birthday", "2012-05-06").put("Body_Height", 120).put("Body_Weight", 25).toString()));
        AppDriver driver = family();
        await(driver, () -> driver.find("小华") != null);
        // the list hears the finger held on the row
        driver.hold("小华").tap("删除");
        assertEquals("确定删除小华吗？", text(driver, "textview_dialog_title"));
        driver.tap("删除");
        await(driver, () -> driver.find("小华") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(driver.find("小华"));
        assertEquals("小明", text(driver, "textview_health_member_list_name"));
    }

    @Test
    public void memberRowOpensTheEditPageThroughTheRouter() throws Exception {
        AppDriver driver = family();
        driver.tap("小明");
        await(driver, () -> driver.activity() instanceof MemberEditActivity
                && "小明".equals(text(driver, "health_edittext_name")));
        assertEquals(MemberEditActivity.class, driver.activity().getClass());

        driver.type("health_edittext_name", "大明");
        driver.tap("button_health_profile_next");
        await(driver, () -> driver.activity() instanceof MemberListActivity);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // the edited member is the user: the home shows the new name
        driver.back();
        await(driver, () -> "大明".equals(text(driver, "textview_home_nickname")));
        assertEquals(HealthHomePageActivity.class, driver.activity().getClass());
        assertEquals("大明", text(driver, "textview_home_nickname"));
    }
}
