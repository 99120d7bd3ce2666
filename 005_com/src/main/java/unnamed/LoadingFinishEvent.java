/*
 * Tells JavaScript that loading finished, as the topLoadingFinish event for one view tag. The data
 * map from the constructor is handed over unchanged when the event is dispatched.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event emitted when loading has finished.
 */
public class LoadingFinishEvent extends Event<LoadingFinishEvent> {

    private WritableMap eventData;

    public LoadingFinishEvent(int viewTag, WritableMap data) {
        super(viewTag);
        this.eventData = data;
    }

    @Override
    public String getEventName() {
        return "topLoadingFinish";
    }

    /**
     * Not coalescible, so each finish event queued for a view is delivered rather than merged
     * under key 0.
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
