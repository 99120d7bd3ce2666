/*
 * Lets the user pick how often alarm messages are sent: every 1, 2, 5, 10 or 20 minutes. The
 * choice is returned to the caller. The current value arrives as the "AlarmMessageInterval" extra
 * in seconds, is held in minutes in interval, and decides which radio button is checked. When back
 * is pressed, it goes back as seconds in the result. An AlarmIntervalClickListener handles the
 * clicks and reaches this state through the static accessors.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AlarmIntervalClickListener;
import unnamed.AppResources;

public class AlarmIntervalActivity extends CommonActivity
{
    /**
     * Whole minutes. It is converted from seconds on entry and back to seconds on exit.
     */
    private int interval;

    @InjectView ( "oneMinuteContainer" )
    private View oneMinuteContainer;

    @InjectView ( "oneMinuteRadioButton" )
    private RadioButton oneMinuteRadioButton;

    @InjectView ( "twoMinutesContainer" )
    private View twoMinutesContainer;

    @InjectView ( "twoMinutesRadioButton" )
    private RadioButton twoMinutesRadioButton;

    @InjectView ( "fiveMinutesContainer" )
    private View fiveMinutesContainer;

    @InjectView ( "fiveMinutesRadioButton" )
    private RadioButton fiveMinutesRadioButton;

    @InjectView ( "tenMinutesContainer" )
    private View tenMinutesContainer;

    @InjectView ( "tenMinutesRadioButton" )
    private RadioButton tenMinutesRadioButton;

    @InjectView ( "twentyMinutesContainer" )
    private View twentyMinutesContainer;

    @InjectView ( "twentyMinutesRadioButton" )
    private RadioButton twentyMinutesRadioButton;

    /**
     * Created in the field initialiser, so it is bound to this instance before onCreate attaches
     * it to the back button and the five rows.
     */
    private View.OnClickListener clickListener = new AlarmIntervalClickListener ( this );

    // Accessors used by the click listener
    public static int setInterval ( AlarmIntervalActivity activity, int interval )
    {
        // Only the field changes here. The radio buttons are updated separately through
        // applyCheckedInterval.
        activity.interval = interval;
        return interval;
    }

    public static RadioButton getOneMinuteRadioButton ( AlarmIntervalActivity activity )
    {
        return activity.oneMinuteRadioButton;
    }

    public static int getInterval ( AlarmIntervalActivity activity )
    {
        return activity.interval;
    }

    public static void applyCheckedInterval ( AlarmIntervalActivity activity, int interval )
    {
        activity.setCheckedInterval ( interval );
    }

    public static RadioButton getTwoMinutesRadioButton ( AlarmIntervalActivity activity )
    {
        return activity.twoMinutesRadioButton;
    }

    public static RadioButton getFiveMinutesRadioButton ( AlarmIntervalActivity activity )
    {
        return activity.fiveMinutesRadioButton;
    }

    public static RadioButton getTenMinutesRadioButton ( AlarmIntervalActivity activity )
    {
        return activity.tenMinutesRadioButton;
    }

    public static RadioButton getTwentyMinutesRadioButton ( AlarmIntervalActivity activity )
    {
        return activity.twentyMinutesRadioButton;
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        // The layout is set before super.onCreate, because the base onCreate runs findViewById to
        // fill backButton and titleView, which are used right after.
        setContentView ( AppResources.ResourceValues.alarmIntervalActivity );

        super.onCreate ( savedInstanceState );

        titleView.setText ( "间隔时间" );
        backButton.setOnClickListener ( clickListener );

        String message_interval = getIntent ( ).getStringExtra ( "AlarmMessageInterval" );
        // A missing or empty extra defaults to one minute. Otherwise, seconds are divided by 60
        // using integer division: "300" gives 5 and "90" gives 1. A non-numeric string makes
        // parseInt throw.
        if ( TextUtils.isEmpty ( message_interval ) )
        {
            interval = 1;
        }
        else
        {
            /*sec*/
            interval = Integer.parseInt ( message_interval ) / 60;
        }

        // A value outside 1, 2, 5, 10 and 20, such as "180" seconds giving 3, leaves every button
        // unchecked.
        setCheckedInterval ( interval );

        // Whole rows are clickable, not only the buttons. The shared listener tells the rows
        // apart.
        oneMinuteContainer.setOnClickListener ( clickListener );
        twoMinutesContainer.setOnClickListener ( clickListener );
        fiveMinutesContainer.setOnClickListener ( clickListener );
        tenMinutesContainer.setOnClickListener ( clickListener );
        twentyMinutesContainer.setOnClickListener ( clickListener );
    }

    @Override
    protected void onDestroy ( )
    {
        super.onDestroy ( );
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
    public void onBackPressed ( )
    {
        Intent intent = new Intent ( );
        // Converted back to seconds, so 10 minutes becomes "600". This is the same string form the
        // caller passes in and GPPanelActivity reads for request code 12.
        intent.putExtra ( "AlarmMessageInterval", String.valueOf ( interval * 60 )/*sec*/ );
        setResult ( Activity.RESULT_OK, intent );

        super.onBackPressed ( );
    }

    /**
     * Clears all five buttons first so that at most one is checked after the switch. For an
     * unlisted value, none is checked.
     */
    private void setCheckedInterval ( int interval )
    {
        oneMinuteRadioButton.setChecked ( false );
        twoMinutesRadioButton.setChecked ( false );
        fiveMinutesRadioButton.setChecked ( false );
        tenMinutesRadioButton.setChecked ( false );
        twentyMinutesRadioButton.setChecked ( false );

        switch ( interval )
        {
            case 1:
                oneMinuteRadioButton.setChecked ( true );
                break;

            case 2:
                twoMinutesRadioButton.setChecked ( true );
                break;

            case 5:
                fiveMinutesRadioButton.setChecked ( true );
                break;

            case 10:
                tenMinutesRadioButton.setChecked ( true );
                break;

            case 20:
                twentyMinutesRadioButton.setChecked ( true );
                break;

            default:
                break;
        }

    }
}
