/*
 * Plain holder of a button's text color and background, both public ints that stay zero until set.
 */
package com.ali.user.mobile.common.api;

import unnamed.ClassRefAnchor;

public class ButtonStyle {
    public ButtonStyle() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
    public int textColor;
    public int background;
}
