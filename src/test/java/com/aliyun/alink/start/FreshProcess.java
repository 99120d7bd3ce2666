package com.aliyun.alink.start;

import android.support.v4.content.LocalBroadcastManager;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Every test is a new process on the phone, but Robolectric keeps static fields from one test to the next in one
 * JVM, and resets only the framework's. The local broadcast bus is one such static: it would keep the receivers that
 * each earlier test's app registered (the app's start registers {@code BundleInitReceiver}) and hand every receiver
 * the first test's application, whose preferences are that test's. After each test Robolectric resets its shadow
 * providers (this one is listed in META-INF/services), and this one lets the bus go, so the next app starts its own.
 */
public class FreshProcess implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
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
