/*
 * Value-change event for a native control, delivered to JS under the name "topChange". Its payload
 * carries the target view tag, the numeric value, and whether the user caused the change.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ValueChangeEvent extends Event<ValueChangeEvent> {

    private final double value;
    private final boolean fromUser;

    public ValueChangeEvent(int viewTag, double value, boolean fromUser) {
        super(viewTag);
        this.value = value;
        this.fromUser = fromUser;
    }

    public double getValue() {
        return value;
    }

    public boolean isFromUser() {
        return fromUser;
    }

    @Override
    public String getEventName() {
        return "topChange";
    }

    @Override
    public short getCoalescingKey() {
        // A fixed key of 0 lets the dispatcher merge pending events of this type for the same
        // view, so JS may receive only the latest value.
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), createEventMap());
    }

    private WritableMap createEventMap() {
        WritableMap event = Arguments.createMap();
        // "target" repeats the view tag inside the payload for JS handlers.
        event.putInt("target", getViewTag());
        event.putDouble("value", getValue());
        event.putBoolean("fromUser", isFromUser());
        return event;
    }
}
