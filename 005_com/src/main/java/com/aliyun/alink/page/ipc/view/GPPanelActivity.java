/*
 * Shows and edits the guard settings of one device, chosen by the "uuid" extra: the guard time
 * schedule, the messaging, door-magnetic and human-detect switches, broadcasting and the alarm
 * message interval. onCreate first fills the fields from preferences stored under that uuid and
 * draws them. It then asks the device for its push config, guard config and alarm interval, and
 * the replies can overwrite those fields through the static accessors and applyDeviceStatus.
 * Sub-screens return their edits through onActivityResult, which sends most of them to the device,
 * and onStop saves every field back under the same keys.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

import unnamed.GPPanelALinkListener;
import unnamed.GPPanelClickListener;
import unnamed.GPPanelMtopConfigListener;
import unnamed.GPPanelMtopRawListener;
import unnamed.ResourceIds;
import unnamed.DeviceInfoHolder;
import unnamed.RecordTimeSchedule;
import unnamed.LogUtil;
import unnamed.IpcDeviceCommands;

public class GPPanelActivity extends CommonActivity {
    @InjectView("periodSettingContainer")
    private View periodSettingContainer;
    @InjectView("period")
    private TextView periodText;
    @InjectView("alarmIntervalContainer")
    View alarmIntervalContainer;
    @InjectView("alarmIntervalText")
    private TextView alarmIntervalText;
    @InjectView("broadcastingContainer")
    private View broadcastingContainer;
    @InjectView("messaging")
    private SwitchButton messagingSwitch;
    @InjectView("broadcasting")
    private TextView broadcastingText;
    @InjectView("doorMagnetic")
    Switch doorMagneticSwitch;
    @InjectView("humanDetect")
    Switch humanDetectSwitch;

    /**
     * Prefix of every preference key; onCreate finishes the activity before any key is built if
     * this is missing or empty.
     */
    String deviceUuid;
    private boolean guardPeriodEnabled;
    /**
     * Start and stop of the guard schedule; both are -1 when nothing is cached, and whenever they
     * are equal updateViews shows the period as off.
     */
    private int startTime;
    private int stopTime;
    /**
     * Weekday bit mask for the schedule; 0 when nothing is cached, passed unchanged to
     * RecordTimeSchedule for display and for the device.
     */
    private int repeatFlags;
    boolean messagingEnabled;
    private boolean broadcastingEnabled;
    boolean doorMagneticEnabled;
    boolean humanDetectEnabled;
    private boolean guardTimeEnabled;
    /**
     * Interval as a decimal string that updateAlarmIntervalText divides by 60, so the default "60"
     * is shown as 1 minute.
     */
    private String alarmInterval;

    private MTopBusiness.IListener mtopListener = new GPPanelMtopConfigListener(this);
    ALinkBusiness.IListener alinkListener = new GPPanelALinkListener(this);
    private View.OnClickListener clickListener = new GPPanelClickListener(this);
    /**
     * setCheckedSilently detaches and then reattaches this same instance, so the three switches
     * always end up with it.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new GPPanelCheckedChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected views, actionBarReturn and
        // titleView are only touched after that call returns.
        setContentView(ResourceIds.Layout.ipc_guardperiod_panel);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Every preference key and device command below needs the uuid, so the screen closes at
        // once without a usable one.
        if (intent == null) {
            finish();
            return;
        }

        deviceUuid = intent.getStringExtra("uuid");
        if (TextUtils.isEmpty(deviceUuid)) {
            finish();
            return;
        }

        actionBarReturn.setOnClickListener(clickListener);

        titleView.setText(ResourceIds.StringIds.ipc_guard_period);

        periodSettingContainer.setOnClickListener(clickListener);
        alarmIntervalContainer.setOnClickListener(clickListener);
        broadcastingContainer.setOnClickListener(clickListener);

        doorMagneticSwitch.setOnCheckedChangeListener(checkedChangeListener);
        humanDetectSwitch.setOnCheckedChangeListener(checkedChangeListener);
        messagingSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // getPreferences is private to this activity, and every key is the uuid plus a suffix, so
        // two devices never share values. Example: with nothing stored, start and stop are both
        // -1, so the period reads as off until a device reply arrives.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        guardPeriodEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_Enable", false);
        startTime = prefs.getInt(deviceUuid + "IPC_GuardPeriod_StartTime", -1);
        stopTime = prefs.getInt(deviceUuid + "IPC_GuardPeriod_StopTime", -1);
        repeatFlags = prefs.getInt(deviceUuid + "IPC_GuardPeriod_Repeat", 0);
        guardTimeEnabled = prefs.getBoolean(deviceUuid + "IPC_Guard_Time_Enable", false);
        messagingEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_Messaging", false);
        broadcastingEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_Broadcasting", false);
        doorMagneticEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_Magnetic", false);
        humanDetectEnabled = prefs.getBoolean(deviceUuid + "IPC_GuardPeriod_HumanDetection", false);
        alarmInterval = prefs.getString(deviceUuid + "IPC_GuardPeriod_AlarmMessageInterval", "60");
        // Cached values are drawn first so the screen is filled at once; the three queries below
        // can replace them when their replies come back.
        updateAlarmIntervalText();
        updateViews();

        IpcDeviceCommands.getUserPushConfig(deviceUuid, alinkListener);
        // The guard config reply goes to its own raw listener, not to mtopListener, which handles
        // the replies to config changes.
        IpcDeviceCommands.getGPConfig(deviceUuid, new GPPanelMtopRawListener(this));
        IpcDeviceCommands.getAlarmMessageInterval(deviceUuid, alinkListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Writes every field back under the same keys onCreate reads, so the next open starts from
        // the last known state; apply writes asynchronously.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Enable", guardPeriodEnabled);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_StartTime", startTime);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_StopTime", stopTime);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_Repeat", repeatFlags);
        editor.putBoolean(deviceUuid + "IPC_Guard_Time_Enable", guardTimeEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Messaging", messagingEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Broadcasting", broadcastingEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Magnetic", doorMagneticEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_HumanDetection", humanDetectEnabled);
        editor.putString(deviceUuid + "IPC_GuardPeriod_AlarmMessageInterval", alarmInterval);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 returns the time settings, 11 broadcasting and 12 the alarm interval; any
        // result other than RESULT_OK leaves the fields as they were.
        if (9 == requestCode) {
            if (RESULT_OK == resultCode) {
                guardTimeEnabled = data.getBooleanExtra("IPC_Guard_Time_Enable", false);
                startTime = data.getIntExtra("IPC_GuardPeriod_StartTime", -1);
                stopTime = data.getIntExtra("IPC_GuardPeriod_StopTime", -1);
                repeatFlags = data.getIntExtra("IPC_GuardPeriod_Repeat", 0);

                updateViews();
                // The on/off flag is sent as the motion detect config. The record time config is
                // always sent as enabled, together with the new start, stop and repeat values.
                IpcDeviceCommands.changeMotionDetectConfig(deviceUuid, guardTimeEnabled, mtopListener);
                IpcDeviceCommands.changeRecordTimeConfig(deviceUuid,
                        RecordTimeSchedule.formatEnable(true), RecordTimeSchedule.formatTime(startTime, stopTime),
                        RecordTimeSchedule.formatRepeat(repeatFlags), mtopListener);
            }
        } else if (11 == requestCode) {
            if (RESULT_OK == resultCode) {
                broadcastingEnabled = data.getBooleanExtra("IPC_GuardPeriod_Broadcasting", false);

                // Broadcasting is only redrawn here and saved in onStop; no device command is sent
                // for it.
                updateViews();
            }
        } else if (12 == requestCode) {
            if (RESULT_OK == resultCode) {
                String interval = data.getStringExtra("AlarmMessageInterval");
                // An empty interval keeps the previous value and sends nothing to the device.
                if (!TextUtils.isEmpty(interval)) {
                    alarmInterval = interval;
                    updateAlarmIntervalText();
                    IpcDeviceCommands.setAlarmMessageInterval(deviceUuid, alarmInterval, alinkListener);
                }
            }
        }
    }

    private void updateAlarmIntervalText() {
        // Integer division: "60" and "90" both show as 1 minute and "150" as 2. A value that is
        // not a decimal integer makes parseInt throw.
        String minus = Integer.parseInt(alarmInterval) / 60 + "分钟";
        alarmIntervalText.setText(minus);
    }

    private void handleDeviceStatus(String jsonStatus) {
        if (!TextUtils.isEmpty(jsonStatus)) {
            try {
                // The reply is first parsed as a plain map only to test which keys it carries. It
                // may carry both keys, and then both branches run.
                HashMap objectMap = JSON.parseObject(jsonStatus, HashMap.class);
                if (objectMap.get("OnOff_MotionDetect") != null) {
                    IPCDeviceStatus status = JSON.parseObject(jsonStatus, IPCDeviceStatus.class);
                    DeviceInfoHolder.getInstance().updateDeviceStatus(status);
                    // The field is updated and the period text refreshed to match.
                    guardTimeEnabled = status.isMotionDetectOn();
                    updateViews();
                }
                if (objectMap.get("Record_Time") != null) {
                    RecordTimeSchedule schedule = new RecordTimeSchedule();
                    // The fields change only when the schedule parses. updateViews does not read
                    // guardPeriodEnabled, which is only stored in onStop.
                    if (schedule.parse(jsonStatus)) {
                        guardPeriodEnabled = schedule.getEnable();
                        startTime = schedule.getStartTime();
                        stopTime = schedule.getStopTime();
                        repeatFlags = schedule.getRepeat();
                        updateViews();
                    }
                }
            } catch (Exception e) {
                // Any parse error is logged and ignored, and fields already set from the same
                // reply keep their new values.
                LogUtil.i("GPPanelActivity", "HandleDeviceStatus parse json object exception!");
            }
        }
    }

    private void updateViews() {
        String settingTime = RecordTimeSchedule.formatSettingTimes(startTime, stopTime, repeatFlags);
        // The schedule text is shown only when formatting yields text, start differs from stop and
        // guard time is on. Otherwise the period reads "关闭" (off), as with the cached defaults
        // -1/-1.
        if (!TextUtils.isEmpty(settingTime) && periodText != null && startTime != stopTime && guardTimeEnabled) {
            periodText.setText(settingTime);
        } else {
            periodText.setText("关闭");
        }

        setCheckedSilently(messagingSwitch, messagingEnabled);
        // The interval row is visible only while messaging is on, so it follows every redraw of
        // the messaging switch.
        if (messagingEnabled) {
            alarmIntervalContainer.setVisibility(View.VISIBLE);
        } else {
            alarmIntervalContainer.setVisibility(View.GONE);
        }
        setCheckedSilently(doorMagneticSwitch, doorMagneticEnabled);
        setCheckedSilently(humanDetectSwitch, humanDetectEnabled);
        broadcastingText.setText(broadcastingEnabled ? "语音广播" : "无");
    }

    /**
     * Removes the listener while setting the state so that redrawing from the fields does not
     * reach checkedChangeListener, then reattaches that same listener. A null button is skipped.
     */
    private void setCheckedSilently(CompoundButton compoundButton, boolean checked) {
        if (null != compoundButton) {
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(checked);
            compoundButton.setOnCheckedChangeListener(checkedChangeListener);
        }
    }


    /**
     * These static accessors let code outside the class read and change the private state. The
     * setters only change fields, so the caller redraws itself, for example calling
     * refreshAlarmIntervalView after setAlarmMessageInterval.
     */
    public static void setMessaging(GPPanelActivity activity, boolean enabled) {
        activity.messagingEnabled = enabled;
    }

    public static SwitchButton getMessagingSwitch(GPPanelActivity activity) {
        return activity.messagingSwitch;
    }

    public static void applyCheckedState(GPPanelActivity activity, CompoundButton button, boolean checked) {
        activity.setCheckedSilently(button, checked);
    }

    public static String getAlarmMessageInterval(GPPanelActivity activity) {
        return activity.alarmInterval;
    }

    public static void setAlarmMessageInterval(GPPanelActivity activity, String interval) {
        activity.alarmInterval = interval;
    }

    public static void refreshAlarmIntervalView(GPPanelActivity activity) {
        activity.updateAlarmIntervalText();
    }

    /**
     * Runs the same key checks and redraws as a device status reply handled inside this class.
     */
    public static void applyDeviceStatus(GPPanelActivity activity, String jsonStatus) {
        activity.handleDeviceStatus(jsonStatus);
    }

    public static boolean isTimeEnabled(GPPanelActivity activity) {
        return activity.guardTimeEnabled;
    }

    public static int getStartTime(GPPanelActivity activity) {
        return activity.startTime;
    }

    public static int getStopTime(GPPanelActivity activity) {
        return activity.stopTime;
    }

    public static int getRepeat(GPPanelActivity activity) {
        return activity.repeatFlags;
    }

    public static boolean isBroadcasting(GPPanelActivity activity) {
        return activity.broadcastingEnabled;
    }
}
