/*
 * Wraps the base list fragment's view in a top bar container and adds a Back menu on the left.
 * Pressing Back posts a PopFragmentEvent on the fragment's own channel, where the base class's
 * onAEventBackMenuPressed forwards it to the activity.
 */
package com.aliyun.alink.page.soundbox.thomas.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.TopBarContainer2;

public abstract class TListViewWithTopBarFragment extends TListViewFragment implements ATopBar.OnTopBarClickedListener{

    protected TopBarContainer2 topBarLayer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base list view is built first and then passed to the container, which wraps it with
        // the top bar.
        View containerView = super.onCreateView(inflater, container, savedInstanceState);
        topBarLayer = new TopBarContainer2();
        View view = topBarLayer.onCreateView(inflater, containerView , container);
        topBarLayer.getTopBar().setAppearance(1);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener and Back menu are added after the base setup, once the top bar view exists.
        topBarLayer.getTopBar().setOnTopBarClickedListener(this);
        topBarLayer.getTopBar().addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String resid) {
        // The event is posted only when the activity is an IChannel, but the Back click is
        // reported as handled either way.
        if (ATopBar.Type.Back == type) {
            if (getActivity() instanceof IChannel) {
                AlinkApplication.postEvent(this, new PopFragmentEvent());
            }
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped after the base teardown so the container is not kept past the view.
        this.topBarLayer = null;
    }

}
