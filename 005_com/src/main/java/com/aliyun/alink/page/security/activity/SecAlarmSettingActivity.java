/*
 * Screen for setting the away and entry alarm delays. Taps on either delay row go to
 * SecAlarmSettingPresenter. The presenter calls back through SecAlarmSettingActivityOptions to
 * open the matching time picker or to write the chosen time into the row's text. The pickers must
 * be built before the presenter, because initPresenter hands both pickers to it.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.security.presenters.SecAlarmSettingPresenter;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;

/**
 * 安防报警设置页面
 */
public class SecAlarmSettingActivity extends AActivity implements SecAlarmSettingPresenter.SecAlarmSettingActivityOptions {

    @InjectView("sec_alarm_setting_delay_away_time")
    private TextView delayAwayTimeText;
    @InjectView("sec_alarm_setting_delay_enter_time")
    private TextView delayEnterTimeText;

    @InjectView("sec_alarm_setting_delay_away_time_view")
    private View awayTimeView;
    @InjectView("sec_alarm_setting_delay_enter_time_view")
    private View enterTimeView;
    private TimePickerView awayTimePicker;
    private TimePickerView enterTimePicker;

    private SecAlarmSettingPresenter presenter;

    /**
     * Puts the device uuid under the "uuid" extra; this class never reads that extra itself.
     */
    public static void launch(Activity activity, String uuid) {
        Intent intent = new Intent(activity, SecAlarmSettingActivity.class);
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The injected view fields are first used only
        // after super returns, in initPresenter.
        this.setContentView(ResourceIds.Layout.activity_sec_alarm_setting);
        super.onCreate(savedInstanceState);
        initTimePickers();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The same presenter object listens to both rows, so it must tell the two views apart itself.
     */
    private void initPresenter() {
        presenter = new SecAlarmSettingPresenter(this, this);
        awayTimeView.setOnClickListener(presenter);
        enterTimeView.setOnClickListener(presenter);
        presenter.setOnTimePickerAwaySeleced(awayTimePicker);
        presenter.setOnTimePickerEnterSeleced(enterTimePicker);
    }

    /**
     * Both pickers get identical setup: hour and minute wheels that wrap around, cancellable, with
     * summitShouldDismiss set to false. They differ only in which presenter hook receives them.
     */
    private void initTimePickers() {
        awayTimePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        awayTimePicker.setCyclic(true);
        awayTimePicker.setCancelable(true);
        awayTimePicker.summitShouldDismiss(false);
        awayTimePicker.setTitle(this.getString(ResourceIds.StringIds.sec_scene_alarm_pick_time));

        enterTimePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        enterTimePicker.setCyclic(true);
        enterTimePicker.setCancelable(true);
        enterTimePicker.summitShouldDismiss(false);
        enterTimePicker.setTitle(this.getString(ResourceIds.StringIds.sec_scene_alarm_pick_time));
    }

    @Override public void showTimePikcerAway() {
        awayTimePicker.show();
    }

    @Override public void showTimePikcerEnter() {
        enterTimePicker.show();
    }

    /**
     * Shows the string exactly as the presenter formats it; no parsing happens here.
     */
    @Override public void setDelayAwayTime(String time) {
        delayAwayTimeText.setText(time);
    }

    @Override public void setDelayEnterTime(String time) {
        delayEnterTimeText.setText(time);
    }
}
