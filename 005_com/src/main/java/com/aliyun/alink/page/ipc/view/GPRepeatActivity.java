/*
 * Edits the weekday repeat mask passed in the "IPC_GuardPeriod_Repeat" extra as seven radio
 * buttons, and returns the rebuilt mask as the result when back is pressed. onCreate splits the
 * mask into seven booleans and checks the buttons to match. onBackPressed reads the booleans, not
 * the buttons, so a tap counts only once code outside the class has updated the boolean through
 * the static setters. Bits above Sunday's are dropped on the way back.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.GPRepeatClickListener;
import unnamed.ResourceIds;

public class GPRepeatActivity extends CommonActivity {
    @InjectView("perSundayContainer")
    private View sundayContainer;
    @InjectView("perSunday")
    private RadioButton sundayButton;
    @InjectView("perMondayContainer")
    private View mondayContainer;
    @InjectView("perMonday")
    private RadioButton mondayButton;
    @InjectView("perTuesdayContainer")
    private View tuesdayContainer;
    @InjectView("perTuesday")
    private RadioButton tuesdayButton;
    @InjectView("perWednesdayContainer")
    private View wednesdayContainer;
    @InjectView("perWednesday")
    private RadioButton wednesdayButton;
    @InjectView("perThursdayContainer")
    private View thursdayContainer;
    @InjectView("perThursday")
    private RadioButton thursdayButton;
    @InjectView("perFridayContainer")
    private View fridayContainer;
    @InjectView("perFriday")
    private RadioButton fridayButton;
    @InjectView("perSaturdayContainer")
    private View saturdayContainer;
    @InjectView("perSaturday")
    private RadioButton saturdayButton;

    private int repeatFlags;
    /**
     * Working copy of each day; these, not the button states, make up the returned mask.
     */
    private boolean sundayChecked, mondayChecked, tuesdayChecked, wednesdayChecked, thursdayChecked, fridayChecked, saturdayChecked;
    private View.OnClickListener clickListener = new GPRepeatClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new GPRepeatCheckedChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected views are only used after it
        // returns.
        setContentView(ResourceIds.Layout.ipc_guardperiod_repeat);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getIntent is used without a null check; a missing extra gives 0, so every day starts
        // unchecked.
        repeatFlags = intent.getIntExtra("IPC_GuardPeriod_Repeat", 0);

        actionBarReturn.setOnClickListener(clickListener);
        titleView.setText(ResourceIds.StringIds.ipc_guard_period_repeat);

        mondayContainer.setOnClickListener(clickListener);
        tuesdayContainer.setOnClickListener(clickListener);
        wednesdayContainer.setOnClickListener(clickListener);
        thursdayContainer.setOnClickListener(clickListener);
        fridayContainer.setOnClickListener(clickListener);
        saturdayContainer.setOnClickListener(clickListener);
        sundayContainer.setOnClickListener(clickListener);

        // The listeners are attached before the setChecked calls below, so checkedChangeListener
        // can run for any button whose state those calls change.
        mondayButton.setOnCheckedChangeListener(checkedChangeListener);
        tuesdayButton.setOnCheckedChangeListener(checkedChangeListener);
        wednesdayButton.setOnCheckedChangeListener(checkedChangeListener);
        thursdayButton.setOnCheckedChangeListener(checkedChangeListener);
        fridayButton.setOnCheckedChangeListener(checkedChangeListener);
        saturdayButton.setOnCheckedChangeListener(checkedChangeListener);
        sundayButton.setOnCheckedChangeListener(checkedChangeListener);

        // one bit per weekday, Monday = 1 up to Sunday = 0x40
        mondayChecked = (repeatFlags & 1) != 0;
        tuesdayChecked = (repeatFlags & 2) != 0;
        wednesdayChecked = (repeatFlags & 4) != 0;
        thursdayChecked = (repeatFlags & 8) != 0;
        fridayChecked = (repeatFlags & 0x10) != 0;
        saturdayChecked = (repeatFlags & 0x20) != 0;
        sundayChecked = (repeatFlags & 0x40) != 0;

        // The buttons are set from the booleans, so both start in step.
        mondayButton.setChecked(mondayChecked);
        tuesdayButton.setChecked(tuesdayChecked);
        wednesdayButton.setChecked(wednesdayChecked);
        thursdayButton.setChecked(thursdayChecked);
        fridayButton.setChecked(fridayChecked);
        saturdayButton.setChecked(saturdayChecked);
        sundayButton.setChecked(sundayChecked);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Rebuilds the mask with the same bit values it was split with. Example: Monday, Wednesday
        // and Sunday give 1|4|64 = 69, and an incoming 0x80 bit, having no boolean, is lost.
        repeatFlags = (mondayChecked ? 1 : 0) |
                (tuesdayChecked ? 2 : 0) |
                (wednesdayChecked ? 4 : 0) |
                (thursdayChecked ? 8 : 0) |
                (fridayChecked ? 16 : 0) |
                (saturdayChecked ? 32 : 0) |
                (sundayChecked ? 64 : 0);
        intent.putExtra("IPC_GuardPeriod_Repeat", repeatFlags);
        // setResult comes before super.onBackPressed, which finishes the activity; a result set
        // after finishing would not reach the caller.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Each day has a button getter and a boolean getter and setter. The setters change only the
     * boolean, so the button and the boolean stay in step only when the caller updates both.
     */
    public static RadioButton getSundayButton(GPRepeatActivity activity) {
        return activity.sundayButton;
    }

    public static boolean isSundayEnabled(GPRepeatActivity activity) {
        return activity.sundayChecked;
    }

    public static void setSundayEnabled(GPRepeatActivity activity, boolean value) {
        activity.sundayChecked = value;
    }

    public static RadioButton getMondayButton(GPRepeatActivity activity) {
        return activity.mondayButton;
    }

    public static boolean isMondayEnabled(GPRepeatActivity activity) {
        return activity.mondayChecked;
    }

    public static void setMondayEnabled(GPRepeatActivity activity, boolean value) {
        activity.mondayChecked = value;
    }

    public static RadioButton getTuesdayButton(GPRepeatActivity activity) {
        return activity.tuesdayButton;
    }

    public static boolean isTuesdayEnabled(GPRepeatActivity activity) {
        return activity.tuesdayChecked;
    }

    public static void setTuesdayEnabled(GPRepeatActivity activity, boolean value) {
        activity.tuesdayChecked = value;
    }

    public static RadioButton getWednesdayButton(GPRepeatActivity activity) {
        return activity.wednesdayButton;
    }

    public static boolean isWednesdayEnabled(GPRepeatActivity activity) {
        return activity.wednesdayChecked;
    }

    public static void setWednesdayEnabled(GPRepeatActivity activity, boolean value) {
        activity.wednesdayChecked = value;
    }

    public static RadioButton getThursdayButton(GPRepeatActivity activity) {
        return activity.thursdayButton;
    }

    public static boolean isThursdayEnabled(GPRepeatActivity activity) {
        return activity.thursdayChecked;
    }

    public static void setThursdayEnabled(GPRepeatActivity activity, boolean value) {
        activity.thursdayChecked = value;
    }

    public static RadioButton getFridayButton(GPRepeatActivity activity) {
        return activity.fridayButton;
    }

    public static boolean isFridayEnabled(GPRepeatActivity activity) {
        return activity.fridayChecked;
    }

    public static void setFridayEnabled(GPRepeatActivity activity, boolean value) {
        activity.fridayChecked = value;
    }

    public static RadioButton getSaturdayButton(GPRepeatActivity activity) {
        return activity.saturdayButton;
    }

    public static boolean isSaturdayEnabled(GPRepeatActivity activity) {
        return activity.saturdayChecked;
    }

    public static void setSaturdayEnabled(GPRepeatActivity activity, boolean value) {
        activity.saturdayChecked = value;
    }
}
