/*
 * Holds one router tool entry for display: title, subtitle, page path, icon font and background
 * color. The five-argument constructor fills them in that order.
 */
package com.aliyun.alink.page.router.common.data;

/**
 * 路由器工具category
 */
public class RouterToolData {
    /** 栏目名 */
    public String title;
    /** 栏目简介 */
    public String subTitle;
    /** 栏目 page path */
    public String pagePath;
    /** 图标 */
    public String iconFont;

    public String bgColor;

    public RouterToolData() {
    }

    public RouterToolData(String title, String subTitle, String pagePath, String iconFont, String bgColor) {
        this.title = title;
        this.subTitle = subTitle;
        this.pagePath = pagePath;
        this.iconFont = iconFont;
        this.bgColor = bgColor;
    }


}
