/*
 * A hybrid web activity that takes a channel ID from the application when it is created and
 * cancels that channel on the application's bus when it is destroyed. Block and cancel requests go
 * to the bus keyed by the current ID. That ID is zero before onCreate and after onDestroy.
 */
package com.aliyun.alink.framework;

import android.os.Bundle;
import android.taobao.windvane.activity.BaseHybridActivity;

import com.aliyun.alink.sdk.abus.IChannel;

public abstract class AWebActivity extends BaseHybridActivity implements

        IChannel {

    private int channelId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = AApplication.getInstance().generateChannelID();
    }

    @Override
    protected void onDestroy() {
        // The channel is cancelled before the ID is zeroed because cancelChannel reads the ID
        // through getChannelID.
        cancelChannel();
        channelId = 0;
        super.onDestroy();
    }

    @Override
    public int getChannelID() {
        return channelId;
    }

    @Override
    public void blockChannel(boolean unSetToCancelChannel) {
        AApplication.getInstance().getBus().blockChannel(getChannelID(),
                unSetToCancelChannel);
    }

    @Override
    public void cancelChannel() {
        AApplication.getInstance().getBus().cancelChannel(getChannelID());
    }

}
