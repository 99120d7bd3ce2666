/*
 * Add button handler for the timing appointment list: it posts a PushFragmentEvent naming
 * TimingAppointmentSettingFragment, with a null second argument, on the host activity's channel.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.event.PushFragmentEvent;
import com.aliyun.alink.page.home3.scene.timing.fragment.TimingAppointmentListFragment;
import com.aliyun.alink.page.home3.scene.timing.fragment.TimingAppointmentSettingFragment;
import com.aliyun.alink.sdk.abus.IChannel;

public class TimingAppointmentAddClickListener implements View.OnClickListener {
    final TimingAppointmentListFragment fragment;

    public TimingAppointmentAddClickListener(TimingAppointmentListFragment timingAppointmentListFragment) {
        this.fragment = timingAppointmentListFragment;
    }

    @Override
    public void onClick(View v) {
        // The host activity is cast to IChannel, so it must implement that interface or the click
        // throws ClassCastException.
        AlinkApplication.postEvent((IChannel) this.fragment.getActivity(), new PushFragmentEvent(TimingAppointmentSettingFragment.class, null));
    }
}
