/*
 * A screen for creating or editing a delay timer for the current device, in either a "delay on" or
 * a "delay off" direction, with the duration picked on a 24-hour TimePicker. Launch arguments
 * decide the mode: add mode builds the view at once from DeviceInfo, while edit mode first
 * requests the stored timing and builds the view when the result event arrives. The chosen
 * direction is kept as the tag of onOffLayout, and the last picked time is kept as the tag of
 * timePicker; the save button and the save requests read these tags. Each add, update or failed
 * fetch ends by showing a toast and returning through TimingActivity.back().
 */
package com.aliyun.alink.page.timing.delaydetailpage;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.timing.TimingActivity;
import com.aliyun.alink.page.timing.business.TimingData;
import com.aliyun.alink.page.timing.data.DeviceInfo;
import com.aliyun.alink.page.timing.event.TimingBusinessResultEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.ResourceIds;
import unnamed.TimingBusiness2;

/**
 * Results from TimingBusiness2 requests arrive as TimingBusinessResultEvent on the activity
 * channel and are delivered to onTimingBusinessResultEvent.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = TimingBusinessResultEvent.class, method = "onTimingBusinessResultEvent"))
public class DelayDetailFragment extends AFragment {
    /**
     * True for add mode and false for editing an existing timing. It chooses both how updateView
     * fills the screen and which request the save button sends.
     */
    private boolean addOrOff = false;
    /**
     * The timing being edited, filled only from a successful fetch result. It stays null in add
     * mode.
     */
    private TimingData timingData = null;
    private TimingBusiness2 timingRequester = null;
    private TimeChangedListener timeChangedListener = null;
    private ButtonClickListener clickListener = null;
    @InjectView("timepicker_timing_delaydetail_time")
    private TimePicker timePicker = null;
    @InjectView("layout_timing_delaydetail_onoff")
    private View onOffLayout = null;
    @InjectView("textview_timing_delaydetail_time")
    private TextView timeText = null;
    @InjectView("button_timing_delaydetail_on")
    private Button onButton = null;
    @InjectView("button_timing_delaydetail_off")
    private Button offButton = null;
    @InjectView("button_timing_delaydetail_save")
    private View saveButton = null;
    @InjectView("button_timing_delaydetail_cancel")
    private View cancelButton = null;
    @InjectView("aloadview_timingdetail_loading")
    private ALoadView loadView = null;
    @InjectView("textview_timing_delaydetail_tip")
    private TextView tipText = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeChangedListener = new TimeChangedListener();
        clickListener = new ButtonClickListener();
        // Requires the hosting activity to be a TimingActivity, or the cast fails; its channel ID
        // is passed to the requester.
        timingRequester = new TimingBusiness2(((TimingActivity) getActivity()).getChannelID());
    }

    @Override
    public void onDestroy() {
        // The requester is released and nulled here, which is why every later request call checks
        // it for null first.
        timingRequester.destroy();
        timingRequester = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_timing_delaydetail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timePicker.setOnTimeChangedListener(timeChangedListener);
        timePicker.setIs24HourView(true);
        onButton.setOnClickListener(clickListener);
        offButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        handleArguments(this.getArguments());
    }

    @Override
    public void onDestroyView() {
        // Removes the listener so that a picker kept past the view's life does not call back into
        // this fragment.
        timePicker.setOnTimeChangedListener(null);
        super.onDestroyView();
    }

    /**
     * A missing KEY_ADD_OR_OFF defaults to add mode. Edit mode needs KEY_ID; the request is sent
     * only when that ID is non-empty and KEY_CREATOR is present.
     */
    private void handleArguments(Bundle bundle) {
        if (null != bundle) {
            addOrOff = bundle.getBoolean("KEY_ADD_OR_OFF", true);
            if (addOrOff) {
                // timingData is still null at this point, and updateView ignores it in add mode.
                updateView(addOrOff, DeviceInfo.getDeviceInfo(), timingData);
            } else if (bundle.containsKey("KEY_ID")) {
                String id = bundle.getString("KEY_ID");
                loadView.showLoading(0, 0);
                if (!TextUtils.isEmpty(id) && bundle.containsKey("KEY_CREATOR")) {
                    if (null != timingRequester) {
                        timingRequester.requestTiming(id, bundle.getString("KEY_CREATOR"));
                    }
                }
            }
        }
    }

    /**
     * Chooses its branch by the request method name. For add and update, success means a non-null
     * payload together with result code "1000"; both outcomes then leave the screen.
     */
    public void onTimingBusinessResultEvent(TimingBusinessResultEvent resultEvent) {
        if (null != resultEvent) {
            loadView.hide();
            if ("mtop.alink.case.template.case.get".equals(resultEvent.method)) {
                if (null != resultEvent.data) {
                    // Only a successful fetch of the timing leads to the edit view; on failure the
                    // screen shows a toast and goes back.
                    timingData = (TimingData) resultEvent.data;
                } else {
                    timingData = null;
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_failed_requestUpdateTiming, Toast.LENGTH_SHORT).show();
                    TimingActivity activity = (TimingActivity) getActivity();
                    if (null != activity) {
                        activity.back();
                    }
                }
                updateView(addOrOff, DeviceInfo.getDeviceInfo(), timingData);
            } else if ("mtop.alink.case.template.case.add".equals(resultEvent.method)) {
                if (null != resultEvent.data && null != resultEvent.result && "1000".equals(resultEvent.result.code)) {
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_succeed_requestAddTiming, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_failed_requestAddTiming, Toast.LENGTH_SHORT).show();
                }

                TimingActivity activity = (TimingActivity) getActivity();
                if (null != activity) {
                    activity.back();
                }
            } else if ("mtop.alink.case.template.case.update".equals(resultEvent.method)) {
                if (null != resultEvent.data && null != resultEvent.result && "1000".equals(resultEvent.result.code)) {
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_succeed_requestUpdateTiming, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), ResourceIds.StringIds.timing_toast_failed_requestUpdateTiming, Toast.LENGTH_SHORT).show();
                }

                TimingActivity activity = (TimingActivity) getActivity();
                if (null != activity) {
                    activity.back();
                }
            }
        }
    }

    /**
     * Returns without changing anything if the data its mode needs is missing: a uuid and a
     * non-empty type list in add mode, or a templateId in edit mode. Only the direction buttons
     * the data supports are shown, and the picker is preset to the remaining or stored delay.
     */
    private void updateView(boolean addOrOff, DeviceInfo deviceInfo, TimingData timingData) {
        if (addOrOff) {
            if (null == deviceInfo || TextUtils.isEmpty(deviceInfo.uuid) || null == deviceInfo.type || 0 >= deviceInfo.type.length) {
                return;
            }
        } else {
            if (null == timingData || TextUtils.isEmpty(timingData.templateId)) {
                return;
            }
        }

        this.onButton.setVisibility(View.GONE);
        this.offButton.setVisibility(View.GONE);
        // Stops the picker's child fields from taking focus, so the time can only be changed
        // through the picker's own controls.
        this.timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        String delayFlag = null;
        long delayHour = 0;
        long delayMinute = 0;
        if (addOrOff) {
            int delayNum = 0;
            // When the device lists both directions, "delay_on" becomes the preselected tab
            // whatever the order. For example, the list ["delay_off", "delay_on"] first sets the
            // flag to delay_off and then replaces it with delay_on.
            for (String delay : deviceInfo.type) {
                if (!TextUtils.isEmpty(delay)) {
                    if ("delay_on".equalsIgnoreCase(delay)) {
                        this.onButton.setVisibility(View.VISIBLE);
                        delayFlag = "delay_on".equalsIgnoreCase(delayFlag) ?
                                delayFlag : delay;
                        delayNum += 1;
                    } else if ("delay_off".equalsIgnoreCase(delay)) {
                        this.offButton.setVisibility(View.VISIBLE);
                        delayFlag = null != delayFlag ? delayFlag : delay;
                        delayNum += 1;
                    }
                }
            }

            // Save stays disabled in add mode until the user moves the picker to a time other than
            // 00:00, because the timePicker tag is null before that.
            this.saveButton.setEnabled(false);
            // The on/off switch row is shown only when the device supports both directions.
            this.onOffLayout.setVisibility(1 < delayNum ? View.VISIBLE : View.GONE);
        } else {
            DelayTime delayTime = parseDelayTime(this.timingData);
            delayHour = delayTime.hours;
            delayMinute = delayTime.minutes;
            // Template "1000205" is treated as delay-on and "1000204" as delay-off, the same
            // mapping the save methods use.
            if ("1000205".equalsIgnoreCase(timingData.templateId)) {
                this.onButton.setVisibility(View.VISIBLE);
                delayFlag = "delay_on";
            } else if ("1000204".equalsIgnoreCase(timingData.templateId)) {
                this.offButton.setVisibility(View.VISIBLE);
                delayFlag = "delay_off";
            }

            this.saveButton.setEnabled(true);
            this.onOffLayout.setVisibility(View.GONE);
        }

        String delay = formatDelay(delayHour, delayMinute);
        if (TextUtils.isEmpty(delay)) {
            this.timeText.setText(ResourceIds.StringIds.timing_unset);
        } else {
            this.timeText.setText(delay);
        }

        this.timePicker.setCurrentHour((int) delayHour);
        this.timePicker.setCurrentMinute((int) delayMinute);

        updateDelayTabs(delayFlag);
    }

    /**
     * The tag is the hour*100+minute value stored by TimeChangedListener. For example, 1:30 gives
     * 130 and enables save, 0:00 gives 0 and disables it, and no tag at all also disables it.
     */
    private void updateSaveButton() {
        Integer delay = (Integer) this.timePicker.getTag();
        boolean enable = (null != delay && 0 < delay);
        this.saveButton.setEnabled(enable);
    }

    /**
     * A flag other than the two directions leaves the colours and the tip unchanged, but the tag
     * is still overwritten. For that reason a null flag clears the stored direction.
     */
    private void updateDelayTabs(String delayFlag) {
        Resources res = getResources();
        if ("delay_on".equalsIgnoreCase(delayFlag)) {
            this.onButton.setTextColor(res.getColor(ResourceIds.Color2.color_ffffff));
            this.onButton.setBackgroundResource(ResourceIds.Color2.color_00c7b2);
            this.offButton.setTextColor(res.getColor(ResourceIds.Color2.color_00c7b2));
            this.offButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            tipText.setText(ResourceIds.StringIds.timing_delay_beginat);
        } else if ("delay_off".equalsIgnoreCase(delayFlag)) {
            this.onButton.setTextColor(res.getColor(ResourceIds.Color2.color_00c7b2));
            this.onButton.setBackgroundResource(ResourceIds.Color2.color_ffffff);
            this.offButton.setTextColor(res.getColor(ResourceIds.Color2.color_ffffff));
            this.offButton.setBackgroundResource(ResourceIds.Color2.color_00c7b2);
            tipText.setText(ResourceIds.StringIds.timing_delay_endat);
        }

        // saveNewTiming reads the direction back from this tag.
        this.onOffLayout.setTag(delayFlag);
    }

    /**
     * Hours and minutes stay at -1 unless the template is one of the two delay templates and the
     * state is "1" or "0".
     */
    private DelayTime parseDelayTime(TimingData timingData) {
        DelayTime delayTime = new DelayTime();
        if (null != timingData && ("1000205".equals(timingData.templateId)
                || "1000204".equals(timingData.templateId))) {
            JSONObject customInfo;
            try {
                // The value map is serialised and parsed again so that the stored values can be
                // read with JSONObject's typed getters.
                customInfo = null == timingData.jsonValues ? null :
                        JSON.parseObject(JSONObject.toJSONString(timingData.jsonValues));
            } catch (Exception exception) {
                ALog.e("TimingDetailFragment", "getLabelData()", exception);
                customInfo = null;
            }

            int hour = -1;
            int minute = -1;
            long millisecond = -1;
            if (null != customInfo) {
                if (customInfo.containsKey("delayHour")) {
                    hour = customInfo.getInteger("delayHour");
                }
                if (customInfo.containsKey("delayMinute")) {
                    minute = customInfo.getInteger("delayMinute");
                }
                if (customInfo.containsKey("resultRunMilliSecond")) {
                    millisecond = customInfo.getLong("resultRunMilliSecond");
                }
            }

            long milliDif = millisecond - System.currentTimeMillis(); //millisecond

            // State "1" shows the time left until resultRunMilliSecond, with whole days added into
            // the hours. For example, a difference of 90,061,000 ms gives d=1, h=1 and m=1, which
            // shows as 25 h 1 min. Less than one minute left is shown as 0 h 1 min.
            if ("1".equalsIgnoreCase(timingData.state)) {
                long s = (milliDif / 1000) % 60;
                long m = (milliDif / 60000) % 60;
                long h = (milliDif / (60000 * 60)) % 24;
                long d = milliDif / (24 * 60 * 60 * 1000);
                delayTime.hours = h + d * 24;
                delayTime.minutes = m;
                if (0 >= delayTime.hours && 0 >= delayTime.minutes) {
                    delayTime.hours = 0;
                    delayTime.minutes = 1;
                }
            } else if ("0".equalsIgnoreCase(timingData.state)) {
                // State "0" shows the configured duration exactly as stored.
                delayTime.hours = hour;
                delayTime.minutes = minute;
            }
        }
        return delayTime;
    }

    /**
     * Keys are collected before attrSet is added, so the list names only the object's own fields.
     * For example, {"power":1} becomes {"power":1,"attrSet":["power"]}.
     */
    private JSONObject toJsonWithAttrSet(Object obj) {
        JSONObject json = JSON.parseObject(JSON.toJSONString(obj));
        json.put("attrSet", json.keySet().toArray());
        return json;
    }

    /**
     * Builds a new timing in state "1" from the picker value and the tagged direction. The
     * matching device action for that direction is attached, along with the list of its keys.
     */
    private void saveNewTiming() {
        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo();
        TimingData timingData = new TimingData();
        HashMap<String, Object> jsonValues = new HashMap<>();
        jsonValues.put("deviceUuid", deviceInfo.uuid);
        jsonValues.put("timeZone", getTimeZoneParam());
        jsonValues.put("delayHour", this.timePicker.getCurrentHour());
        jsonValues.put("delayMinute", this.timePicker.getCurrentMinute());
        // The tag was set either by updateView's preselection or by the last on/off button the
        // user clicked.
        String tag = (String) this.onOffLayout.getTag();
        if ("delay_on".equalsIgnoreCase(tag)) {
            timingData.templateId = "1000205";
            jsonValues.put("firstActionParams", toJsonWithAttrSet(deviceInfo.actions.get("delay_on")));
        } else if ("delay_off".equalsIgnoreCase(tag)) {
            timingData.templateId = "1000204";
            jsonValues.put("firstActionParams", toJsonWithAttrSet(deviceInfo.actions.get("delay_off")));
        }
        timingData.state = "1";
        timingData.sceneGroup = deviceInfo.sceneGroup;
        timingData.jsonValues = jsonValues;
        loadView.showLoading(0, 0);
        if (null != timingRequester) {
            timingRequester.requestAddTimingData(timingData);
        }
    }

    /**
     * Rebuilds jsonValues from scratch on the fetched timingData, so any custom values not set
     * here are dropped. The direction comes from the existing templateId and cannot be changed
     * here.
     */
    private void updateTiming() {
        TimingActivity activity = (TimingActivity) getActivity();
        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo();
        TimingData timingData = this.timingData;
        HashMap<String, Object> jsonValues = new HashMap<>();
        jsonValues.put("deviceUuid", deviceInfo.uuid);
        jsonValues.put("timeZone", getTimeZoneParam());
        jsonValues.put("delayHour", timePicker.getCurrentHour());
        jsonValues.put("delayMinute", timePicker.getCurrentMinute());
        if ("1000205".equals(timingData.templateId)) {
            jsonValues.put("firstActionParams", deviceInfo.actions.get("delay_on"));
        } else if ("1000204".equals(timingData.templateId)) {
            jsonValues.put("firstActionParams", deviceInfo.actions.get("delay_off"));
        }
        timingData.state = "1";
        timingData.jsonValues = jsonValues;
        loadView.showLoading(0, 0);
        if (null != timingRequester) {
            timingRequester.requestUpdateTimingData(timingData);
        }
    }

    /**
     * Each zero or negative part is left out, so 2 h 0 min gives "2" followed by the hours string,
     * and 0 h 0 min gives "". Callers show timing_unset when the result is empty.
     */
    private String formatDelay(long h, long m) {
        return (0 < h ? h + getResources().getString(ResourceIds.StringIds.timing_hours) : "") + (0 < m ? m + getResources().getString(ResourceIds.StringIds.timing_minutes) : "");
    }

    /**
     * The raw offset is truncated to whole hours, and daylight saving is ignored. For example, +8
     * h gives "GMT+8", -5 h gives "GMT-5" because the sign comes from the number, and 0 gives
     * "GMT0".
     */
    private static String getTimeZoneParam() {
        TimeZone zone = TimeZone.getDefault();
        long hour = TimeUnit.MILLISECONDS.toHours(zone.getRawOffset());

        AConfigure.MTopEnv mTopEnv = AConfigure.getMTopEnv();

        String timeZone = "GMT" + (hour > 0 ? "+" + hour : hour);

        // Only in the Sandbox environment is the value URL-encoded, which turns "GMT+8" into
        // "GMT%2B8".
        if (null != mTopEnv && mTopEnv.equals(AConfigure.MTopEnv.Sandbox)) {
            try {
                timeZone = URLEncoder.encode(timeZone, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return timeZone;
    }

    /**
     * Holds the delay to display, where -1 in either field means no value was found.
     */
    static class DelayTime {
        public long hours = -1;
        public long minutes = -1;

        private DelayTime() {
        }
    }

    class ButtonClickListener implements View.OnClickListener {
        private ButtonClickListener() {
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Switching direction only moves the tag and the styling; the save button is then
            // checked again against the picked time.
            if (id == ResourceIds.ViewIds.button_timing_delaydetail_on) {
                onOffLayout.setTag("delay_on");
                updateDelayTabs("delay_on");
                updateSaveButton();
            } else if (id == ResourceIds.ViewIds.button_timing_delaydetail_off) {
                onOffLayout.setTag("delay_off");
                updateDelayTabs("delay_off");
                updateSaveButton();
            } else if (id == ResourceIds.ViewIds.button_timing_delaydetail_save) {
                // The mode fixed by handleArguments decides whether save creates a new timing or
                // updates the fetched one.
                if (addOrOff) {
                    saveNewTiming();
                } else {
                    updateTiming();
                }
            } else if (id == ResourceIds.ViewIds.button_timing_delaydetail_cancel) {
                TimingActivity activity = (TimingActivity) getActivity();
                if (null != activity) {
                    activity.back();
                }
            }
        }
    }

    class TimeChangedListener implements TimePicker.OnTimeChangedListener {
        private TimeChangedListener() {
        }

        @Override
        public void onTimeChanged(TimePicker view, int hour, int minute) {
            int id = view.getId();
            if (id == ResourceIds.ViewIds.timepicker_timing_delaydetail_time) {
                // The picked time is packed as hour*100+minute so that updateSaveButton can test
                // for a non-zero duration with a single number.
                timePicker.setTag(Integer.valueOf(hour * 100 + minute));
                String delaytime = formatDelay(hour, minute);
                if (TextUtils.isEmpty(delaytime)) {
                    delaytime = getString(ResourceIds.StringIds.timing_unset);
                }
                timeText.setText(delaytime);
            }
            // This runs even when the event comes from another picker, so the save state always
            // follows this picker's tag.
            updateSaveButton();
        }
    }
}
