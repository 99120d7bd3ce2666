/*
 * Contract for items with a checked state that can be set, read or flipped.
 */
package com.aliyun.alink.page.health.adapter;

public interface ICheckable {
    void setChecked(boolean isChecked);
    boolean isChecked();
    void toggle();
}
