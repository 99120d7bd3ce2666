/*
 * Shows and edits the guard-period settings of one device, identified by the uuid extra. onCreate
 * loads cached values from the activity's private preferences, shows them, and asks for the push
 * and guard-period configuration with bizCallback. Response JSON reaches handleDeviceStatus
 * through dispatchDeviceStatus, and results from the time and broadcasting pages arrive in
 * onActivityResult. onStop writes every value back. Each path ends in refreshUi, which sets the
 * switches without firing checkChangeHandler.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.R;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;

import java.util.HashMap;

import unnamed.LogUtil;
import unnamed.DeviceInfoHolder;
import unnamed.IpcCameraRequests;
import unnamed.RecordTimeSchedule;
import unnamed.ViewId;

public class GPPanelActivity extends CommonActivity {
    @ViewId(R.id.messaging)
    private SwitchButton pushSwitch;
    @ViewId(R.id.broadcastingContainer)
    private View motionRow;
    @ViewId(R.id.humanDetect)
    private Switch humanSwitch;
    @ViewId(R.id.doorMagnetic)
    private Switch motionSwitch;
    @ViewId(R.id.periodSettingContainer)
    private View timeRow;
    @ViewId(R.id.broadcasting)
    private TextView broadcastSummary;
    @ViewId(R.id.period)
    private TextView timeSummary;
    /**
     * Start and stop of the guard period as stored under the StartTime and StopTime keys; -1 when
     * nothing is known, and equal values are shown as off.
     */
    private int startMinutes;
    private int stopMinutes;
    /**
     * Repeat value stored under the Repeat key and formatted by RecordTimeSchedule; defaults to 0.
     */
    private int repeatMode;
    /**
     * Filled from preferences and from a parsed Record_Time payload, and saved again in onStop.
     */
    private boolean guardPeriodEnabled;
    private boolean broadcastingEnabled;
    private boolean messagingEnabled;
    private boolean magneticEnabled;
    private boolean humanDetectionEnabled;
    /**
     * Decides whether the period text is shown or replaced by the off label; it is set from
     * preferences, from the time page result and from OnOff_MotionDetect payloads.
     */
    private boolean motionDetectEnabled;
    private String deviceUuid;


    private View.OnClickListener clickHandler = new GPPanelClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkChangeHandler = new GPPanelCheckedChangeListener(this);
    /**
     * Passed to every IpcCameraRequests call; the change calls cast it to MTopBusiness.IListener,
     * so the listener object must implement that interface as well.
     */
    private ALinkBusiness.IListener bizCallback = new GPPanelResponseListener(this);

    // 供外部监听器访问的方法
    public static SwitchButton getPushSwitch(GPPanelActivity activity) {
        return activity.pushSwitch;
    }

    /**
     * Goes through setCheckedSilently, so a listener class can set a switch without re-entering
     * checkChangeHandler.
     */
    public static void setButtonCheckedSilently(GPPanelActivity activity, CompoundButton button, boolean isChecked) {
        activity.setCheckedSilently(button, isChecked);
    }

    /**
     * Entry point for response JSON; empty strings are ignored, and parse failures are only logged
     * inside handleDeviceStatus.
     */
    public static void dispatchDeviceStatus(GPPanelActivity activity, String data) {
        activity.handleDeviceStatus(data);
    }

    /**
     * Setters return the value they stored; the static accessors are how the separate listener
     * classes reach this activity's private state.
     */
    public static boolean setMessagingEnabled(GPPanelActivity activity, boolean messagingEnabled) {
        activity.messagingEnabled = messagingEnabled;
        return messagingEnabled;
    }

    public static boolean isMotionDetectEnabled(GPPanelActivity activity) {
        return activity.motionDetectEnabled;
    }

    public static boolean setMagneticEnabled(GPPanelActivity activity, boolean magneticEnabled) {
        activity.magneticEnabled = magneticEnabled;
        return magneticEnabled;
    }

    public static int getStartMinutes(GPPanelActivity activity) {
        return activity.startMinutes;
    }

    public static boolean setHumanDetectionEnabled(GPPanelActivity activity, boolean humanDetectionEnabled) {
        activity.humanDetectionEnabled = humanDetectionEnabled;
        return humanDetectionEnabled;
    }

    public static int getStopMinutes(GPPanelActivity activity) {
        return activity.stopMinutes;
    }

    public static int getRepeatMode(GPPanelActivity activity) {
        return activity.repeatMode;
    }

    public static boolean isBroadcastingEnabled(GPPanelActivity activity) {
        return activity.broadcastingEnabled;
    }

    public static String getDeviceUuid(GPPanelActivity activity) {
        return activity.deviceUuid;
    }

    public static ALinkBusiness.IListener getBizCallback(GPPanelActivity activity) {
        return activity.bizCallback;
    }

    public static Switch getMotionSwitch(GPPanelActivity activity) {
        return activity.motionSwitch;
    }

    public static Switch getHumanSwitch(GPPanelActivity activity) {
        return activity.humanSwitch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.live_gp_panel);
        super.onCreate(savedInstanceState);
        // A missing intent or an empty uuid ends the activity at once; finishing inside onCreate
        // skips onStop, so nothing is saved under a null uuid prefix.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // The uuid is the prefix of every preference key and is sent with every request.
        deviceUuid = intent.getStringExtra("uuid");
        if (TextUtils.isEmpty(deviceUuid)) {
            finish();
            return;
        }

        actionBarLeft.setOnClickListener(clickHandler);
        actionBarTitle.setText(R.string.ipc_guard_period);

        timeRow.setOnClickListener(clickHandler);
        motionRow.setOnClickListener(clickHandler);
        motionSwitch.setOnCheckedChangeListener(checkChangeHandler);
        humanSwitch.setOnCheckedChangeListener(checkChangeHandler);
        pushSwitch.setOnCheckedChangeListener(checkChangeHandler);

        // Keys are the uuid plus a fixed suffix, so each device keeps its own values; for example,
        // uuid abc gives abcIPC_GuardPeriod_Enable. onStop writes the same keys.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        guardPeriodEnabled = preferences.getBoolean(deviceUuid + "IPC_GuardPeriod_Enable", false);
        // Missing entries give -1 times, repeat 0 and false flags, which refreshUi shows as off.
        startMinutes = preferences.getInt(deviceUuid + "IPC_GuardPeriod_StartTime", -1);
        stopMinutes = preferences.getInt(deviceUuid + "IPC_GuardPeriod_StopTime", -1);
        repeatMode = preferences.getInt(deviceUuid + "IPC_GuardPeriod_Repeat", 0);
        motionDetectEnabled = preferences.getBoolean(deviceUuid + "IPC_Guard_Time_Enable", false);

        messagingEnabled = preferences.getBoolean(deviceUuid + "IPC_GuardPeriod_Messaging", false);
        broadcastingEnabled = preferences.getBoolean(deviceUuid + "IPC_GuardPeriod_Broadcasting", false);
        magneticEnabled = preferences.getBoolean(deviceUuid + "IPC_GuardPeriod_Magnetic", false);
        humanDetectionEnabled = preferences.getBoolean(deviceUuid + "IPC_GuardPeriod_HumanDetection", false);

        // Cached values are shown first; the two requests below may overwrite them once responses
        // arrive.
        refreshUi();

        // 消息推送和守护时段获取配置信息
        IpcCameraRequests.getUserPushConfig(deviceUuid, bizCallback);
        IpcCameraRequests.getGPConfig(deviceUuid, bizCallback);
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
        // Runs on every stop and saves whatever the fields hold then, including values taken from
        // responses or sub-pages; apply writes asynchronously.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Enable", guardPeriodEnabled);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_StartTime", startMinutes);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_StopTime", stopMinutes);
        editor.putInt(deviceUuid + "IPC_GuardPeriod_Repeat", repeatMode);
        editor.putBoolean(deviceUuid + "IPC_Guard_Time_Enable", motionDetectEnabled);

        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Messaging", messagingEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Broadcasting", broadcastingEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_Magnetic", magneticEnabled);
        editor.putBoolean(deviceUuid + "IPC_GuardPeriod_HumanDetection", humanDetectionEnabled);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9) {
            // 守护时间设置页面返回
            if (resultCode == Activity.RESULT_OK) {
                motionDetectEnabled = data.getBooleanExtra("IPC_Guard_Time_Enable", false);
                startMinutes = data.getIntExtra("IPC_GuardPeriod_StartTime", -1);
                stopMinutes = data.getIntExtra("IPC_GuardPeriod_StopTime", -1);
                repeatMode = data.getIntExtra("IPC_GuardPeriod_Repeat", 0);
                // The new values are shown first and then sent as two requests: the motion-detect
                // flag, and a record-time config whose enable part is always formatEnable(true),
                // with start, stop and repeat formatted by RecordTimeSchedule.
                refreshUi();
                // 移动侦测设置信息请求发送
                IpcCameraRequests.changeMotionDetectConfig(deviceUuid, motionDetectEnabled, (MTopBusiness.IListener) bizCallback);
                // 录像时间配置设置信息请求发送
                IpcCameraRequests.changeRecordTimeConfig(deviceUuid, RecordTimeSchedule.formatEnable(true),
                        RecordTimeSchedule.formatTime(startMinutes, stopMinutes), RecordTimeSchedule.formatRepeat(repeatMode), (MTopBusiness.IListener) bizCallback);
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // 广播设置页面返回
            broadcastingEnabled = data.getBooleanExtra("IPC_GuardPeriod_Broadcasting", false);
            // Only the local flag and its summary change here; no request is sent for the
            // broadcasting choice.
            refreshUi();
        }
    }

    private void handleDeviceStatus(String data){
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // The payload is parsed twice: first as a generic map to see which keys are present,
            // then again into the matching type.
            HashMap<String, Object> map = JSON.parseObject(data, HashMap.class);
            if (map.get("OnOff_MotionDetect") != null) {
                IPCDeviceStatus status = JSON.parseObject(data, IPCDeviceStatus.class);
                // The shared DeviceInfoHolder receives the whole parsed status, not only the
                // motion flag.
                DeviceInfoHolder.getInstance().updateDeviceStatus(status);
                // The flag is updated and the period text refreshed to match.
                motionDetectEnabled = status.isMotionDetectOn();
                refreshUi();
            }
            if (map.get("Record_Time") != null) {
                RecordTimeSchedule gp = new RecordTimeSchedule();
                // Fields change only when parse reports success; a payload with both keys updates
                // both groups and refreshes twice.
                if (gp.parse(data)) {
                    guardPeriodEnabled = gp.getEnable();
                    startMinutes = gp.getStartTime();
                    stopMinutes = gp.getStopTime();
                    repeatMode = gp.getRepeat();
                    refreshUi();
                }
            }
        } catch (Exception e) {
            // A failure is only logged; fields already updated earlier from the same payload stay
            // changed.
            LogUtil.i("GPPanelActivity", "HandleDeviceStatus parse json object exception!");
        }
    }

    /**
     * 刷新ui界面值
     */
    private void refreshUi() {
        // The period text survives only if formatting yields text, start differs from stop and
        // motion detection is on; for example, start = stop = -1 from empty preferences gives the
        // off label.
        String timeSetting = RecordTimeSchedule.formatSettingTimes(startMinutes, stopMinutes, repeatMode);
        if (TextUtils.isEmpty(timeSetting)
                || timeSummary == null
                || (startMinutes == stopMinutes)) {
            timeSetting = "关闭";
        }else if(!motionDetectEnabled){
            timeSetting = "关闭";
        }
        timeSummary.setText(timeSetting);

        // Each switch is set silently, so showing cached or server state does not run
        // checkChangeHandler the way a user toggle would.
        setCheckedSilently(pushSwitch, messagingEnabled);
        setCheckedSilently(motionSwitch, magneticEnabled);
        setCheckedSilently(humanSwitch, humanDetectionEnabled);

        broadcastSummary.setText(broadcastingEnabled ? "语音广播" : "无");
    }

    /**
     * 设置开关状态，并保持不触发点击动作
     *
     * @param sw        switchButton对象
     * @param isChecked 是否打开
     */
    private void setCheckedSilently(CompoundButton sw, boolean isChecked) {
        if (sw != null) {
            // The listener is detached around setChecked and then re-attached, so the programmatic
            // change never reaches checkChangeHandler; a null switch is skipped.
            sw.setOnCheckedChangeListener(null);
            sw.setChecked(isChecked);
            sw.setOnCheckedChangeListener(checkChangeHandler);
        }
    }
}
