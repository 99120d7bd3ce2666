/*
 * Base fragment that takes its own bus channel ID from the application in onCreate, runs
 * annotation injectors across its lifecycle, and binds view and resource members once the view
 * exists. Channel block and cancel calls always use the current ID, so calls made before onCreate
 * or after onDestroy target channel 0.
 */
package com.aliyun.alink.framework;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.AnnotationInjector;
import unnamed.ViewInjector;

/**
 * 基类Fragment
 * 用于为所有的业务层Fragment提供一些通用的内容
 */
public abstract class AFragment extends Fragment implements IChannel {
    private int channelID = 0;
    protected Bundle pageArguments =  null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelID = AApplication.getInstance().generateChannelID();

        // Injectors run after the channel ID is assigned, so they can read it through
        // getChannelID.
        AnnotationInjector.initAllInjector(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnnotationInjector.fragmentAppearPage(this);
    }

    @Override
    public void onDestroy() {
        AnnotationInjector.destroyAllInjector(this);
        // Cleared only after the injectors are destroyed, so their teardown still sees the live
        // channel.
        channelID = 0;

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewInjector.injectViewMembers(this, view);
        ViewInjector.injectResourceMembers(this, this.getActivity().getApplication());
    }

    @Override
    public void onDestroyView() {
        // Unbinds in the reverse order of onViewCreated, before the base class tears the view
        // down.
        ViewInjector.unInjectAll(this);
        ViewInjector.unInjectResourceMembers(this);
        ViewInjector.unInjectViewMembers(this);

        super.onDestroyView();
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    public boolean onBack() {
        return false;
    }

    @Override
    public void blockChannel(boolean block) {
        AApplication.getInstance().getBus().blockChannel(getChannelID(), block);
    }

    @Override
    public void cancelChannel() {
        AApplication.getInstance().getBus().cancelChannel(getChannelID());
    }

    public void setPageArguments(Bundle args) {
        this.pageArguments = args;
    }

    public Bundle getPageArguments() {
        return pageArguments;
    }
}
