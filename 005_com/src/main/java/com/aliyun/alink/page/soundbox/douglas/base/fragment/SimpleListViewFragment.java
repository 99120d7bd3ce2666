/*
 * Wraps the list view built by the base list fragment in a top bar container, so each subclass
 * gets a top bar with a back menu on its left. onCreateView builds the list view first and hands
 * it to the container, which returns the root view; onViewCreated then makes this fragment the top
 * bar's click listener. A back click is reported as handled, and a BackMenuPressedEvent is posted
 * only when the host activity implements IChannel. The helper exists only between onCreateView and
 * onDestroyView.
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

import unnamed.TopBarContainer2;

public abstract class SimpleListViewFragment extends BaseListViewFragment
implements ATopBar.OnTopBarClickedListener {

    /**
     * Created in onCreateView and set to null in onDestroyView, so subclasses may use it only
     * after calling super.onCreateView and before the view is destroyed.
     */
    protected TopBarContainer2 topBarHelper;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);

        topBarHelper = new TopBarContainer2();
        View root = topBarHelper.onCreateView(inflater, parent, container);
        topBarHelper.getTopBar().setAppearance(1);

        return root;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        topBarHelper.getTopBar().setOnTopBarClickedListener(this);
        topBarHelper.getTopBar().addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        // Only the Back type is consumed; every other type returns false so overriding subclasses
        // can tell the click was not handled here.
        boolean handled = false;
        if (ATopBar.Type.Back == type) {
            handled = true;
            if (getActivity() != null && getActivity() instanceof IChannel) {
                AlinkApplication.postEvent(this, new BackMenuPressedEvent());
            }
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        topBarHelper = null;
    }
}
