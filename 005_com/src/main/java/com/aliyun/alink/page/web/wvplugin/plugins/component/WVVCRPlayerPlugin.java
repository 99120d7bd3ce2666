/*
 * Relays video player commands from a web page as VCREvent objects posted on the channel given at
 * construction. Each of the nine execute methods builds an event with a fixed action string, the
 * raw JSON text and the callback, then posts it and returns true. Unlike the other component
 * plugins, it never parses the argument, so malformed JSON cannot fail here and any parsing or
 * checking is left to the handler. No call order is enforced: play before show, or pause after
 * destroy, is posted just the same.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.component;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.web.internal.events.VCREvent;

import unnamed.PluginManager;
import unnamed.PluginBase;

/**
 * VCR播放插件plugin
 * <p>
 * usage:WVAlinkVCRPlayer.show() /  WVAlinkVCRPlayer.hide() / WVAlinkVCRPlayer.destroy()
 */

public class WVVCRPlayerPlugin extends PluginBase {

    /**
     * Both names hold the same value, and register uses this one, so the page reaches the plugin
     * under that single name.
     */
    public static final String PLUGIN_NAME = "WVAlinkVCRPlayer";
    public static final String OBJECT_NAME = "WVAlinkVCRPlayer";
    private static final String TAG = "WVVCRPlayerPlugin";


    /**
     * Fixed per instance; every posted event goes to this channel.
     */
    private int channelID;

    public WVVCRPlayerPlugin(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public void register(PluginManager plugins) {
        plugins.registerPlugin(PLUGIN_NAME, this);

    }

    public boolean executeShow(String jsonParam, WVCallBackContext callback) {

        // The action literals must match the strings the handler checks, since nothing here
        // restricts them.
        VCREvent event = new VCREvent("show", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

    public boolean executeHide(String jsonParam, WVCallBackContext callback) {

        VCREvent event = new VCREvent("hide", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

    public boolean executeDestroy(String jsonParam, WVCallBackContext callback) {

        VCREvent event = new VCREvent("destroy", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

    public boolean executePlay(String jsonParam, WVCallBackContext callback) {

        VCREvent event = new VCREvent("play", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

    public boolean executeStop(String jsonParam, WVCallBackContext callback) {

        VCREvent event = new VCREvent("stop", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

    public boolean executePause(String jsonParam, WVCallBackContext callback) {

        VCREvent event = new VCREvent("pause", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

    public boolean executeContinue(String jsonParam, WVCallBackContext callback) {

        VCREvent event = new VCREvent("continue", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;

    }

    /**
     * Size and position values stay inside the raw JSON; their format is set by whatever reads the
     * event.
     */
    public boolean executeSetSize(String jsonParam, WVCallBackContext callback) {

        VCREvent event = new VCREvent("setSize", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

    public boolean executeSetPosition(String jsonParam, WVCallBackContext callback) {

        VCREvent event = new VCREvent("setPosition", jsonParam, callback);

        AlinkApplication.postEvent(channelID, event);

        return true;
    }

}
