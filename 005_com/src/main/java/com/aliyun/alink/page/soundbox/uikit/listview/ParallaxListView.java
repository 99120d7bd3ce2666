/*
 * A ListView that, when the user drags down past the top, accumulates the pull distance in
 * pullOffset and moves its own translationY toward it, then animates back to zero on release.
 * overScrollBy grows the offset, onScrollChanged spends it when the list scrolls back up,
 * computeScroll steps the translation, and resetOverScroll ends the gesture. The
 * ComplexScrollListener is told both the offset and ordinary scroll positions. While the return
 * animation runs, touch events are swallowed.
 */
package com.aliyun.alink.page.soundbox.uikit.listview;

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

public class ParallaxListView extends ListView {
    /**
     * This is the target translation in pixels; -1 means no pull is being tracked, and
     * computeScroll then leaves the translation alone.
     */
    private float pullOffset;
    /**
     * The largest translation change per computeScroll call, in pixels.
     */
    private int scrollStep = 10;
    private Animator animator;
    private ComplexScrollListener scrollListener;

    /**
     * The cap for pullOffset: the screen width minus 234 dp, converted to pixels.
     */
    float maxOffset = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.convertDp2Px(getContext(), 234);

    public ParallaxListView(Context context) {
        this(context, null);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        setOverscrollHeader(null);
    }

    public ComplexScrollListener getComplexScrollListener() {
        return scrollListener;
    }

    public void setComplexScrollListener(ComplexScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        // While the release animation runs, touches are not dispatched but are still reported as
        // handled, so a new drag cannot fight the animation.
        if (null == animator || !animator.isRunning()) {
            result = super.dispatchTouchEvent(ev);
            if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
                // Either gesture end, release or cancel, starts the return to zero.
                resetOverScroll();
            }
        }
        return result;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (-1f == pullOffset) {
            return;
        }

        float userOffset = getTranslationY();

        // Trace with translation 0 and pullOffset 25: successive calls set 10, then 20; the
        // remaining gap of 5 is under scrollStep, so the next call snaps to 25. Gaps under 1 pixel
        // are left as they are.
        if (Math.abs(userOffset - pullOffset) < 1f) {
            // already at the target offset
        } else if (Math.abs(userOffset - pullOffset) < scrollStep) {
            setTranslationY(pullOffset);
        } else if (pullOffset > userOffset) {
            setTranslationY(userOffset + scrollStep);
        } else {
            setTranslationY(userOffset - scrollStep);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        boolean scrollResult = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        // Only a negative deltaY from a touch counts, meaning a drag pulling down beyond the top;
        // non-touch overscroll is ignored.
        if (deltaY < 0 && isTouchEvent) {
            if (-1f == pullOffset) {
                // The first step replaces the -1 sentinel and is not capped; later steps add to
                // the offset and are capped at maxOffset.
                pullOffset = -deltaY;
            } else {
                pullOffset += -deltaY;
                if (pullOffset > maxOffset) {
                    pullOffset = maxOffset;
                }
            }
            // invalidate requests a redraw, which leads to computeScroll moving toward the new
            // offset.
            invalidate();
            if (null != scrollListener) {
                scrollListener.onOverScroll((int) pullOffset);
            }
        }
        return scrollResult;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // While the view is pulled, an upward scroll is taken from the pull first. With pullOffset
        // 40 and the first child's top at -15, pullOffset drops to 25 and scrollListBy(-15) brings
        // the child back to top 0. With top -60, only 40 is taken and pullOffset becomes 0.
        if (pullOffset > 0f && getChildAt(0).getTop() < 0) {
            int top = getChildAt(0).getTop();
            if (pullOffset + top < 0) {
                top = (int) -pullOffset;
            }

            pullOffset += top;
            if (null != scrollListener) {
                scrollListener.onOverScroll((int) pullOffset);
            }
            invalidate();
            scrollListBy(top);
        } else if (null != scrollListener && null != getChildAt(0)) {
            // Outside a pull, the listener receives the first visible position and that child's
            // top.
            scrollListener.onScrollChanged(getFirstVisiblePosition(), getChildAt(0).getTop());
        }
    }

    @Override
    public void scrollListBy(int y) {
        // scrollListBy exists from API 19. On older versions, AbsListView's trackMotionScroll is
        // called through reflection with -y for both deltas, and any failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.scrollListBy(y);
        }
        else {
            try {
                Class clazz = Class.forName("android.widget.AbsListView");
                if (null != clazz) {
                    Method scrollListMethod = clazz.getDeclaredMethod("trackMotionScroll", int.class,
                            int.class);
                    if (null != scrollListMethod) {
                        scrollListMethod.setAccessible(true);
                        scrollListMethod.invoke(this, -y, -y);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resetOverScroll() {
        // Resetting to the sentinel stops computeScroll from steering the translation, so the
        // animator alone moves it back to zero.
        pullOffset = -1f;
        if (null != scrollListener) {
            scrollListener.onOverScroll(0);
        }
        if (getTranslationY() > 0) {
            // A running animation is not restarted; the list is also scrolled back to its first
            // item.
            if (null == animator || !animator.isRunning()) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ParallaxListView.this, "translationY", getTranslationY(), 0).setDuration(300);
                objectAnimator.setInterpolator(new AccelerateInterpolator());
                objectAnimator.start();
                animator = objectAnimator;
            }
            smoothScrollToPosition(0);
        }
    }

    public interface ComplexScrollListener {
        public void onOverScroll(int pullOffset);
        public void onScrollChanged(int firstVisiblePosition, int top);
    }
}
