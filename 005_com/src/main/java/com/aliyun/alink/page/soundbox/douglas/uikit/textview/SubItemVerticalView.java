/*
 * Shows one sub item as an entry with its logo, its name as a title and an info line made of the
 * provider and the update time, plus a play or pause icon that follows setPlaying.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.home.modules.SubItem;

import java.util.Calendar;

import unnamed.DateUtils4;
import unnamed.ImageLoader2;
import unnamed.ResourceIds;

public class SubItemVerticalView extends RelativeLayout {

    private ImageView logo;
    private ImageView icon;
    private TextView title;
    private TextView info;

    /**
     * Holds the last value passed to setPlaying for isPlaying; the view only swaps the icon from
     * it.
     */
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
        inflate(getContext(), ResourceIds.layout.soundbox_view_channel_subitem_vertical, this);
        logo = (ImageView) findViewById(ResourceIds.id.imageview_soundbox_channel_subitem);
        icon = (ImageView) findViewById(ResourceIds.id.imageview_soundbox_channel_subitem_play);
        title = (TextView) findViewById(ResourceIds.id.textview_soundbox_subitem_title);
        info = (TextView) findViewById(ResourceIds.id.textview_soundbox_subitem_info);
    }

    public void setSubItem(SubItem item) {
        new ImageLoader2().loadSmallImage(logo, item.getLogo());

        title.setText(item.getName());

        // The info line is the provider, a hyphen, then the time text chosen below.
        StringBuilder builder = new StringBuilder();
        builder.append(item.getProvider()).append("-");
        // The update time is checked against the current time; when DateUtils4.isSameDay agrees,
        // the text uses a pattern starting with 今天 (today) and showing hours and minutes,
        // otherwise the day form from formatDay.
        if (DateUtils4.isSameDay(Calendar.getInstance().getTimeInMillis(), item.getUpdateTime())) {
            builder.append(DateUtils4.format("今天" + " HH:mm", item.getUpdateTime()));
        } else {
            builder.append(DateUtils4.formatDay(item.getUpdateTime()));
        }
        info.setText(builder.toString());
    }

    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            icon.setImageResource(ResourceIds.drawable2.soundbox_ic_pause_music);
        } else {
            icon.setImageResource(ResourceIds.drawable2.soundbox_ic_play_music);
        }
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
