/*
 * Runs the health home screen: two step and calorie rings in a pager, a header for the selected
 * family member, and a grouped list of health metrics. A refresh loads the family group, then the
 * metric configuration. makeConfigList rebuilds mDataList and calls initSelectPerson, which sends
 * the device, goal, metric, weight, walk and run requests in parallel; the goal callback then
 * sends the today-activity request. Each request raises its own isGetting flag and clears it in
 * its callback before calling judgeIsBusy, which ends the spinner only once all flags are clear.
 * Every callback writes into items shared in mDataList and then calls sortRecyclerList to regroup
 * them.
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
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.events.RunRecordChangedEvent;
import com.aliyun.alink.page.health.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.events.WeightTargetChangedEvent;
import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.main.adapter.HealthDataAdapter;
import com.aliyun.alink.page.health.main.configures.HConfigure;
import com.aliyun.alink.page.health.main.dataattribution.DataAttributionActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.models.RunStepItem;
import com.aliyun.alink.page.health.models.SimpleGroup;
import com.aliyun.alink.page.health.models.TodayStepsBean;
import com.aliyun.alink.page.health.models.UserDeviceBean;
import com.aliyun.alink.page.health.models.WalkDailyItem;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.page.health.models.WeightItem;
import com.aliyun.alink.page.health.view.ControllableViewPage;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.page.health.view.circles.SimpleWalkCircleView;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cyvolor.mtop.alink.app.health.MtopAlinkAppHealthQuerykpisettingRequest;
import cyvolor.mtop.alink.app.health.MtopAlinkAppHealthQueryuserkpidataRequest;
import cyvolor.mtop.alink.app.health.MtopAlinkHealthAssigndevQueryRequest;
import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcBodyweihtLatestGetRequest;
import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkGoalGetRequest;
import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkRunrecordGetRequest;
import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkTodaydataGetRequest;
import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkWeekdataGetRequest;

import unnamed.ConfigManager;
import unnamed.CacheUtils;
import unnamed.DensityUtils;
import unnamed.HealthUtils;
import unnamed.HealthUtils2;
import unnamed.ImageLoader3;
import unnamed.MTopRequestSender;
import unnamed.MTopResponseUtils;
import unnamed.ResourceIds;
import unnamed.StepCounterFacade;

/**
 * Each listener names its handler method as a string, so renaming onRunRecordChangedEvent,
 * onUserInfoChangedEvent or onWeightTargetChangedEvent also means updating the matching method
 * value here.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = RunRecordChangedEvent.class, method = "onRunRecordChangedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = WeightTargetChangedEvent.class, method = "onWeightTargetChangedEvent"),
})
public class HealthHomePageActivity extends AAHActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        SimpleWalkCircleView.OnSimpleCircleAnimationListener {

    private static final String TAG = "HealthHomePageActivity";
    // Action string that HealthTargetReceiver is registered for in initEvent.
    public static final String RECERVER = "com.aliyun.alink.HEALTHTARGET_RECEIVER";
    @InjectView("recyclerView_health_datas")
    RecyclerView mRecyclerView;
    @InjectView("swiperefreshlayout_health_homepage")
    private SwipeRefreshLayout mRefreshLayout;
    @InjectView("topbar_health_backImg")
    ImageView mTopBar;
    @InjectView("button_health_home_addtohomepage")
    private Button mBtnAddToHomePage;
    @InjectView("button_health_home_block")
    private Button mBtnBlock;
    private ImageView mImageViewGoal;
    private Animation mGoalAnimation;
    private View mHeader;
    private TextView mTextViewNickName;
    private TextView mTextViewUserInfo;
    private TextView mTextViewTipRun;
    private TextView mTextViewTipWalk;
    private ImageView mImageViewAvadar;
    private ConfigManager mConfigureFactor;
    private TextView mTextViewDeviceCount;
    private ControllableViewPage mViewPager;
    private List<View> mViewList;
    private LinearLayout mLLEditUser;
    // Static, so any caller can request a reload through needRefresh without holding this
    // activity; onResume consumes it and onCreate resets it.
    private static boolean isNeedRefresh = false;
    private TextView mTextViewLeftStep;
    private TextView mTextViewTarget;
    private boolean isLoadingMemberInfo = false;
    private List<UserDeviceBean> mUserDevcieList = new ArrayList<UserDeviceBean>();
    private SimpleWalkCircleView mWalkCircleView;
    private SimpleWalkCircleView mCalorieCircleView;
    @InjectView("health_data_loadview")
    private ALoadView mLoadView;
    private RadioGroup mRGSelectState;
    private View mFoot;
    public final static String TBSKey = "uiaction";
    public final static String TBSEvent = "my_health";
    // Stays 6000 until getGoal overwrites it from the server goal; setCircleData rounds it into
    // mTarget and judgeGoal compares today's total steps against it.
    public static float walkGoal = 6000; // 用于给首页初始化目标步数
    // Truncated to an int in getGoal from the goal's dailyKcal; the calorie ring and the left-over
    // calorie text round it again with +0.5.
    public static float calorieGoal;
    // Set by setCircleData from the today-activity response after dividing by 1000; both are shown
    // rounded half-up via (int) (x + 0.5).
    public static float runCalorie = 0;
    public static float walkCalorie = 0;
    // Guards getFamilyDatas against starting a second full refresh while one is running; the event
    // handlers also set it, and only judgeIsBusy clears it.
    private boolean isBusy = false;
    private boolean isGettingConfigure = false;
    private boolean isGettingSpecDataDetail = false;
    private boolean isGettingWalkRecord = false;
    private boolean isGettingWeightRecord = false;
    private boolean isGettingUserDevice = false;
    private boolean isGettingTodayActivittgDatas = false;
    // True from getFamilyDatas until a ring animation ends (onSimpleCircleAnimationEnd) or
    // showError runs; while set, onScrolled keeps pull-to-refresh disabled and judgeIsBusy will
    // not end the refresh.
    private boolean isRefresh = false;
    // Today's walking and running steps; setCircleData derives mWalk as total steps minus run
    // steps and clamps it at 0.
    private int mWalk;
    private int mRun;
    // The one list instance the adapter shows. makeConfigList refills it from configuration,
    // getWeightRecord and getRunStep append to it, callbacks edit its items in place, and
    // sortRecyclerList rebuilds it with group headers.
    private List<IGroupable> mDataList;
    // sortRecyclerList reads indexes 0, 1 and 2 of this list as the headers for group keys "3",
    // "1" and "2", in that order.
    private List<IGroupable> groupList;
    // Scratch buckets refilled by each sortRecyclerList call; steps and runStep items go here,
    // with steps kept first.
    private List<IGroupable> walkAndRunDataList;
    private List<IGroupable> hasDataList;
    private List<IGroupable> noDataList;
    // Items without a bound device, split by whether their value differs from the -1 "no data"
    // marker; they are shown under the second header.
    private List<IGroupable> hasDataNoDeviceList;
    private List<IGroupable> noDataNoDeviceList;
    // Has its own header slot in sortRecyclerList, but none of the code shown adds items to it.
    private List<IGroupable> notSupportDataList;
    private MTopRequestSender mHMTopBusiness;
    private HealthTargetReceiver mReceiver;
    private View mllbelong;
    @InjectView("textview_health_member")
    private TextView mTextViewMember;
    private boolean isGettingGoal = false;
    // Daily step target rounded from walkGoal; while it is 0 the page-change handler keeps the
    // placeholder dashes in the step and calorie texts.
    private int mTarget;
    @InjectView("imageview_health_home_addToHome")
    private ImageView mImgAddToHome;
    // True while a delayed GOALANIMATION message is pending; showTargetDoneAnimation sets it, and
    // the handler or an early touch clears it.
    private boolean isSendingAnimation = false;
    // Lets dispatchTouchEvent start the pending fade early; it becomes false as soon as the fade
    // actually starts.
    private boolean isAnimationCancelable;
    @InjectView("relativelayout_healh_home_msg")
    private RelativeLayout mMessageDialog;
    @InjectView("btn_health_home_closemsg")
    private Button mBtnCloseMsg;
    private boolean isGettingRunStep = false;
    private Person mUser;
    // Created once and reused across refreshes; it holds up to seven recent weights, oldest first,
    // and is appended to mDataList on each getWeightRecord call.
    private HealthSpec2 weightItem = null;
    // Device details captured in bindDeviceToSpecs from the first scale and the last treadmill
    // seen; getWeightRecord and getRunStep copy them into their list items.
    private HealthSpec weightSpec;
    private HealthSpec runSpec;
    // Target weight from getGoal; judgeGoal and the fade-end listener compare
    // FamilyGroup.currentWeight against it to decide on the weight-goal badge.
    private float mTargetWeight = 0.0f;
    // Normal-weight range text such as "53.5-69.1", produced by setBMI.
    public static String currentBMI = "";
    // Message code used both to schedule and to cancel the delayed fade of the goal badge.
    public static final int GOALANIMATION = 0xABC123;

    // Runs on the thread that created the activity; it ignores messages once finishing, and
    // onPause and dispatchTouchEvent remove any pending GOALANIMATION.
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(isFinishing()){
                return;
            }

            // isSendingAnimation is cleared before the fade starts, so a later
            // showTargetDoneAnimation can schedule again instead of hiding the badge.
            if (msg.what == GOALANIMATION) {
                isSendingAnimation = false;
                ALog.d(TAG, "isSendingAnimation: " + isSendingAnimation);
                ALog.d(TAG, "mGoalAnimation开始，isDoingAnimation=true;");
                mImageViewGoal.clearAnimation();
                mImageViewGoal.startAnimation(mGoalAnimation);
            }
        }
    };

    // Sets up views, listeners, the goal animation and the broadcast receiver in a fixed order,
    // and sends one analytics hit per creation. The annotated view fields are read from initTopBar
    // on, so they must be populated by the time super.onCreate returns.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALog.d(TAG, "==onCreate==");

        setContentView(ResourceIds.layout.activity_health_home);
        super.onCreate(savedInstanceState);

        initStateBarStyle();
        isNeedRefresh = false;

        groupList = new ArrayList<>();
        walkAndRunDataList = new ArrayList<>();
        hasDataList = new ArrayList<>();
        noDataList = new ArrayList<>();
        hasDataNoDeviceList = new ArrayList<>();
        noDataNoDeviceList = new ArrayList<>();
        notSupportDataList = new ArrayList<>();
        // Placeholder member, so the header and click handlers have a Person before
        // initSelectPerson replaces it from the family group.
        mUser = new Person();

        if (mUser != null) {
            FamilyGroup.currentWeight = mUser.getWeight();
        }

        mReceiver = new HealthTargetReceiver();
        // Every request in this class goes through this sender; the callbacks below assume they
        // run where views can be touched.
        mHMTopBusiness = getMTopBusiness();
        mConfigureFactor = ConfigManager.getInstance(mContext);

        mDataList = new ArrayList<IGroupable>();
        // The adapter, header and footer are created here because initView binds all three, and
        // initHeaderView and initFootView look up child views inside them.
        mListAdapter = new HealthDataAdapter(mContext);
        mHeader = LayoutInflater.from(mContext).inflate(ResourceIds.layout.include_health_home_header, null);
        mFoot = LayoutInflater.from(mContext).inflate(ResourceIds.layout.include_health_home_foot, null);

        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
        builder.setProperty(TBSKey, TBSEvent);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

        // Order matters: initView creates the header views that initEvent attaches listeners to,
        // and initDatas may start a refresh that uses everything before it.
        initTopBar();
        initView();
        initEvent();
        initAnimation();
        initDatas();
        addMemeberEntrance();
    }

    // Tapping the member label routes to the family page through ARouterUtil.
    private void addMemeberEntrance() {
        mTextViewMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ARouterUtil.navigate(HealthHomePageActivity.this, "https://aliplus.yunos.com/router/family", null);
            }
        });
    }

    private void initStateBarStyle(){
        // The translucent status bar is used only on API 19 and up and only when a status bar
        // height can be measured; initStateBarView then adds a spacer of that height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT  && DensityUtils.getStatusBarHeight(this) > 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            initStateBarView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ALog.d(TAG, "==onResume==");

        // Set through needRefresh while another screen was in front, so returning here reloads
        // once and then clears the flag.
        if(isNeedRefresh){
            initDatas();
            isNeedRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ALog.d(TAG, "==onPause==");

        // Cancels the scheduled badge fade so it does not fire while the screen is paused.
        mHandler.removeMessages(GOALANIMATION);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initEvent; super.onDestroy runs afterwards.
        mContext.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initTopBar() {
        ALog.d(TAG, "==initTopBar==");
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Shows the layout's status-bar spacer and sizes it to the status bar height, so content below
    // starts under the translucent bar instead of behind it.
    private void initStateBarView(){
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        if(statusBarHeight > 0){
            View statusBarView = findViewById(ResourceIds.id.view_state_bar);
            if(statusBarView != null){
                statusBarView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                layoutParams.height = statusBarHeight;
                statusBarView.requestLayout();
            }
        }
    }

    private void initView() {
        ALog.d(TAG, "==initView==");
        initHeaderView();
        initFootView();
        // The header and footer are added before setDatas, and the adapter receives the same
        // mDataList instance that the callbacks later edit.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.addHeader(mHeader);
        mListAdapter.addFoot(mFoot);
        mListAdapter.setDatas(mDataList);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider is a 1-pixel, screen-wide grey ColorDrawable; DividerItemDecoration is given
        // orientation value 1.
        ColorDrawable dividerDrawable = new ColorDrawable(0xffaaaaaa);
        dividerDrawable.setBounds(0, 0, getResources().getDisplayMetrics().widthPixels, 1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 1);
        dividerItemDecoration.setDivider(dividerDrawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    // Wires click, touch, scroll and refresh listeners and registers the goal receiver. It must
    // run after initView, since it uses header views created there.
    private void initEvent() {
        ALog.d(TAG, "==initEvent==");
        mLLEditUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The member ID stays null until initSelectPerson loads a real Person, so edits
                // before a successful load only show a retry message.
                if (mUser.getMemberID() == null) {
                    toast("数据加载有误，请刷新");
                } else {
                    Bundle b = new Bundle();
                    b.putString("friendid", mUser.getMemberID());
                    toActivity(MemberEditActivity.class, b);
                }

            }
        });

        mBtnCloseMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMessageDialog.setVisibility(View.GONE);
            }
        });

        // Interim click handler until getGoal installs one that opens HealthTargetActivity.
        mTextViewTarget.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                toast("数据加载有误，请刷新后重试");
            }
        });

        // While the goal badge is visible, touches on it are consumed so they do not reach views
        // beneath it; the fade itself is started from dispatchTouchEvent.
        mImageViewGoal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 目标达成后等动画
                if (mImageViewGoal.getVisibility() == View.VISIBLE) {
                    return true;
                }
                return false;
            }
        });

        mBtnAddToHomePage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                toast("功能正在生产中~");
            }
        });

        mWalkCircleView.setOnSimpleCircleAnimationListener(this);
        mCalorieCircleView.setOnSimpleCircleAnimationListener(this);

        // 下拉刷新
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#00C7B2"));
        mRefreshLayout.setOnRefreshListener(this);

        // When scrolling settles, checkAnimate may push ring values immediately. Pull-to-refresh
        // is enabled only when the list is at its top, no refresh is showing and no refresh cycle
        // (isRefresh) is running.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(isFinishing()){
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAnimate();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(isFinishing()){
                    return;
                }

                if (!mRefreshLayout.isRefreshing() && !mRecyclerView.canScrollVertically(-1) && !isRefresh) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });

        mImgAddToHome.setOnClickListener(null);
        // 注册广播
        IntentFilter filter = new IntentFilter(RECERVER);
        // On API 33 and up, a receiver registered at runtime must declare whether it is exported;
        // not exported limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    // Clears the list and starts a full refresh only for a logged-in user, otherwise asks for
    // login. Posting to the refresh layout makes setRefreshing take effect after the layout is
    // attached before onRefresh runs.
    private void initDatas() {
        mDataList.clear();
        ALog.d(TAG, "==initDatas==");
        if (TaoLoginBusiness.isLogin()) {
            ALog.d(TAG, "==initDatas->TaoLoginBusiness.isLogin() true==");
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);

                    onRefresh();
                }
            });
        } else {
            LoginBusiness.showLogin();
        }
    }

    private FrameLayout frameLayout;

    // Looks up the header's child views and sets up the two-page ring pager; mHeader must already
    // be inflated.
    private void initHeaderView() {
        ALog.d(TAG, "==initHeaderView==");
        mTextViewNickName = (TextView) mHeader.findViewById(ResourceIds.id.textview_home_nickname);
        mTextViewUserInfo = (TextView) mHeader.findViewById(ResourceIds.id.textview_home_userinfo);
        mImageViewAvadar = (ImageView) mHeader.findViewById(ResourceIds.id.imageview_health_avatar);
        mTextViewTarget = (TextView) mHeader.findViewById(ResourceIds.id.textview_health_target);
        mLLEditUser = (LinearLayout) mHeader.findViewById(ResourceIds.id.linearlayout_health_home_edituser);
        mTextViewLeftStep = (TextView) mHeader.findViewById(ResourceIds.id.textview_health_leftstep);
        mTextViewTipRun = (TextView) mHeader.findViewById(ResourceIds.id.textview_health_home_tip_run);
        mTextViewTipWalk = (TextView) mHeader.findViewById(ResourceIds.id.textview_health_home_tip_walk);
        mRGSelectState = (RadioGroup) mHeader.findViewById(ResourceIds.id.radioGroup_health_circle_type);
        mImageViewGoal = (ImageView) mHeader.findViewById(ResourceIds.id.imageView_health_reach_goal);

        frameLayout = (FrameLayout)mHeader.findViewById(ResourceIds.id.framelayout_health_home_container);
        // A one-shot layout listener: it removes itself first, then sizes the goal badge to the
        // container's measured width and height, which are known only after the first layout pass.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isFinishing()){
                    return;
                }
                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mImageViewGoal.getLayoutParams().width = frameLayout.getWidth();
                mImageViewGoal.getLayoutParams().height = frameLayout.getHeight();

            }
        });

        // ControllableViewPage exposes setCanScroll, which onRefresh and judgeIsBusy use to lock
        // paging during a refresh.
        mViewPager = (ControllableViewPage) mHeader.findViewById(ResourceIds.id.viewPager_health_home_circleContainer);
        initViewPager();

    }

    private void initViewPager() {
        ALog.d(TAG, "==initViewPager==");
        mViewList = new ArrayList<View>();

        // The same layout is inflated twice to get two independent ring views; page 0 is the step
        // ring and page 1 the calorie ring, and every getCurrentItem check in this class relies on
        // that order.
        mWalkCircleView = (SimpleWalkCircleView) getLayoutInflater().inflate(ResourceIds.layout.view_health_home_simplewalkcircleview, null).findViewById(ResourceIds.id.simpleWalkCircleView_healht_home);

        mCalorieCircleView = (SimpleWalkCircleView) getLayoutInflater().inflate(ResourceIds.layout.view_health_home_simplewalkcircleview, null).findViewById(ResourceIds.id.simpleWalkCircleView_healht_home);

        mViewList.add(mWalkCircleView);
        mViewList.add(mCalorieCircleView);

        // The adapter serves the fixed view list; each page's key object is its own view, which is
        // why isViewFromObject compares by identity.
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(android.view.View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public void destroyItem(android.view.ViewGroup container, int position, Object object) {
                container.removeView(mViewList.get(position));
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }
        });

        // When the page changes, the header texts switch to the selected ring's units;
        // placeholders are shown first and replaced with real numbers once data is present.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if(isFinishing()){
                    return;
                }

                // Step page example: with mTarget 6000, mRun 1500 and mWalk 3000, the left text
                // gets 1500; when steps pass the target, it shows 0 rather than a negative number.
                if (index == 0) {

                    mTextViewLeftStep.setText("离今日目标还差--步");
                    mTextViewTipWalk.setText("走路--步");
                    mTextViewTipRun.setText("跑步--步");
                    mRGSelectState.check(ResourceIds.id.radioButton_health_circle_run);
                    if (mTarget != 0) {// 只要设置过目标值了
                        mTextViewLeftStep.setText(String
                                .format(getString(ResourceIds.string.health_homepage_leftstep),
                                        (mTarget - mRun - mWalk) > 0 ? (mTarget - mRun - mWalk) : 0));
                        mTextViewTipWalk.setText(String
                                .format(getString(ResourceIds.string.health_homepage_walkstep),
                                        mWalk));
                        mTextViewTipRun.setText(String
                                .format(getString(ResourceIds.string.health_homepage_runstep),
                                        mRun));
                    }
                } else {
                    // Selecting the calorie page sends one analytics hit with the property value
                    // TBSEvent plus "_heat".
                    UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
                    builder.setProperty(TBSKey, TBSEvent + "_" + "heat");
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

                    mTextViewLeftStep.setText("离今日目标还差--大卡");
                    mTextViewTipWalk.setText("走路--大卡");
                    mTextViewTipRun.setText("跑步--大卡");
                    mRGSelectState.check(ResourceIds.id.radioButton_health_circle_calorie);
                    // Calorie numbers need both a goal and a non-zero weight. Example: calorieGoal
                    // 300, runCalorie 120.6 rounds to 121, walkCalorie 80 stays 80, so 99 is shown
                    // as left.
                    if (mTarget != 0 && mUser.getWeight() != 0f) {// 只要设置过目标值了
                        int leftCal = (int) (calorieGoal + 0.5) - (int) (runCalorie + 0.5) - (int) (walkCalorie + 0.5);
                        mTextViewLeftStep.setText(String
                                .format(getString(ResourceIds.string.health_homepage_leftcal),
                                        leftCal > 0 ? leftCal : 0));
                        mTextViewTipWalk.setText(String
                                .format(getString(ResourceIds.string.health_homepage_walkcal),
                                        (int) (walkCalorie + 0.5)));
                        mTextViewTipRun.setText(String
                                .format(getString(ResourceIds.string.health_homepage_runcal),
                                        (int) (runCalorie + 0.5)));
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    // The footer row opens DataAttributionActivity, and its count text is filled from the device
    // response.
    private void initFootView() {
        ALog.d(TAG, "==initFootView==");
        mllbelong = mFoot.findViewById(ResourceIds.id.linearlayout_health_home_device_belong);
        mTextViewDeviceCount = (TextView) mFoot.findViewById(ResourceIds.id.textview_health_device_count);
        mllbelong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {//点击事件
                toActivity(DataAttributionActivity.class);
            }
        });
    }

    // Entry point of a full refresh, called from onRefresh. It sets isBusy and isRefresh and
    // forces the family group to reload, then goes straight to getConfigure when the group is
    // already loaded; otherwise it loads members first and continues to getConfigure on success or
    // shows the error state on failure.
    private void getFamilyDatas() {
        ALog.d(TAG, "isBusy:" + isBusy);
        if (true != isBusy) {
            ALog.d(TAG, "==getFamilyDatas==");
            isBusy = true;
            isRefresh = true;

            FamilyGroup.forceRefresh = true;

            if (FamilyGroup.isInitedSuccess()) {
                ALog.d(TAG, "==FamilyGroup.isInitedSuccess() true==");
                getConfigure();
            } else {
                isLoadingMemberInfo = true;
                ALog.d(TAG, "==FamilyGroup.isInitedSuccess() false then loadData==");
                // isLoadingMemberInfo keeps judgeIsBusy from ending the refresh until the member
                // load calls back.
                FamilyGroup.getInstance(mContext).loadData(new FamilyCallBack() {
                    @Override
                    public void onSuccess(ArrayList<Person> results) {
                        ALog.d(TAG, "==getFamilyDatas->onSuccess==");
                        if(!isFinishing()){
                            isLoadingMemberInfo = false;
                            judgeIsBusy();
                            getConfigure();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ALog.d(TAG, "==getFamilyDatas->onFail==" + msg);

                        // The loading flag is cleared even when finishing, so the flag never stays
                        // set after this callback.
                        isLoadingMemberInfo = false;
                        if (!isFinishing()){
                            showError();
                            judgeIsBusy();
                        }
                    }
                });
            }
        }
    }

    // Chooses the current member, updates the header and sends six requests. It runs from
    // makeConfigList, after the list has been rebuilt, so the responses find the fresh items to
    // fill.
    private void initSelectPerson() {
        ALog.d(TAG, "==initSelectPerson==");
        String str = FamilyGroup.getSelectIdFromPreference(mContext);
        // A saved selection is reused only if that friend still exists in the group; otherwise,
        // and on first use, the member's own auid is used.
        if (str != null && str.length() > 0) { // 上次选择过
            if (FamilyGroup.isExistFriendId(str)) {
                FamilyGroup.currentID = str;
            } else {
                FamilyGroup.currentID = FamilyGroup.getSelfAuid();
            }
        } else { // 首次使用，置为自己
            FamilyGroup.currentID = FamilyGroup.getSelfAuid();
        }

        // Any exception in this block is only logged, and the request calls after the failing line
        // are then not made.
        try {
            if (FamilyGroup.isInitedSuccess()) {
                mUser = FamilyGroup.getPerson(FamilyGroup.currentID);

                if (mUser != null) {
                    FamilyGroup.currentWeight = mUser.getWeight();
                }
                this.setBMI(mUser);

                initHeaderContent(mUser.getNick(), mUser.getAvatarURL());
            } else {
                // Before the family group loads, the header falls back to the login account, with
                // a 160x160 avatar only when logged in.
                initHeaderContent(LoginBusiness.getNick(),
                        LoginBusiness.isLogin() ? LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 160, 160) : null
                );
            }
            // These requests run in parallel and their responses can arrive in any order; each one
            // looks up its target item in mDataList by key.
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

    // Fetches the member's devices and binds their details into the matching metric items so the
    // list shows them as device-backed. The list is reversed before binding, and only blood
    // pressure monitors, scales, blood sugar meters and treadmills are matched.
    private void getUserDevice() {
        ALog.d(TAG, "==getUserDevice==");
        this.isGettingUserDevice = true;

        MtopAlinkHealthAssigndevQueryRequest request = new MtopAlinkHealthAssigndevQueryRequest();

        mHMTopBusiness.sendRequest(request, new HMTopReqestCallBack() {

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                JSONArray dataArray = MTopResponseUtils.getMTopRequestJSONArray(response);
                ALog.d(TAG, "getUserDevice->onSuccess->" + dataArray);
                if(!isFinishing()){
                    isGettingUserDevice = false;
                    judgeIsBusy();
                    if (dataArray != null && dataArray.size() != 0) {

                        mTextViewDeviceCount.setText(String.format("%1$d个设备".toLowerCase(), dataArray.size() + 1));
                        mUserDevcieList = JSON.parseArray(dataArray.toJSONString(), UserDeviceBean.class);

                        Collections.reverse(mUserDevcieList);

                        for (UserDeviceBean device : mUserDevcieList) {

                            if (device.devType != null && (device.devType.equals("BLOODPRESSUREMONITOR")
                                    || device.devType.equals("BODYSCALES") || device.devType.equals("BLOODSUGAR")
                                    || TextUtils.equals("RUNNINGMACHINE", device.devType))) {
                                bindDeviceToSpecs(device);

                            }
                        }
                        sortRecyclerList();
                    }
                }
            }

            // Scans mDataList for HealthSpec items, which also include HealthSpec2 ones. A blood
            // pressure monitor fills the systolic, diastolic and heart-rate items, so the scan
            // continues; the other types stop at their single key.
            private void bindDeviceToSpecs(UserDeviceBean device) {
                for (IGroupable g : mDataList) {
                    if (!(g instanceof HealthSpec)) {
                        continue;
                    }

                    HealthSpec spec = (HealthSpec) g;

                    if ("BLOODPRESSUREMONITOR".equals(device.devType)) {
                        // a blood pressure monitor fills several specs, so keep scanning
                        if ("BloodPressure_Systolic".equals(spec.key) ||
                                "BloodPressure_Diastolic".equals(spec.key) ||
                                "HeartRate".equals(spec.key)) {
                            copyDeviceInfo(device, spec);
                        }
                    } else if ("BODYSCALES".equals(device.devType)) {
                        // Only the first scale seen is kept in weightSpec, and getWeightRecord
                        // later copies it into weightItem.
                        if (weightSpec == null) {
                            weightSpec = new HealthSpec();
                            copyDeviceInfo(device, weightSpec);
                        }
                        if ("weight".equals(spec.key)) {
                            copyDeviceInfo(device, spec);
                            break;
                        }

                    } else if ("BLOODSUGAR".equals(device.devType)) {
                        if ("Blood_Sugar".equals(spec.key)) {
                            copyDeviceInfo(device, spec);
                            break;
                        }
                    } else if (TextUtils.equals("RUNNINGMACHINE", device.devType)) {

                        // runSpec is created once and overwritten by each treadmill found, so
                        // getRunStep copies from the last treadmill in the list.
                        if (runSpec == null) {
                            runSpec = new HealthSpec();
                        }

                        copyDeviceInfo(device, runSpec);

                        if (TextUtils.equals("runStep", spec.key)) {
                            copyDeviceInfo(device, spec);
                            break;
                        }
                    }
                }
            }

            // Marks the spec as device-backed; sortRecyclerList uses hasDevice to place it in the
            // first group rather than the second.
            private void copyDeviceInfo(UserDeviceBean device, HealthSpec spec) {
                spec.uuid = device.uuid;
                spec.devType = device.devType;
                spec.mac = device.mac;
                spec.model = device.model;
                spec.sn = device.sn;
                spec.version = device.version;
                spec.hasDevice = true;
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse failResponse) {
                ALog.d(TAG, "getUserDevice->onFailed");
                if(!isFinishing()){
                    isGettingUserDevice = false;
                    judgeIsBusy();
                }
            }
        });

    }

    // Requests up to seven recent weights for the current member and keeps them in the reused
    // weightItem. The request goes out after the item has been added to mDataList, so the callback
    // finds it there.
    private void getWeightRecord() {
        ALog.d(TAG, "==getWeightRecord==");
        this.isGettingWeightRecord = true;

        MtopAlinkDcBodyweihtLatestGetRequest request = new MtopAlinkDcBodyweihtLatestGetRequest();
        request.setAuid(FamilyGroup.currentID);
        request.setMax(7);

        if (weightItem == null) {
            weightItem = new HealthSpec2();
            weightItem.name = "体重";
            weightItem.key = "weight";
            weightItem.valueList = new ArrayList<>();
        }
        // weightItem is never null at this point, so it is added on each call; makeConfigList
        // clears mDataList first, which keeps one copy per full refresh.
        if (weightItem != null) {
            mDataList.add(weightItem);
        }

        // Device details reach weightItem here only if an earlier device response already set
        // weightSpec; bindDeviceToSpecs also copies them straight into the "weight" item.
        if (weightSpec != null) {
            weightItem.uuid = weightSpec.uuid;
            weightItem.devType = weightSpec.devType;
            weightItem.model = weightSpec.model;
            weightItem.sn = weightSpec.sn;
            weightItem.version = weightSpec.version;
            weightItem.mac = weightSpec.mac;
            weightItem.hasDevice = weightSpec.hasDevice;
        }
        mHMTopBusiness.sendRequest(request, new HMTopReqestCallBack() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                JSONArray dataArray = MTopResponseUtils.getMTopRequestJSONArray(response);
                ALog.d(TAG, "getWeightRecord->onSuccess->" + dataArray);

                if(!isFinishing()){
                    isGettingWeightRecord = false;
                    judgeIsBusy();

                    // A null response is treated as zero records, which leaves an empty history.
                    int count = dataArray == null ? 0 : dataArray.size();
                    weightItem.valueList.clear();

                    for (int i = 0; i < count; i++) {
                        WeightItem weightItemCopy;

                        weightItemCopy = JSON.parseObject(dataArray.getJSONObject(i).toJSONString(), WeightItem.class);

                        weightItem.valueList.add(weightItemCopy.weight);

                        // The date comes from the first record and the list is then reversed, so
                        // records are taken as newest first. Example: [60.2, 60.5, 61.0] becomes
                        // [61.0, 60.5, 60.2], with value 60.2 and the first record's date.
                        if (i == 0) {
                            weightItem.dateStr = weightItemCopy.when;
                        }
                    }
                    Collections.reverse(weightItem.valueList);

                    // The matching "weight" HealthSpec2 is normally weightItem itself; value is
                    // set only when a history exists, otherwise it stays at its previous value.
                    for (IGroupable g : mDataList) {
                        // get groupable is HealthSpec2 ;
                        if (g instanceof HealthSpec2) {
                            HealthSpec2 spec2 = (HealthSpec2) g;
                            if ("weight".equals(spec2.key)) {

                                spec2.dateStr = weightItem.dateStr;
                                spec2.valueList = weightItem.valueList;
                                spec2.hasDevice = weightItem.hasDevice;

                                if (!weightItem.valueList.isEmpty()) {
                                    spec2.value = weightItem.valueList.get(weightItem.valueList.size() - 1).floatValue();
                                }
                                sortRecyclerList();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse failResponse) {
                ALog.d(TAG, "getWeightRecord->onFailed");
                if(!isFinishing()){
                    isGettingWeightRecord = false;
                    judgeIsBusy();
                }

            }
        });
    }

    // A null date means now; the pattern uses the default locale.
    public String formatDate(Date date, String format) {
        Date usedDate = date == null ? new Date() : date;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(usedDate);
    }

    // Fetches the metric configuration and, on success, stores it and rebuilds the list, which
    // sends the remaining requests. When no update time has been cached yet (0), an empty time
    // string is sent.
    private void getConfigure() {
        ALog.d(TAG, "==getConfigure==");
        this.isGettingConfigure = true;
        long lastUpdateTime = ConfigManager.getInstance(mContext).getLastUpdateTime();
        MtopAlinkAppHealthQuerykpisettingRequest request = new MtopAlinkAppHealthQuerykpisettingRequest();
        request.setTime(lastUpdateTime == 0 ? "" : "" + lastUpdateTime);

        mHMTopBusiness.sendRequest(request, new HMTopReqestCallBack() {

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d(TAG, "==getConfigure onSuccess==");
                if(!isFinishing()){
                    // judgeIsBusy runs before makeConfigure; isRefresh is still set at that point,
                    // so the refresh cannot finish before the requests sent from makeConfigure
                    // raise their flags.
                    isGettingConfigure = false;

                    try {
                        judgeIsBusy();
                        makeConfigure(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showError();
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse failResponse) {
                ALog.d(TAG, "==getConfigure onFailed==");
                if(!isFinishing()) {
                    isGettingConfigure = false;
                    showError();
                    judgeIsBusy();
                }
            }

        });
    }

    // Shows the name with a sex icon (1 gives the male icon, anything else the female one) and
    // height and weight from mUser, not from the arguments. Errors in this block are logged so the
    // avatar load is still tried.
    private void initHeaderContent(String userName, String avatarUrl) {
        ALog.d(TAG, "==initHeaderContent==");

        try {
            mTextViewNickName.setText(userName);
            Drawable mDrawable = getResources().getDrawable(
                    mUser.getSex() == 1 ? ResourceIds.drawable.health_male_icon : ResourceIds.drawable.health_female_icon);
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            mTextViewNickName.setCompoundDrawables(null, null, mDrawable, null);
            mTextViewUserInfo.setText(String.format(getString(ResourceIds.string.health_homepage_userinfo), mUser.getHeight() + "", mUser.getWeight() + ""));
        } catch (Exception e) {
            ALog.e(TAG, "initHeaderContent()", e.getMessage());
        }
        // The avatar is loaded only for a non-null URL, so the image stays as it is when there is
        // no URL.
        if (avatarUrl != null) {
            try {
                ImageLoader3.instance().with(this).load(avatarUrl).into(mImageViewAvadar);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    // Builds the one-second fade for the goal badge; setFillAfter keeps it transparent after the
    // fade ends.
    private void initAnimation() {
        ALog.d(TAG, "==initAnimation==");

        mGoalAnimation = new AlphaAnimation(1, 0);
        mGoalAnimation.setDuration(1000);
        mGoalAnimation.setFillAfter(true);
        mGoalAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                ALog.d(TAG, "onAnimationStart,isAnimationCancelable=false");
                if(!isFinishing()){
                    isAnimationCancelable = false;
                    mImageViewGoal.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ALog.d(TAG, "onAnimationEnd");
                if(!isFinishing()) {
                    mImageViewGoal.clearAnimation();
                    mImageViewGoal.setVisibility(View.GONE);
                    // After a badge fades, the weight-goal badge can follow: current weight at or
                    // below the target, the target not yet celebrated, and the cached
                    // "ifLoseWeightGoal" flag equal to "yes". Example: target 60, weight 59.5 and
                    // stored 0 show it and store 60, so later passes with the same target skip it.
                    if (FamilyGroup.currentWeight <= mTargetWeight &&
                            mTargetWeight != CacheUtils.getFloat(mContext, "preTargetWeight", 0) &&
                            "yes".equals(CacheUtils.getString(getApplicationContext(), "ifLoseWeightGoal", "no"))) {

                        CacheUtils.setFloat(mContext, "preTargetWeight", mTargetWeight);

                        showTargetDoneAnimation(ResourceIds.drawable.health_view_reach_weightgoal);

                        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("my_health");
                        builder.setProperty("uiaction", "weight_target_done");
                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                    }
                }
            }
        });
    }

    // Caches the response's data object as the new configuration when present, then rebuilds the
    // list from the manager's full configuration either way.
    private void makeConfigure(MTopResponse response) {
        ALog.d(TAG, "==makeConfigure==");
        JSONObject dataObj = MTopResponseUtils.getMTopRequestJSON(response);
        ALog.d(TAG, "makeConfigure->dataObj:" + dataObj);
        if (dataObj != null) {
            ConfigManager.getInstance(mContext).setConfigure(dataObj.toString());
        }
        makeConfigList();
    }

    // Fetches today's steps and calories for the current member. getGoal calls it after its
    // response, so the rings use the newest goal; a null data object is handled the same way as a
    // failure.
    private void getTodayActivityDatas() {
        ALog.d(TAG, "==getTodayActivityDatas==");
        this.isGettingTodayActivittgDatas = true;
        MtopAlinkDcWalkTodaydataGetRequest request = new MtopAlinkDcWalkTodaydataGetRequest();
        request.setAuid(FamilyGroup.currentID);
        mHMTopBusiness.sendRequest(request, new HMTopReqestCallBack() {

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                // Cleared before the finishing check, so the flag cannot stay set if the screen
                // closes mid-request.
                HealthHomePageActivity.this.isGettingTodayActivittgDatas = false;
                if(!isFinishing()) {
                    JSONObject dataObj = MTopResponseUtils.getMTopRequestJSON(response);
                    if(dataObj == null){
                        onFailed(request, response);
                    }else {
                        ALog.d(TAG, "getTodayActivityDatas->onSuccess" + dataObj);
                        TodayStepsBean bean = JSON.parseObject(dataObj.toJSONString(), TodayStepsBean.class);
                        setCircleData(bean);
                        judgeGoal();
                        judgeIsBusy();
                    }
                }

            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse failResponse) {
                HealthHomePageActivity.this.isGettingTodayActivittgDatas = false;
                ALog.d(TAG, "getTodayActivityDatas->onFailed");
                if(!isFinishing()) {
                    showError();
                    judgeIsBusy();
                }
            }
        });
    }

    // Turns today's totals into ring data and header texts. The ring on the visible page animates
    // while the hidden one gets its value immediately, and the header shows the visible page's
    // units. Example: steps 8000 with runSteps 2500 gives mRun 2500 and mWalk 5500; calorie 350000
    // with runCalorie 120400 gives runCalorie 120.4 and walkCalorie 350 - 120 = 230.
    private void setCircleData(TodayStepsBean bean) {
        if (mWalkCircleView != null) {
            mTarget = (int) (walkGoal + 0.5);
            int steps = Math.round(bean.steps);
            mRun = Math.round(bean.runSteps);
            mWalk = steps - mRun;
            mWalk = mWalk > 0 ? mWalk : 0;

            runCalorie = bean.runCalorie / 1000.0f;
            walkCalorie = Math.round(bean.calorie / 1000.0f) - Math.round(bean.runCalorie / 1000.0f);
            if (walkCalorie < 0) {
                walkCalorie = 0;
            }
            // The last argument selects the ring type, 0 for steps and 1 for calories, the same
            // values showError and showLoading pass.
            mWalkCircleView.setData(mTarget, mRun, mWalk, mUser.getWeight(), 0);
            if (mViewPager.getCurrentItem() == 0) {
                mWalkCircleView.setDataImmediately(false);
                mCalorieCircleView.setDataImmediately(true);
                mCalorieCircleView.setCircleData(((int) (walkCalorie + 0.5) + (int) (runCalorie + 0.5)) + "");
                checkAnimate();
                mTextViewLeftStep.setText(String.format(getString(ResourceIds.string.health_homepage_leftstep), (mTarget - mRun - mWalk) > 0 ? (mTarget - mRun - mWalk) : 0));
                mTextViewTipWalk.setText(String.format(getString(ResourceIds.string.health_homepage_walkstep), mWalk));
                mTextViewTipRun.setText(String.format(getString(ResourceIds.string.health_homepage_runstep), mRun));
            }

            mCalorieCircleView.setData((int) (calorieGoal + 0.5), (int) (runCalorie + 0.5), (int) (walkCalorie + 0.5), mUser.getWeight(), 1);

            if (mViewPager.getCurrentItem() == 1) {
                mWalkCircleView.setDataImmediately(true);
                mCalorieCircleView.setDataImmediately(false);
                mWalkCircleView.setCircleData((mRun + mWalk) + "");
                checkAnimate();
                int leftCal = (int) (calorieGoal + 0.5) - (int) (runCalorie + 0.5) - (int) (walkCalorie + 0.5);
                mTextViewLeftStep.setText(String.format(getString(ResourceIds.string.health_homepage_leftcal), leftCal > 0 ? leftCal : 0));
                mTextViewTipWalk.setText(String.format(getString(ResourceIds.string.health_homepage_walkcal), (int) (walkCalorie + 0.5)));
                mTextViewTipRun.setText(String.format(getString(ResourceIds.string.health_homepage_runcal), (int) (runCalorie + 0.5)));
            }
        }
    }

    /**
     * 判断是否达成每日目标，如果达成就播动画.
     */
    private void judgeGoal() {
        // Shows at most one badge per call: the daily step badge first, otherwise the weight-goal
        // badge. The step badge needs steps strictly above walkGoal and appears once per calendar
        // day, tracked by the cached "today" key in yyyyMMdd form; a weight badge can still follow
        // it from the fade-end listener.
        ALog.d(TAG, "==judgeGoal==");
        if ((mRun + mWalk) > walkGoal && !formatDate(null, "yyyyMMdd").equals(CacheUtils.getString(mContext, "today", ""))) {
            CacheUtils.setString(mContext, "today", formatDate(null, "yyyyMMdd"));

            showTargetDoneAnimation(ResourceIds.drawable.health_view_reach_todaygoal);

            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("my_health");
            builder.setProperty("uiaction", "daily_target_done");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } else if (FamilyGroup.currentWeight <= mTargetWeight &&
                mTargetWeight != CacheUtils.getFloat(mContext, "preTargetWeight", 0) &&
                "yes".equals(CacheUtils.getString(getApplicationContext(), "ifLoseWeightGoal", "no"))) {
            // Storing the target before showing the badge means the same target is celebrated only
            // once, both here and in the fade-end listener.
            CacheUtils.setFloat(mContext, "preTargetWeight", mTargetWeight);
            showTargetDoneAnimation(ResourceIds.drawable.health_view_reach_weightgoal);

            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("my_health");
            builder.setProperty("uiaction", "weight_target_done");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        }

    }

    // Shows the badge with the given background and schedules its fade in two seconds. If a fade
    // is already pending, the badge is hidden again instead, so only one schedule is active at a
    // time.
    private void showTargetDoneAnimation(int backgroundRes){
        mImageViewGoal.setBackgroundResource(backgroundRes);
        mImageViewGoal.setVisibility(View.VISIBLE);
        if(!isSendingAnimation) {
            isSendingAnimation = true;
            ALog.d(TAG, "isSendingAnimation: " + isSendingAnimation);

            isAnimationCancelable = true;
            ALog.d(TAG, "发送mGoalAnimation开始2秒后开始的请求，isAnimationCancelable=true;");
            mHandler.sendEmptyMessageDelayed(GOALANIMATION, 2000);
        }else{
            mImageViewGoal.setVisibility(View.GONE);
        }
    }

    // Rebuilds mDataList from configuration. Each entry starts with value -1 as the no-data
    // marker, types "1" and "2" (or "1.0" and "2.0") become plain HealthSpec items, and type "3"
    // becomes a HealthSpec2, which carries a history. It then calls initSelectPerson, which sends
    // the data requests.
    private void makeConfigList() {
        ALog.d(TAG, "==makeConfigList==");
        mDataList.clear();
        for (HConfigure configure : mConfigureFactor.getFullConfigureList()) {
            HealthSpec spec = new HealthSpec();
            spec.frontType = configure.type;
            spec.key = configure.key;
            spec.name = configure.name;
            spec.unit = configure.unit;
            spec.value = -1f;

            // These keys are left out of the list entirely, whatever their type.
            if ("calorie".equals(spec.key)
                    || "distance".equals(spec.key)
                    || "Body_Weight".equals(spec.key)
                    || "Body_Fat_Percentage".equals(spec.key)
                    || "Body_Water_Percent".equals(spec.key)
                    || "Body_Muscle_Percent".equals(spec.key)
                    || "Body_Bone_Percent".equals(spec.key)
                    || "Body_Bmi".equals(spec.key)
                    ) {
                // these keys are not listed
            } else if ("1".equals(spec.frontType) || "1.0".equals(spec.frontType)) {
                spec.setGroupKey("1");
                mDataList.add(spec);
            } else if ("2".equals(spec.frontType) || "2.0".equals(spec.frontType)) {
                spec.setGroupKey("2");
                mDataList.add(spec);
            } else if ("3".equals(spec.frontType) || "3.0".equals(spec.frontType)) {
                HealthSpec2 spec2 = new HealthSpec2();
                spec2.frontType = configure.type;
                spec2.key = configure.key;
                spec2.name = configure.name;
                spec2.unit = configure.unit;
                spec2.setGroupKey("3");
                mDataList.add(spec2);
            }
        }
        initSelectPerson();
        mListAdapter.notifyDataSetChanged();
    }

    // Fetches the latest metric values (type "2") for the current member and copies them into
    // every list item with the same key. Entries that fail to parse or convert are skipped one by
    // one.
    private void getSpecDataDetail() {
        ALog.d(TAG, "==getSpecDataDetail==");
        this.isGettingSpecDataDetail = true;
        MtopAlinkAppHealthQueryuserkpidataRequest request = new MtopAlinkAppHealthQueryuserkpidataRequest();
        request.setType("2");
        request.setAuid(FamilyGroup.currentID);
        mHMTopBusiness.sendRequest(request, new HMTopReqestCallBack() {

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                if(!isFinishing()){
                    isGettingSpecDataDetail = false;
                    judgeIsBusy();
                    JSONArray dataArray = MTopResponseUtils.getMTopRequestJSONArray(response);
                    ALog.d(TAG, "getSpecDataDetail->onSuccess->" + dataArray);

                    ConfigManager configManager = ConfigManager.getInstance(mContext);
                    int count = dataArray == null ? 0 : dataArray.size();
                    for (int i = 0; i < count; i++) {
                        try {
                            HealthSpec spec = JSON.parseObject(dataArray.getString(i), HealthSpec.class);
                            HealthUtils2.convertSpec(configManager, spec);
                            for (IGroupable g : mDataList) {
                                if (g instanceof HealthSpec) {
                                    HealthSpec recyclerSpec = (HealthSpec) g;
                                    if (recyclerSpec.key.equals(spec.key)) {
                                        recyclerSpec.value = spec.value;
                                        recyclerSpec.configList = spec.configList;
                                        recyclerSpec.desc = spec.desc;
                                        recyclerSpec.dateStr = spec.dateStr;
                                        // standard is not copied into HealthSpec2 items; for
                                        // runStep, getRunStep stores the last run's calories in
                                        // that field.
                                        if (!(g instanceof HealthSpec2)) {
                                            recyclerSpec.standard = spec.standard;
                                        }
                                        recyclerSpec.maxValue = spec.maxValue;
                                        recyclerSpec.minValue = spec.minValue;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    sortRecyclerList();
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse failResponse) {
                ALog.d(TAG, "getSpecDataDetail->onFailed");
                if(!isFinishing()) {
                    isGettingSpecDataDetail = false;
                    judgeIsBusy();
                }
            }
        });
    }

    // Builds a seven-slot step history for the "steps" item. Slot 0 is six days ago and slot 6 is
    // today, because the calendar goes back seven days and then forward one day before each slot.
    private void getWalkRecord() {
        ALog.d(TAG, "==getWalkRecord==");
        this.isGettingWalkRecord = true;
        MtopAlinkDcWalkWeekdataGetRequest request = new MtopAlinkDcWalkWeekdataGetRequest();
        request.setAuid(FamilyGroup.currentID);
        mHMTopBusiness.sendRequest(request, new HMTopReqestCallBack() {

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                JSONArray dataArray = MTopResponseUtils.getMTopRequestJSONArray(response);
                ALog.d(TAG, "getWalkRecord->onSuccess->" + dataArray);
                if(!isFinishing()) {
                    isGettingWalkRecord = false;
                    judgeIsBusy();
                    // Stays null when the response is empty, which gives the steps item a null
                    // history.
                    List<Float> values = null;
                    if (dataArray != null && dataArray.size() != 0) {

                        List<WalkDailyItem> beans = JSON.parseArray(dataArray.toJSONString(), WalkDailyItem.class);
                        values = new ArrayList<Float>();
                        for (int i = 0; i < 7; i++) {
                            values.add(0f);
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, -7);

                        for (int i = 0; i < 7; i++) {
                            calendar.add(Calendar.DATE, 1);
                            // Days are matched as yyyyMMdd strings against bizDay; Locale.CHINA
                            // keeps the digits ASCII. Days with no record keep 0.
                            String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
                            for (WalkDailyItem item : beans) {
                                if (date.equals(item.bizDay)) {
                                    values.set(i, (float) item.steps);
                                    break;
                                }
                            }
                        }

                    }

                    for (IGroupable g : mDataList) {
                        // get groupable is HealthSpec2 ;
                        if (g instanceof HealthSpec2) {
                            HealthSpec2 spec2 = (HealthSpec2) g;
                            if ("steps".equals(spec2.key)) {
                                spec2.dateStr = formatDate(null, "yyyy-MM-dd HH:mm:ss");
                                // The steps item shows the history only: its value is reset to the
                                // -1 marker and its date is set to now.
                                spec2.value = -1;
                                spec2.valueList = values;
                            }
                        }
                    }
                    sortRecyclerList();
                }

            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse failResponse) {
                ALog.d(TAG, "getWalkRecord->onFailed");
                if(!isFinishing()) {
                    isGettingWalkRecord = false;
                    judgeIsBusy();
                }
            }
        });
    }

    // Replaces the runStep item with a fresh one and fills it from up to seven recent runs. Old
    // runStep items are removed by walking backwards, so removal does not shift the items still to
    // be checked. hasDevice starts true, so the item counts as device-backed even without a
    // treadmill.
    private void getRunStep() {
        ALog.d(TAG, "==getRunStep==");
        isGettingRunStep = true;

        final HealthSpec2 runStepSpec = new HealthSpec2();
        runStepSpec.name = "跑步";
        runStepSpec.key = "runStep";
        runStepSpec.valueList = null;
        runStepSpec.hasDevice = true;

        for (int i = mDataList.size() - 1; i >= 0; i--) {
            IGroupable old = mDataList.get(i);
            if (old instanceof HealthSpec2 && "runStep".equals(((HealthSpec2) old).key)) {
                mDataList.remove(i);
            }
        }
        mDataList.add(runStepSpec);

        // Treadmill details come from runSpec, which an earlier device response may have set.
        if (runSpec != null) {
            runStepSpec.uuid = runSpec.uuid;
            runStepSpec.devType = runSpec.devType;
            runStepSpec.model = runSpec.model;
            runStepSpec.sn = runSpec.sn;
            runStepSpec.version = runSpec.version;
            runStepSpec.mac = runSpec.mac;
            runStepSpec.hasDevice = runSpec.hasDevice;
        }

        MtopAlinkDcWalkRunrecordGetRequest request = new MtopAlinkDcWalkRunrecordGetRequest();
        request.setAuid(FamilyGroup.currentID);
        request.setMax(7);
        request.setStart(0);
        mHMTopBusiness.sendRequest(request, new HMTopReqestCallBack() {

                    @Override
                    public void onSuccess(IMTopRequest request, MTopResponse response) {

                        if (!isFinishing()) {
                            JSONArray dataArray = MTopResponseUtils.getMTopRequestJSONArray(response);
                            ALog.d(TAG, "getRunStep->onSuccess->" + dataArray);

                            isGettingRunStep = false;
                            judgeIsBusy();
                            if (dataArray != null && dataArray.size() != 0) {
                                runStepSpec.valueList = new ArrayList<Float>();
                                List<RunStepItem> beans = JSON.parseArray(dataArray.toJSONString(), RunStepItem.class);

                                List<Float> values = new ArrayList<>();
                                // Distances are padded at the front to seven entries and the runs
                                // reversed to oldest first. Example: three runs give [0, 0, 0, 0,
                                // oldest, middle, newest]; with more than seven runs no padding is
                                // added.
                                if (beans.size() != 0) {
                                    for (int i = 0; i < 7 - beans.size(); i++) {
                                        values.add(0f);
                                    }
                                }

                                Collections.reverse(beans);
                                for (RunStepItem bean : beans) {
                                    values.add((float) bean.getKiloDistance());
                                }

                                runStepSpec.valueList = values;
                                // The newest run supplies the displayed value (its distance),
                                // standard (its calories as text), the date (its end time) and the
                                // data source.
                                if (beans.size() > 0) {
                                    runStepSpec.value = runStepSpec.valueList.get(runStepSpec.valueList.size() - 1);

                                    RunStepItem finalItem = beans.get(beans.size() - 1);
                                    runStepSpec.standard = finalItem.getKiloCalorie() + "";
                                    runStepSpec.dateStr = finalItem.endTime;
                                    runStepSpec.lastRunDataSource = finalItem.dataSource;
                                }
                            }

                            // The loop normally finds runStepSpec itself and returns after
                            // sorting; the sort after the loop runs only when no runStep item is
                            // found.
                            for (IGroupable g : mDataList) {
                                // get groupable is HealthSpec2 ;
                                if (g instanceof HealthSpec2) {
                                    HealthSpec2 spec2 = (HealthSpec2) g;
                                    if ("runStep".equals(spec2.key)) {
                                        spec2.dateStr = runStepSpec.dateStr;
                                        spec2.valueList = runStepSpec.valueList;
                                        sortRecyclerList();
                                        return;
                                    }
                                }
                            }
                            sortRecyclerList();
                        }
                    }

                    @Override
                    public void onFailed(IMTopRequest request, MTopResponse failResponse) {
                        ALog.d(TAG, "getRunStep->onFailed");
                        if (!isFinishing()) {
                            isGettingRunStep = false;
                            judgeIsBusy();
                        }
                    }
                }

        );
    }

    // Fetches the goal (goal type 2), shows the target weight and updates walkGoal, calorieGoal
    // and mTargetWeight. It always continues to getTodayActivityDatas, even with an empty
    // response. It also makes the target text open HealthTargetActivity.
    private void getGoal() {
        isGettingGoal = true;
        ALog.d(TAG, "==getGoal==");
        mTextViewTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                toActivity(HealthTargetActivity.class);
            }
        });
        MtopAlinkDcWalkGoalGetRequest request = new MtopAlinkDcWalkGoalGetRequest();
        request.setAuid(FamilyGroup.getCurrentID());
        request.setGoalType(2);
        mHMTopBusiness.sendRequest(request,
                new HMTopReqestCallBack() {
                    @Override
                    public void onSuccess(IMTopRequest request, MTopResponse response) {
                        if(!isFinishing()){
                            isGettingGoal = false;
                            judgeIsBusy();
                            JSONObject dataObj = MTopResponseUtils.getMTopRequestJSON(response);
                            ALog.d(TAG, "getGoal->onSuccess->" + dataObj);
                            if (dataObj != null) {
                                WeightGoalItem weightGoal1 = JSON.parseObject(dataObj.toJSONString(), WeightGoalItem.class);
                                mTextViewTarget.setText(String.format(getResources().getString(ResourceIds.string.health_homepage_targetweight), weightGoal1.targetWeight));

                                for (IGroupable g : mDataList) {
                                    // get groupable is HealthSpec2 ;
                                    if (g instanceof HealthSpec2) {
                                        HealthSpec2 spec2 = (HealthSpec2) g;
                                        // The goal fields are updated only when a "steps"
                                        // HealthSpec2 is in the list; otherwise walkGoal keeps its
                                        // previous value.
                                        if ("steps".equals(spec2.key)) {
                                            spec2.target = weightGoal1.goal;
                                            walkGoal = (float) weightGoal1.goal;
                                            calorieGoal = (int) weightGoal1.dailyKcal;
                                            mTargetWeight = weightGoal1.targetWeight;
                                            mViewPager.setCurrentItem(mViewPager.getCurrentItem());
                                        }
                                    }
                                }
                            }
                            // isGettingGoal has already been cleared; the today-activity request
                            // raises its own flag, so judgeIsBusy keeps waiting.
                            getTodayActivityDatas();
                        }

                    }

                    @Override
                    public void onFailed(IMTopRequest request, MTopResponse failResponse) {
                        if(!isFinishing()) {
                            isGettingGoal = false;
                            ALog.d(TAG, "getGoal->onFailed");
                            showError();
                            judgeIsBusy();
                        }
                    }
                }
        );
    }

    // Splits items into buckets, sorts the has-data buckets newest first, and rebuilds mDataList
    // under up to three headers: walk/run, then device items with data and without, then a second
    // header for items without a device, then the third group. Existing group rows in mDataList
    // are dropped and re-added from groupList.
    private synchronized void sortRecyclerList() {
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

        for (IGroupable g : mDataList) {
            if (g.isGroup()) {
                continue;
            }
            if (g instanceof HealthSpec) {
                HealthSpec spec = (HealthSpec) g;

                if ("steps".equals(spec.key)) {
                    HealthSpec2 spec2 = (HealthSpec2) spec;
                    StepCounterFacade fasade = new StepCounterFacade();
                    // When the phone has a step sensor, the steps item is marked as device-backed;
                    // either way it goes to the walk/run bucket.
                    if (fasade.isStepCounterSupported((HealthHomePageActivity.this))) {
                        spec2.hasDevice = true;
                        walkAndRunDataList.add(g);
                    } else {
                        walkAndRunDataList.add(g);
                    }
                } else if ("runStep".equals((spec.key))) {
                    walkAndRunDataList.add(g);
                } else if (spec.hasDevice) {
                    // A value of -1 is the no-data marker set in makeConfigList and getWalkRecord.
                    if (-1 == spec.value || -1 == spec.value) {
                        noDataList.add(g);
                    } else {
                        hasDataList.add(g);
                    }
                } else {
                    if (-1 == spec.value || -1 == spec.value) {
                        noDataNoDeviceList.add(g);
                    } else {
                        hasDataNoDeviceList.add(g);
                    }

                }
            }
        }

        // Sorting uses HealthSpecDateComparator; a null pointer during sorting is logged and the
        // lists keep whatever order they had.
        try {
            Collections.sort(hasDataList, new HealthSpecDateComparator());
            Collections.sort(hasDataNoDeviceList, new HealthSpecDateComparator());
        } catch (NullPointerException e) {
            ALog.e(TAG, "NullPointerException");
        }
        mDataList.clear();

        if ((walkAndRunDataList != null && walkAndRunDataList.size() != 0) ||
                (hasDataList != null && hasDataList.size() != 0) ||
                (noDataList != null && noDataList.size() != 0)) {
            mDataList.add(groupList.get(0));
            // Steps must come first: when the bucket starts with runStep, reversing the two puts
            // steps ahead.
            if ("steps".equals(((HealthSpec) walkAndRunDataList.get(0)).key)) {
                mDataList.addAll(walkAndRunDataList);
            } else {
                Collections.reverse(walkAndRunDataList);
                mDataList.addAll(walkAndRunDataList);
            }
            mDataList.addAll(hasDataList);
            mDataList.addAll(noDataList);
        }
        if ((hasDataNoDeviceList != null && hasDataNoDeviceList.size() != 0) ||
                (noDataNoDeviceList != null && noDataNoDeviceList.size() != 0)) {
            mDataList.add(groupList.get(1));
            mDataList.addAll(hasDataNoDeviceList);
            mDataList.addAll(noDataNoDeviceList);
        }
        if (notSupportDataList != null && notSupportDataList.size() != 0) {
            mDataList.add(groupList.get(2));
            mDataList.addAll(notSupportDataList);
        }

        // The list is handed back to the adapter and fully redrawn after each regroup.
        mListAdapter.setDatas(mDataList);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 检查切换ViewPager界面时起动画
     */
    private void checkAnimate() {
        // When the ring pager is off screen (its bottom at or above the top bar's bottom, or its
        // left edge not to the right of x=0), both rings switch to immediate mode and the visible
        // one gets its total, so the ring animation is not waited for. Example: mRun 2500 and
        // mWalk 5500 show "8000".
        if(isFinishing()){
            // Avoid NPE;
            return;
        }
        if (mTopBar == null) {
            return;
        }
        // 判断 ViewPager 是否露出
        int[] location = new int[2];
        mViewPager.getLocationOnScreen(location);
        int leftMargin = location[0];
        int bottomMargin = location[1] + mViewPager.getMeasuredHeight();
        mTopBar.getLocationOnScreen(location);
        int topBarBottomMargin = location[1] + mTopBar.getMeasuredHeight();

        if (leftMargin > 0 && bottomMargin > topBarBottomMargin) {
            return;
        }

        mWalkCircleView.setDataImmediately(true);
        mCalorieCircleView.setDataImmediately(true);

        if (mViewPager.getCurrentItem() == 0) {
            mWalkCircleView.setCircleData((mRun + mWalk) + "");
        } else {
            mCalorieCircleView.setCircleData(((int) (walkCalorie + 0.5) + (int) (runCalorie + 0.5)) + "");
        }
    }

    // Ends a refresh only when no request flag is set, isBusy is true, isRefresh has been cleared
    // (by a ring animation end or showError) and the goal request is done. Ending it re-enables
    // paging and pull-to-refresh and hides the blocking button.
    private void judgeIsBusy() {
        if (isLoadingMemberInfo) {
            return;
        }
        if (isGettingConfigure) {
            return;
        }
        if (isGettingSpecDataDetail) {
            return;
        }
        if (isGettingWalkRecord) {
            return;
        }
        if (isGettingWeightRecord) {
            return;
        }
        if (isGettingRunStep) {
            return;
        }
        if (isGettingTodayActivittgDatas) {
            return;
        }
        if (isGettingUserDevice) {
            return;
        }
        if (isBusy && !isRefresh && !isGettingGoal) {
            isBusy = false;
            ALog.d(TAG, "judgeIsBusy()->isBusy:" + this.isBusy);

            if (mRefreshLayout != null) {
                mViewPager.setCanScroll(true);
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setEnabled(true);
                mBtnBlock.setVisibility(View.GONE);
            }
        }
    }

    // Puts both rings in the error state and shows placeholder texts for the visible page;
    // clearing isRefresh lets judgeIsBusy finish the refresh without a ring animation.
    private void showError() {

        mWalkCircleView.showError(0);
        mCalorieCircleView.showError(1);
        // Without this, a failed request would leave the spinner running, because only a ring
        // animation end would clear isRefresh.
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

    // Only the visible ring shows loading and is set to animate; the header texts fall back to
    // placeholders in that page's units.
    private void showLoading() {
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

    // Any touch while the badge fade is still pending starts the fade at once and cancels the
    // delayed message; the event is still dispatched as usual. Once finishing, touches are not
    // dispatched.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(isFinishing()){
            return false;
        }
        boolean handled = false;

        // 当目标达成后，如果动画还没开始，点击后直接开始动画
        if (mImageViewGoal.getVisibility() == View.VISIBLE && isSendingAnimation &&
                isAnimationCancelable) {
            ALog.d(TAG, "onTouchEvent：cancel Delay Animation, immediate start animation");
            mHandler.removeMessages(GOALANIMATION);
            isSendingAnimation = false;

            // 执行动画
            isAnimationCancelable = false;
            mImageViewGoal.clearAnimation();
            mImageViewGoal.startAnimation(mGoalAnimation);
        }

        handled = super.dispatchTouchEvent(ev);

        return handled;
    }

    // Called by either ring when its animation ends, which is the normal way a refresh cycle
    // finishes.
    @Override
    public void onSimpleCircleAnimationEnd() {
        isRefresh = false;
        judgeIsBusy();
    }

    // Locks pull-to-refresh and paging and shows the blocking button until judgeIsBusy releases
    // them, then starts the full refresh through getFamilyDatas.
    @Override
    public void onRefresh() {
        ALog.d(TAG, "mRefreshLayout->onRefresh");
        mRefreshLayout.setEnabled(false);
        mViewPager.setCanScroll(false);
        mBtnBlock.setVisibility(View.VISIBLE);

        showLoading();
        checkAnimate();

        getFamilyDatas();
    }

    // Partial reload after a run record changes: only today's totals and the run history are
    // fetched again. isBusy is set so judgeIsBusy can stop the spinner once both are done.
    public void onRunRecordChangedEvent(RunRecordChangedEvent runRecordChangedEvent) {

        if(!isFinishing()){
            mRefreshLayout.setRefreshing(true);
            isBusy = true;

            showLoading();
            checkAnimate();
            getTodayActivityDatas();
            getRunStep();
        }
    }

    // Takes the changed person as current, updates the shared weight and BMI range, then runs a
    // full refresh.
    public void onUserInfoChangedEvent(UserInfoChangedEvent evt) {
        if(!isFinishing()) {
            FamilyGroup.currentWeight = evt.person.getWeight();
            mUser = evt.person;
            this.setBMI(mUser);

            mRefreshLayout.setRefreshing(true);

            onRefresh();
        }
    }

    // Height is in centimetres, so height squared over 10000 is in square metres, and BMI 18.5 and
    // 23.9 give the weight range. Example: 170 cm gives 2.89 × 18.5 = 53.465 and 2.89 × 23.9 =
    // 69.071, so "53.5-69.1" in the default locale.
    public void setBMI(Person person) {
        if (person != null) {
            currentBMI = String.format("%1$.1f-%2$.1f".toLowerCase(),
                    person.getHeight() * person.getHeight() / 10000.0f * 18.5f,
                    person.getHeight() * person.getHeight() / 10000.0f * 23.9f
            );
        }
    }

    private HealthDataAdapter mListAdapter;

    public class HealthTargetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // TODO 广播正常已经收到,拿到返回的对象,后续需要改
            ALog.i(TAG, "HealthTargetReceiver->onReceive接收到消息" + intent);
            WeightGoalItem weightGoal1 = (WeightGoalItem) intent.getSerializableExtra("weightGoalItem");
        }
    }

    /**
     * 是否需要刷新界面
     */
    public static void needRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }

    // Reloads only the goal; getGoal then fetches today's data, so the rings are redrawn against
    // the new target.
    public void onWeightTargetChangedEvent(WeightTargetChangedEvent evt) {
        mRefreshLayout.setRefreshing(true);
        isBusy = true;

        showLoading();
        checkAnimate();
        getGoal();

    }

    // Orders has-data items by date, newest first; an item whose date is null goes after the
    // other. Any non-HealthSpec item makes the sort throw a RuntimeException.
    class HealthSpecDateComparator implements Comparator<IGroupable> {
        @Override
        public int compare(IGroupable lhs, IGroupable rhs) {

            if (lhs instanceof HealthSpec && rhs instanceof HealthSpec) {
                HealthSpec lHealthSpec = (HealthSpec) lhs;
                HealthSpec rHealthSpec = (HealthSpec) rhs;
                if (lHealthSpec.getDate() == null) {
                    return 1;
                } else if (rHealthSpec.getDate() == null) {
                    return -1;
                }
                return rHealthSpec.getDate().compareTo(lHealthSpec.getDate());
            } else {
                throw new RuntimeException("sort hasDataList error");
            }
        }
    }


}
