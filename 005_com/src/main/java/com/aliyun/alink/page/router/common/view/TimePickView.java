package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;

import unnamed.ResourceIds;
import unnamed.NumericWheelAdapter;

/**
 * The type Time pick view.
 *
 */
public class TimePickView extends LinearLayout {

    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TextView timeText;
    private TextView titleText;

    private OnTimeSelectedListener onTimeSelectedListener;

    /**
     * Instantiates a new Time pick view.
     *
     * @param context the context
     */
    public TimePickView(Context context) {
        super(context);
        init();
    }

    /**
     * Instantiates a new Time pick view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TimePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Instantiates a new Time pick view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public TimePickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.view_router_time_picker, this, true);
        titleText = findViewById(ResourceIds.ViewIds.textview_router_time_pick_title);
        timeText = findViewById(ResourceIds.ViewIds.textview_router_time_pick_time);
        hourWheel = findViewById(ResourceIds.ViewIds.wheelview_router_time_pick_hour);
        minuteWheel = findViewById(ResourceIds.ViewIds.wheelview_router_time_pick_minute);
        // The summary text is hidden by default; it is still kept up to date on every selection
        // and on setSelectedTime.
        timeText.setVisibility(GONE);
        // One listener serves both wheels and ignores selectedItem, reading both current items so
        // the text and callback always reflect the full time.
        OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedItem) {
                timeText.setText(
                        (hourWheel.getCurrentItem() > 0 ? hourWheel.getCurrentItem() + "小时" : "")
                                + (minuteWheel.getCurrentItem() + "分"));
                if (onTimeSelectedListener != null) {
                    onTimeSelectedListener.onTimeSelected(getSelectedTime());
                }
            }
        };
        // Matches the wheels' initial state before any selection fires.
        timeText.setText("0分");
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setLabel("小时");
        hourWheel.setOnItemSelectedListener(onItemSelectedListener);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setLabel("分");
        minuteWheel.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Gets selected time.
     *
     * @return the selected time
     */
    public long getSelectedTime() {
        // Milliseconds from the two wheels, e.g. hour 2 and minute 30 give 2*3600000 + 30*60000 =
        // 9000000. The product is int arithmetic widened to long only on return; the largest
        // value, 23h59m, is 86340000 and fits in an int.
        return hourWheel.getCurrentItem() * 60 * 60 * 1000 + minuteWheel.getCurrentItem() * 60 * 1000;
    }

    /**
     * Sets selected time.
     *
     * @param time the time
     */
    public void setSelectedTime(long time) {
        // Minutes are the remainder within the hour, so 9000000 ms gives 30; seconds and
        // milliseconds are dropped, not rounded.
        minuteWheel.setCurrentItem((int) ((time % (60 * 60 * 1000)) / (60 * 1000)));
        // Hours are not reduced modulo 24, so a time of a day or more yields an item past the
        // adapter's 0 to 23 range.
        hourWheel.setCurrentItem((int) (time / (60 * 60 * 1000)));
        // Built from time rather than read back from the wheels, and with the same format as the
        // selection listener: the hour part only when above zero, then minutes, e.g. "2小时30分" or
        // "30分".
        timeText.setText((time / (60 * 60 * 1000) > 0 ? time / (60 * 60 * 1000) + "小时" : "") + ((time % (60 * 60 * 1000)) / (60 * 1000)) + "分");
    }

    /**
     * Gets on time selected listener.
     *
     * @return the on time selected listener
     */
    public OnTimeSelectedListener getOnTimeSelectedListener() {
        return onTimeSelectedListener;
    }

    /**
     * Sets on time selected listener.
     *
     * @param onTimeSelectedListener the on time selected listener
     */
    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The interface On time selected listener.
     *
     */
    public interface OnTimeSelectedListener {
        /**
         * On time selected.
         *
         * @param millisecondTime the millisecond time
         */
        void onTimeSelected(long millisecondTime);
    }
}
