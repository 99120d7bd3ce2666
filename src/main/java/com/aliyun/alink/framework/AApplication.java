package com.aliyun.alink.framework;

import android.app.Application;

import com.aliyun.alink.sdk.abus.IBus;
import com.aliyun.alink.sdk.abus.IBusProvider;
import com.aliyun.alink.sdk.abus.IChannelIDProvider;

import unnamed.ChannelIdProvider;

/**
 * Base of the app's Application: the single instance, the event bus (given by the subclass) and
 * the bus channel ids that pages take.
 */
public abstract class AApplication extends Application implements IBusProvider, IChannelIDProvider {
    private static AApplication instance;

    private final IChannelIDProvider channelIDProvider = new ChannelIdProvider();

    public AApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static AApplication getInstance() {
        return instance;
    }

    @Override
    public abstract IBus getBus();

    @Override
    public int generateChannelID() {
        return channelIDProvider.generateChannelID();
    }

    @Override
    public int getBroadcastChannelID() {
        return channelIDProvider.getBroadcastChannelID();
    }
}
