/*
 * Holds one goods entry's layout, image, link, title and price strings, all kept as text.
 */
package com.aliyun.alink.page.home.device.data;

public class GoodsData {

    public String layout;
    public String imageUrl;
    public String targetUrl;
    public String title;
    public String price;
    public String originalPrice;
}
