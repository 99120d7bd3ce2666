/*
 * Shows one cookbook's details and drives running it on a device. The activity asks
 * CookbookDetailPresenter for data, and the presenter answers through public callbacks such as
 * refreshUI, loadFail, runResult and the favourite results, which update the views. A run tap
 * walks a chain of checks (cookbook valid, models match, device online, device idle). It then goes
 * through checkAndRun and the user-context request. From there it opens the adjust screen, opens
 * the schedule panel, or runs at once. State shared across these steps sits in fields such as
 * detailModel, isRunning, isFavorite and atTop, which listener classes reach through the static
 * accessors.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.wheelview.adapter.WheelAdapter;
import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.bluetooth.IOnActivityResultListener;
import com.aliyun.alink.bluetooth.IOnActivityResultProvider;
import com.aliyun.alink.business.share.ShareListener;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.cookbook.iviews.ICookbookDetailActivity;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.models.JSResultModel;
import com.aliyun.alink.page.cookbook.models.sns.CookbookDetailCommentModel;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;
import com.aliyun.alink.page.cookbook.views.DeviceWorkingView;
import com.aliyun.alink.page.cookbook.views.adjust.CookbookAdjustActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.share.ShareDialog;
import com.aliyun.alink.page.web.internal.events.PopWebviewEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import unnamed.ToastHelper3;
import unnamed.ConfirmDialog;
import unnamed.SharePlatform;
import unnamed.DetailPageHelper;
import unnamed.DetailUrlProvider;
import unnamed.IconfontUtils;
import unnamed.DetailReloadClickListener;
import unnamed.DetailDialogClickListener;
import unnamed.ScheduleTimeListener;
import unnamed.DetailRefreshTask;
import unnamed.CloseLoadingRunnable;
import unnamed.ShadeTouchListener;
import unnamed.DetailShareClickListener;
import unnamed.WorkStatusChangeListener;
import unnamed.DetailShareListener;
import unnamed.SharePlatformSelectListener;
import unnamed.CommentUpdateRunnable;
import unnamed.ShopOpenClickListener;
import unnamed.ConfirmCommandListener;
import unnamed.ResourceIds2;
import unnamed.WechatFriendSharePlatform;
import unnamed.WechatTimelineSharePlatform;
import unnamed.WeiboSharePlatform;
import unnamed.ThreadUtils;
import unnamed.HtmlUtils;

/**
 * Acts as the view side of CookbookDetailPresenter: it starts requests and takes their answers
 * through the callback methods below. Through IOnActivityResultProvider it also passes activity
 * results on to listeners that register with it.
 */
public class CookbookDetailActivity extends AActivity implements View.OnClickListener, IOnActivityResultProvider, ICookbookDetailActivity {
    public static final String PARAM_APP_ID = "appId";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_UUID = "uuid";
    public static final String PARAM_SELECT_MODEL = "selectModel";
    private static final String TAG = "CookbookDetailActivity";
    @InjectView("recyclerView_cookbook_detailpage_list")
    RecyclerView detailList;
    @InjectView("relativelayout_cookbook_detailpage_top")
    RelativeLayout topBar;
    @InjectView("button_cookbook_detailpage_back")
    Button backButton;
    @InjectView("textview_cookbook_detailpage_title")
    TextView titleView;
    @InjectView("button_cookbook_detailpage_share")
    Button shareButton;
    @InjectView("button_cookbook_detailpage_fav")
    Button favButton;
    @InjectView("linearlayout_cookbook_detailpage_bottom")
    LinearLayout bottomLayout;
    @InjectView("view_cookbook_detailpage_bottom_mid")
    View bottomDivider;
    @InjectView("button_cookbook_detailpage_custom")
    Button customButton;
    @InjectView("button_cookbook_detailpage_run")
    Button runButton;
    /**
     * Public so outside code can reach it. Its visibility counts as "device busy" in isDeviceBusy,
     * and its online flag and start-check result gate the run button.
     */
    @InjectView("dkview_cookbook_detailpage_working")
    public DeviceWorkingView workingView;
    /**
     * Shown with showLoading before each request and hidden by the matching result callback. Its
     * retry action is wired in initialize.
     */
    @InjectView("aloadview_cookbook_detailpage_loading")
    public ALoadView loadView;
    /**
     * Dimming overlay behind both the material filter panel and the schedule panel. Touches on it
     * go to ShadeTouchListener.
     */
    @InjectView("view_cookbook_detailpage_filter_shade")
    View filterShade;
    @InjectView("relativelayout_cookbook_detailpage_filter_layout")
    RelativeLayout filterLayout;
    @InjectView("wheelview_cookbook_detailpage_filter_wheel")
    WheelView filterWheel;
    @InjectView("button_cookbook_detailpage_filter_cancel")
    Button filterCancelButton;
    @InjectView("button_cookbook_detailpage_filter_sure")
    Button filterSureButton;
    @InjectView("relativelayout_cookbook_detailpage_schedulelayout")
    LinearLayout scheduleLayout;
    @InjectView("button_cookbook_detailpage_schedule_shedult")
    Button scheduleButton;
    @InjectView("button_cookbook_detailpage_schedule_run")
    Button scheduleRunButton;
    @InjectView("button_cookbook_detailpage_schedule_cancel")
    Button scheduleCancelButton;
    private CookbookDetailPresenter presenter;
    private CookbookDetailAdapter adapter;
    /**
     * Null until the first refreshUI. The click handlers, canRunCookbook and goToAdjustOrSchedule
     * read it, so they rely on a load having finished.
     */
    private CookbookDetailModel detailModel = null;
    /**
     * Zero means no id. onResume replaces it with pendingAppId when a web page has reported a new
     * one.
     */
    private int appId = 0;
    private String model = null;
    private String uuid = null;
    /**
     * Starts as the intent extra and is overwritten with the loaded cookbook's model in refreshUI.
     * Running needs model to equal it.
     */
    private String selectModel = null;
    /**
     * Shared by the scroll listener and the favourite result handlers, so the favourite icon gets
     * the text colour that matches the current top-bar style.
     */
    private boolean atTop = true;
    private ToastHelper3 toaster = new ToastHelper3();
    private boolean isRunning = false;
    /**
     * Null until runResult succeeds; each success creates a new daemon Timer.
     */
    private Timer runTimer = null;
    private boolean isFavorite = false;
    private DetailPageHelper pageHelper = null;
    private ShareListener shareListener = null;
    private Handler handler = null;
    private TimePickerView timePicker = null;
    private CookbookModelConfig modelConfig;
    /**
     * Written by onPopWebviewEvent, then read and reset to zero by onResume.
     */
    private int pendingAppId = 0;
    /**
     * A listener stays here until it returns false from onActivityResult; see
     * dispatchActivityResult.
     */
    private List<IOnActivityResultListener> activityResultListeners = new LinkedList<IOnActivityResultListener>();

    // Accessors used by the listener classes outside this file.
    public static int getAppId(CookbookDetailActivity activity) {
        return activity.appId;
    }

    public static void navigateToH5Page(CookbookDetailActivity activity, String url) {
        activity.navigateToH5Page(url);
    }

    /**
     * Stores the flag and returns the value it was given, so a caller can set and test it in one
     * expression.
     */
    public static boolean setRunning(CookbookDetailActivity activity, boolean running) {
        activity.isRunning = running;
        return running;
    }

    public static String getSelectModel(CookbookDetailActivity activity) {
        return activity.selectModel;
    }

    public static void openWebPage(CookbookDetailActivity activity, String url) {
        activity.openExternalWeb(url);
    }

    public static String getModel(CookbookDetailActivity activity) {
        return activity.model;
    }

    public static CookbookDetailPresenter getPresenter(CookbookDetailActivity activity) {
        return activity.presenter;
    }

    public static void hideFilterPanel(CookbookDetailActivity activity) {
        activity.hideFilterPanel();
    }

    public static String getUuid(CookbookDetailActivity activity) {
        return activity.uuid;
    }

    public static boolean isRunning(CookbookDetailActivity activity) {
        return activity.isRunning;
    }

    public static Timer getRunTimer(CookbookDetailActivity activity) {
        return activity.runTimer;
    }

    public static ShareListener getShareListener(CookbookDetailActivity activity) {
        return activity.shareListener;
    }

    public static DetailPageHelper getPageHelper(CookbookDetailActivity activity) {
        return activity.pageHelper;
    }

    /**
     * Null until refreshUI has run.
     */
    public static CookbookDetailAdapter getAdapter(CookbookDetailActivity activity) {
        return activity.adapter;
    }

    public static void requestUserContext(CookbookDetailActivity activity) {
        activity.requestUserContext();
    }

    public static void goToAdjustOrSchedule(CookbookDetailActivity activity) {
        activity.goToAdjustOrSchedule();
    }

    /**
     * Null until the first successful scheduling-parameter fetch builds the picker.
     */
    public static TimePickerView getTimePicker(CookbookDetailActivity activity) {
        return activity.timePicker;
    }

    public static ToastHelper3 getToaster(CookbookDetailActivity activity) {
        return activity.toaster;
    }

    public static void refreshLater(CookbookDetailActivity activity) {
        activity.refreshLater();
    }

    /**
     * The layout is set first and initialize runs last, because initialize dereferences the
     * injected view fields straight away. The broadcast registration names onPopWebviewEvent as
     * the handler for PopWebviewEvent.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds2.Layout.activity_cookbook_detail);
        super.onCreate(savedInstanceState);
        AlinkApplication.attachBroadcastListener(this, "onPopWebviewEvent", PopWebviewEvent.class);
        initialize();
    }

    /**
     * Does nothing while the presenter is unset. A nonzero pendingAppId means a web page reported
     * another app. It becomes appId and is cleared so the reload happens once, then the whole
     * detail is fetched again. Otherwise only comment data is reloaded, which also happens on the
     * first resume right after onCreate.
     */
    protected void onResume() {
        super.onResume();
        if (presenter != null)
            if (pendingAppId != 0) {
                loadView.showLoading(0, 0);
                appId = pendingAppId;
                pendingAppId = 0;
                presenter.loadDetailData(this, appId, selectModel, model);
            } else {
                presenter.reLogadMtopCommentData();
            }
    }

    /**
     * Back first closes the material filter panel if it is showing; only a later press leaves the
     * page.
     */
    public void onBackPressed() {
        if (filterLayout.getVisibility() == View.VISIBLE) {
            hideFilterPanel();
        } else {
            super.onBackPressed();
        }
    }

    private void initialize() {
        presenter = new CookbookDetailPresenter(this);
        pageHelper = new DetailPageHelper();
        handler = new Handler();
        // getInt returns 0 when the extra is missing or not stored as an int, which sends control
        // to the string fallback below.
        appId = getIntent().getExtras() != null ? getIntent().getExtras().getInt(PARAM_APP_ID) : 0;
        if (appId == 0) {
            try {
                // Covers an app id passed as a string, e.g. "123" gives 123. A missing extra
                // passes null to parseInt, which throws. The catch logs it and leaves appId at 0,
                // and the load below still runs with 0.
                appId = Integer.parseInt(getIntent().getExtras() != null ? getIntent().getExtras().getString(PARAM_APP_ID) : null);
            } catch (Exception e) {
                ALog.d(TAG, "get curAppid fail");
            }
        }
        model = getIntent().getExtras() != null ? getIntent().getExtras().getString(PARAM_MODEL) : null;
        uuid = getIntent().getExtras() != null ? getIntent().getExtras().getString(PARAM_UUID) : null;
        selectModel = getIntent().getExtras() != null ? getIntent().getExtras().getString(PARAM_SELECT_MODEL) : null;
        detailList.setLayoutManager(new LinearLayoutManager(this));
        detailList.addOnScrollListener(new RecyclerViewOnScrollViewListner());
        loadView.setOnRetryListener(new DetailReloadClickListener(this));
        backButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        runButton.setOnClickListener(this);
        customButton.setOnClickListener(this);
        filterShade.setOnTouchListener(new ShadeTouchListener(this));
        workingView.setOnClickWorkingView(new DetailShareClickListener(this));
        workingView.setWorkStatusListner(new WorkStatusChangeListener(this));
        // The loading view stays up until the presenter answers through refreshUI or loadFail.
        loadView.showLoading(0, 0);
        presenter.loadDetailData(this, appId, selectModel, model);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class has handled the result, so registered listeners see every
        // result.
        dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * getIntValue yields 0 when app_id is absent, which onResume treats as no change. Params that
     * fail to parse are logged and leave pendingAppId as it was.
     */
    public void onPopWebviewEvent(PopWebviewEvent event) {
        try {
            pendingAppId = JSON.parseObject(event.params).getIntValue("app_id");
        } catch (Exception w) {
            ALog.d(TAG, "onPopWebviewEvent,error");
        }
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds2.Id.button_cookbook_detailpage_back) {
            finish();
        } else if (viewId == ResourceIds2.Id.button_cookbook_detailpage_fav) {
            // Stays disabled until markFavoriteAppResult or unMarkFavoriteAppResult re-enables it,
            // so repeated taps do not start a second request while one is pending.
            favButton.setEnabled(false);
            if (isFavorite) {
                presenter.unMarkFavoriteApp();
            } else {
                presenter.markFavoriteApp();
            }
        } else if (viewId == ResourceIds2.Id.button_cookbook_detailpage_share) {
            if (shareListener == null) {
                shareListener = new DetailShareListener(this);
            }
            // Share data comes from the loaded detailModel, and the shared page address carries
            // appId and model as query parameters.
            Map params = new HashMap();
            params.put("url", "https://recipes.example/business/cloudRecipes.htm?appId=" + appId + "&model=" + model);
            params.put("image", detailModel.main_pic);
            params.put("content", detailModel.summary);
            params.put("title", detailModel.name);
            new ShareDialog(this).setShareListener(generatePlatforms(this), new SharePlatformSelectListener(this, params));
        } else if (viewId == ResourceIds2.Id.button_cookbook_detailpage_run) {
            // Each check shows its own dialog or toast when it fails and stops the chain.
            // checkAndRun runs only when the cookbook is valid, the models match, the device is
            // online and the device is not already working.
            if (isCookbookValid())
                if (isModelMatched())
                    if (isDeviceOnline())
                        if (!isDeviceBusy()) {
                            checkAndRun();
                        }
        } else if (viewId == ResourceIds2.Id.button_cookbook_detailpage_custom) {
            // The answer arrives in toCustomize, which hides the loading view.
            loadView.showLoading(0, 0);
            presenter.getUserAppDevice();
        } else if (viewId == ResourceIds2.Id.button_cookbook_detailpage_schedule_shedult) {
            // Closes the schedule panel and asks for the allowed time window;
            // getAppSchedulingParamsResult then opens the time picker.
            filterShade.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            loadView.showLoading(0, 0);
            presenter.getAppSchedulingParams();
        } else if (viewId == ResourceIds2.Id.button_cookbook_detailpage_schedule_run) {
            // Runs now instead of scheduling. isRunning is set before the request, and runResult
            // clears it on failure.
            filterShade.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            loadView.showLoading(0, 0);
            isRunning = true;
            presenter.runApp(uuid);
        } else if (viewId == ResourceIds2.Id.button_cookbook_detailpage_schedule_cancel) {
            filterShade.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the presenter with loaded detail. The adapter is rebuilt on every call, so state
     * held in the previous adapter is dropped on each reload.
     */
    public void refreshUI(CookbookDetailModel cm) {
        loadView.hide();
        detailList.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        detailModel = cm;
        // From here on, the loaded cookbook's own model is the value that model must equal for
        // running.
        selectModel = cm.model;
        // Names longer than 10 characters are cut to their first 9 plus an ellipsis. A
        // 12-character name shows 9 characters and "..."; a 10-character name is shown whole.
        String title = cm.name.length() > 10 ? cm.name.substring(0, 9) + "..." : cm.name;
        titleView.setText(title);
        // Source 2 hides favourite and share. Further down it also switches the customize label to
        // its own-cookbook text.
        if (cm.source == 2) {
            favButton.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.INVISIBLE);
        } else {
            favButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
        // The loaded flag sets isFavorite, which the favourite click uses to choose between mark
        // and unmark.
        if (cm.is_favorite == 1) {
            isFavorite = true;
            favButton.setText(HtmlUtils.fromHtml(this, IconfontUtils.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds2.Strings.iconfont_favorited))));
        } else {
            isFavorite = false;
            favButton.setText(HtmlUtils.fromHtml(this, IconfontUtils.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds2.Strings.iconfont_unfavorited))));
        }
        adapter = new CookbookDetailAdapter(this, detailModel);
        adapter.setCommentViewListner(new CommentListener());
        detailList.setAdapter(adapter);
        // The bottom bar is hidden when the cookbook can neither run nor be customized, or when
        // neither a model nor a device uuid was passed in. Otherwise both buttons start visible,
        // and each is hidden by its own flag, taking the divider with it. For example, is_runnable
        // 0 with support_customize 1 leaves only the customize button.
        if ((detailModel.is_runnable == 0 && detailModel.support_customize == 0) || (TextUtils.isEmpty(model) && TextUtils.isEmpty(uuid))) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            runButton.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            customButton.setVisibility(View.VISIBLE);
            if (cm.source == 2) {
                customButton.setText(getResources().getString(ResourceIds2.Strings.cookbook_detail_customize_own));
            } else {
                customButton.setText(getResources().getString(ResourceIds2.Strings.cookbook_detail_customize));
            }
            if (cm.is_runnable == 0) {
                runButton.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.GONE);
            }
            if (cm.support_customize == 0) {
                customButton.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.GONE);
            }
            // Only styles the run button. A tap on a disabled-looking button still goes through
            // the checks in onClick, which show why it cannot run.
            if (canRunCookbook()) {
                runButton.setBackgroundResource(ResourceIds2.Drawable.bg_cookbook_detail_run_enabled);
                runButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_light_text));
            } else {
                runButton.setBackgroundResource(ResourceIds2.Drawable.bg_cookbook_detail_run_disabled);
                runButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_run_disabled_text));
            }
        }
    }

    public void refreshCommentUI(CookbookDetailCommentModel detailCommentModel) {
        // Posts to the UI thread, so the presenter may call this from a background thread.
        ThreadUtils.runOnUiThread(new CommentUpdateRunnable(this, detailCommentModel));
    }

    public void refreshOperationUI(String title, String content) {
        // Ignored before the first refreshUI, when no adapter exists yet.
        if (adapter != null) {
            adapter.operationVHTitle = title;
            adapter.operationVHContent = content;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadModelConfigSucc(CookbookModelConfig config) {
        modelConfig = config;
        // The working view needs both the device uuid and the model config. checkAndRun repeats
        // this setup after a failed start check.
        workingView.setup(uuid, modelConfig);
    }

    public void loadFail() {
        // Hides the list and shows an error with a retry button, whose tap goes to the retry
        // listener set in initialize.
        detailList.setVisibility(View.INVISIBLE);
        loadView.showError(ResourceIds2.Drawable.ic_cookbook_detail_load_error, ResourceIds2.Strings.cookbook_detail_load_fail, true,
                ResourceIds2.Strings.cookbook_detail_load_retry, ResourceIds2.Drawable.bg_cookbook_detail_retry,
                getResources().getColor(ResourceIds2.Color.cookbook_detail_retry_text));
    }

    public void toCustomize(boolean hasDevice, String reason, String extendInfo, String extendParams) {
        loadView.hide();
        // extendInfo is passed on as the model parameter of the customize page. When hasDevice is
        // false, only a toast is shown.
        if (hasDevice) {
            URL urlBuilder = new URL(DetailUrlProvider.CUSTOMIZE_URL);
            urlBuilder.addParameter("cookbookName", detailModel.name);
            urlBuilder.addParameter(PARAM_MODEL, extendInfo);
            urlBuilder.addParameter("app_id", appId);
            navigateToH5Page(urlBuilder.toString());
        } else {
            Toast.makeText(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_no_device), Toast.LENGTH_SHORT).show();
        }
    }

    private void navigateToH5Page(String url) {
        ALog.e(TAG, "toH5Page url =" + url);
        ARouter.navigate(this, url);
    }

    /**
     * Opens the address through the external web route instead of ARouter.navigate, passing it
     * under the URL extra.
     */
    private void openExternalWeb(String url) {
        Intent intent = ARouterUtil.generateIntent(AlinkApplication.getInstance(), "alink://web/external.html");
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    /**
     * Expects detailModel to be loaded; an empty model (only uuid passed) cannot run.
     */
    private boolean canRunCookbook() {
        boolean canRun = true;
        // Any one of the four conditions blocks running. For example, model "A" with selectModel
        // "B" gives false even when the cookbook is runnable and valid.
        if (detailModel.is_runnable == 0 || detailModel.valid == 0 || TextUtils.isEmpty(model) || !model.equals(selectModel))
            canRun = false;
        return canRun;
    }

    private boolean isDeviceBusy() {
        boolean busy = false;
        // A visible working view is taken to mean the device is already running something.
        if (workingView.getVisibility() == View.VISIBLE) {
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_device_working), Toast.LENGTH_SHORT);
            busy = true;
        }
        return busy;
    }

    private boolean isDeviceOnline() {
        boolean online = true;
        if (!workingView.isOnline()) {
            online = false;
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_device_offline), Toast.LENGTH_SHORT);
        }
        return online;
    }

    private boolean isCookbookValid() {
        boolean isValid = true;
        // Any valid value other than 1 blocks running and shows a dialog with no action attached
        // to its OK button.
        if (detailModel.valid != 1) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(getResources().getString(ResourceIds2.Strings.cookbook_detail_invalid_message));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds2.Strings.cookbook_detail_dialog_ok), (DialogInterface.OnClickListener) null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            isValid = false;
        }
        return isValid;
    }

    private boolean isModelMatched() {
        boolean matched = true;
        // Running needs a nonempty model equal to selectModel. On mismatch, the dialog's negative
        // button goes to ShopOpenClickListener.
        if (TextUtils.isEmpty(model) || !model.equals(selectModel)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getResources().getString(ResourceIds2.Strings.cookbook_detail_model_mismatch_title));
            dialog.setMessage(getResources().getString(ResourceIds2.Strings.cookbook_detail_model_mismatch_message));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds2.Strings.cookbook_detail_dialog_ok), (DialogInterface.OnClickListener) null);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds2.Strings.cookbook_detail_model_mismatch_shop), new ShopOpenClickListener(this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            matched = false;
        }
        return matched;
    }

    private void checkAndRun() {
        // Order matters here. A nonempty message is shown for confirmation first, and its OK
        // listener receives the result. Only a result with no message and cmd "1" goes on to
        // requestUserContext. A null result or any other cmd shows a failure toast and sets the
        // working view up again.
        JSResultModel result = workingView.getStartBeforeResult();
        if (result == null) {
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_start_check_fail), Toast.LENGTH_SHORT);
            workingView.setup(uuid, modelConfig);
        } else if (!TextUtils.isEmpty(result.ret.msg)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(result.ret.msg);
            confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds2.Strings.cookbook_detail_dialog_ok), new ConfirmCommandListener(this, result));
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
        } else if (!TextUtils.isEmpty(result.ret.cmd) && result.ret.cmd.equals("1")) {
            requestUserContext();
        } else {
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_start_check_fail), Toast.LENGTH_SHORT);
            workingView.setup(uuid, modelConfig);
        }
    }

    private void requestUserContext() {
        // Shows loading until the presenter answers in getUserContextResult.
        loadView.showLoading(0, 0);
        presenter.getUserContext();
    }

    public void getUserContextResult(boolean succ) {
        // On success, a confirmation dialog is shown and its OK listener carries the flow on. On
        // failure, the flow goes straight to goToAdjustOrSchedule without asking.
        if (succ) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getResources().getString(ResourceIds2.Strings.cookbook_detail_user_context_title));
            dialog.setMessage(getResources().getString(ResourceIds2.Strings.cookbook_detail_user_context_message));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds2.Strings.cookbook_detail_dialog_ok), new DetailDialogClickListener(this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            goToAdjustOrSchedule();
        }
    }

    public void getAppSchedulingParamsResult(boolean succ, int type, long minTime, long maxTime) {
        // minTime and maxTime are in seconds. The picker is built once and reused, and it is reset
        // to the current time on each show.
        loadView.hide();
        if (succ) {
            if (timePicker == null) {
                timePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS_12);
                timePicker.setCyclic(true);
                timePicker.setCancelable(true);
                timePicker.summitShouldDismiss(false);
            }
            // For example, minTime 5400 gives minHour 1 and minMin 30; maxTime 7200 gives maxHour
            // 2 and maxMin 0.
            int minHour = (int) minTime / 3600;
            int minMin = (int) minTime % 3600 / 60;
            int maxHour = (int) maxTime / 3600;
            int maxMin = (int) (maxTime % 3600) / 60;
            // Zero parts are left out. For the example above, the text holds hour and minute for
            // the minimum, the "after" marker, a tilde, then only the hour for the maximum and the
            // "before" marker. Both bounds at zero leave only the markers and the tilde.
            StringBuilder timeSection = new StringBuilder();
            timeSection.append(minHour == 0 ? "" : minHour + "时")
                    .append(minMin == 0 ? "" : minMin + "分")
                    .append("后").append("~")
                    .append(maxHour == 0 ? "" : maxHour + "时")
                    .append(maxMin == 0 ? "" : maxMin + "分")
                    .append("前");
            // Type 1 titles the picker for a start time and type 2 for a finish time. Any other
            // type keeps whatever title the reused picker already had.
            if (type == 1) {
                timePicker.setTitle(getResources().getString(ResourceIds2.Strings.cookbook_detail_schedule_start_title));
            } else if (type == 2) {
                timePicker.setTitle(getResources().getString(ResourceIds2.Strings.cookbook_detail_schedule_finish_title));
            }
            timePicker.setTime(new Date());
            // The listener receives the raw bounds in seconds, the type and the range text built
            // above.
            timePicker.setOnTimeSelectListener(new ScheduleTimeListener(this, minTime, maxTime, type, timeSection.toString()));
            timePicker.show();
        } else {
            Toast.makeText(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_schedule_params_fail), Toast.LENGTH_SHORT).show();
        }
    }

    private void goToAdjustOrSchedule() {
        // Takes the first case that applies. A cookbook with sub-entities opens the adjust screen,
        // one that supports scheduling opens the schedule panel, and any other runs at once. In
        // the last case the loading view is not hidden here; runResult hides it on failure.
        if (detailModel.support_subentity == 1) {
            loadView.hide();
            Intent intent = new Intent();
            intent.setClass(this, CookbookAdjustActivity.class);
            intent.putExtra(PARAM_APP_ID, appId);
            intent.putExtra(PARAM_SELECT_MODEL, selectModel);
            intent.putExtra("curModel", model);
            intent.putExtra("curUUID", uuid);
            intent.putExtra("title", detailModel.name);
            intent.putExtra("mainPicUrl", detailModel.main_pic);
            intent.putExtra("support_schedule", detailModel.support_schedule);
            startActivity(intent);
        } else if (detailModel.support_schedule == 1) {
            loadView.hide();
            filterShade.setVisibility(View.VISIBLE);
            scheduleLayout.setVisibility(View.VISIBLE);
            // The schedule buttons get this activity as their listener when the panel opens, and
            // onClick handles all three.
            scheduleButton.setOnClickListener(this);
            scheduleRunButton.setOnClickListener(this);
            scheduleCancelButton.setOnClickListener(this);
        } else {
            isRunning = true;
            presenter.runApp(uuid);
        }
    }

    public void runResult(boolean succ) {
        // On success the loading view stays up, and a daemon Timer runs DetailRefreshTask once
        // after 20000 ms, i.e. 20 seconds. On failure, loading is hidden and isRunning is cleared.
        if (succ) {
            isRunning = true;
            DetailRefreshTask task = new DetailRefreshTask(this);
            runTimer = new Timer(true);
            runTimer.schedule(task, 20000);
        } else {
            loadView.hide();
            isRunning = false;
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_run_fail), Toast.LENGTH_SHORT);
        }
    }

    public void markFavoriteAppResult(boolean succ) {
        // Re-enabled whatever the outcome. On success the icon colour follows atTop so it matches
        // the top-bar style set by the scroll listener. favorite_count is raised locally rather
        // than reloaded.
        favButton.setEnabled(true);
        if (succ) {
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_favorite_success), Toast.LENGTH_SHORT);
            favButton.setText(HtmlUtils.fromHtml(getContext(), IconfontUtils.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds2.Strings.iconfont_favorited))));
            if (atTop) {
                favButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_light_text));
            } else {
                favButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_favorite_text));
            }
            isFavorite = true;
            detailModel.favorite_count++;
            adapter.notifyDataSetChanged();
        } else {
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_favorite_fail), Toast.LENGTH_SHORT);
        }
    }

    public void unMarkFavoriteAppResult(boolean succ) {
        // Mirrors markFavoriteAppResult. Away from the top, the icon turns dark instead of taking
        // the favourite colour, and the count is lowered locally.
        favButton.setEnabled(true);
        if (succ) {
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_unfavorite_success), Toast.LENGTH_SHORT);
            favButton.setText(HtmlUtils.fromHtml(getContext(), IconfontUtils.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds2.Strings.iconfont_unfavorited))));
            if (atTop) {
                favButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_light_text));
            } else {
                favButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_dark_text));
            }
            isFavorite = false;
            detailModel.favorite_count--;
            adapter.notifyDataSetChanged();
        } else {
            toaster.toast(this, getResources().getString(ResourceIds2.Strings.cookbook_detail_unfavorite_fail), Toast.LENGTH_SHORT);
        }
    }

    private void refreshLater() {
        // Posts to the Handler created in initialize on the main thread, so the runnable runs
        // there whatever thread calls this.
        handler.post(new CloseLoadingRunnable(this));
    }

    private void hideFilterPanel() {
        // Hides all three parts with INVISIBLE and refreshes the adapter so a newly chosen
        // materialIndex shows. It needs refreshUI to have created the adapter.
        filterShade.setVisibility(View.INVISIBLE);
        filterLayout.setVisibility(View.INVISIBLE);
        scheduleLayout.setVisibility(View.INVISIBLE);
        adapter.notifyDataSetChanged();
    }

    public Activity getContext() {
        return this;
    }

    public void registerOnActivityResultListener(IOnActivityResultListener callback) {
        // A listener already in the list is not added a second time.
        if (!activityResultListeners.contains(callback)) {
            activityResultListeners.add(callback);
        }
    }

    public void unregisterOnActivityResultListener(IOnActivityResultListener callback) {
        activityResultListeners.remove(callback);
    }

    private void dispatchActivityResult(int requestCode, int result, Intent data) {
        // Each listener that returns false is dropped. Removal goes through the iterator, so the
        // loop continues without a ConcurrentModificationException.
        Iterator<IOnActivityResultListener> itr = activityResultListeners.iterator();
        while (itr.hasNext()) {
            IOnActivityResultListener listener = itr.next();
            if (!listener.onActivityResult(this, requestCode, result, data)) {
                itr.remove();
            }
        }
    }

    public static List<SharePlatform> generatePlatforms(Context context) {
        // Builds three share targets in a fixed order, each prepared with the given context before
        // it is added.
        List<SharePlatform> shares = new ArrayList<SharePlatform>(3);
        SharePlatform wechat = new WechatFriendSharePlatform();
        wechat.prepare(context);
        shares.add(wechat);
        wechat = new WechatTimelineSharePlatform();
        wechat.prepare(context);
        shares.add(wechat);
        wechat = new WeiboSharePlatform();
        wechat.prepare(context);
        shares.add(wechat);
        return shares;
    }

    /**
     * Receives actions from the adapter's rows and turns them into navigation or panel changes on
     * this activity.
     */
    class CommentListener implements CookbookDetailAdapter.CBDetailAdapterListner {
        public void commentSend() {
            // The vid parameter joins selectModel and appId with a dash, e.g. model "M1" and app
            // 42 give "M1-42".
            String url = "https://comments.example/tms/addComment.html?vid="
                    + getSelectModel(CookbookDetailActivity.this) + "-"
                    + getAppId(CookbookDetailActivity.this);
            ALog.d(TAG, "comment,url = " + url);
            navigateToH5Page(CookbookDetailActivity.this, url);
        }

        public void commentCheck() {
            String url = "https://comments.example/tms/commentList.html?vid="
                    + getSelectModel(CookbookDetailActivity.this) + "-"
                    + getAppId(CookbookDetailActivity.this);
            ALog.d(TAG, "comment,url = " + url);
            navigateToH5Page(CookbookDetailActivity.this, url);
        }

        public void shoppingClick(String url) {

            // Null or empty addresses are ignored.
            if (!TextUtils.isEmpty(url)) {
                ALog.d(TAG, "shopping url =" + url);
                openWebPage(CookbookDetailActivity.this, url);
            }
        }

        public void materialFilterClick(String[] materials) {
            // Opens the filter panel over the shade and fills the wheel with the given materials.
            // A new confirm listener is attached each time the panel opens.
            filterShade.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
            MaterialConfirmListener listener = new MaterialConfirmListener();
            filterCancelButton.setOnClickListener(listener);
            filterSureButton.setOnClickListener(listener);
            filterWheel.setAdapter(new MaterialWheelAdapter(materials));
        }

        public void videoPlay(String url) {
            // The MIME type is looked up from the address's file extension. An unknown extension
            // gives null, so the intent is sent without a type.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), mimeType);
            startActivity(intent);
        }

        class MaterialConfirmListener implements View.OnClickListener {
            public void onClick(View v) {
                int id = v.getId();
                // Only the sure button stores the wheel's current item as the adapter's
                // materialIndex; cancel and sure both close the panel.
                if (id != ResourceIds2.Id.button_cookbook_detailpage_filter_cancel && id == ResourceIds2.Id.button_cookbook_detailpage_filter_sure) {
                    getAdapter(CookbookDetailActivity.this).materialIndex = filterWheel.getCurrentItem();
                }
                hideFilterPanel(CookbookDetailActivity.this);
            }
        }

        class MaterialWheelAdapter implements WheelAdapter {
            private String[] materials;

            public MaterialWheelAdapter(String[] materials) {
                this.materials = materials;
            }

            @Override
            public Object getItem(int index) {
                return materials[index];
            }

            @Override
            public int getItemsCount() {
                return materials.length;
            }

            @Override
            public int indexOf(Object o) {
                // Returns the first equal position. A value that is not found also gives 0, the
                // same as the first item.
                int index = 0;
                for (int i = 0; i < materials.length; i++) {
                    if (materials[i].equals(o)) {
                        index = i;
                        break;
                    }
                }
                return index;
            }
        }
    }

    /**
     * Switches the top bar between a clear style over the header and a solid style with a visible
     * title once the list has scrolled past a fixed distance.
     */
    class RecyclerViewOnScrollViewListner extends RecyclerView.OnScrollListener {
        /**
         * Running total of vertical scroll in pixels, built by adding each dy.
         */
        private int offsetY = 0;
        private float density = getResources().getDisplayMetrics().density;
        /**
         * 226 dp converted to pixels, e.g. 452 at density 2.0.
         */
        private int offsetPoint = (int) (226 * density);

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            offsetY += dy;
            // atTop makes each style apply once per crossing rather than on every scroll event. An
            // offset exactly equal to offsetPoint changes nothing.
            if (offsetY > offsetPoint && atTop) {
                topBar.setBackgroundColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_top_bar_bg));
                titleView.setVisibility(View.VISIBLE);
                backButton.setBackgroundColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_clear_bg));
                shareButton.setBackgroundColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_clear_bg));
                favButton.setBackgroundColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_clear_bg));
                backButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_dark_text));
                shareButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_dark_text));
                favButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_dark_text));
                // isFavorite is set from the loaded flag and kept current by the favourite results.
                if (isFavorite) {
                    favButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_favorite_text));
                }
                atTop = false;
            } else if (offsetY < offsetPoint && !atTop) {
                topBar.setBackgroundColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_clear_bg));
                titleView.setVisibility(View.INVISIBLE);
                backButton.setBackgroundResource(ResourceIds2.Drawable.bg_cookbook_detail_top_button);
                shareButton.setBackgroundResource(ResourceIds2.Drawable.bg_cookbook_detail_top_button);
                favButton.setBackgroundResource(ResourceIds2.Drawable.bg_cookbook_detail_top_button);
                backButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_light_text));
                shareButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_light_text));
                favButton.setTextColor(getResources().getColor(ResourceIds2.Color.cookbook_detail_light_text));
                atTop = true;
            }
        }
    }
}
