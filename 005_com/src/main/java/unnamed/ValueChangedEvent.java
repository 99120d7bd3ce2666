/*
 * Carries a boolean checked state to JS under the event name onValueChanged, with the payload
 * {target: view tag, value: isChecked}.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ValueChangedEvent extends Event<ValueChangedEvent> {
    private final boolean isChecked;

    public ValueChangedEvent(int viewId, boolean isChecked) {
        super(viewId);
        this.isChecked = isChecked;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    @Override
    public String getEventName() {
        return "onValueChanged";
    }

    @Override
    public short getCoalescingKey() {
        // Every instance uses key 0. Under the base Event's default coalescing, a newer event for
        // the same view can replace an older one that is still queued.
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildPayload());
    }

    private WritableMap buildPayload() {
        WritableMap rnEventPayload = Arguments.createMap();
        rnEventPayload.putInt("target", getViewTag());
        rnEventPayload.putBoolean("value", getIsChecked());
        return rnEventPayload;
    }
}
