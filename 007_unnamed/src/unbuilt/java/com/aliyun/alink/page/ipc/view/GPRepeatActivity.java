/*
 * Edits which weekdays the guard period repeats on. The days arrive packed in the
 * "IPC_GuardPeriod_Repeat" int extra and are unpacked into seven booleans that set the seven
 * buttons. GPRepeatCheckedChangeListener keeps those booleans current as buttons change. When back
 * is pressed, they are packed into the same extra and returned with RESULT_OK.
 * GPRepeatClickListener handles the row and back-button clicks, and both listener classes reach
 * the flags and buttons through the static accessors.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AppResources;
import unnamed.GPRepeatClickListener;

public class GPRepeatActivity extends CommonActivity
{
    /**
     * Weekday bitmask: bit 0 is Monday through bit 5 Saturday, and bit 6 is Sunday. Any higher
     * bits in the incoming value are dropped when the mask is rebuilt on back.
     */
    private int repeatMask;
    /**
     * One flag per day. These flags, not the buttons, are what onBackPressed packs, so a button
     * change only counts once a listener copies it here.
     */
    private boolean sundayEnabled;
    private boolean mondayEnabled;
    private boolean tuesdayEnabled;
    private boolean wednesdayEnabled;
    private boolean thursdayEnabled;
    private boolean fridayEnabled;
    private boolean saturdayEnabled;

    @InjectView ( "perSundayContainer" )
    private View sundayContainer;

    @InjectView ( "perSunday" )
    private RadioButton sundayButton;

    @InjectView ( "perMondayContainer" )
    private View mondayContainer;

    @InjectView ( "perMonday" )
    private RadioButton mondayButton;

    @InjectView ( "perTuesdayContainer" )
    private View tuesdayContainer;

    @InjectView ( "perTuesday" )
    private RadioButton tuesdayButton;

    @InjectView ( "perWednesdayContainer" )
    private View wednesdayContainer;

    @InjectView ( "perWednesday" )
    private RadioButton wednesdayButton;

    @InjectView ( "perThursdayContainer" )
    private View thursdayContainer;

    @InjectView ( "perThursday" )
    private RadioButton thursdayButton;

    @InjectView ( "perFridayContainer" )
    private View fridayContainer;

    @InjectView ( "perFriday" )
    private RadioButton fridayButton;

    @InjectView ( "perSaturdayContainer" )
    private View saturdayContainer;

    @InjectView ( "perSaturday" )
    private RadioButton saturdayButton;

    /**
     * Both listeners are created with this instance in field initialisers, before onCreate
     * attaches them.
     */
    private View.OnClickListener clickListener = new GPRepeatClickListener ( this );
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new GPRepeatCheckedChangeListener ( this );

    // Accessors used by the listener classes
    public static boolean isSundayEnabled ( GPRepeatActivity activity )
    {
        return activity.sundayEnabled;
    }

    public static boolean setSundayEnabled ( GPRepeatActivity activity, boolean enabled )
    {
        // Each day setter stores the flag and returns it. Only the field changes; the button is
        // left as it is.
        activity.sundayEnabled = enabled;
        return enabled;
    }

    public static RadioButton getSundayButton ( GPRepeatActivity activity )
    {
        return activity.sundayButton;
    }

    public static boolean setMondayEnabled ( GPRepeatActivity activity, boolean enabled )
    {
        activity.mondayEnabled = enabled;
        return enabled;
    }

    public static boolean isMondayEnabled ( GPRepeatActivity activity )
    {
        return activity.mondayEnabled;
    }

    public static boolean setTuesdayEnabled ( GPRepeatActivity activity, boolean enabled )
    {
        activity.tuesdayEnabled = enabled;
        return enabled;
    }

    public static RadioButton getMondayButton ( GPRepeatActivity activity )
    {
        return activity.mondayButton;
    }

    public static boolean setWednesdayEnabled ( GPRepeatActivity activity, boolean enabled )
    {
        activity.wednesdayEnabled = enabled;
        return enabled;
    }

    public static boolean isTuesdayEnabled ( GPRepeatActivity activity )
    {
        return activity.tuesdayEnabled;
    }

    public static boolean setThursdayEnabled ( GPRepeatActivity activity, boolean enabled )
    {
        activity.thursdayEnabled = enabled;
        return enabled;
    }

    public static RadioButton getTuesdayButton ( GPRepeatActivity activity )
    {
        return activity.tuesdayButton;
    }

    public static boolean setFridayEnabled ( GPRepeatActivity activity, boolean enabled )
    {
        activity.fridayEnabled = enabled;
        return enabled;
    }

    public static boolean isWednesdayEnabled ( GPRepeatActivity activity )
    {
        return activity.wednesdayEnabled;
    }

    public static boolean setSaturdayEnabled ( GPRepeatActivity activity, boolean enabled )
    {
        activity.saturdayEnabled = enabled;
        return enabled;
    }

    public static RadioButton getWednesdayButton ( GPRepeatActivity activity )
    {
        return activity.wednesdayButton;
    }

    public static boolean isThursdayEnabled ( GPRepeatActivity activity )
    {
        return activity.thursdayEnabled;
    }

    public static RadioButton getThursdayButton ( GPRepeatActivity activity )
    {
        return activity.thursdayButton;
    }

    public static boolean isFridayEnabled ( GPRepeatActivity activity )
    {
        return activity.fridayEnabled;
    }

    public static RadioButton getFridayButton ( GPRepeatActivity activity )
    {
        return activity.fridayButton;
    }

    public static boolean isSaturdayEnabled ( GPRepeatActivity activity )
    {
        return activity.saturdayEnabled;
    }

    public static RadioButton getSaturdayButton ( GPRepeatActivity activity )
    {
        return activity.saturdayButton;
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        // The layout is set before super.onCreate, because CommonActivity's onCreate looks up
        // views in it.
        setContentView ( AppResources.ResourceValues.gpRepeatActivity );

        super.onCreate ( savedInstanceState );

        Intent intent = getIntent ( );
        // With no extra, the mask is 0 and no day starts selected.
        repeatMask = intent.getIntExtra ( "IPC_GuardPeriod_Repeat", 0 );

        backButton.setOnClickListener ( clickListener );
        titleView.setText ( AppResources.Str.repeatTitle );

        // Rows and buttons are wired separately: the rows get the click listener and the buttons
        // the checked-change listener.
        mondayContainer.setOnClickListener ( clickListener );
        tuesdayContainer.setOnClickListener ( clickListener );
        wednesdayContainer.setOnClickListener ( clickListener );
        thursdayContainer.setOnClickListener ( clickListener );
        fridayContainer.setOnClickListener ( clickListener );
        saturdayContainer.setOnClickListener ( clickListener );
        sundayContainer.setOnClickListener ( clickListener );

        // Listeners are attached before the buttons are set below. Each setChecked that changes a
        // button therefore also runs GPRepeatCheckedChangeListener, which writes back the same
        // value.
        mondayButton.setOnCheckedChangeListener ( checkedChangeListener );
        tuesdayButton.setOnCheckedChangeListener ( checkedChangeListener );
        wednesdayButton.setOnCheckedChangeListener ( checkedChangeListener );
        thursdayButton.setOnCheckedChangeListener ( checkedChangeListener );
        fridayButton.setOnCheckedChangeListener ( checkedChangeListener );
        saturdayButton.setOnCheckedChangeListener ( checkedChangeListener );
        sundayButton.setOnCheckedChangeListener ( checkedChangeListener );

        // Decoding works like this: mask 0x41 (65) selects Monday (bit 0) and Sunday (bit 6), and
        // 0x1F (31) selects Monday to Friday.
        mondayEnabled = ( repeatMask & ( 0x1 << 0 ) ) != 0;
        tuesdayEnabled = ( repeatMask & ( 0x1 << 1 ) ) != 0;
        wednesdayEnabled = ( repeatMask & ( 0x1 << 2 ) ) != 0;
        thursdayEnabled = ( repeatMask & ( 0x1 << 3 ) ) != 0;
        fridayEnabled = ( repeatMask & ( 0x1 << 4 ) ) != 0;
        saturdayEnabled = ( repeatMask & ( 0x1 << 5 ) ) != 0;
        sundayEnabled = ( repeatMask & ( 0x1 << 6 ) ) != 0;

        // Shows the decoded days on the buttons. The flags above remain what gets returned.
        mondayButton.setChecked ( mondayEnabled );
        tuesdayButton.setChecked ( tuesdayEnabled );
        wednesdayButton.setChecked ( wednesdayEnabled );
        thursdayButton.setChecked ( thursdayEnabled );
        fridayButton.setChecked ( fridayEnabled );
        saturdayButton.setChecked ( saturdayEnabled );
        sundayButton.setChecked ( sundayEnabled );
    }

    @Override
    protected void onResume ( )
    {
        super.onResume ( );
    }

    @Override
    protected void onPause ( )
    {
        super.onPause ( );
    }

    @Override
    protected void onStop ( )
    {
        super.onStop ( );
    }

    @Override
    protected void onDestroy ( )
    {
        super.onDestroy ( );
    }

    @Override
    public void onBackPressed ( )
    {
        Intent intent = new Intent ( );
        // Rebuilt from zero, so only the seven day bits survive. For example, Tuesday and Saturday
        // give (1<<1)|(1<<5) = 34, and no days gives 0.
        repeatMask = 0x0;
        repeatMask |= ( mondayEnabled ? ( 0x1 << 0 ) : 0x0 );
        repeatMask |= ( tuesdayEnabled ? ( 0x1 << 1 ) : 0x0 );
        repeatMask |= ( wednesdayEnabled ? ( 0x1 << 2 ) : 0x0 );
        repeatMask |= ( thursdayEnabled ? ( 0x1 << 3 ) : 0x0 );
        repeatMask |= ( fridayEnabled ? ( 0x1 << 4 ) : 0x0 );
        repeatMask |= ( saturdayEnabled ? ( 0x1 << 5 ) : 0x0 );
        repeatMask |= ( sundayEnabled ? ( 0x1 << 6 ) : 0x0 );
        // Uses the same key and bit layout as the incoming extra. GPPanelActivity reads this key
        // for request code 9.
        intent.putExtra ( "IPC_GuardPeriod_Repeat", repeatMask );
        // Back always returns RESULT_OK, so leaving this screen always counts as confirming the
        // selection.
        setResult ( Activity.RESULT_OK, intent );

        super.onBackPressed ( );
    }
}
