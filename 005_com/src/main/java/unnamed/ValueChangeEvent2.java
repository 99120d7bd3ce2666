package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event sent to JS as "onValueChange" carrying the view tag and the new string value; the
 * timestamp argument is accepted but never stored.
 */
public class ValueChangeEvent2 extends Event<ValueChangeEvent2> {

    private String value;
    /**
     * Constructor for the ValueChangeEvent2 class.
     *
     * @param viewID     the ID of the view that the event originated from
     * @param timestampMs     timestamp of the event, not used
     * @param value     the new value
     */
    public ValueChangeEvent2(int viewID, long timestampMs, String value) {
        super(viewID);
        this.value = value;
    }

    @Override
    public String getEventName() {
        return "onValueChange";
    }

    @Override
    public short getCoalescingKey() {
        // Every instance returns the same key, so coalescing cannot tell two value changes on one
        // view apart.
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventMap());
    }

    /**
     * Build the value change event data map.
     *
     * @return the {@code WritableMap} used to populate the {@code event.nativeEvent} object in JS
     */
    private WritableMap buildEventMap() {
        WritableMap eventData = Arguments.createMap();
        // "target" repeats the view tag so JS handlers can tell which view fired.
        eventData.putInt("target", getViewTag());
        eventData.putString("value", value);
        return eventData;
    }
}
