/*
 * Drives a security-mode settings screen: it loads the saved leave and sleep schedules for one
 * device from an MTop scene query, binds switch and time-picker listeners, checks each picked
 * start or end time against the other mode, and sends changes back as scene add, update or
 * turn-off requests. setViews must run first; it stores the views and starts the query. Only the
 * query's success path binds the listeners, builds the shared date format and day bounds, and
 * fills the views. The leave and sleep flags, their SecModeTime values and their scene ids are
 * shared state that the listeners read and write before redrawing a horizontal one-day bar of
 * colored segments.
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
import java.util.List;
import java.util.Locale;

import cyvolor.mtop.alink.app.core.MtopAlinkCaseTemplateCaseAddRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseActionRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseQueryRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseUpdateRequest;

import unnamed.AppResources.ColorResources;
import unnamed.AppResources.DrawableResources;
import unnamed.AppResources.StringRes;

/**
 * Implements CommonHandler.MessageHandler so that the handler field, built on the main looper with
 * this instance, delivers its messages to handleMessage.
 */
public class SecHomeModePresenter implements CommonHandler.MessageHandler {
    /**
     * Intent passed to setViews; saveMode reads the device uuid extra from it first, but a later
     * put in saveMode replaces that value with the one from the activity's own intent.
     */
    private Intent intent;
    ToastHelper toastHelper = new ToastHelper();
    /**
     * Parses "MM月dd日HH:mm" strings and is created in initDayBounds, so redrawTimeBar and
     * checkTimeConflict must not run before the scene query has succeeded. Every time is parsed
     * against the same fixed day, which turns an hour and minute into comparable milliseconds.
     */
    private SimpleDateFormat dateTimeFormat;
    /**
     * HH:mm parser, created lazily in showTimePicker and used only to preset the picker's time.
     */
    private SimpleDateFormat hourMinuteFormat;
    /**
     * Milliseconds of 00:00 and 23:59 on the fixed day; their difference, 86,340,000 ms, is the
     * span that every bar segment width is scaled against.
     */
    private long dayStartMillis = 0;
    private long dayEndMillis = 0;
    /**
     * Pixel width of the whole time bar, set in initBarChatView; each segment width is a fraction
     * of it.
     */
    private int barWidth;
    /**
     * Set only by the master trigger listener; back() reports RESULT_OK only when it is true.
     */
    private boolean modified;
    /**
     * True when the query found at least one enabled leave or sleep scene; refreshModeViews puts
     * the master trigger into this state.
     */
    boolean hasSavedScene = false;
    /**
     * Whether leave mode (and, next line, sleep mode) counts as on. It is set from the query, the
     * switch listeners and accepted picker times, and redrawTimeBar reads both flags to choose the
     * bar layout.
     */
    boolean leaveOn = false;
    boolean sleepOn = false;
    /**
     * Scene ids taken from the query. A non-empty id makes saveMode send an update for that mode
     * instead of an add, and turnOffMode sends it as the id to switch off.
     */
    String leaveSceneId = "";
    String sleepSceneId = "";
    /**
     * Creator of the last scene the query matched, passed on turn-off requests.
     */
    String creator = null;
    private AActivity activity;
    private View modeDetailView;
    private AppTitleBar titleBar;
    private TriggerItem triggerItem;
    private ModeSettingItem leaveModeItem;
    private ModeSettingItem sleepModeItem;
    private TimePickerView timePicker;
    /**
     * Start and end hour and minute per mode; -1 in a field marks it as unset, which gates saving,
     * label text, picker presets and conflict checks.
     */
    private SecModeTime leaveTime;
    private SecModeTime sleepTime;
    private LinearLayout barLayout;
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * Stores the views and intent, gives each mode a fresh SecModeTime and starts the scene query.
     * Views passed as null are skipped by the null checks in bindListeners and refreshModeViews.
     */
    public void setViews(AActivity activity, Intent intent,
                         View modeDetailView,
                         AppTitleBar titleBar,
                         TriggerItem triggerItem,
                         ModeSettingItem leaveModeItem,
                         ModeSettingItem sleepModeItem) {

        this.activity = activity;
        this.intent = intent;
        this.modeDetailView = modeDetailView;
        this.titleBar = titleBar;
        this.triggerItem = triggerItem;
        this.leaveModeItem = leaveModeItem;
        this.sleepModeItem = sleepModeItem;

        leaveTime = new SecModeTime();
        sleepTime = new SecModeTime();

        loadModeSettings();
    }

    public void initBarChatView(LinearLayout barLayout) {
        this.barLayout = barLayout;
        // The bar spans the screen width minus dip2px(30); if that conversion yields 30 px, a 1080
        // px screen gives a 1050 px bar.
        barWidth = ActivityUtils.getScreenWidthInPixel(activity) - ActivityUtils.dip2px(30.0F);

        // The first bar is built only when the layout is about to draw. The listener removes
        // itself after one redraw, so later frames do not rebuild the segments, and returning true
        // lets that frame go ahead.
        this.barLayout.getViewTreeObserver().addOnPreDrawListener(new
                                                                          ViewTreeObserver.OnPreDrawListener() {
                                                                              @Override
                                                                              public boolean onPreDraw() {
                                                                                  redrawTimeBar();
                                                                                  SecHomeModePresenter.this.barLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                                  return true;
                                                                              }
                                                                          });
    }

    /**
     * Zero-pads values below 10, so minute 5 becomes "05" and 12 stays "12"; hours are
     * concatenated unpadded wherever parse strings are built.
     */
    private String padTwoDigits(int num) {
        return num < 10 ? "0" + num : "" + num;

    }

    /**
     * Rebuilds the bar from the two mode flags. Each case clears barLayout and adds segments from
     * left to right, each width being its time span times barWidth divided by totalMillis. The
     * products stay in long because 86,340,000 ms × 1050 px is about 9.07e10, past the int range.
     * Integer truncation can leave the segments a few pixels short of barWidth.
     */
    private void redrawTimeBar() {
        if (barLayout != null) {
            long totalMillis = dayEndMillis - dayStartMillis;

            if (sleepOn && !leaveOn) {
                try {
                    // Each time becomes a string on the fixed day; for example sleep start 22:00
                    // becomes "3月15日22:00", so getTime differences are durations within that day.
                    Date sleepStartDate = dateTimeFormat.parse("3月15日" + sleepTime.startHour + ":" + padTwoDigits(sleepTime.startMin));
                    Date sleepEndDate = dateTimeFormat.parse("3月15日" + sleepTime.endHour + ":" + padTwoDigits(sleepTime.endMin));

                    // An end earlier than the start means the interval crosses midnight and is
                    // drawn as sleep head, home middle, sleep tail. For example 22:00–06:00 with
                    // barWidth 1050 gives 262, 702 and 86 px.
                    if (sleepEndDate.before(sleepStartDate)) {
                        int firstSegWidth = (int) (((sleepEndDate.getTime() - dayStartMillis) * barWidth) / totalMillis);
                        int thirdSegWidth = (int) (((dayEndMillis - sleepStartDate.getTime()) * barWidth) / totalMillis);
                        // The middle width is taken as the remainder so that the three segments
                        // fill barWidth exactly.
                        int secondSegWidth = barWidth - firstSegWidth - thirdSegWidth;

                        barLayout.removeAllViews();
                        barLayout.addView(createBarSegment(firstSegWidth, 102));
                        barLayout.addView(createBarSegment(secondSegWidth, 103));
                        barLayout.addView(createBarSegment(thirdSegWidth, 102));
                    } else {
                        // A same-day interval is drawn as home, sleep, home, and each of the three
                        // widths is truncated on its own.
                        int firstSegWidth = (int) (((sleepStartDate.getTime() - dayStartMillis) * barWidth) / totalMillis);
                        int thirdSegWidth = (int) (((dayEndMillis - sleepEndDate.getTime()) * barWidth) / totalMillis);
                        int secondSegWidth = (int) (((sleepEndDate.getTime() - sleepStartDate.getTime()) * barWidth) / totalMillis);

                        barLayout.removeAllViews();
                        barLayout.addView(createBarSegment(firstSegWidth, 103));
                        barLayout.addView(createBarSegment(secondSegWidth, 102));
                        barLayout.addView(createBarSegment(thirdSegWidth, 103));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (!sleepOn && leaveOn) {
                // Leave only: the same two layouts as for sleep, using leave segments (101). For
                // example 09:00–18:00 at 1050 px gives 394, 394 and 261, which sums to 1049 after
                // truncation.
                try {
                    Date leaveStartDate = dateTimeFormat.parse("3月15日" + leaveTime.startHour + ":" + padTwoDigits(leaveTime.startMin));
                    Date leaveEndDate = dateTimeFormat.parse("3月15日" + leaveTime.endHour + ":" + padTwoDigits(leaveTime.endMin));

                    if (leaveEndDate.before(leaveStartDate)) {
                        int firstSegWidth = (int) (((leaveEndDate.getTime() - dayStartMillis) * barWidth) / totalMillis);
                        int thirdSegWidth = (int) (((dayEndMillis - leaveStartDate.getTime()) * barWidth) / totalMillis);
                        int secondSegWidth = barWidth - firstSegWidth - thirdSegWidth;

                        barLayout.removeAllViews();
                        barLayout.addView(createBarSegment(firstSegWidth, 101));
                        barLayout.addView(createBarSegment(secondSegWidth, 103));
                        barLayout.addView(createBarSegment(thirdSegWidth, 101));
                    } else {
                        int firstSegWidth = (int) (((leaveStartDate.getTime() - dayStartMillis) * barWidth) / totalMillis);
                        int thirdSegWidth = (int) (((dayEndMillis - leaveEndDate.getTime()) * barWidth) / totalMillis);
                        int secondSegWidth = (int) (((leaveEndDate.getTime() - leaveStartDate.getTime()) * barWidth) / totalMillis);

                        barLayout.removeAllViews();
                        barLayout.addView(createBarSegment(firstSegWidth, 103));
                        barLayout.addView(createBarSegment(secondSegWidth, 101));
                        barLayout.addView(createBarSegment(thirdSegWidth, 103));

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (sleepOn && leaveOn) {
                // Both modes on. secondSeg stays -1 unless one of the two intervals crosses
                // midnight, and that sentinel selects the same-day layout further down.
                int secondSeg = -1;
                try {


                    Date sleepStartDate = dateTimeFormat.parse("3月15日" + sleepTime.startHour + ":" + padTwoDigits(sleepTime.startMin));

                    Date sleepEndDate = dateTimeFormat.parse("3月15日" + sleepTime.endHour + ":" + padTwoDigits(sleepTime.endMin));

                    Date leaveStartDate = dateTimeFormat.parse("3月15日" + leaveTime.startHour + ":" + padTwoDigits(leaveTime.startMin));

                    Date leaveEndDate = dateTimeFormat.parse("3月15日" + leaveTime.endHour + ":" + padTwoDigits(leaveTime.endMin));

                    // Sleep crosses midnight, giving five segments: sleep head up to the sleep
                    // end, home up to the leave start, leave, home up to the sleep start, and the
                    // sleep tail. This layout places the whole leave interval between the sleep
                    // end and the sleep start.
                    if (sleepEndDate.before(sleepStartDate))
                    {
                        //产生了重复区域
                        secondSeg =(int) (((sleepEndDate.getTime() - dayStartMillis) * barWidth) / totalMillis);
                        int fiveSeg =(int) (((dayEndMillis - sleepStartDate.getTime()) * barWidth) / totalMillis);
                        int thirdSeg = (int) (((leaveEndDate.getTime() - leaveStartDate.getTime()) * barWidth)
                                / totalMillis);

                        barLayout.removeAllViews();

                        //重复区域
                        barLayout.addView(createBarSegment(secondSeg,102));

                        barLayout.addView(createBarSegment((int) (((leaveStartDate.getTime() - sleepEndDate.getTime()) * barWidth)
                                / totalMillis),103));

                        //中间时间
                        barLayout.addView(createBarSegment(thirdSeg,101));

                        barLayout.addView(createBarSegment((int) (((sleepStartDate.getTime() - leaveEndDate.getTime()) * barWidth)
                                / totalMillis),103));

                        //重复区域
                        barLayout.addView(createBarSegment(fiveSeg,102));
                    }

                    // Mirror case where leave crosses midnight, with the sleep interval in the
                    // middle.
                    if(leaveEndDate.before(leaveStartDate))
                    {//产生了重复区域
                        secondSeg =(int) (((leaveEndDate.getTime() - dayStartMillis) * barWidth) / totalMillis);
                        int fiveSeg =(int) (((dayEndMillis - leaveStartDate.getTime()) * barWidth) / totalMillis);
                        int thirdSeg = (int) (((sleepEndDate.getTime() - sleepStartDate.getTime()) * barWidth)
                                / totalMillis);

                        barLayout.removeAllViews();

                        //重复区域
                        barLayout.addView(createBarSegment(secondSeg,101));

                        barLayout.addView(createBarSegment((int) (((sleepStartDate.getTime() - leaveEndDate.getTime()) * barWidth)
                                / totalMillis),103));

                        //中间时间
                        barLayout.addView(createBarSegment(thirdSeg,102));

                        barLayout.addView(createBarSegment((int) (((leaveStartDate.getTime() - sleepEndDate.getTime()) * barWidth)
                                / totalMillis),103));

                        //重复区域
                        barLayout.addView(createBarSegment(fiveSeg,101));

                    }

                    // Neither interval crosses midnight, so the order depends on which comes
                    // first. For example sleep 01:00–06:00 and leave 09:00–18:00 at 1050 px give
                    // home 43, sleep 218, home 131, leave 394 and home 261.
                    if (secondSeg == -1) {
                        int thirdSeg = (int) (((leaveEndDate.getTime() - leaveStartDate.getTime()) * barWidth)
                                / totalMillis);
                        int fiveSeg = (int) (((sleepEndDate.getTime() - sleepStartDate.getTime()) * barWidth)
                                / totalMillis);
                        //睡眠区域在前
                        if (leaveStartDate.getTime() > sleepEndDate.getTime()) {
                            barLayout.removeAllViews();
                            //正常模式区域
                            barLayout.addView(createBarSegment((int) (((sleepStartDate.getTime() - dayStartMillis) * barWidth)
                                            / totalMillis),
                                    103));

                            barLayout.addView(createBarSegment(fiveSeg, 102));
                            //间隔时间
                            barLayout.addView(createBarSegment((int) (((leaveStartDate.getTime() - sleepEndDate.getTime()) * barWidth)
                                            / totalMillis),
                                    103));


                            barLayout.addView(createBarSegment(thirdSeg, 101));


                            barLayout.addView(createBarSegment((int) (((dayEndMillis - leaveEndDate.getTime())
                                            * barWidth)
                                            / totalMillis),
                                    103));


                        } else {

                            // Leave starts before the sleep end, so it is drawn first: home,
                            // leave, home gap, sleep, home tail.
                            barLayout.removeAllViews();
                            barLayout.addView(createBarSegment((int) (((leaveStartDate.getTime() - dayStartMillis) * barWidth)
                                            / totalMillis),
                                    103));

                            barLayout.addView(createBarSegment(thirdSeg, 101));

                            //间隔时间
                            barLayout.addView(createBarSegment((int) (((sleepStartDate.getTime() - leaveEndDate.getTime()) * barWidth)
                                            / totalMillis),
                                    103));


                            barLayout.addView(createBarSegment(fiveSeg, 102));


                            barLayout.addView(createBarSegment((int) (((dayEndMillis - sleepEndDate.getTime())
                                            * barWidth)
                                            / totalMillis),
                                    103));


                        }


                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            } else if (!sleepOn && !leaveOn) {
                //正常模式区域
                barLayout.removeAllViews();
                // Neither mode is on, so one home segment covers the whole bar.
                barLayout.addView(createBarSegment(barWidth, 103));
            }
        }
    }

    /**
     * <p>设置时间轴上的分段的颜色等信息<br>
     * style：101-离家模式，102-睡眠模式，103-在家模式
     */
    private View createBarSegment(int width, int style) {
        // Builds one column of the given width, 120 dp high: a 1 dp top strip in the mode's color
        // above a 119 dp TextView with the mode's drawable. A style other than 101, 102 or 103
        // leaves both children without a background set here.
        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(120.0F));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(1.0F));
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(119.0F));
        layout.setLayoutParams(lp1);
        layout.setOrientation(LinearLayout.VERTICAL);

        View viewChild = new View(activity);
        viewChild.setLayoutParams(lp2);

        TextView txtChild = new TextView(activity);
        txtChild.setLayoutParams(lp3);

        if (103 == style) {
            viewChild.setBackgroundResource(ColorResources.sec_mode_home_bg);
            txtChild.setBackgroundResource(DrawableResources.bg_sec_mode_home);
        } else if (101 == style) {
            viewChild.setBackgroundResource(ColorResources.sec_mode_leave_bg);
            txtChild.setBackgroundResource(DrawableResources.bg_sec_mode_leave);
        } else if (102 == style) {
            viewChild.setBackgroundResource(ColorResources.sec_mode_sleep_bg);
            txtChild.setBackgroundResource(DrawableResources.bg_sec_mode_sleep);
        }

        layout.addView(viewChild);
        layout.addView(txtChild);
        return layout;
    }

    /**
     * Runs from the query's success path, just before initDayBounds and refreshModeViews; each
     * view is optional and skipped when null.
     */
    private void bindListeners() {
        /**
         * 返回监听
         */
        if (titleBar != null) {
            // Title-bar back uses the same exit path as onBackPress, so the modified flag decides
            // the activity result either way.
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    return true;
                }
            });
        }
        /**
         * trigger 总开关监听
         */
        if (triggerItem != null) {
            // Master switch: any change marks the screen as modified. Turning it off unchecks both
            // mode items and hides the detail view, and the bar is redrawn either way from the
            // current flags.
            triggerItem.setOnTriggerEventListener(new TriggerItem.OnTriggerEventListener() {
                @Override
                public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (modeDetailView != null) {
                        modified = true;
                        if (isChecked) {
                            modeDetailView.setVisibility(View.VISIBLE);
                        } else {
                            if (leaveModeItem != null) {
                                leaveModeItem.setChecked(false);
                            }
                            if (sleepModeItem != null) {
                                sleepModeItem.setChecked(false);
                            }
                            modeDetailView.setVisibility(View.GONE);
                        }
                    }
                    redrawTimeBar();
                }
            });
        }
        /**
         * 离家模式组件监听
         */
        if (leaveModeItem != null) {
            // Leave item: the same description string is set for both the open and the closed
            // state until refreshModeViews or the picker replaces them with times.
            leaveModeItem.setItemMarginLeft(ActivityUtils.dip2px(8.0F));
            leaveModeItem.setOpenDesc(activity.getString(StringRes.sec_mode_time_setting_desc));
            leaveModeItem.setCloseDesc(activity.getString(StringRes.sec_mode_time_setting_desc));
            leaveModeItem.setOnModeSettingEventListener(new ModeSettingItem.OnModeSettingEventListener() {
                @Override
                public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Switching on takes effect only when both hours are set; then the schedule is
                    // saved as mode 1 and the bar is redrawn. With an hour missing, leaveOn is
                    // forced to false and nothing is sent.
                    if (isChecked) {
                        // 开启离家模式
                        if (leaveTime != null) {

                            //判断时间是否有设置,都设置了
                            if (leaveTime.endHour != -1 && leaveTime.startHour != -1) {
                                leaveOn = true;
                            } else
                                leaveOn = false;

                            if (leaveOn) {
                                saveMode(1, "1", leaveTime);
                                redrawTimeBar();
                            }

                        }
                    } else {
                        // 关闭离家模式
                        if (leaveTime != null) {
                            // Switching off clears the flag, asks the server to turn off the leave
                            // scene and then redraws.
                            leaveOn = false;
                            turnOffMode(1);
                            redrawTimeBar();
                        }
                    }
                }

                @Override
                public void onItemClick(int tag) {
                    // The item's tag is passed on as the picker type, which showTimePicker treats
                    // as the start time for 101 and the end time for 102.
                    showTimePicker(101, tag);
                }
            });
        }
        // 睡眠模式
        if (sleepModeItem != null) {
            // Sleep item, wired like the leave item but as save mode 2 and picker mode 102; here
            // the bar is redrawn before the request is sent.
            sleepModeItem.setItemMarginLeft(ActivityUtils.dip2px(8.0F));
            sleepModeItem.setOpenDesc(activity.getString(StringRes.sec_mode_time_setting_desc));
            sleepModeItem.setCloseDesc(activity.getString(StringRes.sec_mode_time_setting_desc));
            sleepModeItem.setOnModeSettingEventListener(new ModeSettingItem.OnModeSettingEventListener() {
                @Override
                public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // 开启睡眠模式
                        if (sleepTime != null) {
                            //判断时间是否有设置,都设置了
                            if (sleepTime.endHour != -1 && sleepTime.startHour != -1) {
                                sleepOn = true;
                            } else
                                sleepOn = false;

                            if (sleepOn) {
                                redrawTimeBar();
                                saveMode(2, "1", sleepTime);

                            }
                        }
                    } else {
                        // 关闭睡眠模式
                        if (sleepTime != null) {
                            sleepOn = false;
                            redrawTimeBar();
                            turnOffMode(2);
                        }
                    }
                }

                @Override
                public void onItemClick(int tag) {
                    showTimePicker(102, tag);
                }
            });
        }
    }

    /**
     * Creates the shared parser and fixes the day bounds on the fixed day. The pattern has no
     * year, so parsed dates fall in the parser's default year; only differences within the day are
     * used. If parsing fails, both bounds stay 0.
     */
    private void initDayBounds() {
        dateTimeFormat = new SimpleDateFormat("MM月dd日HH:mm", Locale.getDefault());

        try {
            dayStartMillis = dateTimeFormat.parse("3月15日00:00").getTime();
            dayEndMillis = dateTimeFormat.parse("3月15日23:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a case-action request with switchKey "off" for the scene id of mode 1 (leave) or mode
     * 2 (sleep); any other mode leaves the id unset. The outcome is only logged, and no local flag
     * is changed here.
     */
    private void turnOffMode(int mode) {
        MTopBusiness mtopBusiness = new MTopBusiness();
        MtopAlinkCaseTemplateCaseActionRequest request = new MtopAlinkCaseTemplateCaseActionRequest();

        request.setCreator(creator);
        if (mode == 1) {
            request.setId(leaveSceneId);
        }
        if (mode == 2) {
            request.setId(sleepSceneId);
        }
        request.setSwitchKey("off");
        mtopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest success");

            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest fail");

            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });

        mtopBusiness.request(request,null);


    }

    /**
     * Queries the device's scenes for template "1000203", using the uuid extra of the activity's
     * intent. Only the success path calls bindListeners, initDayBounds and refreshModeViews, in
     * that order.
     */
    private void loadModeSettings() {

        MtopAlinkCaseTemplateCaseQueryRequest request = new MtopAlinkCaseTemplateCaseQueryRequest();
        AActivity activity = this.activity;
        request.setDeviceUuid(activity.getIntent().getStringExtra("uuid"));
        request.setTemplateId("1000203");
        MTopBusiness mtopBusiness = new MTopBusiness();
        mtopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

                if (mTopResponse != null) {
                    // The payload is read from mTopResponse.data.data as text and parsed again
                    // with fastjson.
                    JSONObject responseJsonObject = JSON.parseObject(mTopResponse.data.data.toString());


                    if (responseJsonObject.containsKey("sceneList")) {
                        JSONArray jsonArray = responseJsonObject.getJSONArray("sceneList");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject modeJsonObject = jsonArray.getJSONObject(i);
                            JSONObject jsonValues = modeJsonObject.getJSONObject("jsonValues");
                            // firstActionParams is itself a JSON string inside jsonValues, so it
                            // needs a second parse. Its OnOff_Arm.value tells which mode the scene
                            // arms: "1" for leave and "2" for sleep, the same values that saveMode
                            // writes.
                            JSONObject firstActionParams = JSON.parseObject(jsonValues.getString("firstActionParams"));
                            String onOffArm = null;
                            if (firstActionParams.containsKey("OnOff_Arm")) {
                                onOffArm = firstActionParams.getJSONObject("OnOff_Arm").getString("value");
                            }

                            // Only scenes whose state is "1" count, and the mode flag blocks later
                            // matches, so the first enabled scene per mode wins. With two enabled
                            // leave scenes, the times and id of the first are kept.
                            if ("1".equals(onOffArm) &&
                                    !leaveOn &&
                                    modeJsonObject.getString("state").equals("1")  //筛选出开启状态的模式
                                    ) {
                                leaveOn = true;
                                hasSavedScene = true;
                                // Times arrive as strings, and Integer.valueOf throws
                                // NumberFormatException on a missing or non-numeric field.
                                leaveTime.startHour = Integer.valueOf(jsonValues.getString("firstHour"));
                                leaveTime.startMin = Integer.valueOf(jsonValues.getString("firstMinute"));
                                leaveTime.endHour = Integer.valueOf(jsonValues.getString("secondHour"));
                                leaveTime.endMin = Integer.valueOf(jsonValues.getString("secondMinute"));
                                leaveSceneId = modeJsonObject.getString("id");
                                // creator is overwritten by each match, so it ends up as the
                                // creator of the last matched scene.
                                creator = modeJsonObject.getString("creator");
                            } else if ("2".equals(onOffArm) &&
                                    !sleepOn &&
                                    modeJsonObject.getString("state").equals("1")) {
                                sleepOn = true;
                                hasSavedScene = true;
                                sleepTime.startHour = Integer.valueOf(jsonValues.getString("firstHour"));
                                sleepTime.startMin = Integer.valueOf(jsonValues.getString("firstMinute"));
                                sleepTime.endHour = Integer.valueOf(jsonValues.getString("secondHour"));
                                sleepTime.endMin = Integer.valueOf(jsonValues.getString("secondMinute"));
                                sleepSceneId = modeJsonObject.getString("id");
                                creator = modeJsonObject.getString("creator");
                            }

                        }
                    }

                    // Listeners are attached before refreshModeViews sets the switch states, and
                    // initDayBounds must come before any redraw because it creates dateTimeFormat.
                    bindListeners();

                    initDayBounds();
                    refreshModeViews();
                }
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mtopBusiness.request(request,null);

    }

    /**
     * 刷新UI
     * 根据服务器返回的数据列表，刷新页面上的数据。
     */
    private void refreshModeViews() {
        /**
         * trigger 的视图处理
         */
        if (triggerItem != null) {
            // When the trigger already matches hasSavedScene, only the detail view's visibility is
            // set here; otherwise the trigger is changed through setChecked and visibility is not
            // touched in this method.
            if (hasSavedScene == triggerItem.isChecked()) {

                if (hasSavedScene) {
                    if (modeDetailView != null) {
                        modeDetailView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (modeDetailView != null) {
                        modeDetailView.setVisibility(View.GONE);
                    }
                }
            } else {
                triggerItem.setChecked(hasSavedScene);
            }
        }
        /**
         * 离家模式组件的状态处理
         */
        if (leaveModeItem != null) {
            // Leave switch: when on, switchButton and setChecked both get true; when off, only
            // setChecked(false) is called.
            if (leaveOn) {
                leaveModeItem.switchButton(leaveOn);
                leaveModeItem.setChecked(leaveOn);
            } else {
                leaveModeItem.setChecked(leaveOn);
            }

            // 此处需要计算一下时间是否超过12点
            if (leaveTime.startHour != -1 && leaveTime.endHour != -1) {
                String startAmPm = "";
                String endAmpm = "";
                // Times are shown in 12-hour form. Hours up to 12 get the am label unchanged;
                // later hours get the pm label and the hour minus 12, so 12:30 shows as am 12:30
                // and 13:05 as pm 1:05. The start goes to the open description and the end to the
                // close description.
                if (leaveTime.startHour <= 12) {
                    startAmPm = activity.getString(StringRes.sec_mode_setting_time_am) + " " + leaveTime.startHour
                            + ":"
                            + padTwoDigits(leaveTime.startMin);
                } else {
                    startAmPm = activity.getString(StringRes.sec_mode_setting_time_pm) + " "
                            + (leaveTime.startHour - 12)
                            + ":"
                            + padTwoDigits(leaveTime.startMin);
                }
                if (leaveTime.endHour <= 12) {
                    endAmpm = activity.getString(StringRes.sec_mode_setting_time_am) + " " + leaveTime.endHour + ":"
                            + padTwoDigits(leaveTime.endMin);
                } else {
                    endAmpm = activity.getString(StringRes.sec_mode_setting_time_pm) + " "
                            + (leaveTime.endHour - 12) + ":"
                            + padTwoDigits(leaveTime.endMin);
                }
                leaveModeItem.setOpenDesc(startAmPm);
                leaveModeItem.setCloseDesc(endAmpm);
            }

        }

        /**
         * 睡眠模式的状态处理
         */
        if (sleepModeItem != null) {
            // Sleep switch: switchButton is called only when sleepOn already equals the item's
            // checked state, while setChecked(sleepOn) runs in both cases.
            if (sleepOn == sleepModeItem.isChecked()) {
                sleepModeItem.switchButton(sleepOn);
                sleepModeItem.setChecked(sleepOn);
            } else {
                sleepModeItem.setChecked(sleepOn);
            }

            // 此处也需要做时间格式转换
            if (sleepTime.startHour != -1 && sleepTime.endHour != -1) {
                String startAmPm = "";
                String endAmPm = "";
                // Same 12-hour formatting as for the leave times.
                if (sleepTime.startHour <= 12) {
                    startAmPm = activity.getString(StringRes.sec_mode_setting_time_am) + " " + sleepTime.startHour
                            + ":"
                            + padTwoDigits(sleepTime.startMin);
                } else {
                    startAmPm = activity.getString(StringRes.sec_mode_setting_time_pm) + " "
                            + (sleepTime.startHour - 12)
                            + ":"
                            + padTwoDigits(sleepTime.startMin);
                }
                if (sleepTime.endHour <= 12) {
                    endAmPm = activity.getString(StringRes.sec_mode_setting_time_am) + " " + sleepTime.endHour + ":"
                            + padTwoDigits(sleepTime.endMin);
                } else {
                    endAmPm = activity.getString(StringRes.sec_mode_setting_time_pm) + " "
                            + (sleepTime.endHour - 12) + ":"
                            + padTwoDigits(sleepTime.endMin);
                }
                sleepModeItem.setOpenDesc(startAmPm);
                sleepModeItem.setCloseDesc(endAmPm);
            }

        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }

    /**
     * Public back entry for the host screen; it shares back() with the title bar.
     */
    public void onBackPress() {
        back();
    }

    private void back() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            // Skipped when ActivityUtils.isActivityFinished reports true. Otherwise the activity
            // is finished, with RESULT_OK set first only if the master switch was changed.
            if (modified) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }

    /**
     * Opens the shared picker for mode 101 (leave) or 102 (sleep) and type 101 (start) or 102
     * (end), preset with the current value or 12:00. The picker is created once in 12-hour mode
     * and reused, but the select listener is replaced on every call so that it captures the
     * current mode and type.
     */
    private void showTimePicker(final int mode, final int type) {
        // 初始化选择器界面

        if (timePicker == null) {
            timePicker = new TimePickerView(this.activity, TimePickerView.Type.HOURS_MINS_12);
            timePicker.setCyclic(true);
            timePicker.setCancelable(true);
            timePicker.summitShouldDismiss(false);
        }
        // 标题
        timePicker.setTitle(activity.getString(StringRes.sec_mode_setting_time_picker));
        // 文本
        if (this.hourMinuteFormat == null) {
            this.hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        // Default preset when the chosen field has no hour yet; a leave start of 7:05 would
        // instead preset "7:05".
        String stringDate = "12:00";
        if (101 == mode) {
            // 离家模式
            if (leaveTime == null) {
                return;
            }

            if (101 == type) {
                if (leaveTime.startHour != -1) {
                    stringDate = leaveTime.startHour + ":" + padTwoDigits(leaveTime.startMin);
                }
            } else if (102 == type) {
                if (leaveTime.endHour != -1) {
                    stringDate = leaveTime.endHour + ":" + padTwoDigits(leaveTime.endMin);
                }
            }

        } else if (102 == mode) {
            // 睡眠模式
            if (sleepTime == null) {
                return;
            }
            if (101 == type) {
                if (sleepTime.startHour != -1) {
                    stringDate = sleepTime.startHour + ":" + padTwoDigits(sleepTime.startMin);
                }
            } else if (102 == type) {
                if (sleepTime.endHour != -1) {
                    stringDate = sleepTime.endHour + ":" + padTwoDigits(sleepTime.endMin);
                }

            }
        }

        // A parse failure only skips setTime, which leaves the picker on whatever time it already
        // held.
        if (stringDate != null) {
            Date date = null;
            try {
                date = hourMinuteFormat.parse(stringDate);
                timePicker.setTime(date);
            } catch (ParseException e) {

                e.printStackTrace();
            }
        }
        // 监听确定选择按钮
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The selected Date is read back through Calendar in 24-hour fields, and the label
                // follows the same am/pm rule as refreshModeViews.
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                String time = "";
                if (hour <= 12) {
                    time = activity.getString(StringRes.sec_mode_setting_time_am) + " " + hour + ":"
                            + padTwoDigits(minute);
                } else {
                    time = activity.getString(StringRes.sec_mode_setting_time_pm) + " " + (hour - 12) + ":"
                            + padTwoDigits(minute);
                }
                if (101 == mode) {
                    // 离家模式
                    if (101 == type) {
                        // 离家开始时间
                        int cacheHour = -1;
                        // Leave start: the old value is kept, the new one is written in place, and
                        // checkTimeConflict then tests the candidate against sleep only when sleep
                        // is on.
                        int cacheMini = -1;
                        if (leaveTime != null) {
                            cacheHour = leaveTime.startHour;
                            cacheMini = leaveTime.startMin;
                            leaveTime.startHour = hour;
                            leaveTime.startMin = minute;
                        }
                        int result = checkTimeConflict(leaveTime, sleepTime, sleepOn);
                        // Rejected: the old start is restored and leaveOn is cleared locally, a
                        // toast is shown for 201 or 202, and false goes to summitShouldDismiss. No
                        // request is sent in this path.
                        if (result != 203) {
                            if (leaveTime != null) {
                                leaveTime.startHour = cacheHour;
                                leaveTime.startMin = cacheMini;
                                leaveOn = false;
                            }
                            if (result == 201) {
                                Toast.makeText(activity, activity
                                        .getString(StringRes.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT)
                                        .show();
                            } else if (result == 202) {
                                Toast.makeText(activity, activity.getString(StringRes.sec_mode_setting_toast_leave),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                            timePicker.summitShouldDismiss(false);
                        } else {
                            // 时间验证正确，更新时间
                            if (leaveTime.endHour != -1) {
                                // Accepted: the mode is switched on and saved only once the end is
                                // also set; with only a start chosen, just the label changes.
                                leaveOn = true;
                                saveMode(1, "1", leaveTime);
                                redrawTimeBar();
                            }
                            // 重置取消睡眠模式
                            resetModeTime(102);
                            timePicker.summitShouldDismiss(true);
                            leaveModeItem.setOpenDesc(time);
                            // resetModeTime(102) clears the sleep times and labels only while
                            // sleep is off, so a half-set sleep schedule is dropped once leave
                            // times are accepted.
                            resetModeTime(102);

                        }

                    } else if (102 == type) {
                        // Leave end: the same cache, validate and restore steps, but a rejection
                        // returns early, so the steps below run only after acceptance.
                        if (leaveTime != null) {
                            // 离家结束时间
                            int cacheHour = leaveTime.endHour;
                            int cacheMini = leaveTime.endMin;
                            leaveTime.endHour = hour;
                            leaveTime.endMin = minute;
                            int result = checkTimeConflict(leaveTime, sleepTime, sleepOn);
                            if (result != 203) {
                                if (leaveTime != null) {
                                    leaveTime.endHour = cacheHour;
                                    leaveTime.endMin = cacheMini;
                                    leaveOn = false;
                                }
                                if (result == 201) {
                                    Toast.makeText(activity, activity
                                            .getString(StringRes.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT)
                                            .show();
                                } else if (result == 202) {
                                    Toast.makeText(activity, activity.getString(StringRes.sec_mode_setting_toast_leave),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                                timePicker.summitShouldDismiss(false);
                                return;
                            }
                        }
                        // 时间验证正确，更新时间
                        if (leaveTime.startHour != -1) {
                            // Saving also needs the start to be set.
                            leaveOn = true;
                            saveMode(1, "1", leaveTime);
                            redrawTimeBar();
                        }
                        // 重置取消睡眠模式
                        resetModeTime(102);
                        timePicker.summitShouldDismiss(true);
                        leaveModeItem.setCloseDesc(time);
                    }

                } else if (102 == mode) {
                    // 睡眠模式
                    if (101 == type) {
                        // Sleep start, mirrored: it is validated against leave only when leave is
                        // on, and 202 shows the sleep-specific toast.
                        int cacheHour = -1;
                        int cacheMini = -1;
                        if (sleepTime != null) {
                            // 睡眠开始时间
                            cacheHour = sleepTime.startHour;
                            cacheMini = sleepTime.startMin;
                            sleepTime.startHour = hour;
                            sleepTime.startMin = minute;
                        }

                        int result = checkTimeConflict(sleepTime, leaveTime, leaveOn);
                        if (result != 203) {
                            if (sleepTime != null) {
                                sleepTime.startHour = cacheHour;
                                sleepTime.startMin = cacheMini;
                                sleepOn = false;
                            }
                            if (result == 201) {
                                Toast.makeText(activity, activity
                                        .getString(StringRes.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT)
                                        .show();
                            } else if (result == 202) {
                                Toast.makeText(activity, activity.getString(StringRes.sec_mode_setting_toast_sleep),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                            timePicker.summitShouldDismiss(false);
                        } else {
                            // 时间验证正确，更新时间
                            if (sleepTime.endHour != -1) {
                                // Accepted sleep start: it is saved as mode 2 once the end exists,
                                // and then a half-set leave schedule is cleared by
                                // resetModeTime(101) if leave is off.
                                sleepOn = true;
                                saveMode(2, "1", sleepTime);
                                redrawTimeBar();
                            }
                            // 重置取消离家模式
                            resetModeTime(101);
                            timePicker.summitShouldDismiss(true);
                            sleepModeItem.setOpenDesc(time);
                        }

                    } else if (102 == type) {
                        // Sleep end, with an early return on rejection as for the leave end.
                        if (sleepTime != null) {
                            // 睡眠结束时间
                            int cacheHour = sleepTime.endHour;
                            int cacheMini = sleepTime.endMin;
                            sleepTime.endHour = hour;
                            sleepTime.endMin = minute;
                            int result = checkTimeConflict(sleepTime, leaveTime, leaveOn);
                            if (result != 203) {
                                if (sleepTime != null) {
                                    sleepTime.endHour = cacheHour;
                                    sleepTime.endMin = cacheMini;
                                    sleepOn = false;
                                }
                                if (result == 201) {
                                    Toast.makeText(activity, activity
                                            .getString(StringRes.sec_mode_setting_toast_end_error), Toast.LENGTH_SHORT)
                                            .show();
                                } else if (result == 202) {
                                    Toast.makeText(activity, activity.getString(StringRes.sec_mode_setting_toast_sleep),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                                timePicker.summitShouldDismiss(false);
                                return;
                            }
                        }
                        // 时间验证正确，更新时间
                        if (sleepTime.startHour != -1) {
                            sleepOn = true;
                            saveMode(2, "1", sleepTime);
                            redrawTimeBar();
                        }
                        // 重置取消离家模式
                        resetModeTime(101);
                        timePicker.summitShouldDismiss(true);
                        sleepModeItem.setCloseDesc(time);
                    }
                }

            }
        });
        timePicker.show();
    }

    /**
     * 重置模式时间
     */
    private void resetModeTime(int type) {
        // Clears one mode's times to -1 and blanks its two descriptions, but only while that mode
        // is off, so an active schedule is kept. 102 targets sleep and 101 targets leave, matching
        // the picker's mode codes.
        if (102 == type) {
            // 睡眠模式
            if (sleepTime != null) {
                if (!sleepOn) { // 取消设置，重置时间状态
                    sleepTime.startHour = -1;
                    sleepTime.startMin = -1;
                    sleepTime.endHour = -1;
                    sleepTime.endMin = -1;
                    if (sleepModeItem != null) {
                        sleepModeItem.setOpenDesc("");
                        sleepModeItem.setCloseDesc("");
                    }
                }
            }

        } else if (101 == type) {
            if (leaveTime != null) {
                if (!leaveOn) {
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
    }

    /**
     * 时间冲突验证
     *
     * @param isOtherOn 另一个模式是否开启
     * @return 201-开始时间和结束时间无效，202-与另一个模式时间冲突，203-无冲突
     */
    private int checkTimeConflict(SecModeTime curTime, SecModeTime otherTime, boolean isOtherOn) {
        // With the other mode off, only a start equal to its end is rejected. With it on, each set
        // endpoint of the current interval is tested for falling inside the other interval, and
        // then equality and containment are tested. Unset (-1) endpoints are skipped, and a parse
        // failure falls through to 203.
        Date othEdNextDay = null;

        if (isOtherOn) {
            // 两个都在开启状态
            try {
                Date othStTime = dateTimeFormat.parse("3月15日" + otherTime.startHour + ":" + padTwoDigits(otherTime.startMin));
                Date othEdTime = dateTimeFormat.parse("3月15日" + otherTime.endHour + ":" + padTwoDigits(otherTime.endMin));
                // The other interval crosses midnight when its end comes before its start.
                // othEdNextDay marks that case and switches the tests below from "between start
                // and end" to "after start or before end".
                if (othEdTime.before(othStTime)) {
                    // 开始和结束时间跨天了
                    othEdNextDay = dateTimeFormat.parse("3月16日" + otherTime.endHour + ":" + padTwoDigits(otherTime.endMin));
                }
                // 1 - 设置开始时间
                Date curStTime;
                if (curTime.startHour != -1) {
                    curStTime = dateTimeFormat.parse("3月15日" + curTime.startHour + ":"
                            + padTwoDigits(curTime.startMin));
                    if (othEdNextDay == null) {
                        // With the other mode at 13:00–15:00, a current start of 14:00 lies inside
                        // and gives 202. With the other mode at 22:00–06:00, a start of 23:00
                        // (after 22:00) or 05:00 (before 06:00) gives 202.
                        if (curStTime.getTime() >= othStTime.getTime() && curStTime.getTime() <= othEdTime
                                .getTime()) {
                            // 时间冲突
                            return 202;
                        }
                    } else if (curStTime.getTime() >= othStTime.getTime() || curStTime.getTime() <= othEdTime
                            .getTime()) {
                        // 时间冲突
                        return 202;
                    }
                } else {
                    curStTime = null;
                }
                // 2 - 设置结束时间
                if (curTime.endHour != -1) {
                    Date curEdTime = dateTimeFormat.parse("3月15日" + curTime.endHour + ":" + padTwoDigits(curTime.endMin));
                    if (othEdNextDay == null) {
                        if (curEdTime.getTime() >= othStTime.getTime() && curEdTime.getTime() <= othEdTime
                                .getTime()) {
                            // 时间冲突
                            return 202;
                        }
                    } else if (curEdTime.getTime() >= othStTime.getTime() || curEdTime.getTime() <= othEdTime
                            .getTime()) {
                        // 时间冲突
                        return 202;
                    }
                    if (curTime.startHour != -1) {
                        if (curStTime == null) {
                            curStTime = dateTimeFormat.parse("3月15日" + curTime.startHour + ":"
                                    + padTwoDigits(curTime.startMin));
                        }
                        // A start equal to the end is rejected as 201, for example 08:00–08:00.
                        if (curEdTime.getTime() == curStTime.getTime()) {
                            // 两个时间不能相等
                            return 201;
                        }
                        if (othEdNextDay == null) {
                            // Containment within one day: a current 09:00–17:00 around another
                            // 13:00–15:00 passes both endpoint tests but is caught here as 202.
                            if (curEdTime.getTime() > curStTime.getTime() && curEdTime.getTime() >= othEdTime.getTime()
                                    && curStTime.getTime() <= othStTime.getTime()) {
                                // 时间冲突
                                return 202;
                            }
                        } else if (curStTime.getTime() > curEdTime.getTime()) {
                            // When the other interval crosses midnight, a current interval that
                            // also crosses midnight (start after end) is rejected as 201.
                            return 201;
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // 另一个在关闭状态
            // 不过验证的只有结束时间和开始时间
            try {
                // Other mode off: each endpoint is parsed only if it is set, and equal times are
                // the only failure, so any unequal pair, including one that crosses midnight,
                // returns 203.
                Date curStTime = null;
                Date curEdTime = null;
                if (curTime.startHour != -1) {
                    curStTime = dateTimeFormat.parse("3月15日" + curTime.startHour + ":" + padTwoDigits(curTime.startMin));
                }
                if (curTime.endHour != -1) {
                    curEdTime = dateTimeFormat.parse("3月15日" + curTime.endHour + ":" + padTwoDigits(curTime.endMin));
                }

                if (curStTime != null && curEdTime != null) {
                    // 两个时间不能相等
                    if (curStTime.getTime() == curEdTime.getTime()) {
                        return 201;
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return 203;
    }

    /**
     * Builds jsonValues for one mode's schedule and sends it as an update when that mode already
     * has a scene id, or otherwise as an add under template "1000203". Nothing is sent unless all
     * four time fields are set, and both request kinds set state "1".
     */
    private void saveMode(int mode, String state, SecModeTime secModeTime) {
        HashMap<String, String> jsonValues = new HashMap<>();
        jsonValues.put("deviceUuid", intent.getStringExtra("uuid"));
        List<String> attrSet = new ArrayList<>();
        attrSet.add("OnOff_Arm");

        SecSceneMode secSceneMode = null;
        // Name and scene group come from SecHome's scene-mode map, keyed by the mode number, when
        // the map exists and holds that key.
        if (SecHome.getInstance().getSceneModeMap() != null) {
            // 更新名称
            secSceneMode = SecHome.getInstance().getSceneModeMap().get(mode);
        }

        // This put replaces the value from the stored intent with the uuid extra of the activity's
        // current intent.
        jsonValues.put("deviceUuid", activity.getIntent().getStringExtra("uuid"));

        if (secModeTime.startHour != -1 && secModeTime.startMin != -1 && secModeTime.endHour != -1 && secModeTime
                .endMin != -1) {
            jsonValues.put("firstHour", "" + secModeTime.startHour);
            jsonValues.put("firstMinute", "" + secModeTime.startMin);
            jsonValues.put("secondHour", "" + secModeTime.endHour);
            jsonValues.put("secondMinute", "" + secModeTime.endMin);

            // firstActionParams carries OnOff_Arm.value set to the mode as text, the field
            // loadModeSettings reads to tell leave from sleep; mode 2 yields an object holding
            // OnOff_Arm {value "2"} and attrSet ["OnOff_Arm"].
            JSONObject firstActionParams = new JSONObject();
            JSONObject onOff = new JSONObject();
            onOff.put("value", String.valueOf(mode));
            firstActionParams.put("OnOff_Arm", onOff);
            firstActionParams.put("attrSet", attrSet);
            // A second action of the same shape is added only when the intent carries a non-empty
            // current_mode_type, and that string becomes its value.
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("current_mode_type"))) {
                JSONObject secondActionParams = new JSONObject();
                JSONObject secondOOnOff = new JSONObject();
                secondOOnOff.put("value", activity.getIntent().getStringExtra("current_mode_type"));
                secondActionParams.put("OnOff_Arm", secondOOnOff);
                List<String> secondAttrSet = new ArrayList<>();
                secondAttrSet.add("OnOff_Arm");
                secondActionParams.put("attrSet", secondAttrSet);
                jsonValues.put("secondActionParams", JSON.toJSONString(secondActionParams));

            }

            jsonValues.put("firstActionParams", JSON.toJSONString(firstActionParams));

            // The fixed time zone and week list are sent with every save.
            jsonValues.put("timeZone", "GMT+8");
            // 填入星期数
            jsonValues.put("week", "2,3,4,5,6,7,1");

            MTopBusiness mtopBusiness = new MTopBusiness();
            String caseId = null;
            // caseId chooses update or add: leave uses leaveSceneId and sleep uses sleepSceneId.
            // For any other mode, or when the id is still empty, an add is sent.
            if (!TextUtils.isEmpty(leaveSceneId) && mode == 1) {
                caseId = leaveSceneId;
            }

            if (!TextUtils.isEmpty(sleepSceneId) && mode == 2) {
                caseId = sleepSceneId;
            }

            if (TextUtils.isEmpty(caseId)) {
                //新增
                MtopAlinkCaseTemplateCaseAddRequest request = new MtopAlinkCaseTemplateCaseAddRequest();
                request.setTemplateId("1000203");
                if (secSceneMode != null) {
                    request.setName(secSceneMode.name);

                    request.setSceneGroup("" + secSceneMode.sceneId);

                }
                // The whole map is serialized as one JSON string, and every value in it, including
                // the nested action params, is itself a string.
                request.setJsonValues(JSON.toJSONString(jsonValues));
                request.setState("1");
                mtopBusiness.setListener(new MTopBusiness.IListener() {
                    @Override
                    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                        ALog.i("MtopAlinkCaseTemplateCaseAddRequest", "MtopAlinkCaseTemplateCaseAddRequest success");

                    }

                    @Override
                    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                        ALog.i("MtopAlinkCaseTemplateCaseAddRequest", "MtopAlinkCaseTemplateCaseAddRequest fail");
                    }

                    @Override
                    public boolean needUISafety() {
                        return false;
                    }
                });
                mtopBusiness.request(request,null);

            } else {
                //更新
                MtopAlinkCaseTemplateCaseUpdateRequest request = new MtopAlinkCaseTemplateCaseUpdateRequest();
                // The update reuses the same template, name, group, jsonValues and state as the
                // add; only the case id is extra.
                request.setTemplateId("1000203");
                request.setId(caseId);
                if (secSceneMode != null) {
                    request.setName(secSceneMode.name);
                    request.setSceneGroup("" + secSceneMode.sceneId);
                }

                request.setJsonValues(JSON.toJSONString(jsonValues));
                request.setState("1");
                mtopBusiness.setListener(new MTopBusiness.IListener() {
                    @Override
                    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                        ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest " +
                                "success");

                    }

                    @Override
                    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                        ALog.i("MtopAlinkCaseTemplateCaseUpdateRequest", "MtopAlinkCaseTemplateCaseUpdateRequest fail");

                    }

                    @Override
                    public boolean needUISafety() {
                        return false;
                    }
                });

                mtopBusiness.request(request,null);
            }

        }

    }
}
