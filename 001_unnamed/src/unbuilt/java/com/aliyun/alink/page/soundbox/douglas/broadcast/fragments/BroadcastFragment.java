/*
 * Shows a paged list of broadcasts for a provider, filtered by a category shown in the top-bar
 * title. The first category from AppManager is picked in onCreate. onActivityCreated then starts a
 * background IP-location lookup; its result builds the request, may swap in the category whose
 * name starts the user's province, and loads the first page. Tapping the title opens
 * CategoryFragment, and a CategorySelectedEvent replaces the category and calls doRefresh. The
 * search menu pushes SearchBroadcastFragment with the same provider, and loved-state events update
 * the matching row in place.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.Broadcast;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.BroadcastList;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.GDLocation;
import com.aliyun.alink.page.soundbox.douglas.broadcast.requests.GetBroadcastListRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.events.CategorySelectedEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.search.fragments.SearchBroadcastFragment;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import unnamed.AppManager;
import unnamed.AppResources3;
import unnamed.BroadcastViewType;
import unnamed.DataList;
import unnamed.ListItem;
import unnamed.ViewTypeManager;

public class BroadcastFragment extends SimpleListViewFragment {
    private Provider provider;
    private Category selectedCategory;
    /**
     * Read when the fragment object is created, before onCreate; null or empty leaves no category
     * selected.
     */
    private List<Category> categories = AppManager.getInstance().getCategories("broadcast");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments leave provider null, which drops the provider prefix from the
            // title.
            provider = getArguments().getParcelable("provider");
        }
        // just take the first category
        if (categories != null && !categories.isEmpty()) {
            selectedCategory = categories.get(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super so topBarHelper already exists.
        topBarHelper.getTopBar().setCustomViewResId(AppResources3.LayoutIds.broadcast_top_bar_title);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a category the fixed broadcast title is shown and the title carries no drop-down
        // icon.
        if (selectedCategory == null) {
            topBarHelper.getTopBar().setTitle(AppResources3.Ids2.broadcast_title);
        } else {
            updateTitle(selectedCategory.getName());
        }
        topBarHelper.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Search, "search", 0, AppResources3.Ids2.search_menu_text);

        // The title view opens the category picker; CategoryOpenListener passes the current
        // category id.
        view.findViewById(AppResources3.Ids.top_bar_title).setOnClickListener(new CategoryOpenListener());
        // Only on a restored view is the first page loaded here. It is posted so it runs on a
        // later turn of the main thread, after view setup finishes.
        if (savedInstanceState != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    loadFirstPage();

                }
            });
        }
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();

        AlinkApplication.attachListener(this, this, "onCategorySelectedEvent", CategorySelectedEvent.class);
    }

    /**
     * The request must already be a GetBroadcastListRequest, as built by buildRequest. Its
     * category is replaced before doRefresh reloads.
     */
    public void onCategorySelectedEvent(CategorySelectedEvent e) {
        Category category = e.getCategory();
        selectedCategory = category;
        updateTitle(category.getName());

        ((GetBroadcastListRequest) request).setCategory(category);

        // Load the first page ...
        doRefresh();
    }

    private void updateTitle(String category) {
        // Example: provider "P" and category "C" give "P-C " followed by the drop-down icon
        // string; without a provider the prefix is empty.
        String text = String.format("%s%s %s",
                provider == null ? "" : provider.getName() + "-",
                category,
                getString(AppResources3.Ids2.drop_down_icon)
        );
        // Only the last character gets the icon color and icon typeface, so the drop-down icon
        // string is treated as one glyph.
        SpannedBuilder sb = new SpannedBuilder(text)
                .setSpan(new ForegroundColorSpan(getResources().getColor(AppResources3.ResourceSetC.drop_down_icon_color)), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .setIconSpan(text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        topBarHelper.getTopBar().setTitle(sb.build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The spinner shows while the location lookup runs; loading waits for applyLocation.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);

        loadLocation();
    }

    private void loadLocation() {
        // Fetches an IP-based location from the AMap web service on a background thread;
        // applyLocation receives it on the main thread.
        new LocationFetchTask().execute("https://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY&s=rsv3");
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeManager vtm) {
        // Every list row is a Broadcast; onAEventLovedChanged casts rows the same way.
        vtm.addViewType(Broadcast.class, new BroadcastViewType());
    }

    @Override
    protected void loadNextPage(ListItem last) {
        // The offset for the next page is the number of items already in the adapter, e.g. 10
        // loaded rows ask for data from 10.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void onLoadData(DataList dataList) {
        super.onLoadData(dataList);

        BroadcastList broadcastList = (BroadcastList) dataList;
        // A category name returned with the data overrides the title; an empty one keeps the
        // current title.
        if(!TextUtils.isEmpty(broadcastList.getCategory())) {
            updateTitle(broadcastList.getCategory());
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        // Search pushes a new fragment with this provider; the call then still goes to super,
        // which handles Back.
        if("search".equals(tag)) {
            // Start a new SearchBroadcastFragment
            Bundle args = new Bundle(1);
            args.putParcelable("provider", provider);
            AlinkApplication.postEvent(this, new PushFragmentEvent(SearchBroadcastFragment.class.getName(), args, "search_broadcast"));
        }

        return super.onMenuClicked(type, tag);
    }

    private GetBroadcastListRequest buildRequest() {
        GetBroadcastListRequest request = new GetBroadcastListRequest();
        // The channel id is set only when a broadcast channel is known, and the category only when
        // one is selected.
        if(AppManager.getInstance().getBroadcastChannel() != null) {
            request.setChannelId(AppManager.getInstance().getBroadcastChannel().getId());
        }
        request.setProvider(provider);
        if (selectedCategory != null) {
            request.setCategory(selectedCategory);
        }

        return request;
    }

    public class CategoryOpenListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle(3);
            args.putInt("channel_id", getChannelID());
            // The category id, not a list position, is sent as "selected_index". CategoryFragment
            // matches it against item ids, and 0 is sent when none is selected.
            args.putLong("selected_index", selectedCategory == null ? 0 : selectedCategory.getId());
            args.putString("type", "broadcast");

            AlinkApplication.postEvent(BroadcastFragment.this, new PushFragmentEvent(CategoryFragment.class.getName(), args, "category").setAdd(true));
        }
    }

    @Override
    public void onAEventLovedChanged(LovedChangedEvent e) {
        // Stops at the first row whose id matches and redraws the list only when a row changed.
        boolean found = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            Broadcast item = (Broadcast) adapter.getDataItem(i);
            if(e.itemId == item.getId()) {
                item.setLoved(e.loved);
                found = true;
                break;
            }
        }

        if(found) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * AsyncTask to fetch current location
     */
    class LocationFetchTask extends AsyncTask<String, Integer, GDLocation> {

        @Override
        protected GDLocation doInBackground(String... params) {
            return fetchLocation(params);
        }

        @Override
        protected void onPostExecute(GDLocation location) {
            applyLocation(location);
        }

        protected GDLocation fetchLocation(String... params) {
            GDLocation gdLocation = null;
            BufferedInputStream bis = null;
            try {
                String url = params[0];
                URL infoUrl = new URL(url);
                URLConnection connection = infoUrl.openConnection();

                // One-second connect and read timeouts keep the lookup short; any failure,
                // including a timeout, is caught and yields null.
                connection.setConnectTimeout(1000);
                connection.setReadTimeout(1000);

                connection.connect();
                bis = new BufferedInputStream(connection.getInputStream());
                // The buffer is sized from Content-Length; an unknown length of -1 makes the
                // allocation throw, which is caught and gives null.
                byte[] data = new byte[connection.getContentLength()];
                // A single read may return only part of the body
                int total = 0;
                // Reads until the buffer is full or the stream ends early, in which case unread
                // bytes stay zero.
                while (total < data.length) {
                    int count = bis.read(data, total, data.length - total);
                    if (count < 0) {
                        break;
                    }
                    total += count;
                }
                String str = new String(data, "utf-8");
                bis.close();

                // A body that does not parse as GDLocation JSON throws, is caught, and leaves
                // null.
                gdLocation = JSON.parseObject(str, GDLocation.class);

            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream again if an exception skipped the close above; closing twice
                // has no effect.
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            return gdLocation;
        }

        protected void applyLocation(GDLocation location) {
            super.onPostExecute(location);

            // The fragment may have been detached while the lookup ran; then nothing is built or
            // loaded.
            if(!BroadcastFragment.this.isAdded()) {
                return;
            }

            // A fresh request is built even when location is null, so the first page still loads
            // without a location, using the category chosen in onCreate.
            request = buildRequest();

            if(location != null) {
                // Find the broadcast category matching the current province
                if(AppManager.getInstance().getConfig() != null
                        && AppManager.getInstance().getConfig().getCategories() != null
                        && AppManager.getInstance().getConfig().getCategories().get("broadcast") != null) {
                    List<Category> categories = (List<Category>) AppManager.getInstance().getConfig().getCategories().get("broadcast");
                    for (Category c: categories) {
                        if(c.getName() == null) continue;
                        // Prefix match on the province, e.g. a province "X Province" matches
                        // category "X". The first match in config order wins, and nameless
                        // categories are skipped.
                        if(location.getProvince().startsWith(c.getName())) {
                            selectedCategory = c;
                            ((GetBroadcastListRequest)request).setCategory(selectedCategory);
                            // Update top bar text ...
                            updateTitle(selectedCategory.getName());
                            break;
                        }
                    }
                }
            }

            // Load the first page with the matched category, if any
            loadFirstPage();
        }
    }
}
