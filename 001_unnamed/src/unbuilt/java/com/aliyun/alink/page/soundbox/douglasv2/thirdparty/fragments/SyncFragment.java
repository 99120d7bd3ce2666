/*
 * Shows the list of content providers for syncing, with a sync title, a sync background and two
 * header rows. Instead of issuing a request, getRequest feeds DouglasConfigModule.providers
 * straight into onLoadData. Each Provider row is drawn by ProviderItemBinder.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.fragments;

import android.os.Bundle;
import android.text.Spanned;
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

import unnamed.AppResources3;
import unnamed.DisplayUtils;
import unnamed.DouglasConfigModule;
import unnamed.ProviderItemBinder;
import unnamed.ViewTypeManager;

public class SyncFragment extends SimpleListViewFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarHelper.getTopBar().setTitle(AppResources3.Ids2.sync_title);
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(AppResources3.ResourceSetC.sync_background));
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        TextView tipsView1 = new TextView(getActivity());
        tipsView1.setTextColor(getResources().getColor(AppResources3.ResourceSetC.tips_text));
        tipsView1.setBackgroundColor(getResources().getColor(AppResources3.ResourceSetC.tips_background));
        // 12 dp is converted to pixels because setPadding takes pixels. setTextSize below, by
        // contrast, is given in dip directly.
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12f);
        tipsView1.setPadding(padding, padding, padding, padding);
        tipsView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        listView.addHeaderView(tipsView1);
        // The two tip strings are joined with a single space. The span offsets below index into
        // this joined text.
        SpannedBuilder tips1 = new SpannedBuilder(AlinkApplication.getInstance().getString(AppResources3.Ids2.sync_tips_first)
                + " " + AlinkApplication.getInstance().getString(AppResources3.Ids2.sync_tips_second));
        // Characters 0 and 17 of the joined text are each turned into an icon, then tinted and
        // sized to 14 dp (AbsoluteSizeSpan with dip set to true). If the first tip string changes
        // length, offset 17 must move with it.
        tips1.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips1.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources3.ResourceSetC.tips_icon)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips1.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips1.setIconSpan(17, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips1.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources3.ResourceSetC.tips_icon)), 17, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips1.setSpan(new AbsoluteSizeSpan(14, true), 17, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips1.setup(tipsView1);

        View tipsView2 = new View(getActivity());
        // A full-width row 1 pixel high acts as a divider under the tips. It uses
        // AbsListView.LayoutParams, as list rows expect.
        tipsView2.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        tipsView2.setBackgroundColor(getResources().getColor(AppResources3.ResourceSetC.divider));
        listView.addHeaderView(tipsView2);
    }

    @Override
    protected DRequest getRequest() {
        // If the config holds no provider list yet, nothing is loaded. The method still returns
        // null either way.
        if (DouglasConfigModule.providers != null) {
            onLoadData(DouglasConfigModule.providers);
        }
        return null;
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeManager viewTypeManager) {
        viewTypeManager.addViewType(Provider.class, new ProviderItemBinder());
    }

    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {
        // do nothing!
    }
}
