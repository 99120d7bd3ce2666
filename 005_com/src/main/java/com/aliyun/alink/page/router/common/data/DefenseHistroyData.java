/*
 * Holds one defense history record for a device address: a type code, a time, three counters and a
 * link, all kept as strings.
 */
package com.aliyun.alink.page.router.common.data;

public class DefenseHistroyData {
    /**
     * The type codes are strings, so compare them with equals rather than ==.
     */
    public static final String TYPE_SUM = "1";
    public static final String TYPE_FISH = "2";
    public static final String TYPE_SCAN = "3";
    public static final String TYPE_INVADE = "4";

    public String mac;
    public String type;
    public String bizTime;
    public String antiPhishingNum;
    public String antiProbedNum;
    public String antiAttackNum;
    public String url;

}
