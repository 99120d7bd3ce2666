/*
 * Lists the tasks of one plan, identified by the auid and planId intent extras, and lets the user
 * add, edit or delete them. Every onResume sends a plan-detail query, and a successful response
 * fills taskList and taskCount, which the adapter reads to build its rows. A tap on a task row
 * opens AddTaskActivity in update mode with that task's fields. A long press opens a delete
 * confirmation, and a successful delete triggers a fresh query. The static accessors let the add
 * and delete listener classes read this activity's state and send requests through its business
 * object.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.AddPlanTaskClickListener;
import unnamed.DeletePlanTaskListener;
import unnamed.R;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.DisplayUtils;

public class TaskSettingActivity extends RouterBaseActivity {
    @InjectView("topbar_router_child_task_setting")
    private RouterTopbar topbar;
    @InjectView("listview_router_child_task_setting")
    private ListView listView;
    @InjectView("layout_router_child_task_setting_add")
    private LinearLayout addLayout;
    @InjectView("textview_router_child_task_setting_add")
    private TextView addTextView;
    /**
     * Reads the enclosing activity's taskList and taskCount directly, so it must be notified after
     * both change.
     */
    private TaskSettingListAdapter adapter;

    private String auid;
    private String planId;
    /**
     * List position p in 1..taskCount maps to taskList index p-1, because position 0 is a spacer
     * row.
     */
    List<PlanData.TaskData> taskList;
    /**
     * Kept equal to the size of taskList after each successful query, or 0 when the response
     * parses to null; the adapter's row count and row types depend on it.
     */
    private int taskCount = 0;

    // Static accessors for the listener classes outside this package
    public static int getTaskCount(TaskSettingActivity activity) {
        return activity.taskCount;
    }

    public static void showLoading(TaskSettingActivity activity, int resId) {
        activity.showLoading(resId);
    }

    public static String getAuid(TaskSettingActivity activity) {
        return activity.auid;
    }

    public static String getPlanId(TaskSettingActivity activity) {
        return activity.planId;
    }

    public static TaskSettingListAdapter getAdapter(TaskSettingActivity activity) {
        return activity.adapter;
    }

    public static ALinkBusiness getBusiness(TaskSettingActivity activity) {
        return activity.getBusiness();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_setting);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("任务管理");

        adapter = new TaskSettingListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 tasks, positions 1–3 are task rows, 0 is the spacer and 4 is the add row,
                // so only 1..taskCount may index taskList.
                if (position > 0 && position <= taskCount) {
                    PlanData.TaskData task = taskList.get(position - 1);
                    if (task != null) {
                        showDeleteDialog(task.taskId);
                    }
                    // The press is consumed even when the entry is null; returning false for the
                    // spacer and add rows leaves their long presses unhandled.
                    return true;
                }

                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0 && position <= taskCount) {
                    RouterUtils.track("editPlanTask");

                    Intent intent = new Intent(TaskSettingActivity.this, AddTaskActivity.class);
                    intent.putExtra("mode", AddTaskActivity.MODE_UPDATE);
                    intent.putExtra("auid", TaskSettingActivity.this.auid);
                    intent.putExtra("planId", TaskSettingActivity.this.planId);
                    // The task extras are added only for a non-null entry; otherwise
                    // AddTaskActivity gets just mode, auid and planId.
                    if (taskList != null && taskList.get(position - 1) != null) {
                        intent.putExtra("taskId", taskList.get(position - 1).taskId);
                        intent.putExtra("time", taskList.get(position - 1).awardTime);
                        intent.putExtra("name", taskList.get(position - 1).taskName);
                    }

                    startActivity(intent);
                }
            }
        });

        addLayout.setOnClickListener(new AddPlanTaskClickListener(this));

        // The ids are read here, before onResume runs, so the first query already has auid and
        // planId.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.auid = intent.getStringExtra("auid");
            this.planId = intent.getStringExtra("planId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume refreshes the list after returning from AddTaskActivity or from
        // adding a task.
        showLoading(R.string.loading);
        RouterRequests.requestPlanDetail(getBusiness(), auid, planId, "taskList");
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String jsonData = RouterRequests.getResponseDataJson(response);
        if ("app.router.child.plan.querydetail".equals(request.getMethod())) {
            hideLoading();
            // An empty payload hides the loading indicator but keeps the previous list, count and
            // layout.
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    PlanData data = JSON.parseObject(jsonData, PlanData.class);
                    if (data != null) {
                        taskList = data.taskList;
                        taskCount = (taskList == null ? 0 : taskList.size());
                    } else {
                        taskCount = 0;
                    }

                    adapter.notifyDataSetChanged();
                    // With no tasks, the add layout is stretched to fill the screen and the list
                    // is hidden; otherwise the add layout wraps its content below the visible
                    // list.
                    if (taskCount == 0) {
                        addLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        listView.setVisibility(View.GONE);
                        addTextView.setVisibility(View.VISIBLE);
                    } else {
                        addLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        listView.setVisibility(View.VISIBLE);
                        addTextView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.task.delete".equals(request.getMethod())) {
            // The loading indicator is not hidden here; the follow-up query's success or failure
            // handler hides it.
            Toast.makeText(this, R.string.ics_operation_success, Toast.LENGTH_SHORT).show();
            RouterRequests.requestPlanDetail(getBusiness(), auid, planId, "taskList");
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if ("app.router.child.plan.querydetail".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, R.string.ics_data_error, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.task.delete".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, R.string.ics_operation_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void showDeleteDialog(String taskId) {
        // The listener receives this activity and the task id, and runs when the user confirms the
        // dialog.
        this.showDialog(R.string.delete_task_confirm, R.string.confirm, new DeletePlanTaskListener (TaskSettingActivity.this, taskId));
    }

    /**
     * Caches the three text views of one task row, so a recycled row is rebound without further
     * lookups.
     */
    class TaskViewHolder {
        private TextView taskNameView;
        private TextView awardTimeView;
        private TextView iconView;

        public TaskViewHolder(View contentView) {
            taskNameView = (TextView) contentView.findViewById(R.id.textview_router_child_task_setting_item_task);
            awardTimeView = (TextView) contentView.findViewById(R.id.textview_router_child_task_setting_item_time);
            iconView = (TextView) contentView.findViewById(R.id.textview_router_child_task_setting_time_circle_icon);
            // The icon text view is switched to the icon font once, when the row is created.
            RouterUtils.setIconfont(iconView);
        }

        /**
         * awardTime is a numeric string parsed with Long.valueOf and formatted by
         * RouterUtils.adjustTime. An empty value and a null task both clear the text, so a
         * recycled row never shows a previous task's values.
         */
        public void bind(PlanData.TaskData data, boolean isLast) {
            if (data != null) {
                taskNameView.setText(data.taskName);
                if (!TextUtils.isEmpty(data.awardTime)) {
                    awardTimeView.setText("奖励 " + RouterUtils.adjustTime(Long.valueOf(data.awardTime).longValue()));
                } else {
                    awardTimeView.setText("");
                }
            } else {
                taskNameView.setText("");
                awardTimeView.setText("");
            }
        }

    }

    /**
     * Rows are a 12dp spacer at position 0, taskCount task rows, then one add row, so an empty
     * plan still gives 2 rows.
     */
    public class TaskSettingListAdapter extends BaseAdapter {

        private TaskSettingListAdapter() {}

        @Override
        public int getCount() {
            return taskCount + 2;
        }

        @Override
        public int getViewTypeCount() {
            // Separate view types make ListView hand back only a recycled view of the same kind
            // for each position.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position > 0 && position <= taskCount) {
                return 1;
            }
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The spacer and add rows hold no per-item data, so a recycled view of either type is
            // returned unchanged.
            if (getItemViewType(position) == 0 && convertView == null) {
                convertView = new View(TaskSettingActivity.this);
                convertView.setBackgroundResource(R.drawable.ics_router_divide_dotlineup);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.convertDp2Px(TaskSettingActivity.this, 12.0f)));
            } else if (getItemViewType(position) == 2 && convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_task_setting_add, parent, false);
            } else if (getItemViewType(position) == 1) {
                // Task rows are bound on every call, whether new or recycled; the holder travels
                // in the view's tag.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.list_item_task_setting, parent, false);
                    TaskViewHolder holder = new TaskViewHolder(convertView);
                    holder.bind(taskList.get(position - 1), position == taskList.size());
                    convertView.setTag(holder);
                } else {
                    ((TaskViewHolder) convertView.getTag()).bind(taskList.get(position - 1), position == taskList.size());
                }
            }
            return convertView;
        }
    }

}
