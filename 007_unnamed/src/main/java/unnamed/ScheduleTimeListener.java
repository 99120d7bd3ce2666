/*
 * Turns a time of day picked in a time picker into a schedule request for the detail activity's
 * device. The pick and the current time are compared in minutes of the day, the gap is converted
 * to seconds, and only a gap inside the allowed delay window is sent to the presenter; otherwise a
 * toast reports the limit.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;
import com.aliyun.alink.utils.ALog;

import java.util.Calendar;
import java.util.Date;

public class ScheduleTimeListener implements TimePickerView.OnTimeSelectListener {
    final CookbookDetailActivity activity;
    /**
     * minDelay and maxDelay are compared with a gap in seconds, and both bounds are inclusive.
     */
    final long minDelay;
    final long maxDelay;
    final int scheduleType;
    final String unitText;
    public ScheduleTimeListener(CookbookDetailActivity activity, long minDelay,long maxDelay,int scheduleType,String unitText){
        this.activity =activity;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.scheduleType = scheduleType;
        this.unitText = unitText;
    }

    @Override
    public void onTimeSelect(Date date) {
        ALog.d("CookbookDetailActivity", date.toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int mintue = calendar.get(Calendar.MINUTE);
        // Minutes since midnight in the default time zone; 08:30 gives 510, and seconds are
        // ignored.
        int pickTime = 60 * hour + mintue;
        // Current time in whole seconds, shifted by the configured startTime offset.
        long currentServerTime = AlinkConfig.startTime + Long.valueOf(System.currentTimeMillis()) / 1000;
        calendar.setTimeInMillis(1000 * currentServerTime);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        mintue = calendar.get(Calendar.MINUTE);
        int systime = 60 * hour + mintue;

        // a picked time earlier than now means the same time tomorrow
        long diffTime = pickTime - systime;
        if (pickTime < systime) {
            // Example: pick 08:30 (510) at 22:00 (1320) gives -810 + 1440 = 630 minutes; an equal
            // time gives 0.
            diffTime += 24 * 60;
        }
        // Minutes to seconds: 630 becomes 37800.
        diffTime *= 60;
        if (diffTime >= minDelay && diffTime <= maxDelay) {
            CookbookDetailActivity.getTimePicker(activity).dismiss();
            activity.loadView.showLoading(0, 0);
            // The target time is the current shifted time plus the gap, so the current seconds
            // within the minute carry over.
            CookbookDetailActivity.getPresenter(activity).runAppSchedule(CookbookDetailActivity.getUuid(activity), scheduleType,currentServerTime + diffTime);
        } else {
            // unitText is appended after the resource string to complete the message.
            CookbookDetailActivity.getToaster(activity).toast(activity,activity.getResources().getString(R.string.cookbook_detail_schedule_toast)+unitText, Toast.LENGTH_SHORT);
        }
    }
};
