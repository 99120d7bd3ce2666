/*
 * Screen for adding a task to a child plan or editing an existing one, with a task name and a
 * reward time picked on a TimePickView. The launching intent sets the mode, auid and planId, plus
 * taskId, time and name when editing. The Save action in the top bar checks the input and sends an
 * add or update request. On success the page closes; on failure a toast appears, ending with the
 * server's trimmed description when there is one. Replies are recognised on both the MTop and the
 * ALink callback paths by API or method name.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.common.view.TimePickView;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import com.aliyun.alink.business.alink.ALinkBusiness;
import unnamed.ClearTaskNameClickListener;

public class AddTaskActivity extends RouterBaseActivity {
    /**
     * Values of the "mode" intent extra; any value other than MODE_UPDATE is handled as an add.
     */
    public static int MODE_UPDATE = 10;
    public static int MODE_ADD = 11;

    @InjectView("topbar_router_child_add_task")
    private RouterTopbar topbar;
    @InjectView("edittext_router_child_add_task_name")
    private EditText nameEdit;
    @InjectView("textview_router_child_add_task_clear")
    private TextView clearButton;
    @InjectView("timepickview_router_child_add_task")
    private TimePickView timePickView;
    private int mode;
    /**
     * auid, planId and taskId come from the intent. taskId is read only in update mode and stays
     * null for an add.
     */
    private String auid;
    private String planId;
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_router_child_add_task);
        super.onCreate(savedInstanceState);
        topbar.setWhiteStyle();
        topbar.setTitle("新增任务");
        topbar.setRightText("保存");
        topbar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.track("clickSavePlanTaskBtn");
                String name = nameEdit.getText().toString();
                // The name must have 1 to 20 characters, and an empty or longer name gets the same
                // name tip. A selected time of 0 is refused before any request goes out.
                if (!TextUtils.isEmpty(name) && name.length() <= 20) {
                    if (timePickView.getSelectedTime() == 0) {
                        Toast.makeText(AddTaskActivity.this, ResourceIds.string.router_child_add_task_null_time_tip, Toast.LENGTH_SHORT).show();
                    } else {
                        showLoading(ResourceIds.string.router_setting_doing);
                        if (mode == MODE_UPDATE) {
                            // The selected time is sent as its decimal string; only the update
                            // call carries taskId.
                            RouterMtopApi.updatePlanTaskMtop(getMtopBusiness(), auid, planId, taskId, name, timePickView.getSelectedTime() + "");
                        } else {
                            RouterMtopApi.addPlanTaskMtop(getMtopBusiness(), auid, planId, name, timePickView.getSelectedTime() + "");
                        }
                    }
                } else {
                    Toast.makeText(AddTaskActivity.this, ResourceIds.string.router_child_add_task_null_name_tip, Toast.LENGTH_SHORT).show();
                }
            }
        });

        timePickView.setTitle("任务奖励时间");
        RouterUtils.setIconfont(clearButton);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible exactly when the field holds text.
                if (s.length() <= 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new ClearTaskNameClickListener(this));

        // Intent data is loaded after the text watcher is attached, so the name filled in for an
        // edit also shows the clear button.
        loadIntentData();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "mode" extra means add.
            mode = intent.getIntExtra("mode", MODE_ADD);
            auid = intent.getStringExtra("auid");
            planId = intent.getStringExtra("planId");
            if (mode == MODE_UPDATE) {
                taskId = intent.getStringExtra("taskId");
                String time = intent.getStringExtra("time");
                // A missing or empty time selects 0, which the save check rejects until the user
                // picks a time. A non-numeric value throws NumberFormatException from
                // Long.valueOf.
                long timevalue = TextUtils.isEmpty(time) ? 0 : Long.valueOf(time);
                timePickView.setSelectedTime(timevalue);
                nameEdit.setText(intent.getStringExtra("name"));
            }
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessSucceedMtop(request, response);
        // Both add and update replies close the page after a success toast.
        if ("mtop.alink.router.childplan.task.update".equals(response.getApi()) || "mtop.alink.router.childplan.task.add".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(AddTaskActivity.this, ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            finish();

        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessFailedMtop(request, response);
        if ("mtop.alink.router.childplan.task.update".equals(response.getApi()) || "mtop.alink.router.childplan.task.add".equals(response.getApi())) {
            hideLoading();
            String msg = null;
            if (response != null) {
                MTopResponseData data = response.data;
                if (data != null && data.description != null) {
                    msg = data.description.trim();
                }
            }
            // Example: the description " name taken " produces the failure text followed by ":
            // name taken". With no description, only the failure text shows.
            Toast.makeText(AddTaskActivity.this, getString(ResourceIds.string.router_setting_failed) + (!TextUtils.isEmpty(msg) ? ": " + msg : ""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // ALink counterpart of the MTop success handler, matched on method name.
        if ("app.router.child.task.update".equals(request.getMethod()) || "app.router.child.task.add".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(AddTaskActivity.this, ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            finish();

        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if ("app.router.child.task.update".equals(request.getMethod()) || "app.router.child.task.add".equals(request.getMethod())) {
            hideLoading();
            String msg = null;
            if (response != null) {
                ALinkResponse.Result result = response.getResult();
                if (result != null && result.description != null) {
                    msg = result.description.trim();
                }
            }
            Toast.makeText(AddTaskActivity.this, getString(ResourceIds.string.router_setting_failed) + (!TextUtils.isEmpty(msg) ? ": " + msg : ""), Toast.LENGTH_SHORT).show();
        }
    }

    /* accessors that 008's listeners of this page (unnamed.ClearTaskNameClickListener, SaveTaskClickListener) call */
    public static EditText getNameEdit(AddTaskActivity activity) {
        return activity.nameEdit;
    }

    public static TimePickView getTimePickView(AddTaskActivity activity) {
        return activity.timePickView;
    }

    public static int getMode(AddTaskActivity activity) {
        return activity.mode;
    }

    public static String getAuid(AddTaskActivity activity) {
        return activity.auid;
    }

    public static String getPlanId(AddTaskActivity activity) {
        return activity.planId;
    }

    public static String getTaskId(AddTaskActivity activity) {
        return activity.taskId;
    }

    /**
     * getBusinessClient and getBusinessHandle both return the same getBusiness() result.
     */
    public static ALinkBusiness getBusinessClient(AddTaskActivity activity) {
        return activity.getBusiness();
    }

    public static ALinkBusiness getBusinessHandle(AddTaskActivity activity) {
        return activity.getBusiness();
    }

    /**
     * Shows the base loading indicator with the given string resource.
     */
    public static void showProgress(AddTaskActivity activity, int textId) {
        activity.showLoading(textId);
    }
}
