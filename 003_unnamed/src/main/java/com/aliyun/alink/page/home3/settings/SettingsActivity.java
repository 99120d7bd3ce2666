/*
 * Shows a settings panel that slides in over the screen and lets the user open feature pages or
 * log in and out. On creation it wires each tappable row to one click handler and requests the
 * user's home list. It then measures the screen, top-bar and status-bar heights, plays the show
 * animation and loads remote config. On every resume it redraws the nickname, avatar and login
 * button from the current login state. Events are handed to UI-thread tasks, and the static
 * helpers let those task and listener classes reach this instance's private members and views.
 */
package com.aliyun.alink.page.home3.settings;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.configcenter.AConfigCenter;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.guide.event.GuideHomeLocationListEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.taobao.phenix.intf.event.IPhenixListener;

import unnamed.BitmapUtils;
import unnamed.DisplayUtils;
import unnamed.GuideBusiness;
import unnamed.HomeCache;
import unnamed.ImageFailEvent;
import unnamed.ImageLoader3;
import unnamed.ResourceIds3;
import unnamed.SettingsEnergyControlConfigListener;
import unnamed.SettingsRefreshTask;
import unnamed.SettingsAnimationEndListener;
import unnamed.SettingsAnimationStartListener;
import unnamed.ImageSuccessEvent;
import unnamed.SettingsLoginStateTask;
import unnamed.ThreadUtils;

/**
 * The handlers are bound by these method-name strings, so the strings must match the public
 * handler methods below or the events will not reach them.
 */
@InjectAEvent({
@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent"),
@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GuideHomeLocationListEvent.class, method = "onGuideHomeLocationListEvent"), })
@InjectTBS(pageKey = "SettingsActivity", pageName = "SettingsActivity")
public class SettingsActivity extends AActivity implements View.OnClickListener, View.OnLongClickListener {

    @InjectView("home3_settings_layout_close")
    private View closeLayout;
    @InjectView("home3_settings_imagebutton_exit")
    private ImageButton exitButton;
    @InjectView("home3_settings_imageview_userlogo")
    private ImageView userLogoView;
    @InjectView("home3_settings_textview_usernick")
    private TextView userNickView;
    @InjectView("home3_settings_layout_devicemanage")
    private View deviceManageLayout;
    @InjectView("home3_settings_layout_scenemanage")
    private View sceneManageLayout;
    @InjectView("home3_settings_layout_familymembers")
    private View familyMembersLayout;
    @InjectView("home3_settings_layout_homeinfo")
    private View homeInfoLayout;
    @InjectView("home3_settings_layout_powermanage")
    private View powerManageLayout;
    @InjectView("home3_settings_layout_feedback")
    private View feedbackLayout;
    @InjectView("home3_settings_layout_about")
    private View aboutLayout;
    @InjectView("home3_settings_button_login")
    private Button loginButton;

    @InjectView("home3_settings_upview")
    private View upView;
    // One duration in milliseconds, shared by the show and hide animator sets.
    private final int animationDuration = 300;
    // These three values are zero until onCreate measures them, and both animations read them, so
    // no animation may run before that point.
    private float screenHeight = 0;
    private float topBarHeight = 0;
    private float statusBarHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds3.layout.home3_settings_activity);
        super.onCreate(savedInstanceState);

        closeLayout.setOnClickListener(this);

        exitButton.setOnClickListener(this);

        userLogoView.setOnClickListener(this);
        userNickView.setOnClickListener(this);
        userNickView.setLongClickable(true);
        userNickView.setOnLongClickListener(this);

        deviceManageLayout.setOnClickListener(this);
        sceneManageLayout.setOnClickListener(this);
        familyMembersLayout.setOnClickListener(this);
        homeInfoLayout.setOnClickListener(this);
        powerManageLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        loginButton.setOnClickListener(this);

        // Requests the home list early with an empty first argument; onGuideHomeLocationListEvent
        // is the handler subscribed to that event type.
        GuideBusiness.getInstance(getChannelID()).getUserHomeInfoList("", false);

        //init view params
        screenHeight = DisplayUtils.getScreenHeight(this);
        // The top bar is a fixed 55dp, converted to pixels so it can be subtracted from the pixel
        // screen height in the animations.
        topBarHeight = DisplayUtils.convertDp2Px(this, 55f);
        statusBarHeight = getStatusBarHeight();

        // This must follow the three measurements, because the animators capture the start and end
        // positions when they are built.
        playShowAnimation();
        loadRemoteConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only at creation, so returning from the login screen shows the
        // new nickname and avatar.
        refreshUserInfo();

        boolean isLogin = LoginBusiness.isLogin();
        updateLoginButton(isLogin);
    }

    @Override
    public void finish() {
        super.finish();

        // Passing zero for both transitions suppresses the window animation, since the panel
        // already animates itself out in playHideAnimation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int viewId = view.getId();
        // Avatar and nickname taps do something only when logged out, by opening login; a
        // logged-in tap is ignored, and the nickname's long press is handled in onLongClick.
        if (viewId == ResourceIds3.id.home3_settings_imageview_userlogo || viewId == ResourceIds3.id.home3_settings_textview_usernick) {
            // user logo, user nick
            if (!LoginBusiness.isLogin()) {
                LoginBusiness.showLogin();
            }
        } else if (viewId == ResourceIds3.id.home3_settings_layout_close || viewId == ResourceIds3.id.home3_settings_imagebutton_exit) {
            //hide anim
            playHideAnimation();
        } else if (viewId == ResourceIds3.id.home3_settings_layout_devicemanage) {
            // 设备管理
            if (!LoginBusiness.isLogin()) {
                // Each feature row below follows the same gate: a logged-out user is sent to login
                // instead of to the page.
                LoginBusiness.showLogin();
            } else {
                String url = "alink://local/home3/deviceManager.html";
                ARouter.navigate(this, url);
            }
        } else if (viewId == ResourceIds3.id.home3_settings_layout_scenemanage) {
            // 场景管理
            if (!LoginBusiness.isLogin()) {
                LoginBusiness.showLogin();
            } else {
                String url = "alink://local/home3/scene";
                // The wrapper appends scene_from=menu as a query parameter before the string is
                // routed.
                URL realUrl = new URL(url);
                realUrl.addParameter("scene_from", "menu");
                ARouter.navigate(this, realUrl.toString());
            }
        } else if (viewId == ResourceIds3.id.home3_settings_layout_familymembers) {
            // 家庭播报，家庭成员
            if (!LoginBusiness.isLogin()) {
                LoginBusiness.showLogin();
            } else {
                ARouter.navigate(this, "https://home-portal.example/router/family");
            }
        } else if (viewId == ResourceIds3.id.home3_settings_layout_homeinfo) {
            // 家庭信息
            if (!LoginBusiness.isLogin()) {
                LoginBusiness.showLogin();
            } else {
                String url = "https://guide-portal.example/guide/home_list.php";
                ARouter.navigate(this, url);
            }
        } else if (viewId == ResourceIds3.id.home3_settings_layout_powermanage) {
            // 能耗管理
            if (!LoginBusiness.isLogin()) {
                LoginBusiness.showLogin();
            } else {
                try {
                    // The target comes from the remote config object "energyControl". If that
                    // object or key is missing, the resulting exception is logged by the catch
                    // below and the tap does nothing.
                    String url = AConfigCenter.getInstance().getConfigDataObject("energyControl").getString("url");
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        URL realUrl = new URL(url);
                        ARouter.navigate(this, realUrl.toString());
                    }
                } catch (Exception e) {
                    ALog.e("SettingsActivity", "to engry control error", e);
                }
            }
        } else if (viewId == ResourceIds3.id.home3_settings_layout_feedback) {
            // 反馈中心
            if (!LoginBusiness.isLogin()) {
                LoginBusiness.showLogin();
            } else {
                String url = "https://static-cdn.example/aic/h5/" + AConfigure.getH5Env() + "/feedback-system/app.html?from=SETTING_APP_PANEL";
                ARouter.navigate(this, url);
            }
        } else if (viewId == ResourceIds3.id.home3_settings_layout_about) {
            // 关于
            String url = "https://assets-cdn.example/aic/home-about/app.html?alink_navcfg=%7B\"title\":\"\u5173\u4e8e\",\"type\":\"solid\"%7D";
            // The About page is the only row that opens regardless of login state.
            ARouter.navigate(this, url);
        } else if (viewId == ResourceIds3.id.home3_settings_button_login) {
            // login button
            if (LoginBusiness.isLogin()) {
                // The button acts on the current state, logging out or showing login. The activity
                // finishes in both cases, without the hide animation.
                LoginBusiness.logout();
            } else {
                LoginBusiness.showLogin();
            }

            finish();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true for any non-null view, so the long press is consumed even when it is not on
        // the nickname or the user is logged out.
        if (v != null) {
            if (v.getId() == ResourceIds3.id.home3_settings_textview_usernick) {
                if (true == LoginBusiness.isLogin()) {
                    URL url = URL.get("alink://com.aliyun.alink.page.cchelper/dialog");
                    url.addParameter("model", "");
                    url.addParameter("type", "APP_ISSUE");
                    url.addParameter("fromAppPanelType", "SETTING_APP_PANEL");

                    // Routes with the application instance instead of this activity, and sends an
                    // empty model parameter.
                    ARouter.navigate(AlinkApplication.getInstance(), url.toString());
                }
            }
            return true;
        }

        return false;
    }

    /**
     * 当前用户信息更新事件的回调
     */
    public void onUserInfoChangedEvent(final UserInfoChangedEvent aEvent) {
        // Posting to the UI thread keeps the view updates on the main thread, whichever thread
        // delivers the event.
        ThreadUtils.runOnUiThread(new SettingsLoginStateTask(this));
    }

    public void onGuideHomeLocationListEvent(final GuideHomeLocationListEvent aEvent) {
        ThreadUtils.runOnUiThread(new SettingsRefreshTask(this));
    }

    private void refreshUserInfo() {
        // These updates are skipped once the activity is finishing, because the posted tasks and
        // callbacks that reach them can run after the panel closes.
        if (isFinishing()) {
            return;
        }

        boolean isLogin = LoginBusiness.isLogin();

        String userLogoUrl = null;
        // The avatar URL is requested at 80x80 only when logged in. When logged out it stays null,
        // which sends the flow to the default-image branch below.
        if (isLogin) {
            // 获取用户头像，并刷新到界面
            userLogoUrl = LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 80, 80);
        }
        if (isLogin) {
            // 刷新用户昵称
            String userNick = LoginBusiness.getNick();
            userNickView.setText(userNick);
        } else {
            userNickView.setText(getString(ResourceIds3.string.home3_settings_unlogin_nick));
            userLogoView.setImageResource(ResourceIds3.drawable.home3_settings_default_userlogo);
        }

        if (TextUtils.isEmpty(userLogoUrl)) {
            userLogoView.setImageResource(ResourceIds3.drawable.home3_settings_default_userlogo);
        } else {
            // The image loads asynchronously with the application context. On success the listener
            // rounds the bitmap and tags the view with its URL. On failure the tag is cleared and
            // the error drawable is shown.
            ImageLoader3.instance().with(getApplication()).load(userLogoUrl) //
                    .succListener(new RoundedLogoSuccessListener(userLogoView)) //
                    .failListener(new ClearTagOnFailListener(userLogoView)) //
                    .error(ResourceIds3.drawable.home3_settings_default_userlogo) //
                    .fetch();
        }
    }

    private void updateLoginButton(boolean isLogin) {
        if (isFinishing()) {
            return;
        }

        // The tag records, as a Boolean, the login state the button was last drawn for.
        loginButton.setTag(isLogin);

        int strId = isLogin ? ResourceIds3.string.home3_settings_logout : ResourceIds3.string.home3_settings_login;
        loginButton.setText(strId);
    }

    private void updateHomeInfoVisibility() {
        if (isFinishing()) {
            return;
        }

        boolean show = true;
        boolean isLogin = LoginBusiness.isLogin();
        if (!isLogin) {
            show = false;
        } else {
            // The home-info row shows only when logged in and HomeCache.homeList has at least one
            // entry. A null or empty list hides it with GONE, so it takes no space.
            if (null == HomeCache.homeList || HomeCache.homeList.size() <= 0) {
                show = false;
            }
        }

        homeInfoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void playShowAnimation() {
        // The panel drops from y = -(screenHeight - topBarHeight) to 0, while the exit button
        // rises from the screen bottom to screenHeight - topBarHeight - statusBarHeight. For
        // example, 1920, 165 and 75 give a panel start of -1755 and a button end of 1680.
        ObjectAnimator upViewBottomAnim = ObjectAnimator.ofFloat(upView, "y", -(screenHeight - topBarHeight), 0f);
        ObjectAnimator exitButtonBottomAnim = ObjectAnimator.ofFloat(exitButton, "y", screenHeight, screenHeight - topBarHeight - statusBarHeight);
        upViewBottomAnim.addListener(new SettingsAnimationStartListener(this));
        AnimatorSet bottomSet = new AnimatorSet();
        bottomSet.setDuration(animationDuration);
        bottomSet.play(exitButtonBottomAnim).with(upViewBottomAnim);
        bottomSet.start();
    }

    private void playHideAnimation() {
        // These ranges are the exact reverse of playShowAnimation. This method never calls finish,
        // so closing relies on the end listener attached to the panel animator.
        ObjectAnimator upViewBottomAnim = ObjectAnimator.ofFloat(upView, "y", 0f, -(screenHeight - topBarHeight));
        ObjectAnimator exitButtonBottomAnim = ObjectAnimator.ofFloat(exitButton, "y", screenHeight - topBarHeight - statusBarHeight, screenHeight);
        upViewBottomAnim.addListener(new SettingsAnimationEndListener(this));
        AnimatorSet bottomSet = new AnimatorSet();
        bottomSet.setDuration(animationDuration);
        bottomSet.play(upViewBottomAnim).with(exitButtonBottomAnim);
        bottomSet.start();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The platform's status_bar_height dimension is looked up by name. If it is not found the
        // id is 0 and the height stays 0, so the exit button stops topBarHeight above the bottom.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // These static bridges let separate task and listener classes act on a given instance's
    // private state without it exposing the members publicly.
    public static void updateUserInfo(SettingsActivity activity) {
        activity.refreshUserInfo();
    }

    public static void updateLoginState(SettingsActivity activity, boolean isLogin) {
        activity.updateLoginButton(isLogin);
    }

    public static void refreshItems(SettingsActivity activity) {
        activity.updateHomeInfoVisibility();
    }

    // These accessors hand the power-management row, the background close layout and the sliding
    // panel to helper classes such as the animation and config listeners.
    public static View getEnergyControlView(SettingsActivity activity) {
        return activity.powerManageLayout;
    }

    public static View getBackgroundView(SettingsActivity activity) {
        return activity.closeLayout;
    }

    public static View getContentView(SettingsActivity activity) {
        return activity.upView;
    }

    private void loadRemoteConfig() {
        // 远程配置
        AConfigCenter.getInstance().loadConfig(new SettingsEnergyControlConfigListener(this), true);
    }

    @Override
    public void onBackPressed() {
        // super is not called here, so back never closes the activity at once; it plays the same
        // hide animation as the close and exit controls.
        playHideAnimation();
    }

    static class ClearTagOnFailListener implements IPhenixListener<ImageFailEvent> {
        private final ImageView imageView;

        public ClearTagOnFailListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public boolean onHappen(ImageFailEvent event) {
            // The view tag is cleared on failure so it no longer names a previously loaded URL.
            imageView.setTag(null);
            return false;
        }
    }

    static class RoundedLogoSuccessListener implements IPhenixListener<ImageSuccessEvent> {

        private final ImageView imageView;

        public RoundedLogoSuccessListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public boolean onHappen(ImageSuccessEvent event) {
            // Each missing piece (event, drawable, bitmap or rounded bitmap) returns false without
            // touching the view.
            BitmapDrawable bd = null;
            if (null != event) {
                bd = event.getDrawable();
            }

            if (null == bd) {
                return false;
            }

            Bitmap imgBitmap = bd.getBitmap();
            if (null == imgBitmap) {
                return false;
            }

            // The bitmap was requested at 80x80 in refreshUserInfo and is passed with 90 to the
            // rounding helper.
            Bitmap roundBitmap = BitmapUtils.getRoundedCornerBitmap(imgBitmap, 90);
            if (null == roundBitmap) {
                return false;
            }

            imageView.setImageBitmap(roundBitmap);
            // The tag holds the URL of the image now shown, the counterpart of the fail listener
            // clearing it.
            imageView.setTag(event.getUrl());

            return true;
        }
    }
}
