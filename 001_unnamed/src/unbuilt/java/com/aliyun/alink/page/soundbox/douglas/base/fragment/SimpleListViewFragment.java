/*
 * Wraps the list fragment's view in a top bar with a left Back menu. onCreateView builds the bar
 * around the parent's root view, and onViewCreated then registers this fragment as the bar's
 * listener and adds the Back button. topBarHelper is cleared in onDestroyView, so it can only be
 * used between onCreateView and onDestroyView. A Back click posts a BackMenuPressedEvent when the
 * host activity is an IChannel.
 */
package com.aliyun.alink.page.soundbox.douglas.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.TopBarHelper;

public abstract class SimpleListViewFragment extends BaseListViewFragment implements ATopBar.OnTopBarClickedListener {

    protected TopBarHelper topBarHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Set up top bar
        topBarHelper = new TopBarHelper();
        // The helper's view, not root, is what this method returns as the fragment's view.
        View sv = topBarHelper.onCreateView(inflater, root, container);
        ATopBar topBar = topBarHelper.getTopBar();
        topBar.setAppearance(1);

        return sv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBarHelper.getTopBar().setOnTopBarClickedListener(this);
        topBarHelper.getTopBar().addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        if (ATopBar.Type.Back == type) {
            if (getActivity() != null && getActivity() instanceof IChannel) {
                AlinkApplication.postEvent(this, new BackMenuPressedEvent());
            }
            // Back is reported as handled even when no event is posted.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        topBarHelper = null;
    }
}
