/*
 * Value object for a video segment with id, start and end time text, a selected flag and a map of
 * extra key-value data. equals and hashCode compare fields with null-safe checks, so two null
 * values count as equal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Identity is id, startTime and endTime only. selected and extras play no part in equals
 * or hashCode.
 */
public class VideoItem {
    public String id;
    public String startTime;
    public String endTime;
    public boolean selected;
    /**
     * Extras are kept per item in a HashMap; a later put with the same key replaces the old value.
     */
    private Map<String, Object> extras = new HashMap<String, Object>();

    public VideoItem() {
        this(false);
    }

    public VideoItem(boolean enabled) {
    }

    public void addKeyValue(String key, Object value) {
        this.extras.put(key, value);
    }

    public Object getValue(String key) {
        // Returns null for a key that was never added.
        return this.extras.get(key);
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        } else if (another == null || getClass() != another.getClass()) {
            return false;
        } else {
            VideoItem item = (VideoItem) another;

            boolean equalsId = false;
            if (id == null && item.id == null) {
                equalsId = true;
            } else if (id != null && id.equals(item.id)) {
                equalsId = true;
            }

            boolean equalsStartTime = false;
            if (startTime == null && item.startTime == null) {
                equalsStartTime = true;
            } else if (startTime != null && startTime.equals(item.startTime)) {
                equalsStartTime = true;
            }

            boolean equalsEndTime = false;
            if (endTime == null && item.endTime == null) {
                equalsEndTime = true;
            } else if (endTime != null && endTime.equals(item.endTime)) {
                equalsEndTime = true;
            }

            return (equalsId && equalsStartTime && equalsEndTime);
        }
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the factor 31; with all three null the
        // hash is 0, so equal items always share a hash.
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }
}
