// Stand-in for the user-tracking SDK's hit builders: a hit is a map of its event name, page and
// properties, which UTTracker.send logs.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {
    public static class UTHitBuilder {
        protected final Map<String, String> hit = new HashMap<>();

        public UTHitBuilder setProperty(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public UTHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) {
                hit.putAll(properties);
            }
            return this;
        }

        public UTHitBuilder setEventPage(String page) {
            hit.put("_page", page);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    /** A custom event, named by the caller. */
    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String eventLabel) {
            hit.put("_event", eventLabel);
        }
    }

    /** A tap on a control of a page. */
    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String pageName, String controlName) {
            hit.put("_page", pageName);
            hit.put("_control", controlName);
        }
    }
}
