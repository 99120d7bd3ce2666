/*
 * Shows the accounts linked for sync as a list of provider rows, read from the cached
 * DouglasSettings.syncAccounts instead of a network request. The header holds a tip line with two
 * accent-styled icon characters, followed by a one-pixel divider, and the view sets its own title
 * and gray background. Loved-changed events are overridden to do nothing.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.fragments;

import android.os.Bundle;
import android.text.Spanned;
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

import unnamed.DisplayUtils;
import unnamed.DouglasSettings;
import unnamed.ProviderItemAdapter;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

public class SyncFragment extends SimpleListViewFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarHelper.getTopBar().setTitle(ResourceIds.StringIds.title_sync_account);
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_eeeeee));
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        TextView tipView = new TextView(getActivity());
        tipView.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
        tipView.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_f4f4f4));
        int padding12dp = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        tipView.setPadding(padding12dp, padding12dp, padding12dp, padding12dp);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        // The header view is added before its text is set; the text is applied later through the
        // builder's setup call.
        listView.addHeaderView(tipView);

        // 设置提示语
        String text = AlinkApplication.getInstance()
                .getString(ResourceIds.StringIds.icon_subscription_rule)
                + " "
                + AlinkApplication.getInstance().getString(
                        ResourceIds.StringIds.text_soundbox_like_for_douban);
        SpannedBuilder builder = new SpannedBuilder(text);
        builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(
                        ResourceIds.Color2.color_00c7b2)), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Styles the character at offset 17 like the leading icon. The offset is fixed, so the tip
        // string must keep its second icon character exactly there, counted after the first icon
        // and the space.
        builder.setIconSpan(17, 18,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(
                        ResourceIds.Color2.color_00c7b2)), 17,
                18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), 17,
                18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setup(tipView);

        View divider = new View(getActivity());
        // AbsListView.LayoutParams are used because the divider is a direct list header; its
        // height is 1 pixel and is not scaled by density.
        divider.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(getResources().getColor(
                ResourceIds.Color2.color_d6d6d6));
        listView.addHeaderView(divider);
    }

    @Override
    protected DRequest getRequest() {
        // Feeds the cached accounts straight into onLoadData and returns null instead of a
        // request; if the cache is null, nothing is loaded.
        if (DouglasSettings.syncAccounts != null) {
            onLoadData(DouglasSettings.syncAccounts);
        }
        return null;
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        registry.addViewType(Provider.class, new ProviderItemAdapter());
    }

    /**
     * Left empty, overriding the base handler so loved-changed events do nothing here.
     */
    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {
    }

}
