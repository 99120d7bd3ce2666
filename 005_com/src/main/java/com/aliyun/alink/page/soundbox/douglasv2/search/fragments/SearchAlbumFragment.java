/*
 * Lists albums that match a keyword search for one provider. The first terms come from fragment
 * arguments and go into a SearchRequest whose results are parsed as a CollectionList and shown
 * through CollectionAdapter. Subscribing to SearchEvent lets a new search reuse the same request
 * object with new terms, clear the list and reload. A header line shows the result count taken
 * from the first page and stays hidden until data arrives.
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
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionList;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;

import unnamed.CollectionAdapter;
import unnamed.DisplayUtils;
import unnamed.DouglasSettings;
import unnamed.ResourceIds;
import unnamed.ViewProviderManager;

public class SearchAlbumFragment extends TListViewFragment {
    private TextView countView;
    private String keywords;
    private Provider provider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provider = getArguments().getParcelable("provider");
        keywords = getArguments().getString("keywords");
    }

    @Override
    protected void prepareViewProviderManager(ViewProviderManager manager) {
        manager.addViewProvider(new CollectionAdapter());
    }

    @Override
    protected TRequest generateRequest() {
        SearchRequest request = new SearchRequest()
                .setProvider(provider)
                .setType(2)
                .setChannel(DouglasSettings.musicFavoriteChannel)
                .setKeyWords(keywords);

        request.setTargetModule(CollectionList.class);

        return request;
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // The method name string must match onAEventSearch below for events to reach it.
        AlinkApplication.attachListener(this, this, "onAEventSearch", SearchEvent.class);
    }

    @Override
    protected void addHeaders(ListView lv) {
        super.addHeaders(lv);
        countView = new TextView(getActivity());

        countView.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
        countView.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_f4f4f4));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        countView.setPadding(padding, padding, padding, padding);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Hidden until onLoadData runs, so the loading and empty screens show no count.
        countView.setVisibility(View.GONE);

        LinearLayout header = new LinearLayout(getActivity());
        header.addView(countView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        lv.addHeaderView(header);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the terms makes the next SearchEvent reload even if it repeats the last search.
        keywords = null;
        provider = null;
    }

    public void onAEventSearch(SearchEvent aEvent) {
        // Skips reloading only when both terms are known and the event matches them. With keywords
        // "jazz" and provider id 3, the event ("jazz", 3) is ignored, while ("jazz", 4) or
        // ("rock", 3) reloads.
        if (keywords != null && provider != null && TextUtils.equals(aEvent.keyWords, keywords) && provider.getId() == aEvent.provider.getId()) {
            return;
        } else {
            // The request built in generateRequest is updated in place rather than rebuilt, so
            // doRefresh sends the new terms.
            keywords = aEvent.keyWords;
            provider = aEvent.provider;
            ((SearchRequest) request)
                    .setKeyWords(aEvent.keyWords)
                    .setProvider(aEvent.provider);

            // Old rows are cleared before the refresh so results for the previous terms do not
            // stay visible while the new search loads.
            adapter.clear();
            adapter.notifyDataSetChanged();

            doRefresh();
        }
    }

    @Override
    protected void onLoadData(TModuleList aList) {
        super.onLoadData(aList);
        countView.setVisibility(View.VISIBLE);
        // Only the first page (offset 0) sets the text; later pages keep the count from the first
        // page.
        if (aList.getFrom() == 0) {
            String text = getString(ResourceIds.StringIds.icon_subscription_rule) + " "
                    + getString(ResourceIds.StringIds.text_soundbox_search_album_count, aList.getCount());

            // The spans cover index 0 to 1, the first character of the icon string, giving it the
            // icon style, a color and a 14dp size. This relies on the icon string being a single
            // character.
            SpannedBuilder builder = new SpannedBuilder(text);
            builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            countView.setText(builder.build());
        }
    }

    @Override
    protected void onLoadEmpty() {
        // Replaces the default empty view with a message specific to search.
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty_search);
    }
}
