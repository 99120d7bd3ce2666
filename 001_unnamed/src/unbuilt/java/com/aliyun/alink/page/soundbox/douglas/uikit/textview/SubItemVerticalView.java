/*
 * Row view for a sub-item, showing its logo, title, a "provider-time" info line and an icon for
 * playing or paused. Unlike the horizontal row, it has no animation; setPlaying only swaps the
 * icon.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.home.modules.SubItem;

import java.util.Calendar;

import unnamed.DateFormatUtils;
import unnamed.ImageLoader2;
import unnamed.ResourceIds2;

public class SubItemVerticalView extends RelativeLayout {

    private ImageView logo;

    private ImageView icon;

    private TextView title;

    private TextView info;

    private boolean isPlaying;

    public SubItemVerticalView(Context context) {
        this(context, null);
    }

    public SubItemVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubItemVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with this view as root, so the child lookups below search the inflated layout.
        View.inflate(getContext(), ResourceIds2.LayoutIds.subItemVertical, this);

        logo = (ImageView) findViewById(ResourceIds2.ViewIds.logo);
        icon = (ImageView) findViewById(ResourceIds2.ViewIds.icon);
        title = (TextView) findViewById(ResourceIds2.ViewIds.title);
        info = (TextView) findViewById(ResourceIds2.ViewIds.info);
    }

    public void setSubItem(SubItem item) {
        new ImageLoader2().loadSmallImage(logo, item.getLogo());
        title.setText(item.getName());

        // The info line is the provider, a dash, then the update time.
        StringBuilder builder = new StringBuilder();
        builder.append(item.getProvider()).append("-");
        // Compares the current time with the item's update time. Items updated on the same day use
        // the "今天 HH:mm" pattern; older items use formatDay.
        if (DateFormatUtils.isSameDay(Calendar.getInstance().getTimeInMillis(),
                item.getUpdateTime())) {
            builder.append(DateFormatUtils.format("今天 HH:mm", item.getUpdateTime()));
        } else {
            builder.append(DateFormatUtils.formatDay(item.getUpdateTime()));
        }

        info.setText(builder.toString());
    }

    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            icon.setImageResource(ResourceIds2.Drawable2.playingIcon);
        } else {
            icon.setImageResource(ResourceIds2.Drawable2.pausedIcon);
        }

        // Recorded after the icon swap; isPlaying() returns the last value passed in.
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }
}
