/*
 * Lists the tasks of one plan, named by the "auid" and "planId" intent extras, and lets the user
 * edit, delete or add them. Each onResume shows a loading text and requests the plan detail with
 * its task list. The success callback stores tasks and taskCount, refreshes
 * TaskSettingListAdapter, and switches between the list and a full-height add area when there are
 * no tasks. A tap on a task row opens AddTaskActivity in update mode. A long press asks for
 * confirmation and sends a delete, and a successful delete triggers a fresh detail request. Mtop
 * and ALink callbacks cover the same two operations, matched by API or method name.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.DialogInterface;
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
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.R;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import com.aliyun.alink.business.alink.ALinkBusiness;
import unnamed.AddPlanTaskClickListener;
import unnamed.DisplayUtils;

/**
 * Fields are shared between the list listeners, the response callbacks and the adapter; all of
 * them run on the UI thread.
 */
public class TaskSettingActivity extends RouterBaseActivity {
    @InjectView("topbar_router_child_task_setting")
    private RouterTopbar topbar;

    @InjectView("listview_router_child_task_setting")
    private ListView listView;

    @InjectView("layout_router_child_task_setting_add")
    private LinearLayout addLayout;

    @InjectView("textview_router_child_task_setting_add")
    private TextView addText;

    private String ownerAuid;
    private String planId;

    private TaskSettingListAdapter adapter;
    /**
     * taskCount, not tasks, sets the bounds for the adapter and both click handlers. It is set
     * from each detail response and is 0 before the first one.
     */
    private List<PlanData.TaskData> tasks;
    private int taskCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // topbar, listView, addLayout and addText are not assigned here but are used right after
        // super.onCreate, so the layout is set before it runs.
        setContentView(R.layout.activity_router_child_task_setting);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("任务管理");

        adapter = new TaskSettingListAdapter();
        listView.setAdapter(adapter);
        // Positions are offset by the spacer at row 0, so task i sits at position i + 1. With 3
        // tasks, positions 1 to 3 map to tasks 0 to 2 and position 4 is the footer. Long presses
        // on the spacer or footer return false and are not consumed. On a task they ask to delete
        // it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean ret = false;

                if (position > 0 && position <= taskCount) {
                    ret = true;
                    PlanData.TaskData data = tasks.get(position - 1);
                    if (data != null) {
                        confirmDeleteTask(data.taskId);
                    }
                }

                return ret;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the editor in update mode with the owner, the plan, and the task's id,
                // award time and name. Coming back to this page runs onResume, which reloads the
                // list.
                if (position > 0 && position <= taskCount) {
                    RouterUtils.track("editPlanTask");
                    Intent intent = new Intent(TaskSettingActivity.this, AddTaskActivity.class);
                    intent.putExtra("mode", AddTaskActivity.MODE_UPDATE);
                    intent.putExtra("auid", ownerAuid);
                    intent.putExtra("planId", planId);
                    if (tasks != null && tasks.get(position - 1) != null) {
                        intent.putExtra("taskId",
                                tasks.get(position - 1).taskId);
                        intent.putExtra("time",
                                tasks.get(position - 1).awardTime);
                        intent.putExtra("name",
                                tasks.get(position - 1).taskName);
                    }
                    startActivity(intent);
                }
            }
        });

        // The add area gets a listener that is handed this activity; it can reach the page state
        // through the static accessors at the end.
        addLayout.setOnClickListener(new AddPlanTaskClickListener(this));

        // Extras are read at the end of onCreate; onResume, which sends them, only runs after
        // onCreate returns.
        loadArguments();
    }

    private void loadArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            ownerAuid = intent.getStringExtra("auid");
            planId = intent.getStringExtra("planId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up tasks added or edited in AddTaskActivity once it
        // closes.
        showLoading(R.string.router_refresh_doing);
        RouterMtopApi.requestPlanDetailMtop(getMtopBusiness(), ownerAuid, planId,
                "taskList");
    }

    @Override
    public void onBusinessSucceedMtop(final IMTopRequest request, MTopResponse mTopResponse) {
        super.onBusinessSucceedMtop(request, mTopResponse);

        String data = RouterMtopApi.getResponseDataJsonMtop(mTopResponse);
        if ("mtop.alink.router.childplan.detail.query".equals(mTopResponse.getApi())) {
            hideLoading();
            if (!TextUtils.isEmpty(data)) {
                try {
                    PlanData planData = JSON.parseObject(data, PlanData.class);
                    if (planData != null) {
                        tasks = planData.taskList;
                        taskCount = tasks == null ? 0 : tasks.size();
                    } else {
                        taskCount = 0;
                    }
                    adapter.notifyDataSetChanged();
                    if (taskCount == 0) {
                        addLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        listView.setVisibility(View.GONE);
                        addText.setVisibility(View.VISIBLE);
                    } else {
                        addLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        listView.setVisibility(View.VISIBLE);
                        addText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("mtop.alink.router.childplan.task.delete".equals(mTopResponse.getApi())) {
            Toast.makeText(this, R.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            RouterMtopApi.requestPlanDetailMtop(getMtopBusiness(), ownerAuid, planId,
                    "taskList");
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse mTopResponse) {
        super.onBusinessFailedMtop(request, mTopResponse);

        if ("mtop.alink.router.childplan.detail.query".equals(mTopResponse.getApi())) {
            hideLoading();
            Toast.makeText(this, R.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if ("mtop.alink.router.childplan.task.delete".equals(mTopResponse.getApi())) {
            hideLoading();
            Toast.makeText(this, R.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessSucceed(final ALinkRequest request, final ALinkResponse response) {
        String data = RouterMtopApi.getResponseDataJson(response);
        if ("app.router.child.plan.querydetail".equals(request.getMethod())) {
            hideLoading();
            if (!TextUtils.isEmpty(data)) {
                try {
                    PlanData planData = JSON.parseObject(data, PlanData.class);
                    if (planData != null) {
                        tasks = planData.taskList;
                        taskCount = tasks == null ? 0 : tasks.size();
                    } else {
                        taskCount = 0;
                    }
                    adapter.notifyDataSetChanged();
                    if (taskCount == 0) {
                        addLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        listView.setVisibility(View.GONE);
                        addText.setVisibility(View.VISIBLE);
                    } else {
                        addLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        listView.setVisibility(View.VISIBLE);
                        addText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.task.delete".equals(request.getMethod())) {
            Toast.makeText(this, R.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            RouterMtopApi.requestPlanDetailMtop(getMtopBusiness(), ownerAuid, planId,
                    "taskList");
        }
    }

    @Override
    public void onBusinessFailed(final ALinkRequest request, final ALinkResponse response) {
        if ("app.router.child.plan.querydetail".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, R.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.task.delete".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, R.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The listener given to showDialog tracks the event, shows loading and sends the delete for
     * the task id captured when the row was long-pressed.
     */
    private void confirmDeleteTask(final String taskId) {
        showDialog(R.string.router_tip, R.string.router_child_task_setting_delete_tip,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RouterUtils.track("deletePlanTask");
                        showLoading(R.string.router_refresh_doing);
                        RouterMtopApi.deletePlanTaskMtop(getMtopBusiness(), ownerAuid, planId, taskId);
                    }
                });
    }

    // Row 0 is a spacer, rows 1..taskCount are tasks, the last row is a footer.
    class TaskSettingListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Two extra rows for the spacer and the footer, so with no tasks the count is 2, at
            // positions 0 and 1.
            return taskCount + 2;
        }

        @Override
        public int getViewTypeCount() {
            // Separate view types keep recycling apart, so a convertView passed to getView always
            // belongs to the same kind of row.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // With taskCount 3, position 0 is type 0, positions 1 to 3 are type 1, and position 4
            // is type 2.
            return position == 0 ? 0 :
                    (position > 0 && position <= taskCount) ? 1 : 2;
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
            // Spacer and footer views are built once and then reused as they are, since they carry
            // no data; task rows are bound on every call.
            if (getItemViewType(position) == 0 && convertView == null) {
                convertView = new View(TaskSettingActivity.this);
                convertView.setBackgroundResource(R.color.color_f4f4f4);
                // The spacer is a plain view 12dp tall with a background colour, given list layout
                // params because it sits directly in the ListView.
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        (int) DisplayUtils.convertDp2Px(TaskSettingActivity.this, 12)));
            } else if (getItemViewType(position) == 2 && convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_router_child_task_setting_list_footer, parent, false);
            } else if (getItemViewType(position) == 1) {
                TaskItemHolder holder;

                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.listitem_router_child_task_setting_list, parent, false);
                    holder = new TaskItemHolder(convertView);
                    PlanData.TaskData serviceInfo = tasks.get(position - 1);

                    // The second argument is true only on the last task row, where the position
                    // equals tasks.size().
                    holder.bind(serviceInfo, position == tasks.size());

                    convertView.setTag(holder);
                } else {
                    holder = (TaskItemHolder) convertView.getTag();
                    PlanData.TaskData serviceInfo = tasks.get(position - 1);

                    holder.bind(serviceInfo, position == tasks.size());
                }
            }

            return convertView;
        }
    }

    /**
     * Holds a task row's three text views; the arrow view gets its icon font once, when the holder
     * is created.
     */
    class TaskItemHolder {
        private TextView nameText;
        private TextView timeText;
        private TextView arrowText;

        public TaskItemHolder(View itemView) {
            nameText = (TextView) itemView.findViewById(R.id.textview_router_child_task_setting_name);
            timeText = (TextView) itemView.findViewById(R.id.textview_router_child_task_setting_time);
            arrowText = (TextView) itemView.findViewById(R.id.textview_router_child_task_setting_arrow);

            RouterUtils.setIconfont(arrowText);
        }

        /**
         * A null task clears both texts so a recycled row shows nothing stale.
         */
        public void bind(PlanData.TaskData serviceInfo, boolean isLast) {
            if (serviceInfo != null) {
                nameText.setText(serviceInfo.taskName);
                if (!TextUtils.isEmpty(serviceInfo.awardTime)) {
                    // awardTime is a numeric string; a non-numeric value throws from Long.valueOf.
                    // When empty the time text is cleared.
                    timeText.setText("奖励" + " " + RouterUtils.adjustTime(Long.valueOf(serviceInfo.awardTime)));
                } else {
                    timeText.setText("");
                }
            } else {
                nameText.setText("");
                timeText.setText("");
            }
        }
    }

    /* accessors that 008's listeners of this page (unnamed.AddPlanTaskClickListener, DeletePlanTaskListener) call */
    public static BaseAdapter getAdapter(TaskSettingActivity activity) {
        // Exposes the live adapter; calling notifyDataSetChanged on it redraws the rows from tasks
        // and taskCount.
        return activity.adapter;
    }

    public static int getTaskCount(TaskSettingActivity activity) {
        // Reflects the last detail response only, and is 0 before the first one arrives.
        return activity.taskCount;
    }

    public static String getAuid(TaskSettingActivity activity) {
        return activity.ownerAuid;
    }

    public static String getPlanId(TaskSettingActivity activity) {
        return activity.planId;
    }

    public static ALinkBusiness fetchBusiness(TaskSettingActivity activity) {
        // Gives outside code this activity's ALink business object, while the page's own requests
        // use getMtopBusiness.
        return activity.getBusiness();
    }

    public static void showLoadingMessage(TaskSettingActivity activity, int textId) {
        // Lets outside code show this page's loading text; the detail and delete callbacks are
        // what hide it.
        activity.showLoading(textId);
    }
}
