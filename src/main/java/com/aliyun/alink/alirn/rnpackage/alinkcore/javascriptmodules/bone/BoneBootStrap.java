package com.aliyun.alink.alirn.rnpackage.alinkcore.javascriptmodules.bone;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

/**
 * The JS side of the Bone bootstrap: native code emits page load events to it.
 */
public interface BoneBootStrap extends JavaScriptModule {
    void emit(String eventName, WritableMap data);
}
