/*
 * Lets the user set two daily time periods, each tied to a scene slot, and draws them as a
 * coloured bar spanning one reference day. setViews stores the page's views, creates empty period
 * holders and starts the template query. The enabled cases of refreshBarChart need barWidth from
 * initBarChatView and the formatter and day bounds from initDateBounds. Listener objects read and
 * write this controller's package-private fields directly, such as firstTime, firstEnabled and
 * panel, and call back into saveScene, sendSwitchOff, showTimePicker and refreshBarChart. Every
 * network call goes through a new MTopBusiness with its own listener class.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecModeTime;
import com.aliyun.alink.page.security.models.SecSceneMode;
import com.aliyun.alink.page.security.view.ModeSettingItem;
import com.aliyun.alink.page.security.view.TriggerItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import cyvolor.mtop.alink.app.core.MtopAlinkCaseTemplateCaseAddRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseActionRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseQueryRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseUpdateRequest;

public class SceneTimeController implements CommonHandler.MessageHandler {
    ToastHelper3 helper;
    View panel;
    AActivity activity;
    /**
     * Created by initDateBounds and shared by refreshBarChart and checkTimeConflict, so both of
     * those depend on that call having run.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Epoch millis of the reference day's 00:00 and 23:59, parsed in initDateBounds; their
     * difference is the time span the whole bar represents. Both stay 0 until that parse succeeds.
     */
    private long dayEndMillis;
    private long dayStartMillis;
    /**
     * Created on the first showTimePicker call and reused for every later call.
     */
    TimePickerView timePicker;
    /**
     * Set by TriggerEventListener when the trigger switch is toggled; closePage then reports
     * RESULT_OK.
     */
    boolean triggerChanged;
    /**
     * Trigger state that refreshViews applies to triggerItem and uses to show or hide the panel.
     */
    boolean triggerOn;
    /**
     * Holders for the two periods, replaced with fresh objects in setViews. A value of -1 in a
     * field means that part is unset, as resetTime writes and every reader here checks.
     */
    SecModeTime firstTime;
    SecModeTime secondTime;
    /**
     * Pixel width of the full bar, set in initBarChatView; each segment's width is a share of it.
     */
    private int barWidth;
    /**
     * HH:mm parser, created on first use in showTimePicker.
     */
    private SimpleDateFormat timeFormat;
    private AppTitleBar titleBar;
    private TriggerItem triggerItem;
    ModeSettingItem firstModeItem;
    ModeSettingItem secondModeItem;
    LinearLayout barChartLayout;
    /**
     * Launch intent passed to setViews; saveScene reads the uuid extra from it before overwriting
     * that value.
     */
    private Intent intent;
    /**
     * Server ids of the saved scenes for slots 1 and 2. An empty id makes saveScene send an add
     * request instead of an update.
     */
    String firstSceneId;
    String secondSceneId;
    /**
     * Whether each period is switched on; refreshBarChart chooses its layout from this pair.
     */
    boolean firstEnabled;
    boolean secondEnabled;
    /**
     * Sent as the creator in sendSwitchOff; starts as null.
     */
    String creator;

    /**
     * Bound to the main looper, with this controller as the receiver of its messages.
     */
    private CommonHandler handler;

    /**
     * Starts with both periods disabled, empty scene ids and zero day bounds. The views and time
     * holders are supplied later by setViews.
     */
    public SceneTimeController() {
        dayEndMillis = 0L;
        dayStartMillis = 0L;
        helper = new ToastHelper3();
        triggerOn = false;
        firstEnabled = false;
        secondEnabled = false;
        firstSceneId = "";
        secondSceneId = "";
        creator = null;
        handler = new CommonHandler(Looper.getMainLooper(), this);
    }

    /**
     * Stores the views and creates empty holders for both periods, then starts loadTemplate, which
     * reads the uuid extra from the activity. bindListeners and refreshViews read the fields set
     * here, so this call must come before them.
     */
    public void setViews(AActivity activity1, Intent intent1, View panelView,
                         AppTitleBar appTitleBar,
                         TriggerItem triggeItem,
                         ModeSettingItem firstModeSettingItem,
                         ModeSettingItem secondModeSettingItem) {
        activity = activity1;
        intent = intent1;
        panel = panelView;
        titleBar = appTitleBar;
        triggerItem = triggeItem;
        firstModeItem = firstModeSettingItem;
        secondModeItem = secondModeSettingItem;
        firstTime = new SecModeTime();
        secondTime = new SecModeTime();
        loadTemplate();
    }

    public void initBarChatView(LinearLayout linearLayout) {
        barChartLayout = linearLayout;
        // The chart is the screen width minus 30dp. For example, a 1080px screen where dip2px(30F)
        // gives 90 leaves a 990px bar.
        barWidth = ActivityUtils.getScreenWidthInPixel(activity) - ActivityUtils.dip2px(30F);
        // The first draw is deferred to a pre-draw listener that removes itself after one call.
        barChartLayout.getViewTreeObserver().addOnPreDrawListener(new BarChartPreDrawListener(this));
    }

    /**
     * Pads single digits for minute display: 5 gives "05" and 30 gives "30".
     */
    final String formatTwoDigits(int digit) {
        if (digit < 10) {
            return "0" + digit;
        } else {
            return digit + "";
        }
    }

    // Segment flags: 101 = first mode, 102 = second mode, 103 = idle time.
    final void refreshBarChart() {
        // Does nothing until initBarChatView has supplied the layout. Each case clears the layout
        // and rebuilds it from left to right. Each width is a time span in millis times barWidth,
        // divided by dayLength. The multiplication is done in long so the product fits before it
        // is cut back to int.
        if (barChartLayout != null) {
            // After initDateBounds this is 23 h 59 min, or 86,340,000 ms.
            long dayLength = dayEndMillis - dayStartMillis;
            // Only the second period is on.
            if (secondEnabled && !firstEnabled) {
                try {
                    // Times are parsed on the same reference-day prefix as the day bounds, so
                    // their getTime() values can be compared with dayStartMillis and dayEndMillis.
                    Date startDate = dateFormat.parse((new StringBuilder()).append("3\u670815\u65e5").append(secondTime.startHour).append(":").append(formatTwoDigits(secondTime.startMin)).toString());
                    Date endDate = dateFormat.parse((new StringBuilder()).append("3\u670815\u65e5").append(secondTime.endHour).append(":").append(formatTwoDigits(secondTime.endMin)).toString());
                    // An end before its start means the period crosses midnight. It is drawn as a
                    // head piece from 00:00 to the end and a tail piece from the start to 23:59,
                    // with idle time between. Example with barWidth 990, for 22:00 to 06:00: the
                    // head is 21,600,000*990/86,340,000 = 247px, the tail is
                    // 7,140,000*990/86,340,000 = 81px, and 662px are left idle.
                    if (endDate.before(startDate)) {
                        int headWidth = (int) ((endDate.getTime() - dayStartMillis) * (long) barWidth / dayLength);
                        int tailWidth = (int) ((dayEndMillis - startDate.getTime()) * (long) barWidth / dayLength);
                        barChartLayout.removeAllViews();
                        barChartLayout.addView(createBarSegment(headWidth, 102));
                        // The idle width is the remainder, so the truncation in the two end pieces
                        // is absorbed here and the three pieces add up to exactly barWidth.
                        barChartLayout.addView(createBarSegment(barWidth - headWidth - tailWidth, 103));
                        barChartLayout.addView(createBarSegment(tailWidth, 102));
                    } else {
                        // A period that does not wrap is drawn as idle, then the period, then
                        // idle. Each of the three widths is truncated on its own, so their sum can
                        // fall a pixel or two short of barWidth.
                        int headWidth = (int) ((startDate.getTime() - dayStartMillis) * (long) barWidth / dayLength);
                        int tailWidth = (int) ((dayEndMillis - endDate.getTime()) * (long) barWidth / dayLength);
                        int spanWidth = (int) ((endDate.getTime() - startDate.getTime()) * (long) barWidth / dayLength);
                        barChartLayout.removeAllViews();
                        barChartLayout.addView(createBarSegment(headWidth, 103));
                        barChartLayout.addView(createBarSegment(spanWidth, 102));
                        barChartLayout.addView(createBarSegment(tailWidth, 103));
                    }
                } catch (ParseException e) {
                    // A parse failure happens before removeAllViews, so the previous segments stay
                    // on screen.
                    e.printStackTrace();
                }
            } else if (!secondEnabled && firstEnabled) {
                try {
                    Date startDate = dateFormat.parse((new StringBuilder()).append("3\u670815\u65e5").append(firstTime.startHour).append(":").append(formatTwoDigits(firstTime.startMin)).toString());
                    Date endDate = dateFormat.parse((new StringBuilder()).append("3\u670815\u65e5").append(firstTime.endHour).append(":").append(formatTwoDigits(firstTime.endMin)).toString());
                    if (endDate.before(startDate)) {
                        int headWidth = (int) ((endDate.getTime() - dayStartMillis) * (long) barWidth / dayLength);
                        int tailWidth = (int) ((dayEndMillis - startDate.getTime()) * (long) barWidth / dayLength);
                        barChartLayout.removeAllViews();
                        barChartLayout.addView(createBarSegment(headWidth, 101));
                        barChartLayout.addView(createBarSegment(barWidth - headWidth - tailWidth, 103));
                        barChartLayout.addView(createBarSegment(tailWidth, 101));
                    } else {
                        int headWidth = (int) ((startDate.getTime() - dayStartMillis) * (long) barWidth / dayLength);
                        int tailWidth = (int) ((dayEndMillis - endDate.getTime()) * (long) barWidth / dayLength);
                        int spanWidth = (int) ((endDate.getTime() - startDate.getTime()) * (long) barWidth / dayLength);
                        barChartLayout.removeAllViews();
                        barChartLayout.addView(createBarSegment(headWidth, 103));
                        barChartLayout.addView(createBarSegment(spanWidth, 101));
                        barChartLayout.addView(createBarSegment(tailWidth, 103));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (secondEnabled && firstEnabled) {
                try {
                    Date secondStart = dateFormat.parse((new StringBuilder()).append("3\u670815\u65e5").append(secondTime.startHour).append(":").append(formatTwoDigits(secondTime.startMin)).toString());
                    Date secondEnd = dateFormat.parse((new StringBuilder()).append("3\u670815\u65e5").append(secondTime.endHour).append(":").append(formatTwoDigits(secondTime.endMin)).toString());
                    Date firstStart = dateFormat.parse((new StringBuilder()).append("3\u670815\u65e5").append(firstTime.startHour).append(":").append(formatTwoDigits(firstTime.startMin)).toString());
                    Date firstEnd = dateFormat.parse((new StringBuilder()).append("3\u670815\u65e5").append(firstTime.endHour).append(":").append(formatTwoDigits(firstTime.endMin)).toString());
                    // Stays -1 when neither period wraps past midnight.
                    int leadingWidth = -1;
                    // The second period wraps midnight. The order is second head, idle, first,
                    // idle, second tail. The two gaps are firstStart minus secondEnd and
                    // secondStart minus firstEnd, which puts the first period between the two
                    // pieces of the second.
                    if (secondEnd.before(secondStart)) {
                        leadingWidth = (int) ((secondEnd.getTime() - dayStartMillis) * (long) barWidth / dayLength);
                        int tailWidth = (int) ((dayEndMillis - secondStart.getTime()) * (long) barWidth / dayLength);
                        int firstSpan = (int) ((firstEnd.getTime() - firstStart.getTime()) * (long) barWidth / dayLength);
                        barChartLayout.removeAllViews();
                        barChartLayout.addView(createBarSegment(leadingWidth, 102));
                        barChartLayout.addView(createBarSegment((int) ((firstStart.getTime() - secondEnd.getTime()) * (long) barWidth / dayLength), 103));
                        barChartLayout.addView(createBarSegment(firstSpan, 101));
                        barChartLayout.addView(createBarSegment((int) ((secondStart.getTime() - firstEnd.getTime()) * (long) barWidth / dayLength), 103));
                        barChartLayout.addView(createBarSegment(tailWidth, 102));
                    }
                    // Mirror of the case above with the roles swapped: the first period wraps, and
                    // the second sits between its head and tail.
                    if (firstEnd.before(firstStart)) {
                        leadingWidth = (int) ((firstEnd.getTime() - dayStartMillis) * (long) barWidth / dayLength);
                        int tailWidth = (int) ((dayEndMillis - firstStart.getTime()) * (long) barWidth / dayLength);
                        int secondSpan = (int) ((secondEnd.getTime() - secondStart.getTime()) * (long) barWidth / dayLength);
                        barChartLayout.removeAllViews();
                        barChartLayout.addView(createBarSegment(leadingWidth, 101));
                        barChartLayout.addView(createBarSegment((int) ((secondStart.getTime() - firstEnd.getTime()) * (long) barWidth / dayLength), 103));
                        barChartLayout.addView(createBarSegment(secondSpan, 102));
                        barChartLayout.addView(createBarSegment((int) ((firstStart.getTime() - secondEnd.getTime()) * (long) barWidth / dayLength), 103));
                        barChartLayout.addView(createBarSegment(tailWidth, 101));
                    }
                    // Neither period wraps. Comparing firstStart with secondEnd decides which one
                    // is drawn first. Example: second 01:00-05:00 and first 09:00-17:00 gives
                    // firstStart after secondEnd, so the order is idle, second, idle, first, idle.
                    if (leadingWidth == -1) {
                        int firstSpan = (int) ((firstEnd.getTime() - firstStart.getTime()) * (long) barWidth / dayLength);
                        int secondSpan = (int) ((secondEnd.getTime() - secondStart.getTime()) * (long) barWidth / dayLength);
                        if (firstStart.getTime() > secondEnd.getTime()) {
                            barChartLayout.removeAllViews();
                            barChartLayout.addView(createBarSegment((int) ((secondStart.getTime() - dayStartMillis) * (long) barWidth / dayLength), 103));
                            barChartLayout.addView(createBarSegment(secondSpan, 102));
                            barChartLayout.addView(createBarSegment((int) ((firstStart.getTime() - secondEnd.getTime()) * (long) barWidth / dayLength), 103));
                            barChartLayout.addView(createBarSegment(firstSpan, 101));
                            barChartLayout.addView(createBarSegment((int) ((dayEndMillis - firstEnd.getTime()) * (long) barWidth / dayLength), 103));
                        } else {
                            barChartLayout.removeAllViews();
                            barChartLayout.addView(createBarSegment((int) ((firstStart.getTime() - dayStartMillis) * (long) barWidth / dayLength), 103));
                            barChartLayout.addView(createBarSegment(firstSpan, 101));
                            barChartLayout.addView(createBarSegment((int) ((secondStart.getTime() - firstEnd.getTime()) * (long) barWidth / dayLength), 103));
                            barChartLayout.addView(createBarSegment(secondSpan, 102));
                            barChartLayout.addView(createBarSegment((int) ((dayEndMillis - secondEnd.getTime()) * (long) barWidth / dayLength), 103));
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (!secondEnabled && !firstEnabled) {
                // Neither period is on, so one idle segment fills the whole bar.
                barChartLayout.removeAllViews();
                barChartLayout.addView(createBarSegment(barWidth, 103));
            }
        }
    }

    /**
     * Builds one column of the given width: a 120dp-tall vertical container holding a 1dp coloured
     * line above a 119dp background block. Flags 101, 102 and 103 select the leave, sleep and home
     * resources. Any other flag leaves both child views with no background.
     */
    private View createBarSegment(int width, int flag) {
        LinearLayout segment = new LinearLayout(activity);
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(120F));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(1F));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(width, ActivityUtils.dip2px(119F));
        segment.setLayoutParams(layParams);
        segment.setOrientation(LinearLayout.VERTICAL);
        View lineView = new View(activity);
        lineView.setLayoutParams(lineParams);
        TextView textSeg = new TextView(activity);
        textSeg.setLayoutParams(textParams);
        if (103 == flag) {
            lineView.setBackgroundResource(R.color.sec_mode_home_bg);
            textSeg.setBackgroundResource(R.drawable.bg_sec_mode_home);
        } else if (101 == flag) {
            lineView.setBackgroundResource(R.color.sec_mode_leave_bg);
            textSeg.setBackgroundResource(R.drawable.bg_sec_mode_leave);
        } else if (102 == flag) {
            lineView.setBackgroundResource(R.color.sec_mode_sleep_bg);
            textSeg.setBackgroundResource(R.drawable.bg_sec_mode_sleep);
        }
        segment.addView(lineView);
        segment.addView(textSeg);
        return segment;
    }

    /**
     * Attaches one listener object per view, each holding this controller; views that are null are
     * skipped. Both mode items get an 8dp left margin and the same description text for open and
     * close. refreshViews replaces that text once times are known. The second item uses
     * SceneModeSettingListener.
     */
    final void bindListeners() {
        if (titleBar != null) {
            titleBar.setBackListener(new TitleBarBackListener2(this));
        }
        if (triggerItem != null) {
            triggerItem.setOnTriggerEventListener(new TriggerEventListener(this));
        }
        if (firstModeItem != null) {
            firstModeItem.setItemMarginLeft(ActivityUtils.dip2px(8F));
            firstModeItem.setOpenDesc(activity.getString(R.string.sec_mode_time_setting_desc));
            firstModeItem.setCloseDesc(activity.getString(R.string.sec_mode_time_setting_desc));
            firstModeItem.setOnModeSettingEventListener(new ModeSettingListener(this));
        }
        if (secondModeItem != null) {
            secondModeItem.setItemMarginLeft(ActivityUtils.dip2px(8F));
            secondModeItem.setOpenDesc(activity.getString(R.string.sec_mode_time_setting_desc));
            secondModeItem.setCloseDesc(activity.getString(R.string.sec_mode_time_setting_desc));
            secondModeItem.setOnModeSettingEventListener(new SceneModeSettingListener(this));
        }
    }

    // Times are placed on a fixed reference day so they can be compared.
    final void initDateBounds() {
        // The pattern has no year field, so SimpleDateFormat puts every parsed value in 1970. As a
        // result, strings with the same date prefix compare purely by time of day.
        dateFormat = new SimpleDateFormat("MM\u6708dd\u65e5HH:mm", Locale.getDefault());
        try {
            // If either parse fails, the bounds keep their previous values, which are 0 at first.
            dayStartMillis = dateFormat.parse("3\u670815\u65e500:00").getTime();
            dayEndMillis = dateFormat.parse("3\u670815\u65e523:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an off action for slot 1 or 2 using the stored scene id; any other slot sets no id.
     * The response goes to SceneCaseTemplateUpdateListener.
     */
    final void sendSwitchOff(int slot) {
        MTopBusiness mtop = new MTopBusiness();
        MtopAlinkCaseTemplateCaseActionRequest req = new MtopAlinkCaseTemplateCaseActionRequest();
        req.setCreator(creator);
        if (slot == 1) {
            req.setId(firstSceneId);
        }
        if (slot == 2) {
            req.setId(secondSceneId);
        }
        req.setSwitchKey("off");
        mtop.setListener(new SceneCaseTemplateUpdateListener(this));
        mtop.request(req, null);
    }

    /**
     * Queries this device's cases by the uuid extra and a fixed template id;
     * SceneListQueryListener receives the result.
     */
    private void loadTemplate() {
        MtopAlinkCaseTemplateCaseQueryRequest mtopQuery = new MtopAlinkCaseTemplateCaseQueryRequest();
        mtopQuery.setDeviceUuid(activity.getIntent().getStringExtra("uuid"));
        mtopQuery.setTemplateId("1000203");
        MTopBusiness mtop = new MTopBusiness();
        mtop.setListener(new SceneListQueryListener(this));
        mtop.request(mtopQuery, null);
    }

    /**
     * Copies controller state into the views. If triggerItem's checked state differs from
     * triggerOn, it is only re-checked and the panel is left alone. Panel visibility is set only
     * when the two already match.
     */
    final void refreshViews() {
        if (triggerItem != null) {
            if (triggerOn != triggerItem.isChecked()) {
                triggerItem.setChecked(triggerOn);
            } else if (triggerOn) {
                if (panel != null) {
                    panel.setVisibility(View.VISIBLE);
                }
            } else if (panel != null) {
                panel.setVisibility(View.GONE);
            }
        }
        if (firstModeItem != null) {
            // When enabled, the first item also gets switchButton before setChecked; when
            // disabled, it only gets setChecked(false).
            if (firstEnabled) {
                firstModeItem.switchButton(firstEnabled);
                firstModeItem.setChecked(firstEnabled);
            } else {
                firstModeItem.setChecked(firstEnabled);
            }
            // Descriptions change only when both hours are set. Otherwise the text from
            // bindListeners, or the empty strings from resetTime, stays in place.
            if (firstTime.startHour != -1 && firstTime.endHour != -1) {
                String openText, closeText;
                // Hours up to 12 use the am label with the hour unchanged; later hours use the pm
                // label with 12 subtracted. So 12:30 reads am 12:30 and 18:05 reads pm 6:05.
                if (firstTime.startHour <= 12) {
                    openText = activity.getString(R.string.sec_mode_setting_time_am) + " " + firstTime.startHour + ":" + formatTwoDigits(firstTime.startMin);
                } else {
                    openText = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (firstTime.startHour - 12) + ":" + formatTwoDigits(firstTime.startMin);
                }
                if (firstTime.endHour <= 12) {
                    closeText = activity.getString(R.string.sec_mode_setting_time_am) + " " + firstTime.endHour + ":" + formatTwoDigits(firstTime.endMin);
                } else {
                    closeText = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (firstTime.endHour - 12) + ":" + formatTwoDigits(firstTime.endMin);
                }
                firstModeItem.setOpenDesc(openText);
                firstModeItem.setCloseDesc(closeText);
            }
        }
        if (secondModeItem != null) {
            // switchButton runs for the second item when its checked state already equals
            // secondEnabled; otherwise only setChecked runs.
            if (secondEnabled == secondModeItem.isChecked()) {
                secondModeItem.switchButton(secondEnabled);
                secondModeItem.setChecked(secondEnabled);
            } else {
                secondModeItem.setChecked(secondEnabled);
            }
            if (secondTime.startHour != -1 && secondTime.endHour != -1) {
                String openSecText, closeSecText;
                if (secondTime.startHour <= 12) {
                    openSecText = activity.getString(R.string.sec_mode_setting_time_am) + " " + secondTime.startHour + ":" + formatTwoDigits(secondTime.startMin);
                } else {
                    openSecText = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (secondTime.startHour - 12) + ":" + formatTwoDigits(secondTime.startMin);
                }
                if (secondTime.endHour <= 12) {
                    closeSecText = activity.getString(R.string.sec_mode_setting_time_am) + " " + secondTime.endHour + ":" + formatTwoDigits(secondTime.endMin);
                } else {
                    closeSecText = activity.getString(R.string.sec_mode_setting_time_pm) + " " + (secondTime.endHour - 12) + ":" + formatTwoDigits(secondTime.endMin);
                }
                secondModeItem.setOpenDesc(openSecText);
                secondModeItem.setCloseDesc(closeSecText);
            }
        }
    }

    /**
     * Hardware back takes the same path as the title bar's back action.
     */
    public void onBackPress() {
        closePage();
    }

    /**
     * Does nothing if ActivityUtils reports the activity as finished. RESULT_OK is set only after
     * the trigger switch was toggled; otherwise the activity's result is left as it was.
     */
    final void closePage() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            if (triggerChanged) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }

    /**
     * slot 101 or 102 selects the first or second period, and mode 101 or 102 selects its start or
     * end. The picker opens on that stored time, or on 12:00 when the time is unset or the slot or
     * mode is not one of these.
     */
    final void showTimePicker(int slot, final int mode) {
        if (timePicker == null) {
            // Built once with the 12-hour hours-and-minutes type, cyclic and cancelable. Later
            // calls only set its title, time and listener.
            timePicker = new TimePickerView(activity, TimePickerView.Type.HOURS_MINS_12);
            timePicker.setCyclic(true);
            timePicker.setCancelable(true);
            timePicker.summitShouldDismiss(false);
        }
        timePicker.setTitle(activity.getString(R.string.sec_mode_setting_time_picker));
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        String timeText = "12:00";
        if (101 == slot) {
            // Returns without showing the picker if this period's holder is missing.
            if (firstTime == null) {
                return;
            }
            if (101 == mode) {
                if (firstTime.startHour != -1) {
                    timeText = firstTime.startHour + ":" + formatTwoDigits(firstTime.startMin);
                }
            } else if (102 == mode) {
                if (firstTime.endHour != -1) {
                    timeText = firstTime.endHour + ":" + formatTwoDigits(firstTime.endMin);
                }
            }
        } else if (102 == slot) {
            if (secondTime == null) {
                return;
            }
            if (101 == mode) {
                if (secondTime.startHour != -1) {
                    timeText = secondTime.startHour + ":" + formatTwoDigits(secondTime.startMin);
                }
            } else if (102 == mode) {
                if (secondTime.endHour != -1) {
                    timeText = secondTime.endHour + ":" + formatTwoDigits(secondTime.endMin);
                }
            }
        }
        if (timeText != null) {
            try {
                timePicker.setTime(timeFormat.parse(timeText));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The picker is reused, so each call installs a new TimePickerCallback bound to the
        // current slot and mode.
        timePicker.setOnTimeSelectListener(new TimePickerCallback(this, slot, mode));
        timePicker.show();
    }

    /**
     * Sets all four fields of a period to -1 and blanks its item's descriptions, but only while
     * that period is disabled, so an enabled period is left untouched. The slot uses the 101/102
     * codes, not the 1/2 that saveScene uses.
     */
    final void resetTime(int slot) {
        if (102 == slot) {
            if (secondTime != null && !secondEnabled) {
                secondTime.startHour = -1;
                secondTime.startMin = -1;
                secondTime.endHour = -1;
                secondTime.endMin = -1;
                if (secondModeItem != null) {
                    secondModeItem.setOpenDesc("");
                    secondModeItem.setCloseDesc("");
                }
            }
        } else if (101 == slot && firstTime != null && !firstEnabled) {
            firstTime.startHour = -1;
            firstTime.startMin = -1;
            firstTime.endHour = -1;
            firstTime.endMin = -1;
            if (firstModeItem != null) {
                firstModeItem.setOpenDesc("");
                firstModeItem.setCloseDesc("");
            }
        }
    }

    /**
     * Compares a candidate period with a base period and returns 201, 202 or 203. With
     * checkEnabled true, it returns 202 if either candidate end falls inside the base (bounds
     * included), or if a non-wrapping candidate covers a non-wrapping base. It returns 201 for a
     * candidate whose start equals its end, or for a wrapping candidate against a wrapping base.
     * Anything else gives 203.
     */
    int checkTimeConflict(SecModeTime check, SecModeTime base, boolean checkEnabled) {
        if (checkEnabled) {
            try {
                SimpleDateFormat sdf = dateFormat;
                StringBuilder sb = new StringBuilder();
                sb.append("3\u670815\u65e5").append(base.startHour).append(":").append(formatTwoDigits(base.startMin));
                Date baseOpen = sdf.parse(sb.toString());
                sdf = dateFormat;
                sb = new StringBuilder();
                sb.append("3\u670815\u65e5").append(base.endHour).append(":").append(formatTwoDigits(base.endMin));
                Date baseClose = sdf.parse(sb.toString());
                // For a base that crosses midnight, the close is parsed again with a different
                // date prefix. Only whether this value is null is used later, to switch the inside
                // test from AND to OR.
                Date baseTempClose = null;
                if (baseClose.before(baseOpen)) {
                    sdf = dateFormat;
                    sb = new StringBuilder();
                    sb.append("3\u670816\u65e5").append(base.endHour).append(":").append(formatTwoDigits(base.endMin));
                    baseTempClose = sdf.parse(sb.toString());
                }
                Date checkOpen = null;
                if (check.startHour != -1) {
                    sdf = dateFormat;
                    sb = new StringBuilder();
                    sb.append("3\u670815\u65e5").append(check.startHour).append(":").append(formatTwoDigits(check.startMin));
                    checkOpen = sdf.parse(sb.toString());
                    if (baseTempClose == null) {
                        // For a non-wrapping base, inside means between open and close. Example:
                        // base 09:00-17:00 and candidate start 12:00 gives 202.
                        if (checkOpen.getTime() >= baseOpen.getTime() && checkOpen.getTime() <= baseClose.getTime()) {
                            return 202;
                        }
                    } else if (checkOpen.getTime() >= baseOpen.getTime() || checkOpen.getTime() <= baseClose.getTime()) {
                        return 202;
                    }
                }
                if (check.endHour != -1) {
                    sdf = dateFormat;
                    sb = new StringBuilder();
                    sb.append("3\u670815\u65e5").append(check.endHour).append(":").append(formatTwoDigits(check.endMin));
                    Date checkClose = sdf.parse(sb.toString());
                    if (baseTempClose == null) {
                        if (checkClose.getTime() >= baseOpen.getTime() && checkClose.getTime() <= baseClose.getTime()) {
                            return 202;
                        }
                    } else if (checkClose.getTime() >= baseOpen.getTime() || checkClose.getTime() <= baseClose.getTime()) {
                        return 202;
                    }
                    if (check.startHour != -1) {
                        if (checkOpen == null) {
                            sdf = dateFormat;
                            sb = new StringBuilder();
                            sb.append("3\u670815\u65e5").append(check.startHour).append(":").append(formatTwoDigits(check.startMin));
                            checkOpen = sdf.parse(sb.toString());
                        }
                        // A zero-length candidate, for example 08:00 to 08:00, gives 201 when
                        // neither end is inside the base.
                        if (checkClose.getTime() == checkOpen.getTime()) {
                            return 201;
                        }
                        if (baseTempClose == null) {
                            if (checkClose.getTime() > checkOpen.getTime() && checkClose.getTime() >= baseClose.getTime() && checkOpen.getTime() <= baseOpen.getTime()) {
                                return 202;
                            }
                        } else if (checkOpen.getTime() > checkClose.getTime()) {
                            return 201;
                        }
                    }
                }
                return 203;
            } catch (ParseException e) {
                // A parse failure falls through to the final return of 203.
                e.printStackTrace();
            }
        } else {
            // With checkEnabled false the base is ignored; the result is 201 only when both ends
            // are set and equal, otherwise 203.
            try {
                Date openTime = null;
                if (check.startHour != -1) {
                    SimpleDateFormat sdf = dateFormat;
                    StringBuilder sb = new StringBuilder();
                    sb.append("3\u670815\u65e5").append(check.startHour).append(":").append(formatTwoDigits(check.startMin));
                    openTime = sdf.parse(sb.toString());
                }
                Date closeTime = null;
                if (check.endHour != -1) {
                    SimpleDateFormat sdf2 = dateFormat;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("3\u670815\u65e5").append(check.endHour).append(":").append(formatTwoDigits(check.endMin));
                    closeTime = sdf2.parse(sb2.toString());
                }
                if (openTime != null && closeTime != null && openTime.getTime() == closeTime.getTime()) {
                    return 201;
                }
                return 203;
            } catch (ParseException e) {
                e.printStackTrace();
                return 203;
            }
        }
        return 203;
    }

    /**
     * Builds the scene payload for one period. It sends an add request when the slot has no stored
     * scene id, or an update request when it has one. The slot number, 1 or 2, is used as the
     * SecSceneMode map key, as the OnOff_Arm value and to pick the scene id.
     */
    void saveScene(int slot, String name, SecModeTime mode) {
        HashMap<String, String> jsonVal = new HashMap<String, String>();
        jsonVal.put("deviceUuid", intent.getStringExtra("uuid"));
        List<String> attrSet = new ArrayList<String>();
        attrSet.add("OnOff_Arm");
        SecSceneMode sceneMode = null;
        if (SecHome.getInstance().getSceneModeMap() != null) {
            sceneMode = SecHome.getInstance().getSceneModeMap().get(slot);
        }
        // Overwrites the deviceUuid taken from the stored intent with the one from the activity's
        // current intent.
        jsonVal.put("deviceUuid", activity.getIntent().getStringExtra("uuid"));
        // Nothing is sent unless all four time fields are set.
        if (mode.startHour == -1 || mode.startMin == -1 || mode.endHour == -1 || mode.endMin == -1) {
            return;
        }
        // The start goes in firstHour/firstMinute and the end in secondHour/secondMinute, as
        // unpadded decimal strings: 07:05 becomes "7" and "5".
        jsonVal.put("firstHour", "" + mode.startHour);
        jsonVal.put("firstMinute", "" + mode.startMin);
        jsonVal.put("secondHour", "" + mode.endHour);
        jsonVal.put("secondMinute", "" + mode.endMin);
        JSONObject actionParams = new JSONObject();
        JSONObject modeVal = new JSONObject();
        modeVal.put("value", String.valueOf(slot));
        actionParams.put("OnOff_Arm", modeVal);
        actionParams.put("attrSet", attrSet);
        // When the activity's intent carries current_mode_type, a second action with that value is
        // added to the payload next to the first.
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("current_mode_type"))) {
            JSONObject mActionParams = new JSONObject();
            JSONObject mModeVal = new JSONObject();
            mModeVal.put("value", activity.getIntent().getStringExtra("current_mode_type"));
            mActionParams.put("OnOff_Arm", mModeVal);
            List<String> mattrSet = new ArrayList<String>();
            mattrSet.add("OnOff_Arm");
            mActionParams.put("attrSet", mattrSet);
            jsonVal.put("secondActionParams", JSON.toJSONString(mActionParams));
        }
        jsonVal.put("firstActionParams", JSON.toJSONString(actionParams));
        // The time zone and week values are fixed strings sent with every save.
        jsonVal.put("timeZone", "GMT+8");
        jsonVal.put("week", "2,3,4,5,6,7,1");
        MTopBusiness mtop = new MTopBusiness();
        String sceneId = null;
        // A stored id is used only if it is non-empty and matches the slot: slot 1 uses
        // firstSceneId and slot 2 uses secondSceneId.
        if (!TextUtils.isEmpty(firstSceneId) && slot == 1) {
            sceneId = firstSceneId;
        }
        if (!TextUtils.isEmpty(secondSceneId) && slot == 2) {
            sceneId = secondSceneId;
        }
        if (TextUtils.isEmpty(sceneId)) {
            MtopAlinkCaseTemplateCaseAddRequest req = new MtopAlinkCaseTemplateCaseAddRequest();
            req.setTemplateId("1000203");
            // Name and scene group come from the SecHome map entry for this slot when one exists;
            // without an entry they are not set.
            if (sceneMode != null) {
                req.setName(sceneMode.name);
                req.setSceneGroup("" + sceneMode.sceneId);
            }
            req.setJsonValues(JSON.toJSONString(jsonVal));
            req.setState("1");
            // SceneCaseAddListener handles the add response; updates go to SceneUpdateListener
            // below.
            mtop.setListener(new SceneCaseAddListener(this));
            mtop.request(req, null);
        } else {
            MtopAlinkCaseTemplateCaseUpdateRequest req = new MtopAlinkCaseTemplateCaseUpdateRequest();
            req.setTemplateId("1000203");
            req.setId(sceneId);
            if (sceneMode != null) {
                req.setName(sceneMode.name);
                req.setSceneGroup("" + sceneMode.sceneId);
            }
            req.setJsonValues(JSON.toJSONString(jsonVal));
            req.setState("1");
            mtop.setListener(new SceneUpdateListener(this));
            mtop.request(req, null);
        }
    }

    /**
     * Receives messages from the main-looper handler; it reads the message code and takes no other
     * action.
     */
    @Override
    public void handleMessage(Message msg) {
        int id = msg.what;
    }
}
