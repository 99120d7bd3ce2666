// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.views.scroll;

import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/** Sends the drag events of a scrolling view, with its scroll offset, to the JS side. */
public class ReactScrollViewHelper {

    public static void emitScrollBeginDragEvent(ViewGroup scrollView) {
        emitScrollEvent(scrollView, ScrollEventType.BEGIN_DRAG);
    }

    public static void emitScrollEndDragEvent(ViewGroup scrollView) {
        emitScrollEvent(scrollView, ScrollEventType.END_DRAG);
    }

    private static void emitScrollEvent(ViewGroup scrollView, ScrollEventType type) {
        if (!(scrollView.getContext() instanceof ReactContext)) {
            return;
        }
        ReactContext context = (ReactContext) scrollView.getContext();
        if (!context.hasActiveCatalystInstance()) {
            return;
        }
        WritableMap offset = Arguments.createMap();
        offset.putDouble("x", scrollView.getScrollX());
        offset.putDouble("y", scrollView.getScrollY());
        WritableMap event = Arguments.createMap();
        event.putMap("contentOffset", offset);
        context.getJSModule(RCTEventEmitter.class).receiveEvent(scrollView.getId(), type.getJSEventName(), event);
    }
}
