/*
 * Lets the user pick an alarm message interval of 1, 2, 5, 10 or 20 minutes and returns it to the
 * caller. The interval arrives as a string of seconds in the AlarmMessageInterval extra, is held
 * in minutes while the screen is open, and goes back as seconds under the same key when the user
 * presses back. Clicks on the rows and the return view go to a separate listener object, which
 * reads and changes this activity's private state through the static accessors at the end.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AlarmIntervalClickListener;
import unnamed.ResourceIds;

public class AlarmIntervalActivity extends CommonActivity {
    @InjectView("oneMinuteContainer")
    private View oneMinuteContainer;
    @InjectView("oneMinuteRadioButton")
    private RadioButton oneMinuteRadioButton;
    @InjectView("twoMinutesContainer")
    private View twoMinutesContainer;
    @InjectView("twoMinutesRadioButton")
    private RadioButton twoMinutesRadioButton;
    @InjectView("fiveMinutesContainer")
    private View fiveMinutesContainer;
    @InjectView("fiveMinutesRadioButton")
    private RadioButton fiveMinutesRadioButton;
    @InjectView("tenMinutesContainer")
    private View tenMinutesContainer;
    @InjectView("tenMinutesRadioButton")
    private RadioButton tenMinutesRadioButton;
    @InjectView("twentyMinutesContainer")
    private View twentyMinutesContainer;
    @InjectView("twentyMinutesRadioButton")
    private RadioButton twentyMinutesRadioButton;

    /**
     * The current choice in minutes; the result sent back is this value times 60.
     */
    private int intervalMinutes;

    private View.OnClickListener clickListener = new AlarmIntervalClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so its views exist while CommonActivity.onCreate
        // runs; the annotated fields are used right after super.onCreate returns, so they must be
        // filled by then.
        setContentView(ResourceIds.Layout.ipc_alarm_interval);
        super.onCreate(savedInstanceState);
        titleView.setText("间隔时间");
        actionBarReturn.setOnClickListener(clickListener);

        Intent intent = getIntent();
        String value = intent.getStringExtra("AlarmMessageInterval");
        // A missing or empty extra defaults to one minute. Otherwise the seconds are cut down by
        // integer division: "300" gives 5 and "90" gives 1, while a value that is not a number
        // makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(value)) {
            intervalMinutes = 1;
        } else {
            int iValue = Integer.parseInt(value);
            iValue /= 60;
            intervalMinutes = iValue;
        }

        // A minute count outside the five choices, such as 3 from "180", leaves every button
        // unchecked while intervalMinutes still holds 3.
        selectInterval(intervalMinutes);

        oneMinuteContainer.setOnClickListener(clickListener);
        twoMinutesContainer.setOnClickListener(clickListener);
        fiveMinutesContainer.setOnClickListener(clickListener);
        tenMinutesContainer.setOnClickListener(clickListener);
        twentyMinutesContainer.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unchecks all five buttons first so at most one ends up checked; only the buttons change
     * here, not intervalMinutes.
     */
    private void selectInterval(int intervalMinutes) {
        oneMinuteRadioButton.setChecked(false);
        twoMinutesRadioButton.setChecked(false);
        fiveMinutesRadioButton.setChecked(false);
        tenMinutesRadioButton.setChecked(false);
        twentyMinutesRadioButton.setChecked(false);

        switch (intervalMinutes) {
            case 1:
                oneMinuteRadioButton.setChecked(true);
                break;
            case 2:
                twoMinutesRadioButton.setChecked(true);
                break;
            case 5:
                fiveMinutesRadioButton.setChecked(true);
                break;
            case 10:
                tenMinutesRadioButton.setChecked(true);
                break;
            case 20:
                twentyMinutesRadioButton.setChecked(true);
                break;
        }
    }

    /**
     * Sends the interval back as seconds, so 10 minutes becomes "600", before passing on to the
     * normal back handling.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("AlarmMessageInterval", String.valueOf(intervalMinutes * 60));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    public static RadioButton getOneMinuteRadioButton(AlarmIntervalActivity activity) {
        return activity.oneMinuteRadioButton;
    }

    public static RadioButton getTwoMinutesRadioButton(AlarmIntervalActivity activity) {
        return activity.twoMinutesRadioButton;
    }

    public static RadioButton getFiveMinutesRadioButton(AlarmIntervalActivity activity) {
        return activity.fiveMinutesRadioButton;
    }

    public static RadioButton getTenMinutesRadioButton(AlarmIntervalActivity activity) {
        return activity.tenMinutesRadioButton;
    }

    public static RadioButton getTwentyMinutesRadioButton(AlarmIntervalActivity activity) {
        return activity.twentyMinutesRadioButton;
    }

    public static int getInterval(AlarmIntervalActivity activity) {
        return activity.intervalMinutes;
    }

    /**
     * Changes only the stored value; pair it with applyInterval so the checked button and the
     * returned result agree.
     */
    public static void setInterval(AlarmIntervalActivity activity, int minutes) {
        activity.intervalMinutes = minutes;
    }

    public static void applyInterval(AlarmIntervalActivity activity, int minutes) {
        activity.selectInterval(minutes);
    }
}
