package unnamed;

import com.taobao.statistic.TBS;

/**
 * Sends the IM layer's custom tracking events (an event id, a name and a detail text) to the
 * statistics SDK.
 */
public class TbsEventReporter {

    public static void commitTBSEvent(int eventId, String eventName, String detail) {
        TBS.Ext.commitEvent(eventId, eventName, detail);
    }
}
