/*
 * Shows one finished run, passed in as the Serializable "record" extra that RunLoseWeightActivity
 * supplies from its record cache; without a record the activity finishes. Outdoor runs show the
 * track image loaded by ImageLoader4. Other runs show a speed chart whose data URL is requested
 * through HttpRequestClient with a RunRecordConnectListener. The summary fields are filled once in
 * onCreate, with small distances and calories raised to minimum display values.
 * renderingSpeedChart draws (period length, speed) pairs the same way as the main screen's chart.
 */
package com.aliyun.alink.page.health.run;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;
import com.aliyun.alink.page.health.view.GradientChartView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.ARequest;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.HttpRequestClient;
import unnamed.AppResources;
import unnamed.TopBarClickListener;
import unnamed.RunRecordConnectListener;
import unnamed.HealthUtils;
import unnamed.ImageUrlUtils;
import unnamed.DateFormatUtils;
import unnamed.ImageLoader4;

/**
 * 一次跑步的详细纪录。
 */
public class RunRecordActivity extends AAHActivity {

    @InjectView("topbar_run_record")
    private ATopBar topBar;

    @InjectView("imageview_run_record_content")
    private ImageView contentImage;

    @InjectView("relativelayout_speed_chart_content")
    private RelativeLayout speedChartContainer;

    @InjectView("view_speed_chart")
    private GradientChartView speedChartView;

    @InjectView("text_total_mile")
    TextView totalMileTextView;//总里程

    @InjectView("text_total_time")
    TextView totalTimeTextView;//总耗时

    @InjectView("text_calorie_result")
    TextView calorieResultTextView;//燃烧耗能

    @InjectView("text_start_time")
    TextView startTimeTextView;//起始时间

    @InjectView("text_average_pace")
    TextView averagePaceTextView;//平均配速

    @InjectView("text_average_speed")
    TextView averageSpeedTextView;//平均时速

    @InjectView("text_human_colorie")
    TextView humanCalorieTextView;

    private RunRecordBean record;
    private boolean outdoor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources.layout.health_activity_run_record);
        super.onCreate(savedInstanceState);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new TopBarClickListener(this));
        record = (RunRecordBean) getIntent().getSerializableExtra("record");
        // outdoor is false when record is null, so the title falls back to the treadmill text
        // before finish runs.
        outdoor = record != null && record.isOutdoor();
        if (outdoor) {
            topBar.setTitle(getString(AppResources.string.health_run_outdoor_title));//户外跑步
        } else {
            topBar.setTitle("跑步机跑步");//跑步机跑步
        }
        // finish() does not leave onCreate, so all field filling sits in the else branch.
        if (record == null) {
            finish();
        } else {
            if (outdoor) {
                String trackUrl = record.trackUrl;
                speedChartContainer.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);
                // An empty track URL leaves the image view visible but unloaded.
                if (!TextUtils.isEmpty(trackUrl)) {
                    String processedTrackUrl = HealthUtils.filterDiaryUrl(trackUrl);
                    int size = ImageUrlUtils.getValidImageSize(640, true);
                    ImageLoader4.instance().load(ImageUrlUtils.picUrlProcessWithQX(processedTrackUrl, size, "100"))
                                .into(contentImage);
                }
            } else {
                speedChartContainer.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);
                loadPeriodSpeed(record);
            }

            // ts stays 0 when startTime is null or fails to parse, so the start time is then
            // formatted from epoch 0. Parsing uses the default time zone.
            long ts = 0;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = record.startTime == null ? null : format.parse(record.startTime);
                if (date != null) {
                    ts = date.getTime();
                }
            } catch (ParseException e) {
            }

            // Values below 100 are shown as 100 before dividing by 1000, so 40 becomes 100 and is
            // passed on as 0.1.
            float distance = record.distance;
            if (distance < 100) {
                distance = 100;
            }
            // 内容格式化为km形式， eg：3.9
            String distanceStr = HealthUtils.formatDouble(distance / 1000.0f);
            // 总里程
            totalMileTextView.setText(distanceStr);

            // 总时长
            String dt = record.getTime();
            // Drops a zero hour part: "00:25:30" shows as "25:30", while "01:25:30" or a string
            // without three parts stays unchanged. getTime() must not return null here.
            String[] pts = dt.split(":");
            String newDt = dt;
            if (pts.length == 3 && TextUtils.equals(pts[0], "00")) {
                newDt = pts[1] + ":" + pts[2];
            }
            totalTimeTextView.setText(newDt);

            float calorie = record.calorie;
            // Values between 0 and 1000 are raised to 1000, so the divided figure is at least 1,
            // while zero and negatives pass through. The level text below uses the unraised
            // record.calorie.
            if (calorie > 0 && calorie < 1000) {
                calorie = 1000;
            }
            String cc = HealthUtils.formatDouble(calorie / 1000.0f, "0");

            // 燃烧耗能
            calorieResultTextView.setText(cc);

            // 起始时间
            String startTime = DateFormatUtils.format("yyyy/MM/dd  HH:mm", ts);
            startTimeTextView.setText(startTime);

            // 平均配速
            // 秒模型
            int avgPaceSecond = (int) (record.avgPace * 60);
            // 时间字符串模型
            String avgPaceStr = HealthUtils.secondConvertText(avgPaceSecond) + " " + getString(AppResources.string.health_pace_unit);
            // Every colon in the text, including any in the unit string, becomes an apostrophe.
            avgPaceStr = avgPaceStr.replaceAll(":", "'");
            averagePaceTextView.setText(avgPaceStr);

            String speedStr = HealthUtils.formatDouble(record.avgSpeed, "0.0") + " " + getString(AppResources.string.health_speed_unit);
            averageSpeedTextView.setText(speedStr);

            String levelStr = getCalorieLevelText(HealthUtils.formatFloat(record.calorie / 1000.0f, 0));
            humanCalorieTextView.setText(levelStr);


        }

    }


    /**
     * Without a URL no request is made and the chart stays empty; otherwise the URL itself is the
     * request data.
     */
    private void loadPeriodSpeed(RunRecordBean record) {
        final String url = record.periodSpeedURL;
        if (!TextUtils.isEmpty(url)) {
            HttpRequestClient client = new HttpRequestClient(mContext);
            ARequest req = new ARequest();
            req.data = url;
            client.request(req, new RunRecordConnectListener(this));
        }
    }

    public void renderingSpeedChart(Pair<Float, Float>[] periodSpeed) {
        float totalMinutes = 0.0f;

        int index = 0;
        float maxSpeed = 0.0f;

        ArrayList<GradientChartView.GridLine> gridLineList = new ArrayList<GradientChartView.GridLine>();
        ArrayList<GradientChartView.DataPoint> dataPoints = new ArrayList<GradientChartView.DataPoint>();

        for (Pair<Float, Float> speedIt : periodSpeed) {
            if (index == 0) {
                dataPoints.add(new GradientChartView.DataPoint("", 0.0f, speedIt.second));
                index++;
            }

            totalMinutes += speedIt.first;
            dataPoints.add(new GradientChartView.DataPoint("", totalMinutes / 60.0f, speedIt.second));
            maxSpeed = (maxSpeed < speedIt.second ? speedIt.second : maxSpeed);
        }

        int maxLevel = (int) (maxSpeed / 1.0f);

        if (maxLevel * 1.0f < maxSpeed) {
            maxLevel += 1;
        }

        // 计算底层下 线，取整点
        String middleString;

        int step = 1;
        float middleScale = maxLevel * step / 2.0f;
        DecimalFormat format = new DecimalFormat("0.0");
        middleString = format.format(middleScale);

        if (middleString.endsWith(".0")) {
            middleString = middleString.replace(".0", "");
        }

        gridLineList.add(new GradientChartView.GridLine("0", 0.0f, false));
        gridLineList.add(new GradientChartView.GridLine(middleString, middleScale, true));
        gridLineList.add(new GradientChartView.GridLine("" + Math.round(maxLevel * step * 1.0f), maxLevel * step * 1.0f, true));

        ArrayList<GradientChartView.DataPoint> scaleData = HealthUtils.calculateScale(totalMinutes);

        // 设置比率尺
        speedChartView.setScaleData(scaleData);
        speedChartView.setMaxValue((int) (maxLevel * step * 1.0f));

        speedChartView.setData(gridLineList, dataPoints);
        speedChartView.postInvalidate();
    }

    /**
     * str must parse as a float. The tiers by dc are: up to 0 none, up to 20 level 1, below 90
     * level 2, up to 150 level 3, below 156 level 4, and up to 300 level 5. Above 300 the count is
     * (dc + 75) / 150 truncated, so 400 gives 3 and 301 gives 2. Returns the number, the unit and
     * the tier text.
     */
    private String getCalorieLevelText(String str) {
        float calorie = Float.parseFloat(str);
        String resultStr;
        double dc = HealthUtils.kcalToKJ(calorie);
        if (dc <= 0) {
            resultStr = getString(AppResources.string.health_calorie_level_none);
        } else if (dc <= 20) {
            resultStr = getString(AppResources.string.health_calorie_level_1);
        } else if (dc > 20 && dc <= 150) {
            resultStr = dc < 90 ? getString(AppResources.string.health_calorie_level_2) : getString(AppResources.string.health_calorie_level_3);
        } else if (dc > 150 && dc <= 300) {
            resultStr = dc < 156 ? getString(AppResources.string.health_calorie_level_4) : getString(AppResources.string.health_calorie_level_5);
        } else {
            int level = (int) ((dc + 75) / 150);
            resultStr = getString(AppResources.string.health_calorie_level_prefix) + level + getString(AppResources.string.health_calorie_level_suffix);
        }
        return str + " " + getString(AppResources.string.health_calorie_unit) + " - " + resultStr;
    }
}
