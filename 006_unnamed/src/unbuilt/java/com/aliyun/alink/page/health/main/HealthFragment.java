/*
 * Entry page of the health module that decides where a user goes. After the view is built it reads
 * the requested service code, and checkLoginState routes from there. Logged-out users see the
 * prompt, and logged-in users with a cached complete-profile marker jump straight to the target
 * page. Other users load family data and, if needed, register the health kit before
 * enterTargetPage runs. The loadingFamily and registering flags gate each step through canProceed,
 * while the async callbacks built with this fragment carry the flow on.
 */
package com.aliyun.alink.page.health.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.family.HealthProfileActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.AppResources.Dimens;
import unnamed.AppResources.DrawableIds;
import unnamed.AppResources.LayoutIds2;
import unnamed.AppResources.ResourceConstants;
import unnamed.HealthAddClickListener;
import unnamed.HealthDeviceChecker;
import unnamed.HealthFragmentCallBack;
import unnamed.HealthFragmentFamilyCallBack;
import unnamed.HealthFragmentImageListener;
import unnamed.HealthKitBinder;
import unnamed.HealthTopBarListener;
import unnamed.HealthUtils;
import unnamed.ImageLoader4;
import unnamed.PreferenceUtils;

/**
 * 打开健康页面，先判断是否登录，已登录则加载家庭数据，
 * 个人资料完整时进入目标页面，否则提示补充信息。
 */
@APageConfigure(pageType = APageConfigure.PageType.Normal, launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectAEvent({
        // Each listener names its handler as a string, so renaming onUserInfoChangedEvent or
        // onMemberChangedListener needs the string here changed too.
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast,
                eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast,
                eventClass = MemberChangedEvent.class, method = "onMemberChangedListener"),
})
public class HealthFragment extends AHFragment implements View.OnClickListener {

    private static final Class walkRecordActivityClass = WalkRecordActivity.class;
    private static final Class runLoseWeightActivityClass = RunLoseWeightActivity.class;
    // While false, HealthDeviceChecker.checkAndBind runs before each departure from this page.
    private boolean bindChecked;
    // Set while family data loads asynchronously. Together with registering, it makes canProceed
    // false, so the login check and enterTargetPage do nothing in the meantime.
    private boolean loadingFamily;
    private boolean registering;

    @InjectView("imageview_health_avatar")
    private ImageView avatarView;

    @InjectView("textview_health_welcome")
    private TextView welcomeTitleView;

    @InjectView("textview_health_welcome_tip")
    private TextView welcomeTipView;

    @InjectView("button_health_logon")
    private Button logonButton;

    @InjectView("button_health_travel")
    private Button travelButton;

    @InjectView("health_loadview")
    private ALoadView loadView;

    @InjectView("topbar_health_empty")
    private ATopBar topBar;

    @InjectView("linearlayout_health_welcome")
    private View welcomeLayout;

    // Holds the "service" extra of the host activity's intent, possibly null; getTargetActivity
    // maps it to a page.
    private String serviceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(LayoutIds2.healthFragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Intent intent = getActivity().getIntent();
        serviceName = intent.getStringExtra("service");

        // topbar
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setTitle("健康");
        topBar.setOnTopBarClickedListener(new HealthTopBarListener(this));

        logonButton.setOnClickListener(this);
        travelButton.setOnClickListener(this);

        loadView.setOnRetryListener(new HealthAddClickListener(this));

        // showLoginPrompt enables the travel button, so it is disabled right after. It stays
        // disabled until showLoginPrompt runs again.
        showLoginPrompt();
        travelButton.setEnabled(false);
        checkLoginState();
    }

    private void checkLoginState() {

        // clear cache only once
        boolean tagisEmptyRegisterUUID = PreferenceUtils.getBoolean(context, "tagTryAginRegisterUUID", true);
        if (tagisEmptyRegisterUUID) {

            HealthUtils.clearHealthCache(context);

            PreferenceUtils.setBoolean(context, "tagTryAginRegisterUUID", false);
        }

        // judge login status first
        if (TaoLoginBusiness.isLogin()) {

            if (HealthUtils.isAvailableHealthKit(context)) {
                if (canProceed()) {

                    // 0 stands for no user: an empty user id keeps it 0, and the check below never
                    // accepts 0.
                    int curUserIdHashCode = 0;
                    String userId = LoginBusiness.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        curUserIdHashCode = LoginBusiness.getUserId().hashCode();
                    }

                    int isFullMainPersonData = PreferenceUtils.getInt(getActivity(), "isFullMainPersonData");
                    // The marker is the user id hash written by enterTargetPage once the profile
                    // was complete. A stored value equal to this user's hash skips the loading and
                    // opens the target page at once. A marker from another account falls through
                    // to the slower path.
                    if (isFullMainPersonData != 0 && isFullMainPersonData == curUserIdHashCode) {

                        // check bind
                        toActivity(getTargetActivity(serviceName));
                        HealthDeviceChecker.getInstance().checkAndBind();

                        // load family data
                        if (!FamilyGroup.isInitedSuccess()) {
                            // Family data loads in the background with no callback because this
                            // activity finishes right away.
                            FamilyGroup.getInstance(getActivity().getApplicationContext()).loadData(null);
                        }

                        getActivity().finish();

                    } else {
                        // load family data
                        if (FamilyGroup.isInitedSuccess()) {
                            // If the family data is already loaded, enterTargetPage can decide at
                            // once; otherwise loadFamily fetches it first.
                            enterTargetPage();
                        } else {
                            loadFamily();
                        }
                    }
                }
            } else {
                // Without a usable health kit, the family is loaded first; loadFamily then reaches
                // checkHealthKit, which registers the kit.
                if (canProceed()) {
                    loadFamily();
                }
            }

        } else {
            showLoginPrompt();
        }
    }

    private void loadFamily() {
        loadView.showLoading(DrawableIds.loadingDrawable, 0);
        if (FamilyGroup.isInitedSuccess()) {
            selectCurrentFamily();
            checkHealthKit();
        } else {
            // The flag is set before loadData, so canProceed is false while the callback is
            // pending.
            loadingFamily = true;
            FamilyGroup.getInstance(context).loadData(new HealthFragmentFamilyCallBack(this));
        }
    }

    private void selectCurrentFamily() {
        String selfAuid = FamilyGroup.getSelfAuid();
        // When the self id is non-empty and isExistFriendId finds it, that id is used directly. In
        // every other case getSelfAuid is read again and assigned.
        if (selfAuid != null && selfAuid.length() > 0) {

            if (FamilyGroup.isExistFriendId(selfAuid)) {
                FamilyGroup.currentID = selfAuid;
            } else {
                    FamilyGroup.currentID = FamilyGroup.getSelfAuid();
            }

        } else {
            FamilyGroup.currentID = FamilyGroup.getSelfAuid();
        }
    }

    private void checkHealthKit() {
        if (!HealthUtils.isAvailableHealthKit(context)) {
            // registering stays true while registerAndBind runs with the callback, which blocks
            // canProceed. When the kit is already usable, the flag is cleared and the target page
            // is entered straight away.
            registering = true;
            HealthKitBinder.registerAndBind(getActivity(), new HealthFragmentCallBack(this));
        } else {
            registering = false;
            enterTargetPage();
        }
    }

    // True only when neither a family load nor a health-kit registration started here is pending.
    boolean canProceed() {
        return !loadingFamily && !registering;
    }

    public void enterTargetPage() {
        // Skipped while a load or registration is pending, once the fragment is detached or the
        // activity is finishing, so the target page is not opened twice.
        if (canProceed() && getActivity() != null && !getActivity().isFinishing()) {
            if (loadView != null) {
                loadView.hide();
            }
            // An incomplete self profile keeps the user on this page with the prompt to add basic
            // info.
            if (!isProfileFull()) {

                showLoginPrompt();

            } else {
                if (!bindChecked) {
                    HealthDeviceChecker.getInstance().checkAndBind();
                }

                toActivity(getTargetActivity(serviceName));

                // cache when user info is full
                int curUserIdHashCode = 0;
                String userId = LoginBusiness.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    curUserIdHashCode = LoginBusiness.getUserId().hashCode();
                }

                // Storing the user id hash marks this account's profile as complete, which lets
                // checkLoginState take its fast path next time.
                PreferenceUtils.setInt(getActivity(), "isFullMainPersonData", curUserIdHashCode);
                getActivity().finish();
            }
        }
    }

    private boolean isProfileFull() {
        return FamilyGroup.isFullInfo(FamilyGroup.getSelfAuid());
    }

    Class getTargetActivity(String serviceName) {
        // "1" opens WalkRecordActivity and "2" opens RunLoseWeightActivity. Null, empty or any
        // other value, such as "3", opens HealthHomePageActivity.
        Class clazz = HealthHomePageActivity.class;
        if (!TextUtils.isEmpty(serviceName)) {
            switch (serviceName) {
                case "1":
                    clazz = walkRecordActivityClass;
                    break;
                case "2":
                    clazz = runLoseWeightActivityClass;
                    break;
            }
        }
        return clazz;
    }

    public void showLoadError() {
        // Skipped after onDestroy or before the load view is injected, so a late callback does not
        // touch a torn-down view.
        if (!destroyed && loadView != null) {
            loadView.showError(DrawableIds.errorDrawable, ResourceConstants.loadErrorText, true);
        }
    }

    void showLoginPrompt() {
        // Despite the name, this shows the welcome text with the "补充信息" button and hides the logon
        // button. The avatar is then fetched at 160 by 160 for the success listener; any exception
        // is printed and the text stays.
        travelButton.setEnabled(true);
        // show welcome prompt and button
        welcomeLayout.setVisibility(View.VISIBLE);
        logonButton.setVisibility(View.GONE);
        travelButton.setVisibility(View.VISIBLE);
        welcomeTitleView.setText("健康生活，从智能开始");
        travelButton.setText("补充信息");
        welcomeTipView.setText("完善基本信息，令健康数据更精准");

        try {
            String logoUrl = LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 160, 160);
            ImageLoader4.instance().with(getActivity()).load(logoUrl).succListener(new HealthFragmentImageListener(this)).fetch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again reloads family data, without a callback.
            refreshFamily();
        }
    }

    private void refreshFamily() {
        // The static flag is set before loadData so that this load sees it.
        FamilyGroup.forceRefresh = true;
        FamilyGroup.getInstance(context).loadData(null);
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {

        // Only non-null, non-empty user info re-runs checkLoginState.
        if (null != event && null != event.mUserInfo && !event.mUserInfo.isEmpty()) {
            ALog.d("HealthFragment", "onUserInfoChangedEvent(): " + event.mUserInfo.toString());

            checkLoginState();
        }
    }

    public void onMemberChangedListener(MemberChangedEvent event) {
        refreshFamily();
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // The Dimens fields hold the view ids here; the trailing comments name the matching layout
        // views.
        if (vId == Dimens.logonButton) { // button_health_logon
            LoginBusiness.showLogin();
        } else if (vId == Dimens.travelButton) { // button_health_travel
            if (!LoginBusiness.isLogin()) {
                LoginBusiness.showLogin();
            } else {
                if (!bindChecked) {
                    HealthDeviceChecker.getInstance().checkAndBind();
                }
                Intent intent = new Intent(getActivity(), HealthProfileActivity.class);
                intent.putExtra("toActivity", getTargetActivity(serviceName).getName());
                startActivity(intent);
                getActivity().finish();
            }
        } else if (vId == Dimens.exitButton) {
            getActivity().finish();
        }
    }

    // A Runnable that starts the service for the "com.aliyun.alink.STEP_SERVICE" action through
    // the application instance.
    public static class StepServiceStarter implements Runnable {
        @Override
        public void run() {
            Intent intent = new Intent("com.aliyun.alink.STEP_SERVICE");
            AlinkApplication.getInstance().startService(intent);
        }
    }
}
