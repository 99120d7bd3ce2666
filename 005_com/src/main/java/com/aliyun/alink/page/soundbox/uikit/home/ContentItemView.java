/*
 * A list row that shows a sub item's logo and name and a play/pause icon for whether that item is
 * playing. The playing flag is kept locally, so the icon is reloaded only when the state actually
 * changes.
 */
package com.aliyun.alink.page.soundbox.uikit.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.uikit.model.SubItem;

import unnamed.ResourceIds;
import unnamed.ImageLoader2;

public class ContentItemView extends RelativeLayout {

	private ImageView logo;
	private ImageView icon;
	private TextView title;
	private TextView info;
	private boolean isPlaying;

	public ContentItemView(Context context) {
		this(context, null);
	}

	public ContentItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ContentItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Inflating with this as root attaches the layout's children directly to this view, so the
		// findViewById calls below find them.
		inflate(getContext(), ResourceIds.Layout.soundbox_view_content_item, this);
		logo = (ImageView) findViewById(ResourceIds.ViewIds.imageview_soundbox_content_item);
		icon = (ImageView) findViewById(ResourceIds.ViewIds.imageview_soundbox_content_item_play_status);
		title = (TextView) findViewById(ResourceIds.ViewIds.textview_soundbox_content_item_title);
		info = (TextView) findViewById(ResourceIds.ViewIds.textview_soundbox_content_item_sub_title);
	}

	public void setSubItem(SubItem item) {
		// A new loader is created on each call, and the logo is fetched from the item's logo
		// value.
		ImageLoader2 imageLoader = new ImageLoader2();
		imageLoader.loadSmallImage(logo, item.getLogo());
		title.setText(item.getName());
	}
	
	public void setPlaying(boolean playing){
		// isPlaying starts false, so an initial setPlaying(false) leaves the icon as the layout
		// defines it.
		if (isPlaying != playing) {
			if (playing) {
				icon.setImageResource(ResourceIds.Drawable2.soundbox_ic_pause_music);
			} else {
				icon.setImageResource(ResourceIds.Drawable2.soundbox_ic_play_music);
			}
			isPlaying = playing;
		}
	}
	
	public boolean isPlaying(){
		return isPlaying;
	}
}
