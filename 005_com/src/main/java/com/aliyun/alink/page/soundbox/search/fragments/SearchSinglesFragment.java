/*
 * Shows single-track search results in a paged list and reloads them when a SearchEvent carries
 * new keywords or a new provider. SearchEvent reaches onSearchEvent through attachEventListeners.
 * The first event creates one SearchRequest (type 5, target SinglesList); every later accepted
 * event only changes its keywords and provider, clears the list and calls refreshData.
 * loadMoreAfter requests the page after the loaded items, and onPageLoaded writes the total count
 * from the first page into a header summary. Because onDestroyView nulls the stored keywords and
 * provider, the first event after the view is recreated always triggers a search.
 */
package com.aliyun.alink.page.soundbox.search.fragments;

import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.search.events.SearchEvent;
import com.aliyun.alink.page.soundbox.search.modules.SinglesList;
import com.aliyun.alink.page.soundbox.search.requests.SearchRequest;

import unnamed.DensityUtils;
import unnamed.DeviceHolder;
import unnamed.DougItem;
import unnamed.CasualMusicAdapter2;
import unnamed.PageData;
import unnamed.ViewTypeRegistry;
import unnamed.R;

public class SearchSinglesFragment
        extends BaseListViewFragment {
    private Provider provider;
    private String keyWords;
    private TextView summaryView;

    @Override
    protected void attachEventListeners() {
        super.attachEventListeners();
        // The listener is found by method name, so renaming onSearchEvent or changing its
        // parameter type breaks delivery.
        AlinkApplication.attachListener(this, this, "onSearchEvent", SearchEvent.class);
    }

    @Override
    protected void onListViewCreated(ListView paramListView) {
        super.onListViewCreated(paramListView);
        // The summary sits in a list header and stays hidden until a page arrives.
        this.summaryView = new TextView(getActivity());
        this.summaryView.setTextColor(getResources().getColor(R.color.color_999999));
        this.summaryView.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        // Padding is 12 dp turned into pixels for the current screen density.
        int i = (int) DensityUtils.convertDp2Px(getActivity(), 12);
        this.summaryView.setPadding(i, i, i, i);
        this.summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        this.summaryView.setVisibility(View.GONE);
        LinearLayout localLinearLayout = new LinearLayout(getActivity());
        localLinearLayout.addView(this.summaryView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        paramListView.addHeaderView(localLinearLayout);
    }

    @Override
    protected void initViewTypeManager(ViewTypeRegistry paramViewTypeManager) {
        super.initViewTypeManager(paramViewTypeManager);
        // LovableItem results are drawn by CasualMusicAdapter2.
        paramViewTypeManager.addViewType(LovableItem.class, new CasualMusicAdapter2());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.provider = null;
        this.keyWords = null;
    }

    public void onSearchEvent(SearchEvent paramSearchEvent) {
        // A search runs when nothing is stored yet, when the keywords differ (TextUtils.equals
        // treats two nulls as equal), or when the provider id differs. A repeat of the same
        // keywords and provider id is ignored.
        if ((this.keyWords == null) || (this.provider == null) || (!TextUtils.equals(paramSearchEvent.keyWords, this.keyWords)) || (this.provider.getId() != paramSearchEvent.provider
                .getId())) {
            this.keyWords = paramSearchEvent.keyWords;
            this.provider = paramSearchEvent.provider;
            if (this.request == null) {
                this.swipeRefreshLayout.setEnabled(true);
                // Built only once, together with enabling pull-to-refresh; the channel and type 5
                // stay fixed and later searches replace only the keyWords and provider parameters.
                this.request = new SearchRequest().setChannel(DeviceHolder.getInstance().getFavoriteChannel()).setType(5).setTargetModule(SinglesList.class);
            }
            ((SearchRequest) this.request).setKeyWords(paramSearchEvent.keyWords).setProvider(paramSearchEvent.provider);
            // Clearing before refreshData removes the rows of the previous search right away,
            // rather than leaving them until the new page arrives.
            this.adapter.clear();
            this.adapter.notifyDataSetChanged();
            refreshData();
        }
    }

    @Override
    protected void loadMoreAfter(DougItem paramListItem) {
        // With 15 singles loaded this asks for loadPage(16): the next page starts one past the
        // current item count.
        loadPage(1 + this.adapter.getCount());
    }

    @Override
    protected void onPageLoaded(PageData paramPageResult) {
        super.onPageLoaded(paramPageResult);
        // Any page makes the header visible, but only the page starting at 0 sets the count text.
        this.summaryView.setVisibility(View.VISIBLE);
        if (paramPageResult.getFrom() == 0L) {
            // The page must be a SinglesList, which the request's target module guarantees.
            SinglesList localSinglesList = (SinglesList) paramPageResult;
            String str = getString(R.string.icon_subscription_rule) + " " + getString(R.string.text_soundbox_search_singles_count, new Object[]{Integer.valueOf(localSinglesList.getCount())});
            SpannedBuilder localSpannedBuilder = new SpannedBuilder(str);
            // Only the first character, the icon from icon_subscription_rule, gets the icon,
            // colour and 14 dp size spans. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            localSpannedBuilder.setIconSpan(0, 1, 33);
            localSpannedBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_00c7b2)), 0, 1, 33);
            localSpannedBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, 33);
            this.summaryView.setText(localSpannedBuilder.build());
        }
    }

    @Override
    protected void showLoading() {
        this.loadView.showLoading(R.drawable.ic_loading_1, R.string.text_soundbox_loading_empty_search);
    }
}
