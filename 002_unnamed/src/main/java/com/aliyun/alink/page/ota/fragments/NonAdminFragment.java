/*
 * Shows a full-screen ALoadView that is set to its error state from the start, wrapped in a top
 * bar with a Back menu. A Back click posts a QuitFragmentEvent to the hosting activity's channel.
 * The error view's retry button does not reload anything; instead, RetryClickListener routes the
 * user to a fixed web page through ARouter.
 */
package com.aliyun.alink.page.ota.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.ota.events.QuitFragmentEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.R;
import unnamed.TopBarContainer;

@InjectTBS(pageKey = "OTA_NonAdmin", pageName = "OTA_NonAdmin")
public class NonAdminFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ALoadView loadView = new ALoadView(getActivity());
        loadView.setOnRetryListener(new RetryClickListener());
        loadView.setBackgroundResource(R.color.color_FFFFFF);
        loadView.setRetryButtonTextColor(getResources().getColorStateList(R.color.color_00c7b2));
        loadView.setRetryButtonBackground(R.drawable.aloadview_retrybutton_bg);
        // The error state is set before the view is wrapped, so the page never shows a loading
        // state. The button's label comes from the back-home string, not a retry string.
        loadView.showError(R.drawable.ic_loadview_fail, R.string.ota_non_admin_fragment, true, R.string.ota_back_home);
        TopBarContainer layout = new TopBarContainer();
        // Unlike DetailFragment, the container wraps a view that already exists instead of
        // inflating a layout id.
        View contentView = layout.onCreateView(inflater, loadView, container);
        ATopBar topBar = layout.getTopBar();
        topBar.setAppearance(1);
        topBar.setTitle(R.string.ota_title_non_admin_fragment);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        return contentView;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        boolean hasHandleIt = false;
        if (ATopBar.Type.Back == type) {// click back
            // This is the same guard as in DetailFragment. Only an attached fragment has an
            // activity to cast and post to. Otherwise the click returns false.
            if (isAdded()) {
                AlinkApplication.postEvent((IChannel) getActivity(), QuitFragmentEvent.build());
                hasHandleIt = true;
            }
        }
        return hasHandleIt;
    }

    /**
     * The class is an inner, non-static class, so onClick can reach the fragment's isAdded and
     * getActivity.
     */
    class RetryClickListener implements View.OnClickListener {

        private RetryClickListener() {
        }

        @Override
        public void onClick(View v) {
            // A click that arrives after the fragment is detached does nothing, because
            // getActivity() would return null.
            if (isAdded()) {
                // The user is sent to a fixed web page rather than the load being retried.
                ARouter.navigate(getActivity(), "https://h5.m.taobao.com/app/alinkcenter/app.html");
            }
        }
    }

}
