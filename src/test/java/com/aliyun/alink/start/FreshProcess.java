package com.aliyun.alink.start;

import android.content.BroadcastReceiver;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;
import com.alibaba.sdk.android.app.AppContext;
import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.business.acache.ocache.BundleProvider;
import com.aliyun.alink.page.BundleInitReceiver;
import com.aliyun.alink.page.soundbox.bluetooth.ALiAppReceiver;
import com.taobao.login4android.Login;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import unnamed.DataBaseUtils;
import unnamed.RouterConfig;

/**
 * Every test is a new process on the phone, but Robolectric keeps static fields from one test to the next in one
 * JVM. The local broadcast bus is one such static, and so are the sign-in layer's guards that register its receivers
 * on the bus once per process: the bus stays. But each test's app start registers receivers of its own on it (a new
 * {@code BundleInitReceiver} and {@code ALiAppReceiver}, the IM start-up's session watcher in {@code AppContext}; the sign-in stand-in {@code Login} registers its two again for each new application), so
 * after each test (Robolectric resets its shadow providers; this one is listed in META-INF/services) those go, as
 * they would with their process; else every earlier test's receivers would take each broadcast again.
 * <p>
 * The offline packages go too: their provider (a singleton made on the first test's context, with its download thread
 * and packages; a test that saves the debug settings destroys it, download thread included) and the package config
 * that the router config handed it last (it hands on only a changed one). Else a later test's app start would hand no
 * config on, or one to a stopped thread, and find none of the packages.
 * <p>
 * The IM channel's connections end with their process: the channel stand-in {@code InetIO} forgets the accounts'
 * listeners (else an earlier test's account would still hear the tribe's messages), and the IM kit's notification
 * handler (a singleton that keeps the notification manager of the app it first posted in) goes, and so does the IM
 * store's in-process provider ({@code DataBaseUtils}' own), whose tables a new process makes again as it first uses them.
 */
public class FreshProcess implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        resetOfflinePackages();
        ((Map<?, ?>) ReflectionHelpers.getField(InetIO.getInstance(), "listeners")).clear();
        IMPushNotificationHandler.setInstance(null);
        ReflectionHelpers.setStaticField(DataBaseUtils.class, "provider", null);
        LocalBroadcastManager bus = ReflectionHelpers.getStaticField(LocalBroadcastManager.class, "mInstance");
        if (bus == null) {
            return;
        }
        Map<BroadcastReceiver, ?> receivers = ReflectionHelpers.getField(bus, "mReceivers");
        for (BroadcastReceiver receiver : new ArrayList<>(receivers.keySet())) {
            Class<?> owner = receiver.getClass().getEnclosingClass();
            if (receiver instanceof BundleInitReceiver || receiver instanceof ALiAppReceiver
                    || owner == Login.class || owner == AppContext.class) {
                bus.unregisterReceiver(receiver);
            }
        }
    }

    private static void resetOfflinePackages() {
        BundleProvider provider = ReflectionHelpers.getStaticField(BundleProvider.class, "instance");
        if (provider != null) {
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(provider, "updater"), "quit");
            ((ExecutorService) ReflectionHelpers.getField(provider, "executor")).shutdown();
        }
        ReflectionHelpers.setStaticField(BundleProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(BundleManager.class, "proxy", null);
        ReflectionHelpers.setStaticField(RouterConfig.class, "offlinePackageConfig", null);
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
