/*
 * Converts a time chosen in the picker into a count of seconds and stores it, with the
 * timing_second text appended, as the delay-enter time in the presenter's options. It then closes
 * the picker.
 */
package unnamed;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.page.security.presenters.SecAlarmSettingPresenter;

import java.util.Calendar;
import java.util.Date;

public class DelayEnterTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    private final SecAlarmSettingPresenter presenter;
    private final TimePickerView view;
    public DelayEnterTimeSelectListener(SecAlarmSettingPresenter presenter, TimePickerView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onTimeSelect(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Hour and minute become seconds and the rest of the date is ignored. For example, 00:45
        // gives 0*3600 + 45*60 = 2700, which is stored as "2700" plus the timing_second text.
        int time = hour * 3600 + minute * 60;
        SecAlarmSettingPresenter.getOptions(presenter).setDelayEnterTime(time + SecAlarmSettingPresenter.getActivity(presenter).getString(ResourceIds.Strings.timing_second));
        view.dismiss();
    }
}
