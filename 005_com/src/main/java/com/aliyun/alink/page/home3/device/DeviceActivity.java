/*
 * Runs the home device page: a two-column grid of the current home's devices and scenes with
 * pull-to-refresh and paged loading, top and bottom bars, a per-home background image and, from
 * Android M on, a panel that asks for missing permissions. Requests go out through
 * HomeRequestBusiness, whose three listener roles are all one DevicePageBusinessListener holding a
 * back reference to this activity. Response data enters through the public update and cache
 * methods, which write into DevicePageDataHolder or disk. sendMessage then schedules
 * DevicePageUIHandler to redraw the list. Paging is gated by statusHolder and the isSwipeRefresh,
 * isPullUpLoad and isFullLoad flags, which several methods share. onCreate must build the handler,
 * business object and data holder before the cache-read task starts, and onDestroy unhooks them in
 * turn.
 */
package com.aliyun.alink.page.home3.device;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.business.home.HomeBean;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.upgrade.UpgradeData;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.home3.common.Home3BottomBarHelper;
import com.aliyun.alink.page.home3.common.HomeBeanList;
import com.aliyun.alink.page.home3.common.HomeChangeListener;
import com.aliyun.alink.page.home3.common.HomePageTopBarHelper;
import com.aliyun.alink.page.home3.device.event.AddDeviceClickEvent;
import com.aliyun.alink.page.home3.device.event.DeviceCmdViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.DeviceViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.DeviceViewLongClickedEvent;
import com.aliyun.alink.page.home3.device.event.SceneViewClickedEvent;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.home3.device.view.MySwipeRefreshLayout;
import com.aliyun.alink.page.home3.device.view.recycleview.EndlessRecyclerOnScrollListener;
import com.aliyun.alink.page.home3.device.view.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.aliyun.alink.page.home3.device.view.recycleview.weight.LoadingFooter;
import com.aliyun.alink.page.home3.device.viewdata.AdverData;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.DynamicMsgViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneListViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.device.viewdata.TopBarViewData;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;

import unnamed.ResourceIds;
import unnamed.DeviceMenuClickListener;
import unnamed.DevicePageMenuHolder;
import unnamed.LoadViewHolder;
import unnamed.ButtonDialog;
import unnamed.DownstreamListenerRegistry;
import unnamed.HomeGroupStore;
import unnamed.UpgradeNotifyStore;
import unnamed.HomeBarClickListener;
import unnamed.StepServiceConnection2;
import unnamed.StatusFlags;
import unnamed.DevicePageUIHandler;
import unnamed.DevicePageDataHolder;
import unnamed.AdverCache;
import unnamed.DeviceGuidanceChecker;
import unnamed.HomeRequestBusiness;
import unnamed.DevicePageBusinessListener;
import unnamed.AdverDialog;
import unnamed.RecyclerFooterUtil;
import unnamed.DiskLruCacheManager;
import unnamed.AddHousePlugin;
import unnamed.IdCardVerifyPlugin;
import unnamed.FirstRunPrefs;
import unnamed.ScanDispatcher;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.DateUtils3;
import unnamed.ThreadUtils;
import unnamed.ImageLoader3;
import com.taobao.phenix.intf.PhenixCreator;
import unnamed.ResultEvent;
import unnamed.ImageSuccessEvent;

/**
 * Broadcast user-info changes and the self-channel click events are routed to the handler methods
 * named here as strings, so renaming any of those methods means updating its entry in this
 * annotation.
 */
@InjectAEvent({@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass =
        UserInfoChangedEvent.class, method = "onUserInfoChangedEvent"), @InjectAEvent.Listener(channel =
        InjectAEvent.Channel.Self, eventClass = DeviceViewClickedEvent.class, method = 
        "onDeviceViewClickedEvent"), @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass =
        DeviceViewLongClickedEvent.class, method = "onDeviceViewLongClickedEvent")
, @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass =
        DeviceCmdViewClickedEvent.class, method = "onDeviceCmdViewClickedEvent"), @InjectAEvent.Listener
        (channel = InjectAEvent.Channel.Self, eventClass = SceneViewClickedEvent.class, method =
                "onSceneViewClickedEvent"),
@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = AddDeviceClickEvent.class, method
        = "onAddDeviceClickEvent")
})
@InjectTBS(pageKey = "page-home", pageName = "page-home")
public class DeviceActivity extends AActivity implements SwipeRefreshLayout.OnRefreshListener {

    // constants
    public static final int MSG_UPDATE_VIEW_LIST = 0x1000;
    // Message codes go through sendMessage to DevicePageUIHandler; MSG_UPDATE_VIEW_LIST is sent
    // after any data change and MSG_STOP_LOADING_VIEW once cleanStatus leaves no status set.
    public static final int MSG_STOP_LOADING_VIEW = 0x2001;
    public static final int MSG_ERROR_BAD_NETWORK = 0x4001;
    public static final int MSG_TOAST = 0x3001;
    public static final int MSG_UPDATE_HOME_LIST = 0x6001;
    public static final int MSG_SHOW_PAGE_DATA_GUIDE = 0x7001; // 动态显示引导界面
    public static final int MSG_GUIDE_SWITCH_STATUS = 0x5001;
    public static final int MSG_SETTING_DEFAULT_LOCATION = 0x8001;
    private static final String TAG = "DevicePage";
    // Request codes checked in onActivityResult: 0x3E9 is 1001 and 0x7D1 is 2001;
    // showLocationDialog starts the map page with the first one.
    public static final int REQUESTCODE_SET_DEFAULT_LOCATION = 0x3E9;
    public static final int REQUESTCODE_RECEIVE_HOUSE = 0x7D1;
    // Permission request codes 20 to 24 are matched case by case in onRequestPermissionsResult; a
    // granted SCAN_PER_CODE result opens the top bar's scanner.
    public static final int SCAN_PER_CODE = 20;
    public static final int LOCAION_PER_CODE = 21;
    public static final int READ_PHONE_STATE_PER_CODE = 22;
    public static final int RECORD_AUDIO_PER_CODE = 23;
    public static final int READ_EXTERNAL_STORAGE_PER_CODE = 24;
    // Static bitmap cache for background images, keyed by the HomeGroupStore.locationImage URL;
    // onCreate creates it under the "bgbitmap" name and onDestroy closes it and sets it to null.
    private static DiskLruCacheManager diskLruCacheManager = null;

    // Inflated by showPremissionView only when at least one of the four permission flags is true;
    // a ViewStub can be inflated only once.
    @InjectView("mian_permission_view_stub")
    private ViewStub premissionViewStub;
    // These buttons exist only after the panel is inflated and only for permissions still flagged
    // at that moment; the upDataDingWeiView-style methods check them for null before touching
    // them.
    private RelativeLayout dingweiBtn;
    private RelativeLayout phoneFileBtn;
    private RelativeLayout phoneRecordAudioBtn;
    private RelativeLayout readPhoneBtn;
    private Button colsePressionBtn;
    @InjectView("homepage_bg_img")
    ImageView bgImg;
    // Shown only while the list can scroll further up, so the divider line appears once the first
    // row has moved off the top.
    @InjectView("homepage_list_view_mask_line")
    private View maskLineView;

    // view
    private HomePageTopBarHelper homePageTopBarHelper;
    // Pull-to-refresh is enabled only while logged in; onLoadNextPage turns it off while a page
    // request is out so a reset cannot overlap an append.
    @InjectView("home3_device_swiperefresh_devicelist")
    public MySwipeRefreshLayout swipeRefreshLayout;
    //设备界面设备列表
    @InjectView("home3_device_recyclerview_devicelist")
    public RecyclerView recyclerView;
    // The four permission flags come from the check methods: true means the permission is not
    // granted and either the system wants a rationale or the first-run preference is still set. A
    // grant clears the flag, and the storage and phone-state flags together decide when initWX
    // runs.
    boolean needShowReadExternalStorage = false;
    private boolean needShowRecordAudio = false;
    private boolean needAccessFineLocation = false;
    private boolean isNeedShowReadPhone = false;
    @InjectView("homepage_loadview")
    ALoadView2 loadView;
    // Overlay made visible by onRefresh while logged in and hidden by updateDeviceLoadView; its
    // empty click listener swallows taps so the list beneath cannot be used meanwhile.
    @InjectView("homepage_loadview_layout")
    View refreshViewStud;
    private boolean isTopActivity;
    // onDestroy unbinds mStepServiceConnection only when this is true.
    public boolean isBindStepService;
    private GridLayoutManager gridLayoutManager;
    // Upgrade-guide display is switched on in onCreate and checkDeviceGuidance runs on every
    // onResume.
    private DeviceGuidanceChecker guidanceCheckBusiness;
    // data business
    public HomeRequestBusiness business = null;
    // Set by refreshData for a first-page load and cleared by updateDeviceLoadView; while true,
    // onLoadNextPage does not start a page request.
    public boolean isSwipeRefresh = false;
    private Home3BottomBarHelper home3BottomBarHelper;
    // Set when a page request starts and cleared by updateDeviceLoadView, which keeps at most one
    // page request in flight.
    public boolean isPullUpLoad = false;
    // True once a response held fewer items than a whole multiple of loadItemCount (for example 7
    // of 10) or none at all, which stops further paging.
    public boolean isFullLoad = false;
    // handle(android main thread)
    DevicePageUIHandler uiHandler = null;
    // Inner adapter holding the view data; it is wrapped by mHeaderAndFooterRecyclerViewAdapter,
    // and list refreshes notify the wrapper, whose positions include the header and footer.
    public DevicePageRecyclerAdapter recyclerAdapter = null;
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    // data
    public DevicePageDataHolder dataHolder = null;
    // The menu, load view and guide that 003's page parts (DeviceMenuClickListener,
    // DevicePageMenuHolder, DevicePageUiHandler, LoadViewHolder) read: this page makes none of them
    // (its top bar holds the menu, loadView the load view), so they stay null.
    public DeviceMenuClickListener clickListener = null;
    public DevicePageMenuHolder menuHolder = null;
    public LoadViewHolder loadViewHolder = null;
    public GuideViewHolder guideViewHolder = null;
    public View menuImageViewPoint = null;
    // status
    public StatusFlags statusHolder = null;
    // Page size: every device request asks for 10 items, and a response size that is a multiple of
    // 10 tells updateDeviceLoadView that more may follow.
    private int loadItemCount = 10;

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        // Called by EndlessRecyclerOnScrollListener when the list nears its end. A page is
        // requested only when the status is 0 (idle) and no refresh, page load or full load is in
        // progress.
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 1. status is IDLE(also means: is not status DATA_INVALIDATE).
            // 2. is not swipe refresh
            // 3. is not fully load data
            if (statusHolder.isStatus(0) && !isSwipeRefresh &&
                    !isPullUpLoad && !isFullLoad) {

                // An empty list means no first page has arrived yet, so there is no offset to page
                // from.
                if (null == dataHolder.deviceViewDatas || dataHolder.deviceViewDatas.isEmpty()) {
                    return;
                }

                // A footer already in the Loading state means a page request is outstanding.
                LoadingFooter.State state = RecyclerFooterUtil.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading) {
                    Log.d(TAG, "the state is Loading, just wait..");
                    return;
                }

                if (!isFullLoad) {
                    // Refresh is disabled so that pull-to-refresh cannot restart from offset 0
                    // while this page is loading.
                    if (swipeRefreshLayout.isEnabled()) {
                        swipeRefreshLayout.setEnabled(false);
                    }

                    // loading more
                    RecyclerFooterUtil.setFooterViewState(DeviceActivity.this, recyclerView, loadItemCount,
                            LoadingFooter.State.Loading,
                            null);
                    // 上拉加载动作
                    isPullUpLoad = true;
                    if (null != dataHolder.deviceViewDatas && !dataHolder.deviceViewDatas.isEmpty()) {
                        // The offset is the number of devices already held: with 20 loaded, this
                        // asks for items from 20 with count 10, and the response is appended
                        // rather than replacing the list.
                        business.requestDeviceListData(dataHolder.deviceViewDatas.size(), loadItemCount);
                    }
                } else {
                    RecyclerFooterUtil.setFooterViewState(DeviceActivity.this, recyclerView, loadItemCount,
                            LoadingFooter.State.TheEnd, null);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false only when the list is at its top, where the mask
            // line is hidden.
            if(!recyclerView.canScrollVertically(-1)){
                if(View.GONE != maskLineView.getVisibility()) {
                    maskLineView.setVisibility(View.GONE);
                }
            }else {
                if(View.VISIBLE != maskLineView.getVisibility()) {
                    maskLineView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private ServiceConnection mStepServiceConnection = new StepServiceConnection2(this);

    // The background image load in progress; its listeners are detached before a new load replaces
    // it and in onDestroy, so a late result from an old load cannot reach bgImg.
    private PhenixCreator phenixCreator = null;
    // A successful load stores the bitmap in the disk cache under the location image URL, so the
    // next updateHomeBg can show it without a network fetch. A missing drawable or bitmap falls
    // back to the default background.
    private IPhenixListener<ImageSuccessEvent> successPhenixListener = new
            IPhenixListener<ImageSuccessEvent>() {
        @Override
        public boolean onHappen(ImageSuccessEvent event) {
            BitmapDrawable bitmapDrawable = event.getDrawable();
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    diskLruCacheManager.cacheBitmap(HomeGroupStore.locationImage, bitmap);
                    bgImg.setImageBitmap(bitmap);
                    return true;
                }
            }

            bgImg.setImageResource(ResourceIds.Drawable2.homepage_bg);
            return true;
        }
    };

    // Any failed load shows the default background image.
    private IPhenixListener<ResultEvent> failPhenixListener = new IPhenixListener<ResultEvent>() {
        @Override
        public boolean onHappen(ResultEvent event) {
            bgImg.setImageResource(ResourceIds.Drawable2.homepage_bg);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALog.d(TAG, "onCreate()");

        // The injected view fields such as refreshViewStud and swipeRefreshLayout are used right
        // after super.onCreate, so the layout is set first.
        setContentView(ResourceIds.Layout.activity_home3_device);

        super.onCreate(savedInstanceState);

        // The ad cache and dialog are used by onResume to decide whether to show an ad and to
        // record that it was shown.
        adverBusiness = new AdverCache(this);
        adverDialog = new AdverDialog(this);

        home3BottomBarHelper = new Home3BottomBarHelper();
        home3BottomBarHelper.init(this, ResourceIds.ViewIds.home3_bottombar_layout,
                ResourceIds.ViewIds.home3_homebaritem_device, new HomeBarClickListener(this));

        // handler
        uiHandler = new DevicePageUIHandler(this);
        // business
        businessListener = new DevicePageBusinessListener(this);
        // One listener fills all three callback roles; onDestroy clears each role and the
        // listener's activity reference.
        business = new HomeRequestBusiness(businessListener, businessListener, businessListener);
        // adapter
        recyclerAdapter = new DevicePageRecyclerAdapter(getChannelID());

        guidanceCheckBusiness = new DeviceGuidanceChecker(this);

        // 显示设备升级引导
        guidanceCheckBusiness.setShowUpgradeGuide(true);

        // The same listener receives downstream device commands until onDestroy unregisters it.
        DownstreamListenerRegistry.getInstance().registerDownstreamCommandListener(businessListener, false);

        homePageTopBarHelper = new HomePageTopBarHelper();
        // The home list cached under "home_list_key" (written by updateCache_HomeListData) seeds
        // the top bar before any network reply; with no cache the top bar starts with no homes.
        HomeBeanList cachedHomeList = (HomeBeanList) DevicePageDataHolder.readCache("home_list_key",
                HomeBeanList.class);
        if (null != cachedHomeList) {
            homePageTopBarHelper.init(
                    this, ResourceIds.ViewIds.homepage_topbar_layout, cachedHomeList.houseList, viewStud,
                    homeChangeListener);
        } else {
            homePageTopBarHelper.init(
                    this, ResourceIds.ViewIds.homepage_topbar_layout, null, viewStud, homeChangeListener);
        }
        // data holder
        dataHolder = new DevicePageDataHolder(this);
        // status holder
        statusHolder = new StatusFlags();
        // Status 0 is the idle state that onLoadNextPage requires before paging.
        statusHolder.setStatus(0);

        refreshViewStud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(ResourceIds.Color2.color_00c7b2));

        recyclerView.addOnScrollListener(mOnScrollListener);
        // Two columns. Header and footer rows and adapter positions 0 to 2 span both columns, and
        // every other item takes one, so positions 3 and 4 share a row; setLayoutManager can
        // replace this rule.
        gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the wrapper adapter lazily, so the wrapper only has to exist
                // before the first layout pass, not before this line.
                final int type = mHeaderAndFooterRecyclerViewAdapter.isHeader(position) || 
                        mHeaderAndFooterRecyclerViewAdapter.isFooter(position) ? 1 : 0;

                int res = type == 1 ? 2 : (
                        position == 0 || position == 1 || position == 2 ? 2 : 1
                );

                return res;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // Spacing for the grid items; the arguments 10 and 0 are passed unchanged to
        // RecycleViewDivider.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, gridLayoutManager, 10, 0));
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(recyclerAdapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        // trigger read cache -> then display
        ThreadUtils.submitTask(new ReadCacheTask(), false);
        // Broadcasts the page-created intent after a 6000 ms delay; onDestroy sends the matching
        // destroy broadcast.
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.aliyun.alink.device.activity.onCreate");
                AlinkApplication.getInstance().postBroadcast(intent);
            }
        }, true, 6000);

        // 注册接收新房间功能入口
        ScanDispatcher.getInstance().registerPlugin("AddHousePlugin", new AddHousePlugin(this));
        // 接受房子的接口，格式:{"method":"setGroupId","value":"{\"groupId\":\"740627\"}"}
        ScanDispatcher.getInstance().registerPlugin("ReceiveHousePlugin", new IdCardVerifyPlugin(this));

        // The bitmap cache must exist before updateHomeBg or the image listeners use it.
        diskLruCacheManager = new DiskLruCacheManager(getApplicationContext(), "bgbitmap");
        // On Android M and later, all four checks must run before showPremissionView, which reads
        // the flags they set; older versions grant at install, so initWX runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            checkReadExternalStorage();
            checkRecordAudio();
            checkLocationPre();
            checkPhone();
            showPremissionView();
        } else {
            initWX();
        }
    }


    // With nothing to ask, initWX runs and no panel is inflated. Otherwise initWX runs now only if
    // neither storage nor phone state is pending; for example, with only location missing it runs
    // at once and the panel shows just the location button. If storage or phone state is pending,
    // isAutoClosePremission calls initWX after those are granted.
    private void showPremissionView() {
        if(!needAccessFineLocation && !needShowReadExternalStorage && !isNeedShowReadPhone && !needShowRecordAudio){
            initWX();
            return;
        }
        if(needShowReadExternalStorage || isNeedShowReadPhone){
        }else {
            initWX();
        }
        // Called only from onCreate, which keeps the stub's single allowed inflate.
        premissionViewStub.inflate();
        // The empty listener consumes taps on the panel so they do not fall through to the list
        // underneath.
        findViewById(ResourceIds.ViewIds.premissionContentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;
            }
        });
        colsePressionBtn = (Button) findViewById(ResourceIds.ViewIds.premission_close_btn);
        // Hiding the root view closes the panel; isAutoClosePremission triggers this same click
        // once every flag is cleared.
        colsePressionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(ResourceIds.ViewIds.premission_root_view).setVisibility(View.GONE);
            }
        });
        // Each button is made visible and wired only when its flag is set, so granted permissions
        // do not appear in the panel.
        if (needAccessFineLocation ) {
            dingweiBtn = (RelativeLayout) findViewById(ResourceIds.ViewIds.dingweiBtn);
            dingweiBtn.setVisibility(View.VISIBLE);
            dingweiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view becomes selected after a grant, so tapping an item that is already
                    // granted does not request it again.
                    if(!view.isSelected()) {
                        ActivityCompat.requestPermissions(DeviceActivity.this, new String[]{Manifest.permission
                                .ACCESS_FINE_LOCATION}, LOCAION_PER_CODE);
                    }
                }
            });
        }
        if (needShowReadExternalStorage ) {
            phoneFileBtn = (RelativeLayout) findViewById(ResourceIds.ViewIds.phoneFileBtn);
            phoneFileBtn.setVisibility(View.VISIBLE);
            phoneFileBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!view.isSelected()) {
                        ActivityCompat.requestPermissions(DeviceActivity.this, new String[]{Manifest.permission
                                .READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_PER_CODE);
                    }
                }
            });
        }
        if (isNeedShowReadPhone ) {
            readPhoneBtn = (RelativeLayout) findViewById(ResourceIds.ViewIds.readPhoneBtn);
            readPhoneBtn.setVisibility(View.VISIBLE);
            readPhoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!view.isSelected()) {
                        ActivityCompat.requestPermissions(DeviceActivity.this, new String[]{Manifest.permission
                                .READ_PHONE_STATE}, READ_PHONE_STATE_PER_CODE);
                    }
                }
            });
        }
        if(needShowRecordAudio){
            phoneRecordAudioBtn = (RelativeLayout) findViewById(ResourceIds.ViewIds.phoneRecordAudioBtn);
            phoneRecordAudioBtn.setVisibility(View.VISIBLE);
            phoneRecordAudioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!view.isSelected()) {
                        ActivityCompat.requestPermissions(DeviceActivity.this, new String[]{Manifest.permission
                                .RECORD_AUDIO}, RECORD_AUDIO_PER_CODE);
                    }
                }
            });
        }
    }


    // Calls a no-argument method named initSoundBox on the running Application class by
    // reflection. getDeclaredMethod only finds methods declared by that class itself, not
    // inherited ones. Each of the three reflection failures is caught and printed, so the page
    // keeps running without it. The method is reached from onCreate, showPremissionView and each
    // permission grant.
    private void initWX() {
        try {
            Application application = getApplication();
            application.getClass().getDeclaredMethod("initSoundBox").invoke(application);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    // For example, once the user denies with "don't ask again", onRequestPermissionsResult has
    // cleared the first-run preference and the system gives no rationale, so the flag stays false
    // and the panel no longer offers this permission.
    private void checkReadExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                boolean readExternalStoragefrist = FirstRunPrefs.getReadExternalStoragefrist(getApplicationContext ());
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || readExternalStoragefrist) {
                    needShowReadExternalStorage = true;
                } else {
                    needShowReadExternalStorage = false;
                }
            }else {
                needShowReadExternalStorage = false;
            }
        }
    }

    // Sets needShowRecordAudio by the same rule as checkReadExternalStorage: not granted, and
    // either a rationale is due or the first-run preference is set.
    private void checkRecordAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                boolean recordAudiopreisfrist = FirstRunPrefs.getRecordAudiopreisfrist(getApplicationContext ());
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) || recordAudiopreisfrist) {
                    needShowRecordAudio = true;
                } else {
                    needShowRecordAudio = false;
                }
            }else {
                needShowRecordAudio = false;
            }
        }
    }

    // Sets needAccessFineLocation by the same rule, using the location first-run preference.
    private void checkLocationPre( ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                boolean locaionPreIsFrist = FirstRunPrefs.getLocaionPreIsFrist(getApplicationContext ());
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || locaionPreIsFrist) {
                    needAccessFineLocation = true;
                } else {

                    needAccessFineLocation = false;
                }
            }else {
                needAccessFineLocation = false;
            }
        }
    }

    // Sets isNeedShowReadPhone by the same rule, using the phone-state first-run preference.
    private void checkPhone( ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                boolean readPhoneStateIsFrist = FirstRunPrefs.getReadPhoneStateIsFrist(getApplicationContext ());
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE) || readPhoneStateIsFrist) {
                    isNeedShowReadPhone = true;
                } else {
                    isNeedShowReadPhone = false;
                }
            }else {
                isNeedShowReadPhone = false;
            }
        }
    }
    // Teardown order matters. The dialog is dismissed, the handler's activity link is cut so
    // delayed messages cannot reach this page, the business callbacks are detached, and dataHolder
    // is set to null so background cache tasks and update methods stop writing. Services, plugins,
    // image listeners and the disk cache are then released before super.onDestroy.
    @Override
    protected void onDestroy() {
        adverDialog.dismiss();

        uiHandler.activity = null;

        DownstreamListenerRegistry.getInstance().unregisterDownstreamCommandListener(businessListener);

        business.setALinkBusinessListener(null);
        business.setMtopBusinessListener(null);
        business.setVolleyBusinessListener(null);
        businessListener.deviceActivity = null;

        // data
        dataHolder = null;
        // status
        statusHolder.setStatus(0);

        recyclerAdapter.setData(null);
        recyclerView.setAdapter(null);

        // stop service
        if (isBindStepService) {
            // Unbinding without a prior bind would throw, hence the flag check.
            unbindService(mStepServiceConnection);
        }

        Intent intent = new Intent("com.aliyun.alink.device.activity.onDestory");
        AlinkApplication.getInstance().postBroadcast(intent);

        home3BottomBarHelper.onDestory();
        homePageTopBarHelper.onDestory();

        // Plugin names must match the ones registered in onCreate for unregistering to find them.
        ScanDispatcher.getInstance().unRegisterPlugin("AddHousePlugin");

        ScanDispatcher.getInstance().unRegisterPlugin("ReceiveHousePlugin");

        if (phenixCreator != null) {
            phenixCreator.succListener(null);
            phenixCreator.failListener(null);
            phenixCreator = null;
        }

        if (diskLruCacheManager != null) {
            diskLruCacheManager.onDestroy();
            diskLruCacheManager = null;
        }

        super.onDestroy();
    }

    // Each resume runs the guidance check, resets the background when logged out and schedules a
    // list redraw. Pull-to-refresh ends up enabled only while logged in. An ad is shown if the
    // cache allows it, and showing it records it through updateAdver.
    @Override
    protected void onResume() {
        super.onResume();

        guidanceCheckBusiness.checkDeviceGuidance();
        if (!LoginBusiness.isLogin()) {
            bgImg.setImageResource(ResourceIds.Drawable2.homepage_bg);
        }
        // update UI
        sendMessage(MSG_UPDATE_VIEW_LIST, 0, 0, null);

        if (!LoginBusiness.isLogin()) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            if (recyclerAdapter.getItemCount() <= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(true);
            }
        }

        homePageTopBarHelper.onResume();
        home3BottomBarHelper.onResume();
        final AdverData adverData = adverBusiness.getAdCache();
        if (adverBusiness.isCanShow(adverData)) {
            adverDialog.setAdverData(adverData);
            adverDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    adverBusiness.updateAdver(adverData);
                }
            });
            adverDialog.show();
        }
    }

    // 更新背景图
    private void updateHomeBg() {
        // A custom background needs a non-empty image URL and a group id other than "other_group";
        // every other case gets the default drawable.
        if (bgImg != null) {
            if (!TextUtils.isEmpty(HomeGroupStore.locationImage) && 
                    !TextUtils.isEmpty(HomeGroupStore.groupId) && !"other_group".equals(HomeGroupStore
                    .groupId)) {
                // A disk-cache hit is shown at once, with no network load.
                Bitmap bitmap = diskLruCacheManager.getBitmap(HomeGroupStore.locationImage);
                if (bitmap != null) {
                    bgImg.setImageBitmap(bitmap);
                } else {
                    // The image is requested at about half the screen width, adjusted by
                    // getValidImageSize; on a 1080 px wide screen, 540 goes in.
                    int width = (int) DisplayUtils.getScreenWidth(DeviceActivity.this) / 2;
                    int validSize = ImageUrlUtils.getValidImageSize(width, true);

                    String newImageUrl = ImageUrlUtils.picUrlProcessWithQX(HomeGroupStore.locationImage, 
                            validSize, "100");
                    // Detaches and drops any earlier load first, so its listeners cannot overwrite
                    // the new image.
                    if (phenixCreator != null) {
                        phenixCreator.succListener(null);
                        phenixCreator.failListener(null);
                        phenixCreator = null;
                    }
                    phenixCreator = ImageLoader3.instance().with(getApplicationContext()).load
                            (newImageUrl);
                    phenixCreator.succListener(successPhenixListener).failListener(failPhenixListener)
                            .fetch();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bgImg.setImageResource(ResourceIds.Drawable2.homepage_bg);
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isTopActivity = false;
        // Flushes cached background bitmaps to disk whenever the page leaves the foreground.
        if (diskLruCacheManager != null) {
            diskLruCacheManager.onFlush();
        }
    }

    @Override
    public void onBackPressed() {
        // The top bar handles back first; a true return consumes the press, otherwise the page
        // finishes.
        if (homePageTopBarHelper.onBackPressed()) {
            return;
        }
        finish();
    }

    // Called by the swipe layout. When logged in, it shows the overlay that updateDeviceLoadView
    // later hides, refreshes both bars and reloads the data.
    @Override
    public void onRefresh() {
        ALog.d(TAG, "onRefresh(): status: " + statusHolder.getStatus());
        if (LoginBusiness.isLogin()) {
            refreshViewStud.setVisibility(View.VISIBLE);
        }

        homePageTopBarHelper.onResume();
        home3BottomBarHelper.onResume();

        refreshData();
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if (isFinishing()) {
            return;
        }
        // The status comes from the event's user-info map; with a null event or map it stays null
        // and nothing below runs.
        String status = null;
        if (null != event && null != event.mUserInfo) {
            status = (String) event.mUserInfo.get("status");
        }

        ALog.d(TAG, "onUserInfoChangedEvent(): stauts: " + status);

        // Only "success", "logout" and any case of "failed" trigger work; other statuses are
        // ignored.
        if ("success".equals(status) ||
                "logout".equals(status) ||
                "failed".equalsIgnoreCase(status)) {

            if ("failed".equalsIgnoreCase(status)) {
            }

            // When logged in, the page is marked loading with status 6 and the current group id is
            // reloaded from storage, but no request is sent from here.
            if (LoginBusiness.isLogin()) {
                swipeRefreshLayout.setEnabled(true);
                // prepare to load data after login
                // load data
                statusHolder.setStatus(6);
                
                //加载房间号
                HomeGroupStore.groupId = HomeGroupStore.readCurrentGroupId(AlinkApplication.getInstance());
            } else {
                // When logged out, refreshData clears the lists and the room button and background
                // fall back to their logged-out state.
                refreshData();
                home3BottomBarHelper.updateRoomBtn();
                updateHomeBg();
            }

            if (!LoginBusiness.isLogin()) {
                swipeRefreshLayout.setEnabled(false);
            } else {
                if (recyclerAdapter.getItemCount() <= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        }
    }

    // Builds the device page URL and opens it. Layout data, when present, picks the page through
    // getDevicePageUrlByLayout, otherwise the default router URL is used. The device fields are
    // added as query parameters, and layout, extData and channelId are added only when set.
    public void onDeviceViewClickedEvent(DeviceViewClickedEvent event) {
        if (null == event || null == event.data || isFinishing()) {
            return;
        }
        String layout = null;
        String layoutVersion = null;
        String nvExtData = null;
        String url = "https://api.home-hub.example/common/router";
        if (null != event.data.data) {
            if (null != event.data.data.layout) {
                layout = event.data.data.layout;
                layoutVersion = event.data.data.layoutVersion;
                url = ARouterUtil.getDevicePageUrlByLayout(layout, layoutVersion);
            }
            nvExtData = event.data.data.nvExtData;
        }

        // Example: a device with model "m1" and uuid "u1" gets model=m1 and uuid=u1 added to the
        // URL, plus env from the current H5 setting.
        URL newUrl = new URL(url);
        newUrl.addParameter("model", event.data.model);
        newUrl.addParameter("uuid", event.data.uuid);
        newUrl.addParameter("mac", event.data.mac);
        newUrl.addParameter("version", event.data.version);
        newUrl.addParameter("sn", event.data.sn);
        newUrl.addParameter("name", event.data.name);
        newUrl.addParameter("nickname", event.data.nickName);
        newUrl.addParameter("category", event.data.category);
        newUrl.addParameter("displayName", event.data.displayName);
        newUrl.addParameter("env", AConfigure.getH5Env());
        if (!TextUtils.isEmpty(layout)) {
            newUrl.addParameter("homeJsLayoutID", layout);
        }
        if (null != nvExtData) {
            newUrl.addParameter("extData", nvExtData);
        }
        if (!TextUtils.isEmpty(event.data.devChannel)) {
            newUrl.addParameter("channelId", event.data.devChannel);
        }
        ALog.d(TAG, "onDeviceViewClickedEvent(): layout: " + layout);
        ALog.d(TAG, "onDeviceViewClickedEvent(): layoutVersion: " + layoutVersion);
        ALog.d(TAG, "onDeviceViewClickedEvent(): url: " + url);

        // 需要地址的设备型号先弹出位置设置提示
        if (!needShowLocationTips(event.data.model)) {
            // In the switchable "jssdk" environment, ALink H5 device pages open through a web
            // navigation intent with prepared arguments; every other case goes through ARouter.
            if (AConfigure.envSwitchable() && !TextUtils.isEmpty(AConfigure.getH5Env()) && AConfigure
                    .getH5Env().toLowerCase()
                    .equalsIgnoreCase("jssdk") && ARouterUtil.isALinkH5DeviceUrl(url)) {
                final Uri uri = Uri.parse(newUrl.toString());
                final Intent intent = new Intent("com.aliyun.alink.action.navigation.web", uri);
                ARouterUtil.prepareIntentArguments(intent, newUrl.toString());
                startActivity(intent);
            } else {
                ARouter.navigate(this, newUrl.toString());
            }

        }
    }

    // Opens the command panel only for a device that has a non-empty command list. A wifi device
    // with an online state must report "on"; for example netType "wifi" with state "off" returns
    // here, while a device with no online state goes on.
    public void onDeviceViewLongClickedEvent(DeviceViewLongClickedEvent event) {
        if (isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.data == null) {
            return;
        }
        if (event.data.data == null) {
            return;
        }
        if (event.data.data.cmd == null) {
            return;
        }
        if (event.data.data.cmd.isEmpty()) {
            return;
        }
        if (event.data.onlineState != null && "wifi".equalsIgnoreCase(event.data.netType) && !"on".equalsIgnoreCase(event.data.onlineState.value)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The whole device object is passed to the panel as JSON under "deviceData".
        bundle.putString("deviceData", JSON.toJSONString(event.data));
        ARouter.putExtras(bundle).navigate(this, "alink://local/home4/cmd_panel");
    }

    public void onDeviceCmdViewClickedEvent(DeviceCmdViewClickedEvent event) {
        // A command with no vCmd is ignored; the title, content and parameters are only logged.
        if (null == event || null == event.data || null == event.data.vCmd) {
            return;
        }
        final DeviceViewData.CmdData cmdData = event.data;
        String vTitle = cmdData.vTitle;
        String vContent = cmdData.vContent;
        String vCmd = cmdData.vCmd;
        ALog.d(TAG, "onDeviceCmdViewClickedEvent(): vTitle: " + vTitle);
        ALog.d(TAG, "onDeviceCmdViewClickedEvent(): vContent: " + vContent);
        ALog.d(TAG, "onDeviceCmdViewClickedEvent(): vCmd: " + vCmd);
        ALog.d(TAG,
                "onDeviceCmdViewClickedEvent(): vCmdParams: " + JSONObject.toJSONString(cmdData.vCmdParams));
        // The whole CmdData goes to the business, not just the command string.
        business.requestExecuteDeviceCmd(event.data);
    }

    public void onSceneViewClickedEvent(SceneViewClickedEvent event) {
        // Scene actions need a logged-in user; otherwise the login page is shown and the event is
        // dropped.
        if (!LoginBusiness.isLogin()) {
            LoginBusiness.showLogin();
        } else if (null != event && null != event.data) {
            // The id "-8888" marks the entry that opens the scene list for the current group and
            // owner.
            if (!TextUtils.isEmpty(event.data.id) && event.data.id.equals("-8888")) {
                URL url = new URL("alink://local/scene/homelist.php");
                url.addParameter("SCENE_GROUPID", HomeGroupStore.groupId);
                url.addParameter("SCENE_OWNERID", HomeGroupStore.ownerId);
                ARouter.navigate(this, url.toString());
            } else {
                // A scene whose hasAction is "false" has nothing to run, so its detail page opens
                // in edit mode; every other value runs the scene.
                if ("false".equals(event.data.hasAction)) {
                    URL url = new URL("alink://local/scene/detailinfo.php");
                    url.addParameter("SCENE_GROUPID", HomeGroupStore.groupId);
                    url.addParameter("SCENE_OWNERID", HomeGroupStore.ownerId);
                    url.addParameter("SCENE_KEY_CREATE", "false");
                    url.addParameter("SCENE_KEY_SCENE_ID", event.data.id);
                    url.addParameter("SCENE_KEY_SCENE_CREATOR", event.data.creator);
                    url.addParameter("SCENE_KEY_FROM_TEMPLATE", "false");
                    url.addParameter("SCENE_KEY_FROM_TEMPLATE", "false");
                    ARouter.navigate(this, url.toString());
                } else {
                    MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
                    request.setCreator(event.data.creator);
                    request.setRequestContext(event.data.id);
                    request.setAction("run");
                    // The scene id is set as both the request context and the scene id, and the
                    // scene data goes along with the request.
                    request.setSceneId(event.data.id);

                    business.requestExecuteSceneCmd(request, event.data);
                }
            }
        }
    }


    public void onAddDeviceClickEvent(AddDeviceClickEvent event) {
        // Adding a device needs login; a logged-out tap shows the login page instead.
        if (!LoginBusiness.isLogin()) {
            LoginBusiness.showLogin();
        } else {
            ARouter.navigate(this, "https://h5.shop-portal.example/app/devicecenter/adddevice/app.html");
        }
    }

    // Name of the preferences file for location prompts. Within it, userId plus groupId holds
    // whether a location was set and the same plus "date" holds the last prompt time; for user
    // "u1" and group "g2" the keys are "u1g2" and "u1g2date".
    public static final String KEY_HAS_LACATION = "has_lacation";
    // Handed to the top bar in onCreate as the stub for its home list.
    @InjectView("homepage_topbar_homelist_viewstud")
    View viewStud;
    private AdverCache adverBusiness;
    private AdverDialog adverDialog;
    DevicePageBusinessListener businessListener = null;
    // Top bar callbacks for home list and home changes. A non-empty list or a selected home leads
    // to the same steps: a location check, the room button, a data refresh and the background
    // image.
    private HomeChangeListener homeChangeListener = new HomeChangeListener() {

        @Override
        public void startGetHomeList() {

        }

        @Override
        public void getHomeList(List<HomeBean> homeBeans) {
            // A null or empty home list changes nothing on this page.
            if (homeBeans != null && !homeBeans.isEmpty()) {
                checkLocation();

                home3BottomBarHelper.updateRoomBtn();

                refreshData();
                updateHomeBg();
            }
        }

        @Override
        public void startSetHome() {
            // The load view is shown through runOnUiThread, so the callback can arrive on any
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadView();
                }
            });
        }

        @Override
        public void setHome(HomeBean homeBean) {
            if (homeBean != null) {
                // Shows the new home's cached devices and scenes while the fresh requests run.
                ThreadUtils.submitTask(new ReadCacheTask(), false);
                checkLocation();

                home3BottomBarHelper.updateRoomBtn();

                refreshData();
                updateHomeBg();
            } else {
                // A null home means the switch failed, so the load view is hidden and a toast is
                // shown.
                hideLoadView();
                Toast.makeText(DeviceActivity.this, "家选择失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        // Messages are dropped once the page is finishing or has no handler, which keeps late
        // callbacks from touching a closing page.
        if (isFinishing() || null == uiHandler) {
            ALog.d(TAG, "sendMessage(): what: 0x" + Integer.toHexString(what));
            ALog.d(TAG, "sendMessage(): isFinishing: " + isFinishing());
            ALog.d(TAG, "sendMessage(): (null == this.uiHandler): " + (null == uiHandler));
            return;
        }
        Message msg = this.uiHandler.obtainMessage(what);
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;

        ALog.d(TAG, "sendMessage(): what: 0x" + Integer.toHexString(what));
        // Each message is handled on the handler's thread after 50 ms.
        this.uiHandler.sendMessageDelayed(msg, 50);
    }

    public void cleanStatus(int status) {
        // Clears the given status through statusHolder, and once no status remains the loading
        // view is stopped; refreshData sets status 6, and onLoadNextPage requires 0.
        ALog.d(TAG, "cleanStatus(): status: " + Integer.toHexString(status));
        // swipe refresh
        if (statusHolder.cleanStatus(status) == 0) {
            sendMessage(MSG_STOP_LOADING_VIEW, 0, 0, null);
        }
    }

    // data function(some is android thread), view and view data operation function
    public void refreshData() {
        // Logged in: marks the page loading, then asks for the first device page from offset 0 and
        // the scene list. Logged out: clears devices, scenes and homes and schedules a redraw and
        // the end of loading.
        boolean isLogin = LoginBusiness.isLogin();
        swipeRefreshLayout.setEnabled(isLogin);
        if (isLogin) {
            statusHolder.setStatus(6);
            this.isSwipeRefresh = true;
            business.requestDeviceListData(0, loadItemCount);
            business.requestSceneListData();
        } else {
            updateDeviceViewData((List<DeviceViewData>) null);
            updateSceneViewData((List<SceneViewData>) null);
            updateHomeListData(null);
            sendMessage(MSG_UPDATE_VIEW_LIST, 0, 0, null);
            sendMessage(MSG_STOP_LOADING_VIEW, 0, 0, null);
        }
    }

    // True only while the data holder exists and holds data; after onDestroy it returns false.
    public boolean hasEnoughViewData() {
        return null != dataHolder && !dataHolder.isEmpty();
    }

    // Updates one device in place, passing false to the holder; returns false while finishing or
    // after onDestroy.
    public boolean updateDeviceViewData(DeviceViewData data) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateDeviceViewData(data, false);
        }
        ALog.d(TAG, "updateDeviceViewData(): single device data: " + ret);
        return ret;
    }

    // Replaces the whole device list: true asks the holder to reset before storing the data.
    public boolean updateDeviceViewData(List<DeviceViewData> datas) {
        boolean ret = false;

        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateDeviceViewData(true, datas);
        }

        ALog.d(TAG, "updateDeviceViewData(): data.size: " + (null != datas ? datas.size() : null));
        ALog.d(TAG, "updateDeviceViewData(): ret: " + ret);
        return ret;
    }

    // Lets the caller choose: updateDeviceLoadView passes false to append a page and true to reset
    // after a failed first-page parse.
    public boolean updateDeviceViewData(boolean isReset, List<DeviceViewData> datas) {
        boolean ret = false;

        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateDeviceViewData(isReset, datas);
        }

        ALog.d(TAG, "updateDeviceViewData(): data.size: " + (null != datas ? datas.size() : null));
        ALog.d(TAG, "updateDeviceViewData(): ret: " + ret);
        return ret;
    }

    // Updates a single scene; the logged state only helps with tracing.
    public boolean updateSceneViewData(SceneViewData data) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateSceneViewData(data);
        }
        ALog.d(TAG, "updateSceneViewData(): data.status: " + (null != data ? data.state : null));
        ALog.d(TAG, "updateSceneViewData(): ret: " + ret);
        return ret;
    }

    // Returns true even when the page is finishing and nothing was stored.
    public boolean updateDownStreamSceneViewData(JSONObject data) {
        if (!isFinishing() && null != dataHolder) {
            dataHolder.updateDownstreamSceneViewData(data);
        }
        ALog.d(TAG, "updateDownStreamSceneViewData(): data.status json= " + data);
        return true;
    }

    public boolean updateSceneViewData(List<SceneViewData> datas) {
        boolean ret = false;

        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateSceneViewData(true, datas);
        }

        ALog.d(TAG, "updateSceneViewData(): data.size: " + (null != datas ? datas.size() : null));
        ALog.d(TAG, "updateSceneViewData(): ret: " + ret);
        return ret;
    }

    // Home lists go to the top bar, not the data holder, and are applied even while finishing.
    public boolean updateHomeListData(List<HomeBean> datas) {
        homePageTopBarHelper.updateHomeInfo(datas);
        return true;
    }

    public boolean updateDynamicMsgViewData(List<DynamicMsgViewData> datas) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateDynamicMsgViewData(true, datas);
        }

        ALog.d(TAG, "updateDynamicMsgViewData(): data.size: " + (null != datas ? datas.size() : null));
        ALog.d(TAG, "updateDynamicMsgViewData(): ret: " + ret);
        return ret;
    }

    // Cache writes run on a worker thread; the keys match those read in onCreate and
    // ReadCacheTask.
    public void updateCache_HomeListData(final String newJson) {
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                DevicePageDataHolder.updateCache("home_list_key", newJson);
            }
        }, false);
    }

    public void updateCache_MessageListData(final String newJson) {
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                DevicePageDataHolder.updateCache("dynamic_list_key", newJson);
            }
        }, false);
    }

    public void updateCache_DeviceViewData(final String newJson) {
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                DevicePageDataHolder.updateCache("home_device_devices_key", newJson);
            }
        }, false);
    }

    public void updateCache_SceneViewData(final String newJson) {
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                DevicePageDataHolder.updateCache("home_device_scene_key", newJson);
            }
        }, false);
    }

    // Stores, on a worker thread, whether the current user has set a location for the current
    // group, under the userId plus groupId key that checkLocation and needShowLocationTips read;
    // without a user or group nothing is written.
    public void updateCache_DefaultLocation(final boolean hasSetted) {
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                String userId = LoginBusiness.getUserId();
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(HomeGroupStore.groupId)) {
                    return;
                }
                SharedPreferences pref = AlinkApplication.getInstance().getSharedPreferences
                        (KEY_HAS_LACATION, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if (null != pref) {
                    editor = pref.edit();
                }
                if (null != editor) {
                    editor.putBoolean(userId + HomeGroupStore.groupId, hasSetted);
                    editor.commit();
                }
            }
        }, false);
    }

    // The top bar reads the account's homes itself (it shows no greeting or user picture): a top
    // bar refresh asks it again.
    public void refreshTopBarView(TopBarViewData data) {
        homePageTopBarHelper.onResume();
    }

    public void refreshListView(List<IViewData> datas) {
        if (isFinishing()) {
            return;
        }
        ALog.d(TAG, "refreshListView(): data.size: " + (null != datas ? datas.size() : "null"));
        // Notifying the wrapper rather than the inner adapter keeps header and footer positions in
        // step with the new data.
        recyclerAdapter.setData(datas);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();

    }

    public void refreshSwipeRefreshLayout(final boolean refreshing) {
        // On the main thread the refresh state is set directly; from any other thread it is posted
        // to the view and skipped if the page has finished by then.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            swipeRefreshLayout.setRefreshing(refreshing);
        } else {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || null == swipeRefreshLayout) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * desc:根据列表类型，设置每个window所占的个数
     */
    public void setLayoutManager(final int num) {
        // Replaces the span rule: with num 2, positions 0 and 1 span both columns, and with 3 or
        // any other value positions 0 to 2 do; every other item takes one column and header and
        // footer rows take two.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int type = mHeaderAndFooterRecyclerViewAdapter.isHeader(position) || 
                        mHeaderAndFooterRecyclerViewAdapter.isFooter(position) ? 1 : 0;

                if (type != 0) {
                    return 2;
                } else {
                    int res = 1;
                    if (num == 2) {
                        if (position == 0 || position == 1) {
                            res = 2;
                        }
                    } else if (num == 3) {
                        if (position == 0 || position == 1 || position == 2) {
                            res = 2;
                        }
                    } else {
                        if (position == 0 || position == 1 || position == 2) {
                            res = 2;
                        }
                    }
                    return res;
                }
            }
        });
        // Setting the layout manager again makes the list lay out with the new span rule.
        recyclerView.setLayoutManager(gridLayoutManager);
    }

//    loadView controller
    private void showLoadView() {
        // hide comes before showLoading so any error state is cleared first.
        if (null != loadView) {
            loadView.hide();
            loadView.showLoading();
        }
    }

    private void showLoadFailedView() {
        if (null != loadView) {
            loadView.hide();
            // The error view's retry asks for the home list again.
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    business.requestHomeListData();
                }
            });
        }
    }

    public void hideLoadView() {
        if (null != loadView) {
            loadView.hide();
        }
    }

    // Handles each device list response. UI changes go through runOnUiThread, so the method can be
    // called from a non-UI thread. Both in-flight flags are cleared before any early return so
    // refresh and paging can start again. A request context that is empty or "0" means a first
    // page; anything else means a page append.
    public void updateDeviceLoadView(final IMTopRequest request, final MTopResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != refreshViewStud) {
                    refreshViewStud.setVisibility(View.GONE);
                }
            }
        });
        if (isSwipeRefresh) {
            isSwipeRefresh = false;
        }
        if (isPullUpLoad) {
            isPullUpLoad = false;
        }
        if (request == null || response == null) {
            return;
        }

        String startIndex = request.getRequestContext();
        ALog.i(TAG, "updateDeviceLoadView startIndex=" + startIndex);
        if (response == null || !response.isSuccess()) {
            // A failed first page stops the refresh spinner; a failed append puts the footer back
            // to Normal so paging can be retried.
            if (TextUtils.isEmpty(startIndex) || startIndex.equals("0")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerFooterUtil
                                .setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }
                });
            }
            return;
        }
        String responseData = null;
        try {
            // The payload is turned back into JSON and parsed into view data; with no payload the
            // method returns without touching the list.
            responseData = JSONObject.toJSONString(response.data.data);

        } catch (Exception e) {
            ALog.e(TAG, "onMTopResponse_requestHomeDeviceList()", e);
        } finally {
            if (null == responseData || responseData.length() <= 0) {
                return;
            }
        }

        List<DeviceViewData> deviceViewDatas = null;
        try {
            deviceViewDatas = JSONObject.parseArray(responseData, DeviceViewData.class);
        } catch (Exception e) {
            ALog.e(TAG, "onALinkResponse_requestHomeDeviceList()", e);
        }

        boolean clear = true;
        if (deviceViewDatas != null) {

            if (deviceViewDatas != null && deviceViewDatas.size() > 0) {
                // A page size that is a multiple of loadItemCount may have more behind it: 10
                // items leaves isFullLoad false, 7 sets it true and an empty list sets it true.
                if (deviceViewDatas.size() % loadItemCount == 0) {
                    clear = false;
                }
                isFullLoad = clear;
            } else {
                isFullLoad = true;
            }
        }

        if (deviceViewDatas != null) {
            // Appended pages are added without a reset and are not written to the page cache; only
            // a first page replaces the list and updates the cache.
            if (!TextUtils.isEmpty(startIndex) && !startIndex.equals("0")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerFooterUtil
                                .setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }
                });
                updateDeviceViewData(false, deviceViewDatas);
            } else if (request.getRequestContext().equals("0")) {
                updateDeviceViewData(deviceViewDatas);
                updateCache_DeviceViewData(responseData);
            }

            // update to local database, to make devices model data up to date.
            ThreadUtils.submitTask(new UpdateCachedDeviceTask(JSON.toJSONString(dataHolder.deviceViewDatas)),
                    false);
            // The whole held list, not just this page, is sent to the device store, and then a
            // redraw is scheduled.
            sendMessage(MSG_UPDATE_VIEW_LIST, 0, 0, null);
        } else {
            // When parsing failed, an append just resets the footer, while a first page stores the
            // null list with a reset.
            if (!TextUtils.isEmpty(startIndex) && !startIndex.equals("0")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerFooterUtil
                                .setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }
                });
            } else if (!TextUtils.isEmpty(startIndex) && startIndex.equals("0")) {

                updateDeviceViewData(true, deviceViewDatas);
            }
        }
    }

    /**
     * 判断url，是否设置过地理位置(当前用户&当前家房间号)
     */
    private void checkLocation() {

        // Asks for location data only when the user has not set a location for this group and was
        // not prompted today: "other_group" asks for the location list, any other non-empty group
        // for the house detail, and an empty group for nothing.
        String userId = LoginBusiness.getUserId();
        SharedPreferences pref = AlinkApplication.getInstance().getSharedPreferences
                (KEY_HAS_LACATION, Context.MODE_PRIVATE);
        boolean hasSetLocation = false;
        if (null != pref && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(HomeGroupStore
                .groupId)) {
            hasSetLocation = pref.getBoolean(userId + HomeGroupStore.groupId, false);
        }
        if (!hasSetLocation) {
            long lastDate = pref.getLong(userId + HomeGroupStore.groupId + "date", 0);
            //当天已提示过则不再提示
            try {
                // A ParseException from the date check is printed and the check goes on as if no
                // prompt had been shown today.
                if(DateUtils3.isToday(lastDate)){
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(HomeGroupStore.groupId) && HomeGroupStore.groupId.equals
                    ("other_group")) {
                business.requestLocationList();
            } else if (!TextUtils.isEmpty(HomeGroupStore.groupId)) {
                business.requestHouseDetail();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_SET_DEFAULT_LOCATION:
                    // The map page returns its choice as JSON under "GUIDE_LOCATION_DETAIL"; an
                    // empty or unparsable value is logged and dropped.
                    String json = data.getStringExtra("GUIDE_LOCATION_DETAIL");
                    if (TextUtils.isEmpty(json)) {
                        ALog.w(TAG, "didn't get the location return from the map,please check!");
                        return;
                    }
                    BaseAreaDetail baseArea = JSON.parseObject(json, BaseAreaDetail.class);
                    if (baseArea == null) {
                        ALog.w(TAG, "please check the json return from the bundle of mapguide!");
                        return;
                    }
                    // "other_group" saves a location for the home, any other group updates its
                    // house, and an empty group id does nothing.
                    if (!TextUtils.isEmpty(HomeGroupStore.groupId) && HomeGroupStore.groupId
                            .equals
                                    ("other_group")) {
                        business.saveHomeLoacation(null, baseArea, null);
                    } else if (!TextUtils.isEmpty(HomeGroupStore.groupId)) {
                        business.requestHouseUpdate(baseArea);
                    }
                    break;
                // 接收新房间请求回传处理
                case REQUESTCODE_RECEIVE_HOUSE:
                    // The result of the receive-house flow carries a JSON command that may switch
                    // the current group.
                    saveGroupIdFromReceiveHouse(data);
                    break;
            }
        }
    }

    // Reads cached devices and scenes on a worker thread and shows them before network data
    // arrives. The cache is read before the null and login checks, so work is skipped only after
    // the disk read. An empty message list is passed in, and a false return from the holder means
    // nothing changed and no redraw is scheduled.
    class ReadCacheTask implements Runnable {
        @Override
        public void run() {
            ALog.d(TAG + "_ReadCacheTask", "run()");
            List<DynamicMsgViewData> msgDatas = new ArrayList<DynamicMsgViewData>();
            List<HomeBean> homeDatas = new ArrayList<HomeBean>();
            ArrayList<DeviceViewData> deviceDatas = (ArrayList<DeviceViewData>) DevicePageDataHolder
                    .readCache
                    ("home_device_devices_key", DeviceViewData.class);
            SceneListViewData sceneData = (SceneListViewData) DevicePageDataHolder.readCache(
                    "home_device_scene_key", SceneListViewData.class);
            if (null == dataHolder) {
                ALog.d(TAG + "_ReadCacheTask", "run(): dataHolder: (null == dataHolder)");
                return;
            }
            if (!LoginBusiness.isLogin()) {
                ALog.d(TAG + "_ReadCacheTask", "run(): dose not LOGIN");
                return;
            }
            if (!dataHolder.update(true, msgDatas, deviceDatas, sceneData)) {
                ALog.d(TAG + "_ReadCacheTask", "run(): dataHolder.update(): false");
                return;
            }

            ALog.d(TAG + "_ReadCacheTask", "run(): MSG_UPDATE_VIEW_LIST");
            sendMessage(MSG_UPDATE_VIEW_LIST, 0, 0, null);
        }
    }

    // Writes the page's device list to the device store on a worker thread. The JSON snapshot is
    // taken when the task is built, so later changes to the holder do not affect it.
    class UpdateCachedDeviceTask implements Runnable {
        final String json;

        public UpdateCachedDeviceTask(String json) {
            this.json = json;
        }

        @Override
        public void run() {
            try {
                // The view-data JSON is parsed again as DeviceData; parse or store errors are
                // caught and logged.
                List<DeviceData> devices = JSONObject.parseArray(json, DeviceData.class);
                ALog.d(TAG + "_CachedDeviceTask", "update device list: " + (devices != null ? devices.size
                        () : null));
                new DeviceBusiness().updateDeviceList(devices, false);
            } catch (Exception e) {
                ALog.e(TAG + "_CachedDeviceTask", "run()", e);
            }
        }
    }

    /**
     * desc:需不需要显示地理位置
     */
    public boolean needShowLocationTips(String model) {
        // Returns true only when it has just shown the location dialog and recorded today's date,
        // and the device click handler then skips navigation. It returns false when a location is
        // already set, a prompt was shown today, the date check fails, or the model is not on the
        // stored list.
        boolean ret = false;
        String userId = LoginBusiness.getUserId();
        SharedPreferences pref = AlinkApplication.getInstance().getSharedPreferences
                (KEY_HAS_LACATION, Context.MODE_PRIVATE);
        boolean hasSetLocation = false;
        if (null != pref && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(HomeGroupStore
                .groupId)) {
            hasSetLocation = pref.getBoolean(userId + HomeGroupStore.groupId, false);
        }
        if (!hasSetLocation) {
            long lastDate = pref.getLong(userId + HomeGroupStore.groupId + "date", 0);
            //当天已提示过则不再提示
            try {
                if(DateUtils3.isToday(lastDate)){
                    return ret;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return ret;
            }


            boolean isLbzdz = false;
            List<String> modelLits = null;
            // The list of models that need an address sits in the "deviceModelList" preferences
            // under the same key, as JSON with a "needAddressDevice" array; for example
            // {"needAddressDevice":["m1","m2"]} with model "m2" shows the dialog.
            SharedPreferences shared = AlinkApplication.getInstance().getSharedPreferences
                    ("deviceModelList", Context.MODE_PRIVATE);
            if (shared != null) {
                String deviceModeList = shared.getString("deviceModelList", null);
                if (!TextUtils.isEmpty(deviceModeList)) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(deviceModeList);
                        String deviceList = jsonObject.getString("needAddressDevice");
                        if (!TextUtils.isEmpty(deviceList)) {
                            modelLits = JSONObject.parseArray(deviceList, String.class);
                        } else {
                            // A missing or empty array returns false at once; a parse error leaves
                            // the list null, which also ends in false.
                            return ret;
                        }
                    } catch (Exception e) {
                        ALog.d(TAG, "modelList, parse error, e=" + e.toString());
                    }
                }
            }

            if (modelLits != null && modelLits.size() > 0) {
                for (int i = 0; i < modelLits.size(); i++) {
                    if (modelLits.get(i).equals(model)) {
                        isLbzdz = true;
                    }
                }
            }
            if (isLbzdz) {
                //显示地理位置
                showLocationDialog();
                SharedPreferences.Editor editor = null;
                if (null != pref) {
                    editor = pref.edit();
                }
                if (null != editor) {
                    // The prompt time is stored under the userId plus groupId plus "date" key,
                    // which limits the prompt to once a day per user and group.
                    editor.putLong(userId + HomeGroupStore.groupId + "date", System.currentTimeMillis());
                    editor.commit();
                    ret = true;
                }
            }
        }

        return ret;
    }

    /**
     * desc:是否可以显示位置信息<br>
     */
    public boolean canShowLocation() {
        // Returns false only when the cached upgrade data is valid, names a positive version newer
        // than the installed one, and isNotificationTime reports true; for example cached 120
        // against installed 110 during notification time gives false, and every other case gives
        // true.
        boolean ret = true;
        UpgradeData d = UpgradeNotifyStore.getCachedUpgradeData(DeviceActivity.this);
        boolean valid = UpgradeData.valid(d);
        if (valid) {
            int versionCode = 0;
            AlinkApplication app = AlinkApplication.getInstance();

            try {
                // If reading the package info fails, versionCode stays 0, so any positive cached
                // version counts as newer.
                versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                ALog.e(TAG, "canShowLocation()", e);
            }

            ALog.d(TAG, "canShowLocation(): d/c: " + d.versionCode + "/" + versionCode);

            if (d.versionCode > 0) {
                if (d.versionCode > versionCode) {
                    ret = !UpgradeNotifyStore.isNotificationTime(DeviceActivity.this);
                }
            }
        }
        return ret;
    }

    /**
     * desc:显示位置信息
     */
    public void showLocationDialog() {
        // The dialog cannot be dismissed by back or outside touches; its one button opens the map
        // page for a result handled under REQUESTCODE_SET_DEFAULT_LOCATION.
        final ButtonDialog dialog = new ButtonDialog(this);
        dialog.setMessage(ResourceIds.StringIds.home3_location_setting_tips);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(ResourceIds.StringIds
                .home3_location_go_setting), new
                                 DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialogInterface, int which) {
                                         ARouter.navigateForResult(DeviceActivity.this, 
                                                 "https://act.shop-portal.example/guide/full_screenmap.php",
                                                 REQUESTCODE_SET_DEFAULT_LOCATION);
                                         dialog.dismiss();
                                     }
                                 });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 保存新接收的房间id <p>eg:\{"method":"setGroupId","value":"\{\"groupId\":\"740627\"\}"\}</p>
     */
    private void saveGroupIdFromReceiveHouse(Intent data) {
        // The "result" extra is JSON whose "value" field is itself a JSON string, so the group id
        // takes two parses. Any method other than "setGroupId", a missing value or an empty group
        // id leaves the current group unchanged. Parse errors are logged.
        if (data != null) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject obj = JSON.parseObject(result);
                    String method = obj.getString("method");
                    if (!TextUtils.isEmpty(method) && method.equals("setGroupId")) {
                        //获取房间的id
                        String value = obj.getString("value");
                        if (!TextUtils.isEmpty(value)) {
                            String groupId = JSON.parseObject(value).getString("groupId");
                            if (!TextUtils.isEmpty(groupId)) {
                                //保存最新配置
                                HomeGroupStore.groupId = groupId;
                                // Updates both the in-memory and the stored group id; no data
                                // refresh starts from here.
                                HomeGroupStore.saveCurrentGroupId(this, groupId);
                            }
                        }
                    }
                } catch (Exception e) {
                    ALog.d(TAG, "saveGroupIdFromReceiveHouse, parse error, e=" + e.toString());
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // Each case clears its first-run preference first, so from then on the check methods offer
        // the permission only when the system asks for a rationale. A grant clears the page flag
        // and marks the panel button; a denial shows a toast and leaves the flag set.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SCAN_PER_CODE:
                FirstRunPrefs.setCamerafrist(getApplicationContext(), false);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (null != homePageTopBarHelper) {
                        homePageTopBarHelper.goScan();
                    }
                } else {
                    Toast.makeText(this, "获取摄像头权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case LOCAION_PER_CODE:
                FirstRunPrefs.setLocaionPreIsFrist(getApplicationContext(), false);
                // An empty grantResults array (a cancelled request) is treated as a denial here and
                // in the cases below.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取定位失败", Toast.LENGTH_SHORT).show();
                } else {
                    // The location flag is cleared only when the location button exists, that is
                    // when the panel was inflated with it.
                    if(dingweiBtn != null){
                        needAccessFineLocation = false;
                        upDataDingWeiView();
                    }
                }
                break;
            case READ_PHONE_STATE_PER_CODE:
                FirstRunPrefs.setReadPhoneStateIsFrist(getApplicationContext(), false);
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取电话权限失败", Toast.LENGTH_SHORT).show();
                } else {
                    isNeedShowReadPhone = false;
                    updataReadPhoneStateView();
                }
                break;
            case RECORD_AUDIO_PER_CODE:
                FirstRunPrefs.setRecordAudiopreisfrist(getApplicationContext(), false);
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取录音权限失败", Toast.LENGTH_SHORT).show();
                } else {
                    needShowRecordAudio = false;
                    updataRecordAudioView();
                }
                break;
            case READ_EXTERNAL_STORAGE_PER_CODE:
                FirstRunPrefs.setReadExternalStoragefrist(getApplicationContext(), false);
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取读写权限失败", Toast.LENGTH_SHORT).show();
                } else {
                    needShowReadExternalStorage = false;
                    updataReadExternalView();
                }
                break;
        }
    }

    // A grant swaps the icons, shows the item at full opacity and selects it, which blocks its
    // click from asking again, and then checks whether the panel can close.
    private void updataRecordAudioView() {
        if (phoneRecordAudioBtn != null) {
            ((ImageView) findViewById(ResourceIds.ViewIds.luyin_iv)).setImageResource(ResourceIds.Drawable2.ic_luying_select);
            ((ImageView) findViewById(ResourceIds.ViewIds.luyin_lable_iv)).setImageResource(ResourceIds.Drawable2.ic_xuanzhong_select);
            phoneRecordAudioBtn.setAlpha(1f);
            phoneRecordAudioBtn.setSelected(true);
        }
        isAutoClosePremission();
    }

    // Marks the phone-state item as granted the same way as updataRecordAudioView, then checks
    // whether the panel can close.
    private void updataReadPhoneStateView() {
        if (readPhoneBtn != null) {
            ((ImageView) findViewById(ResourceIds.ViewIds.dianhua_iv)).setImageResource(ResourceIds.Drawable2.ic_dinhua_select);
            ((ImageView) findViewById(ResourceIds.ViewIds.dianhua_lable_iv)).setImageResource(ResourceIds.Drawable2.ic_xuanzhong_select);
            readPhoneBtn.setAlpha(1f);
            readPhoneBtn.setSelected(true);
        }
        isAutoClosePremission();
    }

    // initWX runs once storage and phone state are both granted, even while location or audio is
    // pending. The panel closes through its close button once all four flags are false and the
    // panel has been inflated.
    private void isAutoClosePremission() {
        if(!needShowReadExternalStorage && !isNeedShowReadPhone){
            initWX();
        }
        if (!needAccessFineLocation && !needShowReadExternalStorage && !isNeedShowReadPhone && !needShowRecordAudio 
                && colsePressionBtn != null) {
            colsePressionBtn.performClick();
        }
    }

    // Marks the storage item as granted the same way, then checks whether the panel can close.
    private void updataReadExternalView() {
        if (phoneFileBtn != null) {
            ((ImageView) findViewById(ResourceIds.ViewIds.xiangce_iv)).setImageResource(ResourceIds.Drawable2.ic_xiangche_select);
            ((ImageView) findViewById(ResourceIds.ViewIds.xiangce_lable_iv)).setImageResource(ResourceIds.Drawable2.ic_xuanzhong_select);
            phoneFileBtn.setAlpha(1f);
            phoneFileBtn.setSelected(true);
        }
        isAutoClosePremission();
    }

    // Marks the location item as granted the same way, then checks whether the panel can close.
    private void upDataDingWeiView() {
        if (dingweiBtn != null) {
            ((ImageView) findViewById(ResourceIds.ViewIds.dw_iv)).setImageResource(ResourceIds.Drawable2.ic_dingwei_select);
            ((ImageView) findViewById(ResourceIds.ViewIds.dw_lable_iv)).setImageResource(ResourceIds.Drawable2.ic_xuanzhong_select);
            dingweiBtn.setAlpha(1f);
            dingweiBtn.setSelected(true);
        }
        isAutoClosePremission();
    }
}
