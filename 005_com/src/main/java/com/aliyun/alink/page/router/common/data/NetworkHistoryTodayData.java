/*
 * Holds today's browsing summary: a run time, an app count and a list of rows. The three factory
 * methods build rows that set only objectType, to "3", "4" or "0", and leave every other field
 * null.
 */
package com.aliyun.alink.page.router.common.data;

import java.util.List;

public class NetworkHistoryTodayData {

    /**
     * Each call returns a new instance, so a caller may change it without affecting other rows.
     */
    public static ListData createBeforenoonData() {
        ListData res = new ListData();
        res.objectType = "3";
        return res;
    }

    public static ListData createAfternoonData() {
        ListData res = new ListData();
        res.objectType = "4";
        return res;
    }

    public static ListData createVoidData() {
        ListData res = new ListData();
        res.objectType = "0";
        return res;
    }

    public static class ListData {
        public String name;
        public String actionType;
        public String when;
        public String appId;
        public String iconUrl;
        public String objectType;
        public String surfingTime;

    }

    public String runTime;
    public String appNum;
    public List<ListData> detailList;

}
