/*
 * Reports a web-container event to UT analytics: name, url, module and info are packed into one
 * JSON string and sent as the ARGS field of event 19999 on page UT through the default tracker.
 */
package unnamed;

import com.alibaba.analytics.core.model.LogField;
import com.alibaba.fastjson.JSON;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

public class UtEventReporter
{

    public static void send(String eventName, String url, String module, Map<String, Object> info) {
        String args = "";
        Map<String, Object> eventMap = new HashMap<String, Object>();
        eventMap.put("name", eventName);
        eventMap.put("url", url);
        eventMap.put("module", module);
        eventMap.put("info", info);
        // If serialization throws, args stays empty and the event is still sent.
        try {
            args = JSON.toJSONString(eventMap);
        } catch (Exception e) {

        }
        final Map<String, String> map = new HashMap<String, String>(5);
        map.put(LogField.PAGE.toString(), "UT");
        map.put(LogField.EVENTID.toString(), "19999");
        map.put(LogField.ARG1.toString(), "web_container");
        map.put(LogField.ARGS.toString(), args);
        UTAnalytics.getInstance().getDefaultTracker().send(map);
    }
}
