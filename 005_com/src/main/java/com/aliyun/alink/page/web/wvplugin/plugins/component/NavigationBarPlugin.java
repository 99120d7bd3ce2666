/*
 * Turns navigation bar calls from a web page into TopBarEvent objects and posts them on a fixed
 * channel for the code that handles that channel. The plugin is registered under OBJECT_NAME, and
 * each execute method follows the same path: parse the JSON argument into an object, wrap it with
 * one Action constant and the callback, then post it. All seven methods return true right away, so
 * the result says only that an event was posted, not that the bar changed. Any reply to the page
 * must go through the callback carried in the event. Because parsing comes before posting,
 * malformed JSON throws and nothing is posted.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.component;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.web.internal.events.TopBarEvent;
import com.aliyun.alink.container.web.wvplugin.plugins.component.NavigationBarPlugin.Action;

import unnamed.PluginManager;
import unnamed.PluginBase;

public class NavigationBarPlugin extends PluginBase {

    private static final String TAG = "AlinkComponentNavigationBar";
    public static final String OBJECT_NAME = "AlinkComponentNavigationBar";

    /**
     * Set once in the constructor and passed with every event, so one instance only posts to one
     * channel.
     */
    private int channelID;

    public NavigationBarPlugin(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public void register(PluginManager plugins) {
        plugins.registerPlugin(OBJECT_NAME, this);
    }

    public boolean executeShow(String jsonParam, WVCallBackContext callback) {

        AlinkApplication.postEvent(channelID, new TopBarEvent(Action.show, JSON.parseObject(jsonParam), callback));

        return true;
    }

    public boolean executeHide(String jsonParam, WVCallBackContext callback) {

        AlinkApplication.postEvent(channelID, new TopBarEvent(Action.hide, JSON.parseObject(jsonParam), callback));

        return true;
    }

    public boolean executeSetTitle(String jsonParam, WVCallBackContext callback) {

        AlinkApplication.postEvent(channelID, new TopBarEvent(Action.setTitle, JSON.parseObject(jsonParam), callback));

        return true;
    }

    public boolean executeAddButton(String jsonParam, WVCallBackContext callback) {

        // The JavaScript name says button, but the event uses the menu action; removeButton and
        // clearButton follow the same pattern.
        AlinkApplication.postEvent(channelID, new TopBarEvent(Action.addMenu, JSON.parseObject(jsonParam), callback));

        return true;
    }

    public boolean executeRemoveButton(String jsonParam, WVCallBackContext callback) {

        AlinkApplication.postEvent(channelID, new TopBarEvent(Action.removeMenu, JSON.parseObject(jsonParam), callback));

        return true;
    }

    public boolean executeClearButton(String jsonParam, WVCallBackContext callback) {

        AlinkApplication.postEvent(channelID, new TopBarEvent(Action.clearMenu, JSON.parseObject(jsonParam), callback));

        return true;
    }

    public boolean executeSetSwitchProgress(String jsonParam, WVCallBackContext callback) {

        // The JavaScript name setSwitchProgress maps to the shorter setProgress action.
        AlinkApplication.postEvent(channelID, new TopBarEvent(Action.setProgress, JSON.parseObject(jsonParam), callback));

        return true;
    }

}
