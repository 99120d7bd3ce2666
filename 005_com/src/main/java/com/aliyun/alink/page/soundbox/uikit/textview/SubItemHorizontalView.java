/*
 * A sub item row whose logo spins while playing. setPlaying lazily creates one endless rotation
 * animator, starts it if it is idle and swaps the icon to pause. Stopping cancels the animator and
 * resets the logo's rotation. Detaching cancels and drops the animator, so the next
 * setPlaying(true) builds a fresh one.
 */
package com.aliyun.alink.page.soundbox.uikit.textview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.uikit.model.SubItem;

import unnamed.ResourceIds;
import unnamed.ImageLoader2;

public class SubItemHorizontalView extends RelativeLayout {
	private TextView name;
	private ImageView icon;
	private ImageView logo;
	private Animator animator;
	private boolean isPlaying;

	public SubItemHorizontalView(Context context) {
		this(context, null);
	}

	public SubItemHorizontalView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public SubItemHorizontalView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		inflate(getContext(), ResourceIds.Layout.soundbox_view_channel_subitem_horizontal, this);
		name = (TextView) findViewById(ResourceIds.ViewIds.textview_soundbox_channel_subitem);
		icon = (ImageView) findViewById(ResourceIds.ViewIds.imageview_soundbox_channel_subitem_play);
		logo = (ImageView) findViewById(ResourceIds.ViewIds.imageview_soundbox_channel_subitem);
	}

	public void setItem(SubItem item) {
		ImageLoader2 imageLoader = new ImageLoader2();
		imageLoader.loadSmallImage(logo, item.getLogo());
		name.setText(item.getName());
	}

	public void setPlaying(boolean playing) {
		if (playing) {
			if (animator == null) {
				ObjectAnimator rAnimator = ObjectAnimator.ofFloat(logo,
						"rotation", new float[] { 0F, 360F });
				rAnimator.setDuration(8000L);
				rAnimator.setInterpolator(new LinearInterpolator());
				rAnimator.setRepeatCount(Integer.MAX_VALUE);
				animator = rAnimator;
			}
			if (!animator.isRunning()) {
				animator.start();
			}
			// The icon and flag are set on every call, even when the state is unchanged.
			icon.setImageResource(ResourceIds.Drawable2.soundbox_ic_pause_music);
		} else {
			// Rotation is reset only when a running animation is cancelled.
			if (animator != null && animator.isRunning()) {
				animator.cancel();
				logo.setRotation(0f);
			}
			icon.setImageResource(ResourceIds.Drawable2.soundbox_ic_play_music);
		}
		isPlaying = playing;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}
}
