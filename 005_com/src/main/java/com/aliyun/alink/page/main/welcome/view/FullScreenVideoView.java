/*
 * Fills the whole screen with a VideoView no matter what its parent offers. onMeasure ignores both
 * measure specs and always reports the screen width and the screen height plus the system
 * navigation bar height, so the video also reaches under the navigation bar area.
 */
package com.aliyun.alink.page.main.welcome.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.VideoView;

import unnamed.DensityUtils;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        this(context, null);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) DensityUtils.getScreenWidth(getContext()), (int) DensityUtils.getScreenHeight(getContext()) + getNavigationBarHeight());
    }

    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's own navigation_bar_height dimension by name from the android
        // package.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }
}
