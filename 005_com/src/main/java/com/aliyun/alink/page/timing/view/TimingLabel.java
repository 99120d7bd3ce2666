/*
 * A FrameLayout that inflates its own layout with three texts: a caption, an AM/PM marker and a
 * clock time. setLabel takes either a string or a resource id, setTime formats the time in 12- or
 * 24-hour style, and setTextColor recolours all three texts. Every constructor runs init, so the
 * fields are ready before any setter runs.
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
 * TimingLabel :定时触发的View.
 *
 */
public class TimingLabel extends FrameLayout {
    private TextView label = null;
    private TextView ap = null;
    private TextView time = null;

    public TimingLabel(Context context) {
        super(context);
        init();
    }

    public TimingLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimingLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout is inflated with a null parent and then added, so the root's XML layout
        // params are dropped in favour of the FrameLayout defaults.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.view_timing_timinglabel, null);
        addView(view);
        label = (TextView)view.findViewById(ResourceIds.ViewIds.textview_timing_timinglabel_label);
        ap = (TextView)view.findViewById(ResourceIds.ViewIds.textview_timing_timinglabel_ap);
        time = (TextView)view.findViewById(ResourceIds.ViewIds.textview_timing_timinglabel_time);
    }

    public void setLabel(String str) {
        label.setText(str);
    }

    public void setLabel(int resId) {
        label.setText(resId);
    }

    /**
     * Hour is expected as 0 to 23. The AM/PM label is chosen before the 12-hour shift, so 13
     * becomes "01" with PM, while 0 becomes "12" with AM and 12 stays "12" with PM.
     */
    public void setTime(boolean is24Hour, int hour, int minute) {
        // In 24-hour mode the marker is hidden, but its text is still set on the next line.
        ap.setVisibility(is24Hour ? View.GONE : View.VISIBLE);
        ap.setText(hour < 12 ? ResourceIds.StringIds.timing_am : ResourceIds.StringIds.timing_pm);
        // The hour is shifted only in 12-hour mode, so in 24-hour mode 23 stays 23.
        if (!is24Hour) {
            if (12 < hour) {
                hour -= 12;
            } else if (0 == hour) {
                hour = 12;
            }
        }
        // Both parts are zero-padded to two digits. Hour 9 and minute 5 give "09:05", and a minute
        // of 10 or more is shown as it is.
        time.setText((hour < 10 ? ("0" + hour) : hour) + ":" + (minute >= 10 ? minute : ("0" + minute)));
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
        time.setTextColor(color);
        ap.setTextColor(color);
    }
}
