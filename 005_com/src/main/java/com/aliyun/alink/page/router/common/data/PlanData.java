/*
 * Holds one surfing plan: total, used and today's surfing time, an eye-protection state, and lists
 * of devices and tasks. The public constants hold key names that match the top-level field names
 * exactly. The nested DeviceData and TaskData rows keep all their values as strings.
 */
package com.aliyun.alink.page.router.common.data;

import java.util.List;

public class PlanData {
    public static final String TOTALTIME   = "surfingTime";
    public static final String USETIME    = "useSurfingTime";
    public static final String PROTECTMODE = "protectEyeState";
    public static final String DEVICELIST  = "deviceList";
    public static final String TASKLIST    = "taskList";
    public static final String TODAYTIME = "todaySurfingTime";

    public static class DeviceData {
        public String iconUrl;
        public String name;
        public String band;
        public String useSurfingTime;
        public String onlineState;
        public String onOffLineTime;
        public String timingState;
        public String uuid;

        /**
         * Neither constructor sets this flag, so it starts false for every new row.
         */
        public boolean scroll = false;

        public DeviceData() {
        }

        /**
         * The argument order differs from the field order: onOffLineTime comes before onlineState
         * and useSurfingTime.
         */
        public DeviceData(String uuid, String iconUrl, String name, String band, String onOffLineTime,
                          String onlineState, String useSurfingTime, String timingState) {
            this.uuid = uuid;
            this.iconUrl = iconUrl;
            this.name = name;
            this.band = band;
            this.onOffLineTime = onOffLineTime;
            this.onlineState = onlineState;
            this.useSurfingTime = useSurfingTime;
            this.timingState = timingState;
        }
    }

    ;

    public static class TaskData {
        public String taskId;
        public String taskName;
        public String awardTime;
        public String taskState;

        public TaskData() {
        }

        /**
         * The short parameter names map, in order, to taskId, taskName, awardTime and taskState.
         */
        public TaskData(String id, String name, String time, String state) {
            this.taskId = id;
            this.taskName = name;
            this.awardTime = time;
            this.taskState = state;
        }
    }

    ;
    public String todaySurfingTime;
    public String surfingTime;
    public String useSurfingTime;
    public String protectEyeState;
    public List<DeviceData> deviceList;
    public List<TaskData> taskList;

    public PlanData() {

    }

    /**
     * todaySurfingTime is not a parameter, so it stays null here. The two lists are stored as the
     * given references, not copied.
     */
    public PlanData(String surfingTime, String useSurfingTime,
                    String protectEyeState, List<PlanData.DeviceData> deviceDatas, List<PlanData.TaskData> taskDatas) {
        super();
        this.surfingTime = surfingTime;
        this.useSurfingTime = useSurfingTime;
        this.protectEyeState = protectEyeState;
        this.deviceList = deviceDatas;
        this.taskList = taskDatas;
    }
}
