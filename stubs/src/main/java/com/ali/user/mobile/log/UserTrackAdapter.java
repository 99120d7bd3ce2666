// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.log;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** The sign-in pages' tracking: hands each hit to the tracking SDK. */
public class UserTrackAdapter {
    public static void sendUT(String eventId, Properties properties) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventId);
        if (properties != null) {
            for (String key : properties.stringPropertyNames()) {
                builder.setProperty(key, properties.getProperty(key));
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void sendUT(String page, String eventId, String arg1, String arg2, Properties properties) {
        Properties all = new Properties();
        if (properties != null) {
            all.putAll(properties);
        }
        all.setProperty("page", String.valueOf(page));
        all.setProperty("arg1", String.valueOf(arg1));
        all.setProperty("arg2", String.valueOf(arg2));
        sendUT(eventId, all);
    }

    public static void sendControlUT(String page, String control, String arg, Map<String, String> properties) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, control);
        builder.setProperties(properties);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void sendControlUT(String page, String control, String arg, Properties properties) {
        Map<String, String> map = new HashMap<String, String>();
        if (properties != null) {
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
        }
        sendControlUT(page, control, arg, map);
    }

    public static void UIShown(String page, String control, String spm) {
        sendControlUT(page, control, spm, (Map<String, String>) null);
    }

    public static void updatePageName(Object page, String pageName, Properties properties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(page, pageName);
    }

    public static void updatePageName(Object page, String pageName, Map<String, String> properties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(page, pageName);
    }
}
