/*
 * Keeps the broadcasting page's two check boxes in step with one on/off flag held by
 * GPBroadCastingActivity. A tap on either option or on its container flips that flag. It then sets
 * the no-broadcasting box to the flag's negation and the broadcasting box to its value, so exactly
 * one box shows checked after each tap. The return button goes back through the activity's normal
 * back handling.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.GPBroadCastingActivity;

public class GPBroadCastingClickListener implements View.OnClickListener {
    /**
     * Owning activity; its static accessors hold the flag and both check boxes.
     */
    final GPBroadCastingActivity activity;

    public GPBroadCastingClickListener(GPBroadCastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.Id.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.Id.noBroadcastingContainer == v.getId()) {
            // The flag is flipped first and then read back, so both boxes follow the new value.
            // Example: the flag is false, a tap here makes it true, the no-broadcasting box
            // unchecks and the broadcasting box checks.
            GPBroadCastingActivity.setBroadcasting(activity,
                    !GPBroadCastingActivity.isBroadcasting(activity));
            GPBroadCastingActivity.getNoBroadcastingCheckBox(activity)
                    .setChecked(
                            !GPBroadCastingActivity.isBroadcasting(activity));
            GPBroadCastingActivity.getBroadcastingCheckBox(activity).setChecked(
                    GPBroadCastingActivity.isBroadcasting(activity));
        } else if (ResourceIds.Id.noBroadcasting == v.getId()) {
            GPBroadCastingActivity.setBroadcasting(activity,
                    !GPBroadCastingActivity.isBroadcasting(activity));
            GPBroadCastingActivity.getNoBroadcastingCheckBox(activity)
                    .setChecked(
                            !GPBroadCastingActivity.isBroadcasting(activity));
            GPBroadCastingActivity.getBroadcastingCheckBox(activity).setChecked(
                    GPBroadCastingActivity.isBroadcasting(activity));
        }else if(ResourceIds.Id.broadcastingContainer == v.getId()){
            GPBroadCastingActivity.setBroadcasting(activity,
                    !GPBroadCastingActivity.isBroadcasting(activity));
            GPBroadCastingActivity.getNoBroadcastingCheckBox(activity)
                    .setChecked(
                            !GPBroadCastingActivity.isBroadcasting(activity));
            GPBroadCastingActivity.getBroadcastingCheckBox(activity).setChecked(
                    GPBroadCastingActivity.isBroadcasting(activity));
        }else if(ResourceIds.Id.broadcasting == v.getId()){
            // A tap on the option that is already chosen still toggles, so tapping broadcasting
            // while broadcasting switches it off.
            GPBroadCastingActivity.setBroadcasting(activity,
                    !GPBroadCastingActivity.isBroadcasting(activity));
            GPBroadCastingActivity.getNoBroadcastingCheckBox(activity)
                    .setChecked(
                            !GPBroadCastingActivity.isBroadcasting(activity));
            GPBroadCastingActivity.getBroadcastingCheckBox(activity).setChecked(
                    GPBroadCastingActivity.isBroadcasting(activity));
        }
    }

}
