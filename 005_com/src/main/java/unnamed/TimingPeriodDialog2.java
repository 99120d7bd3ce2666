/*
 * A bottom slide-up dialog for choosing which weekdays a timing repeats on, or choosing once.
 * newInstance builds the object, finds and wires every view, and loads the defaultPeriod string
 * into the checkboxes before returning, so show() can be called straight away. Clicks keep the
 * once box and the day boxes mutually exclusive and recolor the labels. Save posts a
 * TimingPeriodEvent for timingId with the built period string and then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.timing.event.TimingPeriodEvent;

/**
 *设置重复
 */
public class TimingPeriodDialog2 implements View.OnClickListener {

    private Context context = null;
    /**
     * Sent back with the TimingPeriodEvent when Save is clicked.
     */
    private int timingId = 0;

    private ASlideDialog dialog = null;
    private View saveButton = null;
    private View cancelButton = null;
    private CheckBox monCheckBox = null;
    private CheckBox tueCheckBox = null;
    private CheckBox wedCheckBox = null;
    private CheckBox thuCheckBox = null;
    private CheckBox friCheckBox = null;
    private CheckBox satCheckBox = null;
    private CheckBox sunCheckBox = null;
    private CheckBox onceCheckBox = null;

    /**
     * Private, so instances come only from newInstance, which always runs init.
     */
    private TimingPeriodDialog2() {
    }

    public static TimingPeriodDialog2 newInstance(Context context, int timingId, String defaultPeriod) {
        TimingPeriodDialog2 dialog = new TimingPeriodDialog2();
        dialog.init(context, timingId, defaultPeriod);
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    private void init(Context context, int timingId, String defaultPeriod) {
        this.context = context;
        this.timingId = timingId;
        // Every view below is looked up in this dialog's layout, and this object is the click
        // listener for each of them.
        dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom,
                ResourceIds.Layout.fragment_timing_timingdetail_period);

        saveButton = dialog.findViewById(ResourceIds.ViewIds.button_timingdetail_period_save);
        saveButton.setOnClickListener(this);
        cancelButton = dialog.findViewById(ResourceIds.ViewIds.button_timingdetail_period_cancel);
        cancelButton.setOnClickListener(this);
        monCheckBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_mon);
        monCheckBox.setOnClickListener(this);
        tueCheckBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_tue);
        tueCheckBox.setOnClickListener(this);
        wedCheckBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_wed);
        wedCheckBox.setOnClickListener(this);
        thuCheckBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_thu);
        thuCheckBox.setOnClickListener(this);
        friCheckBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_fri);
        friCheckBox.setOnClickListener(this);
        satCheckBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_sat);
        satCheckBox.setOnClickListener(this);
        sunCheckBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_sun);
        sunCheckBox.setOnClickListener(this);
        onceCheckBox = (CheckBox) dialog.findViewById(ResourceIds.ViewIds.checkbox_timingdetail_once);
        onceCheckBox.setOnClickListener(this);

        this.bindDays(defaultPeriod);
    }

    /**
     * 显示已经选择的天数
     *
     * @param days
     */
    private void bindDays(String days) {
        // Empty or "?" means once. Otherwise each digit found anywhere in the string checks a day,
        // with "1" for Sunday through "7" for Saturday; for example, "2,4" checks Monday and
        // Wednesday. contains() is used, so separators are ignored.
        if (TextUtils.isEmpty(days)
                || days.equals("?")) {
            onceCheckBox.setChecked(true);
        } else {
            sunCheckBox.setChecked(days.contains("1"));
            monCheckBox.setChecked(days.contains("2"));
            tueCheckBox.setChecked(days.contains("3"));
            wedCheckBox.setChecked(days.contains("4"));
            thuCheckBox.setChecked(days.contains("5"));
            friCheckBox.setChecked(days.contains("6"));
            satCheckBox.setChecked(days.contains("7"));
        }
        // Needed here because setChecked changes the state without going through onClick, which is
        // where colors are otherwise refreshed.
        this.updateTextColors();
    }

    /**
     * 文本颜色联动
     */
    private void updateTextColors() {
        // Checked boxes get the highlight color and unchecked ones the normal color. It runs after
        // every change to the checked state.
        final Context context = this.context;
        int highlight = context.getResources().getColor(ResourceIds.Color2.color_00c7b2);
        int normal = context.getResources().getColor(ResourceIds.Color2.color_333333);

        sunCheckBox.setTextColor(sunCheckBox.isChecked() ? highlight : normal);
        monCheckBox.setTextColor(monCheckBox.isChecked() ? highlight : normal);
        tueCheckBox.setTextColor(tueCheckBox.isChecked() ? highlight : normal);
        wedCheckBox.setTextColor(wedCheckBox.isChecked() ? highlight : normal);
        thuCheckBox.setTextColor(thuCheckBox.isChecked() ? highlight : normal);
        friCheckBox.setTextColor(friCheckBox.isChecked() ? highlight : normal);
        satCheckBox.setTextColor(satCheckBox.isChecked() ? highlight : normal);
        onceCheckBox.setTextColor(onceCheckBox.isChecked() ? highlight : normal);
    }


    /**
     * 构建Period信息
     *
     * @return
     */
    private String buildPeriodString() {
        // Joins the checked days in Sunday-to-Saturday order as the digits "1" to "7" with commas;
        // for example, Sunday and Thursday give "1,5". When nothing is checked the value stays
        // null, and that null is what Save posts.
        String period = null;
        {
            if (sunCheckBox.isChecked()) {
                if (null == period) {
                    period = "1";
                } else {
                    period += ",1";
                }
            }
            if (monCheckBox.isChecked()) {
                if (null == period) {
                    period = "2";
                } else {
                    period += ",2";
                }
            }
            if (tueCheckBox.isChecked()) {
                if (null == period) {
                    period = "3";
                } else {
                    period += ",3";
                }
            }
            if (wedCheckBox.isChecked()) {
                if (null == period) {
                    period = "4";
                } else {
                    period += ",4";
                }
            }
            if (thuCheckBox.isChecked()) {
                if (null == period) {
                    period = "5";
                } else {
                    period += ",5";
                }
            }
            if (friCheckBox.isChecked()) {
                if (null == period) {
                    period = "6";
                } else {
                    period += ",6";
                }
            }
            if (satCheckBox.isChecked()) {
                if (null == period) {
                    period = "7";
                } else {
                    period += ",7";
                }
            }
            // Checked last, so a checked once box yields "" and overrides any day digits collected
            // above.
            if (onceCheckBox.isChecked()) {
                period = "";
            }
        }
        return period;
    }

    /**
     * 点击多选框的操作
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // By the time a checkbox click arrives the box has already toggled, so isChecked() gives
        // the new state. Checking a day clears once, and unchecking a day leaves the other boxes
        // as they are.
        if (id == ResourceIds.ViewIds.checkbox_timingdetail_mon
                || id == ResourceIds.ViewIds.checkbox_timingdetail_tue
                || id == ResourceIds.ViewIds.checkbox_timingdetail_wed
                || id == ResourceIds.ViewIds.checkbox_timingdetail_thu
                || id == ResourceIds.ViewIds.checkbox_timingdetail_fri
                || id == ResourceIds.ViewIds.checkbox_timingdetail_sat
                || id == ResourceIds.ViewIds.checkbox_timingdetail_sun) {
            CheckBox checkBox = (CheckBox) v;
            // 如果选择了一天，则“只执行一次”的选项则不被选中
            if (checkBox.isChecked()) {
                onceCheckBox.setChecked(false);
            }
            this.updateTextColors();
        } else if (id == ResourceIds.ViewIds.checkbox_timingdetail_once) {
            CheckBox checkBox = (CheckBox) v;
            // 如果勾选“只执行一次”，则其余的单选框都不选
            if (checkBox.isChecked()) {
                monCheckBox.setChecked(false);
                tueCheckBox.setChecked(false);
                wedCheckBox.setChecked(false);
                thuCheckBox.setChecked(false);
                friCheckBox.setChecked(false);
                satCheckBox.setChecked(false);
                sunCheckBox.setChecked(false);
            }
            this.updateTextColors();
        } else if (id == ResourceIds.ViewIds.button_timingdetail_period_save) {
            // Posts before dismissing. The period may be null, "" or a comma-separated list as
            // built above.
            TimingPeriodEvent.post(timingId, this.buildPeriodString());
            dialog.dismiss();
        } else if (id == ResourceIds.ViewIds.button_timingdetail_period_cancel) {
            // Cancel posts no event.
            dialog.cancel();
        }
    }


}
