package com.aliyun.alink;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.atlas.runtime.RuntimeVariables;

import com.alibaba.sdk.android.app.AppContext;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.BundleInitReceiver;
import com.aliyun.alink.page.ota.OTAApplication;
import com.aliyun.alink.page.soundbox.bluetooth.ALiAppReceiver;
import com.aliyun.alink.sdk.abus.ABus;
import com.aliyun.alink.sdk.abus.IBus;
import com.aliyun.alink.sdk.abus.IChannel;
import com.taobao.update.UpdateApplication;

import unnamed.AlinkApplicationDelegate;
import unnamed.IMLoginManager;
import unnamed.IMSdkInitializer;
import unnamed.ThreadUtils;
import unnamed.TypefaceManager;

/**
 * The app's Application. Its event bus helpers post to and listen on the channels of {@link AApplication}'s
 * bus; the SDKs are set up by {@link AlinkApplicationDelegate} once the user has accepted the agreement.
 */
public class AlinkApplication extends AApplication {
    private static AlinkApplication instance;

    private final IBus bus = new ABus();
    private AlinkApplicationDelegate delegate;
    private boolean sdkInitialized = false;

    public static AlinkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        delegate = new AlinkApplicationDelegate(this);
        // The bundles' own applications, started with the host as the bundle loader starts them.
        RuntimeVariables.androidApplication = this; // the bundle framework runs in the host
        new OTAApplication().onCreate();
        new HomeApplication().onCreate();
        new UpdateApplication().onCreate();
        // The bundle's receiver of the device home's open and close, which the bus posts locally: one object, as the
        // bundle loader registers a bundle's receivers, so that a close stops the step service that an open started.
        IntentFilter deviceHome = new IntentFilter("com.aliyun.alink.device.activity.onCreate");
        deviceHome.addAction("com.aliyun.alink.device.activity.onDestory");
        LocalBroadcastManager.getInstance(this).registerReceiver(new BundleInitReceiver(), deviceHome);
        // The speaker bundle's receiver of the device home's open (it starts the Bluetooth speech service), the same way.
        LocalBroadcastManager.getInstance(this).registerReceiver(new ALiAppReceiver(),
                new IntentFilter("com.aliyun.alink.device.activity.onCreate"));
        // The app's own page router is up before the agreement, whose service and privacy links go through it.
        com.aliyun.alink.page.pageroutor.ARouter.init(this, AConfigure.getH5Env(), "3.0.0", "1");
        // Before the agreement is accepted, MainActivity calls initAllSDK once the user accepts it.
        if (!getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE)
                .getBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", true)) {
            initAllSDK();
        }
    }

    @Override
    public IBus getBus() {
        return bus;
    }

    /**
     * Sets up the SDKs; MainActivity reaches it by reflection when the agreement is accepted.
     */
    public void initAllSDK() {
        if (!sdkInitialized) {
            sdkInitialized = true;
            delegate.init();
        }
    }

    /**
     * Sets up the speaker's IM SDK (chat and tribes) off the main thread, as the speaker bundle's
     * application did when it started; the device home reaches it by reflection. The IM login
     * manager is handed the account SDK's context once, so that a sign-out logs IM out.
     */
    public void initSoundBox() {
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                IMSdkInitializer.initYWSDK(AlinkApplication.this);
                synchronized (AlinkApplication.this) {
                    if (imAppContext == null) {
                        imAppContext = new AppContext(AlinkApplication.this, AConfigure.getMTopAppKey());
                        IMLoginManager.getInstance().init(imAppContext);
                    }
                }
            }
        }, false);
    }

    private AppContext imAppContext;

    public static Typeface getDefaultTypeface() {
        return TypefaceManager.getDefaultTypeface();
    }

    public static void postEvent(int channelId, Object event) {
        instance.getBus().postEvent(channelId, event);
    }

    public static void postEvent(IChannel channel, Object event) {
        postEvent(channel.getChannelID(), event);
    }

    public static void attachListener(int channelId, Object owner, String method, Class<?> eventClass) {
        instance.getBus().attachListener(channelId, owner, method, eventClass);
    }

    public static void attachListener(IChannel channel, Object owner, String method, Class<?> eventClass) {
        attachListener(channel.getChannelID(), owner, method, eventClass);
    }

    public static void detachListener(int channelId, Object owner) {
        instance.getBus().detachListener(channelId, owner);
    }

    public static void detachListener(IChannel channel, Object owner) {
        detachListener(channel.getChannelID(), owner);
    }

    public static void detachListener(int channelId, Object owner, Class<?> eventClass) {
        instance.getBus().detachListener(channelId, owner, eventClass);
    }

    public static void detachListener(IChannel channel, Object owner, Class<?> eventClass) {
        detachListener(channel.getChannelID(), owner, eventClass);
    }

    public static void postBroadcastEvent(Object event) {
        postEvent(instance.getBroadcastChannelID(), event);
    }

    public static void postBroadcast(Intent intent) {
        instance.getBus().postBroadcastEvent(instance, intent);
    }

    public static void attachBroadcastListener(Object owner, String method, Class<?> eventClass) {
        attachListener(instance.getBroadcastChannelID(), owner, method, eventClass);
    }

    public static void detachBroadcastListener(Object owner) {
        detachListener(instance.getBroadcastChannelID(), owner);
    }
}
