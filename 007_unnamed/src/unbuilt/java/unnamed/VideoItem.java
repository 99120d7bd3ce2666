/*
 * A recording entry, kept as a string-keyed map of values plus a selected flag. getValue returns
 * null for a key that was never added, and callers cast the result back to the type they stored.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频项
 */
public class VideoItem {
    public boolean selected;
    private Map<String, Object> values = new HashMap<String, Object>();

    public VideoItem() {
        this(false);
    }

    public VideoItem(boolean selected) {

    }

    public void addKeyValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
