// Stand-in for the user-tracking SDK: only the members this project calls.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

/** Builds the fields of one tracking hit (a control click or a custom event) for UTTracker.send. */
public class UTHitBuilders {
    public static class UTHitBuilder {
        protected final Map<String, String> fields = new HashMap<String, String>();

        public UTHitBuilder setProperty(String key, String value) {
            if (key != null) {
                fields.put(key, value);
            }
            return this;
        }

        public UTHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) {
                fields.putAll(properties);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String control) {
            this(null, control);
        }

        public UTControlHitBuilder(String page, String control) {
            fields.put("_page", page);
            fields.put("_control", control);
        }
    }

    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String event) {
            fields.put("_event", event);
        }

        public UTCustomHitBuilder setEventPage(String page) {
            fields.put("_page", page);
            return this;
        }
    }
}
