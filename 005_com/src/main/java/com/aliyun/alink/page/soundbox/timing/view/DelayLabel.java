/*
 * Shows a duration and a caption in one inflated layout. setTime formats hours, minutes and
 * seconds into the time text, dropping leading units that are zero. setType switches the caption
 * between two fixed strings, and setTextColor colours both texts together.
 */
package com.aliyun.alink.page.soundbox.timing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ResourceIds;

public class DelayLabel extends FrameLayout {

    private TextView time;
    private TextView type;

    public DelayLabel(Context context) {
        super(context);
        time = null;
        type = null;
        init();
    }

    public DelayLabel(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        time = null;
        type = null;
        init();
    }

    public DelayLabel(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        time = null;
        type = null;
        init();
    }

    private void init() {
        // Inflated with no parent, so layout attributes on the layout's root are not applied;
        // addView then gives it default frame parameters.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.view_timing_delaylabel, null);
        addView(view);
        time = (TextView) view.findViewById(ResourceIds.ViewIds.textview_timing_delaylabel_time);
        type = (TextView) view.findViewById(ResourceIds.ViewIds.textview_timing_delaylabel_type);
    }

    /**
     * Larger units are shown only when positive, and once hours appear, minutes and seconds follow
     * even when zero. For 0, 5, 3 the text is 5, the minutes suffix, 3, then the seconds suffix;
     * zero or negative hours and minutes fall through to seconds alone.
     */
    public void setTime(long hour, long min, long second) {
        String str = "";
        if (hour > 0)
            str = (new StringBuilder()).append(hour).append(getContext().getString(ResourceIds.StringIds.timing_hours)).append(min).append(getContext().getString(ResourceIds.StringIds.timing_minutes)).append(second).append(getContext().getString(ResourceIds.StringIds.timing_second)).toString();
        else
        if (min > 0)
            str = (new StringBuilder()).append(min).append(getContext().getString(ResourceIds.StringIds.timing_minutes)).append(second).append(getContext().getString(ResourceIds.StringIds.timing_second)).toString();
        else
            str = (new StringBuilder()).append(second).append(getContext().getString(ResourceIds.StringIds.timing_second)).toString();
        time.setText(str);
    }

    /**
     * True shows the begin-at string resource, false the end-at one.
     */
    public void setType(boolean flag) {
        type.setText(flag ? ResourceIds.StringIds.timing_delay_beginat : ResourceIds.StringIds.timing_delay_endat);
    }

    public void setTextColor(int color) {
        time.setTextColor(color);
        type.setTextColor(color);
    }

}
