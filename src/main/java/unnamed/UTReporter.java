package unnamed;

import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

/** Sends the IM's custom tracking events (page, event id, result and timing) to the tracker. */
public class UTReporter {

    /**
     * One hit: the page, the event id, whether the step succeeded, three event values (e.g. the
     * error flag, the result code and the cost in milliseconds) and any extra arguments.
     */
    public static void commitCustomUTEvent(String page, int eventId, boolean success, String arg1,
                                           String arg2, String arg3, Map<String, String> args) {
        Map<String, String> hit = new HashMap<String, String>();
        if (args != null) {
            hit.putAll(args);
        }
        hit.put("_page", page);
        hit.put("_eventId", String.valueOf(eventId));
        hit.put("success", String.valueOf(success));
        if (arg1 != null) {
            hit.put("arg1", arg1);
        }
        if (arg2 != null) {
            hit.put("arg2", arg2);
        }
        if (arg3 != null) {
            hit.put("arg3", arg3);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(hit);
    }
}
