/*
 * Lists single-song search results and redoes the search each time a search event brings a new
 * keyword or provider. The first search builds and keeps the request; every new search clears the
 * list and refreshes it, and further pages start after the items already loaded. When the first
 * page arrives, a header above the list shows an icon and the total count. Loved-state events
 * update the matching item in the list in place.
 */
package com.aliyun.alink.page.soundbox.douglas.search.fragments;

import android.text.Spanned;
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
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.search.events.SearchEvent;
import com.aliyun.alink.page.soundbox.douglas.search.modules.SinglesList;
import com.aliyun.alink.page.soundbox.douglas.search.requests.SearchRequest;

import unnamed.AppResources;
import unnamed.DeviceHolder;
import unnamed.ViewTypeRegistry;
import unnamed.DougItem;
import unnamed.PageData;
import unnamed.CasualMusicAdapter2;
import unnamed.DensityUtils;

public class SearchSinglesFragment extends BaseListViewFragment {
    /**
     * Created in addHeaders and kept hidden until onLoadData runs, so a search that has not loaded
     * yet shows no count line.
     */
    private TextView header;
    private String keyWords;
    private Provider provider;

    @Override
    protected void registerEvents() {
        super.registerEvents();
        AlinkApplication.attachListener(this, this, "onSearchEvent", SearchEvent.class);
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);
        header = new TextView(getActivity());
        header.setTextColor(getResources().getColor(AppResources.ColorResources.color_999999));
        header.setBackgroundColor(getResources().getColor(AppResources.ColorResources.color_f4f4f4));
        int padding = (int) DensityUtils.convertDp2Px(getActivity(), 12);
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        header.setVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(layout);
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry manager) {
        super.prepareDViewTypeManager(manager);

        manager.addViewType(LovableItem.class, new CasualMusicAdapter2());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both fields means the next search event after the view is rebuilt always runs,
        // even if it repeats the last keyword and provider.
        provider = null;
        keyWords = null;
    }

    public void onSearchEvent(SearchEvent event) {
        // A repeat search needs the same keyword text and the same provider id. Before the first
        // search both fields are null, so the first event always passes through.
        if (keyWords != null && provider != null && TextUtils.equals(event.keyWords, keyWords) && provider.getId() == event.provider.getId()) {
            // 同一搜索
            return;
        }
        keyWords = event.keyWords;
        provider = event.provider;
        // The request is built only on the first search, which is also when swipe refresh is
        // turned on. Later searches reuse it and change only its keyword and provider.
        if (this.request == null) {
            swipeRefreshLayout.setEnabled(true);
            this.request = new SearchRequest().setChannel(DeviceHolder.getInstance().getFavoriteChannel()).setType(5).setTargetModule(SinglesList.class);
        }
        ((SearchRequest) this.request).setKeyWords(event.keyWords).setProvider(event.provider);
        // Old results are removed before the refresh so that rows from the previous search never
        // mix with the new ones.
        adapter.clear();
        adapter.notifyDataSetChanged();
        doRefresh();
    }

    @Override
    protected void loadNextPage(DougItem item) {
        // The next page starts after the loaded items. For example, 40 loaded items means the
        // request starts at 40.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void onLoadData(PageData response) {
        super.onLoadData(response);
        header.setVisibility(View.VISIBLE);
        // A start offset of 0 marks the first page, so the header text is built only once per
        // search. The cast depends on the request's target module being SinglesList.
        if (response.getFrom() == 0) {
            SinglesList list = (SinglesList) response;
            String text = getString(AppResources.StringRes.icon_subscription_rule) + ' ' + getString(AppResources.StringRes.text_soundbox_search_singles_count, list.getCount());
            SpannedBuilder builder = new SpannedBuilder(text);
            // Character 0 is the icon glyph from the first string resource. It alone gets the icon
            // span, the accent colour and a 14dp size. The rest of the text keeps the header's
            // gray 12dp style.
            builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.ColorResources.color_00c7b2)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            header.setText(builder.build());
        }
    }

    @Override
    protected void onLoadEmpty() {
        loadView.showLoading(AppResources.DrawableResources.ic_loading_1, AppResources.StringRes.text_soundbox_loading_empty_search);
    }

    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {
        boolean refresh = false;
        // The loop casts each item to LovableItem, the view type registered here. It stops at the
        // first item whose id matches, and the adapter is notified only when a match was found.
        for (int i = 0; i < adapter.getCount(); i++) {
            LovableItem item = (LovableItem) adapter.getDataItem(i);
            if (event.itemId == item.getId()) {
                item.setLoved(event.loved);
                refresh = true;
                break;
            }
        }
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }
}
