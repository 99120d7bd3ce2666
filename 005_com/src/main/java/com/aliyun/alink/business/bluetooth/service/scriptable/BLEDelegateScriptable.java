/*
 * A Rhino scriptable whose runDefaultDelegate only writes a fixed log line and ignores its script
 * argument.
 */
package com.aliyun.alink.business.bluetooth.service.scriptable;

import android.util.Log;

import org.mozilla.javascript.ScriptableObject;

public class BLEDelegateScriptable extends ScriptableObject {

    @Override
    public String getClassName() {
        return "BLEDelegateScriptable";
    }

    public void runDefaultDelegate(String bizscript) {
        Log.e("smurfsLog"  , "call origin init");
    }

}
