/*
 * Sends a string from native code to JavaScript as the topMessage event of one view. The string is
 * wrapped as a map with a single data entry only when the event is dispatched.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event carrying a message string in its {@code data} field.
 */
public class MessageEvent extends Event<MessageEvent> {

    private final String message;

    public MessageEvent(int viewId, String errorMessage) {
        super(viewId);
        this.message = errorMessage;
    }

    @Override
    public String getEventName() {
        return "topMessage";
    }

    /**
     * Coalescing is off, so two messages queued for the same view both reach JavaScript.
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
        WritableMap event = Arguments.createMap();
        event.putString("data", message);

        // The event name is written out here rather than taken from getEventName, so the two
        // strings must stay equal.
        rctEventEmitter.receiveEvent(getViewTag(), "topMessage", event);
    }
}
