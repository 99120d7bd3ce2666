/*
 * Shows the account providers available for sync as a list with an explanatory header. Rows come
 * from the accounts held by DeviceHolder rather than from a server request, each drawn by
 * ProviderViewType. The header is a styled text line followed by a one-pixel divider, and
 * loved-changed events from the base class are ignored.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.thirdparty.viewtypes.ProviderViewType;

import unnamed.AppResources;
import unnamed.DensityUtils;
import unnamed.ViewTypeRegistry;
import unnamed.DeviceHolder;

/**
 * 第三方音乐账号同步授权界面
 */
public class SyncFragment extends SimpleListViewFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the base class has built the top bar and refresh layout used here.
        topBarHelper.getTopBar().setTitle(AppResources.StringRes.title_sync_account);
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(AppResources.ColorResources.color_eeeeee));
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        // Header text: 12dp padding converted to pixels, 12dip text, grey on light grey.
        TextView textView = new TextView(getActivity());
        textView.setTextColor(getResources().getColor(AppResources.ColorResources.color_999999));
        textView.setBackgroundColor(getResources().getColor(AppResources.ColorResources.color_f4f4f4));
        int padding = (int) DensityUtils.convertDp2Px(getActivity(), 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        listView.addHeaderView(textView);

        String head = AlinkApplication.getInstance().getString(AppResources.StringRes.icon_subscription_rule);
        // The head string and a space come before the body text, so index 0 is the head's first
        // character.
        SpannedBuilder builder = new SpannedBuilder(head + " "
                + AlinkApplication.getInstance().getString(AppResources.StringRes.text_soundbox_like_for_douban));
        // Offsets 0–1 and 17–18 are fixed positions in the combined string; each range gets an
        // icon span, the accent colour and 14dip size, so changing either string's length moves
        // what they cover.
        builder.setIconSpan(0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ForegroundColorSpan(getResources().getColor(AppResources.ColorResources.color_00c7b2)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setIconSpan(17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ForegroundColorSpan(getResources().getColor(AppResources.ColorResources.color_00c7b2)),
                17,
                18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), 17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applies the collected spans to the header view.
        builder.setup(textView);

        View line = new View(getActivity());
        // AbsListView params because the divider is a ListView header; its height is 1 px, not dp.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        line.setLayoutParams(params);
        line.setBackgroundColor(getResources().getColor(AppResources.ColorResources.color_d6d6d6));

        listView.addHeaderView(line);
    }

    @Override
    protected DRequest getRequest() {
        // Feeds the locally held sync accounts straight to onLoadData and returns null instead of
        // a request.
        onLoadData(DeviceHolder.getInstance().getSyncAccounts());

        return null;
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry manager) {
        // Maps Provider rows to ProviderViewType.
        manager.addViewType(Provider.class, new ProviderViewType());
    }

    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {
    }
}
