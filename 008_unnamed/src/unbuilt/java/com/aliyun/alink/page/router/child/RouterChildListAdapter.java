/*
 * Builds the child-plan list as one flat ListView whose rows are computed from two counts,
 * deviceNum and taskNum, taken from the current PlanData. getItemViewType maps each position to a
 * row kind by arithmetic. getView either inflates a new row and stores its binder as the view tag,
 * or reuses the binder of a recycled row to bind it again. The child-selector row is a single view
 * built once in the constructor and updated through setChildren, not through getView. setPlan must
 * run before notifyDataSetChanged so that the counts match the rows requested.
 */
package com.aliyun.alink.page.router.child;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.alink.page.router.child.binder.SummaryViewBinder;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.data.PlanData;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.DeviceAddViewBinder;
import unnamed.BabyViewBinder;
import unnamed.DeviceViewBinder;
import unnamed.GapViewBinder;
import unnamed.PlanTaskVisibilityBinder;
import unnamed.TaskDataBinder;

public class RouterChildListAdapter extends BaseAdapter {

    /**
     * Enum ordinals serve as the ListView view-type ids. Null marks a position outside the layout,
     * which getCount never reaches.
     */
    public enum ViewType {Baby, Summary, Device, DeviceAdd, TaskTitle, Task, Footer, Gap, Null}

    private Context context;
    private int channel;
    private List<ChildData> babys;
    private PlanData plan;
    /**
     * Both counts are zero until setPlan runs, so the list starts with 7 fixed rows: child,
     * summary, gap, add-device, gap, task title and gap.
     */
    private int deviceNum = 0;
    private int taskNum = 0;

    private BabyViewBinder babyViewBinder;

    public RouterChildListAdapter(Context context, int channel) {
        this.context = context;
        this.channel = channel;
        // The child row is inflated once with no parent and shared for the lifetime of the
        // adapter.
        View view = LayoutInflater.from(context).inflate(ResourceIds.layout.item_router_child_baby, null, false);
        babyViewBinder = new BabyViewBinder(context, channel, view);
    }

    @Override
    public int getViewTypeCount() {
        // The enum has nine values, one per view type, so every ordinal that getItemViewType can
        // return is below this count.
        return ViewType.values().length;
    }

    /**
     * Example with 2 devices and 1 task: row 0 is the child, 1 the summary, 2 a gap, 3–4 devices,
     * 5 add-device, 6 a gap, 7 the task title, 8 the task and 9 the final gap.
     */
    @Override
    public int getItemViewType(int position) {
        // 行顺序：孩子、概要、分隔、设备、添加设备、分隔、任务标题、任务、分隔
        return position == 0
        ?
        ViewType.Baby.ordinal()
        :
        position == 1
        ?
        ViewType.Summary.ordinal()
        :
        position == 2
        ?
        ViewType.Gap.ordinal()
        :
        position > 2 && position <= deviceNum + 2
        ?
        ViewType.Device.ordinal()
        :
        position == deviceNum + 3
        ?
        ViewType.DeviceAdd.ordinal()
        :
        position == deviceNum + 4
        ?
        ViewType.Gap.ordinal()
        :
        position == deviceNum + 5
        ?
        ViewType.TaskTitle.ordinal()
        :
        position > deviceNum + 5 && position <= deviceNum + 5 + taskNum
        ?
        ViewType.Task.ordinal()
        :
        position == deviceNum + 6 + taskNum
        ?
        ViewType.Gap.ordinal()
        :
        ViewType.Null.ordinal();
    }

    @Override
    public int getCount() {
        // The total equals deviceNum + taskNum + 7, which makes the last index deviceNum + 6 +
        // taskNum, the final gap. With the example above, 2 + 3 + 3 + 1 + 1 gives 10 rows.
        return deviceNum + 3 + 3 + taskNum + 1;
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
        if (convertView == null) {
            switch (ViewType.values()[getItemViewType(position)]) {
                case Baby:
                    // The one shared child view is returned, and there is no matching case in the
                    // recycle branch; that row is refreshed only through setChildren.
                    convertView = babyViewBinder.getView();
                    break;
                case Summary: {
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.item_router_child_summary, null, false);
                    SummaryViewBinder binder = new SummaryViewBinder(context, channel, convertView);
                    // The value returned by bind is stored as the tag, and the recycle branch
                    // casts it back to SummaryViewBinder.
                    convertView.setTag(binder.bind(plan));
                    break;
                }
                case Device: {
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.item_router_child_device, null, false);
                    DeviceViewBinder binder = new DeviceViewBinder(context, channel,
                            convertView);
                    // Device rows start at position 3, so position 3 maps to deviceList index 0.
                    convertView.setTag(binder.bind(plan.deviceList.get(position - 3)));
                    break;
                }
                case DeviceAdd: {
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.item_router_child_device_add, null, false);
                    DeviceAddViewBinder binder = new DeviceAddViewBinder(context, channel, convertView);
                    convertView.setTag(binder.bind(plan));
                    break;
                }
                case TaskTitle: {
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.item_router_child_task_title, null, false);
                    PlanTaskVisibilityBinder binder = new PlanTaskVisibilityBinder(context, convertView);
                    convertView.setTag(binder.bind(plan));
                    break;
                }
                case Task: {
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.item_router_child_task, null, false);
                    TaskDataBinder binder = new TaskDataBinder(context, channel, convertView);
                    // Task rows start at deviceNum + 6; with 2 devices, position 8 maps to
                    // taskList index 0.
                    convertView.setTag(binder.bind(plan.taskList.get(position - deviceNum - 6)));
                    break;
                }
                case Gap: {
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.item_router_child_gap, null, false);
                    GapViewBinder gap = new GapViewBinder(context, convertView);
                    convertView.setTag(gap);
                    // The gap between the add-device row and the task title is shown only when the
                    // plan has tasks; the other two gaps are always shown.
                    if (position == deviceNum + 4) {
                        gap.bind(plan != null && plan.taskList != null && plan.taskList.size() > 0);
                    } else {
                        gap.bind(true);
                    }
                    break;
                }
            }
        } else {
            // A recycled row keeps the binder stored in its tag, so only its data is bound again
            // here.
            switch (ViewType.values()[getItemViewType(position)]) {
                case Summary: {
                    SummaryViewBinder binder = (SummaryViewBinder) convertView.getTag();
                    binder.bind(plan);
                    break;
                }
                case Device: {
                    DeviceViewBinder binder = (DeviceViewBinder) convertView.getTag();
                    binder.bind(plan.deviceList.get(position - 3));
                    break;
                }
                case DeviceAdd: {
                    DeviceAddViewBinder binder = (DeviceAddViewBinder) convertView.getTag();
                    binder.bind(plan);
                    break;
                }
                case TaskTitle: {
                    PlanTaskVisibilityBinder binder = (PlanTaskVisibilityBinder) convertView.getTag();
                    binder.bind(plan);
                    break;
                }
                case Task: {
                    TaskDataBinder binder = (TaskDataBinder) convertView.getTag();
                    binder.bind(plan.taskList.get(position - deviceNum - 6));
                    break;
                }
                case Gap: {
                    GapViewBinder gap = (GapViewBinder) convertView.getTag();
                    if (position == deviceNum + 4) {
                        gap.bind(plan != null && plan.taskList != null && plan.taskList.size() > 0);
                    } else {
                        gap.bind(true);
                    }
                    break;
                }
            }
        }
        return convertView;
    }

    public void setChildren(List<ChildData> babys) {
        this.babys = babys;
        // The shared child view is bound directly, so the child row changes without
        // notifyDataSetChanged.
        babyViewBinder.bind(babys);
    }

    public void setPlan(PlanData plan) {
        this.plan = plan;
        // 有多少设备
        this.deviceNum = 0;
        // 有多少任务
        this.taskNum = 0;
        // A null plan or a null list counts as zero rows, so the Device and Task cases never index
        // a missing list.
        if (this.plan != null) {
            this.deviceNum = this.plan.deviceList == null ? 0 : this.plan.deviceList.size();
            this.taskNum = this.plan.taskList == null ? 0 : this.plan.taskList.size();
        }
    }
}
