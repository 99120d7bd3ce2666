/*
 * Holds one banner entry's image and target URL, filled by MarketingData's JSON parsing.
 */
package com.aliyun.alink.page.home.device.data;

public class BannerData {

    public String imageUrl = null;
    public String targetUrl = null;
}
