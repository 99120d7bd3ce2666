/*
 * Describes a command for the hybrid web-view stack: an integer command code plus an optional url,
 * tag, animation flag, web-view params and page number. The static builders set the command, and
 * for set-max-page-number and url-override also the one argument that command needs. Other fields
 * keep their defaults: animation true, the rest null or 0.
 */
package com.aliyun.alink.page.web.internal.events;

import unnamed.BaseEvent;

public class HybridCommandEvent extends BaseEvent {
    static public int COMMAND_PUSH_WEB_VIEW = 1; //push一个web view

    static public int COMMAND_POP_WEB_VIEW = 2; //弹出一个web view

    static public int COMMAND_BACK_TO_BACKGROUND = 3; //退到后台

    static public int COMMAND_SET_MAX_PAGE_NUMBER = 4; //设置页面栈的最大页面数

    static public int COMMAND_URL_OVERRIDE = 5; //控制webview加载页面

    /**
     * Holds one of the COMMAND_ values 1 to 5. A freshly constructed event reads 0, which matches
     * none of them.
     */
    public int command;

    public String url;

    public String tag;

    public boolean animation = true;

    /**
     * 为WebView添加的params参数
     */
    public String webViewParams;

    public static HybridCommandEvent buildPushCommand() {
        HybridCommandEvent event = new HybridCommandEvent();
        event.command = COMMAND_PUSH_WEB_VIEW;
        return event;
    }

    public static HybridCommandEvent buildPopCommand() {
        HybridCommandEvent event = new HybridCommandEvent();
        event.command = COMMAND_POP_WEB_VIEW;
        return event;
    }

    public static HybridCommandEvent buildBackToBackgroundCommand() {
        HybridCommandEvent event = new HybridCommandEvent();
        event.command = COMMAND_BACK_TO_BACKGROUND;
        return event;
    }

    public static HybridCommandEvent buildSetMaxPageNumberCommand(int pageNumber) {
        HybridCommandEvent event = new HybridCommandEvent();
        event.command = COMMAND_SET_MAX_PAGE_NUMBER;
        event.pageNumber = pageNumber;
        return event;
    }

    public static HybridCommandEvent buildUrlOverrideCommand(String url) {
        HybridCommandEvent event = new HybridCommandEvent();
        event.command = COMMAND_URL_OVERRIDE;
        event.url = url;
        return event;
    }

    /**
     * Only buildSetMaxPageNumberCommand sets this; e.g. buildSetMaxPageNumberCommand(5) yields
     * command 4 with pageNumber 5.
     */
    public int pageNumber;
}
