/*
 * Delete button handler for one row of the timing appointment list: it posts a DeleteTimeDataEvent
 * carrying that row's position on the adapter's channel.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.timing.adapter.TimingAppointmentListAdapter;
import com.aliyun.alink.page.home3.scene.timing.event.DeleteTimeDataEvent;

public class TimingAppointmentDeleteClickListener implements View.OnClickListener {
    final TimingAppointmentListAdapter adapter;
    /**
     * The position is fixed when the listener is built, so it names the row index as it was at
     * that time.
     */
    final int position;

    public TimingAppointmentDeleteClickListener(TimingAppointmentListAdapter timingAppointmentListAdapter, int i) {
        this.adapter = timingAppointmentListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        AlinkApplication.postEvent(this.adapter.channelId, new DeleteTimeDataEvent(this.position));
    }
}
