/*
 * Runnable that removes one entry from the fragment's timing list at the index carried by a delete
 * event, then refreshes the list view.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.timing.event.DeleteTimeDataEvent;
import com.aliyun.alink.page.home3.scene.timing.fragment.TimingAppointmentListFragment;

public class TimingAppointmentDeleteTask implements Runnable {
    final DeleteTimeDataEvent event;
    final TimingAppointmentListFragment fragment;

    public TimingAppointmentDeleteTask(TimingAppointmentListFragment timingAppointmentListFragment, DeleteTimeDataEvent deleteTimeDataEvent) {
        this.fragment = timingAppointmentListFragment;
        this.event = deleteTimeDataEvent;
    }

    @Override
    public void run() {
        // An index outside the list throws IndexOutOfBoundsException.
        TimingAppointmentListFragment.getTimeList(this.fragment).remove(this.event.positon);
        // The adapter is told after the removal so the list redraws without the removed entry.
        TimingAppointmentListFragment.getListAdapter(this.fragment).notifyDataSetChanged();
    }
}
