/*
 * Lets the scroll view's child be dragged past the top or bottom edge and springs it back when the
 * finger lifts. processTouchEvent inspects each touch event before ScrollView handles it. A drag
 * at either scroll limit shifts the child's layout and records its resting bounds in originalRect.
 * Lifting the finger animates the child back and clears that record, so a non-empty originalRect
 * also means the child is displaced.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    /**
     * First child, captured only in onFinishInflate; it stays null when no child was inflated, and
     * then every touch goes straight to ScrollView.
     */
    private View contentView;
    private Rect originalRect = new Rect();  //用于记录正常的布局位置
    private float lastTouchY;       //上次触摸的Y值,用于在移动时计算移动距离

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {//scrollview没有子view不监控触摸事件
            return super.onTouchEvent(ev);
        }
        processTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void processTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://按下时记录手指按下时的Y值
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP://抬起时若子view偏离原位置则回弹
                if (shouldAnimation()) {
                    animation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                // A positive delta is a finger moving up. For example, lastTouchY 300 and nowY 280
                // give 20, which moves an over-pulled content view up by 20 px.
                int deltaY = (int) (lastTouchY - nowY);
                lastTouchY = nowY;
                if (shouldMove()) {//当滚动至头部或底部时，移动contentview
                    if (originalRect.isEmpty()) {//当前位置为初始位置时，记录初始位置
                        // Bounds are saved once per drag: later moves skip this because the rect
                        // is no longer empty, so the saved rect keeps the resting position and not
                        // a shifted one.
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY, contentView.getRight(), contentView.getBottom() - deltaY);
                }
                break;
            default:
                break;
        }
    }

    public void animation() {
        // The deltas are relative to the restored layout; for example, original top 0 and current
        // top 50 runs the child from a 50 px offset back to 0.
        TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        animation.setDuration(200);
        contentView.startAnimation(animation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Clearing the rect ends the displaced state, so the next ACTION_UP starts no animation.
        originalRect.setEmpty();
    }

    public boolean shouldAnimation() {
        return !originalRect.isEmpty();
    }


    public boolean shouldMove() {
        // offset is the largest scroll position; when the child is shorter than the view it is
        // negative, and only scrollY 0 matches.
        int offset = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset)
            //当滚到至头部或底部时移动布局
            return true;
        return false;
    }
}
