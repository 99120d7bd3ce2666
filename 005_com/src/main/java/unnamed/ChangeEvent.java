/*
 * Defines a React Native UI event that reports a numeric value for one view, flagged by whether
 * the user caused the change. Dispatch sends it to JavaScript as "topChange", with a payload
 * holding the view tag as "target", plus "value" and "fromUser".
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.pnf.dex2jar4;

public class ChangeEvent extends Event<ChangeEvent> {

  private final double value;
  private final boolean fromUser;

  public ChangeEvent(int viewTag, double value, boolean fromUser) {
    super(viewTag);
    this.value = value;
    this.fromUser = fromUser;
  }

  public double getValue() {
    dex2jar4.b(dex2jar4.a() ? 1 : 0);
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
    // A constant key puts every event of one view in the same coalescing group. Where the
    // framework coalesces, a newer pending change can therefore replace an older one.
    return 0;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    dex2jar4.b(dex2jar4.a() ? 1 : 0);
    // The payload is built only at dispatch time, from fields fixed in the constructor.
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventMap());
  }

  private WritableMap buildEventMap() {
    dex2jar4.b(dex2jar4.a() ? 1 : 0);
    WritableMap map = Arguments.createMap();
    map.putInt("target", getViewTag());
    map.putDouble("value", getValue());
    map.putBoolean("fromUser", isFromUser());
    return map;
  }
}
