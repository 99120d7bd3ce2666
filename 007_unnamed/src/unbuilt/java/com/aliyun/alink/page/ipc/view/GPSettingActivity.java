/*
 * Edits a camera guard schedule made of an on/off flag, a start time, a stop time and a repeat
 * value. The start and stop times are held as seconds since midnight. All four values are read
 * from the launching intent and are returned under the same extra keys when back is pressed. Two
 * time pickers and a whole-day switch write into startSeconds and stopSeconds. updateTimeDisplay
 * copies those fields back out to the labels and pickers on every resume. Clicks are handled by
 * GPSettingClickListener, which is built with this activity, and the public static accessors
 * expose private fields to such outside code.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.GPSettingClickListener;
import unnamed.RecordSchedule;
import unnamed.ResourceIds2;

public class GPSettingActivity extends CommonActivity {
	
	@InjectView("topContainer")
	private View topContainer;
	
	@InjectView("startTimeContainer")
	private View startTimeContainer;
	@InjectView("startSelectorContainer")
	private View startSelectorContainer;
	@InjectView("stopTimeContainer")
	private View stopTimeContainer;
	@InjectView("stopSelectorContainer")
	private View stopSelectorContainer;
	
	@InjectView("startTime")
	TextView startTimeText;
	@InjectView("stopTime")
	TextView stopTimeText;
	
	@InjectView("repeatContainer")
	private View repeatContainer;
	@InjectView("repeat")
	private TextView repeatText;
	
	@InjectView("startTimePicker")
	private TimePicker startTimePicker;
	@InjectView("stopTimePicker")
	private TimePicker stopTimePicker;
	
	@InjectView("ipc_gp_setting_switch")
	private SwitchButton guardSwitch;
	
	@InjectView("ipc_gp_whole_day")
	private SwitchButton wholeDaySwitch;
	
	/**
	 * Flags for whether each time selector is open; this class only reads and sets them through
	 * the static accessors below.
	 */
	private boolean startPickerShown = false;
	private boolean stopPickerShown = false;
	
	public static boolean setStartPickerShown(GPSettingActivity instance, boolean shown){
		instance.startPickerShown = shown;
		return shown;
	}
	
	public static boolean isStartPickerShown(GPSettingActivity instance){
		return instance.startPickerShown;
	}

	public static boolean setStopPickerShown(GPSettingActivity instance, boolean shown){
		instance.stopPickerShown = shown;
		return shown;
	}
	
	public static boolean isStopPickerShown(GPSettingActivity instance){
		return instance.stopPickerShown;
	}
	
    /**
     * Seconds since midnight, built as hour*3600 + minute*60, so 08:05 is 29100.
     */
    int startSeconds = 0;
    int stopSeconds = 0;
    
    private int repeatDays = 0;
	
	boolean guardEnabled = false;

	public static int getRepeatDays(GPSettingActivity mInstance) {
		return mInstance.repeatDays;
	}
	
	public static View getStartSelectorContainer(GPSettingActivity mInstance){
		return mInstance.startSelectorContainer;
	}
	
	public static View getStopSelectorContainer(GPSettingActivity mInstance){
		return mInstance.stopSelectorContainer;
	}

	/**
	 * True only when the range is exactly 00:00 to 23:59; recomputed by updateWholeDayState after
	 * every time change.
	 */
	boolean wholeDay = false;
	
	// 23:59 in seconds
	int fullDayStopSeconds = 86340;
	
	/**
	 * The range restored when the whole-day switch is turned off; seeded in onCreate and
	 * overwritten each time whole day is turned on.
	 */
	int savedStartSeconds = 0;
	int savedStopSeconds = 0;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds2.ResourceValues.ipc_gp_setting);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
        	guardEnabled = intent.getBooleanExtra("IPC_Guard_Time_Enable", false);
            // A missing time extra gives -1, which updateTimeDisplay shows as 00 : 00, because -1
            // / 3600 and (-1 % 3600) / 60 both truncate to 0 in Java.
            startSeconds = intent.getIntExtra("IPC_GuardPeriod_StartTime", -1);
            stopSeconds = intent.getIntExtra("IPC_GuardPeriod_StopTime", -1);
            repeatDays = intent.getIntExtra("IPC_GuardPeriod_Repeat", 0);
		}
        
        backButton.setOnClickListener(clickListener);
        titleView.setText(ResourceIds2.ResourceIds.ipc_gp_setting_title);
        
        repeatContainer.setOnClickListener(clickListener);
        startTimeContainer.setOnClickListener(clickListener);
        stopTimeContainer.setOnClickListener(clickListener);
        
        startTimePicker.setIs24HourView(true);
        startTimePicker.setOnTimeChangedListener(timeChangedListener);
        stopTimePicker.setIs24HourView(true);
        stopTimePicker.setOnTimeChangedListener(timeChangedListener);
        
        // The guard switch is set before its listener is attached, so this initial state does not
        // run onCheckedChanged; the whole-day switch gets its state later from
        // updateWholeDayState.
        guardSwitch.setChecked(guardEnabled);
        guardSwitch.setOnCheckedChangeListener(checkedListener);
        
        wholeDaySwitch.setOnCheckedChangeListener(checkedListener);
        
        // If the incoming range is already whole day, the range to restore falls back to 07:00
        // (25200) to 22:00 (79200), because restoring 00:00 to 23:59 would just select whole day
        // again.
        if (startSeconds==0  && stopSeconds==fullDayStopSeconds) {
			savedStartSeconds = 7*3600;
			savedStopSeconds = 79200;
		}else {
			savedStartSeconds = startSeconds;
			savedStopSeconds = stopSeconds;
		}
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including right after onActivityResult, so a repeat value returned
		// from the repeat screen reaches the label here.
		updateTimeDisplay();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Uses GONE rather than INVISIBLE so the layout closes the gap while guarding is off.
	 */
	private void setGuardPeriodVisible(boolean visible){
		if (visible) {
			topContainer.setVisibility(View.VISIBLE);
			repeatContainer.setVisibility(View.VISIBLE);
		}else {
			topContainer.setVisibility(View.GONE);
			repeatContainer.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener clickListener = new GPSettingClickListener(this);
	
	private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			int id = buttonView.getId();
			
			if (ResourceIds2.Id.ipc_gp_setting_switch == id) {
				guardEnabled = isChecked;
				setGuardPeriodVisible(guardEnabled);
			}else if( ResourceIds2.Id.ipc_gp_whole_day == id) {
				// Turning whole day on saves the current range first, so turning it off again
				// brings that range back; updateTimeDisplay then moves both pickers to match.
				wholeDay = isChecked;
				if (wholeDay) {
					savedStartSeconds = startSeconds;
					savedStopSeconds = stopSeconds;
					
					startSeconds = 0;
					stopSeconds = fullDayStopSeconds;
				}else {
					startSeconds = savedStartSeconds;
					stopSeconds = savedStopSeconds;
				}
				updateTimeDisplay();
			}
		}
	};
	
	private TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
		
		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			// Builds a zero-padded 'HH : MM' label and stores the time in seconds; for example,
			// 7:05 gives '07 : 05' and 7*3600 + 5*60 = 25500.
			if (ResourceIds2.Id.startTimePicker == view.getId()) {
				String str = "";
				if (hourOfDay < 10) {
					str += "0" + hourOfDay;
				}else {
					str += hourOfDay;
				}
				str += " : ";
				if(minute < 10){
					str += "0" + minute;
				}else {
					str += minute;
				}
				startTimeText.setText(str);
				
				startSeconds = hourOfDay * 3600 + minute * 60;
				
				// Re-evaluates whole day, so picking 00:00 and 23:59 by hand turns the switch on
				// without running its listener.
				updateWholeDayState();
			}else if (ResourceIds2.Id.stopTimePicker == view.getId()) {
				String str = "";
				if (hourOfDay < 10) {
					str += "0" + hourOfDay;
				}else {
					str += hourOfDay;
				}
				str += " : ";
				if(minute < 10){
					str += "0" + minute;
				}else {
					str += minute;
				}
				stopTimeText.setText(str);
				
				stopSeconds = hourOfDay * 3600 + minute * 60;
				
				updateWholeDayState();
			}
		}
	};
	
    @Override
    public void onBackPressed() {
    	// Sends back all four values, edited or not, under the keys they were read from; setResult
    	// must come before super.onBackPressed, which finishes the activity.
    	Intent result = new Intent();  
    	Log.i("fflog", "GuardTime Enable = " + guardEnabled);
    	result.putExtra("IPC_Guard_Time_Enable", guardEnabled);
    	result.putExtra("IPC_GuardPeriod_StartTime", startSeconds);
    	result.putExtra("IPC_GuardPeriod_StopTime", stopSeconds);
    	result.putExtra("IPC_GuardPeriod_Repeat", repeatDays);
    	setResult(RESULT_OK, result);  
    	super.onBackPressed();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 with RESULT_OK carries the new repeat value; the label is refreshed in
		// onResume, which follows this call.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			repeatDays = data.getIntExtra("IPC_GuardPeriod_Repeat", 0);
		}
	}
    
    /**
     * Splits each seconds value into hour and minute, writes the padded label and moves the
     * picker, then syncs the whole-day switch and the visibility of the schedule rows from the
     * fields.
     */
    final void updateTimeDisplay(){
    	String repeat = RecordSchedule.formatDays(repeatDays);
		repeatText.setText(repeat);
		
    	int time = startSeconds;
		int h = time / 3600;
		int m = (time % 3600) / 60;
		String str = "";
		if (h < 10) {
			str += "0" + h;
		}else {
			str += h;
		}
		str += " : ";
		if(m < 10){
			str += "0" + m;
		}else {
			str += m;
		}
		startTimeText.setText(str);
		startTimePicker.setCurrentHour(h);
		
		startTimePicker.setCurrentMinute(m);
		
		time = stopSeconds;
		h = time / 3600;
		m = (time % 3600) / 60;
		str = "";
		if (h < 10) {
			str += "0" + h;
		}else {
			str += h;
		}
		str += " : ";
		if(m < 10){
			str += "0" + m;
		}else {
			str += m;
		}
		stopTimeText.setText(str);
		stopTimePicker.setCurrentHour(h);
		
		stopTimePicker.setCurrentMinute(m);
		
		updateWholeDayState();
		
		setGuardPeriodVisible(guardEnabled);
    }

	final void updateWholeDayState(){
		if (startSeconds==0  && stopSeconds==fullDayStopSeconds) {
			wholeDay = true;
		}else {
			wholeDay = false;
		}
		setWholeDayChecked(wholeDay);
    }
	
	/**
	 * The listener is removed while the state is set, so this programmatic change does not run
	 * onCheckedChanged; otherwise that handler would overwrite savedStartSeconds and
	 * savedStopSeconds and reset the range.
	 */
	private void setWholeDayChecked(boolean checked){
		wholeDaySwitch.setOnCheckedChangeListener(null);
		wholeDaySwitch.setChecked(checked);
		
		wholeDaySwitch.setOnCheckedChangeListener(checkedListener);
	}
}
