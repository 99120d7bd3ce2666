/*
 * Keeps GPRepeatActivity's per-day flags in step with its seven day buttons. When a watched button
 * changes, its id picks the matching day, and the button's current checked state is copied into
 * the activity through the static setters. The boolean argument is not used; the button is read
 * again instead. GPRepeatActivity.onBackPressed packs these flags into the repeat bitmask, so a
 * day that is not handled in this chain would never reach the result.
 */
package com.aliyun.alink.page.ipc.view;

import android.widget.CompoundButton;

import unnamed.ResourceIds;

class GPRepeatCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final GPRepeatActivity activity;

    GPRepeatCheckedChangeListener ( GPRepeatActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged ( CompoundButton compoundButton, boolean b )
    {
        // An id that matches none of the seven days falls through every branch and changes
        // nothing. The setChecked calls in GPRepeatActivity.onCreate also fire this method, which
        // then rewrites each flag with the value it was just decoded to.
        if ( ResourceIds.Id.perSunday == compoundButton.getId ( ) )
        {
            GPRepeatActivity.setSundayEnabled ( activity, GPRepeatActivity.getSundayButton ( activity ).isChecked ( ) );
        }
        else if ( ResourceIds.Id.perMonday == compoundButton.getId ( ) )
        {
            GPRepeatActivity.setMondayEnabled ( activity, GPRepeatActivity.getMondayButton ( activity ).isChecked ( ) );
        }
        else if ( ResourceIds.Id.perTuesday == compoundButton.getId ( ) )
        {
            GPRepeatActivity.setTuesdayEnabled ( activity, GPRepeatActivity.getTuesdayButton ( activity ).isChecked ( ) );
        }
        else if ( ResourceIds.Id.perWednesday == compoundButton.getId ( ) )
        {
            GPRepeatActivity.setWednesdayEnabled ( activity, GPRepeatActivity.getWednesdayButton ( activity ).isChecked ( ) );
        }
        else if ( ResourceIds.Id.perThursday == compoundButton.getId ( ) )
        {
            GPRepeatActivity.setThursdayEnabled ( activity, GPRepeatActivity.getThursdayButton ( activity ).isChecked ( ) );
        }
        else if ( ResourceIds.Id.perFriday == compoundButton.getId ( ) )
        {
            GPRepeatActivity.setFridayEnabled ( activity, GPRepeatActivity.getFridayButton ( activity ).isChecked ( ) );
        }
        else if ( ResourceIds.Id.perSaturday == compoundButton.getId ( ) )
        {
            GPRepeatActivity.setSaturdayEnabled ( activity, GPRepeatActivity.getSaturdayButton ( activity ).isChecked ( ) );
        }
    }
}
