/*
 * A record identified by three string keys, with a flag and an open map of extra values. Equality
 * and hashing look only at the three keys. Two records with the same keys therefore match even
 * when their flag or extras differ, so records can be looked up in maps and lists by key alone.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class VideoRecord {

    public String  firstKey;
    public String  secondKey;
    public String  thirdKey;
    public boolean flag;

    // value 字段
    private Map<String, Object> extras = new HashMap<String, Object>();

    public VideoRecord() {
        this(false);
    }

    // the argument is not used
    public VideoRecord(boolean unused) {
    }

    public void addKeyValue(String key, Object value) {
        extras.put(key, value);
    }

    public Object getValue(String key) {
        return extras.get(key);
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;

        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                equal = false;
            } else {
                VideoRecord record = (VideoRecord)o;
                // Each key is compared null-safely: two nulls match, while a null and a non-null
                // do not.
                boolean firEqual = (firstKey == null && record.firstKey == null) || (firstKey != null && firstKey
                    .equals(record.firstKey));
                boolean secEqual = (secondKey == null && record.secondKey == null) || (secondKey != null
                    && secondKey.equals(record.secondKey));
                boolean thrEqual = (thirdKey == null && record.thirdKey == null) || (thirdKey != null && thirdKey
                    .equals(record.thirdKey));

                if (!firEqual || !secEqual || !thrEqual) {
                    equal = false;
                }
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Combines the same three keys as equals with a multiplier of 31, treating null as 0, so
        // equal records get equal hashes.
        int result = firstKey != null ? firstKey.hashCode() : 0;
        result = 31 * result + (secondKey != null ? secondKey.hashCode() : 0);
        result = 31 * result + (thirdKey != null ? thirdKey.hashCode() : 0);
        return result;
    }
}
