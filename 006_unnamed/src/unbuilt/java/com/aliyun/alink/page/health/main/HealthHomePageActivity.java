/*
 * Drives a health dashboard screen: a header with the chosen family member's profile and a
 * two-page pager of step and calorie rings, then a RecyclerView of health indicators grouped into
 * sections, with a footer. A refresh runs onRefresh, then getFamilyDatas, which either requests
 * the indicator configuration or loads the family group first; makeConfigure stores the
 * configuration and makeConfigList rebuilds mDataList, after which initSelectPerson picks the
 * member and sends several MTop requests. Each request raises its own isGetting flag, and
 * judgeIsBusy releases the locked UI only once every flag, isRefresh and isBusy allow it. Goal
 * badges fade out after a delay through mHandler, and broadcast events trigger partial reloads.
 * Several static fields (walkGoal, the calorie totals, currentBMI, isNeedRefresh) are shared by
 * every instance.
 */
package com.aliyun.alink.page.health.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.events.RunRecordChangedEvent;
import com.aliyun.alink.page.health.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.events.WeightTargetChangedEvent;
import com.aliyun.alink.page.health.main.adapter.HealthDataAdapter;
import com.aliyun.alink.page.health.main.configures.HConfigure;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.models.SimpleGroup;
import com.aliyun.alink.page.health.models.TodayStepsBean;
import com.aliyun.alink.page.health.models.UserDeviceBean;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.page.health.view.ControllableViewPage;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.page.health.view.circles.SimpleWalkCircleView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.health.MtopAlinkAppHealthQuerykpisettingRequest;
import cyvolor.mtop.alink.app.health.MtopAlinkAppHealthQueryuserkpidataRequest;
import cyvolor.mtop.alink.app.health.MtopAlinkHealthAssigndevQueryRequest;
import cyvolor.mtop.alink.dc.walk.MtopAlinkDcBodyweihtLatestGetRequest;
import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkGoalGetRequest;
import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkRunrecordGetRequest;
import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkTodaydataGetRequest;
import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkWeekdataGetRequest;

import unnamed.AppResources;
import unnamed.ConfigureCallBack;
import unnamed.DataAttributionClickListener;
import unnamed.ComingSoonListener;
import unnamed.EditMemberClickListener;
import unnamed.FamilyDataCallBack;
import unnamed.FinishClickListener2;
import unnamed.GoalAnimationListener;
import unnamed.GoalCallback;
import unnamed.GoalLayoutListener;
import unnamed.GoalTouchListener;
import unnamed.HealthConfigManager;
import unnamed.HealthHomeHandler;
import unnamed.HideMessageDialogListener;
import unnamed.ImageLoader4;
import unnamed.MTopRequestSender;
import unnamed.MTopResponseParser;
import unnamed.OpenTargetListener;
import unnamed.RefreshRunnable;
import unnamed.ReloadHintListener;
import unnamed.RunStepCallback;
import unnamed.SpecDetailCallBack;
import unnamed.StepCounterApi;
import unnamed.TodayActivityCallBack;
import unnamed.UserDeviceCallBack;
import unnamed.WalkRecordCallBack;
import unnamed.WeightRecordCallBack;
import unnamed.DensityUtils;
import unnamed.CacheUtils;

/**
 * 健康首页
 */
@InjectAEvent({
        // The listener methods are named by string, so each entry must match a public method below
        // with the event type as its only parameter; renaming a method without updating its string
        // here breaks the match silently.
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = RunRecordChangedEvent.class, method = "onRunRecordChangedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = WeightTargetChangedEvent.class, method = "onWeightTargetChangedEvent")
})
public class HealthHomePageActivity extends AAHActivity implements SwipeRefreshLayout.OnRefreshListener, SimpleWalkCircleView.OnSimpleCircleAnimationListener {


    // Log tag used by every ALog call in this class.
    private static final String TAG = "HealthHomePageActivity";

    // Injected by the view id string; it is public, so code outside this class can reach the
    // pull-to-refresh layout directly.
    @InjectView("swiperefreshlayout_health_homepage")
    public SwipeRefreshLayout mRefreshLayout;


    // Made visible by onRefresh and hidden again by judgeIsBusy, so it is shown exactly while a
    // refresh is locking the page.
    @InjectView("button_health_home_block")
    private Button mBtnBlock;

    // Its clicks go to ComingSoonListener, set up in initEvent.
    @InjectView("button_health_home_addtohomepage")
    private Button mBtnAddToHomePage;

    // initEvent sets its click listener to null.
    @InjectView("imageview_health_home_addToHome")
    private ImageView mImgAddToHome;

    // Message box in the page layout; its close button, mBtnCloseMsg, is wired to
    // HideMessageDialogListener.
    @InjectView("relativelayout_healh_home_msg")
    public RelativeLayout mMessageDialog;//消息提示框

    // Back image in the top bar; clicks go to FinishClickListener2, and checkAnimate uses its
    // bottom edge on screen as the upper limit of the visible area.
    @InjectView("topbar_health_backImg")
    ImageView mTopBar;
    @InjectView("btn_health_home_closemsg")
    private Button mBtnCloseMsg;

    // Main list; it receives the adapter, divider and scroll listener in initView and initEvent.
    @InjectView("recyclerView_health_datas")
    RecyclerView mRecyclerView;

    @InjectView("health_data_loadview")
    private ALoadView mLoadView;
    //列表数据
    public List<IGroupable> mDataList;
    // Holds the header, the footer and mDataList; sortRecyclerList hands mDataList to it again
    // after regrouping.
    private HealthDataAdapter mListAdapter;

    // Sender for every MTop request in this class; each callback is constructed with this
    // activity.
    private MTopRequestSender mHMTopBusiness;

    // Singleton configuration manager whose full configuration list makeConfigList turns into list
    // rows.
    private HealthConfigManager mConfigureFactor;

    // Header and footer are inflated without a parent in onCreate and given to the adapter in
    // initView; their child views are looked up from these roots, not from the activity layout.
    private View mHeader;
    private View mFoot;
    //头部的用户信息
    private TextView mTextViewNickName;
    private TextView mTextViewUserInfo;
    private ImageView mImageViewAvadar;
    private LinearLayout mLLEditUser;
    //尾部的数据归属
    private View mllbelong;
    // Starts with ReloadHintListener as its click handler; each getGoal call replaces it with
    // OpenTargetListener.
    public TextView mTextViewTarget;

    // Footer text view, looked up in initFootView.
    public TextView mTextViewDeviceCount;

    /***ViewPager控件相关**/
    //侧滑块
    public ControllableViewPage mViewPager;
    //侧滑页面内容集合
    List<View> mViewList;
    //第一个侧滑体
    private SimpleWalkCircleView mWalkCircleView;
    //第二个侧滑体
    private SimpleWalkCircleView mCalorieCircleView;
    /*** 侧滑体内容控件**/
    TextView mTextViewLeftStep;
    TextView mTextViewTipWalk;
    TextView mTextViewTipRun;

    // Radio group that follows the pager: onPageSelected checks the step button for page 0 and the
    // calorie button otherwise.
    RadioGroup mRGSelectState;

    // Goal badge made visible by showTargetDoneAnimation and faded out by mGoalAnimation; touches
    // on it go to GoalTouchListener.
    public ImageView mImageViewGoal;
    /**
     * 步数数据
     **/
    int mTarget;
    // Walk steps, derived as total steps minus run steps and floored at 0.
    int mWalk;
    // Run steps, rounded from the today-data bean in setCircleData.
    int mRun;
    // Static, so every instance shares it; setBMI fills it with a weight range string, for example
    // "53.5-69.1".
    public static String currentBMI = "";//计算BMI

    // Begins as a blank Person; initSelectPerson and onUserInfoChangedEvent replace it with the
    // chosen member.
    public Person mUser;

    // Section header items; sortRecyclerList reads index 0 as group "3", index 1 as group "1" and
    // index 2 as group "2", so the three adds there must keep that order.
    private List<IGroupable> groupList;

    // Bucket lists that sortRecyclerList clears and refills on each call before joining them back
    // into mDataList.
    private List<IGroupable> walkAndRunDataList;//走路和跑步
    private List<IGroupable> hasDataList;
    private List<IGroupable> noDataList;
    // Items that have a value but no device; sortRecyclerList orders them newest date first.
    private List<IGroupable> hasDataNoDeviceList;//没有设备数据，按时间倒序排列
    private List<IGroupable> noDataNoDeviceList;
    private List<IGroupable> notSupportDataList;

    //接收更改目标返回的广播
    private HealthTargetReceiver mReceiver;

    //页面忙标志位
    private boolean isBusy = false;


    // Set while FamilyGroup loads member data, before the configuration request can start.
    public boolean isLoadingMemberInfo = false;


    // Each isGetting flag marks one outstanding request and is raised just before that request is
    // sent; judgeIsBusy ends the busy state only after all of them are false, so each must be
    // cleared once its request completes.
    public boolean isGettingConfigure = false;
    public boolean isGettingSpecDataDetail = false;
    public boolean isGettingWalkRecord = false;
    public boolean isGettingWeightRecord = false;
    public boolean isGettingUserDevice = false;


    public boolean isGettingTodayActivittgDatas = false;


    // Set by getFamilyDatas and cleared when a ring animation ends or showError runs; while true,
    // onScrolled keeps pull-to-refresh disabled and judgeIsBusy will not release the page.
    boolean isRefresh = false;

    // Checked by judgeIsBusy separately from the other request flags.
    public boolean isGettingGoal = false;
    /**
     * fortargetdone animation
     **/
    public Animation mGoalAnimation;
    // Message code used both to schedule the delayed badge fade and to remove it.
    public static final int GOALANIMATION = 11256099;
    // isSendingAnimation is true from the moment a fade is scheduled until a touch starts it; a
    // second showTargetDoneAnimation call while it is true hides the badge instead of scheduling
    // another fade.
    public boolean isSendingAnimation = false;
    // Lets dispatchTouchEvent start the pending fade early; it is set together with
    // isSendingAnimation.
    public boolean isAnimationCancelable = false;


    public boolean isGettingRunStep = false;


    // Static flag set through needRefresh; onResume reloads the data once and clears it.
    private static boolean isNeedRefresh = false;//onResume 时是否重新加载数据


    // Property key and event name for the UT hits; the calorie page sends the same event with a
    // "_heat" suffix.
    public static final String TBSKey = "uiaction";
    public static final String TBSEvent = "my_health";


    // Intent action HealthTargetReceiver is registered for.
    public static final String RECERVER = "com.aliyun.alink.HEALTHTARGET_RECEIVER";


    // The layout is set before super.onCreate, so the base class runs with this content view
    // already in place; the init calls then run in order, because initEvent uses header views
    // found by initView and initDatas needs the adapter and listeners ready.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALog.d(TAG, "==onCreate==");
        setContentView(AppResources.LayoutIds2.health_home_page);
        super.onCreate(savedInstanceState);
        initStateBarStyle();
        // The flag is static and may still hold a value from an earlier instance, so a new screen
        // starts with it cleared.
        isNeedRefresh = false;
        groupList = new ArrayList<IGroupable>();
        walkAndRunDataList = new ArrayList<>();
        hasDataList = new ArrayList<>();
        noDataList = new ArrayList<>();
        hasDataNoDeviceList = new ArrayList<>();
        noDataNoDeviceList = new ArrayList<>();
        notSupportDataList = new ArrayList<>();
        mUser = new Person();

        if (mUser != null) {
            // Seeds the shared current weight (kg) from the fresh Person before any member data
            // has loaded.
            FamilyGroup.currentWeight = mUser.getWeight(); // in kg
        }

        mReceiver = new HealthTargetReceiver();


        mHMTopBusiness = getMTopBusiness();

        mConfigureFactor = HealthConfigManager.getInstance(mContext);

        mDataList = new ArrayList<>();
        mListAdapter = new HealthDataAdapter(mContext);
        mHeader = LayoutInflater.from(mContext).inflate(AppResources.LayoutIds2.health_home_header, null);
        mFoot = LayoutInflater.from(mContext).inflate(AppResources.LayoutIds2.health_home_foot, null);

        // send key and event
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
        builder.setProperty(TBSKey, TBSEvent);
        Map<String, String> map = builder.build();

        UTAnalytics.getInstance().getDefaultTracker().send(map);

        //初始化各模块
        initTopBar();
        initView();
        initEvent();
        initAnimation();
        initDatas();
    }


    private void initStateBarStyle() {
        // The translucent status bar is requested only from KitKat on and only when a positive
        // status bar height is reported; the placeholder view then takes up that height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = DensityUtils.getStatusBarHeight(this);
            if (height > 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //对状态栏单独设置占位视图
                initStateBarView();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ALog.d(TAG, "==onResume==");
        // A reload requested through needRefresh runs here, and the flag is cleared so the next
        // resume does not reload again.
        if (isNeedRefresh) {
            initDatas();
            isNeedRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ALog.d(TAG, "==onPause==");
        // Drops any pending delayed badge fade while the screen is paused.
        mHandler.removeMessages(GOALANIMATION);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initEvent.
        mContext.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initTopBar() {
        ALog.d(TAG, "==initTopBar==");
        //设置点击事件
        mTopBar.setOnClickListener(new FinishClickListener2(this));
    }

    private void initStateBarView() {
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            View localView = findViewById(AppResources.Dimens.status_bar_view);
            // The placeholder is optional in the layout; without it, nothing is resized.
            if (localView != null) {
                localView.setVisibility(View.VISIBLE);
                localView.getLayoutParams().height = statusBarHeight;
                localView.requestLayout();
            }
        }
    }

    // 初始视图属性配置
    private void initView() {
        ALog.d(TAG, "==initView==");
        initHeaderView();
        initFootView();
        // The adapter gets its header and footer before the data list, so those positions exist
        // when the first rows bind.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.addHeader(mHeader);
        mListAdapter.addFoot(mFoot);
        mListAdapter.setDatas(mDataList);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // Opaque grey divider one pixel tall and as wide as the screen.
        ColorDrawable deliver_color = new ColorDrawable(0xffaaaaaa);
        deliver_color.setBounds(0, 0, getResources().getDisplayMetrics().widthPixels, 1);
        DividerItemDecoration decor = new DividerItemDecoration(mContext, 1);
        decor.setDivider(deliver_color);
        mRecyclerView.addItemDecoration(decor);
    }


    /**
     * 设置各控件的事件监听
     */
    private void initEvent() {
        ALog.d(TAG, "==initEvent==");
        mLLEditUser.setOnClickListener(new EditMemberClickListener(this));
        mBtnCloseMsg.setOnClickListener(new HideMessageDialogListener(this));

        // Temporary target click handler until getGoal installs OpenTargetListener.
        mTextViewTarget.setOnClickListener(new ReloadHintListener(this));
        mImageViewGoal.setOnTouchListener(new GoalTouchListener(this));
        mBtnAddToHomePage.setOnClickListener(new ComingSoonListener(this));
        mWalkCircleView.setOnSimpleCircleAnimationListener(this);
        mCalorieCircleView.setOnSimpleCircleAnimationListener(this);

        //修改下拉刷新的颜色主题
        mRefreshLayout.setColorSchemeColors(new int[]{Color.parseColor("#00C7B2")});

        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, checkAnimate decides whether the rings sit outside the
                // visible area and should show their values without animation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAnimate();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //列表滑到顶部且未在刷新时才允许下拉
                if (!mRefreshLayout.isRefreshing() && !mRecyclerView.canScrollVertically(-1) && !isRefresh) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });

        mImgAddToHome.setOnClickListener(null);

        IntentFilter filter = new IntentFilter(RECERVER);
        mContext.registerReceiver(mReceiver, filter);

    }


    // 手动触发下拉刷新
    private void initDatas() {
        // The list is cleared first, so a user who is not logged in sees an empty list rather than
        // stale rows.
        mDataList.clear();
        ALog.d(TAG, "==initDatas==");
        if (TaoLoginBusiness.isLogin()) {
            ALog.d(TAG, "==initDatas->TaoLoginBusiness.isLogin() true==");
            // Posted to the refresh layout's queue, so it runs after the current layout pass
            // rather than inside onCreate or onResume.
            mRefreshLayout.post(new RefreshRunnable(this));
        } else {
            // Without a login, only the login prompt is shown and no requests are sent.
            LoginBusiness.showLogin();
        }
    }


    private void initHeaderView() {
        ALog.d(TAG, "==initHeaderView==");
        //用户信息
        mTextViewNickName = (TextView) mHeader.findViewById(AppResources.Dimens.textview_nick_name);
        mTextViewUserInfo = (TextView) mHeader.findViewById(AppResources.Dimens.textview_user_info);
        mImageViewAvadar = (ImageView) mHeader.findViewById(AppResources.Dimens.imageview_avatar);
        //目标选项属性
        mTextViewTarget = (TextView) mHeader.findViewById(AppResources.Dimens.textview_target);
        mLLEditUser = (LinearLayout) mHeader.findViewById(AppResources.Dimens.layout_edit_user);
        mTextViewLeftStep = (TextView) mHeader.findViewById(AppResources.Dimens.textview_left_step);
        mTextViewTipRun = (TextView) mHeader.findViewById(AppResources.Dimens.textview_tip_run);
        mTextViewTipWalk = (TextView) mHeader.findViewById(AppResources.Dimens.textview_tip_walk);
        //sub项属性
        mRGSelectState = (RadioGroup) mHeader.findViewById(AppResources.Dimens.radiogroup_select_state);
        //目标达成后“勋章”图片标识
        mImageViewGoal = (ImageView) mHeader.findViewById(AppResources.Dimens.imageview_goal);

        final FrameLayout localFrameLayout = (FrameLayout) mHeader.findViewById(AppResources.Dimens.framelayout_goal);
        // GoalLayoutListener receives the goal frame and runs on each global layout of the header.
        localFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GoalLayoutListener(this, localFrameLayout));
        //横滑
        mViewPager = (ControllableViewPage) mHeader.findViewById(AppResources.Dimens.viewpager_circle);

        //初始化侧滑块等控件
        initViewPager();
    }

    private void initViewPager() {
        ALog.d(TAG, "==initViewPager==");
        mViewList = new ArrayList<View>();
        // The same page layout is inflated twice so each pager page gets its own ring view; page 0
        // is the step ring and page 1 the calorie ring.
        mWalkCircleView = (SimpleWalkCircleView) ((View) getLayoutInflater().inflate(AppResources.LayoutIds2.health_circle_page, null)).findViewById(AppResources.Dimens.circleview_simple_walk);
        mCalorieCircleView = (SimpleWalkCircleView) ((View) getLayoutInflater().inflate(AppResources.LayoutIds2.health_circle_page, null)).findViewById(AppResources.Dimens.circleview_simple_walk);
        //两个侧滑体

        mViewList.add(mWalkCircleView);
        mViewList.add(mCalorieCircleView);
        //设置侧滑体适配器


        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Pages come from the fixed two-view list, so the count stays 2.
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container,
                                          int position) {
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(mViewList.get(position));
            }
        });
        //监听页面切换，更改控件的状态及文本内容
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows step texts: placeholders first, then real numbers once a target
                // exists. For example, target 6000, run 1500 and walk 3000 show 1500 left; once
                // steps pass the target, 0 is shown instead of a negative value.
                if (position == 0) {
                    mTextViewLeftStep.setText("离今日目标还差--步");
                    mTextViewTipWalk.setText("走路--步");
                    mTextViewTipRun.setText("跑步--步");
                    mRGSelectState.check(AppResources.Dimens.radiobutton_step);
                    if (mTarget != 0) {
                        mTextViewLeftStep.setText(String.format(getString(AppResources.ResourceConstants.format_left_step), mTarget - mRun - mWalk > 0 ? mTarget - mRun - mWalk : 0));
                        mTextViewTipWalk.setText(String.format(getString(AppResources.ResourceConstants.format_walk_step), mWalk));
                        mTextViewTipRun.setText(String.format(getString(AppResources.ResourceConstants.format_run_step), mRun));
                    }
                } else {

                    // Each switch to the calorie page sends its own UT hit.
                    UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
                    builder.setProperty(TBSKey, TBSEvent + "_heat");
                    Map<String, String> map = builder.build();
                    UTAnalytics.getInstance().getDefaultTracker().send(map);

                    mTextViewLeftStep.setText("离今日目标还差--大卡");
                    mTextViewTipWalk.setText("走路--大卡");
                    mTextViewTipRun.setText("跑步--大卡");
                    mRGSelectState.check(AppResources.Dimens.radiobutton_calorie);
                    // Calorie texts need both a target and a non-zero weight. Each term is rounded
                    // by adding 0.5 and truncating: goal 300.4, run 120.6 and walk 80.5 give 300 -
                    // 121 - 81 = 98 left, and any result of 0 or less shows 0.
                    if (mTarget != 0&&mUser.getWeight()!=0) {
                        int surplus=((int) (calorieGoal + 0.5) - (int) (runCalorie + 0.5) - (int) (walkCalorie + 0.5));
                        mTextViewLeftStep.setText(String.format(getString(AppResources.ResourceConstants.format_left_calorie), surplus<=0?0:surplus));
                        mTextViewTipWalk.setText(String.format(getString(AppResources.ResourceConstants.format_walk_calorie), (int) (walkCalorie + 0.5)));
                        mTextViewTipRun.setText(String.format(getString(AppResources.ResourceConstants.format_run_calorie), (int) (runCalorie + 0.5)));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }


    // 列表尾部
    private void initFootView() {
        ALog.d(TAG, "==initFootView==");
        // The whole footer bar opens data attribution through DataAttributionClickListener.
        mllbelong = mFoot.findViewById(AppResources.Dimens.layout_belong);//整个条
        mTextViewDeviceCount = (TextView) mFoot.findViewById(AppResources.Dimens.textview_device_count);//所属多少设备拿到的数据
        mllbelong.setOnClickListener(new DataAttributionClickListener(this));
    }

    /**
     * 获取用户信息
     */
    private void getFamilyDatas() {
        ALog.d(TAG, "isBusy:" + isBusy);
        // Refresh entry point: while a refresh is already busy, the call does nothing, so
        // overlapping refreshes never start a second request chain.
        if (true != isBusy) {
            ALog.d(TAG, "==getFamilyDatas==");
            isBusy = true;
            isRefresh = true;
            // Static flag on FamilyGroup set before every full refresh.
            FamilyGroup.forceRefresh = true;//设定强制刷新
            // With member data already loaded, the configuration request starts at once; otherwise
            // FamilyGroup loads first, with isLoadingMemberInfo keeping the page busy meanwhile.
            if (FamilyGroup.isInitedSuccess()) {
                ALog.d(TAG, "==FamilyGroup.isInitedSuccess() true==");
                getConfigure();
            } else {
                isLoadingMemberInfo = true;
                ALog.d(TAG, "==FamilyGroup.isInitedSuccess() false then loadData==");
                FamilyGroup.getInstance(mContext).loadData(new FamilyDataCallBack(this));
            }
        }
    }

    /**
     * 初始化选择成员数据
     */
    private void initSelectPerson() {
        ALog.d(TAG, "==initSelectPerson==");
        // The stored member id is used only when it is non-empty and still belongs to a known
        // friend; otherwise the logged-in user's own id is chosen.
        String localID = FamilyGroup.getSelectIdFromPreference(mContext);
        if ((localID != null) && (localID.length() > 0)) {
            if (FamilyGroup.isExistFriendId(localID))
                FamilyGroup.currentID = localID;
            else
                FamilyGroup.currentID = FamilyGroup.getSelfAuid();
        } else {
            FamilyGroup.currentID = FamilyGroup.getSelfAuid();
        }
        try {
            // With family data loaded, the chosen member's profile fills the header; otherwise the
            // login nick and a 160x160 avatar are shown, and mUser keeps its earlier value.
            if (FamilyGroup.isInitedSuccess()) {
                mUser = FamilyGroup.getPerson(FamilyGroup.currentID);
                if (mUser != null) {
                    FamilyGroup.currentWeight = mUser.getWeight(); // in kg
                }
                setBMI(mUser);
                initHeaderContent(mUser.getNick(), mUser.getAvatarURL());
            } else {
                initHeaderContent(LoginBusiness.getNick(), LoginBusiness.isLogin() ? LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 160, 160) : null);
            }
            // Requests go out in this order and each one raises its flag first; getWeightRecord
            // and getRunStep also append rows to mDataList. An exception anywhere in the block is
            // only logged, and the steps after the failing one are skipped.
            getUserDevice();
            getGoal();
            getSpecDataDetail();
            getWeightRecord();
            getWalkRecord();

            getRunStep();
        } catch (Exception e) {
            ALog.e(TAG, e.getMessage());
        }
    }

    public String formatDate(Date date, String fmt) {
        // A null date means "now", so judgeGoal can pass null to get today's date; a new formatter
        // is built on each call.
        if (date == null) {

            date = new Date();

        }

        SimpleDateFormat sdf = new SimpleDateFormat(fmt);

        return sdf.format(date);

    }

    /**
     * 获取用户设备信息
     */
    private void getUserDevice() {
        ALog.d(TAG, "==getUserDevice==");
        // Keeps the page busy until the device query finishes.
        isGettingUserDevice = true;
        MtopAlinkHealthAssigndevQueryRequest request = new MtopAlinkHealthAssigndevQueryRequest();
        mHMTopBusiness.sendRequest(request, new UserDeviceCallBack(this));
    }

    // Device identity that getWeightRecord copies into weightItem when set; weightItem is created
    // once and reused across refreshes.
    public HealthSpec weightSpec;
    public HealthSpec2 weightItem = null;


    /**
     * 获取称重最新记录
     */
    private void getWeightRecord() {

        ALog.d(TAG, "==getWeightRecord==");
        isGettingWeightRecord = true;
        MtopAlinkDcBodyweihtLatestGetRequest request = new MtopAlinkDcBodyweihtLatestGetRequest();
        // The weight history is requested for the selected member and is limited to 7 entries.
        request.setAuid(FamilyGroup.currentID);
        request.setMax(7);

        // The weight row is built only once and then appended to mDataList on each call;
        // makeConfigList clears the list before initSelectPerson reaches this call.
        if (weightItem == null) {
            weightItem = new HealthSpec2();
            weightItem.name = "体重";
            weightItem.key = "weight";
            weightItem.valueList = new ArrayList<>();
        }
        if (weightItem != null)
            mDataList.add(weightItem);

        // The device fields are copied only when weightSpec has been set; otherwise the row keeps
        // whatever it held before.
        if (weightSpec != null) {
            weightItem.uuid = weightSpec.uuid;
            weightItem.devType = weightSpec.devType;
            weightItem.model = weightSpec.model;
            weightItem.sn = weightSpec.sn;
            weightItem.version = weightSpec.version;
            weightItem.mac = weightSpec.mac;
            weightItem.hasDevice = weightSpec.hasDevice;
        }
        mHMTopBusiness.sendRequest(request, new WeightRecordCallBack(this));
    }

    /**
     * 获取指标配置，带上次更新时间
     */
    public final void getConfigure() {
        ALog.d(TAG, "==getConfigure==");
        isGettingConfigure = true;
        // A stored time of 0 is sent as an empty string; any other value is sent as its decimal
        // text, for example 1234 becomes "1234".
        long lastUpdateTime = HealthConfigManager.getInstance(mContext).getLastUpdateTime();
        MtopAlinkAppHealthQuerykpisettingRequest request = new MtopAlinkAppHealthQuerykpisettingRequest();
        request.setTime("" + (lastUpdateTime == 0L ? "" : lastUpdateTime));
        mHMTopBusiness.sendRequest(request, new ConfigureCallBack(this));
    }

    /**
     * 显示用户信息
     */
    private void initHeaderContent(String nick, String avatarURL) {
        ALog.d(TAG, "==initHeaderContent==");
        try {
            mTextViewNickName.setText(nick);
            // Sex 1 picks the male icon; every other value picks the female icon.
            Drawable drawable = getResources().getDrawable(mUser.getSex() == 1 ? AppResources.DrawableIds.icon_male : AppResources.DrawableIds.icon_female);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTextViewNickName.setCompoundDrawables(null, null, drawable, null);
            // Height and weight are turned into strings before formatting; any failure in this
            // block is only logged, and the avatar is still attempted.
            mTextViewUserInfo.setText(String.format(getString(AppResources.ResourceConstants.format_user_info), mUser.getHeight() + "", mUser.getWeight() + ""));
        } catch (Exception e) {
            ALog.e(TAG, "initHeaderContent()", e.getMessage());
        }
        // The avatar loads only for a non-null URL, and a loader failure is printed without
        // stopping the screen.
        if (avatarURL != null) {
            try {
                ImageLoader4.instance().with(this).load(avatarURL).into(mImageViewAvadar);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initAnimation() {
        ALog.d(TAG, "==initAnimation==");
        // The fade is built once and reused for every badge; its listener is
        // GoalAnimationListener.
        mGoalAnimation = new AlphaAnimation(1.0F, 0.0F);
        mGoalAnimation.setDuration(1000L);
        mGoalAnimation.setFillAfter(true);
        mGoalAnimation.setAnimationListener(new GoalAnimationListener(this));
    }

    // Stores the parsed configuration when the response yields a JSON object, then always rebuilds
    // the list, so a failed parse falls back to whatever configuration the manager already held.
    public final void makeConfigure(MTopResponse response) {
        ALog.d(TAG, "==makeConfigure==");
        JSONObject dataObj = MTopResponseParser.getMTopRequestJSON(response);
        ALog.d(TAG, "makeConfigure->dataObj:" + dataObj);
        if (dataObj != null) {
            HealthConfigManager.getInstance(mContext).setConfigure(dataObj.toString());
        }
        makeConfigList();
    }


    /**
     * 获取今日活动统计数据
     */
    public final void getTodayActivityDatas() {
        ALog.d(TAG, "==getTodayActivityDatas==");
        // Raised before sending, like the other request flags.
        isGettingTodayActivittgDatas = true;
        MtopAlinkDcWalkTodaydataGetRequest request = new MtopAlinkDcWalkTodaydataGetRequest();
        request.setAuid(FamilyGroup.currentID);
        mHMTopBusiness.sendRequest(request, new TodayActivityCallBack(this));
    }

    // Static defaults shared by all instances: the step goal starts at 6000, and the calorie
    // totals stay 0 until setCircleData or other code sets them.
    public static float walkGoal = 6000.0F;
    public static float runCalorie;
    public static float walkCalorie;
    public static float calorieGoal;


    // Turns one today-steps bean into ring values and texts. Example: steps 5200.4, runSteps
    // 1200.6, calorie 250400 and runCalorie 120600 give mRun 1201, mWalk 3999, runCalorie 120.6
    // and walkCalorie 250 - 121 = 129.
    public final void setCircleData(TodayStepsBean data1) {
        if (mWalkCircleView != null) {

            // Rounds the float goal to the nearest integer; 6000.0 becomes 6000.
            mTarget = (int) (walkGoal + 0.5);
            //总步数
            int steps = Math.round(data1.steps);

            mRun = Math.round(data1.runSteps);
            //走路步数 = 总步数 - 跑步步数
            mWalk = steps - mRun;


            // Guards against run steps exceeding the total, which would make walk steps negative.
            mWalk = mWalk <= 0 ? 0 : mWalk;


            // Run calories stay unrounded here; the texts round them later with +0.5.
            runCalorie = data1.runCalorie / 1000.0F;

            // Walk calories are total minus run, each rounded separately after dividing by 1000,
            // then floored at 0.
            walkCalorie = (Math.round(data1.calorie / 1000.0F) - Math.round(data1.runCalorie / 1000.0F));
            walkCalorie = walkCalorie < 0 ? 0 : walkCalorie;
            // The last argument tells the two rings apart: 0 for steps, 1 for calories, matching
            // showError and showLoading.
            mWalkCircleView.setData(mTarget, mRun, mWalk, mUser.getWeight(), 0);
            // Only the visible page animates; the hidden ring is set immediately with its total,
            // and checkAnimate then skips animation if the pager is off-screen.
            if (mViewPager.getCurrentItem() == 0) {
                mWalkCircleView.setDataImmediately(false);
                mCalorieCircleView.setDataImmediately(true);
                mCalorieCircleView.setCircleData((int) (walkCalorie + 0.5) + (int) (runCalorie + 0.5) + "");
                checkAnimate();
                mTextViewLeftStep.setText(String.format(getString(AppResources.ResourceConstants.format_left_step), mTarget - mRun - mWalk > 0 ? mTarget - mRun - mWalk : 0));
                mTextViewTipWalk.setText(String.format(getString(AppResources.ResourceConstants.format_walk_step), mWalk));
                mTextViewTipRun.setText(String.format(getString(AppResources.ResourceConstants.format_run_step), mRun));
            }

            /**目标大卡*/
            mCalorieCircleView.setData((int) (calorieGoal + 0.5), (int) (runCalorie + 0.5), (int) (walkCalorie + 0.5), mUser.getWeight(), 1);
            if (mViewPager.getCurrentItem() == 1) {
                mWalkCircleView.setDataImmediately(true);
                mCalorieCircleView.setDataImmediately(false);
                mWalkCircleView.setCircleData(mRun + mWalk + "");
                checkAnimate();
                int surplus=((int) (calorieGoal + 0.5) - (int) (runCalorie + 0.5) - (int) (walkCalorie + 0.5));
                mTextViewLeftStep.setText(String.format(getString(AppResources.ResourceConstants.format_left_calorie), surplus<=0?0:surplus));
                mTextViewTipWalk.setText(String.format(getString(AppResources.ResourceConstants.format_walk_calorie), (int) (walkCalorie + 0.5)));
                mTextViewTipRun.setText(String.format(getString(AppResources.ResourceConstants.format_run_calorie), (int) (runCalorie + 0.5)));
            }
        }


    }

    /**
     * 判断用户是否完成达标
     */
    public final void judgeGoal() {
        ALog.d(TAG, "==judgeGoal==");
        // The step badge appears at most once per day: the cache key "today" holds the yyyyMMdd of
        // the last celebration. For example, 6001 steps against the 6000 goal, with no entry for
        // today, show the badge and store today.
        if ((mRun + mWalk > walkGoal) && (!formatDate(null, "yyyyMMdd").equals(CacheUtils.getString(mContext, "today", "")))) {//判断步数的时候
            CacheUtils.setString(mContext, "today", formatDate(null, "yyyyMMdd"));
            showTargetDoneAnimation(AppResources.DrawableIds.icon_daily_target_done);
            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
            builder.setProperty(TBSKey, "daily_target_done");
            Map<String, String> map = builder.build();
            UTAnalytics.getInstance().getDefaultTracker().send(map);
        } else if (FamilyGroup.currentWeight <= mTargetWeight && mTargetWeight != CacheUtils.getFloat(mContext, "preTargetWeight", 0) && ("yes".equals(CacheUtils.getString(getApplicationContext(), "ifLoseWeightGoal", "no")))) {
            CacheUtils.setFloat(mContext, "preTargetWeight", mTargetWeight);
            showTargetDoneAnimation(AppResources.DrawableIds.icon_weight_target_done);
            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
            builder.setProperty(TBSKey, "weight_target_done");
            Map<String, String> map = builder.build();
            UTAnalytics.getInstance().getDefaultTracker().send(map);
        }
    }

    /**
     * 显示动画效果
     */
    public final void showTargetDoneAnimation(int imageResId) {
        // The badge becomes visible first, and its fade is scheduled 2000 ms later through
        // mHandler; if a fade is already pending, this call hides the badge again instead.
        mImageViewGoal.setBackgroundResource(imageResId);
        mImageViewGoal.setVisibility(View.VISIBLE);

        if (!this.isSendingAnimation) {
            this.isSendingAnimation = true;
            ALog.d(TAG, "isSendingAnimation: " + isSendingAnimation);
            this.isAnimationCancelable = true;
            ALog.d(TAG, "发送mGoalAnimation开始2秒后开始的请求，isAnimationCancelable=true;");
            mHandler.sendEmptyMessageDelayed(GOALANIMATION, 2000l);
        } else {
            mImageViewGoal.setVisibility(View.GONE);
        }
    }


    // Messages with the GOALANIMATION code are posted to and removed from this handler.
    Handler mHandler = new HealthHomeHandler(this);


    private void makeConfigList() {
        ALog.d(TAG, "==makeConfigList==");
        // Rebuilds the rows from the configuration alone; any row added by earlier requests is
        // dropped here.
        mDataList.clear();

        for (HConfigure dataConfig : mConfigureFactor.getFullConfigureList()) {
            HealthSpec spec = new HealthSpec();
            spec.frontType = dataConfig.type;
            spec.key = dataConfig.key;
            spec.name = dataConfig.name;
            spec.unit = dataConfig.unit;
            // -1 marks "no value yet"; sortRecyclerList uses it to choose the no-data buckets.
            spec.value = -1; //默认状态
            // Calorie, distance and the six body-composition keys never become rows; only front
            // types 1, 2 and 3 (also written as "1.0" and so on) are kept, and any other type is
            // dropped.
            if ("calorie".equals(spec.key) || "distance".equals(spec.key)) {
                //卡路里和距离不加入列表
            } else if ("Body_Weight".equals(spec.key) || "Body_Fat_Percentage".equals(spec.key) || "Body_Water_Percent".equals(spec.key) || "Body_Muscle_Percent".equals(spec.key) || "Body_Bone_Percent".equals(spec.key) || "Body_Bmi".equals(spec.key)) {
                //体重、体脂率等指标不加入列表
            } else {
                if ("1".equals(spec.frontType) || "1.0".equals(spec.frontType)) {
                    spec.setGroupKey("1");//type="1"
                    mDataList.add(spec);
                } else if ("2".equals(spec.frontType) || "2.0".equals(spec.frontType)) {
                    spec.setGroupKey("2");//type="2"
                    mDataList.add(spec);
                } else if ("3".equals(spec.frontType) || "3.0".equals(spec.frontType)) {
                    // Type 3 rows use HealthSpec2 instead of HealthSpec and start without a value.
                    HealthSpec2 spec2 = new HealthSpec2();
                    spec2.frontType = dataConfig.type;
                    spec2.key = dataConfig.key;
                    spec2.name = dataConfig.name;
                    spec2.unit = dataConfig.unit;
                    spec2.setGroupKey("3");//type="3"
                    mDataList.add(spec2);
                }
            }
        }
        // The member is chosen only after the rows exist, because the requests started there
        // append the weight and run rows to the same list.
        initSelectPerson();
        mListAdapter.notifyDataSetChanged();
    }

    // Device identity that getRunStep copies into the run row when set.
    public HealthSpec runSpec;

    /**
     * 获取特定指标设备行为数据
     */
    private void getSpecDataDetail() {
        ALog.d(TAG, "==getSpecDataDetail==");
        isGettingSpecDataDetail = true;
        MtopAlinkAppHealthQueryuserkpidataRequest request = new MtopAlinkAppHealthQueryuserkpidataRequest();
        // Type "2" is sent for the selected member's indicator data.
        request.setType("2");
        request.setAuid(FamilyGroup.currentID);
        mHMTopBusiness.sendRequest(request, new SpecDetailCallBack(this));
    }

    /**
     * 获取走路记录
     */
    private void getWalkRecord() {
        ALog.d(TAG, "==getWalkRecord==");
        isGettingWalkRecord = true;
        MtopAlinkDcWalkWeekdataGetRequest request = new MtopAlinkDcWalkWeekdataGetRequest();
        request.setAuid(FamilyGroup.currentID);
        mHMTopBusiness.sendRequest(request, new WalkRecordCallBack(this));
    }

    /**
     * 获取跑步记录
     */
    private void getRunStep() {
        ALog.d(TAG, "==getRunStep==");
        isGettingRunStep = true;
        // A new run row replaces any earlier one. It counts as having a device unless runSpec says
        // otherwise.
        HealthSpec2 spec2 = new HealthSpec2();
        spec2.name = "跑步";
        spec2.key = "runStep";
        spec2.valueList = null;
        spec2.hasDevice = true; // default hasDevice true，设定带设备标识

        // Walks backwards so each removal does not shift indices that have not been visited yet;
        // every earlier run row is removed, not only the first.
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            IGroupable old = mDataList.get(i);
            if (old instanceof HealthSpec2 && "runStep".equals(((HealthSpec2) old).key)) {
                mDataList.remove(i);
            }
        }
        mDataList.add(spec2);
        // The device fields are copied after the row is added, but it is the same object, so the
        // list entry sees them.
        if (runSpec != null) {
            spec2.uuid = runSpec.uuid;
            spec2.devType = runSpec.devType;
            spec2.model = runSpec.model;
            spec2.sn = runSpec.sn;
            spec2.version = runSpec.version;
            spec2.mac = runSpec.mac;
            spec2.hasDevice = runSpec.hasDevice;
        }


        MtopAlinkDcWalkRunrecordGetRequest request = new MtopAlinkDcWalkRunrecordGetRequest();
        request.setAuid(FamilyGroup.currentID);
        request.setMax(7);
        request.setStart(0);
        // The row itself goes to the callback, so the response can fill this exact row.
        mHMTopBusiness.sendRequest(request, new RunStepCallback(this, spec2));
    }

    /**
     * 获取目标
     */
    private void getGoal() {

        isGettingGoal = true;
        ALog.d(TAG, "==getGoal==");
        // From the first goal request on, tapping the target text opens the target screen instead
        // of the reload hint.
        mTextViewTarget.setOnClickListener(new OpenTargetListener(this));
        MtopAlinkDcWalkGoalGetRequest request = new MtopAlinkDcWalkGoalGetRequest();
        request.setAuid(FamilyGroup.getCurrentID());
        // Goal type 2 is requested for the current member.
        request.setGoalType(2);
        mHMTopBusiness.sendRequest(request, new GoalCallback(this));
    }

    public List<UserDeviceBean> mUserDevcieList = new ArrayList<>();


    // Regroups mDataList into sections. Group items are skipped; "steps" and "runStep" go to the
    // walk/run bucket; other rows split by hasDevice, and then by whether their value is -1.
    public final synchronized void sortRecyclerList() {
        ALog.d(TAG, "==sortRecyclerList==");
        walkAndRunDataList.clear();
        hasDataList.clear();
        noDataList.clear();
        hasDataNoDeviceList.clear();
        noDataNoDeviceList.clear();
        notSupportDataList.clear();
        groupList.add(new SimpleGroup("3", "我的健康数据"));
        groupList.add(new SimpleGroup("1", "您还可以获得"));
        groupList.add(new SimpleGroup("2", "其他"));
        //遍历所有数据，归类
        for (IGroupable item1 : mDataList) {
            if (item1.isGroup()) continue;
            if (item1 instanceof HealthSpec) {
                HealthSpec item = (HealthSpec) item1;
                if (("steps").equals(item.key)) {
                    HealthSpec2 item2 = (HealthSpec2) item;
                    StepCounterApi stepCounterApi = new StepCounterApi();
                    // The steps row is cast to HealthSpec2 and marked as having a device when the
                    // phone supports a step counter; it joins the walk/run bucket either way.
                    if (stepCounterApi.isStepCounterSupported(this)) {
                        item2.hasDevice = true;
                        walkAndRunDataList.add(item1);
                    } else {
                        walkAndRunDataList.add(item1);
                    }
                } else if (("runStep").equals(item.key)) {
                    walkAndRunDataList.add(item1);
                } else if (item.hasDevice) {
                    if (-1 == item.value || -1 == item.value) {
                        noDataList.add(item1); //等待同步中
                    } else {
                        hasDataList.add(item1);
                    }
                } else {
                    if (-1 == item.value || -1 == item.value) {
                        noDataNoDeviceList.add(item1); //未连接，未同步
                    } else {
                        hasDataNoDeviceList.add(item1);
                    }
                }
            }
        }
        try {
            // Newest date first, with undated rows last; a NullPointerException during sorting is
            // logged, and the lists keep whatever order they reached.
            Collections.sort(hasDataList, new HealthDateComparator());
            Collections.sort(hasDataNoDeviceList, new HealthDateComparator());
        } catch (NullPointerException e) {
            ALog.e(TAG, "NullPointerException");
        }
        mDataList.clear();
        // The first section is added only when walk/run, has-data or waiting rows exist.
        if ((walkAndRunDataList == null || walkAndRunDataList.size() == 0) && (hasDataList == null || hasDataList.size() == 0) && (noDataList == null || noDataList.size() == 0)) {
            // 全都没有时跳过添加
        } else {
            mDataList.add(groupList.get(0));
            //把走路和跑步调到第一位
            if ("steps".equals(((HealthSpec) walkAndRunDataList.get(0)).key)) {
                mDataList.addAll(walkAndRunDataList);
            } else {
                Collections.reverse(walkAndRunDataList);
                mDataList.addAll(walkAndRunDataList);
            }
            mDataList.addAll(hasDataList);
            mDataList.addAll(noDataList);
        }
        // Rows without a device form the second section, with dated rows ahead of rows with no
        // value.
        if ((hasDataNoDeviceList == null || hasDataNoDeviceList.size() == 0) && (noDataNoDeviceList == null || noDataNoDeviceList.size() == 0)) {
            // 当这两部分都没有时候，跳过添加
        } else {
            mDataList.add(groupList.get(1));
            mDataList.addAll(hasDataNoDeviceList);
            mDataList.addAll(noDataNoDeviceList);
        }
        if (notSupportDataList == null || notSupportDataList.size() == 0) {
            // 没有时跳过添加
        } else {
            mDataList.add(groupList.get(2));
            mDataList.addAll(notSupportDataList);
        }
        // The adapter gets the list again, then a full refresh of every row.
        mListAdapter.setDatas(mDataList);
        mListAdapter.notifyDataSetChanged();

    }

    // Compares screen positions: the pager counts as hidden when its top is at or above 0 or its
    // bottom is at or above the top bar's bottom. For example, with the bar ending at 200, a pager
    // spanning 50 to 180 is treated as hidden, so both rings show their values at once.
    final void checkAnimate() {
        int[] coord = new int[2];
        mViewPager.getLocationOnScreen(coord);
        int top = coord[1];
        int bottom = coord[1] + mViewPager.getMeasuredHeight();
        mTopBar.getLocationOnScreen(coord);
        int topTopBar = coord[1] + mTopBar.getMeasuredHeight();
        //侧滑块不在可见区域时，直接显示数据而不播放动画
        if (top <= 0 || bottom <= topTopBar) {
            mWalkCircleView.setDataImmediately(true);
            mCalorieCircleView.setDataImmediately(true);
            if (mViewPager.getCurrentItem() == 0)
                mWalkCircleView.setCircleData(mRun + mWalk + "");
            else
                mCalorieCircleView.setCircleData((int) (walkCalorie + 0.5) + (int) (runCalorie + 0.5) + "");
        }
    }

    /**
     * 判断页面是否不忙
     */
    public final void judgeIsBusy() {

        // The page is released only when no request flag is up, isBusy is still set, the ring
        // animation has ended (isRefresh false) and the goal request is done.
        if (!(isLoadingMemberInfo || isGettingConfigure || isGettingSpecDataDetail || isGettingWalkRecord ||
                isGettingWeightRecord || isGettingRunStep || isGettingTodayActivittgDatas || isGettingUserDevice) && isBusy &&
                !isRefresh && !isGettingGoal) {

            isBusy = false;
            ALog.d(TAG, "judgeIsBusy()->isBusy:" + isBusy);
            if (mRefreshLayout != null) {
                // Undoes what onRefresh locked: pager swiping, the spinner, the pull gesture and
                // the blocking button.
                mViewPager.setCanScroll(true);
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setEnabled(true);
                mBtnBlock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示错误状态
     */
    public final void showError() {
        mWalkCircleView.showError(0);
        mCalorieCircleView.showError(1);
        // Clears isRefresh so judgeIsBusy can release the page, since no ring animation will end
        // it.
        isRefresh = false;
        if (mViewPager.getCurrentItem() == 0) {
            mTextViewLeftStep.setText("离今日目标还差--步");
            mTextViewTipWalk.setText("走路--步");
            mTextViewTipRun.setText("跑步--步");
        }
        if (mViewPager.getCurrentItem() == 1) {
            mTextViewLeftStep.setText("离今日目标还差--大卡");
            mTextViewTipWalk.setText("走路--大卡");
            mTextViewTipRun.setText("跑步--大卡");
        }
    }


    /**
     * 加载中
     */
    private void showLoading() {
        // Only the visible ring shows loading and will animate; the texts for the current page
        // fall back to the "--" placeholders.
        if (mViewPager.getCurrentItem() == 0) {
            mWalkCircleView.showLoading(0);
            mWalkCircleView.setDataImmediately(false);
        } else {

            mCalorieCircleView.showLoading(1);

            mCalorieCircleView.setDataImmediately(false);

        }

        if (mViewPager.getCurrentItem() == 0) {
            mTextViewLeftStep.setText("离今日目标还差--步");
            mTextViewTipWalk.setText("走路--步");
            mTextViewTipRun.setText("跑步--步");
        }
        if (mViewPager.getCurrentItem() == 1) {
            mTextViewLeftStep.setText("离今日目标还差--大卡");
            mTextViewTipWalk.setText("走路--大卡");
            mTextViewTipRun.setText("跑步--大卡");
        }
    }

    /**
     * 声明目标面板中的广播接收器
     */
    public class HealthTargetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ALog.i(TAG, "HealthTargetReceiver->onReceive接收到消息" + intent);
            WeightGoalItem mWeightGoalItem = (WeightGoalItem) intent.getSerializableExtra("weightGoalItem");

        }
    }

    // Target weight in the same units as FamilyGroup.currentWeight, compared in judgeGoal; 0 until
    // assigned.
    public float mTargetWeight = 0.0F;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        //达标动画等待播放期间有触摸时，取消延时并立即开始动画
        if (mImageViewGoal.getVisibility() == View.VISIBLE
                && this.isSendingAnimation
                && this.isAnimationCancelable) {
            ALog.d(TAG, "onTouchEvent：cancel Delay Animation, immediate start animation");
            mHandler.removeMessages(GOALANIMATION);
            this.isSendingAnimation = false;
            this.isAnimationCancelable = false;
            mImageViewGoal.clearAnimation();
            mImageViewGoal.startAnimation(mGoalAnimation);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSimpleCircleAnimationEnd() {
        // The usual end of a refresh: the ring animation finishing clears isRefresh, and
        // judgeIsBusy may then release the page.
        isRefresh = false;
        judgeIsBusy();
    }

    @Override
    public void onRefresh() {
        ALog.d(TAG, "mRefreshLayout->onRefresh");
        // Locks pull, pager swiping and the page (through the blocking button) before loading;
        // judgeIsBusy undoes all of this. If a refresh is already busy, getFamilyDatas returns
        // early and the earlier chain releases the page.
        mRefreshLayout.setEnabled(false);
        mViewPager.setCanScroll(false);
        mBtnBlock.setVisibility(View.VISIBLE);

        showLoading();
        checkAnimate();


        getFamilyDatas();
    }

    public void onRunRecordChangedEvent(RunRecordChangedEvent event) {
        // Partial reload: only today's activity and the run row are requested, with isBusy set
        // directly instead of going through getFamilyDatas.
        mRefreshLayout.setRefreshing(true);
        isBusy = true;
        showLoading();
        checkAnimate();
        getTodayActivityDatas();
        getRunStep();
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        // Takes the edited person as the current user, updates the shared weight and BMI range,
        // then runs a full refresh.
        FamilyGroup.currentWeight = event.person.getWeight(); // in kg
        mUser = event.person;
        setBMI(mUser);
        mRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void setBMI(Person mUserTemp) {
        if (mUserTemp != null) {
            // Weight range for BMI 18.5 to 23.9, from height in centimetres: height 170 gives 2.89
            // square metres, so 53.465 and 69.071, formatted as "53.5-69.1". A null person leaves
            // the previous value.
            currentBMI = String.format("%1$.1f-%2$.1f".toLowerCase(),
                    mUserTemp.getHeight() * mUserTemp.getHeight() / 10000.0f * 18.5f,
                    mUserTemp.getHeight() * mUserTemp.getHeight() / 10000.0f * 23.9f);
        }
    }

    public static void needRefresh(boolean isNeedRefresh) {
        // Static, so code elsewhere can ask the next onResume of this screen to reload.
        HealthHomePageActivity.isNeedRefresh = isNeedRefresh;
    }

    public void onWeightTargetChangedEvent(WeightTargetChangedEvent event) {
        // Reloads only the goal, with the same loading state as the run-record event.
        mRefreshLayout.setRefreshing(true);
        isBusy = true;
        showLoading();
        checkAnimate();
        getGoal();
    }

    // Orders rows newest date first for sortRecyclerList's has-data buckets; a row with a null
    // date sorts after dated rows, and a non-HealthSpec item throws, though the buckets only ever
    // receive HealthSpec rows.
    class HealthDateComparator implements Comparator<IGroupable> {

        private HealthDateComparator() {
        }

        @Override
        public int compare(IGroupable teacher1, IGroupable teacher2) {

            if ((teacher1 instanceof HealthSpec) && (teacher2 instanceof HealthSpec)) {
                HealthSpec t1 = (HealthSpec) teacher1;
                HealthSpec t2 = (HealthSpec) teacher2;

                if (t1.getDate() == null) {
                    return 1;
                } else if (t2.getDate() == null) {
                    return -1;
                }
                return t2.getDate().compareTo(t1.getDate()); //逆序排列
            } else {
                throw new RuntimeException("sort hasDataList error");
            }
        }
    }
}
