/*
 * Draws a single progress ring like its parent, pulled further in from the view edge, with 2dp
 * strokes for both the background and progress arcs.
 */
package com.aliyun.alink.page.health.view.circles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.DensityUtils;

public class HealthDataCircleView extends SimpleCircleView {

    private int OUTTER_OFFSET;

    public HealthDataCircleView(Context context) {
        super(context);
    }

    public HealthDataCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        OUTTER_OFFSET = DensityUtils.dp2px(getContext(), 5);
        getCirclePaint().setStrokeWidth(DensityUtils.dp2px(getContext(), 2));
        getBackgourndPaint().setStrokeWidth(DensityUtils.dp2px(getContext(), 2));
    }

    /**
     * The amount given to narrowRectF is the truncated stroke width plus the 5dp offset, e.g. 2dp
     * + 5dp = 7dp; the background arc spans mFullAngle and the progress arc mTargetPercent of it.
     */
    @Override
    protected int drawCircle(Canvas canvas, RectF rectF) {

        //带着画笔宽度向内缩
        DensityUtils.narrowRectF(rectF, (int) getCirclePaint().getStrokeWidth() + OUTTER_OFFSET);

        if (mNeedBackgoundCircle) {
            canvas.drawArc(rectF, mStartAngle, mFullAngle, false, getBackgourndPaint());
        }

        canvas.drawArc(rectF, mStartAngle, mTargetPercent * mFullAngle, false, getCirclePaint());
        return 0;
    }
}
