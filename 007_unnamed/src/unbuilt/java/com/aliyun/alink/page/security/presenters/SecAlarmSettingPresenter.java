/*
 * Presenter for an alarm delay settings screen. On construction it reads the device uuid from the
 * launching intent and at once sends a getDeviceProperty request for that device. Clicks on the
 * away and enter delay views ask the screen, through SecAlarmSettingActivityOptions, to show the
 * matching time picker. The setOnTimePicker methods attach listeners to a picker, and
 * onTimePickerSureClick writes the chosen value with its unit back to the screen.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;

import java.util.Date;

import unnamed.AssociatedCamerasCheckListener;
import unnamed.DelayAwayTimeSelectListener;
import unnamed.DelayEnterTimeSelectListener;
import unnamed.ResourceIds2;

public class SecAlarmSettingPresenter implements View.OnClickListener, TimePickerView.OnTimeSelectListener {

    /**
     * Callbacks the hosting screen implements, so the presenter can open pickers and show the
     * chosen delay texts without holding view references.
     */
    public interface SecAlarmSettingActivityOptions {
        void setDelayAwayTime(String time);

        void showTimePikcerAway();

        void showTimePikcerEnter();

        void setDelayEnterTime(String time);
    }

    private Activity activity;
    private SecAlarmSettingActivityOptions options;
    private String deviceUuid;

    public SecAlarmSettingPresenter(Activity activity, SecAlarmSettingActivityOptions options) {
        this.activity = activity;
        this.options = options;
        // The uuid must be read before loadDeviceProperty runs, because the request is built from
        // deviceUuid.
        readUuidFromIntent();
        loadDeviceProperty();
    }

    private void readUuidFromIntent() {
        // An empty or missing extra leaves deviceUuid null, and the request then carries a null
        // uuid.
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("uuid"))) {
            deviceUuid = activity.getIntent().getStringExtra("uuid");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.Id.sec_delay_away_time) {
            options.showTimePikcerAway();
        } else if (id == ResourceIds2.Id.sec_delay_enter_time) {
            options.showTimePikcerEnter();
        }
    }

    @Override
    public void onTimeSelect(Date date) {

    }

    public void setOnTimePickerAwaySeleced(TimePickerView timePickerView) {
        timePickerView.setOnTimeSelectListener(new DelayAwayTimeSelectListener(this, timePickerView));
    }

    public void setOnTimePickerEnterSeleced(TimePickerView timePickerView) {
        timePickerView.setOnTimeSelectListener(new DelayEnterTimeSelectListener(this, timePickerView));
    }

    /**
     * Type 1 sets the away delay, type 2 sets the enter delay, and any other type is ignored. The
     * int is joined with the unit string, so 30 becomes "30" followed by the sec_delay_time_unit
     * text.
     */
    public void onTimePickerSureClick(int time, int type) {
        switch (type) {
            case 1:
                options.setDelayAwayTime(time + activity.getString(ResourceIds2.Strings.sec_delay_time_unit));
                break;
            case 2:
                options.setDelayEnterTime(time + activity.getString(ResourceIds2.Strings.sec_delay_time_unit));
                break;
            default:
                break;
        }
    }

    /**
     * Both the activity and the options passed here replace the earlier ones.
     */
    public void setViews(Activity activity, SecAlarmSettingActivityOptions options) {
        this.activity = activity;
        this.options = options;
    }

    private void loadDeviceProperty() {
        requestDeviceProperty(deviceUuid);
    }

    private void requestDeviceProperty(String deviceUuid) {
        ALinkRequest aLinkRequest = new ALinkRequest("getDeviceProperty");
        // Builds params shaped as {items: [{uuid: deviceUuid}]}, an array holding one element.
        JSONObject param = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject item1 = new JSONObject();
        item1.put("uuid", deviceUuid);
        items.add(item1);
        param.put("items", items);
        aLinkRequest.setParams(param);

        ALinkBusiness business = new ALinkBusiness(new AssociatedCamerasCheckListener(this));
        business.request(aLinkRequest);
    }
}
