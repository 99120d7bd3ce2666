/*
 * Turns a picked clock time into a scheduled run. The picked hour and minute become seconds from
 * now, rolling over to tomorrow when that time of day has passed. A result outside the allowed
 * window is rejected with a toast. Otherwise the picker is dismissed and the presenter is asked to
 * run the app with the adapter's data at that absolute timestamp.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.page.cookbook.views.adjust.CookbookAdjustActivity;
import com.aliyun.alink.utils.ALog;

import java.util.Calendar;
import java.util.Date;

public class AdjustTimeSelectListener implements TimePickerView.OnTimeSelectListener {

	final CookbookAdjustActivity activity;

	/**
	 * Inclusive bounds, in seconds from now, for an accepted schedule; anything outside them shows
	 * the schedule toast plus toastSuffix.
	 */
	final long minSeconds;
	final long maxSeconds;
	final int runType;
	final String toastSuffix;

	public AdjustTimeSelectListener(CookbookAdjustActivity activity, long minSeconds, long maxSeconds, int runType, String toastSuffix) {
		this.activity = activity;
		this.minSeconds = minSeconds;
		this.maxSeconds = maxSeconds;
		this.runType = runType;
		this.toastSuffix = toastSuffix;
	}

	@Override
	public void onTimeSelect(Date date) {
		ALog.d("CookbookAdjustActivity", date.toString());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Only hour and minute count and the picked date is ignored, so 08:30 on any day gives 510
		// minutes.
		int selectedTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		long localTimeDelta = AlinkConfig.startTime;
		// Current time in seconds, shifted by AlinkConfig.startTime; the same calendar is then
		// reused to read this moment's hour and minute.
		long nowTimestamp = Long.valueOf(System.currentTimeMillis()) / 1000 + localTimeDelta;
		calendar.setTimeInMillis(nowTimestamp * 1000);
		int nowTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		// Example: picking 08:30 (510) when it is 22:00 (1320) gives -810 + 1440 = 630 minutes, or
		// 37800 seconds; picking the current minute gives zero, not a full day.
		long timeDiff = selectedTime - nowTime;
		// a time earlier than now means the same time tomorrow
		if (selectedTime < nowTime) {
			timeDiff += 24 * 60;
		}
		long secondsFromNow = timeDiff * 60;
		if (secondsFromNow < minSeconds || secondsFromNow > maxSeconds) {
			CookbookAdjustActivity.getToastHelper(activity).toast(activity, activity.getResources().getString(R.string.cookbook_detail_schedule_toast) + toastSuffix, Toast.LENGTH_SHORT);
			return;
		} else {
			CookbookAdjustActivity.getTimePicker(activity).dismiss();
			activity.loadingView.showLoading(0, 0);

			String uuid = CookbookAdjustActivity.getUuid(activity);
			int appId = CookbookAdjustActivity.getAppId(activity);
			// The target is nowTimestamp plus the offset, so it keeps the current seconds within
			// the minute, because nowTime dropped them.
			CookbookAdjustActivity.getPresenter(activity).runApp(uuid, appId, CookbookAdjustActivity.getAdapter(activity).getData(), runType, secondsFromNow + nowTimestamp);
		}
	}
}
