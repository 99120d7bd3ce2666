// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactContext;

/** Sends view events to the JS side of a context. */
public class EventDispatcher {
    private final ReactContext reactContext;

    public EventDispatcher(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        if (reactContext.hasActiveCatalystInstance()) {
            event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
        }
    }
}
