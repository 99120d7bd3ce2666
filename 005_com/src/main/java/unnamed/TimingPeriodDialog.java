/*
 * Shows a bottom slide dialog for choosing the weekdays on which a timer repeats, or a single run,
 * and reports the choice as a period string. newInstance builds the dialog, wires every button and
 * checkbox to this object's onClick, and checks boxes from the given period. The period format
 * uses digits 1 to 7 for Sunday to Saturday, joined by commas; an empty string or "?" means once.
 * Weekday boxes and the once box exclude each other, and labels are recolored after each change.
 * Save posts a TimingPeriodEvent on the given channel id before dismissing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.soundbox.timing.event.TimingPeriodEvent;

public class TimingPeriodDialog implements View.OnClickListener {
    /**
     * The only way to get an instance; it runs init, so show always has a dialog to display.
     */
    public static TimingPeriodDialog newInstance(Context context, int channelId, String period) {
        TimingPeriodDialog periodDlg = new TimingPeriodDialog();
        periodDlg.init(context, channelId, period);
        return periodDlg;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Leaves every field null or 0; nothing works until init runs.
     */
    private TimingPeriodDialog() {
        context = null;
        channelId = 0;
        dialog = null;
        saveButton = null;
        cancelButton = null;
        mondayBox = null;
        tuesdayBox = null;
        wednesdayBox = null;
        thursdayBox = null;
        fridayBox = null;
        saturdayBox = null;
        sundayBox = null;
        onceBox = null;
    }

    private void init(Context context, int channelId, String period) {
        this.context = context;
        this.channelId = channelId;

        // Every view lookup below depends on ids in this layout; a missing id would make the
        // following setOnClickListener throw.
        dialog = ASlideDialog.newInstance(context,
                                          ASlideDialog.Gravity.Bottom,
                                          ResourceIds.Layout.fragment_timing_timingdetail_period);

        saveButton = dialog.findViewById(ResourceIds.ViewIds.button_timingdetail_period_save);
        saveButton.setOnClickListener(this);
        cancelButton = dialog.findViewById(ResourceIds.ViewIds.button_timingdetail_period_cancel);
        cancelButton.setOnClickListener(this);
        mondayBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_mon);
        mondayBox.setOnClickListener(this);
        tuesdayBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_tue);
        tuesdayBox.setOnClickListener(this);
        wednesdayBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_wed);
        wednesdayBox.setOnClickListener(this);
        thursdayBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_thu);
        thursdayBox.setOnClickListener(this);
        fridayBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_fri);
        fridayBox.setOnClickListener(this);
        saturdayBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_sat);
        saturdayBox.setOnClickListener(this);
        sundayBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_sun);
        sundayBox.setOnClickListener(this);
        onceBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_once);
        onceBox.setOnClickListener(this);

        // Runs after every box is found, since applyPeriod touches each of them.
        applyPeriod(period);
    }

    private void applyPeriod(String period) {
        // Empty or "?" checks only the once box; the weekday boxes keep whatever state the layout
        // gives them.
        if ((TextUtils.isEmpty(period))
                || (period.equals("?"))) {
            onceBox.setChecked(true);
        } else {
            // Matching is by digit presence, so "2,4,6" checks Monday, Wednesday and Friday, and
            // order and separators do not matter.
            sundayBox.setChecked(period.contains("1"));
            mondayBox.setChecked(period.contains("2"));
            tuesdayBox.setChecked(period.contains("3"));
            wednesdayBox.setChecked(period.contains("4"));
            thursdayBox.setChecked(period.contains("5"));
            fridayBox.setChecked(period.contains("6"));
            saturdayBox.setChecked(period.contains("7"));
        }
        updateTextColors();
    }

    /**
     * Checked boxes get the highlight color and unchecked ones the default color; it is called
     * after each change made in this class so labels follow the check state.
     */
    private void updateTextColors() {
        int checked = context.getResources().getColor(ResourceIds.Color2.color_2ac9de);
        int unchecked = context.getResources().getColor(ResourceIds.Color2.color_333333);

        sundayBox.setTextColor(sundayBox.isChecked() ? checked : unchecked);
        mondayBox.setTextColor(mondayBox.isChecked() ? checked : unchecked);
        tuesdayBox.setTextColor(tuesdayBox.isChecked() ? checked : unchecked);
        wednesdayBox.setTextColor(wednesdayBox.isChecked() ? checked : unchecked);
        thursdayBox.setTextColor(thursdayBox.isChecked() ? checked : unchecked);
        fridayBox.setTextColor(fridayBox.isChecked() ? checked : unchecked);
        saturdayBox.setTextColor(saturdayBox.isChecked() ? checked : unchecked);

        onceBox.setTextColor(onceBox.isChecked() ? checked : unchecked);
    }

    /**
     * Builds the string in Sunday-to-Saturday order regardless of click order; for example, Monday
     * and Friday checked gives "2,6".
     */
    private String buildPeriod() {
        // Starts as null so the first digit goes in without a leading comma; if no box is checked,
        // null is returned.
        String period = null;
        if (sundayBox.isChecked()) {
            if (null == period) {
                period = "1";
            } else {
                period += ",1";
            }
        }

        if (mondayBox.isChecked()) {
            if (null == period) {
                period = "2";
            } else {
                period += ",2";
            }
        }

        if (tuesdayBox.isChecked()) {
            if (null == period) {
                period = "3";
            } else {
                period += ",3";
            }
        }

        if (wednesdayBox.isChecked()) {
            if (null == period) {
                period = "4";
            } else {
                period += ",4";
            }
        }

        if (thursdayBox.isChecked()) {
            if (null == period) {
                period = "5";
            } else {
                period += ",5";
            }
        }

        if (fridayBox.isChecked()) {
            if (null == period) {
                period = "6";
            } else {
                period += ",6";
            }
        }

        if (saturdayBox.isChecked()) {
            if (null == period) {
                period = "7";
            } else {
                period += ",7";
            }
        }

        // The once box overrides any weekday digits and yields "", which applyPeriod reads back as
        // once.
        if (onceBox.isChecked()) {
            period = "";
        }
        return period;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if ((viewId == ResourceIds.ViewIds.checkbox_timingdetail_mon)
                || (viewId == ResourceIds.ViewIds.checkbox_timingdetail_tue)
                || (viewId == ResourceIds.ViewIds.checkbox_timingdetail_wed)
                || (viewId == ResourceIds.ViewIds.checkbox_timingdetail_thu)
                || (viewId == ResourceIds.ViewIds.checkbox_timingdetail_fri)
                || (viewId == ResourceIds.ViewIds.checkbox_timingdetail_sat)
                || (viewId == ResourceIds.ViewIds.checkbox_timingdetail_sun)) {

            // A CheckBox has already toggled when onClick runs, so isChecked is the new state;
            // checking a weekday clears once, and unchecking leaves all boxes possibly unchecked.
            CheckBox box = (CheckBox) view;
            if (box.isChecked()) {
                onceBox.setChecked(false);
            }
            updateTextColors();
        } else if (viewId == ResourceIds.ViewIds.checkbox_timingdetail_once) {
            CheckBox box = (CheckBox) view;
            // Checking once clears all seven weekdays; unchecking it changes no other box.
            if (box.isChecked()) {
                mondayBox.setChecked(false);
                tuesdayBox.setChecked(false);
                wednesdayBox.setChecked(false);
                thursdayBox.setChecked(false);
                fridayBox.setChecked(false);
                saturdayBox.setChecked(false);
                sundayBox.setChecked(false);
            }
            updateTextColors();
        } else if (viewId == ResourceIds.ViewIds.button_timingdetail_period_save) {
            // The period is posted before the dialog closes, and it may be null when no box is
            // checked.
            TimingPeriodEvent.post(channelId, buildPeriod());
            dialog.dismiss();
        } else if (viewId == ResourceIds.ViewIds.button_timingdetail_period_cancel) {
            // Cancel closes the dialog without posting any event.
            dialog.cancel();
        }
    }

    /**
     * Used only to read the label colors.
     */
    private Context context;
    /**
     * Channel id the TimingPeriodEvent is posted on.
     */
    private int channelId;

    private ASlideDialog dialog;

    private View saveButton;
    private View cancelButton;

    private CheckBox mondayBox;
    private CheckBox tuesdayBox;
    private CheckBox wednesdayBox;
    private CheckBox thursdayBox;
    private CheckBox fridayBox;
    private CheckBox saturdayBox;
    private CheckBox sundayBox;
    private CheckBox onceBox;
}
