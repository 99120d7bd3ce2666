/*
 * Sends a load failure to JavaScript as the topLoadingError event for one view tag. The error map
 * given to the constructor is passed on unchanged at dispatch.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event emitted when loading fails.
 */
public class LoadingErrorEvent extends Event<LoadingErrorEvent> {

    private WritableMap error;

    public LoadingErrorEvent(int viewTag, WritableMap error) {
        super(viewTag);
        this.error = error;
    }

    @Override
    public String getEventName() {
        return "topLoadingError";
    }

    /**
     * Coalescing is off, so each queued failure is delivered and the key of 0 never merges events.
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
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), error);
    }

}
