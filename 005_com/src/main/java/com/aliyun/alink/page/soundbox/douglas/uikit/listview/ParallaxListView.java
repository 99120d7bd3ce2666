/*
 * Turns a downward pull past the top of the list into a stretch, moving the whole view down by
 * translationY instead of showing the built-in overscroll effect. overScrollBy adds the pull to
 * targetTranslationY, and computeScroll steps translationY toward it. onScrollChanged takes back
 * the stretch when the list scrolls upward, before the rows move, and reset on touch release
 * animates back to zero. A listener gets the current stretch and, when not stretched, the first
 * visible position and its top.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.listview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;

import java.lang.reflect.Method;

import unnamed.DisplayUtils;

/**
 * 支持拉伸的ListView
 */
public class ParallaxListView extends ListView {
    /**
     * 当前ListView的拉伸事件监听器
     */
    private ComplexScrollListener complexScrollListener;
    /**
     * Largest step in pixels that computeScroll moves translationY per call.
     */
    private int maxOffset = 10;

    /**
     * Desired translationY in pixels; reset sets it to -1, which computeScroll treats as no
     * target.
     */
    private float targetTranslationY;

    /**
     * Cap for the stretch once a drag is under way: screen width minus 234dp.
     */
    float maxTranslationY = (float) (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.convertDp2Px(getContext(), 234));

    public ParallaxListView(Context context) {
        this(context, null);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Overscroll and the overscroll header are turned off so the stretch replaces the built-in
        // edge effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);

        setOverscrollHeader(null);
    }

    public ComplexScrollListener getComplexScrollListener() {
        return complexScrollListener;
    }

    public void setComplexScrollListener(ComplexScrollListener complexScrollListener) {
        this.complexScrollListener = complexScrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so touches during the spring-back animation never
        // reach the list.
        if (animator != null && animator.isRunning()) {
            // 回弹动画进行中时不处理触摸事件
            return true;
        }

        boolean ret = super.dispatchTouchEvent(ev);

        // Release or cancel starts the spring back, after the list has handled the event.
        if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) { // 回弹到原位
            reset();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Example: current 0 and target 35 give 10, 20, 30, then 35 snapped once the gap falls
        // below 10; a gap under 1 pixel leaves translation unchanged.
        if (-1 != targetTranslationY) {
            float currentY = getTranslationY();
            if (Math.abs(currentY - targetTranslationY) < 1) {
                return;
            }

            if (Math.abs(currentY - targetTranslationY) < maxOffset) {
                setTranslationY(targetTranslationY);
            } else if (targetTranslationY > currentY) {
                setTranslationY(currentY + maxOffset);
            } else {
                setTranslationY(currentY - maxOffset);
            }
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        boolean ret = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

        // A negative deltaY from a touch is a pull past the top, and its size is added to the
        // target. The first pull after a reset sets the target without the cap; later ones are
        // clamped to maxTranslationY.
        if (deltaY < 0 && isTouchEvent) {
            if (-1 == targetTranslationY) {
                targetTranslationY = -deltaY;
            } else {
                targetTranslationY += -deltaY;

                if (targetTranslationY > maxTranslationY) {
                    targetTranslationY = maxTranslationY;
                }
            }
            invalidate();
            if (null != complexScrollListener) {
                complexScrollListener.onOverScroll((int) targetTranslationY);
            }
        }
        return ret;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // While stretched, an upward scroll first shrinks the stretch. Example: target 50 and
        // first child top -20 give target 30 and scrollListBy(-20), which moves the rows back to
        // top 0. With target 15, the top is clamped to -15 and the target falls to 0.
        if (targetTranslationY > 0 && getChildAt(0).getTop() < 0) {
            int top = getChildAt(0).getTop();

            if (targetTranslationY + top < 0) {
                top = (int) -targetTranslationY;
            }

            targetTranslationY += top;

            if (null != complexScrollListener) {
                complexScrollListener.onOverScroll((int) targetTranslationY);
            }
            invalidate();
            scrollListBy(top);
        } else if (complexScrollListener != null && getChildAt(0) != null){
            complexScrollListener.onScrollChanged(getFirstVisiblePosition(), getChildAt(0).getTop());
        }
    }

    @Override
    public void scrollListBy(int y) {
        // AbsListView gained scrollListBy in KitKat. Older releases reach the same effect through
        // its trackMotionScroll by reflection, with the sign flipped, and any failure is only
        // printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.scrollListBy(y);
        } else {
            try {
                Class<?> abslistviewClass = Class.forName("android.widget.AbsListView");
                if (null != abslistviewClass) {
                    Method method = abslistviewClass.getDeclaredMethod("trackMotionScroll", int.class, int.class);
                    if (null != method) {
                        method.setAccessible(true);
                        method.invoke(this, -y, -y);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Animator animator;
    /**
     * 将拖动回弹到原始位置
     */
    private void reset() {
        // Setting the target to -1 stops computeScroll from stepping, leaving the animator in
        // charge of translationY.
        targetTranslationY = -1;
        if (null != complexScrollListener) {
            complexScrollListener.onOverScroll(0);
        }

        if (getTranslationY() > 0) {
            // A running animator is not replaced; otherwise a 300 ms accelerating animation takes
            // translationY to 0, and the list also scrolls smoothly to its first item.
            if (animator == null || !animator.isRunning()) {
                ObjectAnimator backToTop = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0).setDuration(300);
                backToTop.setInterpolator(new AccelerateInterpolator());
                backToTop.start();
                animator = backToTop;
            }
            smoothScrollToPosition(0);
        }
    }

    /**
     * 拉伸 ParallaxListView 的事件监听器
     */
    public static interface ComplexScrollListener {
        void onOverScroll(int dy);
        void onScrollChanged(int firstVisibleItem, int top);
    }
}
