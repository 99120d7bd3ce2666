/*
 * Edits which weekdays the guard period repeats on, with one radio button and one clickable row
 * per day. onCreate splits the incoming repeat bitmask into seven booleans and shows them on the
 * radios. GPRepeatClickListener and GPRepeatCheckedChangeListener update those booleans through
 * the static accessors. onBackPressed packs them back into a bitmask and returns it as the result.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.aliyun.alink.R;

import unnamed.ViewId;

public class GPRepeatActivity extends CommonActivity {
    /**
     * Rows and radios are bound by the view ids as written: mondayRow and mondayRadio use the
     * perSunday views, the tuesday pair uses perMonday, and so on, ending with the sunday pair on
     * perSaturday.
     */
    @ViewId(R.id.perSundayContainer)
    private View mondayRow;
    @ViewId(R.id.perMondayContainer)
    private View tuesdayRow;

    @ViewId(R.id.perSunday)
    private RadioButton mondayRadio;
    @ViewId(R.id.perMonday)
    private RadioButton tuesdayRadio;
    @ViewId(R.id.perTuesdayContainer)
    private View wednesdayRow;
    @ViewId(R.id.perTuesday)
    private RadioButton wednesdayRadio;
    @ViewId(R.id.perWednesdayContainer)
    private View thursdayRow;
    @ViewId(R.id.perWednesday)
    private RadioButton thursdayRadio;
    @ViewId(R.id.perThursdayContainer)
    private View fridayRow;
    @ViewId(R.id.perThursday)
    private RadioButton fridayRadio;
    @ViewId(R.id.perFridayContainer)
    private View saturdayRow;
    @ViewId(R.id.perFriday)
    private RadioButton saturdayRadio;
    @ViewId(R.id.perSaturdayContainer)
    private View sundayRow;
    @ViewId(R.id.perSaturday)
    private RadioButton sundayRadio;

    /**
     * Day bitmask in and out: 0x01 tuesday, 0x02 wednesday, 0x04 thursday, 0x08 friday, 0x10
     * saturday, 0x20 sunday, 0x40 monday. Higher bits are ignored on the way in and are not
     * returned.
     */
    private int repeatValue;
    /**
     * One flag per day; these flags, not the radios, decide the returned mask.
     */
    private boolean mondayEnabled;
    private boolean tuesdayEnabled;
    private boolean wednesdayEnabled;
    private boolean thursdayEnabled;
    private boolean fridayEnabled;
    private boolean saturdayEnabled;
    private boolean sundayEnabled;

    private View.OnClickListener rowClickListener = new GPRepeatClickListener(this);
    private CompoundButton.OnCheckedChangeListener radioCheckListener = new GPRepeatCheckedChangeListener(this);

    // 供外部监听器访问的方法
    public static boolean isMondayEnabled(GPRepeatActivity activity) {
        return activity.mondayEnabled;
    }

    /**
     * Setters return the value they stored; the listener classes reach the day flags and radios
     * only through these static accessors.
     */
    public static boolean setMondayEnabled(GPRepeatActivity activity, boolean mondayEnabled) {
        activity.mondayEnabled = mondayEnabled;
        return mondayEnabled;
    }

    public static RadioButton getMondayRadio(GPRepeatActivity activity) {
        return activity.mondayRadio;
    }

    public static boolean setTuesdayEnabled(GPRepeatActivity activity, boolean tuesdayEnabled) {
        activity.tuesdayEnabled = tuesdayEnabled;
        return tuesdayEnabled;
    }

    public static boolean isTuesdayEnabled(GPRepeatActivity activity) {
        return activity.tuesdayEnabled;
    }

    public static boolean setWednesdayEnabled(GPRepeatActivity activity, boolean wednesdayEnabled) {
        activity.wednesdayEnabled = wednesdayEnabled;
        return wednesdayEnabled;
    }

    public static RadioButton getTuesdayRadio(GPRepeatActivity activity) {
        return activity.tuesdayRadio;
    }

    public static boolean setThursdayEnabled(GPRepeatActivity activity, boolean thursdayEnabled) {
        activity.thursdayEnabled = thursdayEnabled;
        return thursdayEnabled;
    }

    public static boolean isWednesdayEnabled(GPRepeatActivity activity) {
        return activity.wednesdayEnabled;
    }

    public static boolean setFridayEnabled(GPRepeatActivity activity, boolean fridayEnabled) {
        activity.fridayEnabled = fridayEnabled;
        return fridayEnabled;
    }

    public static RadioButton getWednesdayRadio(GPRepeatActivity activity) {
        return activity.wednesdayRadio;
    }

    public static boolean setSaturdayEnabled(GPRepeatActivity activity, boolean saturdayEnabled) {
        activity.saturdayEnabled = saturdayEnabled;
        return saturdayEnabled;
    }

    public static boolean isThursdayEnabled(GPRepeatActivity activity) {
        return activity.thursdayEnabled;
    }

    public static boolean setSundayEnabled(GPRepeatActivity activity, boolean sundayEnabled) {
        activity.sundayEnabled = sundayEnabled;
        return sundayEnabled;
    }

    public static RadioButton getThursdayRadio(GPRepeatActivity activity) {
        return activity.thursdayRadio;
    }

    public static boolean isFridayEnabled(GPRepeatActivity activity) {
        return activity.fridayEnabled;
    }

    public static RadioButton getFridayRadio(GPRepeatActivity activity) {
        return activity.fridayRadio;
    }

    public static boolean isSaturdayEnabled(GPRepeatActivity activity) {
        return activity.saturdayEnabled;
    }

    public static RadioButton getSaturdayRadio(GPRepeatActivity activity) {
        return activity.saturdayRadio;
    }

    public static boolean isSundayEnabled(GPRepeatActivity activity) {
        return activity.sundayEnabled;
    }

    public static RadioButton getSundayRadio(GPRepeatActivity activity) {
        return activity.sundayRadio;
    }

@Override
protected void onCreate(Bundle savedInstanceState) {
    // The layout is set before super.onCreate, and actionBarLeft and the injected rows are
    // dereferenced right after it returns.
    this.setContentView(R.layout.live_gp_repeat);
    super.onCreate(savedInstanceState);

    // A missing extra gives 0, so no day starts selected.
    repeatValue = getIntent().getIntExtra("IPC_GuardPeriod_Repeat", 0);
    actionBarLeft.setOnClickListener(rowClickListener);
    actionBarTitle.setText(R.string.ipc_guard_period_repeat);

    // The back button and all seven rows share one rowClickListener instance.
    mondayRow.setOnClickListener(rowClickListener);
    tuesdayRow.setOnClickListener(rowClickListener);
    wednesdayRow.setOnClickListener(rowClickListener);
    thursdayRow.setOnClickListener(rowClickListener);
    fridayRow.setOnClickListener(rowClickListener);
    saturdayRow.setOnClickListener(rowClickListener);
    sundayRow.setOnClickListener(rowClickListener);

    mondayRadio.setOnCheckedChangeListener(radioCheckListener);
    tuesdayRadio.setOnCheckedChangeListener(radioCheckListener);
    wednesdayRadio.setOnCheckedChangeListener(radioCheckListener);
    thursdayRadio.setOnCheckedChangeListener(radioCheckListener);
    fridayRadio.setOnCheckedChangeListener(radioCheckListener);
    saturdayRadio.setOnCheckedChangeListener(radioCheckListener);
    sundayRadio.setOnCheckedChangeListener(radioCheckListener);

    // 重复设置按位保存，每一位对应一天
    mondayEnabled = (repeatValue & 0x40) != 0;
    tuesdayEnabled = (repeatValue & 0x01) != 0;
    wednesdayEnabled = (repeatValue & 0x02) != 0;
    thursdayEnabled = (repeatValue & 0x04) != 0;
    fridayEnabled = (repeatValue & 0x08) != 0;
    saturdayEnabled = (repeatValue & 0x10) != 0;
    sundayEnabled = (repeatValue & 0x20) != 0;

    // The check listeners are already attached, so each radio set to true here fires
    // radioCheckListener once; radios left false do not change state and fire nothing.
    mondayRadio.setChecked(mondayEnabled);
    tuesdayRadio.setChecked(tuesdayEnabled);
    wednesdayRadio.setChecked(wednesdayEnabled);
    thursdayRadio.setChecked(thursdayEnabled);
    fridayRadio.setChecked(fridayEnabled);
    saturdayRadio.setChecked(saturdayEnabled);
    sundayRadio.setChecked(sundayEnabled);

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
        // The mask is rebuilt with the same bit for each day that onCreate reads; for example,
        // monday and sunday give 64 | 32 = 96.
        repeatValue = ((mondayEnabled ? 64 : 0) |
                (tuesdayEnabled ? 1 : 0) |
                (wednesdayEnabled ? 2 : 0) |
                (thursdayEnabled ? 4 : 0) |
                (fridayEnabled ? 8 : 0) |
                (saturdayEnabled ? 16 : 0) |
                (sundayEnabled ? 32 : 0));
        // GPSettingActivity reads this key back in its request-code-10 branch.
        intent.putExtra("IPC_GuardPeriod_Repeat", repeatValue);
        // The result is always RESULT_OK and is set before super.onBackPressed finishes the
        // activity.
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
}
