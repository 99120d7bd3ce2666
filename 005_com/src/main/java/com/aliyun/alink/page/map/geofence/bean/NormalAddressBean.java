/*
 * Address entry subtype that adds nothing to BaseAddressBean.
 */
package com.aliyun.alink.page.map.geofence.bean;

public class NormalAddressBean extends BaseAddressBean {

    public NormalAddressBean(String title, String address) {
        super(title, address);
    }
}
