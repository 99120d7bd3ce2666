/*
 * A ReactRootView that records two TrackingTimer marks before handing off to the parent:
 * context_create_begin when the React application starts, and context_call_registry on each
 * measure pass. ALinkRNContainer reads both marks when it builds its akrn_performance report.
 */
package com.aliyun.alink.alirn.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import javax.annotation.Nullable;

import unnamed.ClassRefAnchor;
import unnamed.TrackingTimer;

public class PerformanceTrackReactRootView extends ReactRootView {
    public PerformanceTrackReactRootView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public PerformanceTrackReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerformanceTrackReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs on every measure pass, so the mark is recorded more than once; it is taken before
     * super.onMeasure, so it comes before the layout work.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //记录context_call_registry埋点
        TrackingTimer.track("context_call_registry");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The mark is taken before super.startReactApplication, so it measures from before context
     * creation starts.
     */
    @Override
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, @Nullable Bundle initialProperties) {
        //统计bundle的上下文初始化时间
        TrackingTimer.track("context_create_begin");
        super.startReactApplication(reactInstanceManager, moduleName, initialProperties);
    }
}
