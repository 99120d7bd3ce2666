/*
 * A sub item row showing a logo, a name, a line with the provider and update time, and a
 * play/pause icon. The icon is reloaded only when the playing state changes, which is tracked in a
 * local flag.
 */
package com.aliyun.alink.page.soundbox.uikit.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.uikit.model.SubItem;

import java.util.Calendar;

import unnamed.ResourceIds;
import unnamed.ImageLoader2;
import unnamed.DateUtils4;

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

	public SubItemVerticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		inflate(getContext(), ResourceIds.Layout.soundbox_view_channel_subitem_vertical, this);
		logo = (ImageView) findViewById(ResourceIds.ViewIds.imageview_soundbox_channel_subitem);
		icon = (ImageView) findViewById(ResourceIds.ViewIds.imageview_soundbox_channel_subitem_play);
		title = (TextView) findViewById(ResourceIds.ViewIds.textview_soundbox_subitem_title);
		info = (TextView) findViewById(ResourceIds.ViewIds.textview_soundbox_subitem_info);

	}

	public void setSubItem(SubItem item) {
		// A new loader is created on each call.
		ImageLoader2 imageLoader = new ImageLoader2();
		imageLoader.loadSmallImage(logo, item.getLogo());
		
		title.setText(item.getName());

		// The info text is the provider, a hyphen, then the update time. When that time falls on
		// the same day as now, it is a fixed prefix with hour and minute; otherwise it is the day
		// format from DateUtils4.
		StringBuilder sb = new StringBuilder();
		sb.append(item.getProvider()).append("-");
		if (DateUtils4.isSameDay(Calendar.getInstance().getTimeInMillis(),
				item.getUpdateTime())) {
			sb.append(DateUtils4.format("今天 HH:mm", item.getUpdateTime()));
		} else {
			sb.append(DateUtils4.formatDay(item.getUpdateTime()));
		}
		info.setText(sb.toString());
	}

	public void setPlaying(boolean playing) {
		// isPlaying starts false, so the first setPlaying(false) changes nothing.
		if (isPlaying != playing) {
			if (playing) {
				icon.setImageResource(ResourceIds.Drawable2.soundbox_ic_pause_music);
			} else {
				icon.setImageResource(ResourceIds.Drawable2.soundbox_ic_play_music);
			}
			isPlaying = playing;
		}
	}

	public boolean isPlaying() {
		return isPlaying;
	}

}
