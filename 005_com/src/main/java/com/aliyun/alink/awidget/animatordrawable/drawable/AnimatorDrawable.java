/*
 * Wraps a child drawable and animates its alpha, scale, rotation and path through an AnimatorSet
 * built from a list of configs. The builder first calls initParams, which sorts the configs by
 * start delay and records the types and begin values of the earliest group. Each bounds change
 * then lays out the child with padding and pushes those values through the same setters the
 * ObjectAnimators call. draw decides, from the running state and the two draw flags, whether the
 * child is shown, and start waits for the first visible draw.
 */
package com.aliyun.alink.awidget.animatordrawable.drawable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.AlphaAnimator;
import unnamed.BaseAnimatorConfig;
import unnamed.PathAnimator;
import unnamed.RotateAnimator;
import unnamed.ScaleAnimator;
import unnamed.TrackDrawable;

/**
 * 为Drawable添加属性动画
 */
public class AnimatorDrawable extends Drawable implements Animator.AnimatorListener, Animatable, Drawable.Callback {
    /**
     * Copy of padding taken at the first updateBounds call. scale measures its offsets from this
     * base, so repeated scale calls do not compound.
     */
    private Rect basePadding = null;
    private Rect padding = new Rect();
    protected Drawable drawable = null;
    private AnimatorSet animatorSet = null;
    private boolean startOnDraw = false;
    private boolean drawn = false;
    private float pivotXPercent = 0.5F;
    private float pivotYPercent = 0.5F;
    private boolean drawBeforeStart = false;
    private boolean drawAfterEnd = true;
    /**
     * These four fields hold the begin values of the earliest group when drawBeforeStart is set.
     * Afterwards they hold the last values the animators wrote, which applyState re-applies on a
     * bounds change.
     */
    private int beginAlpha = 0;
    private float scaleXValue = 1F;
    private float scaleYValue = 1F;
    private int rotation = 0;
    /**
     * Only initParams changes this field; setTrack does not store the path, so applyState always
     * re-applies this begin path.
     */
    private Path track = new Path();
    /**
     * Becomes true on the first real start and is not reset here. After any start, the not-running
     * case is governed by drawAfterEnd instead of drawBeforeStart.
     */
    private boolean animating = false;
    /**
     * Bitwise OR of the getAnimatorType codes of the earliest config group: 1 alpha, 0x10 (16)
     * scaleX, 0x100 (256) scaleY, 0x1000 (4096) rotate and 0x10000 (65536) track, matching the
     * cases in createAnimator. A type that appears only in later-delayed configs is not set here,
     * and drawTrack and applyState read only this mask.
     */
    private int animatorTypeFlags = 0;

    private OnAnimatorListener listener = null;
    public interface OnAnimatorListener{
        void onAnimationStart(AnimatorDrawable target);

        void onAnimationEnd(AnimatorDrawable target);
    }

    public AnimatorDrawable(Drawable drawable, AnimatorSetBuilder builder, boolean drawBeforeStart, boolean drawAfterEnd){
        if(drawable != null) {
            this.drawable = drawable;
            this.drawable.setCallback(this);
            this.drawBeforeStart = drawBeforeStart;
            this.drawAfterEnd = drawAfterEnd;
            // buildAnimatorSet calls initParams on this instance, so drawBeforeStart must be
            // assigned before this line for the begin values to be recorded.
            this.animatorSet = builder.buildAnimatorSet(this);
            this.animatorSet.addListener(this);
        }
    }

    public AnimatorDrawable(Drawable drawable, AnimatorSetBuilder builder){
        this(drawable, builder, false, true);
    }

    /**
     * Sorts the builder's list in place by ascending start delay, then walks it from the front
     * while the delay equals the first non-null config's delay. Example: alpha at 0 ms, rotate at
     * 0 ms and scaleX at 300 ms give a mask of 0x1001 and leave scaleXValue at 1. A list with no
     * non-null config throws IllegalArgumentException.
     */
    private void initParams(ArrayList<BaseAnimatorConfig> animatorParamsModels){
        Collections.sort(animatorParamsModels, new Comparator<BaseAnimatorConfig>() {
            @Override
            public int compare(BaseAnimatorConfig o1, BaseAnimatorConfig o2) {
                int ret = 0;
                if(o1 != null && o2 != null) {
                    ret = (int)(o1.getStartDelay() - o2.getStartDelay());
                }

                return ret;
            }
        });

        long delay = -1;
        int count = animatorParamsModels.size();
        for(int i = 0; i < count; i++){
            BaseAnimatorConfig model = animatorParamsModels.get(i);
            if(model != null){
                delay = model.getStartDelay();
                break;
            }
        }

        if(-1 != delay){
            for(BaseAnimatorConfig model:animatorParamsModels){
                if(model == null){
                    continue;
                }

                if(delay == model.getStartDelay()){
                    animatorTypeFlags |= model.getAnimatorType();

                    if(drawBeforeStart) {
                        if (model instanceof AlphaAnimator) {
                            beginAlpha = ((AlphaAnimator) model).getBeginAlpha();
                        } else if (model instanceof ScaleAnimator) {
                            switch (model.getAnimatorType()) {
                                case 16: {//scaleX
                                    scaleXValue = ((ScaleAnimator) model).getBeginScale();
                                    break;
                                }
                                case 256: {//scaleY
                                    scaleYValue = ((ScaleAnimator) model).getBeginScale();
                                    break;
                                }
                            }
                        } else if (model instanceof RotateAnimator) {
                            rotation = ((RotateAnimator) model).beginAngle;
                        } else if (model instanceof PathAnimator) {
                            track = ((PathAnimator) model).getBeginPath();
                        }
                    }
                } else {
                    break;
                }
            }
        } else {
            throw new IllegalArgumentException("animatorParamsModels is error!");
        }
    }

    /**
     * Both scale bits together take a single scale call so the child is transformed once. Without
     * drawBeforeStart the default values are pushed, so an alpha config sets the child's alpha to
     * 0 here until an animator writes it.
     */
    private void applyState(){
        if ((animatorTypeFlags & 1) == 1) {//alpha
            setAlpha(beginAlpha);
        }

        if ((animatorTypeFlags & 0x10) == 0x10
                && (animatorTypeFlags & 0x100) == 0x100) {//scale
            scale(scaleXValue, scaleYValue);
        } else if ((animatorTypeFlags & 0x10) == 0x10) {
            setScaleX(scaleXValue);
        } else if ((animatorTypeFlags & 0x100) == 0x100) {
            setScaleY(scaleYValue);
        }

        if ((animatorTypeFlags & 0x1000) == 0x1000) {//rotate
            setRotate(rotation);
        }

        if ((animatorTypeFlags & 0x10000) == 0x10000) {//track
            setTrack(track);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Child bounds must be updated before applyState, since the scale and rotate paths read
        // the current bounds.
        updateBounds();
        applyState();
    }

    private void updateBounds(){
        if(this.drawable != null){
            if(basePadding == null){
                basePadding = new Rect(padding);
            }

            Rect bounds = this.getBounds();
            if(padding == null) {
                this.drawable.setBounds(bounds);
            }else {
                // The child keeps this drawable's top-left corner and loses the total padding from
                // its size; onDraw then shifts it by the left and top padding. Example: bounds
                // 0,0,100,100 with 10 on each side give child bounds 0,0,80,80, drawn at 10 to 90.
                this.drawable.setBounds(bounds.left, bounds.top, bounds.right - padding.left - padding.right, bounds.bottom - padding.top - padding.bottom);
            }
        }
    }

    public void setPadding(Rect padding){
        if(padding != null){
            this.padding = padding;
            updateBounds();
            this.invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if(this.isVisible()) {
            drawn = true;
            if (startOnDraw) {
                this.start();
                startOnDraw = false;
            } else {
                // The child is shown while the set runs, before any start only if drawBeforeStart
                // is set, and after a start only if drawAfterEnd is set. The frame that runs a
                // deferred start draws nothing.
                if (isRunning()) {
                    onDraw(canvas);
                } else if(!animating && drawBeforeStart){
                    onDraw(canvas);
                } else if(animating && drawAfterEnd){
                    onDraw(canvas);
                }
            }
        }
    }

    public void onDraw(Canvas canvas){
        if(padding != null){
            canvas.save();
            canvas.translate(padding.left, padding.top);
            canvas.clipRect(0, 0, this.drawable.getBounds().width(), this.drawable.getBounds().height());
            drawTrack(canvas);
            canvas.restore();
        }else {
            canvas.save();
            drawTrack(canvas);
            canvas.restore();
        }
    }

    /**
     * When none of the five flags is set, the child is never drawn. In the rotate branch a
     * TrackDrawable is drawn unrotated because setRotate already handed it the rotation matrix.
     */
    public void drawTrack(Canvas canvas){
        // The checks run in the order rotate, alpha, scale, track. Only the rotate branch changes
        // the canvas itself; the other properties are already applied to the child drawable.
        if ((animatorTypeFlags & 0x1000) == 0x1000) {//rotate
            if(this.drawable instanceof TrackDrawable){
                this.drawable.draw(canvas);
            }else {
                canvas.save();
                // Non-track children rotate about the center of this drawable's bounds using
                // integer halves, e.g. a 100 by 61 drawable pivots at 50,30. The pivot percentages
                // are not used here.
                canvas.rotate(rotation, this.getBounds().width() / 2, this.getBounds().height() / 2);
                this.drawable.draw(canvas);
                canvas.restore();
            }
        } else if ((animatorTypeFlags & 1) == 1) {//alpha
            this.drawable.draw(canvas);
        } else if ((animatorTypeFlags & 0x10) == 0x10
                || (animatorTypeFlags & 0x100) == 0x100) {//scale
            this.drawable.draw(canvas);
        } else if ((animatorTypeFlags & 0x10000) == 0x10000) {//track
            this.drawable.draw(canvas);
        }

    }

    /**
     * @param x 图形中心位置百分比，0~1
     * @param y 图形中心位置百分比，0~1
     */
    public void setCenterPointPercentage(float x, float y){
        // A value outside 0 to 1 is ignored for its axis and the previous pivot stays; the pivots
        // feed only the TrackDrawable matrices.
        if(x >= 0 && x <= 1){
            pivotXPercent = x;
        }

        if(y >= 0 && y <= 1){
            pivotYPercent = y;
        }
    }

    /**
     * @param rotation 角度
     */
    public void setRotate(int rotation){
        // The "rotate" ObjectAnimator finds this setter by reflection, so its name and int
        // parameter must stay as they are. The same holds for setAlpha, setScaleX, setScaleY and
        // setTrack.
        this.rotation = rotation;
        if(this.drawable instanceof TrackDrawable){
            Matrix matrix = new Matrix();
            // The matrix is rebuilt on each call and pre-scaled with the stored scale, so points
            // are scaled first and rotated second.
            matrix.setRotate(rotation, pivotXPercent * this.drawable.getBounds().width(), pivotYPercent * this.drawable.getBounds().height());

            if((animatorTypeFlags & 0x10) == 0x10
                    && (animatorTypeFlags & 0x100) == 0x100) {
                matrix.preScale(scaleXValue, scaleYValue, pivotXPercent * this.drawable.getBounds().width(), pivotYPercent * this.drawable.getBounds().height());
            }else if((animatorTypeFlags & 0x10) == 0x10) {
                matrix.preScale(scaleXValue, 1F, pivotXPercent * this.drawable.getBounds().width(), pivotYPercent * this.drawable.getBounds().height());
            }else if((animatorTypeFlags & 0x100) == 0x100) {
                matrix.preScale(1F, scaleYValue, pivotXPercent * this.drawable.getBounds().width(), pivotYPercent * this.drawable.getBounds().height());
            }

            ((TrackDrawable) this.drawable).transform(matrix);
        }else {
            this.invalidateSelf();
        }
    }

    public void setScaleX(float scaleX){
        scaleXValue = scaleX;
        scale(scaleXValue, scaleYValue);
    }

    public void setScaleY(float scaleY){
        scaleYValue = scaleY;
        scale(scaleXValue, scaleYValue);
    }

    public void scale(float scaleX, float scaleY){
        if(this.drawable instanceof TrackDrawable){
            Matrix matrix = new Matrix();
            // The order here is reversed from setRotate: preRotate makes points rotate first and
            // scale second.
            matrix.setScale(scaleX, scaleY, pivotXPercent * this.drawable.getBounds().width(), pivotYPercent * this.drawable.getBounds().height());
            if ((animatorTypeFlags & 0x1000) == 0x1000) {
                matrix.preRotate(rotation, pivotXPercent * this.drawable.getBounds().width(), pivotYPercent * this.drawable.getBounds().height());
            }
            ((TrackDrawable) this.drawable).transform(matrix);
        }else {
            // Non-track children are scaled by shrinking their bounds about the center: each side
            // gets its base padding plus half the inner size times (1 - scale). Example: width
            // 100, base padding 0 and scaleX 0.5 give 25 on left and right, a 50-wide child;
            // scales above 1 give negative padding. basePadding must already exist, which the
            // first bounds change ensures.
            Rect bounds = this.getBounds();
            setPadding(new Rect(
                    (int) (basePadding.left + ((bounds.width() - basePadding.left - basePadding.right) * 0.5) * (1F - scaleX)),
                    (int) (basePadding.top + ((bounds.height() - basePadding.top - basePadding.bottom) * 0.5) * (1F - scaleY)),
                    (int) (basePadding.right + ((bounds.width() - basePadding.left - basePadding.right) * 0.5) * (1F - scaleX)),
                    (int) (basePadding.bottom + ((bounds.height() - basePadding.top - basePadding.bottom) * 0.5) * (1F - scaleY))));
        }
    }

    public void setTrack(Path track){
        if(this.drawable instanceof TrackDrawable){
            ((TrackDrawable) this.drawable).setTrack(track);
        }
    }

    @Override
    public void start() {
        if(!drawn){
            startOnDraw = true;
        }else {
            // Before restarting, a set that is started or running is cancelled. The framework's
            // cancel also fires onAnimationEnd, so the listener sees an end event before the new
            // start.
            if (animatorSet.isRunning() || animatorSet.isStarted()) {
                animatorSet.cancel();
            }

            animating = true;
            animatorSet.start();
        }
    }

    @Override
    public void stop() {
        if(animatorSet.isRunning() || animatorSet.isStarted()){
            animatorSet.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    @Override
    public void setAlpha(int i) {
        beginAlpha = i;
        this.drawable.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    /**
     * Forwards the child's invalidate and schedule requests to this drawable's own callback, so
     * the host redraws when the child changes.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
        scheduleSelf(runnable, l);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Each child ObjectAnimator also has this object as its listener, so the AnimatorSet check
        // keeps per-property events from reaching the listener.
        if((animator instanceof AnimatorSet) && listener != null){
            listener.onAnimationStart(AnimatorDrawable.this);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if((animator instanceof AnimatorSet) && listener != null){
            listener.onAnimationEnd(AnimatorDrawable.this);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public void setOnAnimatorListener(OnAnimatorListener listener){
        this.listener = listener;
    }

    /**
     * A null or empty config list leaves animatorParams null, and buildAnimatorSet then returns
     * null.
     */
    public static class AnimatorSetBuilder {
        private ArrayList<BaseAnimatorConfig> animatorParams = null;
        public AnimatorSetBuilder(ArrayList<BaseAnimatorConfig> animatorParams){
            if(animatorParams != null && animatorParams.size() > 0) {
                this.animatorParams = animatorParams;
            }
        }

        public AnimatorSet buildAnimatorSet(AnimatorDrawable animatorDrawable){
            AnimatorSet animatorSet = null;
            if(animatorDrawable != null && animatorParams != null && animatorParams.size() > 0) {
                // initParams sorts this same list, so the caller's list is reordered and the
                // animators below are created in start-delay order.
                animatorDrawable.initParams(animatorParams);

                animatorSet = new AnimatorSet();
                for(BaseAnimatorConfig model:this.animatorParams) {
                    ObjectAnimator animator = createAnimator(animatorDrawable, model);
                    animator.addListener(animatorDrawable);
                    // Each playTogether call adds one more animator to the same parallel group;
                    // staggering comes only from each config's own start delay.
                    animatorSet.playTogether(animator);
                }
            }

            return animatorSet;
        }

        private ObjectAnimator createAnimator(AnimatorDrawable animatorDrawable, BaseAnimatorConfig animatorParamsModel){
            ObjectAnimator animator = null;
            if(animatorDrawable != null && animatorParamsModel != null) {
                // The type code picks both the config subclass to cast to and the property name,
                // which must match a public setter of AnimatorDrawable.
                switch (animatorParamsModel.getAnimatorType()) {
                    case 1: {//alpha
                        AlphaAnimator alphaAnimator = (AlphaAnimator)animatorParamsModel;
                        animator = ObjectAnimator.ofInt(animatorDrawable, "alpha", alphaAnimator.getBeginAlpha(), alphaAnimator.getEndAlpha());

                        break;
                    }
                    case 16: {//scaleX
                        ScaleAnimator scaleAnimator = (ScaleAnimator)animatorParamsModel;
                        animator = ObjectAnimator.ofFloat(animatorDrawable, "scaleX", scaleAnimator.getBeginScale(), scaleAnimator.getEndScale());
                        break;
                    }
                    case 256: {//scaleY
                        ScaleAnimator scaleAnimator = (ScaleAnimator)animatorParamsModel;
                        animator = ObjectAnimator.ofFloat(animatorDrawable, "scaleY", scaleAnimator.getBeginScale(), scaleAnimator.getEndScale());
                        break;
                    }
                    case 4096: {//rotate
                        RotateAnimator rotateAnimator = (RotateAnimator)animatorParamsModel;
                        animator = ObjectAnimator.ofInt(animatorDrawable, "rotate", rotateAnimator.beginAngle, rotateAnimator.endAngle);
                        break;
                    }
                    case 65536: {//track
                        PathAnimator pathAnimator = (PathAnimator)animatorParamsModel;
                        animator = ObjectAnimator.ofObject(animatorDrawable, "track", pathAnimator.getTypeEvaluator(), pathAnimator.getBeginPath(), pathAnimator.getEndPath());
                        break;
                    }
                    default:
                        break;
                }

                animator.setDuration(animatorParamsModel.getDuration());
                animator.setStartDelay(animatorParamsModel.getStartDelay());
                animator.setRepeatMode(animatorParamsModel.getRepeatMode());
                animator.setRepeatCount(animatorParamsModel.getRepeatCount());
                animator.setInterpolator(animatorParamsModel.getInterpolator());
            }

            return animator;
        }
    }
}
