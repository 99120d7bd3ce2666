/*
 * Tells JavaScript that loading began, as the topLoadingStart event for one view tag. The data map
 * given to the constructor is handed over unchanged when the event is dispatched.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event emitted when loading begins.
 */
public class LoadingStartEvent extends Event<LoadingStartEvent> {

    private WritableMap eventData;

    public LoadingStartEvent(int viewTag, WritableMap data) {
        super(viewTag);
        this.eventData = data;
    }

    @Override
    public String getEventName() {
        return "topLoadingStart";
    }

    /**
     * Not coalescible, so each start event queued for a view is delivered rather than merged under
     * key 0.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public short getCoalescingKey() {
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
    }

}
