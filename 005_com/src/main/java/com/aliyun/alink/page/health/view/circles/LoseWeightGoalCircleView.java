/*
 * Draws the weight-loss goal ring as a MultiCircleView with a thicker stroke, larger marker point
 * and larger edge offset, keeping the 130-degree start, 280-degree sweep and 0.57 point used by
 * the health panel. It also builds two background paints of one color, 15dp and 1dp wide.
 */
package com.aliyun.alink.page.health.view.circles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.DensityUtils;

/**
 * 减肥目标的圆环
 */
public class LoseWeightGoalCircleView extends MultiCircleView {
    public LoseWeightGoalCircleView(Context context) {
        super(context);
    }

    public LoseWeightGoalCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Paint mBgCircl1Paint;
    private Paint mBgCircl2Paint;

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);

        setOutterOffset(DensityUtils.dp2px(getContext(), 10));
        setPointRadius(DensityUtils.dp2px(getContext(), 6.5f));
        getCirclePaint().setStrokeWidth(DensityUtils.dp2px(getContext(), 3.5f));

        setStartAngle(130);
        setFullAngle(280);
        setPointPercent(.57f);

        mBgCircl1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgCircl1Paint.setColor(0x66CCCCCC);
        mBgCircl1Paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 15));
        mBgCircl1Paint.setStyle(Paint.Style.STROKE);

        mBgCircl2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgCircl2Paint.setColor(0x66CCCCCC);
        mBgCircl2Paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        mBgCircl2Paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void beforeDrawCircle(Canvas canvas, RectF rectF) {
        super.beforeDrawCircle(canvas, rectF);
        // rect1F is the same object as rectF, a copy made by onDraw, so narrowing it by stroke
        // plus offset and then by the 15dp width plus 5 leaves the rect drawCircle receives
        // unchanged.
        RectF rect1F = rectF;
        DensityUtils.narrowRectF(rect1F, (int) getCirclePaint().getStrokeWidth() + getOutterOffset());
        DensityUtils.narrowRectF(rect1F, mBgCircl1Paint.getStrokeWidth() + 5);
    }
}
