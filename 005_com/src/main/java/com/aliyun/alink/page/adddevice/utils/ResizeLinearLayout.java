/*
 * A LinearLayout that passes each size change to at most one listener after the base class handles
 * it; a new listener replaces the old one, and passing null turns this off.
 */
package com.aliyun.alink.page.adddevice.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinearLayout extends LinearLayout {
    private OnResizeListener mListener;

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

    public void setOnResizeListener(OnResizeListener l) {
        this.mListener = l;
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set, the resize is not reported to anyone.
        if (this.mListener != null) {
            this.mListener.OnResize(w, h, oldw, oldh);
        }
    }
}
