/*
 * Shows album search results in a paged list with a summary header that gives the total count. The
 * fragment listens for SearchEvent and only starts a new search when the keywords or the provider
 * id differ from the last ones. The first such event builds the SearchRequest and enables swipe
 * refresh, and every event that passes the check updates the request, clears the list and
 * refreshes. Further pages start at the current item count, and the first page also fills the
 * summary text.
 */
package com.aliyun.alink.page.soundbox.douglas.search.fragments;

import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.Album;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.search.events.SearchEvent;
import com.aliyun.alink.page.soundbox.douglas.search.modules.AlbumList;
import com.aliyun.alink.page.soundbox.douglas.search.requests.SearchRequest;

import unnamed.AlbumAdapter;
import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.PageData;
import unnamed.R;
import unnamed.ViewTypeRegistry;

public class SearchAlbumFragment extends BaseListViewFragment {

    private Provider provider;
    private String keyWords;

    private TextView summaryView;

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // The string must match the name of onSearchEvent below, since the handler is registered
        // by name.
        AlinkApplication.attachListener(this, this, "onSearchEvent", SearchEvent.class);
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        summaryView = new TextView(getActivity());
        summaryView.setTextColor(getResources().getColor(R.color.color_999999));
        summaryView.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12.0f);
        summaryView.setPadding(padding, padding, padding, padding);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        // Hidden until the first result arrives in onLoadData.
        summaryView.setVisibility(View.GONE);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.addView(summaryView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(linearLayout);
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry dViewTypeManager) {
        super.prepareDViewTypeManager(dViewTypeManager);

        AlbumAdapter albumAdapter = new AlbumAdapter();
        albumAdapter.setType(2);
        dViewTypeManager.addViewType(Album.class, albumAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the last search makes the next event after the view is recreated count as new,
        // so results load again.
        provider = null;
        keyWords = null;
    }

    public void onSearchEvent(SearchEvent searchEvent) {
        // A repeat of the same keywords with a provider of the same id is ignored, for example
        // "jazz" with provider 3 twice, while a change in either one, or no earlier search, starts
        // a new load.
        if (null == keyWords
                || null == provider
                || !TextUtils.equals(searchEvent.keyWords, keyWords)
                || provider.getId() != searchEvent.provider.getId()) {
            keyWords = searchEvent.keyWords;
            provider = searchEvent.provider;
            // The request is built only once, and pull to refresh is enabled with it, so later
            // searches only change the keywords and the provider.
            if (null == request) {
                swipeRefreshLayout.setEnabled(true);
                request = new SearchRequest()
                        .setChannel(DeviceHolder.getInstance().getFavoriteChannel())
                        .setType(2)
                        .setTargetModule(AlbumList.class);
            }
            ((SearchRequest) request).setKeyWords(searchEvent.keyWords)
                    .setProvider(searchEvent.provider);
            // Old results are cleared before the refresh so they do not mix with the new ones.
            adapter.clear();
            adapter.notifyDataSetChanged();
            doRefresh();
        }
    }


    @Override
    protected void loadNextPage(DougItem lastItem) {
        // The offset is the number of rows already loaded, so with 20 albums shown the next page
        // starts at 20.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void onLoadData(PageData result) {
        super.onLoadData(result);

        // Made visible on every load, but its text is only set when the page starts at offset 0.
        summaryView.setVisibility(View.VISIBLE);
        if (0 == result.getFrom()) {
            // The cast holds because the request's target module is AlbumList.
            AlbumList albumList = (AlbumList) result;
            String text = getString(R.string.icon_subscription_rule) + " "
                    + getString(R.string.text_soundbox_search_album_count, albumList.getCount());
            SpannedBuilder builder = new SpannedBuilder(text);
            // All three spans cover only the first character, the icon glyph, which gets the icon
            // font, a teal colour and a 14dp size.
            builder.setIconSpan(0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_00c7b2)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            summaryView.setText(builder.build());
        }
    }

    /**
     * Left empty so this fragment ignores changes to loved items.
     */
    @Override
    public void onAEventLovedChanged(LovedChangedEvent lovedChangedEvent) {
    }

    @Override
    protected void onLoadEmpty() {
        // Shows the loading view with text meant for a search that found nothing.
        loadView.showLoading(R.drawable.ic_loading_1, R.string.text_soundbox_loading_empty_search);
    }
}
