/*
 * Base model that carries a single public string id, which Device inherits.
 */
package com.aliyun.alink.page.health.models;

public class BaseItem {
    public String id;
}
