/*
 * Runs the mine page: a header that switches between logged-in and logged-out containers with
 * nickname, avatar and a home background image, a list of menu rows that open router addresses,
 * and the shared bottom bar. MinePresenter drives it through refreshUserItem and
 * refreshFirmwareUpgrade, triggered from onResume once the user is logged in. The background comes
 * from HomeGroupStore.locationImage: the disk bitmap cache is tried first, then a network fetch,
 * and while the address is still empty a RefreshHandler retries every 500 ms for about five
 * seconds. The handler and cache are static, so each new instance takes them over and onDestroy
 * releases only the ones it created.
 */
package com.aliyun.alink.page.home3.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.home3.common.Home3BottomBarHelper;
import com.aliyun.alink.page.home3.mine.permission.PermissionSettingActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.lang.ref.WeakReference;

import unnamed.DeviceGuidanceChecker;
import unnamed.DiskLruCacheManager;
import unnamed.DisplayUtils;
import unnamed.HomeBarClickListener;
import unnamed.HomeGroupStore;
import unnamed.ImageLoader3;
import com.taobao.phenix.intf.PhenixCreator;
import unnamed.ImageSuccessEvent;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;
import unnamed.ResultEvent;

@InjectTBS(pageKey = "page-mine", pageName = "page-mine")
@InjectAEvent({@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent"),})
public class MineActivity extends AActivity implements View.OnLongClickListener, IMinePageView {

    // Static, so RefreshHandler can post its follow-up retries through it. It is replaced in every
    // onCreate and set to null in the onDestroy of the instance that created it.
    private static Handler refreshHandler;
    @InjectView("linearlayout_setting_home_login_container")
    private View loginContainer;
    @InjectView("linearlayout_setting_home_unlogin_container")
    private View unloginContainer;
    @InjectView("textview_user_nick")
    private TextView nickText;
    @InjectView("imageview_user_avatar")
    private ImageView avatarImage;
    @InjectView("imageview_mine_background")
    private ImageView backgroundImage;
    // Red dot inside the firmware upgrade row, looked up in initMenu and shown while
    // refreshFirmwareUpgrade receives true.
    private View firmwareRedCircle;
    private MinePresenter presenter;
    private DeviceGuidanceChecker guidanceHelper;
    // Set once onResume has shown the login page; a later resume that is still logged out then
    // finishes the activity instead of prompting again.
    private boolean loginPrompted;
    private Home3BottomBarHelper bottomBarHelper;
    // 开始等待家庭背景地址的时间, 超过5秒后不再重试
    private long lastUserRefreshTime;
    // 家庭背景采用缓存管理器缓存
    private static DiskLruCacheManager bitmapCache = null;
    // The cache this instance created; onDestroy compares it with the static field so that
    // destroying an older instance does not tear down a cache that a newer instance has put in its
    // place.
    private DiskLruCacheManager ownedBitmapCache = null;
    // -- 家庭背景图片加载
    private PhenixCreator pendingImageRequest = null;
    // Success callback of the background fetch: a usable bitmap is stored in the disk cache under
    // the raw HomeGroupStore.locationImage key, not the resized fetch url, which is the key
    // loadBackground looks up next time. A result without drawable or bitmap shows the default
    // background instead; both paths return true.
    private IPhenixListener<ImageSuccessEvent> bitmapListener = new IPhenixListener<ImageSuccessEvent>() {
        @Override
        public boolean onHappen(ImageSuccessEvent succEvent) {
            BitmapDrawable drawable = succEvent.getDrawable();
            if (null != drawable) {
                Bitmap bitmap = drawable.getBitmap();
                if (null != bitmap) {
                    bitmapCache.cacheBitmap(HomeGroupStore.locationImage, bitmap);
                    backgroundImage.setImageBitmap(bitmap);
                    return true;
                }
            }
            backgroundImage.setImageResource(ResourceIds.Drawable2.homepage_bg);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.home4_activity_mine);
        super.onCreate(savedInstanceState);
        bottomBarHelper = new Home3BottomBarHelper();
        bottomBarHelper.init(this,
                             ResourceIds.ViewIds.home3_bottombar_layout,
                             ResourceIds.ViewIds.home3_homebaritem_market,
                             new HomeBarClickListener(this));
        initMenu();
        // Each onCreate replaces the static cache and handler and records which cache it owns, so
        // onDestroy can release only its own.
        bitmapCache = new DiskLruCacheManager(getApplicationContext(), "bgbitmap");
        ownedBitmapCache = bitmapCache;
        refreshHandler = new RefreshHandler(this);
        this.guidanceHelper = new DeviceGuidanceChecker(this);
        presenter = new MinePresenter();
        presenter.attach(this);
    }

    // Failure callback of the background fetch; any failure shows the default background.
    private IPhenixListener<ResultEvent> fallbackListener = new IPhenixListener<ResultEvent>() {
        @Override
        public boolean onHappen(ResultEvent resultEvent) {
            setDefaultBackground();
            return true;
        }
    };

    // Binds every menu row once: label, optional description and icon, click-tracking id, and the
    // address or listener it opens. The automate, scene and device addresses embed the
    // HomeGroupStore group id, name and owner as they are at onCreate time, so a later change
    // there is not reflected until the activity is recreated.
    private void initMenu() {
        nickText = (TextView) findViewById(ResourceIds.ViewIds.textview_user_nick);
        nickText.setOnLongClickListener(this);
        IconMenuItem myHome = new IconMenuItem(findViewById(ResourceIds.ViewIds.layout_container_item_my_home));
        myHome.setName(getString(ResourceIds.StringIds.home4_setting_home_item_my_home));
        myHome.setDes(getString(ResourceIds.StringIds.home4_setting_home_item_my_home_des));
        myHome.setBuryPoint("click-myHome");
        myHome.setOnClick("alink://p.aliplus.com/app-revision.app_revision_my_homes", true);
        myHome.setImageIcon(BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.mine_my_family));
        IconMenuItem automate = new IconMenuItem(findViewById(ResourceIds.ViewIds.layout_container_item_automate));
        automate.setName(getString(ResourceIds.StringIds.home4_setting_home_item_automate));
        automate.setDes(getString(ResourceIds.StringIds.home4_setting_home_item_automate_des));
        automate.setBuryPoint("click-auto");
        automate.setImageIcon(BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.mine_automate));
        URL url = new URL("alink://local/auto/autolist.php");
        url.addParameter("SCENE_GROUPID", HomeGroupStore.groupId);
        url.addParameter("SCENE_GROUPNAME", HomeGroupStore.locationName);
        url.addParameter("SCENE_OWNERID", HomeGroupStore.ownerId);
        automate.setOnClick(url.toString(), true);
        MenuItem2 setting = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_setting));
        setting.setName(getString(ResourceIds.StringIds.home4_setting_home_item_setting));
        setting.setBuryPoint("click-setting");
        // Settings is the only address row that skips the login check.
        setting.setOnClick("alink://p.aliplus.com/app-revision.app_revision_settings", false);
        MenuItem2 scene = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_scene));
        scene.setName(getString(ResourceIds.StringIds.home4_setting_home_item_scene));
        scene.setBuryPoint("click-scene");
        URL url2 = new URL("alink://local/scene/my/scenelist.php");
        url2.addParameter("SCENE_GROUPID", HomeGroupStore.groupId);
        url2.addParameter("SCENE_GROUPNAME", HomeGroupStore.locationName);
        url2.addParameter("SCENE_OWNERID", HomeGroupStore.ownerId);
        scene.setOnClick(url2.toString(), true);
        MenuItem2 device = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_device));
        device.setName(getString(ResourceIds.StringIds.home4_setting_home_item_device));
        device.setBuryPoint("click-device");
        URL url3 = new URL("alink://p.aliplus.com/app-revision");
        url3.addParameter("groupId", HomeGroupStore.groupId);
        device.setOnClick(url3.toString(), true);
        MenuItem2 firmwareUpgrade = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_firmware_upgrade));
        // The dot is looked up inside this row's view; if the row has none, the field stays null
        // and refreshFirmwareUpgrade does nothing.
        firmwareRedCircle = firmwareUpgrade.findView(ResourceIds.ViewIds.framelayout_red_circle_container);
        firmwareUpgrade.setOnClick("alink://p.aliplus.com/app-revision.app_revision_firmware_upgrade", true);
        firmwareUpgrade.setName(getString(ResourceIds.StringIds.home4_setting_home_item_firmware_upgrade));
        firmwareUpgrade.setBuryPoint("click-upgradeList");

        MenuItem2 firmwarePermission = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_firmware_permission));
        firmwarePermission.setName("系统权限设置");
        firmwarePermission.setBuryPoint("click-permission");
        // A plain listener replaces the row's own click handler, so this row opens its page with
        // no login check.
        firmwarePermission.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineActivity.this, PermissionSettingActivity.class));
            }
        });

        MenuItem2 cookbook = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_cookbook));
        cookbook.setOnClick("alink://p.aliplus.com/Cookbook", true);
        cookbook.setName(getString(ResourceIds.StringIds.home4_setting_home_item_cookbook));
        cookbook.setBuryPoint("click-cookbook");
        MenuItem2 health = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_health));
        health.setOnClick("alink://router/health/index", true);
        health.setName(getString(ResourceIds.StringIds.home4_setting_home_item_health));
        health.setBuryPoint("click-health");
        MenuItem2 energycontrol = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_energycontrol));
        energycontrol.setOnClick("http://gaic.alicdn.com/aic/h5/release/energy_control/app.html?cdnpath=energy_control", true);
        energycontrol.setName(getString(ResourceIds.StringIds.home4_setting_home_item_energycontrol));
        energycontrol.setBuryPoint("click-energyManagement");
        MenuItem2 virtualdevice = new MenuItem2(findViewById(ResourceIds.ViewIds.layout_container_item_virtualdevice));
        virtualdevice.setOnClick("https://gaic.alicdn.com/aic/h5/release/device_experience/app.html?cdnpath=device_experience&model=device_experience&version=device_experience&alink_navcfg={\"title\":\"选择设备\",\"type\":\"solid\"}&env=release", true);
        virtualdevice.setName(getString(ResourceIds.StringIds.home4_setting_home_item_virtualdevice));
        virtualdevice.setBuryPoint("click-virtualDevice");
    }

    @Override
    public void refreshUserItem(boolean isLogin, String userName, String userAvatar) {
        ALog.i("MineActivity", "refreshUserItem: " +
                "login:" + isLogin);
        ALog.i("MineActivity", "refreshUserItem: " +
                "username:" +
                userName);
        ALog.i("MineActivity", "refreshUserItem: " +
                "userAvatar:" +
                userAvatar);
        if (isLogin) {
            unloginContainer.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);
            nickText.setText(userName);

            // 家庭背景采用缓存管理器缓存
            String url = HomeGroupStore.locationImage;
            if (TextUtils.isEmpty(url)) {
                setDefaultBackground();

                // 背景地址尚未就绪, 先显示默认背景, 稍后重试加载
                lastUserRefreshTime = System.currentTimeMillis();
                refreshHandler.sendEmptyMessageDelayed(RefreshHandler.MSG_REFRESH_BACKGROUND, 500);
            } else {
                // Resetting to 0 means any retry still queued loads straight away, since the
                // elapsed time then far exceeds 5000 ms.
                lastUserRefreshTime = 0L;
                loadBackground(url);
            }
            ImageLoader3
                    .instance()
                    .with(getApplicationContext())
                    .load(userAvatar)
                    .into(avatarImage);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (ResourceIds.ViewIds.textview_user_nick == v.getId() && LoginBusiness.isLogin()) {
            URL openChat = URL.get("alink://com.aliyun.alink.page.cchelper/dialog");
            openChat.addParameter("model", "");
            openChat.addParameter("type", "APP_ISSUE");
            openChat.addParameter("fromAppPanelType", "SETTING_APP_PANEL");
            ARouter.navigate(getApplicationContext(), openChat.toString());
        }
        return true;
    }

    // Shows the cached bitmap for HomeGroupStore.locationImage when there is one; otherwise
    // fetches a resized copy of url and leaves the result to the listeners. The requested size is
    // half the screen width, so a 1080 px wide screen passes 540 to getValidImageSize.
    private void loadBackground(String url) {
        Bitmap bitmap = bitmapCache.getBitmap(HomeGroupStore.locationImage);
        if (null != bitmap) {
            backgroundImage.setImageBitmap(bitmap);
        } else {
            url = ImageUrlUtils.picUrlProcessWithQX(url,
                                                    ImageUrlUtils.getValidImageSize(
                                                            (int) DisplayUtils.getScreenWidth(
                                                                    this) / 2,
                                                            true), "100");
            // Listeners are removed from any earlier fetch first, so a late result from it cannot
            // overwrite the newer background.
            if (pendingImageRequest != null) {
                pendingImageRequest.succListener(null);
                pendingImageRequest.failListener(null);
                pendingImageRequest = null;
            }
            pendingImageRequest = ImageLoader3
                    .instance()
                    .with(getApplicationContext())
                    .load(url);
            pendingImageRequest.succListener(bitmapListener)
                    .failListener(fallbackListener)
                    .fetch();
        }
    }

    // Called directly, by the fetch failure listener, and by the retry handler while the address
    // is still empty.
    void setDefaultBackground() {
        Drawable bg = getResources().getDrawable(ResourceIds.Drawable2.homepage_bg);
        setBackground(bg);
    }

    void setBackground(Drawable drawable) {
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void refreshFirmwareUpgrade(boolean hasDevice) {
        ALog.e("MineActivity", "refreshFirmwareUpgrade: " +
                "hasDevice:" + hasDevice);
        if (firmwareRedCircle != null) {
            firmwareRedCircle.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Three cases by login state. The first resume while logged out shows login and sets
        // loginPrompted; a resume still logged out after that finishes the page; any logged-in
        // resume clears the flag, checks device guidance, updates the bottom bar and asks the
        // presenter for user info and firmware data. For example, opening logged out and
        // cancelling login prompts once, then closes on the next resume.
        super.onResume();
        if (LoginBusiness.isLogin() == false && this.loginPrompted == false) {
            this.loginPrompted = true;
            LoginBusiness.showLogin();
        } else if (LoginBusiness.isLogin() == false && this.loginPrompted == true) {
            finish();
        } else {
            this.loginPrompted = false;
            guidanceHelper.checkDeviceGuidance();
            bottomBarHelper.onResume();
            presenter.refreshUserInfo();
            presenter.requestData();
        }
    }

    @Override
    protected void onPause() {
        // Flushes the shared cache on each pause, whichever instance created it.
        super.onPause();
        if (bitmapCache != null) {
            bitmapCache.onFlush();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from the bus and drops the listeners of any pending fetch so no
        // callback reaches this page afterwards. The static cache and handler are released only
        // while they are still the ones this instance created, since a newer instance may already
        // be using replacements.
        super.onDestroy();
        presenter.destroy();
        bottomBarHelper.onDestory();
        if (pendingImageRequest != null) {
            pendingImageRequest.succListener(null);
            pendingImageRequest.failListener(null);
            pendingImageRequest = null;
        }
        if (bitmapCache != null && bitmapCache == ownedBitmapCache) {
            bitmapCache.onDestroy();
            bitmapCache = null;
        }
        if (refreshHandler != null && ((RefreshHandler) refreshHandler).mActivity.get() == this) {
            refreshHandler.removeMessages(RefreshHandler.MSG_REFRESH_BACKGROUND);
            refreshHandler = null;
        }
    }

    // Menu row that adds a description line and an icon to MenuItem2; each setter does nothing
    // when the row layout lacks that view.
    static class IconMenuItem
            extends MenuItem2 {

        TextView descText;
        ImageView iconImage;

        public IconMenuItem(View item) {
            super(item);
            this.descText = (TextView) item.findViewById(ResourceIds.ViewIds.textview_mine_item_des);
            this.iconImage = (ImageView) item.findViewById(ResourceIds.ViewIds.imageview_mine_item_image);
        }

        public void setImageIcon(Bitmap bitmap) {
            if (this.iconImage != null) {
                this.iconImage.setImageBitmap(bitmap);
            }
        }

        public void setDes(String text) {
            if (this.descText != null) {
                this.descText.setText(text);
            }
        }
    }

    // Binds one menu row view: a name label, a click-tracking id, and either a router address or a
    // custom listener. With an address, this object itself becomes the row's click listener.
    static class MenuItem2 implements View.OnClickListener {

        View itemView;
        TextView nameText;
        String clickUrl;
        boolean requireLogin;
        String buryPointId;

        public MenuItem2(View item) {
            this.itemView = item;
            this.nameText = (TextView) item.findViewById(ResourceIds.ViewIds.textview_mine_item_name);
        }

        public void setName(String text) {
            if (this.nameText != null) {
                this.nameText.setText(text);
            }
        }

        /**
         * Both overloads set the view's listener, so whichever setOnClick runs last decides what a
         * click does.
         */
        public void setOnClick(String url, boolean loginCheck) {
            clickUrl = url;
            requireLogin = loginCheck;
            if (itemView != null) {
                itemView.setOnClickListener(this);
            }
        }

        public void setOnClick(View.OnClickListener listener) {
            if (itemView != null) {
                itemView.setOnClickListener(listener);
            }
        }

        public void setBuryPoint(String id) {
            this.buryPointId = id;
        }

        @Override
        public void onClick(View v) {
            if ( !TextUtils.isEmpty(buryPointId)) {
                TBS.Adv.ctrlClicked(CT.Button, buryPointId);
            }
            if ( !TextUtils.isEmpty(clickUrl)) {
                if (this.requireLogin && LoginBusiness.isLogin() == false) {
                    LoginBusiness.showLogin();
                } else {
                    ARouterUtil.navigate(v.getContext(), clickUrl, null);
                }
            }
        }

        public View findView(int id) {
            if (this.itemView != null) {
                return this.itemView.findViewById(id);
            }
            return null;
        }
    }

    // Retries the background load while HomeGroupStore.locationImage is empty. It holds the
    // activity weakly so a queued message does not keep a closed page alive, and drops the message
    // once that page is gone or finishing.
    static class RefreshHandler extends Handler {

        private static final int MSG_REFRESH_BACKGROUND = 2003;
        private final WeakReference<MineActivity> mActivity;

        public RefreshHandler(MineActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_BACKGROUND: {
                    if (null == mActivity || null == mActivity.get() ||
                            mActivity.get().isFinishing()) {
                        break;
                    }
                    String url = HomeGroupStore.locationImage;
                    if (TextUtils.isEmpty(url) &&
                            (System.currentTimeMillis() - mActivity.get().lastUserRefreshTime
                                    <= 5000L)) {
                        mActivity.get().setDefaultBackground();
                        // Reposts through the static field, which holds the handler of the most
                        // recently created instance.
                        MineActivity.refreshHandler
                                .sendEmptyMessageDelayed(MSG_REFRESH_BACKGROUND, 500);
                    } else {
                        mActivity.get().loadBackground(url);
                    }
                }
            }
        }
    }
}
