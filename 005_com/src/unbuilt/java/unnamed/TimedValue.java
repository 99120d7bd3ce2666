/*
 * Pairs a map of values with a timestamp in when. The no-argument constructor leaves value null
 * and when at 0.
 */
package unnamed;

import java.util.Map;

public class TimedValue {

    public long when;
    public Map<String, Object> value;

    public TimedValue(Map<String, Object> value) {
        this.value = value;
    }

    public TimedValue() {

    }

    public long getWhen() {
        return this.when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    public Map<String, Object> getValue() {
        return this.value;
    }

    public void setValue(Map<String, Object> value) {
        this.value = value;
    }
}
