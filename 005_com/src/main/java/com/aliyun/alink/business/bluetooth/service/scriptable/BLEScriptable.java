/*
 * Exposes log, connect and notiy to Rhino scripts through @JSFunction. connect forwards a
 * "connect" command to the JsBridge given by setScriptHandler and does nothing until one is set.
 * log and notiy only write to the Android log.
 */
package com.aliyun.alink.business.bluetooth.service.scriptable;

import android.util.Log;

import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSFunction;

import unnamed.CommandModel;
import unnamed.JsBridge;

public class BLEScriptable extends ScriptableObject {

    @Override
    public String getClassName() {
        return "BLEScriptable";
    }

    @JSFunction
    public void log(String value){
        Log.e("smurfsLog",value);

    }

    @JSFunction
    public void connect(){
        if (this.scriptHandler != null){
            scriptHandler.cmdProcess(CommandModel.makelFromMethod("connect"));
        }

    }

    @JSFunction
    public void notiy(){
        Log.e("smurfsLog"  , "call notiy");

    }

    private JsBridge scriptHandler;
    public void setScriptHandler(JsBridge scriptHandler){
        this.scriptHandler = scriptHandler;
    }
}
