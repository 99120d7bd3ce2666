package com.aliyun.alink.mplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {

    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

    /** The width / height aspect ratio to use. */
    private float videoAspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set the aspect ratio that this {@link AspectRatioFrameLayout} should enforce.
     *
     * @param widthHeightRatio The width to height ratio.
     */
    public void setAspectRatio(float widthHeightRatio) {

        if (videoAspectRatio != widthHeightRatio) {
            this.videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero means no ratio is set, so the size measured by FrameLayout is kept as it is.
        if (videoAspectRatio == 0) {
            // Aspect ratio not set.
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // Relative mismatch, e.g. video 16:9 (1.78) in a 1000x1000 view gives 1.78 / 1.0 - 1 =
        // 0.78.
        float aspectDeformation = videoAspectRatio / viewAspectRatio - 1;
        // Mismatches up to 1% are ignored to avoid relayouts over rounding noise.
        if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
            // We're within the allowed tolerance.
            return;
        }
        // A wider video keeps the width and shrinks the height; a taller one keeps the height and
        // shrinks the width.
        if (aspectDeformation > 0) {
            height = (int) (width / videoAspectRatio);
        } else {
            width = (int) (height * videoAspectRatio);
        }
        // EXACTLY makes the view take the corrected box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
