/*
 * Sends one web-container analytics event. The name, URL, module and info map are packed into a
 * single JSON string. That string becomes the ARGS field next to fixed page, event-id and arg1
 * values, sent through the default UT tracker.
 */
package unnamed;

import com.alibaba.analytics.core.model.LogField;
import com.alibaba.fastjson.JSON;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

public class WebEventReporter {

    public static void send(String name, String url, String module, Map<String, Object> info) {
        String argsStr = "";
        Map argsMap = new HashMap();
        argsMap.put("name", name);
        argsMap.put("url", url);
        argsMap.put("module", module);
        argsMap.put("info", info);

        // If serialisation throws, the event is still sent with an empty ARGS string.
        try {
            argsStr = JSON.toJSONString(argsMap);
        } catch (Exception e) {
        }

        Map<String, String> tags = new HashMap<>(5);
        tags.put(LogField.PAGE.toString(), "UT");
        tags.put(LogField.EVENTID.toString(), "19999");
        tags.put(LogField.ARG1.toString(), "web_container");
        tags.put(LogField.ARGS.toString(), argsStr);

        UTAnalytics.getInstance().getDefaultTracker().send(tags);
    }
}
