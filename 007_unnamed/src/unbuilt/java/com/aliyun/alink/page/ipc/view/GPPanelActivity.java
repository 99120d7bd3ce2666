/*
 * Shows and edits a camera's guard-period settings: a schedule (start, stop and a weekday mask),
 * alarm messaging with its interval, broadcasting, and the door-magnetic and human-detection
 * switches. onCreate needs a non-empty "uuid" extra. It restores each value from this activity's
 * preferences under keys prefixed by that uuid, draws the panel, and asks the device for push
 * config, guard-period config and alarm interval. Replies reach handleDeviceStatus through the
 * listener classes and static accessors. Choices made on child screens return in onActivityResult
 * by request code and are sent to the device. onStop writes everything back.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.HashMap;

import unnamed.AppResources;
import unnamed.DeviceInfoHolder;
import unnamed.GPPanelAlinkListener;
import unnamed.GPPanelClickListener;
import unnamed.GPPanelMtopConfigListener;
import unnamed.GPPanelMtopRawListener;
import unnamed.IpcCameraRequests;
import unnamed.Logger2;
import unnamed.RecordSchedule;

public class GPPanelActivity extends CommonActivity
{
    /**
     * Device id from the intent. It is also the prefix of every preference key, so each camera
     * keeps its own saved settings.
     */
    String deviceUuid;

    @InjectView ( "periodSettingContainer" )
    private View periodSettingContainer;
    
    @InjectView ( "period" )
    private TextView periodText;

    @InjectView ( "alarmIntervalContainer" )
    View alarmIntervalContainer;
    
    @InjectView ( "alarmIntervalText" )
    private TextView alarmIntervalText;
    
    @InjectView ( "broadcastingContainer" )
    private View broadcastingContainer;

    @InjectView ( "messaging" )
    private SwitchButton messagingSwitch;

    @InjectView ( "broadcasting" )
    private TextView broadcastingText;

    @InjectView ( "doorMagnetic" )
    Switch doorMagneticSwitch;

    @InjectView ( "humanDetect" )
    Switch humanDetectSwitch;

    /**
     * Guard-period state, mirrored into preferences. When nothing is stored, startTime and
     * stopTime default to -1 and repeat to 0. repeat uses the weekday bit layout produced by
     * GPRepeatActivity.
     */
    private boolean guardPeriodEnabled;
    private int startTime;
    private int stopTime;
    private int repeat;
    private boolean timeEnabled;

    /*deliver to GPBroadcastingActivity*/
    private boolean broadcastingEnabled;

    /**
     * Interval in seconds, held as a decimal string and defaulting to "60".
     * refreshAlarmIntervalText shows it in minutes.
     */
    private String alarmMessageInterval;

    /**
     * Package-private so GPPanelCheckedChangeListener can read it directly after a toggle.
     */
    boolean messagingEnabled;
    boolean magneticEnabled;
    boolean humanDetectionEnabled;

    /**
     * Built in field initialisers, so the listeners exist before onCreate attaches them.
     * alinkListener is package-private so GPPanelCheckedChangeListener can pass it to its push
     * request.
     */
    private View.OnClickListener clickListener = new GPPanelClickListener ( this );
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new GPPanelCheckedChangeListener ( this );
    private MTopBusiness.IListener mtopListener = new GPPanelMtopConfigListener ( this );
    ALinkBusiness.IListener alinkListener = new GPPanelAlinkListener ( this );

    // Accessors used by the listener classes
    public static SwitchButton getMessagingSwitch ( GPPanelActivity activity )
    {
        return activity.messagingSwitch;
    }

    public static void updateCheckedSilently ( GPPanelActivity activity, CompoundButton compoundButton, boolean check )
    {
        // Lets listener classes set a switch without firing checkedChangeListener, and therefore
        // without sending a push request.
        activity.setCheckedSilently ( compoundButton, check );
    }

    public static void processDeviceStatus ( GPPanelActivity activity, String response )
    {
        // Entry point into handleDeviceStatus for the listener classes.
        activity.handleDeviceStatus ( response );
    }

    public static boolean setMessaging ( GPPanelActivity activity, boolean enabled )
    {
        activity.messagingEnabled = enabled;
        return enabled;
    }

    public static String setAlarmMessageInterval ( GPPanelActivity activity, String interval )
    {
        activity.alarmMessageInterval = interval;
        return interval;
    }

    public static void updateAlarmIntervalText ( GPPanelActivity activity )
    {
        activity.refreshAlarmIntervalText ( );
    }

    public static String getAlarmMessageInterval ( GPPanelActivity activity )
    {
        return activity.alarmMessageInterval;
    }

    public static boolean isTimeEnabled ( GPPanelActivity activity )
    {
        return activity.timeEnabled;
    }

    public static int getStartTime ( GPPanelActivity activity )
    {
        return activity.startTime;
    }

    public static int getStopTime ( GPPanelActivity activity )
    {
        return activity.stopTime;
    }

    public static int getRepeat ( GPPanelActivity activity )
    {
        return activity.repeat;
    }

    public static boolean isBroadcastingEnabled ( GPPanelActivity activity )
    {
        return activity.broadcastingEnabled;
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        // The layout goes first and then super.onCreate, as CommonActivity needs, before either
        // early finish below.
        setContentView ( AppResources.ResourceValues.gpPanelActivity );

        super.onCreate ( savedInstanceState );

        Intent intent = getIntent ( );
        // With no intent or no uuid, the screen closes at once: no listener is attached, no
        // preference is read and no request is sent.
        if ( intent == null )
        {
            finish ( );
            return;
        }

        deviceUuid = intent.getStringExtra ( "uuid" );
        if ( TextUtils.isEmpty ( deviceUuid ) )
        {
            finish ( );
            return;
        }

        backButton.setOnClickListener ( clickListener );
        titleView.setText ( AppResources.Str.guardPeriodTitle );

        periodSettingContainer.setOnClickListener ( clickListener );
        alarmIntervalContainer.setOnClickListener ( clickListener );
        broadcastingContainer.setOnClickListener ( clickListener );
        
        // Listeners are attached before refreshPanel runs. refreshPanel sets each switch through
        // setCheckedSilently, so restoring saved state sends nothing to the device.
        doorMagneticSwitch.setOnCheckedChangeListener ( checkedChangeListener );
        humanDetectSwitch.setOnCheckedChangeListener ( checkedChangeListener );
        messagingSwitch.setOnCheckedChangeListener ( checkedChangeListener );

        // getPreferences returns a store private to this activity class. Only this onCreate and
        // onStop use these keys.
        SharedPreferences preferences = getPreferences ( MODE_PRIVATE );
        guardPeriodEnabled = preferences.getBoolean ( deviceUuid + "IPC_GuardPeriod_Enable", false );
        startTime = preferences.getInt ( deviceUuid + "IPC_GuardPeriod_StartTime", -1 );
        stopTime = preferences.getInt ( deviceUuid + "IPC_GuardPeriod_StopTime", -1 );
        repeat = preferences.getInt ( deviceUuid + "IPC_GuardPeriod_Repeat", 0 );
        timeEnabled = preferences.getBoolean ( deviceUuid + "IPC_Guard_Time_Enable", false );
        messagingEnabled = preferences.getBoolean ( deviceUuid + "IPC_GuardPeriod_Messaging", false );
        broadcastingEnabled = preferences.getBoolean ( deviceUuid + "IPC_GuardPeriod_Broadcasting", false );
        magneticEnabled = preferences.getBoolean ( deviceUuid + "IPC_GuardPeriod_Magnetic", false );
        humanDetectionEnabled = preferences.getBoolean ( deviceUuid + "IPC_GuardPeriod_HumanDetection", false );
        alarmMessageInterval = preferences.getString ( deviceUuid + "IPC_GuardPeriod_AlarmMessageInterval", "60" );/*sec*/

        // Local state is drawn first, so the screen shows the last saved values while the three
        // requests below are pending. Their replies may redraw it.
        refreshAlarmIntervalText();
        
        refreshPanel ( );

        IpcCameraRequests.getUserPushConfig ( deviceUuid, alinkListener );
        // Guard-period config is answered through a GPPanelMtopRawListener made for this call. The
        // other two requests share alinkListener.
        IpcCameraRequests.getGPConfig ( deviceUuid, new GPPanelMtopRawListener ( this ) );
        IpcCameraRequests.getAlarmMessageInterval ( deviceUuid, alinkListener );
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

        // Writes every field back under the same uuid-prefixed keys read in onCreate. apply
        // commits the edits in the background without blocking onStop.
        SharedPreferences.Editor editor = getPreferences ( MODE_PRIVATE ).edit ( );
        editor.putBoolean ( deviceUuid + "IPC_GuardPeriod_Enable", guardPeriodEnabled );
        editor.putInt ( deviceUuid + "IPC_GuardPeriod_StartTime", startTime );
        editor.putInt ( deviceUuid + "IPC_GuardPeriod_StopTime", stopTime );
        editor.putInt ( deviceUuid + "IPC_GuardPeriod_Repeat", repeat );
        editor.putBoolean ( deviceUuid + "IPC_Guard_Time_Enable", timeEnabled );
        editor.putBoolean ( deviceUuid + "IPC_GuardPeriod_Messaging", messagingEnabled );
        editor.putBoolean ( deviceUuid + "IPC_GuardPeriod_Broadcasting", broadcastingEnabled );
        editor.putBoolean ( deviceUuid + "IPC_GuardPeriod_Magnetic", magneticEnabled );
        editor.putBoolean ( deviceUuid + "IPC_GuardPeriod_HumanDetection", humanDetectionEnabled );
        editor.putString ( deviceUuid + "IPC_GuardPeriod_AlarmMessageInterval", alarmMessageInterval );
        editor.apply ( );
    }


    @Override
    protected void onDestroy ( )
    {
        super.onDestroy ( );
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult ( requestCode, resultCode, data );

        // Request 9 carries the schedule, 11 the broadcasting choice and 12 the alarm interval.
        // Any other code, or a result other than RESULT_OK, changes nothing.
        if ( requestCode == 9 )
        {
            if ( resultCode == Activity.RESULT_OK )
            {
                // Missing extras fall back to the same defaults as the preference reads: -1 for
                // both times and 0 for repeat.
                timeEnabled = data.getBooleanExtra ( "IPC_Guard_Time_Enable", false );
                startTime = data.getIntExtra ( "IPC_GuardPeriod_StartTime", -1 );
                stopTime = data.getIntExtra ( "IPC_GuardPeriod_StopTime", -1 );
                repeat = data.getIntExtra ( "IPC_GuardPeriod_Repeat", 0 );
                refreshPanel ( );

                // Two requests go out with mtopListener. Motion detection follows timeEnabled, and
                // the record schedule carries the new times and weekday mask as RecordSchedule
                // formats them.
                IpcCameraRequests.changeMotionDetectConfig ( deviceUuid, timeEnabled, mtopListener );
                IpcCameraRequests.changeRecordTimeConfig ( deviceUuid, RecordSchedule.formatEnable ( true )/*[note] always true*/, RecordSchedule.formatTime ( startTime, stopTime ), RecordSchedule.formatRepeat ( repeat ), mtopListener );
            }
        }
        else if ( requestCode == 11 )
        {
            if ( resultCode == Activity.RESULT_OK )
            {
                // Only local state and the label change. No request is sent for broadcasting.
                broadcastingEnabled = data.getBooleanExtra ( "IPC_GuardPeriod_Broadcasting", false );
                refreshPanel ( );
            }
        }
        else if ( requestCode == 12 )
        {
            if ( resultCode == Activity.RESULT_OK )
            {
                String messageInterval = data.getStringExtra ( "AlarmMessageInterval" );
                // An empty result keeps the old interval. Otherwise, the seconds string is stored,
                // shown in minutes and sent to the device.
                if ( !TextUtils.isEmpty ( messageInterval ) )
                {
                    alarmMessageInterval = messageInterval;
                    refreshAlarmIntervalText();
                    IpcCameraRequests.setAlarmMessageInterval ( deviceUuid, alarmMessageInterval, alinkListener );
                }
            }
        }
    }

    private void refreshAlarmIntervalText()
    {
        // Integer division of the seconds by 60, followed by a minutes suffix: "300" shows 5 and
        // "90" shows 1. parseInt throws if the stored string is not a number.
        String alarmInterval = String.valueOf ( Integer.parseInt ( alarmMessageInterval ) / 60 ) + "分钟";
        alarmIntervalText.setText ( alarmInterval );
    }
    
    private void handleDeviceStatus ( String response )
    {
        // An empty response is ignored. The JSON is first parsed into a map only to see which keys
        // are present, and each recognised key then triggers a second, typed parse of the same
        // text.
        if ( !TextUtils.isEmpty ( response ) )
        {
            try
            {
                HashMap<String, Object> hm = ( HashMap<String, Object> ) JSON.parseObject ( response, HashMap.class );
                // Motion-detection status updates the shared DeviceInfoHolder and sets
                // timeEnabled, which decides whether the period text is shown or replaced by the
                // off label.
                if ( hm.get ( "OnOff_MotionDetect" ) != null )
                {
                    IPCDeviceStatus deviceStatus = JSON.parseObject ( response, IPCDeviceStatus.class );
                    DeviceInfoHolder.getInstance ( ).updateDeviceStatus ( deviceStatus );

                    timeEnabled = deviceStatus.isMotionDetectOn ( );
                    refreshPanel ( );
                }

                if ( hm.get ( "Record_Time" ) != null )
                {
                    RecordSchedule schedule = new RecordSchedule ( );
                    // Fields change only when RecordSchedule accepts the response, so a schedule
                    // it rejects leaves the previous values in place.
                    if ( schedule.parse ( response ) )
                    {
                        guardPeriodEnabled = schedule.getEnable ( );
                        startTime = schedule.getStartTime ( );
                        stopTime = schedule.getStopTime ( );
                        repeat = schedule.getRepeat ( );

                        refreshPanel ( );
                    }
                }
            }
            catch ( Exception e )
            {
                // Any failure, including a failed cast of the parsed map, is only logged. Fields
                // already updated from the first key stay updated.
                Logger2.info ( "GPPanelActivity", "HandleDeviceStatus parse json object exception!" );
            }
        }
    }

    private void refreshPanel ( )
    {
        String text = RecordSchedule.formatSettingTimes ( startTime, stopTime, repeat );
        //[note] time not enabled, should disable.
        if ( TextUtils.isEmpty ( text ) || null == periodText || startTime == stopTime || !timeEnabled )
        {
            // Used when the formatter returns nothing, when start equals stop (including both
            // still at -1), or when timeEnabled is false.
            periodText.setText ( "关闭" );
        }
        else
        {
            periodText.setText ( text );
        }

        // All three switches are set silently, so redrawing never fires
        // GPPanelCheckedChangeListener or its push request. For the same reason, the interval
        // row's visibility is set here by hand.
        setCheckedSilently ( messagingSwitch, messagingEnabled );
        if ( messagingEnabled )
        {
            alarmIntervalContainer.setVisibility ( View.VISIBLE );
        }
        else
        {
            alarmIntervalContainer.setVisibility ( View.GONE );
        }

        setCheckedSilently ( doorMagneticSwitch, magneticEnabled );
        setCheckedSilently ( humanDetectSwitch, humanDetectionEnabled );

        broadcastingText.setText (  broadcastingEnabled ? "语音广播" : "无" );
    }

    /**
     * Detaches the listener around setChecked and then reattaches checkedChangeListener. A null
     * button is skipped.
     */
    private void setCheckedSilently ( CompoundButton compoundButton, boolean check )
    {
        if ( compoundButton != null )
        {
            compoundButton.setOnCheckedChangeListener ( null );
            compoundButton.setChecked ( check );
            compoundButton.setOnCheckedChangeListener ( checkedChangeListener );
        }
    }
}
