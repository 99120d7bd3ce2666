/*
 * Shows a paged list of broadcasts for the provider passed in its arguments. On first creation it
 * shows the refresh spinner and looks up the location by IP in a background task. It then builds a
 * broadcast-list request with provider and channel, adds the province if the lookup succeeded, and
 * refreshes. Tapping the title posts an event to push a category fragment. A category-selected
 * event sets the category on the request and refreshes. categoryId is shared between the event
 * handler, loaded pages and the title tap, which sends it as selected_index.
 */
package com.aliyun.alink.page.soundbox.broadcast.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.page.soundbox.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.Broadcast;
import com.aliyun.alink.page.soundbox.broadcast.modules.BroadcastList;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.GDLocation;
import com.aliyun.alink.page.soundbox.broadcast.requests.GetBroadcastListRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.events.CategorySelectedEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.auikit.atopbar.ATopBar;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLConnection;

import unnamed.BroadcastViewType;
import com.aliyun.alink.page.soundbox.douglas.broadcast.fragments.CategoryFragment;
import unnamed.BaseListFragment;
import unnamed.DeviceHolder;
import unnamed.ViewTypeRegistry;
import unnamed.DougItem;
import unnamed.PageData;

public class BroadcastFragment extends BaseListFragment {
    /**
     * Stays null until the location task returns a parsed result; createRequest and
     * onActivityCreated branch on it.
     */
    private GDLocation location;
    private long categoryId;
    private Provider provider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments; with none, the bundle is null and this line
        // throws.
        provider = bundle.getParcelable("provider");
    }

    @Override
    public void onTopBarCreated(ATopBar topBar) {
        super.onTopBarCreated(topBar);
        getTopBar().setTitle(R.string.tab_broadcast);
    }

    @Override
    protected void attachEventListeners() {
        super.attachEventListeners();
        // The handler is named by a string, so renaming onCategorySelectedEvent requires changing
        // this literal too.
        AlinkApplication.attachListener(this, this, "onCategorySelectedEvent", CategorySelectedEvent.class);
    }

    public void onCategorySelectedEvent(CategorySelectedEvent event) {
        Category category = event.getCategory();
        categoryId = category.getId();
        updateTitle(category.getName());
        // Before the location arrives the request may be the base one from super.createRequest, so
        // it is replaced to make the cast below valid.
        if (!(request instanceof GetBroadcastListRequest)) {
            request = createBroadcastListRequest();
        }
        ((GetBroadcastListRequest)request).setCategory(category);
        refreshData();
    }

    private void updateTitle(String title) {
        // The icon glyph is appended after a space and both spans cover only the last character,
        // so the icon string is taken to be one char. "News" gives a length of 6 with spans on
        // index 5.
        title = title + " " + getString(R.string.icon_back);
        SpannedBuilder builder = new SpannedBuilder(title)
            .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)), title.length() - 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .setIconSpan(title.length() - 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getTopBar().setTitle(builder.build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner is forced on because the list cannot load until the location task finishes
        // and calls refreshData.
        if (location == null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            fetchLocation();
        }
    }

    @Override
    protected DRequest createRequest() {
        DRequest request;
        // Only with a known location is a broadcast request built, carrying the province as place.
        if (location != null) {
            request = createBroadcastListRequest();
            ((GetBroadcastListRequest) request).setPlace(location.getProvince());
        } else request = super.createRequest();
        return request;
    }

    private void fetchLocation() {
        LocationTask task = new LocationTask();
        // IP-based location lookup; the JSON reply is parsed into a GDLocation.
        task.execute("http://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY&s=rsv3");
    }

    @Override
    protected void initViewTypeManager(ViewTypeRegistry vtMgr) {
        vtMgr.addViewType(Broadcast.class, new BroadcastViewType());
    }

    @Override
    protected void onPageLoaded(PageData result) {
        super.onPageLoaded(result);
        BroadcastList broadcastList = (BroadcastList) result;
        // The server-reported category id replaces the local one; the title changes only when a
        // name is present.
        categoryId = broadcastList.getCategoryId();
        if (!TextUtils.isEmpty(broadcastList.getCategory())) {
            updateTitle(broadcastList.getCategory());
        }
    }

    @Override
    public boolean onTopBarItemSelected(ATopBar.Type type, String resId) {
        if (ATopBar.Type.Title == type) {
            // Capacity 4 matches the four entries put below.
            Bundle bundle = new Bundle(4);
            // selected_index receives the category id, not a list position.
            bundle.putInt("channel_id", getChannelID());
            bundle.putLong("selected_index", categoryId);
            bundle.putParcelable("provider", provider);
            bundle.putString("type", "broadcast");
            AlinkApplication.postEvent(this, new PushFragmentEvent(CategoryFragment.class.getName(), bundle, "category")
                    .setAdd(true));
        }
        return super.onTopBarItemSelected(type, resId);
    }

    private GetBroadcastListRequest createBroadcastListRequest() {
        return new GetBroadcastListRequest()
                .setProvider(provider)
                .setChannelId(DeviceHolder.getInstance().getBroadcastChannel().getId());
    }

    /**
     * Inner class, so it writes the enclosing fragment's request and location fields.
     * doInBackground runs on a worker thread and onPostExecute runs on the main thread.
     */
    class LocationTask extends AsyncTask<String, Integer, GDLocation> {
        private LocationTask() {
        }

        @Override
        protected GDLocation doInBackground(String[] params) {
            return requestLocation(params);
        }

        @Override
        protected void onPostExecute(GDLocation gdLocation) {
            applyLocation(gdLocation);
        }

        protected GDLocation requestLocation(String[] params) {
            GDLocation result = null;
            // Any failure, such as a bad URL, a timeout or a parse error, is caught here and
            // yields null.
            try {
                String urlStr = params[0];
                URL url = new URL(urlStr);
                URLConnection connection = url.openConnection();
                // Connect and read each time out after one second.
                connection.setConnectTimeout(1000);
                connection.setReadTimeout(1000);
                connection.connect();
                BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
                // The body is read until end of stream, so a missing Content-Length or a short
                // read does not cut it off; the stream is closed on every path.
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = bis.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // The body is decoded as UTF-8 before fastjson maps it to GDLocation.
                    String ret = new String(out.toByteArray(), "utf-8");
                    result = JSON.parseObject(ret, GDLocation.class);
                } finally {
                    bis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void applyLocation(GDLocation location) {
            super.onPostExecute(location);
            // A fresh request is built even when the lookup failed, so the list then loads without
            // a place. Parameters set on the previous request, such as a category, are not carried
            // over.
            request = createBroadcastListRequest();
            if (location != null) {
                BroadcastFragment.this.location = location;
                ((GetBroadcastListRequest) request).setPlace(BroadcastFragment.this.location.getProvince());
            }
            refreshData();
        }
    }
}
