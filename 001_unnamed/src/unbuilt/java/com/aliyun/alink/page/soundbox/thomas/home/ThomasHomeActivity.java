/*
 * Hosts the device home screen: a list view whose header holds shortcut buttons and whose rows are
 * drawn by four registered view providers. onCreate reads the device arguments from the intent
 * URI, then sets up the top bar, the header and a fixed seven-row starting list. onPostCreate asks
 * TomasController for config and home content, starts an OTA check and commits a usage event. Both
 * results come back as events that @InjectAEvent routes to onAEventGetThomasConfig and
 * onAEventGetThomasHome, which store the config in SoundBoxState and rebuild the rows from index 3
 * onward. Row 2 and rows 3 onward are the contract between populateSampleData and
 * updateContentList.
 */
package com.aliyun.alink.page.soundbox.thomas.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.page.soundbox.ota.OTAHelper;
import com.aliyun.alink.page.soundbox.thomas.ThomasActivity;
import com.aliyun.alink.page.soundbox.thomas.cache.fragment.CacheListFragment;
import com.aliyun.alink.page.soundbox.thomas.channels.fragments.ChannelDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.channels.fragments.ChannelFragment;
import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.thomas.common.activity.ThomasBaseActivity;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.TAdapter;
import com.aliyun.alink.page.soundbox.thomas.events.GetTomasConfigEvent;
import com.aliyun.alink.page.soundbox.thomas.events.GetTomasHomeEvent;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentCategoryModel;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentModel;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentMusicRadioModel;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentSourceModel;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ThomasHomeData;
import com.aliyun.alink.page.soundbox.thomas.home.modules.TomasHomeContent;
import com.aliyun.alink.page.soundbox.thomas.home.modules.TomasHomeContentList;
import com.aliyun.alink.page.soundbox.thomas.home.modules.TypeEntries;
import com.aliyun.alink.page.soundbox.thomas.search.fragments.SearchFragment;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.AppResources3;
import unnamed.ApplyHomeDataRunnable;
import unnamed.ContentCategoryViewProvider;
import unnamed.ContentMusicRadioViewProvider;
import unnamed.ContentSourceViewProvider;
import unnamed.ContentViewProvider;
import unnamed.DisplayUtils;
import unnamed.HomeLoginRunnable;
import unnamed.HomeOtaListener;
import unnamed.HomeTopBarClickListener;
import unnamed.IMLoginManager;
import unnamed.ShowHomeListRunnable;
import unnamed.SoundBoxState;
import unnamed.ThreadUtils;
import unnamed.TomasController;
import unnamed.ViewProviderManager;

/**
 * Each listener binds an event class to a method of this class by its name as a string, so
 * renaming onAEventGetThomasConfig or onAEventGetThomasHome breaks delivery without a compile
 * error.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GetTomasConfigEvent.class, method = "onAEventGetThomasConfig"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GetTomasHomeEvent.class, method = "onAEventGetThomasHome")
})
@InjectDeviceHomePage(isDeviceBasePage = true)
public class ThomasHomeActivity extends ThomasBaseActivity implements View.OnClickListener {
    @InjectView("atopbar_tomas_play")
    ATopBar topBar;

    @InjectView("loadmorelistview_tomas_home")
    ListView listView;
    // Built in setupAdapter and shared with the adapter; any row model appended later needs a
    // provider registered here.
    protected ViewProviderManager viewProviderManager;
    private String deviceUuid;
    @SuppressWarnings("FieldCanBeLocal")
    private String deviceModel;
    private String displayName;
    private TAdapter adapter;
    @SuppressWarnings("FieldCanBeLocal")
    View headerView;
    // Points at the login button in the header, exposed to helper classes through getLastItemView.
    private View lastItemView;
    // Public and only read here: when true, onDestroy also releases IMLoginManager.
    public boolean releaseLoginOnDestroy = false;
    // Created during field initialisation with a reference to this activity, before onCreate has
    // run.
    private ATopBar.OnTopBarClickedListener topBarClickListener = new HomeTopBarClickListener(this);

    // These static helpers take the activity as an argument and give outside classes access to
    // private members such as updateContentList, adapter and lastItemView.
    public static void showContentList(ThomasHomeActivity activity, TomasHomeContentList list) {
        activity.updateContentList(list);
    }

    public static void log(ThomasHomeActivity activity, String info) {
        activity.logInfo(info);
    }

    public static void finishLoading(ThomasHomeActivity activity) {
        activity.hideLoading();
    }

    // Does the same as finishLoading; both end in hideLoading.
    public static void stopLoading(ThomasHomeActivity activity) {
        activity.hideLoading();
    }

    public static TAdapter getAdapter(ThomasHomeActivity activity) {
        return activity.adapter;
    }

    public static View getLastItemView(ThomasHomeActivity activity) {
        return activity.lastItemView;
    }

    // Relies on parseIntentData having run first; with no intent URI, displayName is still null
    // when the title is set.
    private void setupTopBar() {
        topBar.setTitle(displayName);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(topBarClickListener);
    }

    // Registers the providers before handing the manager to the adapter and appending rows, and
    // attaches the adapter to the list only once it is populated.
    private void setupAdapter() {
        adapter = new TAdapter(this, this);
        viewProviderManager = new ViewProviderManager();
        addViewProviders(viewProviderManager);
        adapter.setViewProviderManager(viewProviderManager);
        populateSampleData();
        listView.setAdapter(adapter);
    }

    // One provider for each row model type that populateSampleData and updateContentList append.
    private void addViewProviders(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new ContentSourceViewProvider());
        viewProviderManager.addViewProvider(new ContentCategoryViewProvider());
        viewProviderManager.addViewProvider(new ContentMusicRadioViewProvider());
        viewProviderManager.addViewProvider(new ContentViewProvider());
    }

    // Fixes the row layout: index 0 is the content source row, 1 the category row with four
    // entries, 2 the music radio row, and 3 to 6 four content rows of three sub-items each.
    // updateContentList casts row 2 and rebuilds from row 3, so this order must be kept.
    private void populateSampleData() {
        ContentSourceModel contentSourceModel = new ContentSourceModel();
        List<Provider> contentList = new ArrayList<>();
        contentList.add(new Provider());
        contentSourceModel.setContentSourceList(contentList);
        adapter.append(contentSourceModel);

        ContentCategoryModel contentCategoryModel = new ContentCategoryModel();
        List<TypeEntries> entries = new ArrayList<>();
        TypeEntries entries1 = new TypeEntries();
        TypeEntries entries2 = new TypeEntries();
        TypeEntries entries3 = new TypeEntries();
        TypeEntries entries4 = new TypeEntries();
        entries.add(entries1);
        entries.add(entries2);
        entries.add(entries3);
        entries.add(entries4);
        contentCategoryModel.setContentCategoryLogoURLList(entries);
        adapter.append(contentCategoryModel);

        ContentMusicRadioModel contentMusicRadioModel = new ContentMusicRadioModel();
        List<SubItem> contentMusicRadioSubItemList = new ArrayList<>();
        SubItem aContentMusicRadioSubItem1 = new SubItem();
        aContentMusicRadioSubItem1.setName("\u867e\u7c73\u7535\u53f0");
        SubItem aContentMusicRadioSubItem2 = new SubItem();
        aContentMusicRadioSubItem2.setName("\u8c46\u74e3FM");
        SubItem aContentMusicRadioSubItem3 = new SubItem();
        aContentMusicRadioSubItem3.setName("\u9605\u8bfb\u65f6\u5149");
        SubItem[] aContentMusicRadioSubItems = {aContentMusicRadioSubItem1, aContentMusicRadioSubItem2, aContentMusicRadioSubItem3};
        for (SubItem item : aContentMusicRadioSubItems) {
            contentMusicRadioSubItemList.add(item);
        }
        contentMusicRadioModel.setName("\u97f3\u4e50\u7535\u53f0");
        contentMusicRadioModel.setSubItemList(contentMusicRadioSubItemList);
        adapter.append(contentMusicRadioModel);

        // The two name arrays are used by position; contentModelNames must hold at least
        // items.length (4) entries.
        String[] contentModelNames = {"\u513f\u7ae5\u6b4c\u66f2", "\u7ae5\u8bdd\u6545\u4e8b", "\u97f3\u4e50\u4e13\u8f91", "\u97f3\u9891\u680f\u76ee"};
        String[] subItemNames = {"\u90ed\u5fb7\u7eb2\u6700\u65b0\u76f8\u58f0", "\u66f9\u4e91\u91d1\u5355\u53e3\u76f8\u58f0 - \u5355\u8eab\u7537\u5973", "\u6700\u7231\u542c\u8364\u6bb5\u5b50"};
        ContentModel[] items = new ContentModel[4];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ContentModel();
            items[i].setName(contentModelNames[i]);
            List<SubItem> subItems = new ArrayList<>();
            for (String subItemName : subItemNames) {
                SubItem subItem = new SubItem();
                subItem.setName(subItemName);
                subItems.add(subItem);
            }
            items[i].setList(subItems);
            adapter.append(items[i]);
        }

    }

    // Every shortcut in the header is routed to this activity's onClick, which tells them apart by
    // view id.
    private void addHeaderView() {
        headerView = LayoutInflater.from(this).inflate(AppResources3.LayoutIds.tomas_home_header, null);
        headerView.findViewById(AppResources3.ViewIds.tomas_home_search).setOnClickListener(this);
        headerView.findViewById(AppResources3.ViewIds.tomas_home_record).setOnClickListener(this);
        headerView.findViewById(AppResources3.ViewIds.tomas_home_cache).setOnClickListener(this);
        headerView.findViewById(AppResources3.ViewIds.tomas_home_channels).setOnClickListener(this);
        headerView.findViewById(AppResources3.ViewIds.tomas_home_login).setOnClickListener(this);
        lastItemView = headerView.findViewById(AppResources3.ViewIds.tomas_home_login);
        // Header views become list position 0, so the scroll listener's firstVisibleItem == 0 test
        // means the header is still on screen.
        listView.addHeaderView(headerView);
    }

    private void setupListView() {
        // The header is added before setupAdapter calls setAdapter, because older Android ListView
        // versions reject addHeaderView after an adapter is set.
        addHeaderView();
        setupAdapter();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Computed once when the listener is built: 50dp converted to pixels for this device's
            // density.
            int heightOfTopBar = (int) DisplayUtils.convertDp2Px(ThomasHomeActivity.this, 50.0F);

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fade the top bar in as the header scrolls out of view
                int percent = 100;
                if (firstVisibleItem == 0 && headerView != null) {
                    // Integer arithmetic: if 50dp is 150px, the header is 400px tall and its top
                    // is at -125, the result is 12500 / 250 = 50. Once the header leaves the
                    // screen, percent stays at 100.
                    percent = -headerView.getTop() * 100 / (headerView.getHeight() - heightOfTopBar);
                }

                topBar.setSwitchProgress(percent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntentData runs before setupTopBar so displayName is known when the title is set.
        parseIntentData();
        setupTopBar();
        setupListView();
    }


    @Override
    public View getChildView() {
        return LayoutInflater.from(this).inflate(AppResources3.LayoutIds.activity_tomas_home, null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Both requests read the uuid from SoundBoxState rather than from the deviceUuid field;
        // their results come back through the two event handlers, not as return values.
        TomasController.getInstance(getChannelID()).getTomasConfig(SoundBoxState.deviceUuid);
        TomasController.getInstance(getChannelID()).getTomasHome();
        OTAHelper ota = new OTAHelper();
        String uuid = SoundBoxState.deviceUuid;
        // HomeOtaListener gets the activity, the helper and the uuid so the check result can act
        // on this screen.
        ota.checkOTA(uuid, new HomeOtaListener(this, ota, uuid));
        Properties properties = new Properties();
        // Properties is a Hashtable, so a null value would throw NullPointerException; only
        // non-null keys are added, and an empty set is committed if both are null.
        if (deviceModel != null) {
            properties.setProperty("model", deviceModel);
        }
        if (uuid != null) {
            properties.setProperty("uuid", uuid);
        }

        TBS.Ext.commitEvent("thomas_uv", properties);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shared device state is released on every destroy, whatever the login flag says.
        SoundBoxState.release();
        if (releaseLoginOnDestroy) {
            IMLoginManager.release();
        }
    }

    // Runs only when the intent carries a data URI; otherwise the fields stay null and
    // SoundBoxState is not updated here.
    private void parseIntentData() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            deviceUuid = uri.getQueryParameter("uuid");
            displayName = uri.getQueryParameter("displayName");
            deviceModel = uri.getQueryParameter("model");
            // Falls back to the "title" query parameter when "displayName" is absent.
            if (displayName == null) {
                displayName = uri.getQueryParameter("title");
            }

            SoundBoxState.updateDeviceArg(deviceUuid, deviceModel, displayName);
        }
    }


    // Every target except login opens ThomasActivity, naming the fragment to show by its class
    // name in FRAGMENT_NAME.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources3.ViewIds.tomas_home_search) {
            Intent intent = new Intent(this, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", SearchFragment.class.getName());
            startActivity(intent);
        } else if (id == AppResources3.ViewIds.tomas_home_record) {
            // Builds a local channel object for the record channel: type 32, not cacheable,
            // editable detail, and not removable. SoundBoxState.homeData must already be set, or
            // the tap is ignored.
            if (SoundBoxState.homeData == null) {
                // Nothing happens until a successful config event has stored homeData through
                // onHomeDataLoaded.
                return;
            }
            Channel channel = new Channel();
            // The channel id comes from the loaded home data; the other fields are fixed locally.
            channel.setId(SoundBoxState.homeData.recordChannelId);
            channel.setName("录音频道");
            channel.setType(32);
            channel.supportCache = false;
            channel.detailEditable = true;
            channel.removable = false;
            Intent intent = new Intent(this, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", ChannelDetailFragment.class.getName());
            intent.putExtra("channel", channel);
            startActivity(intent);
        } else if (id == AppResources3.ViewIds.tomas_home_login) {
            // Shows the loading view, then runs the login on a background task; hideLoading is
            // reached through finishLoading or stopLoading.
            showLoading();
            ThreadUtils.submitTask(new HomeLoginRunnable(this), false);
        } else if (id == AppResources3.ViewIds.tomas_home_cache) {
            Intent intent = new Intent(this, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", CacheListFragment.class.getName());
            startActivity(intent);
        } else if (id == AppResources3.ViewIds.tomas_home_channels) {
            Intent intent = new Intent(this, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", ChannelFragment.class.getName());
            startActivity(intent);
        }
    }

    // On a failed event only the log line runs, and any earlier SoundBoxState.homeData is kept.
    public void onAEventGetThomasConfig(GetTomasConfigEvent event) {
        logInfo("onAEventGetThomasConfig :" + event.isGetHomeDataSuccess());
        if (event.isGetHomeDataSuccess()) {
            onHomeDataLoaded(event.getHomeData());
        }
    }

    public void onAEventGetThomasHome(GetTomasHomeEvent event) {
        logInfo("onAEventGetThomasHome");
        if (event.isGetHomeDataSuccess()) {
            logInfo("get success");
            // The rows are applied through ShowHomeListRunnable on the UI thread, since the update
            // changes the adapter and calls notifyDataSetChanged.
            runOnUiThread(new ShowHomeListRunnable(this, event));
        }
    }


    // Returns the index of the first entry with type 16, or -1 for a null list, an empty list or
    // no match; for types [8, 16, 16] it returns 1.
    @SuppressWarnings("SameParameterValue")
    private int findRadioContentIndex(List<TomasHomeContent> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).type == 16) {
                return i;
            }
        }
        return -1;
    }

    // Returns at once on null or empty data, so a failed or empty load leaves the current rows
    // unchanged.
    private void updateContentList(TomasHomeContentList homeContentList) {
        if (homeContentList == null || homeContentList.datas == null || homeContentList.datas.size() == 0) {
            return;
        }
        List<TomasHomeContent> contentList = homeContentList.datas;
        int radioContentIndex = findRadioContentIndex(contentList);

        if (radioContentIndex != -1) {
            // Assumes row 2 is the music radio model appended by populateSampleData; the row is
            // edited in place, not replaced.
            ContentMusicRadioModel item = (ContentMusicRadioModel) adapter.getDataItem(2);
            item.setName(contentList.get(radioContentIndex).tagName);
            List<SubItem> list = item.getSubItemList();
            // The sub-item list is cleared and refilled through the getter's reference, so the
            // radio entry's items replace the old ones.
            list.clear();
            list.addAll(contentList.get(radioContentIndex).items);
        }
        // Walks from the last row down to index 3, so each deletion leaves the indices still to be
        // visited unchanged; rows 0 to 2 stay.
        for (int i = adapter.getCount() - 1; i >= 3; i--) {
            adapter.deleteData(i);
        }
        // Appends one ContentModel for each entry except the radio one, in server order; five
        // entries with the radio at index 2 produce four rows at adapter indices 3 to 6.
        for (int i = 0; i < contentList.size(); i++) {
            if (i != radioContentIndex) {
                ContentModel model = new ContentModel();
                model.setName(contentList.get(i).tagName);
                model.tagCode = contentList.get(i).tagCode;
                model.type = contentList.get(i).type;
                model.setList(contentList.get(i).items);
                adapter.append(model);
            }
        }
        // A single notification after every change, so the list redraws once.
        adapter.notifyDataSetChanged();
    }


    // A null payload is ignored, so earlier SoundBoxState.homeData stays in place.
    private void onHomeDataLoaded(ThomasHomeData homeData) {
        if (homeData == null) {
            return;
        }
        // Stored before the UI update is posted, so the record shortcut can use recordChannelId as
        // soon as this returns.
        SoundBoxState.homeData = homeData;
        runOnUiThread(new ApplyHomeDataRunnable(this, homeData));
    }

    private void logInfo(String info) {
        ALog.i("ThomasHomeActivity", info);
    }
}
