/*
 * Carries the greeting text and user logo URL for the top bar.
 */
package com.aliyun.alink.page.home3.device.viewdata;

public class TopBarViewData implements IViewData {
    public String greeting;
    public String userLogoUrl;

    @Override
    public Type getType() {
        return Type.View_TopBar;
    }
}
