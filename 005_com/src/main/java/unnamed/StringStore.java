/*
 * A key-value store of string entries built on KeyValueStore, with the store's constructor flag
 * set to true. Values come back typed as String and can be exported into a plain map.
 */
package unnamed;

import com.pnf.dex2jar0;

import java.util.Iterator;
import java.util.Map;

public class StringStore extends KeyValueStore<StringStore.StringEntry> {
    public StringStore() {
        super(true);
    }

    @Override
    public String getValue(String key) {
        return (String) super.getValue(key);
    }

    public void copyTo(Map<String, String> target) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Iterator<String> iterator = this.entries.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            StringEntry entry = this.entries.get(key);
            // Entries whose value is not a String are skipped rather than copied, and that
            // includes null values. Keys already present in target are overwritten.
            if (entry.value instanceof String) {
                target.put(key, (String) entry.value);
            }
        }
    }

    public static class StringEntry extends KeyValueStore.Entry {
        StringEntry(String key, String value, boolean pinned) {
            super(key, value, pinned);
        }

        public StringEntry(String key, String value) {
            super(key, value);
        }
    }
}
