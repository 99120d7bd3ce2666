/*
 * Runs services in-process by building them reflectively. The lazily created singleton receives
 * Intents and handles each one on the main thread. There, the target Service is created once,
 * given the app context through the hidden attachBaseContext, cached by class name and then sent
 * onStartCommand. Any failure falls back to ordinary Intent dispatch with the in-process path
 * switched off.
 */
package com.taobao.accs.dispatch;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;

import com.taobao.accs.IServiceDispatch;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.utl.ALog;

import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ContextHolder;
import unnamed.HideMethodUtils;
import unnamed.IntentDispatcher;

@Keep
public class ServiceDispatch implements IServiceDispatch {
    public static final String TAG = ServiceDispatch.class
            .getSimpleName();

    private static ServiceDispatch mInstance = null;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cache of created services keyed by class name. Outside the constructor it is read and
     * written only inside runnables posted to the main looper.
     */
    private static HashMap<String, Service> serviceHashMap;
    private static Method attachBaseContextMethod;

    @Keep
    public static ServiceDispatch getInstance() {
        if (mInstance == null) {
            synchronized (ServiceDispatch.class) {
                if (mInstance == null) {
                    mInstance = new ServiceDispatch();
                }
            }
        }
        return mInstance;
    }

    private ServiceDispatch() {
        try {
            serviceHashMap = new HashMap<String, Service>();
            // Hidden ContextWrapper method, used to attach a context to services created by reflection
            attachBaseContextMethod = HideMethodUtils.getHideMethod(ContextWrapper.class, "attachBaseContext", Context.class);
            attachBaseContextMethod.setAccessible(true);
        } catch (Exception e) {
            // If the lookup fails, attachBaseContextMethod stays null, so later dispatches throw
            // and take the fallback path.
            ALog.e(TAG, "ServiceDispatch init error", e, new Object[]{});
        }
    }

    @Override
    public void dispatchIntentToService(final Intent intent) {
        // Posting to the main looper runs service callbacks on the main thread, as Android does
        // for real services, and serializes access to the cache.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Service service;
                    ALog.e(TAG, "dispatchIntentToService service: ", intent.getComponent().getClassName());
                    ComponentName componentName = intent.getComponent();
                    if (serviceHashMap.containsKey(componentName.getClassName())) {
                        service = serviceHashMap.get(componentName.getClassName());
                    } else {
                        service = (Service) Class.forName(componentName.getClassName()).newInstance();
                        // The context must be attached before onCreate, because a Service relies
                        // on its base context once it is running.
                        attachBaseContextMethod.invoke(service, ContextHolder.getContext());
                        serviceHashMap.put(componentName.getClassName(), service);
                        service.onCreate();
                    }
                    // Flags and startId are passed as 0 on every call.
                    service.onStartCommand(intent, 0, 0);
                } catch (Exception e) {
                    ALog.e(TAG, "dispatchIntentToService error ", e, new Object[0]);
                    // Fall back to regular intent dispatch
                    intent.putExtra("aranger_dispatch_enable", false);
                    IntentDispatcher.dispatchIntent(GlobalClientInfo.getContext(), intent);
                }
            }
        });
    }
}
