package com.aliyun.alink.page.health;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.aliyun.alink.page.health.main.dataattribution.DataAttributionActivity;
import com.aliyun.alink.page.health.run.RunActivity;
import com.aliyun.alink.page.health.run.RunAllTheRecordActivity;
import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.aliyun.alink.page.health.run.RunRecordActivity;
import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;
import com.aliyun.alink.start.AppDriver;

import android.hardware.Sensor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The health home's charts and the walking and running pages they open, for a user with a run and a day's walk. */
@RunWith(RobolectricTestRunner.class)
public class HealthRunTest {
    private static final String USER = "health-runner";

    private static AppDriver home() throws Exception {
        return home(USER);
    }

    private static AppDriver home(String user) throws Exception {
        HealthHomeTest.cloud(user, "mtop.alink.dc.walk.runrecord.add", new JSONObject().put("distance", 3200)
                .put("calorie", 210000).put("startTime", "2026-12-13 07:00:00").put("endTime", "2026-12-13 07:30:00"));
        // an older run, recorded after it: the last run is still the newer one
        HealthHomeTest.cloud(user, "mtop.alink.dc.walk.runrecord.add", new JSONObject().put("distance", 1500)
                .put("calorie", 100000).put("startTime", "2026-12-10 07:00:00").put("endTime", "2026-12-10 07:15:00"));
        HealthHomeTest.cloud(user, "mtop.alink.dc.walk.weekdata.add", new JSONObject().put("steps", 5200)
                .put("bizDay", new SimpleDateFormat("yyyyMMdd").format(new Date())));
        AppDriver driver = HealthHomeTest.home(user, new JSONArray()
                .put(new JSONObject().put("indexCode", "steps").put("name", "步数").put("unit", "步").put("type", "3")));
        await(driver, () -> "5200".equals(text(driver, "textview_listitem_health_value")));
        return driver;
    }

    @Test
    public void stepChartShowsTodayAndOpensTheWalkRecord() throws Exception {
        AppDriver driver = home();
        driver.tap("今日(步)");
        await(driver, () -> driver.activity() instanceof WalkRecordActivity
                && "5200".equals(text(driver, "textview_health_service_top_center_text2")));
        assertEquals("步数", text(driver, "textview_atopbar_title"));
        assertEquals("今日步数", text(driver, "textview_health_service_top_center_text1"));
        // the week's count of days at the goal and its average
        await(driver, () -> text(driver, "textview_health_averate_every_week").matches("周平均\\d+步"));
        assertTrue(text(driver, "textview_health_averate_every_week").matches("周平均\\d+步"));
        assertTrue(text(driver, "textview_health_walk_reach_standard").matches("达标\\d次"));
    }

    @Test
    public void weekAverageSkipsADayBeforeTheWeek() throws Exception {
        String user = "health-early-walker";
        HealthHomeTest.cloud(user, "mtop.alink.dc.walk.weekdata.add", new JSONObject().put("steps", 3000)
                .put("bizDay", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 10 * 86400000L))));
        AppDriver driver = home(user);
        driver.tap("今日(步)");
        await(driver, () -> driver.activity() instanceof WalkRecordActivity
                && "周平均743步".equals(text(driver, "textview_health_averate_every_week")));
        // today's 5200 over the week's seven days
        assertEquals("周平均743步", text(driver, "textview_health_averate_every_week"));
    }

    @Test
    public void phoneStepsAreCountedPostedAndShownInTheWalkRecord() throws Exception {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        // as in a new process: the pedometer (one a process) that an earlier test's run page made holds that test's sensors
        org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.Pedometer.class, "instance", null);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        // the home starts the step service, which counts once the phone is its user's step counter
        AppDriver driver = home();
        await(driver, () -> !shadowOf(sensors).getListeners().isEmpty());
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // the service posts its records on a 3G or faster network: the phone is on the home Wi-Fi
        driver.wifi("home");
        // the counter's readings since boot: the first is the service's baseline, the 200 steps after it make a record
        for (float count : new float[] {1000, 1200}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {count}).build());
        }
        // posted, they join today's steps
        await(driver, () -> {
            try {
                return 5400 == ((JSONObject) HealthHomeTest.cloud(USER, "mtop.alink.dc.walk.todaydata.get",
                        new JSONObject())).optInt("steps");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        driver.tap("今日(步)");
        await(driver, () -> driver.activity() instanceof WalkRecordActivity
                && "5400".equals(text(driver, "textview_health_service_top_center_text2")));
        assertEquals("5400", text(driver, "textview_health_service_top_center_text2"));
    }

    @Test
    public void runChartOpensTheLastRunItsRecordAndAllRecords() throws Exception {
        AppDriver driver = home();
        driver.tap("上次(公里)");
        await(driver, () -> driver.activity() instanceof RunLoseWeightActivity
                && "3.2".equals(text(driver, "textview_health_running_last_distance")));
        assertEquals("2026-12-13 07:00", text(driver, "textview_health_running_last_time"));
        assertEquals("210", text(driver, "textview_health_first_item1"));
        assertEquals("30:00", text(driver, "textview_health_first_item3"));

        driver.tap("imageview_health_running_last_track");
        assertEquals(RunRecordActivity.class, driver.activity().getClass());
        assertEquals("3.2", text(driver, "text_total_mile"));
        assertEquals("210 大卡 - 相当于6份猪肉", text(driver, "text_human_colorie"));
        driver.back();

        driver.tap("framelayout_health_running_all_record");
        await(driver, () -> driver.activity() instanceof RunAllTheRecordActivity
                && "3.2公里".equals(text(driver, "textview_run_record_distance")));
        assertEquals("2026年12月", text(driver, "textview_run_record_label"));
        assertEquals("00:30:00", text(driver, "textview_run_record_time"));
    }

    @Test
    public void aRunIsRecordedFromStartToFinish() throws Exception {
        // a runner of their own: the run recorded would be the other tests' last run
        AppDriver driver = home("health-runner-2");
        driver.tap("上次(公里)");
        await(driver, () -> "3.2".equals(text(driver, "textview_health_running_last_distance")));
        driver.tap("button_health_running_run");
        assertEquals(RunActivity.class, driver.activity().getClass());
        assertEquals("跑步", text(driver, "textview_atopbar_title"));
        // no satellites heard yet: the start asks first
        driver.tap("开始");
        assertEquals("GPS信号弱", text(driver, "textview_dialog_message"));
        driver.tap("继续");
        // the phone's GPS fixes, 100 m apart, one each 10 s (the app asks no oftener)
        driver.gps("30.2800,120.0280").settle(10000).gps("30.2809,120.0280").settle(10000);
        assertEquals("0.100", text(driver, "text_mile"));
        // a swipe of the slider pauses; going on, the first fix (where the runner stopped) adds nothing
        driver.swipe("button_pause").tap("继续");
        driver.gps("30.2809,120.0280").settle(10000).gps("30.2818,120.0280").settle(10000);
        assertEquals("0.200", text(driver, "text_mile"));
        driver.swipe("button_pause").tap("结束");
        assertEquals("0.200", text(driver, "text_total_mile"));
        assertEquals("完成", text(driver, "button_health_run_finish"));
        // the track's picture and the run uploaded, the run page is left for the running page
        driver.settle(5000).tap("完成").tap("确定");
        await(driver, () -> driver.activity() instanceof RunLoseWeightActivity
                && "0.2".equals(text(driver, "textview_health_running_last_distance")));
        assertEquals("0.2", text(driver, "textview_health_running_last_distance"));
        driver.tap("framelayout_health_running_all_record");
        await(driver, () -> driver.activity() instanceof RunAllTheRecordActivity
                && "0.2公里".equals(text(driver, "textview_run_record_distance")));
        assertEquals("0.2公里", text(driver, "textview_run_record_distance"));
    }

    @Test
    public void aRunsFiguresAreReadBackOnTheRunningPages() throws Exception {
        // a runner of their own, with the two runs of the others (3.2 km, 210 kcal; 1.5 km, 100 kcal)
        AppDriver driver = home("health-runner-3");
        driver.tap("上次(公里)");
        await(driver, () -> "3.2".equals(text(driver, "textview_health_running_last_distance")));
        driver.tap("button_health_running_run").tap("开始").tap("继续");
        // 0.1 km, over a second of the phone's clock, which times the run sent
        driver.gps("30.2800,120.0280").settle(10000).waitFor(1000).gps("30.2809,120.0280").settle(10000);
        driver.swipe("button_pause").tap("结束");
        // 0.1 km at 170 cm and 65 kg
        assertEquals("9", text(driver, "text_calorie_result"));
        driver.settle(5000).tap("完成").tap("确定");
        // the running history's totals: the three runs
        await(driver, () -> driver.activity() instanceof RunLoseWeightActivity
                && "4.8".equals(text(driver, "textview_health_history_total_count")));
        assertEquals("319", text(driver, "health_history_first_item_count"));
        driver.tap("framelayout_health_running_all_record");
        await(driver, () -> driver.activity() instanceof RunAllTheRecordActivity
                && "0.1公里".equals(text(driver, "textview_run_record_distance")));
        assertEquals("9大卡", text(driver, "textview_run_record_heat"));
        driver.tap("textview_run_record_distance");
        assertEquals(RunRecordActivity.class, driver.activity().getClass());
        assertEquals("9", text(driver, "text_calorie_result"));
        // its pace and speed, from its 0.1 km and its time
        String[] time = text(driver, "text_total_time").split(":");
        int seconds = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
        assertTrue(seconds > 0);
        String[] pace = text(driver, "text_average_pace").split("[' ]");
        assertEquals(seconds * 10, Integer.parseInt(pace[0]) * 60 + Integer.parseInt(pace[1]), 1);
        assertEquals(360.0 / seconds, Double.parseDouble(text(driver, "text_average_speed").split(" ")[0]), 0.5);
    }

    @Test
    public void aRunStartedAfterATooShortOneIsDroppedGetsItsOwnStartMarker() throws Exception {
        AppDriver driver = home("health-runner-4");
        driver.tap("上次(公里)");
        await(driver, () -> "3.2".equals(text(driver, "textview_health_running_last_distance")));
        driver.tap("button_health_running_run").tap("开始").tap("继续");
        driver.gps("30.2800,120.0280").settle(10000);
        // too short to record: dropped, and a run started elsewhere
        driver.swipe("button_pause").tap("结束").tap("放弃");
        driver.gps("30.2900,120.0280").settle(10000).tap("开始").tap("继续");
        driver.gps("30.2909,120.0280").settle(10000);
        java.util.List<com.amap.api.maps2d.model.Marker> markers = org.robolectric.util.ReflectionHelpers
                .<com.amap.api.maps2d.AMap>getField(driver.activity(), "aMap").markers;
        assertEquals(1, markers.size());
        assertEquals(30.29, markers.get(0).options.position.latitude, 1e-6);
    }

    @Test
    public void aRunRecordWithoutAStartTimeStillOpens() throws Exception {
        AppDriver driver = HealthHomeTest.signedIn(USER);
        com.aliyun.alink.page.health.run.bean.RunRecordBean record = new com.aliyun.alink.page.health.run.bean.RunRecordBean();
        record.distance = 3200;
        record.startTime = null;
        driver.start(AppDriver.intentFrom("activity=" + RunRecordActivity.class.getName()).putExtra("record", record));
        assertEquals(RunRecordActivity.class, driver.activity().getClass());
        assertEquals("3.2", text(driver, "text_total_mile"));
    }

    @Test
    public void devicesFooterOpensTheDataAttribution() throws Exception {
        AppDriver driver = home();
        driver.tap("linearlayout_health_home_device_belong");
        await(driver, () -> driver.activity() instanceof DataAttributionActivity
                && "小明".equals(text(driver, "textview_health_device_list_belongwho")));
        // the phone's own sensor, its data going to the user
        assertEquals("小明的手机", text(driver, "textview_health_device_list_name"));
        driver.tap("小明的手机");
        assertEquals(android.view.View.VISIBLE, driver.find("panel_belong").getVisibility());
    }
}
