/*
 * A FrameLayout that inflates its own layout and shows a delay as text. setTime builds a duration
 * string from hours, minutes and seconds, setType picks one of two fixed captions, and
 * setTextColor recolours both texts. Every constructor runs init, so both TextView fields are set
 * before any setter can be called.
 */
package com.aliyun.alink.page.timing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ResourceIds;

/**
 *
 * DelayLabel :延时触发View
 */
public class DelayLabel extends FrameLayout {
    private TextView time = null;
    private TextView type = null;

    public DelayLabel(Context context) {
        super(context);
        init();
    }

    public DelayLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DelayLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout is inflated with a null parent and then added, so the root's XML layout
        // params are dropped and the FrameLayout gives it default ones.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.view_timing_delaylabel, null);
        addView(view);
        time = ((TextView)view.findViewById(ResourceIds.ViewIds.textview_timing_delaylabel_time));
        type = ((TextView)view.findViewById(ResourceIds.ViewIds.textview_timing_delaylabel_type));
    }

    public void setTime(long hour, long minute, long second) {
        String str;
        // Leading zero units are dropped but inner ones kept. (1, 0, 5) gives 1, hours unit, 0,
        // minutes unit, 5, seconds unit, while (0, 0, 5) gives only 5 and the seconds unit. Values
        // are neither padded nor range-checked.
        if (hour > 0) {
            str = hour + getContext().getString(ResourceIds.StringIds.timing_hours) + minute + getContext().getString(ResourceIds.StringIds.timing_minutes) + second + getContext().getString(ResourceIds.StringIds.timing_second);
        } else if (minute > 0) {
            str = minute + getContext().getString(ResourceIds.StringIds.timing_minutes) + second + getContext().getString(ResourceIds.StringIds.timing_second);
        } else {
            str = second + getContext().getString(ResourceIds.StringIds.timing_second);
        }
        time.setText(str);
    }

    public void setType(boolean isPositiveDelay) {
        // True shows the begin-at caption and false the end-at caption; both are string resources.
        type.setText(isPositiveDelay ? ResourceIds.StringIds.timing_delay_beginat : ResourceIds.StringIds.timing_delay_endat);
    }

    public void setTextColor(int color) {
        time.setTextColor(color);
        type.setTextColor(color);
    }
}
