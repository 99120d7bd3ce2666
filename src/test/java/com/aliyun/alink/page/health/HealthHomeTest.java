package com.aliyun.alink.page.health;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.aliyun.alink.start.AppDriver;

import com.taobao.login4android.session.SessionManager;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The health pages opened by the URL the app's home sends, filled from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HealthHomeTest {
    private static final String USER = "health-user";

    /** The app with its SDKs set up and the user's session handed to the SDKs, as sign-in leaves it. */
    static AppDriver signedIn() throws Exception {
        return signedIn(USER);
    }

    static AppDriver signedIn(String user) throws Exception {
        // as in a new process: the health pages' preferences are this app's, not an earlier test's
        org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.SharedPreferencesUtils2.class, "preferences", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.PreferenceUtils.class, "preferences", null);
        AppDriver driver = new AppDriver();
        ((AlinkApplication) driver.app()).initAllSDK();
        SessionManager.getInstance(driver.app()).setSessionInfo("sid-h", user, "tester", null, null, null,
                System.currentTimeMillis() / 1000 + 3600);
        Mtop.instance(null).registerSessionInfo("sid-h", user);
        LoginBusiness.setAuid(user);
        return driver;
    }

    static Object cloud(String api, JSONObject params) throws Exception {
        return cloud(USER, api, params);
    }

    static Object cloud(String user, String api, JSONObject params) throws Exception {
        return LocalCloud.get().call(api, params, user);
    }

    private static JSONObject entry(String key, Object v) throws Exception {
        return new JSONObject().put("key", key).put("value", String.valueOf(v));
    }

    /** The signed-in user's own health profile, as its edit page posts it. */
    static void profile(String nick, int height, float weight) throws Exception {
        profile(USER, nick, height, weight);
    }

    static void profile(String user, String nick, int height, float weight) throws Exception {
        String auid = ((JSONObject) cloud(user, "loginUser", new JSONObject())).getString("auid");
        JSONArray data = new JSONArray().put(entry("User_Nickname", nick)).put(entry("User_Gender", 1))
                .put(entry("User_Birthday", "1990-01-01")).put(entry("Body_Height", height)).put(entry("Body_Weight", weight));
        cloud(user, "mtop.alink.uc.friend.data.post", new JSONObject().put("friendid", auid).put("category", "profile")
                .put("friendData", data.toString()));
    }

    /** The health home of a signed-in user with a full profile, loaded. */
    static AppDriver home() throws Exception {
        return home(new JSONArray());
    }

    /** The same, with the given health data kinds set. */
    static AppDriver home(JSONArray kinds) throws Exception {
        return home(USER, kinds);
    }

    /** The same, for the given user. */
    static AppDriver home(String user, JSONArray kinds) throws Exception {
        AppDriver driver = signedIn(user);
        profile(user, "小明", 170, 65f);
        cloud(user, "mtop.alink.app.health.kpisetting.set", new JSONObject().put("time", 1).put("config", kinds));
        cloud(user, "mtop.alink.dc.walk.goal.set", new JSONObject().put("targetWeight", 60));
        cloud(user, "mtop.alink.dc.walk.todaydata.set", new JSONObject().put("steps", 5200).put("runSteps", 1200)
                .put("calorie", 180000).put("runCalorie", 60000));
        cloud(user, "mtop.alink.dc.bodyweiht.latest.add", new JSONObject().put("indexValue", 64.5).put("when", "2026-12-13"));
        open(driver, "alink://router/health/index");
        await(driver, () -> driver.activity() instanceof HealthHomePageActivity
                && "走路4000步".equals(text(driver, "textview_health_home_tip_walk")));
        return driver;
    }

    @Test
    public void healthIndexOpensTheHomeWithTodaysStepsAndWeight() throws Exception {
        AppDriver driver = home();
        assertEquals(HealthHomePageActivity.class, driver.activity().getClass());
        assertEquals("小明", text(driver, "textview_home_nickname"));
        assertEquals("170cm 65.0kg", text(driver, "textview_home_userinfo"));
        assertEquals("目标体重60.0kg", text(driver, "textview_health_target"));
        // today's 5200 steps, 1200 of them running
        assertEquals("5200", text(driver, "walkcircleview_health_home_circle_date"));
        assertEquals("走路4000步", text(driver, "textview_health_home_tip_walk"));
        assertEquals("跑步1200步", text(driver, "textview_health_home_tip_run"));
    }

    @Test
    public void aBodyMeasureKindShowsItsPanel() throws Exception {
        AppDriver driver = home(new JSONArray().put(new JSONObject().put("indexCode", "weight").put("name", "体重").put("unit", "kg").put("type", "1")));
        // the row under "您还可以获得" (no device, no data yet) draws the kind's panel
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) driver.find("recyclerView_health_datas");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.settle();
        assertNotNull(driver.find("textview_healthpanel_title"));
    }

    @Test
    public void runRowOpensRunningToLoseWeightWithNoRunYet() throws Exception {
        AppDriver driver = home();
        driver.tap("立即开始跑步");
        await(driver, () -> driver.activity() instanceof RunLoseWeightActivity
                && "0圈".equals(text(driver, "health_history_third_item_count")));
        assertEquals(RunLoseWeightActivity.class, driver.activity().getClass());
        assertEquals("跑步燃脂", text(driver, "textview_atopbar_title"));
        // no run recorded: the last run shows no distance, the totals are zero
        assertEquals("--", text(driver, "textview_health_running_last_distance"));
        assertEquals("0圈", text(driver, "health_history_third_item_count"));
    }

    @Test
    public void stepsAfterAnEveningSampleSpreadOverTheNextDaytime() throws Exception {
        unnamed.StepCombiner combiner = new unnamed.StepCombiner(
                new unnamed.StepRecordUtil(org.robolectric.RuntimeEnvironment.getApplication(), USER));
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(2026, java.util.Calendar.MARCH, 3, 20, 30, 0);
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.set(2026, java.util.Calendar.MARCH, 4, 14, 0, 0);
        // a 20:30 sample starts counting at 07:00 the next day: no window runs backwards
        for (unnamed.StepRecord r : combiner.averateStep(start, end, 3900)) {
            assertTrue(r.steps >= 0 && r.startTime <= r.endTime);
        }
    }
}
