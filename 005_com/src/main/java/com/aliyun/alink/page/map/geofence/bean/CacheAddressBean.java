/*
 * Address entry subtype that adds nothing to BaseAddressBean.
 */
package com.aliyun.alink.page.map.geofence.bean;

public class CacheAddressBean extends BaseAddressBean {

    public CacheAddressBean(String title, String address) {
        super(title, address);
    }
}
