/*
 * Shows the version and description of one RomDetail under a top bar with a Back button. The
 * detail is read from the arguments in onCreate, the layout is built in onCreateView, and the text
 * is filled in onViewCreated once the injected views exist. Tapping Back posts a QuitFragmentEvent
 * to the host activity.
 */
package com.aliyun.alink.page.ota.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.ota.events.QuitFragmentEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;
import unnamed.TopBarContainer;

/**
 * 展示详情页
 */
@InjectTBS(pageKey = "OTA_Detail", pageName = "OTA_Detail")
public class DetailFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
    @InjectView("textview_ota_version")
    private TextView versionText;
    @InjectView("textview_ota_des")
    private TextView descriptionText;
    private TopBarContainer pageView;
    private RomDetail romDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; if it holds no "rom_detail" entry, romDetail stays
        // null.
        romDetail = getArguments().getParcelable("rom_detail");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = new TopBarContainer();
        // TopBarContainer inflates the layout beneath its own top bar and returns the combined
        // view.
        View view = pageView.onCreateView(inflater, ResourceIds.Layout.fragment_ota_detail, container);
        ATopBar topBar = pageView.getTopBar();
        topBar.setAppearance(1);
        topBar.setTitle(ResourceIds.StringIds.ota_title_detail_fragment);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no detail, both TextViews keep whatever the layout gives them.
        if (romDetail != null) {
            versionText.setText(getString(ResourceIds.StringIds.ota_format_rom_version, romDetail.version));
            descriptionText.setText(romDetail.detail);
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        // Acts only on Back and only while attached, since getActivity() is needed; the host
        // activity must implement IChannel or the cast throws. Returning true marks the click
        // handled.
        if (ATopBar.Type.Back == type && isAdded()) {
            AlinkApplication.postEvent((IChannel) getActivity(), QuitFragmentEvent.build());
            return true;
        }
        return false;
    }
}
