/*
 * Runs the home device page: a pull-to-refresh list of weather, device, scene and health cards,
 * with a top bar that shows a greeting and the user's logo. onCreate wires the click listeners and
 * the business object, whose callbacks all go to one DevicePageBusinessListener. It also submits
 * ReadCacheTask, which fills the list from cache only if nothing newer has arrived. Every resume,
 * pull-to-refresh and login change runs refreshData, which either starts the remote requests or
 * clears every card when logged out. View changes are queued as uiHandler messages through
 * sendMessage, 50 ms later, using the message codes defined here. statusHolder is set when the
 * requests start, and the loading view stops once cleanStatus brings it to zero.
 */
package com.aliyun.alink.page.home3.device;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.home3.device.event.DeviceCmdViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.DeviceViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.GuideSwitchStatusEvent;
import com.aliyun.alink.page.home3.device.event.SceneViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.ToChooseWeatherLocationPageEvent;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.HealthViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.device.viewdata.TopBarViewData;
import com.aliyun.alink.page.home3.device.viewdata.WeatherViewData;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateListData;
import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;

import unnamed.LotteryBusiness;
import unnamed.ResourceIds3;
import unnamed.BottomBarClickListener;
import unnamed.BottomBarHelper;
import unnamed.SendOnCreateBroadcastTask;
import unnamed.StepServiceConnection2;
import unnamed.WeatherCacheTask;
import unnamed.HealthCacheTask;
import unnamed.DevicesCacheTask;
import unnamed.SceneCacheTask;
import unnamed.SetRefreshingTask;
import unnamed.DeviceMenuClickListener;
import unnamed.DevicePageMenuHolder;
import unnamed.StatusFlags;
import unnamed.DevicePageUiHandler;
import unnamed.DeviceDataHolder;
import unnamed.LoadViewHolder;
import unnamed.ClearTagListener;
import unnamed.RoundedImageListener;
import unnamed.DevicePageBusiness;
import unnamed.DevicePageBusinessListener;
import unnamed.RedEnvelopDialogHolder;
import unnamed.UpgradeDialogListener;
import unnamed.SceneTimeUtils;
import unnamed.DownstreamCommandManager;
import unnamed.ThreadUtils;
import unnamed.ImageLoader4;

/**
 * Routes events to handler methods by their name strings: user-info changes arrive on the
 * broadcast channel, while card clicks, guide switches and weather-location requests arrive on
 * this activity's own channel. Each string must match a public method below with that event
 * parameter, so renaming a handler means editing its entry here.
 */
@InjectAEvent( {
        @InjectAEvent.Listener( channel = InjectAEvent.Channel.Broadcast, eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent" ),
        @InjectAEvent.Listener( channel = InjectAEvent.Channel.Self, eventClass = DeviceViewClickedEvent.class, method = "onDeviceViewClickedEvent" ),
        @InjectAEvent.Listener( channel = InjectAEvent.Channel.Self, eventClass = DeviceCmdViewClickedEvent.class, method = "onDeviceCmdViewClickedEvent" ),
        @InjectAEvent.Listener( channel = InjectAEvent.Channel.Self, eventClass = SceneViewClickedEvent.class, method = "onSceneViewClickedEvent" ),
        @InjectAEvent.Listener( channel = InjectAEvent.Channel.Self, eventClass = GuideSwitchStatusEvent.class, method = "onGuideSwitchStatusEvent" ),
        @InjectAEvent.Listener( channel = InjectAEvent.Channel.Self, eventClass = ToChooseWeatherLocationPageEvent.class, method = "onToChooseWeatherLocationPageEvent" ), } )
@InjectTBS( pageKey = "DeviceActivity", pageName = "DeviceActivity" )
public class DeviceActivity extends AActivity implements SwipeRefreshLayout.OnRefreshListener {

    // Log tag; ReadCacheTask appends a suffix to it.
    private static final String TAG = "DevicePage";

    // Codes passed to sendMessage as Message.what for uiHandler: list refresh, top-bar refresh,
    // stop loading, bad network and toast.
    public final static int MSG_UPDATE_VIEW_LIST = 4096;
    public final static int MSG_UPDATE_VIEW_TOPBAR = 4097;
    public final static int MSG_STOP_LOADING_VIEW = 8193;
    public final static int MSG_ERROR_BAD_NETWORK = 16385;
    public final static int MSG_TOAST = 12289;

    // Posted by onGuideSwitchStatusEvent instead of touching the guide view directly.
    public final static int MSG_GUIDE_SWITCH_STATUS = 20481;

    public DeviceMenuClickListener clickListener = null;
    // Created in onCreate; sendMessage drops any message while this is null or the activity is
    // finishing.
    DevicePageUiHandler uiHandler = null;
    DevicePageBusiness business = null;
    // A single object serves as the ALink, Mtop and Volley listener of business and as the
    // downstream command listener; onDestroy detaches it from all four.
    DevicePageBusinessListener businessListener = null;
    public DevicePageRecyclerAdapter recyclerAdapter = null;
    public DeviceDataHolder dataHolder = null;
    // Holds the loading status: 0 after create and destroy, 15 just before the logged-in requests
    // start.
    public StatusFlags statusHolder = null;
    public LoadViewHolder loadViewHolder = null;
    public GuideViewHolder guideViewHolder = null;
    public DevicePageMenuHolder menuHolder = null;

    // Checked by onDestroy so that unbindService is only called for a connection that was marked
    // bound.
    public boolean isBindStepService = false;

    // Fields marked @InjectView are looked up by these resource names; the code here first reads
    // them after super.onCreate returns.
    @InjectView( "home3_device_recyclerview_devicelist" )
    public RecyclerView recyclerView;

    @InjectView( "home3_device_swiperefresh_devicelist" )
    public SwipeRefreshLayout swipeRefreshLayout;

    @InjectView( "home3_device_image_menu_point" )
    public View menuImageViewPoint;

    @InjectView( "home3_device_layout_settings" )
    View settingsLayoutView;

    @InjectView( "home3_device_layout_userinfo" )
    View userInfoLayoutView;

    @InjectView( "home3_device_imageview_userlogo" )
    ImageView userLogoImageView;

    @InjectView( "home3_device_textview_greeting" )
    TextView greetingTextView;

    // Shown and clickable only when AConfigure.debugble() is true; otherwise it is removed from
    // layout.
    @InjectView( "home3_device_button_debugconfig" )
    Button debugConfigBtn;

    @InjectView( "home3_device_image_speech" )
    ImageView speechImageView;

    @InjectView( "home3_device_image_menu" )
    ImageView menuImageView;

    // Asked for its configuration on every resume while non-null; onDestroy clears it.
    private LotteryBusiness registerLotteryBusiness;

    // Passed to unbindService in onDestroy, and only when isBindStepService is set.
    private ServiceConnection mStepServiceConnection = new StepServiceConnection2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALog.d(TAG, "onCreate()");

        // The layout is set before super.onCreate, and the injected view fields are used right
        // after it, so keep this order.
        int contentViewId = ResourceIds3.AttrIds2.deviceActivity;
        setContentView(contentViewId);

        super.onCreate(savedInstanceState);

        BottomBarHelper.init(this, ResourceIds3.DrawableIds.bottomBarId, ResourceIds3.DrawableIds.bottomBarContainerId, new BottomBarClickListener(this));

        clickListener = new DeviceMenuClickListener(this);
        uiHandler = new DevicePageUiHandler(this);
        businessListener = new DevicePageBusinessListener(this);
        // The same listener fills all three listener slots, which onDestroy clears one by one.
        business = new DevicePageBusiness(businessListener, businessListener, businessListener);
        recyclerAdapter = new DevicePageRecyclerAdapter(getChannelID());

        // Registration is paired with the unregister call in onDestroy; without it the manager
        // would keep a reference to this listener.
        DownstreamCommandManager.getInstance().registerDownstreamCommandListener(businessListener, false);

        dataHolder = new DeviceDataHolder();
        statusHolder = new StatusFlags();
        // Start with no pending status bits, so a stray cleanStatus before refreshData has nothing
        // left to clear.
        statusHolder.setStatus(0);
        loadViewHolder = new LoadViewHolder(this);
        guideViewHolder = new GuideViewHolder(this);
        menuHolder = new DevicePageMenuHolder(this);

        settingsLayoutView.setOnClickListener(clickListener);
        userInfoLayoutView.setOnClickListener(clickListener);
        userLogoImageView.setOnClickListener(clickListener);
        greetingTextView.setOnClickListener(clickListener);
        speechImageView.setOnClickListener(clickListener);
        menuImageView.setOnClickListener(clickListener);

        if (AConfigure.debugble()) {
            debugConfigBtn.setVisibility(View.VISIBLE);
            debugConfigBtn.setOnClickListener(clickListener);
        } else {
            debugConfigBtn.setVisibility(View.GONE);
        }

        // A pull gesture calls onRefresh, which simply reruns refreshData.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(ResourceIds3.ResourceIds
                .refreshColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setAdapter(recyclerAdapter);

        // Recommended ids come from cache before any network data, so the menu has something to
        // show right away.
        menuHolder.loadRecommendIdsFromCache();

        // ReadCacheTask gives up if dataHolder already holds data, so a network result that lands
        // first is not overwritten by the cache.
        ThreadUtils.submitTask(new ReadCacheTask(), false);

        UpgradeDialogListener.showUpdateDialog(this);

        registerLotteryBusiness = new LotteryBusiness();

        // Submitted with the extra arguments true and 6000, unlike the cache task, which is
        // submitted with false and no further value.
        ThreadUtils.submitTask(new SendOnCreateBroadcastTask(this), true, 6000);
    }

    @Override
    protected void onDestroy() {
        clickListener = null;

        // Clears the back-references that the handler and the business listener keep, so work that
        // arrives after destruction no longer holds this activity.
        uiHandler.activity = null;

        // Must mirror the registration made in onCreate.
        DownstreamCommandManager.getInstance().unregisterDownstreamCommandListener(businessListener);

        business.setALinkBusinessListener(null);
        business.setMtopBusinessListener(null);
        business.setVolleyBusinessListener(null);

        businessListener.activity = null;

        // Resets the loading status so that a late cleanStatus cannot reach zero and post a stop
        // message.
        statusHolder.setStatus(0);

        loadViewHolder.destroy();
        guideViewHolder.destroy();
        menuHolder.detach();

        RedEnvelopDialogHolder.destory();

        // Empties the adapter's data before detaching it from the RecyclerView.
        recyclerAdapter.setData(null);
        recyclerView.setAdapter(null);

        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // bound, hence the flag check.
        if (isBindStepService) {
            unbindService(mStepServiceConnection);
        }
        registerLotteryBusiness = null;
        // Announces destruction through the application's broadcast helper, under this fixed
        // action string.
        Intent intent = new Intent("com.aliyun.alink.device.activity.onDestory");
        AlinkApplication.getInstance();
        AlinkApplication.postBroadcast(intent);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads everything on each resume, then applies the login state: pull-to-refresh works
        // only when logged in, and the guide view is told the state.
        refreshData();
        if (!LoginBusiness.isLogin()) {
            swipeRefreshLayout.setEnabled(false);
            guideViewHolder.onLoginStatusChanged(false);

        } else {
            if (recyclerAdapter.getItemCount() <= 0) {
                swipeRefreshLayout.setEnabled(true);
                guideViewHolder.onLoginStatusChanged(true);

            } else {
                swipeRefreshLayout.setEnabled(true);
                guideViewHolder.onLoginStatusChanged(true);

            }
        }

        // Requests the lottery configuration on each resume until onDestroy clears the field.
        if (registerLotteryBusiness != null) {
            registerLotteryBusiness.requestConfigureData();
        }

        // Checked on each resume.
        RedEnvelopDialogHolder.showRedEnvelopDialog(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of running the default back handling.
        finish();
    }

    @Override
    public void onRefresh() {
        // Logs the pending status before reloading; a refresh started while requests are still
        // pending simply resets the status in refreshData.
        ALog.d(TAG, "onRefresh(): status: " + statusHolder.getStatus());

        refreshData();
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if (isFinishing()) {
            return;
        }

        String status = null;
        if (null != event && null != event.mUserInfo) {
            status = event.mUserInfo.get("status");
        }
        ALog.d(TAG, "onUserInfoChangedEvent(): stauts: " + status);

        // Only three statuses are acted on. "success" and "logout" must match exactly, while
        // "failed" matches in any case. For example, "FAILED" passes, "SUCCESS" returns here, and
        // a null event or status also returns.
        if (!"success".equals(status)
                && !"logout".equals(status)
                && !"failed".equalsIgnoreCase(status)
                ) {
            return;
        }

        if ("failed".equalsIgnoreCase(status)) {
            // A failed login shows a toast, which goes through sendMessage and so appears after
            // the 50 ms delay, then still reloads.
            sendMessage(MSG_TOAST, 0, 0, getString(ResourceIds3.StyleIds.loginFailed));
        }

        // Reloads, then repeats the login-dependent swipe and guide updates that onResume also
        // makes.
        refreshData();

        if (!LoginBusiness.isLogin()) {
            swipeRefreshLayout.setEnabled(false);
            guideViewHolder.onLoginStatusChanged(false);
        } else {
            if (recyclerAdapter.getItemCount() <= 0) {
                swipeRefreshLayout.setEnabled(true);
                guideViewHolder.onLoginStatusChanged(true);
            } else {
                swipeRefreshLayout.setEnabled(true);
                guideViewHolder.onLoginStatusChanged(true);
            }
        }
    }

    public void onDeviceViewClickedEvent(DeviceViewClickedEvent event) {
        // Events without card data are ignored, as are events that arrive while finishing.
        if (null == event || null == event.data) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        String layout = null;
        String layoutVersion = null;
        String h5NvExtData = null;
        // Used as is when the card has no data or no layout; with a layout, ARouterUtil picks the
        // page URL from the layout and its version.
        String routerUrl = "https://api.example/common/router";

        if (null != event.data.data) {
            if (null != event.data.data.layout) {
                layout = event.data.data.layout;
                layoutVersion = event.data.data.layoutVersion;

                routerUrl = ARouterUtil.getDevicePageUrlByLayout(layout, layoutVersion);
            }
            // The extra data is read whether or not a layout is present.
            h5NvExtData = event.data.data.nvExtData;
        }

        URL url = new URL(routerUrl);
        // Every device field is added as a query parameter, including those that may be null.
        url.addParameter("model", event.data.model);
        url.addParameter("uuid", event.data.uuid);
        url.addParameter("mac", event.data.mac);
        url.addParameter("version", event.data.version);
        url.addParameter("sn", event.data.sn);
        url.addParameter("name", event.data.name);
        url.addParameter("nickname", event.data.nickName);
        url.addParameter("category", event.data.category);
        url.addParameter("displayName", event.data.displayName);

        url.addParameter("env", AConfigure.getH5Env());

        // homeJsLayoutID is sent only for a non-empty layout, while extData is sent for any
        // non-null value, the empty string included.
        if (!TextUtils.isEmpty(layout)) {
            url.addParameter("homeJsLayoutID", layout);
        }
        if (null != h5NvExtData) {
            url.addParameter("extData", h5NvExtData);
        }

        ALog.d(TAG, "onDeviceViewClickedEvent(): layout: " + layout);
        ALog.d(TAG, "onDeviceViewClickedEvent(): layoutVersion: " + layoutVersion);
        ALog.d(TAG, "onDeviceViewClickedEvent(): url: " + routerUrl);

        // The router decides from the final URL string which page opens.
        ARouter.navigate(this, url.toString());
    }

    public void onDeviceCmdViewClickedEvent(DeviceCmdViewClickedEvent event) {
        // Only vCmd is required; title, content and params may be null and are merely logged.
        if (null == event || null == event.data || null == event.data.vCmd) {
            return;
        }
        DeviceViewData.CmdData data = event.data;
        ALog.d(TAG, "onDeviceCmdViewClickedEvent(): vTitle: " + data.vTitle);
        ALog.d(TAG, "onDeviceCmdViewClickedEvent(): vContent: " + data.vContent);
        ALog.d(TAG, "onDeviceCmdViewClickedEvent(): vCmd: " + data.vCmd);
        ALog.d(TAG, "onDeviceCmdViewClickedEvent(): vCmdParams: " + JSONObject.toJSONString(data.vCmdParams));

        // The business object sends the command; its result comes back through businessListener.
        business.requestExecuteDeviceCmd(event.data);
    }

    public void onSceneViewClickedEvent(SceneViewClickedEvent event) {
        if (null == event || null == event.data) {
            return;
        }

        // executeFlag chooses between running the scene now and opening its detail page.
        if (event.executeFlag) {
            MtopAlinkCaseCaseActionRequest action = new MtopAlinkCaseCaseActionRequest();

            action.setCreator(event.data.creator);
            action.setRequestContext(event.data.id);
            // The action string comes from the scene data and the requested open state. The scene
            // id is also used as the request context.
            action.setAction(SceneTimeUtils.getActionFromSceneData(event.data, event.isOpen));
            action.setSceneId(event.data.id);

            business.requestExecuteSceneCmd(action, event.data);

        } else {
            // Opens the scene page with CreateSceneFragment in non-create mode, marking the card
            // as its origin.
            URL url = new URL("alink://local/home3/scene/detailinfo");

            url.addParameter("KEY_SCENE_FRAGMENT_NAME", CreateSceneFragment.class.getName());
            url.addParameter("KEY_SCENE_DETAIL_ID", event.data.id);
            url.addParameter("KEY_SCENE_DETAIL_CREATOR", event.data.creator);
            url.addParameter("KEY_SCENE_CREATE", "false");
            url.addParameter("scene_from", "card");

            ARouter.navigate(this, url.toString());
        }
    }

    // Forwards the count to the menu holder unless onCreate has not set it yet.
    public void onQueryRecommendSceneCount(SceneTemplateListData sceneData) {
        ALog.d(TAG, "onQueryRecommendSceneCount");
        if (null != menuHolder) {
            menuHolder.onQueryRecommendSceneCount(sceneData);
        }
    }

    // Only queues a message; the guide change happens when uiHandler handles it, at least 50 ms
    // later.
    public void onGuideSwitchStatusEvent(GuideSwitchStatusEvent event) {
        if (guideViewHolder != null) {
            sendMessage(DeviceActivity.MSG_GUIDE_SWITCH_STATUS, 0, 0, null);
        }
    }

    public void onToChooseWeatherLocationPageEvent(ToChooseWeatherLocationPageEvent event) {
        if (null != event) {
            // The weather location page needs a login; logged-out users get the login prompt and
            // no navigation.
            if (LoginBusiness.isLogin()) {
                URL urlExt = URL.get("https://act.example/market/weather/chooseweatherlocation.php");
                urlExt.addParameter("locationID", event.locationID);
                ARouter.navigate(this, urlExt.toString());
            } else {
                LoginBusiness.showLogin();
            }
        }
    }

    public void sendMessage(int msgWhat, int arg1, int arg2, Object obj) {
        // Messages sent while finishing or before the handler exists are logged and dropped, not
        // queued.
        if (isFinishing() || null == uiHandler) {
            ALog.d(TAG, "sendMessage(): what: 0x" + Integer.toHexString(msgWhat));
            ALog.d(TAG, "sendMessage(): isFinishing: " + isFinishing());
            ALog.d(TAG, "sendMessage(): (null == this.uiHandler): " + (null == uiHandler));
            return;
        }

        // Takes a pooled Message from the handler, so sendMessageDelayed delivers it to that
        // handler.
        Message msg = uiHandler.obtainMessage(msgWhat);
        msg.what = msgWhat;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;

        ALog.d(TAG, "sendMessage(): what: 0x" + Integer.toHexString(msgWhat));

        // Every update posted here, including toasts, arrives at least 50 ms after the call.
        uiHandler.sendMessageDelayed(msg, 50);
    }

    // Logs the mask and asks statusHolder to clear it; only when the returned status is 0 is the
    // loading view told to stop.
    public void cleanStatus(int bitMask) {
        ALog.d(TAG, "cleanStatus(): status: " + Integer.toHexString(bitMask));

        int status = statusHolder.cleanStatus(bitMask);
        if (0 == status) {
            sendMessage(DeviceActivity.MSG_STOP_LOADING_VIEW, 0, 0, null);
        }
    }

    // Builds the top bar first, then loads or clears the cards depending on login. The scene count
    // is requested in both cases.
    public void refreshData() {
        boolean isLogin = LoginBusiness.isLogin();
        TopBarViewData topBarViewData = new TopBarViewData();

        String greeting = generateGreetingData(isLogin);
        topBarViewData.greeting = greeting;

        String userLogoUrl = null;
        if (isLogin) {
            // An 80x80 logo for the current user; when logged out the URL stays null and
            // refreshTopBarView falls back to the default logo.
            userLogoUrl = LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 80, 80);
        }
        topBarViewData.userLogoUrl = userLogoUrl;

        sendMessage(MSG_UPDATE_VIEW_TOPBAR, 0, 0, topBarViewData);

        swipeRefreshLayout.setEnabled(isLogin);
        guideViewHolder.onLoginStatusChanged(isLogin);

        if (isLogin) {
            // Status 15 is set before the four requests, so the loading view stays up until
            // cleanStatus brings it back to 0.
            statusHolder.setStatus(15);

            business.requestWeatherData();
            business.requestDeviceListData();
            business.requestSceneListData();
            business.requestHealthData();
        } else {
            // Logged out: each card section is cleared with null. The list is then redrawn and
            // loading stopped without any request.
            updateDeviceViewData((List<DeviceViewData>) null);
            updateWeatherViewData((WeatherViewData) null);
            updateSceneViewData((List<SceneViewData>) null);
            updateHealthViewData(null);

            sendMessage(MSG_UPDATE_VIEW_LIST, 0, 0, null);
            sendMessage(MSG_STOP_LOADING_VIEW, 0, 0, null);
        }
        business.requestSceneCount();
    }

    // False when there is no holder yet; otherwise true once the holder is not empty.
    public boolean hasEnoughViewData() {
        if (null == dataHolder) {
            return false;
        }

        return !dataHolder.isEmpty();
    }

    // Like the other update wrappers, returns false without touching the holder while finishing or
    // before onCreate; otherwise returns the holder's result.
    public boolean updateWeatherViewData(WeatherViewData data) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateWeatherViewData(true, data);
        }

        ALog.d(TAG, "updateWeatherViewData(): (null == data): " + (null == data));
        ALog.d(TAG, "updateWeatherViewData(): ret: " + ret);

        return ret;
    }

    // The single-device form calls the holder with (data, false), while the list form passes true
    // first.
    public boolean updateDeviceViewData(DeviceViewData data) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateDeviceViewData(data, false);
        }

        ALog.d(TAG, "updateDeviceViewData(): single device data: " + ret);

        return ret;
    }

    public boolean updateDeviceViewData(List<DeviceViewData> data) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateDeviceViewData(true, data);
        }

        ALog.d(TAG, "updateDeviceViewData(): data.size: " + ((null == data) ? null : data.size()));
        ALog.d(TAG, "updateDeviceViewData(): ret: " + ret);

        return ret;
    }

    public boolean updateSceneViewData(SceneViewData data) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateSceneViewData(data);
        }

        ALog.d(TAG, "updateSceneViewData(): data.status: " + (null == data ? null : data.state));
        ALog.d(TAG, "updateSceneViewData(): ret: " + ret);

        return ret;
    }

    public boolean updateSceneViewData(List<SceneViewData> data) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateSceneViewData(true, data);
        }

        ALog.d(TAG, "updateSceneViewData(): data.size: " + ((null == data) ? null : data.size()));
        ALog.d(TAG, "updateSceneViewData(): ret: " + ret);

        return ret;
    }

    public boolean updateHealthViewData(HealthViewData data) {
        boolean ret = false;
        if (!isFinishing() && null != dataHolder) {
            ret = dataHolder.updateHealthViewData(true, data);
        }

        ALog.d(TAG, "updateHealthViewData(): data.Null: " + (null == data));
        ALog.d(TAG, "updateHealthViewData(): ret: " + ret);

        return ret;
    }

    // Returns a time-of-day greeting joined to the nickname, or to the guest name when logged out.
    String generateGreetingData(boolean isLogin) {
        String greeting = "";
        String nick;

        int hourOfDay = 0;
        int minute = 0;
        int time = 0;

        Calendar calendar = Calendar.getInstance();
        minute = calendar.get(Calendar.MINUTE);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60;
        // Minutes since midnight: 14:30 gives 14*60+30 = 870, which falls in 810–1109 and picks
        // the afternoon greeting. The ranges are night 0–329 and 1110–1439, early morning 330–509,
        // morning 510–689 and noon 690–809, so every minute from 0 to 1439 picks a greeting.
        time = hourOfDay + minute;

        // 按当天的分钟数选择问候语
        if ((time >= 0 && time <= 329) || (1109 < time && time <= 1439)) {
            greeting = getString(ResourceIds3.StyleIds.greetingNight);
        } else if (329 < time && time <= 509) {
            greeting = getString(ResourceIds3.StyleIds.greetingEarlyMorning);
        } else if (509 < time && time <= 689) {
            greeting = getString(ResourceIds3.StyleIds.greetingMorning);
        } else if (689 < time && time <= 809) {
            greeting = getString(ResourceIds3.StyleIds.greetingNoon);
        } else if (809 < time && time <= 1109) {
            greeting = getString(ResourceIds3.StyleIds.greetingAfternoon);
        }

        // Logged-in users are greeted by nickname; everyone else gets the guest name resource.
        if (isLogin) {
            nick = LoginBusiness.getNick();
        } else {
            nick = getString(ResourceIds3.StyleIds.guestName);
        }
        // Joins the two with a fullwidth comma. An empty nickname leaves the greeting alone, and
        // an empty greeting yields just the nickname.
        if (!TextUtils.isEmpty(greeting)) {
            if (TextUtils.isEmpty(nick)) {
                greeting = greeting;
            } else {
                greeting = greeting + "\uFF0C" + nick;
            }
        } else {
            greeting = nick;
        }

        return greeting;
    }

    // Fills the cards from the on-disk cache, but only while the holder is empty and the user is
    // logged in, then queues a list refresh.
    class ReadCacheTask implements Runnable {
        @Override
        public void run() {
            ALog.d(TAG + "_ReadCacheTask", "run()");
            List<DeviceViewData> devViewDataList = new ArrayList<DeviceViewData>();

            List<SceneViewData> sceneViewDataList = new ArrayList<SceneViewData>();

            // Each card section has its own cache key; weather and health read single objects,
            // devices and scenes read lists.
            WeatherViewData weatherViewData = (WeatherViewData) DeviceDataHolder.readCache("home3_device_weather_key", WeatherViewData.class);
            devViewDataList = (ArrayList<DeviceViewData>) DeviceDataHolder.readCache("home3_device_devices_key", DeviceViewData.class);
            sceneViewDataList = (ArrayList<SceneViewData>) DeviceDataHolder.readCache("home3_device_scene_key", SceneViewData.class);
            HealthViewData healthViewData = (HealthViewData) DeviceDataHolder.readCache("home3_device_health_key", HealthViewData.class);

            // The cache is read before these checks, so a task that quits here has still done the
            // reads.
            if (null == dataHolder) {
                ALog.d(TAG + "_ReadCacheTask", "run(): dataHolder: (null == dataHolder)");
                return;
            } else {
                if (!dataHolder.isEmpty()) {
                    ALog.d(TAG + "_ReadCacheTask", "run(): dataHolder is no empty");
                    return;
                }
            }

            if (!LoginBusiness.isLogin()) {
                ALog.d(TAG + "_ReadCacheTask", "run(): dose not LOGIN");
                return;
            }

            // update(false, ...) differs from the refresh path, which passes true; on a false
            // result no redraw is queued.
            if (!dataHolder.update(false, weatherViewData, devViewDataList, sceneViewDataList, healthViewData)) {
                ALog.d(TAG + "_ReadCacheTask", "run(): dataHolder.update(): false");
                return;
            }

            ALog.d(TAG + "_ReadCacheTask", "run(): MSG_UPDATE_VIEW_LIST");
            sendMessage(DeviceActivity.MSG_UPDATE_VIEW_LIST, 0, 0, null);
        }
    }

    // Each cache writer is handed to ThreadUtils as a task. Weather takes the view object, while
    // the others take the raw JSON string.
    public void updateCache_WeatherViewData(WeatherViewData data) {
        ThreadUtils.submitTask(new WeatherCacheTask(this, data), false);
    }

    public void updateCache_HealthViewData(String jsonData) {
        ThreadUtils.submitTask(new HealthCacheTask(this, jsonData), false);
    }

    public void updateCache_DeviceViewData(String jsonData) {
        ThreadUtils.submitTask(new DevicesCacheTask(this, jsonData), false);
    }

    public void updateCache_SceneViewData(String jsonData) {
        ThreadUtils.submitTask(new SceneCacheTask(this, jsonData), false);
    }

    // Null data shows the guest name and the default logo; otherwise the greeting is set and the
    // logo is loaded.
    public void refreshTopBarView(TopBarViewData data) {
        if (isFinishing()) {
            return;
        }

        if (null != data) {
            greetingTextView.setText(data.greeting);

            String userLogo = data.userLogoUrl;
            // An empty or missing URL falls back to the default logo resource.
            if (TextUtils.isEmpty(userLogo)) {
                userLogoImageView.setImageResource(ResourceIds3.Drawable2.defaultUserLogo);
            } else {
                // Loads the logo through ImageLoader4, rounding it into the view on success. On
                // failure it clears the view's tag, and the default logo serves as the error
                // image.
                ImageLoader4.instance()
                        .with(getApplication())
                        .load(userLogo)
                        .succListener(new RoundedImageListener(userLogoImageView))
                        .failListener(new ClearTagListener(userLogoImageView))
                        .error(ResourceIds3.Drawable2.defaultUserLogo)
                        .fetch();

            }
            ImageLoader4.instance()
                    .with(getApplication())
                    .load(userLogo)
                    .succListener(new RoundedImageListener(userLogoImageView))
                    .failListener(new ClearTagListener(userLogoImageView))
                    .error(ResourceIds3.Drawable2.defaultUserLogo)
                    .fetch();
        } else {
            greetingTextView.setText(ResourceIds3.StyleIds.guestName);
            userLogoImageView.setImageResource(ResourceIds3.Drawable2.defaultUserLogo);
        }
    }

    // Replaces the adapter's whole data set, a null list included, and redraws every row.
    public void refreshListView(List<IViewData> sceneViewData) {
        if (isFinishing()) {
            return;
        }

        ALog.d(TAG, "refreshListView(): data.size: " + (null == sceneViewData ? "null" : sceneViewData.size()));

        recyclerAdapter.setData(sceneViewData);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void refreshSwipeRefreshLayout(boolean enable) {
        // The guide view hears about the refresh state first. setRefreshing then runs directly on
        // the main thread, or is posted to the view from any other thread.
        guideViewHolder.onRefreshingChanged(enable);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            swipeRefreshLayout.setRefreshing(enable);
        } else {
            swipeRefreshLayout.post(new SetRefreshingTask(this, enable));
        }
    }
}
