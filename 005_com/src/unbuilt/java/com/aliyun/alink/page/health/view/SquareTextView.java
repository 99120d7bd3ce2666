/*
 * Measures a TextView as a square whose side is the larger of the default width and height, then
 * lets TextView lay out its text inside that exact square.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView {
    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // For an 80 px wide, 120 px tall default measurement the side is 120, and both dimensions
        // are then forced to 120.
        int size = height > width ? height : width;
        int newSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(newSpec, newSpec);
    }
}
