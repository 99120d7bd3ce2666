/*
 * Plain holder of back-button appearance values in public int and float fields, each zero until a
 * caller sets it.
 */
package com.ali.user.mobile.common.api;

import unnamed.ClassRefAnchor;

public class BackButtonStyle {
    public BackButtonStyle(){
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
    public int background;
    public int textColor;
    public int layoutHeight;
    public int paddingLeft;
    public float textSize;
}
