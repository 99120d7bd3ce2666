package com.aliyun.alink.page.room.component.dialog;

/**
 * One row of the sliding bottom menu (SlidingMenuView): its view id, its text (or a string resource
 * when the text is empty) and its text colour.
 */
public class MenuItem {
    public int id;
    public String text;
    public int textResId;
    public int textColor;
}
