package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.scroll.ReactScrollViewHelper;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

public class ReactRecyclerView extends RecyclerView {
    public ReactRecyclerView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public ReactRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True from the moment the gesture is intercepted until ACTION_UP or ACTION_CANCEL, so begin-drag and end-drag
     * events come in pairs.
     */
    boolean mDragging = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        // Begin-drag is sent only when the RecyclerView takes over the touch stream.
        boolean ret = super.onInterceptTouchEvent(e);
        if (ret) {
            NativeGestureUtil.notifyNativeGestureStarted(this, e);
            ReactScrollViewHelper.emitScrollBeginDragEvent(this);
            mDragging = true;
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        // The mask removes pointer-index bits, so multi-touch UP codes do not match here; only the
        // final ACTION_UP or an ACTION_CANCEL ends a drag.
        if (((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                || (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) && mDragging) {
            ReactScrollViewHelper.emitScrollEndDragEvent(this);
            mDragging = false;
        }
        return super.onTouchEvent(ev);
    }
}
