/*
 * Holds a display name and its checked flag for a selectable tag.
 */
package com.aliyun.alink.page.health.models;

/**
 * 资讯 的 tag
 */
public class SimpleCheckItem extends BaseItem {
    public String name;
    public boolean checked;
}
