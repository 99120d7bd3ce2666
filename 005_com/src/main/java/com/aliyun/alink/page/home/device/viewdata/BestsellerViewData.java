/*
 * View data of type Bestseller carrying only a target URL string.
 */
package com.aliyun.alink.page.home.device.viewdata;

public class BestsellerViewData extends AbsViewData {

    public String targetUrl = null;

    public BestsellerViewData() {
        super(Type.Bestseller);
    }
}
