package com.aliyun.alink.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone runs the app's bound services that Robolectric leaves unstarted: binding one creates it
 * (as the manifest names it) once per app, and the connection gets its binder. Services not listed
 * here keep Robolectric's default (no service, a null binder) or what a test set up for them.
 */
@Implements(className = "android.app.ContextImpl")
public class PhoneServices extends ShadowContextImpl {
    private static final List<String> RUN = Arrays.asList("com.branoro.ai.binddevice.sdk.managers.WifiManagerService");
    private static final Map<Object, Service> running = new HashMap<>();

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info != null && RUN.contains(info.serviceInfo.name) && !running.containsKey(app)) {
            try {
                @SuppressWarnings("unchecked")
                Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.serviceInfo.name), intent)
                        .create().get();
                running.clear();
                running.put(app, service);
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                        new ComponentName(app, info.serviceInfo.name), service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return super.bindService(intent, connection, flags);
    }
}
