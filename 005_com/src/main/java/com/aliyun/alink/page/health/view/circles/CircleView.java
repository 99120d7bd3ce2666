/*
 * Provides the base for ring views drawn as arcs inside the view's bounds. onDraw builds or reuses
 * a bounds rect and hands separate copies to beforeDrawCircle and then drawCircle, which
 * subclasses implement with the shared start angle, sweep and optional interpolator. AnimationTask
 * drives frame-by-frame redraws by reposting itself on the view until its isDone check passes.
 */
package com.aliyun.alink.page.health.view.circles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.aliyun.alink.page.health.view.IStatable;

import java.util.Random;

public abstract class CircleView extends View implements IStatable {
    /**
     * Angles are degrees as Canvas.drawArc takes them, clockwise from the positive x axis, so -90
     * starts at the top and 360 closes the ring.
     */
    protected float mStartAngle = -90;
    protected float mFullAngle = 360;
    protected Interpolator mInterpolator;

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
    }

    public void setFullAngle(float fullAngle) {
        mFullAngle = fullAngle;
    }

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private RectF mViewRectF;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bounds rect is cached on the first draw with a nonzero size and rebuilt whenever
        // the view size changes.
        if (mViewRectF == null || mViewRectF.width() != getWidth()
                || mViewRectF.height() != getHeight()) {
            int w = getWidth();
            int h = getHeight();
            if ((w + h) > 0) {
                mViewRectF = new RectF(0, 0, w, h);
            }
        }

        // Each hook gets its own copy, so narrowing in beforeDrawCircle does not reach drawCircle
        // and neither alters the cached rect; the int drawCircle returns is not used here.
        beforeDrawCircle(canvas, new RectF(mViewRectF));
        drawCircle(canvas, new RectF(mViewRectF));
    }

    protected void beforeDrawCircle(Canvas canvas, RectF rect) {
    }

    protected abstract int drawCircle(Canvas canvas, RectF rectF);

    public abstract Paint getCirclePaint();

    public abstract class AnimationTask implements Runnable {
        public long interval = 15L;

        protected AnimationTask() {
        }

        /**
         * Each step updates before checking isDone, so every post advances the state at least
         * once; posting again while a chain runs starts a second chain stepping alongside it.
         */
        @Override
        public void run() {
            refresh();
            if (!isDone()) {
                postDelayed(this, interval);
            }
        }

        protected void refresh() {
            update();
            invalidate();
        }

        protected abstract boolean isDone();

        protected abstract void update();
    }

    private int randomColor() {
        return Color.argb(33,
                //int a, int r, int g, int b
                new Random().nextInt(255) + 1,
                new Random().nextInt(255) + 1,
                new Random().nextInt(255) + 1);
    }

    public void setInterpolator(Interpolator t) {
        mInterpolator = t;
    }
}
