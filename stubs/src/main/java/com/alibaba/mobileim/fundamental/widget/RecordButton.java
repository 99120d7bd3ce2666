// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/** The hold-to-talk button of the chatting page: knows whether it is held down (long press). */
public class RecordButton extends Button {
    private boolean longPress;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performLongClick() {
        longPress = true;
        invalidate();
        return super.performLongClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            longPress = false;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    public boolean isLongPress() {
        return longPress;
    }
}
