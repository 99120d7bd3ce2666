/*
 * Declares a single callback that receives a changed color as a string.
 */
package com.aliyun.alink.container.web.wvplugin.globalplugins.component.colorpicker;

public interface ColorChangedListener {
    void onColorChanged(String str);
}
