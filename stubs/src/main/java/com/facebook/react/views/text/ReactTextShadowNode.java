// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.views.text;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.annotations.ReactProp;

/** The layout node of a JS Text: its text and the font settings it is drawn with. */
public class ReactTextShadowNode extends LayoutShadowNode {
    private String text;
    private String fontFamily;
    private Integer color;
    private boolean allowFontScaling = true;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @ReactProp(name = "fontFamily")
    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    @ReactProp(name = "color")
    public void setColor(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }

    @ReactProp(name = "allowFontScaling", defaultBoolean = true)
    public void setAllowFontScaling(boolean allowFontScaling) {
        this.allowFontScaling = allowFontScaling;
    }

    public boolean isAllowFontScaling() {
        return allowFontScaling;
    }
}
