/*
 * Drives a screen for creating or editing one timed device action: switch on, switch off, or on at
 * one time and off at another, with a set of repeat days. In add mode the screen is built from the
 * device's action types; in edit mode it requests the stored template and builds the views when
 * the result event arrives. Shared view tags carry the state: each time text's tag holds hour *
 * 100 + minute, onOffLayout's tag holds the chosen mode, and repeatText's tag marks that a week is
 * set. updateSaveButton reads these tags to enable saving. Saving sends an add or update request,
 * and the result event shows a toast and leaves the screen.
 */
package com.aliyun.alink.page.timing.timingdetailpage;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.timing.TimingActivity;
import com.aliyun.alink.page.timing.business.TimingData;
import com.aliyun.alink.page.timing.data.DeviceInfo;
import com.aliyun.alink.page.timing.event.TimingBusinessResultEvent;
import com.aliyun.alink.page.timing.event.TimingPeriodEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;

import unnamed.ResourceIds;
import unnamed.TimingBusiness2;
import unnamed.TimingWeekUtil;
import unnamed.TimingPeriodDialog2;

/**
 * Routes each TimingBusinessResultEvent posted on the activity channel to
 * onTimingBusinessResultEvent, which handles the get, add and update replies.
 */
@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Activity ,
                eventClass = TimingBusinessResultEvent.class ,
                method = "onTimingBusinessResultEvent")
)
public class TimingDetailFragment extends AFragment
{
    /**
     * These three flags are only ever set to true here, by initViewStatus3 from the device types
     * or the templateId; submitAddTiming reads them to choose the template.
     */
    private boolean isAppOnOff = false;
    private boolean isUpgradeOn = false;
    private boolean isRebootOn = false;
    /**
     * Refreshed from the system setting in onViewCreated and restoreTimeViews; formatTime reads
     * the setting itself instead of this field.
     */
    private boolean is24Hour = true;
    /**
     * Comes from the "KEY_ADD_OR_OFF" argument and is true when that key is missing; it selects
     * the add or update path on save.
     */
    private boolean isAddMode = false;
    /**
     * In edit mode, holds the template returned by the get request; submitUpdateTiming edits it
     * and sends it back.
     */
    private TimingData timingData = null;
    /**
     * Repeat-day string: it is shown through TimingWeekUtil, handed to the period dialog, and sent
     * as the "week" value.
     */
    private String week = null;
    /**
     * Created with the activity's channel id in onCreate and nulled in onDestroy; later uses check
     * it for null.
     */
    private TimingBusiness2 timingRequester = null;
    private TimeChangedListener timeChangedListener = null;
    private ButtonClickListener clickListener = null;

    /**
     * Every view field is dereferenced without a null check from onViewCreated on, so each named
     * view must exist in the inflated layout.
     */
    @InjectView("layout_timingdetail_starttime")    private View startTimeLayout = null;
    @InjectView("layout_timingdetail_stoptime")     private View stopTimeLayout = null;
    @InjectView("layout_timingdetail_repeater")     private View repeaterLayout = null;
    @InjectView("layout_timingdetail_onoff")        private View onOffLayout = null;
    @InjectView("textview_timingdetail_starttime")  private TextView startTimeText = null;
    @InjectView("textview_timingdetail_stoptime")   private TextView stopTimeText = null;
    @InjectView("textview_timingdetail_repeator")   private TextView repeatText = null;
    @InjectView("imageview_timingdetail_starttime") private ImageView startTimeArrow = null;
    @InjectView("imageview_timingdetail_stoptime")  private ImageView stopTimeArrow = null;
    @InjectView("timepicker_timingdetail_start")    private TimePicker startTimePicker = null;
    @InjectView("timepicker_timingdetail_stop")     private TimePicker stopTimePicker = null;
    /**
     * The three mode selectors; updateSwitchState gives the active one the filled colors.
     */
    @InjectView("button_timingdetail_onoff")        private Button onOffButton = null;
    @InjectView("button_timingdetail_on")           private Button onButton = null;
    @InjectView("button_timingdetail_off")          private Button offButton = null;
    @InjectView("button_timingdetail_save")         private View saveButton = null;
    @InjectView("button_timingdetail_cancel")       private View cancelButton = null;
    /**
     * Shown while a request is in flight and hidden by onTimingBusinessResultEvent.
     */
    @InjectView("aloadview_timingdetail_loading")   private ALoadView loadingView = null;

    @Override
    public void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // One instance of each listener serves every view; both dispatch on the view id.
        timeChangedListener= new TimeChangedListener();
        clickListener = new ButtonClickListener();
        // The cast requires the host activity to be a TimingActivity, or a ClassCastException is
        // thrown.
        timingRequester = new TimingBusiness2( ( ( TimingActivity ) getActivity() ).getChannelID() );
    }

    @Override
    public void onDestroy()
    {
        // Nulling the field after destroy makes the null checks in loadArguments, submitAddTiming
        // and submitUpdateTiming skip requests.
        timingRequester.destroy();
        timingRequester = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView( final LayoutInflater inflater , ViewGroup container , final Bundle savedInstanceState )
    {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View root = inflater.inflate( ResourceIds.Layout.fragment_timing_timingdetail , container , false );
        return  root;
    }

    @Override
    public void onViewCreated( final View view , final Bundle savedInstanceState )
    {
        super.onViewCreated( view , savedInstanceState );

        // Both pickers follow the system 12/24-hour setting.
        is24Hour = DateFormat.is24HourFormat( getActivity() );

        startTimeLayout.setOnClickListener( clickListener );
        startTimePicker.setOnTimeChangedListener( timeChangedListener );
        startTimePicker.setIs24HourView( is24Hour );

        stopTimeLayout.setOnClickListener( clickListener );
        stopTimePicker.setOnTimeChangedListener( timeChangedListener );
        stopTimePicker.setIs24HourView( is24Hour );

        repeaterLayout.setOnClickListener( clickListener );

        onOffButton.setOnClickListener( clickListener );
        onButton.setOnClickListener( clickListener );
        offButton.setOnClickListener( clickListener );

        saveButton.setOnClickListener( clickListener );
        cancelButton.setOnClickListener( clickListener );

        // Runs after the pickers and listeners are set up, because initViewStatus3 writes picker
        // times and view visibility.
        loadArguments( getArguments() );

        // Subscribes this fragment's onTimingPeriodEvent, by method name, to TimingPeriodEvent.
        AlinkApplication.attachListener( this , this , "onTimingPeriodEvent" , TimingPeriodEvent.class );
    }

    @Override
    public void onDestroyView()
    {
        // The time listeners are removed before the view hierarchy is torn down, so no callback
        // writes to views that are going away.
        startTimePicker.setOnTimeChangedListener( null );
        stopTimePicker.setOnTimeChangedListener( null );
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume. It re-renders both time texts from their tags, so a change to the
        // 12/24-hour setting made while paused is shown.
        restoreTimeViews();
    }

    public void onTimingPeriodEvent( final TimingPeriodEvent event )
    {
        if( null != event )
        {
            // showWeek sets repeatText's tag when the text is non-empty, which updateSaveButton
            // requires in add mode before it enables save.
            week = event.dayOfWeek;
            showWeek( week );
            updateSaveButton();
        }
    }

    private void loadArguments( Bundle args )
    {
        if( args != null )
        {
            // A missing flag means add mode.
            isAddMode = args.getBoolean( "KEY_ADD_OR_OFF" , true );

            if( isAddMode )
            {
                // Add mode starts with no repeat days, so save stays disabled until a week is
                // chosen.
                week = null;
                initViewStatus3( isAddMode , DeviceInfo.getDeviceInfo() , timingData );
            }
            else if( args.containsKey( "KEY_ID" ) )
            {
                // The loading view is hidden again only when a result event arrives.
                loadingView.showLoading(0, 0);
                String id = args.getString( "KEY_ID" );
                if( ! TextUtils.isEmpty( id ) && args.containsKey( "KEY_CREATOR" ) && timingRequester != null )
                {
                    // The reply comes back asynchronously as a TimingBusinessResultEvent with the
                    // get method name.
                    timingRequester.requestTiming( id , args.getString( "KEY_CREATOR" ) );
                }
            }
        }
    }

    public void onTimingBusinessResultEvent( final TimingBusinessResultEvent event )
    {
        // Events that arrive after the fragment is detached or while the activity finishes are
        // dropped, because the toasts and views below need a live activity.
        if( null == event || null == getActivity() || getActivity().isFinishing() || ! isAdded() ) return;
        loadingView.hide();

        // On get, a non-null reply is stored and its week pulled out. A null reply clears state,
        // shows a failure toast and goes back. initViewStatus3 runs in both cases; with null
        // timingData in edit mode it returns at once.
        if( "mtop.alink.case.template.case.get".equals( event.method ) )
        {
            if( event.data != null )
            {
                timingData = ( TimingData ) event.data;
                if( null != timingData )
                {
                    if( null != timingData.jsonValues )
                    {
                        // Serialising and re-parsing turns whatever type jsonValues holds into a
                        // JSONObject, so getString works on it.
                        JSONObject timingValues = JSON.parseObject( JSONObject.toJSONString( timingData.jsonValues ) );
                        week = timingValues.getString( "week" );
                    }
                }
            }
            else
            {
                timingData = null;
                week = null;
                Toast.makeText( getActivity() , ResourceIds.StringIds.timing_toast_failed_requestUpdateTiming , Toast.LENGTH_SHORT ).show();
                TimingActivity activity = ( TimingActivity ) getActivity();
                if( null != activity ) activity.back();
            }

            initViewStatus3( isAddMode , DeviceInfo.getDeviceInfo() , timingData );
        }
        else if( "mtop.alink.case.template.case.add".equals( event.method ) )
        {
            // Add counts as succeeded only with data, a result, and result code "1000". The screen
            // is left either way.
            if( event.data != null && event.result != null && "1000".equals( event.result.code ) )
            {
                Toast.makeText( getActivity() , ResourceIds.StringIds.timing_toast_succeed_requestAddTiming , Toast.LENGTH_SHORT ).show();
            }
            else
            {
                Toast.makeText( getActivity() , ResourceIds.StringIds.timing_toast_failed_requestAddTiming , Toast.LENGTH_SHORT ).show();
            }
            TimingActivity activity = ( TimingActivity ) getActivity();
            if( null != activity ) activity.back();
        }
        else if( "mtop.alink.case.template.case.update".equals( event.method ) )
        {
            // Update uses the same success test as add, and also goes back either way.
            if( event.data != null && event.result != null && "1000".equals( event.result.code ) )
            {
                Toast.makeText( getActivity() , ResourceIds.StringIds.timing_toast_succeed_requestUpdateTiming , Toast.LENGTH_SHORT ).show();
            }
            else
            {
                Toast.makeText( getActivity() , ResourceIds.StringIds.timing_toast_failed_requestUpdateTiming , Toast.LENGTH_SHORT ).show();
            }
            TimingActivity activity = ( TimingActivity ) getActivity();
            if( null != activity ) activity.back();
        }
    }

    /**
     * Lays out the screen for one mode. It first checks its inputs and returns if they are
     * invalid. It then hides every time row and picker and sets down arrows. In add mode each
     * recognised device type shows its mode button and seeds the pickers and tags with the current
     * time. In edit mode it reads the stored values and maps templateId to a mode. Finally it
     * expands the rows for the resulting mode.
     */
    private void initViewStatus3(boolean isAdd, DeviceInfo deviceInfo, TimingData timingData)
    {
        // Adding needs a device with at least one action type; editing needs a loaded template
        boolean valid = isAdd
                ? deviceInfo != null && !TextUtils.isEmpty(deviceInfo.uuid) && deviceInfo.type != null && deviceInfo.type.length > 0
                : timingData != null && !TextUtils.isEmpty(timingData.templateId);
        if (!valid) {
            return;
        }

        this.onOffLayout.setVisibility(View.GONE);
        this.onButton.setVisibility(View.GONE);
        this.offButton.setVisibility(View.GONE);

        onOffButton.setVisibility(View.GONE);

        startTimeLayout.setVisibility(View.GONE);
        startTimePicker.setVisibility(View.GONE);
        // Blocking descendant focus keeps the picker's inner fields from taking focus.
        startTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        startTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
        stopTimeLayout.setVisibility(View.GONE);
        stopTimePicker.setVisibility(View.GONE);
        stopTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        stopTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);

        String start;
        if (isAdd) {
            int count = 0;
            start = null;
            Calendar calendar = Calendar.getInstance();
            int calenderHour = calendar.get(Calendar.HOUR_OF_DAY);
            int calenderMinutes = calendar.get(Calendar.MINUTE);

            // Priority of the start mode: "on_off" always wins, an on type replaces anything but
            // "on_off", and "off" is kept only if nothing was set. For example, types ["off","on"]
            // give "off" and then "on".
            for (String type : deviceInfo.type) {
                if (!TextUtils.isEmpty(type)) {
                    if ("on".equalsIgnoreCase(type) || "upgrade_on".equalsIgnoreCase(type) || "reboot_on".equalsIgnoreCase(type)) {
                        onButton.setVisibility(View.VISIBLE);
                        startTimePicker.setCurrentHour(Integer.valueOf(calenderHour));
                        startTimePicker.setCurrentMinute(Integer.valueOf(calenderMinutes));
                        // Setting the tag marks the time as chosen. For example, 9:05 is stored as
                        // 905.
                        this.startTimeText.setTag(Integer.valueOf((calenderHour * 100) + calenderMinutes));
                        if (!"on_off".equalsIgnoreCase(start)) {
                            start = "on";
                        }
                        if ("upgrade_on".equalsIgnoreCase(type)) {
                            isUpgradeOn = true;
                        }
                        if ("reboot_on".equalsIgnoreCase(type)) {
                            isRebootOn = true;
                        }
                        // count includes repeated types, so ["on","on"] also gives 2.
                        count++;
                    } else if ("off".equalsIgnoreCase(type)) {
                        offButton.setVisibility(View.VISIBLE);
                        stopTimePicker.setCurrentHour(Integer.valueOf(calenderHour));
                        stopTimePicker.setCurrentMinute(Integer.valueOf(calenderMinutes));
                        this.stopTimeText.setTag(Integer.valueOf((calenderHour * 100) + calenderMinutes));
                        if (start == null) {
                            start = type;
                        }
                        count++;
                    } else if ("on_off".equalsIgnoreCase(type) || "app_on_off".equalsIgnoreCase(type)) {
                        onOffButton.setVisibility(View.VISIBLE);
                        if( "app_on_off".equalsIgnoreCase(type) )
                        {
                            isAppOnOff = true;
                        }

                        startTimePicker.setCurrentHour(Integer.valueOf(calenderHour));
                        startTimePicker.setCurrentMinute(Integer.valueOf(calenderMinutes));
                        this.startTimeText.setTag(Integer.valueOf((calenderHour * 100) + calenderMinutes));

                        stopTimePicker.setCurrentHour(Integer.valueOf(calenderHour));
                        stopTimePicker.setCurrentMinute(Integer.valueOf(calenderMinutes));
                        this.stopTimeText.setTag(Integer.valueOf((calenderHour * 100) + calenderMinutes));

                        start = "on_off";
                        count++;
                    }
                }
            }

            // The onOffLayout tag is the single record of the selected mode; the mode buttons
            // overwrite it, and updateSaveButton and submitAddTiming read it.
            this.onOffLayout.setTag(start);
            // The mode selector is shown only when two or more recognised types were found. For
            // example, ["on","off"] shows it and ["reboot_on"] hides it.
            this.onOffLayout.setVisibility(1 < count ? View.VISIBLE : View.GONE);

            // updateSwitchState shows the rows and colors for the start mode; with a null start it
            // leaves everything hidden.
            updateSwitchState(start);
            // Save starts disabled in add mode; updateSaveButton enables it once the required tags
            // exist.
            saveButton.setEnabled(false);
        } else {
            // This local shadows the field until it is copied back below.
            String week = "";
            int hour = 0;
            int minute = 0;
            int firstHour = 0;
            int firstMinute = 0;
            int secondHour = 0;
            int secondMinuts = 0;
            // getIntValue yields 0 for a missing key, so a missing time shows as 00:00. A parse
            // failure is logged and all defaults are kept.
            try {
                JSONObject timingValues = JSON.parseObject(JSONObject.toJSONString(timingData.jsonValues));
                week = timingValues.getString("week");
                hour = timingValues.getIntValue("hour");
                minute = timingValues.getIntValue("minute");
                firstHour = timingValues.getIntValue("firstHour");
                firstMinute = timingValues.getIntValue("firstMinute");
                secondHour = timingValues.getIntValue("secondHour");
                secondMinuts = timingValues.getIntValue("secondMinute");
            } catch (Exception e) {
                ALog.e("TimingDetailFragment", "initViewStatus()", e);
            }

            // These three templates use a single start time under "hour"/"minute"; two of them
            // also set the upgrade or reboot flag used when saving.
            if ("1000201".equalsIgnoreCase(timingData.templateId) || "1000502".equalsIgnoreCase(timingData.templateId) || "1000503".equalsIgnoreCase(timingData.templateId))
            {
                start = "on";
                if( "1000502".equalsIgnoreCase(timingData.templateId) )
                {
                    isUpgradeOn = true;
                }
                if( "1000503".equalsIgnoreCase(timingData.templateId) )
                {
                    isRebootOn = true;
                }

                onButton.setVisibility(View.VISIBLE);
                startTimePicker.setCurrentHour(Integer.valueOf(hour));
                startTimePicker.setCurrentMinute(Integer.valueOf(minute));
                this.startTimeText.setText( formatTime( hour , minute ) );
                // The tag is derived the same way as in add mode. For example, hour 7 and minute
                // 30 give 730.
                this.startTimeText.setTag( Integer.valueOf( (hour * 100) + minute ) );
            }
            else if ("1000202".equalsIgnoreCase(timingData.templateId))
            {
                start = "off";
                offButton.setVisibility(View.VISIBLE);
                stopTimePicker.setCurrentHour(Integer.valueOf(hour));
                stopTimePicker.setCurrentMinute(Integer.valueOf(minute));
                this.stopTimeText.setText( formatTime( hour , minute ) );
                this.stopTimeText.setTag( Integer.valueOf( (hour * 100) + minute ) );
            }
            else if ("1000203".equalsIgnoreCase(timingData.templateId) || "1000501".equalsIgnoreCase(timingData.templateId) )
            {
                // These two templates store two times, firstHour/firstMinute for start and
                // secondHour/secondMinute for stop.
                start = "on_off";
                if( "1000501".equalsIgnoreCase(timingData.templateId) )
                {
                    isAppOnOff = true;
                }

                onOffButton.setVisibility(View.VISIBLE);
                startTimePicker.setCurrentHour(Integer.valueOf(firstHour));
                startTimePicker.setCurrentMinute(Integer.valueOf(firstMinute));
                startTimeText.setText( formatTime( firstHour , firstMinute ) );

                stopTimePicker.setCurrentHour(Integer.valueOf(secondHour));
                stopTimePicker.setCurrentMinute(Integer.valueOf(secondMinuts));
                stopTimeText.setText( formatTime( secondHour , secondMinuts ) );

                startTimeText.setTag( Integer.valueOf( firstMinute + (firstHour * 100) ) );
                stopTimeText.setTag( Integer.valueOf( secondMinuts + (secondHour * 100) ) );
            }
            else
            {
                // With an unrecognised template no mode button or time row is shown, but save is
                // still enabled below.
                start = null;
            }

            this.week = week;
            // Edit mode enables save at once; updateSaveButton also returns true whenever
            // isAddMode is false.
            saveButton.setEnabled(true);
            this.onOffLayout.setVisibility(View.GONE);
        }

        // Reads the field, so in add mode it shows the null week set by loadArguments; repeatText
        // changes only if the converted text is non-empty.
        showWeek(this.week);

        // In on_off mode both rows are shown with collapsed pickers; tapping a row expands its
        // picker.
        if ("on".equalsIgnoreCase(start)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            startTimePicker.setVisibility(View.VISIBLE);
            startTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_up);
        } else if ("off".equalsIgnoreCase(start)) {
            stopTimeLayout.setVisibility(View.VISIBLE);
            stopTimePicker.setVisibility(View.VISIBLE);
            this.stopTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_up);
        } else if ("on_off".equalsIgnoreCase(start)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            startTimePicker.setVisibility(View.GONE);
            startTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);

            stopTimeLayout.setVisibility(View.VISIBLE);
            stopTimePicker.setVisibility(View.GONE);
            this.stopTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
        }

    }

    /**
     * Brings the texts and pickers back in line with the tags. A tag of 1345 gives hour 1345 / 100
     * = 13 and minute 1345 % 100 = 45. With no tag, the picker shows the current time while the
     * text shows the unset string.
     */
    private void restoreTimeViews(){
        is24Hour = DateFormat.is24HourFormat( getActivity() );
        startTimePicker.setIs24HourView( is24Hour );
        stopTimePicker.setIs24HourView( is24Hour );

        // Time tags are stored as hour * 100 + minute
        Object startTimeTag = startTimeText.getTag();
        if(null != startTimeTag ){
            int startTime = (Integer)startTimeTag;
            startTimeText.setText( formatTime(startTime / 100 , startTime % 100));
            startTimePicker.setCurrentHour( startTime / 100 );
            startTimePicker.setCurrentMinute( startTime % 100 );
        }else{
            Calendar calendar = Calendar.getInstance();
            int calenderHour    = calendar.get( Calendar.HOUR_OF_DAY );
            int calenderMinutes = calendar.get( Calendar.MINUTE );
            startTimePicker.setCurrentHour(calenderHour);
            startTimePicker.setCurrentMinute(calenderMinutes);
            startTimeText.setText( ResourceIds.StringIds.timing_unset );
        }

        Object stopTimeTag = stopTimeText.getTag();
        if(null != stopTimeTag){
            int stopTime = (Integer)stopTimeTag;
            stopTimeText.setText(formatTime(stopTime / 100 , stopTime % 100));
            stopTimePicker.setCurrentHour(stopTime / 100);
            stopTimePicker.setCurrentMinute(stopTime % 100);
        }else{
            Calendar calendar = Calendar.getInstance();
            int calenderHour    = calendar.get( Calendar.HOUR_OF_DAY );
            int calenderMinutes = calendar.get( Calendar.MINUTE );
            stopTimePicker.setCurrentHour(calenderHour);
            stopTimePicker.setCurrentMinute(calenderMinutes);
            stopTimeText.setText( ResourceIds.StringIds.timing_unset );
        }
    }

    /**
     * Add mode needs a mode tag, the time tag or tags that mode uses, and the week tag. For
     * example, "on_off" with a start tag but no stop tag disables save. Edit mode is always
     * enabled.
     */
    private void updateSaveButton()
    {
        boolean ret = true;
        if( isAddMode )
        {
            // The cast requires the tag to be a String or null; only initViewStatus3 and the mode
            // buttons set it.
            String onOffTag = ( String ) onOffLayout.getTag();
            if( "on".equals( onOffTag ) )
            {
                ret = startTimeText.getTag() != null && repeatText.getTag() != null;
            }
            else if( "off".equals( onOffTag ) )
            {
                ret = stopTimeText.getTag() != null && repeatText.getTag() != null;
            }
            else if( "on_off".equals( onOffTag ) )
            {
                ret = startTimeText.getTag() != null && stopTimeText.getTag() != null && repeatText.getTag() != null;
            }
            else
            {
                ret = false;
            }
        }

        saveButton.setEnabled( ret );
    }

    /**
     * Collapses both rows, then shows the rows for the given state and gives the active button
     * white text on the accent color, while the others get the reverse. A null or unknown state
     * leaves both rows hidden and the button colors unchanged.
     */
    private void updateSwitchState(final String state) {
        final Resources res = getResources();

        startTimeLayout.setVisibility(View.GONE);
        startTimePicker.setVisibility(View.GONE);

        stopTimeLayout.setVisibility(View.GONE);
        stopTimePicker.setVisibility(View.GONE);

        startTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
        this.stopTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);

        if ("on".equalsIgnoreCase(state)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            startTimePicker.setVisibility(View.VISIBLE);
            startTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_up);
            onButton.setTextColor(res.getColor(ResourceIds.Color2.color_ffffff));
            // The background is set from a color resource id.
            onButton.setBackgroundResource(ResourceIds.Color2.color_00c7b2);
            offButton.setTextColor(res.getColor(ResourceIds.Color2.color_00c7b2));
            offButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            onOffButton.setTextColor(res.getColor(ResourceIds.Color2.color_00c7b2));
            onOffButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
        } else if ("off".equalsIgnoreCase(state)) {
            stopTimeLayout.setVisibility(View.VISIBLE);
            stopTimePicker.setVisibility(View.VISIBLE);
            this.stopTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_up);
            onButton.setTextColor(res.getColor(ResourceIds.Color2.color_00c7b2));
            onButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            offButton.setTextColor(res.getColor(ResourceIds.Color2.color_ffffff));
            offButton.setBackgroundResource(ResourceIds.Color2.color_00c7b2);
            onOffButton.setTextColor(res.getColor(ResourceIds.Color2.color_00c7b2));
            onOffButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
        } else if ("on_off".equalsIgnoreCase(state)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            startTimePicker.setVisibility(View.GONE);
            stopTimeLayout.setVisibility(View.VISIBLE);
            stopTimePicker.setVisibility(View.GONE);
            startTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
            this.stopTimeArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
            onButton.setTextColor(res.getColor(ResourceIds.Color2.color_00c7b2));
            onButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            offButton.setTextColor(res.getColor(ResourceIds.Color2.color_00c7b2));
            offButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            onOffButton.setTextColor(res.getColor(ResourceIds.Color2.color_ffffff));
            onOffButton.setBackgroundResource(ResourceIds.Color2.color_00c7b2);
        }
    }

    /**
     * The empty-string tag is only a non-null marker that a week has been chosen. Empty converted
     * text leaves both the previous text and the tag unchanged.
     */
    private void showWeek(final String week)
    {
        String text = TimingWeekUtil.convertDayOfWeek( week );

        if( ! TextUtils.isEmpty(text) )
        {
            repeatText.setText( text );
            repeatText.setTag( "" );
        }
    }


    /**
     * Adds an "attrSet" entry listing the object's own keys. For example, {"power":1} becomes
     * {"power":1,"attrSet":["power"]}. The key array is copied before the put, so "attrSet" never
     * lists itself.
     */
    private JSONObject toJsonWithAttrSet(Object value)
    {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(value));
        Set<String> keySet = jsonObject.keySet();
        Object[] array = keySet.toArray();
        jsonObject.put("attrSet", array );
        return jsonObject;
    }

    /**
     * Builds "GMT±HH:MM" from the raw zone offset plus the current DST offset. For example,
     * 28800000 ms gives 480 minutes, which is "GMT+08:00". For -12600000 ms: -210 minutes turns
     * into sign '-' and 210, which gives "GMT-03:30".
     */
    private String getTimeZoneString()
    {
        TimeZone timeZone=TimeZone.getDefault();
        int offset = getZoneOffset() + timeZone.getRawOffset();
        // milliseconds to minutes
        offset /= 60000;
        // The sign is kept as an int char code and cast back to char when appended.
        int sign ='+';
        if(offset < 0)
        {
            sign = '-';
            offset = - offset;
        }
        // Nine characters fit "GMT+HH:MM" exactly.
        final StringBuilder builder = new StringBuilder( 9 );
        builder.append( "GMT" );
        builder.append((char) sign);
        appendZeroPadded(builder, 2, offset/60 );
        builder.append( ':' );
        appendZeroPadded(builder, 2, offset%60 );
        return builder.toString();
    }

    /**
     * Left-pads with zeros up to count digits, so 5 becomes "05". Values already that long or
     * longer are appended as they are.
     */
    private void appendZeroPadded(StringBuilder bldr, int count ,int val){
        String value = Integer.toString( val );
        for( int i = 0 ; i < count - value.length() ; i++ ){
            bldr.append('0');
        }
        bldr.append(value);
    }

    /**
     * Returns the DST offset in milliseconds, in effect now in the default zone, through a
     * Calendar. The format and parse round trip drops sub-second precision. Any exception yields
     * 0.
     */
    private int getZoneOffset()
    {
        int offset = 0;
        Calendar cal = null;
        try
        {
            final SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            cal = Calendar.getInstance();
            cal.setTime(sdf.parse( sdf.format( new Date() ) ) );
            offset = cal.get(Calendar.DST_OFFSET);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            offset = 0;
        }
        return offset;
    }

    /**
     * Builds a new template from the selected mode and the device's actions, then sends it.
     * Nothing is sent, and no loading is shown, when there is no device info. Save is only enabled
     * with a mode tag set, so one of the three branches normally applies.
     */
    private void submitAddTiming()
    {
        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo();
        if( null != deviceInfo )
        {
            TimingData timingData = new TimingData();
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put( "deviceUuid" , deviceInfo.uuid );
            hashMap.put( "timeZone" , getTimeZoneString() );
            hashMap.put( "week" , week);

            String onOffTag = ( String ) onOffLayout.getTag();
            if( "on".equalsIgnoreCase( onOffTag ) )
            {
                // Upgrade is tested before reboot, so if both flags are set the upgrade template
                // is used.
                if( isUpgradeOn )
                {
                    timingData.templateId = "1000502";
                }
                else if( isRebootOn )
                {
                    timingData.templateId = "1000503";

                    // The reboot template carries the device method, with the actions map as
                    // "params", only when a method exists; a null actions map is replaced by an
                    // empty one first.
                    if( null != deviceInfo.method )
                    {
                        hashMap.put( "method" , deviceInfo.method );
                        if( null == deviceInfo.actions ) deviceInfo.actions = new HashMap<>();
                        hashMap.put( "params" , deviceInfo.actions );
                    }
                }
                else
                {
                    timingData.templateId = "1000201";
                    // The plain on template sends the device's "on" action, with its key list, as
                    // the first action.
                    hashMap.put( "firstActionParams" , toJsonWithAttrSet( deviceInfo.actions.get( "on" ) ) );
                }

                // Every on-type template takes its time from the start picker; off takes its time
                // from the stop picker.
                hashMap.put("hour", startTimePicker.getCurrentHour());
                hashMap.put("minute", startTimePicker.getCurrentMinute());
            }
            else if( "off".equalsIgnoreCase( onOffTag ) )
            {
                timingData.templateId = "1000202";
                hashMap.put("firstActionParams", toJsonWithAttrSet(deviceInfo.actions.get("off")) );
                hashMap.put("hour", stopTimePicker.getCurrentHour());
                hashMap.put("minute", stopTimePicker.getCurrentMinute());
            }
            else if( "on_off".equalsIgnoreCase( onOffTag ) )
            {
                if( isAppOnOff )
                {
                    timingData.templateId = "1000501";
                }
                else
                {
                    timingData.templateId = "1000203";
                }

                // On then off sends "on" as the first action at the start picker's time and "off"
                // as the second at the stop picker's time.
                hashMap.put("firstActionParams", toJsonWithAttrSet(deviceInfo.actions.get("on")) );
                hashMap.put("secondActionParams", toJsonWithAttrSet(deviceInfo.actions.get("off")) );

                hashMap.put("firstHour", startTimePicker.getCurrentHour());
                hashMap.put("firstMinute", startTimePicker.getCurrentMinute());
                hashMap.put("secondHour", stopTimePicker.getCurrentHour());
                hashMap.put("secondMinute", stopTimePicker.getCurrentMinute());
            }

            timingData.sceneGroup = deviceInfo.sceneGroup;
            timingData.jsonValues = hashMap;

            // The loading view stays up until the add result event hides it.
            loadingView.showLoading( 0 , 0 );
            if( null != timingRequester ) timingRequester.requestAddTimingData( timingData );

        }
    }

    /**
     * Keeps the loaded values, so keys it does not touch are sent back unchanged. It overwrites
     * the time zone and week, and the times the templateId uses. An unrecognised templateId
     * updates only the time zone and week.
     */
    private void submitUpdateTiming()
    {
        JSONObject timingValues = null;
        // A non-JSONObject value is converted into a new object through JSON text; an existing
        // JSONObject is edited in place.
        if( ! ( timingData.jsonValues instanceof JSONObject ) )
        {
            timingValues = JSON.parseObject(JSON.toJSONString(timingData.jsonValues));
        }
        else
        {
            timingValues = ( JSONObject ) timingData.jsonValues;
        }

        if( timingValues != null )
        {
            timingValues.put( "timeZone" , getTimeZoneString() );
            timingValues.put("week", week);

            if( "1000201".equals( timingData.templateId ) || "1000502".equalsIgnoreCase( timingData.templateId ) || "1000503".equalsIgnoreCase( timingData.templateId ) )
            {
                timingValues.put("hour", startTimePicker.getCurrentHour());
                timingValues.put("minute", startTimePicker.getCurrentMinute());
            }
            else if( "1000202".equals( timingData.templateId ) )
            {
                timingValues.put("hour", stopTimePicker.getCurrentHour());
                timingValues.put("minute", stopTimePicker.getCurrentMinute());
            }
            else if( "1000203".equals( timingData.templateId ) || "1000501".equalsIgnoreCase( timingData.templateId ) )
            {
                timingValues.put("firstHour", startTimePicker.getCurrentHour());
                timingValues.put("firstMinute", startTimePicker.getCurrentMinute());
                timingValues.put("secondHour", stopTimePicker.getCurrentHour());
                timingValues.put("secondMinute", stopTimePicker.getCurrentMinute());
            }

            // The field then holds the JSONObject form that is sent.
            timingData.jsonValues = timingValues;
            loadingView.showLoading( 0 , 0 );
            if( null != timingRequester ) timingRequester.requestUpdateTimingData( timingData );
        }
    }

    /**
     * In 12-hour mode, hours above 12 drop by 12, while hour 0 becomes "12". Example: 13:07 becomes
     * the PM text, then "01:07". The minute is always zero-padded to two digits.
     */
    private String formatTime(final int hour, final int minute) {
        // Reads the system setting on each call, so texts follow a change even before the field is
        // refreshed. Hour 12 keeps its number with the PM label, the label is followed by two
        // spaces, and in 24-hour mode 9:05 gives "09:05".
        final boolean is24Hour = DateFormat.is24HourFormat(getActivity());
        String signText = "";
        if( !is24Hour ){
            signText = getString( hour < 12 ? ResourceIds.StringIds.timing_am : ResourceIds.StringIds.timing_pm ) + "  ";
        }

        int text_hour = hour;
        if( !is24Hour && 12 < hour ) text_hour -= 12;
        else if( !is24Hour && 0 == hour ) text_hour = 12;

        return signText + ( text_hour < 10 ? ( "0" + text_hour ):text_hour ) + ":" + ( minute > 9 ? minute : ("0" + minute) );
    }

    /**
     * One listener serves both pickers and tells them apart by view id. It writes the formatted
     * text and the encoded tag, so 18:30 becomes 1830, and then re-checks save.
     */
    class TimeChangedListener implements TimePicker.OnTimeChangedListener
    {
        private TimeChangedListener() {}

        @Override
        public void onTimeChanged(final TimePicker view , final int hourOfDay, final int minute) {
            int viewId = view.getId();
            if( viewId == ResourceIds.ViewIds.timepicker_timingdetail_start )
            {
                startTimeText.setText( formatTime( hourOfDay , minute ) );
                startTimeText.setTag( Integer.valueOf( hourOfDay * 100 + minute ) );
            }
            else if( viewId == ResourceIds.ViewIds.timepicker_timingdetail_stop )
            {
                stopTimeText.setText( formatTime( hourOfDay, minute ) );
                stopTimeText.setTag( Integer.valueOf( hourOfDay * 100 + minute ) );
            }

            updateSaveButton();
        }
    }

    /**
     * One click handler serves every clickable view and dispatches on the view id.
     */
    class ButtonClickListener implements View.OnClickListener
    {
        private ButtonClickListener() {}

        @Override
        public void onClick( View v )
        {
            int viewId = v.getId();
            if( viewId == ResourceIds.ViewIds.layout_timingdetail_repeater )
            {
                // Passes the current week to the dialog and collapses both pickers while it is
                // open.
                TimingPeriodDialog2 dialog = TimingPeriodDialog2.newInstance( getActivity(), getChannelID(), week );
                dialog.show();
                startTimePicker.setVisibility(View.GONE);
                startTimeArrow.setImageResource( ResourceIds.Drawable2.ic_arrow_down );
                stopTimePicker.setVisibility( View.GONE );
                stopTimeArrow.setImageResource( ResourceIds.Drawable2.ic_arrow_down );
            }
            else if( viewId == ResourceIds.ViewIds.layout_timingdetail_starttime )
            {
                // Toggles the start picker and its arrow; opening it closes the stop picker, so at
                // most one picker is expanded.
                boolean flag = !(startTimePicker.getVisibility() == View.VISIBLE);
                startTimeArrow.setImageResource(flag ? ResourceIds.Drawable2.ic_arrow_up : ResourceIds.Drawable2.ic_arrow_down );
                startTimePicker.setVisibility(flag ? View.VISIBLE : View.GONE);
                if (flag) {
                    stopTimePicker.setVisibility(View.GONE);
                }
            }
            else if( viewId == ResourceIds.ViewIds.layout_timingdetail_stoptime )
            {
                // Mirrors the start row: toggles the stop picker and closes the start picker when
                // opening.
                boolean flag = !(stopTimePicker.getVisibility() == View.VISIBLE);
                stopTimeArrow.setImageResource( flag ? ResourceIds.Drawable2.ic_arrow_up : ResourceIds.Drawable2.ic_arrow_down) ;
                stopTimePicker.setVisibility( flag ? View.VISIBLE : View.GONE );
                if(flag) startTimePicker.setVisibility( View.GONE );
            }
            else if( viewId == ResourceIds.ViewIds.button_timingdetail_onoff )
            {
                // Each mode button records its mode in the onOffLayout tag, re-lays out the rows
                // and re-checks whether save is allowed.
                onOffLayout.setTag( "on_off" );
                updateSwitchState("on_off");
                updateSaveButton();
            }
            else if( viewId == ResourceIds.ViewIds.button_timingdetail_on )
            {
                onOffLayout.setTag( "on" );
                updateSwitchState("on");
                updateSaveButton();
            }
            else if( viewId == ResourceIds.ViewIds.button_timingdetail_off )
            {
                onOffLayout.setTag( "off" );
                updateSwitchState("off");
                updateSaveButton();
            }
            else if( viewId == ResourceIds.ViewIds.button_timingdetail_save )
            {
                // Edit mode relies on timingData having been filled by the get reply.
                if( isAddMode )
                {
                    submitAddTiming();
                }
                else
                {
                    submitUpdateTiming();
                }
            }
            else if( viewId == ResourceIds.ViewIds.button_timingdetail_cancel )
            {
                // Cancel leaves the screen without sending anything.
                TimingActivity activity = ( TimingActivity ) getActivity();
                if( null != activity ) activity.back();
            }
        }

    }
}
