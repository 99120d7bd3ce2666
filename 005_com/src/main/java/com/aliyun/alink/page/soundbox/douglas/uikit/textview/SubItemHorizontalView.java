/*
 * Shows one sub item as a row with a logo and a name, and marks it as playing by spinning the logo
 * and showing a pause icon, or as stopped by halting the spin and showing a play icon. The
 * rotation animator is built on the first play request, reused after that, and dropped on detach.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.home.modules.SubItem;

import unnamed.ImageLoader2;
import unnamed.ResourceIds;

public class SubItemHorizontalView extends RelativeLayout {

    private ImageView logo;
    private ImageView icon;
    private TextView name;

    private Animator animator;
    /**
     * Last value passed to setPlaying, returned by isPlaying; it is not read back from the
     * animator.
     */
    private boolean isPlaying;

    public SubItemHorizontalView(Context context) {
        this(context, null);
    }

    public SubItemHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubItemHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), ResourceIds.layout.soundbox_view_channel_subitem_horizontal, this);
        name = (TextView) findViewById(ResourceIds.id.textview_soundbox_channel_subitem);
        icon = (ImageView) findViewById(ResourceIds.id.imageview_soundbox_channel_subitem_play);
        logo = (ImageView) findViewById(ResourceIds.id.imageview_soundbox_channel_subitem);
    }

    public void setItem(SubItem item) {
        new ImageLoader2().loadSmallImage(logo, item.getLogo());
        name.setText(item.getName());
    }

    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            if (animator == null) {
                // One full turn takes 8 seconds at constant speed, and Integer.MAX_VALUE repeats
                // keep it turning until it is cancelled.
                ObjectAnimator animator = ObjectAnimator.ofFloat(logo, "rotation", 0f, 360.f);
                animator.setDuration(8 * 1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(Integer.MAX_VALUE);
                this.animator = animator;
            }

            // Checking isRunning keeps a repeated play request from restarting the spin from 0
            // degrees.
            if (!animator.isRunning()) {
                animator.start();
            }
            icon.setImageResource(ResourceIds.drawable2.soundbox_ic_pause_music);
        } else {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
                // The logo is turned back upright only when a running spin is stopped here.
                logo.setRotation(0);
            }
            icon.setImageResource(ResourceIds.drawable2.soundbox_ic_play_music);
        }
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            // Dropping the animator means the next play request after reattaching builds a new
            // one.
            animator = null;
        }
    }
}
