/*
 * Lets the user pick a daily online duration on a TimePickView and submit it through
 * UpdatePlanTimeListener. The mode intent extra decides whether the screen edits an existing plan,
 * taking auid, planId and a preset time, or creates one, taking auid only. The listener reads the
 * mode, ids and picker through the static accessors. A successful plan update or create response
 * returns RESULT_OK and closes the screen, while a failure keeps it open with a toast.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.common.view.TimePickView;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.R;
import unnamed.UpdatePlanTimeListener;

public class TimeSettingActivity extends RouterBaseActivity {

    /**
     * Callers pass one of these two values, 10 and 11, as the mode extra; any other value leaves
     * auid and planId unset.
     */
    public static int MODE_EDIT = 0xA;
    public static int MODE_ADD = MODE_EDIT + 1;

    @InjectView("topbar_router_child_time_setting")
    private RouterTopbar topbar;
    @InjectView("timepickview_router_child_time_setting")
    private TimePickView timePicker;
    @InjectView("textview_router_child_time_setting_complete")
    private TextView completeButton;
    private String auid;
    private String planId;

    /**
     * Also the result when the intent carries no mode extra.
     */
    private int mode = MODE_ADD;

    // Static accessors for the listener classes outside this package
    public static int getMode(TimeSettingActivity activity) {
        return activity.mode;
    }

    public static void showLoading(TimeSettingActivity activity, int resId) {
        activity.showLoading(resId);
    }

    public static ALinkBusiness getBusiness(TimeSettingActivity activity) {
        return activity.getBusiness();
    }

    public static String getAuid(TimeSettingActivity activity) {
        return activity.auid;
    }

    public static String getPlanId(TimeSettingActivity activity) {
        return activity.planId;
    }

    public static TimePickView getTimePicker(TimeSettingActivity activity) {
        return activity.timePicker;
    }

    /**
     * Returns the same object as getBusiness.
     */
    public static ALinkBusiness obtainBusiness(TimeSettingActivity activity) {
        return activity.getBusiness();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_time_setting);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("设置每天上网时长");
        timePicker.setTitle("上网时长");

        completeButton.setOnClickListener(new UpdatePlanTimeListener(TimeSettingActivity.this));

        // Runs after the views are bound, because edit mode presets the injected time picker.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("mode", MODE_ADD);
            if (mode == MODE_EDIT) {
                auid = intent.getStringExtra("auid");
                planId = intent.getStringExtra("planId");
                String temp = intent.getStringExtra("time");
                // The time arrives as a string; it is parsed with Long.valueOf, and an empty or
                // missing value selects 0.
                long time = (TextUtils.isEmpty(temp) ? 0 : Long.valueOf(temp).longValue());
                timePicker.setSelectedTime(time);
            } else if (mode == MODE_ADD) {
                auid = intent.getStringExtra("auid");
            }
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        if ("app.router.child.plan.update".equals(request.getMethod())
                || "app.router.child.plan.create".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, R.string.ics_operation_success, Toast.LENGTH_SHORT).show();
            // RESULT_OK tells a caller started for a result that the plan was saved before this
            // screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if ("app.router.child.plan.update".equals(request.getMethod())
                || "app.router.child.plan.create".equals(request.getMethod())) {
            hideLoading();
            // The screen stays open after a failure, so the user can submit the same selection
            // again.
            Toast.makeText(this, R.string.ics_operation_failed, Toast.LENGTH_SHORT).show();
        }
    }

}
