package unnamed;

import com.taobao.statistic.TBS;

/**
 * The IM layer's statistics events (service binding trouble, login results), committed through
 * TBS as custom events.
 */
public class TbsReporter {
    /** Login info events use this event id. */
    public static final int LOGIN_INFO_EVENT_ID = 65144;

    public static void commitTBSEvent(int eventId, String arg1, String arg2) {
        TBS.Ext.commitEvent(eventId, arg1, arg2);
    }

    public static void commitLoginInfoTBSEvent(String arg1, String arg2) {
        commitTBSEvent(LOGIN_INFO_EVENT_ID, arg1, arg2);
    }
}
