/*
 * Handles toggles on the guard-period panel's switches, picking a case by the id of the button
 * that changed. For the messaging switch, it records the new state on the activity and shows or
 * hides the alarm-interval row to match. It then sends the new push setting for the device through
 * IpcDeviceCommands, using the activity's alink listener. The other two ids only copy the switch
 * state into fields of the activity.
 */
package com.aliyun.alink.page.ipc.view;

import android.view.View;
import android.widget.CompoundButton;

import unnamed.ResourceIds;
import unnamed.IpcDeviceCommands;

class GPPanelCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final GPPanelActivity activity;

    GPPanelCheckedChangeListener ( GPPanelActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged ( CompoundButton compoundButton, boolean check )
    {
        if ( ResourceIds.Id.messaging == compoundButton.getId ( ) )
        {
            GPPanelActivity.setMessaging ( activity, GPPanelActivity.getMessagingSwitch ( activity ).isChecked ( ) );
            // Reads the flag that was just set, so the interval row follows the switch in the same
            // way refreshPanel sets it.
            if ( activity.messagingEnabled )
            {
                activity.alarmIntervalContainer.setVisibility ( View.VISIBLE );
            }
            else
            {
                activity.alarmIntervalContainer.setVisibility ( View.GONE );
            }
            
            // GPPanelActivity.setCheckedSilently detaches this listener while it sets switches, so
            // this request goes out for user toggles and not when the panel is filled from stored
            // or device state.
            IpcDeviceCommands.changeUserPushConfig ( activity.deviceUuid, check, activity.alinkListener );
        }
        else if ( ResourceIds.Id.doorMagnetic == compoundButton.getId ( ) )
        {
            activity.doorMagneticEnabled = activity.doorMagneticSwitch.isChecked ( );
        }
        else if ( ResourceIds.Id.humanDetect == compoundButton.getId ( ) )
        {
            activity.humanDetectEnabled = activity.humanDetectSwitch.isChecked ( );
        }
    }
}
