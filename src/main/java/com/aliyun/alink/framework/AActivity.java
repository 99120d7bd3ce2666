package com.aliyun.alink.framework;

import android.app.Activity;
import android.os.Bundle;

import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.AnnotationInjector;

/**
 * Base of the app's activities. Each instance takes its own bus channel in onCreate and gives it
 * up in onDestroy. In onCreate the annotated members are wired (views, events, downstream
 * listeners, broadcasts: a subclass sets its layout before calling super.onCreate), and page
 * visits are tracked from onResume to onPause.
 */
public abstract class AActivity extends Activity implements IChannel {
    private int channelID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelID = AApplication.getInstance().generateChannelID();
        AnnotationInjector.initAllInjector(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnnotationInjector.enterPage(this);
        AnnotationInjector.skipPage(this);
    }

    @Override
    protected void onPause() {
        AnnotationInjector.exitPage(this);
        AnnotationInjector.disAppearPage(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AnnotationInjector.destroyAllInjector(this);
        cancelChannel();
        channelID = 0;
        super.onDestroy();
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    @Override
    public void cancelChannel() {
        AApplication.getInstance().getBus().cancelChannel(getChannelID());
    }

    @Override
    public void blockChannel(boolean block) {
        AApplication.getInstance().getBus().blockChannel(getChannelID(), block);
    }
}
