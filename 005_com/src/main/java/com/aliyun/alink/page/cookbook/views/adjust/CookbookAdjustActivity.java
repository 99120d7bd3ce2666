/*
 * Shows the adjustable parameters of one cookbook entry and lets the user run it on a device or
 * schedule it. initViews reads the launch extras, fills the header, and asks
 * CookbookAdjustPresenter for the parameter list. The presenter reports back through the
 * ICookbookAdjustActivity callbacks here. A run sets runPending, and a successful run starts a
 * 20-second one-shot poll task. The static accessors let the helper listeners and tasks read and
 * change this activity's private state. onDestroy cancels the timer and any queued handler work.
 */
package com.aliyun.alink.page.cookbook.views.adjust;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.cookbook.iviews.ICookbookAdjustActivity;
import com.aliyun.alink.page.cookbook.models.CookbookDetailAdjustAttr;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.views.DeviceWorkingView;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdjustFailRunnable;
import unnamed.AdjustPollTask;
import unnamed.AdjustReloadClickListener;
import unnamed.AdjustTimeSelectListener;
import unnamed.AdjustWorkStatusListener;
import unnamed.AppResources;
import unnamed.ToastHelper;
import unnamed.AlinkConfig;
import unnamed.CookbookUrls;
import unnamed.CookbookAdjustPresenter;
import unnamed.PicUrlUtils;
import unnamed.ImageLoader3;

/**
 * 调整控制页界面
 */
public class CookbookAdjustActivity extends AActivity
        implements View.OnClickListener, ICookbookAdjustActivity {

    @InjectView("textview_cookbook_adjustpage_title")
    TextView titleView; //标题textView

    @InjectView("button_cookbook_adjustpage_back")
    Button backButton; //返回button

    @InjectView("imageview_cookbook_adjustpage_mainpic_img")
    ImageView mainPicView; //菜谱大图

    @InjectView("imageview_cookbook_adjustpage_list")
    ListView listView; //可调参数列表

    @InjectView("button_cookbook_adjustpage_run")
    Button runButton; //烹饪按钮

    @InjectView("button_cookbook_adjustpage_schedule")
    Button scheduleButton; //预约按钮

    /**
     * Public so that helper classes outside this class can show and hide loading and read the
     * working view.
     */
    @InjectView("aloadview_cookbook_adjustpage_loading")
    public ALoadView loadingView;

    @InjectView("dkview_cookbook_adjustpage_working")
    public DeviceWorkingView workingView;

    private CookbookAdjustPresenter presenter;

    // 接口层传过来的数据
    private String curModel = null; //作为缺省值的菜谱model，app获取调整栏控件默认值时，传递这个值到接口层
    private String curUUID = null; //当前设备的uuid
    private int appId = 0; //app编号
    private String selectModel = null; //选择的目标model
    private String title = null; //当前页面的标题
    private String mainPicUrl = null; //当前页面的大图地址
    /**
     * Read from the "support_schedule" extra. Any value other than 1 hides the schedule button.
     */
    private int supportSchedule = 0; //当前页面是否支持预约，1：支持 0：不支持
    private CookbookAdjustListAdapter adapter = null; //控制列表adapter
    /**
     * The adapter holds this same list object. Updates clear it and refill it in place, and
     * notifyDataSetChanged then redraws the list.
     */
    private List<CookbookDetailAdjustAttr> attrList = new ArrayList(); //当前页的可调参数列表
    /**
     * Set by the run click and by a successful runResult, and cleared when the run fails. Helper
     * classes read and change it through isRunning and setRunning.
     */
    private boolean runPending = false; //用来处理烹饪中的业务
    /**
     * At most one poll task is pending, because a new successful run cancels the previous timer
     * before it schedules again.
     */
    private Timer timer = null; //用来处理烹饪中的业务
    private ToastHelper toaster = new ToastHelper(); //气泡提示
    /**
     * Created in initViews on the thread that runs onCreate. onRunTimeout posts to it, so the fail
     * runnable runs on that thread even when the Timer thread triggers it.
     */
    private Handler handler = null;
    private TimePickerView timePicker = null; //预约时间日期选择view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews uses the @InjectView fields, so it runs only after the layout is set and
        // super.onCreate has returned.
        setContentView(AppResources.Layout.activity_cookbook_adjustpage);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing the handler stop a pending poll or fail runnable from
        // reaching a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initViews() {
        presenter = new CookbookAdjustPresenter(this);
        handler = new Handler();

        // 获取上个页面传递过来的app id
        appId = getIntent().getExtras() != null ? getIntent().getExtras().getInt("appId") : 0;
        curModel = getIntent().getExtras() != null ?
                getIntent().getExtras().getString("curModel") : null;
        curUUID = getIntent().getExtras() != null ?
                getIntent().getExtras().getString("curUUID") : null;
        selectModel = getIntent().getExtras() != null ?
                getIntent().getExtras().getString("selectModel") : null;
        title = getIntent().getExtras() != null ?
                getIntent().getExtras().getString("title") : null;
        mainPicUrl = getIntent().getExtras() != null ?
                getIntent().getExtras().getString("mainPicUrl") : null;
        supportSchedule = getIntent().getExtras() != null ?
                getIntent().getExtras().getInt("support_schedule") : 0;

        //设置标题
        this.titleView.setText(title);

        //设置大图
        mainPicView.setImageResource(AppResources.DrawableResources.soundbox_ic_loading);
        if (!TextUtils.isEmpty(mainPicUrl)) {
            try {
                // Requests a processed image URL for a valid size derived from 960. On any
                // exception the loading placeholder set above stays in place.
                String processedPicUrl = PicUrlUtils.picUrlProcessWithQX(mainPicUrl,
                        PicUrlUtils.getValidImageSize(960, true), "100");
                ImageLoader3.instance().with(this).load(processedPicUrl).into(mainPicView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //绑定点击系列事件
        this.runButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        if (supportSchedule == 1) {
            this.scheduleButton.setOnClickListener(this);
        } else {
            this.scheduleButton.setVisibility(View.GONE);
        }

        loadingView.setOnRetryListener(new AdjustReloadClickListener(this));

        // 构造adapter
        adapter = new CookbookAdjustListAdapter(this, attrList);
        listView.setAdapter(adapter);

        workingView.setWorkStatusListner(new AdjustWorkStatusListener(this));

        //初始化
        presenter.setContext(this);
        presenter.setCurModel(curModel);
        // The loading view stays up until getAppAdjustableAttributeResult either hides it or turns
        // it into an error with retry.
        loadingView.showLoading(0, 0);
        presenter.getAppAdjustableAttribute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.button_cookbook_adjustpage_run) {
            runPending = true;
            loadingView.showLoading(0, 0);
            // Sends the parameter values currently shown in the adapter. The loading view stays
            // visible while runResult waits.
            presenter.runApp(curUUID, appId, adapter.getData(), 0, 0);
        } else if (id == AppResources.ViewIds.button_cookbook_adjustpage_back) {
            finish();
        } else if (id == AppResources.ViewIds.button_cookbook_adjustpage_schedule) {
            loadingView.showLoading(0, 0);
            // The result returns through getAppSchedulingParamsResult, which hides the loading
            // view and opens the time picker.
            presenter.getAppSchedulingParams(appId, adapter.getData());
        }
    }

    @Override
    public void loadModelConfigSucc(CookbookModelConfig modelConfig) {
        // Starts working-state tracking for the current device. If curUUID is empty, setup ignores
        // the call and the working view stays hidden.
        workingView.setup(curUUID, modelConfig);
    }

    @Override
    public void getAppAdjustableAttributeResult(List<CookbookDetailAdjustAttr> adjustAttrs) {
        // A null list means loading failed, and an error with a retry button replaces the content.
        // An empty list still counts as success and shows an empty list.
        if (adjustAttrs == null) {
            mainPicView.setVisibility(View.INVISIBLE);
            runButton.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.INVISIBLE);
            loadingView.showError(AppResources.DrawableResources.ic_loading_1,
                    AppResources.StringRes.cookbook_loadfail, true,
                    AppResources.StringRes.cookbook_reload,
                    AppResources.DrawableResources.view_normalbutton_background,
                    getResources().getColor(AppResources.ColorResources.color_00c7b2));
        } else {
            loadingView.hide();
            mainPicView.setVisibility(View.VISIBLE);
            runButton.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            attrList.clear();
            attrList.addAll(adjustAttrs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAppSchedulingParamsResult(boolean success, final int type,
                                             final long startTimeOff, final long endTimeOff) {
        loadingView.hide();
        if (success) {
            // The picker is built once and reused. Only its title, time and select listener change
            // on each call.
            if (timePicker == null) {
                timePicker = new TimePickerView(CookbookAdjustActivity.this,
                        TimePickerView.Type.HOURS_MINS_12);
                timePicker.setCyclic(true);
                timePicker.setCancelable(true);
                timePicker.summitShouldDismiss(false);
            }
            // The offsets are in seconds. For example, start 5400 gives 1 hour 30 minutes, i.e.
            // "1时30分", and end 7200 gives 2 hours 0 minutes, i.e. "2时". The tip is then
            // "1时30分后~2时前", and a zero offset gives an empty part.
            int startHour = (int) startTimeOff / 3600;
            int startMin = (int) startTimeOff % 3600 / 60;
            int endHour = (int) endTimeOff / 3600;
            int endMin = (int)(endTimeOff % 3600) / 60;
            String tipStart = (startHour != 0 ? startHour + "时" : "")
                    + (startMin != 0 ? startMin + "分" : "");
            String tipEnd = (endHour != 0 ? endHour + "时" : "")
                    + (endMin != 0 ? endMin + "分" : "");
            String tip = tipStart + "后~" + tipEnd + "前";
            // Type 1 titles the picker as a start time and type 2 as an end time. Any other type
            // keeps the title from an earlier call.
            if (type == 1) {
                timePicker.setTitle(getResources().getString(
                        AppResources.StringRes.cookbook_detail_schedule_starttime));
            } else if (type == 2) {
                timePicker.setTitle(getResources().getString(
                        AppResources.StringRes.cookbook_detail_schedule_endtime));
            }
            timePicker.setTime(new Date());
            // The listener gets the allowed offsets, the type and the tip text, so it can check
            // the chosen time against the window.
            timePicker.setOnTimeSelectListener(new AdjustTimeSelectListener(this, startTimeOff, endTimeOff, type, tip));
            timePicker.show();
        } else {
            Toast.makeText(CookbookAdjustActivity.this, getResources()
                            .getString(AppResources.StringRes.cook_detail_schedule_getparamsfail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void runResult(boolean success) {
        // The loading view is not hidden on success. The daemon Timer runs AdjustPollTask once
        // after 20000 ms, and a new run cancels any earlier one.
        if (success) {
            runPending = true;
            if (timer != null) {
                timer.cancel();
            }
            TimerTask timerTask = new AdjustPollTask(this);
            timer = new Timer(true);
            timer.schedule(timerTask, 20000);
        } else {
            loadingView.hide();
            runPending = false;
            toaster.toast(this, getResources().getString(
                    AppResources.StringRes.cookbook_toast_runretry), Toast.LENGTH_LONG);
        }
    }

    /**
     * These static accessors expose private fields and methods to the helper listeners, tasks and
     * runnables that take the activity as an argument.
     */
    public static boolean isRunning(CookbookAdjustActivity activity) {
        return activity.runPending;
    }

    public static void setRunning(CookbookAdjustActivity activity, boolean running) {
        activity.runPending = running;
    }

    public static CookbookAdjustPresenter getPresenter(CookbookAdjustActivity activity) {
        return activity.presenter;
    }

    /**
     * Posts AdjustFailRunnable through the handler rather than calling it directly, so a caller on
     * the Timer thread does not touch views off the handler's thread.
     */
    public static void refreshStatic(CookbookAdjustActivity activity) {
        activity.onRunTimeout();
    }

    public static CookbookAdjustListAdapter getAdapter(CookbookAdjustActivity activity) {
        return activity.adapter;
    }

    public static void toH5PageStatic(CookbookAdjustActivity activity, String url) {
        activity.navigateToH5(url);
    }

    public static int getAppId(CookbookAdjustActivity activity) {
        return activity.appId;
    }

    public static Timer getTimer(CookbookAdjustActivity activity) {
        return activity.timer;
    }

    public static String getUuid(CookbookAdjustActivity activity) {
        return activity.curUUID;
    }

    public static TimePickerView getTimePicker(CookbookAdjustActivity activity) {
        return activity.timePicker;
    }

    public static String getModelName(CookbookAdjustActivity activity) {
        return activity.curModel;
    }

    public static ToastHelper getToastHelper(CookbookAdjustActivity activity) {
        return activity.toaster;
    }

    //烹饪超时未响应
    private void onRunTimeout() {
        handler.post(new AdjustFailRunnable(this));
    }

    /**
     * @param url H5页面的地址
     */
    private void navigateToH5(String url) {
        // Logs the target at error level and then opens it through the page router.
        String toH5Uri = url;
        ALog.e("CookbookAdjustActivity", "toH5Page url =" + toH5Uri);
        ARouter.navigate(this, toH5Uri);
    }
}
