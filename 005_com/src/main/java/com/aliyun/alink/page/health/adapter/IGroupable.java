/*
 * Contract for list items that may act as group rows, each with a key and a display name.
 */
package com.aliyun.alink.page.health.adapter;

public interface IGroupable {
    boolean isGroup();
    String groupKey();
    String groupName();
}
