package com.aliyun.alink.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone runs the app's services that Robolectric leaves unstarted: starting or binding one that the
 * manifest declares creates it once per app, and a connection gets its binder. An intent that the
 * manifest does not resolve keeps Robolectric's default (no service, a null binder).
 */
@Implements(className = "android.app.ContextImpl")
public class PhoneServices extends ShadowContextImpl {
    private static Application app;
    private static final Map<String, Service> running = new HashMap<>();
    private static final Map<String, IBinder> binders = new HashMap<>();

    /** The running service that the intent names, created (as the manifest names it) the first time; null if none. */
    @SuppressWarnings("unchecked")
    static Service run(Intent intent) {
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            running.clear();
            binders.clear();
        }
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (null == info) {
            return null;
        }
        String name = info.serviceInfo.name;
        Service service = running.get(name);
        if (null == service) {
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().get();
            } catch (ClassNotFoundException e) {
                System.out.println("[start] no service " + name);
                return null;
            }
            running.put(name, service);
        }
        return service;
    }

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Service service = run(intent);
        if (null != service) {
            String name = service.getClass().getName();
            if (!binders.containsKey(name)) {
                binders.put(name, service.onBind(intent));
            }
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, name), binders.get(name));
        }
        return super.bindService(intent, connection, flags);
    }
}
