// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager.events;

import android.os.SystemClock;

/** An event of one view, sent to the JS side through an RCTEventEmitter. */
public abstract class Event<T extends Event> {
    private final int viewTag;
    private final long timestampMs;

    protected Event(int viewTag) {
        this(viewTag, SystemClock.uptimeMillis());
    }

    protected Event(int viewTag, long timestampMs) {
        this.viewTag = viewTag;
        this.timestampMs = timestampMs;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public final long getTimestampMs() {
        return timestampMs;
    }

    public boolean canCoalesce() {
        return true;
    }

    public short getCoalescingKey() {
        return 0;
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
