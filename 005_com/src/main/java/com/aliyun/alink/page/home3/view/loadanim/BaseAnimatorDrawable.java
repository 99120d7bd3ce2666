/*
 * Serves as the base for a drawable whose frames come from a Track object and a ValueAnimator
 * supplied by a subclass. The first draw call only starts the animation. Later draws hand the
 * canvas to drawTrack while the animator runs and draw nothing once it stops. start cancels a
 * running animator and calls setupAnimators, which must hand an animator to setAnimator before
 * start runs it. Bounds changes resize the Track, and the shared paint carries alpha and color
 * filter for subclasses.
 */
package com.aliyun.alink.page.home3.view.loadanim;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import unnamed.Track;

public abstract class BaseAnimatorDrawable extends Drawable implements Animatable {

    protected Track track = null;
    private ValueAnimator animator;
    private boolean firstDraw = true; // 是否第一次绘制Drawable，默认为true，绘制后设置为false
    protected long duration = 200; // 动画时长
    protected long startDelay = 0; // 动画开始延迟时间
    protected Paint paint;
    /**
     * Forwards the Track's invalidate and schedule requests to this drawable, so a change in the
     * Track redraws and schedules against whatever hosts this drawable.
     */
    protected final Callback callback = new Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            unscheduleSelf(what);
        }
    };

    public interface OnAnimatorListener {
        void onAnimationStart(BaseAnimatorDrawable animatorDrawable);
        void onAnimationEnd(BaseAnimatorDrawable animatorDrawable);
    }

    public OnAnimatorListener listener = null; // 动画回调接口


    /**
     * The track must not be null, since its callback is set right away. A duration of zero or less
     * keeps the default of 200.
     */
    public BaseAnimatorDrawable(Track track, long duration) {
        this.track = track;
        this.track.setCallback(callback);
        if (duration > 0) {
            this.duration = duration;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        updateTrackSize();
    }

    /**
     * 重新更新Track的尺寸
     */
    private void updateTrackSize() {
        if (null != track) {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            track.resize(width, height);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The frame that starts the animation draws nothing itself; drawing happens on later
        // invalidates while the animator runs.
        if (firstDraw) {
            start();
            firstDraw = false;
        } else if (isRunning()) {
            drawTrack(canvas);
        }
    }

    /**
     * 绘制{@link Track}，及{@link Track}绘制的路径和样式。
     *
     * @param canvas 画布
     */
    public abstract void drawTrack(@NonNull Canvas canvas);

    /**
     * 初始化动画
     */
    public abstract void setupAnimators();

    public Paint getPaint() {
        return paint;
    }

    public long getDuration() {
        return duration;
    }

    public void setStartDelay(long delay) {
        if (delay >= 0) {
            startDelay = delay;
        }
    }

    public long getStartDelay() {
        return startDelay;
    }

    /**
     * A null animator is ignored, so if setupAnimators passes null, start reuses the previous
     * animator.
     */
    protected void setAnimator(ValueAnimator animator) {
        if (null != animator) {
            this.animator = animator;
        }
    }

    @Override
    public void start() {
        // Cancelling first keeps the old animator from still driving the track after a new one
        // replaces it when start is called mid-run.
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        setupAnimators();
        if (null != animator) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return null != animator && animator.isRunning();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 设置回调监听
     *
     * @param listener {@link OnAnimatorListener}
     */
    public void setOnAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
    }
}
