/*
 * Bridges navigation-bar calls from a web page to native code. Each execute method parses its
 * string argument as JSON and posts a TopBarEvent on the bus channel given at construction, tagged
 * with one Action value and carrying the WindVane callback. The callback travels with the event
 * rather than being answered here. Every execute method returns true as soon as the event is
 * posted.
 */
package com.aliyun.alink.container.web.wvplugin.plugins.component;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.web.internal.events.TopBarEvent;

import unnamed.PluginBase;
import unnamed.PluginManager;

public class NavigationBarPlugin extends PluginBase {
    /**
     * Bus channel that every event from this plugin is posted to; it is fixed at construction.
     */
    private int channelId;

    public NavigationBarPlugin(int channelId){
        this.channelId = channelId;
    }

    /**
     * 注册方法，每一个插件必须实现此方法，用于在插件管理类中
     * 注册当前插件
     * @param pluginMgr 注册插件入口
     */
    @Override
    public void register(PluginManager pluginMgr) {
        // Registers this instance, with its channelId, under a fixed name in the given manager.
        pluginMgr.registerPlugin("AlinkComponentNavigationBar",this);
    }

    public boolean executeShow(String object, WVCallBackContext callback){

        // JSON.parseObject turns the argument into a JSONObject; a malformed string makes fastjson
        // throw before anything is posted.
        AApplication.getInstance().getBus().postEvent(channelId, new TopBarEvent(Action.show, JSON.parseObject(object),callback));
        return true;
    }

    public boolean executeHide(String object, WVCallBackContext callback){

        AApplication.getInstance().getBus().postEvent(channelId, new TopBarEvent(Action.hide,JSON.parseObject(object),callback));
        return true;
    }

    public boolean executeSetTitle(String object,WVCallBackContext callback){

        AApplication.getInstance().getBus().postEvent(channelId, new TopBarEvent(Action.setTitle,JSON.parseObject(object),callback));
        return true;
    }
    public boolean executeAddButton(String object, WVCallBackContext callback){

        AApplication.getInstance().getBus().postEvent(channelId, new TopBarEvent(Action.addMenu,JSON.parseObject(object),callback));
        return true;
    }
    public boolean executeRemoveButton( String object,WVCallBackContext callback){

        AApplication.getInstance().getBus().postEvent(channelId, new TopBarEvent(Action.removeMenu,JSON.parseObject(object),callback));
        return true;
    }
    public boolean executeClearButton( String object,WVCallBackContext callback){

        AApplication.getInstance().getBus().postEvent(channelId, new TopBarEvent(Action.clearMenu,JSON.parseObject(object),callback));
        return true;
    }
    public boolean executeSetSwitchProgress( String object,WVCallBackContext callback){
        AApplication.getInstance().getBus().postEvent(channelId, new TopBarEvent(Action.setProgress,JSON.parseObject(object),callback));
        return true;
    }

    /**
     * Tells the event's receiver which operation the payload is for; the execute methods map one
     * to one onto these values, e.g. executeAddButton posts addMenu and executeSetSwitchProgress
     * posts setProgress.
     */
    public enum Action {
        show,
        hide,
        setTitle,
        addMenu,
        removeMenu,
        clearMenu,
        setProgress
    }
}
