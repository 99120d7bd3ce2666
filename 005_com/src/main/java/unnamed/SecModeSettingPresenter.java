/*
 * Runs a settings screen with a master switch and two timed modes, leave and sleep. It loads saved
 * scenes from the server, shows their times, lets the user pick start and end times that are
 * checked against each other, and saves or switches off scenes with async requests. It also draws
 * a one-day bar coloured by mode. setViews stores the views and starts the load. Only a successful
 * load binds the listeners, builds the reference day and syncs the views. The mode flags and the
 * two SecModeTime ranges are shared state: the listeners, the picker callback, the bar drawing and
 * the request builders all read and write them in place.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecModeTime;
import com.aliyun.alink.page.security.models.SecSceneMode;
import com.aliyun.alink.page.security.view.ModeSettingItem;
import com.aliyun.alink.page.security.view.TriggerItem;
import com.aliyun.alink.utils.ALog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkCaseTemplateCaseAddRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseActionRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseQueryRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseUpdateRequest;

/**
 * Implements CommonHandler.MessageHandler so that the handler field can deliver main-thread
 * messages to handleMessage.
 */
public class SecModeSettingPresenter implements CommonHandler.MessageHandler {

    private AActivity activity;
    private Intent intent;
    private View detailView;
    private AppTitleBar titleBar;
    private TriggerItem triggerItem;
    private ModeSettingItem leaveModeItem;
    private ModeSettingItem sleepModeItem;
    private TimePickerView timePicker;
    /**
     * Parser for "HH:mm", used only to seed the picker's initial time. It is created lazily on the
     * first showTimePicker call.
     */
    private SimpleDateFormat timeFormat;
    private LinearLayout timeBar;
    /**
     * Created only in initDayRange. Every range parse in updateTimeBar and validateTimeRange uses
     * it, so their parsing branches need initDayRange to have run first.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Reference-day bounds in epoch millis. Both stay 0 until initDayRange sets them; after that
     * the span is 00:00 to 23:59, which is 1439 minutes or 86,340,000 ms. That span is the divisor
     * for every bar width.
     */
    private long dayStartMillis = 0;
    private long dayEndMillis = 0;
    /**
     * Pixel width shared out among the bar segments: the screen width minus 30dp, computed in
     * initBarChatView.
     */
    private int barWidth;

    ToastHelper modeHolder = new ToastHelper();

    /**
     * Set true when the user flips the master switch, and cleared by refreshUi after it syncs the
     * switch itself. back() reads it to decide whether to report RESULT_OK.
     */
    private boolean userChanged;
    /**
     * Set by loadSceneConfig when any active leave or sleep scene is found. refreshUi applies it
     * to the master switch and the detail panel.
     */
    boolean triggerOn = false;
    /**
     * True means the mode is active. The flag selects the bar layout, and it decides whether
     * validateTimeRange checks a range against the other mode.
     */
    boolean leaveModeOn = false;
    boolean sleepModeOn = false;
    /**
     * Server ids of the saved scenes. An empty value makes saveSceneMode send an add request
     * instead of an update.
     */
    String leaveSceneId = "";
    String sleepSceneId = "";
    /**
     * Copied from whichever active scene loadSceneConfig matched last, and sent with turnOffScene
     * requests.
     */
    String creator = null;
    /**
     * Start and end hour and minute of each mode, created in setViews and changed in place by the
     * loader and the picker. Throughout the class, an hour or minute of -1 means unset.
     */
    private SecModeTime leaveTime;
    private SecModeTime sleepTime;
    /**
     * Bound to the main looper, so any message it receives reaches handleMessage on the UI thread.
     */
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * Must be called before the other methods. It creates the two time holders that the loader
     * writes into, and it needs the activity because loadSceneConfig reads the device uuid from
     * the activity's intent.
     */
    public void setViews(AActivity activity, Intent intent, View detailView, AppTitleBar titleBar,
                         TriggerItem triggerItem, ModeSettingItem leaveModeItem, ModeSettingItem sleepModeItem) {
        this.activity = activity;
        this.intent = intent;
        this.detailView = detailView;
        this.titleBar = titleBar;
        this.triggerItem = triggerItem;
        this.leaveModeItem = leaveModeItem;
        this.sleepModeItem = sleepModeItem;
        leaveTime = new SecModeTime();
        sleepTime = new SecModeTime();
        // Starts the async scene query. Listeners are bound only when that query succeeds, so the
        // mode items do not react to toggles until then.
        loadSceneConfig();
    }

    /**
     * Registers a one-shot pre-draw listener, so the bar is built once the layout is about to
     * draw. The listener removes itself, which keeps it from rebuilding the bar on every frame.
     * Returning true lets that frame draw. If this runs before the load completes, both mode flags
     * are still false. The all-off branch then draws a single full-width home segment, which needs
     * neither dateFormat nor the day bounds.
     */
    public void initBarChatView (LinearLayout timeBar) {
        this.timeBar = timeBar;
        barWidth = ActivityUtils.getScreenWidthInPixel(activity) - ActivityUtils.dip2px(30f);
        this.timeBar.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        updateTimeBar();
                        SecModeSettingPresenter.this.timeBar.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
    }

    /**
     * Pads minutes for display and for parsing: 5 gives "05" and 30 gives "30". Hours are left
     * unpadded because SimpleDateFormat parsing accepts a one-digit hour such as "9:05".
     */
    private String padTwoDigits(int val) {
        if (val < 10) {
            return "0" + val;
        } else {
            return "" + val;
        }
    }

    /**
     * Rebuilds the bar from the current flags and ranges. Every width is a span in millis
     * multiplied by barWidth and divided by dayTotalMillis. The arithmetic is done in long, so a
     * full day times a screen width cannot overflow, and the result is then truncated to int. Each
     * branch parses its times before calling removeAllViews, so a ParseException leaves the
     * previous segments on screen.
     */
    private void updateTimeBar() {
        if (timeBar != null) {
            // 在离家和回家都不开的时候， 时间条显示：居家模式

            long dayTotalMillis = dayEndMillis - dayStartMillis;
            int homeModeWidth = 0; // 在家模式的宽度
            int sleepModeWidth = 0;
            int leaveModeWidth = 0;

            // Stays -1 unless one of the two midnight-crossing layouts in the both-on branch has
            // run. A value of -1 therefore selects the layout for two ranges that each stay within
            // the day.
            int endWidth = -1;
            if (sleepModeOn && !leaveModeOn) { //仅开启直播模式
                // Times are parsed on one fixed calendar day, so only the time of day affects the
                // comparisons.
                try {
                    Date sleepStart =
                            dateFormat.parse("3月15日" +sleepTime.startHour +":" + padTwoDigits(sleepTime.startMin));
                    Date sleepEnd =
                            dateFormat.parse("3月15日" + sleepTime.endHour +":" + padTwoDigits(sleepTime.endMin));
                    // An end earlier than the start means the sleep range crosses midnight. The
                    // bar is then sleep from 00:00 to the end, home in the middle, and sleep from
                    // the start to 23:59. Example with barWidth 990 and sleep 22:00–07:00: 420
                    // minutes give 288 px, 119 minutes give 81 px, and the home middle gets 990 -
                    // 288 - 81 = 621 px.
                    if(sleepEnd.before(sleepStart)) { //直播模式跨天设置
                        sleepModeWidth = (int)((sleepEnd.getTime() - dayStartMillis) * barWidth / dayTotalMillis);
                        homeModeWidth = (int)((dayEndMillis - sleepStart.getTime()) * barWidth / dayTotalMillis);
                        timeBar.removeAllViews();
                        timeBar.addView(createBarSegment(sleepModeWidth, 102));
                        // The middle takes the remainder, so these three widths always add up to
                        // barWidth despite truncation.
                        timeBar.addView(createBarSegment(barWidth - sleepModeWidth - homeModeWidth, 103));
                        timeBar.addView(createBarSegment(homeModeWidth, 102));

                    } else {
                        // Same-day range: home before it, the mode in the middle, home after it.
                        // Here the variable named sleepModeWidth holds the trailing home width.
                        // Example with barWidth 990 and 09:00–18:00: 540, 540 and 359 minutes give
                        // 371, 371 and 246 px. That sums to 988, because each width is truncated
                        // on its own.
                        homeModeWidth = (int)((sleepStart.getTime() - dayStartMillis) * barWidth / dayTotalMillis);
                        sleepModeWidth = (int)((dayEndMillis - sleepEnd.getTime()) * barWidth / dayTotalMillis);
                        int mid =  (int)((sleepEnd.getTime() - sleepStart.getTime()) * barWidth / dayTotalMillis);

                        timeBar.removeAllViews();
                        timeBar.addView(createBarSegment(homeModeWidth, 103));

                        timeBar.addView(createBarSegment(mid, 102));

                        timeBar.addView(createBarSegment(sleepModeWidth, 103));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (!sleepModeOn && leaveModeOn) { // 仅开启离家
                try {
                    Date leaveStart =
                            dateFormat.parse("3月15日" +leaveTime.startHour +":" + padTwoDigits(leaveTime.startMin));
                    Date leaveEnd =
                            dateFormat.parse("3月15日" + leaveTime.endHour +":" + padTwoDigits(leaveTime.endMin));
                    // Mirrors the crossing layout of the sleep-only branch, using the leave colour
                    // and the leave range.
                    if(leaveEnd.before(leaveStart)) { //离家模式跨天设置
                        leaveModeWidth = (int)((leaveEnd.getTime() - dayStartMillis) * barWidth / dayTotalMillis);
                        homeModeWidth = (int)((dayEndMillis - leaveStart.getTime()) * barWidth / dayTotalMillis);
                        timeBar.removeAllViews();
                        timeBar.addView(createBarSegment(leaveModeWidth, 101));
                        timeBar.addView(createBarSegment(barWidth - leaveModeWidth - homeModeWidth, 103));
                        timeBar.addView(createBarSegment(homeModeWidth, 101));
                    } else {
                        // Mirrors the same-day layout of the sleep-only branch: home, leave, home.
                        homeModeWidth = (int)((leaveStart.getTime() - dayStartMillis) * barWidth / dayTotalMillis);
                        leaveModeWidth = (int)((dayEndMillis - leaveEnd.getTime()) * barWidth / dayTotalMillis);
                        int mid =  (int)((leaveEnd.getTime() - leaveStart.getTime()) * barWidth / dayTotalMillis);

                        timeBar.removeAllViews();
                        timeBar.addView(createBarSegment(homeModeWidth, 103));
                        timeBar.addView(createBarSegment(mid, 101));
                        timeBar.addView(createBarSegment(leaveModeWidth, 103));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (sleepModeOn && leaveModeOn) { /// 同开模式

                try {
                    // All four times are parsed up front, because every layout below needs both
                    // ranges.
                    Date sleepStart =
                            dateFormat.parse("3月15日" +sleepTime.startHour +":" + padTwoDigits(sleepTime.startMin));
                    Date sleepEnd =
                            dateFormat.parse("3月15日" + sleepTime.endHour +":" + padTwoDigits(sleepTime.endMin));

                    Date leaveStart =
                            dateFormat.parse("3月15日" + leaveTime.startHour +":" + padTwoDigits(leaveTime.startMin));
                    Date leaveEnd =
                            dateFormat.parse("3月15日" + leaveTime.endHour +":" + padTwoDigits(leaveTime.endMin));

                    // Sleep crosses midnight. The five segments are sleep until its end, home,
                    // leave, home, and sleep from its start to the day's end. The widths assume
                    // the leave range lies between sleepEnd and sleepStart.
                    if(sleepEnd.before(sleepStart)) { // 直播时间跨天
                        int w1 = (int)((sleepEnd.getTime() - dayStartMillis) * barWidth / dayTotalMillis);
                        int w2 = (int)((dayEndMillis - sleepStart.getTime()) * barWidth / dayTotalMillis);

                        int w3 = (int)((leaveStart.getTime()-sleepEnd.getTime()) * barWidth / dayTotalMillis);
                        int w4 = (int)((leaveEnd.getTime()-leaveStart.getTime()) * barWidth / dayTotalMillis);
                        int w5 = (int)((sleepStart.getTime()-leaveEnd.getTime()) * barWidth / dayTotalMillis);
                        endWidth = w1;

                        timeBar.removeAllViews();
                        timeBar.addView(createBarSegment(w1, 102));
                        timeBar.addView(createBarSegment(w3, 103));
                        timeBar.addView(createBarSegment(w4, 101));
                        timeBar.addView(createBarSegment(w5, 103));
                        timeBar.addView(createBarSegment(w2, 102));
                    }
                    // Leave crosses midnight. This is the same five-segment layout with the roles
                    // swapped, and sleep is expected inside the gap between leaveEnd and
                    // leaveStart.
                    if(leaveEnd.before(leaveStart)) { // 离家时间跨天
                        int w1 = (int)((leaveEnd.getTime() - dayStartMillis) * barWidth / dayTotalMillis);
                        int w2 = (int)((dayEndMillis - leaveStart.getTime()) * barWidth / dayTotalMillis);

                        int w3 = (int)((sleepStart.getTime()-leaveEnd.getTime()) * barWidth / dayTotalMillis);
                        int w4 = (int)((sleepEnd.getTime()-sleepStart.getTime()) * barWidth / dayTotalMillis);
                        int w5 = (int)((leaveStart.getTime()-sleepEnd.getTime()) * barWidth / dayTotalMillis);
                        endWidth = w1;

                        timeBar.removeAllViews();
                        timeBar.addView(createBarSegment(w1, 101));
                        timeBar.addView(createBarSegment(w3, 103));
                        timeBar.addView(createBarSegment(w4, 102));
                        timeBar.addView(createBarSegment(w5, 103));
                        timeBar.addView(createBarSegment(w2, 101));
                    }
                    // Neither range crosses midnight. The range that comes first is drawn first,
                    // with home segments before, between and after the two ranges.
                    if (endWidth == -1) {
                        int w1 = (int)((leaveEnd.getTime() - leaveStart.getTime()) * barWidth / dayTotalMillis);
                        int w2 = (int)((sleepEnd.getTime() - sleepStart.getTime()) * barWidth / dayTotalMillis);
                        // Example: leave 09:00–18:00 and sleep 01:00–06:00. The leave start is
                        // later than the sleep end, so the order is home, sleep, home, leave,
                        // home.
                        if (leaveStart.getTime() > sleepEnd.getTime()) { //离家开始大于睡眠结束从后开
                            timeBar.removeAllViews();
                            timeBar.addView(createBarSegment((int)((sleepStart.getTime() - dayStartMillis) * barWidth / dayTotalMillis), 103));
                            timeBar.addView(createBarSegment(w2, 102));
                            timeBar.addView(createBarSegment((int)((leaveStart.getTime()-sleepEnd.getTime()) * barWidth / dayTotalMillis), 103));
                            timeBar.addView(createBarSegment(w1, 101));
                            timeBar.addView(createBarSegment((int)((dayEndMillis - leaveEnd.getTime()) * barWidth / dayTotalMillis), 103));
                        } else { //离家开始小于睡眠结束从前开
                            timeBar.removeAllViews();
                            timeBar.addView(createBarSegment((int)((leaveStart.getTime() - dayStartMillis) * barWidth / dayTotalMillis), 103));
                            timeBar.addView(createBarSegment(w1, 101));
                            timeBar.addView(createBarSegment((int)((sleepStart.getTime()-leaveEnd.getTime()) * barWidth / dayTotalMillis), 103));
                            timeBar.addView(createBarSegment(w2, 102));
                            timeBar.addView(createBarSegment((int)((dayEndMillis - sleepEnd.getTime()) * barWidth / dayTotalMillis), 103));
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else if(!sleepModeOn && !leaveModeOn){
                timeBar.removeAllViews();
                timeBar.addView(createBarSegment(barWidth, 103));
            }
        }
    }

    // type: 101 离家, 102 睡眠, 103 在家
    private View createBarSegment(int width, int type) {
        // Builds one bar column of the given pixel width, 120dp tall: a 1dp coloured strip on top
        // of a 119dp body with a drawable background. A type code other than the three handled
        // leaves both parts without a background.
        LinearLayout seg = new LinearLayout(activity);
        LinearLayout.LayoutParams segP = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(120f));
        LinearLayout.LayoutParams segP1 = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(1f));
        LinearLayout.LayoutParams segP2 = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(119f));

        seg.setLayoutParams(segP);
        seg.setOrientation(LinearLayout.VERTICAL);

        View seg1 = new View(activity);
        seg1.setLayoutParams(segP1);

        TextView seg2 = new TextView(activity);
        seg2.setLayoutParams(segP2);

        if(103 == type) {
            seg1.setBackgroundResource(R.color.sec_mode_home_bg);
            seg2.setBackgroundResource(R.drawable.bg_sec_mode_home);
        }
        else if(101 == type) {
            seg1.setBackgroundResource(R.color.sec_mode_leave_bg);
            seg2.setBackgroundResource(R.drawable.bg_sec_mode_leave);
        }
        else if(102 == type) {
            seg1.setBackgroundResource(R.color.sec_mode_sleep_bg);
            seg2.setBackgroundResource(R.drawable.bg_sec_mode_sleep);
        }
        seg.addView(seg1);
        seg.addView(seg2);
        return seg;
    }

    /**
     * Called once, from the success path of loadSceneConfig. It attaches the back handler, the
     * master-switch handler and the two mode-item handlers. Each mode item gets the same
     * description for its open and closed states until refreshUi or the picker replaces them with
     * actual times.
     */
    private void bindListeners() {
        if (titleBar != null) {
            // Sends the title-bar back arrow through back(), so it sets the activity result the
            // same way as the hardware back key.
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    return true;
                }
            });
        }

        if (triggerItem != null) {
            triggerItem.setOnTriggerEventListener(new TriggerItem.OnTriggerEventListener() {
                @Override
                public void onButtonCheckedChanged(CompoundButton v, boolean checked) {
                    // userChanged is recorded only when a detail view exists. back() therefore
                    // reports RESULT_OK only for switch flips made while the panel could be shown.
                    if (detailView != null) {
                        userChanged = true;
                        if (checked) {
                            detailView.setVisibility(View.VISIBLE);
                        } else {
                            // Turning the master switch off also unchecks both mode items before
                            // the panel is hidden.
                            if (leaveModeItem != null) {
                                leaveModeItem.setChecked(false);
                            }
                            if (sleepModeItem != null) {
                                sleepModeItem.setChecked(false);
                            }
                            detailView.setVisibility(View.GONE);
                        }
                    }
                    // Redraws the bar from whatever the mode flags are after this change.
                    updateTimeBar();
                }
            });
        }

        if (leaveModeItem != null) {
            leaveModeItem.setItemMarginLeft(ActivityUtils.dip2px(8f));
            leaveModeItem.setOpenDesc(activity.getString(R.string.sec_mode_time_setting_desc));
            leaveModeItem.setCloseDesc(activity.getString(R.string.sec_mode_time_setting_desc));
            leaveModeItem.setOnModeSettingEventListener(new ModeSettingItem.OnModeSettingEventListener() {
                @Override
                public void onButtonCheckedChanged(CompoundButton v, boolean checked) {
                    // 开启的时候，判断时间是否达到要求
                    if (checked) {
                        // A mode can be switched on only when both its start and end hours are
                        // set. Otherwise the flag stays false and nothing is sent to the server.
                        if (leaveTime != null) {
                            if (leaveTime.endHour == -1 || leaveTime.startHour == -1) {
                                leaveModeOn = false;
                            } else {
                                leaveModeOn = true;
                            }
                            if (leaveModeOn) {
                                // The request layer uses 1 for leave, while the picker and the bar
                                // use 101.
                                saveSceneMode(1, "1", leaveTime);
                                updateTimeBar();
                            }
                        }
                    } else {
                        if (leaveTime != null) {
                            leaveModeOn = false;
                            // Switching off clears the flag and sends an "off" action for the
                            // stored leave scene id.
                            turnOffScene(1);
                            updateTimeBar();
                        }
                    }
                }

                @Override
                public void onItemClick(int modeItemIndex) {
                    // 101 selects the leave range. The item supplies its own index, which tells
                    // the picker whether the start or the end is being edited.
                    showTimePicker(101, modeItemIndex);
                }
            });
        }

        if (sleepModeItem != null) {
            sleepModeItem.setItemMarginLeft(ActivityUtils.dip2px(8f));

            sleepModeItem.setOpenDesc(activity.getString(R.string.sec_mode_time_setting_desc));
            sleepModeItem.setCloseDesc(activity.getString(R.string.sec_mode_time_setting_desc));

            sleepModeItem.setOnModeSettingEventListener(new ModeSettingItem.OnModeSettingEventListener() {
                @Override
                public void onButtonCheckedChanged(CompoundButton v, boolean checked) {
                    if (checked) {
                        if (sleepTime != null) {
                            // Same rule as for leave. Here the bar is redrawn before the save
                            // request is sent.
                            if (sleepTime.endHour != -1 && sleepTime.startHour != -1 ) {
                                sleepModeOn = true;
                            } else {
                                sleepModeOn = false;
                            }
                            if (sleepModeOn) {
                                updateTimeBar();
                                saveSceneMode(2, "1", sleepTime);
                            }
                        }

                    } else {
                        if (sleepTime != null) {
                            sleepModeOn = false;
                            updateTimeBar();
                            // Sends an "off" action for the stored sleep scene id.
                            turnOffScene(2);
                        }
                    }
                }

                @Override
                public void onItemClick(int modeItemIndex) {
                    // 102 selects the sleep range for the picker.
                    showTimePicker(102, modeItemIndex);
                }
            });
        }
    }

    private void initDayRange() {
        // The pattern includes month and day, so time-only strings are parsed on one fixed date,
        // and ranges can be compared as plain millis.
        dateFormat = new SimpleDateFormat("MM月dd日HH:mm", Locale.getDefault());
        try {
            Date dayStart = dateFormat.parse("3月15日" + "00:00");
            // The day ends at 23:59, not 24:00. A range ending at 23:59 therefore produces a
            // zero-width trailing segment.
            Date dayEnd = dateFormat.parse("3月15日" + "23:59");
            dayStartMillis = dayStart.getTime();
            dayEndMillis = dayEnd.getTime();
        } catch (ParseException e) {
            // On failure the bounds stay 0, and every later width calculation divides by zero.
            e.printStackTrace();
        }
    }

    // ModeNo: 1 离家, 2 睡眠
    private void turnOffScene(int ModeNo) {
        // Sends one action request with the switch key "off". The id comes from the mode: 1 uses
        // the leave scene, 2 uses the sleep scene, and any other value sets no id.
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkCaseTemplateCaseActionRequest mb = new MtopAlinkCaseTemplateCaseActionRequest();
        mb.setCreator(creator);
        if (ModeNo == 1) {
            mb.setId(leaveSceneId);
        }
        if (ModeNo == 2) {
            mb.setId(sleepSceneId);
        }
        mb.setSwitchKey("off");
        mTopBusiness.setListener(new MTopBusiness.IListener() {

            // Both callbacks only log. The mode flag has already been cleared locally, whatever
            // the server answers.
            @Override
            public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                //关闭场景成功
                ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest success");

            }

            @Override
            public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                //关闭场景失败
                ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest fail");
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        mTopBusiness.request(mb, null);
    }

    private void loadSceneConfig() {
        MtopAlinkCaseTemplateCaseQueryRequest request = new MtopAlinkCaseTemplateCaseQueryRequest();
        // The query is scoped by the "uuid" extra of the activity's intent and a fixed template
        // id.
        request.setDeviceUuid(activity.getIntent().getStringExtra("uuid"));
        request.setTemplateId("1000203");
        MTopBusiness mTopBusiness = new MTopBusiness();
        mTopBusiness.setListener(new MTopBusiness.IListener() {

            @Override
            public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                if (mTopResponse != null) {

                    // The payload is read from data.data and parsed as a JSON object holding a
                    // sceneList array.
                    JSONObject rs = JSON.parseObject(mTopResponse.data.data.toString());
                    if (rs.containsKey("sceneList")) {
                        JSONArray jarr = rs.getJSONArray("sceneList");
                        for (int i = 0; i < jarr.size(); i++) {
                            JSONObject jobj = jarr.getJSONObject(i);
                            JSONObject json = jobj.getJSONObject("jsonValues");
                            // firstActionParams is stored as a JSON string inside jsonValues, so
                            // it is parsed a second time. saveSceneMode writes it the same way,
                            // with JSON.toJSONString.
                            JSONObject firstActionParams = JSON.parseObject(json.getString("firstActionParams"));
                            String arm = null;
                            if (firstActionParams.containsKey("OnOff_Arm")) {
                                JSONObject aj = firstActionParams.getJSONObject("OnOff_Arm");
                                arm = aj.getString("value");
                            }
                            //离家模式
                            if ("1".equals(arm) && !leaveModeOn && jobj.getString("state").equals("1")) {
                                leaveModeOn = true;
                                triggerOn = true;
                                // The times arrive as strings and are converted with
                                // Integer.valueOf; saveSceneMode sends them back as strings.
                                leaveTime.startHour = Integer.valueOf(json.getString("firstHour"));
                                leaveTime.startMin = Integer.valueOf(json.getString("firstMinute"));
                                leaveTime.endHour = Integer.valueOf(json.getString("secondHour"));
                                leaveTime.endMin = Integer.valueOf(json.getString("secondMinute"));
                                leaveSceneId = jobj.getString("id");
                                creator = jobj.getString("creator");
                            } else if ("2".equals(arm) && !sleepModeOn && jobj.getString("state").equals("1")) {//直播模式
                                sleepModeOn = true;
                                triggerOn = true;
                                sleepTime.startHour = Integer.valueOf(json.getString("firstHour"));
                                sleepTime.startMin = Integer.valueOf(json.getString("firstMinute"));
                                sleepTime.endHour = Integer.valueOf(json.getString("secondHour"));
                                sleepTime.endMin = Integer.valueOf(json.getString("secondMinute"));
                                sleepSceneId = jobj.getString("id");
                                creator = jobj.getString("creator");
                            }
                        }
                    }
                    // The order matters. Listeners are attached only now, and initDayRange creates
                    // dateFormat and the day bounds before refreshUi or any listener can trigger
                    // updateTimeBar.
                    bindListeners();
                    initDayRange();
                    refreshUi();
                }
            }

            @Override
            public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mTopBusiness.request(request, null);
    }

    /**
     * Pushes the loaded flags and times into the views: the master switch and the panel first,
     * then each mode item's switch and its start and end labels.
     */
    private void refreshUi()
    {
        if (triggerItem != null) {
            // If the switch already matches, the panel visibility is set directly. Otherwise the
            // switch is checked programmatically, and userChanged is cleared afterwards so this
            // sync is not counted as a user edit.
            if (triggerOn == triggerItem.isChecked()) {
                if (triggerOn) {
                    if (detailView != null) {
                        detailView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (detailView != null) {
                        detailView.setVisibility(View.GONE);
                    }
                }
            } else {
                triggerItem.setChecked(triggerOn);
                userChanged = false;
            }
        }

        if (leaveModeItem != null) {
            // For an active mode, switchButton is called before setChecked. An inactive mode only
            // gets setChecked(false).
            if (leaveModeOn) {
                leaveModeItem.switchButton(leaveModeOn);
                leaveModeItem.setChecked(leaveModeOn);
            } else {
                leaveModeItem.setChecked(leaveModeOn);
            }
            // Labels are written only when both hours are set, and they replace the generic
            // description set in bindListeners.
            if (leaveTime.startHour != -1 && leaveTime.endHour != -1) {
                String openEndStr;
                String closeEndStr;
                // Hours up to 12 get the AM label and later hours get PM with 12 subtracted. So
                // 12:30 shows as AM 12:30, 13:05 as PM 1:05, and 0:10 as AM 0:10.
                if (leaveTime.startHour <= 12) {
                    openEndStr = activity.getString(R.string.sec_mode_setting_time_am) + " " + leaveTime.startHour + ":" + padTwoDigits(leaveTime.startMin);
                } else {
                    openEndStr = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (leaveTime.startHour - 12) + ":" + padTwoDigits(leaveTime.startMin);
                }

                if (leaveTime.endHour <= 12) {
                    closeEndStr = activity.getString(R.string.sec_mode_setting_time_am) + " " + leaveTime.endHour + ":" + padTwoDigits(leaveTime.endMin);
                } else {
                    closeEndStr = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (leaveTime.endHour - 12) + ":" + padTwoDigits(leaveTime.endMin);
                }

                leaveModeItem.setOpenDesc(openEndStr);
                leaveModeItem.setCloseDesc(closeEndStr);
            }
        }

        if (sleepModeItem != null) {

            // The sleep item calls switchButton when the flag already equals the item's checked
            // state, and calls only setChecked when they differ.
            if (sleepModeOn == sleepModeItem.isChecked()) {
                sleepModeItem.switchButton(sleepModeOn);
                sleepModeItem.setChecked(sleepModeOn);
            } else {
                sleepModeItem.setChecked(sleepModeOn);
            }
            // Same label rule as the leave item, applied to the sleep range.
            if (sleepTime.startHour != -1 && sleepTime.endHour != -1) {
                String openEndStr;
                String closeEndStr;
                if (sleepTime.startHour <= 12) {
                    openEndStr = activity.getString(R.string.sec_mode_setting_time_am) + " " + sleepTime.startHour + ":" + padTwoDigits(sleepTime.startMin);
                } else {
                    openEndStr = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (sleepTime.startHour - 12) + ":" + padTwoDigits(sleepTime.startMin);
                }

                if (sleepTime.endHour <= 12) {
                    closeEndStr = activity.getString(R.string.sec_mode_setting_time_am) + " " + sleepTime.endHour + ":" + padTwoDigits(sleepTime.endMin);
                } else {
                    closeEndStr = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (sleepTime.endHour - 12) + ":" + padTwoDigits(sleepTime.endMin);
                }

                sleepModeItem.setOpenDesc(openEndStr);
                sleepModeItem.setCloseDesc(closeEndStr);
            }
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }

    /**
     * Gives the hardware back key the same path as the title-bar arrow.
     */
    public void onBackPress() {
        back();
    }

    private void back() {
        // Does nothing if the activity is already finishing. Otherwise it reports RESULT_OK only
        // after a user switch flip, then finishes.
        if (!ActivityUtils.isActivityFinished(activity)) {
            if (userChanged) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }

    // sceneType: 101 离家, 102 睡眠; modeItemIndex: 101 开始时间, 102 结束时间
    private void showTimePicker(final int sceneType, final int modeItemIndex) {

        // The picker is built on the first call and reused after that: 12-hour type, cyclic,
        // cancellable, and set not to dismiss on submit. The submit handler below decides per
        // selection whether the picker may close.
        if (timePicker == null) {
            timePicker = new TimePickerView(activity, TimePickerView.Type.HOURS_MINS_12);
            timePicker.setCyclic(true);
            timePicker.setCancelable(true);
            timePicker.summitShouldDismiss(false);
        }
        timePicker.setTitle(activity.getString(R.string.sec_mode_setting_time_picker));
        // The same formatter is reused across calls to parse the initial time shown.
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        // The picker starts at 12:00 when the edited field is unset. Otherwise it shows the stored
        // value; for example a leave start of 9:05 gives "9:05".
        String targetTime = "12:00";
        if (101 == sceneType) {
            if (leaveTime == null) {
                return;
            }
            if (101 == modeItemIndex) {
                if (leaveTime.startHour != -1) {
                    targetTime = leaveTime.startHour + ":" + padTwoDigits(leaveTime.startMin);
                }
            } else if (102 == modeItemIndex) {
                if (leaveTime.endHour != -1) {
                    targetTime = leaveTime.endHour + ":" + padTwoDigits(leaveTime.endMin);
                }
            }

        } else if (102 == sceneType) {
            if (sleepTime == null) {
                return;
            }
            if (101 == modeItemIndex) {
                if (sleepTime.startHour != -1) {
                    targetTime = sleepTime.startHour + ":" + padTwoDigits(sleepTime.startMin);
                }
            } else if (102 == modeItemIndex) {
                if (sleepTime.endHour != -1) {
                    targetTime = sleepTime.endHour + ":" + padTwoDigits(sleepTime.endMin);
                }
            }

        }
        if (targetTime != null) {
            try {
                timePicker.setTime(timeFormat.parse(targetTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The listener is replaced on every call, so the sceneType and modeItemIndex it captures
        // always belong to the row the user tapped.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar time = Calendar.getInstance();
                time.setTime(date);
                // HOUR_OF_DAY gives 0–23 whatever the picker's 12-hour display. The label uses the
                // same AM/PM rule as refreshUi.
                int hour = time.get(Calendar.HOUR_OF_DAY);
                int min = time.get(Calendar.MINUTE);
                String resultTime;
                if (hour <= 12) {
                    resultTime = activity.getString(R.string.sec_mode_setting_time_am) + " " + hour + ":" + padTwoDigits(min);
                } else {
                    resultTime = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (hour - 12) + ":" + padTwoDigits(min);
                }
                if (101 == sceneType) {
                    // 修改离家模式时，需要判断是否与直接模式时间冲突，冲突显示注意

                    if (101 == modeItemIndex) {  //离家设置start time cancel revert previous time
                        // This is a write–validate–revert pattern. The new start is stored into
                        // leaveTime first, because validateTimeRange reads the range object
                        // itself. The old values are kept so a rejected choice can be restored.
                        int previousStartHour = -1;
                        int previousStartMin = -1;
                        if (leaveTime != null) {
                            previousStartHour = leaveTime.startHour;
                            previousStartMin = leaveTime.startMin;
                            leaveTime.startHour = hour;
                            leaveTime.startMin = min;
                        }
                        // The sleep range takes part in the check only while sleepModeOn is true.
                        int code = validateTimeRange(leaveTime, sleepTime, sleepModeOn);

                        // Accepted. The range is saved and the mode switched on only if an end is
                        // already set; otherwise the start is held locally until an end is chosen.
                        // A sleep range that is not active is discarded, and the picker is allowed
                        // to close.
                        if (code == 203) {
                            if (leaveTime.endHour != -1) {
                                leaveModeOn = true;
                                saveSceneMode(1, "1", leaveTime);
                                updateTimeBar();
                            }
                            clearModeTime(102);
                            timePicker.summitShouldDismiss(true);
                            leaveModeItem.setOpenDesc(resultTime);
                            clearModeTime(102);
                        } else {
                            if (leaveTime != null) {
                                leaveTime.startHour = previousStartHour;
                                leaveTime.startMin = previousStartMin;
                            }
                            if (code == 201) {
                                Toast.makeText(activity, activity.getString(R.string.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT).show();
                            } else if (code == 202) {
                                Toast.makeText(activity, activity.getString(R.string.sec_mode_setting_toast_leave), Toast.LENGTH_SHORT).show();
                            }
                            timePicker.summitShouldDismiss(false);
                        }
                    } else if (102 == modeItemIndex) {// 离家设置end time cancel revert previous time
                        // Same pattern for the end time, but a rejection returns early, so none of
                        // the accepting steps below run.
                        if (leaveTime != null) {
                            int previousEndHour = leaveTime.endHour;
                            int previousEndMin = leaveTime.endMin;

                            leaveTime.endHour = hour;
                            leaveTime.endMin = min;
                            int code = validateTimeRange(leaveTime, sleepTime, sleepModeOn);
                            if (code != 203) {
                                if (leaveTime != null) {
                                    leaveTime.endHour = previousEndHour;
                                    leaveTime.endMin = previousEndMin;
                                }
                                if (code == 201) {
                                    Toast.makeText(activity, activity.getString(R.string.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT).show();
                                } else if (code == 202) {
                                    Toast.makeText(activity, activity.getString(R.string.sec_mode_setting_toast_leave), Toast.LENGTH_SHORT).show();
                                }
                                timePicker.summitShouldDismiss(false);
                                return;
                            }
                        }

                        // The range is saved only when the start is also set; otherwise the end is
                        // kept locally.
                        if (leaveTime.startHour != -1) {
                            leaveModeOn = true;
                            saveSceneMode(1, "1", leaveTime);
                            updateTimeBar();
                        }
                        clearModeTime(102);
                        timePicker.summitShouldDismiss(true);
                        leaveModeItem.setCloseDesc(resultTime);
                    }
                } else if (102 == sceneType) {
                    // Mirrors the leave-start branch for the sleep range, validated against
                    // leaveTime while leaveModeOn is true.
                    if (101 == modeItemIndex) {
                        int previousStartHour = -1;
                        int previousStartMin = -1;
                        if (sleepTime != null) {
                            previousStartHour = sleepTime.startHour;
                            previousStartMin = sleepTime.startMin;
                            sleepTime.startHour = hour;
                            sleepTime.startMin = min;
                        }
                        int code = validateTimeRange(sleepTime, leaveTime, leaveModeOn);
                        if (code == 203) {
                            if (sleepTime.endHour != -1) {
                                sleepModeOn = true;
                                saveSceneMode(2, "1", sleepTime);
                                updateTimeBar();
                            }
                            // On success, an inactive leave range is cleared, so only the mode
                            // being edited keeps unsaved times.
                            clearModeTime(101);
                            timePicker.summitShouldDismiss(true);
                            sleepModeItem.setOpenDesc(resultTime);
                        } else {
                            if (sleepTime != null) {
                                sleepTime.startHour = previousStartHour;
                                sleepTime.startMin = previousStartMin;
                            }
                            if (code == 201) {
                                Toast.makeText(activity, activity.getString(R.string.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT).show();
                            } else if (code == 202) {
                                Toast.makeText(activity, activity.getString(R.string.sec_mode_setting_toast_sleep), Toast.LENGTH_SHORT).show();
                            }
                            timePicker.summitShouldDismiss(false);
                        }
                    } else if (102 == modeItemIndex) {
                        // 判断直播模式，不能和离家模式时间有重叠的情况
                        if (sleepTime != null) {
                            // Mirrors the leave-end branch: tentative write, validation against
                            // the leave range, then revert, toast and return on rejection.
                            int previousEndHour = sleepTime.endHour;
                            int previousEndMin = sleepTime.endMin;
                            sleepTime.endHour = hour;
                            sleepTime.endMin = min;
                            int code = validateTimeRange(sleepTime, leaveTime, leaveModeOn);
                            if (code != 203) {
                                if (sleepTime != null) {
                                    sleepTime.endHour = previousEndHour;
                                    sleepTime.endMin = previousEndMin;
                                }
                                if (code == 201) {
                                    Toast.makeText(activity, activity.getString(R.string.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT).show();
                                } else if (code == 202) {
                                    Toast.makeText(activity, activity.getString(R.string.sec_mode_setting_toast_sleep), Toast.LENGTH_SHORT).show();
                                }

                                timePicker.summitShouldDismiss(false);
                                return;
                            }
                        }
                        // Saves and switches on sleep only when its start is also set; otherwise
                        // the new end is kept locally.
                        if (sleepTime.startHour != -1) {
                            sleepModeOn = true;
                            saveSceneMode(2, "1", sleepTime);
                            updateTimeBar();
                        }
                        clearModeTime(101);
                        timePicker.summitShouldDismiss(true);
                        sleepModeItem.setCloseDesc(resultTime);
                    }
                }
            }
        });
        timePicker.show();
    }

    // sceneType: 101 离家, 102 睡眠
    private void clearModeTime(int sceneType) {
        // Resets all four fields to -1 and blanks both labels, but only when that mode is off, so
        // an active mode's saved range is never cleared here.
        if (102 == sceneType) {
            if (sleepTime != null && !sleepModeOn) {
                sleepTime.startHour = -1;
                sleepTime.startMin = -1;
                sleepTime.endHour = -1;
                sleepTime.endMin = -1;
                if (sleepModeItem != null) {
                    sleepModeItem.setOpenDesc("");
                    sleepModeItem.setCloseDesc("");
                }
            }
        } else if (101 == sceneType) {
            if (leaveTime != null && !leaveModeOn) {
                leaveTime.startHour = -1;
                leaveTime.startMin = -1;
                leaveTime.endHour = -1;
                leaveTime.endMin = -1;
                if (leaveModeItem != null) {
                    leaveModeItem.setOpenDesc("");
                    leaveModeItem.setCloseDesc("");
                }
            }
        }
    }

    // 返回 203: 合法, 201: 结束时间错误, 202: 与另一个模式时间重叠
    private int validateTimeRange(SecModeTime triggerTime, SecModeTime onAnotherModeTime, boolean onAnotherMode) {
        // 判断时间的合法性，不能和开启的另一个模式重复
        Date anotherEnd = null;
        // Checks the range being edited against another mode's range, and against itself. It
        // returns 203 if the range is accepted, 201 for a bad end, and 202 for overlap, stopping
        // at the first failure. All times are parsed on the same fixed day.
        Date anotherStart = null;
        Date startDate = null;
        Date endDate = null;
        int code = 203;
        // When the other mode is on, each endpoint that is set is tested for falling inside the
        // other range, inclusive at both ends.
        if (onAnotherMode) {
            try {
                anotherStart = dateFormat.parse("3月15日" + onAnotherModeTime.startHour + ":" + padTwoDigits(onAnotherModeTime.startMin));
                anotherEnd = dateFormat.parse("3月15日" + onAnotherModeTime.endHour + ":" + padTwoDigits(onAnotherModeTime.endMin));
                Date temp = null;
                // An end earlier than the start means the other range crosses midnight. The
                // next-day parse is used only as a non-null marker for that case.
                if (anotherEnd.before(anotherStart)) {
                    temp = dateFormat.parse("3月16日" + onAnotherModeTime.endHour + ":" + padTwoDigits(onAnotherModeTime.endMin));
                }
                Date currentStart = null;
                Date currentEnd = null;

                if (triggerTime.startHour != -1) {
                    currentStart = dateFormat.parse("3月15日" + triggerTime.startHour + ":" + padTwoDigits(triggerTime.startMin));
                    if (temp == null)//另一个模式不跨天
                    {
                        // Other range within the day: a start between its start and end counts as
                        // overlap. Example: other 13:00–14:00 and a start of 13:30 gives 202.
                        if (currentStart.getTime() >= anotherStart.getTime() && currentStart.getTime() <= anotherEnd.getTime()) {
                            code = 202;
                            return code;
                        }
                    } else {
                        // Other range crossing midnight: any time at or after its start, or at or
                        // before its end, lies inside it. Example: other 22:00–07:00; a start of
                        // 06:30 gives 202, while 08:00 passes.
                        if (currentStart.getTime() >= anotherStart.getTime() || currentStart.getTime() <= anotherEnd.getTime()) {
                            code = 202;
                            return code;
                        }
                    }
                }
                if (triggerTime.endHour != -1) {
                    currentEnd = dateFormat.parse("3月15日" + triggerTime.endHour + ":" + padTwoDigits(triggerTime.endMin));
                    if (temp == null)//另一个模式不跨天
                    {
                        // The same inclusive tests are applied to the end time.
                        if (currentEnd.getTime() >= anotherStart.getTime() && currentEnd.getTime() <= anotherEnd.getTime()) {
                            code = 202;
                            return code;
                        }
                    } else {
                        if (currentEnd.getTime() >= anotherStart.getTime() || currentEnd.getTime() <= anotherEnd.getTime()) {
                            code = 202;
                            return code;
                        }
                    }
                    if (triggerTime.startHour != -1) {
                        if (currentStart == null) {
                            currentStart = dateFormat.parse("3月15日" + triggerTime.startHour + ":" + padTwoDigits(triggerTime.startMin));
                        }
                        // A range that starts and ends at the same minute is rejected with 201.
                        if (currentEnd.getTime() == currentStart.getTime()) {
                            code = 201;
                            return code;
                        }
                        if (temp == null)//另一个模式不跨天
                        {
                            // Catches a range that encloses the other one, where neither endpoint
                            // falls inside. Example: other 13:00–14:00 and current 12:00–15:00
                            // gives 202.
                            if (currentEnd.getTime() > currentStart.getTime() && currentEnd.getTime() >= anotherEnd.getTime() && currentStart.getTime() <= anotherStart.getTime()) {
                                code = 202;
                                return code;
                            }
                        } else {
                            // When the other range crosses midnight, the current range may not
                            // also cross it, so a start after its end gives 201.
                            if (currentStart.getTime() > currentEnd.getTime()) {
                                code = 201;
                                return code;
                            }
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // When the other mode is off, the only rule is that start and end must differ. A
            // ParseException in either branch is logged, and the code stays 203.
            try {
                //也要校验下开始和结束不能相同
                if (triggerTime.startHour != -1) {
                    startDate = dateFormat.parse("3月15日" + triggerTime.startHour + ":" + padTwoDigits(triggerTime.startMin));
                }
                if (triggerTime.endHour != -1) {
                    endDate = dateFormat.parse("3月15日" + triggerTime.endHour + ":" + padTwoDigits(triggerTime.endMin));
                }
                if (startDate != null && endDate != null && startDate.getTime() == endDate.getTime()) {
                    code = 201;
                    return code;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    // sceneType: 1 离家, 2 睡眠
    private void saveSceneMode(int sceneType, String state, SecModeTime triggerTime) {
        // Builds the scene payload and sends it only when all four time fields are set; otherwise
        // nothing is sent. The deviceUuid entry is written twice, and the value from the
        // activity's intent is the one that stays.
        Map jsonValues = new HashMap();
        jsonValues.put("deviceUuid", intent.getStringExtra("uuid"));
        ArrayList<String> list = new ArrayList<String>();
        list.add("OnOff_Arm");
        SecSceneMode secSceneMode = null;

        // The scene-mode map is looked up by sceneType. Name and scene group are sent only when an
        // entry is found.
        if (SecHome.getInstance().getSceneModeMap() != null) {
            secSceneMode = SecHome.getInstance().getSceneModeMap().get(sceneType);
        }

        jsonValues.put("deviceUuid", activity.getIntent().getStringExtra("uuid"));

        if (triggerTime.startHour != -1 && triggerTime.startMin != -1 && triggerTime.endHour != -1 && triggerTime.endMin != -1) {
            jsonValues.put("firstHour", triggerTime.startHour + "");
            jsonValues.put("firstMinute", triggerTime.startMin + "");
            jsonValues.put("secondHour", triggerTime.endHour + "");
            jsonValues.put("secondMinute", triggerTime.endMin + "");
            JSONObject p = new JSONObject();
            JSONObject
                    leaveJson = new JSONObject();
            // The OnOff_Arm value "1" or "2" is what loadSceneConfig reads back to classify a
            // scene as leave or sleep.
            leaveJson.put("value", String.valueOf(sceneType));
            p.put("OnOff_Arm", leaveJson);
            p.put("attrSet", list);
            // A second action is added only when the activity's intent carries a non-empty
            // "current_mode_type" extra, whose value it copies.
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("current_mode_type"))) {
                JSONObject secondParams = new JSONObject();
                JSONObject
                        second = new JSONObject();
                second.put("value", activity.getIntent().getStringExtra("current_mode_type"));
                secondParams.put("OnOff_Arm", second);
                ArrayList<String> list2 = new ArrayList<String>();
                list2.add("OnOff_Arm");
                secondParams.put("attrSet", list2);
                jsonValues.put("secondActionParams", JSON.toJSONString(secondParams));
            }
            jsonValues.put("firstActionParams", JSON.toJSONString(p));
            // The time zone and week strings are sent as fixed values, whatever the device's
            // settings.
            jsonValues.put("timeZone", "GMT+8");
            jsonValues.put("week", "2,3,4,5,6,7,1");
            MTopBusiness mTopBusiness = new MTopBusiness();
            String id = null;
            // A stored scene id for this mode selects an update request; with no id, a new scene
            // is added.
            if (!TextUtils.isEmpty(leaveSceneId) && sceneType == 1) {
                id = leaveSceneId;
            }
            if (!TextUtils.isEmpty(sleepSceneId) && sceneType == 2) {
                id = sleepSceneId;
            }
            if (TextUtils.isEmpty(id)) {
                MtopAlinkCaseTemplateCaseAddRequest mb = new MtopAlinkCaseTemplateCaseAddRequest();
                mb.setTemplateId("1000203");
                if (secSceneMode != null) {
                    mb.setName(secSceneMode.name);
                    mb.setSceneGroup(secSceneMode.sceneId + "");
                }
                mb.setJsonValues(JSON.toJSONString(jsonValues));
                mb.setState("1");
                // Both callbacks only log, and no field is updated from the response.
                mTopBusiness.setListener(new MTopBusiness.IListener() {

                    @Override
                    public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                        ALog.i("MtopAlinkCaseTemplateCaseAddRequest", "MtopAlinkCaseTemplateCaseAddRequest success");

                    }

                    @Override
                    public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                        ALog.i("MtopAlinkCaseTemplateCaseAddRequest", "MtopAlinkCaseTemplateCaseAddRequest fail");

                    }

                    @Override
                    public boolean needUISafety() {
                        return false;
                    }
                });
                mTopBusiness.request(mb, null);
            } else {
                // The update request carries the same template, name, group and payload as an add,
                // plus the existing scene id, with state "1".
                MtopAlinkCaseTemplateCaseUpdateRequest mb = new MtopAlinkCaseTemplateCaseUpdateRequest();
                mb.setTemplateId("1000203");
                mb.setId(id);
                if (secSceneMode != null) {
                    mb.setName(secSceneMode.name);
                    mb.setSceneGroup(secSceneMode.sceneId + "");
                }
                mb.setJsonValues(JSON.toJSONString(jsonValues));
                mb.setState("1");
                mTopBusiness.setListener(new MTopBusiness.IListener() {

                    @Override
                    public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                        ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest success");

                    }

                    @Override
                    public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                        ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest fail");

                    }

                    @Override
                    public boolean needUISafety() {
                        return false;
                    }
                });
                mTopBusiness.request(mb, null);
            }
        }
    }

}
