/*
 * Applies a time chosen in the picker to one of SceneTimeController's two time periods. fromMode
 * selects the period, 101 for firstTime and 102 for secondTime, and toMode selects the edge, 101
 * for the start and 102 for the end. The new hour and minute are written in place and then checked
 * with checkTimeConflict against the other period. An accepted time is saved when both edges are
 * set, shown on the mode item and followed by summitShouldDismiss(true). A rejected one is rolled
 * back, the period's flag is cleared, a toast may appear and summitShouldDismiss(false) is called.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;

import java.util.Calendar;
import java.util.Date;

class TimePickerCallback implements TimePickerView.OnTimeSelectListener {
    final SceneTimeController owner;
    final int fromMode;
    final int toMode;

    TimePickerCallback(SceneTimeController controller, int fromMode, int toMode) {
        this.owner = controller;
        this.fromMode = fromMode;
        this.toMode = toMode;
    }

    @Override
    public void onTimeSelect(Date date) {
        // The Date becomes a local-time hour from 0 to 23 and a minute.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        String strTime;
        // The label uses a 12-hour style: e.g. 9:05 takes the am text and hour 9, and 15:30 takes
        // the pm text and hour 3. Hour 12 stays on the am side, and hour 0 is shown as 0.
        if (hour <= 12) {
            strTime = owner.activity.getString(R.string.sec_mode_setting_time_am) + " " + hour + ":" + owner.formatTwoDigits(minute);
        } else {
            strTime = owner.activity.getString(R.string.sec_mode_setting_time_pm) + " " + (hour - 12) + ":" + owner.formatTwoDigits(minute);
        }
        // checkTimeConflict returns 203 when the chosen time is accepted
        if (101 == fromMode) {
            if (101 == toMode) {
                // The old start is kept so a rejected choice can be put back; when firstTime is
                // null these stay -1 and nothing is written.
                int firstStartHour = -1;
                int firstStartMinute = -1;
                if (owner.firstTime != null) {
                    firstStartHour = owner.firstTime.startHour;
                    firstStartMinute = owner.firstTime.startMin;
                    owner.firstTime.startHour = hour;
                    owner.firstTime.startMin = minute;
                }
                // The check runs after the write, so it sees the new start.
                int result = owner.checkTimeConflict(owner.firstTime, owner.secondTime, owner.secondEnabled);
                if (result == 203) {
                    // Saving needs the end as well; e.g. a start of 22:00 with endHour -1 is
                    // accepted and labelled, but firstEnabled is untouched and nothing is saved or
                    // redrawn.
                    if (owner.firstTime.endHour != -1) {
                        owner.firstEnabled = true;
                        owner.saveScene(1, "1", owner.firstTime);
                        owner.refreshBarChart();
                    }
                    owner.resetTime(102);
                    owner.timePicker.summitShouldDismiss(true);
                    owner.firstModeItem.setOpenDesc(strTime);
                    owner.resetTime(102);
                } else {
                    // Rollback also clears firstEnabled, even if the first period was enabled
                    // before this choice.
                    if (owner.firstTime != null) {
                        owner.firstTime.startHour = firstStartHour;
                        owner.firstTime.startMin = firstStartMinute;
                        owner.firstEnabled = false;
                    }
                    // Only 201 and 202 have messages, the end-error text and the leave text; any
                    // other rejected code shows no toast.
                    if (result == 201) {
                        Toast.makeText(owner.activity, owner.activity.getString(R.string.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT).show();
                    } else if (result == 202) {
                        Toast.makeText(owner.activity, owner.activity.getString(R.string.sec_mode_setting_toast_leave), Toast.LENGTH_SHORT).show();
                    }
                    owner.timePicker.summitShouldDismiss(false);
                }
            } else if (102 == toMode) {
                // Here the old end is kept only when firstTime exists, and a rejection returns
                // early so the save and close label below are skipped.
                if (owner.firstTime != null) {
                    int tempEndHour = owner.firstTime.endHour;
                    int tempEndMinute = owner.firstTime.endMin;
                    owner.firstTime.endHour = hour;
                    owner.firstTime.endMin = minute;
                    int result = owner.checkTimeConflict(owner.firstTime, owner.secondTime, owner.secondEnabled);

                    if (result != 203) {
                        if (owner.firstTime != null) {
                            owner.firstTime.endHour = tempEndHour;
                            owner.firstTime.endMin = tempEndMinute;
                            owner.firstEnabled = false;
                        }
                        if (result == 201) {
                            Toast.makeText(owner.activity, owner.activity.getString(R.string.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT).show();
                        } else if (result == 202) {
                            Toast.makeText(owner.activity, owner.activity.getString(R.string.sec_mode_setting_toast_leave), Toast.LENGTH_SHORT).show();
                        }
                        owner.timePicker.summitShouldDismiss(false);
                        return;
                    }
                }
                // This mirrors the start case: e.g. an end of 6:30 with startHour -1 only updates
                // the close label.
                if (owner.firstTime.startHour != -1) {
                    owner.firstEnabled = true;
                    owner.saveScene(1, "1", owner.firstTime);
                    owner.refreshBarChart();
                }
                owner.resetTime(102);
                owner.timePicker.summitShouldDismiss(true);
                // The close label is set only on this accepted path, while the open label is set
                // by the start branch.
                owner.firstModeItem.setCloseDesc(strTime);
            }

        } else if (102
                == fromMode) {
            // The second period repeats these steps, using the sleep text for 202 and calling
            // resetTime(101) once instead of resetTime(102) twice.
            if (101 == toMode) {
                int secondStartHour = -1;
                int secondStartMinute = -1;
                if (owner.secondTime != null) {
                    secondStartHour = owner.secondTime.startHour;
                    secondStartMinute = owner.secondTime.startMin;
                    owner.secondTime.startHour = hour;
                    owner.secondTime.startMin = minute;
                }
                // The roles swap here: secondTime is the period being edited, and firstTime with
                // firstEnabled is the one checked against.
                int result = owner.checkTimeConflict(owner.secondTime, owner.firstTime, owner.firstEnabled);
                if (result == 203) {
                    if (owner.secondTime.endHour != -1) {
                        owner.secondEnabled = true;
                        owner.saveScene(2, "1", owner.secondTime);
                        owner.refreshBarChart();
                    }
                    owner.resetTime(101);
                    owner.timePicker.summitShouldDismiss(true);
                    owner.secondModeItem.setOpenDesc(strTime);
                } else {
                    if (owner.secondTime != null) {
                        owner.secondTime.startHour = secondStartHour;
                        owner.secondTime.startMin = secondStartMinute;
                        owner.secondEnabled = false;
                    }
                    if (result == 201) {
                        Toast.makeText(owner.activity, owner.activity.getString(R.string.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT).show();
                    } else if (result == 202) {
                        Toast.makeText(owner.activity, owner.activity.getString(R.string.sec_mode_setting_toast_sleep), Toast.LENGTH_SHORT).show();
                    }
                    owner.timePicker.summitShouldDismiss(false);
                }
            } else if (102 == toMode) {
                if (owner.secondTime != null) {
                    int tempEndHour = owner.secondTime.endHour;
                    int tempEndMinute = owner.secondTime.endMin;
                    owner.secondTime.endHour = hour;
                    owner.secondTime.endMin = minute;
                    int result = owner.checkTimeConflict(owner.secondTime, owner.firstTime, owner.firstEnabled);
                    if (result != 203) {
                        if (owner.secondTime != null) {
                            owner.secondTime.endHour = tempEndHour;
                            owner.secondTime.endMin = tempEndMinute;
                            owner.secondEnabled = false;
                        }
                        if (result == 201) {
                            Toast.makeText(owner.activity, owner.activity.getString(R.string.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT).show();
                        } else if (result == 202) {
                            Toast.makeText(owner.activity, owner.activity.getString(R.string.sec_mode_setting_toast_sleep), Toast.LENGTH_SHORT).show();
                        }
                        owner.timePicker.summitShouldDismiss(false);
                        return;
                    }
                }
                // Slot 2 is saved only when the start is set too, as for the first period.
                if (owner.secondTime.startHour != -1) {
                    owner.secondEnabled = true;
                    owner.saveScene(2, "1", owner.secondTime);
                    owner.refreshBarChart();
                }
                owner.resetTime(101);

                owner.timePicker.summitShouldDismiss(true);
                owner.secondModeItem.setCloseDesc(strTime);
            }
        }
    }
}
