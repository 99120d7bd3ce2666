/*
 * Forwards share panel show and hide calls from a web page as ShareEvent objects posted on the
 * channel given at construction. Each method parses the JSON argument into a map, tags it with the
 * literal "show" or "hide" and posts it with the callback. Both return true right away, and any
 * answer to the page goes through the callback inside the event.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.component;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.web.internal.events.ShareEvent;

import java.util.Map;

import unnamed.PluginManager;
import unnamed.PluginBase;

/**
 * usage:
 * AlinkShare.show({});//显示分享插件
 * AlinkShare.hide({});//隐藏分享插件
 */
public class SharePlugin extends PluginBase {

    public static final String OBJECT_NAME = "AlinkShare";

    private int channelID;

    public SharePlugin(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public void register(PluginManager plugins) {
        plugins.registerPlugin(OBJECT_NAME, this);
    }

    public boolean executeShow(String jsonParam, WVCallBackContext callback) {

        // Parsing happens before the event is built, so malformed JSON throws here and no event is
        // posted.
        Map<String, Object> params = JSON.parseObject(jsonParam);

        ShareEvent event = new ShareEvent("show", params, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

    public boolean executeHide(String jsonParam, WVCallBackContext callback) {

        Map<String, Object> params = JSON.parseObject(jsonParam);

        // The "hide" literal must match whatever string the event handler compares method against.
        ShareEvent event = new ShareEvent("hide", params, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

}
