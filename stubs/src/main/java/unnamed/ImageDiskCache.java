// Stand-in for the image loader SDK's disk cache: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Size limit in bytes for each cache priority. */
public class ImageDiskCache {
    private final Map<Integer, Integer> maxSizes = new HashMap<>();

    public synchronized void setMaxSize(int priority, int maxBytes) {
        maxSizes.put(priority, maxBytes);
    }
}
