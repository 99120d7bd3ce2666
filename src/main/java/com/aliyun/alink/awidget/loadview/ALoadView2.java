package com.aliyun.alink.awidget.loadview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load view with the default look: showLoading() shows the default loading image and text,
 * showError(listener) the default error with a retry button when a listener is given.
 */
public class ALoadView2 extends ALoadView {

    public ALoadView2(Context context) {
        super(context);
    }

    public ALoadView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ALoadView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showLoading() {
        showLoading(0, 0);
    }

    public void showError(OnClickListener retryListener) {
        setOnRetryListener(retryListener);
        showError(0, 0, retryListener != null);
    }
}
