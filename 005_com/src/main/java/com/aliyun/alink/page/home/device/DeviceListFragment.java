/*
 * Shows the home screen's device list with a top bar and marketing content, and keeps it in step
 * with login state, network results and pushed device status. Lifecycle calls, UI events, network
 * callbacks and pushed commands post numbered messages to one Handler, and handleMessage does the
 * work: code 1 refreshes from the network, 2 rebuilds adapter rows from HomePageData, 3 saves
 * marketing JSON in the background, 4 sends a device command and 5 opens a device page.
 * HomePageData is the shared state that these paths write and that the adapter renders. The device
 * list and marketing requests run side by side, and a bit mask tracks which are pending so the
 * spinner and the loading or empty views change only after both finish. Marketing JSON is cached
 * in SharedPreferences so the list can show it before the network answers.
 */
package com.aliyun.alink.page.home.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home.HomeActivity;
import com.aliyun.alink.page.home.InjectTableBar;
import com.aliyun.alink.page.home.device.data.MarketingData;
import com.aliyun.alink.page.home.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home.device.viewdata.TopBarViewData;
import com.aliyun.alink.page.home.event.HeaderBGChangeEvent;
import com.aliyun.alink.page.home.event.PostCmdEvent;
import com.aliyun.alink.page.home.event.ToAddDevicePageEvent;
import com.aliyun.alink.page.home.event.ToDevicePageEvent;
import com.aliyun.alink.page.home.event.ToH5Event;
import com.aliyun.alink.page.home.event.UserLogoClickedEvent;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.web.external.WebActivity;
import com.aliyun.alink.page.web.internal.AlinkWebActivity;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.Calendar;
import java.util.List;

import unnamed.DeviceListAdapter;
import unnamed.HomePageData;
import unnamed.HomeHeaderHelper;
import unnamed.HttpRequestClient;
import unnamed.UserCenterPage;
import unnamed.ViewId;
import unnamed.UISafety;

/**
 * Each listener binds an event class to a method of this class by its name as a string, so
 * renaming an on...Event method needs the matching string changed here; the header background
 * arrives on the Activity channel, user info on the Broadcast channel and the rest on the Self
 * channel.
 */
@InjectAEvent({@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = ToH5Event.class, method = "onToH5Event"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = ToAddDevicePageEvent.class, method = "onToAddDevicePageEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = APageChangedEvent.class, method = "onAPageChangedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = UserLogoClickedEvent.class, method = "onUserLogoClickedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = PostCmdEvent.class, method = "onPostCmdEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = ToDevicePageEvent.class, method = "onToDevicePageEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = HeaderBGChangeEvent.class, method = "onHeaderBGChangeEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent")})
@APageConfigure(launchMode = APageConfigure.LaunchMode.SingleTask, pageType = APageConfigure.PageType.Root)
@InjectTableBar(anchor = InjectTableBar.Anchor.Device)
public class DeviceListFragment extends AFragment implements Handler.Callback {
    private static final String TAG = "DeviceListFragment";
    // Bit 1: device list request running; bit 2: marketing request running.
    private byte pendingRefreshTags;
    // Created in onCreate and set to null in onDestroy; every deferred action in this class goes
    // through it.
    private Handler handler;
    // Created in onCreate with the channel id and the hosting activity, which must be an AActivity
    // or the cast throws.
    private DeviceListAdapter deviceListAdapter;

    // Like the other @ViewId fields, this is never assigned here except to null in the
    // constructor, yet it is used from onViewCreated on, so it must be filled from the annotated
    // id before then.
    @ViewId(R.id.home_device_list)
    private ListView listView;
    // Model shared by every path: devices, banners, bestseller, goods and topBar are written here
    // and turned into adapter rows by generateViewData when message 2 runs.
    private HomePageData pageData;
    private ALinkBusiness linkBusiness;
    private HomeDeviceListListener homeDeviceListListener;
    // Built in the constructor, unlike the other collaborators, which are built in onCreate; it
    // turns pushed status commands into device updates.
    @UISafety(needUISafety = true)
    private DeviceStatusListener deviceStatusListener;
    private HttpRequestClient httpSender;
    private MarketingResponseListener marketingResponseListener;
    // JSON text of the marketing data last applied, from SharedPreferences or the network; a
    // response equal to it, ignoring case, is neither parsed nor saved again.
    private String marketingCache;
    @ViewId(R.id.home_device_refresh)
    private SwipeRefreshLayout refreshLayout;
    @ViewId(R.id.home_device_empty)
    private View emptyView;
    @ViewId(R.id.home_device_loadview)
    private ALoadView loadView;

    // Only sets defaults; the working objects are built in onCreate, which must run before any
    // message is posted.
    public DeviceListFragment() {
        this.pendingRefreshTags = (byte) 0;
        this.handler = null;
        this.deviceListAdapter = null;
        this.pageData = null;
        this.linkBusiness = null;
        this.homeDeviceListListener = null;
        this.deviceStatusListener = new DeviceStatusListener();
        this.httpSender = null;
        this.marketingResponseListener = null;
        this.marketingCache = null;
        this.refreshLayout = null;
        this.emptyView = null;
        this.loadView = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pendingRefreshTags = (byte) 0;
        // Looper.myLooper() ties the handler to the thread calling onCreate, so handleMessage and
        // the view changes it makes run on that thread.
        this.handler = new Handler(Looper.myLooper(), this);
        this.deviceListAdapter = new DeviceListAdapter(getChannelID(), (AActivity) getActivity());
        this.pageData = new HomePageData();
        this.linkBusiness = new ALinkBusiness();
        this.homeDeviceListListener = new HomeDeviceListListener();
        // With this listener, device list results come back through HomeDeviceListListener into
        // setDeviceList and refreshComplete.
        this.linkBusiness.setListener(this.homeDeviceListListener);
        this.httpSender = new HttpRequestClient(getActivity());
        this.marketingResponseListener = new MarketingResponseListener();
    }

    public void onDestroy() {
        this.pendingRefreshTags = (byte) 0;
        this.handler = null;
        // Clears the adapter's rows before the adapter itself is dropped.
        this.deviceListAdapter.setData(null);
        this.deviceListAdapter = null;
        this.pageData = null;
        // The business listener is detached before references are dropped, so a late device-list
        // response does not reach fields that are now null.
        this.linkBusiness.setListener(null);
        this.linkBusiness = null;
        this.homeDeviceListListener = null;
        this.httpSender = null;
        this.marketingResponseListener = null;
        super.onDestroy();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.home_device_list_fragment, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        ALog.d(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // The footer is added before setAdapter, as older ListView versions reject addFooterView
        // once an adapter is set.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.home_list_foot, null);
        this.listView.addFooterView(footView);
        this.listView.setAdapter(this.deviceListAdapter);
        this.refreshLayout.setOnRefreshListener(new RefreshListener());
        this.refreshLayout.setColorSchemeColors(new int[]{getResources().getColor(R.color.theme_normal)});
        // Reads cached marketing data and fills the top bar first, so the delayed message 2 below
        // can render something before any network result arrives.
        loadMarketingData();
        // The loading view starts visible; refreshViewData and refreshComplete later hide it or
        // turn it into an error view.
        this.loadView.showLoading(R.drawable.refresh_icon, 0);
        this.loadView.setOnRetryListener(new RetryClickListener());
        Message message = new Message();
        message.what = 2;
        // Message 2 only rebuilds rows from pageData; the network refresh comes from the message 1
        // posted in onStart.
        this.handler.sendMessageDelayed(message, 100);
    }

    public void onDestroyView() {
        ALog.d(TAG, "onDestroyView()");
        // Listeners are detached before super.onDestroyView so refresh or retry taps after this
        // point post nothing.
        this.refreshLayout.setOnRefreshListener(null);
        this.listView.setAdapter(null);
        this.loadView.setOnRetryListener(null);
        this.deviceListAdapter.destroy();
        super.onDestroyView();
    }

    public void onStart() {
        ALog.d(TAG, "onStart()");
        super.onStart();
        Message message = new Message();
        message.what = 1;
        // Each start, including a return from the background, posts a network refresh after 100
        // ms.
        this.handler.sendMessageDelayed(message, 100);
    }

    public void onStop() {
        ALog.d(TAG, "onStop()");
        super.onStop();
    }

    // Returns true only for codes 1 and 2; the other handled codes leave isDone false, and a null
    // message or unknown code does nothing.
    public boolean handleMessage(Message msg) {
        boolean isDone = false;
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    refreshViewData();
                    isDone = true;
                    break;
                case 2:
                    if (!(this.deviceListAdapter == null || this.pageData == null)) {
                        this.deviceListAdapter.setData(this.pageData.generateViewData());
                        this.deviceListAdapter.notifyDataSetChanged();
                    }
                    isDone = true;
                    break;
                case 3:
                    // Writes the JSON stored by onMarketingLoaded on a background thread, so the
                    // SharedPreferences commit does not block this thread.
                    new SaveMarketingTask(this.marketingCache).execute();
                    break;
                case 4:
                    // The command goes through the same ALinkBusiness as the device list query, so
                    // its result reaches HomeDeviceListListener, which acts only on the list query
                    // method.
                    DeviceViewData.CmdData cmd = (DeviceViewData.CmdData) msg.obj;
                    if (cmd != null && !TextUtils.isEmpty(cmd.vCmd)) {
                        ALinkRequest postCmdRequest = new ALinkRequest(cmd.vCmd);
                        postCmdRequest.setParams(cmd.vCmdParams);
                        this.linkBusiness.request(postCmdRequest);
                    }
                    break;
                case 5:
                    ToDevicePageEvent event = (ToDevicePageEvent) msg.obj;
                    // Known layout ids map to fixed pages; any other id, including null or empty,
                    // gives null and falls back to the router address below.
                    String layoutUrl = resolveLayoutUrl(event.layoutId);
                    if (TextUtils.isEmpty(layoutUrl)) {
                        layoutUrl = "http://api.alink.aliyun.com/common/router";
                    }
                    URL url = new URL(layoutUrl);
                    // Every device field is added as a query parameter, followed by env from
                    // AConfigure.getH5Env.
                    url.addParameter("model", event.model);
                    url.addParameter("uuid", event.uuid);
                    url.addParameter("mac", event.mac);
                    url.addParameter("version", event.version);
                    url.addParameter("sn", event.sn);
                    url.addParameter("name", event.name);
                    url.addParameter("nickname", event.nickname);
                    url.addParameter("category", event.category);
                    url.addParameter("displayName", event.displayName);
                    url.addParameter("env", AConfigure.getH5Env());
                    // homeJsLayoutID is added only for a non-empty layoutId, and extData only when
                    // it is non-null.
                    if (!TextUtils.isEmpty(event.layoutId)) {
                        url.addParameter("homeJsLayoutID", event.layoutId);
                    }
                    if (event.nvExtData != null) {
                        url.addParameter("extData", event.nvExtData);
                    }
                    // The finished URL, parameters included, is handed to ARouter to open.
                    ARouter.navigate(getActivity(), url.toString());
                    break;
                default:
                    break;
            }
        }
        return isDone;
    }

    public void onToH5Event(ToH5Event event) {
        // Null events and empty URLs are ignored; isAlinkH5 chooses between AlinkWebActivity and
        // the plain WebActivity, which receives the address in the "URL" extra.
        if (event != null && !TextUtils.isEmpty(event.url)) {
            if (event.isAlinkH5) {
                AlinkWebActivity.startWebAlinkActivity(event.url, getActivity());
                return;
            }
            Activity activity = getActivity();
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("URL", event.url);
            activity.startActivity(intent);
        }
    }

    public void onToAddDevicePageEvent(ToAddDevicePageEvent event) {
        // Adding a device needs a logged-in user; otherwise the login screen is shown and nothing
        // is opened.
        if (LoginBusiness.isLogin()) {
            ARouter.navigate(getActivity(), "http://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
        } else {
            LoginBusiness.showLogin();
        }
    }

    public void onAPageChangedEvent(APageChangedEvent aPageChangedEvent) {
        ALog.d(TAG, "onAPageChangedEvent()");
        ALog.d(TAG, "onAPageChangedEvent(): currentPage: " + aPageChangedEvent.currentPageClass);
        ALog.d(TAG, "onAPageChangedEvent(): isBack: " + aPageChangedEvent.isBack);
        // Only a back navigation that lands on this page refreshes; other page changes are just
        // logged.
        if (aPageChangedEvent.isBack && aPageChangedEvent.isCurrentPage) {
            Message message = new Message();
            message.what = 1;
            this.handler.sendMessageDelayed(message, 100);
        }
    }

    public void onUserLogoClickedEvent(UserLogoClickedEvent event) {
        ALog.d(TAG, "onToLoginEvent()");
        if (event != null) {
            // A logged-in user goes to the user center through the hosting HomeActivity's page
            // manager, so this fragment must live in a HomeActivity.
            if (LoginBusiness.isLogin()) {
                ((HomeActivity) getActivity()).getPageManager().forward(UserCenterPage.class, null, true);
            } else {
                LoginBusiness.showLogin();
            }
        }
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if (event != null && event.mUserInfo != null && !event.mUserInfo.isEmpty()) {
            ALog.d(TAG, "onUserInfoChangedEvent(): " + event.mUserInfo.toString());
            if (event.mUserInfo.containsKey("status")) {
                String status = (String) event.mUserInfo.get("status");
                ALog.d(TAG, "onUserInfoChangedEvent(): status" + status);
                // Only the statuses "success" and "logout", in any case, trigger a refresh; any
                // other status or a missing key is ignored.
                if (status != null && ("success".equalsIgnoreCase(status) || "logout".equalsIgnoreCase(status))) {
                    boolean isLogin = LoginBusiness.isLogin();
                    if (this.pageData == null) {
                        this.pageData = new HomePageData();
                    }
                    // hasDeviceData is true only when pageData holds at least one device;
                    // updateTopBar also requires login before setting the flag.
                    updateTopBar(isLogin, (this.pageData.devices == null || this.pageData.devices.size() <= 0) ? false : true);
                    Message message = new Message();
                    message.what = 1;
                    this.handler.sendMessageDelayed(message, 100);
                }
            }
        }
    }

    public void onPostCmdEvent(PostCmdEvent event) {
        // Commands are checked here and deferred 100 ms through message 4, so the request is sent
        // from handleMessage.
        if (event != null && event.cmd != null && !TextUtils.isEmpty(event.cmd.vCmd)) {
            Message message = new Message();
            message.what = 4;
            message.obj = event.cmd;
            this.handler.sendMessageDelayed(message, 100);
        }
    }

    public void onToDevicePageEvent(ToDevicePageEvent event) {
        // Both model and uuid must be non-empty, or no page is opened.
        if (event != null && !TextUtils.isEmpty(event.model) && !TextUtils.isEmpty(event.uuid)) {
            Message message = new Message();
            message.what = 5;
            message.obj = event;
            this.handler.sendMessageDelayed(message, 100);
        }
    }

    public void onHeaderBGChangeEvent(HeaderBGChangeEvent event) {
        if (event != null) {
            // updateTopBar resets background from HomeHeaderHelper, so the event's URL is assigned
            // after it to take effect; the adapter is notified directly, without posting message
            // 2, so generateViewData does not run again.
            updateTopBar(LoginBusiness.isLogin(), (this.pageData.devices == null || this.pageData.devices.size() <= 0) ? false : true);
            this.pageData.topBar.background = event.url;
            this.deviceListAdapter.notifyDataSetChanged();
        }
    }

    // Called from onViewCreated; a missing or unreadable cache leaves banners, bestseller and
    // goods as they were.
    private void loadMarketingData() {
        boolean isLogin = LoginBusiness.isLogin();
        if (this.pageData == null) {
            this.pageData = new HomePageData();
        }
        updateTopBar(isLogin, (this.pageData.devices == null || this.pageData.devices.size() <= 0) ? false : true);
        MarketingData marketingData = readMarketingBuffer();
        if (marketingData != null) {
            this.pageData.banners = marketingData.banner;
            this.pageData.bestseller = marketingData.bestseller;
            this.pageData.goods = marketingData.goods;
        }
    }

    // Starts at most one device-list request and one marketing request at a time, using the bits
    // in pendingRefreshTags; a request already pending is not sent again, and its own result still
    // ends the refresh.
    private void refreshViewData() {
        ALog.d(TAG, "refreshViewData()");
        boolean isLogin = LoginBusiness.isLogin();
        // emptyView is shown again only by the bad-network callback.
        this.emptyView.setVisibility(View.GONE);
        // With goods or devices already present the loader is hidden during refresh; with nothing
        // to show, the loading view covers the list.
        if (hasCachedData()) {
            this.loadView.hide();
        } else {
            this.loadView.showLoading(R.drawable.refresh_icon, 0);
        }
        if (this.pageData == null) {
            this.pageData = new HomePageData();
        }
        updateTopBar(isLogin, (this.pageData.devices == null || this.pageData.devices.size() <= 0) ? false : true);
        if (isLogin) {
            // Bit 1 set means a device list query is in flight, so another swipe or start does not
            // duplicate it.
            if (((byte) 1) != (this.pendingRefreshTags & ((byte) 1))) {
                this.pendingRefreshTags = (byte) (this.pendingRefreshTags | 1);
                this.linkBusiness.request(new ALinkRequest("app/queryHomeDeviceList"));
            }
            if (!hasCachedData()) {
                this.loadView.showLoading(R.drawable.refresh_icon, 0);
            }
        } else {
            // When logged out, devices are cleared at once and no query is sent, so bit 1 stays
            // clear and only the marketing request decides when the refresh ends.
            this.pageData.devices = null;
        }
        // Marketing is fetched whether or not the user is logged in.
        if (((byte) 2) != (this.pendingRefreshTags & ((byte) 2))) {
            ARequest getMarketingRequest = new ARequest();
            getMarketingRequest.data = "http://act.yun.taobao.com/market/yunos/alinkapp_home_martketing.php";
            // The bit is set before the request is sent, so a callback that runs during request
            // still finds it set and clears it in refreshComplete.
            this.pendingRefreshTags = (byte) (this.pendingRefreshTags | 2);
            this.httpSender.request(getMarketingRequest, this.marketingResponseListener);
        }
    }

    private void updateDevice(DeviceViewData deviceViewData) {
        // Only an update with a uuid that updateDeviceInfo reports as applied schedules message 2
        // to rebuild rows; onCommand checks pageData for null before calling.
        if (deviceViewData != null && !TextUtils.isEmpty(deviceViewData.uuid) && this.pageData.updateDeviceInfo(deviceViewData, false)) {
            Message message = new Message();
            message.what = 2;
            this.handler.sendMessageDelayed(message, 100);
        }
    }

    // Called from HomeDeviceListListener after a result with code "1000"; if the user logged out
    // meanwhile, the arrived list is dropped and devices become null.
    private void setDeviceList(List<DeviceViewData> list) {
        boolean isLogin;
        ALog.d(TAG, "onGetHomeDeviceList(): (null != deviceViewDatas): " + (list != null));
        if (LoginBusiness.isLogin()) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        HomePageData pageData = this.pageData;
        if (!isLogin) {
            list = null;
        }
        pageData.devices = list;
        updateTopBar(isLogin, (this.pageData.devices == null || this.pageData.devices.size() <= 0) ? false : true);
    }

    private void onMarketingLoaded(String response) {
        MarketingData marketing = null;
        ALog.d(TAG, "onGetMarketing()");
        // A null, empty or unchanged response is skipped, so the failure and bad-network
        // callbacks, which pass null, keep the current marketing data.
        if (!TextUtils.isEmpty(response) && !response.equalsIgnoreCase(this.marketingCache)) {
            try {
                // A parse error is logged and leaves marketing null, so pageData and the cache
                // stay as they were.
                marketing = (MarketingData) JSONObject.parseObject(response, MarketingData.class);
            } catch (Exception e) {
                ALog.e(TAG, "onGetMarketing()", e);
            }
            if (marketing != null) {
                this.pageData.bestseller = marketing.bestseller;
                this.pageData.banners = marketing.banner;
                this.pageData.goods = marketing.goods;
                this.marketingCache = response;
                Message message = new Message();
                message.what = 3;
                // Message 3 is sent without delay and runs SaveMarketingTask with marketingCache,
                // which was set just above.
                this.handler.sendMessage(message);
            }
        }
    }

    // Clears the finished bit: with both requests pending the tags are 3, the device list
    // finishing leaves 3 & ~1 = 2 and the spinner keeps running, then marketing finishing leaves 0
    // and the final UI update runs.
    private void refreshComplete(byte completeTag) {
        ALog.d(TAG, "refreshComplete(): completeTag: " + completeTag);
        this.pendingRefreshTags = (byte) (this.pendingRefreshTags & (~completeTag));
        ALog.d(TAG, "refreshComplete(): refreshingTag: " + this.pendingRefreshTags);
        // Only when nothing is pending: stop the swipe spinner, rebuild rows through message 2,
        // and either hide the loader or show the no_device error.
        if (this.pendingRefreshTags == (byte) 0) {
            this.refreshLayout.setRefreshing(false);
            Message message = new Message();
            message.what = 2;
            this.handler.sendMessageDelayed(message, 100);
            if (hasCachedData()) {
                this.loadView.hide();
            } else {
                // emptyView is hidden here; onBadNetwork shows it again right after this call.
                this.emptyView.setVisibility(View.GONE);
                this.loadView.showError(R.drawable.empty_icon, R.string.no_device, true);
            }
        }
    }

    private MarketingData readMarketingBuffer() {
        MarketingData marketingData = null;
        // Same preferences file and key that SaveMarketingTask writes, so both places must change
        // together.
        SharedPreferences preferences = getActivity().getSharedPreferences("HomeActivity_DeviceListFragment_SharePreferencs", Context.MODE_PRIVATE);
        if (preferences != null) {
            String marketingJson = preferences.getString("MarketingData", null);
            if (!TextUtils.isEmpty(marketingJson)) {
                try {
                    marketingData = (MarketingData) JSONObject.parseObject(marketingJson, MarketingData.class);
                    // Remembering the cached text lets onMarketingLoaded skip an identical network
                    // response.
                    this.marketingCache = marketingJson;
                } catch (Exception e) {
                    ALog.e(TAG, "readMarkingBuffer()", e);
                    // A corrupt cache yields null and clears marketingCache, so the next valid
                    // response is parsed and saved over it.
                    this.marketingCache = null;
                    marketingData = null;
                }
            }
        }
        return marketingData;
    }

    // Rewrites every topBar field on each call: the logo URL at 160 by 160 only when logged in,
    // the greeting from the clock, the device flag and the background from HomeHeaderHelper.
    private void updateTopBar(boolean isLogin, boolean hasDeviceData) {
        if (this.pageData.topBar == null) {
            this.pageData.topBar = new TopBarViewData();
        }
        if (this.pageData.topBar == null) {
            this.pageData.topBar = new TopBarViewData();
        }
        this.pageData.topBar.userLogo = isLogin ? LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 160, 160) : null;
        this.pageData.topBar.greeting = buildGreeting();
        this.pageData.topBar.hasDeviceData = isLogin && hasDeviceData;
        this.pageData.topBar.background = HomeHeaderHelper.headerBackgroudPath();
    }

    // Picks the greeting from the local time and appends the logged-in user's nick, or the
    // anonymous_user string, after a full-width comma.
    private String buildGreeting() {
        String greeting = "";
        Calendar current = Calendar.getInstance();
        // Field 12 is Calendar.MINUTE, and field 11, used below, is Calendar.HOUR_OF_DAY.
        int mInt = current.get(12);
        // Minutes since midnight
        int minutes = (current.get(11) * 60) + mInt;
        // Ranges are inclusive at their upper end. For example, 05:29 gives 329 and counts as
        // sleep, while 05:30 gives 330 and counts as wake-up. Both 00:00–05:29 and 18:30–23:59 use
        // the sleep text.
        if ((minutes >= 0 && minutes <= 329) || (1109 < minutes && minutes <= 1439)) {
            greeting = getString(R.string.header_greeting_sleep);
        } else if (329 < minutes && minutes <= 509) {
            greeting = getString(R.string.header_greeting_wakeup);
        } else if (509 < minutes && minutes <= 689) {
            // 08:30 gives 8*60+30 = 510, above 509, so the breakfast text applies; 11:29 gives
            // 689, still breakfast.
            greeting = getString(R.string.header_greeting_breakfast);
        } else if (689 < minutes && minutes <= 809) {
            // 11:30 gives 690 and 13:29 gives 809, both lunch; 13:30 gives 810, which moves to the
            // dinner text.
            greeting = getString(R.string.header_greeting_lunch);
        } else if (809 < minutes && minutes <= 1109) {
            greeting = getString(R.string.header_greeting_dinner);
        }
        String userName = LoginBusiness.isLogin() ? LoginBusiness.getNick() : getString(R.string.anonymous_user);
        if (!TextUtils.isEmpty(greeting)) {
            // An empty nick leaves the greeting alone; if no range matched, the name is returned
            // on its own.
            return TextUtils.isEmpty(userName) ? greeting : greeting + "，" + userName;
        } else {
            return userName;
        }
    }

    // Only goods or devices count; banners and bestseller alone do not, so the loader and the
    // no-device error depend on those two lists.
    private boolean hasCachedData() {
        return this.pageData != null && ((this.pageData.goods != null && this.pageData.goods.size() > 0) || (this.pageData.devices != null && this.pageData.devices.size() > 0));
    }

    private String resolveLayoutUrl(String layoutId) {
        String layoutUrl = null;
        if ("soundbox_douglas".equalsIgnoreCase(layoutId)) {
            layoutUrl = "alink://soundbox/OpenSoundBoxPage.html";
        } else if ("AliLiveStreamingIPC".equalsIgnoreCase(layoutId)) {
            layoutUrl = "http://act.yun.taobao.com/market/yunos/alinkapp_ipc.php";
        } else if ("ota".equalsIgnoreCase(layoutId)) {
            layoutUrl = "http://act.yun.taobao.com/market/yunos/alink_nav_ota.php";
        }
        return layoutUrl;
    }

    // Holds the JSON given at creation, so a later change to marketingCache does not change what
    // this task writes.
    class SaveMarketingTask extends AsyncTask {
        private String marketingJson = null;

        public SaveMarketingTask(String marketingJson) {
            this.marketingJson = marketingJson;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            writeMarketingBuffer(this.marketingJson);
            return null;
        }

        private void writeMarketingBuffer(String json) {
            // A null or empty string writes nothing, so this path never erases an existing cache.
            if (!TextUtils.isEmpty(json)) {
                // Uses AlinkApplication.getInstance() rather than getActivity(), so the write does
                // not depend on the fragment still having an activity.
                SharedPreferences preferences = AlinkApplication.getInstance()
                        .getSharedPreferences("HomeActivity_DeviceListFragment_SharePreferencs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor;
                if (preferences != null) {
                    editor = preferences.edit();
                } else {
                    editor = null;
                }
                if (editor != null) {
                    try {
                        editor.putString("MarketingData", json);
                        // commit writes synchronously, which is acceptable because this runs in
                        // doInBackground.
                        editor.commit();
                    } catch (Exception e) {
                        ALog.e(TAG, "writeMarkingBuffer()", e);
                    }
                }
            }
        }
    }

    class RetryClickListener implements View.OnClickListener {
        private RetryClickListener() {}

        @Override
        public void onClick(View view) {
            // Retry takes the same path as onStart: message 1 after 100 ms.
            Message message = new Message();
            message.what = 1;
            DeviceListFragment.this.handler.sendMessageDelayed(message, 100);
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private RefreshListener() {}

        @Override
        public void onRefresh() {
            // Does nothing once handler is null; otherwise a swipe posts message 1 like a retry.
            if (DeviceListFragment.this.handler != null) {
                Message message = new Message();
                message.what = 1;
                DeviceListFragment.this.handler.sendMessageDelayed(message, 100);
            }
        }
    }

    // Every outcome ends with refreshComplete for bit 2, so the pending mask is cleared even when
    // the request fails.
    class MarketingResponseListener implements IConnectListener {
        private MarketingResponseListener() {}

        @Override
        public void onSuccess(ARequest request, AResponse response) {
            ALog.d("DeviceListFragment_VolleyListener",
                    "onSuccess(): request: " + (request != null ? request.data : null));
            ALog.d("DeviceListFragment_VolleyListener",
                    "onSuccess(): response: " + (response != null ? ((String) response.data).replace("\n", "") : null));
            String responseText = response != null ? (String) response.data : null;
            DeviceListFragment.this.onMarketingLoaded(responseText);
            DeviceListFragment.this.refreshComplete((byte) 2);
        }

        @Override
        public void onFailed(ARequest request, String error) {
            ALog.d("DeviceListFragment_VolleyListener",
                    "onFailed(): request: " + (request != null ? request.data : null));
            ALog.d("DeviceListFragment_VolleyListener", "onFailed(): error: " + error);
            DeviceListFragment.this.onMarketingLoaded(null);
            DeviceListFragment.this.refreshComplete((byte) 2);
        }

        @Override
        public void onBadNetwork(ARequest request) {
            ALog.d("DeviceListFragment_VolleyListener",
                    "onBadNetwork(): request: " + (request != null ? request.data : null));
            DeviceListFragment.this.onMarketingLoaded(null);
            DeviceListFragment.this.refreshComplete((byte) 2);
            // Set after refreshComplete, which hides emptyView when nothing is cached, so the
            // bad-network view stays visible.
            DeviceListFragment.this.emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    // filter decides which pushed methods reach onCommand; only homeDeviceStatusChange, trimmed
    // and in any case, passes.
    class DeviceStatusListener implements IDownstreamCommandListener {
        private DeviceStatusListener() {}

        @Override
        public void onCommand(String command) {
            if (!TextUtils.isEmpty(command) && DeviceListFragment.this.pageData != null) {
                DeviceViewData deviceViewData;
                try {
                    JSONObject object = JSON.parseObject(command);
                    JSONObject params;
                    if (object != null && object.containsKey("params")) {
                        params = object.getJSONObject("params");
                    } else {
                        params = null;
                    }
                    // A command without a params object holding a data key is dropped silently.
                    if (params == null || !params.containsKey("data")) {
                        return;
                    }
                    // The whole params object, not just its data member, is mapped onto
                    // DeviceViewData.
                    deviceViewData = JSONObject.parseObject(params.toJSONString(), DeviceViewData.class);
                } catch (Exception e) {
                    ALog.e("DeviceListFragment_WSFDownstreamListener", "onCommand()", e);
                    deviceViewData = null;
                }
                if (deviceViewData != null) {
                    DeviceListFragment.this.updateDevice(deviceViewData);
                }
            }
        }

        @Override
        public boolean filter(String method) {
            return "homeDeviceStatusChange".equalsIgnoreCase(method != null ? method.trim() : null);
        }
    }

    // Success and failure both go through handleDeviceListResponse, so bit 1 is cleared whatever
    // the outcome; results for other methods, such as sent commands, are ignored.
    class HomeDeviceListListener implements ALinkBusiness.IListener {
        private HomeDeviceListListener() {}

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            String method;
            if (request != null) {
                method = request.getMethod();
            } else {
                method = null;
            }
            ALog.d("DeviceListFragment_ALinkBusinessListener", "onSuccess(): request: " + method);
            if ("app/queryHomeDeviceList".equalsIgnoreCase(method)) {
                handleDeviceListResponse(response);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            String method;
            if (request != null) {
                method = request.getMethod();
            } else {
                method = null;
            }
            ALog.d("DeviceListFragment_ALinkBusinessListener", "onFailed(): request: " + method);
            if ("app/queryHomeDeviceList".equalsIgnoreCase(method)) {
                handleDeviceListResponse(response);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        private void handleDeviceListResponse(ALinkResponse response) {
            // Only result code "1000" with non-null data replaces the list; any other result keeps
            // the old devices and just ends the refresh.
            ALinkResponse.Result result = response.getResult();
            if (result != null && "1000".equals(result.code) && result.data != null) {
                try {
                    // data is serialized back to JSON and parsed as a list of DeviceViewData, so
                    // the list is typed whatever object the response first held.
                    String json = JSONObject.toJSONString(result.data);
                    if (!TextUtils.isEmpty(json)) {
                        List<DeviceViewData> list = JSONObject.parseArray(json, DeviceViewData.class);
                        DeviceListFragment.this.setDeviceList(list);
                    }
                } catch (Exception e) {
                    ALog.e("DeviceListFragment_ALinkBusinessListener", "onSuccess()", e);
                }
            }
            // Runs after the try block, so a parse failure still clears bit 1.
            DeviceListFragment.this.refreshComplete((byte) 1);
        }
    }
}
