package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Times named events: commitEventBegin stamps the start, commitEventEnd logs the event with its
 * properties and the time it took.
 */
public class EventTracker {
    private static final Map<String, Long> begins = new HashMap<String, Long>();

    public static synchronized void commitEventBegin(String eventId, Properties props) {
        begins.put(eventId, System.currentTimeMillis());
    }

    public static synchronized void commitEventEnd(String eventId, Properties props) {
        Long begin = begins.remove(eventId);
        long cost = begin == null ? -1 : System.currentTimeMillis() - begin;
        Log.i("EventTracker", eventId + " cost=" + cost + " props=" + props);
    }
}
