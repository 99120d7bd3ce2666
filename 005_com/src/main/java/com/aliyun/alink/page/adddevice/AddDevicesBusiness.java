/*
 * Process-wide registry for the add-device flow, reached through getInstance. It keeps sub-device
 * handlers by name, which AddDevicesActivity looks up under quanwu, and success listeners by key,
 * each with a finished flag. notifySuccListeners hands the new uuid to every listener and marks
 * each key as its onFinish arrives. Once no flag is false, it posts the combined result to the UI
 * thread; resetSuccListeners then empties both listener maps and restores the flag for the next
 * round.
 */
package com.aliyun.alink.page.adddevice;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.page.adddevice.listeners.IAddSuccLisenterResult;
import com.aliyun.alink.page.adddevice.listeners.IAddSuccListener;
import com.aliyun.alink.page.adddevice.subdevice.IAddSubDevice;
import com.aliyun.alink.utils.ALog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.ThreadUtils;

public class AddDevicesBusiness {

    /**
     * 二级设备处理类
     */
    private Map<String, IAddSubDevice> subDeviceImpMap = null;
    /**
     * Key under which setAddSecSubDeviceImp stores its handler.
     */
    private final String secSubDeviceKey = "sec";
    /**
     * Matches the type value quanwu that AddDevicesActivity uses on the category detail path.
     */
    private final String homeSubDeviceKey = "quanwu";

    /**
     * 自定义的配网成功的监听类，一个key对应一个处理类
     */
    private Map<String, IAddSuccListener> succListeners = null;
    /**
     * Keyed like succListeners; each entry stays false from registration until that listener's
     * onFinish arrives.
     */
    private Map<String, Boolean> listenerFinished = null;
    /**
     * Shared by all listeners of one round; any onFinish(true) clears it, and only
     * resetSuccListeners sets it back.
     */
    private boolean allListenersSucc = true;

    private static AddDevicesBusiness instance = null;

    private AddDevicesBusiness() {
        subDeviceImpMap = new HashMap<>();
        succListeners = new HashMap<>();
        listenerFinished = new HashMap<>();

        resetSuccListeners();
    }


    public static AddDevicesBusiness getInstance() {
        // Created on first call; every later call returns the same object, so handlers and
        // listeners outlive any single activity.
        if (instance == null) {
            instance = new AddDevicesBusiness();
        }
        return instance;
    }

    public void destroy() {
    }

    public void setAddSecSubDeviceImp(IAddSubDevice addSubDeviceImp) {
        subDeviceImpMap.put(secSubDeviceKey, addSubDeviceImp);
    }

    public void setAddHomeSubDeviceImp(IAddSubDevice addSubDeviceImp) {
        subDeviceImpMap.put(homeSubDeviceKey, addSubDeviceImp);
    }

    public void setSubDeviceImpWithName(String name, IAddSubDevice addSubDevice) {
        if (TextUtils.isEmpty(name) || addSubDevice == null) {
            ALog.e("AddDevicesBusiness", "setSubDeviceImpWithName(), name or addSubDevice is empty");
        }
        subDeviceImpMap.put(name, addSubDevice);
    }

    public IAddSubDevice getSubDeiceImp(String name) {
        // Returns null when no handler is stored under name.
        if (subDeviceImpMap == null || subDeviceImpMap.get(name) == null) {
            return null;
        }
        return subDeviceImpMap.get(name);
    }


    /**
     * 设置配网成功后的监听类
     */
    public void setSuccListener(String key, IAddSuccListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }

        if (succListeners == null) {
            succListeners = new HashMap<>();
            listenerFinished = new HashMap<>();
        }
        // Registering an existing key replaces its listener and marks it unfinished again.
        succListeners.put(key, listener);
        listenerFinished.put(key, false);
    }

    public IAddSuccListener getSuccListener(String key) {
        IAddSuccListener listener = null;
        if (TextUtils.isEmpty(key) || succListeners == null || !succListeners.containsKey(key)) {
            ALog.d("AddDevicesBusiness", "getSuccListener: name is empty or  cannot find listener");
            return listener;
        }

        return succListeners.get(key);

    }

    public void resetSuccListeners() {
        if (succListeners == null) {
            succListeners = new HashMap<>();
            listenerFinished = new HashMap<>();
        } else {
            succListeners.clear();
            listenerFinished.clear();
        }
        // Restores the default, so the next round starts as all succeeded.
        allListenersSucc = true;
    }

    public void notifySuccBroadcast(String uuid) {


    }

    /**
     * 调用注册的监听类
     */
    public void notifySuccListeners(Context context, String uuid, final INotifySuccListenersResult callback) {
        // With no listeners, the callback gets true at once, on the caller's thread rather than
        // posted.
        if (succListeners == null || succListeners.size() == 0) {
            if (callback != null) {
                callback.onResult(true);
            }
        }

        Set<String> keySet = succListeners.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            IAddSuccListener listener = succListeners.get(key);

            // Each listener gets its own result object tied to its key, so finishing marks only
            // that entry.
            listener.afterAddDeviceSucc(context, uuid, new IAddSuccLisenterResult() {
                @Override
                public void onFinish(boolean success) {
                    ALog.d("AddDevicesBusiness", "notifySuccListeners: onFinish");
                    final boolean allSucc;
                    // onFinish may arrive on any thread. Marking, scanning the flags and copying
                    // the result all happen under the instance lock, so the call that marks the
                    // last unfinished key passes the check, and earlier calls do not.
                    synchronized (AddDevicesBusiness.this) {
                        listenerFinished.put(key, true);
                        if (success) {
                            // A listener reporting true has finished the flow itself (the security
                            // listener opens its own page), so the round reaches the callback as
                            // false and provisioning exits without the success page.
                            allListenersSucc = false;
                        }
                        Collection<Boolean> bools = listenerFinished.values();
                        Iterator<Boolean> iterator = bools.iterator();
                        while (iterator.hasNext()) {
                            if (!iterator.next()) {
                                // A listener is still pending; the last one to finish delivers the
                                // result.
                                return;
                            }
                        }
                        // Copied while locked, so the posted Runnable sees the value as it stood
                        // at completion.
                        allSucc = allListenersSucc;
                    }
                    //所有的listener都完成了
                    ALog.d("AddDevicesBusiness", "notifySuccListeners: handled all listeners");
                    // The callback runs on the UI thread; AddDevicesActivity's callback resets the
                    // registry there.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(allSucc);
                        }
                    });
                }
            });

        }
    }


    public static interface INotifySuccListenersResult {
        void onResult(boolean allSucc);
    }
}
