/*
 * Shows a paged list of broadcasts for one category, optionally limited to a provider passed in
 * the arguments. Once the activity is created, an AsyncTask fetches an IP-based location. Back on
 * the UI thread it builds a GetBroadcastListRequest, selects the configured category whose name
 * starts the located province, and loads the first page. Tapping the title pushes
 * CategoryFragment, whose choice returns as a CategorySelectedEvent that updates the request and
 * refreshes. selectedCategory and the inherited request field are shared by these paths.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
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
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import unnamed.BroadcastViewType;
import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.PageData;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

public class BroadcastFragment extends SimpleListViewFragment {

    private Category selectedCategory;

    @Nullable
    private Provider provider;

    /**
     * Read when the fragment object is constructed, before onCreate, and used only to pick the
     * first category as the initial selection.
     */
    private List<Category> categories = DeviceHolder.getInstance().getCategories("broadcast");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            provider = getArguments().getParcelable("provider");
        }

        // With a null or empty list, selectedCategory stays null and onViewCreated shows the fixed
        // album title instead.
        if (categories != null && !categories.isEmpty()) {
            selectedCategory = categories.get(0);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Set after super.onCreateView because topBarHelper is only created there.
        topBarHelper.getTopBar().setCustomViewResId(ResourceIds.Layout.soundbox_view_atopbar_custom);

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (selectedCategory == null) {
            topBarHelper.getTopBar().setTitle(ResourceIds.StringIds.title_soundbox_album);
        } else {
            updateTitle(selectedCategory.getName());
        }
        topBarHelper.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Search, "search", 0, ResourceIds.StringIds.text_soundbox_home_search);

        // On a fresh start the title listener is attached at once. On restore it is deferred to a
        // posted runnable, which does nothing if the fragment is no longer added.
        if (savedInstanceState == null) {
            v.findViewById(ResourceIds.ViewIds.textview_atopbar_title).setOnClickListener(new CategoryClickListener());
        } else {
            v.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getView().findViewById(ResourceIds.ViewIds.textview_atopbar_title).setOnClickListener(new CategoryClickListener());
                    }
                }
            });
        }
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();

        // The handler is named by string, so renaming onCategorySelectedEvent requires changing
        // this argument too.
        AlinkApplication.attachListener(this, this, "onCategorySelectedEvent", CategorySelectedEvent.class);
    }

    public void onCategorySelectedEvent(CategorySelectedEvent event) {
        Category category = event.getCategory();
        selectedCategory = category;

        // Before applyLocation has created the list request, one is created here.
        updateTitle(category.getName());

        // If the location lookup has not finished, no list request exists yet. When applyLocation
        // later runs, it builds a new request from selectedCategory, and a province match there
        // replaces this choice.
        if (!(request instanceof GetBroadcastListRequest)) {
            request = createRequest();
        }
        ((GetBroadcastListRequest) request).setCategory(category);
        doRefresh();
    }

    private void updateTitle(String category) {
        // For example, provider "P" and category "News" give "P-News " followed by the arrow; with
        // no provider it is "News " followed by the arrow.
        String title = (provider == null ? "" : provider.getName() + "-") + category + " " + getString(ResourceIds.StringIds.icon_arrow_down);
        SpannedBuilder builder = new SpannedBuilder(title);
        // Both spans cover only the last character of the title, where the arrow string ends,
        // giving it the accent colour and the icon font.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)), title.length() - 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .setIconSpan(title.length() - 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        topBarHelper.getTopBar().setTitle(builder.build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The refresh spinner shows while the location is looked up; the first page is requested
        // only from applyLocation.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);

        loadLocation();
    }

    private void loadLocation() {
        LocationTask locationTask = new LocationTask();
        // The lookup runs off the UI thread in LocationTask, and its result arrives in
        // onPostExecute.
        locationTask.execute("https://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY&s=rsv3");
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry manager) {
        manager.addViewType(Broadcast.class, new BroadcastViewType());
    }

    @Override
    protected void loadNextPage(DougItem forItem) {
        // Passes the number of items already in the adapter, for example 20 after one page of 20
        // rows.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void onLoadData(PageData pageData) {
        super.onLoadData(pageData);

        // Assumes the request yields a BroadcastList; a non-empty category name from the reply
        // replaces the title.
        BroadcastList list = (BroadcastList) pageData;
        if (!TextUtils.isEmpty(list.getCategory())) {
            updateTitle(list.getCategory());
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        // The search tag pushes SearchBroadcastFragment with the provider, which may be null. The
        // call still falls through to super, which handles only Back, so a search click returns
        // false.
        if ("search".equals(tag)) {
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("provider", provider);
            AlinkApplication.postEvent(this, new PushFragmentEvent(SearchBroadcastFragment.class.getName(), bundle, "search_broadcast"));
        }
        return super.onMenuClicked(type, tag);
    }

    class CategoryClickListener implements View.OnClickListener {

        private CategoryClickListener() {}

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle(3);
            bundle.putInt("channel_id", getChannelID());
            // Sends the category id, not a list position, under "selected_index"; CategoryFragment
            // compares it with item ids. With no selected category it sends 0.
            bundle.putLong("selected_index", selectedCategory == null ? 0 : selectedCategory.getId());
            bundle.putString("type", "broadcast");
            AlinkApplication.postEvent(BroadcastFragment.this, new PushFragmentEvent(
                    CategoryFragment.class.getName(), bundle, "category").setAdd(true));
        }
    }

    private GetBroadcastListRequest createRequest() {
        GetBroadcastListRequest request = new GetBroadcastListRequest();

        // The channel id is set only when DeviceHolder has a broadcast channel.
        if (DeviceHolder.getInstance().getBroadcastChannel() != null) {
            request.setChannelId(DeviceHolder.getInstance().getBroadcastChannel().getId());
        }

        request.setProvider(provider);

        if (selectedCategory != null) {
            request.setCategory(selectedCategory);
        }
        return request;
    }

    class LocationTask extends AsyncTask<String, Void, GDLocation> {

        private LocationTask() {}

        @Override
        protected GDLocation doInBackground(String... param) {
            return fetchLocation(param);
        }

        @Override
        protected void onPostExecute(GDLocation gdLocation) {
            applyLocation(gdLocation);
        }

        protected GDLocation fetchLocation(String... param) {
            GDLocation result = null;
            BufferedInputStream inStream = null;
            try {
                URL url = new URL(param[0]);
                URLConnection connection = url.openConnection();
                // Connect and read timeouts of one second each. A slow lookup then fails fast and
                // the list still loads without a location.
                connection.setConnectTimeout(1000);
                connection.setReadTimeout(1000);
                connection.connect();

                inStream = new BufferedInputStream(connection.getInputStream());
                // Read until the end of the stream, since Content-Length may be absent and a
                // single read may return only part of the reply.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = inStream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }

                String jsonStr = new String(out.toByteArray(), "utf-8");
                result = JSON.parseObject(jsonStr, GDLocation.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return result;
        }

        protected void applyLocation(GDLocation gdLocation) {
            super.onPostExecute(gdLocation);

            // If the fragment was removed before the task finished, no request is built and
            // nothing is loaded.
            if (isAdded()) {
                request = createRequest();

                // 按定位的省份选中对应的分类
                if (gdLocation != null
                        && DeviceHolder.getInstance().getConfig() != null
                        && DeviceHolder.getInstance().getConfig().getCategories() != null
                        && DeviceHolder.getInstance().getConfig().getCategories().get("broadcast") != null) {
                    List<Category> categories = DeviceHolder.getInstance().getConfig().getCategories().get("broadcast");

                    for (Category category : categories) {
                        // Matches by prefix, so a province name such as "浙江省" selects a category
                        // named "浙江". The first matching category wins because of the break.
                        if (category.getName() != null && gdLocation.getProvince().startsWith((category.getName()))) {
                            selectedCategory = category;
                            ((GetBroadcastListRequest) request).setCategory(selectedCategory);
                            updateTitle(selectedCategory.getName());
                            break;
                        }
                    }
                }
                // Runs whether or not a province matched, using whatever category the request
                // holds.
                loadFirstPage();
            }
        }
    }

    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {
        boolean handled = false;
        // Searches the current rows for the broadcast with the event's item id and updates only
        // the first match. The list is redrawn only when a match was found. Every row is cast to
        // Broadcast.
        for (int i = 0; i < adapter.getCount(); i++) {
            Broadcast bd = (Broadcast) adapter.getDataItem(i);

            if (event.itemId == bd.getId()) {
                bd.setLoved(event.loved);
                handled = true;
                break;
            }
        }

        if (handled) {
            adapter.notifyDataSetChanged();
        }
    }
}
