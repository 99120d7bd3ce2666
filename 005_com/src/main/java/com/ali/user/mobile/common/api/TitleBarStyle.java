/*
 * Plain holder of a title bar's height and background, both public ints left at zero until set.
 */
package com.ali.user.mobile.common.api;

import unnamed.ClassRefAnchor;

public class TitleBarStyle {
    public TitleBarStyle() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
    public int height;
    public int background;
}
