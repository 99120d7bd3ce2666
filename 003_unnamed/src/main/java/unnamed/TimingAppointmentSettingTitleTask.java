/*
 * Runnable that sets the given title text on the setting fragment's time text view when run.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.timing.fragment.TimingAppointmentSettingFragment;

public class TimingAppointmentSettingTitleTask implements Runnable {
    final String title;
    final TimingAppointmentSettingFragment fragment;

    public TimingAppointmentSettingTitleTask(TimingAppointmentSettingFragment timingAppointmentSettingFragment, String str) {
        this.fragment = timingAppointmentSettingFragment;
        this.title = str;
    }

    @Override
    public void run() {
        TimingAppointmentSettingFragment.getTimeTextView(this.fragment).setText(this.title);
    }
}
