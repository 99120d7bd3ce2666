/*
 * Lists song search results for one provider and keyword, both read from the fragment arguments in
 * onCreate. generateRequest turns them into a paged search request of the singles type, aimed at
 * the collection detail list module, and rows are drawn by the collection detail item adapter. A
 * later search event with a different keyword or provider rewrites that same request, clears the
 * list and refreshes it. A header line shows the result total; it stays hidden until the first
 * load arrives and is rewritten only for the first page.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.fragments;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglasv2.search.events.SearchEvent;
import com.aliyun.alink.page.soundbox.douglasv2.search.requests.SearchRequest;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.common.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetailList;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;

import unnamed.CollectionDetailItemAdapter;
import unnamed.DouglasSettings;
import unnamed.ResourceIds;
import unnamed.ViewProviderManager;
import unnamed.DisplayUtils;

public class SearchSinglesFragment extends TListViewFragment {

    /**
     * Provider and keyword of the search currently shown; both are nulled in onDestroyView, so the
     * next search event after that always triggers a reload.
     */
    private Provider provider;
    private String keywords;

    private TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        provider = args.getParcelable("provider");
        keywords = args.getString("keywords");
    }

    @Override
    protected void prepareViewProviderManager(ViewProviderManager manager) {
        manager.addViewProvider(new CollectionDetailItemAdapter());
    }

    @Override
    protected TRequest generateRequest() {
        SearchRequest request = new SearchRequest()
                .setProvider(provider)
                .setType(SearchRequest.TYPE_ID_SINGLES)
                .setChannel(DouglasSettings.musicFavoriteChannel)
                .setKeyWords(keywords);
        request.setTargetModule(CollectionDetailList.class);
        return request;
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // The listener method is given as a string, so onAEventSearch must keep exactly this name
        // and take a SearchEvent.
        AlinkApplication.attachListener(this, this,
                "onAEventSearch", SearchEvent.class);
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);
        countView = new TextView(getActivity());
        countView.setTextColor(getResources().getColor(
                ResourceIds.Color2.color_999999));
        countView.setBackgroundColor(getResources().getColor(
                ResourceIds.Color2.color_f4f4f4));
        int padding12dp = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        countView.setPadding(padding12dp, padding12dp, padding12dp, padding12dp);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        // Stays hidden until onLoadData has a result to show.
        countView.setVisibility(View.GONE);
        // wrap views in HeaderView
        LinearLayout group = new LinearLayout(getActivity());
        group.addView(countView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(group);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        provider = null;
        keywords = null;
    }

    public void onAEventSearch(SearchEvent event) {
        // Reloads when nothing is loaded yet or when either the keyword or the provider id
        // differs; a repeat of the current search is ignored. Example: while showing "rain" for
        // provider 3, an event with "rain" and provider 4 reloads, while one with "rain" and
        // provider 3 does nothing.
        if (keywords == null || provider == null
                || !TextUtils.equals(event.keyWords, keywords)
                || provider.getId() != event.provider.getId()) {
            keywords = event.keyWords;
            provider = event.provider;
            ((SearchRequest) request).setKeyWords(event.keyWords).setProvider(event.provider);

            // Clearing before doRefresh removes the old keyword's rows at once instead of leaving
            // them on screen while the new first page loads.
            adapter.clear();
            adapter.notifyDataSetChanged();
            doRefresh();
        }
    }

    @Override
    protected void onLoadData(TModuleList data) {
        super.onLoadData(data);
        countView.setVisibility(View.VISIBLE);

        // 仅在第一页时显示总数
        if (data.getFrom() == 0) {
            // The text is icon + space + formatted count, so a total of 25 gives the icon
            // character followed by the count text holding 25; the spans on 0..1 style only that
            // leading icon character with the accent color and a 14dip size.
            final String textPrefix = getString(
                    ResourceIds.StringIds.icon_subscription_rule) + " ";
            final String text = textPrefix + getString(
                    ResourceIds.StringIds.text_soundbox_search_singles_count,
                    data.getCount());
            SpannedBuilder builder = new SpannedBuilder(text);
            builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(
                    ResourceIds.Color2.color_00c7b2)), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countView.setText(builder.build());
        }
    }

    @Override
    protected void onLoadEmpty() {
        // An empty result reuses the loading view, showing the empty-search text with the first
        // loading drawable.
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1,
                ResourceIds.StringIds.text_soundbox_loading_empty_search);
    }
}
