/*
 * Shows a list screen of sync accounts with a styled hint header and a divider above the items.
 * onViewCreated sets the title and background, and addHeaders builds a padded TextView whose text
 * joins two string resources. Two single characters of that text get an icon span, a hint color
 * and a 14 dip size. getRequest bypasses any network call: it feeds AppManager's sync accounts
 * straight into onLoadData, and each Provider item is drawn by ProviderViewType.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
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

import unnamed.AppManager;
import unnamed.AppResources;
import unnamed.DisplayUtils;
import unnamed.ViewTypeManager;

public class SyncFragment extends SimpleListViewFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarHelper.getTopBar().setTitle(AppResources.Strings.syncTitle);
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(AppResources.Colors.listBackground));
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);
        TextView sync_hint = new TextView(getActivity());
        sync_hint.setTextColor(getResources().getColor(AppResources.Colors.hintText));
        sync_hint.setBackgroundColor(getResources().getColor(AppResources.Colors.hintBackground));
        // 12 dp is converted to pixels and applied on all four sides; the body text size below is
        // also 12, in dip units.
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        sync_hint.setPadding(padding, padding, padding, padding);
        sync_hint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        listView.addHeaderView(sync_hint);
        // The span ranges below index into this joined head + space + tail string, so edits to
        // either resource must keep the marked characters at offsets 0 and 17.
        SpannedBuilder builder = new SpannedBuilder(
                AlinkApplication.getInstance().getString(AppResources.Strings.syncHintHead)
                        + " "
                        + AlinkApplication.getInstance().getString(
                        AppResources.Strings.syncHintTail));
        // icon spans at fixed character positions of the hint text
        builder.setIconSpan(0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.Colors.hintIcon)),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passing true makes 14 a dip size, so the two marked characters render larger than the 12
        // dip body text.
        builder.setSpan(new AbsoluteSizeSpan(14, true),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        builder.setIconSpan(17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.Colors.hintIcon)),
                17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true),
                17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Runs last, once all six spans have been added to the builder.
        builder.setup(sync_hint);

        View line = new View(getActivity());
        // A full-width, one-pixel-high header serves as the divider under the hint;
        // AbsListView.LayoutParams is used because list headers are children of the ListView.
        line.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(getResources().getColor(AppResources.Colors.divider));
        listView.addHeaderView(line);
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeManager viewTypeManager) {
        // Each Provider item in the list is rendered by ProviderViewType.
        viewTypeManager.addViewType(Provider.class, new ProviderViewType());
    }

    @Override
    protected DRequest getRequest() {
        // Data is local and is delivered synchronously through onLoadData; null is returned
        // because no request object is built.
        onLoadData(AppManager.getInstance().getSyncAccounts());
        return null;
    }

    /**
     * Overridden as a no-op, so base handling of loved-state changes does not run on this screen.
     */
    @Override
    public void onAEventLovedChanged(LovedChangedEvent lvce) {
    }
}
