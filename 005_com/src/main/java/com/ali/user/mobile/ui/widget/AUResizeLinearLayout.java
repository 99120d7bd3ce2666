/*
 * A LinearLayout that guesses whether the soft keyboard appeared or disappeared from changes in
 * its own height, and reports this to one optional listener. Each size change is handed to a
 * Handler made on the thread that built the view, so the listener runs later on that thread's
 * looper and not inside the resize callback.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AUResizeLinearLayout extends LinearLayout {
    public AUResizeLinearLayout(Context context) {
        super(context);
        mainHandler = new Handler();
    }

    public AUResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mainHandler = new Handler();;
    }

    private Handler mainHandler;

    @Override
    protected void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // A shrink of more than 200 pixels counts as SHOW, for example 1800 to 1000 gives
                // SHOW with 800. Anything else counts as HIDE, so 1000 to 1800 gives HIDE with
                // 800, and the first sizing from 0 to 1800 also gives HIDE with 1800.
                if (oldHeight - height > 200) {
                    // 键盘显示
                    if (keyBordStateListener != null)
                        keyBordStateListener.onStateChange(SHOW, Math.abs(height - oldHeight));
                } else if (keyBordStateListener != null) {
                    // 键盘隐藏
                    keyBordStateListener.onStateChange(HIDE, Math.abs(height - oldHeight));
                }
            }
        });

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    KeyBordStateListener keyBordStateListener;

    public void setKeyBordStateListener(KeyBordStateListener keyBordStateListener) {
        this.keyBordStateListener = keyBordStateListener;
    }

    public interface KeyBordStateListener {
        public void onStateChange(int state, int delyHeight);
    }

    /**
     * These are the state codes passed to onStateChange.
     */
    public static final int HIDE = 0;
    public static final int SHOW = 1;

}
