/*
 * Entry screen of the health section. Once the view exists, and again on each user-info change, it
 * decides whether to forward straight to a target health page or first load the family, bind the
 * health kit, or show a welcome prompt. loadFamilyData and bindHealthKit run asynchronously and
 * record their failures in loadFailed and healthKitPending, and isReady combines the two flags.
 * openTargetPage forwards only when both flags are clear, and the retry listener on the load view
 * resumes whichever step failed. The service intent extra picks the target page, and a successful
 * forward finishes the host activity.
 */
package com.aliyun.alink.page.health.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.family.HealthProfileActivity;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.HealthDeviceInfo;
import unnamed.DeviceRegistrar;
import unnamed.HealthKitChecker;
import unnamed.ImageLoader3;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import unnamed.ResourceIds;
import unnamed.SharedPreferencesUtils2;
import unnamed.ThreadUtils;

/**
 * Registers this fragment for two broadcast events, each handled by the method named in its
 * listener entry.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = MemberChangedEvent.class, method = "onMemberChangedListener")
})
@APageConfigure(pageType = APageConfigure.PageType.Normal, launchMode = APageConfigure.LaunchMode.SingleTask)
public class HealthFragment extends AHFragment implements View.OnClickListener {

    private final static Class walkRecordActivity = WalkRecordActivity.class;
    private final static Class runLoseWeightActivity = RunLoseWeightActivity.class;
    // loadFailed is true while a family load is running or after it has failed; healthKitPending
    // is true while registration is running or after it has failed. Either flag makes isReady
    // false.
    private boolean loadFailed, healthKitPending;
    @InjectView("imageview_health_avatar")
    private ImageView avatar;
    @InjectView("textview_health_welcome")
    private TextView welcomeText;
    @InjectView("textview_health_welcome_tip")
    private TextView welcomeTipText;
    @InjectView("button_health_logon")
    private Button logonButton;
    @InjectView("button_health_travel")
    private Button travelButton;
    @InjectView("health_loadview")
    private ALoadView2 loadView;
    @InjectView("topbar_health_empty")
    private ATopBar topBar;
    @InjectView("linearlayout_health_welcome")
    private View welcomeLayout;
    private String serviceName;
    // Set only after a successful registerAndBind in this fragment; while it is false, the
    // forwarding paths also call HealthKitChecker.checkAndBind.
    private boolean healthKitBound;
    // One shared instance is handed to the load view each time the error state is shown.
    private RetryClickListener retryListener = new RetryClickListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.layout.fragment_health_service, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getTargetClass turns this extra into the page to open; a missing extra means the home
        // page.
        serviceName = getActivity().getIntent().getStringExtra("service");

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setTitle("健康");
        topBar.setOnTopBarClickedListener(new ATopBar.OnTopBarClickedListener() {

            @Override
            public boolean onMenuClicked(ATopBar.Type type, String text) {
                if (type == ATopBar.Type.Back) {
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });

        logonButton.setOnClickListener(this);
        travelButton.setOnClickListener(this);
        welcomeLayout.setVisibility(View.GONE);
        loadView.showLoading();
        // Kept disabled until showWelcome enables it, so the button cannot be used while routing
        // is in progress.
        travelButton.setEnabled(false);
        route();
    }

    @Override
    public void onDestroy() {
        if (loadView != null) {
            loadView.hide();
        }
        super.onDestroy();
    }

    private void route() {
        // One-time step: the key defaults to true, so the first run with no stored value clears
        // the health cache and then stores false.
        if (SharedPreferencesUtils2.getBoolean(mContext, "tagTryAginRegisterUUID", true)) {
            AppUtils.clearHealthCache(mContext);
            SharedPreferencesUtils2.setBoolean(mContext, "tagTryAginRegisterUUID", false);
        }
        if (TaoLoginBusiness.isLogin()) {
            if (AppUtils.isAvailableHealthKit(mContext)) {
                // isReady is false while a load or a binding is outstanding or has failed, so a
                // repeated route from a user-info event does nothing in that state.
                if (isReady()) {
                    // Stored hash of the user id whose main person data was already complete
                    int oldUserId = SharedPreferencesUtils2.getInt(getActivity(), "isFullMainPersonData");
                    int newUserId = !TextUtils.isEmpty(LoginBusiness.getUserId()) ? LoginBusiness.getUserId().hashCode() : 0;
                    // Fast path: a matching stored hash means this user's profile was already
                    // complete, so it forwards at once and refreshes the family in the background.
                    // Example: a stored 12345 and a current 12345 forward immediately. A stored
                    // zero is excluded, because zero is also what an empty user id produces.
                    if (oldUserId != 0 && oldUserId == newUserId) {
                        toActivity(getTargetClass(serviceName));
                        HealthKitChecker.getInstance().checkAndBind();
                        if (!FamilyGroup.isInitedSuccess()) {
                            FamilyGroup.getInstance(getActivity().getApplicationContext()).loadData(null);
                        }
                        getActivity().finish();
                    } else {
                        // Otherwise the family must be loaded before openTargetPage can check
                        // whether the profile is complete.
                        if (!FamilyGroup.isInitedSuccess()) {
                            loadFamilyData();
                        } else {
                            openTargetPage();
                        }
                    }
                }
            } else {
                // The health kit is not available yet, so it loads the family first; the success
                // path of that load then registers and binds the kit.
                if (isReady()) {
                    loadFamilyData();
                }
            }
        } else {
            // Not logged in: the welcome prompt is shown, and its travel button asks for login
            // when tapped.
            showWelcome();
        }
    }

    // Sets loadFailed before the request so that isReady is false during the load. On success it
    // picks the current member and, unless the fragment has been destroyed, binds the health kit;
    // on failure it shows the retry view. If the family is already loaded, the request is skipped.
    private void loadFamilyData() {
        loadView.showLoading();
        if (!FamilyGroup.isInitedSuccess()) {
            loadFailed = true;
            FamilyGroup.getInstance(mContext).loadData(new FamilyCallBack() {
                @Override
                public void onSuccess(ArrayList<Person> data) {
                    loadFailed = false;
                    selectCurrentMember();
                    // The callback can arrive after onDestroy; this check stops the binding in
                    // that case, and showLoadError makes the same check itself.
                    if (!mDestroyed) {
                        bindHealthKit();
                    }
                }

                @Override
                public void onFail(String msg) {
                    loadFailed = true;
                    showLoadError();
                }

            });
        } else {
            selectCurrentMember();
            bindHealthKit();
        }
    }

    // The member picked last time stays current while it is still in the family; otherwise
    // currentID is the self id, null or empty only when getSelfAuid() returns that.
    private void selectCurrentMember() {
        String targetUid = FamilyGroup.getSelectIdFromPreference(mContext);
        if (targetUid != null && targetUid.length() > 0) {
            if (FamilyGroup.isExistFriendId(targetUid)) {
                FamilyGroup.currentID = targetUid;
            } else {
                FamilyGroup.currentID = FamilyGroup.getSelfAuid();
            }
        } else {
            FamilyGroup.currentID = FamilyGroup.getSelfAuid();
        }
    }

    // When the kit is not available, it registers and binds the device. Success marks the kit
    // bound, starts the step service if the device supports it, and forwards. Failure keeps
    // healthKitPending set, so Retry calls this method again, and shows the error with the result
    // text as a toast.
    private void bindHealthKit() {
        if (!AppUtils.isAvailableHealthKit(mContext)) {
            healthKitPending = true;
            DeviceRegistrar.registerAndBind(getActivity(), new ICallBack() {

                @Override
                public void onResult(boolean ok, final String result) {
                    if (ok) {
                        AppUtils.setOpenHealthTravel(mContext);
                        healthKitPending = false;
                        healthKitBound = true;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (HealthDeviceInfo.isSupportStep()) {
                                    ThreadUtils.runOnUiThread(new StepServiceStarter());
                                }
                                openTargetPage();
                            }
                        });
                    } else {
                        ALog.i("HealthFragment", "result = " + result);
                        healthKitPending = true;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadError();
                                toast2(result);
                            }
                        });
                    }
                }

            });
        } else {
            healthKitPending = false;
            openTargetPage();
        }
    }

    boolean isReady() {
        return !(loadFailed || healthKitPending);
    }

    // Forwards only when both flags are clear and the host activity is still alive; if the self
    // member's info is incomplete, it shows the welcome prompt instead. After forwarding it stores
    // the user id hash, or 0 when there is no user id, so the next route can take the fast path.
    void openTargetPage() {
        if (isReady() && getActivity() != null && !getActivity().isFinishing()) {
            if (loadView != null) {
                loadView.hide();
            }
            if (!hasFullPersonInfo()) {
                showWelcome();
            } else {
                if (!healthKitBound) {
                    HealthKitChecker.getInstance().checkAndBind();
                }
                toActivity(getTargetClass(serviceName));
                SharedPreferencesUtils2.setInt(getActivity(), "isFullMainPersonData",
                        !TextUtils.isEmpty(LoginBusiness.getUserId()) ? LoginBusiness.getUserId().hashCode() : 0);
                getActivity().finish();
            }
        }
    }

    private boolean hasFullPersonInfo() {
        return FamilyGroup.isFullInfo(FamilyGroup.getSelfAuid());
    }

    // Maps the service extra to a page: "1" is the walk record page and "2" the run page. Null,
    // empty or any other value gives the home page.
    Class getTargetClass(String service) {
        Class cls = HealthHomePageActivity.class;
        if (!TextUtils.isEmpty(service)) {
            switch (service) {
                case "1":
                    cls = walkRecordActivity;
                    break;
                case "2":
                    cls = runLoseWeightActivity;
                    break;
            }
        }
        return cls;
    }

    void showLoadError() {
        // Returns early after destruction, or whenever the load view is not available.
        if (mDestroyed || loadView == null) {
            return;
        }
        welcomeLayout.setVisibility(View.GONE);
        loadView.showError(retryListener);
    }

    // Turns the welcome layout into a prompt to complete the profile: the logon button is hidden,
    // and the now-enabled travel button leads to the profile page.
    void showWelcome() {
        if (loadView != null) {
            loadView.hide();
        }
        travelButton.setEnabled(true);
        welcomeLayout.setVisibility(View.VISIBLE);
        logonButton.setVisibility(View.GONE);
        travelButton.setVisibility(View.VISIBLE);
        welcomeText.setText("健康生活，从智能开始");
        travelButton.setText("补充信息");
        welcomeTipText.setText("完善基本信息，令健康数据更精准");
        try {
            String url = LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 160, 160);
            // On success the avatar gets a rounded copy and the fetched bitmap is recycled. If
            // rounding fails, the bitmap is still recycled and the avatar is left unchanged. The
            // listener returns true in every case.
            ImageLoader3.instance().with(getActivity()).load(url).succListener(new IPhenixListener<SuccPhenixEvent>() {
                @Override
                public boolean onHappen(SuccPhenixEvent imageSuccessEvent) {
                    BitmapDrawable b = imageSuccessEvent.getDrawable();
                    if (b != null) {
                        Bitmap bitmap = b.getBitmap();
                        if (bitmap != null) {
                            Bitmap roundBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, 90);
                            if (roundBitmap != null) {
                                avatar.setImageBitmap(roundBitmap);
                                AppUtils.recycleBitmap(bitmap);
                                return true;
                            }
                        }
                        AppUtils.recycleBitmap(bitmap);
                    }
                    return true;
                }
            }).fetch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Each time the fragment becomes visible again, the family list is reloaded.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshFamily();
        }
    }

    private void refreshFamily() {
        // The static flag is set before loadData runs. No callback is passed, so this fragment
        // does not react to the result.
        FamilyGroup.forceRefresh = true;
        FamilyGroup.getInstance(mContext).loadData(null);
    }

    // Ignores events with no user info, then runs the whole routing again.
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if (event == null || event.mUserInfo == null || event.mUserInfo.isEmpty()) {
            return;
        }

        ALog.d("HealthFragment", "onUserInfoChangedEvent(): " + event.mUserInfo.toString());
        route();
    }

    public void onMemberChangedListener(MemberChangedEvent changedEvent) {
        refreshFamily();
    }

    // Logon asks the user to log in. Travel asks for login if needed, or else opens the profile
    // page, passes the target page class name as toActivity, and finishes the host. The top bar
    // back id also finishes the host.
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds.id.button_health_logon) {
            LoginBusiness.showLogin();
        } else if (i == ResourceIds.id.button_health_travel) {
            if (!LoginBusiness.isLogin()) {
                LoginBusiness.showLogin();
            } else {
                if (!healthKitBound) {
                    HealthKitChecker.getInstance().checkAndBind();
                }
                Intent intent = new Intent(getActivity(), HealthProfileActivity.class);
                intent.putExtra("toActivity", getTargetClass(serviceName).getName());
                startActivity(intent);
                getActivity().finish();
            }
        } else if (i == ResourceIds.id.imageview_topbar_health_back) {
            getActivity().finish();
        }
    }

    // Resumes the step that failed: a failed family load is retried first, otherwise a pending kit
    // binding. When neither flag is set, a tap does nothing.
    public class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mDestroyed) {
                return;
            }
            if (loadFailed) {
                loadView.showLoading();
                loadFamilyData();
            } else if (healthKitPending) {
                loadView.showLoading();
                bindHealthKit();
            }
        }
    }

    // Starts the step service by its action name, with the intent limited to this application's
    // package.
    public static class StepServiceStarter implements Runnable {

        @Override
        public void run() {
            Intent intent = new Intent("com.aliyun.alink.STEP_SERVICE");
            intent.setPackage(AlinkApplication.getInstance().getPackageName());
            AlinkApplication.getInstance().startService(intent);
        }
    }
}
