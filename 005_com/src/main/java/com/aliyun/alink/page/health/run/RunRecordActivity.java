/*
 * Displays one run record passed in the launching intent under "record", and closes at once when
 * it is absent. Outdoor records show a track image loaded from the record's track URL. Treadmill
 * records fetch a segment speed list from periodSpeedURL, parse it into (seconds, speed) pairs and
 * draw it in the gradient chart. The summary text views are filled once in onCreate from the
 * record's fields and its derived duration, with small values raised to display minimums.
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
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppUtils;
import unnamed.ConfigFetcher2;
import unnamed.DateUtils4;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class RunRecordActivity extends AAHActivity {
    @InjectView("topbar_run_record")
    private ATopBar topBar;
    @InjectView("imageview_run_record_content")
    private ImageView contentImage;
    @InjectView("relativelayout_speed_chart_content")
    private RelativeLayout speedChartLayout;
    @InjectView("view_speed_chart")
    private GradientChartView speedChart;

    @InjectView("text_total_mile")
    TextView totalMileText;
    @InjectView("text_total_time")
    TextView totalTimeText;
    @InjectView("text_calorie_result")
    TextView calorieResultText;
    @InjectView("text_start_time")
    TextView startTimeText;
    @InjectView("text_average_pace")
    TextView averagePaceText;
    @InjectView("text_average_speed")
    TextView averageSpeedText;
    @InjectView("text_human_colorie")
    TextView humanCalorieText;

    private RunRecordBean runRecord;
    private boolean outdoor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views used below all come from this layout, so it must be set before any of them is
        // touched.
        setContentView(ResourceIds.Layout.activity_health_run_result);
        super.onCreate(savedInstanceState);

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new ATopBar.OnTopBarClickedListener() {
            @Override
            public boolean onMenuClicked(ATopBar.Type type, String s) {
                // Only Back is consumed, by finishing the activity; every other menu type reports
                // unhandled.
                boolean rst = false;
                if (type == ATopBar.Type.Back) {
                    finish();
                    rst = true;
                }
                return rst;
            }
        });


        runRecord = (RunRecordBean) getIntent().getSerializableExtra("record");
        // The flag is false when the record is missing, so the title is set to the treadmill text
        // before the null check below finishes the activity.
        outdoor = runRecord != null && runRecord.isOutdoor();
        if (outdoor) {
            topBar.setTitle(getString(ResourceIds.String.health_run_type_outdoor));
        } else {
            topBar.setTitle("跑步机跑步");
        }
        if (null == runRecord) {
            finish();
            return;
        } else {
            if (outdoor) {
                String trackURL = runRecord.trackUrl;
                speedChartLayout.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(trackURL)) {
                    String validTrackURL = AppUtils.filterDiaryUrl(trackURL);
                    // The width is a fixed 640 rather than a measured screen width, and it goes
                    // through getValidImageSize before the processed image URL is built.
                    int screenWidth = 640;
                    int imageWidth = ImageUrlUtils.getValidImageSize(screenWidth, true);
                    ImageLoader3.instance().load(ImageUrlUtils.picUrlProcessWithQX(validTrackURL, imageWidth, "100")).into(contentImage);
                }
            } else {
                speedChartLayout.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);
                loadSpeedChart(runRecord);
            }

            // This stays 0 when startTime is null or fails to parse, so the start time shown is
            // formatted from epoch millisecond 0.
            long startTimeMill = 0;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(RunRecordBean.FORMAT);
                Date startTime = null == runRecord.startTime ? null : sdf.parse(runRecord.startTime);
                if (null != startTime) {
                    startTimeMill = startTime.getTime();
                }
            } catch (ParseException e) {

            }

            /** 总里程*/
            float totalMile = runRecord.distance;
            // Distance is in metres and is raised to at least 100, so any shorter run, including
            // 0, shows as 0.1 km after dividing by 1000.
            if (totalMile < 100) totalMile = 100;
            totalMileText.setText(AppUtils.formatDouble(totalMile / 1000));
            /**总耗时*/
            String totalTime = runRecord.getTime();
            // getTime gives "HH:mm:ss", and a zero hour part is dropped: "00:25:07" becomes
            // "25:07" while "01:02:03" stays. An empty duration splits into one piece and is shown
            // unchanged.
            String[] timeArray = totalTime.split(":");
            if (timeArray.length == 3 && TextUtils.equals(timeArray[0], "00")) {
                totalTime = timeArray[1] + ":" + timeArray[2];
            }
            totalTimeText.setText(totalTime);
            /**总消耗热量*/
            float totalCalorie = 0f < runRecord.calorie && runRecord.calorie < 1000 ? 1000 : runRecord.calorie;
            // totalCalorie above is in small calories; values strictly between 0 and 1000 become
            // 1000, so a short run shows 1 kcal while 0 still shows 0.
            calorieResultText.setText(AppUtils.formatDouble(totalCalorie / 1000, "0"));
            /**开始时间*/
            startTimeText.setText(DateUtils4.format("yyyy/MM/dd  HH:mm", startTimeMill));
            /**平均配速*/
            int avgPace = (int) (runRecord.avgPace * 60);
            // avgPace is in minutes per km and is truncated to whole seconds, e.g. 5.5 gives 330,
            // then every ':' in the formatted text becomes an apostrophe.
            averagePaceText.setText((AppUtils.secondConvertText(avgPace) + " " + getString(ResourceIds.String.health_min_per_km)).replaceAll(":", "'"));
            /**平均速度*/
            averageSpeedText.setText(AppUtils.formatDouble(runRecord.avgSpeed, "0.0") + " " + getString(ResourceIds.String.health_km_per_hour));
            /**等效热量*/
            humanCalorieText.setText(describeCalorie(AppUtils.formatFloat(runRecord.calorie / 1000, 0)));
        }
    }

    /**
     * With an empty periodSpeedURL no request is made and the chart stays empty; failures and bad
     * network are ignored, so the chart also stays empty then.
     */
    private void loadSpeedChart(final RunRecordBean runRecordBean) {
        if (!TextUtils.isEmpty(runRecordBean.periodSpeedURL)) {
            final ConfigFetcher2 fetcher = new ConfigFetcher2(mContext);
            ARequest request = new ARequest();
            request.data = runRecordBean.periodSpeedURL;
            fetcher.request(request, new IConnectListener() {
                @Override
                public void onFailed(ARequest aRequest, String s) {

                }

                @Override
                public void onSuccess(ARequest aRequest, AResponse aResponse) {
                    // The body is read as a bracketed comma list of "seconds:speed" entries such
                    // as "[10:1, 15:2, 35:5]"; brackets are stripped and the rest is split on
                    // commas.
                    if (null != aResponse && null != aResponse.data) {
                        String data = aResponse.data.toString();
                        data = data.replace("[", "").replace("]", "");
                        String[] array = data.split(",");
                        // One pair per comma-separated piece, so the array is never empty here;
                        // even an empty body yields one (0, 0) point.
                        Pair<Float, Float> dataArray[] = new Pair[array.length];
                        for (int i = 0; i < dataArray.length; i++) {
                            String arrayData = array[i];
                            // An empty entry becomes the point (0, 0); an entry with no colon
                            // reads its speed as 0. Non-numeric text makes parseFloat throw.
                            String[] arrayData1 = TextUtils.isEmpty(arrayData) ? null : arrayData.split(":");
                            if (null == arrayData1) {
                                dataArray[i] = new Pair(0f, 0f);
                            } else {
                                dataArray[i] = new Pair(TextUtils.isEmpty(arrayData1[0]) ? 0 : Float.parseFloat(arrayData1[0]), (arrayData1.length < 2 || TextUtils.isEmpty(arrayData1[1])) ? 0 : Float.parseFloat(arrayData1[1]));
                            }
                        }
                        renderingSpeedChart(dataArray);
                    }
                }

                @Override
                public void onBadNetwork(ARequest aRequest) {

                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });
        }
    }

    /**
     * data:秒:速度
     */
    public void renderingSpeedChart(Pair<Float, Float> data[]) {
        // With an interval of 1 the top of the vertical axis is the ceiling of the highest speed.
        float intervalY = 1f;
        float maxSpeed = 0;
        //加载数据
        // [各段历时:速率, 各段历时:速率, 各段历时:速率]
        // [1:1, 2:2, 3:3]
        // [10:1, 15:2, 35:5]
        ArrayList<GradientChartView.GridLine> dataYAxis = new ArrayList<GradientChartView.GridLine>();
        ArrayList<GradientChartView.DataPoint> chartData = new ArrayList<GradientChartView.DataPoint>();
        int i = 0;
        float temp = 0f;
        // The first pair adds an extra point at x = 0 with its speed, then each pair adds its
        // duration to the running total and plots at total/60 minutes. For [10:1, 15:2, 35:5]:
        // (0,1), (0.17,1), (0.42,2), (1,5), and temp ends at 60.
        for (Pair<Float, Float> d : data) {
            if (i == 0) {
                i++;
                chartData.add(new GradientChartView.DataPoint("", 0f, d.second));
            }
            temp += d.first;
            chartData.add(new GradientChartView.DataPoint("", temp / 60, d.second));
            maxSpeed = maxSpeed < d.second ? d.second : maxSpeed;
        }
        // 向上取整得到纵轴最大刻度
        int maxValue = (int) (maxSpeed / intervalY);
        // Rounds up: a max of 4.2 gives 4, then 5; a max of exactly 5 stays 5. If every speed is 0
        // or less, maxValue stays 0.
        if (maxValue * intervalY < maxSpeed) maxValue += 1;
        dataYAxis.add(new GradientChartView.GridLine("0", 0, false));
        // The half label keeps one decimal and drops a trailing ".0": 5 gives "2.5", 4 gives "2.0"
        // and then "2".
        String half = new DecimalFormat("0.0").format(maxValue * intervalY / 2);
        if (half.endsWith(".0")) {
            half = half.replace(".0", "");
        }
        // The middle tick sits at the exact half, matching its label: with 7, the label reads
        // "3.5" and the tick sits at 3.5.
        dataYAxis.add(new GradientChartView.GridLine(half, maxValue / 2f * intervalY, true));
        dataYAxis.add(new GradientChartView.GridLine(String.valueOf(Math.round(maxValue * intervalY)), maxValue * intervalY, true));
        // The time scale is built from the total seconds of all segments.
        ArrayList<GradientChartView.DataPoint> scaleData = AppUtils.calculateScale(temp);
        speedChart.setScaleData(scaleData);
        speedChart.setMaxValue((int) (maxValue * intervalY));
        speedChart.setData(dataYAxis, chartData);
        speedChart.postInvalidate();
    }

    /**
     * Takes the whole-kcal text, converts it with kcalToKJ and picks a comparison by range: at
     * most 0 no record, up to 20 spinach, below 90 one apple, up to 150 two apples, below 156 two
     * bowls of rice, up to 300 three bowls, and above that a pork count.
     */
    private String describeCalorie(String strCalorie) {
        String suffix = "";
        double calorie = AppUtils.kcalToKJ(Float.parseFloat(strCalorie));
        if (calorie <= 0) {
            suffix = getString(ResourceIds.String.health_run_no_record);
        } else if (calorie <= 20) {
            suffix = getString(ResourceIds.String.health_consume_two_spinach);//菠菜2份
        } else if (calorie > 20 && calorie <= 150) {
            suffix = calorie < 90 ? getString(ResourceIds.String.health_consume_one_apple) : getString(ResourceIds.String.health_consume_two_apple);//苹果1~2个
        } else if (calorie > 150 && calorie <= 300) {
            suffix = calorie < 156 ? getString(ResourceIds.String.health_consume_two_rice) : getString(ResourceIds.String.health_consume_three_rice);//米饭2~3碗
        } else {
            // Adding 75 before dividing by 150 and truncating rounds to the nearest count: 400
            // gives 475 / 150, which is 3.
            int equals = (int) ((calorie + 75) / 150);
            suffix = getString(ResourceIds.String.health_consume_equivalent) + equals + getString(ResourceIds.String.health_consume_unit_pork);
        }
        // The number shown is the text as passed in, without the 1 kcal minimum used for
        // calorieResultText.
        return strCalorie + " " + getString(ResourceIds.String.health_unit_colorie) + " - " + suffix;
    }


}
