/*
 * A ViewPager that shares horizontal drags with a zoomable TouchImageView and reports taps to an
 * ItemClickListener. On ACTION_DOWN it records the touch point. On ACTION_UP, movement within 5 px
 * on both axes counts as a tap, and the listener gets the image and the current page index. For
 * each event, the pager then handles the event only if the image allows paging, or if the image
 * sits at an edge and the drag moves away from it. touchImageView must be assigned before touches
 * arrive.
 */
package com.aliyun.alink.page.livePlayer.touchgallery.GalleryWidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.alink.page.ipc.touchgallery.TouchView.TouchImageView;

public class GalleryViewPager extends ViewPager {
    /**
     * Receives touchImageView as the view, together with the index of the current page.
     */
    public interface ItemClickListener {
        void onItemClicked(View v, int position);
    }

    public TouchImageView touchImageView;
    /**
     * Set on ACTION_DOWN. Later MOVE and UP deltas are measured from this point, not from the
     * previous move.
     */
    PointF lastTouchPoint;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryViewPager(Context context) {
        super(context);
    }

    protected ItemClickListener itemClickListener;

    /**
     * Returns {dx, dy} from the down point for MOVE and UP, and null for DOWN or any other action.
     * Example: down at x=100, move to x=80, gives dx=-20.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private float[] computeTouchDelta(MotionEvent ev) {

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX(0);
                final float y = ev.getY(0);
                lastTouchPoint = new PointF(x, y);

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX(0);
                final float y = ev.getY(0);
                PointF point = new PointF(x, y);
                float[] delta = new float[] { point.x - lastTouchPoint.x,
                        point.y - lastTouchPoint.y };
                return delta;
            }
        }
        return null;
    }

    /**
     * Kept apart from lastTouchPoint and used only for the tap test on ACTION_UP.
     */
    private float downX;
    private float downY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean res = false;
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            final float upX = ev.getX();
            final float upY = ev.getY();
            // A tap goes to the click listener. Anything else is passed to the pager at once,
            // before the edge logic below.
            if (isTapWithinSlop(downX, upX, downY, upY)) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(
                            touchImageView, getCurrentItem());
                }
            } else {
                super.onTouchEvent(ev);
            }
        }
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        float[] delta = computeTouchDelta(ev);

        // When the image cannot page, a negative dx at the right edge, a positive dx at the left
        // edge, or a null delta at either edge hands the event to the pager. In all other cases
        // res stays false.
        if (touchImageView.pagerCanScroll()) {
            res = super.onTouchEvent(ev);
        } else {
            if (delta != null && touchImageView.atRightEdge && delta[0] < 0) {
                // User is scrolling right and ImageView has reached the right
                // edge, send scroll event to pager
                res = super.onTouchEvent(ev);
            } else if (delta != null && touchImageView.atLeftEdge && delta[0] > 0) {
                // User is scrolling left and ImageView has reached the left
                // edge, send scroll event to pager
                res = super.onTouchEvent(ev);
            } else if (delta == null
                    && (touchImageView.atLeftEdge || touchImageView.atRightEdge)) {
                // No delta for this action and ImageView is at an edge,
                // scroll the pager
                res = super.onTouchEvent(ev);
            }
        }
        return res;

    }

    /**
     * Mirrors onTouchEvent for interception. Any exception is dropped and false is returned, so
     * the child keeps the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean res = false;
        try {
            if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                final float upX = ev.getX();
                final float upY = ev.getY();
                if (isTapWithinSlop(downX, upX, downY, upY)) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(
                                touchImageView, getCurrentItem());
                    }
                } else {
                    super.onInterceptTouchEvent(ev);
                }
            }
            if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            }
            float[] delta = computeTouchDelta(ev);
            if (touchImageView.pagerCanScroll()) {
                res = super.onInterceptTouchEvent(ev);
            } else {
                if (delta != null && touchImageView.atRightEdge && delta[0] < 0) {
                    // User is scrolling right and ImageView has reached the
                    // right edge, send scroll event to pager
                    res = super.onInterceptTouchEvent(ev);
                } else if (delta != null && touchImageView.atLeftEdge
                        && delta[0] > 0) {
                    // User is scrolling left and ImageView has reached the
                    // left edge, send scroll event to pager
                    res = super.onInterceptTouchEvent(ev);
                } else if (delta == null
                        && (touchImageView.atLeftEdge || touchImageView.atRightEdge)) {
                    // No delta for this action and ImageView is at an edge,
                    // scroll the pager
                    res = super.onInterceptTouchEvent(ev);
                }
            }
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * The bound is inclusive. Down at (100,100) and up at (104,95) is a tap; up at (106,100) is
     * not.
     */
    private boolean isTapWithinSlop(float down_x, float up_x, float down_y,
                                    float up_y) {
        boolean isTap = false;
        float deltaX = Math.abs(down_x - up_x);
        float deltaY = Math.abs(down_y - up_y);
        if (deltaX > 5 || deltaY > 5) {
            isTap = false;
        } else {
            isTap = true;
        }
        return isTap;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
