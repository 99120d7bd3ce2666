/*
 * Lets the user create a new timed on/off schedule for a device, or edit an existing one, using
 * start and stop time pickers, on/off/on_off tabs, a repeat-days row and a ringtone row. In add
 * mode the tabs offered come from the types in DeviceInfo.getDeviceInfo(). In edit mode
 * initArguments asks TimingBusiness for the stored case, and onTimingBusinessResultEvent fills the
 * view from the reply. Chosen times live in the tags of the start and stop text views as hour *
 * 100 + minute, the selected tab in onOffLayout's tag, and a repeat marker in repeatText's tag;
 * updateSaveEnabled reads these tags to enable save. Save builds a jsonValues map shaped by the
 * templateId and sends an add or update request, whose result event shows a toast and returns
 * through TimingActivity.back().
 */
package com.aliyun.alink.page.soundbox.timing.timingdetailpage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.timing.TimingActivity;
import com.aliyun.alink.page.soundbox.timing.business.TimingData;
import com.aliyun.alink.page.soundbox.timing.data.DeviceInfo;
import com.aliyun.alink.page.soundbox.timing.data.ViewPeriod;
import com.aliyun.alink.page.soundbox.timing.event.TimingBusinessResultEvent;
import com.aliyun.alink.page.soundbox.timing.event.TimingPeriodEvent;
import com.aliyun.alink.page.soundbox.timing.ringtone.RingtoneActivity;
import com.aliyun.alink.page.web.internal.events.ActivityResultEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.ResourceIds;
import unnamed.TimingBusiness;
import unnamed.TimingPeriodDialog;

/**
 * TimingBusinessResultEvent is received on the Activity channel and routed to
 * onTimingBusinessResultEvent. ActivityResultEvent arrives on the Self channel and goes to
 * onAEventActivityResult, which handles the ringtone picker's reply; the method names here are
 * strings, so renaming either method means changing them here too.
 */
@InjectAEvent(
    {
        @InjectAEvent.Listener(
            channel = InjectAEvent.Channel.Activity,
            eventClass = TimingBusinessResultEvent.class,
            method = "onTimingBusinessResultEvent"
        ),
        @InjectAEvent.Listener(
            channel = InjectAEvent.Channel.Self,
            eventClass = ActivityResultEvent.class,
            method = "onAEventActivityResult"
        ),
    }
)
public class TimingDetailFragment extends AFragment {

    // Re-read from the system setting in onViewCreated and refreshTimeViews to configure both
    // pickers; formatTime checks the setting itself instead of reading this field.
    private boolean is24Hour = true;
    // Taken from the "KEY_ADD_OR_OFF" argument, which defaults to true when the key is missing;
    // stays false when the fragment has no arguments at all.
    private boolean addMode = false;
    // The stored case loaded in edit mode and later sent back by submitUpdateTiming; add mode
    // leaves it null and builds a fresh TimingData on save.
    private TimingData timingData = null;
    // The repeat-days value: ViewPeriod.convertDayOfWeek turns it into display text, it is written
    // as "week" into jsonValues on save, and it is handed to TimingPeriodDialog when the repeat
    // row is tapped.
    private String week = null;
    // Created once in onCreate, and each instance is shared by every view of its kind; the
    // handlers tell the views apart by id.
    private TimeChangedListener timeChangedListener = null;
    private ClickListener clickListener = null;

    // These three flags are only ever set to true, by initViewStatus2 from device types or a
    // templateId, and submitAddTiming reads them to pick the templateId.
    private boolean appOnOff = false;
    private boolean upgradeOn = false;
    private boolean rebootOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here because onViewCreated, which runs after onCreate, attaches these instances to
        // the views.
        timeChangedListener = new TimeChangedListener();
        clickListener = new ClickListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        return inflater.inflate(ResourceIds.Layout.fragment_timing_timingdetail_soundbox, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before the pickers are set up so they open in the user's 12- or 24-hour format.
        is24Hour = DateFormat.is24HourFormat(getActivity());

        startTimeLayout.setOnClickListener(clickListener);
        startPicker.setOnTimeChangedListener(timeChangedListener);
        startPicker.setIs24HourView(is24Hour);

        stopTimeLayout.setOnClickListener(clickListener);
        stopPicker.setOnTimeChangedListener(timeChangedListener);
        stopPicker.setIs24HourView(is24Hour);

        repeaterLayout.setOnClickListener(clickListener);

        onOffButton.setOnClickListener(clickListener);
        onButton.setOnClickListener(clickListener);
        offButton.setOnClickListener(clickListener);

        saveButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        ringtoneLayout.setOnClickListener(clickListener);

        // Listeners are wired before this call, so add mode fills the view right away, while edit
        // mode shows the loading view and waits for the business result.
        initArguments(getArguments());

        // The handler is named by string, so renaming onTimingPeriodEvent needs this argument
        // changed as well.
        AlinkApplication.attachListener(this, this, "onTimingPeriodEvent", TimingPeriodEvent.class);

        // This runs after initArguments, so the "on" tab state is applied here only when
        // initViewStatus2 set no tab.
        if (null == onOffLayout.getTag()) {
            onOffLayout.setTag("on");
            updateTabState("on");
        }
        // Evaluated after the tab tag is settled, because in add mode the result depends on that
        // tag.
        updateSaveEnabled();
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before the views go away, so later picker changes no longer reach
        // onTimeChanged and its tag and save-state updates.
        startPicker.setOnTimeChangedListener(null);
        stopPicker.setOnTimeChangedListener(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the page, so a 12/24-hour setting changed elsewhere shows in
        // both pickers and both time texts.
        refreshTimeViews();
    }

    // Stores the chosen days and redraws the repeat row; updateRepeatText sets the repeat tag that
    // add mode needs before save is enabled.
    public void onTimingPeriodEvent(TimingPeriodEvent event) {
        if (null != event) {
            week = event.dayOfWeek;
            updateRepeatText(week);
            updateSaveEnabled();
        }
    }

    // Add mode sets up the view right away with a null timingData, which initViewStatus2 ignores
    // in that mode. Edit mode sends a request only when an id is present and non-empty and a
    // creator key exists; the view is filled later by onTimingBusinessResultEvent.
    private void initArguments(Bundle arguments) {
        if (null != arguments) {
            addMode = arguments.getBoolean("KEY_ADD_OR_OFF", true);
            if (addMode) {
                week = null;
                initViewStatus2(addMode, DeviceInfo.getDeviceInfo(), timingData);
            } else {
                if (arguments.containsKey("KEY_ID")) {
                    loadView.showLoading(0, 0);
                    String caseId = arguments.getString("KEY_ID");
                    if (!TextUtils.isEmpty(caseId) && arguments.containsKey("KEY_CREATOR")) {
                        String creator = arguments.getString("KEY_CREATOR");
                        TimingBusiness.requestTiming(caseId, creator);
                    }
                }
            }
        }
    }

    // isAdded() skips replies that arrive once the fragment is detached, when its views and
    // activity can no longer be used. The reply is dispatched on its method string: get fills the
    // view, while add and update report the result and leave the page.
    public void onTimingBusinessResultEvent(TimingBusinessResultEvent event) {
        if (event != null && isAdded()) {
            loadView.hide();

            if ("mtop.alink.case.template.case.get".equals(event.method)) {
                if (null != event.data) {
                    timingData = (TimingData)event.data;
                    if (null != timingData && timingData.jsonValues != null) {
                        // jsonValues is round-tripped through a JSON string so "week" can be read
                        // whatever map type it holds; the ringtone row shows the case's name.
                        JSONObject jsonObject = JSON.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(timingData.jsonValues));
                        week = jsonObject.getString("week");
                        ringtoneText.setText(timingData.name);
                    }
                } else {
                    // A failed load clears the case and week, shows the failure toast and leaves
                    // the page.
                    timingData = null;
                    week = null;
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_failed_requestUpdateTiming, Toast.LENGTH_SHORT).show();
                    if (getActivity() instanceof TimingActivity) {
                        ((TimingActivity)getActivity()).back();
                    }
                }
                // With addMode false and a null timingData, initViewStatus2 returns at its first
                // check and changes nothing.
                initViewStatus2(addMode, DeviceInfo.getDeviceInfo(), timingData);
            } else if ("mtop.alink.case.template.case.add".equals(event.method)) {
                // The add counts as succeeded only when data and result are both present and the
                // result code equals "1000"; the page goes back in either case.
                if (null != event.data && null != event.result && "1000".equals(event.result.code)) {
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_succeed_requestAddTiming, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_failed_requestAddTiming, Toast.LENGTH_SHORT).show();
                }
                if (getActivity() instanceof TimingActivity) {
                    ((TimingActivity)getActivity()).back();
                }
            } else if ("mtop.alink.case.template.case.update".equals(event.method)) {
                // Same success rule as the add branch, using the update toasts.
                if (null != event.data && null != event.result && "1000".equals(event.result.code)) {
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_succeed_requestUpdateTiming, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_failed_requestUpdateTiming, Toast.LENGTH_SHORT).show();
                }
                if (getActivity() instanceof TimingActivity) {
                    ((TimingActivity)getActivity()).back();
                }
            }
        }
    }

    // Add mode needs a device uuid and at least one type, and edit mode needs a templateId;
    // otherwise the method returns with the views as laid out. After that every tab button and
    // both time rows are hidden and collapsed, and only what the data calls for is shown again.
    private void initViewStatus2(boolean addMode, DeviceInfo deviceInfo, TimingData timingInfo) {
        do {
            if (addMode) {
                if (null == deviceInfo || TextUtils.isEmpty(deviceInfo.uuid) || null == deviceInfo.type || deviceInfo.type.length < 1) {
                    return;
                }
            } else {
                if (null == timingInfo || TextUtils.isEmpty(timingInfo.templateId)) {
                    return;
                }
            }
        } while(false);

        onOffLayout.setVisibility(View.GONE);
        onButton.setVisibility(View.GONE);
        offButton.setVisibility(View.GONE);
        onOffButton.setVisibility(View.GONE);

        startTimeLayout.setVisibility(View.GONE);
        startPicker.setVisibility(View.GONE);
        // Blocking descendant focus keeps the picker's inner fields from taking focus while the
        // rows are being rebuilt.
        startPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        startArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);

        stopTimeLayout.setVisibility(View.GONE);
        stopPicker.setVisibility(View.GONE);
        stopPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        stopArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);

        String tabTag;
        // Each recognized type shows its tab button and seeds the matching picker and time tag
        // with the current time. Tab priority: any "on_off" wins, an on-type replaces anything but
        // "on_off", and "off" is kept only when no tab is set yet. For types ["off","on"] the tag
        // goes "off" then "on"; for ["on","off"] it stays "on".
        if (addMode) {
            int hour = 0;
            int minute = 0;

            int actionCount = 0;
            tabTag = null;
            Calendar time = Calendar.getInstance();
            hour = time.get(Calendar.HOUR_OF_DAY);
            minute = time.get(Calendar.MINUTE);

            String type = null;
            for (int i = 0, length = deviceInfo.type.length; i < length; ++i) {
                type = deviceInfo.type[i];
                if (TextUtils.isEmpty(type)) {
                    continue;
                }

                if ("on".equalsIgnoreCase(type) ||
                    "upgrade_on".equalsIgnoreCase(type) ||
                    "reboot_on".equalsIgnoreCase(type)) {
                    onButton.setVisibility(View.VISIBLE);
                    startPicker.setCurrentHour(hour);
                    startPicker.setCurrentMinute(minute);
                    // Time is packed as hour * 100 + minute, so 14:30 is stored as 1430;
                    // refreshTimeViews unpacks it with / 100 and % 100.
                    startTimeText.setTag(hour * 100 + minute);

                    tabTag = "on_off".equalsIgnoreCase(tabTag) ? tabTag : "on";
                    if ("upgrade_on".equalsIgnoreCase(type)) {
                        upgradeOn = true;
                    }
                    if ("reboot_on".equalsIgnoreCase(type)) {
                        rebootOn = true;
                    }
                    // The device name becomes the ringtone row's text, but only for an on-type
                    // entry with a non-empty name.
                    if (!TextUtils.isEmpty(deviceInfo.name)) {
                        ringtoneText.setText(deviceInfo.name);
                    }

                    ++actionCount;
                } else if ("off".equalsIgnoreCase(type)) {
                    offButton.setVisibility(View.VISIBLE);
                    stopPicker.setCurrentHour(hour);
                    stopPicker.setCurrentMinute(minute);
                    stopTimeText.setTag(hour * 100 + minute);

                    tabTag = null == tabTag ? type : tabTag;
                    ++actionCount;
                } else if ("on_off".equalsIgnoreCase(type) || "app_on_off".equalsIgnoreCase(type)) {
                    onOffButton.setVisibility(View.VISIBLE);
                    tabTag = "on_off";
                    if ("app_on_off".equalsIgnoreCase(type)) {
                        appOnOff = true;
                    }

                    startPicker.setCurrentHour(hour);
                    startPicker.setCurrentMinute(minute);
                    startTimeText.setTag(hour * 100 + minute);

                    stopPicker.setCurrentHour(hour);
                    stopPicker.setCurrentMinute(minute);
                    stopTimeText.setTag(hour * 100 + minute);

                    ++actionCount;
                }
            }

            onOffLayout.setTag(tabTag);
            // The tab bar appears only when more than one entry matched, so ["on","off"] shows it
            // and a single type hides it; the count is per entry, so a repeated type also counts.
            onOffLayout.setVisibility(1 < actionCount ? View.VISIBLE : View.GONE);
            updateTabState(tabTag);
            // Save starts disabled, and onViewCreated calls updateSaveEnabled afterwards to
            // re-check it against the tags.
            saveButton.setEnabled(false);
        } else {
            tabTag = null;
            String week = "";
            int hour = 0;
            int hour1 = 0;
            int hour2 = 0;
            int minute = 0;
            int minute1 = 0;
            int minute2 = 0;

            // getIntValue yields 0 for a missing key, and a parse failure is only logged, so any
            // time not found stays 00:00.
            try {
                JSONObject jsonObject = JSON.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(timingInfo.jsonValues));
                week = jsonObject.getString("week");

                hour = jsonObject.getIntValue("hour");
                minute = jsonObject.getIntValue("minute");

                hour1 = jsonObject.getIntValue("firstHour");
                minute1 = jsonObject.getIntValue("firstMinute");
                hour2 = jsonObject.getIntValue("secondHour");
                minute2 = jsonObject.getIntValue("secondMinute");
            } catch (Exception e) {
                ALog.e("TimingDetailFragment", "initViewStatus()", e);
            }

            // The templateId chooses the layout: "1000201", "1000502" and "1000503" use hour and
            // minute on the start picker; "1000202" uses them on the stop picker; "1000203" and
            // "1000501" put firstHour/firstMinute on start and secondHour/secondMinute on stop.
            // Any other id leaves tabTag null, so no time row is shown.
            do {
                if ("1000201".equalsIgnoreCase(timingInfo.templateId) ||
                    "1000502".equalsIgnoreCase(timingInfo.templateId) ||
                    "1000503".equalsIgnoreCase(timingInfo.templateId)) {
                    tabTag = "on";
                    if ("1000502".equalsIgnoreCase(timingInfo.templateId)) {
                        upgradeOn = true;
                    }
                    if ("1000503".equalsIgnoreCase(timingInfo.templateId)) {
                        rebootOn = true;
                    }

                    onButton.setVisibility(View.VISIBLE);
                    startPicker.setCurrentHour(hour);
                    startPicker.setCurrentMinute(minute);
                    startTimeText.setText(formatTime(hour, minute));
                    startTimeText.setTag(hour * 100 + minute);
                    break;
                }

                if ("1000202".equalsIgnoreCase(timingInfo.templateId)) {
                    tabTag = "off";
                    offButton.setVisibility(View.VISIBLE);
                    stopPicker.setCurrentHour(hour);
                    stopPicker.setCurrentMinute(minute);
                    stopTimeText.setText(formatTime(hour, minute));
                    stopTimeText.setTag(hour * 100 + minute);
                    break;
                }

                if ("1000203".equalsIgnoreCase(timingInfo.templateId) ||
                    "1000501".equalsIgnoreCase(timingInfo.templateId)) {
                    tabTag = "on_off";
                    if ("1000501".equalsIgnoreCase(timingInfo.templateId)) {
                        appOnOff = true;
                    }

                    onOffButton.setVisibility(View.VISIBLE);

                    startPicker.setCurrentHour(hour1);
                    startPicker.setCurrentMinute(minute1);
                    startTimeText.setText(formatTime(hour1, minute1));

                    stopPicker.setCurrentHour(hour2);
                    stopPicker.setCurrentMinute(minute2);
                    stopTimeText.setText(formatTime(hour2, minute2));

                    startTimeText.setTag(hour1 * 100 + minute1);
                    stopTimeText.setTag(hour2 * 100 + minute2);
                    break;
                }
            } while(false);
            // The local week shadows the field, so the parsed value is copied into the field here.
            this.week = week;

            // Edit mode enables save at once and hides the tab bar; submitUpdateTiming keeps the
            // loaded templateId, so the tab cannot be switched.
            saveButton.setEnabled(true);
            onOffLayout.setVisibility(View.GONE);
        }

        // In both branches the field holds the repeat value by this point; the add branch never
        // declares a local week.
        updateRepeatText(week);

        // A single-time tab opens its picker with the arrow up, while "on_off" shows both rows
        // with their pickers collapsed.
        if ("on".equalsIgnoreCase(tabTag)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            startPicker.setVisibility(View.VISIBLE);
            startArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_up);
        } else if ("off".equalsIgnoreCase(tabTag)) {
            stopTimeLayout.setVisibility(View.VISIBLE);
            stopPicker.setVisibility(View.VISIBLE);
            stopArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_up);
        } else if ("on_off".equalsIgnoreCase(tabTag)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            startPicker.setVisibility(View.GONE);
            startArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);

            stopTimeLayout.setVisibility(View.VISIBLE);
            stopPicker.setVisibility(View.GONE);
            stopArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
        }
    }

    // A tagged row shows its stored time in both text and picker, so 745 gives 07:45. An untagged
    // row gets the current time on its picker and the "unset" text, and the null tag keeps save
    // disabled in add mode.
    private void refreshTimeViews() {
        is24Hour = DateFormat.is24HourFormat(getActivity());
        startPicker.setIs24HourView(is24Hour);
        stopPicker.setIs24HourView(is24Hour);

        // Tags hold the chosen time as hour * 100 + minute
        // Start
        Object startTime = startTimeText.getTag();
        if (startTime != null) {
            int time = (Integer)startTime;
            startTimeText.setText(formatTime(time / 100, time % 100));
            startPicker.setCurrentHour(time / 100);
            startPicker.setCurrentMinute(time % 100);
        } else {
            Calendar time = Calendar.getInstance();
            int hour = time.get(Calendar.HOUR_OF_DAY);
            int minute = time.get(Calendar.MINUTE);
            startPicker.setCurrentHour(hour);
            startPicker.setCurrentMinute(minute);
            startTimeText.setText(ResourceIds.StringIds.timing_unset);
        }

        // Stop
        Object stopTime = stopTimeText.getTag();
        if (stopTime != null) {
            int time = (Integer)stopTime;
            stopTimeText.setText(formatTime(time / 100, time % 100));
            stopPicker.setCurrentHour(time / 100);
            stopPicker.setCurrentMinute(time % 100);
        } else {
            Calendar time = Calendar.getInstance();
            int hour = time.get(Calendar.HOUR_OF_DAY);
            int minute = time.get(Calendar.MINUTE);
            stopPicker.setCurrentHour(hour);
            stopPicker.setCurrentMinute(minute);
            stopTimeText.setText(ResourceIds.StringIds.timing_unset);
        }
    }

    // Edit mode always allows save. Add mode needs the tagged time of every row used by the
    // current tab plus the repeat tag; for example, "on_off" with a start time but no stop time
    // stays disabled, and a null or unknown tab disables it.
    private void updateSaveEnabled() {
        boolean saveEnable = true;
        do {
            if (addMode) {
                String tabTag = (String)onOffLayout.getTag();
                if ("on".equals(tabTag)) {
                    saveEnable = null != startTimeText.getTag() && null != repeatText.getTag();
                } else {
                    if ("off".equals(tabTag)) {
                        saveEnable = null != stopTimeText.getTag() && null != repeatText.getTag();
                    } else {
                        if ("on_off".equals(tabTag)) {
                            saveEnable = null != startTimeText.getTag() &&
                                null != stopTimeText.getTag() && null != repeatText.getTag();
                        } else {
                            saveEnable = false;
                        }
                    }
                }
            }
        } while(false);
        saveButton.setEnabled(saveEnable);
    }

    // Both rows are first hidden and collapsed, then the selected tab's rows are shown. The
    // selected button gets the two colour resources swapped against the other buttons; a null or
    // unknown tag leaves both rows hidden and the button colours as they were.
    private void updateTabState(String tabTag) {
        Resources res = getResources();
        startTimeLayout.setVisibility(View.GONE);
        startPicker.setVisibility(View.GONE);
        stopTimeLayout.setVisibility(View.GONE);
        stopPicker.setVisibility(View.GONE);
        startArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
        stopArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);

        if ("on".equalsIgnoreCase(tabTag)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            startPicker.setVisibility(View.VISIBLE);
            startArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_up);
            onButton.setTextColor(res.getColor(ResourceIds.Color2.color_ffffff));
            onButton.setBackgroundResource(ResourceIds.Color2.color_2ac9de);
            offButton.setTextColor(res.getColor(ResourceIds.Color2.color_2ac9de));
            offButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            onOffButton.setTextColor(res.getColor(ResourceIds.Color2.color_2ac9de));
            onOffButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
        } else if ("off".equalsIgnoreCase(tabTag)) {
            stopTimeLayout.setVisibility(View.VISIBLE);
            stopPicker.setVisibility(View.VISIBLE);
            stopArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_up);
            onButton.setTextColor(res.getColor(ResourceIds.Color2.color_2ac9de));
            onButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            offButton.setTextColor(res.getColor(ResourceIds.Color2.color_ffffff));
            offButton.setBackgroundResource(ResourceIds.Color2.color_2ac9de);
            onOffButton.setTextColor(res.getColor(ResourceIds.Color2.color_2ac9de));
            onOffButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
        } else if ("on_off".equalsIgnoreCase(tabTag)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            startPicker.setVisibility(View.GONE);
            stopTimeLayout.setVisibility(View.VISIBLE);
            stopPicker.setVisibility(View.GONE);
            startArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
            stopArrow.setImageResource(ResourceIds.Drawable2.ic_arrow_down);
            onButton.setTextColor(res.getColor(ResourceIds.Color2.color_2ac9de));
            onButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            offButton.setTextColor(res.getColor(ResourceIds.Color2.color_2ac9de));
            offButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            onOffButton.setTextColor(res.getColor(ResourceIds.Color2.color_ffffff));
            onOffButton.setBackgroundResource(ResourceIds.Color2.color_2ac9de);
        }
    }

    // An empty-string tag marks the repeat as chosen for updateSaveEnabled; it is set only when
    // convertDayOfWeek returns non-empty text and is never cleared here.
    private void updateRepeatText(String week) {
        String period = ViewPeriod.convertDayOfWeek(week);
        if (!TextUtils.isEmpty(period)) {
            repeatText.setText(period);
            repeatText.setTag("");
        }
    }

    // Converts any object into a JSONObject through a JSON string, then adds "attrSet" as an array
    // of its keys. The keys are read before the put, so "attrSet" is not listed itself:
    // {"power":1} becomes {"power":1,"attrSet":["power"]}.
    private JSONObject toJsonObject(Object obj) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(obj));
        jsonObject.put("attrSet", jsonObject.keySet().toArray());
        return jsonObject;
    }

    // Builds a new case from the live DeviceInfo and the pickers: deviceUuid, timeZone and week go
    // in first, then templateId, action params and times chosen by the tab tag. Single-time tabs
    // store "hour"/"minute"; "on_off" stores first* from the start picker and second* from the
    // stop picker.
    private void submitAddTiming() {
        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo();
        if (null == deviceInfo) {
            return;
        }

        TimingData timingData = new TimingData();

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("deviceUuid", deviceInfo.uuid);
        stringObjectHashMap.put("timeZone", getTimeZoneOffset());
        stringObjectHashMap.put("week", week);

        String tabTag = (String)onOffLayout.getTag();
        if ("on".equalsIgnoreCase(tabTag)) {
            // upgradeOn is tested before rebootOn, so when a device listed both types the upgrade
            // template is used.
            if (upgradeOn) {
                timingData.templateId = "1000502"; // upgrade
            } else if (rebootOn) {
                timingData.templateId = "1000503"; // reboot
                // method and params are added only when the device has a method, and a null
                // actions map is replaced by an empty one stored back on the device info.
                if (null != deviceInfo.method) {
                    stringObjectHashMap.put("method", deviceInfo.method);

                    if (null == deviceInfo.actions) {
                        deviceInfo.actions = new HashMap<String, Object>();
                    }
                    stringObjectHashMap.put("params", deviceInfo.actions);
                }
            } else {
                timingData.templateId = "1000201"; // on

                HashMap<String, Object> actions = deviceInfo.actions;
                stringObjectHashMap.put("firstActionParams", toJsonObject(actions.get("on")));
            }

            stringObjectHashMap.put("hour", startPicker.getCurrentHour());
            stringObjectHashMap.put("minute", startPicker.getCurrentMinute());
        } else if ("off".equalsIgnoreCase(tabTag)) {
            timingData.templateId = "1000202"; // off

            HashMap<String, Object> actions = deviceInfo.actions;
            stringObjectHashMap.put("firstActionParams", toJsonObject(actions.get("off")));

            stringObjectHashMap.put("hour", stopPicker.getCurrentHour());
            stringObjectHashMap.put("minute", stopPicker.getCurrentMinute());
        } else if ("on_off".equalsIgnoreCase(tabTag)) {
            if (appOnOff) {
                timingData.templateId = "1000501"; // on_off_app
            } else {
                timingData.templateId = "1000203"; // on_off
            }
            HashMap<String, Object> actions = deviceInfo.actions;
            stringObjectHashMap.put("firstActionParams", toJsonObject(actions.get("on")));
            stringObjectHashMap.put("secondActionParams", toJsonObject(actions.get("off")));

            stringObjectHashMap.put("firstHour", startPicker.getCurrentHour());
            stringObjectHashMap.put("firstMinute", startPicker.getCurrentMinute());
            stringObjectHashMap.put("secondHour", stopPicker.getCurrentHour());
            stringObjectHashMap.put("secondMinute", stopPicker.getCurrentMinute());
        }

        // The loading view stays up until the add reply reaches onTimingBusinessResultEvent, which
        // hides it.
        timingData.sceneGroup = deviceInfo.sceneGroup;
        timingData.name = deviceInfo.name;
        timingData.jsonValues = stringObjectHashMap;

        loadView.showLoading(0, 0);
        TimingBusiness.requestAddTimingData(timingData);
    }

    // Keeps every stored key and overwrites only timeZone, week and the time fields that match the
    // templateId, so action params such as firstActionParams carry over unless the ringtone reply
    // replaced them.
    private void submitUpdateTiming() {
        JSONObject jsonObject = null;
        if (!(timingData.jsonValues instanceof JSONObject)) {
            jsonObject = JSON.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(timingData.jsonValues));
        } else {
            jsonObject = (JSONObject)timingData.jsonValues;
        }

        if (null == jsonObject) {
            return;
        }

        jsonObject.put("timeZone", getTimeZoneOffset());
        jsonObject.put("week", week);
        if ("1000201".equals(timingData.templateId) ||
            "1000502".equalsIgnoreCase(timingData.templateId) ||
            "1000503".equalsIgnoreCase(timingData.templateId)) {

            jsonObject.put("hour", startPicker.getCurrentHour());
            jsonObject.put("minute", startPicker.getCurrentMinute());
        } else if ("1000202".equals(timingData.templateId)) {

            jsonObject.put("hour", stopPicker.getCurrentHour());
            jsonObject.put("minute", stopPicker.getCurrentMinute());
        } else if ("1000203".equals(timingData.templateId) ||
            "1000501".equalsIgnoreCase(timingData.templateId)) {

            jsonObject.put("firstHour", startPicker.getCurrentHour());
            jsonObject.put("firstMinute", startPicker.getCurrentMinute());
            jsonObject.put("secondHour", stopPicker.getCurrentHour());
            jsonObject.put("secondMinute", stopPicker.getCurrentMinute());
        }

        // Stored back, so after this timingData.jsonValues is a JSONObject.
        timingData.jsonValues = jsonObject;

        loadView.showLoading(0, 0);
        TimingBusiness.requestUpdateTimingData(timingData);
    }

    class TimeChangedListener implements TimePicker.OnTimeChangedListener {
        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            // The two pickers share this listener and are told apart by view id; each change
            // updates that row's text and packed tag, then re-checks save.
            int id = view.getId();
            if (id == ResourceIds.ViewIds.timepicker_soundbox_timingdetail_start) {
                startTimeText.setText(formatTime(hourOfDay, minute));
                startTimeText.setTag(hourOfDay * 100 + minute);
            } else if (id == ResourceIds.ViewIds.timepicker_soundbox_timingdetail_stop) {
                stopTimeText.setText(formatTime(hourOfDay, minute));
                stopTimeText.setTag(hourOfDay * 100 + minute);
            }

            updateSaveEnabled();
        }
    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Dispatches on view id; the repeat row opens TimingPeriodDialog with the channel id
            // and current week, and each row tap toggles one picker.
            int id = view.getId();
            if (id == ResourceIds.ViewIds.layout_soundbox_timingdetail_repeater) {
                TimingPeriodDialog.newInstance(getActivity(), getChannelID(), week).show();
            } else if (id == ResourceIds.ViewIds.layout_soundbox_timingdetail_starttime) {
                togglePicker(startPicker, startArrow, stopPicker);
            } else if (id == ResourceIds.ViewIds.layout_soundbox_timingdetail_stoptime) {
                togglePicker(stopPicker, stopArrow, startPicker);
            } else if (id == ResourceIds.ViewIds.button_soundbox_timingdetail_onoff) {
                // The tag is set before updateSaveEnabled because that method reads the tab from
                // onOffLayout's tag.
                onOffLayout.setTag("on_off");
                updateTabState("on_off");
                updateSaveEnabled();
            } else if (id == ResourceIds.ViewIds.button_soundbox_timingdetail_on) {
                onOffLayout.setTag("on");
                updateTabState("on");
                updateSaveEnabled();
            } else if (id == ResourceIds.ViewIds.button_soundbox_timingdetail_off) {
                onOffLayout.setTag("off");
                updateTabState("off");
                updateSaveEnabled();
            } else if (id == ResourceIds.ViewIds.button_soundbox_timingdetail_save) {
                // The same save button either creates a case or updates the loaded one, depending
                // on the mode fixed at start.
                if (addMode) {
                    submitAddTiming();
                } else {
                    submitUpdateTiming();
                }
            } else if (id == ResourceIds.ViewIds.button_soundbox_timingdetail_cancel) {
                if (getActivity() instanceof TimingActivity) {
                    ((TimingActivity)getActivity()).back();
                }
            } else if (id == ResourceIds.ViewIds.layout_soundbox_timingdetail_ringtone) {
                if (getActivity() instanceof TimingActivity) {
                    // Request code 0x100 is the one onAEventActivityResult checks for the ringtone
                    // reply.
                    Intent intent = new Intent(getActivity(), RingtoneActivity.class);
                    ((TimingActivity)getActivity()).callStartActivityForResult(intent, 0x100, getChannelID());
                }
            }
        }

        // Toggles a row's picker. Opening it collapses the other row's picker, so at most one
        // picker is open.
        private void togglePicker(TimePicker picker, ImageView arrow, TimePicker other) {
            int visibility = picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            arrow.setImageResource(View.VISIBLE == visibility ?
                ResourceIds.Drawable2.ic_arrow_up : ResourceIds.Drawable2.ic_arrow_down);
            picker.setVisibility(visibility);
            // Closing a picker leaves the other row unchanged.
            if (View.VISIBLE == visibility) {
                other.setVisibility(View.GONE);
            }
        }
    }

    // Each view is bound from the layout id named in its annotation; the picker and button ids
    // also appear in the listeners' id checks.
    @InjectView(value = "layout_soundbox_timingdetail_ringtone")
    private View ringtoneLayout;
    @InjectView(value = "textview_soundbox_timingdetail_ringtone")
    private TextView ringtoneText;
    @InjectView(value = "layout_soundbox_timingdetail_starttime")
    private View startTimeLayout = null;
    @InjectView(value = "layout_soundbox_timingdetail_stoptime")
    private View stopTimeLayout = null;
    @InjectView(value = "layout_soundbox_timingdetail_repeater")
    private View repeaterLayout = null;
    // Its tag holds the selected tab: "on", "off" or "on_off".
    @InjectView(value = "layout_soundbox_timingdetail_onoff")
    private View onOffLayout = null;
    // The tags of both time texts hold the chosen time as an Integer hour * 100 + minute, and a
    // null tag means no time is set yet.
    @InjectView(value = "textview_soundbox_timingdetail_starttime")
    private TextView startTimeText = null;
    @InjectView(value = "textview_soundbox_timingdetail_stoptime")
    private TextView stopTimeText = null;
    // A non-null tag here means a repeat value has been chosen.
    @InjectView(value = "textview_soundbox_timingdetail_repeator")
    private TextView repeatText = null;
    @InjectView(value = "imageview_soundbox_timingdetail_starttime")
    private ImageView startArrow = null;
    @InjectView(value = "imageview_soundbox_timingdetail_stoptime")
    private ImageView stopArrow = null;
    @InjectView(value = "timepicker_soundbox_timingdetail_start")
    private TimePicker startPicker = null;
    @InjectView(value = "timepicker_soundbox_timingdetail_stop")
    private TimePicker stopPicker = null;
    @InjectView(value = "button_soundbox_timingdetail_onoff")
    private Button onOffButton = null;
    @InjectView(value = "button_soundbox_timingdetail_on")
    private Button onButton = null;
    @InjectView(value = "button_soundbox_timingdetail_off")
    private Button offButton = null;
    @InjectView(value = "button_soundbox_timingdetail_save")
    private View saveButton = null;
    @InjectView(value = "button_soundbox_timingdetail_cancel")
    private View cancelButton = null;
    // Shown while a get, add or update request is pending and hidden by any business result.
    @InjectView(value = "aloadview_soundbox_timingdetail_loading")
    private ALoadView loadView = null;

    // In 12-hour mode the result is prefixed with the localized AM or PM marker and two spaces.
    // Hours above 12 are reduced by 12. For example, 13:05 becomes "PM  01:05". Hour 12 stays "12"
    // and hour 0 becomes "12". In 24-hour mode, 9:07 becomes "09:07".
    private String formatTime(int hour, int minute) {
        StringBuilder buffer = new StringBuilder();

        // am/pm
        boolean is24H = DateFormat.is24HourFormat(getActivity());
        // The system setting is read on every call, so text always follows the current 12/24-hour
        // choice rather than the cached field.
        if (!is24H) {
            buffer.append(hour < 12 ? getString(ResourceIds.StringIds.timing_am) : getString(ResourceIds.StringIds.timing_pm)).append("  ");
        }

        // hour:minute
        if (!is24H && 12 < hour) {
            hour = hour - 12;
        } else if (!is24H && 0 == hour) {
            hour = 12;
        }
        // Both parts are padded to two digits, so minute 5 becomes "05" and hour 7 becomes "07".
        String hourText = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minuteText = minute > 9 ? String.valueOf(minute) : "0" + minute;
        buffer.append(hourText).append(":").append(minuteText);

        return buffer.toString();
    }

    private static String getTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        // Uses the raw offset, without daylight saving, cut down to whole hours: +8h gives
        // "GMT+8", -5h gives "GMT-5" (the sign comes from the number), and a +5:30 zone gives
        // "GMT+5".
        long hours = TimeUnit.MILLISECONDS.toHours(timeZone.getRawOffset());
        return "GMT" + (0 <= hours ? "+" + hours : hours);
    }

    // Acts only on request 0x100 with RESULT_OK and a "KEY_DEVICE_INFO" extra, which it parses as
    // DeviceInfo. The ringtone text always shows the parsed name; in edit mode the case also takes
    // that name and new first/second action params from the "on" and "off" actions. Parse errors
    // and failures while applying are caught and printed.
    public void onAEventActivityResult(ActivityResultEvent event) {
        int resCode = event.resultCode;
        int reqCode = event.requestCode;
        Intent intent = event.data;
        if (0x100 == reqCode && Activity.RESULT_OK == resCode && intent.hasExtra("KEY_DEVICE_INFO")) {
            String extra = intent.getStringExtra("KEY_DEVICE_INFO");
            try {
                DeviceInfo deviceInfo = JSONObject.parseObject(extra, DeviceInfo.class);
                ringtoneText.setText(deviceInfo.name);
                if (null != timingData) {
                    timingData.name = deviceInfo.name;
                    ((JSONObject)timingData.jsonValues).put("firstActionParams", toJsonObject(deviceInfo.actions.get("on")));
                    ((JSONObject)timingData.jsonValues).put("secondActionParams", toJsonObject(deviceInfo.actions.get("off")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
