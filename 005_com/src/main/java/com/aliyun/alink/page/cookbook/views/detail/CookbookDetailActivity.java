/*
 * Shows the detail page of one recipe and drives running it on a device. init reads the app id,
 * model, uuid and selected model from the launching intent and asks CookbookDetailPresenter for
 * data; the presenter answers through the ICookbookDetailActivity callbacks (refreshUI,
 * refreshCommentUI, loadFail, runResult and the others), which fill the RecyclerView adapter and
 * the top and bottom bars. Pressing run passes the checks in onClick, then goes startRun,
 * checkUserContext, getUserContextResult, proceedToRun, and ends in the adjust page, the schedule
 * panel or presenter.runApp, whose runResult starts a 20-second timer. detailModel, isFavorite,
 * isTopBarTransparent, isRunning and pendingAppId are shared by these steps. Static accessors hand
 * private state to helper listener classes that hold only an activity reference.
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
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CloseLoadingRunnable;
import unnamed.CommentUpdateRunnable;
import unnamed.ConfirmCommandListener;
import unnamed.DetailDialogClickListener;
import unnamed.DetailRefreshTask;
import unnamed.DetailReloadClickListener;
import unnamed.DetailShareClickListener;
import unnamed.HideFilterTouchListener;
import unnamed.ScheduleTimeListener;
import unnamed.SharePlatformSelectListener;
import unnamed.ShopOpenClickListener;
import unnamed.WorkStatusChangeListener;
import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.ButtonDialog;
import unnamed.AlinkConfig;
import unnamed.SharePlatform;
import unnamed.ShareHandler;
import unnamed.CookbookUrls;
import unnamed.IconFontHelper;
import unnamed.WeiXinCircleShare;
import unnamed.WeiXinShare;
import unnamed.SinaShare;
import unnamed.ThreadUtils;
import unnamed.HtmlUtils;

/**
 * 菜谱详情页面
 */
public class CookbookDetailActivity extends AActivity
                                    implements View.OnClickListener,
                                               IOnActivityResultProvider,
                                               ICookbookDetailActivity {

    private static final String TAG = "CookbookDetailActivity";

    @InjectView("recyclerView_cookbook_detailpage_list")
    RecyclerView recyclerView;
    @InjectView("aloadview_cookbook_detailpage_loading")
    public ALoadView loadView;

    @InjectView("relativelayout_cookbook_detailpage_top")
    RelativeLayout topLayout;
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

    @InjectView("dkview_cookbook_detailpage_working")
    public DeviceWorkingView workingView;

    /**
     * The shade, filter panel and schedule panel form one overlay group: hideOverlays hides all
     * three together, while the schedule buttons in onClick hide only the shade and the schedule
     * panel.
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
     * Stays null until refreshUI assigns it. The share, run, customize and favourite paths read
     * its fields, so they rely on a successful load having happened first.
     */
    private CookbookDetailModel detailModel =null;

    private int appId = 0;
    private String model = null;
    private String uuid = null;
    /**
     * Starts from the intent extra and is then replaced by the model reported in refreshUI. The
     * run checks compare it with model, the model of the device the page was opened for.
     */
    private String selectModel = null;
    /**
     * Kept from loadModelConfigSucc so that startRun can set up the working view again with the
     * same config after a failed pre-run query.
     */
    private CookbookModelConfig modelConfig;

    /**
     * status
     */
    private boolean isTopBarTransparent = true;// 顶部bar是透明的
    private ToastHelper toaster = new ToastHelper();
    /**
     * Set to true just before each runApp request and on a successful runResult, and reset to
     * false when the run fails. Helper classes read and write it through isRunning and setRunning.
     */
    private boolean isRunning = false;
    /**
     * Holds the most recent 20-second run timeout timer. It is created with Timer(true), so its
     * thread is a daemon and does not keep the process alive.
     */
    private Timer runTimeoutTimer = null;
    private boolean isFavorite = false;// 是否已收藏

    private ShareHandler shareHelper = null;
    private ShareListener shareListener = null;

    /**
     * Created in init on the main thread, so it posts to the main looper. onRunTimeout uses it to
     * get from the timer thread back onto the UI thread.
     */
    private Handler handler = null;

    /**
     * Built lazily on the first successful scheduling-params result and reused after that. Only
     * its title, time and listener are reset on each later call.
     */
    private TimePickerView timePicker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before the superclass onCreate, and init comes last because it
        // dereferences the injected view fields.
        this.setContentView(ResourceIds.Layout.activity_cookbook_detailpage);
        super.onCreate(savedInstanceState);
        // The handler is registered by the method name string, so renaming onPopWebviewEvent would
        // silently stop these events from arriving.
        AlinkApplication.attachBroadcastListener(this, "onPopWebviewEvent", PopWebviewEvent.class);
        // 初始化view
        this.init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // presenter is created in init, which onCreate calls, so it is non-null on every resume
        // that follows a normal onCreate.
        if (this.presenter != null) {
            // 重新获取数据
            if (pendingAppId != 0) {
                loadView.showLoading(0, 0);
                appId = pendingAppId;
                pendingAppId = 0;
                this.presenter.loadDetailData(this, appId, selectModel, model);
            } else {
                // 重新获取当前菜谱对应的评论信息
                this.presenter.reLogadMtopCommentData();
            }

        }
    }

    @Override
    public void onBackPressed() {

        // Only the filter panel's visibility is tested, but hideOverlays hides the schedule panel
        // and shade as well. A visible schedule panel on its own does not stop the activity from
        // finishing.
        if (this.filterLayout.getVisibility() == View.VISIBLE) {
            this.hideOverlays();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化UI 和数据
     */
    private void init() {

        this.presenter = new CookbookDetailPresenter(this);
        this.shareHelper = new ShareHandler();
        this.handler = new android.os.Handler();

        // 获取传递过来的菜谱相关参数id， model，uuid。。。
        this.appId = this.getIntent().getExtras() != null ? this.getIntent().getExtras().getInt(
                "appId") : 0;
        if (0 == this.appId) {
            try {
                // When there are no extras or no string value, parseInt(null) throws
                // NumberFormatException, which is caught here, and appId stays 0. A string "123"
                // gives 123.
                this.appId = Integer.parseInt(this.getIntent().getExtras() != null ? this
                        .getIntent().getExtras().getString("appId") : null);
            } catch (Exception e) {
                ALog.d(TAG, "get curAppid fail");
            }
        }

        this.model = this.getIntent().getExtras() != null ? this.getIntent().getExtras().getString(
                "model") : null;
        this.uuid = this.getIntent().getExtras() != null ? this.getIntent().getExtras().getString(
                "uuid") : null;
        this.selectModel = this.getIntent().getExtras() != null ? this.getIntent().getExtras()
                .getString("selectModel") : null;

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addOnScrollListener(new RecyclerViewOnScrollViewListner());

        // The retry button on the error view shown by loadFail reloads through
        // DetailReloadClickListener, which receives this activity.
        this.loadView.setOnRetryListener(new DetailReloadClickListener(this));
        this.backButton.setOnClickListener(this);
        this.favButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.runButton.setOnClickListener(this);
        this.customButton.setOnClickListener(this);
        this.filterShade.setOnTouchListener(new HideFilterTouchListener(this));

        // 设备运行情况view，点击进入详情页面
        this.workingView.setOnClickWorkingView(new DetailShareClickListener(this));

        this.workingView.setWorkStatusListner(new WorkStatusChangeListener(this));

        // 请求页面数据
        this.loadView.showLoading(0, 0);
        this.presenter.loadDetailData(CookbookDetailActivity.this, this.appId, this.selectModel, this.model);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.dispatchActivityResult(requestCode, resultCode, data);
    }

    private int pendingAppId = 0;
    /**
     * Called through the broadcast registered in onCreate. It only records the id; onResume
     * performs the reload, so the data is fetched when the page comes back to the foreground. A
     * missing or unparsable app_id leaves the previous pending value.
     */
    public void onPopWebviewEvent(PopWebviewEvent event) {
        try {
            JSONObject resp = JSON.parseObject(event.params);
            this.pendingAppId = resp.getIntValue("app_id");
        } catch (Exception e) {
            ALog.d(TAG, "onPopWebviewEvent,error");
        }
    }

    /**
     * 按钮的点击事件 收藏，分享，运行，定制，背景遮罩
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == ResourceIds.ViewIds.button_cookbook_detailpage_back) { // 返回
            this.finish();
        }
        else if (viewId == ResourceIds.ViewIds.button_cookbook_detailpage_fav) { // 收藏
            // The button stays disabled until markFavoriteAppResult or unMarkFavoriteAppResult
            // re-enables it, so taps cannot send overlapping requests. isFavorite decides which
            // request is sent.
            this.favButton.setEnabled(false);
            if (this.isFavorite) { // 取消收藏
                this.presenter.unMarkFavoriteApp();

            } else { // 添加收藏
                this.presenter.markFavoriteApp();

            }
        }
        else if (viewId == ResourceIds.ViewIds.button_cookbook_detailpage_share) { // 分享
            // The listener is created once and reused for later shares; both of its callbacks do
            // nothing.
            if (null == this.shareListener) {
                this.shareListener = new ShareListener() {
                    @Override
                    public void onShareSuccess(String s) {
                    }

                    @Override
                    public void onShareError(String s, int i) {
                    }
                };
            }

            Map<String, Object> params = new HashMap<String, Object>();
            // The shared link carries the current appId and the model from the intent. Image,
            // content and title come from detailModel, which refreshUI must already have set.
            params.put("url","https://smart.example/business/cloudRecipes.htm?appId="+appId+"&model="+model);
            params.put("image", this.detailModel.main_pic);
            params.put("content", this.detailModel.summary);
            params.put("title", this.detailModel.name);

            final ShareDialog dialog = new ShareDialog(this);
            // generatePlatforms fills the dialog with the share targets. The selection listener
            // receives this activity and the params map built above.
            dialog.setShareListener(generatePlatforms(this),
                    new SharePlatformSelectListener(this, params)
            );
            dialog.showAtBottom();

        }
        else if (viewId == ResourceIds.ViewIds.button_cookbook_detailpage_run) { // 运行
            // The checks run in order and stop at the first failure, and each one shows its own
            // dialog or toast. The recipe must be valid, the device model must match, the device
            // must be online, and no run may already be showing in the working view.
            if (this.isCookbookValid()) {
                if (this.isDeviceModelMatched()) {
                    if (this.isDeviceOnline()) {
                        if (!this.isWorking()) { // 运行
                            this.startRun();
                        }
                    }
                }
            }
        }

        else if (viewId == ResourceIds.ViewIds.button_cookbook_detailpage_custom) { // 定制
            // The loading view stays up until the presenter answers through toCustomize, which
            // hides it.
            loadView.showLoading(0, 0);
            presenter.getUserAppDevice();
        } else if (v.getId() == ResourceIds.ViewIds.button_cookbook_detailpage_schedule_shedult) {
            filterShade.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            // Asks for the allowed scheduling window. getAppSchedulingParamsResult hides the
            // loading view and opens the time picker.
            loadView.showLoading(0, 0);
            presenter.getAppSchedulingParams();
        } else if (v.getId() == ResourceIds.ViewIds.button_cookbook_detailpage_schedule_run) {
            filterShade.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
            loadView.showLoading(0, 0);
            // The flag is set before the request so that it is already true while runApp is
            // pending. runResult confirms it or resets it.
            isRunning = true;
            presenter.runApp(uuid);
        } else if (v.getId() == ResourceIds.ViewIds.button_cookbook_detailpage_schedule_cancel) {
            filterShade.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义RecyclerView的Scroll事件监听
     */
    class RecyclerViewOnScrollViewListner extends RecyclerView.OnScrollListener {

        /**
         * Sum of every vertical scroll delta since this listener was attached, which approximates
         * the list's scroll position in pixels.
         */
        private int offsetY = 0;
        private float density = getResources().getDisplayMetrics().density;
        /**
         * The switch point is 226 dp converted to pixels. At a density of 3.0 it is 678 px.
         */
        private int offsetPoint = (int) (226 * density);

        private RecyclerViewOnScrollViewListner() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        /**
         * dx：横向移动距离；水平滚动距离>0,view 向左移动，水平滚动距离,view 向右移动
         * dy：纵向移动距离；竖直滚动距离>0,view 向上移动，竖直滚动距离,view 向下移动
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // isTopBarTransparent makes each branch restyle the bar only once per crossing of the
            // threshold, not on every scroll event. An offset exactly equal to offsetPoint matches
            // neither branch and keeps the current style.
            this.offsetY += dy;
            if (offsetY > this.offsetPoint && CookbookDetailActivity.this.isTopBarTransparent) {
                CookbookDetailActivity.this.topLayout
                        .setBackgroundColor(getResources().getColor(
                                ResourceIds.Color2.color_CCEEEEEE));
                CookbookDetailActivity.this.titleView.setVisibility(View.VISIBLE); // 显示标题
                CookbookDetailActivity.this.backButton.setBackgroundColor(getResources().getColor(
                        ResourceIds.Color2.transparent));
                CookbookDetailActivity.this.shareButton.setBackgroundColor(getResources().getColor(
                        ResourceIds.Color2.transparent));
                CookbookDetailActivity.this.favButton.setBackgroundColor(getResources().getColor(
                        ResourceIds.Color2.transparent));
                CookbookDetailActivity.this.backButton.setTextColor(getResources().getColor(
                        ResourceIds.Color2.color_999999)); // 999999
                CookbookDetailActivity.this.shareButton.setTextColor(getResources().getColor(
                        ResourceIds.Color2.color_999999)); // 999999
                CookbookDetailActivity.this.favButton.setTextColor(getResources().getColor(
                        ResourceIds.Color2.color_999999)); // 999999
                // isFavorite is set in refreshUI and kept current by the favourite results.
                if (CookbookDetailActivity.this.isFavorite) { // 是否收藏
                    // Gives a favourited recipe's icon the accent colour on the opaque bar.
                    // markFavoriteAppResult uses the same colour when isTopBarTransparent is
                    // false.
                    CookbookDetailActivity.this.favButton
                            .setTextColor(getResources().getColor(
                                    ResourceIds.Color2.color_00C7B2)); // 已收藏时字体显示不同的颜色
                }
                CookbookDetailActivity.this.isTopBarTransparent = false;
            } else if (this.offsetY < this.offsetPoint
                       && !CookbookDetailActivity.this.isTopBarTransparent) {
                CookbookDetailActivity.this.topLayout
                        .setBackgroundColor(getResources().getColor(
                                ResourceIds.Color2.transparent));
                CookbookDetailActivity.this.titleView.setVisibility(View.INVISIBLE); // 不显示标题
                CookbookDetailActivity.this.backButton.setBackgroundResource(ResourceIds.Drawable2.ic_cookbook_oval);
                CookbookDetailActivity.this.shareButton.setBackgroundResource(ResourceIds.Drawable2.ic_cookbook_oval);
                CookbookDetailActivity.this.favButton.setBackgroundResource(ResourceIds.Drawable2.ic_cookbook_oval);
                // Restores the white icons and oval backgrounds of the transparent state, which is
                // also the colour the favourite results use while the bar is transparent.
                CookbookDetailActivity.this.backButton.setTextColor(getResources().getColor(
                        android.R.color.white));
                CookbookDetailActivity.this.shareButton.setTextColor(getResources().getColor(
                        android.R.color.white));
                CookbookDetailActivity.this.favButton.setTextColor(getResources().getColor(
                        android.R.color.white));
                CookbookDetailActivity.this.isTopBarTransparent = true;
            }
        }

    }

    /**
     * 菜谱工作状态和执行需要的参数
     */
    @Override
    public void refreshUI(CookbookDetailModel mModel) {
        this.loadView.hide();
        this.recyclerView.setVisibility(View.VISIBLE);
        this.shareButton.setVisibility(View.VISIBLE);

        // 初始化UI
        this.detailModel = mModel;
        // From here on selectModel holds the model reported by the server. canRunCurrentModel and
        // isDeviceModelMatched compare it with the intent's model.
        this.selectModel = mModel.model;

        // 渲染Top
        String s = mModel.name;
        // Names longer than 10 characters are cut to their first 9 plus "...". A 12-character name
        // shows as 9 characters followed by the dots. name must be non-null.
        if (mModel.name.length() > 10) {
            s = mModel.name.substring(0, 9) + "...";
        }

        this.titleView.setText(s);
        if (mModel.source == 2) { // source为2时，收藏和分享按钮不可见
            this.favButton.setVisibility(View.INVISIBLE);
            this.shareButton.setVisibility(View.INVISIBLE);
        }
        else {
            this.favButton.setVisibility(View.VISIBLE);
            this.shareButton.setVisibility(View.VISIBLE);
        }

        if (mModel.is_favorite == 1) { // 是否收藏
            this.isFavorite = true;
            this.favButton.setText(HtmlUtils.fromHtml(this,
                    IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(
                            ResourceIds.StringIds.cookbook_iconfont_favorite_solid))));// 已收藏，显示实心图标
        }
        else {
            this.isFavorite = false;
            this.favButton.setText(HtmlUtils.fromHtml(this,
                    IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(
                            ResourceIds.StringIds.cookbook_iconfont_favorite))));
        }

        // 渲染列表
        this.adapter = new CookbookDetailAdapter(this, this.detailModel);

        this.adapter.setCommentViewListner(new CommentViewListener());
        this.recyclerView.setAdapter(this.adapter);

        // 渲染底部运行、定制按钮
        if ((mModel.is_runnable == 0 && mModel.support_customize == 0)
            || (TextUtils.isEmpty(this.model) && TextUtils.isEmpty(this.uuid))) {
            this.bottomLayout.setVisibility(View.GONE);
        }
        else { // 是否可运行
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.runButton.setVisibility(View.VISIBLE);
            this.bottomDivider.setVisibility(View.VISIBLE);
            this.customButton.setVisibility(View.VISIBLE);

            // 根据来源，Button文字显示不同
            if (mModel.source == 2) {
                this.customButton.setText(getResources().getString(
                        ResourceIds.StringIds.cookbook_detail_btn_custom_change));
            }
            else {
                this.customButton.setText(getResources().getString(
                        ResourceIds.StringIds.cookbook_detail_btn_custom));
            }

            // The divider sits between the two buttons, so hiding either button also hides it.
            if (mModel.is_runnable == 0) {
                this.runButton.setVisibility(View.GONE);
                this.bottomDivider.setVisibility(View.GONE);
            }
            if (mModel.support_customize == 0) {
                this.customButton.setVisibility(View.GONE);
                this.bottomDivider.setVisibility(View.GONE);
            }

            // 动态调整按钮颜色
            if (this.canRunCurrentModel()) {
                this.runButton.setBackgroundResource(ResourceIds.Drawable2.view_importancebutton_orange_background);
                this.runButton.setTextColor(getResources().getColor(android.R.color.white));
            }
            else {
                this.runButton.setBackgroundResource(ResourceIds.Drawable2.view_cookbook_normalbutton_background);
                this.runButton.setTextColor(getResources().getColor(ResourceIds.Color2.color_9999A6));
            }
        }
    }

    /**
     * 刷新评论列表
     */
    @Override
    public void refreshCommentUI(final CookbookDetailCommentModel commentModel) {
        // The presenter may call this off the main thread, so the adapter update is posted to the
        // UI thread in CommentUpdateRunnable.
        ThreadUtils.runOnUiThread(new CommentUpdateRunnable(this, commentModel));

    }

    /**
     * 刷新运营信息VH
     */
    @Override
    public void refreshOperationUI(String operationVHTitle, String operationVHContent) {
        // Before the first refreshUI there is no adapter, and the texts are dropped. Afterwards
        // they are stored on the adapter and the whole list is rebound.
        if (null != this.adapter) {
            this.adapter.operationVHTitle = operationVHTitle;
            this.adapter.operationVHContent = operationVHContent;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载设备模型数据成功
     * @param config
     */
    @Override
    public void loadModelConfigSucc(final CookbookModelConfig config) {
        modelConfig = config;
        // Sets up the working view for the device uuid from the intent. The run checks later read
        // its visibility and online state.
        this.workingView.setup(this.uuid,modelConfig);
  }

    /**
     *  加载失败，需要重新加载
     */
    @Override
    public void loadFail() {
        // The list is made invisible so that only the error view with its retry button shows. The
        // retry goes through the listener set in init.
        this.recyclerView.setVisibility(View.INVISIBLE);
        this.loadView.showError(ResourceIds.Drawable2.ic_loading_1,
                ResourceIds.StringIds.cookbook_loadfail,
                true,
                ResourceIds.StringIds.cookbook_reload,
                ResourceIds.Drawable2.view_normalbutton_background,
                getResources().getColor(ResourceIds.Color2.color_00c7b2));
    }

    /**
     *  定制跳转
     * @param isSuccess
     * @param deviceId
     * @param selectModel
     * @param selectUuid
     */
    @Override
    public void toCustomize(boolean isSuccess, String deviceId, String selectModel, String selectUuid) {
        // Completes the request started by the customize button. On success the H5 page gets the
        // recipe name, the model the presenter chose and the app id; on failure a toast is shown.
        loadView.hide();
        if (isSuccess) {
            URL url = new URL(CookbookUrls.APP_URL);
            url.addParameter("cookbookName", detailModel.name);
            url.addParameter("model", selectModel);
            url.addParameter("app_id", appId);
            openH5Page(url.toString());
        } else {
            Toast.makeText(this, getResources().getString(
                    ResourceIds.StringIds.home_settings_devmanager_unbind_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static accessors expose private fields and methods to code outside this class that holds
     * only an activity reference, such as the listener and runnable helpers created with this.
     */
    public static CookbookDetailPresenter getPresenter(CookbookDetailActivity activity) {
        return activity.presenter;
    }

    public static CookbookDetailAdapter getAdapter(CookbookDetailActivity activity) {
        return activity.adapter;
    }

    public static int getAppId(CookbookDetailActivity activity) {
        return activity.appId;
    }

    public static String getModel(CookbookDetailActivity activity) {
        return activity.model;
    }

    public static String getUuid(CookbookDetailActivity activity) {
        return activity.uuid;
    }

    public static String getSelectModel(CookbookDetailActivity activity) {
        return activity.selectModel;
    }

    public static ToastHelper getToaster(CookbookDetailActivity activity) {
        return activity.toaster;
    }

    public static boolean isRunning(CookbookDetailActivity activity) {
        return activity.isRunning;
    }

    public static void setRunning(CookbookDetailActivity activity, boolean running) {
        activity.isRunning = running;
    }

    public static Timer getRunTimer(CookbookDetailActivity activity) {
        return activity.runTimeoutTimer;
    }

    public static TimePickerView getTimePicker(CookbookDetailActivity activity) {
        return activity.timePicker;
    }

    public static ShareHandler getPageHelper(CookbookDetailActivity activity) {
        return activity.shareHelper;
    }

    public static ShareListener getShareListener(CookbookDetailActivity activity) {
        return activity.shareListener;
    }

    public static void navigateToH5Page(CookbookDetailActivity activity, String url) {
        activity.openH5Page(url);
    }

    public static void openWebPage(CookbookDetailActivity activity, String url) {
        activity.openExternalUrl(url);
    }

    public static void hideFilterPanel(CookbookDetailActivity activity) {
        activity.hideOverlays();
    }

    public static void requestUserContext(CookbookDetailActivity activity) {
        activity.checkUserContext();
    }

    public static void goToAdjustOrSchedule(CookbookDetailActivity activity) {
        activity.proceedToRun();
    }

    /**
     * The name differs from its target: it calls onRunTimeout, which posts CloseLoadingRunnable to
     * the main thread.
     */
    public static void postRefresh(CookbookDetailActivity activity) {
        activity.onRunTimeout();
    }

    /**
     *  打开应用内页面
     * @param url
     */
    private void openH5Page(String url) {
        ALog.e(TAG, "toH5Page url =" + url);
        // Navigation goes through the in-app router, so the url must be one that ARouter can
        // resolve.
        ARouter.navigate(this, url);
    }

    /**
     *  外部打开页面
     *
     * @param url
     */
    private void openExternalUrl(String url) {
        // External pages open through the router's external web route, and the target address is
        // passed in the "URL" extra.
        Intent intent = ARouterUtil.generateIntent(AlinkApplication.getInstance(),
                "alink://web/external.html");
        intent.putExtra("URL", url);
        this.startActivity(intent);
    }

    // 判断是否可以运行
    private boolean canRunCurrentModel() {

        // model may be null here if only uuid was passed, since the bottom bar still shows when
        // uuid alone is set; such a page cannot run the recipe.
        return (this.detailModel.is_runnable != 0)
                && (this.detailModel.valid != 0)
                && !TextUtils.isEmpty(this.model) && this.model.equals(this.selectModel);
    }

    // 菜谱是否正在运行
    private boolean isWorking() {
        // A visible working view is treated as a run in progress. The method then shows the busy
        // toast itself and returns true, which blocks startRun.
        boolean ret = false;
        if (this.workingView.getVisibility() == View.VISIBLE) {
            this.toaster.toast(this, this.getResources().getString(
                    ResourceIds.StringIds.cookbook_toast_isworking), Toast.LENGTH_SHORT);
            ret = true;
        }

        return ret;
    }

    /**
     * 设备是否在线
     */
    private boolean isDeviceOnline() {
        boolean ret = false;
        // An offline device only gets a toast here. The run button stays enabled, so the user can
        // retry once the device is back online.
        if (this.workingView.isOnline()) {
            ret = true;
        }
        else {
            this.toaster.toast(this, this.getResources().getString(
                    ResourceIds.StringIds.cookbook_toast_isoffline), Toast.LENGTH_SHORT);
        }

        return ret;
    }

    /**
     *  菜谱当前状态是否有效， 有效才能运行
     */
    private boolean isCookbookValid() {
        boolean ret = true;
        // This check is stricter than canRunCurrentModel: only valid == 1 passes here, while the
        // button colour accepts any non-zero value.
        if (this.detailModel.valid != 1) {
            ButtonDialog dialog = new ButtonDialog(this);
            dialog.setMessage(this.getResources().getString(
                    ResourceIds.StringIds.cookbook_dialog_msg_invalid));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    this.getString(ResourceIds.StringIds.cookbook_ikonow),
                    (DialogInterface.OnClickListener) null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            ret = false;
        }

        return ret;
    }

    /**
     *  菜谱运行对应设备是否存在
     */
    private boolean isDeviceModelMatched() {
        boolean ret = false;

        // Running needs the device the page was opened for to be the model the recipe targets. An
        // empty model fails, so a page opened with only a uuid always shows the no-device dialog.
        if (!TextUtils.isEmpty(this.model) && this.model.equals(this.selectModel)) {
            ret = true;
        }
        else {

            ButtonDialog dialog = new ButtonDialog(this);
            dialog.setTitle(this.getResources().getString(
                    ResourceIds.StringIds.cookbook_dialog_title_nodevice));
            dialog.setMessage(this.getResources().getString(
                    ResourceIds.StringIds.cookbook_dialog_msg_nodevice));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    this.getString(ResourceIds.StringIds.cookbook_ikonow),
                    (DialogInterface.OnClickListener) null);
            // The negative button opens the shop through ShopOpenClickListener, and the positive
            // one only dismisses the dialog.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    this.getString(ResourceIds.StringIds.cookbook_gomail),
                    new ShopOpenClickListener(this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        return ret;
    }

    /**
     *  开始运行
     */
    private void startRun() {
        // The pre-run query result comes from the working view. null means the query has not
        // answered, so the view is set up again and the user is asked to retry.
        JSResultModel result = this.workingView.getStartBeforeResult();

        if (null == result) {
            this.toaster.toast(this, this.getResources().getString(
                    ResourceIds.StringIds.cookbook_toast_retry), Toast.LENGTH_SHORT);

            this.workingView.setup(this.uuid,modelConfig);
            return;
        }

        // A non-empty message must be confirmed first. ConfirmCommandListener receives the result
        // and continues from the confirmation.
        if (!TextUtils.isEmpty(result.ret.msg)) {
            ButtonDialog dialog = new ButtonDialog(this);
            dialog.setMessage(result.ret.msg);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    this.getString(ResourceIds.StringIds.cookbook_ikonow),
                    new ConfirmCommandListener(this, result));

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            return;
        }

        // Only cmd "1" allows the run to go ahead. Any other or empty cmd is treated like a
        // missing result.
        if (!TextUtils.isEmpty(result.ret.cmd) && result.ret.cmd.equals("1")) {
            this.checkUserContext();
        }
        else {
            this.toaster.toast(this, this.getResources().getString(
                    ResourceIds.StringIds.cookbook_toast_retry), Toast.LENGTH_SHORT);

            this.workingView.setup(this.uuid,modelConfig);

        }
    }

    // 获取用户上下文
    private void checkUserContext() {
        // The loading view stays up while the presenter fetches the user context, and
        // getUserContextResult continues the flow.
        this.loadView.showLoading(0, 0);
        this.presenter.getUserContext();
    }

    @Override
    public void getUserContextResult(boolean isSuc) {
        // A true result stops the flow at a notice dialog whose button is handled by
        // DetailDialogClickListener. false goes straight on to proceedToRun.
        if (isSuc) {
            ButtonDialog dialog = new ButtonDialog(this);
            dialog.setTitle(this.getResources().getString(
                    ResourceIds.StringIds.cookbook_dialog_title_note));
            dialog.setMessage(this.getResources().getString(
                    ResourceIds.StringIds.cookbook_dialog_msg_not));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    this.getString(ResourceIds.StringIds.cookbook_ikonow),
                    new DetailDialogClickListener(this));

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        else {
            this.proceedToRun();
        }
    }

    @Override
    public void getAppSchedulingParamsResult(boolean success, int scheduleType, long min, long max) {
        loadView.hide();
        if (success) {
            if (timePicker == null) {
                //时间选择器 ，自定义布局
                timePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS_12);
                timePicker.setCyclic(true);
                timePicker.setCancelable(true);
                timePicker.summitShouldDismiss(false);
            }

            String range = "";
            // min and max are seconds and are split into hours and minutes, leaving out zero
            // parts. min = 5400 gives "1时30分", and max = 86400 gives "24时", so the range reads
            // "1时30分后~24时前". A zero value becomes an empty string.
            int minHour = (int)min/3600;
            int minMinut = ((int)min%3600)/60;
            int maxHour = (int)max/3600;
            int maxMinut = (int)(max%3600)/60;
            String minStr = (minHour !=0 ? minHour+"时" : "") + (minMinut != 0 ? minMinut+"分" : "");
            String maxStr = (maxHour !=0 ? maxHour+"时" : "") + (maxMinut != 0 ? maxMinut+"分" : "");
            range += minStr + "后~" + maxStr + "前";


            // Type 1 asks for a start time and type 2 for an end time. Any other type keeps the
            // title the reused picker already had.
            if (scheduleType ==1) {
                timePicker.setTitle(getResources().getString(
                        ResourceIds.StringIds.cookbook_detail_schedule_starttime));
            } else if (scheduleType == 2) {
                timePicker.setTitle(getResources().getString(
                        ResourceIds.StringIds.cookbook_detail_schedule_endtime));
            }

            timePicker.setTime(new Date());//设置默认选中的时间
            final String target = range;
            // The listener gets the raw bounds, the schedule type and the range label, which it
            // can use to check and explain the chosen time.
            timePicker.setOnTimeSelectListener(new ScheduleTimeListener(this, min, max, scheduleType, target));
            timePicker.show();

        } else {
            Toast.makeText(this, getResources().getString(
                    ResourceIds.StringIds.cook_detail_schedule_getparamsfail), Toast.LENGTH_SHORT).show();
        }
    }

    // 准备运行
    private void proceedToRun() {

        // The branches are tried in priority order: per-item settings first, then scheduling, then
        // a direct run. The extras keys must match what CookbookAdjustActivity reads.
        if (1 == this.detailModel.support_subentity) { // 支持分项设置-- 跳转分项设置界面 就不用再判断子项是否支持定时了
            loadView.hide();
            Intent intent = new Intent();
            intent.setClass(this, CookbookAdjustActivity.class);
            intent.putExtra("appId", appId);
            intent.putExtra("selectModel", selectModel);
            intent.putExtra("curModel", model);
            intent.putExtra("curUUID", uuid);
            intent.putExtra("title", detailModel.name);
            intent.putExtra("mainPicUrl", detailModel.main_pic);
            intent.putExtra("support_schedule", detailModel.support_schedule);
            startActivity(intent);
        } else if (1 == this.detailModel.support_schedule) { // 支持定时，但是不分项设置，选择定时方式（时间段/时间点）
            loadView.hide();
            // The schedule panel's buttons are wired only here, which is why onClick handles them
            // only after this branch has run.
            filterShade.setVisibility(View.VISIBLE);
            scheduleLayout.setVisibility(View.VISIBLE);
            scheduleButton.setOnClickListener(this);
            scheduleRunButton.setOnClickListener(this);
            scheduleCancelButton.setOnClickListener(this);
        } else { // 不支持定时，直接执行
            // The direct run leaves the loading view from checkUserContext showing until runResult
            // or the timeout task handles it.
            isRunning = true;
            this.presenter.runApp(this.uuid);
        }

    }

    @Override
    public void runResult(boolean suc) {
        if (suc) {
            this.isRunning = true;

            // 启动定时器，20s运行超时计时器
            TimerTask timerTask = new DetailRefreshTask(this);

            this.runTimeoutTimer = new Timer(true);
            // The delay is 20 × 1000 = 20000 ms. Each successful run creates a new Timer and
            // replaces the reference held in runTimeoutTimer.
            this.runTimeoutTimer.schedule(timerTask, 20 * 1000); // 设置 20 秒超时
        }
        else {
            this.loadView.hide();
            this.isRunning = false;
            this.toaster.toast(this, this
                    .getResources().getString(ResourceIds.StringIds.cookbook_toast_runretry),
                    Toast.LENGTH_SHORT);
        }
    }

    // 添加收藏
    @Override
    public void markFavoriteAppResult(boolean suc) {
        // Re-enabled on both outcomes, undoing the disable in onClick.
        this.favButton.setEnabled(true);

        if (suc) {
            this.toaster.toast(this, this
                    .getResources().getString(ResourceIds.StringIds.cookbook_toast_favsucc),
                    Toast.LENGTH_SHORT);
            this.favButton.setText(HtmlUtils.fromHtml(this.getContext(),
                    IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(
                            ResourceIds.StringIds.cookbook_iconfont_favorite_solid))));
            // The icon colour follows the current bar style so that it matches what the scroll
            // listener would set: white on the transparent bar and the accent colour on the opaque
            // one.
            if (this.isTopBarTransparent) {
                this.favButton.setTextColor(getResources().getColor(android.R.color.white));
            }
            else {
                this.favButton.setTextColor(getResources().getColor(ResourceIds.Color2.color_00C7B2));
            }

            this.isFavorite = true;
            // The count is updated locally instead of being reloaded, and the rebind shows the new
            // number in the list.
            this.detailModel.favorite_count++;
            this.adapter.notifyDataSetChanged();
        } else {
            this.toaster.toast(this, this
                    .getResources().getString(ResourceIds.StringIds.cookbook_toast_favfail),
                    Toast.LENGTH_SHORT);
        }

    }

    // 取消收藏
    @Override
    public void unMarkFavoriteAppResult(boolean suc) {
        this.favButton.setEnabled(true);

        if (suc) {
            this.toaster.toast(this, this
                    .getResources().getString(ResourceIds.StringIds.cookbook_toast_unfavsucc),
                    Toast.LENGTH_SHORT);
            this.favButton.setText(HtmlUtils.fromHtml(this.getContext(),
                    IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(
                            ResourceIds.StringIds.cookbook_iconfont_favorite))));
            if (this.isTopBarTransparent) {
                this.favButton.setTextColor(getResources().getColor(android.R.color.white));
            }
            else {
                // The grey matches the unfavourited icon colour that the scroll listener uses on
                // the opaque bar.
                this.favButton.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
            }

            this.isFavorite = false;
            // The count is decremented locally as the mirror of the increment in
            // markFavoriteAppResult.
            this.detailModel.favorite_count--;
            this.adapter.notifyDataSetChanged();
        } else {
            this.toaster.toast(this, this
                    .getResources().getString(ResourceIds.StringIds.cookbook_toast_unfavfail),
                    Toast.LENGTH_SHORT);
        }
    }

    private void onRunTimeout() {

        // Called from the timer thread through postRefresh. Posting to the main-thread handler
        // makes CloseLoadingRunnable touch views on the UI thread.
        this.handler.post(new CloseLoadingRunnable(this));

    }

    /**
     *  隐藏遮罩层
     */
    private void hideOverlays() {
        // INVISIBLE is used here, while the schedule buttons use GONE. Both hide the overlays. The
        // rebind picks up any materialIndex the filter listener stored, and it needs a non-null
        // adapter, so it must follow refreshUI.
        this.filterShade.setVisibility(View.INVISIBLE);
        this.filterLayout.setVisibility(View.INVISIBLE);
        this.scheduleLayout.setVisibility(View.INVISIBLE);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * 评论事件/素材事件/视频事件
     */
    class CommentViewListener implements CookbookDetailAdapter.CBDetailAdapterListner {

        private CommentViewListener() {
        }

        /**
         *  提交评论
         */
        @Override
        public void commentSend() {
            // The comment target id is selectModel and appId joined by a dash. Model "X1" with
            // appId 42 gives vid=X1-42.
            String url = "https://comment.example/tms/addComment.html?vid="
                    + CookbookDetailActivity.this.selectModel
                    + "-" + CookbookDetailActivity.this.appId;
            ALog.d(TAG, "comment,url = "+url);
            openH5Page(url);
        }

        /**
         *  查看评论
         */
        @Override
        public void commentCheck() {
            String url = "https://comment.example/tms/commentList.html?vid="
                    + CookbookDetailActivity.this.selectModel
                    + "-" + CookbookDetailActivity.this.appId;
             ALog.d(TAG, "comment,url = "+url);
             openH5Page(url);
        }

        @Override
        public void shoppingClick(String url) {

            // Empty or null urls are ignored, so a shopping item without a link does nothing.
            if (!TextUtils.isEmpty(url)) {
                ALog.d(TAG, "shopping url ="+url);
                openExternalUrl(url);
            }
        }

        /**
         * 素材参数选择
         */
        @Override
        public void materialFilterClick(String[] items) {
            CookbookDetailActivity.this.filterShade.setVisibility(View.VISIBLE);
            CookbookDetailActivity.this.filterLayout.setVisibility(View.VISIBLE);
            // A new confirm listener and wheel adapter are created for each opening, so the wheel
            // always shows the items of the item that was tapped.
            FilterConfirmListener listener = new FilterConfirmListener();
            CookbookDetailActivity.this.filterCancelButton.setOnClickListener(listener);
            CookbookDetailActivity.this.filterSureButton.setOnClickListener(listener);
            MaterialWheelAdapter mAdapter = new MaterialWheelAdapter(items);
            CookbookDetailActivity.this.filterWheel.setAdapter(mAdapter);
        }

        /**
         * 视频点击
         */
        @Override
        public void videoPlay(String url) {
            // The MIME type comes from the url's extension, for example mp4 gives video/mp4. An
            // unknown extension gives a null type, and the intent is sent with only the Uri.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url),mimeType);
            startActivity(intent);
        }

        /**
         * 筛选确定取消
         */
        class FilterConfirmListener implements View.OnClickListener {

            private FilterConfirmListener() {
            }

            @Override
            public void onClick(View v) {

                int viewId = v.getId();

                // Cancel keeps the previous selection. Both buttons close the overlays afterwards.
                if (viewId == ResourceIds.ViewIds.button_cookbook_detailpage_filter_cancel) {
                    // 取消
                } else if (viewId == ResourceIds.ViewIds.button_cookbook_detailpage_filter_sure) {
                    // 确定
                    CookbookDetailActivity.this.adapter.materialIndex = CookbookDetailActivity.this.filterWheel
                            .getCurrentItem();
                }

                CookbookDetailActivity.this.hideOverlays();
            }

        }
        /**
         * wheelView Adapter
         */
        class MaterialWheelAdapter implements WheelAdapter {
            private String items[] ;
            public MaterialWheelAdapter(String[] items) {
                this.items = items;
            }
            @Override
            public Object getItem(int index) {
                // Indexing goes straight into the array, so the wheel must only ask for indices
                // below getItemsCount.
                return items[index];
            }
            @Override
            public int getItemsCount() {
                return items.length;
            }
            @Override
            public int indexOf(Object o) {
                // Lookup uses equals in array order. A value that is not found maps to index 0,
                // the first item, and is not reported as missing.
                for (int i=0;i<items.length;i++) {
                    if (items[i].equals(o))
                        return i;
                }
                return 0;
            }
        }
    }
    /**
     * IOnActivityResultProvider实现
     */
    private List<IOnActivityResultListener> activityResultListeners = new LinkedList<IOnActivityResultListener>();

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void registerOnActivityResultListener(IOnActivityResultListener listener) {
        // Registering the same listener twice has no effect, so each listener receives a result at
        // most once per dispatch.
        if (!this.activityResultListeners.contains(listener)) {
            this.activityResultListeners.add(listener);
        }
    }

    @Override
    public void unregisterOnActivityResultListener(IOnActivityResultListener listener) {
        // Removing a listener that was never registered is a no-op.
        this.activityResultListeners.remove(listener);
    }

    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Removal goes through the iterator, which avoids a ConcurrentModificationException while
        // walking the list. A listener returning false is dropped and gets no later results; true
        // keeps it registered.
        Iterator<IOnActivityResultListener> iterator = this.activityResultListeners.iterator();
        while (iterator.hasNext()) {
            IOnActivityResultListener listener = iterator.next();

            // 返回false的监听者从列表中移除
            if (!listener.onActivityResult(this, requestCode, resultCode, data)) {
                iterator.remove();
            }
        }
    }

    /**
     * 分享平台图标列表
     * @param context
     * @return
     */
    public static List<SharePlatform> generatePlatforms(Context context) {
        // Builds three share targets in a fixed order, which becomes their order in the share
        // dialog. Each target is prepared with the context before it is added.
        List<SharePlatform> platforms = new ArrayList<SharePlatform>(3);

        SharePlatform weiXinCircleShare = new WeiXinCircleShare();
        weiXinCircleShare.prepare(context);
        platforms.add(weiXinCircleShare);

        SharePlatform weiXinShare = new WeiXinShare();
        weiXinShare.prepare(context);
        platforms.add(weiXinShare);

        SharePlatform sinaShare= new SinaShare();
        sinaShare.prepare(context);
        platforms.add(sinaShare);
        return platforms;
    }
}
