/*
 * Pairs a string-keyed map with a long timestamp. Both fields are public and mutable. The
 * no-argument constructor leaves the map null and the timestamp zero.
 */
package unnamed;

import java.util.Map;

public class TimedValue
{
    public long when;
    public Map<String, Object> value;

    public TimedValue(Map<String, Object> map)
    {
        value = map;
    }

    public TimedValue() {
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    public Map<String, Object> getValue() {
        return value;
    }

    public void setValue(Map<String, Object> value) {
        this.value = value;
    }
}
