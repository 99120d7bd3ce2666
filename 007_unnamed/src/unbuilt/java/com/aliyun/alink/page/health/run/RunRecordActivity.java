/*
 * Shows the details of one run, received as a serialized RunRecordBean under the record extra. The
 * screen shows the track image, distance, duration, calories, start time, pace and speed, plus a
 * comparison of the calories with an everyday activity. Without the extra the activity finishes at
 * once.
 */
package com.aliyun.alink.page.health.run;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.run.model.RunRecordBean;
import com.aliyun.alink.sdk.injector.InjectView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ChartUtils;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ImageUrlUtils;
import unnamed.R;
import unnamed.RunRecordTopBarListener;

/**
 * 跑步记录详情页面
 */
public class RunRecordActivity extends AAHActivity {
    @InjectView("topbar_run_record")
    private ATopBar topBar;
    @InjectView("imageview_run_record_content")
    private ImageView contentImage;
    @InjectView("text_total_mile")
    TextView totalMile;
    @InjectView("text_total_time")
    TextView totalTime;
    @InjectView("text_calorie_result")
    TextView calorieResult;
    @InjectView("text_start_time")
    TextView startTime;
    @InjectView("text_average_pace")
    TextView averagePace;
    @InjectView("text_average_speed")
    TextView averageSpeed;
    @InjectView("text_human_colorie")
    TextView humanCalorie;
    private RunRecordBean record;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.health_activity_run_record);
        super.onCreate(savedInstanceState);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new RunRecordTopBarListener(this));
        topBar.setTitle("跑步记录");

        // Null when the extra is missing. The screen then finishes without touching the views.
        record = (RunRecordBean) getIntent().getSerializableExtra("record");
        if (record == null) {
            finish();
        } else {
            String trackUrl = record.trackUrl;
            // The image load is skipped for a null or empty track url, so the image view keeps its
            // layout state.
            if (!TextUtils.isEmpty(trackUrl)) {
                // 适配大图url
                String imageUrl = ChartUtils.filterDiaryUrl(trackUrl);
                int imgWidth = ImageUrlUtils.getValidImageSize(640, true);

                ImageLoader.instance().load(ImageUrlUtils.picUrlProcessWithQX(imageUrl, imgWidth, "100")).into(contentImage);
            }

            Date _d = null;
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (record.startTime != null) {
                    _d = f.parse(record.startTime);
                }
            } catch (ParseException e) {
            }
            // A missing or unparseable startTime leaves t at 0, so the start label formats time 0.
            long t = 0;
            if (_d != null) {
                t = _d.getTime();
            }
            float minMile = 100f;
            // Distances below 100 are shown as 100 and then divided by 1000. For example, 80
            // becomes 100 and is passed on as 0.1.
            float v = record.distance < minMile ? minMile : record.distance;
            totalMile.setText(ChartUtils.formatDouble(v / 1000));
            totalTime.setText(record.getTime());
            float minCal = 1000f;
            // Calories strictly between 0 and 1000 are raised to 1000 before dividing by 1000, so
            // they show as 1 with the pattern "0". For example, 450 gives 1, while exactly 0 stays
            // 0.
            float calorie = 0f < record.calorie && record.calorie < minCal ? minCal : record.calorie;
            calorieResult.setText(ChartUtils.formatDouble(calorie / 1000, "0"));
            startTime.setText(DateUtils.format("yyyy/MM/dd - HH:mm", t));

            // avgPace is multiplied by 60 to give seconds, for example 5.5 gives 330. The colons
            // in the converted text are then replaced by apostrophes.
            int paceSeconds = (int) (record.avgPace * 60);
            averagePace.setText((ChartUtils.secondConvertText(paceSeconds) + getString(R.string.min_km)).replaceAll(":", "'"));
            averageSpeed.setText(ChartUtils.formatDouble(record.avgSpeed, "0.0") + getString(R.string.kmH));
            // The comparison uses the raw calorie divided by 1000, not the raised value shown
            // above.
            humanCalorie.setText(describeCalorie(ChartUtils.formatFloat(record.calorie / 1000, 0)));
        }

    }

    /**
     * Converts the value with kcalToKJ and picks a description by range. The ranges are up to 0,
     * up to 20, up to 150 (split at 90) and up to 300 (split at 156). Above 300 the walk count is
     * (heat + 75) / 150, truncated; for example, 400 gives 475 / 150, which is 3. The result is
     * the input text, the calorie unit string, a dash and the description.
     */
    private String describeCalorie(String _calorie) {
        double _heat = ChartUtils.kcalToKJ(Float.parseFloat(_calorie));
        String calorie = "";

        if (_heat <= 0) {
            calorie = getString(R.string.sleep);
        } else if (_heat <= 20) {
            calorie = getString(R.string.page_turn);
        } else if (_heat > 20 && _heat <= 150) {
            if (_heat < 90) {
                calorie = getString(R.string.wipe);
            } else {
                calorie = getString(R.string.sweep);
            }
        } else if (_heat > 150 && _heat <= 300) {
            if (_heat < 156) {
                calorie = getString(R.string.wash_dishes);
            } else {
                calorie = getString(R.string.house_cleaning);
            }
        } else {
            int n = (int) ((_heat + 75) / 150);
            calorie = getString(R.string.walk) + n + getString(R.string.circle);
        }
        return _calorie + getString(R.string.Calorie) + " - " + calorie;
    }

}
