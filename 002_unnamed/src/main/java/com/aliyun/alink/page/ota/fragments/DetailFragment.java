/*
 * Shows the version and description of a RomDetail passed in as a parcelable argument, under a top
 * bar with a title and a left Back menu. The detail is read in onCreate, the top bar and layout
 * are built in onCreateView, and the text views are filled in onViewCreated, which runs after
 * both. A Back click does not pop the fragment here. It posts a QuitFragmentEvent to the hosting
 * activity, cast to IChannel.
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

import unnamed.R;
import unnamed.TopBarContainer;

@InjectTBS(pageKey = "OTA_Detail", pageName = "OTA_Detail")
public class DetailFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("textview_ota_version")
    private TextView mVersionTV;
    @InjectView("textview_ota_des")
    private TextView mDesTV;

    private TopBarContainer mLayout;
    private RomDetail mRomDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read once, before any view exists. Bundle returns null when there is no
        // "rom_detail" entry, and then onViewCreated leaves both text views as the layout defines
        // them.
        mRomDetail = getArguments().getParcelable("rom_detail");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = new TopBarContainer();
        // The content is inflated inside TopBarContainer, so the view returned is the container's,
        // not the bare layout.
        View contentView = mLayout.onCreateView(inflater, R.layout.fragment_ota_detail, container);
        ATopBar topBar = mLayout.getTopBar();
        topBar.setAppearance(1);
        topBar.setTitle(R.string.ota_title_detail_fragment);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRomDetail != null) {
            // The version goes in as the single argument of a format string resource, not as raw
            // text.
            mVersionTV.setText(getString(R.string.ota_format_rom_version, mRomDetail.version));
            mDesTV.setText(mRomDetail.detail);
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        boolean hasHandleIt = false;
        if (ATopBar.Type.Back == type) {// click back
            // The guard is needed because getActivity() is null when the fragment is detached. In
            // that case nothing is posted, and the click is reported as unhandled.
            if (isAdded()) {
                AlinkApplication.postEvent((IChannel) getActivity(), QuitFragmentEvent.build());
                hasHandleIt = true;
            }
        }
        // The result is true only for a Back click while attached. Other menu types return false.
        return hasHandleIt;
    }
}
