/*
 * Decides where an entry into the health section goes: it checks login, makes sure the family list
 * is loaded, runs registration when the firstHealthTravel preference is still true, and then opens
 * the welcome page, the walk, run or home screen, or hands control back through
 * OnHealthJudgeCallBack. start must run first, because every later step uses the activity it
 * stores. Two flags, loadingFamily and waitingWelcome, block progress while an asynchronous step
 * is pending. The static helpers near the end let code outside this class set those flags and
 * resume the flow through familyLoaded, retry or proceed.
 */
package com.aliyun.alink.page.health.main.request;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.family.HealthWelcomeCompleteActivity;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;

import unnamed.R;
import unnamed.HealthJudgeBindCallBack;
import unnamed.HealthJudgeFamilyCallBack;
import unnamed.HealthJudgeRetryListener;
import unnamed.DeviceRegistrar;
import unnamed.PreferenceUtils;
import unnamed.ToastHelper;

public class HealthJudge {

    private static final Class walkActivityClass = WalkRecordActivity.class;
    private static final Class runActivityClass = RunLoseWeightActivity.class;
    private Activity activity;
    /**
     * Value of the intent's "service" extra; it picks the target screen and is forwarded unchanged
     * to the welcome page.
     */
    private String serviceName;
    private ALoadView loadView;
    private View.OnClickListener retryListener;
    /**
     * True while FamilyGroup.loadData is in flight; canProceed stays false until it is cleared.
     */
    private boolean loadingFamily = false;
    /**
     * True from the start of registerAndBind until it is cleared from outside; proceed does
     * nothing meanwhile.
     */
    private boolean waitingWelcome = false;
    private OnHealthJudgeCallBack callBack;

    public void start(Activity activity, OnHealthJudgeCallBack callBack, ALoadView loadView) {
        this.activity = activity;
        this.callBack = callBack;
        this.loadView = loadView;
        serviceName = this.activity.getIntent().getStringExtra("service");
        // Stays attached until proceed, the logged-out redirect or the callback branch detaches
        // it, so a later login re-runs checkLoginState.
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
        checkLoginState();
    }

    /**
     * Logged-out users go straight to the welcome page. Logged-in users who have visited before
     * skip loading when the family cache is valid; otherwise, and always on a first visit, the
     * family is fetched. While a load or registration is pending nothing happens, so repeated
     * login events don't start a second one.
     */
    private void checkLoginState() {
        if (TaoLoginBusiness.isLogin()) {
            if (!PreferenceUtils.getBoolean(activity,"firstHealthTravel", true)) {
                if (canProceed()) {
                    if (FamilyGroup.isInitedSuccess()) {
                        proceed();
                    } else {
                        fetchFamily();
                    }
                }
            } else if (canProceed()) {
                fetchFamily();
            }
        } else {
            redirectWhenLoggedOut();
        }
    }

    /**
     * Even with a cached family, the first-visit check still runs, and it may start registration
     * instead of proceeding.
     */
    private void fetchFamily() {
        showLoading();
        if (FamilyGroup.isInitedSuccess()) {
            updateCurrentId();
            checkFirstTravel();
        } else {
            loadingFamily = true;
            FamilyGroup.getInstance(activity).loadData(new HealthJudgeFamilyCallBack(this));
        }

    }

    /**
     * Only logins re-run the check; logout events leave the current state alone.
     */
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if (LoginBusiness.isLogin()) {
            checkLoginState();
        }
    }

    /**
     * The member picked last time stays current while it is still in the family; otherwise
     * currentID is the self auid, which may be null.
     */
    private void updateCurrentId() {
        //默认就是自己
        String select = FamilyGroup.getSelectIdFromPreference(activity);
        if (select != null && select.length() > 0) {
            if (FamilyGroup.isExistFriendId(select)) {
                FamilyGroup.currentID = select;
            } else {
                FamilyGroup.currentID = FamilyGroup.getSelfAuid();
            }
        } else {
            FamilyGroup.currentID = FamilyGroup.getSelfAuid();
        }
    }

    /**
     * On a first visit registration starts and the flow waits until outside code clears
     * waitingWelcome; otherwise it continues at once.
     */
    private void checkFirstTravel() {
        if (PreferenceUtils.getBoolean(activity,"firstHealthTravel", true)) {
            waitingWelcome = true;
            DeviceRegistrar.registerAndBind(activity, new HealthJudgeBindCallBack(this));
        } else {
            waitingWelcome = false;
            proceed();
        }
    }

    boolean canProceed() {
        return !loadingFamily && !waitingWelcome;
    }


    public void proceed() {
        // isFinishing keeps a late callback from launching screens out of an activity that is
        // already closing. The listener is detached before navigating, so a later login event
        // cannot re-enter the flow.
        if (canProceed() && !activity.isFinishing()) {
            AlinkApplication.detachBroadcastListener(this);
            hideLoadView();
            // The welcome page is shown whenever the user's own profile lacks a nick, sex, height,
            // weight or birthday, and also when the family list is empty or selfAuid is null.
            if (!isSelfInfoFull()) {
                gotoWelcome();
            } else {
                gotoTargetActivity();
            }
        }
    }

    private boolean isSelfInfoFull() {
        return FamilyGroup.isFullInfo(FamilyGroup.getSelfAuid());
    }


    /**
     * Example: "1" gives the walk screen, "2" the run screen, and null, "" or "3" the home page.
     */
    public static Class getTargetActivity(String service) {
        Class target;
        target = HealthHomePageActivity.class;
        if (!TextUtils.isEmpty(service)) {
            switch (service) {
                case "1":
                    target = walkActivityClass;
                    break;
                case "2":
                    target = runActivityClass;
                    break;
                default:
                    break;
            }
        }
        return target;
    }

    public void showError() {
        updateLoadView(true);
    }

    public void showLoading() {
        updateLoadView(false);
    }


    void hideLoadView() {
        if (loadView != null) {
            loadView.hide();
        }
    }

    void updateLoadView(boolean error) {
        if (loadView != null) {
            // The retry listener is created and attached on the first show and reused afterwards.
            if (retryListener == null) {
                retryListener = new HealthJudgeRetryListener(this);
                loadView.setOnRetryListener(retryListener);
            }
            if (error) {
                if (loadView != null) {
                    loadView.showError(R.drawable.health_load_error, R.string.health_load_error, true);
                }
            } else {
                if (loadView != null) {
                    loadView.showLoading(R.drawable.health_loading, 0);
                }
            }
        }
    }

    void redirectWhenLoggedOut() {
        AlinkApplication.detachBroadcastListener(this);
        gotoWelcome();
    }

    void gotoWelcome() {
        Intent intent = new Intent(activity, HealthWelcomeCompleteActivity.class);
        intent.putExtra("service", serviceName);
        startAndFinish(intent);
    }

    void gotoTargetActivity() {
        Class target = getTargetActivity(serviceName);
        // When the target is the screen already showing and a callback was given, the activity
        // stays open and the caller is told to continue; without a callback a fresh instance of
        // the same screen replaces it.
        if (target == activity.getClass()) {
            if (callBack != null) {
                AlinkApplication.detachBroadcastListener(this);
                callBack.callBack(true);
            } else {
                gotoActivity(target);
            }
        } else {
            gotoActivity(target);
        }
    }

    public void showToast(String msg) {
        ToastHelper toast = new ToastHelper();
        toast.toast(activity, msg);
    }

    void gotoActivity(Class clazz) {
        startAndFinish(new Intent(activity, clazz));
    }

    /**
     * Finishing right after starting removes this screen from the back stack, so Back does not
     * return to it.
     */
    void startAndFinish(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }


    // 供外部监听器访问
    public static void setLoadingFamily(HealthJudge judge, boolean loading) {
        judge.loadingFamily = loading;
    }

    public static void setWaitingWelcome(HealthJudge judge, boolean waiting) {
        judge.waitingWelcome = waiting;
    }

    public static void familyLoaded(HealthJudge judge) {
        judge.updateCurrentId();
        judge.checkFirstTravel();
    }

    public static void retry(HealthJudge judge) {
        judge.checkLoginState();
    }

    public static Activity getActivity(HealthJudge judge) {
        return judge.activity;
    }

    public interface OnHealthJudgeCallBack {
        void callBack(boolean success);
    }

    /**
     * Starts the step-counting service by action name.
     */
    public static class StepServiceStarter implements Runnable{

        @Override
        public void run() {
            //手机上启动计步服务
            Intent intent1 = new Intent("com.aliyun.alink.STEP_SERVICE");
            // setPackage limits matching to this app's own package, so no other app's service can
            // answer the action.
            intent1.setPackage(AlinkApplication.getInstance().getPackageName());
            AlinkApplication.getInstance().startService(intent1);
        }
    }
}
