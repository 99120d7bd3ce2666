/*
 * Lists album search results for a keyword and a provider passed in the arguments. generateRequest
 * builds a type 2 search request aimed at CollectionList, and CollectionViewBinder renders the
 * rows. A header text view above the list stays hidden until data arrives; on the first page it
 * shows an icon followed by the result count. A SearchEvent carrying a different keyword or
 * provider updates the shared request, clears the list and refreshes it.
 */
package com.aliyun.alink.page.soundbox.thomas.search.fragments;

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
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.common.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionList;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.search.events.SearchEvent;
import com.aliyun.alink.page.soundbox.thomas.search.requests.SearchRequest;

import unnamed.CollectionViewBinder;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.ViewProviderManager;

/**
 * Search album page
 */
public class SearchAlbumFragment extends TListViewFragment {

    private String keyWords;
    private Provider provider;
    private TextView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set and must hold the "provider" parcelable and the "keywords"
        // string.
        provider = getArguments().getParcelable("provider");
        keyWords = getArguments().getString("keywords");
    }

    @Override
    protected void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new CollectionViewBinder());
    }

    @Override
    protected TRequest generateRequest() {
        SearchRequest request = new SearchRequest().setProvider(provider).setType(2).setKeyWords(keyWords);
        request.setTargetModule(CollectionList.class);
        return request;
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // Names onAEventSearch as the handler for SearchEvent; the string must match that method's
        // name.
        AlinkApplication.attachListener(this, this, "onAEventSearch", SearchEvent.class);
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        headerView = new TextView(getActivity());
        headerView.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
        headerView.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_f4f4f4));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Hidden until onLoadData receives results.
        headerView.setVisibility(View.GONE);

        LinearLayout header = new LinearLayout(getActivity());
        header.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(header);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once these are null, a later event skips the duplicate check below and always refreshes.
        provider = null;
        keyWords = null;
    }

    @SuppressWarnings("unused")
    public void onAEventSearch(SearchEvent event) {
        // Only an event with the same keywords and the same provider id is ignored; if either
        // stored value is null, the search always reruns.
        if (null != keyWords && null != provider) {
            if (TextUtils.equals(event.keyWords, keyWords)
                    && provider.getId() == event.provider.getId()) {
                return;
            }
        }
        keyWords = event.keyWords;
        provider = event.provider;
        ((SearchRequest) request).setKeyWords(event.keyWords).setProvider(event.provider);
        // Old results are cleared before doRefresh so they are not shown under the new query.
        adapter.clear();
        adapter.notifyDataSetChanged();
        doRefresh();
    }

    @Override
    protected void onLoadData(TModuleList moduleList) {
        super.onLoadData(moduleList);
        headerView.setVisibility(View.VISIBLE);
        // Only the first page (offset 0) rewrites the count header, so pages loaded later leave it
        // as it is.
        if (moduleList.getFrom() == 0) {
            String source = getString(ResourceIds.StringIds.icon_subscription_rule) + " " + getString(ResourceIds.StringIds.text_soundbox_search_album_count, moduleList.getCount());
            SpannedBuilder builder = new SpannedBuilder(source);
            // Character 0 is the icon glyph; it gets the icon span, the accent colour and a size
            // of 14 dip (the true flag means dip).
            builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerView.setText(builder.build());
        }
    }

    @Override
    protected void onLoadEmpty() {
        // An empty result shows the loading view with the empty-search text instead of a blank
        // list.
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty_search);
    }
}
