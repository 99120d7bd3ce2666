/*
 * Builds a time-of-day picker from an hour wheel and a minute wheel, with a title and a hidden
 * summary text. init inflates the layout into this view, fills the wheels with 0 to 23 and 0 to
 * 59, and gives both the same TimePickItemSelectedListener. getSelectedTime and setSelectedTime
 * convert between the wheel positions and a millisecond count.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;

import unnamed.NumericWheelAdapter;
import unnamed.ResourceIds5;
import unnamed.TimePickItemSelectedListener;

public class TimePickView extends LinearLayout {
	private TextView titleText;
	public TextView timeText;
	public WheelView hourWheel;
	public WheelView minuteWheel;

	public OnTimeSelectedListener onTimeSelectedListener;

	public interface OnTimeSelectedListener {
		public abstract void onTimeSelected(long seconds);
	}

	public TimePickView(Context context) {
		super(context);
		init();
	}

	public TimePickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimePickView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		LayoutInflater.from(getContext()).inflate(ResourceIds5.LayoutRes.time_pick_view, this, true);
		titleText = (TextView)findViewById(ResourceIds5.Ids2.time_pick_title);
		timeText = (TextView)findViewById(ResourceIds5.Ids2.time_pick_time);
		hourWheel = (WheelView) findViewById(ResourceIds5.Ids2.time_pick_hour_wheel);
		minuteWheel = (WheelView) findViewById(ResourceIds5.Ids2.time_pick_minute_wheel);

		// The summary text starts hidden; setSelectedTime updates its text without showing it.
		timeText.setVisibility(View.GONE);

		// One listener instance, built with this view, serves both wheels.
		TimePickItemSelectedListener listener = new TimePickItemSelectedListener(this);

		// 设置起始时间
		timeText.setText("0分");
		// 设置小时adapter
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setLabel("小时");
		hourWheel.setOnItemSelectedListener(listener);
		// 设置分钟adapter
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
		minuteWheel.setLabel("分");
		minuteWheel.setOnItemSelectedListener(listener);
	}

	/**
	 * Example: hour 2 and minute 30 give 7,200,000 + 1,800,000 = 9,000,000 ms. The largest value,
	 * 23:59, is 86,340,000, which stays within int range before it widens to long.
	 */
	public long getSelectedTime() {
		// 转化成毫秒数
		long seconds =
				hourWheel.getCurrentItem() * 60 * 60 * 1000
						+ minuteWheel.getCurrentItem() * 60 * 1000;
		return seconds;
	}

	public void setSelectedTime(long seconds) {
		// Takes milliseconds despite the parameter name. Example: 9,000,000 selects minute
		// (9,000,000 % 3,600,000) / 60,000 = 30 and hour 2.
		minuteWheel.setCurrentItem((int) ((seconds % 3600000) / 60000));
		hourWheel.setCurrentItem((int) (seconds / 3600000));

		// The summary leaves out the hour part when it is zero, so 1,800,000 gives just 30 and the
		// minute label, while 9,000,000 gives 2 hours and 30 minutes.
		timeText.setText((seconds / 3600000 > 0 ? (seconds / 3600000) + "小时" : "")
                            + (seconds % 3600000 / 60000) + "分");
	}

	public OnTimeSelectedListener getOnTimeSelectedListener() {
		return onTimeSelectedListener;
	}

	public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
		this.onTimeSelectedListener = onTimeSelectedListener;
	}

	public void setTitle(String title){
		titleText.setText(title);
	}
	
}
