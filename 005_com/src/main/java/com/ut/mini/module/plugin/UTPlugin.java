/*
 * Abstract base for plugins: each subclass lists the event IDs it wants, and isEventIDInRange lets
 * a caller test an ID against that list before calling onEventDispatch.
 */
package com.ut.mini.module.plugin;

import java.util.Map;

public abstract class UTPlugin {
    public abstract int[] getAttentionEventIds();

    /**
     * Default returns null; subclasses override this to return a map.
     */
    public Map<String, String> onEventDispatch(String type, int eventID, String page, String arg1, String arg2) {
        return null;
    }

    public static boolean isEventIDInRange(int[] attentionEvents, int type) {
        if (attentionEvents == null) {
            return false;
        }
        // A first entry of -1 matches every ID, e.g. {-1} accepts 2001.
        if (attentionEvents[0] == -1) {
            return true;
        }
        for (int event : attentionEvents) {
            if (event == type) {
                return true;
            }
        }
        return false;
    }
}
