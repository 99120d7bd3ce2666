/*
 * Holds a seven-day browsing summary: a tag, a list of focus strings, and lists of nested rows for
 * categories, apps and time points. Every value is kept as a string, including times and
 * percentages.
 */
package com.aliyun.alink.page.router.common.data;

import java.util.List;

public class NetworkHistory7dayData {

    public static class AppGridData {
        public String appName;
        public String surfingTime;
        public String iconUrl;
        public String appId;
    }

    public static class TimeGraphData {
        public String time;
        public String value;
    }

    public static class CategoryGridData {
        public String categoryName;
        public String surfingPercent;
        public String categoryUrl;
    }

    public String userSurfingTag;

    public List<String> surfingFocus;
    public List<CategoryGridData> categoryList;
    public List<AppGridData> appList;
    public List<TimeGraphData> timeList;
}
