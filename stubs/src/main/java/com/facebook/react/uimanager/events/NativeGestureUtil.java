// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.facebook.react.ReactRootView;

/** Tells the root view that a native view took over a gesture. */
public class NativeGestureUtil {
    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof ReactRootView) {
                ((ReactRootView) p).onChildStartedNativeGesture(event);
                return;
            }
        }
    }
}
