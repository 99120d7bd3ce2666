/*
 * Creates or edits a child task from a name field and a reward-time picker. The launching Intent
 * decides the mode. MODE_UPDATE also supplies taskId, time and name to prefill the form; any other
 * value keeps the add defaults. Saving, clearing the name and text changes are handled by separate
 * listener classes, which get the activity's private state through the static accessors. Both save
 * requests end in onBusinessSucceed or onBusinessFailed. These hide the loading indicator and then
 * either finish with a toast or show the server's description.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.common.view.TimePickView;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ClearTaskNameClickListener;
import unnamed.ResourceIds5;
import unnamed.RouterUtils;
import unnamed.SaveTaskClickListener;
import unnamed.TaskNameTextWatcher;

public class AddTaskActivity extends RouterBaseActivity {
    /**
     * Mode codes read from the "mode" extra; a missing extra falls back to MODE_ADD.
     */
    public static int MODE_UPDATE = 10;
    public static int MODE_ADD = 11;

    @InjectView("topbar_router_child_add_task")
    private RouterTopbar topbar;
    @InjectView("edittext_router_child_add_task_name")
    private EditText nameEdit;
    @InjectView("textview_router_child_add_task_clear")
    private TextView clearView;
    @InjectView("timepickview_router_child_add_task")
    private TimePickView timePickView;

    private int mode;
    private String auid;
    private String taskId;
    private String planId;

    public static String getAuid(AddTaskActivity instance) {
        return instance.auid;
    }

    public static String getPlanId(AddTaskActivity instance) {
        return instance.planId;
    }

    public static String getTaskId(AddTaskActivity instance) {
        return instance.taskId;
    }

    /**
     * getBusinessClient and getBusinessHandle both return the same getBusiness() object.
     */
    public static ALinkBusiness getBusinessClient(AddTaskActivity instance) {
        return instance.getBusiness();
    }

    public static int getMode(AddTaskActivity instance) {
        return instance.mode;
    }

    public static TextView getClearView(AddTaskActivity instance) {
        return instance.clearView;
    }

    public static TimePickView getTimePickView(AddTaskActivity instance) {
        return instance.timePickView;
    }

    public static EditText getNameEdit(AddTaskActivity instance) {
        return instance.nameEdit;
    }

    public static ALinkBusiness getBusinessHandle(AddTaskActivity instance) {
        return instance.getBusiness();
    }

    public static void showProgress(AddTaskActivity instance, int resId) {
        instance.showLoading(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds5.layout.activity_add_task);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("新增任务");
        topbar.setRightText("保存");
        topbar.setRightTextOnClickListener(new SaveTaskClickListener(this));
        timePickView.setTitle("任务奖励时间");
        RouterUtils.setIconfont(clearView);

        // The watcher and listeners are attached before loadIntentExtras runs. Prefilling the name
        // in update mode therefore already passes through TaskNameTextWatcher.
        nameEdit.addTextChangedListener(new TaskNameTextWatcher(this));

        clearView.setOnClickListener(new ClearTaskNameClickListener(this));
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("mode", MODE_ADD);
            auid = intent.getStringExtra("auid");
            planId = intent.getStringExtra("planId");
            // Only update mode reads taskId, time and name; in add mode taskId stays null. An
            // empty time selects 0, and a non-numeric one makes Long.valueOf throw.
            if (mode == MODE_UPDATE) {
                taskId = intent.getStringExtra("taskId");
                String time = intent.getStringExtra("time");
                long selectedTime = TextUtils.isEmpty(time) ? 0 : Long.valueOf(time);
                timePickView.setSelectedTime(selectedTime);
                nameEdit.setText(intent.getStringExtra("name"));
            }
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String method = request.getMethod();
        // Add and update share the same success path: hide loading, show a toast and close the
        // screen.
        if ("app.router.child.task.update".equals(method)
                || "app.router.child.task.add".equals(method)) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.string.add_task_save_succeed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        String method = request.getMethod();
        if ("app.router.child.task.update".equals(method)
                || "app.router.child.task.add".equals(method)) {
            hideLoading();
            String msg = null;
            if (response != null) {
                ALinkResponse.Result result = response.getResult();
                // The server's description is trimmed and appended after a colon only when it is
                // non-empty. For example, "  busy " yields the failure text followed by ": busy".
                // A blank description leaves the failure text alone.
                if (result != null && result.description != null) {
                    msg = result.description.trim();
                }
            }
            Toast.makeText(this, getString(ResourceIds5.string.add_task_save_failed) + (!TextUtils.isEmpty(msg) ? ": " + msg : ""), Toast.LENGTH_SHORT).show();
        }
    }
}
