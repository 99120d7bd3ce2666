/*
 * Forwards Android broadcasts to JavaScript as a device event. The receiver holds a
 * BroadcastModule and, on each broadcast, asks it for the current ReactContext. When a context
 * exists, it packs the intent's action, data string and extras into a map and emits that map as
 * onReceiveBroadcast through RCTDeviceEventEmitter. Without a context the broadcast is dropped.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.nativemodules.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.pnf.dex2jar0;

import unnamed.BroadcastModule;
import unnamed.ClassRefAnchor;

public class ReactBroadcastReceiver extends BroadcastReceiver {
    final BroadcastModule module;

    public ReactBroadcastReceiver(BroadcastModule broadcastReceiverModule) {
        module = broadcastReceiverModule;
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        // If the module has no active React context, nothing is sent and the broadcast is not kept
        // for later.
        ReactContext activeContext =  BroadcastModule.contextOf(module);
        if (activeContext != null) {
            WritableMap params = Arguments.createMap();
            params.putString("action", intent.getAction());
            // getDataString() can return null, which will throw exception when adding to WritableMap
            params.putString("data", intent.getDataString() == null ? "" : intent.getDataString());

            // Extras are optional: without them the map has no args key at all, rather than an
            // empty map.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                params.putMap("args", Arguments.fromBundle(bundle));
            }
            // Emission is skipped when the emitter lookup yields null.
            RCTDeviceEventEmitter emitter = activeContext.getJSModule(RCTDeviceEventEmitter.class);
            if (emitter != null) {
                emitter.emit("onReceiveBroadcast", params);
            }
        }
    }
}
