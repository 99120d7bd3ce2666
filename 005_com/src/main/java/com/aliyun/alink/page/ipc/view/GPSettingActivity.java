/*
 * Edits a guard period: a start and stop time of day, stored as seconds since midnight, plus a
 * repeat-day value, an on/off flag and a whole-day shortcut. onCreate reads the incoming values
 * from the launching Intent, and onResume redraws everything through refreshViews. The switch and
 * time-picker listeners change the fields in place. The whole-day switch swaps the range to
 * 0–dayEnd and back using savedStartTime/savedStopTime, and updateWholeDayState keeps the switch
 * in step when the pickers reach that range by hand. onBackPressed hands the current values back
 * to the caller as the result.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.RecordTimeSchedule;
import unnamed.ResourceIds;
import unnamed.GPSettingClickListener;

/**
 * 布防设置界面
 *
 */
public class GPSettingActivity extends CommonActivity{

    @InjectView("topContainer")
    private View topContainer;
    @InjectView("startTimeContainer")
    private View startTimeContainer;
    @InjectView("startSelectorContainer")
    private View startSelectorContainer;
    @InjectView("stopTimeContainer")
    private View stopTimeContainer;
    @InjectView("stopSelectorContainer")
    private View stopSelectorContainer;
    @InjectView("startTime")
    private TextView startTimeText;
    @InjectView("stopTime")
    private TextView stopTimeText;
    @InjectView("repeatContainer")
    private View repeatContainer;
    @InjectView("repeat")
    private TextView repeatText;
    @InjectView("startTimePicker")
    private TimePicker startTimePicker;
    @InjectView("stopTimePicker")
    private TimePicker stopTimePicker;

    @InjectView("ipc_gp_setting_switch")
    private SwitchButton guardSwitch;
    @InjectView("ipc_gp_whole_day")
    private SwitchButton wholeDaySwitch;

    /**
     * Whether each inline picker container is open; within this class these flags are only read
     * and written through the static accessors at the bottom.
     */
    private boolean startSelectorShown = false;
    private boolean stopSelectorShown = false;
    /**
     * Both times are seconds since midnight, e.g. 07:30 is 7 * 3600 + 30 * 60 = 27000.
     */
    private int startTime = 0;
    private int stopTime = 0;
    private int repeat = 0;
    private boolean guardEnabled = false;//布防开关
    private boolean wholeDay = false;
    /**
     * 23:59 in seconds, 86340; a range of exactly 0 to this value is what counts as whole day.
     */
    private int dayEnd = 60 * 60 * 23 + 60 * 59;
    /**
     * Range to restore when the whole-day switch is turned off; filled in onCreate and overwritten
     * each time whole-day is turned on.
     */
    private int savedStartTime = 0;
    private int savedStopTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set and super.onCreate runs before any injected view field or
        // actionBarReturn/titleView is touched below.
        setContentView(ResourceIds.Layout.ipc_guardperiod_setting);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null) {
            guardEnabled = intent.getBooleanExtra("IPC_Guard_Time_Enable", false);
            // Missing time extras stay -1; refreshViews then shows 00 : 00, since -1 / 3600 and -1
            // % 3600 / 60 both truncate to 0.
            startTime = intent.getIntExtra("IPC_GuardPeriod_StartTime", -1);
            stopTime = intent.getIntExtra("IPC_GuardPeriod_StopTime", -1);
            repeat = intent.getIntExtra("IPC_GuardPeriod_Repeat", 0);
        }
        actionBarReturn.setOnClickListener(clickListener);
        titleView.setText(ResourceIds.StringIds.ipc_gp_setting);
        repeatContainer.setOnClickListener(clickListener);
        startTimeContainer.setOnClickListener(clickListener);
        stopTimeContainer.setOnClickListener(clickListener);
        startTimePicker.setIs24HourView(true);
        startTimePicker.setOnTimeChangedListener(timeChangedListener);
        stopTimePicker.setIs24HourView(true);
        stopTimePicker.setOnTimeChangedListener(timeChangedListener);
        // The guard switch gets its state before its listener is attached, so this setChecked does
        // not call updateGuardViews; refreshViews in onResume does that instead.
        guardSwitch.setChecked(guardEnabled);
        guardSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // The whole-day switch is not checked here; updateWholeDayState sets it from the times
        // when onResume runs.
        wholeDaySwitch.setOnCheckedChangeListener(checkedChangeListener);

        // If the caller already passed a whole-day range, saving it would make turning whole-day
        // off restore the same range, so 07:00 (25200) to 22:00 (79200) is kept to restore
        // instead.
        if(startTime == 0 && stopTime == dayEnd){
            savedStartTime = 7 * 60 * 60;
            savedStopTime = 22 * 60 * 60;
        }else{
            savedStartTime = startTime;
            savedStopTime = stopTime;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume. onActivityResult runs before onResume, so a repeat value
        // returned from another screen shows up here.
        refreshViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置布防机制Enable状态
     */
    private void updateGuardViews(boolean flag) {
        // GONE rather than INVISIBLE, so the top section and repeat row take no space while
        // guarding is off.
        if(flag) {
            topContainer.setVisibility(View.VISIBLE);
            repeatContainer.setVisibility(View.VISIBLE);
        }else{
            topContainer.setVisibility(View.GONE);
            repeatContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Log.i("fflog", "GuardTime Enable = " + guardEnabled);
        // Keys match those read in onCreate, so the caller reads the edited values back under the
        // same names; the result is RESULT_OK even if nothing changed.
        intent.putExtra("IPC_Guard_Time_Enable", guardEnabled);
        intent.putExtra("IPC_GuardPeriod_StartTime", startTime);
        intent.putExtra("IPC_GuardPeriod_StopTime", stopTime);
        intent.putExtra("IPC_GuardPeriod_Repeat", repeat);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled; the new repeat value is drawn by
        // refreshViews in the onResume that follows.
        if(requestCode == 10 && resultCode == Activity.RESULT_OK) {
            repeat = data.getIntExtra("IPC_GuardPeriod_Repeat", 0);
        }

    }

    private void refreshViews() {
        String repeatDays = RecordTimeSchedule.formatDays(repeat);
        repeatText.setText(repeatDays);
        // Splits seconds into hour and minute and zero-pads each. For example, 27000 gives hour 7,
        // minute 30 and the label "07 : 30", and the pickers are then moved to that same time.
        int hour = startTime / 3600;
        int minute = startTime % 3600 / 60;
        String time = "";
        if(hour >= 10) {
            time = time + hour;
        }else{
            time = time + ("0" + hour);
        }
        time = time + " : ";
        if(minute >= 10) {
            time = time + minute;
        } else {
            time = time + ("0" + minute);
        }
        startTimeText.setText(time);
        startTimePicker.setCurrentHour(hour);
        startTimePicker.setCurrentMinute(minute);
        int hour2 = stopTime / 3600;
        int minute2 = stopTime % 3600 / 60;
        String time2 = "";
        if(hour2 >= 10) {
            time2 = time2 + hour2;
        }else{
            time2 = time2 + ("0" + hour2);
        }
        time2 = time2 + " : ";
        if(minute2 >= 10) {
            time2 = time2 + minute2;
        } else {
            time2 = time2 + ("0" + minute2);
        }
        stopTimeText.setText(time2);
        stopTimePicker.setCurrentHour(hour2);
        stopTimePicker.setCurrentMinute(minute2);
        // Runs last so the whole-day switch and the visible rows match the times and flag just
        // drawn.
        updateWholeDayState();
        updateGuardViews(guardEnabled);
    }

    private void updateWholeDayState() {
        // Only an exact 0 to dayEnd range counts, so 00:00 to 23:58 leaves the switch off.
        if(startTime == 0 && stopTime == dayEnd){
            wholeDay = true;
        }else{
            wholeDay = false;
        }
        setWholeDayChecked(wholeDay);
    }

    // Updates the switch without triggering the whole-day listener
    private void setWholeDayChecked(boolean flag) {
        wholeDaySwitch.setOnCheckedChangeListener(null);
        wholeDaySwitch.setChecked(flag);
        wholeDaySwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Created in the field initializer, so it already exists when onCreate attaches it to the back
     * arrow and the three row containers.
     */
    private View.OnClickListener clickListener = new GPSettingClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            // One listener serves both switches and tells them apart by view id.
            if(ResourceIds.ViewIds.ipc_gp_setting_switch == id) {
                guardEnabled = isChecked;
                updateGuardViews(guardEnabled);
            }else if(ResourceIds.ViewIds.ipc_gp_whole_day == id) {
                wholeDay = isChecked;
                // Turning whole-day on saves the current range first so turning it off can put it
                // back. refreshViews then redraws the labels and pickers and re-derives the switch
                // state from the new times.
                if(wholeDay){
                    savedStartTime = startTime;
                    savedStopTime = stopTime;
                    startTime = 0;
                    stopTime = dayEnd;
                }else{
                    startTime = savedStartTime;
                    stopTime = savedStopTime;
                }
                refreshViews();
            }

        }
    };

    private TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            // Updates only the label and the stored seconds for the picker that moved, not the
            // picker itself; e.g. 22:05 gives "22 : 05" and 79500.
            if(ResourceIds.ViewIds.startTimePicker == view.getId()) {
                String time = "";
                if(hourOfDay >= 10) {
                    time = time + hourOfDay;
                }else{
                    time = time + ("0" + hourOfDay);
                }
                time = time + " : ";
                if(minute >= 10) {
                    time = time + minute;
                } else {
                    time = time + ("0" + minute);
                }
                startTimeText.setText(time);
                startTime = hourOfDay * 3600 + minute * 60;
                // Re-derives whole-day after every change. Setting the pickers to 00:00 and 23:59
                // checks the switch without firing its listener, so the saved range is left
                // untouched.
                updateWholeDayState();
            }else if(ResourceIds.ViewIds.stopTimePicker == view.getId()) {
                String time = "";
                if(hourOfDay >= 10) {
                    time = time + hourOfDay;
                }else{
                    time = time + ("0" + hourOfDay);
                }
                time = time + " : ";
                if(minute >= 10) {
                    time = time + minute;
                } else {
                    time = time + ("0" + minute);
                }
                stopTimeText.setText(time);
                stopTime = hourOfDay * 3600 + minute * 60;
                updateWholeDayState();
            }
        }
    };

    /**
     * Static accessors give code outside the class that is handed this activity read and write
     * access to its private fields.
     */
    public static int getRepeatDays(GPSettingActivity activity) {
        return activity.repeat;
    }

    public static boolean isStartPickerShown(GPSettingActivity activity) {
        return activity.startSelectorShown;
    }

    public static void setStartPickerShown(GPSettingActivity activity, boolean value) {
        activity.startSelectorShown = value;
    }

    public static boolean isStopPickerShown(GPSettingActivity activity) {
        return activity.stopSelectorShown;
    }

    public static void setStopPickerShown(GPSettingActivity activity, boolean value) {
        activity.stopSelectorShown = value;
    }

    public static View getStartSelectorContainer(GPSettingActivity activity) {
        return activity.startSelectorContainer;
    }

    public static View getStopSelectorContainer(GPSettingActivity activity) {
        return activity.stopSelectorContainer;
    }
}
