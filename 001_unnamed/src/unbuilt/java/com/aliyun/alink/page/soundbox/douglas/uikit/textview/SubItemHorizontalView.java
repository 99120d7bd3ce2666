/*
 * Row view that shows a sub-item's logo and name beside an icon for playing or paused. While
 * playing, the logo spins continuously through an animator that is created lazily, reused across
 * play calls and released when the view detaches.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.home.modules.SubItem;

import unnamed.ImageLoader2;
import unnamed.ResourceIds2;

public class SubItemHorizontalView extends RelativeLayout {

    private ImageView logo;

    private TextView name;

    private ImageView icon;

    /**
     * Null until the first setPlaying(true); reset to null on detach, so the next play builds a
     * fresh animator.
     */
    private Animator animator;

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
        // Inflating with this view as root attaches the layout's children, so the findViewById
        // calls below find them.
        View.inflate(getContext(), ResourceIds2.LayoutIds.subItemHorizontal, this);

        name = (TextView) findViewById(ResourceIds2.ViewIds.name);
        icon = (ImageView) findViewById(ResourceIds2.ViewIds.icon);
        logo = (ImageView) findViewById(ResourceIds2.ViewIds.logo);
    }

    public void setItem(SubItem item) {
        // The logo image comes from the item's logo value through ImageLoader2.
        new ImageLoader2().loadSmallImage(logo, item.getLogo());
        name.setText(item.getName());
    }

    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            if (animator == null) {
                // One full turn every 8000 ms at constant speed. A repeat count of
                // Integer.MAX_VALUE keeps it turning until it is cancelled.
                ObjectAnimator animator = ObjectAnimator.ofFloat(logo, "rotation", 0.0f, 360.0f);
                animator.setDuration(8000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(Integer.MAX_VALUE);
                this.animator = animator;
            }

            // Checked so that repeated play calls do not restart the rotation from 0 degrees.
            if (!animator.isRunning()) {
                animator.start();
            }

            icon.setImageResource(ResourceIds2.Drawable2.playingIcon);
        } else {
            if (animator != null && animator.isRunning()) {
                // Cancel leaves the logo at its current angle, so the rotation is set back to 0 to
                // show it upright.
                animator.cancel();
                logo.setRotation(0.0f);
            }

            icon.setImageResource(ResourceIds2.Drawable2.pausedIcon);
        }

        // Recorded in both branches; isPlaying() reports the last value passed in.
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled and dropped so no running animation stays tied to the detached view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
