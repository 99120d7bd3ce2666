/*
 * Plain holder for one child entry: a plan id, an account id, an icon link and a nickname, all
 * kept as strings.
 */
package com.aliyun.alink.page.router.common.data;

public class ChildData {
    public String auid;
    public String planId;
    public String iconUrl;
    public String nickName;

    public ChildData() {
    }

    /**
     * Note that planId comes before auid here, the reverse of the field order.
     */
    public ChildData(String planId, String auid,
                     String iconUrl, String nickName) {
        this.planId = planId;
        this.auid = auid;
        this.iconUrl = iconUrl;
        this.nickName = nickName;
    }
}
