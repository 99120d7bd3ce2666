/*
 * Lays out one selected child's plan as a flat ListView: a child-picker row, a summary row, the
 * plan's devices with an add-device row, a task title with the tasks, and gap rows between
 * sections. Row positions are computed from deviceNum and taskNum, which setPlan derives from the
 * plan, so getCount, getItemViewType and the index arithmetic in getView must agree. Every row
 * kind except the picker is inflated when no recycled view exists, and its binder is stored as the
 * view's tag. Later calls reuse that tag to rebind new data.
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

import unnamed.BabyListBinder;
import unnamed.PlanDeviceViewBinder;
import unnamed.VisibilityViewBinder;
import unnamed.PlanAddDeviceBinder;
import unnamed.ResourceIds;
import unnamed.PlanTaskVisibilityBinder;
import unnamed.TaskDataBinder;

public class RouterChildListAdapter extends BaseAdapter {
    private Context context;
    private int channel;
    private List<ChildData> babys;
    private PlanData plan;

    /**
     * Owns the single picker row view, created once in the constructor and returned for position 0
     * whenever a new view is needed. It is rebound only by setChildren, never from getView.
     */
    private BabyListBinder babyViewBinder;

    /**
     * Row counts derived in setPlan. Both start at 0, which gives 7 rows before any plan is set.
     */
    private int deviceNum = 0;
    private int taskNum = 0;

    /**
     * The ordinals serve as the ListView view-type ids, so the number and order of the constants
     * decide getViewTypeCount and the range that getItemViewType returns.
     */
    public enum ViewType {
        Baby,
        Summary,
        Device,
        DeviceAdd,
        TaskTitle,
        Task,
        Footer,
        Gap,
        Null
    }

    public RouterChildListAdapter(Context context, int channel) {
        this.context = context;
        this.channel = channel;

        // Inflated with no parent; the list attaches it when getView first returns it.
        View babyView = LayoutInflater.from(context).inflate(ResourceIds.layout.listitem_router_child_list_baby, null, false);
        babyViewBinder = new BabyListBinder(context, channel, babyView);
    }

    @Override
    public int getViewTypeCount() {
        // Returns 9, one per enum constant, so every ordinal that getItemViewType returns is a
        // valid type id below the count.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with deviceNum 2 and taskNum 1: 0 Baby, 1 Summary, 2 Gap, 3–4 Device, 5 DeviceAdd,
        // 6 Gap, 7 TaskTitle, 8 Task, 9 Gap. Positions past the last gap map to Null.
        if (position == 0) {
            // 宝宝选择
            return ViewType.Baby.ordinal();
        } else if (position == 1) {
            // 宝宝详情
            return ViewType.Summary.ordinal();
        } else if (position == 2) {
            return ViewType.Gap.ordinal();
        } else if (position > 2 && position <= 2 + deviceNum) {
            //设备列表
            return ViewType.Device.ordinal();
        } else if (position == 2 + deviceNum + 1) {
            //添加设备
            return ViewType.DeviceAdd.ordinal();
        } else if (position == 2 + deviceNum + 2) {
            return ViewType.Gap.ordinal();
        } else if (position == 2 + deviceNum + 3) {
            //任务标题
            return ViewType.TaskTitle.ordinal();
        } else if (position > 2 + deviceNum + 3 && position <= 2 + deviceNum + 3 + taskNum) {
            //任务列表
            return ViewType.Task.ordinal();
        } else if (position == 2 + deviceNum + 3 + 1 + taskNum) {
            return ViewType.Gap.ordinal();
        } else {
            return ViewType.Null.ordinal();
        }

    }

    @Override
    public int getCount() {
        // Three fixed rows before the devices, three between the devices and the tasks, and one
        // after, giving 7 plus deviceNum plus taskNum; for example, 10 rows for 2 devices and 1
        // task.
        return 1 + 1 + 1 + deviceNum + 1 + 1 + 1 + taskNum + 1;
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
        if (null == convertView) {
            // A new view is built and given its binder as its tag. ListView passes back only a
            // convertView of the same view type, so the tag casts in the else branch match.
            switch (ViewType.values()[getItemViewType(position)]) {
                case Baby:
                    convertView = babyViewBinder.getView();
                    break;
                case Summary:
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.listitem_router_child_list_summary,
                            null, false);
                    SummaryViewBinder summaryViewBinder = new SummaryViewBinder(
                            context, channel, convertView);
                    convertView.setTag(summaryViewBinder.bind(plan));
                    break;
                case Device:
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.listitem_router_child_list_device,
                            null, false);
                    PlanDeviceViewBinder childDeviceViewBinder = new PlanDeviceViewBinder(
                            context, channel, convertView);
                    // Device rows start at position 3, so position 3 binds deviceList index 0.
                    convertView.setTag(childDeviceViewBinder.bind(plan.deviceList.get(position - 3)));
                    break;
                case DeviceAdd:
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.listitem_router_child_list_adddevice,
                            null, false);
                    PlanAddDeviceBinder childDeviceAddViewBinder = new PlanAddDeviceBinder(
                            context, channel, convertView);
                    convertView.setTag(childDeviceAddViewBinder.bind(plan));
                    break;
                case TaskTitle:
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.listitem_router_child_list_tasktitle,
                            null, false);
                    PlanTaskVisibilityBinder taskTitleViewBinder = new PlanTaskVisibilityBinder(
                            context, convertView);
                    convertView.setTag(taskTitleViewBinder.bind(plan));
                    break;
                case Task:
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.listitem_router_child_list_task,
                            null, false);
                    TaskDataBinder taskViewBinder = new TaskDataBinder(
                            context, channel, convertView);
                    // Tasks come after the 3 leading rows, the devices and 3 more rows. With
                    // deviceNum 2, position 8 binds taskList index 0.
                    convertView.setTag(taskViewBinder.bind(plan.taskList.get(position - 3 - deviceNum - 3)));
                    break;
                case Gap:
                    convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.listitem_router_child_list_gap,
                            null, false);
                    VisibilityViewBinder gapViewBinder = new VisibilityViewBinder(context, convertView);
                    convertView.setTag(gapViewBinder);
                    // Only the gap before the task title receives whether the plan has any task;
                    // the other gaps receive true. With deviceNum 2 this gap is position 6.
                    if (position == 2 + deviceNum + 2) {
                        boolean hasTask = (null != plan && null != plan.taskList && plan.taskList.size() > 0);
                        gapViewBinder.bind(hasTask);
                    } else {
                        gapViewBinder.bind(true);
                    }
                    break;
                case Footer:
                    break;
                case Null:
                    break;
            }
        } else {
            // There is no Baby case here, so a recycled picker view is returned unchanged.
            switch (ViewType.values()[getItemViewType(position)]) {
                case Summary:
                    SummaryViewBinder summaryViewBinder = (SummaryViewBinder) convertView.getTag();
                    summaryViewBinder.bind(plan);
                    break;
                case Device:
                    PlanDeviceViewBinder childDeviceViewBinder = (PlanDeviceViewBinder) convertView.getTag();
                    childDeviceViewBinder.bind(plan.deviceList.get(position - 3));
                    break;
                case DeviceAdd:
                    PlanAddDeviceBinder childDeviceAddViewBinder = (PlanAddDeviceBinder) convertView.getTag();
                    childDeviceAddViewBinder.bind(plan);
                    break;
                case TaskTitle:
                    PlanTaskVisibilityBinder taskTitleViewBinder = (PlanTaskVisibilityBinder) convertView.getTag();
                    taskTitleViewBinder.bind(plan);
                    break;
                case Task:
                    TaskDataBinder taskViewBinder = (TaskDataBinder) convertView.getTag();
                    taskViewBinder.bind(plan.taskList.get(position - 3 - deviceNum - 3));
                    break;
                case Gap:
                    VisibilityViewBinder gapViewBinder = (VisibilityViewBinder) convertView.getTag();
                    if (position == 2 + deviceNum + 2) {
                        boolean hasTask = (null != plan && null != plan.taskList && plan.taskList.size() > 0);
                        gapViewBinder.bind(hasTask);
                    } else {
                        gapViewBinder.bind(true);
                    }
                    break;
                case Footer:
                    break;
                case Null:
                    break;
            }
        }

        return convertView;
    }

    /**
     * Rebinds the picker view directly without notifying the list; the other rows do not depend on
     * this list.
     */
    public void setChildren(List<ChildData> children) {
        babys = children;
        babyViewBinder.bind(children);
    }

    /**
     * Counts fall back to 0 for a null plan or null lists, so the device and task ranges collapse.
     * setPlan does not notify the list, so callers must call notifyDataSetChanged afterwards.
     */
    public void setPlan(PlanData plan) {
        this.plan = plan;

        deviceNum = 0;
        taskNum = 0;
        if (null != plan) {
            deviceNum = null == plan.deviceList ? 0 : plan.deviceList.size();
            taskNum = null == plan.taskList ? 0 : plan.taskList.size();
        }
    }
}
