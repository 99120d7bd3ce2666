/*
 * A small view shown in its own overlay window through the application's WindowManager, placed at
 * the bottom centre of the screen. attachToWindow and detachFromWindow add and remove it and must
 * be called in pairs. A vertical drag moves the window by changing its y offset and pushing the
 * new params to the WindowManager.
 */
package com.aliyun.alink.page.cchelper;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;

public class FloatView extends LinearLayout {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private TextView tvCustomerId;
    /**
     * Last raw screen Y of the touch; lastY keeps the previous one so each MOVE moves the window
     * only by the change since the last event.
     */
    private float rawY;
    private float lastY;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // ViewGroups skip their own drawing by default; this turns drawing back on for this
        // layout.
        this.setWillNotDraw(false);

        this.initView();
    }

    private void initView() {
        // The application context ties the overlay window to the app rather than to any one
        // activity.
        this.mWindowManager = (WindowManager) AlinkApplication.getInstance().getSystemService(
            Context.WINDOW_SERVICE);

        this.initLayoutParams();
    }

    private void initLayoutParams() {
        this.mLayoutParams = new WindowManager.LayoutParams();

        this.mLayoutParams.width = LayoutParams.WRAP_CONTENT;
        this.mLayoutParams.height = LayoutParams.WRAP_CONTENT;
        // A system-alert window shows above other apps and needs the overlay permission on
        // Android.
        this.mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // The window never takes focus, so key input keeps going to whatever is beneath it.
        this.mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.mLayoutParams.format = PixelFormat.TRANSPARENT;
        // With bottom gravity, y counts upward from the bottom edge, so a larger y places the
        // window higher.
        this.mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.mLayoutParams.y = 0;
    }

    public void attachToWindow() {
        this.mWindowManager.addView(this, this.mLayoutParams);
    }

    public void detachFromWindow() {
        this.mWindowManager.removeView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Raw screen coordinates are used because the window moves under the finger, which would
        // shift any coordinates taken relative to the view.
        this.rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = this.rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dY = this.rawY - this.lastY;
                // 窗口移动
                this.mLayoutParams.y -= dY;
                this.mWindowManager.updateViewLayout(this, this.mLayoutParams);
                this.lastY = this.rawY;
                break;
        }
        // Consuming every event, DOWN included, is what keeps the following MOVE events coming to
        // this view.
        return true;
    }

}
