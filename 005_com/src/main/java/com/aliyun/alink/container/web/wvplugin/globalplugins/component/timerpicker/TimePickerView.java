/*
 * Shows a dialog for picking a date and time on scroll wheels, seeded from the current time or
 * from string defaults in a params object. The constructor inflates the layout into the base
 * dialog's content container, tags both buttons and builds the wheel picker, then seeds it with
 * the current time. setDateTimeParams stores params and reapplies the title, button labels and
 * default value. On submit, the wheel's time string is parsed as "yyyy-MM-dd HH:mm" into a Date
 * for the listener, then the dialog closes unless summitShouldDismiss(false) was called. Cancel
 * only dismisses.
 */
package com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pnf.dex2jar0;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppResources;
import unnamed.BasePickerDialog;
import unnamed.DateFormatUtils;
import unnamed.DateTimePickerParams;
import unnamed.WheelTimePicker;

public class TimePickerView extends BasePickerDialog implements View.OnClickListener {
    private View cancelButton;
    DateTimePickerParams params = null;
    /**
     * Read in onClick; when false, submit notifies the listener but leaves the dialog open.
     */
    private boolean shouldDismissOnSubmit = true;
    private View submitButton;
    private OnTimeSelectListener timeSelectListener;
    private TextView titleView;
    WheelTimePicker wheelPicker;

    /**
     * Called only on submit, never on cancel, with the parsed wheel selection.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * The constructor passes the chosen value straight to WheelTimePicker, and that is the only
     * place it takes effect.
     */
    public enum Type {
        ALL,
        YEAR_MONTH_DAY,
        HOURS_MINS,
        MONTH_DAY_HOUR_MIN,
        YEAR_MONTH,
        HOURS_MINS_12,
        MONTHDAY_HOUR_MIN
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        LayoutInflater.from(context).inflate(AppResources.Layout.h5_pickerview_time, this.contentContainer);
        this.submitButton = findViewById(AppResources.ViewIds.btnSubmit);
        // onClick tells the two buttons apart by these tags, so both must be set before clicks can
        // arrive.
        this.submitButton.setTag("submit");
        this.cancelButton = findViewById(AppResources.ViewIds.btnCancel);
        this.cancelButton.setTag("cancel");
        this.submitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.titleView = (TextView) findViewById(AppResources.ViewIds.tvTitle);
        this.wheelPicker = new WheelTimePicker(findViewById(AppResources.ViewIds.timepicker), type);
        // With null params the inflated labels stay and the wheels start at the current time.
        applyParams(null);
    }

    /**
     * Starts from now and overrides fields from defaultValue, trying date-time, then date, then
     * time; a time-only value keeps today's date, and a date-only value keeps the current hour and
     * minute.
     */
    private void applyParams(DateTimePickerParams params) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 1, 2, 5, 11 and 12 are YEAR, zero-based MONTH, DAY_OF_MONTH, HOUR_OF_DAY
        // and MINUTE.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        if (params != null) {
            String title = params.getTitle();
            String buttonOK = params.getButtonOK();
            String buttonCancel = params.getButtonCancel();
            String defaultValue = params.getDefaultValue();
            params.getType();
            // A null or empty string keeps the current text.
            if (title != null && title.length() > 0) {
                setTitle(title);
            }
            if (buttonOK != null && buttonOK.length() > 0) {
                ((Button) this.submitButton).setText(buttonOK);
            }
            if (buttonCancel != null && buttonCancel.length() > 0) {
                ((Button) this.cancelButton).setText(buttonCancel);
            }
            String[] split;
            if (DateFormatUtils.isDateTimeFormat(defaultValue)) {
                // The date part is split on "-" and the time part on ":"; a time of "08:05" gives
                // hour 8 and minute 5 after parseInt.
                split = defaultValue.split(" ");
                year = Integer.parseInt(split[0].split("-")[0].trim());
                // Subtracts one because Calendar months start at 0, so "07" becomes 6.
                month = Integer.parseInt(split[0].split("-")[1].trim()) - 1;
                day = Integer.parseInt(split[0].split("-")[2].trim());
                hour = Integer.parseInt(split[1].split(":")[0].trim());
                minute = Integer.parseInt(split[1].split(":")[1].trim());
            } else if (DateFormatUtils.isDateFormat(defaultValue)) {
                split = defaultValue.split("-");
                year = Integer.parseInt(split[0].trim());
                month = Integer.parseInt(split[1].trim()) - 1;
                day = Integer.parseInt(split[2].trim());
            } else if (DateFormatUtils.isTimeFormat(defaultValue)) {
                split = defaultValue.split(":");
                hour = Integer.parseInt(split[0].trim());
                minute = Integer.parseInt(split[1].trim());
            }
        }
        this.wheelPicker.setPicker(year, month, day, hour, minute);
    }

    public void setRange(int start, int end) {
        // These are called on the WheelTimePicker class rather than on this dialog's wheelPicker
        // instance.
        WheelTimePicker.setSTART_YEAR(start);
        WheelTimePicker.setEND_YEAR(end);
    }

    public void setTime(Date date) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Calendar calendar = Calendar.getInstance();
        // A null date means the current time.
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }
        this.wheelPicker.setPicker(calendar.get(1), calendar.get(2), calendar.get(5), calendar.get(11), calendar.get(12));
    }

    public void setCyclic(boolean cyclic) {
        this.wheelPicker.setCyclic(cyclic);
    }

    public void summitShouldDismiss(boolean shouldDismiss) {
        this.shouldDismissOnSubmit = shouldDismiss;
    }

    @Override
    public void onClick(View v) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Cancel closes the dialog without calling the listener, whatever shouldDismissOnSubmit
        // holds.
        if (((String) v.getTag()).equals("cancel")) {
            dismiss();
            return;
        }
        if (this.timeSelectListener != null) {
            try {
                // If getTime's string does not match "yyyy-MM-dd HH:mm", the ParseException is
                // printed, the listener is not called, and the dismissal step below still runs.
                this.timeSelectListener.onTimeSelect(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(this.wheelPicker.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (this.shouldDismissOnSubmit) {
            dismiss();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setDateTimeParams(DateTimePickerParams params) {
        // Keeps params in the field and applies them at once; each later call changes the title
        // and labels only where the new values are non-empty.
        this.params = params;
        applyParams(params);
    }
}
