/*
 * Serializable description of a product: id, name, device model, image and purchase URLs and
 * connect mode.
 */
package com.aliyun.alink.page.security.models;

import java.io.Serializable;

public class SecProduct implements Serializable{
    public int id;

    public String name;

    public String deviceModel;

    public String mobileImage;

    public String mobileBuyUrl;

    public String connectMode;
}
