package com.aliyun.alink.page.upgradeguide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxHeightContainer extends FrameLayout {
    private int mMaxHeight = 0;

    public MaxHeightContainer(Context context) {
        super(context);
    }

    public MaxHeightContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Caps the measured height at mMaxHeight whatever the spec mode, keeping the parent's mode
     * except UNSPECIFIED, which is measured as AT_MOST mMaxHeight.
     * With the default 0, the height is forced to zero until setMaxHeight is called.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        int calcSpecSize = specSize;

        if (specMode == MeasureSpec.EXACTLY) {
            if (calcSpecSize > mMaxHeight) {
                calcSpecSize = mMaxHeight;
            }
        }
        if (specMode == MeasureSpec.UNSPECIFIED) {
            calcSpecSize = mMaxHeight;
            specMode = MeasureSpec.AT_MOST;
        }
        if (specMode == MeasureSpec.AT_MOST) {
            if (calcSpecSize > mMaxHeight) {
                calcSpecSize = mMaxHeight;
            }
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(calcSpecSize, specMode));
    }

    /**
     * A new cap only takes effect after a new measure, hence the layout request.
     */
    public void setMaxHeight(int height) {
        mMaxHeight = height;
        requestLayout();
        invalidate();
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }
}
