/*
 * Shows a caption and a clock time with an optional AM/PM marker, all inside one inflated layout.
 * setTime takes a 24-hour value plus a flag for 24-hour display. The marker is hidden in that
 * mode; otherwise the hour is folded into the 12-hour range. Colour changes apply to all three
 * texts together.
 */
package com.aliyun.alink.page.soundbox.timing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ResourceIds;

public class TimingLabel extends FrameLayout {

    private TextView label;
    private TextView amPm;
    private TextView time;

    public TimingLabel(Context context) {
        super(context);
        label = null;
        amPm = null;
        time = null;
        init();
    }

    public TimingLabel(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        label = null;
        amPm = null;
        time = null;
        init();
    }

    public TimingLabel(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        label = null;
        amPm = null;
        time = null;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.view_timing_timinglabel, null);
        addView(view);
        label = (TextView) view.findViewById(ResourceIds.ViewIds.textview_timing_timinglabel_label);
        amPm = (TextView) view.findViewById(ResourceIds.ViewIds.textview_timing_timinglabel_ap);
        time = (TextView) view.findViewById(ResourceIds.ViewIds.textview_timing_timinglabel_time);
    }

    /**
     * Plain text here, a string resource id in the overload below.
     */
    public void setLabel(String s) {
        label.setText(s);
    }

    public void setLabel(int i) {
        label.setText(i);
    }

    /**
     * flag true means 24-hour display; i is an hour from 0 to 23 and j a minute. The AM/PM string
     * is picked from i before any shift, so 0 is AM even though it is shown as 12.
     */
    public void setTime(boolean flag, int i, int j) {
        int text = 0;
        amPm.setVisibility(flag ? View.GONE : View.VISIBLE);
        if(i < 12)
        	text = ResourceIds.StringIds.timing_am;
        else 
        	text = ResourceIds.StringIds.timing_pm;
        amPm.setText(text);
        // In 12-hour mode hours above 12 are shifted: 13 becomes 1, 12 stays 12, and 0 becomes
        // 12.
        if (!flag && 12 < i)
          	i -= 12;
        else if (!flag && i == 0)
          	i = 12;
        // Both fields are padded to two digits: flag false, i 13, j 5 gives PM and 01:05; flag
        // true gives 13:05.
        time.setText(new StringBuilder().append("").append(i >= 10 ? Integer.valueOf(i) : (new StringBuilder()).append("0").append(i).toString()).append(":").append(j >= 10 ? j : "0" + j).toString());
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
        time.setTextColor(color);
        amPm.setTextColor(color);
    }

}
