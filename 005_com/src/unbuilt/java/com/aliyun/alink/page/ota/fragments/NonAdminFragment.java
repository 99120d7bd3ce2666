/*
 * Shows a full-page error state built from ALoadView, wrapped under a top bar with a Back button.
 * The error's retry button opens a fixed web page through ARouter. Back posts a QuitFragmentEvent
 * to the host activity.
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

import unnamed.ResourceIds;
import unnamed.TopBarContainer;

/**
 * 当当前用户并非管理员账户时，展示此Fragment
 */
@InjectTBS(pageKey = "OTA_NonAdmin", pageName = "OTA_NonAdmin")
public class NonAdminFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ALoadView is built in code and fully configured before it is wrapped; showError sets
        // the image and the message, and shows a retry button labelled with the ota_back_home
        // string.
        ALoadView view = new ALoadView(getActivity());
        view.setOnRetryListener(new RetryClickListener());
        view.setBackgroundResource(ResourceIds.Color2.color_eeeeee);
        view.setRetryButtonTextColor(getResources().getColorStateList(ResourceIds.Color2.color_ota_pressed_text_main));
        view.setRetryButtonBackground(ResourceIds.Drawable2.ota_normal_button);
        view.showError(ResourceIds.Drawable2.ota_non_admin, ResourceIds.StringIds.ota_non_admin_fragment,
                true, ResourceIds.StringIds.ota_back_home);
        TopBarContainer pageView = new TopBarContainer();
        // This overload takes the ready-made view instead of a layout id and returns it combined
        // with the top bar.
        View topView = pageView.onCreateView(inflater, view, container);
        ATopBar topBar = pageView.getTopBar();
        topBar.setAppearance(1);
        topBar.setTitle(ResourceIds.StringIds.ota_title_non_admin_fragment);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        return topView;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        // Follows the same rule as the retry click and acts only while attached. The host activity
        // must implement IChannel or the cast throws, and returning true marks Back handled.
        if (ATopBar.Type.Back == type && isAdded()) {
            AlinkApplication.postEvent((IChannel) getActivity(), QuitFragmentEvent.build());
            return true;
        }
        return false;
    }

    /**
     * 设定ALoadView的重试控件监听器
     */
    class RetryClickListener implements View.OnClickListener {
        /**
         * Private constructor, so only NonAdminFragment creates this listener.
         */
        private RetryClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The isAdded check prevents navigating with a null activity after the fragment is
            // detached.
            if (isAdded()) {
                ARouter.navigate(getActivity(), "https://h5.portal.example/app/center/app.html");
            }
        }
    }
}
