/*
 * Holds a child's app lists: an enabled-app count kept as a string, plus separate custom and
 * system lists of items. Each item carries an icon link, name, link, app id and several state
 * strings. The full constructor stores the given list references directly and does not copy them.
 */
package com.aliyun.alink.page.router.common.data;

import java.util.List;

public class ChildBlackWhiteData {
    public String enabledAppCount;
    public List<ChildBlackWhiteItem> customAppList;
    public List<ChildBlackWhiteItem> systemAppList;
    public ChildBlackWhiteData(){

    }

    public ChildBlackWhiteData(String enabledAppCount,
                               List<ChildBlackWhiteItem> customAppList, List<ChildBlackWhiteItem> systemAppList) {
        this.enabledAppCount = enabledAppCount;
        this.customAppList = customAppList;
        this.systemAppList = systemAppList;
    }

    public static class ChildBlackWhiteItem {
        public String iconUrl;
        public String name;
        public String url;
        public String appId;
        public String checkState;
        public String enableState;
        public String customFlag;
        public String appType;

        public ChildBlackWhiteItem() {

        }

        /**
         * Sets every item field except appType, which stays null until it is assigned directly.
         */
        public ChildBlackWhiteItem(String iconUrl, String name,
                                   String url, String appId, String checkState, String enableState, String customFlag) {
            this.iconUrl = iconUrl;
            this.name = name;
            this.url = url;
            this.appId = appId;
            this.checkState = checkState;
            this.enableState = enableState;
            this.customFlag = customFlag;
        }

    }
}
