/*
 * Edits the guard time window, the whole-day option, the guard switch and the repeat days, and
 * returns them on back. Times are seconds of the day. onCreate reads them from the intent, and
 * refreshTimeViews formats them into the labels and pickers and derives the whole-day switch.
 * Separate click, check and time listeners change the fields through the static accessors.
 * pickerStartSeconds and pickerStopSeconds hold picker times apart from the saved window, and the
 * whole-day switch is set with its listener detached.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.aliyun.alink.R;
import com.aliyun.alink.awidget.switchButton.SwitchButton;

import unnamed.RecordTimeSchedule;
import unnamed.ViewId;

public class GPSettingActivity extends CommonActivity {
    @ViewId(R.id.ipc_gp_whole_day)
    private SwitchButton timeSwitch;
    @ViewId(R.id.ipc_gp_setting_switch)
    private SwitchButton guardSwitch;
    @ViewId(R.id.startTime)
    private TextView startTimeText;
    @ViewId(R.id.stopTime)
    private TextView stopTimeText;
    @ViewId(R.id.startTimePicker)
    private TimePicker startTimePicker;
    @ViewId(R.id.startTimeContainer)
    private View startTimeRow;
    @ViewId(R.id.stopTimeContainer)
    private View stopTimeRow;
    @ViewId(R.id.stopTimePicker)
    private TimePicker stopTimePicker;
    @ViewId(R.id.repeat)
    private TextView repeatText;
    @ViewId(R.id.repeatContainer)
    private View repeatRow;
    @ViewId(R.id.startSelectorContainer)
    private View startPickerPanel;
    @ViewId(R.id.stopSelectorContainer)
    private View stopPickerPanel;

    private boolean startPickerChanged = false;// start成员是否有改动
    private boolean stopPickerChanged = false; // stop成员是否有改动

    /**
     * Window bounds in seconds since midnight, read from the StartTime and StopTime extras; -1
     * when an extra is missing, and 0 when there is no intent.
     */
    private int startSeconds = 0;
    private int stopSeconds = 0;
    private int repeatDays = 0;

    /**
     * 23:59 in seconds, 86340; a start of 0 with this stop is the whole-day window.
     */
    private int defaultStopSeconds = 23 * 3600 + 59 * 60;

    /**
     * Returned under IPC_Guard_Time_Enable; set only from the intent and through setGuardEnabled.
     */
    private boolean guardEnabled = false;
    /**
     * Derived in refreshSwitch from the window, not from the user touching the switch.
     */
    private boolean switchChecked = false;
    private int pickerStartSeconds = 0;// picker的时间
    private int pickerStopSeconds = 0;// picker的时间

    /**
     * One click listener serves the back button, the repeat row and both time rows.
     */
    private View.OnClickListener rowClickListener = new GPSettingClickListener(this);

    private CompoundButton.OnCheckedChangeListener switchCheckListener = new GPSettingCheckedChangeListener(this);
    /**
     * One listener serves both pickers.
     */
    private TimePicker.OnTimeChangedListener timeChangeListener = new GPSettingTimeChangedListener(this);

    // 供外部监听器访问的方法
    public static int getRepeatDays(GPSettingActivity activity) {
        return activity.repeatDays;
    }

    /**
     * Setters return the value they stored, and the call helpers run the private refresh methods
     * for the listener classes.
     */
    public static int setPickerStartSeconds(GPSettingActivity activity, int pickerStartSeconds) {
        activity.pickerStartSeconds = pickerStartSeconds;
        return pickerStartSeconds;
    }

    public static boolean setStartPickerChanged(GPSettingActivity activity, boolean startPickerChanged) {
        activity.startPickerChanged = startPickerChanged;
        return startPickerChanged;
    }

    public static int setPickerStopSeconds(GPSettingActivity activity, int pickerStopSeconds) {
        activity.pickerStopSeconds = pickerStopSeconds;
        return pickerStopSeconds;
    }

    public static boolean isStartPickerChanged(GPSettingActivity activity) {
        return activity.startPickerChanged;
    }

    public static boolean setStopPickerChanged(GPSettingActivity activity, boolean stopPickerChanged) {
        activity.stopPickerChanged = stopPickerChanged;
        return stopPickerChanged;
    }

    public static int setStartSeconds(GPSettingActivity activity, int startSeconds) {
        activity.startSeconds = startSeconds;
        return startSeconds;
    }

    public static View getStopPickerPanel(GPSettingActivity activity) {
        return activity.stopPickerPanel;
    }

    public static boolean setGuardEnabled(GPSettingActivity activity, boolean guardEnabled) {
        activity.guardEnabled = guardEnabled;
        return guardEnabled;
    }

    public static int setStopSeconds(GPSettingActivity activity, int stopSeconds) {
        activity.stopSeconds = stopSeconds;
        return stopSeconds;
    }

    public static View getStartPickerPanel(GPSettingActivity activity) {
        return activity.startPickerPanel;
    }

    public static boolean setSwitchChecked(GPSettingActivity activity, boolean switchChecked) {
        activity.switchChecked = switchChecked;
        return switchChecked;
    }

    public static boolean isStopPickerChanged(GPSettingActivity activity) {
        return activity.stopPickerChanged;
    }

    public static boolean isSwitchChecked(GPSettingActivity activity) {
        return activity.switchChecked;
    }

    public static int getStartSeconds(GPSettingActivity activity) {
        return activity.startSeconds;
    }

    public static int getStopSeconds(GPSettingActivity activity) {
        return activity.stopSeconds;
    }

    public static int getDefaultStopSeconds(GPSettingActivity activity) {
        return activity.defaultStopSeconds;
    }

    public static int getPickerStartSeconds(GPSettingActivity activity) {
        return activity.pickerStartSeconds;
    }

    public static int getPickerStopSeconds(GPSettingActivity activity) {
        return activity.pickerStopSeconds;
    }

    public static void callRefreshTimeViews(GPSettingActivity activity) {
        activity.refreshTimeViews();
    }

    public static TextView getStartTimeText(GPSettingActivity activity) {
        return activity.startTimeText;
    }

    public static void callRefreshSwitch(GPSettingActivity activity) {
        activity.refreshSwitch();
    }

    public static TextView getStopTimeText(GPSettingActivity activity) {
        return activity.stopTimeText;
    }

@Override
protected void onCreate(Bundle savedInstanceState) {
    this.setContentView(R.layout.live_gp_setting);
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Without an intent the fields keep their 0 defaults, which refreshSwitch does not treat as
    // whole-day because stop is not 86340.
    if (intent != null) {
        guardEnabled = intent.getBooleanExtra("IPC_Guard_Time_Enable", false);
        startSeconds = intent.getIntExtra("IPC_GuardPeriod_StartTime", -1);
        stopSeconds = intent.getIntExtra("IPC_GuardPeriod_StopTime", -1);
        repeatDays = intent.getIntExtra("IPC_GuardPeriod_Repeat", 0);
    }

    actionBarLeft.setOnClickListener(rowClickListener);
    actionBarTitle.setText(R.string.ipc_gp_setting);

    repeatRow.setOnClickListener(rowClickListener);
    startTimeRow.setOnClickListener(rowClickListener);
    stopTimeRow.setOnClickListener(rowClickListener);

    // 24-hour pickers match the hour values 0 to 23 that refreshTimeViews computes.
    startTimePicker.setIs24HourView(true);
    startTimePicker.setOnTimeChangedListener(timeChangeListener);
    stopTimePicker.setIs24HourView(true);
    stopTimePicker.setOnTimeChangedListener(timeChangeListener);

    // The guard switch gets its initial state before its listener is attached, so this setChecked
    // triggers no callback.
    guardSwitch.setChecked(guardEnabled);
    guardSwitch.setOnCheckedChangeListener(switchCheckListener);
    timeSwitch.setOnCheckedChangeListener(switchCheckListener);

    // 全天时段时picker默认显示 07:00 - 22:00
    if (startSeconds == 0 && stopSeconds == defaultStopSeconds) {
        // 25200 s is 7 * 3600, that is 07:00; only the picker values change, and the window itself
        // stays whole-day.
        pickerStartSeconds = 25200;
        pickerStopSeconds = 22 * 3600;// 保存关闭开关前的时间
    } else {
        // Otherwise the pickers start from the window, including -1 when no times were passed.
        pickerStartSeconds = startSeconds;
        pickerStopSeconds = stopSeconds;
    }

}

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onActivityResult when the repeat page returns, so a new repeatDays is
        // shown here.
        refreshTimeViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // All four values are returned even if unchanged; GPPanelActivity reads these keys in its
        // request-code-9 branch.
        Intent intent = new Intent();
        Log.i("fflog", "GuardTime Enable = " + guardEnabled);
        intent.putExtra("IPC_Guard_Time_Enable", guardEnabled);
        intent.putExtra("IPC_GuardPeriod_StartTime", startSeconds);
        intent.putExtra("IPC_GuardPeriod_StopTime", stopSeconds);
        intent.putExtra("IPC_GuardPeriod_Repeat", repeatDays);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 重复设置页面返回
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // Only repeatDays changes here; the labels update in the onResume that follows.
            repeatDays = data.getIntExtra("IPC_GuardPeriod_Repeat", 0);
        }
    }
    private void refreshTimeViews() {
        String repeatStr = RecordTimeSchedule.formatDays(repeatDays);
        repeatText.setText(repeatStr);

        // For example, 27000 s gives hour 7 and minute 30, shown as 07 : 30; -1 gives hour 0 and
        // minute 0 by integer truncation, shown as 00 : 00.
        int startHour = startSeconds / 3600;
        int startMinute = (startSeconds % 3600) / 60;
        String startTimeStr = "";
        startTimeStr += startHour >= 10 ? startHour : ("0" + startHour);
        startTimeStr += " : ";
        startTimeStr += startMinute >= 10 ? startMinute : ("0" + startMinute);
        startTimeText.setText(startTimeStr);
        // The pickers are moved to the window itself, not to pickerStartSeconds or
        // pickerStopSeconds.
        startTimePicker.setCurrentHour(startHour);
        startTimePicker.setCurrentMinute(startMinute);

        int stopHour = stopSeconds / 3600;
        int stopMinute = (stopSeconds % 3600) / 60;
        String stopTimeStr = "";
        stopTimeStr += stopHour >= 10 ? stopHour : ("0" + stopHour);
        stopTimeStr += " : ";
        stopTimeStr += stopMinute >= 10 ? stopMinute : ("0" + stopMinute);
        stopTimeText.setText(stopTimeStr);
        stopTimePicker.setCurrentHour(stopHour);
        stopTimePicker.setCurrentMinute(stopMinute);

        // Each refresh re-derives the whole-day switch from the current times.
        refreshSwitch();

    }

    /**
     * 根据时间的变化来刷新开关
     */
    private void refreshSwitch() {
        // For example, 0 to 86340 checks the switch; 0 to 79200 does not.
        if (startSeconds == 0 && stopSeconds == defaultStopSeconds) {
            switchChecked = true;
        } else {
            switchChecked = false;
        }
        applySwitchState(switchChecked);
    }

    /**
     * 控制开关防止触动
     *
     * @param isChecked 开关状态
     */
    private void applySwitchState(boolean isChecked) {
        // The listener is detached around setChecked and then re-attached, so this programmatic
        // change never runs switchCheckListener as a user toggle would.
        timeSwitch.setOnCheckedChangeListener(null);
        timeSwitch.setChecked(isChecked);
        timeSwitch.setOnCheckedChangeListener(switchCheckListener);
    }
}
