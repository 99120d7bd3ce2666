/*
 * Runs the home page of a sound box device. onCreate reads the device uuid, model and name from
 * the launch Uri, sets the top bar title, adds a header of shortcut entries and fills the list
 * with fixed starting rows. onPostCreate then requests config and home content, checks for a
 * firmware update and records a visit event. The config and home events are routed to the two
 * onAEvent handlers. These store the home data in DeviceState and rebuild the list rows on the
 * main thread. The list is laid out by position: row 0 is sources, row 1 is categories, row 2 is
 * the music radio row, and rows from 3 on are content sections, which updateHomeList relies on.
 */
package com.aliyun.alink.page.soundbox.thomas.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.ota.model.RomDetail;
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
import com.aliyun.alink.page.soundbox.utils.DisplayNameHelper;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.ShowHomeListRunnable;
import unnamed.R;
import unnamed.ApplyHomeDataRunnable;
import unnamed.HomeLoginRunnable;
import unnamed.IMLoginManager;
import unnamed.ViewProviderManager;
import unnamed.ContentSourceViewProvider;
import unnamed.ContentCategoryViewProvider;
import unnamed.ContentMusicRadioViewProvider;
import unnamed.ContentViewProvider;
import unnamed.TomasAudioClient;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;

/**
 * The method names are given as strings, so renaming onAEventGetThomasConfig or
 * onAEventGetThomasHome stops those events from reaching them.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass =
                GetTomasConfigEvent.class, method = "onAEventGetThomasConfig"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GetTomasHomeEvent.class,
                method = "onAEventGetThomasHome")})
@InjectDeviceHomePage(isDeviceBasePage = true)

public class ThomasHomeActivity extends ThomasBaseActivity implements View.OnClickListener {
    private static final String TAG = ThomasHomeActivity.class.getSimpleName();

    @InjectView("atopbar_tomas_play")
    ATopBar topBar;
    @InjectView("loadmorelistview_tomas_home")
    ListView listView;
    // Holds one view provider for each of the four row model types; the adapter is given this
    // manager to build its rows.
    protected ViewProviderManager viewProviderManager;
    private TAdapter adapter;

    private View headerView;
    // The same header view that opens the login task on tap; getLastItemView hands it to other
    // classes.
    private View imEntryView;
    // onDestroy releases IMLoginManager only when this is true; it is public so that other classes
    // can set it.
    public boolean imInitialized = false;

    private String deviceUuid;
    private String deviceModel;
    private String displayName;

    // Returns true, after finishing the activity, only for the Back menu; any other menu type
    // returns false and is left unhandled.
    private ATopBar.OnTopBarClickedListener topBarClickListener = new ATopBar.OnTopBarClickedListener() {
        @Override
        public boolean onMenuClicked(ATopBar.Type type, String s) {
            boolean ret = false;
            if (ATopBar.Type.Back == type) {
                ret = true;
                finish();
            }
            return ret;
        }
    };

    // Relies on displayName and deviceUuid already set by queryDeviceStatus, so onCreate must call
    // that first. If the name is null or empty, the title is filled in later by the asynchronous
    // lookup.
    private void findViews() {
        topBar.setTitle(displayName);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(topBarClickListener);

        // 设备名称为空时异步获取
        if(TextUtils.isEmpty(displayName)) {
            // 通过工具类获取设备displayName
            new DisplayNameHelper().getDisPlayName(deviceUuid, new DisplayNameHelper.DisplayNameListener() {
                @Override
                public void onGetDisplayName(String name) {
                    displayName = name;
                    topBar.setTitle(displayName);
                    // 更新全局设备数据
                    DeviceState.updateDeviceArg(deviceUuid, deviceModel, displayName);
                }
            });
        }
    }

    // The manager is attached and the starting rows are appended before the adapter is set on the
    // list, so the first layout already shows every row.
    private void registerEventListeners() {
        adapter = new TAdapter(this, this);

        viewProviderManager = new ViewProviderManager();

        registerViewProviders(viewProviderManager);

        adapter.setViewProviderManager(viewProviderManager);
        this.bindClickListeners();
        listView.setAdapter(adapter);
    }

    private void registerViewProviders(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new ContentSourceViewProvider());
        viewProviderManager.addViewProvider(new ContentCategoryViewProvider());
        viewProviderManager.addViewProvider(new ContentMusicRadioViewProvider());
        viewProviderManager.addViewProvider(new ContentViewProvider());
    }

    // Appends the starting rows in a fixed order. These are one source row with a single Provider,
    // one category row with four TypeEntries, one music radio row with three named items, and four
    // content rows that each share the same three item names. updateHomeList casts row 2 and keeps
    // rows 0 to 2, so changing this order breaks it.
    private void bindClickListeners() {
        ContentSourceModel contentSourceModel = new ContentSourceModel();
        List<Provider> list1 = new ArrayList<>();
        list1.add(new Provider());
        contentSourceModel.setContentSourceList(list1);
        adapter.append(contentSourceModel);


        ContentCategoryModel contentCategoryModel = new ContentCategoryModel();
        List<TypeEntries> list2 = new ArrayList<>();
        list2.add(new TypeEntries());
        list2.add(new TypeEntries());
        list2.add(new TypeEntries());
        list2.add(new TypeEntries());
        contentCategoryModel.setContentCategoryLogoURLList(list2);
        adapter.append(contentCategoryModel);


        ContentMusicRadioModel contentMusicRadioModel = new ContentMusicRadioModel();
        List<SubItem> list3 = new ArrayList<>();
        String[] arrayNames = new String[]{"虾米电台", "豆瓣FM", "阅读时光"};
        // The bound of 3 matches the length of arrayNames; a larger bound would run past the
        // array.
        for (int i = 0; i < 3; i++) {
            SubItem item = new SubItem();
            item.setName(arrayNames[i]);
            list3.add(item);
        }
        contentMusicRadioModel.setName("音乐电台");
        contentMusicRadioModel.setSubItemList(list3);
        adapter.append(contentMusicRadioModel);


        ContentModel[] contentModels = new ContentModel[4];
        String[] listNames = new String[]{"儿童歌曲", "童话故事", "音乐专辑", "音频栏目"};
        String[] listArrayNames = new String[]{"郭德纲最新相声", "曹云金单口相声 - 单身男女", "最爱听荤段子"};
        // Each content row gets its own new list of three items, so later changes to one row's
        // list do not touch the others.
        for (int i = 0; i < 4; i++) {
            contentModels[i] = new ContentModel();
            contentModels[i].setName(listNames[i]);
            List<SubItem> list4 = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                SubItem item = new SubItem();
                item.setName(listArrayNames[j]);
                list4.add(item);
            }
            contentModels[i].setList(list4);
            adapter.append(contentModels[i]);
        }

    }


    // Connects the search, record, cache, my-channel and login entries to onClick. The header goes
    // in through addHeaderView, which must happen before setAdapter on older Android versions.
    private void refreshBottomPanel() {
        headerView = LayoutInflater.from(this).inflate(R.layout.listview_tomas_home_head, null);
        headerView.findViewById(R.id.framelayout_tomas_home_search).setOnClickListener(this);
        headerView.findViewById(R.id.linearlayout_tomas_home_model_record).setOnClickListener(this);

        headerView.findViewById(R.id.linearlayout_tomas_home_model_cache).setOnClickListener(this);
        headerView.findViewById(R.id.linearlayout_tomas_home_model_mychannel).setOnClickListener(this);
        headerView.findViewById(R.id.linearlayout_tomas_home_model_tripe).setOnClickListener(this);

        imEntryView = headerView.findViewById(R.id.linearlayout_tomas_home_model_tripe);

        this.listView.addHeaderView(headerView);
    }

    // Order matters: the header is added in refreshBottomPanel before registerEventListeners calls
    // setAdapter.
    private void showVolumePanel() {
        refreshBottomPanel();


        registerEventListeners();
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Height of the top bar, 50dp in pixels, taken out of the header height so the switch
            // ends when the header meets the bar.
            private int heightOfTopBar = (int) DisplayUtils.convertDp2Px(ThomasHomeActivity.this, 50.0F);

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // progress stays 100 unless the header is in view (firstVisibleItem 0). Example
                // with integer maths: header 300px, bar 150px, header top -75 gives 75*100/150 =
                // 50; top 0 gives 0. A top below -150 gives more than 100.
                int progress = 100;
                if (firstVisibleItem == 0) {
                    if (headerView != null) {
                        progress = -headerView.getTop() * 100 / (headerView.getHeight() - heightOfTopBar);
                    }

                }

                topBar.setSwitchProgress(progress);
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before findViews and showVolumePanel, which read the fields it sets.
        queryDeviceStatus();

        findViews();

        showVolumePanel();
    }


    @Override
    public View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_thomas_home, null);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The config and home requests return through the events handled by
        // onAEventGetThomasConfig and onAEventGetThomasHome.
        super.onPostCreate(savedInstanceState);

        // 获取配置信息
        TomasAudioClient.getInstance(getChannelID()).getTomasConfig(DeviceState.uuid);
        // 获取首页数据
        TomasAudioClient.getInstance(getChannelID()).getTomasHome();

        // OTA检查
        final OTAHelper otaHelper = new OTAHelper();
        // Read once into a final local so the OTA callback and the analytics properties use the
        // same uuid value.
        final String uuid = DeviceState.uuid;
        otaHelper.checkOTA(uuid, new OTAHelper.OTAListener() {
            @Override
            public void onOTAVersion(RomDetail romDetail) {
                otaHelper.showDialog(ThomasHomeActivity.this, romDetail, uuid);
            }
        });


        Properties pro = new Properties();
        // Properties is a Hashtable and throws NullPointerException on a null value, so each key
        // is set only when its value exists.
        if (deviceModel != null) {
            pro.setProperty("model", deviceModel);
        }
        if (uuid != null) {
            pro.setProperty("uuid", uuid);
        }
        TBS.Ext.commitEvent("thomas_uv", pro);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared device state, including the homeData the record entry depends on.
        DeviceState.release();
        if (imInitialized) {
            IMLoginManager.release();
        }
    }

    /**
     * 从启动Uri读取设备参数
     */
    private void queryDeviceStatus() {
        // Without Uri data the three fields stay null and DeviceState is not updated here;
        // findViews then tries to fetch the name asynchronously.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            this.deviceUuid = uri.getQueryParameter("uuid");
            this.displayName = uri.getQueryParameter("displayName");
            this.deviceModel = uri.getQueryParameter("model");

            // 没有displayName时取title字段
            if (this.displayName == null) {
                this.displayName = uri.getQueryParameter("title");
            }

            //更新设备属性
            DeviceState.updateDeviceArg(deviceUuid, deviceModel, displayName);
        }
    }

    @Override
    public void onClick(View v) {
        // Every entry except login opens ThomasActivity with FRAGMENT_NAME set to the class name
        // of the fragment to show.
        int vId = v.getId();
        if (vId == R.id.framelayout_tomas_home_search) {
            Intent intent = new Intent(this, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", SearchFragment.class.getName());
            startActivity(intent);
        } else if (vId == R.id.linearlayout_tomas_home_model_record) {
            // Before the home data arrives there is no record channel id, so the tap is ignored.
            if (DeviceState.homeData == null) {
                return;
            }
            // The record channel is built locally with the id from home data, type 32, caching
            // off, details editable and not removable.
            Channel channel = new Channel();
            channel.setId(DeviceState.homeData.recordChannelId);
            channel.setName("录音频道");
            channel.setType(32);
            channel.supportCache = false;
            channel.detailEditable = true;
            channel.removable = false;
            Intent intent = new Intent(this, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", ChannelDetailFragment.class.getName());
            intent.putExtra("channel", channel);
            startActivity(intent);

        } else if (vId == R.id.linearlayout_tomas_home_model_tripe) {
            // The dialog stays up until refreshFromActivity hides it on the main thread.
            showLoadingDialog();
            ThreadUtils.submitTask(new HomeLoginRunnable(this), false);


        } else if (vId == R.id.linearlayout_tomas_home_model_cache) {
            Intent intent = new Intent(this, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", CacheListFragment.class.getName());
            startActivity(intent);
        } else if (vId == R.id.linearlayout_tomas_home_model_mychannel) {
            Intent intent = new Intent(this, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", ChannelFragment.class.getName());
            startActivity(intent);
        }
    }


    // Only a success result is applied; a failure is logged and leaves the current data unchanged.
    public void onAEventGetThomasConfig(GetTomasConfigEvent event) {
        logMessage("onAEventGetThomasConfig :" + event.isGetHomeDataSuccess());
        if (event.isGetHomeDataSuccess()) {
            updateHomeData(event.getHomeData());
        }
    }

    // On success the rows are rebuilt on the main thread by ShowHomeListRunnable; on failure the
    // starting rows stay as they are.
    public void onAEventGetThomasHome(final GetTomasHomeEvent event) {
        logMessage("onAEventGetThomasHome");
        if (event.isGetHomeDataSuccess()) {
            logMessage("get success");
            ThomasHomeActivity.this.runOnUiThread(new ShowHomeListRunnable(this, event));

        }


    }

    // 查找类型为16（音乐电台）的内容下标
    private int findMusicRadioIndex(List<TomasHomeContent> datas) {
        // Returns the index of the first entry of type 16, or -1 for a null or empty list or when
        // none matches. Example: types [8, 16, 16] give 1.
        if (datas == null || datas.size() == 0) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).type == 16) {
                return i;
            }
        }

        return -1;
    }

    // Keeps rows 0 to 2, refills row 2 from the type 16 entry, drops every row from 3 on and
    // appends one content row per remaining entry. Example: types [4, 16, 8] put entry 1 into row
    // 2, and entries 0 and 2 become rows 3 and 4.
    private void updateHomeList(TomasHomeContentList list) {
        if (list == null || list.datas == null || list.datas.size() == 0) {
            return;
        }
        List<TomasHomeContent> datas = list.datas;
        int musicRadioIndex = findMusicRadioIndex(datas);
        if (musicRadioIndex != -1) {
            // The cast holds because bindClickListeners appended the music radio model at position
            // 2.
            ContentMusicRadioModel contentMusicRadioModel = (ContentMusicRadioModel) adapter.getDataItem(2);
            contentMusicRadioModel.setName(datas.get(musicRadioIndex).tagName);
            List<SubItem> list1 = contentMusicRadioModel.getSubItemList();
            // Clears and refills the list returned by the getter rather than setting a new one.
            list1.clear();
            list1.addAll(datas.get(musicRadioIndex).items);
        }
        // Deletes from the end so the positions still to be deleted do not shift as rows are
        // removed.
        for (int i = adapter.getCount() - 1; i >= 3; i--) {
            adapter.deleteData(i);
        }


        for (int i = 0; i < datas.size(); i++) {
            boolean isRadioItem = (i == musicRadioIndex);
            if (isRadioItem) {
                continue;
            }
            ContentModel contentModel = new ContentModel();
            contentModel.setName(datas.get(i).tagName);
            contentModel.tagCode = datas.get(i).tagCode;
            contentModel.type = datas.get(i).type;
            contentModel.setList(datas.get(i).items);
            adapter.append(contentModel);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateHomeData(final ThomasHomeData homeData) {
        // A null result is ignored, so any earlier homeData in DeviceState is kept.
        if (homeData == null) {
            return;
        }
        // Set before the UI update is posted so the record entry in onClick can use the record
        // channel id at once.
        DeviceState.homeData = homeData;

        this.runOnUiThread(new ApplyHomeDataRunnable(this, homeData));
    }


    private void logMessage(String message) {
        ALog.i(TAG, message);
    }



    // Accessor for the task cut from this page (unnamed.ShowHomeListRunnable).
    public static void applyHomeContent(ThomasHomeActivity activity, TomasHomeContentList list) {
        activity.updateHomeList(list);
    }

    // Accessors for the home data task and the family group's login cut from this page
    // (unnamed.ApplyHomeDataRunnable, HomeLoginCallback).
    public static TAdapter getAdapter(ThomasHomeActivity activity) {
        return activity.adapter;
    }

    // Returns imEntryView, the login entry in the header, despite the method name.
    public static View getLastItemView(ThomasHomeActivity activity) {
        return activity.imEntryView;
    }

    public static void logActivityMessage(ThomasHomeActivity activity, String message) {
        activity.logMessage(message);
    }

    public static void refreshFromActivity(ThomasHomeActivity activity) {
        // IM login answers at once on the worker task that asked when the account is already
        // signed in; the loading dialog's views may only be touched on the main thread.
        activity.runOnUiThread(activity::hideLoadingDialog);
    }
}
