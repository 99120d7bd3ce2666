/*
 * Animates a prefix icon in front of the text while playing, cycling through three icon strings by
 * reposting itself on the view's message queue. setText is overridden to keep the unadorned text,
 * and the status decides how it is drawn: plain for Stop, with the first icon for Pause, or
 * through the animation loop for Playing. Detaching from the window removes pending callbacks.
 */
package com.aliyun.alink.page.soundbox.uikit.textview;

import android.content.Context;
import android.os.Handler;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.utils.SpannedBuilder;

import unnamed.ResourceIds;

public class PlayingTextView extends TextView implements Runnable{
	private int interval = INTERVAL_UPDATE;
	private CharSequence text;
	private int index = 0;
	private Status status = Status.Stop;
	private static final int INTERVAL_UPDATE = 300;
	public enum Status{
		Stop,
		Pause,
		Playing
	}
	/**
	 * Read from the application instance when the class loads, so that instance must exist before
	 * the first PlayingTextView is created.
	 */
	private static final String[] icons = new String[]{
			AlinkApplication.getInstance().getString(ResourceIds.StringIds.icon_play_status_1),
			AlinkApplication.getInstance().getString(ResourceIds.StringIds.icon_play_status_2),
			AlinkApplication.getInstance().getString(ResourceIds.StringIds.icon_play_status_3)};
	public PlayingTextView(Context context) {
		this(context, null);
	}

	public PlayingTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		if (this.status != status) {
			this.status = status;
			if (Status.Playing == status) {
				index = 0;
				// Cleared first so that only one repost chain runs.
				removeCallbacks(this);
				run();
			} else if(Status.Pause == status){
				setIcon(0);
				if (getHandler() != null) {
					getHandler().removeCallbacks(this);
				}
			} else {
				// Goes back through the override, which in Stop draws the plain text.
				setText(text);
				if (getHandler() != null) {
					getHandler().removeCallbacks(this);
				}
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Handler handler = getHandler();
		if (handler != null) {
			handler.removeCallbacks(this);
		}
	}
	
	private void setIcon(int index){
		String icon = icons[index];
		// Icon, a space, then the text; both spans cover only the first character.
		SpannedBuilder builder = new SpannedBuilder(icon + " " + text);
		builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Calls super directly so the override is not re-entered.
		super.setText(builder.build(), BufferType.SPANNABLE);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		this.text = text;
		// If this runs from TextView's own constructor, status is still null because field
		// initialisers run after super(), so the plain branch is taken.
		if (Status.Playing == status) {
			removeCallbacks(this);
			run();
		} else if(Status.Pause == status){
			setIcon(0);
		} else {
			super.setText(text, type);
		}
	}

	@Override
	public void run() {
		if (Status.Playing == status) {
			setIcon(index);
			
			// With three icons, index 2 draws the last icon and then wraps to 0.
			index++;
			if (index >= icons.length) {
				index = 0;
			}
			postDelayed(this, getInterval());
		}
	}

}
