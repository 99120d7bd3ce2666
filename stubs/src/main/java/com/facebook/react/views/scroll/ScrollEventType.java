// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.views.scroll;

/** Scroll events a scrolling view sends, with their JS names. */
public enum ScrollEventType {
    BEGIN_DRAG("topScrollBeginDrag"),
    END_DRAG("topScrollEndDrag");

    private final String jsEventName;

    ScrollEventType(String jsEventName) {
        this.jsEventName = jsEventName;
    }

    public String getJSEventName() {
        return jsEventName;
    }
}
