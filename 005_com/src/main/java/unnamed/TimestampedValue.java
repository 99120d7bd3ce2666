/*
 * Holds a mutable pair of a long timestamp and a string value, with plain getters and setters and
 * no checks.
 */
package unnamed;

public class TimestampedValue {
    private long when;
    private String value;

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
