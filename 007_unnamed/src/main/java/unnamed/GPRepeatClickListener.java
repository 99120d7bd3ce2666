/*
 * Edits the weekly repeat choice: each weekday row toggles that day's flag in GPRepeatActivity and
 * then sets the day's button from the new flag, so flag and button stay equal. The seven branches
 * differ only in the day they touch. The return button goes back through the activity's back
 * handling.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.GPRepeatActivity;

public class GPRepeatClickListener implements View.OnClickListener {
    /**
     * Owning activity; it holds the seven day flags and buttons behind static accessors.
     */
    final GPRepeatActivity activity;

    public GPRepeatClickListener(GPRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids are matched in this order, and a view id matching none of them is ignored.
        if (ResourceIds.Id.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.Id.ipc_actionbar_right == v.getId()) {
            // the title action button does nothing on this page
        } else if (ResourceIds.Id.perSundayContainer == v.getId()) {
            // The flag is flipped and then read back. With Sunday off, a tap turns the flag on and
            // checks the Sunday button, and a second tap undoes both.
            GPRepeatActivity.setSundayEnabled(activity,
                    !GPRepeatActivity.isSundayEnabled(activity));
            GPRepeatActivity.getSundayButton(activity).setChecked(
                    GPRepeatActivity.isSundayEnabled(activity));
        } else if (ResourceIds.Id.perMondayContainer == v.getId()) {
            // Each day toggles on its own, so any set of days, including none, can be chosen.
            GPRepeatActivity.setMondayEnabled(activity,
                    !GPRepeatActivity.isMondayEnabled(activity));
            GPRepeatActivity.getMondayButton(activity).setChecked(
                    GPRepeatActivity.isMondayEnabled(activity));
        } else if (ResourceIds.Id.perTuesdayContainer == v.getId()) {
            GPRepeatActivity.setTuesdayEnabled(activity,
                    !GPRepeatActivity.isTuesdayEnabled(activity));
            GPRepeatActivity.getTuesdayButton(activity).setChecked(
                    GPRepeatActivity.isTuesdayEnabled(activity));
        } else if (ResourceIds.Id.perWednesdayContainer == v.getId()) {
            GPRepeatActivity.setWednesdayEnabled(activity,
                    !GPRepeatActivity.isWednesdayEnabled(activity));
            GPRepeatActivity.getWednesdayButton(activity).setChecked(
                    GPRepeatActivity.isWednesdayEnabled(activity));
        } else if (ResourceIds.Id.perThursdayContainer == v.getId()) {
            GPRepeatActivity.setThursdayEnabled(activity,
                    !GPRepeatActivity.isThursdayEnabled(activity));
            GPRepeatActivity.getThursdayButton(activity).setChecked(
                    GPRepeatActivity.isThursdayEnabled(activity));
        } else if (ResourceIds.Id.perFridayContainer == v.getId()) {
            GPRepeatActivity.setFridayEnabled(activity,
                    !GPRepeatActivity.isFridayEnabled(activity));
            GPRepeatActivity.getFridayButton(activity).setChecked(
                    GPRepeatActivity.isFridayEnabled(activity));
        } else if (ResourceIds.Id.perSaturdayContainer == v.getId()) {
            // Saturday follows the same toggle; a further day-based row would need its own branch
            // with its own flag and button.
            GPRepeatActivity.setSaturdayEnabled(activity,
                    !GPRepeatActivity.isSaturdayEnabled(activity));
            GPRepeatActivity.getSaturdayButton(activity).setChecked(
                    GPRepeatActivity.isSaturdayEnabled(activity));
        }
    }

}
